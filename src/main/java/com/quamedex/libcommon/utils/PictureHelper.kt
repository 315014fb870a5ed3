package com.quamedex.libcommon.utils

import android.app.Activity
import android.content.Context
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia

/**
 * 相册入口：打开图片选择器，并把选中的媒体换成本地文件路径。
 * 选择结果通过 onActivityResult 以 [PictureConfig.CHOOSE_REQUEST] 返回
 */
class PictureHelper private constructor() {

    companion object {
        private val helper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PictureHelper() }

        @JvmStatic
        fun getInstance(): PictureHelper = helper
    }

    /**
     * 打开相册（只选图片，可拍照）。[selectionMode] 为 PictureConfig.SINGLE 或 MULTIPLE，
     * [selectedMedia] 是已选的图片，会在相册里显示为已勾选
     */
    fun openAlbum(activity: Activity, maxSelectNum: Int, selectionMode: Int, selectedMedia: List<LocalMedia>) {
        PictureSelectorHelper.getInstance().openImagePickerForResult(
            activity, maxSelectNum, selectionMode, selectedMedia, PictureConfig.CHOOSE_REQUEST
        )
    }

    /**
     * 媒体的本地文件路径：压缩后的文件优先，其次 Android Q 的沙盒副本，最后是原路径（content:// 会换成文件路径）
     */
    fun getRealPath(context: Context, media: LocalMedia?): String? =
        PictureSelectorHelper.getInstance().getMediaPath(context, media)
}
