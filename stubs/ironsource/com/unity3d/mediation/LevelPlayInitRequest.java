// Stand-in for the Unity LevelPlay mediation SDK (com.unity3d.ads-mediation:mediation-sdk), which no registry here serves.
package com.unity3d.mediation;

import java.util.ArrayList;
import java.util.List;

/** The app key and ad formats LevelPlay.init starts with. */
public final class LevelPlayInitRequest {
    private final String appKey;
    private final List<LevelPlay.AdFormat> legacyAdFormats;

    private LevelPlayInitRequest(Builder builder) {
        this.appKey = builder.appKey;
        this.legacyAdFormats = builder.legacyAdFormats;
    }

    public static final class Builder {
        private final String appKey;
        private List<LevelPlay.AdFormat> legacyAdFormats = new ArrayList<>();

        public Builder(String appKey) {
            this.appKey = appKey;
        }

        /** Formats served through the older IronSource ad APIs. */
        public Builder withLegacyAdFormats(List<LevelPlay.AdFormat> formats) {
            this.legacyAdFormats = new ArrayList<>(formats);
            return this;
        }

        public LevelPlayInitRequest build() {
            return new LevelPlayInitRequest(this);
        }
    }
}
