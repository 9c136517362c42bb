/*
 * Builds a binding for the location scan result layout, either through inflate or directly from an
 * existing root view. bind checks seven child views in turn by id and stops at the first missing
 * one, reporting its resource name in a NullPointerException. Callers reach the list through
 * recyclerview and the inner layout through rootLayout, while getRoot returns the outer
 * LinearLayout that was inflated.
 */
package com.dravetix.exifmodification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.dravetix.exifmodification.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the scan result layout: only rootLayout and recyclerview are exposed, but bind still
 * requires all seven views to exist.
 */
public final class FragmentLocationImageScanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentLocationImageScanResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout addressLayout,
      @NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerview,
      @NonNull TextView titleView, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationImageScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationImageScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach false lets the root take layout params from the
    // parent without being added to it twice; addView below does the attaching, and only when
    // asked.
    View root = inflater.inflate(
        com.dravetix.exifmodification.R.layout.fragment_location_image_scan_result, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationImageScanResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131230991;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231023;
      LinearLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = 2131231024;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = 2131231132;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // This id comes from the generated R class rather than a literal, yet it is checked the same
      // way: a null result jumps to the throw with id still holding it.
      id = R.id.title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131231231;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131231297;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Argument order decides the fields. The cast throws if the root is not a LinearLayout.
      return new FragmentLocationImageScanResultBinding((LinearLayout) rootView, imageView,
          addressLayout, rootLayout, recyclerview, titleView, relativeLayout, textView);
    }
    // This point is reached only through a break, so id is the one lookup that returned null. For
    // example, if the recycler view is absent, the three earlier lookups passed and the message
    // names the recycler's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
