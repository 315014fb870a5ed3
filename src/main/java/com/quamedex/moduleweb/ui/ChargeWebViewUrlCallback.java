package com.quamedex.moduleweb.ui;

import kotlin.jvm.functions.Function1;

import util.ItemDataHelper;

public final class ChargeWebViewUrlCallback implements Function1 {
   public final ChargeWebViewUrlActivity activity;

   public ChargeWebViewUrlCallback(ChargeWebViewUrlActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object p1) {
      ChargeWebViewUrlActivity activity = this.activity;
      ItemDataHelper.checkResult(p1);
      // p1 goes only to ItemDataHelper.checkResult. handleCallback always receives null as its
      // second argument.
      return ChargeWebViewUrlActivity.handleCallback(activity, null);
   }
}
