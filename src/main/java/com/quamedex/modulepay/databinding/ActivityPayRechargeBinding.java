/*
 * Turns the activity_pay_recharge layout into a binding whose public final fields give typed
 * access to the recharge screen's inputs, lists and included sections. inflate builds the view
 * tree, using the optional parent's layout params, and passes it to bind. bind walks the required
 * ids in a fixed sequence and binds each included layout as soon as its view is found. It builds
 * the binding only after the last lookup succeeds, and nothing changes after construction.
 */
package com.quamedex.modulepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.FitSystemWindowLinearLayout;
import com.quamedex.libcommon.widget.NoNetworkView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulepay.R;
import com.noober.background.view.BLLinearLayout;

/**
 * Binds 24 required children of activity_pay_recharge. Three of them are included layouts with
 * their own bindings. The root must be a FitSystemWindowLinearLayout, or bind fails on the cast.
 */
public final class ActivityPayRechargeBinding implements ViewBinding {
  @NonNull
  private final FitSystemWindowLinearLayout rootView;

  @NonNull
  public final LinearLayout childView;

  @NonNull
  public final EditText etAppotaCode;

  @NonNull
  public final EditText etAppotaSerial;

  @NonNull
  public final EditText etMoneyToRecharge;

  @NonNull
  public final LinearLayout inputArea;

  /**
   * Typed only as View, so the layout may use any view class for this id; callers get no subclass
   * methods without a cast.
   */
  @NonNull
  public final View inputAreaPlaceholderN;

  /**
   * layoutAppotaCardBtn and layoutRechargeBtn share the PayItemRechargeBtnBinding type; they are
   * separate includes of the same layout, told apart only by their ids.
   */
  @NonNull
  public final PayItemRechargeBtnBinding layoutAppotaCardBtn;

  /**
   * An included section bound through its own PayItemPhonecardRootBinding, so its inner views are
   * reached through this field, not directly from the root.
   */
  @NonNull
  public final PayItemPhonecardRootBinding layoutPhoneCard;

  @NonNull
  public final PayItemRechargeBtnBinding layoutRechargeBtn;

  @NonNull
  public final LinearLayout llAppotaContainer;

  @NonNull
  public final BLLinearLayout llPyooContainer;

  @NonNull
  public final NoNetworkView noNetworkViewPay;

  @NonNull
  public final LinearLayout rechargeAmountContainer;

  /**
   * Like inputAreaPlaceholderN, exposed only as View.
   */
  @NonNull
  public final View rechargeAmountContainerPlaceholder;

  @NonNull
  public final BLLinearLayout rechargeWayContainer;

  /**
   * This class sets no adapter or layout manager on either RecyclerView field; the code using the
   * binding must configure both.
   */
  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final RecyclerView rvRechargeWays;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCurrencySymbol;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvOtherAmount;

  @NonNull
  public final TextView tvText;

  /**
   * Also exposed only as View, whatever class the layout declares for this id.
   */
  @NonNull
  public final View viewPlaceHolder;

  /**
   * Private, so instances come only from bind; the argument order must match the call in bind,
   * where several neighbours share a type (four TextView parameters sit in a row), so a swap would
   * compile yet misassign views.
   */
  private ActivityPayRechargeBinding(@NonNull FitSystemWindowLinearLayout rootView,
      @NonNull LinearLayout childView, @NonNull EditText etAppotaCode,
      @NonNull EditText etAppotaSerial, @NonNull EditText etMoneyToRecharge,
      @NonNull LinearLayout inputArea, @NonNull View inputAreaPlaceholderN,
      @NonNull PayItemRechargeBtnBinding layoutAppotaCardBtn,
      @NonNull PayItemPhonecardRootBinding layoutPhoneCard,
      @NonNull PayItemRechargeBtnBinding layoutRechargeBtn, @NonNull LinearLayout llAppotaContainer,
      @NonNull BLLinearLayout llPyooContainer, @NonNull NoNetworkView noNetworkViewPay,
      @NonNull LinearLayout rechargeAmountContainer, @NonNull View rechargeAmountContainerPlaceholder,
      @NonNull BLLinearLayout rechargeWayContainer,
      @NonNull RecyclerView rvRecharge, @NonNull RecyclerView rvRechargeWays,
      @NonNull NestedScrollView scrollView, @NonNull TitleBar titleBar,
      @NonNull TextView tvCurrencySymbol, @NonNull TextView tvHide, @NonNull TextView tvOtherAmount,
      @NonNull TextView tvText, @NonNull View viewPlaceHolder) {
    this.rootView = rootView;
    this.childView = childView;
    this.etAppotaCode = etAppotaCode;
    this.etAppotaSerial = etAppotaSerial;
    this.etMoneyToRecharge = etMoneyToRecharge;
    this.inputArea = inputArea;
    this.inputAreaPlaceholderN = inputAreaPlaceholderN;
    this.layoutAppotaCardBtn = layoutAppotaCardBtn;
    this.layoutPhoneCard = layoutPhoneCard;
    this.layoutRechargeBtn = layoutRechargeBtn;
    this.llAppotaContainer = llAppotaContainer;
    this.llPyooContainer = llPyooContainer;
    this.noNetworkViewPay = noNetworkViewPay;
    this.rechargeAmountContainer = rechargeAmountContainer;
    this.rechargeAmountContainerPlaceholder = rechargeAmountContainerPlaceholder;
    this.rechargeWayContainer = rechargeWayContainer;
    this.rvRecharge = rvRecharge;
    this.rvRechargeWays = rvRechargeWays;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvCurrencySymbol = tvCurrencySymbol;
    this.tvHide = tvHide;
    this.tvOtherAmount = tvOtherAmount;
    this.tvText = tvText;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  /**
   * Narrows the View that ViewBinding declares to the concrete root type, so callers get
   * FitSystemWindowLinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public FitSystemWindowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's own layout_ attributes, so whoever adds the
    // returned root later must supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this method controls the attach; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_pay_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayRechargeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before every lookup, so a break always leaves it pointing at the child
      // that was not found.
      id = R.id.childView;
      LinearLayout childView = ViewBindings.findChildViewById(rootView, id);
      if (childView == null) {
        break missingId;
      }

      id = R.id.et_appota_code;
      EditText etAppotaCode = ViewBindings.findChildViewById(rootView, id);
      if (etAppotaCode == null) {
        break missingId;
      }

      id = R.id.et_appota_serial;
      EditText etAppotaSerial = ViewBindings.findChildViewById(rootView, id);
      if (etAppotaSerial == null) {
        break missingId;
      }

      id = R.id.et_money_to_recharge;
      EditText etMoneyToRecharge = ViewBindings.findChildViewById(rootView, id);
      if (etMoneyToRecharge == null) {
        break missingId;
      }

      id = R.id.input_area;
      LinearLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.id.input_area_placeholder_n;
      View inputAreaPlaceholderN = ViewBindings.findChildViewById(rootView, id);
      if (inputAreaPlaceholderN == null) {
        break missingId;
      }

      id = R.id.layoutAppotaCardBtn;
      // Included layouts are fetched as plain View; the typed checks on their inner children
      // happen in the nested bind call.
      View layoutAppotaCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppotaCardBtn == null) {
        break missingId;
      }
      // The include is bound before the next id is looked up, so an exception from the nested bind
      // propagates before any later id here is checked.
      PayItemRechargeBtnBinding binding_layoutAppotaCardBtn = PayItemRechargeBtnBinding.bind(layoutAppotaCardBtn);

      id = R.id.layoutPhoneCard;
      View layoutPhoneCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneCard == null) {
        break missingId;
      }
      PayItemPhonecardRootBinding binding_layoutPhoneCard = PayItemPhonecardRootBinding.bind(layoutPhoneCard);

      id = R.id.layoutRechargeBtn;
      View layoutRechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutRechargeBtn == null) {
        break missingId;
      }
      PayItemRechargeBtnBinding binding_layoutRechargeBtn = PayItemRechargeBtnBinding.bind(layoutRechargeBtn);

      id = R.id.ll_appota_container;
      LinearLayout llAppotaContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAppotaContainer == null) {
        break missingId;
      }

      id = R.id.ll_pyoo_container;
      BLLinearLayout llPyooContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPyooContainer == null) {
        break missingId;
      }

      id = R.id.noNetworkView_pay;
      NoNetworkView noNetworkViewPay = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkViewPay == null) {
        break missingId;
      }

      id = R.id.recharge_amount_container;
      LinearLayout rechargeAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAmountContainer == null) {
        break missingId;
      }

      id = R.id.recharge_amount_container_placeholder;
      View rechargeAmountContainerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAmountContainerPlaceholder == null) {
        break missingId;
      }

      id = R.id.recharge_way_container;
      BLLinearLayout rechargeWayContainer = ViewBindings.findChildViewById(rootView, id);
      if (rechargeWayContainer == null) {
        break missingId;
      }

      id = R.id.rv_recharge;
      RecyclerView rvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rvRecharge == null) {
        break missingId;
      }

      id = R.id.rv_recharge_ways;
      RecyclerView rvRechargeWays = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargeWays == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_currency_symbol;
      TextView tvCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_other_amount;
      TextView tvOtherAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAmount == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.viewPlaceHolder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; the root cast happens last, so a layout missing
      // a child reports that id first, and only a complete layout with the wrong root type throws
      // ClassCastException.
      return new ActivityPayRechargeBinding((FitSystemWindowLinearLayout) rootView, childView,
          etAppotaCode, etAppotaSerial, etMoneyToRecharge, inputArea, inputAreaPlaceholderN,
          binding_layoutAppotaCardBtn, binding_layoutPhoneCard, binding_layoutRechargeBtn,
          llAppotaContainer, llPyooContainer, noNetworkViewPay, rechargeAmountContainer,
          rechargeAmountContainerPlaceholder, rechargeWayContainer, rvRecharge,
          rvRechargeWays, scrollView, titleBar, tvCurrencySymbol, tvHide, tvOtherAmount, tvText,
          viewPlaceHolder);
    }
    // Reached only by a break; for example, if rv_recharge_ways is absent but the sixteen earlier
    // lookups succeeded, id equals R.id.rv_recharge_ways and the message carries that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
