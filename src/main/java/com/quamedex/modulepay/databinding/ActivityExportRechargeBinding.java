/*
 * Binds the activity_export_recharge layout, whose root is a RelativeLayout and whose children are
 * not bound by id, so the binding carries only the root. The inflate overloads build the tree and
 * call bind, and attaching with attachToParent true needs a non-null parent.
 */
package com.quamedex.modulepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulepay.R;

public final class ActivityExportRechargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityExportRechargeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_export_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportRechargeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The null check above is needed because a cast of null succeeds; a non-null root of another
    // type fails here with ClassCastException.
    return new ActivityExportRechargeBinding((RelativeLayout) rootView);
  }
}
