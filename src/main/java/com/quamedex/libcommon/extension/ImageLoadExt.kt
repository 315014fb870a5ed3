/*
 * Loads a network image into an ImageView through Glide after turning the URL into a full https
 * address with normalizeUrl. A null or empty URL skips Glide and shows the error resource. Each
 * loader caches the original downloaded data, cross-fades in and center-crops; a positive radius
 * adds rounded corners given in dp, and the sized variants also fix the decode size. The
 * ImageLoadExt object forwards to loadImage for callers that want an object-style entry point.
 */
package com.quamedex.libcommon.extension

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quamedex.libcommon.R
import draratia.dpToPx

/**
 * ImageView扩展函数，用于加载网络图片
 * @param context 上下文
 * @param url 图片URL
 * @param radius 圆角半径，0表示不使用圆角
 * @param placeholder 占位图资源ID
 * @param error 错误图资源ID
 */
fun ImageView.loadImage(
    context: Context,
    url: String?,
    radius: Int = 0,
    placeholder: Int = R.drawable.image_place_holder,
    error: Int = R.drawable.image_place_holder
) {
    // Returning here starts no Glide request, so an empty URL shows the error image rather than
    // the placeholder.
    if (url.isNullOrEmpty()) {
        setImageResource(error)
        return
    }

    // CenterCrop runs before RoundedCorners inside one MultiTransformation, so the corners are cut
    // on the already cropped bitmap; the radius arrives in dp and dpToPx turns it into pixels.
    if (radius > 0) {
        val options = RequestOptions()
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(context.dpToPx(radius))
                )
            )
        // DATA caches the original fetched bytes rather than the transformed result, so the same
        // URL can be shown with other sizes or corners without downloading it again.
        Glide.with(context)
            .load(normalizeUrl(url))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(placeholder)
            .error(error)
            .apply(options)
            .into(this)
    } else {
        // A zero or negative radius lands here and uses plain centerCrop with no rounding.
        Glide.with(context)
            .load(normalizeUrl(url))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .placeholder(placeholder)
            .error(error)
            .into(this)
    }
}

/**
 * ImageView扩展函数，用于加载网络图片并指定尺寸
 */
fun ImageView.loadImageWithSize(
    context: Context,
    url: String?,
    radius: Int = 0,
    placeholder: Int = R.drawable.image_place_holder,
    error: Int = R.drawable.image_place_holder,
    width: Int,
    height: Int,
) {
    if (url.isNullOrEmpty()) {
        setImageResource(error)
        return
    }

    if (radius > 0) {
        val options = RequestOptions()
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(context.dpToPx(radius))
                )
            )
        // override sets the requested size in pixels, which Glide decodes to instead of the view's
        // measured size.
        Glide.with(context)
            .load(normalizeUrl(url))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(placeholder)
            .override(width, height)
            .error(error)
            .apply(options)
            .into(this)
    } else {
        // Differs from the matching branch of loadImageWithSizeCenterCrop only in calling
        // transform(CenterCrop()) instead of centerCrop().
        Glide.with(context)
            .load(normalizeUrl(url))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(DrawableTransitionOptions.withCrossFade())
            .transform(CenterCrop())
            .override(width, height)
            .placeholder(placeholder)
            .error(error)
            .into(this)
    }
}

/**
 * ImageView扩展函数，用于加载网络图片并指定尺寸
 */
fun ImageView.loadImageWithSizeCenterCrop(
    context: Context,
    url: String?,
    radius: Int = 0,
    placeholder: Int = R.drawable.image_place_holder,
    error: Int = R.drawable.image_place_holder,
    width: Int,
    height: Int,
) {
    if (url.isNullOrEmpty()) {
        setImageResource(error)
        return
    }

    if (radius > 0) {
        val options = RequestOptions()
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(context.dpToPx(radius))
                )
            )
        Glide.with(context)
            .load(normalizeUrl(url))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(placeholder)
            .override(width, height)
            .error(error)
            .apply(options)
            .into(this)
    } else {
        Glide.with(context)
            .load(normalizeUrl(url))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .override(width, height)
            .placeholder(placeholder)
            .error(error)
            .into(this)
    }
}

/**
 * 对象形式的调用入口：ImageLoadExt.loadImage(imageView, context, url, ...)
 */
object ImageLoadExt {
    /**
     * Keeps the same defaults as loadImage and passes borderRadius on as its radius.
     */
    fun loadImage(
        imageView: ImageView,
        context: Context,
        url: String?,
        borderRadius: Int = 0,
        placeholderResId: Int = R.drawable.image_place_holder,
        errorResId: Int = R.drawable.image_place_holder
    ) {
        imageView.loadImage(context, url, borderRadius, placeholderResId, errorResId)
    }
}
