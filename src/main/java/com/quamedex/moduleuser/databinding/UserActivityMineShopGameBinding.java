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
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLTextView;
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class UserActivityMineShopGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIPullRefreshLayout refreshLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView ivShopHead;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final ExpandableTextView tvShopMemo;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView tvCouponDiscount;

  @NonNull
  public final TextView tvCouponCondition;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvMaxDiscount;

  @NonNull
  public final TextView tvCouponTime;

  @NonNull
  public final ImageView ivCouponState;

  @NonNull
  public final BLTextView tvReceiveCoupon;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 mineShopViewpager;

  private UserActivityMineShopGameBinding(@NonNull LinearLayout rootView, @NonNull QMUIPullRefreshLayout refreshLayout, @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout toolbar, @NonNull TitleBar titleBar, @NonNull ImageView ivShopHead, @NonNull TextView tvShopName, @NonNull ExpandableTextView tvShopMemo, @NonNull LinearLayout couponLayout, @NonNull TextView tvCouponDiscount, @NonNull TextView tvCouponCondition, @NonNull TextView tvCouponType, @NonNull TextView tvMaxDiscount, @NonNull TextView tvCouponTime, @NonNull ImageView ivCouponState, @NonNull BLTextView tvReceiveCoupon, @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 mineShopViewpager) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.titleBar = titleBar;
    this.ivShopHead = ivShopHead;
    this.tvShopName = tvShopName;
    this.tvShopMemo = tvShopMemo;
    this.couponLayout = couponLayout;
    this.tvCouponDiscount = tvCouponDiscount;
    this.tvCouponCondition = tvCouponCondition;
    this.tvCouponType = tvCouponType;
    this.tvMaxDiscount = tvMaxDiscount;
    this.tvCouponTime = tvCouponTime;
    this.ivCouponState = ivCouponState;
    this.tvReceiveCoupon = tvReceiveCoupon;
    this.magicIndicator = magicIndicator;
    this.mineShopViewpager = mineShopViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMineShopGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMineShopGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_mine_shop_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMineShopGameBinding bind(@NonNull View rootView) {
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

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_shop_head;
      ImageView ivShopHead = ViewBindings.findChildViewById(rootView, id);
      if (ivShopHead == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_memo;
      ExpandableTextView tvShopMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvShopMemo == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount;
      TextView tvCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_condition;
      TextView tvCouponCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCondition == null) {
        break missingId;
      }

      id = R.id.tv_coupon_type;
      TextView tvCouponType = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = R.id.tv_max_discount;
      TextView tvMaxDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDiscount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_time;
      TextView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTime == null) {
        break missingId;
      }

      id = R.id.iv_coupon_state;
      ImageView ivCouponState = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponState == null) {
        break missingId;
      }

      id = R.id.tv_receive_coupon;
      BLTextView tvReceiveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCoupon == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.mine_shop_viewpager;
      ViewPager2 mineShopViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mineShopViewpager == null) {
        break missingId;
      }

      return new UserActivityMineShopGameBinding((LinearLayout) rootView, refreshLayout, appBarLayout, toolbar, titleBar, ivShopHead, tvShopName, tvShopMemo, couponLayout, tvCouponDiscount, tvCouponCondition, tvCouponType, tvMaxDiscount, tvCouponTime, ivCouponState, tvReceiveCoupon, magicIndicator, mineShopViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
