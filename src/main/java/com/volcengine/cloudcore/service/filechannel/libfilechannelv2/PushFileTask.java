/*
 * Pushes a local file to the cloud side in three steps driven by a state stored on the FileEntity.
 * First it hashes the file and asks for storage credentials. Then it uploads the file through
 * UploadDispatcher with those credentials. Finally it asks the cloud side to fetch the uploaded
 * object into the target folder. Cloud replies arrive in onDataEvent, and the uploader reports
 * through the UploadDispatcher.Callback methods. Both sources advance the task through enterState.
 * Progress is split so the upload fills 0–50 and the cloud download fills 50–100.
 */
package com.volcengine.cloudcore.service.filechannel.libfilechannelv2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.volcengine.androidcloud.common.log.AcLog;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Uploads a local file to cloud storage with credentials obtained via 0x00, then asks the
 * cloud side to download it (0x01) and waits for its progress (0x01) and success (0x02).
 */
public class PushFileTask extends FileTask implements UploadDispatcher.Callback {

    /**
     * The states are ordered. onStart and onStop treat every value below TASK_STATE_ALL_DONE as
     * unfinished, so new steps must be numbered below it.
     */
    private static final int TASK_STATE_QUERY_URL = 0;
    private static final int TASK_STATE_UPLOAD_FILE = 1;
    private static final int TASK_STATE_DOWNLOAD_FILE = 2;
    private static final int TASK_STATE_ALL_DONE = 3;

    /**
     * Built once per task with the same channel and with this task as its callback, so upload
     * outcomes come back through the onUpload* methods below.
     */
    private final UploadDispatcher mUploadDispatcher;

    public PushFileTask(FileEntity fileEntity, TaskChannel channel, TaskConfig config, TaskCallback callback) {
        super(fileEntity, channel, config, callback);
        this.mUploadDispatcher = new UploadDispatcher(channel, this);
    }

    /**
     * Logs a State tick with the new state and the previous one, reading the previous one before
     * it is overwritten. It then stores the state and starts that step. TASK_STATE_ALL_DONE only
     * records the state.
     */
    private void enterState(int state) {
        tick(TickEvent.obtain(TickType.State, Integer.toString(state), Integer.toString(mFileEntity.getState())));
        mFileEntity.setState(state);
        switch (mFileEntity.getState()) {
            case TASK_STATE_QUERY_URL:
                startQueryUploadURL();
                break;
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
     * Sends action 1, naming the destination by target folder plus the source file's name, with
     * the MD5 computed in the query step.
     */
    private void startDownloadFile() {
        AcLog.d("FileChannel", "PushFileTask.startDownloadFile()");
        TaskChannel.DataEvent event = new TaskChannel.DataEvent();
        event.setAction(1);
        TaskChannel.DataEvent.Carries carries = new TaskChannel.DataEvent.Carries();
        carries.setFolder(mFileEntity.getTargetDirectoryPath());
        carries.setName(mFileEntity.getSourceFile().getName());
        carries.setMd5(mFileEntity.getMD5());
        event.setCarries(carries);
        this.mTaskChannel.sendEventByDataChannel(event);
    }

    /**
     * Checks the local file first. A missing path or a directory fails with -1, and nothing is
     * sent.
     */
    private void startQueryUploadURL() {
        AcLog.d("FileChannel", "PushFileTask.startQueryUploadURL()");
        if (!mFileEntity.getSourceFile().exists() || !mFileEntity.getSourceFile().isFile()) {
            notifyError(-1,
                    mFileEntity.getSourceFile().getAbsolutePath() + " not found");
            return;
        }
        // Hashes the whole file before asking for credentials, passing the mCancelled flag along.
        // A null or empty result reports -6 instead of sending the query.
        String md5 = Utils.getMD5Checksum(mFileEntity.getSourceFile().getAbsolutePath(), mCancelled);
        if (!TextUtils.isEmpty(md5)) {
            mFileEntity.setMD5(md5);
            TaskChannel.DataEvent event = new TaskChannel.DataEvent();
            event.setAction(0);
            TaskChannel.DataEvent.Carries carries = new TaskChannel.DataEvent.Carries();
            carries.setFolder(mFileEntity.getTargetDirectoryPath());
            carries.setName(mFileEntity.getSourceFile().getName());
            carries.setMd5(mFileEntity.getMD5());
            // The expires value is fixed at 86400 and sent as a string, as in the other tasks.
            carries.setExpires(Integer.toString(86400));
            event.setCarries(carries);
            this.mTaskChannel.sendEventByDataChannel(event);
        } else {
            notifyError(-6,
                    "md5 is empty when query url");
        }
    }

    private void startUploadFile() {
        AcLog.d("FileChannel", "PushFileTask.startUploadFile()");
        // Passes the extras map filled from the 0x00 reply: endpoint, region, keys, token, bucket
        // and object key.
        this.mUploadDispatcher.uploadFile(mFileEntity.getSourceFile(), mFileEntity.extras());
    }


    @Override
    public void onDataEvent(@NonNull TaskChannel.DataEvent event) {
        // The base handler runs for every event before the action switch.
        super.onDataEvent(event);
        switch (event.getAction()) {
            // Credential reply. A success that includes cloud_storage copies each storage field
            // into the entity's extras under fixed keys, then starts the upload. Missing
            // cloud_storage or missing carries reports -9. A nonzero result is mapped through
            // FileChannelErrorCodes.
            case 0:
                AcLog.d("FileChannel", "onDataEvent() - ACTION_GAME_SERVICE_NOTIFY_UPLOAD_URL");
                if (event.getCarries() != null) {
                    int resultCode = event.getCarries().getResult();
                    if (resultCode == 0) {
                        TaskChannel.DataEvent.CloudStorage storageInfo = event.getCloud_storage();
                        if (storageInfo != null) {
                            mFileEntity.extras().put("endpoint", storageInfo.getEndpoint());
                            mFileEntity.extras().put("region", storageInfo.getRegion());
                            mFileEntity.extras().put("access_key", storageInfo.getAk());
                            mFileEntity.extras().put("secret_key", storageInfo.getSk());
                            mFileEntity.extras().put("token", storageInfo.getSecurity_token());
                            mFileEntity.extras().put("bucket_name", storageInfo.getBucket());
                            mFileEntity.extras().put("object_key", storageInfo.getObject());
                            enterState(TASK_STATE_UPLOAD_FILE);
                        } else {
                            notifyError(-9,
                                    "cloud_storage is empty in 0x00");
                        }
                    } else {
                        notifyError(FileChannelErrorCodes.toErrorCode(resultCode),
                                "result fault in 0x00");
                    }
                } else {
                    notifyError(-9,
                            "carries is empty in 0x00");
                }
                break;
            // Download success. The folder reported by the cloud side replaces the entity's target
            // directory. The state becomes ALL_DONE before completion is reported, so a later
            // onStart or onStop is a no-op.
            case 2:
                AcLog.d("FileChannel", "onDataEvent() - ACTION_GAME_SERVICE_DOWNLOAD_SUCCESS");
                if (event.getCarries() != null) {
                    int resultCode = event.getCarries().getResult();
                    if (resultCode == 0) {
                        mFileEntity.setTargetDirectory(new File(event.getCarries().getFolder()));
                        enterState(TASK_STATE_ALL_DONE);
                        notifyComplete();
                    } else {
                        notifyError(FileChannelErrorCodes.toErrorCode(resultCode),
                                "result fault in 0x02");
                    }
                } else {
                    notifyError(-9,
                            "carries is empty in 0x02");
                }
                break;
            // Cloud download progress fills the upper half: 50 plus half the reported value,
            // truncated. For example, 37 becomes 50 + 18.5 = 68.5 and is reported as 68.
            case 1:
                AcLog.d("FileChannel", "onDataEvent() - ACTION_GAME_SERVICE_DOWNLOAD_PROGRESS");
                if (event.getCarries() != null) {
                    int resultCode = event.getCarries().getResult();
                    if (event.getCarries().getResult() == 0) {
                        float progress = 50;
                        progress += event.getCarries().getProgress() / 2f;
                        notifyProgress((int) progress);
                    } else {
                        notifyError(FileChannelErrorCodes.toErrorCode(resultCode),
                                "result fault in 0x01");
                    }
                } else {
                    notifyError(-9,
                            "carries is empty in 0x01");
                }
                break;
            // The cloud side interrupted the transfer. The uploader is cancelled only while in the
            // upload state, but cancel is reported in every state.
            case 24:
                AcLog.d("FileChannel", "onDataEvent() - ACTION_GAME_SERVICE_NOTIFY_INTERRUPT_UPLOAD");
                if (mFileEntity.getState() == TASK_STATE_UPLOAD_FILE) {
                    mUploadDispatcher.cancel();
                }
                notifyCancel();
                break;
            default:
                AcLog.w("FileChannel", "PushFileTask.handleDataEvent() - " + event.getAction());
                break;
        }
    }

    @Override
    protected void onStart() {
        // Resumes at the stored state, so a restarted task repeats only its current step. A
        // finished task does nothing.
        if (mFileEntity.getState() < TASK_STATE_ALL_DONE) {
            notifyStart();
            enterState(mFileEntity.getState());
        }
    }

    @Override
    protected void onStop() {
        // An unfinished task sends action 8 with target folder, name and MD5, and cancels the
        // uploader only in the upload state. It then reports cancel, leaving the stored state as
        // it was.
        if (mFileEntity.getState() < TASK_STATE_ALL_DONE) {
            TaskChannel.DataEvent event = new TaskChannel.DataEvent();
            event.setAction(8);
            TaskChannel.DataEvent.Carries carries = new TaskChannel.DataEvent.Carries();
            carries.setFolder(mFileEntity.getTargetDirectoryPath());
            carries.setName(mFileEntity.getSourceFile().getName());
            carries.setMd5(mFileEntity.getMD5());
            event.setCarries(carries);
            this.mTaskChannel.sendEventByDataChannel(event);
            if (mFileEntity.getState() == TASK_STATE_UPLOAD_FILE) {
                mUploadDispatcher.cancel();
            }
            notifyCancel();
        }
    }


    @Override
    public void onUploadCancel(File file) {
        // Upload cancellation from the dispatcher reports cancel without changing the stored
        // state.
        AcLog.d("FileChannel", "PushFileTask.onUploadCancel() - " + file.getAbsolutePath());
        tick(TickEvent.obtain(TickType.TOS, "onUploadCancel"));
        notifyCancel();
    }

    @Override
    public void onUploadCompleted(File file) {
        // A finished upload moves straight on to asking the cloud side to fetch the object.
        AcLog.d("FileChannel", "PushFileTask.onUploadCompleted() - " + file.getAbsolutePath());
        tick(TickEvent.obtain(TickType.TOS, "onUploadCompleted"));
        enterState(TASK_STATE_DOWNLOAD_FILE);
    }

    @Override
    public void onUploadFailed(File file, int errCode, String errMsg) {
        // The uploader's own code is reported to the monitor as originErrCode and originErrMsg. It
        // is passed to notifyError unchanged, unlike cloud result codes, which go through
        // FileChannelErrorCodes. For example, code 5 with "timeout" becomes "5 - timeout".
        AcLog.d("FileChannel", "PushFileTask.onUploadFailed() - " + errCode + " - " + errMsg);
        tick(TickEvent.obtain(TickType.TOS, "onUploadFailed", Integer.toString(errCode)));
        Map<String, Object> errData = new HashMap<>();
        errData.put("originErrCode", errCode);
        errData.put("originErrMsg", errMsg);
        mTaskChannel.monitor().reportCategory("event_fileChannelUploadError", errData);
        notifyError(errCode, String.format(Locale.getDefault(),
                "%d - %s", errCode, errMsg));
    }

    @Override
    public void onUploadProgress(File file, int progress) {
        AcLog.d("FileChannel", "PushFileTask.onUploadProgress() - " + progress);
        tick(TickEvent.obtain(TickType.TOS, "onUploadProgress", Integer.toString(progress)));
        // Upload progress fills the lower half: half the value, truncated. So 37 gives 18, and 100
        // gives 50, where cloud download progress takes over.
        float fProgress = 0;
        fProgress += progress / 2f;
        notifyProgress((int) fProgress);
    }
}
