package com.quamedex.moduleactive.databinding;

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
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleactive.R;

public final class ActiveActivityZeroRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRechargeBanner;

  @NonNull
  public final LinearLayout llRechargeRanges;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvRechargeRule;

  private ActiveActivityZeroRechargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRechargeBanner, @NonNull LinearLayout llRechargeRanges, @NonNull TitleBar titleBar, @NonNull TextView tvRechargeRule) {
    this.rootView = rootView;
    this.ivRechargeBanner = ivRechargeBanner;
    this.llRechargeRanges = llRechargeRanges;
    this.titleBar = titleBar;
    this.tvRechargeRule = tvRechargeRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveActivityZeroRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveActivityZeroRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_activity_zero_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveActivityZeroRechargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_recharge_banner;
      ImageView ivRechargeBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeBanner == null) {
        break missingId;
      }

      id = R.id.ll_recharge_ranges;
      LinearLayout llRechargeRanges = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeRanges == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_recharge_rule;
      TextView tvRechargeRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeRule == null) {
        break missingId;
      }

      return new ActiveActivityZeroRechargeBinding((LinearLayout) rootView, ivRechargeBanner, llRechargeRanges, titleBar, tvRechargeRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
