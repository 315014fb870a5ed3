/*
 * Runs a remote cloud game session inside this screen, driven by an order id. initEvent subscribes
 * to the view model and then requests login info for that order. When the login info arrives with
 * the expected type, initEngine gets the VeGameEngine singleton and startGame builds the play
 * config and starts it with two listeners. Those listeners hide the loading view, save and upload
 * the reserved id, and report warnings and errors back through the view model. The lifecycle
 * overrides pause, resume and stop the shared veGameEngine, which stays null until login info has
 * arrived.
 */
package com.quamedex.cloudgame

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import draratia.ResourceUtils
import app.errors.ErrorCatalog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.cloudgame.databinding.ActivityCloudGameHeimaBinding
import com.quamedex.entity.CloudGameLoginInfoVo
import com.quamedex.entity.VeGameLoginInfoVo
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.manager.LogUtil
import com.volcengine.androidcloud.common.model.StreamStats
import com.volcengine.cloudcore.common.mode.LocalStreamStats
import com.volcengine.cloudcore.common.mode.Role
import com.volcengine.cloudgame.GamePlayConfig
import com.volcengine.cloudgame.VeGameEngine
import com.volcengine.cloudphone.apiservice.outinterface.IGamePlayerListener
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener
import org.json.JSONException
import org.json.JSONObject

@Route(path = "/cloud/CloudGame")
class CloudGameActivity : BaseAppCompatActivity<CloudGameVM, ActivityCloudGameHeimaBinding>() ,View.OnSystemUiVisibilityChangeListener {
    val TAG = "CloudGame-huoSan"

    /**
     * Set from the "orderId" intent extra by the generated injector, which leaves it as it is when
     * the extra is absent; initEvent and every report read it, so reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    @Autowired(name = "orderId")
    lateinit var orderId: String
    /**
     * Lifecycle methods reach the engine through safe calls, so a pause or resume before
     * initEngine runs does nothing.
     */
    var veGameEngine: VeGameEngine? = null

    /**
     * Observers are registered first, then the request goes out with orderId and the login
     * parameter string.
     */
    override fun initEvent() {
        // Both upload observers only log on true; a false result is ignored.
        viewModel.reservedIdUploaded().observe(this, Observer {
            if (it) {
                LogUtil.d(TAG, "上传火山云reservedId成功")
            }
        })
        viewModel.cidUploaded().observe(this, Observer {
            if (it) {
                LogUtil.d(TAG, "上传cid成功")
            }
        })
        viewModel.loginInfo().observe(
            this,
            Observer {
                // Only login type 32 with a non-null byteCloudLoginInfoResponseParam starts the
                // engine; any other result starts nothing and leaves the loading view showing.
                if (it.loginType == 32) {
                    it.byteCloudLoginInfoResponseParam?.let { veGameLoginInfo ->
                        initEngine(veGameLoginInfo, it.countryId)
                    }
                }
            })
        viewModel.requestLoginInfo(orderId, ResourceUtils.loginParam().toString())
    }

    override fun getViewBinding(): ActivityCloudGameHeimaBinding =
        ActivityCloudGameHeimaBinding.inflate(layoutInflater)

    /**
     * prepare runs only when the singleton's status equals 1. Otherwise it goes straight to
     * startGame, and if getInstance gave null, the safe call in startGame starts nothing.
     */
    private fun initEngine(loginInfoVo: VeGameLoginInfoVo, countryId: Int) {
        LogUtil.d(TAG, "initVeGame")
        veGameEngine = VeGameEngine.getInstance()
        val canPrepare = veGameEngine != null && veGameEngine!!.status == 1
        if (canPrepare) {
            VeGameEngine.setDebug(false);
            veGameEngine?.prepare(applicationContext)

        }
        startGame(loginInfoVo, countryId)

    }

    private fun startGame(loginInfoVo: VeGameLoginInfoVo, countryId: Int) {
        // Most callbacks here only log. onStreamStarted removes the loading screen, and onPodExit
        // ends the session.
        val streamListener = object : IStreamListener {
            override fun onFirstAudioFrame(userId: String?) {
                LogUtil.d(TAG, "onFirstAudioFrame $userId")
            }

            override fun onFirstRemoteVideoFrame(userId: String?) {
                LogUtil.d(TAG, "onFirstRemoteVideoFrame ")
            }

            override fun onStreamStarted() {
                LogUtil.d(TAG, "onStreamStarted ")
                // The loading layout hides and its animation stops here, on stream start, not on
                // play success.
                binding.loadingLayout.visibility = View.GONE
                binding.loadingView.stopAnimation()
            }

            override fun onStreamPaused() {
                LogUtil.d(TAG, "onStreamPaused ")
            }

            override fun onStreamResumed() {
                LogUtil.d(TAG, "onStreamResumed ")
            }

            override fun onLocalStreamStats(localStreamStats: LocalStreamStats?) {
                LogUtil.d(TAG, "视频流连接状态改变回调" + "localStreamStats: $localStreamStats")
            }

            override fun onStreamStats(streamStats: StreamStats?) {
                LogUtil.d(
                    TAG, " " +
                            "${streamStats?.decoderOutputFrameRate} " +
                            "${streamStats?.stallCount} " +
                            "${streamStats?.receivedResolutionHeight} " +
                            "${streamStats?.receivedResolutionWidth} " +
                            "${streamStats?.rendererOutputFrameRate} " +
                            "${streamStats?.decoderOutputFrameRate} " +
                            "${streamStats?.receivedAudioBitRate} " +
                            "${streamStats?.receivedVideoBitRate}" +
                            ""
                )
            }

            // The reported description comes from ErrorCatalog's error table indexed by the exit
            // code, with the device id and the reserved id saved by onPlaySuccess. finish then
            // stops the engine.
            override fun onPodExit(error: Int, msg: String) {
                viewModel.reportError(
                    orderId,
                    error.toString(),
                    ErrorCatalog.getErrors()[error].toString(),
                    veGameEngine?.deviceId,
                    viewModel.reservedId()
                )
                LogUtil.d(TAG, "远端实例退出回调:退出的原因码 $error ::退出的原因详情$msg ")
                finish()
            }

            override fun onNetworkQuality(quality: Int) {
                LogUtil.d(TAG, "当前网络质量:" + quality + " ")
            }

            override fun onStreamConnectionStateChanged(state: Int) {
                LogUtil.d(TAG, "视频流连接状态改变回调 : $state")
            }

            // Rotation changes are ignored.
            override fun onRotation(rotation: Int) {
            }

            override fun onDetectDelay(delay: Long) {
                LogUtil.d(TAG, "操作延迟回调 delay " + delay)
            }
        }
        val playerListener = object : IGamePlayerListener {
            override fun onServiceInit() {
                LogUtil.d(TAG, "onServiceInit: ")
            }

            // reservedId is saved before the upload so later reportError calls can attach it
            // through viewModel.reservedId().
            override fun onPlaySuccess(
                roundId: String?,
                clarityId: Int,
                extraMap: MutableMap<Any?, Any?>?,
                gameId: String?,
                reservedId: String?
            ) {
                LogUtil.d(
                    TAG,
                    "onPlaySuccess: roundId:$roundId" +
                            "   clarityId:$clarityId" +
                            "  extraMap::" + extraMap +
                            "  gameId::" + gameId +
                            " reservedId::$reservedId"
                )
                viewModel.saveReservedId(reservedId)
                viewModel.uploadReservedId(orderId, reservedId, veGameEngine?.deviceId)
            }

            // Warnings are reported with a description from the warning table, and play continues.
            override fun onWarning(code: Int, msg: String?) {
                LogUtil.d(TAG, "onWarning: i===$code s===$msg")
                viewModel.reportError(
                    orderId,
                    code.toString(),
                    ErrorCatalog.getWarnings()[code].toString(),
                    veGameEngine?.deviceId,
                    viewModel.reservedId()
                )
            }

            // Unlike onWarning, an error is reported from the error table and then closes the
            // screen, which also stops the engine.
            override fun onError(code: Int, msg: String?) {
                LogUtil.d(TAG, "onError: i===$code s===$msg")
                viewModel.reportError(
                    orderId,
                    code.toString(),
                    ErrorCatalog.getErrors()[code].toString(),
                    veGameEngine?.deviceId,
                    viewModel.reservedId()
                )

                finish()
            }

            // Queue callbacks are accepted and ignored.
            override fun onQueueUpdate(queueParam: MutableList<Any?>?) {

            }

            override fun onQueueSuccessAndStart(countDown: Int) {

            }

            override fun onNetworkChanged(networkQuality: Int) {
                LogUtil.d(TAG, "onNetworkChanged: i===$networkQuality")

            }

        }
        val ak = loginInfoVo.ak
        val sk = loginInfoVo.sk
        val userToken = loginInfoVo.userToken
        val roundId = loginInfoVo.roundId
        val videoStreamProfileId = loginInfoVo.clarityGear
        val gameId = loginInfoVo.gameId
        // Passed to the engine through extra(): the account data URL, the country id as text and
        // the app name as the package name.
        val map = hashMapOf<String, String>(
            "loginFilePath" to loginInfoVo.accountDataUrl,
            "country_id" to countryId.toString(),
            "pkg_name" to loginInfoVo.appName
        )
        // If put fails, the exception is only printed and the debug config is sent without the
        // "overseas" key.
        val json = JSONObject()
        try {
            json.put("overseas",true)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The video renders into binding.gameContainer. All listed sensors, the vibrator and the
        // local keyboard are enabled, with the player role and room type 0. clarityGear is
        // converted with toInt for the stream profile id.
        val configBuilder = GamePlayConfig.Builder()
            .userId(loginInfoVo.userId)
            .ak(ak).sk(sk).token(userToken)
            .container(binding.gameContainer)
            .roundId(roundId)
            .videoStreamProfileId(videoStreamProfileId.toInt())
            .gameId(gameId)
            .enableAcceleratorSensor(true)
            .enableGravitySensor(true)
            .enableGyroscopeSensor(true)
            .enableMagneticSensor(true)
            .enableOrientationSensor(true)
            .enableVibrator(true)
            .enableLocalKeyboard(true)
            .keyBoardEnable(true)
            .extra(map)
            .role(Role.PLAYER)
            .roomType(0)
            .debugConfig(json.toString())
            .streamListener(streamListener)
        // playerListener is supplied here rather than in the builder; a null engine means start is
        // skipped.
        veGameEngine?.start(configBuilder.build(), playerListener)



    }

    /**
     * Fullscreen and hidden navigation are set at creation. Registering this activity as the
     * visibility listener lets it hide the bars again whenever they reappear.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.decorView.setOnSystemUiVisibilityChangeListener(this)
    }

    /**
     * IMMERSIVE_STICKY lets bars swiped in by the user hide again by themselves. The LAYOUT flags
     * keep the game container from resizing while the bars come and go.
     */
    private fun hideSystemUi() {

        window.decorView.systemUiVisibility =
            (// Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.

                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // Hide the nav bar and status bar
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
    }

    /**
     * The engine is stopped before the activity is torn down by super.onDestroy.
     */
    override fun onDestroy() {
        if (veGameEngine != null) {
            veGameEngine?.stop()
        }
        super.onDestroy()
    }

    /**
     * Both error callbacks end in finish, so the stream stops as soon as the screen starts closing
     * rather than when onDestroy arrives.
     */
    override fun finish() {
        if (veGameEngine != null) {
            veGameEngine?.stop()
        }
        super.finish()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The stream pauses while the screen is in the background, and the screen may turn off again.
     */
    override fun onPause() {
        super.onPause()
        if (veGameEngine != null) {
            veGameEngine?.pause()
        }
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * This mirrors onPause: the engine resumes and keep-screen-on is restored for play.
     */
    override fun onResume() {
        super.onResume()
        if (veGameEngine != null) {
            veGameEngine?.resume()
        }
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * Any visibility change, including bars shown by a user swipe, reapplies the immersive flags.
     */
    override fun onSystemUiVisibilityChange(visibility: Int) {
        hideSystemUi()
    }


}
