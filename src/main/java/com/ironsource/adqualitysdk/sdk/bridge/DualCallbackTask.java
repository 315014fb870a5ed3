package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Runs one chosen TargetEntry later. The waterfall group and call come from the DualTask, and the
 * argument list is the one given when this task was built.
 */
final class DualCallbackTask extends BaseTask {
    private DualTask task;
    private TargetEntry target;
    private List args;

    DualCallbackTask(DualTask task, TargetEntry target, List args) {
        this.task = task;
        this.target = target;
        this.args = args;
    }

    @Override
    public final void run() {
        target.invoke(task.waterfall, task.call, args);
    }
}
