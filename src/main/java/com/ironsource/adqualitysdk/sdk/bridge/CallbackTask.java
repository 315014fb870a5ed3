package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Runs a stored ExecuteTask's target later with this task's argument list, passing the
 * ExecuteTask's waterfall group and call unchanged.
 */
final class CallbackTask extends BaseTask {
    private ExecuteTask task;
    private List args;

    CallbackTask(ExecuteTask task, List args) {
        this.task = task;
        this.args = args;
    }

    @Override
    public final void run() {
        task.target.invoke(task.waterfall, task.call, args);
    }
}
