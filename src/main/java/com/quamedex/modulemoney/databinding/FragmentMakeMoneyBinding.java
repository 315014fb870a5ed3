package com.quamedex.modulemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quamedex.modulemoney.R;

public final class FragmentMakeMoneyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LayoutMakeMoneyWalletBinding layoutWallet;

  @NonNull
  public final LinearLayout layoutGuide;

  @NonNull
  public final TextView textGuidingAmount;

  @NonNull
  public final TextView textLoginGetMoney;

  @NonNull
  public final TextView textWithdraw;

  @NonNull
  public final LinearLayout layoutNewPersonWithdraw;

  @NonNull
  public final TextView textNewPersonWithdraw;

  @NonNull
  public final LayoutMakeMoneyInviteProgressBinding layoutInviteProgress;

  @NonNull
  public final TextView textMustGet;

  @NonNull
  public final RecyclerView recyclerNewPersonAmount;

  @NonNull
  public final TextView textMainTitle;

  @NonNull
  public final TextView textMainDec;

  @NonNull
  public final RecyclerView recyclerTaskList;

  private FragmentMakeMoneyBinding(@NonNull NestedScrollView rootView, @NonNull LayoutMakeMoneyWalletBinding layoutWallet, @NonNull LinearLayout layoutGuide, @NonNull TextView textGuidingAmount, @NonNull TextView textLoginGetMoney, @NonNull TextView textWithdraw, @NonNull LinearLayout layoutNewPersonWithdraw, @NonNull TextView textNewPersonWithdraw, @NonNull LayoutMakeMoneyInviteProgressBinding layoutInviteProgress, @NonNull TextView textMustGet, @NonNull RecyclerView recyclerNewPersonAmount, @NonNull TextView textMainTitle, @NonNull TextView textMainDec, @NonNull RecyclerView recyclerTaskList) {
    this.rootView = rootView;
    this.layoutWallet = layoutWallet;
    this.layoutGuide = layoutGuide;
    this.textGuidingAmount = textGuidingAmount;
    this.textLoginGetMoney = textLoginGetMoney;
    this.textWithdraw = textWithdraw;
    this.layoutNewPersonWithdraw = layoutNewPersonWithdraw;
    this.textNewPersonWithdraw = textNewPersonWithdraw;
    this.layoutInviteProgress = layoutInviteProgress;
    this.textMustGet = textMustGet;
    this.recyclerNewPersonAmount = recyclerNewPersonAmount;
    this.textMainTitle = textMainTitle;
    this.textMainDec = textMainDec;
    this.recyclerTaskList = recyclerTaskList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_make_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeMoneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutWallet;
      View layoutWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutWallet == null) {
        break missingId;
      }
      LayoutMakeMoneyWalletBinding binding_layoutWallet = LayoutMakeMoneyWalletBinding.bind(layoutWallet);

      id = R.id.layoutGuide;
      LinearLayout layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = R.id.textGuidingAmount;
      TextView textGuidingAmount = ViewBindings.findChildViewById(rootView, id);
      if (textGuidingAmount == null) {
        break missingId;
      }

      id = R.id.textLoginGetMoney;
      TextView textLoginGetMoney = ViewBindings.findChildViewById(rootView, id);
      if (textLoginGetMoney == null) {
        break missingId;
      }

      id = R.id.textWithdraw;
      TextView textWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (textWithdraw == null) {
        break missingId;
      }

      id = R.id.layoutNewPersonWithdraw;
      LinearLayout layoutNewPersonWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewPersonWithdraw == null) {
        break missingId;
      }

      id = R.id.textNewPersonWithdraw;
      TextView textNewPersonWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (textNewPersonWithdraw == null) {
        break missingId;
      }

      id = R.id.layoutInviteProgress;
      View layoutInviteProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteProgress == null) {
        break missingId;
      }
      LayoutMakeMoneyInviteProgressBinding binding_layoutInviteProgress = LayoutMakeMoneyInviteProgressBinding.bind(layoutInviteProgress);

      id = R.id.textMustGet;
      TextView textMustGet = ViewBindings.findChildViewById(rootView, id);
      if (textMustGet == null) {
        break missingId;
      }

      id = R.id.recyclerNewPersonAmount;
      RecyclerView recyclerNewPersonAmount = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNewPersonAmount == null) {
        break missingId;
      }

      id = R.id.textMainTitle;
      TextView textMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMainTitle == null) {
        break missingId;
      }

      id = R.id.textMainDec;
      TextView textMainDec = ViewBindings.findChildViewById(rootView, id);
      if (textMainDec == null) {
        break missingId;
      }

      id = R.id.recyclerTaskList;
      RecyclerView recyclerTaskList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTaskList == null) {
        break missingId;
      }

      return new FragmentMakeMoneyBinding((NestedScrollView) rootView, binding_layoutWallet, layoutGuide, textGuidingAmount, textLoginGetMoney, textWithdraw, layoutNewPersonWithdraw, textNewPersonWithdraw, binding_layoutInviteProgress, textMustGet, recyclerNewPersonAmount, textMainTitle, textMainDec, recyclerTaskList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
