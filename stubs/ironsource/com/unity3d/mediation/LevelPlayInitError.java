// Stand-in for the Unity LevelPlay mediation SDK (com.unity3d.ads-mediation:mediation-sdk), which no registry here serves.
package com.unity3d.mediation;

/** Why LevelPlay.init failed. */
public final class LevelPlayInitError {
    private final int errorCode;
    private final String errorMessage;

    public LevelPlayInitError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "LevelPlayInitError(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ")";
    }
}
