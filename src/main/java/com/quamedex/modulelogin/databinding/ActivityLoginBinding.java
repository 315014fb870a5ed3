package com.quamedex.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.modulelogin.R;

/**
 * Binds activity_login, whose root is a LinearLayout. All six child fields are non-null after
 * bind, or bind throws.
 */
public final class ActivityLoginBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLoginGoogle;

  @NonNull
  public final Button btnLoginSendCode;

  @NonNull
  public final Button btnLoginTiktok;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final EditText etLoginPhone;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnLoginGoogle, @NonNull Button btnLoginSendCode,
      @NonNull Button btnLoginTiktok, @NonNull EditText etLoginCode,
      @NonNull EditText etLoginPhone) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnLoginSendCode = btnLoginSendCode;
    this.btnLoginTiktok = btnLoginTiktok;
    this.etLoginCode = etLoginCode;
    this.etLoginPhone = etLoginPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(view, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      Button btnLoginGoogle = ViewBindings.findChildViewById(view, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      // The code field and this button sit in a nested row; findChildViewById searches the whole
      // tree, so they are found the same way.
      id = R.id.btn_login_send_code;
      Button btnLoginSendCode = ViewBindings.findChildViewById(view, id);
      if (btnLoginSendCode == null) {
        break missingId;
      }

      id = R.id.btn_login_tiktok;
      Button btnLoginTiktok = ViewBindings.findChildViewById(view, id);
      if (btnLoginTiktok == null) {
        break missingId;
      }

      id = R.id.et_login_code;
      EditText etLoginCode = ViewBindings.findChildViewById(view, id);
      if (etLoginCode == null) {
        break missingId;
      }

      id = R.id.et_login_phone;
      EditText etLoginPhone = ViewBindings.findChildViewById(view, id);
      if (etLoginPhone == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) view, btnLogin, btnLoginGoogle,
          btnLoginSendCode, btnLoginTiktok, etLoginCode, etLoginPhone);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
