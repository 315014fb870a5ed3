/*
 * Collects a complaint about an order (a chosen reason, up to 150 characters of text and picked
 * pictures) and submits it through OrderDetailVM. Reasons are loaded at start into
 * complaintReasons and picked in a dialog. Pictures come back from the album in onActivityResult
 * and are shown by reasonPicAdapter, where itemType 2 tiles hold a picture and an itemType 1 tile
 * is the add button. Submitting runs as a chain of observers: a pre-check, an upload of every
 * picture tile, an OrderComplaintBean built from the uploaded URLs, then the submit result, which
 * notifies listeners and closes the screen.
 */
package com.quamedex.moduleorder.ui.detail

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager

import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.entity.ComplaintReason
import com.quamedex.entity.OrderComplaintBean
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.manager.LogUtil
import com.quamedex.libcommon.utils.PictureHelper
import com.quamedex.libcommon.vo.PhotoBean
import com.quamedex.libcommon.vo.PhotoMultiBean
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.ReasonUploadPicAdapter
import com.quamedex.moduleorder.databinding.ActivityOrderComplaintBinding
import com.quamedex.moduleorder.ui.OrderDetailVM
import com.quamedex.moduleorder.ui.dialog.OrderChooseComplaintReasonDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.garronia.box.SandBoxHelper

import router.RouterHelper

import drawables.DrawableFactory

import draratia.PermissionSettings
import draratia.colorOf
import draratia.intentExtra
import draratia.stringOf
import draratia.throttleClicks

class OrderComplaintActivity : BaseAppCompatActivity<OrderDetailVM, ActivityOrderComplaintBinding>() {

    private lateinit var reasonPicAdapter: ReasonUploadPicAdapter
    /**
     * The four intent extras are read through intentExtra delegates and typed as non-null String;
     * fromPage picks the reason source, the bean's last flag and whether to open the order detail
     * afterwards.
     */
    private val orderId: String by intentExtra("orderId")
    private val goodsId: String by intentExtra("goodsId")
    private val gameId: String by intentExtra("gameId")
    private val fromPage: String by intentExtra("fromPage")
    /**
     * Stays empty until the reason dialog confirms; an empty reason blocks submission in three
     * places.
     */
    private var reason = ""
    private var reasonCode = ""
    private val complaintReasons = mutableListOf<ComplaintReason>()
    /**
     * Shared by the input filter and the counter text, so the counter can never show more than
     * 150/150.
     */
    private val maxContentLength = 150

    /**
     * Mirrors the latest album result and is passed to openAlbum on each opening; deleting a tile
     * also removes its matching entry here.
     */
    private val selectedMedia: MutableList<LocalMedia> = mutableListOf()

    /**
     * Ignores the requested arguments and always applies a dark-content, overriding status bar in
     * a fixed gray.
     */
    override fun overrideStatusBar(
        isLight: Boolean,
        override: Boolean,
        statusColor: Int
    ) {
        super.overrideStatusBar(false, true, colorOf(R.color.color_df_gray_level5))
    }

    override fun initView() {
        // Pans the window instead of resizing it, so the layout keeps its size while the keyboard
        // is open.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding.tvChooseTypeAsker.text = SpanUtils().append(stringOf(R.string.str_choose_complaint_reason)).append("*")
            .setForegroundColor(colorOf(R.color.color_fe3f6d)).create()
        binding.tvContentAsker.text = SpanUtils().append(stringOf(R.string.str_write_complaint_content)).append("*")
            .setForegroundColor(colorOf(R.color.color_fe3f6d)).create()
        binding.tvUploadPicAsker.text = SpanUtils().append(stringOf(R.string.str_upload_equipment_picture)).append("*")
            .setForegroundColor(colorOf(R.color.color_fe3f6d)).create()
        binding.tvCountWords.text = "0/$maxContentLength"
        // The length filter truncates typing and pastes at 150 characters.
        binding.etComplaintContent.filters = arrayOf(InputFilter.LengthFilter(maxContentLength))
        binding.etComplaintContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Reads the field rather than s; for example, 12 characters shows "12/150", and the
            // button enables only if a reason is also set.
            override fun afterTextChanged(s: Editable?) {
                val length = binding.etComplaintContent.text.toString().length
                binding.tvCountWords.text = "$length/$maxContentLength"
                val canSubmit =
                    binding.etComplaintContent.text.toString().isNotEmpty() && !TextUtils.isEmpty(reason)
                updateSubmitState(canSubmit)
            }
        })
        binding.rvPicForReason.layoutManager = GridLayoutManager(this, 5)
        reasonPicAdapter = ReasonUploadPicAdapter()
        binding.rvPicForReason.adapter = reasonPicAdapter
        // Starts the grid with just the add tile, so a new screen shows no pictures and one add
        // button.
        reasonPicAdapter.addData(PhotoMultiBean(1))
        reasonPicAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivAdd -> {
                    // 图片选择器
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestMediaPermissions33()
                    } else {
                        requestMediaPermissions()
                    }
                }

                // State 2 is what the upload-failed observer sets, so tapping a failed picture
                // retries that single upload.
                R.id.ivPics -> {
                    val picItem = reasonPicAdapter.data[position].picItem
                    if (picItem!!.state == 2) {
                        viewModel.uploadImage(picItem, true)
                    }
                }

                // The matching entry is found before removeAt, because data[position] must still
                // point at the deleted tile while its path is compared.
                R.id.ivDel -> {
                    var findIndex = -1
                    for ((index, localMedia) in selectedMedia.withIndex()) {
                        val realPath =
                            PictureHelper.getInstance().getRealPath(this@OrderComplaintActivity, localMedia)
                        if (realPath == reasonPicAdapter.data[position].picItem!!.imgPath) {
                            findIndex = index
                            break
                        }
                    }
                    if (findIndex >= 0) {
                        selectedMedia.removeAt(findIndex)
                    }
                    reasonPicAdapter.removeAt(position)
                    val allImgs = reasonPicAdapter.data.filter { it.itemType == 2 }
                    // A full grid of 7 pictures has no add tile; deleting one leaves 6, so the add
                    // tile is appended again, and the find check stops a second one.
                    if (allImgs.size < 7) {
                        if (reasonPicAdapter.data.find { it.itemType == 1 } == null) {
                            reasonPicAdapter.addData(PhotoMultiBean(1))
                        }
                    }
                }
            }
        }
    }

    /**
     * The numeric arguments are passed as given; the result comes back through onActivityResult.
     */
    fun showAlbum() {
        PictureHelper.getInstance().openAlbum(this, 5, 2, selectedMedia)
    }

    /**
     * Shown after a denied permission; agreeing asks again through requestMediaPermissions, while
     * cancel just closes the dialog.
     */
    fun onCameraDenied() {
        DialogBasicStyle.generate {
            message(stringOf(R.string.str_please_grant_app_for_album))
            positiveButton(stringOf(R.string.str_agree)) {
                requestMediaPermissions()
            }
            negativeButton(stringOf(R.string.str_cancel))
            cancelable(false)
        }.showWithTimestampTag(this.supportFragmentManager)
    }

    /**
     * After a permanent denial only the system app settings can grant access, so the user is sent
     * there after the toast.
     */
    fun onCameraNeverAskAgain() {
        showToast(R.string.str_please_grant_app_for_album)
        PermissionSettings.openAppSettings(this)
    }

    override fun initEvent() {
        binding.toolbar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onRightClick(v: View) {

            }

            override fun onCenterClick(v: View) {

            }
        })
        binding.clReason.throttleClicks {
            showReasonDialog(complaintReasons)
        }
        // Local checks run in order (text, then reason, then at least one picture tile), and only
        // the first failing one is toasted before the server pre-check.
        binding.tvSubmit.throttleClicks {
            LogUtil.debug("PBL-测试单", "tvSubmit")
            val contentLength = binding.etComplaintContent.text.toString().length
            if (contentLength == 0) {
                showToast(R.string.str_please_write_complaint_content)
                return@throttleClicks
            } else if (reason.isEmpty()) {
                showToast(R.string.str_please_choose_complaint_reason)
                return@throttleClicks
            } else if (!reasonPicAdapter.data.any { it.itemType == 2 }) {
                showToast(R.string.str_please_upload_complaint_pics)
                return@throttleClicks
            }
            viewModel.checkBeforeComplaint(2, orderId, this)
        }

        // A false result does nothing here, so the user stays on the form with the pictures
        // unchanged.
        viewModel.checkBeforeComplaintResult().observe(this) {
            if (it) {
                // 上传图片...
                val imgItems = reasonPicAdapter.data.filter { it.itemType == 2 }
                viewModel.uploadImages(imgItems.map { it.picItem!! })
            }
        }
        // Each emission replaces the whole list, so a later load never duplicates reasons.
        viewModel.complaintReasons().observe(this) {
            complaintReasons.clear()
            complaintReasons.addAll(it!!)
        }

        // Matches by local path and updates only the first matching tile; the whole grid is
        // redrawn so the state change shows.
        viewModel.imageUploadFailed().observe(this) {
            for (item in reasonPicAdapter.data) {
                if (item.itemType == 2) {
                    val picItem = item.picItem!!
                    if (picItem.imgPath == it.imgPath) {
                        picItem.state = 2
                        break
                    }
                }
            }
            reasonPicAdapter.notifyDataSetChanged()
        }
        viewModel.imageUploadSucceeded().observe(this) {
            for (item in reasonPicAdapter.data) {
                if (item.itemType == 2) {
                    val picItem = item.picItem!!
                    if (picItem.imgPath == it.imgPath) {
                        picItem.state = 1
                        break
                    }
                }
            }
            reasonPicAdapter.notifyDataSetChanged()
        }
        // Text and reason are checked again because the form stays editable while pictures upload.
        viewModel.imagesUploaded().observe(this) {
            val complaintContent = binding.etComplaintContent.text.toString()
            if (complaintContent.isEmpty()) {
                showToast(R.string.str_please_write_complaint_content)
                return@observe
            } else if (reason.isEmpty()) {
                showToast(R.string.str_please_choose_complaint_reason)
                return@observe
            }
            // 提交工单
            val bean = OrderComplaintBean(
                orderId,
                goodsId,
                reason,
                complaintContent,
                viewModel.uploadedImages()
                    .joinToString(separator = "|") { it.imgOnlineUrl },
                reasonCode,
                0,
                if (fromPage == "sale_detail") 1 else 0
            )
            viewModel.submitComplaint(bean)

        }
        // The sandbox is left only when a gameId was passed and that game is currently in the
        // sandbox.
        viewModel.complaintSubmitted().observe(this) {
            if (!TextUtils.isEmpty(gameId)) {
                if (SandBoxHelper.isGameInSandBox(gameId)) {
                    SandBoxHelper.exitGame(this, gameId)
                    SandBoxHelper.release()
                }
            }
            // Callers coming from either detail page already have it below this screen, so only
            // other entry points open the order detail.
            if ("order_detail" != fromPage && "sale_detail" != fromPage) {
                RouterHelper.getInstance().build("/order/detail").withString("id", orderId).navigation()
            }
            // Posted before finish so observers of this key can refresh the order once the screen
            // closes.
            LiveEventBus.get<Boolean>("order_refresh_after_complaint").post(true)
            finish()
        }
        // Sale orders load their reasons from a separate source. Either result fills complaintReasons,
        // which the reason dialog reads.
        if ("sale_detail" == fromPage) {
            viewModel.loadSaleComplaintReasons(orderId)
        } else {
            viewModel.loadComplaintReasons(orderId)
        }
    }

    /**
     * With reasons not yet loaded (or none returned), tapping the reason row does nothing.
     */
    private fun showReasonDialog(list: List<ComplaintReason>) {
        if (list.isEmpty())
            return
        val chooseOrderIssueReason = OrderChooseComplaintReasonDialog.newInstance(list)
        chooseOrderIssueReason.setOnConfirmListener { code, reason ->
            this.reason = reason!!
            // A null code keeps the previous reasonCode while the reason text is still replaced.
            code?.let {
                reasonCode = code
            }
            binding.tvReason.text = reason.orDefault()
            val canSubmit =
                binding.etComplaintContent.text.toString().isNotEmpty() && !TextUtils.isEmpty(this.reason)
            updateSubmitState(canSubmit)
        }
        chooseOrderIssueReason.show(supportFragmentManager, "choose_reason")
    }

    /**
     * Enabled state and background change together, so a disabled button also looks disabled.
     */
    private fun updateSubmitState(canSubmit: Boolean) {
        binding.tvSubmit.isEnabled = canSubmit
        if (canSubmit) {
            binding.tvSubmit.background = DrawableFactory.enabledBackground(this)
        } else {
            binding.tvSubmit.background = DrawableFactory.disabledBackground(this)
        }
    }

    /**
     * The three API 33 variants only delegate to the shared handlers, so album and denial behavior
     * is the same on every version.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun showAlbum33() {
        showAlbum()
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun onCameraDenied33() {
        onCameraDenied()
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun onCameraNeverAskAgain33() {
        onCameraNeverAskAgain()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the two-argument overload after the framework handling.
        onRequestPermissionsResult(
            requestCode, grantResults
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful album pick is handled; a cancelled pick leaves both selectedMedia and
        // the grid untouched.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The picker result replaces the selection instead of adding to it, so the grid is
                // rebuilt from the full new set.
                selectedMedia.clear()
                val pickedMedia = PictureSelector.obtainMultipleResult(data)
                if (!pickedMedia.isNullOrEmpty()) {
                    selectedMedia.addAll(pickedMedia)
                }
                if (selectedMedia.isNotEmpty()) {
                    // Media whose real path is empty are dropped, so the grid can hold fewer tiles
                    // than were picked.
                    val pics = selectedMedia.mapNotNull {
                        val realPath = PictureHelper.getInstance().getRealPath(this@OrderComplaintActivity, it)
                        if (!TextUtils.isEmpty(realPath)) {
                            PhotoBean(0, realPath!!)
                        } else null
                    }
                    // At most 7 pictures are kept; with 3 valid pictures the list becomes 3
                    // picture tiles plus one add tile, and with 9 it becomes 7 and no add tile.
                    val newPics = pics.take(7).map {
                        PhotoMultiBean(2).apply { picItem = it }
                    }.toMutableList<PhotoMultiBean>()
                    if (newPics.size < 7) {
                        newPics.add(PhotoMultiBean(1))
                    }
                    // setList replaces every tile, including any that were already uploaded or
                    // marked failed.
                    reasonPicAdapter.setList(newPics)
                }
            }
        }
    }

    override fun getViewBinding(): ActivityOrderComplaintBinding {
        return ActivityOrderComplaintBinding.inflate(layoutInflater)
    }
}
