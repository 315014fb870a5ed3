package com.quamedex.modulerent.ui.gamevideo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.extension.CommonUtils
import com.quamedex.libcommon.net.ApiResponse
import gameapi.GameApi
import network.JsonRequestBody

/**
 * 评价弹窗的操作：删除自己的评价，举报评价或用户，屏蔽用户；结果由 [actionResult] 通知
 */
class CommentsVM : QuameDexBaseViewModel() {
    private val result = MutableLiveData<Boolean>()

    fun actionResult(): LiveData<Boolean> = result

    fun deleteComment(context: Context, orderId: String) =
        act { GameApi.getInstance().deleteSelfComment(JsonRequestBody.ofParams(mapOf("orderId" to orderId))) }

    fun reportComment(context: Context, orderId: String) =
        act { GameApi.getInstance().reportOtherComment(JsonRequestBody.ofParams(mapOf("orderId" to orderId))) }

    fun reportUser(context: Context, userId: String) =
        act { GameApi.getInstance().reportOtherUser(JsonRequestBody.ofParams(mapOf("userId" to userId))) }

    fun blockUser(context: Context, userId: String) =
        act { GameApi.getInstance().blockOtherComment(JsonRequestBody.ofParams(mapOf("userId" to userId))) }

    private fun act(request: suspend () -> ApiResponse<Any>) {
        launchGo({
            val response = request()
            if (!response.isSuccessful()) CommonUtils.showToastIfNotEmpty(response.message)
            result.value = response.isSuccessful()
        }, { result.value = false }, isShowLoading = true)
    }
}
