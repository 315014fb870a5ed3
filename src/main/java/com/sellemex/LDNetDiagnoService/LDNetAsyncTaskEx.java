/*
 * Runs one background computation once, in the style of AsyncTask. A subclass supplies the work
 * and the executor; execute moves the task from PENDING to RUNNING, calls onPreExecute on the
 * calling thread, hands the params to the callable and submits the FutureTask. When the future
 * completes, done() posts a message to one shared static Handler. Message 1 delivers the result to
 * finish and onPostExecute, 2 carries publishProgress values to onProgressUpdate, and 3 reports
 * cancellation to onTaskCancelled. The Handler is built in a static initializer, so it runs on the
 * Looper of the thread that first loads this class.
 */
package com.sellemex.LDNetDiagnoService;

import android.os.Handler;
import android.os.Message;

import com.privilin.hmcp.utils.LogUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class LDNetAsyncTaskEx {
    private final FutureTask future;
    private final TaskCallable worker;
    /**
     * Volatile because execute writes it on the caller's thread and finish writes it on the
     * handler's thread.
     */
    private volatile Status status;
    private static final ResultHandler resultHandler;

    static {
        resultHandler = new ResultHandler();
    }

    public LDNetAsyncTaskEx() {
        // The callable reads params at call time, so execute must store them before submitting the
        // future.
        this.worker = new TaskCallable() {
            public Object call() {
                return doInBackground(params);
            }
        };
        this.future = new FutureTask(worker) {
            // Runs on the thread that completes the future, which for cancellation is the thread
            // calling cancel. An interrupted get falls through and posts message 1 with a null
            // result.
            protected void done() {
                Object result = null;
                try {
                    result = get();
                } catch (InterruptedException e) {
                    LogUtils.w(getClass().getSimpleName(), e.toString());
                } catch (ExecutionException e) {
                    // Failures in doInBackground are rethrown on the worker thread, and no
                    // message is posted for them.
                    throw new RuntimeException(
                            "An error occured while executing doInBackground()",
                            e.getCause());
                } catch (CancellationException e) {
                    // Cancellation posts message 3 and returns, so finish and onPostExecute are
                    // not reached for a cancelled task.
                    resultHandler.obtainMessage(3, new TaskResult(
                            LDNetAsyncTaskEx.this, (Object[]) null)).sendToTarget();
                    return;
                } catch (Throwable t) {
                    throw new RuntimeException(
                            "An error occured while executing doInBackground()",
                            t);
                }

                // The result travels as a one-element values array, which the handler unwraps as
                // values[0].
                resultHandler.obtainMessage(1,
                        new TaskResult(LDNetAsyncTaskEx.this, result))
                        .sendToTarget();
            }
        };
        status = Status.PENDING;
    }

    /**
     * A task cancelled after its work finished still reaches onPostExecute, but with null; status
     * becomes FINISHED only after the callback returns.
     */
    protected void finish(Object result) {
        if (isCancelled()) {
            result = null;
        }
        onPostExecute(result);
        status = Status.FINISHED;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    public final LDNetAsyncTaskEx execute(Object... params) {

        // Only a PENDING task starts. If getExecutor returns null, null is returned but status
        // stays RUNNING, so a later execute throws the already-running error.
        if (status == Status.PENDING) {
            status = Status.RUNNING;
            onPreExecute();
            worker.params = params;
            ThreadPoolExecutor executor = getExecutor();
            if (executor != null) {
                executor.execute(future);
                return this;
            } else {
                return null;
            }
        } else {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException(
                            "Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException(
                            "Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
        }
        return null;
    }

    public final Status getStatus() {
        return status;
    }

    public final boolean isCancelled() {
        return future.isCancelled();
    }

    protected void onPostExecute(Object result) {
    }

    protected void onPreExecute() {
    }

    protected void onProgressUpdate(Object... values) {
    }

    protected abstract void onTaskCancelled();

    /**
     * Safe to call from doInBackground: the values are posted as message 2 and reach
     * onProgressUpdate on the handler's thread.
     */
    protected final void publishProgress(Object... values) {
        resultHandler.obtainMessage(2, new TaskResult(this, values))
                .sendToTarget();
    }

    protected abstract Object doInBackground(Object... args);

    protected abstract ThreadPoolExecutor getExecutor();

    public enum Status {
        PENDING, RUNNING, FINISHED,
    }

    private static class ResultHandler extends Handler {
        /**
         * what codes: 1 result, 2 progress, 3 cancelled; other codes are ignored.
         */
        public void handleMessage(Message msg) {
            TaskResult result = (TaskResult) msg.obj;
            switch (msg.what) {
                case 1:
                    result.owner.finish(result.values[0]);
                    break;
                case 2:
                    result.owner.onProgressUpdate(result.values);
                    break;
                case 3:
                    result.owner.onTaskCancelled();
                    break;
            }
        }
    }

    /**
     * Holds the params set by execute, so the no-argument call() can pass them to doInBackground.
     */
    private abstract static class TaskCallable implements Callable {
        Object[] params;
    }

    /**
     * Pairs the owning task with its values, so the one static handler can serve every task
     * instance.
     */
    private static class TaskResult {
        final LDNetAsyncTaskEx owner;
        final Object[] values;

        TaskResult(LDNetAsyncTaskEx owner, Object... values) {
            this.owner = owner;
            this.values = values;
        }
    }
}
