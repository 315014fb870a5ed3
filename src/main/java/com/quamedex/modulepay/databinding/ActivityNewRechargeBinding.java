/*
 * Binds the activity_new_recharge layout, rooted in a FitSystemWindowLinearLayout, to typed fields
 * for ten required children, three of them included layouts wrapped in their own binding classes.
 * The inflate overloads build the tree and delegate to bind. bind checks the children in a fixed
 * sequence and binds each include as soon as its view is found. It constructs the binding only
 * when all ten are present. The same PayItemFunctionBinding type serves both layoutChargeAmount
 * and layoutSelectOperator, and the two are told apart only by their include ids.
 */
package com.quamedex.modulepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.FitSystemWindowLinearLayout;
import com.quamedex.libcommon.widget.NoNetworkView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulepay.R;
import com.noober.background.view.BLTextView;

public final class ActivityNewRechargeBinding implements ViewBinding {
  @NonNull
  private final FitSystemWindowLinearLayout rootView;

  @NonNull
  public final LinearLayout childView;

  /**
   * Holds the binding of an included layout rather than a plain view, so that include's inner
   * children are reached through this field.
   */
  @NonNull
  public final PayItemFunctionBinding layoutChargeAmount;

  @NonNull
  public final PayPhoneCardItemBinding layoutPhoneCardAmount;

  @NonNull
  public final PayItemFunctionBinding layoutSelectOperator;

  @NonNull
  public final NoNetworkView networkState;

  @NonNull
  public final CardView rechargeBtnRoot;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final BLTextView tvRecharge;

  private ActivityNewRechargeBinding(@NonNull FitSystemWindowLinearLayout rootView,
      @NonNull LinearLayout childView, @NonNull PayItemFunctionBinding layoutChargeAmount,
      @NonNull PayPhoneCardItemBinding layoutPhoneCardAmount,
      @NonNull PayItemFunctionBinding layoutSelectOperator, @NonNull NoNetworkView networkState,
      @NonNull CardView rechargeBtnRoot, @NonNull NestedScrollView scrollView,
      @NonNull TitleBar titleBar, @NonNull TextView tvRate, @NonNull BLTextView tvRecharge) {
    this.rootView = rootView;
    this.childView = childView;
    this.layoutChargeAmount = layoutChargeAmount;
    this.layoutPhoneCardAmount = layoutPhoneCardAmount;
    this.layoutSelectOperator = layoutSelectOperator;
    this.networkState = networkState;
    this.rechargeBtnRoot = rechargeBtnRoot;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvRate = tvRate;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public FitSystemWindowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; the addView below does
    // the attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRechargeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.childView;
      LinearLayout childView = ViewBindings.findChildViewById(rootView, id);
      if (childView == null) {
        break missingId;
      }

      id = R.id.layoutChargeAmount;
      // Included layouts are fetched as plain View because the typed checks on their inner
      // children happen in the nested bind call.
      View layoutChargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutChargeAmount == null) {
        break missingId;
      }
      // The nested bind runs before the remaining siblings are looked up, so an exception thrown
      // from it surfaces ahead of any later missing id in this layout.
      PayItemFunctionBinding binding_layoutChargeAmount = PayItemFunctionBinding.bind(layoutChargeAmount);

      id = R.id.layoutPhoneCardAmount;
      View layoutPhoneCardAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneCardAmount == null) {
        break missingId;
      }
      PayPhoneCardItemBinding binding_layoutPhoneCardAmount = PayPhoneCardItemBinding.bind(layoutPhoneCardAmount);

      id = R.id.layoutSelectOperator;
      View layoutSelectOperator = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectOperator == null) {
        break missingId;
      }
      // A second include bound with the same type as layoutChargeAmount; only the include id
      // checked above decides which field receives which section.
      PayItemFunctionBinding binding_layoutSelectOperator = PayItemFunctionBinding.bind(layoutSelectOperator);

      id = R.id.network_state;
      NoNetworkView networkState = ViewBindings.findChildViewById(rootView, id);
      if (networkState == null) {
        break missingId;
      }

      id = R.id.rechargeBtnRoot;
      CardView rechargeBtnRoot = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBtnRoot == null) {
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

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      BLTextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root cast comes last, so a wrong
      // root type is reported only for an otherwise complete layout.
      return new ActivityNewRechargeBinding((FitSystemWindowLinearLayout) rootView, childView,
          binding_layoutChargeAmount, binding_layoutPhoneCardAmount, binding_layoutSelectOperator,
          networkState, rechargeBtnRoot, scrollView, titleBar, tvRate, tvRecharge);
    }
    // id still holds the id that failed; for example, if network_state is absent after the three
    // includes were bound, the message carries the full resource name of network_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
