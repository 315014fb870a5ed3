/*
 * Binds the user_activity_deposit_request layout, rooted in a LinearLayout, to twelve typed
 * descendants. They include an EditText for the amount, three container layouts, a TitleBar, a
 * BLTextView and two Roboto font text views. It shares every id with
 * UserActivityDepositIndonesiaRequestBinding and adds tv_currency_sybmol_front. It also types
 * usableBalance as RobotoRegularFontTextView. Inflation always goes through bind, which resolves
 * the ids in a fixed order. bind returns a fully populated holder or throws on the first id it
 * cannot find.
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

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class UserActivityDepositRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.inputDepositAmount.
   */
  @NonNull
  public final EditText depositAmountInput;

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
   * Bound to R.id.tv_currency_sybmol; keep the id spelling as is when editing the layout.
   */
  @NonNull
  public final TextView currencySymbol;

  /**
   * Bound to R.id.tv_currency_sybmol_front. The layout must give this view the
   * RobotoBoldFontTextView class or a subclass, or the lookup's cast fails.
   */
  @NonNull
  public final RobotoBoldFontTextView currencySymbolFront;

  /**
   * Bound to R.id.tv_deposit.
   */
  @NonNull
  public final BLTextView depositButton;

  @NonNull
  public final TextView depositBank;

  @NonNull
  public final TextView rechargeMoney;

  /**
   * Bound to R.id.tv_usable_balance, typed RobotoRegularFontTextView, so a plain TextView under
   * that id fails the cast in bind.
   */
  @NonNull
  public final RobotoRegularFontTextView usableBalance;

  /**
   * Receives views already resolved and null-checked by bind; it only stores them.
   */
  private UserActivityDepositRequestBinding(@NonNull LinearLayout rootView,
      @NonNull EditText depositAmountInput, @NonNull LinearLayout depositBankInfoLayout,
      @NonNull LinearLayout depositRulesLayout, @NonNull BLLinearLayout initDepositLayout,
      @NonNull TitleBar titleBar, @NonNull TextView bankName, @NonNull TextView currencySymbol,
      @NonNull RobotoBoldFontTextView currencySymbolFront, @NonNull BLTextView depositButton,
      @NonNull TextView depositBank, @NonNull TextView rechargeMoney,
      @NonNull RobotoRegularFontTextView usableBalance) {
    this.rootView = rootView;
    this.depositAmountInput = depositAmountInput;
    this.depositBankInfoLayout = depositBankInfoLayout;
    this.depositRulesLayout = depositRulesLayout;
    this.initDepositLayout = initDepositLayout;
    this.titleBar = titleBar;
    this.bankName = bankName;
    this.currencySymbol = currencySymbol;
    this.currencySymbolFront = currencySymbolFront;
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
   * Supplies no parent and no attachment, so the root's XML layout params are not built for any
   * container.
   */
  @NonNull
  public static UserActivityDepositRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityDepositRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so LayoutInflater returns the new root itself; attaching, if requested, happens
    // below.
    View root = inflater.inflate(R.layout.user_activity_deposit_request, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityDepositRequestBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the failing view. Because
    // tv_currency_sybmol is checked just before tv_currency_sybmol_front, only the first is
    // reported when both are missing.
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

      id = R.id.tv_currency_sybmol_front;
      RobotoBoldFontTextView currencySymbolFront = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbolFront == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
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
      RobotoRegularFontTextView usableBalance = ViewBindings.findChildViewById(rootView, id);
      if (usableBalance == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root class throws ClassCastException here after
      // all children resolved.
      return new UserActivityDepositRequestBinding((LinearLayout) rootView, depositAmountInput,
          depositBankInfoLayout, depositRulesLayout, initDepositLayout, titleBar, bankName,
          currencySymbol, currencySymbolFront, depositButton, depositBank, rechargeMoney,
          usableBalance);
    }
    // Uses the full resource name of the failing id, so the message identifies the layout id by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
