// Stand-in for the Volcengine cloud game SDK (com.volcengine:VeGameSDK), which no registry here serves.
package com.volcengine.cloudcore.common.mode;

/** Statistics of the streams sent to the cloud. No stream runs in this build, so no instance exists. */
public final class LocalStreamStats {

    private LocalStreamStats() {
    }
}
