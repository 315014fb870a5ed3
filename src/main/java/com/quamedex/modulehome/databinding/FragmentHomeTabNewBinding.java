package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.quamedex.libcommon.widget.CountdownTimerView;
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.modulehome.R;
import com.youth.banner.Banner;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeTabNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View topBgView;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ViewFlipper hotWordFlipper;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final QMUIPullRefreshLayout refreshLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout homeContentLayout;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final LinearLayout btnContentLayout;

  @NonNull
  public final RecyclerView rvBtnContent;

  @NonNull
  public final View btnIndicatorTrack;

  @NonNull
  public final View btnIndicatorThumb;

  @NonNull
  public final LinearLayout newcomerActivitiesLayout;

  @NonNull
  public final TextView tvNewcomerTitle;

  @NonNull
  public final LinearLayout newcomerCountdownLayout;

  @NonNull
  public final TextView tvNewcomerCountdown;

  @NonNull
  public final TextView newcomerActionView;

  @NonNull
  public final MagicIndicator hotGameIndicator;

  @NonNull
  public final ViewPager2 hotCommendViewpager;

  @NonNull
  public final LinearLayout networkErrorLayout;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final FrameLayout floatingBannerLayout;

  @NonNull
  public final ImageView floatingImageView;

  @NonNull
  public final LottieAnimationView floatingLottieView;

  @NonNull
  public final FrameLayout activeBottomLayout;

  @NonNull
  public final ImageView ivActiveBottom;

  @NonNull
  public final LinearLayout zeroEnterLayout;

  @NonNull
  public final ImageView ivZeroEnter;

  @NonNull
  public final TextView tvZeroEnterText;

  @NonNull
  public final TextView zeroEnterTipView;

  @NonNull
  public final CountdownTimerView zeroEnterCountDown;

  @NonNull
  public final View overlay;

  private FragmentHomeTabNewBinding(@NonNull FrameLayout rootView, @NonNull View topBgView, @NonNull LinearLayout searchLayout, @NonNull ViewFlipper hotWordFlipper, @NonNull TextView tvSearchHint, @NonNull QMUIPullRefreshLayout refreshLayout, @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout homeContentLayout, @NonNull Banner topBanner, @NonNull LinearLayout btnContentLayout, @NonNull RecyclerView rvBtnContent, @NonNull View btnIndicatorTrack, @NonNull View btnIndicatorThumb, @NonNull LinearLayout newcomerActivitiesLayout, @NonNull TextView tvNewcomerTitle, @NonNull LinearLayout newcomerCountdownLayout, @NonNull TextView tvNewcomerCountdown, @NonNull TextView newcomerActionView, @NonNull MagicIndicator hotGameIndicator, @NonNull ViewPager2 hotCommendViewpager, @NonNull LinearLayout networkErrorLayout, @NonNull TextView retryButton, @NonNull FrameLayout floatingBannerLayout, @NonNull ImageView floatingImageView, @NonNull LottieAnimationView floatingLottieView, @NonNull FrameLayout activeBottomLayout, @NonNull ImageView ivActiveBottom, @NonNull LinearLayout zeroEnterLayout, @NonNull ImageView ivZeroEnter, @NonNull TextView tvZeroEnterText, @NonNull TextView zeroEnterTipView, @NonNull CountdownTimerView zeroEnterCountDown, @NonNull View overlay) {
    this.rootView = rootView;
    this.topBgView = topBgView;
    this.searchLayout = searchLayout;
    this.hotWordFlipper = hotWordFlipper;
    this.tvSearchHint = tvSearchHint;
    this.refreshLayout = refreshLayout;
    this.appBarLayout = appBarLayout;
    this.homeContentLayout = homeContentLayout;
    this.topBanner = topBanner;
    this.btnContentLayout = btnContentLayout;
    this.rvBtnContent = rvBtnContent;
    this.btnIndicatorTrack = btnIndicatorTrack;
    this.btnIndicatorThumb = btnIndicatorThumb;
    this.newcomerActivitiesLayout = newcomerActivitiesLayout;
    this.tvNewcomerTitle = tvNewcomerTitle;
    this.newcomerCountdownLayout = newcomerCountdownLayout;
    this.tvNewcomerCountdown = tvNewcomerCountdown;
    this.newcomerActionView = newcomerActionView;
    this.hotGameIndicator = hotGameIndicator;
    this.hotCommendViewpager = hotCommendViewpager;
    this.networkErrorLayout = networkErrorLayout;
    this.retryButton = retryButton;
    this.floatingBannerLayout = floatingBannerLayout;
    this.floatingImageView = floatingImageView;
    this.floatingLottieView = floatingLottieView;
    this.activeBottomLayout = activeBottomLayout;
    this.ivActiveBottom = ivActiveBottom;
    this.zeroEnterLayout = zeroEnterLayout;
    this.ivZeroEnter = ivZeroEnter;
    this.tvZeroEnterText = tvZeroEnterText;
    this.zeroEnterTipView = zeroEnterTipView;
    this.zeroEnterCountDown = zeroEnterCountDown;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTabNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTabNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_tab_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTabNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topBgView;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.hotWordFlipper;
      ViewFlipper hotWordFlipper = ViewBindings.findChildViewById(rootView, id);
      if (hotWordFlipper == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      QMUIPullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.homeContentLayout;
      LinearLayout homeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeContentLayout == null) {
        break missingId;
      }

      id = R.id.topExpandAdsXBanner;
      Banner topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.btnContentLayout;
      LinearLayout btnContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnContentLayout == null) {
        break missingId;
      }

      id = R.id.rvBtnContent;
      RecyclerView rvBtnContent = ViewBindings.findChildViewById(rootView, id);
      if (rvBtnContent == null) {
        break missingId;
      }

      id = R.id.btnIndicatorTrack;
      View btnIndicatorTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnIndicatorTrack == null) {
        break missingId;
      }

      id = R.id.btnIndicatorThumb;
      View btnIndicatorThumb = ViewBindings.findChildViewById(rootView, id);
      if (btnIndicatorThumb == null) {
        break missingId;
      }

      id = R.id.newcomerActivitiesLayout;
      LinearLayout newcomerActivitiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (newcomerActivitiesLayout == null) {
        break missingId;
      }

      id = R.id.tvNewcomerTitle;
      TextView tvNewcomerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcomerTitle == null) {
        break missingId;
      }

      id = R.id.newcomerCountdownLayout;
      LinearLayout newcomerCountdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (newcomerCountdownLayout == null) {
        break missingId;
      }

      id = R.id.tvNewcomerCountdown;
      TextView tvNewcomerCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcomerCountdown == null) {
        break missingId;
      }

      id = R.id.newcomer_activities_login;
      TextView newcomerActionView = ViewBindings.findChildViewById(rootView, id);
      if (newcomerActionView == null) {
        break missingId;
      }

      id = R.id.hotGameIndicator;
      MagicIndicator hotGameIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hotGameIndicator == null) {
        break missingId;
      }

      id = R.id.hotCommendViewpager;
      ViewPager2 hotCommendViewpager = ViewBindings.findChildViewById(rootView, id);
      if (hotCommendViewpager == null) {
        break missingId;
      }

      id = R.id.networkErrorLayout;
      LinearLayout networkErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorLayout == null) {
        break missingId;
      }

      id = R.id.btn_go;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.floatingBannerLayout;
      FrameLayout floatingBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatingBannerLayout == null) {
        break missingId;
      }

      id = R.id.floatingImageView;
      ImageView floatingImageView = ViewBindings.findChildViewById(rootView, id);
      if (floatingImageView == null) {
        break missingId;
      }

      id = R.id.floatingLottieView;
      LottieAnimationView floatingLottieView = ViewBindings.findChildViewById(rootView, id);
      if (floatingLottieView == null) {
        break missingId;
      }

      id = R.id.activeBottomLayout;
      FrameLayout activeBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeBottomLayout == null) {
        break missingId;
      }

      id = R.id.ivActiveBottom;
      ImageView ivActiveBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveBottom == null) {
        break missingId;
      }

      id = R.id.zeroEnterLayout;
      LinearLayout zeroEnterLayout = ViewBindings.findChildViewById(rootView, id);
      if (zeroEnterLayout == null) {
        break missingId;
      }

      id = R.id.ivZeroEnter;
      ImageView ivZeroEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivZeroEnter == null) {
        break missingId;
      }

      id = R.id.tvZeroEnterText;
      TextView tvZeroEnterText = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroEnterText == null) {
        break missingId;
      }

      id = R.id.zeroEnterTipView;
      TextView zeroEnterTipView = ViewBindings.findChildViewById(rootView, id);
      if (zeroEnterTipView == null) {
        break missingId;
      }

      id = R.id.zeroEnterCountDown;
      CountdownTimerView zeroEnterCountDown = ViewBindings.findChildViewById(rootView, id);
      if (zeroEnterCountDown == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      return new FragmentHomeTabNewBinding((FrameLayout) rootView, topBgView, searchLayout, hotWordFlipper, tvSearchHint, refreshLayout, appBarLayout, homeContentLayout, topBanner, btnContentLayout, rvBtnContent, btnIndicatorTrack, btnIndicatorThumb, newcomerActivitiesLayout, tvNewcomerTitle, newcomerCountdownLayout, tvNewcomerCountdown, newcomerActionView, hotGameIndicator, hotCommendViewpager, networkErrorLayout, retryButton, floatingBannerLayout, floatingImageView, floatingLottieView, activeBottomLayout, ivActiveBottom, zeroEnterLayout, ivZeroEnter, tvZeroEnterText, zeroEnterTipView, zeroEnterCountDown, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
