// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.mediaplayer;

import android.net.Uri;
import android.view.View;

import io.agora.mediaplayer.data.MediaPlayerSource;
import io.agora.mediaplayer.data.MediaStreamInfo;
import io.agora.rtc2.SpatialAudioParams;
import io.agora.rtc2.audio.IAudioSpectrumObserver;

/** A media player of the engine (the methods the app's players implement and call). */
public interface IMediaPlayer {
    int adjustPlayoutVolume(int volume);

    int adjustPublishSignalVolume(int volume);

    int destroy();

    int enableAutoSwitchAgoraCDN(boolean enable);

    int getAgoraCDNLineCount();

    int getCurrentAgoraCDNIndex();

    long getDuration();

    int getMediaPlayerId();

    boolean getMute();

    long getPlayPosition();

    String getPlaySrc();

    int getPlayoutVolume();

    int getPublishSignalVolume();

    Constants.MediaPlayerState getState();

    int getStreamCount();

    MediaStreamInfo getStreamInfo(int index);

    int mute(boolean muted);

    int openWithAgoraCDNSrc(String src, long startPos);

    int openWithCustomSource(long startPos, IMediaPlayerCustomDataProvider provider);

    int openWithMediaSource(MediaPlayerSource source);

    int pause();

    int play();

    int playPreloadedSrc(String src);

    int preloadSrc(String src, long startPos);

    int registerAudioFrameObserver(IMediaPlayerAudioFrameObserver observer, int mode);

    int registerMediaPlayerAudioSpectrumObserver(IAudioSpectrumObserver observer, int intervalInMS);

    int registerPlayerObserver(IMediaPlayerObserver observer);

    int registerVideoFrameObserver(IMediaPlayerVideoFrameObserver observer);

    int renewAgoraCDNSrcToken(String src, long token);

    int resume();

    int seek(long newPos);

    int selectAudioTrack(int index);

    int selectInternalSubtitle(int index);

    int selectMultiAudioTrack(int playoutTrackIdx, int publishTrackIdx);

    int setAudioDualMonoMode(int mode);

    int setAudioPitch(int pitch);

    int setExternalSubtitle(String url);

    int setLoopCount(int loopCount);

    int setPlaybackSpeed(int speed);

    int setPlayerOption(String key, int value);

    int setPlayerOptionString(String key, String value);

    int setRenderMode(int mode);

    int setSpatialAudioParams(SpatialAudioParams params);

    int setView(View view);

    int stop();

    int switchAgoraCDNLineByIndex(int index);

    int switchAgoraCDNSrc(String src, boolean syncPts);

    int switchSrc(String src, boolean syncPts);

    int takeScreenshot(String filename);

    int unRegisterPlayerObserver(IMediaPlayerObserver observer);

    int unloadSrc(String src);

    int unregisterMediaPlayerAudioSpectrumObserver(IAudioSpectrumObserver observer);

    int open(String url, long startPos);

    int open(Uri fd, long startPos);
}
