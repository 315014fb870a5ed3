/*
 * Binds the dialog_phone_card_recharge_confirm layout: two BLTextViews, an ImageView, two
 * ConstraintLayouts and four RobotoRegularFontTextViews under a FrameLayout root. inflate turns
 * the layout into views and passes the root to bind. bind looks up all nine ids one after another
 * and hands them to the private constructor, or stops at the first missing one and throws a
 * NullPointerException naming it. The fields are final, so one binding refers to one inflated view
 * tree for its whole life.
 */
package com.quamedex.modulepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.modulepay.R;
import com.noober.background.view.BLTextView;

public final class DialogPhoneCardRechargeConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView btnCancel;

  @NonNull
  public final BLTextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same id name as DialogPhoneCardRechargeBinding.selectAmount but typed ConstraintLayout, so
   * this layout must declare that id on a ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout selectAmount;

  @NonNull
  public final ConstraintLayout selectOperator;

  @NonNull
  public final RobotoRegularFontTextView tvCardAmount;

  @NonNull
  public final RobotoRegularFontTextView tvCardNumber;

  @NonNull
  public final RobotoRegularFontTextView tvCardSecret;

  @NonNull
  public final RobotoRegularFontTextView tvOperatorName;

  /**
   * Private; instances come only from bind, once all nine views have been found.
   */
  private DialogPhoneCardRechargeConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView btnCancel, @NonNull BLTextView btnConfirm, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout selectAmount, @NonNull ConstraintLayout selectOperator,
      @NonNull RobotoRegularFontTextView tvCardAmount,
      @NonNull RobotoRegularFontTextView tvCardNumber,
      @NonNull RobotoRegularFontTextView tvCardSecret,
      @NonNull RobotoRegularFontTextView tvOperatorName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.selectAmount = selectAmount;
    this.selectOperator = selectOperator;
    this.tvCardAmount = tvCardAmount;
    this.tvCardNumber = tvCardNumber;
    this.tvCardSecret = tvCardSecret;
    this.tvOperatorName = tvOperatorName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, the root is added as parent's last child through addView, keeping
   * the layout params that inflate built from parent.
   */
  @NonNull
  public static DialogPhoneCardRechargeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_phone_card_recharge_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneCardRechargeConfirmBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing required view.
    int id;
    // A missing btnConfirm is reported even if later ids such as tvOperatorName are also missing,
    // because the block exits at the first failed check.
    missingId: {
      id = R.id.btnCancel;
      BLTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      BLTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.selectAmount;
      ConstraintLayout selectAmount = ViewBindings.findChildViewById(rootView, id);
      if (selectAmount == null) {
        break missingId;
      }

      id = R.id.selectOperator;
      ConstraintLayout selectOperator = ViewBindings.findChildViewById(rootView, id);
      if (selectOperator == null) {
        break missingId;
      }

      id = R.id.tvCardAmount;
      RobotoRegularFontTextView tvCardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAmount == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      RobotoRegularFontTextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvCardSecret;
      RobotoRegularFontTextView tvCardSecret = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSecret == null) {
        break missingId;
      }

      id = R.id.tvOperatorName;
      RobotoRegularFontTextView tvOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatorName == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root of the wrong class is reported only when
      // all nine ids are present.
      return new DialogPhoneCardRechargeConfirmBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          ivClose, selectAmount, selectOperator, tvCardAmount, tvCardNumber, tvCardSecret,
          tvOperatorName);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
