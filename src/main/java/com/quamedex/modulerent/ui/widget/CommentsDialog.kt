/*
 * Shows a bottom-anchored dialog listing comments with paging and per-comment actions. The host
 * hands over the first page with setPagingData and a loader with setLoadCallback before the dialog
 * builds its views. initData renders that page, and the adapter's load-more asks the host for more
 * through loadCallback. The host answers by calling showComments, which appends the page. A
 * comment's "more" button opens a popup whose items are sent to CommentsVM, and a true result from
 * actionResult closes the popup.
 */
package com.quamedex.modulerent.ui.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import draratia.ClickDebounce
import draratia.IntentExtras
import draratia.ResourceUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.entity.CommentResult
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.utils.InputValidator
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.RecyclerViewDivider
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.CommentsAdapter
import com.quamedex.modulerent.adapter.MoreActionAdapter
import com.quamedex.modulerent.databinding.DialogCommentsBinding
import com.quamedex.modulerent.ui.gamevideo.CommentsVM
import popup.PopupManager

class CommentsDialog : QuameDexAppDialogFragment<DialogCommentsBinding>() {
    private var commentsAdapter: CommentsAdapter? = null
    private val accountSeatId: String by IntentExtras.lazyFragmentString(this, "accountSeatId")
    private val count: String by IntentExtras.lazyFragmentString(this, "count")
    private val avgScore: String by IntentExtras.lazyFragmentString(this, "avgScore")
    /**
     * Passing false makes the model scoped to this fragment's own ViewModelStore rather than the
     * activity's.
     */
    private val viewModel: CommentsVM by lazy(CommentsViewModelInitializer(false, this, this))
    /**
     * Gathers every item from successful pages; on an empty first page the adapter is handed this
     * list.
     */
    private val comments = mutableListOf<CommentResult>()
    private var pagingData: PaginationDataWrapper<CommentResult>? = null

    /**
     * Must be assigned through setLoadCallback before the adapter asks for another page, or the
     * lateinit access throws.
     */
    private lateinit var loadCallback : (Any?) -> Unit

    private fun createEmptyView(): View {
        val emptyView: EmptyWidget = EmptyWidget(requireContext())
        emptyView.setEmptyBackgroundColor(
            ResourceUtils.getColor(
                emptyView.context,
                R.color.color_df_transparent
            )
        )
        emptyView.setEmptyContent(
            R.drawable.img_data_null,
            emptyView.resources.getString(R.string.str_load_nomore)
        )
        return emptyView
    }

    private fun getPopupHeight(): Int {
        // Supplies the second argument to createPopup in showMoreMenu.
        val popHeight: Float = if (InputValidator.isVietnamApp(requireContext())) {
            resources.getDimension(R.dimen.dp210)
        } else {
            resources.getDimension(R.dimen.dp170)
        }
        return popHeight.toInt()
    }

    override fun setupViews() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    fun buildActionItems(commentUserId : String): List<String> {
        // Items are compared by their text later in showMoreMenu, so the labels here must match
        // the string resources used there.
        return if (commentUserId == userCache.string("user_id"))
            listOf(
                getString(R.string.str_delete_this_comment)
            )
        else
            listOf(
                getString(R.string.str_report_this_comment),
                getString(R.string.str_report_this_user),
                getString(R.string.str_pull_black_user)
            )
    }

    override  fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): DialogCommentsBinding {
        return DialogCommentsBinding.inflate(inflater,group,false)
    }

    fun setLoadCallback(myCallback : (Any?) -> Unit){
        loadCallback = myCallback
    }

    fun showComments(comments: PaginationDataWrapper<CommentResult>) {
        when {
            // A first page replaces the adapter's list; later pages only append to it.
            comments.isFirstPage -> {
                // With no data, the accumulated list is passed to the adapter and the empty view
                // is shown in its place.
                if (comments.data.isNullOrEmpty()) {
                    commentsAdapter?.setList(this.comments)
                    commentsAdapter?.setEmptyView(createEmptyView())
                } else {
                    this.comments.addAll(comments.data)
                    commentsAdapter?.setList(comments.data)
                    commentsAdapter?.notifyDataSetChanged()
                }
            }
            else -> {
                // The load-more footer is settled before the rows are added; other states leave
                // the footer as it is. For example, a page with SUCCESS and 10 items completes the
                // footer and appends 10 rows, while NO_MORE with no items ends paging and appends
                // nothing.
                when (comments.loadState) {
                    DataLoadState.SUCCESS -> commentsAdapter?.loadMoreModule?.loadMoreComplete()
                    DataLoadState.NO_MORE -> commentsAdapter?.loadMoreModule?.loadMoreEnd()
                    DataLoadState.FAIL -> commentsAdapter?.loadMoreModule?.loadMoreFail()
                    else -> {
                    }
                }
                val data = comments.data
                if (!data.isNullOrEmpty()) {
                    this.comments.addAll(data)
                    commentsAdapter?.addData(data)
                }
            }
        }
    }

    fun setPagingData( it: PaginationDataWrapper<CommentResult>) {
        pagingData = it
    }

    /**
     * Builds a fresh popup on every call: one action for the user's own comment, three for anyone
     * else's.
     */
    fun showMoreMenu(moreView: View, commentUserId: String, orderId: String) {
        val currentUserId = userCache.string("user_id")
        var actionItems = buildActionItems(commentUserId)
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.pop_more_view, null)
        val moreActionRv = root.findViewById<RecyclerView>(R.id.moreActionRv)
        moreActionRv.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL, false
            )
        val cutLineDecoration =
            RecyclerViewDivider(
                requireContext(),
                1,
                resources.getDimension(R.dimen.dp1).toInt(),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_ebebeb
                )
            )
        cutLineDecoration.setMargin(
            resources.getDimension(R.dimen.dp18)
                .toInt(),
            resources.getDimension(
                R.dimen.dp18
            ).toInt()
        )
        moreActionRv.addItemDecoration(
            cutLineDecoration
        )
        val adapter = MoreActionAdapter()
        moreActionRv.adapter = adapter
        adapter.setList(actionItems)
        adapter.setOnItemClickListener { adapter, view, position ->
            if (position != -1) when (adapter.data[position]) {
                getString(R.string.str_delete_this_comment) -> {
                    viewModel.deleteComment(
                        dialogContext,
                        orderId
                    )
                }
                getString(R.string.str_report_this_comment) -> {
                    viewModel.reportComment(
                        dialogContext,
                        orderId
                    )
                }
                getString(R.string.str_report_this_user) -> {
                    viewModel.reportUser(
                        dialogContext,
                        commentUserId
                    )
                }
                getString(R.string.str_pull_black_user) -> {
                    viewModel.blockUser(
                        dialogContext,
                        commentUserId
                    )
                }
            }

        }
        // The author's own comment only offers one action, so the popup is shorter
        PopupManager.getInstance()
            .createPopup(
                root,
                getPopupHeight(),
                (if (commentUserId == currentUserId) {
                    resources.getDimension(R.dimen.dp50)
                } else {
                    resources.getDimension(R.dimen.dp140)
                }).toInt()
            )
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_df_transparent))
            .showAsDropDown(moreView, 0, 0, Gravity.END)
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside touches no longer close the dialog, so it closes through the
        // ivClose listener set in initData.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun initData() {
        ClickDebounce.setDebouncedClickListener(viewBinding.ivClose) { dismiss() }

        // The score header and the total in the title appear only for more than nine comments. For
        // example, count "10" shows the header and the title suffix "(10)".
        if(Integer.valueOf(count) > 9){
            viewBinding.tvScore.setText(avgScore.substring(0,3))
            // The first three characters feed both views. For example, "4.56" becomes the text
            // "4.5", and 4.5f.toInt() gives 4 whole stars.
            viewBinding.ratingStar.rating = avgScore.substring(0,3).toFloat().toInt()
            viewBinding.ratingStar.setEnabled(false)
            viewBinding.layoutScore.visibility = View.VISIBLE
            viewBinding.tvTitle.setText(getString(R.string.str_all_comments) + "(" + count + ")")
        }

        commentsAdapter = CommentsAdapter()

        // The adapter's report and delete callbacks pass their id straight to the same CommentsVM
        // calls that the popup uses.
        commentsAdapter?.setReportListener(object : ((String) -> Unit) {
            override fun invoke(p1: String) {
                viewModel.reportComment(
                    dialogContext,
                    p1
                )

            }

        })

        commentsAdapter?.setDeleteListener(object : ((String) -> Unit) {
            override fun invoke(p1: String) {
                viewModel.deleteComment(
                    dialogContext,
                    p1
                )
            }

        })

        viewBinding.rvComments.layoutManager = LinearLayoutManager(context)
        viewBinding.rvComments.adapter = commentsAdapter
        commentsAdapter?.loadMoreModule?.setOnLoadMoreListener {

            // Passes null to the host. The next page comes back through showComments, whose
            // loadState settles the footer.
            loadCallback.invoke(null)
        }
        // Shows the first page at once if the host set it earlier. Otherwise nothing is shown
        // until showComments is called.
        if(pagingData != null) {
            showComments(pagingData!!)
        }
        // The adapter passes untyped arguments, which are cast here to the view and the two id
        // strings.
        commentsAdapter?.setMoreListener { view, buyUserId, orderId ->
            showMoreMenu(
                view as ImageView,
                buyUserId as String,
                orderId as String
            )

        }
        // On true the shared PopupManager popup is closed; on false it stays open.
        viewModel.actionResult().observe(this, FunctionObserver<Boolean> {
            if (it) {
                PopupManager.getInstance().dismiss()
            }

        })
    }
}
