// Stand-in for the IronSource mediation SDK inside Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk), which no registry here serves.
package com.ironsource.mediationsdk.model;

/** A reward placement of a served ad. No ad is served in this build, so no instance exists. */
public final class Placement {

    private Placement() {
    }
}
