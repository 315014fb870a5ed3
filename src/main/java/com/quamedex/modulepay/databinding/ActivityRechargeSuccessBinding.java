/*
 * Gives typed access to the views of the recharge success layout: inflate loads
 * R.layout.activity_recharge_success, bind looks up twelve child views by id, and the private
 * constructor stores them in final fields next to the RelativeLayout root. Both inflate overloads
 * end in bind, so a caller that already holds a view tree from this layout can call bind on it
 * directly. Lookup stops at the first id with no matching descendant and turns it into a
 * NullPointerException naming that resource. As a result, a layout edit that drops or renames one
 * of these ids fails at bind time rather than when a field is later read.
 */
package com.quamedex.modulepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulepay.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class ActivityRechargeSuccessBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it with its RelativeLayout type
   * rather than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLTextView btnGobackHomepage;

  @NonNull
  public final ImageView ivStateLogo;

  @NonNull
  public final BLConstraintLayout llOrderTime;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Each value view here has a matching Head view, and bind requires both, so removing only a
   * heading from the layout still makes binding fail.
   */
  @NonNull
  public final TextView tvAppotaSn;

  @NonNull
  public final TextView tvAppotaSnHead;

  @NonNull
  public final TextView tvHandlingFee;

  @NonNull
  public final TextView tvHandlingFeeHead;

  @NonNull
  public final TextView tvRechargeAmount;

  @NonNull
  public final TextView tvRechargeAmountHead;

  @NonNull
  public final TextView tvRechargeMoney;

  @NonNull
  public final TextView tvStateName;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null; the
   * fields are final, so a binding refers to one view tree for its whole life.
   */
  private ActivityRechargeSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView btnGobackHomepage, @NonNull ImageView ivStateLogo,
      @NonNull BLConstraintLayout llOrderTime, @NonNull TitleBar titleBar,
      @NonNull TextView tvAppotaSn, @NonNull TextView tvAppotaSnHead,
      @NonNull TextView tvHandlingFee, @NonNull TextView tvHandlingFeeHead,
      @NonNull TextView tvRechargeAmount, @NonNull TextView tvRechargeAmountHead,
      @NonNull TextView tvRechargeMoney, @NonNull TextView tvStateName) {
    this.rootView = rootView;
    this.btnGobackHomepage = btnGobackHomepage;
    this.ivStateLogo = ivStateLogo;
    this.llOrderTime = llOrderTime;
    this.titleBar = titleBar;
    this.tvAppotaSn = tvAppotaSn;
    this.tvAppotaSnHead = tvAppotaSnHead;
    this.tvHandlingFee = tvHandlingFee;
    this.tvHandlingFeeHead = tvHandlingFeeHead;
    this.tvRechargeAmount = tvRechargeAmount;
    this.tvRechargeAmountHead = tvRechargeAmountHead;
    this.tvRechargeMoney = tvRechargeMoney;
    this.tvStateName = tvStateName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout params from one
   * and is attached nowhere.
   */
  @NonNull
  public static ActivityRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the returned view is the layout's own root rather than the parent; the
    // parent is still passed so the root's layout params are built from it, and attaching, when
    // requested, is done by addView below.
    View root = inflater.inflate(R.layout.activity_recharge_success, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated from this layout; rootView must be a RelativeLayout, because the last
   * step casts it, and each required id must be found among its descendants.
   */
  @NonNull
  public static ActivityRechargeSuccessBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing required view.
    int id;
    // The block ends in a return, so control only reaches the code after it through a break, and
    // id then holds the missing view's id.
    missingId: {
      // The order of lookups decides which id is reported when several are missing; if both
      // btn_goback_homepage and tv_state_name are absent, only btn_goback_homepage appears in the
      // message.
      id = R.id.btn_goback_homepage;
      // The view's type comes from the variable, so a view that has this id but belongs to another
      // class fails with a ClassCastException at this assignment instead of taking the break.
      BLTextView btnGobackHomepage = ViewBindings.findChildViewById(rootView, id);
      if (btnGobackHomepage == null) {
        break missingId;
      }

      id = R.id.iv_state_logo;
      ImageView ivStateLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStateLogo == null) {
        break missingId;
      }

      id = R.id.ll_order_time;
      BLConstraintLayout llOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTime == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_appota_sn;
      TextView tvAppotaSn = ViewBindings.findChildViewById(rootView, id);
      if (tvAppotaSn == null) {
        break missingId;
      }

      id = R.id.tv_appota_sn_head;
      TextView tvAppotaSnHead = ViewBindings.findChildViewById(rootView, id);
      if (tvAppotaSnHead == null) {
        break missingId;
      }

      id = R.id.tv_handling_fee;
      TextView tvHandlingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvHandlingFee == null) {
        break missingId;
      }

      id = R.id.tv_handling_fee_head;
      TextView tvHandlingFeeHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHandlingFeeHead == null) {
        break missingId;
      }

      id = R.id.tv_recharge_amount;
      TextView tvRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAmount == null) {
        break missingId;
      }

      id = R.id.tv_recharge_amount_head;
      TextView tvRechargeAmountHead = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAmountHead == null) {
        break missingId;
      }

      id = R.id.tv_recharge_money;
      TextView tvRechargeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeMoney == null) {
        break missingId;
      }

      id = R.id.tv_state_name;
      TextView tvStateName = ViewBindings.findChildViewById(rootView, id);
      if (tvStateName == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all twelve lookups have succeeded.
      return new ActivityRechargeSuccessBinding((RelativeLayout) rootView, btnGobackHomepage,
          ivStateLogo, llOrderTime, titleBar, tvAppotaSn, tvAppotaSnHead, tvHandlingFee,
          tvHandlingFeeHead, tvRechargeAmount, tvRechargeAmountHead, tvRechargeMoney, tvStateName);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact id,
    // for example one ending in id/tv_state_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
