package com.quamedex.modulemoney.databinding;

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
import com.quamedex.modulemoney.R;
import com.quamedex.modulemoney.widget.NumberAnimTextView;

public final class LayoutMakeMoneyWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textGoldCoinLabel;

  @NonNull
  public final NumberAnimTextView textGoldCoin;

  @NonNull
  public final ImageView imageGoldCoinExplain;

  @NonNull
  public final TextView textWalletLabel;

  @NonNull
  public final TextView textWalletValue;

  @NonNull
  public final TextView textWalletWithdraw;

  private LayoutMakeMoneyWalletBinding(@NonNull LinearLayout rootView, @NonNull TextView textGoldCoinLabel, @NonNull NumberAnimTextView textGoldCoin, @NonNull ImageView imageGoldCoinExplain, @NonNull TextView textWalletLabel, @NonNull TextView textWalletValue, @NonNull TextView textWalletWithdraw) {
    this.rootView = rootView;
    this.textGoldCoinLabel = textGoldCoinLabel;
    this.textGoldCoin = textGoldCoin;
    this.imageGoldCoinExplain = imageGoldCoinExplain;
    this.textWalletLabel = textWalletLabel;
    this.textWalletValue = textWalletValue;
    this.textWalletWithdraw = textWalletWithdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMakeMoneyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMakeMoneyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_make_money_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMakeMoneyWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textGoldCoinLabel;
      TextView textGoldCoinLabel = ViewBindings.findChildViewById(rootView, id);
      if (textGoldCoinLabel == null) {
        break missingId;
      }

      id = R.id.textGoldCoin;
      NumberAnimTextView textGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (textGoldCoin == null) {
        break missingId;
      }

      id = R.id.imageGoldCoinExplain;
      ImageView imageGoldCoinExplain = ViewBindings.findChildViewById(rootView, id);
      if (imageGoldCoinExplain == null) {
        break missingId;
      }

      id = R.id.textWalletLabel;
      TextView textWalletLabel = ViewBindings.findChildViewById(rootView, id);
      if (textWalletLabel == null) {
        break missingId;
      }

      id = R.id.textWalletValue;
      TextView textWalletValue = ViewBindings.findChildViewById(rootView, id);
      if (textWalletValue == null) {
        break missingId;
      }

      id = R.id.textWalletWithdraw;
      TextView textWalletWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (textWalletWithdraw == null) {
        break missingId;
      }

      return new LayoutMakeMoneyWalletBinding((LinearLayout) rootView, textGoldCoinLabel, textGoldCoin, imageGoldCoinExplain, textWalletLabel, textWalletValue, textWalletWithdraw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
