/*
 * Binds the views of the layout user_activity_account_owner_authenticate2 to typed, non-null
 * fields, so callers reach each input, text view, photo container and button without calling
 * findViewById themselves. Both inflate overloads funnel into bind. bind looks up every required
 * child by resource id in a fixed order, then either builds the object through the private
 * constructor or throws a NullPointerException naming the first id it could not find. The root
 * must be a LinearLayout, since bind casts it. A built instance keeps no other state: it only
 * holds references into the tree that getRoot returns.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;

/**
 * Holds one final reference per required child view plus the root. Instances come only from bind,
 * because the constructor is private, so every field is set exactly once and is non-null after
 * construction.
 */
public final class UserActivityAccountOwnerAuthenticate2Binding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as LinearLayout because bind casts the view it receives;
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLConstraintLayout addBankPhotoContainer;

  /**
   * Filled from R.id.addIdentityPhotoCotainer, not from an id with the same name as the field.
   * Renaming the field leaves the lookup alone, but renaming the layout id means editing the
   * lookup in bind.
   */
  @NonNull
  public final BLConstraintLayout addIdentityPhotoContainer;

  /**
   * Filled from R.id.addIdentityPhotoCotainer2. It has the same BLConstraintLayout type as
   * addIdentityPhotoContainer, so passing the two to the constructor in swapped order would
   * compile but bind each field to the other's view.
   */
  @NonNull
  public final BLConstraintLayout addIdentityPhotoContainer2;

  /**
   * Filled from R.id.bankCode rather than an id named after the field; bankCodeInput, by contrast,
   * comes from R.id.bankCodeInput.
   */
  @NonNull
  public final RobotoRegularFontTextView bankCodeText;

  @NonNull
  public final BLEditText bankCodeInput;

  @NonNull
  public final ImageView bankPhotoResult;

  /**
   * Filled from the snake_case id R.id.bank_photo_result_container; idPhotoResultContainer and
   * idPhotoResultContainer2 follow the same pattern with id_photo_result_container and
   * id_photo_result_container2.
   */
  @NonNull
  public final BLConstraintLayout bankPhotoResultContainer;

  @NonNull
  public final ImageView bankPhotoResultDelete;

  @NonNull
  public final BLConstraintLayout centerInfo;

  @NonNull
  public final BLConstraintLayout confirm;

  @NonNull
  public final BLEditText emailInput;

  @NonNull
  public final BLConstraintLayout idPhotoResultContainer;

  @NonNull
  public final BLConstraintLayout idPhotoResultContainer2;

  /**
   * Filled from R.id.identifyCode, while identifyCodeInput comes from R.id.identifyCodeInput.
   */
  @NonNull
  public final RobotoRegularFontTextView identifyCodeText;

  @NonNull
  public final BLEditText identifyCodeInput;

  @NonNull
  public final ImageView identityPhotoResult;

  @NonNull
  public final ImageView identityPhotoResult2;

  @NonNull
  public final ImageView identityPhotoResultDelete;

  @NonNull
  public final ImageView identityPhotoResultDelete2;

  /**
   * Filled from R.id.ll_fill, so searching the layout for an id called fillContainer finds
   * nothing.
   */
  @NonNull
  public final BLConstraintLayout fillContainer;

  @NonNull
  public final BLEditText nameInput;

  @NonNull
  public final BLEditText phoneNumberInput;

  @NonNull
  public final RobotoRegularFontTextView phoneNumberStar;

  @NonNull
  public final RobotoRegularFontTextView picTip2;

  @NonNull
  public final RobotoRegularFontTextView picTips;

  @NonNull
  public final BLEditText receiverNameInput;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Typed as a plain ConstraintLayout, unlike the BLConstraintLayout containers. If the layout's
   * view with this id is not a ConstraintLayout, the assignment in bind fails with a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout selectBankContainer;

  @NonNull
  public final RobotoRegularFontTextView tips;

  /**
   * Filled from R.id.title_bar.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RobotoRegularFontTextView tvBankName;

  @NonNull
  public final RobotoRegularFontTextView tvEmail;

  @NonNull
  public final RobotoRegularFontTextView tvName;

  @NonNull
  public final RobotoRegularFontTextView tvPhoneNumber;

  @NonNull
  public final RobotoRegularFontTextView tvReceiverName;

  @NonNull
  public final RobotoRegularFontTextView tvSelectBankName;

  @NonNull
  public final RobotoRegularFontTextView tvUploadBankPhoto;

  @NonNull
  public final RobotoRegularFontTextView tvUploadIdentityPhoto;

  @NonNull
  public final RobotoRegularFontTextView tvZaloNumber;

  @NonNull
  public final BLEditText zaloNumberInput;

  @NonNull
  public final RobotoRegularFontTextView zaloNumberStar;

  /**
   * Takes the root and then every child, in the same order as the field declarations. Many
   * parameters share a type, so reordering the arguments at the call in bind would still compile
   * while wiring fields to the wrong views.
   */
  private UserActivityAccountOwnerAuthenticate2Binding(@NonNull LinearLayout rootView,
      @NonNull BLConstraintLayout addBankPhotoContainer,
      @NonNull BLConstraintLayout addIdentityPhotoContainer,
      @NonNull BLConstraintLayout addIdentityPhotoContainer2,
      @NonNull RobotoRegularFontTextView bankCodeText, @NonNull BLEditText bankCodeInput,
      @NonNull ImageView bankPhotoResult, @NonNull BLConstraintLayout bankPhotoResultContainer,
      @NonNull ImageView bankPhotoResultDelete, @NonNull BLConstraintLayout centerInfo,
      @NonNull BLConstraintLayout confirm, @NonNull BLEditText emailInput,
      @NonNull BLConstraintLayout idPhotoResultContainer,
      @NonNull BLConstraintLayout idPhotoResultContainer2,
      @NonNull RobotoRegularFontTextView identifyCodeText, @NonNull BLEditText identifyCodeInput,
      @NonNull ImageView identityPhotoResult, @NonNull ImageView identityPhotoResult2,
      @NonNull ImageView identityPhotoResultDelete, @NonNull ImageView identityPhotoResultDelete2,
      @NonNull BLConstraintLayout fillContainer, @NonNull BLEditText nameInput,
      @NonNull BLEditText phoneNumberInput, @NonNull RobotoRegularFontTextView phoneNumberStar,
      @NonNull RobotoRegularFontTextView picTip2, @NonNull RobotoRegularFontTextView picTips,
      @NonNull BLEditText receiverNameInput, @NonNull ImageView rightIcon,
      @NonNull ConstraintLayout selectBankContainer, @NonNull RobotoRegularFontTextView tips,
      @NonNull TitleBar titleBar, @NonNull RobotoRegularFontTextView tvBankName,
      @NonNull RobotoRegularFontTextView tvEmail, @NonNull RobotoRegularFontTextView tvName,
      @NonNull RobotoRegularFontTextView tvPhoneNumber,
      @NonNull RobotoRegularFontTextView tvReceiverName,
      @NonNull RobotoRegularFontTextView tvSelectBankName,
      @NonNull RobotoRegularFontTextView tvUploadBankPhoto,
      @NonNull RobotoRegularFontTextView tvUploadIdentityPhoto,
      @NonNull RobotoRegularFontTextView tvZaloNumber, @NonNull BLEditText zaloNumberInput,
      @NonNull RobotoRegularFontTextView zaloNumberStar) {
    this.rootView = rootView;
    this.addBankPhotoContainer = addBankPhotoContainer;
    this.addIdentityPhotoContainer = addIdentityPhotoContainer;
    this.addIdentityPhotoContainer2 = addIdentityPhotoContainer2;
    this.bankCodeText = bankCodeText;
    this.bankCodeInput = bankCodeInput;
    this.bankPhotoResult = bankPhotoResult;
    this.bankPhotoResultContainer = bankPhotoResultContainer;
    this.bankPhotoResultDelete = bankPhotoResultDelete;
    this.centerInfo = centerInfo;
    this.confirm = confirm;
    this.emailInput = emailInput;
    this.idPhotoResultContainer = idPhotoResultContainer;
    this.idPhotoResultContainer2 = idPhotoResultContainer2;
    this.identifyCodeText = identifyCodeText;
    this.identifyCodeInput = identifyCodeInput;
    this.identityPhotoResult = identityPhotoResult;
    this.identityPhotoResult2 = identityPhotoResult2;
    this.identityPhotoResultDelete = identityPhotoResultDelete;
    this.identityPhotoResultDelete2 = identityPhotoResultDelete2;
    this.fillContainer = fillContainer;
    this.nameInput = nameInput;
    this.phoneNumberInput = phoneNumberInput;
    this.phoneNumberStar = phoneNumberStar;
    this.picTip2 = picTip2;
    this.picTips = picTips;
    this.receiverNameInput = receiverNameInput;
    this.rightIcon = rightIcon;
    this.selectBankContainer = selectBankContainer;
    this.tips = tips;
    this.titleBar = titleBar;
    this.tvBankName = tvBankName;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvReceiverName = tvReceiverName;
    this.tvSelectBankName = tvSelectBankName;
    this.tvUploadBankPhoto = tvUploadBankPhoto;
    this.tvUploadIdentityPhoto = tvUploadIdentityPhoto;
    this.tvZaloNumber = tvZaloNumber;
    this.zaloNumberInput = zaloNumberInput;
    this.zaloNumberStar = zaloNumberStar;
  }

  /**
   * Returns the LinearLayout passed to bind, the top of the tree whose descendants the public
   * fields point at.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against any container until a caller adds the view somewhere.
   */
  @NonNull
  public static UserActivityAccountOwnerAuthenticate2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, parent.addView throws a NullPointerException after the layout has already been
   * inflated.
   */
  @NonNull
  public static UserActivityAccountOwnerAuthenticate2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets parent supply the root's layout
    // parameters. The inflater then returns the inflated root itself rather than parent, and bind
    // needs that root as its argument.
    View root = inflater.inflate(R.layout.user_activity_account_owner_authenticate2, parent, false);
    // Attaching here, rather than through the inflater, keeps root as the value handed to bind;
    // addView places it after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout lacking any required id makes bind throw, so both inflate overloads pass that
    // NullPointerException on to their callers.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere as well as the one from inflate. The view must be a
   * LinearLayout holding all 41 required ids below it; otherwise it throws a NullPointerException
   * for a missing id, or a ClassCastException for the wrong root type.
   */
  @NonNull
  public static UserActivityAccountOwnerAuthenticate2Binding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call, with id
    // still holding the id that failed. Falling off the end of the block cannot happen, because
    // its last statement returns.
    missingId: {
      // id is assigned before each lookup, so that on a break it names the view that was missing
      // rather than the last one found.
      id = R.id.addBankPhotoContainer;
      BLConstraintLayout addBankPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (addBankPhotoContainer == null) {
        break missingId;
      }

      id = R.id.addIdentityPhotoCotainer;
      BLConstraintLayout addIdentityPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (addIdentityPhotoContainer == null) {
        break missingId;
      }

      id = R.id.addIdentityPhotoCotainer2;
      BLConstraintLayout addIdentityPhotoContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (addIdentityPhotoContainer2 == null) {
        break missingId;
      }

      id = R.id.bankCode;
      RobotoRegularFontTextView bankCodeText = ViewBindings.findChildViewById(rootView, id);
      if (bankCodeText == null) {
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

      id = R.id.centerInfo;
      BLConstraintLayout centerInfo = ViewBindings.findChildViewById(rootView, id);
      if (centerInfo == null) {
        break missingId;
      }

      // Lookup order decides what gets reported. If both R.id.confirm and R.id.tips are absent,
      // the search stops here at confirm, and tips is never checked.
      id = R.id.confirm;
      BLConstraintLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.emailInput;
      BLEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.id_photo_result_container;
      BLConstraintLayout idPhotoResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (idPhotoResultContainer == null) {
        break missingId;
      }

      id = R.id.id_photo_result_container2;
      BLConstraintLayout idPhotoResultContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (idPhotoResultContainer2 == null) {
        break missingId;
      }

      id = R.id.identifyCode;
      RobotoRegularFontTextView identifyCodeText = ViewBindings.findChildViewById(rootView, id);
      if (identifyCodeText == null) {
        break missingId;
      }

      id = R.id.identifyCodeInput;
      BLEditText identifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (identifyCodeInput == null) {
        break missingId;
      }

      id = R.id.identityPhotoResult;
      ImageView identityPhotoResult = ViewBindings.findChildViewById(rootView, id);
      if (identityPhotoResult == null) {
        break missingId;
      }

      id = R.id.identityPhotoResult2;
      ImageView identityPhotoResult2 = ViewBindings.findChildViewById(rootView, id);
      if (identityPhotoResult2 == null) {
        break missingId;
      }

      id = R.id.identityPhotoResultDelete;
      ImageView identityPhotoResultDelete = ViewBindings.findChildViewById(rootView, id);
      if (identityPhotoResultDelete == null) {
        break missingId;
      }

      id = R.id.identityPhotoResultDelete2;
      ImageView identityPhotoResultDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (identityPhotoResultDelete2 == null) {
        break missingId;
      }

      id = R.id.ll_fill;
      BLConstraintLayout fillContainer = ViewBindings.findChildViewById(rootView, id);
      if (fillContainer == null) {
        break missingId;
      }

      id = R.id.nameInput;
      BLEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.phoneNumberInput;
      BLEditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.phoneNumberStar;
      RobotoRegularFontTextView phoneNumberStar = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberStar == null) {
        break missingId;
      }

      id = R.id.picTip2;
      RobotoRegularFontTextView picTip2 = ViewBindings.findChildViewById(rootView, id);
      if (picTip2 == null) {
        break missingId;
      }

      id = R.id.picTips;
      RobotoRegularFontTextView picTips = ViewBindings.findChildViewById(rootView, id);
      if (picTips == null) {
        break missingId;
      }

      id = R.id.receiverNameInput;
      BLEditText receiverNameInput = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameInput == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.selectBankContainer;
      // findChildViewById returns whatever type the local is declared as, so a view of another
      // class with this id surfaces as a ClassCastException on this assignment.
      ConstraintLayout selectBankContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectBankContainer == null) {
        break missingId;
      }

      id = R.id.tips;
      RobotoRegularFontTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      RobotoRegularFontTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      RobotoRegularFontTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      RobotoRegularFontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      RobotoRegularFontTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvReceiverName;
      RobotoRegularFontTextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tvSelectBankName;
      RobotoRegularFontTextView tvSelectBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBankName == null) {
        break missingId;
      }

      id = R.id.tvUploadBankPhoto;
      RobotoRegularFontTextView tvUploadBankPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadBankPhoto == null) {
        break missingId;
      }

      id = R.id.tvUploadIdentityPhoto;
      RobotoRegularFontTextView tvUploadIdentityPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadIdentityPhoto == null) {
        break missingId;
      }

      id = R.id.tvZaloNumber;
      RobotoRegularFontTextView tvZaloNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvZaloNumber == null) {
        break missingId;
      }

      id = R.id.zaloNumberInput;
      BLEditText zaloNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (zaloNumberInput == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds does control reach the constructor call below.
      id = R.id.zaloNumberStar;
      RobotoRegularFontTextView zaloNumberStar = ViewBindings.findChildViewById(rootView, id);
      if (zaloNumberStar == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root that is not a LinearLayout and also
      // lacks a child therefore reports the missing id rather than a ClassCastException.
      return new UserActivityAccountOwnerAuthenticate2Binding((LinearLayout) rootView,
          addBankPhotoContainer, addIdentityPhotoContainer, addIdentityPhotoContainer2,
          bankCodeText, bankCodeInput, bankPhotoResult, bankPhotoResultContainer,
          bankPhotoResultDelete, centerInfo, confirm, emailInput, idPhotoResultContainer,
          idPhotoResultContainer2, identifyCodeText, identifyCodeInput, identityPhotoResult,
          identityPhotoResult2, identityPhotoResultDelete, identityPhotoResultDelete2, fillContainer,
          nameInput, phoneNumberInput, phoneNumberStar, picTip2, picTips, receiverNameInput,
          rightIcon, selectBankContainer, tips, titleBar, tvBankName, tvEmail, tvName, tvPhoneNumber,
          tvReceiverName, tvSelectBankName, tvUploadBankPhoto, tvUploadIdentityPhoto, tvZaloNumber,
          zaloNumberInput, zaloNumberStar);
    }
    // Reached only through a break. getResourceName turns the int id into a full name of the form
    // package:id/entry; for example, a failed tips lookup yields a name ending in id/tips.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name. Callers see a NullPointerException
    // even though no null reference was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
