/*
 * Wraps Glide for three jobs: downloading an image into the disk cache and reporting the cached
 * file, loading a URL straight into an ImageView, and loading it with rounded corners plus caller
 * options. Each request caches only the original fetched data. FileCallbackListener turns Glide's
 * success and failure callbacks on the download into a single File-or-null callback.
 */
package com.quamedex.libcommon.manager

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.io.File

object ImageLoader {

    /** The loader itself, for callers that reach it as ImageLoader.instance. */
    val instance: ImageLoader get() = this
    /**
     * 预加载图片并提供文件回调
     * @param url 图片URL
     * @param callback 文件回调，返回缓存文件或null（加载失败）
     */
    fun preload(ctx: Context, url: String, callback: (File?) -> Unit) {
        // downloadOnly targets a File in Glide's cache instead of a decoded bitmap, and preload
        // starts the request without any view. The callback is therefore the only way to get the
        // result.
        Glide.with(ctx)
            .downloadOnly()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .listener(FileCallbackListener(callback))
            .preload()
    }

    /**
     * 加载图片到ImageView
     * @param imageView 目标ImageView
     * @param url 图片URL
     */
    fun load(imageView: ImageView, url: String?) {
        Glide.with(imageView.context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(imageView)
    }

    /**
     * Corners are rounded by 10 pixels. option is applied last, so anything it sets explicitly
     * overrides the transform and cache strategy above.
     */
    fun loadRounded(imageView: ImageView, url: String,option:RequestOptions) {
        Glide.with(imageView.context)
            .load(url)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .apply(option)
            .into(imageView)

    }

    private class FileCallbackListener(private val callback: (File?) -> Unit) : RequestListener<File> {
        override fun onResourceReady(
            resource: File?,
            model: Any?,
            target: Target<File>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            return onFileReady(resource, model, target, dataSource, isFirstResource)
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<File>?,
            isFirstResource: Boolean
        ): Boolean {
            callback(null)
            // Returning false lets Glide notify the target as usual.
            return false
        }

        fun onFileReady(
            resource: File?,
            model: Any?,
            target: Target<File>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            callback(resource)
            return false
        }

    }
}
