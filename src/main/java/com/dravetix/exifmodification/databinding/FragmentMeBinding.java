/*
 * Binds a layout whose LinearLayout root holds ten TextViews, one per public final field. Either
 * inflate overload creates the view tree from the layout resource and hands the root to bind. bind
 * looks up all ten text views by id and returns a binding only when each one is found. The
 * constructor is private, so bind is the only way a binding is created.
 */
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

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView about;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvMember;

  /**
   * Parameter order must match the field assignments below. All ten are TextViews, so the compiler
   * cannot catch two swapped arguments.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLoginTip,
      @NonNull TextView about, @NonNull TextView userAgreement, @NonNull TextView privacyPolicy,
      @NonNull TextView feedback, @NonNull TextView share, @NonNull TextView tvLogout,
      @NonNull TextView tvDeleteAccount, @NonNull TextView tvUserName, @NonNull TextView tvMember) {
    this.rootView = rootView;
    this.tvLoginTip = tvLoginTip;
    this.about = about;
    this.userAgreement = userAgreement;
    this.privacyPolicy = privacyPolicy;
    this.feedback = feedback;
    this.share = share;
    this.tvLogout = tvLogout;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvUserName = tvUserName;
    this.tvMember = tvMember;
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
    // The parent supplies layout params while attach stays false; attaching happens only in the
    // step below.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. The first null result breaks out of the
      // block, so later views are not searched once one is missing.
      id = 2131231260;
      TextView tvLoginTip = rootView.findViewById(id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = 2131231268;
      TextView about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = 2131231275;
      TextView userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      id = 2131231282;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = 2131231283;
      TextView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = 2131231287;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = 2131231294;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = 2131231306;
      TextView tvDeleteAccount = rootView.findViewById(id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = 2131231317;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = 2131231318;
      TextView tvMember = rootView.findViewById(id);
      if (tvMember == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes bind throw
      // a ClassCastException instead of the missing-view error.
      return new FragmentMeBinding((LinearLayout) rootView, tvLoginTip, about, userAgreement,
          privacyPolicy, feedback, share, tvLogout, tvDeleteAccount, tvUserName, tvMember);
    }
    // getResourceName turns the integer id into its package:type/name form for the message. For
    // example, if only tvMember is missing, the message names the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
