/*
 * View binding for the register layout: the back button, the username, password and
 * confirm-password fields, the agreement checkbox, and the register and cancel buttons. inflate
 * inflates the layout and calls bind. bind looks up all seven views by id in declaration order and
 * stops at the first one that is absent, reporting its id. Callers then read the views from the
 * public final fields.
 */
package com.ly.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ly.tool.R;

/**
 * Binds activity_register.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnCancel;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull EditText etUsername, @NonNull EditText etPassword, @NonNull EditText etConfirmPassword, @NonNull CheckBox cbProtocol, @NonNull Button btnRegister, @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etUsername = etUsername;
    this.etPassword = etPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.cbProtocol = cbProtocol;
    this.btnRegister = btnRegister;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is this layout's root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // Only reached with a non-null parent; passing true with null throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it naming the absent view.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      // The checkbox is found like the other views; its checked state is left to the caller.
      id = R.id.cbProtocol;
      CheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // All seven lookups succeeded, and the root is cast to the LinearLayout the layout must
      // start with.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnBack, etUsername, etPassword, etConfirmPassword, cbProtocol, btnRegister, btnCancel);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
