package com.brarofen.agora.android;

import io.agora.mccex.IMusicContentCenterExEventHandler;
import io.agora.mccex.IMusicContentCenterExScoreEventHandler;
import io.agora.mccex.constants.MccExState;
import io.agora.mccex.constants.MccExStateReason;
import io.agora.mccex.model.LineScoreData;
import io.agora.mccex.model.RawScoreData;
import io.agora.mediaplayer.Constants;
import io.agora.mediaplayer.IMediaPlayerObserver;
import io.agora.mediaplayer.data.PlayerUpdatedInfo;
import io.agora.mediaplayer.data.SrcInfo;
import io.agora.rtc2.IRtcEngineEventHandler;

/**
 * One listener for everything the Agora side reports: the voice engine, the media player and the
 * music content center (songs and scoring). Every method is empty, so a listener overrides only
 * what it handles; the Agora helper forwards each event to the registered listeners.
 */
public abstract class AgoraEventHandler extends IRtcEngineEventHandler implements IMediaPlayerObserver,
        IMusicContentCenterExEventHandler, IMusicContentCenterExScoreEventHandler {

    // ---- music content center ----

    @Override
    public void onInitializeResult(MccExState state, MccExStateReason reason) {
    }

    @Override
    public void onPreLoadEvent(String requestId, long songCode, int percent, String lyricPath, String pitchPath,
                               int songOffsetBegin, int songOffsetEnd, int lyricOffset, MccExState state,
                               MccExStateReason reason) {
    }

    @Override
    public void onLyricResult(String requestId, long songCode, String lyricPath, int songOffsetBegin,
                              int songOffsetEnd, int lyricOffset, MccExStateReason reason) {
    }

    @Override
    public void onPitchResult(String requestId, long songCode, String pitchPath, int songOffsetBegin,
                              int songOffsetEnd, MccExStateReason reason) {
    }

    @Override
    public void onStartScoreResult(long songCode, MccExState state, MccExStateReason reason) {
    }

    @Override
    public void onPitch(long songCode, RawScoreData data) {
    }

    @Override
    public void onLineScore(long songCode, LineScoreData data) {
    }

    // ---- media player ----

    @Override
    public void onPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerError error) {
    }

    @Override
    public void onPositionChanged(long positionMs, long timestampMs) {
    }

    @Override
    public void onPlayerEvent(Constants.MediaPlayerEvent eventCode, long elapsedTime, String message) {
    }

    @Override
    public void onMetaData(Constants.MediaPlayerMetadataType type, byte[] data) {
    }

    @Override
    public void onPlayBufferUpdated(long playCachedBuffer) {
    }

    @Override
    public void onPreloadEvent(String src, Constants.MediaPlayerPreloadEvent event) {
    }

    @Override
    public void onAgoraCDNTokenWillExpire() {
    }

    @Override
    public void onPlayerSrcInfoChanged(SrcInfo from, SrcInfo to) {
    }

    @Override
    public void onPlayerInfoUpdated(PlayerUpdatedInfo info) {
    }

    @Override
    public void onAudioVolumeIndication(int volume) {
    }
}
