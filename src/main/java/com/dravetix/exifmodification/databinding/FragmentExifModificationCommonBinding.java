/*
 * Gives typed access to the views of the fragment_exif_modification_common layout. Both inflate
 * overloads load that layout and pass its root to bind. bind looks up twenty required children by
 * id (seven EditTexts, six LinearLayout rows, seven TextViews) and stops at the first one that is
 * absent. Only when all are found does it call the private constructor, so every instance holds
 * non-null references in its public final fields. The layout root must be a LinearLayout, because
 * bind casts it to that type and getRoot returns it.
 */
package com.dravetix.exifmodification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravetix.exifmodification.R;

public final class FragmentExifModificationCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMark;

  @NonNull
  public final EditText etModel;

  /**
   * bind fills this from R.id.date_time_input, so the text typed into that field ends up here.
   */
  @NonNull
  public final EditText etFile;

  /**
   * bind fills this from R.id.aperture_input.
   */
  @NonNull
  public final EditText etLatitude;

  /**
   * bind fills this from R.id.exposure_input.
   */
  @NonNull
  public final EditText etLongitude;

  /**
   * bind fills this from R.id.focal_length_input.
   */
  @NonNull
  public final EditText etAltitude;

  /**
   * bind fills this from R.id.iso_input, the last of the seven EditText lookups.
   */
  @NonNull
  public final EditText etShootingAddress;

  /**
   * bind fills the six row fields, in order, from make_row, model_row, date_time_row,
   * aperture_row, exposure_row and focal_length_row.
   */
  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llShootingTime;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llAltitude;

  @NonNull
  public final LinearLayout llShootingAddress;

  @NonNull
  public final TextView makeLabel;

  @NonNull
  public final TextView modelLabel;

  @NonNull
  public final TextView dateTimeLabel;

  @NonNull
  public final TextView apertureLabel;

  @NonNull
  public final TextView exposureLabel;

  @NonNull
  public final TextView focalLengthLabel;

  /**
   * bind fills this from R.id.iso_label.
   */
  @NonNull
  public final TextView tvSelectorTime;

  private FragmentExifModificationCommonBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMark, @NonNull EditText etModel, @NonNull EditText etFile,
      @NonNull EditText etLatitude, @NonNull EditText etLongitude,
      @NonNull EditText etAltitude, @NonNull EditText etShootingAddress,
      @NonNull LinearLayout llDevice,
      @NonNull LinearLayout llFile, @NonNull LinearLayout llShootingTime,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llAltitude,
      @NonNull LinearLayout llShootingAddress, @NonNull TextView makeLabel,
      @NonNull TextView modelLabel, @NonNull TextView dateTimeLabel,
      @NonNull TextView apertureLabel, @NonNull TextView exposureLabel,
      @NonNull TextView focalLengthLabel, @NonNull TextView tvSelectorTime) {
    // Only bind calls this, and only after every lookup has returned non-null, which is what backs
    // the @NonNull on each field.
    this.rootView = rootView;
    this.etMark = etMark;
    this.etModel = etModel;
    this.etFile = etFile;
    this.etLatitude = etLatitude;
    this.etLongitude = etLongitude;
    this.etAltitude = etAltitude;
    this.etShootingAddress = etShootingAddress;
    this.llDevice = llDevice;
    this.llFile = llFile;
    this.llShootingTime = llShootingTime;
    this.llLocation = llLocation;
    this.llAltitude = llAltitude;
    this.llShootingAddress = llShootingAddress;
    this.makeLabel = makeLabel;
    this.modelLabel = modelLabel;
    this.dateTimeLabel = dateTimeLabel;
    this.apertureLabel = apertureLabel;
    this.exposureLabel = exposureLabel;
    this.focalLengthLabel = focalLengthLabel;
    this.tvSelectorTime = tvSelectorTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExifModificationCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExifModificationCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent only supplies layout params and attaching is done by the
    // explicit addView below. When attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_exif_modification_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Fresh inflation and binding an existing root share the same lookup path and failure checks.
    return bind(root);
  }

  @NonNull
  public static FragmentExifModificationCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order: the EditTexts, then the rows, then the labels. The error
      // names the first absent id in that order, so a layout lacking both make_input and iso_label
      // reports make_input.
      id = R.id.make_input;
      EditText etMark = rootView.findViewById(id);
      if (etMark == null) {
        break missingId;
      }

      id = R.id.model_input;
      EditText etModel = rootView.findViewById(id);
      if (etModel == null) {
        break missingId;
      }

      id = R.id.date_time_input;
      EditText etFile = rootView.findViewById(id);
      if (etFile == null) {
        break missingId;
      }

      id = R.id.aperture_input;
      EditText etLatitude = rootView.findViewById(id);
      if (etLatitude == null) {
        break missingId;
      }

      id = R.id.exposure_input;
      EditText etLongitude = rootView.findViewById(id);
      if (etLongitude == null) {
        break missingId;
      }

      id = R.id.focal_length_input;
      EditText etAltitude = rootView.findViewById(id);
      if (etAltitude == null) {
        break missingId;
      }

      id = R.id.iso_input;
      EditText etShootingAddress = rootView.findViewById(id);
      if (etShootingAddress == null) {
        break missingId;
      }

      id = R.id.make_row;
      LinearLayout llDevice = rootView.findViewById(id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.model_row;
      LinearLayout llFile = rootView.findViewById(id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.date_time_row;
      LinearLayout llShootingTime = rootView.findViewById(id);
      if (llShootingTime == null) {
        break missingId;
      }

      id = R.id.aperture_row;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.exposure_row;
      LinearLayout llAltitude = rootView.findViewById(id);
      if (llAltitude == null) {
        break missingId;
      }

      id = R.id.focal_length_row;
      LinearLayout llShootingAddress = rootView.findViewById(id);
      if (llShootingAddress == null) {
        break missingId;
      }

      id = R.id.make_label;
      TextView makeLabel = rootView.findViewById(id);
      if (makeLabel == null) {
        break missingId;
      }

      id = R.id.model_label;
      TextView modelLabel = rootView.findViewById(id);
      if (modelLabel == null) {
        break missingId;
      }

      id = R.id.date_time_label;
      TextView dateTimeLabel = rootView.findViewById(id);
      if (dateTimeLabel == null) {
        break missingId;
      }

      id = R.id.aperture_label;
      TextView apertureLabel = rootView.findViewById(id);
      if (apertureLabel == null) {
        break missingId;
      }

      id = R.id.exposure_label;
      TextView exposureLabel = rootView.findViewById(id);
      if (exposureLabel == null) {
        break missingId;
      }

      id = R.id.focal_length_label;
      TextView focalLengthLabel = rootView.findViewById(id);
      if (focalLengthLabel == null) {
        break missingId;
      }

      id = R.id.iso_label;
      TextView tvSelectorTime = rootView.findViewById(id);
      if (tvSelectorTime == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // layout root is some other view type.
      return new FragmentExifModificationCommonBinding((LinearLayout) rootView, etMark,
          etModel, etFile, etLatitude, etLongitude, etAltitude, etShootingAddress,
          llDevice, llFile, llShootingTime, llLocation, llAltitude, llShootingAddress, makeLabel,
          modelLabel, dateTimeLabel, apertureLabel, exposureLabel, focalLengthLabel,
          tvSelectorTime);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so a caller never gets a binding with
    // some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
