/*
 * View binding for the black title bar: the return area and icon, the left and centred title
 * texts, and the right-hand area with its text and icon. It can stand alone through inflate. It
 * can also cover an included copy by binding that copy's root, as ActivityProtocolBinding does.
 * bind checks all seven ids and throws naming the first one that is missing.
 */
package com.ly.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ly.tool.R;

/**
 * Binds title_black_layout. bind(View) takes the included title bar's root.
 */
public final class TitleBlackLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llReturn;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCenter;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ImageView ivRight;

  private TitleBlackLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llReturn,
      @NonNull ImageView ivReturn, @NonNull TextView tvTitle, @NonNull TextView tvTitleCenter,
      @NonNull LinearLayout llRight, @NonNull TextView tvRight, @NonNull ImageView ivRight) {
    this.rootView = rootView;
    this.llReturn = llReturn;
    this.ivReturn = ivReturn;
    this.tvTitle = tvTitle;
    this.tvTitleCenter = tvTitleCenter;
    this.llRight = llRight;
    this.tvRight = tvRight;
    this.ivRight = ivRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBlackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root's layout params from the XML are then not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBlackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the result is the RelativeLayout root, which bind requires.
    View root = inflater.inflate(R.layout.title_black_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBlackLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id keeps the one that failed.
    missingId: {
      id = R.id.llReturn;
      LinearLayout llReturn = rootView.findViewById(id);
      if (llReturn == null) {
        break missingId;
      }

      id = R.id.ivReturn;
      ImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleCenter;
      TextView tvTitleCenter = rootView.findViewById(id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      // Unlike the other bindings, this root must be a RelativeLayout.
      return new TitleBlackLayoutBinding((RelativeLayout) rootView, llReturn, ivReturn, tvTitle,
          tvTitleCenter, llRight, tvRight, ivRight);
    }
    // Names the missing view by its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
