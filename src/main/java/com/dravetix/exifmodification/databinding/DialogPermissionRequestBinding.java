/*
 * Binds the dialog_permission_request layout, a LinearLayout root with two ImageViews, four
 * TextViews and a plain separator View. inflate expands the layout and passes the root to bind,
 * which looks up all seven children by fixed id and throws on the first one absent. Of those
 * children only separatorView is kept in a field; the rest only need to exist for the binding to
 * be built.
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

public final class DialogPermissionRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View separatorView;

  /**
   * The ImageView and TextView arguments are accepted but not assigned, so they are not reachable
   * from the binding itself.
   */
  private DialogPermissionRequestBinding(@NonNull LinearLayout rootView, @NonNull ImageView mClose,
      @NonNull ImageView mUpIcon, @NonNull TextView mUserContent, @NonNull TextView mUserDeny,
      @NonNull TextView mUserGoSetting, @NonNull TextView mUserTitle, @NonNull View separatorView) {
    this.rootView = rootView;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permission_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the order the arguments are passed to the constructor; with mClose and
      // mUserTitle both absent, the exception names the mClose id because it is tested first.
      id = 2131230996;
      ImageView mClose = rootView.findViewById(id);
      if (mClose == null) {
        break missingId;
      }

      id = 2131230997;
      ImageView mUpIcon = rootView.findViewById(id);
      if (mUpIcon == null) {
        break missingId;
      }

      id = 2131231329;
      TextView mUserContent = rootView.findViewById(id);
      if (mUserContent == null) {
        break missingId;
      }

      id = 2131231334;
      TextView mUserDeny = rootView.findViewById(id);
      if (mUserDeny == null) {
        break missingId;
      }

      id = 2131231336;
      TextView mUserGoSetting = rootView.findViewById(id);
      if (mUserGoSetting == null) {
        break missingId;
      }

      id = 2131231338;
      TextView mUserTitle = rootView.findViewById(id);
      if (mUserTitle == null) {
        break missingId;
      }

      id = 2131231346;
      // separatorView is typed as a plain View, so any widget class at that id satisfies the
      // check.
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      return new DialogPermissionRequestBinding((LinearLayout) rootView, mClose, mUpIcon,
          mUserContent, mUserDeny, mUserGoSetting, mUserTitle, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
