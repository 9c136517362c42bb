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

/**
 * Holds the views of fragment_exif_modification_common. Every field is non-null because bind
 * throws before this constructor is reached if any lookup fails.
 */
public final class FragmentExifModificationCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMark;

  @NonNull
  public final EditText etModel;

  @NonNull
  public final EditText etFile;

  @NonNull
  public final EditText etLatitude;

  @NonNull
  public final EditText etLongitude;

  @NonNull
  public final EditText etAltitude;

  @NonNull
  public final EditText etShootingAddress;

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

  @NonNull
  public final TextView tvSelectorTime;

  /**
   * Only bind calls this, and only after all twenty lookups returned a view, so no argument is
   * null here.
   */
  private FragmentExifModificationCommonBinding(@NonNull LinearLayout rootView,
      @NonNull EditText makeInput, @NonNull EditText modelInput, @NonNull EditText dateTimeInput,
      @NonNull EditText apertureInput, @NonNull EditText exposureInput,
      @NonNull EditText focalLengthInput, @NonNull EditText isoInput, @NonNull LinearLayout makeRow,
      @NonNull LinearLayout modelRow, @NonNull LinearLayout dateTimeRow,
      @NonNull LinearLayout apertureRow, @NonNull LinearLayout exposureRow,
      @NonNull LinearLayout focalLengthRow, @NonNull TextView makeLabel,
      @NonNull TextView modelLabel, @NonNull TextView dateTimeLabel,
      @NonNull TextView apertureLabel, @NonNull TextView exposureLabel,
      @NonNull TextView focalLengthLabel, @NonNull TextView isoLabel) {
    this.rootView = rootView;
    this.etMark = makeInput;
    this.etModel = modelInput;
    this.etFile = dateTimeInput;
    this.etLatitude = apertureInput;
    this.etLongitude = exposureInput;
    this.etAltitude = focalLengthInput;
    this.etShootingAddress = isoInput;
    this.llDevice = makeRow;
    this.llFile = modelRow;
    this.llShootingTime = dateTimeRow;
    this.llLocation = apertureRow;
    this.llAltitude = exposureRow;
    this.llShootingAddress = focalLengthRow;
    this.makeLabel = makeLabel;
    this.modelLabel = modelLabel;
    this.dateTimeLabel = dateTimeLabel;
    this.apertureLabel = apertureLabel;
    this.exposureLabel = exposureLabel;
    this.focalLengthLabel = focalLengthLabel;
    this.tvSelectorTime = isoLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExifModificationCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExifModificationCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning this layout's root instead of parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_exif_modification_common, parent, false);
    // A true attachToParent requires a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each id up under rootView in field order and reports only the first one missing.
   * rootView itself must be a LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentExifModificationCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.make_input;
      EditText makeInput = rootView.findViewById(id);
      if (makeInput == null) {
        break missingId;
      }

      id = R.id.model_input;
      EditText modelInput = rootView.findViewById(id);
      if (modelInput == null) {
        break missingId;
      }

      id = R.id.date_time_input;
      EditText dateTimeInput = rootView.findViewById(id);
      if (dateTimeInput == null) {
        break missingId;
      }

      id = R.id.aperture_input;
      EditText apertureInput = rootView.findViewById(id);
      if (apertureInput == null) {
        break missingId;
      }

      id = R.id.exposure_input;
      EditText exposureInput = rootView.findViewById(id);
      if (exposureInput == null) {
        break missingId;
      }

      id = R.id.focal_length_input;
      EditText focalLengthInput = rootView.findViewById(id);
      if (focalLengthInput == null) {
        break missingId;
      }

      // No iso_row is looked up, so the iso input and label need no row container in this layout.
      id = R.id.iso_input;
      EditText isoInput = rootView.findViewById(id);
      if (isoInput == null) {
        break missingId;
      }

      id = R.id.make_row;
      LinearLayout makeRow = rootView.findViewById(id);
      if (makeRow == null) {
        break missingId;
      }

      id = R.id.model_row;
      LinearLayout modelRow = rootView.findViewById(id);
      if (modelRow == null) {
        break missingId;
      }

      id = R.id.date_time_row;
      LinearLayout dateTimeRow = rootView.findViewById(id);
      if (dateTimeRow == null) {
        break missingId;
      }

      id = R.id.aperture_row;
      LinearLayout apertureRow = rootView.findViewById(id);
      if (apertureRow == null) {
        break missingId;
      }

      id = R.id.exposure_row;
      LinearLayout exposureRow = rootView.findViewById(id);
      if (exposureRow == null) {
        break missingId;
      }

      id = R.id.focal_length_row;
      LinearLayout focalLengthRow = rootView.findViewById(id);
      if (focalLengthRow == null) {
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
      TextView isoLabel = rootView.findViewById(id);
      if (isoLabel == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new FragmentExifModificationCommonBinding((LinearLayout) rootView, makeInput,
          modelInput, dateTimeInput, apertureInput, exposureInput, focalLengthInput, isoInput,
          makeRow, modelRow, dateTimeRow, apertureRow, exposureRow, focalLengthRow, makeLabel,
          modelLabel, dateTimeLabel, apertureLabel, exposureLabel, focalLengthLabel, isoLabel);
    }
    // id still holds the lookup that failed. For example, a layout without make_input yields a
    // message ending in the resource name of R.id.make_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
