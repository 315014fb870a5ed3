/*
 * Binds the dialog_phone_card_select_operator layout. inflate loads it and passes the root to
 * bind. bind finds three RobotoRegularFontTextViews, a BLLinearLayout and a RecyclerView by id, in
 * field order, and the private constructor then stores them. The first id with no matching
 * descendant ends the lookup and becomes a NullPointerException carrying that resource's name.
 */
package com.quamedex.modulepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.modulepay.R;
import com.noober.background.view.BLLinearLayout;

public final class DialogPhoneCardSelectOperatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RobotoRegularFontTextView operatorListCancel;

  @NonNull
  public final RobotoRegularFontTextView operatorListConfirm;

  /**
   * A descendant found by id, separate from the FrameLayout rootView that getRoot returns.
   */
  @NonNull
  public final BLLinearLayout rootContainer;

  @NonNull
  public final RecyclerView rvOperator;

  @NonNull
  public final RobotoRegularFontTextView tvTitle;

  private DialogPhoneCardSelectOperatorBinding(@NonNull FrameLayout rootView,
      @NonNull RobotoRegularFontTextView operatorListCancel,
      @NonNull RobotoRegularFontTextView operatorListConfirm,
      @NonNull BLLinearLayout rootContainer, @NonNull RecyclerView rvOperator,
      @NonNull RobotoRegularFontTextView tvTitle) {
    this.rootView = rootView;
    this.operatorListCancel = operatorListCancel;
    this.operatorListConfirm = operatorListConfirm;
    this.rootContainer = rootContainer;
    this.rvOperator = rvOperator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneCardSelectOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards means bind receives the inflated layout
    // root whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_phone_card_select_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneCardSelectOperatorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing required view.
    int id;
    // Lookups follow field declaration order, which decides which id appears in the error when
    // more than one is missing.
    missingId: {
      id = R.id.operatorListCancel;
      RobotoRegularFontTextView operatorListCancel = ViewBindings.findChildViewById(rootView, id);
      if (operatorListCancel == null) {
        break missingId;
      }

      id = R.id.operatorListConfirm;
      RobotoRegularFontTextView operatorListConfirm = ViewBindings.findChildViewById(rootView, id);
      if (operatorListConfirm == null) {
        break missingId;
      }

      id = R.id.rootContainer;
      BLLinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.rvOperator;
      RecyclerView rvOperator = ViewBindings.findChildViewById(rootView, id);
      if (rvOperator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RobotoRegularFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Needs rootView to be a FrameLayout; otherwise this cast throws after all five lookups have
      // succeeded.
      return new DialogPhoneCardSelectOperatorBinding((FrameLayout) rootView, operatorListCancel,
          operatorListConfirm, rootContainer, rvOperator, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
