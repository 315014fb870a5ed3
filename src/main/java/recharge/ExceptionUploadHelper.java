/*
 * Uploads stored exception records from StatsDatabase on a background thread. uploadExceptions
 * only checks that a first record exists and then starts UploadThread. The thread waits two
 * minutes, backs off while memory is low, then walks the records from getFirstException onward
 * through getNextException, sending each one as an ExceptionUploadRequest. Records that were sent,
 * and records that failed three times, are deleted. Other records get their raised retry count
 * saved and are tried again on a later run.
 */
package recharge;

import android.content.Context;
import android.text.TextUtils;

import api.ExceptionUploadRequest;
import database.ExceptionEntity;
import database.StatsDatabase;
import http.NetClient;
import logging.Logger;
import net.CreateTradeResult;
import app.sdk.util.MemoryUtils;

public abstract class ExceptionUploadHelper {

    public static void uploadExceptions(Context context) {
        ExceptionEntity entity = StatsDatabase.getInstance().getFirstException();
        Logger.i("SPExceptionUploadHelper", "uploadException entity=" + entity);
        // Nothing starts when no record is stored; each call that finds a record starts its own
        // thread.
        if (entity != null) {
            UploadThread thread = new UploadThread(context);
            thread.start();
        }
    }

    private static class UploadThread extends Thread {
        private Context context;
        private ExceptionEntity exceptionEntity;
        /**
         * Set when the loop must stop early, either after a failed delete or after any exception.
         */
        private boolean finished = false;
        /**
         * Counts low-memory waits only; the per-record retry count is kept on ExceptionEntity.
         */
        private int retryCount = 0;

        public UploadThread(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void run() {
            try {
                // Fixed 120000 ms delay before any check; an interrupt only cuts this wait short.
                Thread.sleep(120000);
            } catch (Exception e) {
            }

            //判断是否是内存已经不够了
            boolean isLowMemory;
            isLowMemory = MemoryUtils.isLowMemory(context);
            Logger.i("SPExceptionUploadHelper", "first isLowMemory=" + isLowMemory);
            // The delay is doubled before each sleep, so the three waits are 80000, 160000 and
            // 320000 ms, about nine minutes in total.
            long delay = 40000;
            while (isLowMemory && retryCount < 3) {
                delay = delay * 2;
                try {
                    Thread.sleep(delay);
                } catch (Exception e) {
                }
                retryCount++;
                isLowMemory = MemoryUtils.isLowMemory(context);
                Logger.i("SPExceptionUploadHelper", "retryCnt" + retryCount
                        + " isLowMemory=" + isLowMemory);
            }

            // After three low-memory waits the thread ends without uploading, whatever the last
            // memory check returned.
            if (retryCount >= 3) {
                return;
            }

            // The first record is read again here because the table may have changed during the
            // waits.
            exceptionEntity = StatsDatabase.getInstance().getFirstException();
            Logger.i("SPExceptionUploadHelper", "upload the exception begin");
            while (exceptionEntity != null && !finished) {
                try {
                    ExceptionUploadRequest request = new ExceptionUploadRequest();
                    Logger.i("SPExceptionUploadHelper",
                            "upload the exception id=" + exceptionEntity.getId());
                    String token = exceptionEntity.getToken();
                    if (!TextUtils.isEmpty(token)) {
                        request.setToken(token);
                    }
                    request.setType(exceptionEntity
                            .getType());
                    request.setMessage(exceptionEntity
                            .getMessage());
                    request.setDetail(exceptionEntity
                            .getDetail());
                    if (TextUtils.isEmpty(exceptionEntity.getExtra())) {
                        // A blank extra is sent as the literal "empty".
                        request.setExtra("empty");
                    } else {
                        request.setExtra(exceptionEntity.getExtra());
                    }
                    request.setTime(exceptionEntity
                            .getTime());
                    CreateTradeResult result = request
                            .execute(NetClient.create(request).build());
                    // Only the code "0000" counts as success; any other code, or a null result,
                    // goes to the retry branch.
                    if (result != null
                            && result.getCode().equals("0000")) {
                        if (exceptionEntity != null &&
                                StatsDatabase.getInstance().deleteException(exceptionEntity.getId())) {
                            exceptionEntity = StatsDatabase.getInstance().getNextException(
                                    exceptionEntity.getId());
                        } else {
                            // A failed delete ends the run, and the record stays stored for a
                            // later call.
                            finished = true;
                        }
                    } else {
                        exceptionEntity.setRetryCount(exceptionEntity.getRetryCount() + 1);
                        // On the third failure, for example a stored count of 2 that becomes 3
                        // here, the record is deleted instead of being retried.
                        if (exceptionEntity.getRetryCount() >= 3) {
                            if (StatsDatabase.getInstance().deleteException(exceptionEntity.getId())) {
                                exceptionEntity = StatsDatabase
                                        .getInstance().getNextException(exceptionEntity.getId());
                            } else {
                                finished = true;
                            }

                        } else {
                            // The raised count is saved so a later run continues from it. This run
                            // then moves on to the next record after a 5000 ms pause.
                            StatsDatabase.getInstance().updateException(exceptionEntity);
                            exceptionEntity = StatsDatabase.getInstance()
                                    .getNextException(exceptionEntity.getId());
                            Thread.sleep(5000);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including an interrupt during the pause, ends the whole run.
                    finished = true;
                }
            }
            Logger.i("SPExceptionUploadHelper", "upload the exception finish");
        }
    }
}
