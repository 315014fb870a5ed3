/*
 * Moves generated command artifacts into a per-message directory under the app's cloud_uploading
 * folder, records each as a PendingUpload in CommandStore, and uploads them in passes. start must
 * run first: it initializes the store, sets uploadDir and schedules uploadAllSaved with arguments
 * 15000 and 60000. enqueue saves a new command and runs a pass right away. Each pass tries every
 * stored command, then deletes directories without a stored command and any loose top-level files.
 * uploadAllSaved and enqueue are synchronized on the instance, which serializes these passes.
 */
package app.upload;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.monitor.util.thread.AsyncTaskType;

import app.apm.exception.ApmConfig;

import java.io.File;
import java.io.FileFilter;
import java.util.Collection;
import java.util.Iterator;

import model.CloudMessage;
import task.MonitorTask;
import task.TaskScheduler;

public class UploadManager
{
    private static abstract class UploadManagerHolder
    {
        private static final UploadManager instance = new UploadManager();
    }

    /**
     * Stays null until start runs; only hasFile checks for null.
     */
    private volatile File uploadDir;

    private MonitorTask savedCommandTask;

    public UploadManager()
    {
        savedCommandTask = new MonitorTask() {
            public void run()
            {
                uploadAllSaved();
            }

            public String getName()
            {
                return "handleAllSavedCommand";
            }

            public AsyncTaskType getTaskType()
            {
                return AsyncTaskType.IO;
            }
        };
    }

    public static UploadManager getInstance()
    {
        return UploadManagerHolder.instance;
    }

    public void start()
    {
        CommandStore.getInstance().init();

        uploadDir = new File(ApmConfig.getContext().getFilesDir(), "cloud_uploading");
        TaskScheduler.getInstance().schedule(savedCommandTask, 15 * 1000, 60 * 1000);
    }

    public File getDir()
    {
        ensureDir();
        return uploadDir;
    }

    public boolean hasFile(String messageId)
    {
        return null != uploadDir && uploadDir.exists() && new File(uploadDir, messageId).exists();
    }

    private synchronized void uploadAllSaved()
    {
        if (!CommandStore.getInstance().hasCommands()) {
            return;
        }
        // Without the directory the pass stops, leaving stored commands in place.
        if (!uploadDir.exists()) {
            return;
        }

        for (Iterator iterator = CommandStore.getInstance().getAllKeys().iterator(); iterator.hasNext();) {
            String commandId = (String) iterator.next();
            // Any exception from one command discards just that command, and the loop continues.
            try {
                uploadSaved(commandId);
            } catch (Throwable e) {
                discardWithReason(String.format("系统错误：%s", com.monitor.cloudmessage.utils.b_2.a(e)), commandId);
            }
        }

        // The filter is used only for its side effects and always returns false, so nothing is
        // collected.
        uploadDir.listFiles(new FileFilter() {
            public boolean accept(File file)
            {
                if (file.isDirectory()) {
                    String commandId = file.getName();
                    if (!CommandStore.getInstance().containsCommand(commandId))
                        deleteRecursively(file);
                } else {
                    file.delete();
                }
                return false;
            }
        });
    }

    private void uploadSaved(final String messageId)
    {
        File fileDir = new File(uploadDir, messageId);
        PendingUpload pending = CommandStore.getInstance().getCommand(messageId);
        // A missing record or a missing directory discards the command.
        if (null == pending || !fileDir.exists()) {
            discardWithReason("上传阶段回溯回捞命令出错", messageId);
            return;
        }
        CloudMessage cloudMessage = pending.getCloudMessage();

        if (System.currentTimeMillis() > pending.getExpireTime()) {
            discardWithReason("回捞产物已过期，不再上传", messageId);
            return;
        }
        // Waiting for WiFi returns before the counter changes, so waiting uses up no attempts.
        if (pending.isWifiOnly() && !NetworkUtils.c(ApmConfig.getContext())) {
            UploadReporter.reportEvent("产物过大，待WiFi上传", cloudMessage);
            return;
        }

        int retryCount = pending.getRetryCount();
        // Checked before incrementing: a stored count of 4 is discarded, while counts 0 to 3 try
        // again.
        if (pending.getRetryCount() > 3) {
            discardWithReason("回捞上传次数超限", messageId);
            return;
        }

        // The new count lives only in memory until saveCommand runs; finish and discard remove the
        // record instead.
        pending.setRetryCount(retryCount + 1);

        boolean allSuccess = true;
        File files[] = fileDir.listFiles(new FileFilter() {
            public boolean accept(File file)
            {
                return file.isFile();
            }
        });
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            String desc = "正在上传:" + file.getName();
            boolean success = UploadReporter.reportUpload(cloudMessage.getMessageId(), file, pending.getFileType(), desc);

            if (success) {
                // Uploaded files are deleted, so later attempts resend only the failures.
                file.delete();
            } else {
                allSuccess = false;
            }

            pending.getFileResults().put(file.getName(), success);
        }

        // Also true when the directory holds no plain files.
        if (allSuccess) {
            finishUpload(pending);
        } else {
            // When the count reaches 3 after incrementing, the command ends: it finishes if any
            // file ever succeeded and is discarded otherwise; below 3 it is saved for the next
            // pass.
            if (pending.getRetryCount() == 3) {
                Collection allFileResults = pending.getFileResults().values();
                if (allFileResults.contains(Boolean.TRUE)) {
                    finishUpload(pending);
                } else {
                    discardWithReason("上传失败", messageId);
                }

            } else {
                CommandStore.getInstance().saveCommand(pending);
            }
        }
    }

    public synchronized void enqueue(CloudMessage message, File assetFile, String fileType)
    {
        UploadReporter.reportEvent("命令产物已生成，等待上传", message);

        ensureDir();
        String messageId = message.getMessageId();
        File commandDir = new File(uploadDir, messageId);
        // A repeated message id leaves the second artifact at its original path.
        if (commandDir.exists()) {
            UploadReporter.reportEvent("重复下发，忽略第二次产物", message);
            return;
        }

        // The result of the rename is not checked.
        assetFile.renameTo(commandDir);

        // Expires 24 hours after it is enqueued.
        long expireTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
        long fileSize = com.bytedance.apm.util.b_2.g(commandDir);
        // The upload is WiFi-only only when the message asks for it and the value from that call
        // exceeds 1024 * 1024.
        boolean wifiOnly = message.isWifiOnly() && fileSize > 1024 * 1024;
        PendingUpload pending = new PendingUpload(message, expireTime, wifiOnly, fileType);
        CommandStore.getInstance().saveCommand(pending);
        uploadAllSaved();
    }

    private void discardWithReason(String reason, String commandId)
    {
        UploadReporter.reportDiscard(reason, commandId);
        CommandStore.getInstance().removeCommand(commandId);
    }

    private void finishUpload(PendingUpload pending)
    {
        UploadReporter.reportFinish(pending);
        CommandStore.getInstance().removeCommand(pending.getMessageId());
    }

    /**
     * Children are deleted first, because File.delete fails on a non-empty directory.
     */
    private static void deleteRecursively(File file)
    {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private void ensureDir()
    {
        if (!uploadDir.exists()) {
            uploadDir.mkdirs();
        }
    }
}
