// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which no registry here serves.
package com.bytedance.sdk.openadsdk.api.nativeAd;

/** A native ad request with no extra settings. */
public class PAGNativeRequest {
}
