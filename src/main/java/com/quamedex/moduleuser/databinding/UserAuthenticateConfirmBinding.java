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

public final class UserAuthenticateConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvAuthenticateNotice;

  @NonNull
  public final TextView upgradeCancel;

  @NonNull
  public final TextView upgradeConfirm;

  private UserAuthenticateConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips, @NonNull TextView tvAuthenticateNotice, @NonNull TextView upgradeCancel, @NonNull TextView upgradeConfirm) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.tvAuthenticateNotice = tvAuthenticateNotice;
    this.upgradeCancel = upgradeCancel;
    this.upgradeConfirm = upgradeConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAuthenticateConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAuthenticateConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_authenticate_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAuthenticateConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvAuthenticateNotice;
      TextView tvAuthenticateNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthenticateNotice == null) {
        break missingId;
      }

      id = R.id.upgradeCancel;
      TextView upgradeCancel = ViewBindings.findChildViewById(rootView, id);
      if (upgradeCancel == null) {
        break missingId;
      }

      id = R.id.upgradeConfirm;
      TextView upgradeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (upgradeConfirm == null) {
        break missingId;
      }

      return new UserAuthenticateConfirmBinding((LinearLayout) rootView, tvTips, tvAuthenticateNotice, upgradeCancel, upgradeConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
