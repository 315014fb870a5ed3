/*
 * Binds the dialog_choose_banking layout, whose FrameLayout root holds two TextViews and a
 * RecyclerView that are looked up by id. inflate loads the layout and passes its root to bind.
 * bind checks each id in turn and throws a NullPointerException naming the first one it cannot
 * find. Only when all three are present does the private constructor store them with the root.
 */
package com.quamedex.modulepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulepay.R;

public final class DialogChooseBankingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final RecyclerView wvReason;

  private DialogChooseBankingBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvOk, @NonNull RecyclerView wvReason) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.wvReason = wvReason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here, so callers pass parent and attachToParent; a true
   * attachToParent needs a non-null parent for the addView call.
   */
  @NonNull
  public static DialogChooseBankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_banking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseBankingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.wv_reason;
      RecyclerView wvReason = ViewBindings.findChildViewById(rootView, id);
      if (wvReason == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; a root of any other class fails at this cast, after all
      // three lookups have passed.
      return new DialogChooseBankingBinding((FrameLayout) rootView, tvCancel, tvOk, wvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
