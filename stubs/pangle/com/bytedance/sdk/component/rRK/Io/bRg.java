// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which no registry here serves.
package com.bytedance.sdk.component.rRK.Io;

import java.util.concurrent.TimeUnit;

/**
 * Settings of the SDK's network client (names as minified): a name and three timeouts, which the
 * code all sets to the same value (≈ connect, read and write timeouts).
 */
public final class bRg {
    private final String name;
    private final long timeoutIoMillis;
    private final long timeoutRrkMillis;
    private final long timeoutKfMillis;

    private bRg(Io builder) {
        this.name = builder.name;
        this.timeoutIoMillis = builder.timeoutIoMillis;
        this.timeoutRrkMillis = builder.timeoutRrkMillis;
        this.timeoutKfMillis = builder.timeoutKfMillis;
    }

    /** Builder of bRg. */
    public static final class Io {
        private final String name;
        private long timeoutIoMillis;
        private long timeoutRrkMillis;
        private long timeoutKfMillis;

        public Io(String name) {
            this.name = name;
        }

        public Io Io(long timeout, TimeUnit unit) {
            this.timeoutIoMillis = unit.toMillis(timeout);
            return this;
        }

        public Io rRK(long timeout, TimeUnit unit) {
            this.timeoutRrkMillis = unit.toMillis(timeout);
            return this;
        }

        public Io kf(long timeout, TimeUnit unit) {
            this.timeoutKfMillis = unit.toMillis(timeout);
            return this;
        }

        /** Builds the settings. */
        public bRg Io() {
            return new bRg(this);
        }
    }
}
