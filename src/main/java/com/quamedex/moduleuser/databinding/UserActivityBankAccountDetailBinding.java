package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

/**
 * Typed view references for the bank account detail layout, set once by bind and never null.
 */
public final class UserActivityBankAccountDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RelativeLayout ryId;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankNumber;

  @NonNull
  public final TextView queryTip;

  @NonNull
  public final TextView btnModify;

  private UserActivityBankAccountDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull RelativeLayout ryId, @NonNull TextView tvBankName,
      @NonNull TextView tvBankNumber, @NonNull TextView queryTip, @NonNull TextView btnModify) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ryId = ryId;
    this.tvBankName = tvBankName;
    this.tvBankNumber = tvBankNumber;
    this.queryTip = queryTip;
    this.btnModify = btnModify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityBankAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBankAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_bank_account_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityBankAccountDetailBinding bind(@NonNull View rootView) {
    // The first missing view in this order is reported by its resource name.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.ryId;
      RelativeLayout ryId = ViewBindings.findChildViewById(rootView, id);
      if (ryId == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvBankNumber;
      TextView tvBankNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBankNumber == null) {
        break missingId;
      }

      id = R.id.queryTip;
      TextView queryTip = ViewBindings.findChildViewById(rootView, id);
      if (queryTip == null) {
        break missingId;
      }

      id = R.id.btnModify;
      TextView btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      return new UserActivityBankAccountDetailBinding((LinearLayout) rootView, titleBar, ryId,
          tvBankName, tvBankNumber, queryTip, btnModify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
