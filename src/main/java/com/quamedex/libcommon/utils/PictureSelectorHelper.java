/*
 * Opens the PictureSelector gallery for images or videos with one shared white-and-black style,
 * and turns a chosen LocalMedia back into a file path. Each open call rebuilds the style and then
 * starts the picker with forResult, so results arrive in the calling activity's onActivityResult
 * under the given request code. getMediaPath reads those results, preferring the compressed file
 * when there is one.
 */
package com.quamedex.libcommon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;

import com.quamedex.libcommon.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.List;

public class PictureSelectorHelper {
    /**
     * Lazily created single instance returned by getInstance.
     */
    public static PictureSelectorHelper instance;

    /**
     * Creates the instance on first call and returns the same one afterwards; the synchronized
     * block wraps only the assignment.
     */
    public static PictureSelectorHelper getInstance() {
        if (instance == null) {
            synchronized (PictureSelectorHelper.class) {
                instance = new PictureSelectorHelper();
            }
        }

        return instance;
    }


    /**
     * Style handed to the picker; applyStyle replaces it before every open call.
     */
    private PictureParameterStyle style;

    /**
     * Builds a fresh PictureParameterStyle each time, so changes made to style after an earlier
     * call do not carry over.
     */
    private void applyStyle(Context context) {
        // 相册主题
        style = new PictureParameterStyle();
        style.isChangeStatusBarFontColor = true;//是否修改电池栏字体颜色为黑色
        style.isOpenCompletedNumStyle = false;//是否修改勾选数字模式
        style.isOpenCheckNumStyle = false;//是否开启数字选择模式

        style.pictureStatusBarColor = Color.WHITE;//电池栏颜色
        style.pictureTitleBarBackgroundColor = Color.WHITE;//标题栏颜色
        style.pictureTitleUpResId = R.drawable.ic_picture_selector_arrow_up;//相册标题向上箭头图标
        style.pictureTitleDownResId = R.drawable.ic_picture_selector_arrow_down;//相册标题向下箭头图标
        style.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval_local;//相册文件夹列表选中后图标样式
        style.pictureLeftBackIcon = R.drawable.ic_arrow_back_black;//标题栏返回箭头图标样式
        style.pictureTitleTextColor = Color.BLACK;//标题栏字体颜色
        style.pictureCancelTextColor = Color.BLACK;//标题栏右边取消字体颜色

        style.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;//相册列表勾选图片样式

        style.pictureCheckedStyle = R.drawable.picture_checkbox_selector;

        style.pictureBottomBgColor = Color.parseColor("#FAFAFA");//底部栏背景颜色
        style.pictureCheckNumBgStyle = R.drawable.picture_num_oval_local;
        style.picturePreviewTextColor = Color.parseColor("#FE3F6D");//预览文字颜色
        style.pictureUnPreviewTextColor = Color.parseColor("#9B9B9B");//预览文字颜色
        style.pictureCompleteTextColor = Color.parseColor("#FE3F6D");//完成文字颜色
        style.pictureUnCompleteTextColor = Color.parseColor("#9B9B9B");//完成文字颜色
        style.picturePreviewBottomBgColor = Color.WHITE;//预览界面底部背景色
        style.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;//原图切换样式
        style.pictureOriginalFontColor = Color.parseColor("#53575E");//原图字体颜色
        style.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;//预览界面删除图标样式

        style.pictureExternalPreviewGonePreviewDelete = true;//是否隐藏预览删除图片按钮

    }

    /**
     * Returns "" for null media; otherwise the first available path in this order: compressed
     * file, Android Q copy, original path.
     */
    public String getMediaPath(Context context, LocalMedia media) {
        if (media == null) {
            return "";
        }

        String path;
        if (media.isCompressed()) {
            path = media.getCompressPath();
        } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            path = media.getAndroidQToPath();
        } else {
            path = media.getPath();
            // A content URI is turned into a file path through FileUtils, so callers get a
            // filesystem path in this branch.
            if (path.startsWith("content")) {
                path = FileUtils.getFilePathFromUri(context, path);
            }
        }

        return path;
    }

    public void openImagePicker(Activity activity, int maxSelectNum, int selectionMode, List<LocalMedia> selectionList) {
        // Uses PictureConfig.CHOOSE_REQUEST as the request code, so the result handler must check
        // for that value.
        openImagePickerForResult(activity, maxSelectNum, selectionMode, selectionList, PictureConfig.CHOOSE_REQUEST);
    }

    public void openImagePickerForResult(Activity activity, int maxSelectNum, int selectionMode, List<LocalMedia> selectionList, int requestCode) {
        applyStyle(activity);
        // Image-only gallery with at least one and at most maxSelectNum picks, four columns,
        // preview, a camera button and zoom animation, no cropping and no GIFs. Picked images are
        // compressed at quality 60 with a minimum size of 100 passed to the library, and
        // selectionList is shown as already picked so reopening keeps earlier choices.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(PictureImageEngine.getInstance())
                .setPictureStyle(style)
                .isWithVideoImage(false)// 图片和视频是否可以同选,只在ofAll模式下有效
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(maxSelectNum)// 图片选择最大值
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(selectionMode)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击缩放效果
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .compressQuality(60)
                .synOrAsy(true)//同步true或异步false 压缩
                .isGif(false)// 是否显示gif图片
                .selectionData(selectionList)// 传入已选图片
                .minimumCompressSize(100)
                .forResult(requestCode);
    }

    public void openVideoPicker(Activity activity, int maxSelectNum, int selectionMode, List<LocalMedia> selectionList, int requestCode) {
        applyStyle(activity);
        // Same options as the image picker except the gallery shows only videos, with
        // selectionList again preselected and the caller choosing the request code.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(PictureImageEngine.getInstance())
                .setPictureStyle(style)
                .isWithVideoImage(false)// 图片和视频是否可以同选,只在ofAll模式下有效
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(maxSelectNum)// 选择最大值
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(selectionMode)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击缩放效果
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .compressQuality(60)
                .synOrAsy(true)//同步true或异步false 压缩
                .isGif(false)// 是否显示gif图片
                .selectionData(selectionList)// 传入已选数据
                .minimumCompressSize(100)
                .forResult(requestCode);
    }

}
