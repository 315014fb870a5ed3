// Stand-in for the Shumei SmAntiFraud SDK (com.ishumei.smantifraud), which no registry here serves.
package com.ishumei.smantifraud;

/**
 * Device fingerprinting against fraud. This build has no Shumei service, so no device id is ever
 * issued.
 */
public final class SmAntiFraud {

    private SmAntiFraud() {
    }

    /** The id the Shumei service gave this device; empty, since none is issued here. */
    public static String getDeviceId() {
        return "";
    }
}
