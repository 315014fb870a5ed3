// Stand-in for JJEvent (com.ccj.client.android.analytics), which no registry here serves.
package com.ccj.client.android.analytics;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * Entry point of the analytics SDK. This build has no analytics server: {@link Builder#start()}
 * only records the configuration, and {@link #pushEvent()} sends nothing. The app keeps its events
 * in its own database (bean.DaoMaster).
 */
public final class JJEventManager {

    private static final String TAG = "JJEventManager";

    private static volatile Builder config;

    private JJEventManager() {
    }

    /** Asks the SDK to push what it has collected; nothing leaves the device here. */
    public static void pushEvent() {
        Builder current = config;
        if (current == null) {
            e.c(TAG, "pushEvent before start(): ignored");
            return;
        }
        e.c(TAG, "pushEvent: no analytics server in this build, nothing sent to " + current.pushUrl);
    }

    public static final class Builder {
        private final Application application;
        private String pushUrl;
        private boolean debug;
        private int sidPeriodMinutes;
        private double pushLimitMinutes;
        private int pushLimitNum;
        private String appDs;

        public Builder(@NonNull Application application) {
            this.application = application;
        }

        /** Address events would be pushed to. */
        public Builder setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** Minutes after which a new session id starts. */
        public Builder setSidPeriodMinutes(int minutes) {
            this.sidPeriodMinutes = minutes;
            return this;
        }

        /** Minutes between pushes. */
        public Builder setPushLimitMinutes(double minutes) {
            this.pushLimitMinutes = minutes;
            return this;
        }

        /** Number of collected events that triggers a push. */
        public Builder setPushLimitNum(int count) {
            this.pushLimitNum = count;
            return this;
        }

        /** App identifier sent with the events. */
        public Builder setAppDs(String appDs) {
            this.appDs = appDs;
            return this;
        }

        public void start() {
            config = this;
            if (debug) {
                e.c(TAG, "started for " + application.getPackageName() + " (appDs=" + appDs
                        + ", sid period " + sidPeriodMinutes + " min, push every " + pushLimitMinutes
                        + " min or " + pushLimitNum + " events)");
            }
        }
    }
}
