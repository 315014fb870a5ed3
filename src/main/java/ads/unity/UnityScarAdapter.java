/*
 * Loads interstitial, rewarded and banner ads for one placement on top of the j_2 base. The
 * constructor wraps the placement id in an AdWrapper that every loader shares. It also passes that
 * wrapper to an InfoCollector, which it stores in the inherited a. Each load method builds a
 * loader from the context, wrapper, request, the inherited d and the caller's callback, then hands
 * the load to k_2.a as a Runnable. Interstitial and rewarded loaders are kept in the inherited b
 * under the request id once they report success, while banner loaders are not.
 */
package ads.unity;

import android.content.Context;
import android.widget.RelativeLayout;

import ads.AdLoadListener;
import ads.AdRequest;

import collector.InfoCollector;

import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.scar.adapter.common.k_2;

import loaders.BannerAdLoader;
import loaders.InterstitialAdLoader;
import loaders.RewardedAdLoader;

import metadata.PlacementInfo;

import wrapper.AdWrapper;

public class UnityScarAdapter extends j_2 {

    private AdWrapper adWrapper;

    public UnityScarAdapter(c_2 config, String placementId) {
        super(config);
        adWrapper = new AdWrapper(new PlacementInfo(placementId));
        // This must run after adWrapper is assigned, because the collector is built around that
        // same wrapper.
        a = new InfoCollector(adWrapper);
    }

    @Override
    public void d(final Context context, final AdRequest request, final h_2 loadAdCallback) {
        final InterstitialAdLoader loader = new InterstitialAdLoader(context, adWrapper, request, d, loadAdCallback);
        k_2.a(new Runnable() {
            @Override
            public void run() {
                loader.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // The loader is registered only from onAdLoaded, so a failed load leaves
                        // nothing in b under this request id.
                        UnityScarAdapter.this.b.put(request.getId(), loader);
                    }
                });
            }
        });
    }

    @Override
    public void e(final Context context, final AdRequest request, final g_2 loadAdCallback) {
        final RewardedAdLoader loader = new RewardedAdLoader(context, adWrapper, request, d, loadAdCallback);
        k_2.a(new Runnable() {
            @Override
            public void run() {
                loader.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        UnityScarAdapter.this.b.put(request.getId(), loader);
                    }
                });
            }
        });
    }

    @Override
    public void f(
            final Context context,
            final RelativeLayout bannerView,
            final AdRequest request,
            final int width,
            final int height,
            f_2 loadAdCallback) {
        final BannerAdLoader loader =
                new BannerAdLoader(
                        context,
                        bannerView,
                        adWrapper,
                        request,
                        width,
                        height,
                        d,
                        loadAdCallback);

        k_2.a(new Runnable() {
            @Override
            public void run() {
                // With a null listener this banner loader is never entered into b, unlike the
                // interstitial and rewarded paths.
                loader.load(null);
            }
        });
    }
}
