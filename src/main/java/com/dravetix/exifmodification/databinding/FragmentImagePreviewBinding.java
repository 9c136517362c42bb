/*
 * Gives typed access to the fragment_image_preview layout. Its one required child is a PhotoView
 * under image_preview. Inflating passes the root to bind, which stores that view with the
 * LinearLayout root or throws a NullPointerException naming the id when it is absent.
 */
package com.dravetix.exifmodification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.dravetix.exifmodification.R;

public final class FragmentImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as PhotoView from the chrisbanes library, so callers get its zoom and pan API without
   * casting.
   */
  @NonNull
  public final PhotoView imagePreview;

  private FragmentImagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoView imagePreview) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.image_preview;
      // findViewById casts to PhotoView, so a view of another type under this id throws
      // ClassCastException here, not the NullPointerException below.
      PhotoView imagePreview = rootView.findViewById(id);
      if (imagePreview == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentImagePreviewBinding((LinearLayout) rootView, imagePreview);
    }
    // The only possible break comes from the image_preview lookup, so that is the id named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
