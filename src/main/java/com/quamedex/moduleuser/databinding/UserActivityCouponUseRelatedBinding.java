/*
 * Binds the user_activity_coupon_use_related layout, whose root is a LinearLayout, to typed
 * references for eleven of its descendant views. Both inflate methods inflate the layout and pass
 * the root to bind. Callers that already hold an inflated root call bind directly. bind looks up
 * every id in a fixed order and builds the holder only when all are found. Because the constructor
 * is private, bind is the only way to get an instance, so every public field is non-null once one
 * exists.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class UserActivityCouponUseRelatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoView;

  /**
   * Bound to R.id.cl_related_shelf, so search the layout for that id rather than for the field
   * name.
   */
  @NonNull
  public final LinearLayout relatedShelfLayout;

  @NonNull
  public final BLLinearLayout couponInfoLayout;

  /**
   * Bound to R.id.coupon_viewpager.
   */
  @NonNull
  public final ViewPager couponViewPager;

  /**
   * Bound to R.id.img_delete.
   */
  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView searchShelvesView;

  @NonNull
  public final ImageView titleBack;

  /**
   * Bound to R.id.tv_coupon_content; couponRule and validTime map the same way to tv_coupon_rule
   * and tv_valid_time.
   */
  @NonNull
  public final RobotoRegularFontTextView couponContent;

  @NonNull
  public final RobotoRegularFontTextView couponRule;

  @NonNull
  public final RobotoRegularFontTextView validTime;

  /**
   * Only stores views that bind has already resolved and checked for null; it does no lookups of
   * its own.
   */
  private UserActivityCouponUseRelatedBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoView, @NonNull LinearLayout relatedShelfLayout,
      @NonNull BLLinearLayout couponInfoLayout, @NonNull ViewPager couponViewPager,
      @NonNull ImageView deleteImage, @NonNull MagicIndicator magicIndicator,
      @NonNull RecyclerView searchShelvesView, @NonNull ImageView titleBack,
      @NonNull RobotoRegularFontTextView couponContent,
      @NonNull RobotoRegularFontTextView couponRule,
      @NonNull RobotoRegularFontTextView validTime) {
    this.rootView = rootView;
    this.autoView = autoView;
    this.relatedShelfLayout = relatedShelfLayout;
    this.couponInfoLayout = couponInfoLayout;
    this.couponViewPager = couponViewPager;
    this.deleteImage = deleteImage;
    this.magicIndicator = magicIndicator;
    this.searchShelvesView = searchShelvesView;
    this.titleBack = titleBack;
    this.couponContent = couponContent;
    this.couponRule = couponRule;
    this.validTime = validTime;
  }

  /**
   * Returns the root that bind received, already cast to LinearLayout there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's layout params are not resolved against
   * any container.
   */
  @NonNull
  public static UserActivityCouponUseRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityCouponUseRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater so the call returns the inflated root itself rather
    // than the parent. Passing parent still lets the root's XML layout params be created for that
    // container.
    View root = inflater.inflate(R.layout.user_activity_coupon_use_related, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityCouponUseRelatedBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the view that failed. If
    // several views are missing, only the earliest in this order is reported, starting with
    // autoView and ending with tv_valid_time.
    missingId: {
      id = R.id.autoView;
      AutoCompleteTextView autoView = ViewBindings.findChildViewById(rootView, id);
      if (autoView == null) {
        break missingId;
      }

      id = R.id.cl_related_shelf;
      LinearLayout relatedShelfLayout = ViewBindings.findChildViewById(rootView, id);
      if (relatedShelfLayout == null) {
        break missingId;
      }

      id = R.id.couponInfoLayout;
      BLLinearLayout couponInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponInfoLayout == null) {
        break missingId;
      }

      id = R.id.coupon_viewpager;
      ViewPager couponViewPager = ViewBindings.findChildViewById(rootView, id);
      if (couponViewPager == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.searchShelvesView;
      RecyclerView searchShelvesView = ViewBindings.findChildViewById(rootView, id);
      if (searchShelvesView == null) {
        break missingId;
      }

      id = R.id.titleBack;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.tv_coupon_content;
      RobotoRegularFontTextView couponContent = ViewBindings.findChildViewById(rootView, id);
      if (couponContent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_rule;
      RobotoRegularFontTextView couponRule = ViewBindings.findChildViewById(rootView, id);
      if (couponRule == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      RobotoRegularFontTextView validTime = ViewBindings.findChildViewById(rootView, id);
      if (validTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new UserActivityCouponUseRelatedBinding((LinearLayout) rootView, autoView,
          relatedShelfLayout, couponInfoLayout, couponViewPager, deleteImage, magicIndicator,
          searchShelvesView, titleBack, couponContent, couponRule, validTime);
    }
    // Example: if autoView is found but cl_related_shelf is not, id still holds
    // R.id.cl_related_shelf, and the message ends with that id's fully qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
