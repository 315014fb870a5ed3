/*
 * Binds the dialog_pay_state layout, whose root is a FrameLayout and whose seven required
 * descendants mix image views, a RecyclerView, text views and a ConstraintLayout. Callers inflate
 * through either inflate overload, or wrap an existing tree with bind. bind checks each id in turn
 * and throws with the name of the first one absent. Once built, the binding only exposes the views
 * through final fields and getRoot.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.modulehome.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;

public final class DialogPayStateBinding implements ViewBinding {
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView buyAgainTv;

  @NonNull
  public final ImageView ivCommentClose;

  @NonNull
  public final ShapeableImageView ivCommentState;

  @NonNull
  public final RecyclerView lotteryCodeRV;

  @NonNull
  public final RobotoMediumFontTextView stateTv;

  @NonNull
  public final RobotoRegularFontTextView tipTv;

  /**
   * A ConstraintLayout nested under the FrameLayout root, found by id write_comment_title.
   */
  @NonNull
  public final ConstraintLayout writeCommentTitle;

  private DialogPayStateBinding(@NonNull FrameLayout rootView, @NonNull BLTextView buyAgainTv,
      @NonNull ImageView ivCommentClose, @NonNull ShapeableImageView ivCommentState,
      @NonNull RecyclerView lotteryCodeRV, @NonNull RobotoMediumFontTextView stateTv,
      @NonNull RobotoRegularFontTextView tipTv, @NonNull ConstraintLayout writeCommentTitle) {
    this.rootView = rootView;
    this.buyAgainTv = buyAgainTv;
    this.ivCommentClose = ivCommentClose;
    this.ivCommentState = ivCommentState;
    this.lotteryCodeRV = lotteryCodeRV;
    this.stateTv = stateTv;
    this.tipTv = tipTv;
    this.writeCommentTitle = writeCommentTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached, and without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that only the next step attaches it; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_pay_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after attaching, so a failed check leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogPayStateBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Lookup order follows field order; id is updated before each call so the error names the
      // view just searched for.
      id = R.id.buyAgainTv;
      BLTextView buyAgainTv = ViewBindings.findChildViewById(view, id);
      if (buyAgainTv == null) {
        break missingId;
      }

      id = R.id.iv_comment_close;
      ImageView ivCommentClose = ViewBindings.findChildViewById(view, id);
      if (ivCommentClose == null) {
        break missingId;
      }

      id = R.id.iv_comment_state;
      // The lookup's return type follows this declaration, so a view with id iv_comment_state that
      // is not a ShapeableImageView throws ClassCastException.
      ShapeableImageView ivCommentState = ViewBindings.findChildViewById(view, id);
      if (ivCommentState == null) {
        break missingId;
      }

      id = R.id.lotteryCodeRV;
      RecyclerView lotteryCodeRV = ViewBindings.findChildViewById(view, id);
      if (lotteryCodeRV == null) {
        break missingId;
      }

      id = R.id.stateTv;
      RobotoMediumFontTextView stateTv = ViewBindings.findChildViewById(view, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.tipTv;
      RobotoRegularFontTextView tipTv = ViewBindings.findChildViewById(view, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.write_comment_title;
      ConstraintLayout writeCommentTitle = ViewBindings.findChildViewById(view, id);
      if (writeCommentTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups were non-null; the FrameLayout cast can still throw if
      // the root is another type.
      return new DialogPayStateBinding((FrameLayout) view, buyAgainTv, ivCommentClose,
          ivCommentState, lotteryCodeRV, stateTv, tipTv, writeCommentTitle);
    }
    // Example: no tipTv in the tree makes the message end with the package-qualified name ending
    // in id/tipTv.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
