package com.quamedex.moduleactive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.libcommon.widget.CountdownTimerView;
import com.quamedex.libcommon.widget.JudgeNestedScrollView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleactive.R;

public final class ActivityFirstRechargeZeroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CountdownTimerView countdownView;

  @NonNull
  public final FrameLayout flCountdown;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivZeroBg;

  @NonNull
  public final RecyclerView rvZeroActive;

  @NonNull
  public final JudgeNestedScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvRule;

  private ActivityFirstRechargeZeroBinding(@NonNull FrameLayout rootView, @NonNull CountdownTimerView countdownView, @NonNull FrameLayout flCountdown, @NonNull FrameLayout flTitle, @NonNull ImageView ivZeroBg, @NonNull RecyclerView rvZeroActive, @NonNull JudgeNestedScrollView scrollView, @NonNull TitleBar titleBar, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.flCountdown = flCountdown;
    this.flTitle = flTitle;
    this.ivZeroBg = ivZeroBg;
    this.rvZeroActive = rvZeroActive;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstRechargeZeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstRechargeZeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_first_recharge_zero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstRechargeZeroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countdown_view;
      CountdownTimerView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.fl_countdown;
      FrameLayout flCountdown = ViewBindings.findChildViewById(rootView, id);
      if (flCountdown == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_zero_bg;
      ImageView ivZeroBg = ViewBindings.findChildViewById(rootView, id);
      if (ivZeroBg == null) {
        break missingId;
      }

      id = R.id.rv_zero_active;
      RecyclerView rvZeroActive = ViewBindings.findChildViewById(rootView, id);
      if (rvZeroActive == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      JudgeNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      return new ActivityFirstRechargeZeroBinding((FrameLayout) rootView, countdownView, flCountdown, flTitle, ivZeroBg, rvZeroActive, scrollView, titleBar, tvRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
