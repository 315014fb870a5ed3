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
import com.quamedex.moduleuser.R;

public final class UserLayoutRentOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final ImageView loginTypeIcon;

  @NonNull
  public final TextView firstGameZoneName;

  @NonNull
  public final TextView beginTime;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView hours;

  @NonNull
  public final TextView paidMoney;

  @NonNull
  public final TextView depositMoney;

  @NonNull
  public final TextView portfolioPriceMoney;

  @NonNull
  public final TextView couponMoney;

  @NonNull
  public final TextView paidMoneyOnRefund;

  @NonNull
  public final TextView refundRentMoney;

  @NonNull
  public final TextView depositMoneyComplaint;

  @NonNull
  public final TextView trusteeshipTitle;

  @NonNull
  public final TextView trusteeshipSettleLabel;

  @NonNull
  public final TextView trusteeshipSettleNum;

  @NonNull
  public final TextView trusteeshipEndTime;

  @NonNull
  public final TextView sellerIncomeLabel;

  @NonNull
  public final TextView sellerIncome;

  private UserLayoutRentOrderInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView orderNumber, @NonNull ImageView gameIcon, @NonNull TextView accountTitle, @NonNull TextView gameName, @NonNull ImageView loginTypeIcon, @NonNull TextView firstGameZoneName, @NonNull TextView beginTime, @NonNull TextView endTime, @NonNull TextView hours, @NonNull TextView paidMoney, @NonNull TextView depositMoney, @NonNull TextView portfolioPriceMoney, @NonNull TextView couponMoney, @NonNull TextView paidMoneyOnRefund, @NonNull TextView refundRentMoney, @NonNull TextView depositMoneyComplaint, @NonNull TextView trusteeshipTitle, @NonNull TextView trusteeshipSettleLabel, @NonNull TextView trusteeshipSettleNum, @NonNull TextView trusteeshipEndTime, @NonNull TextView sellerIncomeLabel, @NonNull TextView sellerIncome) {
    this.rootView = rootView;
    this.orderNumber = orderNumber;
    this.gameIcon = gameIcon;
    this.accountTitle = accountTitle;
    this.gameName = gameName;
    this.loginTypeIcon = loginTypeIcon;
    this.firstGameZoneName = firstGameZoneName;
    this.beginTime = beginTime;
    this.endTime = endTime;
    this.hours = hours;
    this.paidMoney = paidMoney;
    this.depositMoney = depositMoney;
    this.portfolioPriceMoney = portfolioPriceMoney;
    this.couponMoney = couponMoney;
    this.paidMoneyOnRefund = paidMoneyOnRefund;
    this.refundRentMoney = refundRentMoney;
    this.depositMoneyComplaint = depositMoneyComplaint;
    this.trusteeshipTitle = trusteeshipTitle;
    this.trusteeshipSettleLabel = trusteeshipSettleLabel;
    this.trusteeshipSettleNum = trusteeshipSettleNum;
    this.trusteeshipEndTime = trusteeshipEndTime;
    this.sellerIncomeLabel = sellerIncomeLabel;
    this.sellerIncome = sellerIncome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutRentOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutRentOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_layout_rent_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutRentOrderInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.gameIcon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.accountTitle;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.loginTypeIcon;
      ImageView loginTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeIcon == null) {
        break missingId;
      }

      id = R.id.firstGameZoneName;
      TextView firstGameZoneName = ViewBindings.findChildViewById(rootView, id);
      if (firstGameZoneName == null) {
        break missingId;
      }

      id = R.id.beginTime;
      TextView beginTime = ViewBindings.findChildViewById(rootView, id);
      if (beginTime == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.paidMoney;
      TextView paidMoney = ViewBindings.findChildViewById(rootView, id);
      if (paidMoney == null) {
        break missingId;
      }

      id = R.id.depositMoney;
      TextView depositMoney = ViewBindings.findChildViewById(rootView, id);
      if (depositMoney == null) {
        break missingId;
      }

      id = R.id.portfolioPriceMoney;
      TextView portfolioPriceMoney = ViewBindings.findChildViewById(rootView, id);
      if (portfolioPriceMoney == null) {
        break missingId;
      }

      id = R.id.couponMoney;
      TextView couponMoney = ViewBindings.findChildViewById(rootView, id);
      if (couponMoney == null) {
        break missingId;
      }

      id = R.id.paidMoneyOnRefund;
      TextView paidMoneyOnRefund = ViewBindings.findChildViewById(rootView, id);
      if (paidMoneyOnRefund == null) {
        break missingId;
      }

      id = R.id.refundRentMoney;
      TextView refundRentMoney = ViewBindings.findChildViewById(rootView, id);
      if (refundRentMoney == null) {
        break missingId;
      }

      id = R.id.depositMoneyComplaint;
      TextView depositMoneyComplaint = ViewBindings.findChildViewById(rootView, id);
      if (depositMoneyComplaint == null) {
        break missingId;
      }

      id = R.id.trusteeshipTitle;
      TextView trusteeshipTitle = ViewBindings.findChildViewById(rootView, id);
      if (trusteeshipTitle == null) {
        break missingId;
      }

      id = R.id.trusteeshipSettleLabel;
      TextView trusteeshipSettleLabel = ViewBindings.findChildViewById(rootView, id);
      if (trusteeshipSettleLabel == null) {
        break missingId;
      }

      id = R.id.trusteeshipSettleNum;
      TextView trusteeshipSettleNum = ViewBindings.findChildViewById(rootView, id);
      if (trusteeshipSettleNum == null) {
        break missingId;
      }

      id = R.id.trusteeshipEndTime;
      TextView trusteeshipEndTime = ViewBindings.findChildViewById(rootView, id);
      if (trusteeshipEndTime == null) {
        break missingId;
      }

      id = R.id.sellerIncomeLabel;
      TextView sellerIncomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sellerIncomeLabel == null) {
        break missingId;
      }

      id = R.id.sellerIncome;
      TextView sellerIncome = ViewBindings.findChildViewById(rootView, id);
      if (sellerIncome == null) {
        break missingId;
      }

      return new UserLayoutRentOrderInfoBinding((LinearLayout) rootView, orderNumber, gameIcon, accountTitle, gameName, loginTypeIcon, firstGameZoneName, beginTime, endTime, hours, paidMoney, depositMoney, portfolioPriceMoney, couponMoney, paidMoneyOnRefund, refundRentMoney, depositMoneyComplaint, trusteeshipTitle, trusteeshipSettleLabel, trusteeshipSettleNum, trusteeshipEndTime, sellerIncomeLabel, sellerIncome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
