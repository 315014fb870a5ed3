// Stand-in for the Unity LevelPlay mediation SDK (com.unity3d.ads-mediation:mediation-sdk), which no registry here serves.
package com.unity3d.mediation;

public interface LevelPlayInitListener {
    void onInitFailed(LevelPlayInitError error);

    void onInitSuccess(LevelPlayConfiguration configuration);
}
