package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.moduleuser.R;

public final class UserDialogPublishTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPublishTipClose;

  @NonNull
  public final TextView tvPublishTipConfirm;

  @NonNull
  public final TextView tvPublishTipTitle;

  @NonNull
  public final TextView tvPublishTipContent;

  private UserDialogPublishTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPublishTipClose, @NonNull TextView tvPublishTipConfirm, @NonNull TextView tvPublishTipTitle, @NonNull TextView tvPublishTipContent) {
    this.rootView = rootView;
    this.ivPublishTipClose = ivPublishTipClose;
    this.tvPublishTipConfirm = tvPublishTipConfirm;
    this.tvPublishTipTitle = tvPublishTipTitle;
    this.tvPublishTipContent = tvPublishTipContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogPublishTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogPublishTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_publish_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogPublishTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPublishTipClose;
      ImageView ivPublishTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishTipClose == null) {
        break missingId;
      }

      id = R.id.tvPublishTipConfirm;
      TextView tvPublishTipConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTipConfirm == null) {
        break missingId;
      }

      id = R.id.tvPublishTipTitle;
      TextView tvPublishTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTipTitle == null) {
        break missingId;
      }

      id = R.id.tvPublishTipContent;
      TextView tvPublishTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTipContent == null) {
        break missingId;
      }

      return new UserDialogPublishTipBinding((LinearLayout) rootView, ivPublishTipClose, tvPublishTipConfirm, tvPublishTipTitle, tvPublishTipContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
