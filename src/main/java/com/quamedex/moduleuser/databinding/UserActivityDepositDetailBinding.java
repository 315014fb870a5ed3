/*
 * Binds the user_activity_deposit_detail layout, rooted in a LinearLayout, to fifteen typed
 * descendants: four container layouts, a TitleBar, an ImageView and nine TextViews. Both inflate
 * methods inflate the layout without attaching it through LayoutInflater, optionally add it to the
 * parent, and then delegate to bind. bind resolves the ids in a fixed order and constructs the
 * holder only after every one is found. Otherwise it throws with the name of the first missing id.
 * Instances come only from bind, so callers can use any public field without a null check.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;

public final class UserActivityDepositDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.iv_state_logo, the same id UserActivityDepositSubmitBinding binds to its
   * stateLogo.
   */
  @NonNull
  public final ImageView stateLogo;

  /**
   * Bound to R.id.ll_deposit_time.
   */
  @NonNull
  public final LinearLayout depositTimeLayout;

  /**
   * Bound to R.id.ll_edit_bank_account and typed BLLinearLayout, so the layout must declare that
   * view as a BLLinearLayout or a subclass of it.
   */
  @NonNull
  public final BLLinearLayout editBankAccountLayout;

  /**
   * Bound to R.id.ll_edit_bank_account_notice.
   */
  @NonNull
  public final BLLinearLayout editBankAccountNoticeLayout;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Bound to R.id.tv_createtime.
   */
  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView depositIncomeBank;

  @NonNull
  public final TextView depositTime;

  @NonNull
  public final TextView payMoney;

  @NonNull
  public final TextView remark;

  /**
   * Bound to R.id.tv_service_chargemoney; the id spelling differs from the field name.
   */
  @NonNull
  public final TextView serviceChargeMoney;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView withdrawAmountSmall;

  @NonNull
  public final TextView withdrawMoney;

  /**
   * Stores the views that bind resolved; it runs only after every lookup has succeeded.
   */
  private UserActivityDepositDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView stateLogo, @NonNull LinearLayout depositTimeLayout,
      @NonNull BLLinearLayout editBankAccountLayout,
      @NonNull BLLinearLayout editBankAccountNoticeLayout, @NonNull LinearLayout remarkLayout,
      @NonNull TitleBar titleBar, @NonNull TextView createTime,
      @NonNull TextView depositIncomeBank, @NonNull TextView depositTime,
      @NonNull TextView payMoney, @NonNull TextView remark, @NonNull TextView serviceChargeMoney,
      @NonNull TextView status, @NonNull TextView withdrawAmountSmall,
      @NonNull TextView withdrawMoney) {
    this.rootView = rootView;
    this.stateLogo = stateLogo;
    this.depositTimeLayout = depositTimeLayout;
    this.editBankAccountLayout = editBankAccountLayout;
    this.editBankAccountNoticeLayout = editBankAccountNoticeLayout;
    this.remarkLayout = remarkLayout;
    this.titleBar = titleBar;
    this.createTime = createTime;
    this.depositIncomeBank = depositIncomeBank;
    this.depositTime = depositTime;
    this.payMoney = payMoney;
    this.remark = remark;
    this.serviceChargeMoney = serviceChargeMoney;
    this.status = status;
    this.withdrawAmountSmall = withdrawAmountSmall;
    this.withdrawMoney = withdrawMoney;
  }

  /**
   * Returns the LinearLayout that bind received and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root keeps no container-specific layout
   * params.
   */
  @NonNull
  public static UserActivityDepositDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityDepositDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so LayoutInflater returns the new root itself; the parent argument only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.user_activity_deposit_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityDepositDetailBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Lookups run in declaration order and stop at the first null, so id always names the view
    // that broke out. For example, if the two bank-account layouts are both absent, only
    // ll_edit_bank_account is reported.
    missingId: {
      id = R.id.iv_state_logo;
      ImageView stateLogo = ViewBindings.findChildViewById(rootView, id);
      if (stateLogo == null) {
        break missingId;
      }

      id = R.id.ll_deposit_time;
      LinearLayout depositTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositTimeLayout == null) {
        break missingId;
      }

      id = R.id.ll_edit_bank_account;
      // findChildViewById casts to the declared local type; if the view under this id has another
      // class, the assignment throws ClassCastException instead of breaking out.
      BLLinearLayout editBankAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (editBankAccountLayout == null) {
        break missingId;
      }

      id = R.id.ll_edit_bank_account_notice;
      BLLinearLayout editBankAccountNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (editBankAccountNoticeLayout == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_createtime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.tv_deposit_income_bank;
      TextView depositIncomeBank = ViewBindings.findChildViewById(rootView, id);
      if (depositIncomeBank == null) {
        break missingId;
      }

      id = R.id.tv_deposit_time;
      TextView depositTime = ViewBindings.findChildViewById(rootView, id);
      if (depositTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView payMoney = ViewBindings.findChildViewById(rootView, id);
      if (payMoney == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.tv_service_chargemoney;
      TextView serviceChargeMoney = ViewBindings.findChildViewById(rootView, id);
      if (serviceChargeMoney == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_amount_small;
      TextView withdrawAmountSmall = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmountSmall == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_money;
      TextView withdrawMoney = ViewBindings.findChildViewById(rootView, id);
      if (withdrawMoney == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; a root of another type throws
      // ClassCastException here, even though every child was found.
      return new UserActivityDepositDetailBinding((LinearLayout) rootView, stateLogo,
          depositTimeLayout, editBankAccountLayout, editBankAccountNoticeLayout, remarkLayout,
          titleBar, createTime, depositIncomeBank, depositTime, payMoney, remark,
          serviceChargeMoney, status, withdrawAmountSmall, withdrawMoney);
    }
    // The id is turned into its full resource name, so the message names the layout id rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
