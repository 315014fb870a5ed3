package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.moduleuser.R;

public final class UserFragmentCenterTabBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final TextView userBalance;

  @NonNull
  public final LinearLayout entryList;

  @NonNull
  public final TextView entryVip;

  @NonNull
  public final TextView entryRecharge;

  @NonNull
  public final TextView entryMyAmount;

  @NonNull
  public final TextView entryCoupons;

  @NonNull
  public final TextView entryRentAccounts;

  @NonNull
  public final TextView entrySellAccounts;

  @NonNull
  public final TextView entryRentOrders;

  @NonNull
  public final TextView entrySellOrders;

  @NonNull
  public final TextView entryConsumer;

  @NonNull
  public final TextView entryRentIncome;

  @NonNull
  public final TextView entryWithdraw;

  @NonNull
  public final TextView entryWithdrawRecords;

  private UserFragmentCenterTabBinding(@NonNull ScrollView rootView, @NonNull TextView loginButton, @NonNull TextView userName, @NonNull TextView userPhone, @NonNull TextView userBalance, @NonNull LinearLayout entryList, @NonNull TextView entryVip, @NonNull TextView entryRecharge, @NonNull TextView entryMyAmount, @NonNull TextView entryCoupons, @NonNull TextView entryRentAccounts, @NonNull TextView entrySellAccounts, @NonNull TextView entryRentOrders, @NonNull TextView entrySellOrders, @NonNull TextView entryConsumer, @NonNull TextView entryRentIncome, @NonNull TextView entryWithdraw, @NonNull TextView entryWithdrawRecords) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.userName = userName;
    this.userPhone = userPhone;
    this.userBalance = userBalance;
    this.entryList = entryList;
    this.entryVip = entryVip;
    this.entryRecharge = entryRecharge;
    this.entryMyAmount = entryMyAmount;
    this.entryCoupons = entryCoupons;
    this.entryRentAccounts = entryRentAccounts;
    this.entrySellAccounts = entrySellAccounts;
    this.entryRentOrders = entryRentOrders;
    this.entrySellOrders = entrySellOrders;
    this.entryConsumer = entryConsumer;
    this.entryRentIncome = entryRentIncome;
    this.entryWithdraw = entryWithdraw;
    this.entryWithdrawRecords = entryWithdrawRecords;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentCenterTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentCenterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_fragment_center_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentCenterTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loginButton;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPhone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.userBalance;
      TextView userBalance = ViewBindings.findChildViewById(rootView, id);
      if (userBalance == null) {
        break missingId;
      }

      id = R.id.entryList;
      LinearLayout entryList = ViewBindings.findChildViewById(rootView, id);
      if (entryList == null) {
        break missingId;
      }

      id = R.id.entryVip;
      TextView entryVip = ViewBindings.findChildViewById(rootView, id);
      if (entryVip == null) {
        break missingId;
      }

      id = R.id.entryRecharge;
      TextView entryRecharge = ViewBindings.findChildViewById(rootView, id);
      if (entryRecharge == null) {
        break missingId;
      }

      id = R.id.entryMyAmount;
      TextView entryMyAmount = ViewBindings.findChildViewById(rootView, id);
      if (entryMyAmount == null) {
        break missingId;
      }

      id = R.id.entryCoupons;
      TextView entryCoupons = ViewBindings.findChildViewById(rootView, id);
      if (entryCoupons == null) {
        break missingId;
      }

      id = R.id.entryRentAccounts;
      TextView entryRentAccounts = ViewBindings.findChildViewById(rootView, id);
      if (entryRentAccounts == null) {
        break missingId;
      }

      id = R.id.entrySellAccounts;
      TextView entrySellAccounts = ViewBindings.findChildViewById(rootView, id);
      if (entrySellAccounts == null) {
        break missingId;
      }

      id = R.id.entryRentOrders;
      TextView entryRentOrders = ViewBindings.findChildViewById(rootView, id);
      if (entryRentOrders == null) {
        break missingId;
      }

      id = R.id.entrySellOrders;
      TextView entrySellOrders = ViewBindings.findChildViewById(rootView, id);
      if (entrySellOrders == null) {
        break missingId;
      }

      id = R.id.entryConsumer;
      TextView entryConsumer = ViewBindings.findChildViewById(rootView, id);
      if (entryConsumer == null) {
        break missingId;
      }

      id = R.id.entryRentIncome;
      TextView entryRentIncome = ViewBindings.findChildViewById(rootView, id);
      if (entryRentIncome == null) {
        break missingId;
      }

      id = R.id.entryWithdraw;
      TextView entryWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (entryWithdraw == null) {
        break missingId;
      }

      id = R.id.entryWithdrawRecords;
      TextView entryWithdrawRecords = ViewBindings.findChildViewById(rootView, id);
      if (entryWithdrawRecords == null) {
        break missingId;
      }

      return new UserFragmentCenterTabBinding((ScrollView) rootView, loginButton, userName, userPhone, userBalance, entryList, entryVip, entryRecharge, entryMyAmount, entryCoupons, entryRentAccounts, entrySellAccounts, entryRentOrders, entrySellOrders, entryConsumer, entryRentIncome, entryWithdraw, entryWithdrawRecords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
