package com.quamedex.moduleuser.databinding;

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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class UserActivityMineShopGame2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIPullRefreshLayout refreshLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShopAvatar;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopMemo;

  @NonNull
  public final TextView tvShopMemoAll;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final LinearLayout layoutCoupon;

  @NonNull
  public final FrameLayout layoutCouponCard;

  @NonNull
  public final LinearLayout layoutCouponLeft;

  @NonNull
  public final TextView tvCouponAmount;

  @NonNull
  public final TextView tvCouponCondition;

  @NonNull
  public final LinearLayout layoutCouponRight;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvMaxDeduction;

  @NonNull
  public final TextView tvValidTime;

  @NonNull
  public final RobotoRegularFontTextView tvGetCoupon;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private UserActivityMineShopGame2Binding(@NonNull LinearLayout rootView, @NonNull QMUIPullRefreshLayout refreshLayout, @NonNull AppBarLayout appBarLayout, @NonNull TitleBar titleBar, @NonNull ImageView ivClose, @NonNull ImageView ivShopAvatar, @NonNull TextView tvShopName, @NonNull TextView tvShopMemo, @NonNull TextView tvShopMemoAll, @NonNull TextView tvExpand, @NonNull LinearLayout layoutCoupon, @NonNull FrameLayout layoutCouponCard, @NonNull LinearLayout layoutCouponLeft, @NonNull TextView tvCouponAmount, @NonNull TextView tvCouponCondition, @NonNull LinearLayout layoutCouponRight, @NonNull TextView tvCouponType, @NonNull TextView tvMaxDeduction, @NonNull TextView tvValidTime, @NonNull RobotoRegularFontTextView tvGetCoupon, @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.appBarLayout = appBarLayout;
    this.titleBar = titleBar;
    this.ivClose = ivClose;
    this.ivShopAvatar = ivShopAvatar;
    this.tvShopName = tvShopName;
    this.tvShopMemo = tvShopMemo;
    this.tvShopMemoAll = tvShopMemoAll;
    this.tvExpand = tvExpand;
    this.layoutCoupon = layoutCoupon;
    this.layoutCouponCard = layoutCouponCard;
    this.layoutCouponLeft = layoutCouponLeft;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponCondition = tvCouponCondition;
    this.layoutCouponRight = layoutCouponRight;
    this.tvCouponType = tvCouponType;
    this.tvMaxDeduction = tvMaxDeduction;
    this.tvValidTime = tvValidTime;
    this.tvGetCoupon = tvGetCoupon;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMineShopGame2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMineShopGame2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_mine_shop_game2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMineShopGame2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refresh_layout;
      QMUIPullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_shop_avatar;
      ImageView ivShopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivShopAvatar == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_memo;
      TextView tvShopMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvShopMemo == null) {
        break missingId;
      }

      id = R.id.tv_shop_memo_all;
      TextView tvShopMemoAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShopMemoAll == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.layout_coupon;
      LinearLayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }

      id = R.id.layout_coupon_card;
      FrameLayout layoutCouponCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponCard == null) {
        break missingId;
      }

      id = R.id.layout_coupon_left;
      LinearLayout layoutCouponLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponLeft == null) {
        break missingId;
      }

      id = R.id.tv_coupon_amount;
      TextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_condition;
      TextView tvCouponCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCondition == null) {
        break missingId;
      }

      id = R.id.layout_coupon_right;
      LinearLayout layoutCouponRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponRight == null) {
        break missingId;
      }

      id = R.id.tv_coupon_type;
      TextView tvCouponType = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = R.id.tv_max_deduction;
      TextView tvMaxDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDeduction == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      TextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      id = R.id.tv_get_coupon;
      RobotoRegularFontTextView tvGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCoupon == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new UserActivityMineShopGame2Binding((LinearLayout) rootView, refreshLayout, appBarLayout, titleBar, ivClose, ivShopAvatar, tvShopName, tvShopMemo, tvShopMemoAll, tvExpand, layoutCoupon, layoutCouponCard, layoutCouponLeft, tvCouponAmount, tvCouponCondition, layoutCouponRight, tvCouponType, tvMaxDeduction, tvValidTime, tvGetCoupon, magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
