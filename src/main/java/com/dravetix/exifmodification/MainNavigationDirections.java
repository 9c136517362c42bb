/*
 * Builds the navigation action that opens the EXIF details screen from anywhere in the main graph.
 * The static factory wraps an ExifBean and an int type in an ActionGlobalExifDetailsFragment. That
 * object keeps both in a map and copies them into a Bundle under the keys "Data" and "Type" when
 * the navigation controller asks for its arguments.
 */
package com.dravetix.exifmodification;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dravetix.exifmodification.database.entity.ExifBean;

import java.util.HashMap;

/**
 * Global directions of the main navigation graph.
 */
public class MainNavigationDirections {
    private MainNavigationDirections() {
    }

    /**
     * Passing a null Data fails at once with IllegalArgumentException, thrown by the constructor.
     */
    @NonNull
    public static ActionGlobalExifDetailsFragment actionGlobalExifDetailsFragment(@NonNull ExifBean Data, int Type) {
        return new ActionGlobalExifDetailsFragment(Data, Type);
    }

    /**
     * Carries the two arguments ExifDetailsFragmentArgs requires: "Data" and "Type".
     */
    public static class ActionGlobalExifDetailsFragment implements NavDirections {
        /**
         * A raw map keyed by argument name. getArguments reads the values back with casts, so the
         * key strings written here and read there must stay identical.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionGlobalExifDetailsFragment(@NonNull ExifBean Data, int Type) {
            // The @NonNull annotation is not enforced for Java callers, so this runtime check is
            // what rejects null.
            if (Data == null) {
                throw new IllegalArgumentException("Argument \"Data\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("Data", Data);
            this.arguments.put("Type", Type);
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("Data")) {
                ExifBean Data = (ExifBean) arguments.get("Data");
                // Stored through putParcelable, so ExifBean has to implement Parcelable or this
                // cast throws ClassCastException.
                __result.putParcelable("Data", (Parcelable) Data);
            }
            if (arguments.containsKey("Type")) {
                int Type = (int) arguments.get("Type");
                __result.putInt("Type", Type);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // This id must name the global action declared in the navigation graph, or navigating
            // with these directions fails.
            return R.id.action_global_exifDetailsFragment;
        }
    }
}
