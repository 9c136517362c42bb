/*
 * Wraps the activity_feedback layout in a typed binding. The inflate methods expand the layout and
 * hand its root to bind; bind can also be called directly on an already inflated view. bind looks
 * up the two EditText views by fixed id, in order, and throws if either is absent. Only the
 * LinearLayout root is kept and exposed through getRoot.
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

import com.dravetix.exifmodification.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires both EditText arguments to exist, but they are not stored; only the root
   * survives construction.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mContactInfoEditText, @NonNull EditText mFeedbackContentEditText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view; attachment, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131230907;
      EditText mContactInfoEditText = rootView.findViewById(id);
      if (mContactInfoEditText == null) {
        break missingId;
      }

      id = 2131230918;
      EditText mFeedbackContentEditText = rootView.findViewById(id);
      if (mFeedbackContentEditText == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, mContactInfoEditText,
          mFeedbackContentEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
