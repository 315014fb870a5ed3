// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which no registry here serves.
package com.bytedance.sdk.openadsdk.api.init;

import androidx.annotation.DrawableRes;

/** Settings PAGSdk.init starts with. */
public final class PAGConfig {
    final String appId;
    final int appIconId;
    final boolean debugLog;

    private PAGConfig(Builder builder) {
        this.appId = builder.appId;
        this.appIconId = builder.appIconId;
        this.debugLog = builder.debugLog;
    }

    public static final class Builder {
        private String appId;
        private int appIconId;
        private boolean debugLog;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appIcon(@DrawableRes int appIconId) {
            this.appIconId = appIconId;
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            this.debugLog = debugLog;
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(this);
        }
    }
}
