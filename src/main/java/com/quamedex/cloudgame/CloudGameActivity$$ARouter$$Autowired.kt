package com.quamedex.cloudgame

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the "orderId" intent extra into CloudGameActivity's lateinit field.
 */
class `CloudGameActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    // Any other target type throws ClassCastException.
    val _java = target as CloudGameActivity
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The current orderId stays when the extras carry no value for it
    _java.intent.extras?.getString("orderId")?.let { _java.orderId = it }
  }
}
