// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.rtc2.internal;

import io.agora.mediaplayer.IMediaPlayer;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.RtcEngineEx;

/** The engine instance RtcEngine.create hands out. */
public class RtcEngineImpl extends RtcEngineEx {
    public RtcEngineImpl(RtcEngineConfig config) {
        super(config);
    }

    /**
     * The engine's media player. This engine has no media playback (the SDK's player is native code), so
     * there is none: null, as the SDK answers when it cannot make a player.
     */
    public IMediaPlayer createMediaPlayer() {
        return null;
    }
}
