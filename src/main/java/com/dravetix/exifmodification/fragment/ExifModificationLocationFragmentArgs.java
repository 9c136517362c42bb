/*
 * Turns a navigation Bundle into a holder for its single required argument, a non-null ExifBean
 * under "Data", with value equality on that bean. The private constructor leaves fromBundle as the
 * only way in. It throws IllegalArgumentException if the key is absent or holds null, so getData
 * on a built instance returns a non-null bean.
 */
package com.dravetix.exifmodification.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.dravetix.exifmodification.database.entity.ExifBean;

import java.io.Serializable;
import java.util.HashMap;

public class ExifModificationLocationFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private ExifModificationLocationFragmentArgs() {
    }

    @NonNull
    public static ExifModificationLocationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ExifModificationLocationFragmentArgs __result = new ExifModificationLocationFragmentArgs();
        // Uses the app's class loader so the bundled ExifBean, an app class, can be unmarshalled.
        bundle.setClassLoader(ExifModificationLocationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("Data")) {
            // Fails with UnsupportedOperationException before reading if ExifBean is neither
            // Parcelable nor Serializable, whatever the Bundle holds.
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
        ExifModificationLocationFragmentArgs that = (ExifModificationLocationFragmentArgs) object;
        if (arguments.containsKey("Data") != that.arguments.containsKey("Data")) {
            return false;
        }
        if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With one field the hash is 31 plus the bean's hash, so equal beans give holders with
        // equal hashes.
        result = 31 * result + (getData() != null ? getData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ExifModificationLocationFragmentArgs{"
                + "Data=" + getData()
                + "}";
    }
}
