/*
 * Holds the inflated views of the user_activity_receive_payment_modify layout so screen code can
 * reach them through typed fields instead of repeated id lookups. It keeps the ConstraintLayout
 * root plus twenty-three child views. Callers either use inflate, which builds the layout and then
 * hands the root to bind, or call bind directly on a root they already inflated. bind looks up
 * every child before the private constructor runs, so a returned instance never holds a null
 * field. A lookup that fails raises an exception naming the missing id.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoBoldFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

/**
 * Every field is final and set once in the constructor, so one instance stays tied to a single
 * inflated view tree for its whole life.
 */
public final class UserActivityReceivePaymentModifyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is always the exact view passed to bind,
   * cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout addBankPhotoContainer;

  @NonNull
  public final RobotoBoldFontTextView bankCode;

  @NonNull
  public final BLEditText bankCodeInput;

  @NonNull
  public final ImageView bankPhotoResult;

  @NonNull
  public final BLConstraintLayout bankPhotoResultContainer;

  @NonNull
  public final ImageView bankPhotoResultDelete;

  @NonNull
  public final BLTextView bltSubmit;

  @NonNull
  public final BLConstraintLayout centerInfo;

  @NonNull
  public final BLConstraintLayout clBankArea;

  @NonNull
  public final BLConstraintLayout clPaymentArea;

  @NonNull
  public final BLEditText etConfirmEpaymentInput;

  @NonNull
  public final BLEditText etEpaymentInput;

  @NonNull
  public final BLEditText nameInput;

  @NonNull
  public final RobotoRegularFontTextView picTip;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ConstraintLayout selectBankContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RobotoBoldFontTextView tvBankName;

  @NonNull
  public final RobotoBoldFontTextView tvConfirmEpaymentId;

  @NonNull
  public final RobotoBoldFontTextView tvEpaymentId;

  @NonNull
  public final RobotoBoldFontTextView tvName;

  @NonNull
  public final RobotoRegularFontTextView tvSelectBankName;

  @NonNull
  public final RobotoBoldFontTextView tvUploadBankPhoto;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after all
   * twenty-three lookups have succeeded.
   */
  private UserActivityReceivePaymentModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout addBankPhotoContainer, @NonNull RobotoBoldFontTextView bankCode,
      @NonNull BLEditText bankCodeInput, @NonNull ImageView bankPhotoResult,
      @NonNull BLConstraintLayout bankPhotoResultContainer,
      @NonNull ImageView bankPhotoResultDelete, @NonNull BLTextView bltSubmit,
      @NonNull BLConstraintLayout centerInfo, @NonNull BLConstraintLayout clBankArea,
      @NonNull BLConstraintLayout clPaymentArea, @NonNull BLEditText etConfirmEpaymentInput,
      @NonNull BLEditText etEpaymentInput, @NonNull BLEditText nameInput,
      @NonNull RobotoRegularFontTextView picTip, @NonNull ImageView rightIcon,
      @NonNull ConstraintLayout selectBankContainer, @NonNull TitleBar titleBar,
      @NonNull RobotoBoldFontTextView tvBankName,
      @NonNull RobotoBoldFontTextView tvConfirmEpaymentId,
      @NonNull RobotoBoldFontTextView tvEpaymentId, @NonNull RobotoBoldFontTextView tvName,
      @NonNull RobotoRegularFontTextView tvSelectBankName,
      @NonNull RobotoBoldFontTextView tvUploadBankPhoto) {
    this.rootView = rootView;
    this.addBankPhotoContainer = addBankPhotoContainer;
    this.bankCode = bankCode;
    this.bankCodeInput = bankCodeInput;
    this.bankPhotoResult = bankPhotoResult;
    this.bankPhotoResultContainer = bankPhotoResultContainer;
    this.bankPhotoResultDelete = bankPhotoResultDelete;
    this.bltSubmit = bltSubmit;
    this.centerInfo = centerInfo;
    this.clBankArea = clBankArea;
    this.clPaymentArea = clPaymentArea;
    this.etConfirmEpaymentInput = etConfirmEpaymentInput;
    this.etEpaymentInput = etEpaymentInput;
    this.nameInput = nameInput;
    this.picTip = picTip;
    this.rightIcon = rightIcon;
    this.selectBankContainer = selectBankContainer;
    this.titleBar = titleBar;
    this.tvBankName = tvBankName;
    this.tvConfirmEpaymentId = tvConfirmEpaymentId;
    this.tvEpaymentId = tvEpaymentId;
    this.tvName = tvName;
    this.tvSelectBankName = tvSelectBankName;
    this.tvUploadBankPhoto = tvUploadBankPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityReceivePaymentModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so no parent is available to create layout params for
    // the layout's root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityReceivePaymentModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent rather than the inflated root, and bind needs the root
    // itself. Here the parent is only used to create the root's layout params.
    View root = inflater.inflate(R.layout.user_activity_receive_payment_modify, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true but parent is null,
    // addView throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityReceivePaymentModifyBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // The lookups run in a fixed order and stop at the first failure, so when several views are
    // absent only the earliest one is reported. For example, if both bankCode and title_bar are
    // missing, the message names bankCode.
    missingId: {
      id = R.id.addBankPhotoContainer;
      // findChildViewById searches the root's descendants for the id. The result is cast to the
      // local's declared type on assignment, so a view of another class under this id fails with
      // ClassCastException rather than the missing-view message.
      BLConstraintLayout addBankPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (addBankPhotoContainer == null) {
        break missingId;
      }

      id = R.id.bankCode;
      RobotoBoldFontTextView bankCode = ViewBindings.findChildViewById(rootView, id);
      if (bankCode == null) {
        break missingId;
      }

      id = R.id.bankCodeInput;
      BLEditText bankCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (bankCodeInput == null) {
        break missingId;
      }

      id = R.id.bankPhotoResult;
      ImageView bankPhotoResult = ViewBindings.findChildViewById(rootView, id);
      if (bankPhotoResult == null) {
        break missingId;
      }

      // The resource id here is the snake-case name bank_photo_result_container, while the field
      // is camel case. A rename in the layout XML has to follow the id name, not the field name.
      id = R.id.bank_photo_result_container;
      BLConstraintLayout bankPhotoResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankPhotoResultContainer == null) {
        break missingId;
      }

      id = R.id.bankPhotoResultDelete;
      ImageView bankPhotoResultDelete = ViewBindings.findChildViewById(rootView, id);
      if (bankPhotoResultDelete == null) {
        break missingId;
      }

      id = R.id.bltSubmit;
      BLTextView bltSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bltSubmit == null) {
        break missingId;
      }

      id = R.id.centerInfo;
      BLConstraintLayout centerInfo = ViewBindings.findChildViewById(rootView, id);
      if (centerInfo == null) {
        break missingId;
      }

      id = R.id.clBankArea;
      BLConstraintLayout clBankArea = ViewBindings.findChildViewById(rootView, id);
      if (clBankArea == null) {
        break missingId;
      }

      id = R.id.clPaymentArea;
      BLConstraintLayout clPaymentArea = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentArea == null) {
        break missingId;
      }

      id = R.id.etConfirmEpaymentInput;
      BLEditText etConfirmEpaymentInput = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmEpaymentInput == null) {
        break missingId;
      }

      id = R.id.etEpaymentInput;
      BLEditText etEpaymentInput = ViewBindings.findChildViewById(rootView, id);
      if (etEpaymentInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      BLEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.picTip;
      RobotoRegularFontTextView picTip = ViewBindings.findChildViewById(rootView, id);
      if (picTip == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.selectBankContainer;
      ConstraintLayout selectBankContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectBankContainer == null) {
        break missingId;
      }

      // Like bank_photo_result_container, this id is spelled title_bar although the field is
      // titleBar.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      RobotoBoldFontTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvConfirmEpaymentId;
      RobotoBoldFontTextView tvConfirmEpaymentId = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmEpaymentId == null) {
        break missingId;
      }

      id = R.id.tvEpaymentId;
      RobotoBoldFontTextView tvEpaymentId = ViewBindings.findChildViewById(rootView, id);
      if (tvEpaymentId == null) {
        break missingId;
      }

      id = R.id.tvName;
      RobotoBoldFontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSelectBankName;
      RobotoRegularFontTextView tvSelectBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBankName == null) {
        break missingId;
      }

      id = R.id.tvUploadBankPhoto;
      RobotoBoldFontTextView tvUploadBankPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadBankPhoto == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast requires the layout's root
      // element to be a ConstraintLayout; any other root type throws ClassCastException here.
      return new UserActivityReceivePaymentModifyBinding((ConstraintLayout) rootView,
          addBankPhotoContainer, bankCode, bankCodeInput, bankPhotoResult,
          bankPhotoResultContainer, bankPhotoResultDelete, bltSubmit, centerInfo, clBankArea,
          clPaymentArea, etConfirmEpaymentInput, etEpaymentInput, nameInput, picTip, rightIcon,
          selectBankContainer, titleBar, tvBankName, tvConfirmEpaymentId, tvEpaymentId, tvName,
          tvSelectBankName, tvUploadBankPhoto);
    }
    // Only reached through a break, so id still holds the failing lookup's id. getResourceName
    // turns that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, for example a name ending in id/picTip, which
    // makes the missing view identifiable without mapping numbers by hand.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
