package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import app.api.RentalApiService
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.extension.showToastIfNotEmpty
import network.JsonRequestBody

/**
 * 修改昵称：经由用户资料更新接口（与头像同一接口）提交 nickName
 */
class EditNickNameVM : QuameDexBaseViewModel() {

    /** Receives true once the server has saved the nickname; a refusal shows its message. */
    val editResultLiveData = MutableLiveData<Boolean>()

    fun editNickname(nickName: String) {
        launchGo({
            val params = mapOf("userId" to getUserCache().string("user_id"), "nickName" to nickName)
            val res = RentalApiService.instance().updateUserAvatar(JsonRequestBody.ofParams(params))
            if (res.isSuccessful) editResultLiveData.postValue(true) else showToastIfNotEmpty(res.message)
        }, isShowLoading = true)
    }
}
