/*
 * Gives typed access to the fragment_feedback layout: two EditTexts and a title bar that is itself
 * bound through TitleBlackLayoutBinding. bind checks content_input, contact_input and title_bar in
 * that order and throws a NullPointerException naming the first absent id. The title bar's nested
 * binding is built inside bind before the private constructor runs.
 */
package com.dravetix.exifmodification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ly.tool.databinding.TitleBlackLayoutBinding;
import com.dravetix.exifmodification.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  /**
   * Holds a nested binding, not the raw view; its views are reached through this object.
   */
  @NonNull
  public final TitleBlackLayoutBinding titleBar;

  private FragmentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etPhone, @NonNull TitleBlackLayoutBinding titleBar) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content_input;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.contact_input;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      // The title bar is fetched as a plain View because only its own binding class knows the
      // child views inside it.
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Nested binding happens only after title_bar is known to exist, so
      // TitleBlackLayoutBinding.bind never receives null from this code.
      TitleBlackLayoutBinding binding_titleBar = TitleBlackLayoutBinding.bind(titleBar);

      // The root is cast to LinearLayout; a different root type throws ClassCastException here.
      return new FragmentFeedbackBinding((LinearLayout) rootView, etContent, etPhone,
          binding_titleBar);
    }
    // id holds whichever of the three lookups broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
