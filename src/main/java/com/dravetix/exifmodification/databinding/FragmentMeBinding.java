package com.dravetix.exifmodification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravetix.exifmodification.R;

/**
 * Binding for the fragment_me layout: ten required TextViews under a LinearLayout root.
 */
public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView appLocation;

  @NonNull
  public final TextView developer;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView openSource;

  @NonNull
  public final TextView photoLocation;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvMember;

  /**
   * Only stores the references; all checks happen in bind, which is why this stays private.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull TextView about,
      @NonNull TextView appLocation, @NonNull TextView developer, @NonNull TextView feedback,
      @NonNull TextView openSource, @NonNull TextView photoLocation, @NonNull TextView reference,
      @NonNull TextView scan, @NonNull TextView share, @NonNull TextView viewPager) {
    this.rootView = rootView;
    this.tvLoginTip = about;
    this.appLocation = appLocation;
    this.developer = developer;
    this.feedback = feedback;
    this.openSource = openSource;
    this.photoLocation = photoLocation;
    this.tvLogout = reference;
    this.tvDeleteAccount = scan;
    this.tvUserName = share;
    this.tvMember = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the layout root; attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Checks run in this order and stop at the first absent view, so only that one is named in
      // the error.
      id = 2131231260;
      TextView about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = 2131231268;
      TextView appLocation = rootView.findViewById(id);
      if (appLocation == null) {
        break missingId;
      }

      id = 2131231275;
      TextView developer = rootView.findViewById(id);
      if (developer == null) {
        break missingId;
      }

      id = 2131231282;
      TextView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = 2131231283;
      TextView openSource = rootView.findViewById(id);
      if (openSource == null) {
        break missingId;
      }

      id = 2131231287;
      TextView photoLocation = rootView.findViewById(id);
      if (photoLocation == null) {
        break missingId;
      }

      id = 2131231294;
      TextView reference = rootView.findViewById(id);
      if (reference == null) {
        break missingId;
      }

      id = 2131231306;
      TextView scan = rootView.findViewById(id);
      if (scan == null) {
        break missingId;
      }

      id = 2131231317;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = 2131231318;
      TextView viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All ten arguments are TextViews, so swapping two still compiles and silently wires a field
      // to the wrong view; keep the order matching the constructor.
      return new FragmentMeBinding((LinearLayout) rootView, about, appLocation, developer, feedback,
          openSource, photoLocation, reference, scan, share, viewPager);
    }
    // getResourceName throws Resources.NotFoundException if id cannot be resolved, replacing the
    // intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
