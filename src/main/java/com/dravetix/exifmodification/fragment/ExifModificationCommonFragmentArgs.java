/*
 * Reads the same two required arguments as the details screen's holder, an int "Type" and a
 * non-null ExifBean "Data", but handles Type first. The constructor is private, so fromBundle is
 * the only factory. It throws IllegalArgumentException when either key is absent or Data is null,
 * so the getters on a built instance never meet a missing key. equals, hashCode and toString read
 * through those getters rather than the map.
 */
package com.dravetix.exifmodification.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.dravetix.exifmodification.database.entity.ExifBean;

import java.io.Serializable;
import java.util.HashMap;

public class ExifModificationCommonFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private ExifModificationCommonFragmentArgs() {
    }

    @NonNull
    public static ExifModificationCommonFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ExifModificationCommonFragmentArgs __result = new ExifModificationCommonFragmentArgs();
        // Sets the app's class loader so the Parcelable or Serializable ExifBean can be unpacked
        // from the Bundle.
        bundle.setClassLoader(ExifModificationCommonFragmentArgs.class.getClassLoader());
        // Checked first, so a Bundle lacking both arguments reports Type as the missing one.
        // containsKey is required because getInt would quietly give 0 for an absent key.
        if (bundle.containsKey("Type")) {
            int Type;
            Type = bundle.getInt("Type");
            __result.arguments.put("Type", Type);
        } else {
            throw new IllegalArgumentException("Required argument \"Type\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("Data")) {
            // Tests the ExifBean class, not the stored value, so the outcome is the same on every
            // call.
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
        ExifModificationCommonFragmentArgs that = (ExifModificationCommonFragmentArgs) object;
        if (arguments.containsKey("Type") != that.arguments.containsKey("Type")) {
            return false;
        }
        // Unboxes both stored Type values. Each instance built by fromBundle holds the key, so
        // neither value is null.
        if (getType() != that.getType()) {
            return false;
        }
        if (arguments.containsKey("Data") != that.arguments.containsKey("Data")) {
            return false;
        }
        if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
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
        // Type is folded in first, so Type 1 and a Data hash of 2 give (31 + 1) * 31 + 2 = 994,
        // unlike the details holder's ordering.
        result = 31 * result + getType();
        result = 31 * result + (getData() != null ? getData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ExifModificationCommonFragmentArgs{"
                + "Type=" + getType()
                + ", Data=" + getData()
                + "}";
    }
}
