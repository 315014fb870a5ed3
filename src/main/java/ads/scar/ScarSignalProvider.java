/*
 * Collects ad signals by asking the ads library to generate a QueryInfo for a placement and
 * format. The result is routed through a QueryInfoForwarder into a QueryInfoCollector, which is
 * built from the caller's handler, the shared signal factory and the result object. Requests
 * without a placement id are reported as errors and do not generate anything.
 */
package ads.scar;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import signals.QueryInfoCollector;
import signals.SignalFactory;
import signals.SignalsCollector;
import signals.SignalsResult;

public class ScarSignalProvider extends SignalsCollector {
    private SignalFactory signalFactory;

    public ScarSignalProvider(SignalFactory signalFactory) {
        this.signalFactory = signalFactory;
    }

    @Override
    public void collectSignal(Context context, String placementId, UnityAdFormat format,
            com.unity3d.scar.adapter.common.a_2 handler, SignalsResult result) {
        AdRequest request = (new AdRequest.Builder()).build();
        QueryInfoForwarder forwarder = new QueryInfoForwarder(placementId, new QueryInfoCollector(handler, this.signalFactory, result));
        // The outcome arrives later through the forwarder callback rather than as a return value,
        // so callers see it only through the handler and result they passed in.
        QueryInfo.generate(context, this.toAdFormat(format), request, forwarder);
    }

    @Override
    public void collectDefaultSignal(Context context, UnityAdFormat format,
            com.unity3d.scar.adapter.common.a_2 handler, SignalsResult result) {
        // Nothing is generated here; the error goes through the inherited reportSignalError with
        // the same handler and result.
        this.reportSignalError("GMA v2000 - SCAR signal retrieval without a placementId not relevant", handler, result);
    }

    /**
     * Any value other than interstitial or rewarded, banner included, maps to BANNER; a null
     * format throws NullPointerException from the switch.
     */
    public AdFormat toAdFormat(UnityAdFormat format) {
        switch(format) {
            case BANNER:
                return AdFormat.BANNER;
            case INTERSTITIAL:
                return AdFormat.INTERSTITIAL;
            case REWARDED:
                return AdFormat.REWARDED;
            default:
                return AdFormat.BANNER;
        }
    }
}
