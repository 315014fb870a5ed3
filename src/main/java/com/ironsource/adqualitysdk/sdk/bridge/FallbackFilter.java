/*
 * Runs a primary ChoiceNode and, if it throws anything, runs a fallback ChoiceNode instead. The
 * fallback can see the caught throwable under a name decoded from the metadata payload. Each
 * branch runs in a new WaterfallGroup built from the caller's group. A ParseResult holding null is
 * returned when nothing produced a result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

public final class FallbackFilter extends Filter2 {
    private ChoiceNode primary;
    private ChoiceNode fallback;
    /**
     * Its decoded value becomes the map key under which the caught throwable is passed to the
     * fallback.
     */
    private Payload metadata;

    public FallbackFilter(ChoiceNode primary, ChoiceNode fallback, Payload metadata) {
        this.primary = primary;
        this.fallback = fallback;
        this.metadata = metadata;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FallbackFilter that = (FallbackFilter) o;

        if (primary != null ? !primary.equals(that.primary) : that.primary != null) return false;
        if (fallback != null ? !fallback.equals(that.fallback) : that.fallback != null) return false;
        return metadata != null ? metadata.equals(that.metadata) : that.metadata == null;
    }

    /**
     * Combines the three fields with a multiplier of 31, using 0 for nulls, consistent with
     * equals.
     */
    @Override
    public final int hashCode() {
        int result = primary != null ? primary.hashCode() : 0;
        result = 31 * result + (fallback != null ? fallback.hashCode() : 0);
        result = 31 * result + (metadata != null ? metadata.hashCode() : 0);
        return result;
    }

    @Override
    public final ParseResult evaluate(WaterfallGroup parent, BridgeCall call) {
        try {
            // The primary branch receives a new WaterfallGroup built from the parent, not the
            // parent itself.
            if (primary != null)
                return primary.evaluate(new WaterfallGroup(parent), call);

        } catch (Throwable e) {
            // Catching Throwable sends errors as well as exceptions to the fallback.
            if (fallback != null) {
                Map<String, Object> m = new HashMap<>();
                // Without metadata the fallback still runs, but with an empty map.
                if (metadata != null) m.put(ValueDecoder.decode(metadata.getValue()), e);

                return fallback.evaluate(new WaterfallGroup(m, parent), call);
            }
        }
        // Reached when primary is null, or when it threw and there is no fallback. In that case
        // the throwable is dropped.
        return new ParseResult(null);
    }
}
