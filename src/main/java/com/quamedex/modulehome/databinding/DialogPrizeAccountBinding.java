/*
 * Binds the dialog_prize_account layout, holding a ConstraintLayout root and nine required
 * descendants: a BLLinearLayout, a BLTextView, a close ImageView and six Roboto text views. bind
 * checks the ids in field order and throws, naming the first absent one; both inflate overloads
 * route through it.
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

import com.quamedex.libbase.ui.RobotoMediumFontTextView;
import com.quamedex.libbase.ui.RobotoRegularFontTextView;
import com.quamedex.modulehome.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogPrizeAccountBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout accountLayout;

  @NonNull
  public final BLTextView btnContactService;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RobotoRegularFontTextView tvAccount;

  /**
   * The content views use RobotoMediumFontTextView while tvAccount, tvCopyAccount, tvCopyPwd and
   * tvPwd use RobotoRegularFontTextView; a different type in the layout breaks bind with
   * ClassCastException.
   */
  @NonNull
  public final RobotoMediumFontTextView tvAccountContent;

  @NonNull
  public final RobotoRegularFontTextView tvCopyAccount;

  @NonNull
  public final RobotoRegularFontTextView tvCopyPwd;

  @NonNull
  public final RobotoRegularFontTextView tvPwd;

  @NonNull
  public final RobotoMediumFontTextView tvPwdContent;

  /**
   * Private: every instance comes from bind, so each field is non-null and fixed for the binding's
   * life.
   */
  private DialogPrizeAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout accountLayout, @NonNull BLTextView btnContactService,
      @NonNull ImageView close, @NonNull RobotoRegularFontTextView tvAccount,
      @NonNull RobotoMediumFontTextView tvAccountContent,
      @NonNull RobotoRegularFontTextView tvCopyAccount,
      @NonNull RobotoRegularFontTextView tvCopyPwd, @NonNull RobotoRegularFontTextView tvPwd,
      @NonNull RobotoMediumFontTextView tvPwdContent) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.btnContactService = btnContactService;
    this.close = close;
    this.tvAccount = tvAccount;
    this.tvAccountContent = tvAccountContent;
    this.tvCopyAccount = tvCopyAccount;
    this.tvCopyPwd = tvCopyPwd;
    this.tvPwd = tvPwd;
    this.tvPwdContent = tvPwdContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrizeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root's layout_ attributes get no LayoutParams
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrizeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this method, not the inflater, does any attaching; a non-null
    // parent still generates the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_prize_account, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrizeAccountBinding bind(@NonNull View view) {
    // Updated before every lookup so that, on a break, it names the view that was absent.
    int id;
    missingId: {
      // Searches the root's descendants, not the root itself; the id spelled account_layout fills
      // field accountLayout.
      id = R.id.account_layout;
      BLLinearLayout accountLayout = ViewBindings.findChildViewById(view, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.btnContactService;
      BLTextView btnContactService = ViewBindings.findChildViewById(view, id);
      if (btnContactService == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(view, id);
      if (close == null) {
        break missingId;
      }

      // Several ids here use snake case (tv_account, tv_copy_pwd and others) while the fields use
      // camel case; messages show the id spelling.
      id = R.id.tv_account;
      RobotoRegularFontTextView tvAccount = ViewBindings.findChildViewById(view, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_content;
      RobotoMediumFontTextView tvAccountContent = ViewBindings.findChildViewById(view, id);
      if (tvAccountContent == null) {
        break missingId;
      }

      id = R.id.tv_copy_account;
      RobotoRegularFontTextView tvCopyAccount = ViewBindings.findChildViewById(view, id);
      if (tvCopyAccount == null) {
        break missingId;
      }

      id = R.id.tv_copy_pwd;
      RobotoRegularFontTextView tvCopyPwd = ViewBindings.findChildViewById(view, id);
      if (tvCopyPwd == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      RobotoRegularFontTextView tvPwd = ViewBindings.findChildViewById(view, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_pwd_content;
      RobotoMediumFontTextView tvPwdContent = ViewBindings.findChildViewById(view, id);
      if (tvPwdContent == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast of the root to ConstraintLayout is
      // the last check.
      return new DialogPrizeAccountBinding((ConstraintLayout) view, accountLayout,
          btnContactService, close, tvAccount, tvAccountContent, tvCopyAccount, tvCopyPwd, tvPwd,
          tvPwdContent);
    }
    // E.g. an absent tv_pwd_content, the last id checked, gives a message ending in
    // id/tv_pwd_content after all eight earlier lookups passed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
