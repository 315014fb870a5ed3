// Stand-in for the Unity LevelPlay mediation SDK (com.unity3d.ads-mediation:mediation-sdk), which no registry here serves.
package com.unity3d.mediation;

/** Settings LevelPlay.init reports on success. */
public final class LevelPlayConfiguration {
    private final boolean adQualityEnabled;

    LevelPlayConfiguration(boolean adQualityEnabled) {
        this.adQualityEnabled = adQualityEnabled;
    }

    public boolean isAdQualityEnabled() {
        return adQualityEnabled;
    }
}
