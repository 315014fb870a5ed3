package com.quamedex.moduleuser.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.quamedex.entity.AccountImgRequestParam
import com.quamedex.entity.GameZone
import com.quamedex.entity.PublishGoodsSubmitBean
import com.quamedex.entity.SelectGame
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextHolder
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.utils.PictureHelper
import com.quamedex.libcommon.utils.PictureSelectorHelper
import com.quamedex.libcommon.vo.PhotoBean
import com.quamedex.libcommon.vo.PhotoMultiBean
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityPublishAccount2Binding
import com.quamedex.moduleuser.ui.adapter.PublishUploadPicAdapter
import com.quamedex.moduleuser.ui.adapter.SelectGameAdapter2
import com.quamedex.moduleuser.ui.adapter.SelectGameZoneAdapter
import com.quamedex.moduleuser.ui.dialog.AccountPicExampleDialog
import com.quamedex.moduleuser.ui.dialog.PublishTipDialog
import com.quamedex.moduleuser.ui.dialog.SelectGameDialog
import com.quamedex.moduleuser.ui.vm.UserShareVM
import draratia.IntentExtras
import draratia.setDebouncedClickListener
import permission.PermissionUtils

/**
 * 发布账号：游戏、登录方式、账号与密码、标题与描述、图片与视频、价格（出租为每小时租金，出售为售价）。
 * 带 accountSeatId 时先载入该账号再编辑。图片和视频先传到上传服务器，再提交账号
 */
class PublishAccountActivity2 : BaseAppCompatActivity<UserShareVM, UserActivityPublishAccount2Binding>() {

    companion object {
        private const val MAX_PICTURES = 9
        private const val VIDEO_REQUEST = PictureConfig.CHOOSE_REQUEST + 1

        /**
         * [publishType] 0 rents the account out, 1 sells it; [accountSeatId] (above 0) edits one of
         * the user's accounts; [publishTip] (or [tip]) is the publish check's tip.
         */
        @JvmStatic
        fun start(
            publishType: Int = 0,
            fromPage: Int = 0,
            editType: Int = 0,
            gameId: Int = 0,
            tipType: Int = 0,
            accountSeatId: Int = 0,
            publishTip: String = "",
            tip: String = publishTip
        ) {
            val context = DFContextHolder.currentContext
            val intent = Intent(context, PublishAccountActivity2::class.java).putExtras(
                bundleOf(
                    "publishType" to publishType, "fromPage" to fromPage, "editType" to editType,
                    "gameId" to gameId, "tipType" to tipType, "accountSeatId" to accountSeatId, "tip" to tip
                )
            )
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openPublishPage(publishType: Int, fromPage: Int = 0, publishTip: String = "") =
            start(publishType, fromPage, publishTip = publishTip)
    }

    private var publishType = 0
    private val accountSeatId: Int by IntentExtras.lazyActivityInt(this, "accountSeatId")
    private val tip: String by IntentExtras.lazyActivityString(this, "tip")
    private var selectedGame: SelectGame? = null
    private var selectedZone: GameZone? = null
    /** The video: a local file until it is uploaded, or the url of an account being edited. */
    private var videoPath: String? = null
    private val selectedMedia = mutableListOf<LocalMedia>()
    private lateinit var picAdapter: PublishUploadPicAdapter

    override fun getViewBinding(): UserActivityPublishAccount2Binding =
        UserActivityPublishAccount2Binding.inflate(layoutInflater)

    override fun initView() {
        publishType = intent.getIntExtra("publishType", 0)
        binding.titleBar.setTitle(R.string.publish_new_account)
        binding.tvTips.text = tip
        showTradeType()
        binding.selectPicRv.layoutManager = GridLayoutManager(this, 3)
        picAdapter = PublishUploadPicAdapter()
        binding.selectPicRv.adapter = picAdapter
        picAdapter.setList(listOf(PhotoMultiBean(PublishUploadPicAdapter.TYPE_ITEM_ADD)))
        if (tip.isNotEmpty()) {
            PublishTipDialog().apply { arguments = bundleOf("type" to 1, "content" to tip) }
                .showWithTimestampTag(supportFragmentManager)
        }
    }

    override fun initEvent() {
        binding.selectGameNameLayout.setDebouncedClickListener { viewModel.loadPublishGames() }
        binding.selectLoginMethodLayout.setDebouncedClickListener {
            val game = selectedGame
            if (game == null) showToast(R.string.str_publish_choose_game_first) else viewModel.loadGameZones(game.gameId ?: "")
        }
        binding.picTips.setDebouncedClickListener {
            AccountPicExampleDialog(null).showWithTimestampTag(supportFragmentManager)
        }
        picAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivAdd -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PublishAccountPermissions.requestAlbum33(this, PictureConfig.CHOOSE_REQUEST)
                } else {
                    PublishAccountPermissions.requestAlbum(this, PictureConfig.CHOOSE_REQUEST)
                }

                R.id.ivDel -> {
                    val path = picAdapter.data[position].picItem?.imgPath
                    selectedMedia.removeAll { PictureHelper.getInstance().getRealPath(this, it) == path }
                    picAdapter.removeAt(position)
                    if (picAdapter.data.none { it.itemType == PublishUploadPicAdapter.TYPE_ITEM_ADD }) {
                        picAdapter.addData(PhotoMultiBean(PublishUploadPicAdapter.TYPE_ITEM_ADD))
                    }
                }
            }
        }
        binding.llVideoIcon.setDebouncedClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PublishAccountPermissions.requestVideo33(this, VIDEO_REQUEST)
            } else {
                PublishAccountPermissions.requestVideo(this, VIDEO_REQUEST)
            }
        }
        binding.accountVideoResultDelete.setDebouncedClickListener { setVideo(null) }
        binding.btnPublish.setDebouncedClickListener {
            if (!formFilled()) {
                showToast(R.string.sth_left_need_to_fill)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PublishAccountPermissions.requestPhoneMediaPermission(this)
            } else {
                PublishAccountPermissions.requestPhoneStoragePermission(this)
            }
        }
        observeViewModel()
    }

    override fun loadData() {
        if (accountSeatId > 0) viewModel.loadAccountDetail(accountSeatId)
    }

    private fun observeViewModel() {
        viewModel.publishGames.observe(this) { games ->
            games.forEach { it.isSelected = it.gameId == selectedGame?.gameId }
            val adapter = SelectGameAdapter2().apply { setList(games) }
            SelectGameDialog().setList(getString(R.string.str_publish_game), adapter) { position ->
                if (games[position].gameId != selectedGame?.gameId) showZone(null)
                showGame(games[position])
            }.showWithTimestampTag(supportFragmentManager)
        }
        viewModel.gameZones.observe(this) { zones ->
            zones.forEach { it.isSelected = it.gameZoneId == selectedZone?.gameZoneId }
            val adapter = SelectGameZoneAdapter().apply { setList(zones) }
            SelectGameDialog().setList(getString(R.string.str_publish_login_type), adapter) { position ->
                showZone(zones[position])
            }.showWithTimestampTag(supportFragmentManager)
        }
        viewModel.accountDetail.observe(this) { detail ->
            publishType = detail.tradeType
            showTradeType()
            showGame(SelectGame(detail.gameId, detail.gameName))
            showZone(GameZone(detail.firstGameZoneId, detail.firstGameZoneName))
            binding.etGameAccountInput.setText(detail.account)
            binding.etGamePwdInput.setText(detail.password)
            binding.etAccountTitleInput.setText(detail.accountTitle)
            binding.etAccountDesInput.setText(detail.accountMemo)
            val price = if (detail.rentMoney % 1.0 == 0.0) detail.rentMoney.toLong().toString() else detail.rentMoney.toString()
            (if (publishType == 0) binding.etRentMoneyInput else binding.etSellMoneyInput).setText(price)
            showPictures(detail.bannerImgUrls.orEmpty())
            setVideo(detail.videoUrls?.firstOrNull()?.url)
        }
        viewModel.getAllImagesStatusResult().observe(this) { uploaded ->
            @Suppress("UNCHECKED_CAST")
            submit(uploaded as Map<String, String>)
        }
        viewModel.publishResult.observe(this) {
            showToast(R.string.str_publish_success)
            LiveEventBus.get("user_refresh_after_edit_account", String::class.java).post("publish")
            finish()
        }
    }

    private fun showTradeType() {
        binding.llRentInfoLayout.visibility = if (publishType == 0) View.VISIBLE else View.GONE
        binding.bllSellInfoLayout.visibility = if (publishType == 0) View.GONE else View.VISIBLE
    }

    private fun showGame(game: SelectGame) {
        selectedGame = game
        binding.showGameName.text = game.gameName
    }

    private fun showZone(zone: GameZone?) {
        selectedZone = zone
        binding.showLoginType.text = zone?.zoneName ?: ""
    }

    /** The chosen pictures (local paths or urls), at most [MAX_PICTURES], then the add tile. */
    private fun showPictures(paths: List<String>) {
        val items = paths.take(MAX_PICTURES).map {
            PhotoMultiBean(PublishUploadPicAdapter.TYPE_ITEM_PIC).apply { picItem = PhotoBean(0, it) }
        }.toMutableList()
        if (items.size < MAX_PICTURES) items.add(PhotoMultiBean(PublishUploadPicAdapter.TYPE_ITEM_ADD))
        picAdapter.setList(items)
    }

    private fun pictures(): List<String> = picAdapter.data.mapNotNull { it.picItem?.imgPath }

    private fun setVideo(path: String?) {
        videoPath = path
        binding.accountVideoCotainer.visibility = if (path == null) View.GONE else View.VISIBLE
        binding.llVideoIcon.visibility = if (path == null) View.VISIBLE else View.GONE
        if (path != null) Glide.with(this).load(path).into(binding.accountVideoResult)
    }

    private fun price(): Double =
        (if (publishType == 0) binding.etRentMoneyInput else binding.etSellMoneyInput).text.toString().toDoubleOrNull() ?: 0.0

    /** Game, login type, account, password, title, a price above 0 and one picture at least. */
    private fun formFilled(): Boolean =
        selectedGame != null && selectedZone != null &&
            binding.etGameAccountInput.text.toString().isNotBlank() &&
            binding.etGamePwdInput.text.toString().isNotBlank() &&
            binding.etAccountTitleInput.text.toString().isNotBlank() &&
            price() > 0 && pictures().isNotEmpty()

    /** Uploads what is still on the device, then submits; with nothing to upload it submits at once. */
    private fun publish() {
        val local = (pictures() + listOfNotNull(videoPath)).filterNot { it.startsWith("http") }
        if (local.isEmpty()) submit(emptyMap()) else viewModel.setImagePaths(local)
    }

    private fun submit(uploaded: Map<String, String>) {
        val online = { path: String -> uploaded[path] ?: path }
        val bean = PublishGoodsSubmitBean(
            account = binding.etGameAccountInput.text.toString().trim(),
            accountKey = "",
            accountMemo = binding.etAccountDesInput.text.toString().trim(),
            accountUserId = userCache.string("user_id").toIntOrNull() ?: 0,
            depositMoney = 0,
            firstGameZoneId = selectedZone?.gameZoneId ?: "",
            gameId = selectedGame?.gameId ?: "",
            password = binding.etGamePwdInput.text.toString().trim(),
            rentBeginTime = 0,
            rentEndTime = 24,
            rentMoney = price(),
            rentTimeMax = 24,
            rentTimeMin = 1,
            secondGameZoneId = "",
            bannerImgUrls = pictures().map(online),
            videoUrls = listOfNotNull(videoPath).map { AccountImgRequestParam(online(it)) },
            accountTitle = binding.etAccountTitleInput.text.toString().trim(),
            tradeType = publishType,
            checkFlag = 0,
            accountSeatAttributes = emptyList(),
            gradingLevel = 0,
            rentType = 2,
            accountSeatType = 10,
            accountSeatTypeName = "",
            loginTypeCustom = selectedZone?.zoneName ?: ""
        )
        viewModel.publishAccount(bean, accountSeatId)
    }

    /** Publishing asks for the phone and storage permissions first. */
    fun applyPhoneAndStoragePermission() {
        publish()
    }

    fun applyPhoneAndStoragePermission33() {
        publish()
    }

    fun showAlbum(requestCode: Int) {
        PictureSelectorHelper.getInstance().openImagePickerForResult(
            this, MAX_PICTURES - pictures().count { it.startsWith("http") }, PictureConfig.MULTIPLE, selectedMedia, requestCode
        )
    }

    fun showAlbum33(requestCode: Int) {
        showAlbum(requestCode)
    }

    fun showVideo(requestCode: Int) {
        PictureSelectorHelper.getInstance().openVideoPicker(this, 1, PictureConfig.SINGLE, emptyList(), requestCode)
    }

    fun showVideo33(requestCode: Int) {
        showVideo(requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (!PermissionUtils.verifyPermissions(*grantResults)) {
            showToast(R.string.str_please_grant_app_for_album)
            return
        }
        when (requestCode) {
            5 -> applyPhoneAndStoragePermission()
            6 -> applyPhoneAndStoragePermission33()
            7 -> showAlbum(PictureConfig.CHOOSE_REQUEST)
            8 -> showAlbum33(PictureConfig.CHOOSE_REQUEST)
            9 -> showVideo(VIDEO_REQUEST)
            10 -> showVideo33(VIDEO_REQUEST)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return
        val picked = PictureSelector.obtainMultipleResult(data).orEmpty()
        val paths = picked.mapNotNull { PictureHelper.getInstance().getRealPath(this, it) }.filterNot { TextUtils.isEmpty(it) }
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                // A new pick replaces the pictures picked on the device; those of an edited account stay.
                selectedMedia.clear()
                selectedMedia.addAll(picked)
                showPictures(pictures().filter { it.startsWith("http") } + paths)
            }

            VIDEO_REQUEST -> paths.firstOrNull()?.let { setVideo(it) }
        }
    }
}
