/*
 * Binds the dialog_phone_card_recharge layout and exposes twelve of its views as final fields next
 * to the FrameLayout root. inflate inflates the layout without attaching it, adds it to the parent
 * if asked, then passes it to bind. bind resolves each id in declaration order with
 * ViewBindings.findChildViewById and leaves its labeled block at the first miss, turning that id
 * into a NullPointerException with its resource name. Five fields are RobotoRegularFontTextView
 * and two are RelativeLayout, so the layout must declare views of those classes under these ids.
 */
package com.quamedex.modulepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.modulepay.R;
import com.noober.background.view.BLTextView;

public final class DialogPhoneCardRechargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView btnRecharge;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EditText phoneCardNumber;

  @NonNull
  public final EditText phoneCardSecret;

  /**
   * Typed RelativeLayout here, while the confirm dialog's binding uses the same id names with
   * ConstraintLayout; this works because each binding resolves ids only inside its own root.
   */
  @NonNull
  public final RelativeLayout selectAmount;

  @NonNull
  public final RelativeLayout selectOperator;

  /**
   * Typed LinearLayout; if the view with touch_intercepter is some other class, bind fails with a
   * ClassCastException, not the missing-view NullPointerException.
   */
  @NonNull
  public final LinearLayout touchIntercepter;

  @NonNull
  public final RobotoRegularFontTextView tvCardName;

  @NonNull
  public final RobotoRegularFontTextView tvRate;

  @NonNull
  public final RobotoRegularFontTextView tvRechargeTips;

  @NonNull
  public final RobotoRegularFontTextView tvSelectAmount;

  @NonNull
  public final RobotoRegularFontTextView tvSelectOperatorName;

  /**
   * Takes the root and the twelve views in field order; bind is the only caller and passes them by
   * position, so reordering the parameters means updating that call too.
   */
  private DialogPhoneCardRechargeBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView btnRecharge, @NonNull ImageView ivClose,
      @NonNull EditText phoneCardNumber, @NonNull EditText phoneCardSecret,
      @NonNull RelativeLayout selectAmount, @NonNull RelativeLayout selectOperator,
      @NonNull LinearLayout touchIntercepter, @NonNull RobotoRegularFontTextView tvCardName,
      @NonNull RobotoRegularFontTextView tvRate, @NonNull RobotoRegularFontTextView tvRechargeTips,
      @NonNull RobotoRegularFontTextView tvSelectAmount,
      @NonNull RobotoRegularFontTextView tvSelectOperatorName) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.ivClose = ivClose;
    this.phoneCardNumber = phoneCardNumber;
    this.phoneCardSecret = phoneCardSecret;
    this.selectAmount = selectAmount;
    this.selectOperator = selectOperator;
    this.touchIntercepter = touchIntercepter;
    this.tvCardName = tvCardName;
    this.tvRate = tvRate;
    this.tvRechargeTips = tvRechargeTips;
    this.tvSelectAmount = tvSelectAmount;
    this.tvSelectOperatorName = tvSelectOperatorName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent when attachToParent is true; when it is false, parent only supplies
   * layout params and may be null.
   */
  @NonNull
  public static DialogPhoneCardRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_phone_card_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneCardRechargeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing required view.
    int id;
    // Ids mix camelCase (btnRecharge, phoneCardNumber) and snake_case (iv_close,
    // touch_intercepter) because each R.id name matches the layout's id exactly; R.id.iv_close is
    // the same id that the card-input and confirm bindings look up.
    missingId: {
      id = R.id.btnRecharge;
      BLTextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.phoneCardNumber;
      EditText phoneCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneCardNumber == null) {
        break missingId;
      }

      id = R.id.phoneCardSecret;
      EditText phoneCardSecret = ViewBindings.findChildViewById(rootView, id);
      if (phoneCardSecret == null) {
        break missingId;
      }

      id = R.id.selectAmount;
      RelativeLayout selectAmount = ViewBindings.findChildViewById(rootView, id);
      if (selectAmount == null) {
        break missingId;
      }

      id = R.id.selectOperator;
      RelativeLayout selectOperator = ViewBindings.findChildViewById(rootView, id);
      if (selectOperator == null) {
        break missingId;
      }

      id = R.id.touch_intercepter;
      LinearLayout touchIntercepter = ViewBindings.findChildViewById(rootView, id);
      if (touchIntercepter == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      RobotoRegularFontTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvRate;
      RobotoRegularFontTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvRechargeTips;
      RobotoRegularFontTextView tvRechargeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTips == null) {
        break missingId;
      }

      id = R.id.tvSelectAmount;
      RobotoRegularFontTextView tvSelectAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAmount == null) {
        break missingId;
      }

      id = R.id.tvSelectOperatorName;
      RobotoRegularFontTextView tvSelectOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOperatorName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the FrameLayout cast then checks the
      // root's class.
      return new DialogPhoneCardRechargeBinding((FrameLayout) rootView, btnRecharge, ivClose,
          phoneCardNumber, phoneCardSecret, selectAmount, selectOperator, touchIntercepter, tvCardName,
          tvRate, tvRechargeTips, tvSelectAmount, tvSelectOperatorName);
    }
    // id still holds the value assigned just before the failed lookup; for example, a layout
    // without phoneCardSecret gives a message ending in id/phoneCardSecret.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
