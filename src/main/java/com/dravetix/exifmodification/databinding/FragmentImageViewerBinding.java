/*
 * Wraps an inflated image viewer layout in an object whose final fields hold a zoomable PhotoView
 * and three TextViews. The inflate overloads build the view tree from the layout resource and pass
 * it to bind, which looks up the four child views by id in a fixed order and fails on the first
 * one that is absent. The constructor is private, so a binding can only come from bind, and each
 * field is set to a view that was actually found.
 */
package com.dravetix.exifmodification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.dravetix.exifmodification.R;

public final class FragmentImageViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView thirdText;

  private FragmentImageViewerBinding(@NonNull LinearLayout rootView, @NonNull PhotoView photoView,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attach is false so that the inflater can give the root
    // layout params from that parent; attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.fragment_image_viewer, parent, false);
    // When the flag is true, the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131231120;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = 2131231267;
      TextView primaryText = rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131231284;
      TextView secondaryText = rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131231288;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      return new FragmentImageViewerBinding((LinearLayout) rootView, photoView, primaryText,
          secondaryText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
