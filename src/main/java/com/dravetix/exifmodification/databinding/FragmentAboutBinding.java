/*
 * Binds the fragment_about layout and exposes its logo ImageView and two TextViews as public final
 * fields next to the LinearLayout root. Callers normally go through inflate, which expands the
 * layout and delegates to bind; bind can also be given an already inflated view. bind looks the
 * three views up by fixed id and throws if any is missing, so a returned binding always has all
 * fields set.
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

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView versionInfoTextView;

  @NonNull
  public final TextView versionTextView;

  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoImageView,
      @NonNull TextView versionInfoTextView, @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
    this.versionInfoTextView = versionInfoTextView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This id is the same one ActivityWelcomeBinding uses for ivIcon; lookups are resolved
      // within rootView, so the two layouts do not clash.
      id = 2131230985;
      ImageView logoImageView = rootView.findViewById(id);
      if (logoImageView == null) {
        break missingId;
      }

      id = 2131231263;
      TextView versionInfoTextView = rootView.findViewById(id);
      if (versionInfoTextView == null) {
        break missingId;
      }

      id = 2131231320;
      TextView versionTextView = rootView.findViewById(id);
      if (versionTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; the three children must be
      // descendants of it, since findViewById only searches rootView and below.
      return new FragmentAboutBinding((LinearLayout) rootView, logoImageView, versionInfoTextView,
          versionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
