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

public final class UserDialogPublishStateTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPublishStateTip;

  @NonNull
  public final TextView tvPublishStateTipClose;

  private UserDialogPublishStateTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPublishStateTip, @NonNull TextView tvPublishStateTipClose) {
    this.rootView = rootView;
    this.tvPublishStateTip = tvPublishStateTip;
    this.tvPublishStateTipClose = tvPublishStateTipClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogPublishStateTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogPublishStateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_publish_state_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogPublishStateTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvPublishStateTip;
      TextView tvPublishStateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishStateTip == null) {
        break missingId;
      }

      id = R.id.tvPublishStateTipClose;
      TextView tvPublishStateTipClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishStateTipClose == null) {
        break missingId;
      }

      return new UserDialogPublishStateTipBinding((LinearLayout) rootView, tvPublishStateTip, tvPublishStateTipClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
