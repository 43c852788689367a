// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.mediaplayer;

import io.agora.mediaplayer.data.PlayerUpdatedInfo;
import io.agora.mediaplayer.data.SrcInfo;

/** Media player callbacks. */
public interface IMediaPlayerObserver {
    void onPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerError error);

    void onPositionChanged(long positionMs, long timestampMs);

    void onPlayerEvent(Constants.MediaPlayerEvent eventCode, long elapsedTime, String message);

    void onMetaData(Constants.MediaPlayerMetadataType type, byte[] data);

    void onPlayBufferUpdated(long playCachedBuffer);

    void onPreloadEvent(String src, Constants.MediaPlayerPreloadEvent event);

    void onAgoraCDNTokenWillExpire();

    void onPlayerSrcInfoChanged(SrcInfo from, SrcInfo to);

    void onPlayerInfoUpdated(PlayerUpdatedInfo info);

    void onAudioVolumeIndication(int volume);
}
