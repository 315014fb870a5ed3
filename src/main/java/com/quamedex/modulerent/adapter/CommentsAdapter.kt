/*
 * Binds CommentResult items into comment rows with an avatar, the nickname, a read-only star
 * score, optional content text and the formatted submit time. Each row compares the commenter's
 * buyerUserId with the user_id stored in userCache. For the current user, the action text becomes
 * delete and a "me" tag is shown; for anyone else, the action is report. The three click callbacks
 * are kept in nullable fields filled by their setters, so clicks before a setter is called do
 * nothing. The delete and report callbacks receive the comment's orderId.
 */
package com.quamedex.modulerent.adapter

import adaptermodule.AdapterModuleProvider
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import draratia.getResString
import draratia.setDebouncedClickListener
import callback.ItemViewFunction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.CommentResult
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.libcommon.widget.ratingstar.RatingStarView
import com.quamedex.modulerent.R
import java.sql.Timestamp
import java.text.SimpleDateFormat

/**
 * 评论区列表适配器，继承自 BaseQuickAdapter，用于显示用户评论列表。
 * 适配器 - 将数据与 View 绑定
 */
class CommentsAdapter  /*
 * 构造函数，设置 RecyclerView 的布局资源 ID。
 * 布局资源 ID 为 R.layout.fragment_comments_item，该布局文件定义了评论项的布局。
 * 参数说明：
 * - R.layout.fragment_comments_item：评论项的布局资源 ID。
 * - null：数据集合为 null。
 */ : BaseQuickAdapter<CommentResult, BaseViewHolder>(
    R.layout.fragment_comments_item, null
), AdapterModuleProvider {
    /*
     * 成员变量：点击回调，用于处理评论的更多操作、删除和举报。
     * - deleteListener：删除操作的回调函数，参数为评论的 orderId。
     * - reportListener：举报操作的回调函数，参数为评论的 orderId。
     * - moreListener：更多操作的回调函数，参数为 View 对象、评论的 buyerUserId 和 orderId。
     */
    // 删除操作的回调函数，参数为评论的 orderId
    private var deleteListener: ((String) -> Unit)? = null

    // 举报操作的回调函数，参数为评论的 orderId//订单号
    private var reportListener: ((String) -> Unit)? = null

    // 更多操作的回调函数，参数为 View 对象、评论的 buyerUserId 和 orderId
    private var moreListener: ItemViewFunction? = null

    /**
     * 删除点击监听。
     *
     * @param deleteListener 点击事件的回调函数，参数为评论的 orderId。
     */
    fun setDeleteListener(deleteListener: ((String) -> Unit)?) {
        this.deleteListener = deleteListener
    }

    /**
     * 举报点击监听。
     *
     * @param reportListener 点击事件的回调函数，参数为评论的 orderId。
     */
    fun setReportListener(reportListener: ((String) -> Unit)?) {
        this.reportListener = reportListener
    }

    /**
     * 更多点击监听。
     *
     * @param moreListener 点击事件的回调函数，参数为 View 对象、评论的 buyerUserId 和 orderId。
     */
    fun setMoreListener(moreListener: ItemViewFunction?) {
        this.moreListener = moreListener
    }


    /**
     * 将数据绑定到 ViewHolder，并处理点击事件。
     */
    override fun convert(holder: BaseViewHolder, item: CommentResult) {
        val url = item.buyerUserAvatar
        // The avatar loads only for a non-empty URL, and the placeholder and the error image use
        // the same drawable. With a null or empty URL, Glide is not called for this view at all.
        if (url != null && url.length > 0) {
            Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.comments_pic)
                .error(R.drawable.comments_pic)
                .into(holder.getView<ImageView>(R.id.ivCommenterHead))
        }

        holder
            .getView<TextView>(R.id.tvCommenterName)
            .text = item.buyerUserNickName
        // 设置评分条
        holder
            .getView<RatingStarView>(R.id.rsCommentScore2).rating = item.score
        // 评分不可修改
        holder
            .getView<RatingStarView>(R.id.rsCommentScore2).setEnabled(false)


        holder
            .getView<TextView>(R.id.tvCommenterName).setText(item.buyerUserNickName)
        // Empty content hides the text view so that the row collapses instead of showing a blank
        // line.
        if (item.content.length > 0) {
            holder
                .getView<TextView>(R.id.tvCommenterContent).visibility = View.VISIBLE
            holder
                .getView<TextView>(R.id.tvCommenterContent)
                .text = item.content
        } else {
            holder
                .getView<TextView>(R.id.tvCommenterContent).visibility = View.GONE
        }
        // The default pattern puts the time before day-month-year and ends with a space. Thailand
        // and Indonesia builds switch to day-month-year first. Both patterns use the device's
        // default locale and time zone.
        var simpleDateFormat = SimpleDateFormat("HH:mm dd-MM-yyyy ")
        if (InputValidator.isThailandApp(context)
            || InputValidator.isIndonesiaApp(context)
        ) {
            simpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm")
        }
        // submitTime is read as milliseconds since the epoch, which is what the java.sql.Timestamp
        // constructor takes.
        holder.getView<TextView>(R.id.tv_deposit_time).text =
            simpleDateFormat.format(Timestamp(item.submitTime))

        // 使用防抖优化点击事件，避免快速点击
        val ivMore = holder.getView<ImageView>(R.id.ivCommentMore)
        // ivMore itself is passed to the callback, together with the commenter id and the orderId.
        ivMore.setDebouncedClickListener {
            moreListener?.invoke(ivMore, item.buyerUserId, item.orderId)
        }

        val report = holder.getView<TextView>(R.id.tvReport)
        // The stored user id is read on every bind, so a change of logged-in user shows up on the
        // next bind.
        val userId = userCache.string("user_id")
        // The same tvReport view gets a different listener and label depending on who wrote the
        // comment. Both branches set both of them, because a recycled row may previously have
        // shown the other case.
        if (item.buyerUserId == userId) {
            report.setDebouncedClickListener {
                deleteListener?.invoke(item.orderId)
            }
            report.text = getResString(context, R.string.str_delete)
        } else {
            report.setDebouncedClickListener {
                reportListener?.invoke(item.orderId)
            }
            report.text = getResString(context, R.string.str_report)
        }

        // The "me" tag follows the same ownership test as the delete and report choice above.
        if (item.buyerUserId == userId) {
            holder.getView<TextView>(R.id.tvMe).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.tvMe).visibility = View.GONE
        }
    }
}
