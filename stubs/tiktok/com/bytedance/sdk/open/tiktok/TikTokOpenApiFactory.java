// Stand-in for the TikTok OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-oversea-external), which no registry here serves.
package com.bytedance.sdk.open.tiktok;

/**
 * Sets up TikTok sign-in. This build has no TikTok app connection: the config is kept, and no
 * user is ever signed in through it.
 */
public final class TikTokOpenApiFactory {
    private static TikTokOpenConfig config;

    private TikTokOpenApiFactory() {
    }

    public static void init(TikTokOpenConfig openConfig) {
        config = openConfig;
    }
}
