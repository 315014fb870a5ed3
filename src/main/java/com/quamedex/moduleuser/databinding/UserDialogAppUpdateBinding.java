package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.moduleuser.R;

public final class UserDialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvUpgradeContents;

  @NonNull
  public final TextView upgradeCancel;

  @NonNull
  public final TextView upgradeConfirm;

  private UserDialogAppUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAppVersion, @NonNull TextView tvUpgradeContents, @NonNull TextView upgradeCancel, @NonNull TextView upgradeConfirm) {
    this.rootView = rootView;
    this.tvAppVersion = tvAppVersion;
    this.tvUpgradeContents = tvUpgradeContents;
    this.upgradeCancel = upgradeCancel;
    this.upgradeConfirm = upgradeConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_contents;
      TextView tvUpgradeContents = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeContents == null) {
        break missingId;
      }

      id = R.id.upgrade_cancel;
      TextView upgradeCancel = ViewBindings.findChildViewById(rootView, id);
      if (upgradeCancel == null) {
        break missingId;
      }

      id = R.id.upgrade_confirm;
      TextView upgradeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (upgradeConfirm == null) {
        break missingId;
      }

      return new UserDialogAppUpdateBinding((LinearLayout) rootView, tvAppVersion, tvUpgradeContents, upgradeCancel, upgradeConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
