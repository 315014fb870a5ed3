// Stand-in for the SCAR adapter bundled with Unity Ads (com.unity3d.scar.adapter.common, names as minified), which no registry here serves.
package com.unity3d.scar.adapter.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of a SCAR adapter: holds the signals collector, the loaded ads by request id and the
 * error handler that subclasses hand to their loaders.
 *
 * The load methods the subclass overrides (d, e, f) take the SCAR ad metadata, which the code
 * names ads.AdRequest (app-side, not in the tree); they are declared here once that type exists.
 */
public abstract class j_2 {
    /** The signals collector; its class (collector.InfoCollector) is app-side. */
    protected Object a;
    /** Loaded ads by request id. */
    protected final Map<String, Object> b = new HashMap<>();
    protected final c_2 d;

    public j_2(c_2 errorHandler) {
        this.d = errorHandler;
    }
}
