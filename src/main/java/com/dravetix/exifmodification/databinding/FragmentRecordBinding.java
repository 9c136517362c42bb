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
import androidx.viewpager.widget.ViewPager;

import com.dravetix.exifmodification.R;

/**
 * Binding for fragment_record; every view below must be present for bind to succeed.
 */
public final class FragmentRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View viewGpsImage;

  @NonNull
  public final View viewHistory;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only stores the references; validation is done in bind.
   */
  private FragmentRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull TextView selectAppText, @NonNull TextView selectPhotoText,
      @NonNull View viewIndicationLine, @NonNull View viewIndicationLine2,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivAdd = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstText = selectAppText;
    this.secondText = selectPhotoText;
    this.viewGpsImage = viewIndicationLine;
    this.viewHistory = viewIndicationLine2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This view ends up in the ivAdd field.
      id = 2131230979;
      ImageView dialogImageView = rootView.findViewById(id);
      if (dialogImageView == null) {
        break missingId;
      }

      id = 2131231019;
      LinearLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131231020;
      LinearLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131231278;
      TextView selectAppText = rootView.findViewById(id);
      if (selectAppText == null) {
        break missingId;
      }

      id = 2131231279;
      TextView selectPhotoText = rootView.findViewById(id);
      if (selectPhotoText == null) {
        break missingId;
      }

      id = 2131231347;
      // Typed as View, so any widget carrying these two ids satisfies the check.
      View viewIndicationLine = rootView.findViewById(id);
      if (viewIndicationLine == null) {
        break missingId;
      }

      id = 2131231348;
      View viewIndicationLine2 = rootView.findViewById(id);
      if (viewIndicationLine2 == null) {
        break missingId;
      }

      // Checks stop at the first absent view, so only the earliest missing id in this order is
      // reported.
      id = 2131231349;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Both LinearLayouts and both TextViews share a type, so swapped arguments compile but wire
      // the wrong views; the cast throws if the root is not a LinearLayout.
      return new FragmentRecordBinding((LinearLayout) rootView, dialogImageView, firstLayout,
          secondLayout, selectAppText, selectPhotoText, viewIndicationLine, viewIndicationLine2,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
