/*
 * Binds the dialog_scan_loading layout: inflate expands it into a LinearLayout root and hands it
 * to bind, which checks for the ImageView and then the TextView before constructing the binding. A
 * failure in bind surfaces as a NullPointerException carrying the resource name of the absent
 * view.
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

/**
 * Typed view binding for the dialog_scan_loading layout. imageView (the image_view_scan_loading
 * view) is exposed to callers, and mLoadingText must also exist for bind to succeed.
 */
public final class DialogScanLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  private DialogScanLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView mLoadingText) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; with attachToParent true the view is added
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_scan_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // imageView is looked up before mLoadingText, so when both are absent the message names the
      // imageView id.
      id = 2131230987;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231266;
      TextView mLoadingText = rootView.findViewById(id);
      if (mLoadingText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new DialogScanLoadingBinding((LinearLayout) rootView, imageView, mLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
