/*
 * Receives a file from the cloud side. It asks the cloud side to upload the file, then downloads
 * the returned URL into the local target directory through the channel's downloader. The step is
 * kept as a state on the FileEntity. Cloud replies in onDataEvent and download callbacks in
 * mCallback advance it through enterState. Progress is split: cloud upload fills 0–50 and the
 * local download 50–100. notifyCloudApp builds the JSON message that describes the received file
 * for the cloud app.
 */
package com.volcengine.cloudcore.service.filechannel.libfilechannelv2;

import androidx.annotation.NonNull;

import com.volcengine.androidcloud.common.log.AcLog;
import com.volcengine.common.innerapi.DownloadService;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the cloud side to upload a file (0x10), downloads it from the URL it returns (0x12)
 * and notifies the cloud app of the result.
 */
public class ReceiveFileTask extends FileTask {
    /**
     * onStop also uses TASK_STATE_NOTIFY_CLOUD_APP as a cutoff: from that state on, it no longer
     * messages the cloud side. All steps must stay below TASK_STATE_ALL_DONE.
     */
    private static final int TASK_STATE_UPLOAD_FILE = 0;
    private static final int TASK_STATE_DOWNLOAD_FILE = 1;
    private static final int TASK_STATE_NOTIFY_CLOUD_APP = 2;
    private static final int TASK_STATE_ALL_DONE = 3;

    public ReceiveFileTask(FileEntity fileEntity, TaskChannel channel, TaskConfig config, TaskCallback callback) {
        super(fileEntity, channel, config, callback);
    }


    /**
     * Logs a State tick with the new and previous state, stores the new one, and starts that step.
     * The other states only record the value.
     */
    private void enterState(int state) {
        tick(TickEvent.obtain(TickType.State, Integer.toString(state), Integer.toString(mFileEntity.getState())));
        mFileEntity.setState(state);
        switch (mFileEntity.getState()) {
            case TASK_STATE_UPLOAD_FILE:
                startUploadFile();
                break;
            case TASK_STATE_DOWNLOAD_FILE:
                startDownloadFile();
                break;
            default:
                break;
        }
    }

    /**
     * Downloads the URL from the 0x12 reply into the target directory under the source file's
     * name, passing the MD5 from the same reply. Results arrive through mCallback.
     */
    private void startDownloadFile() {
        this.mTaskChannel.downloader().downloadFile(
                mFileEntity.getUrl(),
                mFileEntity.getSourceFile().getName(),
                mFileEntity.getTargetDirectory().getAbsolutePath(),
                mFileEntity.getMD5(),
                mCallback);
    }

    /**
     * This first request carries the source folder, the name, the entity's current MD5 and the
     * fixed expires value 86400.
     */
    private void startUploadFile() {
        TaskChannel.DataEvent event = new TaskChannel.DataEvent();
        event.setAction(16);
        TaskChannel.DataEvent.Carries carries = new TaskChannel.DataEvent.Carries();
        carries.setFolder(mFileEntity.getSourceDirectoryPath());
        carries.setName(mFileEntity.getSourceFile().getName());
        carries.setMd5(mFileEntity.getMD5());
        carries.setExpires(Integer.toString(86400));
        event.setCarries(carries);
        this.mTaskChannel.sendEventByDataChannel(event);
    }

    /**
     * 通知CloudApp处理收到的数据
     */
    @Override
    protected void notifyCloudApp(Result result) {
        // Local path is the target directory plus the source name. sendResult is the Result's
        // ordinal, subType is fixed at 5, and options are added only when the entity has any. Any
        // exception while building or sending is logged and swallowed, so nothing reaches the
        // caller.
        try {
            tick(TickEvent.obtain(TickType.MCC, result.toString()));
            File file = new File(mFileEntity.getTargetDirectory(), mFileEntity.getSourceFile().getName());
            JSONObject json = new JSONObject();
            json.put("filePath", file.getAbsolutePath());
            json.put("md5", mFileEntity.getMD5());
            json.put("sendResult", result.ordinal());
            json.put("subType", 5);
            if (mFileEntity.options().size() > 0) {
                JSONObject options = new JSONObject();
                for (String key : mFileEntity.options().keySet()) {
                    options.put(key, mFileEntity.options().get(key));
                }
                json.put("options", options);
            }
            AcLog.d("FileChannel", "notifyCloudApp() - json = " + json);
            this.mTaskChannel.sendEventByMessageChannel(json);
        } catch (Exception e) {
            AcLog.e("FileChannel", "notifyCloudApp() - e = " + e.getMessage());
        }
    }

    /**
     * Listener passed to every downloadFile call of this task. Each callback first logs a Download
     * tick.
     */
    private final DownloadService.Callback mCallback = new DownloadService.Callback() {
        @Override
        public void onTick(DownloadService.Response response, String tick) {
            tick(TickEvent.obtain(TickType.Download, "onDownloadTick", tick));
        }

        @Override
        public void onFailure(DownloadService.Response response, int errCode, String errMsg) {
            // The downloader's code goes to the monitor, but the task error is always -14, with
            // the original code and message folded into the text. For example, 5 with "timeout"
            // becomes "5 - timeout".
            AcLog.e("FileChannel", "onDownloadFailed() - " + errCode);
            tick(TickEvent.obtain(TickType.Download, "onDownloadFailed", Integer.toString(errCode)));
            Map<String, Object> errData = new HashMap<>();
            errData.put("originErrCode", errCode);
            errData.put("originErrMsg", errMsg);
            mTaskChannel.monitor().reportCategory("event_fileChannelDownloadError", errData);
            notifyError(-14,
                    String.format(Locale.getDefault(), "%d - %s", errCode, errMsg));
        }

        @Override
        public void onSuccess(DownloadService.Response response) {
            AcLog.d("FileChannel", "onDownloadCompleted()");
            // The state becomes ALL_DONE before completion, so a later onStart or onStop does
            // nothing.
            tick(TickEvent.obtain(TickType.Download, "onDownloadSuccess"));
            enterState(TASK_STATE_ALL_DONE);
            notifyComplete();
        }

        @Override
        public void onProgress(DownloadService.Response response, int progress) {
            tick(TickEvent.obtain(TickType.Download, "onDownloadProgress", Integer.toString(progress)));
            // Download progress fills the upper half: 50 + progress / 2, truncated. So 37 becomes
            // 68.5, reported as 68.
            float fProgress = 50;
            fProgress += progress / 2f;
            notifyProgress((int) fProgress);
        }
    };


    @Override
    protected void onDataEvent(@NonNull TaskChannel.DataEvent event) {
        // The base handler runs for every event before the switch.
        super.onDataEvent(event);
        switch (event.getAction()) {
            // Cloud upload progress fills the lower half: 37 is halved to 18.5 and truncated to
            // 18.
            case 17:
                AcLog.d("FileChannel", "onDataEvent() - ACTION_GAME_SERVICE_UPLOAD_PROGRESS");
                if (event.getCarries() != null) {
                    int resultCode = event.getCarries().getResult();
                    if (resultCode == 0) {
                        int progress = event.getCarries().getProgress();
                        progress = (int) (progress / 2F);
                        notifyProgress(progress);
                    } else {
                        notifyError(FileChannelErrorCodes.toErrorCode(resultCode),
                                "result fault in 0x11");
                    }
                } else {
                    notifyError(-9,
                            "carries is empty in 0x11");
                }
                break;
            // On interrupt, the downloader is cancelled only in the download state, using the same
            // URL, name and folder that started the download. Cancel is reported in every state.
            case 8:
                AcLog.d("FileChannel", "onDataEvent() - ACTION_GAME_SERVICE_NOTIFY_INTERRUPT_DOWNLOAD");
                if (mFileEntity.getState() == TASK_STATE_DOWNLOAD_FILE) {
                    this.mTaskChannel.downloader().cancel(
                            mFileEntity.getUrl(),
                            mFileEntity.getSourceFile().getName(),
                            mFileEntity.getTargetDirectory().getAbsolutePath());
                }
                notifyCancel();
                break;
            // URL reply. Result 0 stores the MD5 and URL before starting the download, since
            // startDownloadFile reads both. A nonzero result is mapped through
            // FileChannelErrorCodes, and missing carries reports -9.
            case 18:
                AcLog.d("FileChannel", "onDataEvent() - ACTION_GAME_SERVICE_NOTIFY_DOWNLOAD_URL");
                if (event.getCarries() != null) {
                    int resultCode = event.getCarries().getResult();
                    if (resultCode == 0) {
                        mFileEntity.setMD5(event.getCarries().getMd5());
                        mFileEntity.setUrl(event.getCarries().getUrl());
                        enterState(TASK_STATE_DOWNLOAD_FILE);
                    } else {
                        notifyError(FileChannelErrorCodes.toErrorCode(resultCode),
                                "result fault in 0x12");
                    }
                } else {
                    notifyError(-9,
                            "carries is empty in 0x12");
                }
                break;
            default:
                AcLog.w("FileChannel", "onDataEvent() - " + event.getAction());
                break;
        }
    }

    @Override
    protected void onStart() {
        // Resumes at the stored state. A finished task neither notifies start nor sends anything.
        if (mFileEntity.getState() < TASK_STATE_ALL_DONE) {
            notifyStart();
            enterState(mFileEntity.getState());
        }
    }

    @Override
    protected void onStop() {
        if (mFileEntity.getState() < TASK_STATE_ALL_DONE) {
            // Only the upload and download states send action 24 to the cloud side. A running
            // download is also cancelled with the URL, name and folder used to start it. Cancel is
            // reported for any unfinished state, and the stored state is not changed.
            if (mFileEntity.getState() < TASK_STATE_NOTIFY_CLOUD_APP) {
                TaskChannel.DataEvent event = new TaskChannel.DataEvent();
                event.setAction(24);
                TaskChannel.DataEvent.Carries carries = new TaskChannel.DataEvent.Carries();
                carries.setFolder(mFileEntity.getSourceDirectoryPath());
                carries.setName(mFileEntity.getSourceFile().getName());
                carries.setMd5(mFileEntity.getMD5());
                event.setCarries(carries);
                this.mTaskChannel.sendEventByDataChannel(event);
                if (mFileEntity.getState() == TASK_STATE_DOWNLOAD_FILE) {
                    this.mTaskChannel.downloader().cancel(
                            mFileEntity.getUrl(),
                            mFileEntity.getSourceFile().getName(),
                            mFileEntity.getTargetDirectory().getAbsolutePath());
                }
            }
            notifyCancel();
        }
    }

}
