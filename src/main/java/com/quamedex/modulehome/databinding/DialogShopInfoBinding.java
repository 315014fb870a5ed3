package com.quamedex.modulehome.databinding;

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
import com.quamedex.modulehome.R;

/**
 * Binds dialog_shop_info, whose root is a LinearLayout. All four fields are non-null after bind, or
 * bind throws.
 */
public final class DialogShopInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivShopIcon;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView btnEnterShop;

  private DialogShopInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView ivShopIcon, @NonNull TextView tvShopName, @NonNull TextView btnEnterShop) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivShopIcon = ivShopIcon;
    this.tvShopName = tvShopName;
    this.btnEnterShop = btnEnterShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_shop_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_shop_icon;
      ImageView ivShopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShopIcon == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.btn_enter_shop;
      TextView btnEnterShop = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterShop == null) {
        break missingId;
      }

      return new DialogShopInfoBinding((LinearLayout) rootView, btnClose, ivShopIcon, tvShopName, btnEnterShop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
