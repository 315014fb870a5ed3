package com.garronia.box.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * 沙盒启动游戏时的加载框；参数记下要启动的游戏与订单，启动由沙盒插件完成
 */
class SandboxStartGameLoadingDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context)

    companion object {
        fun newInstance(
            gameId: String, gamePkg: String, userId: String?, isReStart: Boolean, source: String?,
            isGiftContinue: Boolean, goodsId: String, loginCipher: String?,
        ) = SandboxStartGameLoadingDialogFragment().apply {
            arguments = bundleOf(
                "gameId" to gameId, "gamePkg" to gamePkg, "userId" to userId, "isReStart" to isReStart,
                "source" to source, "isGiftContinue" to isGiftContinue, "goodsId" to goodsId, "loginCipher" to loginCipher
            )
        }
    }
}
