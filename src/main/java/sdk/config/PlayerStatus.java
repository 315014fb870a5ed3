/*
 * A read-only view of a media player's state, duration and position, plus a listener through which
 * a player reports lifecycle, progress, seek, size, mute, info and error events.
 */
package sdk.config;

import media.PlayerError;

public interface PlayerStatus {
    boolean isBuffering();

    boolean isCompleted();

    boolean isMuted();

    boolean isPlaying();

    boolean isPaused();

    boolean isReady();

    int getDuration();

    int getPosition();

    /**
     * Each callback gets the reporting PlayerStatus first, so one listener can serve several
     * players.
     */
    interface PlayerStatusListener {

        void onError(PlayerStatus playerStatus, PlayerError errorInfo);

        void onMuteChanged(PlayerStatus src, boolean mute);

        void onPause(PlayerStatus src);

        void onPlayStart(PlayerStatus src);

        void onPrepared(PlayerStatus src);

        void onProgress(PlayerStatus src, int progress);

        void onResume(PlayerStatus src);

        void onResumeAt(PlayerStatus src, int currentPosition);

        void onPlayerInfo(PlayerStatus src, int what, int extra);

        /**
         * Unlike the int getters, position and duration arrive here as longs.
         */
        void onPositionUpdate(PlayerStatus src, long currentPosition, long duration);

        void onSeek(PlayerStatus src, long seekPosition);

        void onSizeChanged(PlayerStatus src, int videoWidth, int videoHeight, int videoRotation);

        void onStop(PlayerStatus src);
    }
}
