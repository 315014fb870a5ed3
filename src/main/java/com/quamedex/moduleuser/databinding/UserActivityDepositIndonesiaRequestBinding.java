/*
 * Binds the user_activity_deposit_indonesia_request layout, whose root is a LinearLayout, to
 * eleven typed descendants: an EditText, three container layouts, a TitleBar, a BLTextView and
 * five TextViews. It resolves the same ids as UserActivityDepositRequestBinding, minus
 * tv_currency_sybmol_front, and types usableBalance as a plain TextView. Both inflate methods
 * inflate without attaching, optionally add the root to the parent, and then call bind. bind
 * checks each id in turn and builds the holder only when none is missing.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class UserActivityDepositIndonesiaRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.inputDepositAmount.
   */
  @NonNull
  public final EditText depositAmountInput;

  /**
   * Bound to R.id.ll_deposit_bank_info; depositRulesLayout and initDepositLayout map to
   * ll_deposit_rules and ll_init_deposit.
   */
  @NonNull
  public final LinearLayout depositBankInfoLayout;

  @NonNull
  public final LinearLayout depositRulesLayout;

  @NonNull
  public final BLLinearLayout initDepositLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView bankName;

  /**
   * Bound to R.id.tv_currency_sybmol; the id's spelling is what the layout must contain.
   */
  @NonNull
  public final TextView currencySymbol;

  /**
   * Bound to R.id.tv_deposit and typed BLTextView, so the layout must declare that view with that
   * class or a subclass of it.
   */
  @NonNull
  public final BLTextView depositButton;

  @NonNull
  public final TextView depositBank;

  @NonNull
  public final TextView rechargeMoney;

  @NonNull
  public final TextView usableBalance;

  /**
   * Reached only from bind, after each view has been found.
   */
  private UserActivityDepositIndonesiaRequestBinding(@NonNull LinearLayout rootView,
      @NonNull EditText depositAmountInput, @NonNull LinearLayout depositBankInfoLayout,
      @NonNull LinearLayout depositRulesLayout, @NonNull BLLinearLayout initDepositLayout,
      @NonNull TitleBar titleBar, @NonNull TextView bankName, @NonNull TextView currencySymbol,
      @NonNull BLTextView depositButton, @NonNull TextView depositBank,
      @NonNull TextView rechargeMoney, @NonNull TextView usableBalance) {
    this.rootView = rootView;
    this.depositAmountInput = depositAmountInput;
    this.depositBankInfoLayout = depositBankInfoLayout;
    this.depositRulesLayout = depositRulesLayout;
    this.initDepositLayout = initDepositLayout;
    this.titleBar = titleBar;
    this.bankName = bankName;
    this.currencySymbol = currencySymbol;
    this.depositButton = depositButton;
    this.depositBank = depositBank;
    this.rechargeMoney = rechargeMoney;
    this.usableBalance = usableBalance;
  }

  /**
   * Returns the root that bind cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given container-specific
   * layout params.
   */
  @NonNull
  public static UserActivityDepositIndonesiaRequestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityDepositIndonesiaRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater so the inflated root, not the parent, is returned and
    // handed to bind.
    View root = inflater.inflate(R.layout.user_activity_deposit_indonesia_request, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityDepositIndonesiaRequestBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Ids are checked in this order and the first null stops the search. id keeps the failing
    // value, so with both inputDepositAmount and tv_deposit missing, only inputDepositAmount is
    // reported.
    missingId: {
      id = R.id.inputDepositAmount;
      EditText depositAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (depositAmountInput == null) {
        break missingId;
      }

      id = R.id.ll_deposit_bank_info;
      LinearLayout depositBankInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositBankInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_deposit_rules;
      LinearLayout depositRulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositRulesLayout == null) {
        break missingId;
      }

      id = R.id.ll_init_deposit;
      BLLinearLayout initDepositLayout = ViewBindings.findChildViewById(rootView, id);
      if (initDepositLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.tv_currency_sybmol;
      TextView currencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      // The found view is cast to BLTextView on assignment; a view of another class under
      // tv_deposit throws ClassCastException rather than reaching the missing-id path.
      BLTextView depositButton = ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.tv_deposit_bank;
      TextView depositBank = ViewBindings.findChildViewById(rootView, id);
      if (depositBank == null) {
        break missingId;
      }

      id = R.id.tv_recharge_money;
      TextView rechargeMoney = ViewBindings.findChildViewById(rootView, id);
      if (rechargeMoney == null) {
        break missingId;
      }

      id = R.id.tv_usable_balance;
      TextView usableBalance = ViewBindings.findChildViewById(rootView, id);
      if (usableBalance == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this check comes after all
      // child lookups.
      return new UserActivityDepositIndonesiaRequestBinding((LinearLayout) rootView,
          depositAmountInput, depositBankInfoLayout, depositRulesLayout, initDepositLayout,
          titleBar, bankName, currencySymbol, depositButton, depositBank, rechargeMoney,
          usableBalance);
    }
    // Converts the failing id into its qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
