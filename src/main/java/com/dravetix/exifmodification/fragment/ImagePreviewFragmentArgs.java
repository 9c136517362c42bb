/*
 * Unpacks the one required navigation argument of the preview screen, a non-null String under
 * "ImagePath", into a holder with value equality. The constructor is private, so fromBundle is the
 * only factory. It throws IllegalArgumentException when the key is absent or maps to null, so
 * getImagePath on any built instance returns a non-null path.
 */
package com.dravetix.exifmodification.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ImagePreviewFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private ImagePreviewFragmentArgs() {
    }

    @NonNull
    public static ImagePreviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ImagePreviewFragmentArgs __result = new ImagePreviewFragmentArgs();
        bundle.setClassLoader(ImagePreviewFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("ImagePath")) {
            String ImagePath;
            ImagePath = bundle.getString("ImagePath");
            // getString returns null both for an explicit null and for a non-String value under
            // this key, and both cases are rejected here.
            if (ImagePath == null) {
                throw new IllegalArgumentException(
                        "Argument \"ImagePath\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("ImagePath", ImagePath);
        } else {
            throw new IllegalArgumentException("Required argument \"ImagePath\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getImagePath() {
        return (String) arguments.get("ImagePath");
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
        ImagePreviewFragmentArgs that = (ImagePreviewFragmentArgs) object;
        if (arguments.containsKey("ImagePath") != that.arguments.containsKey("ImagePath")) {
            return false;
        }
        // Compares paths as strings, so two holders built from separate bundles with the same path
        // are equal.
        if (getImagePath() != null ? !getImagePath().equals(that.getImagePath()) : that.getImagePath() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The result is 31 plus the path's String hash, matching equals on the path.
        result = 31 * result + (getImagePath() != null ? getImagePath().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ImagePreviewFragmentArgs{"
                + "ImagePath=" + getImagePath()
                + "}";
    }
}
