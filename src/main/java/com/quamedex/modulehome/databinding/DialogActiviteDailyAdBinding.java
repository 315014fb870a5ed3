/*
 * Binds the dialog_activite_daily_ad layout, whose ConstraintLayout root must contain views with
 * ids iv_close and lottieView; bind throws, naming the first one it cannot find.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.modulehome.R;

public final class DialogActiviteDailyAdBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lottieView;

  private DialogActiviteDailyAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate form here takes a parent and a flag; pass null and false for a detached tree,
   * and never true with a null parent, since addView would throw.
   */
  @NonNull
  public static DialogActiviteDailyAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_activite_daily_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws while the root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static DialogActiviteDailyAdBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Field ivClose comes from id iv_close, so error messages use the id's spelling.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(view, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(view, id);
      if (lottieView == null) {
        break missingId;
      }

      // The root cast runs last; a root that is not a ConstraintLayout throws ClassCastException
      // after both children were found.
      return new DialogActiviteDailyAdBinding((ConstraintLayout) view, ivClose, lottieView);
    }
    // Here id still holds whichever of the two lookups returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
