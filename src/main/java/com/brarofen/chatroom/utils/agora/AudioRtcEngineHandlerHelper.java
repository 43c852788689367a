package com.brarofen.chatroom.utils.agora;

import com.brarofen.agora.api.RTCAgoraApi;
import com.brarofen.chatroom.service.AudioGamePcmFileManager;
import com.brarofen.chatroom.service.AudioPcmFileManager;

import java.nio.ByteBuffer;

import io.agora.rtc2.IAudioFrameObserver;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.audio.AudioFrame;

/**
 * Raw audio of the Agora engine for the parts that consume it (seat recording, speech
 * recognition, screen recording, the music scoring): one frame observer on the engine hands each
 * recorded frame to the room and game recorders and to the registered handler's onRecordFrame, and
 * each mixed / played frame to its onMixOrRemoteFrame.
 * isNeedLocalMic is cleared while only remote speakers should be reported (game rooms).
 */
public class AudioRtcEngineHandlerHelper {
    private static final AudioRtcEngineHandlerHelper INSTANCE = new AudioRtcEngineHandlerHelper();

    public boolean isNeedLocalMic = true;

    private AudioHandlerAbstract handler;
    private IAudioFrameObserver registeredObserver;
    /** With mixed, the mixed frames of the channel are observed as well as the recorded ones. */
    private boolean observeMixed;

    private AudioRtcEngineHandlerHelper() {
    }

    public static AudioRtcEngineHandlerHelper getInstance() {
        return INSTANCE;
    }

    public void registerAgoraAudioHandler(AudioHandlerAbstract handlerAbstract) {
        handler = handlerAbstract;
    }

    public void unSetIRtcEngineEventHandler() {
        handler = null;
    }

    /**
     * A frame observer that forwards frames to the registered handler.
     */
    public IAudioFrameObserver createAudioFrameObserver() {
        return new IAudioFrameObserver() {
            @Override
            public boolean onRecordFrame(AudioFrame audioFrame) {
                if (audioFrame == null || audioFrame.samples == null) {
                    return true;
                }
                // The recorders of the room and of games keep what is said on a seat.
                AudioPcmFileManager.getInstance().writeBufferToFile("", 0, audioFrame.samplesPerChannel,
                        audioFrame.bytesPerSample, audioFrame.channels, audioFrame.samplesPerSec, ByteBuffer.wrap(audioFrame.samples));
                AudioGamePcmFileManager.getInstance().writeBufferToFile("", 0, audioFrame.samplesPerChannel,
                        audioFrame.bytesPerSample, audioFrame.channels, audioFrame.samplesPerSec, ByteBuffer.wrap(audioFrame.samples));
                AudioHandlerAbstract h = handler;
                if (h != null) {
                    h.onRecordFrame("", 0, audioFrame.samplesPerChannel, audioFrame.bytesPerSample, audioFrame.channels,
                            audioFrame.samplesPerSec, ByteBuffer.wrap(audioFrame.samples), 0);
                }
                return true;
            }

            @Override
            public boolean onPlaybackFrame(AudioFrame audioFrame) {
                return forwardMixed(audioFrame);
            }

            @Override
            public boolean onMixedFrame(AudioFrame audioFrame) {
                return forwardMixed(audioFrame);
            }

            @Override
            public boolean onPlaybackFrameBeforeMixing(AudioFrame audioFrame) {
                return true;
            }

            @Override
            public int getObservedAudioFramePosition() {
                return observeMixed
                        ? IAudioFrameObserver.POSITION_RECORD | IAudioFrameObserver.POSITION_MIXED
                        : IAudioFrameObserver.POSITION_RECORD | IAudioFrameObserver.POSITION_PLAYBACK;
            }
        };
    }

    private boolean forwardMixed(AudioFrame audioFrame) {
        AudioHandlerAbstract h = handler;
        if (h != null && audioFrame != null && audioFrame.samples != null) {
            h.onMixOrRemoteFrame(ByteBuffer.wrap(audioFrame.samples));
        }
        return true;
    }

    /**
     * Puts a frame observer on the engine; mixed asks for the channel's mixed audio.
     */
    public void initAudioFrameObserver(boolean mixed) {
        observeMixed = mixed;
        register();
    }

    /**
     * Screen recording takes the mixed audio of the channel.
     */
    public void initAudioFrameObserverForScreenRecord() {
        observeMixed = true;
        register();
    }

    private void register() {
        RtcEngineEx engine = RTCAgoraApi.getRtcEngine();
        if (engine == null) {
            return;
        }
        registeredObserver = createAudioFrameObserver();
        engine.registerAudioFrameObserver(registeredObserver);
    }

    /**
     * Takes the observer off the engine (frames stop) and forgets the handler.
     */
    public void removeAudioFrameObserver() {
        unregisterAudioFrameObserver();
        handler = null;
    }

    /**
     * Takes the observer off the engine; the handler stays for a later observer.
     */
    public void unregisterAudioFrameObserver() {
        RtcEngineEx engine = RTCAgoraApi.getRtcEngine();
        if (engine != null && registeredObserver != null) {
            engine.registerAudioFrameObserver(null);
        }
        registeredObserver = null;
    }
}
