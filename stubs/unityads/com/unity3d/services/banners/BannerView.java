// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry here serves.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * A banner ad for one placement. No ad is ever served here: load reports onBannerFailedToLoad
 * (no fill) on the main thread after it returns, and the view stays empty.
 */
public class BannerView extends RelativeLayout {
    private final String placementId;
    private final UnityBannerSize size;
    @Nullable
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    @Nullable
    public IListener getListener() {
        return listener;
    }

    public void setListener(@Nullable IListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            IListener current = listener;
            if (current != null) {
                current.onBannerFailedToLoad(this,
                        new BannerErrorInfo("No fill for placement " + placementId));
            }
        });
    }

    /** Releases the banner: a load still pending reports to no one. */
    public void destroy() {
        listener = null;
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerAdView);

        void onBannerShown(BannerView bannerAdView);
    }
}
