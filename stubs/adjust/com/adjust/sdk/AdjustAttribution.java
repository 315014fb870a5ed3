// Stand-in for the Adjust SDK v5 (com.adjust.sdk:adjust-android), which no registry here serves.
package com.adjust.sdk;

/** Where the user came from, as the Adjust backend attributes it. Never received in this build. */
public final class AdjustAttribution {

    private AdjustAttribution() {
    }
}
