/*
 * Binds the views of user_activity_account_owner_authenticate to typed, non-null fields: a title
 * bar, two BLConstraintLayout containers, four BLEditText inputs and five
 * RobotoRegularFontTextView views. inflate inflates the layout and hands the root to bind. bind
 * finds each of the twelve children by id in declaration order, casts the root to LinearLayout and
 * builds the object through the private constructor. If any child is missing, it instead throws a
 * NullPointerException naming the first id it could not find.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;

/**
 * Uses the same field names as a subset of UserActivityAccountOwnerAuthenticate2Binding, but it is
 * a separate type, so code written against one binding cannot be handed the other.
 */
public final class UserActivityAccountOwnerAuthenticateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLConstraintLayout centerInfo;

  @NonNull
  public final BLConstraintLayout confirm;

  @NonNull
  public final BLEditText emailInput;

  @NonNull
  public final BLEditText nameInput;

  @NonNull
  public final BLEditText phoneNumberInput;

  @NonNull
  public final RobotoRegularFontTextView tips;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RobotoRegularFontTextView tvEmail;

  @NonNull
  public final RobotoRegularFontTextView tvName;

  @NonNull
  public final RobotoRegularFontTextView tvPhoneNumber;

  @NonNull
  public final RobotoRegularFontTextView tvZaloNumber;

  @NonNull
  public final BLEditText zaloNumberInput;

  /**
   * Parameter order must match the call in bind. The four BLEditText and five
   * RobotoRegularFontTextView parameters can be swapped among themselves without any compile
   * error.
   */
  private UserActivityAccountOwnerAuthenticateBinding(@NonNull LinearLayout rootView,
      @NonNull BLConstraintLayout centerInfo, @NonNull BLConstraintLayout confirm,
      @NonNull BLEditText emailInput, @NonNull BLEditText nameInput,
      @NonNull BLEditText phoneNumberInput, @NonNull RobotoRegularFontTextView tips,
      @NonNull TitleBar titleBar, @NonNull RobotoRegularFontTextView tvEmail,
      @NonNull RobotoRegularFontTextView tvName, @NonNull RobotoRegularFontTextView tvPhoneNumber,
      @NonNull RobotoRegularFontTextView tvZaloNumber, @NonNull BLEditText zaloNumberInput) {
    this.rootView = rootView;
    this.centerInfo = centerInfo;
    this.confirm = confirm;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.phoneNumberInput = phoneNumberInput;
    this.tips = tips;
    this.titleBar = titleBar;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvZaloNumber = tvZaloNumber;
    this.zaloNumberInput = zaloNumberInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityAccountOwnerAuthenticateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAccountOwnerAuthenticateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. If attachToParent is true, parent must be
    // non-null, or the addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.user_activity_account_owner_authenticate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAccountOwnerAuthenticateBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id set to the failing view's id. For example, if only
    // R.id.title_bar is absent, the six earlier lookups succeed and the error names title_bar.
    missingId: {
      id = R.id.centerInfo;
      BLConstraintLayout centerInfo = ViewBindings.findChildViewById(rootView, id);
      if (centerInfo == null) {
        break missingId;
      }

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

      id = R.id.tips;
      RobotoRegularFontTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // titleBar comes from R.id.title_bar, not from an id named after the field.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      // The cast happens after all twelve lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only when every id is present.
      return new UserActivityAccountOwnerAuthenticateBinding((LinearLayout) rootView, centerInfo,
          confirm, emailInput, nameInput, phoneNumberInput, tips, titleBar, tvEmail, tvName,
          tvPhoneNumber, tvZaloNumber, zaloNumberInput);
    }
    // Turns the int id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
