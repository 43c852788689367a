// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.rtc2;

import io.agora.rtc2.audio.AudioFrame;
import io.agora.rtc2.audio.AudioParams;

import java.nio.ByteBuffer;

/** Raw audio frames of the engine. This stand-in has no audio device, so it delivers none. */
public interface IAudioFrameObserver {
    int POSITION_PLAYBACK = 1;
    int POSITION_RECORD = 2;
    int POSITION_MIXED = 4;
    int POSITION_BEFORE_MIXING = 8;

    boolean onRecordFrame(AudioFrame audioFrame);

    boolean onPlaybackFrame(AudioFrame audioFrame);

    boolean onMixedFrame(AudioFrame audioFrame);

    boolean onPlaybackFrameBeforeMixing(AudioFrame audioFrame);

    int getObservedAudioFramePosition();

    // The per-channel form of the callbacks (newer engines); an observer that only takes AudioFrame
    // leaves them as they are: nothing handled, no format asked for (all zero).
    default boolean onRecordAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample,
                                       int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType) {
        return false;
    }

    default boolean onPlaybackAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample,
                                         int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType) {
        return false;
    }

    default boolean onMixedAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample,
                                      int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType) {
        return false;
    }

    default boolean onEarMonitoringAudioFrame(int type, int samplesPerChannel, int bytesPerSample,
                                              int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType) {
        return false;
    }

    default boolean onPublishAudioFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample,
                                        int channels, int samplesPerSec, ByteBuffer buffer, long renderTimeMs, int avsyncType) {
        return false;
    }

    default boolean onPlaybackAudioFrameBeforeMixing(String channelId, int type, int samplesPerChannel, int bytesPerSample,
                                                     int channels, int samplesPerSec, int samplePosition, ByteBuffer buffer,
                                                     long renderTimeMs, int avsyncType) {
        return false;
    }

    default AudioParams getRecordAudioParams() {
        return new AudioParams(0, 0, 0, 0);
    }

    default AudioParams getPlaybackAudioParams() {
        return new AudioParams(0, 0, 0, 0);
    }

    default AudioParams getMixedAudioParams() {
        return new AudioParams(0, 0, 0, 0);
    }

    default AudioParams getEarMonitoringAudioParams() {
        return new AudioParams(0, 0, 0, 0);
    }

    default AudioParams getPublishAudioParams() {
        return new AudioParams(0, 0, 0, 0);
    }
}
