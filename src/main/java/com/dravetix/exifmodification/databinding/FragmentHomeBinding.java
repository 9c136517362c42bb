/*
 * Gives typed access to the fragment_home layout, whose root is a ConstraintLayout rather than the
 * LinearLayout used by the other bindings. bind resolves eight required children in a fixed order:
 * a nested ConstraintLayout, a Guideline, two ImageViews, three LinearLayout cards and a TextView.
 * The first one findViewById cannot locate ends binding with a NullPointerException carrying its
 * resource name. Only a root with all eight present reaches the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dravetix.exifmodification.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView shortcutIcon;

  @NonNull
  public final LinearLayout exifCard;

  @NonNull
  public final LinearLayout gpsCard;

  @NonNull
  public final LinearLayout locationCard;

  /**
   * bind fills this from R.id.title_label.
   */
  @NonNull
  public final TextView tvAppName;

  /**
   * Every argument has passed a null check in bind before this runs.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline iconGuideline,
      @NonNull ImageView iconSuspicious, @NonNull ImageView shortcutIcon,
      @NonNull LinearLayout exifCard, @NonNull LinearLayout gpsCard,
      @NonNull LinearLayout locationCard, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.shortcutIcon = shortcutIcon;
    this.exifCard = exifCard;
    this.gpsCard = gpsCard;
    this.locationCard = locationCard;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The content layout, guideline and both icons are checked before any card, so a layout
      // missing icon_guideline and gps_card reports icon_guideline.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // A binding needs a Guideline with this id to exist, even though callers never read it
      // through this class.
      id = R.id.icon_guideline;
      Guideline iconGuideline = rootView.findViewById(id);
      if (iconGuideline == null) {
        break missingId;
      }

      id = R.id.icon_suspicious;
      ImageView iconSuspicious = rootView.findViewById(id);
      if (iconSuspicious == null) {
        break missingId;
      }

      id = R.id.shortcut_icon;
      ImageView shortcutIcon = rootView.findViewById(id);
      if (shortcutIcon == null) {
        break missingId;
      }

      id = R.id.exif_card;
      LinearLayout exifCard = rootView.findViewById(id);
      if (exifCard == null) {
        break missingId;
      }

      id = R.id.gps_card;
      LinearLayout gpsCard = rootView.findViewById(id);
      if (gpsCard == null) {
        break missingId;
      }

      id = R.id.location_card;
      LinearLayout locationCard = rootView.findViewById(id);
      if (locationCard == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means this binding fails with ClassCastException on a root of
      // another type.
      return new FragmentHomeBinding((ConstraintLayout) rootView, contentLayout, iconGuideline,
          iconSuspicious, shortcutIcon, exifCard, gpsCard, locationCard, tvAppName);
    }
    // id names the first of the eight lookups that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
