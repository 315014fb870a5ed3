/*
 * Holds typed references to fifteen children of the user_activity_mine_profile layout under a
 * LinearLayout root: a head image, seven LinearLayouts, a title bar and six text views. inflate
 * creates the view tree and delegates to bind, which resolves each child by id in a fixed order
 * and stops at the first absent one. The binding is constructed only after all fifteen lookups
 * succeed, so every public field is non-null once an instance exists. getRoot returns the same
 * root that was passed to bind.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class UserActivityMineProfileBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, typed as LinearLayout rather than
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivHead;

  /**
   * These LinearLayout fields are children found by id inside the root, separate from the root
   * itself.
   */
  @NonNull
  public final LinearLayout llAccountLogout;

  @NonNull
  public final LinearLayout llBankInfo;

  @NonNull
  public final LinearLayout llBindPhoneNumber;

  @NonNull
  public final LinearLayout llCheckUpdate;

  @NonNull
  public final LinearLayout llHeadimg;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llUserId;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBankStatus;

  @NonNull
  public final TextView tvBindPhoneNumber;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUseId;

  @NonNull
  public final TextView tvVersionCode;

  /**
   * Private, so instances come only from bind, which supplies the fifteen children after checking
   * each one is non-null.
   */
  private UserActivityMineProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivHead, @NonNull LinearLayout llAccountLogout,
      @NonNull LinearLayout llBankInfo, @NonNull LinearLayout llBindPhoneNumber,
      @NonNull LinearLayout llCheckUpdate, @NonNull LinearLayout llHeadimg,
      @NonNull LinearLayout llNickname, @NonNull LinearLayout llUserId,
      @NonNull TitleBar titleBar, @NonNull TextView tvBankStatus,
      @NonNull TextView tvBindPhoneNumber, @NonNull TextView tvLogout,
      @NonNull TextView tvNickname, @NonNull TextView tvUseId, @NonNull TextView tvVersionCode) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llAccountLogout = llAccountLogout;
    this.llBankInfo = llBankInfo;
    this.llBindPhoneNumber = llBindPhoneNumber;
    this.llCheckUpdate = llCheckUpdate;
    this.llHeadimg = llHeadimg;
    this.llNickname = llNickname;
    this.llUserId = llUserId;
    this.titleBar = titleBar;
    this.tvBankStatus = tvBankStatus;
    this.tvBindPhoneNumber = tvBindPhoneNumber;
    this.tvLogout = tvLogout;
    this.tvNickname = tvNickname;
    this.tvUseId = tvUseId;
    this.tvVersionCode = tvVersionCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root exactly as it was passed to bind, without a new lookup.
    return rootView;
  }

  @NonNull
  public static UserActivityMineProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMineProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added to parent
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.user_activity_mine_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMineProfileBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    // With fifteen sequential lookups, a layout missing both ll_bank_info and tv_logout reports
    // only ll_bank_info, since it is checked third and the block is left at once.
    missingId: {
      id = R.id.iv_head;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_account_logout;
      LinearLayout llAccountLogout = ViewBindings.findChildViewById(rootView, id);
      if (llAccountLogout == null) {
        break missingId;
      }

      id = R.id.ll_bank_info;
      LinearLayout llBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBankInfo == null) {
        break missingId;
      }

      id = R.id.ll_bind_phone_number;
      LinearLayout llBindPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llBindPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_check_update;
      LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = R.id.ll_headimg;
      LinearLayout llHeadimg = ViewBindings.findChildViewById(rootView, id);
      if (llHeadimg == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.ll_user_id;
      LinearLayout llUserId = ViewBindings.findChildViewById(rootView, id);
      if (llUserId == null) {
        break missingId;
      }

      // This lookup uses the id titleBar, not title_bar, so the layout must declare that exact
      // spelling.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bank_status;
      TextView tvBankStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBankStatus == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone_number;
      TextView tvBindPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_use_id;
      TextView tvUseId = ViewBindings.findChildViewById(rootView, id);
      if (tvUseId == null) {
        break missingId;
      }

      // This is the last lookup; if it passes, no break has occurred and the return below is
      // taken.
      id = R.id.tv_version_code;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found; the cast requires the inflated root to be
      // a LinearLayout.
      return new UserActivityMineProfileBinding((LinearLayout) rootView, ivHead, llAccountLogout,
          llBankInfo, llBindPhoneNumber, llCheckUpdate, llHeadimg, llNickname, llUserId, titleBar,
          tvBankStatus, tvBindPhoneNumber, tvLogout, tvNickname, tvUseId, tvVersionCode);
    }
    // getResourceName resolves the id in the root's resources, so the message carries a readable
    // name such as package:id/ll_bank_info instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
