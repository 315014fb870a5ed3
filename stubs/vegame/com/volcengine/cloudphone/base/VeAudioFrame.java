// Stand-in for the Volcengine cloud game SDK (com.volcengine:VeGameSDK), which no registry here serves.
package com.volcengine.cloudphone.base;

/** A frame of audio received from the cloud. No stream runs in this build, so no instance exists. */
public final class VeAudioFrame {

    private VeAudioFrame() {
    }
}
