// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves.
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

/**
 * Signals that a mediation partner sends with its own ad request. There is no ad service here to
 * build them from, so generate always fails and no instance of this class exists.
 */
public final class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    /** The callback gets onFailure, on the main thread after this call returns. */
    public static void generate(Context context, AdFormat format, AdRequest request,
            QueryInfoGenerationCallback callback) {
        new Handler(Looper.getMainLooper())
                .post(() -> callback.onFailure("Query info is not available: no ad service in this build."));
    }

    public String getQuery() {
        return query;
    }
}
