/*
 * Gives typed access to the views of the fragment_exif_modification_location layout. Inflating
 * goes through bind, which resolves ten required children by id: three ImageViews, three
 * LinearLayout rows and four TextView labels. The first id that cannot be found ends binding with
 * a NullPointerException naming that id's resource. Otherwise the private constructor stores all
 * ten views, plus the root cast to LinearLayout, in final fields.
 */
package com.dravetix.exifmodification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravetix.exifmodification.R;

public final class FragmentExifModificationLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mapIcon;

  @NonNull
  public final ImageView pinIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout coordinatesRow;

  @NonNull
  public final LinearLayout altitudeRow;

  @NonNull
  public final LinearLayout timeRow;

  @NonNull
  public final TextView latitudeLabel;

  @NonNull
  public final TextView longitudeLabel;

  @NonNull
  public final TextView altitudeLabel;

  @NonNull
  public final TextView timeLabel;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentExifModificationLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mapIcon, @NonNull ImageView pinIcon, @NonNull ImageView arrowIcon,
      @NonNull LinearLayout coordinatesRow, @NonNull LinearLayout altitudeRow,
      @NonNull LinearLayout timeRow, @NonNull TextView latitudeLabel,
      @NonNull TextView longitudeLabel, @NonNull TextView altitudeLabel,
      @NonNull TextView timeLabel) {
    this.rootView = rootView;
    this.mapIcon = mapIcon;
    this.pinIcon = pinIcon;
    this.arrowIcon = arrowIcon;
    this.coordinatesRow = coordinatesRow;
    this.altitudeRow = altitudeRow;
    this.timeRow = timeRow;
    this.latitudeLabel = latitudeLabel;
    this.longitudeLabel = longitudeLabel;
    this.altitudeLabel = altitudeLabel;
    this.timeLabel = timeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExifModificationLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container; the result is detached and carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExifModificationLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; attaching happens through addView so that
    // the same bind call runs either way. attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_exif_modification_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExifModificationLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Icons are checked first, then rows, then labels, so with several views absent the message
      // names the earliest in this sequence.
      id = R.id.map_icon;
      ImageView mapIcon = rootView.findViewById(id);
      if (mapIcon == null) {
        break missingId;
      }

      id = R.id.pin_icon;
      ImageView pinIcon = rootView.findViewById(id);
      if (pinIcon == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.coordinates_row;
      LinearLayout coordinatesRow = rootView.findViewById(id);
      if (coordinatesRow == null) {
        break missingId;
      }

      id = R.id.altitude_row;
      LinearLayout altitudeRow = rootView.findViewById(id);
      if (altitudeRow == null) {
        break missingId;
      }

      id = R.id.time_row;
      LinearLayout timeRow = rootView.findViewById(id);
      if (timeRow == null) {
        break missingId;
      }

      id = R.id.latitude_label;
      TextView latitudeLabel = rootView.findViewById(id);
      if (latitudeLabel == null) {
        break missingId;
      }

      id = R.id.longitude_label;
      TextView longitudeLabel = rootView.findViewById(id);
      if (longitudeLabel == null) {
        break missingId;
      }

      id = R.id.altitude_label;
      TextView altitudeLabel = rootView.findViewById(id);
      if (altitudeLabel == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = rootView.findViewById(id);
      if (timeLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root fails here
      // with ClassCastException.
      return new FragmentExifModificationLocationBinding((LinearLayout) rootView, mapIcon, pinIcon,
          arrowIcon, coordinatesRow, altitudeRow, timeRow, latitudeLabel, longitudeLabel,
          altitudeLabel, timeLabel);
    }
    // Only the break statements lead here, each leaving id set to the view that findViewById could
    // not locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
