/*
 * Binds a list item layout whose ConstraintLayout root is the only view the binding exposes. bind
 * checks in turn for a Guideline, two ImageViews and two TextViews by id, stopping at the first
 * missing one and throwing a NullPointerException that names it. The found views are passed to the
 * private constructor, which keeps just the root. inflate creates the tree from the layout
 * resource, optionally attaches it, and then binds.
 */
package com.dravetix.exifmodification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dravetix.exifmodification.R;

public final class ItemLocationImageParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemLocationImageParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView iconView, @NonNull ImageView imageView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationImageParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationImageParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_location_image_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationImageParentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131230954;
      // A Guideline is a ConstraintLayout helper view, so it can be found by id and must be
      // present, like the visible children.
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131230981;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131230986;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231291;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131231292;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws a
      // ClassCastException rather than the missing-view error below.
      return new ItemLocationImageParentBinding((ConstraintLayout) rootView, guideline, iconView,
          imageView, firstText, secondText);
    }
    // This is reached only by a break. For example, if both TextViews are missing, the check stops
    // at the first one and names its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
