/*
 * Binds the views of layout web_activity_system_web to typed fields, using the same scheme as the
 * Web2 binding plus a NoNetworkView. inflate creates the layout and passes it to bind, which looks
 * up all six children in a fixed order. The binding is constructed only if each child is found. A
 * missing child raises a NullPointerException that carries its resource name.
 */
package com.quamedex.moduleweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.libcommon.widget.NoNetworkView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.libcommon.widget.web.system.SystemWebView;
import com.quamedex.moduleweb.R;

public final class WebActivitySystemWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWebDismiss;

  @NonNull
  public final LinearLayout llVnpayNotice;

  @NonNull
  public final NoNetworkView noNetworkView;

  @NonNull
  public final SystemWebView systemWebview;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout topBarArea;

  private WebActivitySystemWebBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivWebDismiss, @NonNull LinearLayout llVnpayNotice,
      @NonNull NoNetworkView noNetworkView, @NonNull SystemWebView systemWebview,
      @NonNull TitleBar titleBar, @NonNull FrameLayout topBarArea) {
    this.rootView = rootView;
    this.ivWebDismiss = ivWebDismiss;
    this.llVnpayNotice = llVnpayNotice;
    this.noNetworkView = noNetworkView;
    this.systemWebview = systemWebview;
    this.titleBar = titleBar;
    this.topBarArea = topBarArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivitySystemWebBinding inflate(@NonNull LayoutInflater inflater) {
    // This behaves like the three-argument inflate called with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivitySystemWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because the view is added below with
    // parent.addView. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.web_activity_system_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivitySystemWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block skips the constructor. Control falls through to the error
    // path with id still set to the lookup that failed.
    missingId: {
      id = R.id.ivWebDismiss;
      ImageView ivWebDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivWebDismiss == null) {
        break missingId;
      }

      id = R.id.ll_vnpay_notice;
      LinearLayout llVnpayNotice = ViewBindings.findChildViewById(rootView, id);
      if (llVnpayNotice == null) {
        break missingId;
      }

      // Lookups run in this order. If noNetworkView and a later view are both absent, only the
      // name of noNetworkView is reported.
      id = R.id.noNetworkView;
      NoNetworkView noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }

      id = R.id.system_webview;
      SystemWebView systemWebview = ViewBindings.findChildViewById(rootView, id);
      if (systemWebview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_bar_area;
      FrameLayout topBarArea = ViewBindings.findChildViewById(rootView, id);
      if (topBarArea == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new WebActivitySystemWebBinding((FrameLayout) rootView, ivWebDismiss, llVnpayNotice,
          noNetworkView, systemWebview, titleBar, topBarArea);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
