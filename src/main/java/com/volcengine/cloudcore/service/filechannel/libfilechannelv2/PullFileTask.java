/*
 * Pulls a file from the cloud side and reports its download URL, without transferring it locally.
 * It runs as a small state machine whose state is kept on the FileEntity. onStart resumes at the
 * stored state. Each reply in onDataEvent either advances the state through enterState or reports
 * an error or cancel. The task only sends requests over the data channel; the cloud side does the
 * upload, and the result is the URL stored on the entity.
 */
package com.volcengine.cloudcore.service.filechannel.libfilechannelv2;

import androidx.annotation.NonNull;

import com.volcengine.androidcloud.common.log.AcLog;

/**
 * Asks the cloud side to upload one of its files (0x13, then 0x10) and reports the
 * download URL it returns (0x12).
 */
public class PullFileTask extends FileTask {

    /**
     * State values are stored on the FileEntity and are ordered. onStart and onStop compare them
     * against TASK_STATE_ALL_DONE with <, so any new intermediate state must stay below it.
     */
    private static final int TASK_STATE_SEND_PULL_REQUEST = 0;
    private static final int TASK_STATE_UPLOAD_FILE = 1;
    private static final int TASK_STATE_ALL_DONE = 2;

    public PullFileTask(FileEntity fileEntity, TaskChannel channel, TaskConfig config, TaskCallback callback) {
        super(fileEntity, channel, config, callback);
    }

    /**
     * Logs a State tick with the new state and the previous one, reading the previous one before
     * setState overwrites it. It then stores the new state and sends that state's request.
     * Entering TASK_STATE_ALL_DONE only records the state.
     */
    private void enterState(int state) {
        tick(TickEvent.obtain(TickType.State, Integer.toString(state), Integer.toString(mFileEntity.getState())));
        mFileEntity.setState(state);
        switch (mFileEntity.getState()) {
            case TASK_STATE_SEND_PULL_REQUEST:
                sendPullRequest();
                break;
            case TASK_STATE_UPLOAD_FILE:
                startUploadFile();
                break;
            default:
                break;
        }
    }

    /**
     * Sends action 19 (0x13), naming the cloud-side file by source folder and file name; no MD5 is
     * sent with it.
     */
    private void sendPullRequest() {
        TaskChannel.DataEvent event = new TaskChannel.DataEvent();
        event.setAction(19);
        TaskChannel.DataEvent.Carries carries = new TaskChannel.DataEvent.Carries();
        carries.setFolder(mFileEntity.getSourceDirectoryPath());
        carries.setName(mFileEntity.getSourceFile().getName());
        event.setCarries(carries);
        this.mTaskChannel.sendEventByDataChannel(event);
    }

    /**
     * Sends action 16 (0x10) with the MD5 taken from the 0x10 reply and a fixed expires value of
     * 86400, written as a string.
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


    @Override
    protected void onDataEvent(@NonNull TaskChannel.DataEvent event) {
        // The base handler runs for every event before the action switch below.
        super.onDataEvent(event);
        switch (event.getAction()) {
            // Reply to the pull request. Result 0 stores the cloud file's MD5 and moves on to the
            // upload request. A nonzero result is mapped through FileChannelErrorCodes, and
            // missing carries reports -9.
            case 16:
                AcLog.d("FileChannel", "onDataEvent() - ACTION_GAME_SERVICE_NOTIFY_START");
                if (event.getCarries() != null) {
                    int resultCode = event.getCarries().getResult();
                    if (resultCode == 0) {
                        mFileEntity.setMD5(event.getCarries().getMd5());
                        enterState(TASK_STATE_UPLOAD_FILE);
                    } else {
                        notifyError(FileChannelErrorCodes.toErrorCode(resultCode),
                                "result fault in 0x10");
                    }
                } else {
                    notifyError(-9,
                            "carries is empty in 0x10");
                }
                break;
            // Upload progress is passed on unscaled, because this task has no local transfer step
            // that would share the progress range.
            case 17:
                AcLog.d("FileChannel", "onDataEvent() - ACTION_GAME_SERVICE_UPLOAD_PROGRESS");
                if (event.getCarries() != null) {
                    int resultCode = event.getCarries().getResult();
                    if (resultCode == 0) {
                        int progress = event.getCarries().getProgress();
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
            // The cloud side interrupted the transfer. This is reported as a cancel and nothing is
            // sent back.
            case 8:
                AcLog.d("FileChannel", "onDataEvent() - ACTION_GAME_SERVICE_NOTIFY_INTERRUPT_DOWNLOAD");
                notifyCancel();
                break;
            // URL reply. The URL is kept on the entity and the state becomes TASK_STATE_ALL_DONE
            // before progress 100 and completion are reported, so a later onStart or onStop does
            // nothing.
            case 18:
                AcLog.d("FileChannel", "onDataEvent() - ACTION_GAME_SERVICE_NOTIFY_DOWNLOAD_URL");
                if (event.getCarries() != null) {
                    int resultCode = event.getCarries().getResult();
                    if (resultCode == 0) {
                        mFileEntity.setUrl(event.getCarries().getUrl());
                        enterState(TASK_STATE_ALL_DONE);
                        notifyProgress(100);
                        notifyComplete();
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
        // Resumes at the stored state, so a task stopped before the URL arrives resends its
        // current state's request. A finished task neither notifies start nor sends anything.
        if (mFileEntity.getState() < TASK_STATE_ALL_DONE) {
            notifyStart();
            enterState(mFileEntity.getState());
        }
    }

    @Override
    protected void onStop() {
        // An unfinished task tells the cloud side to stop with action 24, identifying the file by
        // source folder, name and MD5, then reports cancel. The stored state is left unchanged.
        if (mFileEntity.getState() < TASK_STATE_ALL_DONE) {
            TaskChannel.DataEvent event = new TaskChannel.DataEvent();
            event.setAction(24);
            TaskChannel.DataEvent.Carries carries = new TaskChannel.DataEvent.Carries();
            carries.setFolder(mFileEntity.getSourceDirectoryPath());
            carries.setName(mFileEntity.getSourceFile().getName());
            carries.setMd5(mFileEntity.getMD5());
            event.setCarries(carries);
            this.mTaskChannel.sendEventByDataChannel(event);
            notifyCancel();
        }
    }

}
