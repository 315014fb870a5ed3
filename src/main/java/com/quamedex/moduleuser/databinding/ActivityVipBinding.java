package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final LinearLayout layoutVipInfo;

  @NonNull
  public final TextView textExpireTime;

  @NonNull
  public final LinearLayout layoutNotVip;

  @NonNull
  public final LinearLayout layoutCountdownTitle;

  @NonNull
  public final TextView textSaveMoney;

  @NonNull
  public final LinearLayout layoutCountdown;

  @NonNull
  public final TextView textHour;

  @NonNull
  public final TextView textMinute;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final RecyclerView recyclerVip;

  @NonNull
  public final BLLinearLayout layoutPrivilege;

  @NonNull
  public final TextView textPrivilegeHint;

  @NonNull
  public final BLTextView textButtonOpen;

  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull ImageView imageAvatar, @NonNull TextView textUserName, @NonNull LinearLayout layoutVipInfo, @NonNull TextView textExpireTime, @NonNull LinearLayout layoutNotVip, @NonNull LinearLayout layoutCountdownTitle, @NonNull TextView textSaveMoney, @NonNull LinearLayout layoutCountdown, @NonNull TextView textHour, @NonNull TextView textMinute, @NonNull TextView textSecond, @NonNull RecyclerView recyclerVip, @NonNull BLLinearLayout layoutPrivilege, @NonNull TextView textPrivilegeHint, @NonNull BLTextView textButtonOpen) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.imageAvatar = imageAvatar;
    this.textUserName = textUserName;
    this.layoutVipInfo = layoutVipInfo;
    this.textExpireTime = textExpireTime;
    this.layoutNotVip = layoutNotVip;
    this.layoutCountdownTitle = layoutCountdownTitle;
    this.textSaveMoney = textSaveMoney;
    this.layoutCountdown = layoutCountdown;
    this.textHour = textHour;
    this.textMinute = textMinute;
    this.textSecond = textSecond;
    this.recyclerVip = recyclerVip;
    this.layoutPrivilege = layoutPrivilege;
    this.textPrivilegeHint = textPrivilegeHint;
    this.textButtonOpen = textButtonOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.layout_vip_info;
      LinearLayout layoutVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipInfo == null) {
        break missingId;
      }

      id = R.id.text_expire_time;
      TextView textExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (textExpireTime == null) {
        break missingId;
      }

      id = R.id.layout_not_vip;
      LinearLayout layoutNotVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotVip == null) {
        break missingId;
      }

      id = R.id.layout_countdown_title;
      LinearLayout layoutCountdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdownTitle == null) {
        break missingId;
      }

      id = R.id.text_save_money;
      TextView textSaveMoney = ViewBindings.findChildViewById(rootView, id);
      if (textSaveMoney == null) {
        break missingId;
      }

      id = R.id.layout_countdown;
      LinearLayout layoutCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdown == null) {
        break missingId;
      }

      id = R.id.text_hour;
      TextView textHour = ViewBindings.findChildViewById(rootView, id);
      if (textHour == null) {
        break missingId;
      }

      id = R.id.text_minute;
      TextView textMinute = ViewBindings.findChildViewById(rootView, id);
      if (textMinute == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.recycler_vip;
      RecyclerView recyclerVip = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVip == null) {
        break missingId;
      }

      id = R.id.layout_privilege;
      BLLinearLayout layoutPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivilege == null) {
        break missingId;
      }

      id = R.id.text_privilege_hint;
      TextView textPrivilegeHint = ViewBindings.findChildViewById(rootView, id);
      if (textPrivilegeHint == null) {
        break missingId;
      }

      id = R.id.text_button_open;
      BLTextView textButtonOpen = ViewBindings.findChildViewById(rootView, id);
      if (textButtonOpen == null) {
        break missingId;
      }

      return new ActivityVipBinding((LinearLayout) rootView, titleBar, imageAvatar, textUserName, layoutVipInfo, textExpireTime, layoutNotVip, layoutCountdownTitle, textSaveMoney, layoutCountdown, textHour, textMinute, textSecond, recyclerVip, layoutPrivilege, textPrivilegeHint, textButtonOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
