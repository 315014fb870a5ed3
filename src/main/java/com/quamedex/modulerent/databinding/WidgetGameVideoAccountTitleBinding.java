/*
 * Binds the fourteen child views of the account title widget to typed final fields. These cover
 * the title, prices, tag list, equipment area, free trial, rent, collect and share controls.
 * inflate adds the layout's views straight into the given parent and then binds that parent, so
 * getRoot returns the caller's container rather than a new view. bind can also be called on any
 * view that already holds these children. It checks them in a fixed order and throws on the first
 * one missing, so a returned binding never holds a null field. The root is typed as plain View and
 * is never cast.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.modulerent.R;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

/**
 * Holds references only. The fields are fixed when bind runs, so views added or replaced in the
 * tree afterwards are not reflected here.
 */
public final class WidgetGameVideoAccountTitleBinding implements ViewBinding {
  /**
   * For bindings made by inflate this is the parent passed in, not a view from the layout.
   */
  private final View rootView;

  public final LinearLayout accountInfoArea;

  public final RecyclerView accountTagsRV;

  public final LinearLayout bottomActions;

  public final LinearLayout collectContainer;

  public final LottieAnimationView lavCollect;

  public final BLFrameLayout llAccountEquipment;

  public final BLLinearLayout llFreeTrial;

  public final BLRelativeLayout shareContainer;

  public final AppCompatTextView tvCollect;

  public final TextView tvPrice;

  public final TextView tvPriceOriginal;

  public final BLTextView tvRent;

  public final RobotoRegularFontTextView tvShare;

  public final TextView tvTitle;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private WidgetGameVideoAccountTitleBinding(View rootView, LinearLayout accountInfoArea,
      RecyclerView accountTagsRV, LinearLayout bottomActions, LinearLayout collectContainer,
      LottieAnimationView lavCollect, BLFrameLayout llAccountEquipment, BLLinearLayout llFreeTrial,
      BLRelativeLayout shareContainer, AppCompatTextView tvCollect, TextView tvPrice,
      TextView tvPriceOriginal, BLTextView tvRent, RobotoRegularFontTextView tvShare,
      TextView tvTitle) {
    this.rootView = rootView;
    this.accountInfoArea = accountInfoArea;
    this.accountTagsRV = accountTagsRV;
    this.bottomActions = bottomActions;
    this.collectContainer = collectContainer;
    this.lavCollect = lavCollect;
    this.llAccountEquipment = llAccountEquipment;
    this.llFreeTrial = llFreeTrial;
    this.shareContainer = shareContainer;
    this.tvCollect = tvCollect;
    this.tvPrice = tvPrice;
    this.tvPriceOriginal = tvPriceOriginal;
    this.tvRent = tvRent;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout is attached into it directly. A null parent throws
   * NullPointerException naming "parent" before anything is inflated.
   */
  public static WidgetGameVideoAccountTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to a non-null parent, which is why the
    // next line binds parent instead of using a returned root.
    inflater.inflate(R.layout.widget_game_video_account_title, parent);
    return bind(parent);
  }

  /**
   * Works on any view whose descendants include all fourteen ids, including a parent filled by
   * inflate. Because rootView is not cast, its own type does not matter.
   */
  public static WidgetGameVideoAccountTitleBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Leaving this block early carries the failing id to the throw below. Only the return inside
    // it produces a binding.
    missingId: {
      id = R.id.account_info_area;
      LinearLayout accountInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoArea == null) {
        break missingId;
      }

      id = R.id.accountTagsRV;
      RecyclerView accountTagsRV = ViewBindings.findChildViewById(rootView, id);
      if (accountTagsRV == null) {
        break missingId;
      }

      id = R.id.bottom_actions;
      LinearLayout bottomActions = ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      id = R.id.collectContainer;
      LinearLayout collectContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectContainer == null) {
        break missingId;
      }

      id = R.id.lav_collect;
      LottieAnimationView lavCollect = ViewBindings.findChildViewById(rootView, id);
      if (lavCollect == null) {
        break missingId;
      }

      id = R.id.ll_account_equipment;
      BLFrameLayout llAccountEquipment = ViewBindings.findChildViewById(rootView, id);
      if (llAccountEquipment == null) {
        break missingId;
      }

      id = R.id.ll_free_trial;
      BLLinearLayout llFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (llFreeTrial == null) {
        break missingId;
      }

      id = R.id.shareContainer;
      BLRelativeLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      AppCompatTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_original;
      TextView tvPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOriginal == null) {
        break missingId;
      }

      id = R.id.tv_rent;
      BLTextView tvRent = ViewBindings.findChildViewById(rootView, id);
      if (tvRent == null) {
        break missingId;
      }

      id = R.id.tvShare;
      RobotoRegularFontTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view, so none of the constructor arguments
      // is null.
      return new WidgetGameVideoAccountTitleBinding(rootView, accountInfoArea, accountTagsRV,
          bottomActions, collectContainer, lavCollect, llAccountEquipment, llFreeTrial,
          shareContainer, tvCollect, tvPrice, tvPriceOriginal, tvRent, tvShare, tvTitle);
    }
    // For example, if tv_rent is absent the message names the resource as "<package>:id/tv_rent",
    // which is the id to look for in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
