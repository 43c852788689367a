// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.mediaplayer;

/** Media player states, errors and events. */
public class Constants {
    public enum MediaPlayerState {
        PLAYER_STATE_IDLE(0), PLAYER_STATE_OPENING(1), PLAYER_STATE_OPEN_COMPLETED(2), PLAYER_STATE_PLAYING(3),
        PLAYER_STATE_PAUSED(4), PLAYER_STATE_PLAYBACK_COMPLETED(5), PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED(6),
        PLAYER_STATE_STOPPED(7), PLAYER_STATE_FAILED(100), PLAYER_STATE_UNKNOWN(-1);

        private final int value;

        MediaPlayerState(int value) {
            this.value = value;
        }

        public static int getValue(MediaPlayerState state) {
            return state.value;
        }

        public static MediaPlayerState getStateByValue(int value) {
            for (MediaPlayerState s : values()) {
                if (s.value == value) {
                    return s;
                }
            }
            return PLAYER_STATE_UNKNOWN;
        }
    }

    public enum MediaPlayerError {
        PLAYER_ERROR_NONE(0), PLAYER_ERROR_INVALID_ARGUMENTS(-1), PLAYER_ERROR_INTERNAL(-2), PLAYER_ERROR_NO_RESOURCE(-3),
        PLAYER_ERROR_INVALID_MEDIA_SOURCE(-4), PLAYER_ERROR_URL_NOT_FOUND(-10), PLAYER_ERROR_UNKNOWN(-100);

        private final int value;

        MediaPlayerError(int value) {
            this.value = value;
        }

        public static int getValue(MediaPlayerError error) {
            return error.value;
        }
    }

    public enum MediaPlayerEvent {
        PLAYER_EVENT_SEEK_BEGIN, PLAYER_EVENT_SEEK_COMPLETE, PLAYER_EVENT_SEEK_ERROR, PLAYER_EVENT_BUFFER_LOW,
        PLAYER_EVENT_BUFFER_RECOVER, PLAYER_EVENT_UNKNOWN
    }

    public enum MediaPlayerMetadataType {
        PLAYER_METADATA_TYPE_UNKNOWN, PLAYER_METADATA_TYPE_SEI
    }

    public enum MediaPlayerPreloadEvent {
        PLAYER_PRELOAD_EVENT_BEGIN, PLAYER_PRELOAD_EVENT_COMPLETE, PLAYER_PRELOAD_EVENT_ERROR
    }
}
