// Stand-in for the Volcengine cloud game SDK (com.volcengine:VeGameSDK), which no registry here serves.
package com.volcengine.androidcloud.common.model;

/** Statistics of the stream received from the cloud. No stream runs in this build, so no instance exists. */
public final class StreamStats {
    private int receivedVideoBitRate;
    private int receivedAudioBitRate;
    private int decoderOutputFrameRate;
    private int rendererOutputFrameRate;
    private int receivedResolutionWidth;
    private int receivedResolutionHeight;
    private int stallCount;

    private StreamStats() {
    }

    public int getReceivedVideoBitRate() {
        return receivedVideoBitRate;
    }

    public int getReceivedAudioBitRate() {
        return receivedAudioBitRate;
    }

    public int getDecoderOutputFrameRate() {
        return decoderOutputFrameRate;
    }

    public int getRendererOutputFrameRate() {
        return rendererOutputFrameRate;
    }

    public int getReceivedResolutionWidth() {
        return receivedResolutionWidth;
    }

    public int getReceivedResolutionHeight() {
        return receivedResolutionHeight;
    }

    public int getStallCount() {
        return stallCount;
    }
}
