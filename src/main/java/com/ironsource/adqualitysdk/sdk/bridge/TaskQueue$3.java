/*
 * Completion callback that drains the queue's pending tasks and runs them on the calling thread,
 * in the list's order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

final class TaskQueue$3 implements Callback2 {
    private TaskQueue taskQueue;

    TaskQueue$3(TaskQueue taskQueue) {
        this.taskQueue = taskQueue;
    }

    @Override
    public final void onComplete() {
        List<Runnable> pendingTasks;
        // The list is copied and cleared before any task runs, so tasks queued meanwhile wait for
        // a later completion.
        synchronized (this) {
            pendingTasks = new ArrayList<Runnable>(TaskQueue.getPendingTasks(this.taskQueue));
            TaskQueue.getPendingTasks(this.taskQueue).clear();
        }
        for (Runnable runnable : pendingTasks) {
            runnable.run();
        }
    }
}
