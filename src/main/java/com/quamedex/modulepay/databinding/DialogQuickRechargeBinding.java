/*
 * Declares a ViewBinding whose getRoot returns the FrameLayout held in rootView; the class has no
 * inflate or bind method.
 */
package com.quamedex.modulepay.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogQuickRechargeBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
