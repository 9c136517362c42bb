/*
 * Binds a layout whose LinearLayout root holds an ImageView, two LinearLayouts, two TextViews, two
 * plain Views and a ViewPager, all exposed as final fields. inflate builds the tree from the
 * layout resource and calls bind, which fetches the eight children by id in declaration order and
 * throws on the first absent one. viewGpsImage and viewHistory are typed as plain View, so any
 * view class at those ids is accepted.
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
import androidx.viewpager.widget.ViewPager;

import com.dravetix.exifmodification.R;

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
   * firstLayout and secondLayout share a type, as do firstText and secondText, so swapping them in
   * the call from bind would compile yet bind the wrong views.
   */
  private FragmentRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull View viewGpsImage, @NonNull View viewHistory,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.viewGpsImage = viewGpsImage;
    this.viewHistory = viewHistory;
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
    // Passing the parent lets the root get layout params from it, while false keeps the inflater
    // from attaching it; attaching happens just below.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    // When this flag is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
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
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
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
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131231279;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131231347;
      // Assigning to plain View adds no narrowing cast, so this lookup fails only on absence. The
      // typed lookups in this method also throw ClassCastException if a view has the wrong type.
      View viewGpsImage = rootView.findViewById(id);
      if (viewGpsImage == null) {
        break missingId;
      }

      id = 2131231348;
      View viewHistory = rootView.findViewById(id);
      if (viewHistory == null) {
        break missingId;
      }

      id = 2131231349;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentRecordBinding((LinearLayout) rootView, ivAdd, firstLayout,
          secondLayout, firstText, secondText, viewGpsImage, viewHistory,
          viewPager);
    }
    // id still holds the value of the failed lookup. For example, it is 2131231349 when only the
    // ViewPager is absent, after the seven earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
