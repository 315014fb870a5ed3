/*
 * Binds the dialog_input_appota_card layout: a FrameLayout root with a BLTextView, two EditTexts
 * and an ImageView. inflate hands the newly inflated root to bind. bind finds each of the four by
 * id in a fixed order, then either builds the binding through the private constructor or throws a
 * NullPointerException carrying the resource name of the first id it could not find.
 */
package com.quamedex.modulepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulepay.R;
import com.noober.background.view.BLTextView;

public final class DialogInputAppotaCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView btnRecharge;

  /**
   * The binding holds only references to the views; anything typed into these EditTexts is read
   * from the views themselves, and nothing here stores or copies it.
   */
  @NonNull
  public final EditText etAppotaCode;

  @NonNull
  public final EditText etAppotaSerial;

  @NonNull
  public final ImageView ivClose;

  private DialogInputAppotaCardBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView btnRecharge, @NonNull EditText etAppotaCode,
      @NonNull EditText etAppotaSerial, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.etAppotaCode = etAppotaCode;
    this.etAppotaSerial = etAppotaSerial;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputAppotaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the layout root, not the parent, is returned; the root still takes its
    // layout params from parent when one is given.
    View root = inflater.inflate(R.layout.dialog_input_appota_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputAppotaCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing required view.
    int id;
    // If et_appota_code is missing, btn_recharge has already passed and the break carries
    // et_appota_code's id, so the message names et_appota_code even when later ids are missing
    // too.
    missingId: {
      id = R.id.btn_recharge;
      BLTextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogInputAppotaCardBinding((FrameLayout) rootView, btnRecharge, etAppotaCode,
          etAppotaSerial, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
