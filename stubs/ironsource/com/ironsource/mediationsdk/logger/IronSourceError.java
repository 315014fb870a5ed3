// Stand-in for the IronSource mediation SDK inside Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk), which no registry here serves.
package com.ironsource.mediationsdk.logger;

/** Why an ad operation failed. */
public final class IronSourceError {
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + ", errorMessage:" + errorMessage;
    }
}
