package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.moduleorder.R;

public final class DomesticGamePaswrodTurotialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCopyAccount;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvCopyPassword;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvLaunchGame;

  @NonNull
  public final TextView tvCustomerCenter;

  private DomesticGamePaswrodTurotialBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutContent, @NonNull ImageView ivClose, @NonNull TextView tvAccount, @NonNull TextView tvCopyAccount, @NonNull TextView tvPassword, @NonNull TextView tvCopyPassword, @NonNull TextView tvDownload, @NonNull TextView tvLaunchGame, @NonNull TextView tvCustomerCenter) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.ivClose = ivClose;
    this.tvAccount = tvAccount;
    this.tvCopyAccount = tvCopyAccount;
    this.tvPassword = tvPassword;
    this.tvCopyPassword = tvCopyPassword;
    this.tvDownload = tvDownload;
    this.tvLaunchGame = tvLaunchGame;
    this.tvCustomerCenter = tvCustomerCenter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DomesticGamePaswrodTurotialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DomesticGamePaswrodTurotialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.domestic_game_paswrod_turotial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DomesticGamePaswrodTurotialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_copy_account;
      TextView tvCopyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyAccount == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_copy_password;
      TextView tvCopyPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyPassword == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_launch_game;
      TextView tvLaunchGame = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunchGame == null) {
        break missingId;
      }

      id = R.id.tv_customer_center;
      TextView tvCustomerCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerCenter == null) {
        break missingId;
      }

      return new DomesticGamePaswrodTurotialBinding((FrameLayout) rootView, layoutContent, ivClose, tvAccount, tvCopyAccount, tvPassword, tvCopyPassword, tvDownload, tvLaunchGame, tvCustomerCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
