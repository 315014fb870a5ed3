// Stand-in for the IronSource mediation SDK inside Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk), which no registry here serves.
package com.ironsource.mediationsdk.adunit.adapter.utility;

/** Details of a served ad. No ad is served in this build, so no instance exists. */
public final class AdInfo {

    private AdInfo() {
    }
}
