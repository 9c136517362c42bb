/*
 * Unpacks a navigation Bundle into a typed holder for two required arguments, an ExifBean under
 * "Data" and an int under "Type", and gives the holder value equality. The constructor is private,
 * so fromBundle is the only factory. It throws on any missing or null argument, so every instance
 * it returns holds both keys. The getters read back from the shared map, and equals, hashCode and
 * toString all go through those getters.
 */
package com.dravetix.exifmodification.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.dravetix.exifmodification.database.entity.ExifBean;

import java.io.Serializable;
import java.util.HashMap;

public class ExifDetailsFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private ExifDetailsFragmentArgs() {
    }

    @NonNull
    public static ExifDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ExifDetailsFragmentArgs __result = new ExifDetailsFragmentArgs();
        // Points the Bundle at the app's class loader before reading, so the ExifBean stored under
        // "Data" can be unmarshalled as an app class.
        bundle.setClassLoader(ExifDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("Data")) {
            // Tests the ExifBean type itself, not the stored value, so this fails the same way for
            // every bundle if ExifBean cannot live in one.
            if (!Parcelable.class.isAssignableFrom(ExifBean.class) &&
                    !Serializable.class.isAssignableFrom(ExifBean.class)) {
                throw new UnsupportedOperationException(ExifBean.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            ExifBean Data;
            Data = (ExifBean) bundle.get("Data");
            if (Data == null) {
                throw new IllegalArgumentException(
                        "Argument \"Data\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("Data", Data);
        } else {
            throw new IllegalArgumentException("Required argument \"Data\" is missing and does not have an android:defaultValue");
        }
        // The presence check is needed because getInt returns 0 for an absent key, which could not
        // be told apart from a real Type of 0.
        if (bundle.containsKey("Type")) {
            int Type;
            Type = bundle.getInt("Type");
            __result.arguments.put("Type", Type);
        } else {
            throw new IllegalArgumentException("Required argument \"Type\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public ExifBean getData() {
        return (ExifBean) arguments.get("Data");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ExifDetailsFragmentArgs that = (ExifDetailsFragmentArgs) object;
        if (arguments.containsKey("Data") != that.arguments.containsKey("Data")) {
            return false;
        }
        if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
            return false;
        }
        if (arguments.containsKey("Type") != that.arguments.containsKey("Type")) {
            return false;
        }
        if (getType() != that.getType()) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public int getType() {
        return (int) arguments.get("Type");
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getData() != null ? getData().hashCode() : 0);
        // Data is folded in before Type, so a Data hash of 2 and Type 1 give (31 + 2) * 31 + 1 =
        // 1024.
        result = 31 * result + getType();
        return result;
    }

    @Override
    public String toString() {
        return "ExifDetailsFragmentArgs{"
                + "Data=" + getData()
                + ", Type=" + getType()
                + "}";
    }
}
