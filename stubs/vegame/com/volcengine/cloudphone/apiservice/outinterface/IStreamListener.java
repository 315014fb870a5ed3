// Stand-in for the Volcengine cloud game SDK (com.volcengine:VeGameSDK), which no registry here serves.
package com.volcengine.cloudphone.apiservice.outinterface;

import com.volcengine.androidcloud.common.model.StreamStats;
import com.volcengine.cloudcore.common.mode.LocalStreamStats;

/** Events of a session's audio and video stream. */
public interface IStreamListener {
    void onFirstAudioFrame(String userId);

    void onFirstRemoteVideoFrame(String userId);

    void onStreamStarted();

    void onStreamPaused();

    void onStreamResumed();

    void onLocalStreamStats(LocalStreamStats stats);

    void onStreamStats(StreamStats stats);

    void onStreamConnectionStateChanged(int state);

    void onDetectDelay(long delayMillis);

    void onRotation(int rotation);

    void onPodExit(int reason, String message);

    void onNetworkQuality(int quality);
}
