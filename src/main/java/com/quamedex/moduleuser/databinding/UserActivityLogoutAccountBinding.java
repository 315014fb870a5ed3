/*
 * Holds typed references to the twelve children of the user_activity_logout_account layout, whose
 * root is a ConstraintLayout: a check box with its text, a BLTextView button, several text and
 * image views, a profile image and a guideline. inflate produces the view tree and passes it to
 * bind, which looks up each child by id one at a time and stops at the first one that is absent.
 * The private constructor runs only when every lookup succeeds, so a constructed binding holds no
 * null field, and getRoot exposes the same ConstraintLayout that was bound.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.moduleuser.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;

public final class UserActivityLogoutAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeCb;

  @NonNull
  public final TextView agreeContent;

  @NonNull
  public final BLTextView cancelAccountBtn;

  @NonNull
  public final TextView description;

  /**
   * Unlike every other field here, this one is filled from an id that does not match its name:
   * guideline2.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView tipCare;

  @NonNull
  public final TextView tipDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userId;

  @NonNull
  public final ShapeableImageView userLogo;

  @NonNull
  public final TextView userName;

  private UserActivityLogoutAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreeCb, @NonNull TextView agreeContent,
      @NonNull BLTextView cancelAccountBtn, @NonNull TextView description,
      @NonNull Guideline guideline, @NonNull ImageView ivBack, @NonNull ImageView tipCare,
      @NonNull TextView tipDescription, @NonNull TextView tvTitle, @NonNull TextView userId,
      @NonNull ShapeableImageView userLogo, @NonNull TextView userName) {
    this.rootView = rootView;
    this.agreeCb = agreeCb;
    this.agreeContent = agreeContent;
    this.cancelAccountBtn = cancelAccountBtn;
    this.description = description;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.tipCare = tipCare;
    this.tipDescription = tipDescription;
    this.tvTitle = tvTitle;
    this.userId = userId;
    this.userLogo = userLogo;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root's layout params are left to whoever adds it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only provides layout params. The addView below does
    // the attaching when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.user_activity_logout_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityLogoutAccountBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    // Each step stores the id before looking it up, so a failed lookup leaves its id for the
    // message after the block. Across twelve steps, a layout lacking several views reports only
    // the earliest one in this order.
    missingId: {
      id = R.id.agreeCb;
      CheckBox agreeCb = ViewBindings.findChildViewById(rootView, id);
      if (agreeCb == null) {
        break missingId;
      }

      id = R.id.agreeContent;
      TextView agreeContent = ViewBindings.findChildViewById(rootView, id);
      if (agreeContent == null) {
        break missingId;
      }

      id = R.id.cancelAccountBtn;
      BLTextView cancelAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The field guideline is read from the id guideline2, so renaming that id in the layout
      // means changing it here too.
      id = R.id.guideline2;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tipCare;
      ImageView tipCare = ViewBindings.findChildViewById(rootView, id);
      if (tipCare == null) {
        break missingId;
      }

      id = R.id.tipDescription;
      TextView tipDescription = ViewBindings.findChildViewById(rootView, id);
      if (tipDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userLogo;
      ShapeableImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null; the cast assumes the root is a
      // ConstraintLayout.
      return new UserActivityLogoutAccountBinding((ConstraintLayout) rootView, agreeCb,
          agreeContent, cancelAccountBtn, description, guideline, ivBack, tipCare,
          tipDescription, tvTitle, userId, userLogo, userName);
    }
    // getResourceName turns the stored integer into a readable name such as package:id/userName,
    // so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
