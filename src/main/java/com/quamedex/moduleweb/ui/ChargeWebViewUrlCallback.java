package com.quamedex.moduleweb.ui;

import kotlin.jvm.functions.Function1;

import util.ItemDataHelper;

public final class ChargeWebViewUrlCallback implements Function1 {
   public final ChargeWebViewUrlActivity activity;

   public ChargeWebViewUrlCallback(ChargeWebViewUrlActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object receiver) {
      ItemDataHelper.checkResult(receiver);
      // receiver goes only to ItemDataHelper.checkResult. handleCallback always receives null as its
      // second argument.
      return ChargeWebViewUrlActivity.handleCallback(this.activity, null);
   }
}
