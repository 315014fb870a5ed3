/*
 * One static method per stream event kind, each taking a MultiStreamListener, a stream id and the
 * event's data. Every body is empty, so the listener is never called and a null listener causes no
 * error.
 */
package stream.events;

import com.volcengine.androidcloud.common.model.StreamStats;
import com.volcengine.cloudphone.apiservice.MultiMediaStreamService;
import com.volcengine.cloudphone.base.VeAudioFrame;

/**
 * No-op default handlers for {@link MultiMediaStreamService.MultiStreamListener} callbacks.
 */
public abstract class MultiStreamEvents {
    public static void notifyStreamOpened(MultiMediaStreamService.MultiStreamListener listener, String streamId) {
    }

    public static void notifyStreamClosed(MultiMediaStreamService.MultiStreamListener listener, String streamId) {
    }

    /**
     * The error code is accepted and dropped.
     */
    public static void notifyStreamError(MultiMediaStreamService.MultiStreamListener listener, String streamId, int code) {
    }

    /**
     * The audio frame is neither read nor kept.
     */
    public static void notifyAudioFrame(MultiMediaStreamService.MultiStreamListener listener, String streamId, VeAudioFrame frame) {
    }

    public static void notifyStreamState(MultiMediaStreamService.MultiStreamListener listener, String streamId, int state) {
    }

    /**
     * Width and height are discarded along with the listener.
     */
    public static void notifyResolutionChanged(MultiMediaStreamService.MultiStreamListener listener, String streamId, int width, int height) {
    }

    public static void notifyStreamStats(MultiMediaStreamService.MultiStreamListener listener, String streamId, StreamStats stats) {
    }
}
