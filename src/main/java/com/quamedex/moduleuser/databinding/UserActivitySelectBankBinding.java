/*
 * Binds the bank selection layout, giving typed access to a RecyclerView, an EditText and a title
 * bar under a LinearLayout root. inflate creates the tree and bind resolves the three views by id.
 * bind throws a NullPointerException naming the first id it cannot find, so a constructed binding
 * holds no nulls.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

public final class UserActivitySelectBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bankListRV;

  @NonNull
  public final EditText etBankNameInput;

  @NonNull
  public final TitleBar titleBar;

  private UserActivitySelectBankBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bankListRV, @NonNull EditText etBankNameInput,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bankListRV = bankListRV;
    this.etBankNameInput = etBankNameInput;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySelectBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root. A given parent only
    // shapes its layout params and is added to below, and it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.user_activity_select_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySelectBankBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and break on the first null. For example, a layout lacking
    // etBankNameInput passes the first lookup, breaks on the second, and the message names
    // id/etBankNameInput.
    missingId: {
      id = R.id.bankListRV;
      RecyclerView bankListRV = ViewBindings.findChildViewById(rootView, id);
      if (bankListRV == null) {
        break missingId;
      }

      id = R.id.etBankNameInput;
      EditText etBankNameInput = ViewBindings.findChildViewById(rootView, id);
      if (etBankNameInput == null) {
        break missingId;
      }

      // The resource id is title_bar, while the field is titleBar.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout as the layout's outermost element.
      return new UserActivitySelectBankBinding((LinearLayout) rootView, bankListRV, etBankNameInput,
          titleBar);
    }
    // Reached only after a break, and turns the failed int id into its package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
