/*
 * Binds the eighteen child views of the rent account detail title widget to typed final fields.
 * These cover the title and prices, treasure price and progress areas, the buy-count progress bar,
 * three head icon stacks, the viewing counter and the equipment list. inflate attaches the
 * layout's views directly into the caller's parent and then binds that parent, so getRoot returns
 * the container that was passed in. bind checks the ids in a fixed order and throws on the first
 * one missing, so a returned binding never holds a null field. Several ids here
 * (ll_account_equipment, tv_price, tv_price_original, tv_title) are also looked up by the account
 * title binding, with matching view types.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.modulerent.R;
import com.quamedex.modulerent.ui.widget.HeadIconStackView;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLLinearLayout;

/**
 * Holds references only. The fields are set once in bind, so later changes to the view tree are
 * not tracked.
 */
public final class WidgetGameVideoDetailRentAccountTitleBinding implements ViewBinding {
  /**
   * For bindings made by inflate this is the parent passed in. The root is typed as plain View and
   * never cast, so any container type is accepted.
   */
  private final View rootView;

  public final RobotoMediumFontTextView buyCountContentTv;

  public final ProgressBar buyCountPd;

  public final ImageView fireView;

  public final HeadIconStackView headIconStack1;

  public final HeadIconStackView headIconStack2;

  public final HeadIconStackView headIconStack3;

  public final BLFrameLayout llAccountEquipment;

  public final LinearLayout llGreyBar;

  public final BLLinearLayout llViewing;

  public final LinearLayout priceLayout;

  public final RecyclerView rvEquipment;

  public final LinearLayout treasurePriceLayout;

  public final RobotoBoldFontTextView treasurePriceTv;

  public final BLLinearLayout treasureProgressLayout;

  public final TextView tvPrice;

  public final TextView tvPriceOriginal;

  public final TextView tvTitle;

  public final RobotoBoldFontTextView tvViewingNum;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance. The
   * argument order must match the call in bind, because several parameters share a type and a swap
   * would still compile.
   */
  private WidgetGameVideoDetailRentAccountTitleBinding(View rootView,
      RobotoMediumFontTextView buyCountContentTv, ProgressBar buyCountPd, ImageView fireView,
      HeadIconStackView headIconStack1, HeadIconStackView headIconStack2,
      HeadIconStackView headIconStack3, BLFrameLayout llAccountEquipment, LinearLayout llGreyBar,
      BLLinearLayout llViewing, LinearLayout priceLayout, RecyclerView rvEquipment,
      LinearLayout treasurePriceLayout, RobotoBoldFontTextView treasurePriceTv,
      BLLinearLayout treasureProgressLayout, TextView tvPrice, TextView tvPriceOriginal,
      TextView tvTitle, RobotoBoldFontTextView tvViewingNum) {
    this.rootView = rootView;
    this.buyCountContentTv = buyCountContentTv;
    this.buyCountPd = buyCountPd;
    this.fireView = fireView;
    this.headIconStack1 = headIconStack1;
    this.headIconStack2 = headIconStack2;
    this.headIconStack3 = headIconStack3;
    this.llAccountEquipment = llAccountEquipment;
    this.llGreyBar = llGreyBar;
    this.llViewing = llViewing;
    this.priceLayout = priceLayout;
    this.rvEquipment = rvEquipment;
    this.treasurePriceLayout = treasurePriceLayout;
    this.treasurePriceTv = treasurePriceTv;
    this.treasureProgressLayout = treasureProgressLayout;
    this.tvPrice = tvPrice;
    this.tvPriceOriginal = tvPriceOriginal;
    this.tvTitle = tvTitle;
    this.tvViewingNum = tvViewingNum;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout is attached into it directly. A null parent throws
   * NullPointerException naming "parent" before anything is inflated.
   */
  public static WidgetGameVideoDetailRentAccountTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to a non-null parent, so the next line
    // binds parent rather than a separate inflated root.
    inflater.inflate(R.layout.widget_game_video_detail_rent_account_title, parent);
    return bind(parent);
  }

  /**
   * Works on any view whose descendants include all eighteen ids, whether it was filled by inflate
   * or built elsewhere.
   */
  public static WidgetGameVideoDetailRentAccountTitleBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Leaving this block early carries the failing id to the throw below. Only the return inside
    // it produces a binding.
    missingId: {
      id = R.id.buyCountContentTv;
      RobotoMediumFontTextView buyCountContentTv = ViewBindings.findChildViewById(rootView, id);
      if (buyCountContentTv == null) {
        break missingId;
      }

      id = R.id.buyCountPd;
      ProgressBar buyCountPd = ViewBindings.findChildViewById(rootView, id);
      if (buyCountPd == null) {
        break missingId;
      }

      id = R.id.fire_view;
      ImageView fireView = ViewBindings.findChildViewById(rootView, id);
      if (fireView == null) {
        break missingId;
      }

      // The three head icon stacks use distinct ids, and each is required, so a layout that drops
      // any one of them fails binding.
      id = R.id.headIconStack1;
      HeadIconStackView headIconStack1 = ViewBindings.findChildViewById(rootView, id);
      if (headIconStack1 == null) {
        break missingId;
      }

      id = R.id.headIconStack2;
      HeadIconStackView headIconStack2 = ViewBindings.findChildViewById(rootView, id);
      if (headIconStack2 == null) {
        break missingId;
      }

      id = R.id.headIconStack3;
      HeadIconStackView headIconStack3 = ViewBindings.findChildViewById(rootView, id);
      if (headIconStack3 == null) {
        break missingId;
      }

      id = R.id.ll_account_equipment;
      BLFrameLayout llAccountEquipment = ViewBindings.findChildViewById(rootView, id);
      if (llAccountEquipment == null) {
        break missingId;
      }

      id = R.id.llGreyBar;
      LinearLayout llGreyBar = ViewBindings.findChildViewById(rootView, id);
      if (llGreyBar == null) {
        break missingId;
      }

      id = R.id.ll_viewing;
      BLLinearLayout llViewing = ViewBindings.findChildViewById(rootView, id);
      if (llViewing == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.rv_equipment;
      RecyclerView rvEquipment = ViewBindings.findChildViewById(rootView, id);
      if (rvEquipment == null) {
        break missingId;
      }

      id = R.id.treasurePriceLayout;
      LinearLayout treasurePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (treasurePriceLayout == null) {
        break missingId;
      }

      id = R.id.treasurePriceTv;
      RobotoBoldFontTextView treasurePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (treasurePriceTv == null) {
        break missingId;
      }

      id = R.id.treasureProgressLayout;
      BLLinearLayout treasureProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (treasureProgressLayout == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewingNum;
      RobotoBoldFontTextView tvViewingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvViewingNum == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view, so none of the constructor arguments
      // is null.
      return new WidgetGameVideoDetailRentAccountTitleBinding(rootView, buyCountContentTv, buyCountPd, fireView, headIconStack1, headIconStack2, headIconStack3, llAccountEquipment, llGreyBar, llViewing, priceLayout, rvEquipment, treasurePriceLayout, treasurePriceTv, treasureProgressLayout, tvPrice, tvPriceOriginal, tvTitle, tvViewingNum);
    }
    // For example, if headIconStack2 is absent while headIconStack1 is present, id still holds
    // R.id.headIconStack2, and the message ends in ":id/headIconStack2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
