/*
 * Binds the user_activity_deposit_submit layout, rooted in a LinearLayout, to an ImageView, a
 * TitleBar and two TextViews. Both inflate methods delegate to bind, which checks the four ids in
 * order and throws with the first missing one's resource name.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

public final class UserActivityDepositSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.iv_state_logo.
   */
  @NonNull
  public final ImageView stateLogo;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Bound to R.id.tv_state_name; submitNotice maps to tv_submit_notice.
   */
  @NonNull
  public final TextView stateName;

  @NonNull
  public final TextView submitNotice;

  private UserActivityDepositSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView stateLogo, @NonNull TitleBar titleBar, @NonNull TextView stateName,
      @NonNull TextView submitNotice) {
    this.rootView = rootView;
    this.stateLogo = stateLogo;
    this.titleBar = titleBar;
    this.stateName = stateName;
    this.submitNotice = submitNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityDepositSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityDepositSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.user_activity_deposit_submit, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityDepositSubmitBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // With four checks in order, id ends on the first absent view. For example, if the title bar
    // is missing, id ends on title_bar even when later views are also absent.
    missingId: {
      id = R.id.iv_state_logo;
      ImageView stateLogo = ViewBindings.findChildViewById(rootView, id);
      if (stateLogo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_state_name;
      TextView stateName = ViewBindings.findChildViewById(rootView, id);
      if (stateName == null) {
        break missingId;
      }

      id = R.id.tv_submit_notice;
      TextView submitNotice = ViewBindings.findChildViewById(rootView, id);
      if (submitNotice == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new UserActivityDepositSubmitBinding((LinearLayout) rootView, stateLogo, titleBar,
          stateName, submitNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
