/*
 * Routes connection, audio, video and player callbacks from two voice backends, Agora through
 * RTCAgoraHelper and Tencent TRTC through RTCTencentHelper, to one AudioHandlerAbstract listener.
 * It turns each backend's callback shapes and state codes into a shared form, for example mixing
 * and player states 1 to 5. setAudioHandler picks the backend or backends from the channel's voice
 * type. It then builds an anonymous event handler and registers it under the caller's engine tag,
 * and unSetIRtcEngineEventHandler removes it by the same tag. Some callbacks are posted to the UI
 * thread through ThreadUtils and others are forwarded on the thread that delivered them, so
 * listeners must cope with both.
 */
package com.brarofen.chatroom.utils.agora;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;
import com.brarofen.agora.android.AgoraEventHandler;
import com.brarofen.agora.android.RTCAgoraHelper;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.tencent.android.RTCTencentHelper;
import com.brarofen.tencent.android.TencentEventHandler;

import io.agora.mccex.constants.MccExState;
import io.agora.mccex.constants.MccExStateReason;
import io.agora.mccex.model.LineScoreData;
import io.agora.mccex.model.RawScoreData;
import io.agora.mediaplayer.data.PlayerUpdatedInfo;
import io.agora.mediaplayer.data.SrcInfo;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AudioHandlerHelper {
    /**
     * Created when the class loads, so getInstance normally returns this object without entering
     * its locked block.
     */
    private static AudioHandlerHelper instance = new AudioHandlerHelper();

    /**
     * Returns the shared helper, creating it under the class lock only if the field is null.
     */
    public static AudioHandlerHelper getInstance() {
        if (instance == null) {
            synchronized (AudioHandlerHelper.class) {
                if (instance == null) {
                    instance = new AudioHandlerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Registers listener callbacks for the engine tagged mRtcEngineTag. The voice type comes from
     * AudioHelper's channel mapping, not from this class's getVoiceTypeByChannel. The voice type
     * passed down, 0 for Agora or 2 for Tencent, is echoed back in the warning, error, volume and
     * mixing callbacks so the listener can tell which backend reported.
     */
    public void setAudioHandler(String channel, int mRtcEngineTag, AudioHandlerAbstract handlerAbstract) {
        int voiceType = AudioHelper.getInstance().getVoiceTypeByChannel(channel);
        // Any Agora handler already under this tag is removed before branching, so switching a tag
        // to Tencent only does not leave the old Agora handler delivering events.
        RTCAgoraHelper.getInstance().unSetIRtcEngineEventHandler(mRtcEngineTag);
        // Type 999 registers both backends for the same tag and listener, so the listener can
        // receive events from each, told apart by the 0 or 2 voice type.
        if (voiceType == 999) {//多版本
            setAgoraAudioHandler(0, mRtcEngineTag, handlerAbstract);
            setTencentAudioHandler(2, mRtcEngineTag, channel, handlerAbstract);
        } else if (voiceType == 2) {//腾讯版本
            setTencentAudioHandler(2, mRtcEngineTag, channel, handlerAbstract);
        } else {
            setAgoraAudioHandler(0, mRtcEngineTag, handlerAbstract);
        }
    }

    /**
     * Builds an Agora event handler that forwards to handlerAbstract and registers it under
     * mRtcEngineTag. voiceType is captured and repeated in the forwarded warning, error, volume
     * and mixing events.
     */
    public void setAgoraAudioHandler(int voiceType, int mRtcEngineTag, AudioHandlerAbstract handlerAbstract) {
        // The listener is held only weakly, so this handler does not keep it alive; once it is
        // collected, every forwarding branch below does nothing.
        WeakReference<AudioHandlerAbstract> weakReference = new WeakReference<>(handlerAbstract);
        AgoraEventHandler agoraEventHandler = new AgoraEventHandler() {

            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                super.onJoinChannelSuccess(channel, uid, elapsed);
                if (weakReference.get() != null) {
                    weakReference.get().onJoinSuccess();
                }
            }

            @Override
            public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                super.onRejoinChannelSuccess(channel, uid, elapsed);
                if (weakReference.get() != null) {
                    weakReference.get().onRejoinSuccess();
                }
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                super.onUserOffline(uid, reason);
                // Offline, mute, metadata, video, local audio and network-quality events are
                // posted to the UI thread; join, warning, error, leave, stream, role, volume,
                // effect, connection, mixing, player and lyric events are forwarded on the calling
                // thread.
                ThreadUtils.runOnUiThread(() -> {
                    if (weakReference.get() != null) {
                        weakReference.get().onUserOffline(uid);
                    }
                });
            }

            @Override
            public void onUserMuteAudio(int uid, boolean muted) {
                super.onUserMuteAudio(uid, muted);
                ThreadUtils.runOnUiThread(() -> {
                    if (weakReference.get() != null) {
                        weakReference.get().onUserMuteAudio(uid, muted);
                    }
                });
            }

            @Override
            public void onWarning(int warn) {
                super.onWarning(warn);
                if (weakReference.get() != null) {
                    weakReference.get().onWarning(voiceType, warn);
                }
            }

            @Override
            public void onError(int err) {
                super.onError(err);
                if (weakReference.get() != null) {
                    weakReference.get().onError(voiceType, err);
                }
            }

            @Override
            public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
                super.onLeaveChannel(stats);
                if (weakReference.get() != null) {
                    weakReference.get().onLeave();
                }
            }

            @Override
            public void onStreamMessage(int uid, int streamId, byte[] data) {
                super.onStreamMessage(uid, streamId, data);
                if (weakReference.get() != null) {
                    weakReference.get().onStreamMessage(uid, streamId, data);
                }
            }

            @Override
            public void onAudioMetadataReceived(int uid, byte[] data) {
                super.onAudioMetadataReceived(uid, data);
                ThreadUtils.runOnUiThread(() -> {
                    if (weakReference.get() != null) {
                        weakReference.get().onAudioMetadataReceived(uid, data);
                    }
                });
            }

            @Override
            public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {
                super.onClientRoleChanged(oldRole, newRole, newRoleOptions);
                if (weakReference.get() != null) {
                    weakReference.get().onClientRoleChanged(oldRole, newRole);
                }
            }

            @Override
            public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
                super.onAudioVolumeIndication(speakers, totalVolume);
                // A null speakers array still produces a call, with an empty list; each entry
                // keeps uid, volume, voice activity flag and pitch.
                List<AudioVolumeBean> audioVolumeBeanList = new ArrayList<>();
                if (speakers != null) {
                    for (IRtcEngineEventHandler.AudioVolumeInfo volumeInfo : speakers) {
                        audioVolumeBeanList.add(new AudioVolumeBean(volumeInfo.uid,
                                volumeInfo.volume, volumeInfo.vad, volumeInfo.voicePitch));
                    }
                }
                if (weakReference.get() != null) {
                    weakReference.get().onAudioVolumeIndication(voiceType, audioVolumeBeanList, totalVolume);
                }
            }

            @Override
            public void onAudioEffectFinished(int soundId) {
                super.onAudioEffectFinished(soundId);
                if (weakReference.get() != null) {
                    weakReference.get().onAudioEffectFinished(soundId);
                }
            }

            @Override
            public void onConnectionStateChanged(int state, int reason) {
                super.onConnectionStateChanged(state, reason);
                if (weakReference.get() != null) {
                    weakReference.get().onConnectionStateChanged(state, reason);
                }
            }

            @Override
            public void onAudioMixingStateChanged(int state, int reason) {
                super.onAudioMixingStateChanged(state, reason);
                if (weakReference.get() != null) {
                    // Agora mixing codes are folded into the shared result codes used by the
                    // player path below: 710 gives 1, 711 gives 2, 713 with reason 723 gives 3,
                    // 714 with reason 701 or 703 gives 4, and any other 713 gives 5.
                    int sourceId = 0;
                    int resultState = -1;
                    if (state == 710) {
                        resultState = 1;
                    } else if (state == 711) {
                        resultState = 2;
                    } else if (state == 713 && reason == 723) {
                        resultState = 3;
                    } else if (state == 714 && (reason == 701 || reason == 703)) {
                        resultState = 4;
                    } else if (state == 713) {
                        resultState = 5;
                    }
                    // Unmatched combinations, such as 714 with reason 702, are still forwarded
                    // with result -1; source id is always 0 and the raw reason is passed through.
                    weakReference.get().onAudioMixingStateChanged(voiceType, sourceId, resultState, reason);
                }
            }

            @Override
            public void onLocalVideoStateChanged(io.agora.rtc2.Constants.VideoSourceType source, int state, int error) {
                super.onLocalVideoStateChanged(source, state, error);
                ThreadUtils.runOnUiThread(() -> {
                    if (weakReference.get() != null) {
                        weakReference.get().onLocalVideoStateChanged(state);
                    }
                });
            }

            @Override
            public void onLocalVideoStats(io.agora.rtc2.Constants.VideoSourceType source, IRtcEngineEventHandler.LocalVideoStats stats) {
                super.onLocalVideoStats(source, stats);
                ThreadUtils.runOnUiThread(() -> {
                    if (weakReference.get() != null) {
                        // The second argument here is the capture frame rate, whereas the Tencent
                        // path passes a video bitrate to the same method.
                        weakReference.get().onLocalVideoStats(source.getValue(), stats.captureFrameRate);
                    }
                });
            }

            @Override
            public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
                super.onRemoteVideoStats(stats);
                ThreadUtils.runOnUiThread(() -> {
                    if (weakReference.get() != null) {
                        weakReference.get().onRemoteVideoStats(stats.uid);
                    }
                });
            }

            @Override
            public void onLocalAudioStateChanged(int state, int reason) {
                super.onLocalAudioStateChanged(state, reason);
                ThreadUtils.runOnUiThread(() -> {
                    if (weakReference.get() != null) {
                        weakReference.get().onLocalAudioStateChanged(state, reason);
                    }
                });
            }

            @Override
            public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
                super.onNetworkQuality(uid, txQuality, rxQuality);
                ThreadUtils.runOnUiThread(() -> {
                    if (weakReference.get() != null) {
                        weakReference.get().onNetworkQuality(uid, txQuality, rxQuality);
                    }
                });
            }

            @Override
            public void onPlayerStateChanged(io.agora.mediaplayer.Constants.MediaPlayerState state, io.agora.mediaplayer.Constants.MediaPlayerError error) {
                // Open completion is not forwarded. It only decides whether to start playback, and
                // every other state is mapped and forwarded. The base class method is not called
                // here.
                if (weakReference.get() != null) {
                    if (state == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) {
                        // With is_bgm 0 (a KTV song), playback starts only if the opened song code
                        // equals the requested one, so an open for a request that has since
                        // changed does not start playing.
                        if (KtvMusicPlayer.is_bgm == 0) {
                            if (KtvMusicPlayer.getInstance().getCurrSongCode().equals(KtvMusicPlayer.reqSongCode)) {
                                AudioHelper.getInstance().playerPlay();
                            }
                        } else if (KtvMusicPlayer.is_bgm == 1) {
                            // With is_bgm 1, the same check compares the background music
                            // manager's current song code with its requested code; a missing
                            // current song or null code means no playback.
                            if (BGMNetPlayManager.getInstance().getCurrentSong() != null) {
                                String currentSongCode = BGMNetPlayManager.getInstance().getCurrentSong().getSong_code();
                                if (currentSongCode != null && currentSongCode.equals(BGMNetPlayManager.getInstance().getReqSongCode())) {
                                    AudioHelper.getInstance().playerPlay();
                                }
                            }
                        } else {
                            AudioHelper.getInstance().playerPlay();
                        }
                    } else {
                        // Maps player states to the shared codes: playing 1, paused 2, all loops
                        // completed 3, failed 4, stopped 5; any other state, such as opening,
                        // becomes -1.
                        int playerState = -1;
                        if (state == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYING) {
                            playerState = 1;
                        } else if (state == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PAUSED) {
                            playerState = 2;
                        } else if (state == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED) {
                            playerState = 3;
                        } else if (state == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_FAILED) {
                            playerState = 4;
                        } else if (state == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_STOPPED) {
                            playerState = 5;
                        }

                        // Player events reuse the mixing callback with source id 0 and reason -1,
                        // so the listener handles music player and mixing through one method.
                        weakReference.get().onAudioMixingStateChanged(voiceType, 0, playerState, -1);
                    }
                }
            }

            // These player, CDN, music content and scoring callbacks are empty, so their events
            // stop here and never reach the listener.
            @Override
            public void onPlayerInfoUpdated(PlayerUpdatedInfo info) {

            }

            @Override
            public void onPlayerEvent(io.agora.mediaplayer.Constants.MediaPlayerEvent eventCode, long elapsedTime, String message) {

            }

            @Override
            public void onMetaData(io.agora.mediaplayer.Constants.MediaPlayerMetadataType type, byte[] data) {

            }

            @Override
            public void onPlayBufferUpdated(long playCachedBuffer) {

            }

            @Override
            public void onPreloadEvent(String src, io.agora.mediaplayer.Constants.MediaPlayerPreloadEvent event) {

            }

            @Override
            public void onAgoraCDNTokenWillExpire() {

            }

            @Override
            public void onPlayerSrcInfoChanged(SrcInfo from, SrcInfo to) {

            }

            @Override
            public void onPositionChanged(long positionMs, long timestampMs) {

            }

            @Override
            public void onInitializeResult(MccExState state, MccExStateReason reason) {

            }

            @Override
            public void onStartScoreResult(long songCode, MccExState state, MccExStateReason reason) {

            }

            @Override
            public void onPitch(long songCode, RawScoreData scoreData) {

            }

            @Override
            public void onAudioVolumeIndication(int volume) {

            }

            @Override
            public void onLineScore(long songCode, LineScoreData scoreData) {

            }

            @Override
            public void onLyricResult(String requestId, long songCode,
                                      String lyricUrl, int offsetBegin,
                                      int offsetEnd, int lyricType, MccExStateReason reason) {
                if (weakReference.get() != null) {
                    // Forwards the lyric result without lyricType, which the listener method does
                    // not take.
                    weakReference.get().onLyricResult(requestId, songCode, lyricUrl, offsetBegin, offsetEnd, reason);
                }
            }

            @Override
            public void onPitchResult(String requestId, long songCode, String pitchUrl, int offsetBegin, int offsetEnd, MccExStateReason reason) {

            }

            @Override
            public void onPreLoadEvent(String requestId, long songCode,
                                       int percent, String lyricUrl,
                                       String pitchUrl, int offsetBegin, int offsetEnd, int lyricType,
                                       MccExState state, MccExStateReason reason) {

            }
        };

        // Registration is keyed by tag, so the same tag is used to remove this handler later.
        RTCAgoraHelper.getInstance().setIRtcEngineEventHandler(mRtcEngineTag, agoraEventHandler);
    }

    /**
     * Builds a Tencent TRTC event handler for handlerAbstract and registers it under
     * mRtcEngineTag, tagging forwarded errors, volumes and mixing states with voiceType.
     */
    public void setTencentAudioHandler(int voiceType, int mRtcEngineTag, String channel, AudioHandlerAbstract handlerAbstract) {
        TencentEventHandler tencentEventHandler = new TencentEventHandler() {
            @Override
            public void onJoinRoomSuccess() {
                super.onJoinRoomSuccess();
                // Unlike the Agora path, the listener is captured directly, so this handler keeps
                // it reachable until the handler is removed.
                if (handlerAbstract != null) {
                    handlerAbstract.onJoinSuccess();
                }
            }

            @Override
            public void onLeaveRoom(int reason) {
                super.onLeaveRoom(reason);
                if (handlerAbstract != null) {
                    handlerAbstract.onLeave();
                }
            }

            @Override
            public void onUserOffline(String uid) {
                super.onUserOffline(uid);
                ThreadUtils.runOnUiThread(() -> {
                    if (handlerAbstract != null) {
                        try {
                            // TRTC user ids are strings; a non-numeric id makes parseInt throw,
                            // which is caught and printed, and the offline event is dropped.
                            handlerAbstract.onUserOffline(Integer.parseInt(uid));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError(int err) {
                super.onError(err);
                if (handlerAbstract != null) {
                    handlerAbstract.onError(voiceType, err);
                }
            }

            //获取到远端音频的音量
            @Override
            public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
                super.onUserVoiceVolume(userVolumes, totalVolume);
                try {
                    ThreadUtils.runOnUiThread(() -> {
                        int userSize = userVolumes.size();
                        List<AudioVolumeBean> volumes = new ArrayList<>();
                        List<AudioVolumeBean> teamVolumes = new ArrayList<>();
                        int tempTotalVolume = 0;

                        // In old max mode the total is the loudest per-user volume in this report,
                        // 0 if the list is empty; for volumes 20, 65 and 40 it is 65.
                        if (AudioHelper.getInstance().isTencentUseOldMaxVolumeMode()) {
                            tempTotalVolume = (int) userVolumes.stream().mapToDouble(temp -> temp.volume).max().orElse(0);
                        } else {
                            // Otherwise the total is the larger of the local and remote maxima
                            // kept by RTCTencentHelper, ignoring this report's entries.
                            int localMaxVolume = RTCTencentHelper.getInstance().getLocalAudioMaxVolume();
                            int remoteMaxVolume = RTCTencentHelper.getInstance().getRemoteAudioMaxVolume();
                            Log.e("VolumeDebug","localMaxVolume="+localMaxVolume + "---remoteMaxVolume="+remoteMaxVolume);
                            tempTotalVolume = Math.max(localMaxVolume, remoteMaxVolume);
                        }

                        if (userSize > 0) {
                            for (TRTCCloudDef.TRTCVolumeInfo volume : userVolumes) {
                                // Entries with an empty id or the current user's id go to the
                                // local list with uid 0; numeric ids go to the remote list with
                                // their parsed uid; any other id is dropped. For ids "", "123" and
                                // "abc", with the current user "999", the result is local [0] and
                                // remote [123].
                                if (TextUtils.isEmpty(volume.userId) || volume.userId.equals(PublicUtils.getCurentUidStr())) {
                                    teamVolumes.add(new AudioVolumeBean(0, volume.volume, volume.vad));
                                } else if (TextUtils.isDigitsOnly(volume.userId)) {
                                    volumes.add(new AudioVolumeBean(Integer.parseInt(volume.userId), volume.volume, volume.vad));
                                }
                            }
                        }
                        // The local list is reported first and only when non-empty; the remote
                        // list is always reported, even empty, and both calls carry the same
                        // total.
                        if (!teamVolumes.isEmpty() && handlerAbstract != null) {
                            handlerAbstract.onAudioVolumeIndication(voiceType, teamVolumes, tempTotalVolume);
                        }
                        if (handlerAbstract != null) {
                            handlerAbstract.onAudioVolumeIndication(voiceType, volumes, tempTotalVolume);

                        }
                    });
                } catch (Exception e) {
                }
            }

            // 背景音乐
            @Override
            public void onAudioMixingStateChanged(int state, int errorCode) {
                super.onAudioMixingStateChanged(state, errorCode);
                try {
                    ThreadUtils.runOnUiThread(() -> {
                        if (handlerAbstract != null) {
                            // Any nonzero error code is reported as result 4, the shared failed
                            // code, whatever the state.
                            if (errorCode != 0) {
                                handlerAbstract.onAudioMixingStateChanged(voiceType,0, 4, 0);
                            } else {
                                // State 10 forwards nothing to the listener; when background music
                                // has getBgmUseYsd set, it hands the lyric path from AudioHelper
                                // to the KTV player.
                                if (state == 10 && BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                                    KtvMusicPlayer.getInstance().onKrcResourceReady(AudioHelper.getInstance().getTxMusicKrcPath());
                                }

                                // States 1, 2, 3 and 5 pass through unchanged as the shared codes;
                                // every other state is not forwarded.
                                if (state == 1) {
                                    handlerAbstract.onAudioMixingStateChanged(voiceType,0, 1, 0);
                                } else if (state == 2) {
                                    handlerAbstract.onAudioMixingStateChanged(voiceType,0, 2, 0);
                                } else if (state == 3) {
                                    handlerAbstract.onAudioMixingStateChanged(voiceType,0, 3, 0);
                                } else if (state == 5) {
                                    handlerAbstract.onAudioMixingStateChanged(voiceType,0, 5, 0);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }

            //屏幕录制
            @Override
            public void onScreenCaptureStarted() {
                super.onScreenCaptureStarted();
                ThreadUtils.runOnUiThread(() -> {
                    if (handlerAbstract != null) {
                        try {
                            handlerAbstract.onScreenCaptureStarted();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onScreenCaptureStopped(int reason) {
                super.onScreenCaptureStopped(reason);
                ThreadUtils.runOnUiThread(() -> {
                    if (handlerAbstract != null) {
                        try {
                            handlerAbstract.onScreenCaptureStopped(reason);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onSendFirstLocalVideoFrame(int streamType) {
                super.onSendFirstLocalVideoFrame(streamType);
                ThreadUtils.runOnUiThread(() -> {
                    if (handlerAbstract != null) {
                        try {
                            // Sending the first local video frame is reported as local video state
                            // 2 through the same method the Agora path uses for state changes.
                            handlerAbstract.onLocalVideoStateChanged(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onUserSubStreamAvailable(String userId, boolean available) {
                super.onUserSubStreamAvailable(userId, available);
                ThreadUtils.runOnUiThread(() -> {
                    if (handlerAbstract != null) {
                        try {
                            // A non-numeric user id throws inside parseInt; the exception is
                            // caught, and the availability change is dropped.
                            handlerAbstract.onUserSubStreamAvailable(Integer.parseInt(userId), available);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onStatistics(TRTCStatistics statistics) {
                super.onStatistics(statistics);
                ThreadUtils.runOnUiThread(() -> {
                    if (handlerAbstract != null) {
                        try {
                            // Only sub stream entries with a positive bitrate count, and only the
                            // first matching local one is reported, with its bitrate and source
                            // value 2.
                            if (statistics.localArray != null && statistics.localArray.size() > 0) {
                                for (int i = 0; i < statistics.localArray.size(); i++) {
                                    if (TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB == statistics.localArray.get(i).streamType) {
                                        if (statistics.localArray.get(i).videoBitrate > 0) {
                                            handlerAbstract.onLocalVideoStats(2, statistics.localArray.get(i).videoBitrate);
                                            // Returning ends the posted task, so a local match
                                            // means the remote scan below is skipped for this
                                            // report.
                                            return;
                                        }
                                    }
                                }
                            }

                            // With no local match, the first remote sub stream with a positive
                            // bitrate is reported by its parsed user id; a non-numeric id throws
                            // and is caught below.
                            if (statistics.remoteArray != null && statistics.remoteArray.size() > 0) {
                                for (int i = 0; i < statistics.remoteArray.size(); i++) {
                                    if (TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB == statistics.remoteArray.get(i).streamType) {
                                        if (statistics.remoteArray.get(i).videoBitrate > 0) {
                                            handlerAbstract.onRemoteVideoStats(Integer.parseInt(statistics.remoteArray.get(i).userId));
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // Registered by tag, just like the Agora handler, so unSetIRtcEngineEventHandler can
        // remove it with the same tag.
        RTCTencentHelper.getInstance().setIRtcEngineEventHandler(mRtcEngineTag, tencentEventHandler);
    }


    /**
     * Removes the handlers registered for this tag, choosing backends with this class's own
     * getVoiceTypeByChannel.
     */
    public void unSetIRtcEngineEventHandler(String channel, int mRtcEngineTag) {
        int voiceType = getVoiceTypeByChannel(channel);
        // Type 0 or 999 removes the Agora handler and the KTV API handler for the tag.
        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraHelper.getInstance().unSetIRtcEngineEventHandler(mRtcEngineTag);
            KtvHandlerHelper.getInstance().unSetIktvApiEventHandler(mRtcEngineTag);
        }

        // Type 2 or 999 removes the Tencent handler, so 999 clears both backends; type 1 matches
        // neither branch and removes nothing.
        if (voiceType == 2 || voiceType == 999) {
            RTCTencentHelper.getInstance().unSetIRtcEngineEventHandler(mRtcEngineTag);
        }
    }

    /**
     * Maps a channel id to a voice type: empty gives 999, meaning every backend; otherwise the
     * first matching substring decides, and any id with no match gives 0.
     */
    public int getVoiceTypeByChannel(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return 999;//多版本都初始化
        } else if (channelId.contains("zego_")) {
            return 1;
        } else if (channelId.contains("声网")) {
            return 0;
        } else if (channelId.contains("即构")) {
            return 1;
        } else if (channelId.contains("trtc_")) {
            return 2;
        } else {
            return 0;
        }
    }
}
