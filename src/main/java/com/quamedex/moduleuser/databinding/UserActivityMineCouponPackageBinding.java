/*
 * Holds typed references to the pager, indicator, empty-state widget and title bar of the
 * user_activity_mine_coupon_package layout under a LinearLayout root. inflate hands the inflated
 * root to bind, which resolves the four children by id in turn. The binding is built only when all
 * four exist; otherwise bind throws with the first absent id's name.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quamedex.libcommon.widget.EmptyWidget;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class UserActivityMineCouponPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 couponViewpager;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Bound from the id place_not_Login, whose mixed case must match the layout resource exactly.
   */
  @NonNull
  public final EmptyWidget placeNotLogin;

  @NonNull
  public final TitleBar titleBar;

  private UserActivityMineCouponPackageBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 couponViewpager, @NonNull MagicIndicator magicIndicator,
      @NonNull EmptyWidget placeNotLogin, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.couponViewpager = couponViewpager;
    this.magicIndicator = magicIndicator;
    this.placeNotLogin = placeNotLogin;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMineCouponPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMineCouponPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching happens through the
    // addView below, and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.user_activity_mine_coupon_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMineCouponPackageBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      // The id is set before each lookup, so a break leaves it on the view that was not found. For
      // example, a layout without magic_indicator fails on the second step and reports that id
      // even if later ones are also absent.
      id = R.id.coupon_viewpager;
      ViewPager2 couponViewpager = ViewBindings.findChildViewById(rootView, id);
      if (couponViewpager == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.place_not_Login;
      EmptyWidget placeNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (placeNotLogin == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new UserActivityMineCouponPackageBinding((LinearLayout) rootView, couponViewpager,
          magicIndicator, placeNotLogin, titleBar);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
