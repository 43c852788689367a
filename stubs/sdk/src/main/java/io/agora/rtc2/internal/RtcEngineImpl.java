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

    /** A media player of the engine: the stand-in MediaPlayerImpl (no sound; it tells its state and position). */
    public IMediaPlayer createMediaPlayer() {
        return new MediaPlayerImpl();
    }
}
