/*
 * Central entry point that routes every voice, video, music and screen-share call to the Agora
 * engine, the Tencent engine or both. getVoiceTypeByChannel reads the channel name and returns 0
 * (Agora), 1, 2 (Tencent) or 999 (empty name), and almost every method branches on that code, with
 * 999 usually running both engine branches. The join methods first call initRTCEngine, which may
 * release KTV state and rebuild the engine, and then record the channel in MMKV;
 * roomVolumeProcessing later reads that channel back. State shared across calls lives in the
 * static sceneType and joinSubChannelUsers and in the singleton's sound-card, screen-share and
 * volume-mode fields. Leave methods tear down in a fixed order: release the sound card and KTV,
 * drop to audience, leave sub channels, then leave the main channel.
 */
package com.brarofen.chatroom.utils.agora;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TXChorusMusicPlayer;
import com.brarofen.agora.R;
import com.brarofen.agora.android.RTCAgoraHelper;
import com.brarofen.agora.api.AgoraKtvApi;
import com.brarofen.agora.api.AgoraYsdKtvApi;
import com.brarofen.agora.api.AudioSettings;
import com.brarofen.agora.api.EarPhoneType;
import com.brarofen.agora.api.IMusicLoadStateListener;
import com.brarofen.agora.api.ISwitchRoleStateListener;
import com.brarofen.agora.api.KTVLoadMusicConfiguration;
import com.brarofen.agora.api.RTCAgoraApi;
import com.brarofen.agora.api.RTCChannelApi;
import com.brarofen.agora.api.SceneType;
import com.brarofen.agora.api.SoundCardType;
import com.brarofen.agora.api.YsdIMusicLoadStateListener;
import com.brarofen.agora.api.YsdISwitchRoleStateListener;
import com.brarofen.agora.api.YsdKTVLoadMusicConfiguration;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.network.SwitchNetEnvUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.RoomVideoHandleBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.typebean.FrameRateData;
import com.brarofen.chatroom.bean.typebean.TypeId33Type143Data;
import com.brarofen.chatroom.inter.AudioStatusInter;
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.ktvmusic.KtvYSDRoomInitManager;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseRoomAudioEffectPop;
import com.brarofen.chatroom.service.AudioPcmFileManager;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.tencent.android.RTCTencentHelper;
import com.brarofen.tencent.api.RTCTencentEngineApi;
import com.brarofen.tencent.api.RTCTencentSubEngineApi;
import com.brarofen.tencent.api.TencentChorusKrcProgressListener;
import com.brarofen.tencent.api.TencentChorusLoadStateListener;
import com.brarofen.twmusic.KTVSingRole;
import com.brarofen.twmusic.TwILrcView;
import com.brarofen.twmusic.TwMusicCallBack;
import com.brarofen.twmusic.TwYsdIKrcView;

import io.agora.musiccontentcenter.MusicCacheInfo;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.IAudioFrameObserver;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.ScreenCaptureParameters;
import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频统一入口
 */
public class AudioHelper {

    /**
     * Created eagerly when the class loads, so getInstance normally returns this object without
     * entering the synchronized block.
     */
    private static AudioHelper instance = new AudioHelper();
    /**
     * Maps a sub-channel uid to the sub-channel name joined through
     * joinSubChannelAndPublishScreenShare or nationalGamesJoinSubRoomChannel. The games join reads
     * it to skip a repeat join of the same uid and channel, and leaveSubRoomChannel reads it to
     * find the channel to leave. It is static, so entries outlive any one room until they are
     * removed.
     */
    private static HashMap<Integer, String> joinSubChannelUsers = new HashMap();
    /**
     * Scene handed to the virtual sound card. initAudioInRoom sets it to KTV for KTV rooms on the
     * Agora path and to ChatRoom for other Agora rooms, and releaseVirtualSoundCard closes the
     * card under whatever scene was set last.
     */
    private static SceneType sceneType = SceneType.ChatRoom;

    /**
     * Screen-share sub-channel data stored by setScreenShareChannelToken. Null means there is no
     * share data: the token getter then returns an empty string, the frame getter returns null,
     * and stopScreenCapture shows no failure toast.
     */
    private TypeId33Type143Data mType143Data;
    /**
     * Sound-card controller that setVirtualSoundCard rebuilds around the current Agora engine on
     * every call; releaseVirtualSoundCard reuses the last one built.
     */
    private AudioSettings audioSettings;

    /**
     * Double-checked lazy getter. Because the field is initialized at class load, the null branch
     * is reached only if instance has been set to null.
     */
    public static AudioHelper getInstance() {
        if (instance == null) {
            synchronized (AudioHelper.class) {
                if (instance == null) {
                    instance = new AudioHelper();
                }
            }
        }

        return instance;
    }

    /**
     * 根据频道名获取语音类型
     * 0 声网 1 即构 2 腾讯 999 频道名为空
     *
     * @param channel_name
     */
    public int getVoiceTypeByChannel(String channel_name) {
        // TextUtils.isEmpty is true for null as well as "", so both return 999. Most methods treat
        // 999 as "run both the Agora and the Tencent branch".
        if (TextUtils.isEmpty(channel_name)) {
            return 999;
        }

        // The substring checks run in this order and the first match wins. For example,
        // "zego_trtc_1" gives 1, "trtc_8801" gives 2, and "room_8801" matches nothing and falls
        // through to the default 0.
        if (channel_name.contains("zego_")) {
            return 1;
        } else if (channel_name.contains("声网")) {
            return 0;
        } else if (channel_name.contains("即构")) {
            return 1;
        } else if (channel_name.contains("trtc_")) {//如果是腾讯就走腾讯
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * 进语音房前的操作 前期静音
     *
     * @param channel_name
     * @param room_type
     */
    public void operateBeforeJoinRoom(String channel_name, int room_type) {
        // Prepares the engines before a join so that remote audio starts muted. Type 0 and 999
        // configure Agora, and type 2 and 999 configure Tencent; type 1 configures neither.
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            // The default mute for remote audio comes from RoomConditionUtils for this room type
            // and is applied before the join, so it covers streams as they arrive.
            RTCAgoraApi.setDefaultMuteAllRemoteAudioStreams(RoomConditionUtils.getMutedStatus(room_type, 0));
            // Room type 31 is the only case that keeps the video module on. Local capture stays
            // off and the local video stream stays muted, but dual-stream mode is enabled; every
            // other room type turns video off entirely.
            if (room_type == 31) {
                RTCAgoraApi.getInstance().enableVideo();
                RTCAgoraApi.getInstance().enableLocalVideo(false);
                RTCAgoraApi.getInstance().enableDualStreamMode(true);
                RTCAgoraApi.getInstance().muteLocalVideoStream(true);
            } else {
                RTCAgoraApi.getInstance().enableLocalVideo(false);
                RTCAgoraApi.getInstance().disableVideo();
            }
        }

        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.muteAllRemoteAudio(true);
        }
    }

    /**
     * 初始化语音SDK
     *
     * @param appCxt
     */
    public void initRTC(Context appCxt) {
        // A config value of 1 initializes both engines at startup. Any other value initializes
        // only Agora, which leaves the Tencent engine to initRTCEngine once a type 2 channel is
        // joined.
        int debugStatus = MmkvConfigUtils.getInstance().readInt("brarofen_audio_init_model");
        int isTest = SwitchNetEnvUtil.getCurEnvironmentTestAndProduct();
        if (debugStatus == 1) {
            RTCAgoraHelper.getInstance().initRTCEngine(appCxt, isTest == 1 ? true : false);
            RTCTencentHelper.getInstance().initRTCEngine(isTest == 1 ? true : false);
        } else {
            RTCAgoraHelper.getInstance().initRTCEngine(appCxt, isTest == 1 ? true : false);
        }

    }

    private void initAudioMixingVolume(String channelName) {
        int volume = MmkvDataUtils.getInstance().readInt("AudioVolume", 70);
        // Clamps the saved volume (default 70) twice: the ternary caps it at 150, then Math.min
        // caps it at 100. So 120 becomes 100, 200 becomes 100, and 70 stays 70.
        adjustAudioMixingVolume(channelName, Math.min(volume > 150 ? 150 : volume, 100));
    }

    /**
     * 调整远端播放音量
     */
    public void adjustVolumeToInitialValue(String channelName, int volume) {
        // Only the Tencent branch caps the volume at 150; the Agora call gets the value unchanged.
        int voiceType = getVoiceTypeByChannel(channelName);
        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraApi.getInstance().adjustPlaybackSignalVolume(volume);
        }
        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.setAudioPlayoutVolume(volume > 150 ? 150 : volume);
        }
    }

    public void adjustUserPlaybackSignalVolume(String channelName, int room_speaker_volume,
                                               int remoteUserId) {
        // Agora changes the volume of remoteUserId alone. The Tencent call sets the overall
        // playout volume, so on a Tencent channel the change applies to every remote user.
        int voiceType = getVoiceTypeByChannel(channelName);
        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraApi.getInstance().adjustUserPlaybackSignalVolume(remoteUserId, room_speaker_volume);
        }

        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.setAudioPlayoutVolume(room_speaker_volume > 150 ? 150 : room_speaker_volume);
        }

    }

    /**
     * cocos触发 语音权限记录
     *
     * @param channel_name
     */
    public void reccordPermissSuccessInCocos(String channel_name) {
        getVoiceTypeByChannel(channel_name);
    }

    /****************************主房间操作逻辑********************************/
    public void joinRoomFromGroup(String channelKey, String channelId, int uid) {
        // Group-room join. initRTCEngine runs first because it may release KTV state and rebuild
        // the engine for this channel type, and every engine call below depends on that.
        int voiceType = getVoiceTypeByChannel(channelId);
        initRTCEngine(voiceType);

        if (voiceType == 0 || voiceType == 999) {
            // Remote audio is muted by default and the local stream is muted before the join, so
            // the user neither hears others nor sends audio until later calls open them.
            RTCAgoraApi.getInstance().setDefaultMuteAllRemoteAudioStreams(true);
            RTCAgoraApi.getInstance().enableAudio();
            apiMuteLocalAudioStream(true);
            // The join is logged with its channel id as a user-path dot before it is issued.
            ApmDotHelper.dotUserPath("RoomModule", "AudioApi_JoinChannel_Group_" + channelId);
            RTCAgoraApi.getInstance().joinChannel(channelKey, channelId, "", uid, ChatRoomUtils.getCustomizeJoinChannelOptions(false, true));
        }
        if (voiceType == 2 || voiceType == 999) {
            //是否接收全体音频数据（true:屏蔽 false:打开）
            RTCTencentEngineApi.muteAllRemoteAudio(true);
            // Tencent takes the uid as a string and the channel key as the room credential.
            RTCTencentEngineApi.enterRoom(channelId, uid + "", channelKey);
        }

        //记录房间的频道
        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL, channelId);
    }

    /**
     * 麦上禁言 禁止听指定的人的说话
     *
     * @param channelId
     * @param muted
     */
    public void muteAudioFromGroup(String channelId, int mCurrentUid, int uid, boolean muted) {
        // Mutes or unmutes one remote user. Tencent identifies users by string id, so the uid is
        // converted with uid + "".
        int voiceType = getVoiceTypeByChannel(channelId);
        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraApi.getInstance().muteRemoteAudioStream(uid, muted);
        }

        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.muteRemoteAudio(uid + "", muted);
        }
    }

    /**
     * 麦上禁言 禁止听指定的人的说话
     *
     * @param channel_name
     * @param muted        true 静音
     */
    public void muteAudioFromRoom(String channel_name, int mCurrentUid, int uid, boolean muted) {
        // Same per-user mute as muteAudioFromGroup, keyed by the room's channel name instead of
        // the group channel id.
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraApi.getInstance().muteRemoteAudioStream(uid, muted);
        }
        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.muteRemoteAudio(uid + "", muted);
        }

    }


    /**
     * 静音或恢复所有远端声音
     *
     * @param channelId 房间号
     * @param muted
     */
    public void muteAllAudioFromGroup(String channelId, boolean muted) {
        int voiceType = getVoiceTypeByChannel(channelId);
        if (voiceType == 0 || voiceType == 999) {
            // Mutes by setting the overall playback volume to 0 and unmutes by restoring it to
            // 100, instead of unsubscribing streams. Unmuting therefore replaces any level set
            // earlier through adjustVolumeToInitialValue with 100.
            RTCAgoraApi.getInstance().adjustPlaybackSignalVolume(muted ? 0 : 100);
        }
        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.setAudioPlayoutVolume(muted ? 0 : 100);
        }
    }

    /**
     * 离开群房间
     *
     * @param channelId
     */
    public void disableAndLeaveRoom(String channelId) {
        // Agora teardown runs in this order: close the virtual sound card, disable audio, switch
        // to audience, release KTV, optionally leave sub channels, then leave the main channel.
        int voiceType = getVoiceTypeByChannel(channelId);
        if (voiceType == 0 || voiceType == 999) {
            releaseVirtualSoundCard();
            RTCAgoraApi.getInstance().disableAudio();
            apiSetClientRole(false);
            AudioHelper.getInstance().releaseKtv();

            // Sub channels are left only when the saved "agora_rtcchannel_switch" value is 0; with
            // any other value they stay joined after the main channel is left.
            if (MmkvDataUtils.getInstance().readInt("agora_rtcchannel_switch") == 0) {
                RTCChannelApi.leaveAllRtcChannel();
            }
            RTCAgoraApi.getInstance().leaveChannel();
        }
        // For 999 both branches run, so releaseKtv is called twice, once per engine branch.
        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.muteAllRemoteAudio(true);
            RTCTencentEngineApi.exitRoom();
            AudioHelper.getInstance().releaseKtv();
        }
    }

    /***********************************主房间操作逻辑*****************************************************/

    /****************************视频房语音内部操作逻辑********************************/

    /**
     * 离开语音房间
     *
     * @param channel_name
     */
    public void leaveRoomFromRoom(String channel_name) {
        // Unlike disableAndLeaveRoom, this keeps audio enabled and leaves the virtual sound card
        // alone. Instead it unregisters the audio frame observer that initAudioInRoom set up.
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            apiSetClientRole(false);
            AudioHelper.getInstance().releaseKtv();

            if (MmkvDataUtils.getInstance().readInt("agora_rtcchannel_switch") == 0) {
                RTCChannelApi.leaveAllRtcChannel();
            }
            // The frame observer is unregistered before leaveChannel, so no frames are delivered
            // to it during the leave.
            AudioRtcEngineHandlerHelper.getInstance().unregisterAudioFrameObserver();
            RTCAgoraApi.getInstance().leaveChannel();
        }
        if (voiceType == 2 || voiceType == 999) {
            //是否接收全体音频数据（true:屏蔽 false:打开）
            RTCTencentEngineApi.muteAllRemoteAudio(true);
            AudioHelper.getInstance().releaseKtv();

            RTCTencentEngineApi.exitRoom();
        }
    }

    /**
     * 设置音质
     *
     * @param channel_name
     * @param scenarioType 场景类型
     */
    public void setProfile(String channel_name, int scenarioType) {
        // Only Agora has an audio profile here, so type 2 channels are left unchanged. Scenarios
        // 4, 3, 2 and 1 each select their own profile pair; any other value, including 0, takes
        // the last pair.
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            if (scenarioType == 4) {
                RTCAgoraApi.getInstance().setAudioProfile(4, 3);
            } else if (scenarioType == 3) {
                RTCAgoraApi.getInstance().setAudioProfile(5, 3);
            } else if (scenarioType == 2) {
                RTCAgoraApi.getInstance().setAudioProfile(3, 3);
            } else if (scenarioType == 1) {
                RTCAgoraApi.getInstance().setAudioProfile(3, 1);
            } else {
                RTCAgoraApi.getInstance().setAudioProfile(2, 3);
            }
        }
    }

    public void initVideoRoom(String channel_name, WebRoomDetailsBean webRoomDetailsBean) {
        // Applies the room's big-stream and small-stream video settings to Agora. If the room
        // details carry no live-code data, neither engine is configured.
        int voiceType = getVoiceTypeByChannel(channel_name);

        WebRoomDetailsBean.DataBean.LiveCodeBean liveCodeBean = webRoomDetailsBean.getData().getLive_code();
        if (liveCodeBean == null) {
            return;
        }
        if (voiceType == 0 || voiceType == 999) {
            // The big stream becomes the encoder configuration. Its fps goes through
            // ChatUtil.getFrame, while width, height and kbps are used as given, with adaptive
            // orientation.
            if (liveCodeBean.getBig() != null) {
                //大流配置
                VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                        new VideoEncoderConfiguration.VideoDimensions(liveCodeBean.getBig().getWidth(), liveCodeBean.getBig().getHeight()),
                        ChatUtil.getFrame(liveCodeBean.getBig().getFps()), liveCodeBean.getBig().getKbps()
                        , VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
                RTCAgoraApi.getInstance().setVideoEncoderConfiguration(configuration);
            }
            // The small stream is configured through raw engine parameters, and live_for_comm is
            // switched on first. Its fps goes into the JSON as given, not through
            // ChatUtil.getFrame.
            if (liveCodeBean.getSmall() != null) {
                //小流配置
                RTCAgoraApi.setParameters("{\"che.audio.live_for_comm\":true}");
                // Example: a small stream of 320x180 at 15 fps and 140 kbps yields
                // {"che.video.lowBitRateStreamParameter":{"width":320,"height":180,"frameRate":15,"bitRate":140}}.
                RTCAgoraApi.setParameters("{\"che.video.lowBitRateStreamParameter\":{\"width\":" + liveCodeBean.getSmall().getWidth()
                        + ",\"height\":" + liveCodeBean.getSmall().getHeight() + ",\"frameRate\":" + liveCodeBean.getSmall().getFps() + ","
                        + "\"bitRate\":" + liveCodeBean.getSmall().getKbps() + "}}");
            }
        }
    }

    /**
     * 语音房语音初始化 返回 0表示加入房间成功
     *
     * @param channel_name
     * @param webRoomDetailsBean
     */
    public int initAudioInRoom(String channel_name, WebRoomDetailsBean webRoomDetailsBean) {
        // Returns the Agora join result, 0 after entering a Tencent room, or -1 for type 1, which
        // joins nothing. Type 999 takes the Agora branch and returns from it, so the Tencent
        // branch here runs only for exactly type 2.
        ApmDotHelper.dotUserPath("RoomModule", "Even_Agora_Join_" + channel_name);

        int voiceType = getVoiceTypeByChannel(channel_name);
        //记录房间的频道 (as the group and meeting joins do: the room's readers take it as the current channel)
        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL, channel_name);
        // The engine is (re)initialized before any observer or join call, because initRTCEngine
        // may release KTV and rebuild the engine.
        initRTCEngine(voiceType);
        // Every room except the Agora Ysd chorus room registers the shared frame observer here.
        // That room instead creates a fresh observer below and passes it to joinYsdKtvChannel.
        // Typeid 51 is passed to the observer setup as a flag.
        if (!RoomConditionUtils.isAgoraYsdChorusRoom(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive())) {
            AudioRtcEngineHandlerHelper.getInstance().initAudioFrameObserver(51 == webRoomDetailsBean.getData().getTypeid());
        }
        if (webRoomDetailsBean != null && webRoomDetailsBean.getData() != null) {
            MmkvDataUtils.getInstance().readBoolean("isOpenDeviceDelay", webRoomDetailsBean.getData().isOpenDeviceDelay());
        }
        // The ear-return settings are read here (volume defaults to 80, switch defaults to off)
        // but are applied only on the exact type 0 path further down.
        int ear_return_volume = MmkvConfigUtils.getInstance().readInt("room_ear_return_volume", 80);
        Boolean ear_return_switch = MmkvConfigUtils.getInstance().readBoolean("room_ear_return_switch", false);

        if (voiceType == 0 || voiceType == 999) {
            // Audio is enabled and the local stream muted before the join, so the user starts
            // silent whatever role the join options request.
            RTCAgoraApi.getInstance().enableAudio();
            apiMuteLocalAudioStream(true);

            int resultJoinChannel;
            if (RoomConditionUtils.isKtvRoom(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive())) {
                // The app id is chosen from resources: the default id, replaced by the test id in
                // the test environment, then replaced by the chorus id in an Agora chorus room.
                // The chorus check runs last, so it wins in both environments.
                String agoraAppId = AppContext.mAppContext.getResources().getString(R.string.android_agora_app_id);
                if (SwitchNetEnvUtil.getCurEnvironmentTestAndProduct() == 1) {
                    agoraAppId = AppContext.mAppContext.getResources().getString(R.string.android_agora_app_id_test);
                }
                // Chorus rooms pass 2 as the chorus channel id to the KTV join; other KTV rooms
                // pass 0.
                int chorusChannelId = 0;
                if (RoomConditionUtils.isAgoraChorusRoom(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive())) {
                    chorusChannelId = 2;
                    agoraAppId = AppContext.mAppContext.getResources().getString(R.string.android_agora_app_id_chorus);
                }
                if (RoomConditionUtils.isAgoraYsdChorusRoom(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive())) {
                    IAudioFrameObserver audioFrameObserver = AudioRtcEngineHandlerHelper.getInstance().createAudioFrameObserver();
                    resultJoinChannel = RTCAgoraApi.getInstance().joinYsdKtvChannel(agoraAppId,
                            webRoomDetailsBean.getData().getChannelKey(), webRoomDetailsBean.getData().getChannel(), webRoomDetailsBean.getData().getRtm_token(), "",
                            webRoomDetailsBean.getData().getUid(), "", "",
                            chorusChannelId, ChatRoomUtils.getFirstJoinChannelOptions(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive()),
                            audioFrameObserver);
                } else {
                    resultJoinChannel = RTCAgoraApi.getInstance().joinKtvChannel(agoraAppId,
                            webRoomDetailsBean.getData().getChannelKey(), webRoomDetailsBean.getData().getChannel(), webRoomDetailsBean.getData().getRtm_token(),
                            "", webRoomDetailsBean.getData().getUid(), chorusChannelId, ChatRoomUtils.getFirstJoinChannelOptions(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive()));
                }
                // The song source is set up only after the KTV join call has been issued, and
                // sceneType becomes KTV for the sound card and its later release.
                KtvMusicDownLoadManager.getInstance().initSongSouce(webRoomDetailsBean.getData().userYjxSongs());
                sceneType = SceneType.KTV;
            } else {
                if (webRoomDetailsBean.getData().userYjxSongs() == 3
                        && RoomConditionUtils.isKtvRoom(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive())) {
                    KtvMusicDownLoadManager.getInstance().initSongSouce(webRoomDetailsBean.getData().userYjxSongs());
                }
                // Non-KTV rooms use the chat-room scene and the plain channel join with the
                // first-join options for this room type.
                sceneType = SceneType.ChatRoom;
                ApmDotHelper.dotUserPath("RoomModule", "AudioApi_JoinChannel_Room_" + webRoomDetailsBean.getData().getChannel());
                resultJoinChannel = RTCAgoraApi.getInstance().joinChannel(webRoomDetailsBean.getData().getChannelKey(),
                        webRoomDetailsBean.getData().getChannel(), "", webRoomDetailsBean.getData().getUid(),
                        ChatRoomUtils.getFirstJoinChannelOptions(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive()));
            }

            // Only exact type 0 applies ear return, AI noise suppression and the virtual sound
            // card; a 999 channel joins Agora without them.
            if (voiceType == 0) {
                //耳返
                if (ear_return_switch) {
                    RTCAgoraApi.getRtcEngine().enableInEarMonitoring(true, 2);
                    RTCAgoraApi.getRtcEngine().setInEarMonitoringVolume(ear_return_volume);
                }
                int typeid = webRoomDetailsBean.getData().getTypeid();
                int live = webRoomDetailsBean.getData().getLive();
                //ai降噪 合唱房不开启
                if (BaseRoomAudioEffectPop.room_ai_noise_switch && webRoomDetailsBean.getData().isBoss()) {
                    // AI noise suppression is turned on only when the popup switch is on, the user
                    // is the room boss, and the room is not an Agora chorus room. In every other
                    // case it is explicitly switched off, which also resets any earlier setting.
                    if (RoomConditionUtils.isAgoraChorusRoom(typeid, live)) {
                        AudioHelper.getInstance().switchAiNoiseOpen(false);
                    } else {
                        AudioHelper.getInstance().switchAiNoiseOpen(true);
                    }
                } else {
                    AudioHelper.getInstance().switchAiNoiseOpen(false);
                }
                // The sound-card level comes from the audio-effect popup's saved state. It is
                // applied after the join and uses the sceneType set above.
                AudioHelper.getInstance().setVirtualSoundCard(channel_name, BaseRoomAudioEffectPop.room_virtual_sound_level);
            }
            return resultJoinChannel;

        } else if (voiceType == 2 || voiceType == 999) {
            //是否接收全体音频数据（true:屏蔽 false:打开）
            RTCTencentEngineApi.muteAllRemoteAudio(true);

            //是否接收全体视频数据  (true:屏蔽 false:打开）
            RTCTencentEngineApi.muteAllRemoteVideoStreams(true);

            // Tencent mutes all remote audio and video first and then enters the room with the
            // current user's uid string and the channel key.
            RTCTencentEngineApi.enterRoom(channel_name, PublicUtils.getCurentUidStr(), webRoomDetailsBean.getData().getChannelKey());

            // Tencent KTV rooms create a chorus player only for Ysd chorus rooms, but every KTV
            // room sets up the song source.
            if (RoomConditionUtils.isKtvRoom(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive())) {
                if (RoomConditionUtils.isTencentYsdChorusRoom(webRoomDetailsBean.getData().getTypeid(), webRoomDetailsBean.getData().getLive())) {
                    RTCTencentEngineApi.createChorusKtvPlayer(channel_name);
                }
                KtvMusicDownLoadManager.getInstance().initSongSouce(webRoomDetailsBean.getData().userYjxSongs());
            }

            return 0;
        }

        return -1;
    }


    public void setSelfRole(String channel_name, boolean isBroadcaster) {
        // Switches between broadcaster and audience on each engine the channel type selects; Agora
        // goes through apiSetClientRole so the switch is logged.
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            apiSetClientRole(isBroadcaster);
        }
        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.switchRole(isBroadcaster);
        }
    }

    public void enableInEarMonitoring(String channel_name, boolean enabled) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        // The volume is re-read from saved config on every enable, so a value set only through
        // setInEarMonitoringVolume is replaced by the saved one the next time this is enabled.
        int ear_return_volume = MmkvConfigUtils.getInstance().readInt("room_ear_return_volume", 80);
        // Agora and Tencent both follow the flag both ways. The volume comes from saved config,
        // default 80.
        if ((voiceType == 0 || voiceType == 999) && enabled) {
            RTCAgoraApi.getRtcEngine().enableInEarMonitoring(true, 2);
            RTCAgoraApi.getRtcEngine().setInEarMonitoringVolume(ear_return_volume);
        }
        if ((voiceType == 0 || voiceType == 999) && !enabled) {
            RTCAgoraApi.getRtcEngine().enableInEarMonitoring(false, 2);
        }
        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.enableVoiceEarMonitor(enabled);
        }
    }

    /**
     * Sets the current ear-return volume without saving it; enableInEarMonitoring later reapplies
     * the saved config value instead.
     */
    public void setInEarMonitoringVolume(String channel_name, int volume) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraApi.getRtcEngine().setInEarMonitoringVolume(volume);
        }
        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.setVoiceEarMonitorVolume(volume);
        }
    }

    /**
     * 在收到类型消息后的设置麦上角色(用于视频房)
     *
     * @param channel_name
     */
    public void setSelfRoleAfterTypeMessage(String channel_name) {
        // Always switches to broadcaster, regardless of the message contents.
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            apiSetClientRole(true);
        }
        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.switchRole(true);
        }
    }

    /**
     * 静音自己
     *
     * @param channel_name
     * @param isOpen       true静音
     */
    public int muteSelf(String channel_name, boolean isOpen) {
        // Returns the Agora mute result, 0 after muting on Tencent, or -1 for type 1. A 999
        // channel returns from the Agora branch, so Tencent is not muted for it.
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            int resultMute = apiMuteLocalAudioStream(isOpen);
            // The PCM file manager receives the inverse flag: muting (isOpen true) tells it the
            // mic is closed.
            AudioPcmFileManager.getInstance().openMicOrClose(!isOpen);
            return resultMute;
        }
        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.muteLocalAudio(isOpen);
            return 0;
        }

        return -1;
    }

    /**
     * 重置默认是否接收远端音频
     */
    public void roomReInitStatus(String channel_name, boolean room_mute_all) {
        // Resets only the Agora default for remote audio; Tencent channels are unaffected.
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraApi.getInstance().setDefaultMuteAllRemoteAudioStreams(room_mute_all);
        }
    }

    /**
     * 准备 rtc 视频
     *
     * @param channel_name
     * @param uid
     * @param isLocalPrepare
     * @param context
     */
    public View prepareRtcVideo(String channel_name, int uid, boolean isLocalPrepare, Context context) {
        // Builds the view that renders a user's video. Agora (type 0 or 999) gets a SurfaceView
        // bound as local or remote, exact type 2 gets a Tencent view bound to the remote stream,
        // and type 1 gets a bare TextureView bound to nothing.
        int voiceType = getVoiceTypeByChannel(channel_name);
        SurfaceView surface;
        if (voiceType == 0 || voiceType == 999) {
            surface = RtcEngine.CreateRendererView(context);
            // setZOrderMediaOverlay(true) draws this surface above other SurfaceViews in the same
            // window, so the video is not hidden behind them.
            surface.setZOrderMediaOverlay(true);
            if (isLocalPrepare) {
                // The local preview uses hidden render mode and the first mirror mode, then sets
                // the local render mode pair (1, 0).
                RTCAgoraApi.getInstance().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, Constants.VIDEO_MIRROR_MODES[0], uid));
                RTCAgoraApi.getInstance().setLocalRenderMode(1, 0);
            } else {
                RTCAgoraApi.getInstance().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, Constants.VIDEO_MIRROR_MODES[0], uid));
            }
            return surface;
        }
        // Tencent is reached only for exactly type 2, since 999 returned the Agora surface above.
        // It starts the remote view with stream type 2 and explicitly unmutes that remote video.
        if (voiceType == 2) {

            TXCloudVideoView videoView = new TXCloudVideoView(context);
            videoView.setBackgroundColor(Color.BLACK);
            RTCTencentEngineApi.startRemoteView(uid + "", 2, videoView);
            RTCTencentEngineApi.muteRemoteVideo(uid + "", 2, false);
            return videoView;
        }

        return new TextureView(context);
    }

    /**
     * 设置渲染模式
     *
     * @param channel_name
     * @param uid
     * @param renderMode   渲染模式
     * @param mirrorMode   镜像模式
     */
    public void setRemoteRenderMode(String channel_name, int uid, int renderMode, int mirrorMode) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraApi.setRemoteRenderMode(uid, renderMode, mirrorMode);
        }
    }

    /**
     * 开关本地视频
     */
    public void enableLocalVideo(String channel_name, boolean enable) {
        int voiceType = getVoiceTypeByChannel(channel_name);

        if (voiceType == 0 || voiceType == 999) {
            // Only Agora has a local video switch here; other channel types are unchanged.
            RTCAgoraApi.getInstance().enableLocalVideo(enable);
        }
    }

    /**
     * 申请完视频权限 调用语音初始化
     *
     * @param channel_name
     */
    public void initAudioApiAfterRequestVideoPermission(String channel_name) {
        int voiceType = getVoiceTypeByChannel(channel_name);

        if (voiceType == 0 || voiceType == 999) {
            // Once video permission is granted, local video capture is switched on for Agora
            // channels only.
            RTCAgoraApi.getInstance().enableLocalVideo(true);
        }
    }


    /**
     * 检查麦克风权限后 设为主播并静音本地音频
     *
     * @param channel_name
     */
    public void initAudioAfter1006CheckMicPermission(String channel_name) {
        // Sets the broadcaster role but keeps the microphone muted, so the user can speak only
        // after a later unmute such as openVoice.
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            apiSetClientRole(true);
            apiMuteLocalAudioStream(true);
        }
        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.switchRole(true);
            RTCTencentEngineApi.muteLocalAudio(true);
        }
    }

    public void muteLocalVideoStream(String channelName, boolean flag, boolean isSetBeautyOptions) {
        int voiceType = getVoiceTypeByChannel(channelName);
        if (voiceType == 0 || voiceType == 999) {
            // When requested, beauty is enabled with default BeautyOptions at the same time as the
            // stream mute change.
            RTCAgoraApi.getInstance().muteLocalVideoStream(flag);
            if (isSetBeautyOptions) {
                RTCAgoraApi.getInstance().setBeautyEffectOptions(true, new BeautyOptions());
            }
        }
    }


    /**
     * 设置是否显示大小流
     *
     * @param channel_name
     * @param islive_for_comm true 显示大流 false 显示小流
     * @param uid
     * @param mute            true不接收 false接收
     */
    public void setVideoStreamTypeAndMuteVideoStream(String channel_name, boolean islive_for_comm,
                                                     int uid, boolean mute) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            if (mute) {
                RTCAgoraApi.getInstance().muteRemoteVideoStream(uid, true);
            } else {
                // The XOR turns the flag into an Agora stream type: true (show the big stream)
                // gives 1 ^ 1 = 0, and false gives 0 ^ 1 = 1. The stream type is set before the
                // unmute, so the first frames received already use it.
                RTCAgoraApi.getInstance().setRemoteVideoStreamType(uid, (islive_for_comm ? 1 : 0) ^ 1);
                RTCAgoraApi.getInstance().muteRemoteVideoStream(uid, false);
            }
        }
    }


    public void stopAudioMixing(String channel_name) {
        // Stops background mixing on the engine the channel type selects.
        int voiceType = getVoiceTypeByChannel(channel_name);

        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraApi.getInstance().stopAudioMixing();
        }

        if (voiceType == 2 || voiceType == 999) {
            // Tencent stops music id 0 and then reports the mixing state change itself through
            // RTCTencentHelper with state 5, so listeners learn of the stop without an engine
            // callback.
            RTCTencentEngineApi.stopPlayMusic(0);
            RTCTencentHelper.getInstance().onAudioMixingStateChanged(5, 0);
        }
    }


    /**
     * 设置音轨模式
     */
    public void setAudioMode(String channel_name, int soundId, int mode) {
        // When the BGM player is Ysd, the mode becomes a boolean (mode 2 selects one play mode,
        // anything else the other); otherwise the mode goes straight to dual-mono mixing.
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                RTCAgoraApi.getInstance().setYsdPlayMode(mode == 2);
            } else {
                RTCAgoraApi.getInstance().setAudioMixingDualMonoMode(mode);
            }
            // The early return means a 999 channel never reaches the Tencent branch below.
            return;
        }

        if (voiceType == 2 || voiceType == 999) {
            if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                RTCTencentEngineApi.setYsdPlayMode(mode == 2);
            }
            return;
        }


    }

    /**
     * 设置播放位置
     */
    public void setAudioPosition(String channel_name, int soundId, int pos) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            // Both engines seek to pos; Tencent always seeks music id 0.
            RTCAgoraApi.getInstance().setAudioMixingPosition(pos);
        }

        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.seekMusicToPosInMS(0, pos);
        }


    }

    /**
     * 获取当前播放位置
     */
    public long getAudioCurrentPosition(String channel_name, int soundId) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        // Type 999 returns the Agora position; type 1 returns 0.
        if (voiceType == 0 || voiceType == 999) {
            return RTCAgoraApi.getInstance().getAudioMixingCurrentPosition();
        }

        if (voiceType == 2 || voiceType == 999) {
            return RTCTencentEngineApi.getPlayerProgress();
        }

        return 0;
    }

    /**
     * 获取音频文件时长
     */
    public int getAudioInfo(String path) {
        // Always reads the effect duration from Agora, whatever the channel.
        return RTCAgoraApi.getInstance().getEffectDuration(path);

    }

    public void openVoice(String channel_name) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        // Unmutes the local stream and tells the PCM file manager the mic is open, mirroring
        // muteSelf(channel, false).
        if (voiceType == 0 || voiceType == 999) {
            apiMuteLocalAudioStream(false);
            AudioPcmFileManager.getInstance().openMicOrClose(true);
        }

        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.muteLocalAudio(false);
        }
    }


    /**
     * 视频房内恢复打开麦克风前的麦克风状态
     */
    public void resetAudioStatueInVideoRoom(String channel_name, boolean lastStatus) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            // lastStatus true means the mic was open, so it is restored by passing muted =
            // !lastStatus.
            apiMuteLocalAudioStream(!lastStatus);
        }

        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.muteLocalAudio(!lastStatus);
        }
    }

    /**
     * 在灯开媒灯关的房间内 意识到自己被房主关了媒之后关闭自己的麦克风
     */
    public void colseVoiceInBlindDateRoomLightsOff(String channel_name) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        // Forces the local mic closed on every engine the channel selects.
        if (voiceType == 0 || voiceType == 999) {
            apiMuteLocalAudioStream(true);
        }
        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.muteLocalAudio(true);
        }
    }


    public void startAudioMixing(String channel_name, String path, boolean isClodeLocalVocie,
                                 boolean replaceMic, int loop,
                                 int soundId) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        // The saved mixing volume is applied before playback starts, so the track begins at that
        // level.
        initAudioMixingVolume(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            //伴唱混音
            RTCAgoraApi.getInstance().startAudioMixing(path, isClodeLocalVocie, loop, 0);//play count

        }

        if (voiceType == 2 || voiceType == 999) {
            // Tencent stops music id 0 before starting the new path on the same id, so a previous
            // track never keeps playing underneath.
            RTCTencentEngineApi.stopPlayMusic(0);
            RTCTencentEngineApi.startPlayMusic(0, path, 0L);
        }

        //背景音乐
        if (soundId == 997) {
            // Sound id 997 marks background music: is_bgm becomes 1 and net BGM is cleared.
            // initYsdMusicContentCenterEx later reads is_bgm to decide where the original-track
            // flag comes from.
            KtvMusicPlayer.is_bgm = 1;
            BGMNetPlayManager.getInstance().setPlay_net_bgm(0);
        }
    }

    public void initOnlyYsdMusicContentCenterEx(Context context, String channel, String deviceId, String token,
                                                String userId) {
        int isTest = SwitchNetEnvUtil.getCurEnvironmentTestAndProduct();
        // Initializes only the Agora KTV music content center, choosing the test or production
        // environment from the current switch.
        int voiceType = getVoiceTypeByChannel(channel);
        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraApi.initKtvMusicContentCenterEx(context, isTest == 1 ? true : false,
                    deviceId, token, userId);
        }
    }

    public void setLrcView(String channel_name, TwILrcView lrcView) {
        int voiceType = getVoiceTypeByChannel(channel_name);

        // Only exact type 0 attaches the lyric view; a 999 channel does not.
        if (voiceType == 0) {
            AgoraKtvApi.Companion.get().setLrcView(lrcView);
        }

    }

    /**
     * 更新合唱频道信息
     */
    public void updateChorusChannelInfo(String chorusChannelName, String chorusChannelToken, int chorusUid,
                                        String hostBgmChannelKey, boolean forward, int ktvScene) {
        // Passes straight to the Agora KTV API without checking the channel type.
        AgoraKtvApi.Companion.get().updateChorusChannelInfo(chorusChannelName, chorusChannelToken, chorusUid,
                hostBgmChannelKey, forward, ktvScene);
    }

    public void updateLrcViewTime(long time, boolean isMetaData) {
        // Convenience overload that never resets the lyric view.
        AgoraKtvApi.Companion.get().updateLrcViewTime(time, false, isMetaData);

    }

    public void updateLrcViewTime(long time, boolean reset, boolean isMetaData) {
        AgoraKtvApi.Companion.get().updateLrcViewTime(time, reset, isMetaData);

    }

    public void updateLrcViewPitch(double pitch, boolean reset) {
        AgoraKtvApi.Companion.get().updateLrcViewPitch(pitch, reset);
    }

    public void switchSingerRole(String channel_name, KTVSingRole role, ISwitchRoleStateListener iSwitchRoleStateListener) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        // Singer role changes exist only on Agora; type 2 channels are left unchanged.
        if (voiceType == 0 || voiceType == 999) {
            AgoraKtvApi.Companion.get().switchSingerRole(role, iSwitchRoleStateListener);
        }
    }

    public void startKtvSing(String songCode, long pos) {
        // songCode must be a decimal number; Long.parseLong throws NumberFormatException
        // otherwise.
        AgoraKtvApi.Companion.get().play(Long.parseLong(songCode), pos);
    }

    /**
     * 调节音量
     *
     * @param channelName
     * @param volume
     * @param isChorse    是否是合唱
     */
    public int adjustPlayoutKtvVolume(String channelName, int volume, boolean isChorse) {
        // On a 999 channel the Tencent branch overwrites the Agora result with 0. On Tencent a
        // chorus call changes nothing but still returns 0.
        int voiceType = getVoiceTypeByChannel(channelName);
        int result = -1;
        if (voiceType == 0 || voiceType == 999) {
            result = AgoraKtvApi.Companion.get().adjustPlayoutVolume(volume);
        }
        if (voiceType == 2 || voiceType == 999) {
            if (!isChorse) {
                RTCTencentEngineApi.setMusicPlayoutVolume(volume);
            }
            result = 0;
        }
        return result;
    }

    public void resumeKtvSing() {
        AgoraKtvApi.Companion.get().resumeSing();
    }

    public void pauseKtvSing() {
        AgoraKtvApi.Companion.get().pauseSing();
    }

    public void setKtvAudioPosition(long pos) {
        AgoraKtvApi.Companion.get().seekSing(pos);
    }

    public void setSingingScore(int score) {
        AgoraKtvApi.Companion.get().setSingingScore(score);
    }

    public long getSongDuration() {
        return AgoraKtvApi.Companion.get().getSongDuration();
    }

    public void stopKtvSing() {
        AgoraKtvApi.Companion.get().stopSing();
    }

    /**
     * 暂停混音
     */
    public void pauseAudioMixing(String channel_name, int soundId) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraApi.getInstance().pauseAudioMixing();
        }
        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.pausePlayMusic(0);
            RTCTencentHelper.getInstance().onAudioMixingStateChanged(2, 0);
        }

    }

    public void resumeAudioMixing(String channel_name, int soundId) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraApi.getInstance().resumeAudioMixing();
        }
        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.resumePlayMusic(0);
        }
    }

    public int setKtvAudioDualMonoMode(String channel_name, int mode) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            // Track selection exists only on Agora; every other channel type gets -1.
            return AgoraKtvApi.Companion.get().selectAudioTrack(mode);
        }

        return -1;
    }

    public void adjustAudioMixingVolume(String channel_name, int volume) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            // The Ysd flag selects which player owns the background music: the Ysd media player or
            // engine mixing. Tencent applies the same choice and caps at 150.
            if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                RTCAgoraApi.getInstance().setYsdMediaPlayerVolume(volume);
            } else {
                RTCAgoraApi.getInstance().adjustAudioMixingVolume(volume);
            }

        }
        if (voiceType == 2 || voiceType == 999) {
            if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                RTCTencentEngineApi.setYsdPlayMusicVolume(volume > 150 ? 150 : volume);
            } else {
                RTCTencentEngineApi.setAllMusicVolume(volume > 150 ? 150 : volume);
            }

        }
    }

    /**
     * 调整混音的本地播放音量
     *
     * @param channel_name
     * @param volume
     */
    public void adjustAudioMixingLocalVolume(String channel_name, int volume) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            // Sets only the local playout level. On Agora it goes to the Ysd player or to mixing
            // playout; on Tencent it reuses the same calls as adjustAudioMixingVolume, capped at
            // 150.
            if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                RTCAgoraApi.getInstance().getYSdMediaPlayer().adjustPlayoutVolume(volume);
            } else {
                RTCAgoraApi.getInstance().adjustAudioMixingPlayoutVolume(volume);
            }
        }
        if (voiceType == 2 || voiceType == 999) {
            if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                RTCTencentEngineApi.setYsdPlayMusicVolume(volume > 150 ? 150 : volume);
            } else {
                RTCTencentEngineApi.setAllMusicVolume(volume > 150 ? 150 : volume);
            }

        }
    }

    /**
     * 获取混音播放状态 回调 1 播放中 2 暂停 3 空闲
     *
     * @param channel_name
     * @param is_cut
     * @param ariPBackM
     */
    public void getAudioStatus(String channel_name, int is_cut, AudioStatusInter ariPBackM) {
        // Reports status through the callback: 1 playing, 2 paused, 3 idle. The Ysd player answers
        // at once; otherwise the mixing position is sampled now and again 200 ms later.
        int voiceType = getVoiceTypeByChannel(channel_name);

        long audioOldCurrentTime;
        if (voiceType == 0) {
            if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                // Every Ysd player state other than idle or playing, such as paused or stopped, is
                // reported as 2.
                io.agora.mediaplayer.Constants.MediaPlayerState mediaPlayerState =
                        RTCAgoraApi.getInstance().getPlayerPlayStatus();
                if (mediaPlayerState == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_IDLE) {
                    ariPBackM.audioStatusBack(3);
                } else if (mediaPlayerState == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYING) {
                    ariPBackM.audioStatusBack(1);
                } else {
                    ariPBackM.audioStatusBack(2);
                }
                return;
            }
            // First sample of the mixing position. Types 1 and 999 take the final branch and use
            // -1 for both samples, so they are always reported idle.
            audioOldCurrentTime = RTCAgoraApi.getInstance().getAudioMixingCurrentPosition();
        } else if (voiceType == 2) {
            if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                // For the Tencent Ysd player the status code comes straight from the engine, with
                // no sampling.
                ariPBackM.audioStatusBack(RTCTencentEngineApi.getPlayerPlayStatus());
                return;
            }
            audioOldCurrentTime = RTCTencentEngineApi.getMusicCurrentPosInMS(0);
        } else {
            audioOldCurrentTime = -1;
        }

        //延时后比较播放位置判断状态
        new Handler().postDelayed(() -> {
            // The delayed check runs on the Looper of the calling thread, because new Handler()
            // binds to it; the caller must be on a thread that has one.
            long audioCurrentTime = -1;

            if (voiceType == 0) {
                audioCurrentTime =
                        RTCAgoraApi.getInstance().getAudioMixingCurrentPosition();
            } else if (voiceType == 2) {
                audioCurrentTime = RTCTencentEngineApi.getMusicCurrentPosInMS(0);
            }
            // Example: samples 0 and 0 (or -1 and -1) give 3; 1200 then 1400 gives 1 because the
            // position moved; 1200 then 1200 gives 2.
            if (audioOldCurrentTime <= 0 && audioCurrentTime <= 0) {
                ariPBackM.audioStatusBack(3);
            } else {
                if (-1 != audioOldCurrentTime && -1 != audioCurrentTime &&
                        audioOldCurrentTime != audioCurrentTime) {
                    ariPBackM.audioStatusBack(1);
                } else {
                    ariPBackM.audioStatusBack(2);
                }
            }
        }, 200);
    }

    /**
     * 开通播放说话人音量提示
     *
     * @param channel_name
     */
    public void enableAudioVolumeIndication(String channel_name, int live_type) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            // Room live type 13 reports speaker volume every 50 instead of every 500, with
            // smoothing 3 and local voice detection on.
            RTCAgoraApi.getInstance().enableAudioVolumeIndication(13 == live_type ?
                    50 : 500, 3, true);
        }
        if (voiceType == 2 || voiceType == 999) {
            // Tencent always uses 500 and ignores live_type.
            RTCTencentEngineApi.enableAudioVolumeEvaluation(
                    true, 500, true, false);
        }
    }

    /**
     * 调整采集信号音量
     *
     * @param channel_name
     * @param volumeLvl
     */
    public int adjustRecordingSignalVolume(String channel_name, int volumeLvl) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            // The else-if means a 999 channel returns the Agora result and never reaches Tencent.
            // Only exact type 2 sets the Tencent capture volume, capped at 150; type 1 gets -1.
            return RTCAgoraApi.getInstance().adjustRecordingSignalVolume(volumeLvl);
        } else if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.setAudioCaptureVolume(volumeLvl > 150 ? 150 : volumeLvl);
            return 0;
        }
        return -1;
    }

    ///音效mode
    public void setAudioEffectPreset(String channel_name, int audioType) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            // Agora: type 1 applies its preset, type 2 keeps the current effect, and any other
            // type clears the preset to 0.
            if (audioType == 1) {
                RTCAgoraApi.setAudioEffectPreset(33686272);
            } else if (audioType != 2) {
                //类型2时声网保持当前音效
                RTCAgoraApi.setAudioEffectPreset(0);
            }
        }
        if (voiceType == 2 || voiceType == 999) {
            // Tencent: type 1 maps to changer 3, type 2 to changer 2, and anything else resets to
            // changer 0.
            if (audioType == 1) {
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_3);
            } else if (audioType == 2) {
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_2);

            } else {
                RTCTencentEngineApi.setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_0);
            }
        }
    }


    public void setKtvRoomAudioEffectPreset(String channel_name, int room_live_ktv_effectsound) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            // Agora receives the stored effect value unchanged as its preset.
            RTCAgoraApi.setAudioEffectPreset(room_live_ktv_effectsound);
        }

        if (voiceType == 2 || voiceType == 999) {
            // Tencent maps values 1 to 11 to the reverb type with the same number; any other
            // value, such as 0 or 12, gives reverb 0.
            RTCTencentEngineApi.setVoiceReverbType(
                    room_live_ktv_effectsound == 1 ? TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_1 :
                            room_live_ktv_effectsound == 2 ? TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_2 :
                                    room_live_ktv_effectsound == 3 ? TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_3 :
                                            room_live_ktv_effectsound == 4 ? TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_4 :
                                                    room_live_ktv_effectsound == 5 ? TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_5 :
                                                            room_live_ktv_effectsound == 6 ? TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_6 :
                                                                    room_live_ktv_effectsound == 7 ? TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_7 :
                                                                            room_live_ktv_effectsound == 8 ? TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_8 :
                                                                                    room_live_ktv_effectsound == 9 ? TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_9 :
                                                                                            room_live_ktv_effectsound == 10 ? TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_10 :
                                                                                                    room_live_ktv_effectsound == 11 ? TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_11 :
                                                                                                            TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_0
            );
        }
    }


    /**
     * 佩戴虚拟声卡
     *
     * @param enabled 0 男声磁性 1 女声磁性 2 男声甜美 3 女声甜美 4 男声唱歌 5 女声唱歌 其他 关闭
     */
    public void setVirtualSoundCard(String channel_name, int enabled) {
        SoundCardType state;
        // A new controller is built around the current Agora engine on every call, so it never
        // refers to an engine destroyed by initRTCEngine.
        audioSettings = new AudioSettings(RTCAgoraApi.getRtcEngine());

        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            // Levels 0 to 5 pick the six sound-card types in the order of the doc comment; any
            // other level closes the card.
            state = enabled == 0 ? SoundCardType.NanShengCiXing : enabled == 1 ? SoundCardType.NvShengCiXing
                    : enabled == 2 ? SoundCardType.NanShengTianMei :
                    enabled == 3 ? SoundCardType.NvShengTianMei : enabled == 4 ?
                            SoundCardType.NanShengChangGe : enabled == 5 ? SoundCardType.NvShengChangGe : SoundCardType.Close;

            if (audioSettings == null) {
                audioSettings = new AudioSettings(RTCAgoraApi.getRtcEngine());
            }
            // Levels up to 5 pass the EQ3 earphone type and levels above 5 pass null; sceneType
            // comes from the last initAudioInRoom.
            audioSettings.enableVirtualSoundCard(sceneType, state,
                    enabled > 5 ? null : EarPhoneType.EQ3);
        }

        if (voiceType == 2 || voiceType == 999) {
            // Tencent has no sound card: levels 1 to 11 map to the voice changer with the same
            // number and anything else, including 0, resets to changer 0.
            RTCTencentEngineApi.setVoiceChangerType(
                    enabled == 1 ? TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_1 :
                            enabled == 2 ? TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_2 :
                                    enabled == 3 ? TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_3 :
                                            enabled == 4 ? TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_4 :
                                                    enabled == 5 ? TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_5 :
                                                            enabled == 6 ? TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_6 :
                                                                    enabled == 7 ? TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_7 :
                                                                            enabled == 8 ? TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_8 :
                                                                                    enabled == 9 ? TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_9 :
                                                                                            enabled == 10 ? TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_10 :
                                                                                                    enabled == 11 ? TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_11 :
                                                                                                            TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_0
            );

        }

    }

    /**
     * 关闭虚拟声卡
     */
    private void releaseVirtualSoundCard() {
        // Closes the card only when AudioSettings reports it enabled and a controller exists,
        // using the sceneType that was current at release.
        if (AudioSettings.Companion.getEnabled()) {
            if (audioSettings != null) {
                audioSettings.enableVirtualSoundCard(sceneType, SoundCardType.Close, null);

            }
        }
    }

    /**
     * 打开深度ai降噪
     *
     * @param isOpen
     */
    public void switchAiNoiseOpen(boolean isOpen) {
        Log.i("qiub", "switchAiNoiseOpen:" + (isOpen ? true : false));
        // Only ains_mode differs between the two branches: 2 when opening and 0 when closing. The
        // five nsng parameters are written with the same values either way.
        if (isOpen) {
            RTCAgoraApi.setParameters("{\"che.audio.ains_mode\":2}");
            RTCAgoraApi.setParameters("{\"che.audio.nsng.lowerBound\":80}");
            RTCAgoraApi.setParameters("{\"che.audio.nsng.lowerMask\":50}");
            RTCAgoraApi.setParameters("{\"che.audio.nsng.statisticalbound\":5}");
            RTCAgoraApi.setParameters("{\"che.audio.nsng.finallowermask\":30}");
            RTCAgoraApi.setParameters("{\"che.audio.nsng.enhfactorstastical\":200}");
        } else {
            RTCAgoraApi.setParameters("{\"che.audio.ains_mode\":0}");
            RTCAgoraApi.setParameters("{\"che.audio.nsng.lowerBound\":80}");
            RTCAgoraApi.setParameters("{\"che.audio.nsng.lowerMask\":50}");
            RTCAgoraApi.setParameters("{\"che.audio.nsng.statisticalbound\":5}");
            RTCAgoraApi.setParameters("{\"che.audio.nsng.finallowermask\":30}");
            RTCAgoraApi.setParameters("{\"che.audio.nsng.enhfactorstastical\":200}");
        }
    }

    /**
     * 处理房间音量 status为1时降低音量
     */
    public void roomVolumeProcessing(int status) {
        // Uses the channel saved by the last join, not a parameter, so it acts on whichever room
        // was joined most recently.
        String channel_name = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        int audioVolume = MmkvDataUtils.getInstance().readInt("AudioVolume", -1);
        // A missing or negative saved volume falls back to 70.
        if (audioVolume < 0) {
            audioVolume = 70;
        }
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0) {
            // Status 1 lowers music to a third and remote voices to 50; any other status restores
            // music to the saved level and voices to 100. Example: saved 70 gives 23 while
            // lowered.
            if (status == 1) {
                if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                    RTCAgoraApi.getInstance().setYsdMediaPlayerVolume(audioVolume / 3);
                } else {
                    RTCAgoraApi.getInstance().adjustAudioMixingPlayoutVolume(audioVolume / 3);
                }

                RTCAgoraApi.getInstance().adjustPlaybackSignalVolume(50);
            } else {
                if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                    RTCAgoraApi.getInstance().setYsdMediaPlayerVolume(audioVolume);
                } else {
                    RTCAgoraApi.getInstance().adjustAudioMixingPlayoutVolume(audioVolume);
                }
                RTCAgoraApi.getInstance().adjustPlaybackSignalVolume(100);
            }
        } else if (voiceType == 2) {
            // Tencent lowers music to a third, but a saved volume above 150 is lowered to 50 flat;
            // for example 200 gives 50 and 90 gives 30.
            if (status == 1) {
                //背景音乐降为三分之一
                RTCTencentEngineApi.setMusicPlayoutVolume(audioVolume > 150 ? 50 : audioVolume / 3);
                RTCTencentEngineApi.setAudioPlayoutVolume(50);
            } else {
                RTCTencentEngineApi.setMusicPlayoutVolume(audioVolume);
                RTCTencentEngineApi.setAudioPlayoutVolume(100);
            }
        }

    }

    public void startChannelMediaRelay(String selfChannelName, String selfChannelToken,
                                       int uid, String channelName, String channelToken, int recordUid) {
        // Media relay, like voice position below, runs only for exact type 0; 999 and Tencent
        // channels return without doing anything.
        if (getVoiceTypeByChannel(selfChannelName) != 0) {
            return;
        }
        if (null != RTCAgoraApi.getInstance()) {
            RTCAgoraApi.getInstance().startChannelMediaRelay(selfChannelName, selfChannelToken,
                    uid, channelName, channelToken, recordUid);
        }
    }

    public void stopChannelMediaRelay(String selfChannelName) {
        if (getVoiceTypeByChannel(selfChannelName) != 0) {
            return;
        }
        if (null != RTCAgoraApi.getInstance()) {
            RTCAgoraApi.getInstance().stopChannelMediaRelay();
        }
    }

    public void setRemoteVoicePosition(String channelName, int remoteUid, double pan, double gain) {
        if (getVoiceTypeByChannel(channelName) != 0) {
            return;
        }
        if (null != RTCAgoraApi.getInstance()) {
            RTCAgoraApi.getInstance().setRemoteVoicePosition(remoteUid, pan, gain);
        }
    }

    //以观众身份加入子频道
    public void joinSubChannelAsAudience(String sub_channel, String sub_channel_token, int sub_channel_uid) {
        // Sub channels exist only on Agora; any other type returns before the mute or join.
        if (getVoiceTypeByChannel(sub_channel) != 0)
            return;

        // The local stream on the sub channel is muted before joining, so nothing is published
        // when the join completes.
        apiChannelMuteLocalAudioStream(sub_channel, sub_channel_uid, true);
        ApmDotHelper.dotUserPath("RoomModule", "AudioApi_JoinChannel_Sub_" + sub_channel);
        // Stream messages and audio metadata from the sub channel are forwarded to RTCAgoraHelper,
        // so they are handled the same way as main-channel events. This join is not recorded in
        // joinSubChannelUsers, so leaveSubRoomChannel cannot find it by uid.
        RTCChannelApi.joinChannel(sub_channel, sub_channel_token, sub_channel_uid, new ChannelMediaOptions(), new IRtcEngineEventHandler() {
            @Override
            public void onStreamMessage(int uid, int streamId, byte[] data) {
                super.onStreamMessage(uid, streamId, data);
                RTCAgoraHelper.getInstance().onStreamMessage(uid, streamId, data);
            }

            @Override
            public void onAudioMetadataReceived(int uid, byte[] data) {
                super.onAudioMetadataReceived(uid, data);
                RTCAgoraHelper.getInstance().onAudioMetadataReceived(uid, data);
            }
        });
    }

    /**
     * 加入子频道并开播共享屏幕
     */
    public void joinSubChannelAndPublishScreenShare(String sub_channel, String sub_channel_token, int sub_channel_uid) {
        int voiceType = getVoiceTypeByChannel(sub_channel);
        // The token is checked before the channel type, so an empty token shows the toast and
        // returns on every engine.
        if (TextUtils.isEmpty(sub_channel_token)) {
            BaseToastUtils.getInstance().showToast("屏幕共享的Token出错");
            return;
        }

        if (voiceType == 0) {
            // These options turn off auto-subscription, the camera, the microphone and audio
            // capture and playout, so only the screen-capture video and audio are published.
            ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
            channelMediaOptions.autoSubscribeAudio = false;//设置是否自动订阅所有音频流
            channelMediaOptions.autoSubscribeVideo = false;//设置是否自动订阅所有视频流
            channelMediaOptions.clientRoleType = 1;//设置用户角色 主播
            channelMediaOptions.publishCameraTrack = false;//不发布摄像头视频
            channelMediaOptions.publishMicrophoneTrack = false;//不发布麦克风音频
            channelMediaOptions.enableAudioRecordingOrPlayout = false;//不开启音频采集和播放
            channelMediaOptions.publishScreenCaptureVideo = true;//发布屏幕采集的视频
            channelMediaOptions.publishScreenCaptureAudio = true;//发布屏幕采集的音频

            ApmDotHelper.dotUserPath("RoomModule", "AudioApi_JoinChannel_Sub_" + sub_channel);
            RTCChannelApi.joinChannel(sub_channel, sub_channel_token, sub_channel_uid, channelMediaOptions, new IRtcEngineEventHandler() {
                @Override
                public void onLocalVideoStats(io.agora.rtc2.Constants.VideoSourceType source, LocalVideoStats stats) {
                    super.onLocalVideoStats(source, stats);
                    RTCAgoraHelper.getInstance().onLocalVideoStats(source, stats);
                }
            });

            // The uid is recorded whatever the join returned, so stopScreenCapture can later leave
            // this channel through leaveSubRoomChannel.
            joinSubChannelUsers.put(sub_channel_uid, sub_channel);
        } else if (2 == voiceType) {
            // Tencent stops system audio loopback on the main engine, sets the sub engine to
            // receive no streams by default, and enters the sub room; stopScreenCapture restarts
            // the loopback on exit.
            RTCTencentEngineApi.stopSystemAudioLoopback();
            RTCTencentSubEngineApi.setDefaultStreamRecvMode(false, false);
            RTCTencentSubEngineApi.enterSubRoom(sub_channel, sub_channel_uid + "", 20, sub_channel_token);
        }


    }

    /**
     * 加入子频道 已加入同一频道时不重复加入
     *
     * @param channel_name
     */
    public void nationalGamesJoinSubRoomChannel(String channel_name, String channel_token, int uid, int role, boolean muteself) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        // Skips the join when this uid is already recorded for this same channel name; the same
        // uid on a different channel joins again.
        if (joinSubChannelUsers.containsKey(uid) && channel_name.equals(joinSubChannelUsers.get(uid))) {
            return;
        } else {
            if (voiceType == 0) {
                // Mutes the local stream before the join; doAfterJoinSubChannel applies the final
                // mute state afterwards.
                apiChannelMuteLocalAudioStream(channel_name, uid, true);

                ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
                channelMediaOptions.autoSubscribeAudio = false;//设置是否自动订阅所有音频流
                channelMediaOptions.autoSubscribeVideo = false;//设置是否自动订阅所有视频流
                channelMediaOptions.publishMicrophoneTrack = true;//发布麦克风音频
                channelMediaOptions.publishCameraTrack = false;//不发布摄像头视频
                channelMediaOptions.clientRoleType = role;//设置用户角色
                ApmDotHelper.dotUserPath("RoomModule", "AudioApi_JoinChannel_Sub_" + channel_name);
                int result = RTCChannelApi.joinChannel(channel_name, channel_token, uid, channelMediaOptions, new IRtcEngineEventHandler() {
                    @Override
                    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                        super.onJoinChannelSuccess(channel, uid, elapsed);
                    }

                    @Override
                    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                        super.onRejoinChannelSuccess(channel, uid, elapsed);
                    }

                    @Override
                    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                        super.onAudioVolumeIndication(speakers, totalVolume);
                        RTCAgoraHelper.getInstance().onAudioVolumeIndication(speakers, totalVolume);
                    }
                });
                // Post-join setup and recording of the uid happen only when joinChannel returns 0;
                // on failure the map is unchanged, so a later call tries again.
                if (result == 0) {
                    //进入子频道成功以后
                    doAfterJoinSubChannel(channel_name, role, muteself);
                    joinSubChannelUsers.put(uid, channel_name);
                }

            }

        }
    }

    private void doAfterJoinSubChannel(String channel_name, int role, boolean muteself) {
        // Enables or disables local audio for the whole engine, not just this channel, before
        // setting volume indication, role and the channel mute.
        RTCAgoraApi.enableLocalAudio(!muteself);
        RTCChannelApi.enableAudioVolumeIndication(channel_name, 500, 3, true);//开启音量检测回调
        RTCChannelApi.setClientRole(channel_name, role);

        //设置禁麦
        apiChannelMuteLocalAudioStream(channel_name, muteself);
    }


    /**
     * 加入子频道
     *
     * @param channel_name
     */
    public void nationalJoinSubRoomChannel(String channel_name, String channel_token, int uid, int role, boolean muteself) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        // Same join as nationalGamesJoinSubRoomChannel, but with no duplicate check and no entry
        // in joinSubChannelUsers.
        if (voiceType == 0) {
            apiChannelMuteLocalAudioStream(channel_name, uid, true);

            ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
            channelMediaOptions.autoSubscribeAudio = false;//设置是否自动订阅所有音频流
            channelMediaOptions.autoSubscribeVideo = false;//设置是否自动订阅所有视频流
            channelMediaOptions.publishMicrophoneTrack = true;//发布麦克风音频
            channelMediaOptions.publishCameraTrack = false;//不发布摄像头视频
            channelMediaOptions.clientRoleType = role;//设置用户角色
            ApmDotHelper.dotUserPath("RoomModule", "AudioApi_JoinChannel_Sub_" + channel_name);
            int result = RTCChannelApi.joinChannel(channel_name, channel_token, uid, channelMediaOptions, new IRtcEngineEventHandler() {
                @Override
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    super.onJoinChannelSuccess(channel, uid, elapsed);
                }

                @Override
                public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                    super.onRejoinChannelSuccess(channel, uid, elapsed);
                }

                @Override
                public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                    super.onAudioVolumeIndication(speakers, totalVolume);
                    RTCAgoraHelper.getInstance().onAudioVolumeIndication(speakers, totalVolume);
                }
            });
            if (result == 0) {
                //进入子频道成功以后
                doAfterJoinSubChannel(channel_name, role, muteself);
            }
        }
    }

    public void nationalJoinSubRoomChannelForGame(String channel_name, String channel_token, int uid, int role, boolean isEnableIntercom, boolean autoSbcribe, int teamCpUid) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0) {
            //初始化子频道的声网回调
            AudioRtcEngineHandlerHelper.getInstance().initAudioFrameObserver(false);

            // The shared audio frame observer is set up before the join; then the local stream is
            // muted, as in the other sub-channel joins.
            apiChannelMuteLocalAudioStream(channel_name, uid, true);

            ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
            channelMediaOptions.autoSubscribeAudio = false;//设置是否自动订阅所有音频流
            channelMediaOptions.autoSubscribeVideo = false;//设置是否自动订阅所有视频流
            channelMediaOptions.publishMicrophoneTrack = true;//发布麦克风音频
            channelMediaOptions.publishCameraTrack = false;//不发布摄像头视频
            channelMediaOptions.clientRoleType = role;//设置用户角色
            ApmDotHelper.dotUserPath("RoomModule", "AudioApi_JoinChannel_Sub_" + channel_name);
            int result = RTCChannelApi.joinChannel(channel_name, channel_token, uid, channelMediaOptions, new IRtcEngineEventHandler() {
                @Override
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    super.onJoinChannelSuccess(channel, uid, elapsed);
                }

                @Override
                public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                    super.onRejoinChannelSuccess(channel, uid, elapsed);
                }

                @Override
                public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                    super.onAudioVolumeIndication(speakers, totalVolume);
                    RTCAgoraHelper.getInstance().onAudioVolumeIndication(speakers, totalVolume);
                }
            });
            // Intercom off means muteself true. Because auto-subscription is off, a teamCpUid
            // above 0 is explicitly unmuted so that this one remote user is heard.
            if (result == 0) {
                //进入子频道成功以后
                doAfterJoinSubChannel(channel_name, role, !isEnableIntercom);
                if (teamCpUid > 0) {
                    muteSubRemoteAudioStream(channel_name, teamCpUid, false);
                }

            }
        }
    }

    /**
     * 离开活动频道
     *
     * @param channel_name
     */
    public void leaveActivitySubRoomChannel(String channel_name) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0) {
            // Leaves by name, so it also works for sub channels that were never recorded in
            // joinSubChannelUsers.
            RTCChannelApi.leaveChannel(channel_name);
        }
    }

    /**
     * 离开所有的频道
     */
    public void leaveAllSubRoomChannel() {
        // Leaves every sub channel through the channel API without checking the channel type.
        RTCChannelApi.leaveAllRtcChannel();
    }


    /**
     * 离开除指定频道外的所有频道
     *
     * @param pass_channel_name
     */
    public void leaveAllSubRoomChannelExceptSomeone(String pass_channel_name) {
        RTCChannelApi.leaveAllRtcChannelExceptSomeone(pass_channel_name);
    }

    /**
     * 停止接受指定数据流
     *
     * @param channel_name
     * @param remoteUid
     * @param mute
     */
    public void muteSubRemoteAudioStream(String channel_name, int remoteUid, boolean mute) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0) {
            // Mutes one remote user on a named sub channel; only exact type 0 is handled.
            RTCChannelApi.muteRemoteAudioStream(channel_name, remoteUid, mute);
        }
    }

    /**
     * 停止接受所有的数据流
     *
     * @param channel_name
     * @param mute
     */
    public void muteAllRemoteAudioStreams(String channel_name, boolean mute) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0) {
            // Acts on the main Agora engine, not on the named sub channel; only exact type 0 is
            // handled.
            RTCAgoraApi.getInstance().muteAllRemoteAudioStreams(mute);
        }
    }

    /**
     * 停止接受子频道所有的数据流
     *
     * @param channel_name
     * @param mute
     */
    public void muteSubAllRemoteAudioStreams(String channel_name, boolean mute) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0) {
            // The sub-channel counterpart of muteAllRemoteAudioStreams, scoped to channel_name.
            RTCChannelApi.muteAllRemoteAudioStreams(channel_name, mute);
        }
    }

    /**
     * 离开子房间频道
     *
     * @param uid
     */
    public void leaveSubRoomChannel(int uid) {
        // Looks up the sub channel by uid. The entry is removed only when the leave returns 0, so
        // after a failed leave the uid stays recorded and nationalGamesJoinSubRoomChannel still
        // skips a rejoin of that channel.
        if (joinSubChannelUsers.containsKey(uid)) {
            String channel_name = joinSubChannelUsers.get(uid);
            int voiceType = getVoiceTypeByChannel(channel_name);
            if (voiceType == 0) {
                int result = RTCChannelApi.leaveChannel(channel_name);
                if (result == 0) {
                    joinSubChannelUsers.remove(uid);
                }
            }
        }
    }

    /*********************声网音频ktv操作************************/

    public List<MusicCacheInfo> getAllCacheSongs() {
        return AgoraKtvApi.Companion.get().getAllCache();
    }

    public void removeCacheSong(String channel_name, Long songCode) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || 999 == voiceType) {
            // Cache removal exists only on Agora; type 1 and 2 channels are left unchanged.
            AgoraKtvApi.Companion.get().removeCache(songCode);
        }
    }

    public int isSongPreLoad(String channel_name, String songCode) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || 999 == voiceType) {
            // Returns -1 for non-Agora channels; songCode must parse as a long, or
            // NumberFormatException is thrown.
            return AgoraKtvApi.Companion.get().isPreloaded(Long.parseLong(songCode));
        }

        return -1;
    }

    public void loadMusic(long songCode, KTVLoadMusicConfiguration configuration, IMusicLoadStateListener musicLoadStateListener) {
        // Loads by song code with a load-state listener; the url overload below takes no listener.
        AgoraKtvApi.Companion.get().loadMusic(songCode, configuration, musicLoadStateListener);
    }

    public void loadMusic(String url, KTVLoadMusicConfiguration configuration) {
        AgoraKtvApi.Companion.get().loadMusic(url, configuration);
    }

    /**
     * 释放ktv
     */
    public void releaseKtv() {
        // Releases both Agora KTV APIs and destroys the Tencent engine on every call, whichever
        // engine the room used.
        AgoraKtvApi.Companion.get().release();
        AgoraYsdKtvApi.Companion.get().release();
        RTCTencentEngineApi.destroy();
    }

    /**
     * 更新频道媒体选项
     *
     * @param channelName
     * @param mediaOptions
     */
    public void updateChannelMediaOptions(String channelName, ChannelMediaOptions mediaOptions) {
        int voiceType = getVoiceTypeByChannel(channelName);
        if (voiceType == 0 || 999 == voiceType) {
            RTCAgoraApi.updateChannelMediaOptions(mediaOptions);
        }
    }

    /**
     * 按语音类型初始化语音引擎
     */
    public void initRTCEngine(int voiceType) {
        // A config value of 0 rebuilds the engine for the channel type; any other value leaves the
        // engines as initRTC set them up.
        int debugStatus = MmkvConfigUtils.getInstance().readInt("brarofen_audio_init_model");
        int isTest = SwitchNetEnvUtil.getCurEnvironmentTestAndProduct();
        if (debugStatus == 0) {
            if (voiceType == 2) {
                // Type 2 releases KTV and destroys the Agora engine before starting Tencent. Every
                // other type releases KTV and initializes Agora on the application context.
                releaseKtv();
                RTCAgoraApi.getInstance().destroy();
                RTCTencentHelper.getInstance().initRTCEngine(isTest == 1 ? true : false);
            } else {
                releaseKtv();
                RTCAgoraHelper.getInstance().initRTCEngine(AppContext.mAppContext, isTest == 1 ? true : false);
            }
        }

    }

    /**
     * 是否开通麦克风
     */
    public boolean hasOpenMic() {
        // True when the Agora main channel, any Agora sub channel or Tencent reports the mic as
        // opened.
        return RTCAgoraApi.hasOpenLicaoAudio || RTCChannelApi.hasChannelOpenLicaoAudio || RTCTencentEngineApi.getHasOpenLicaoAudio();
    }

    /**
     * 会议室离开
     */
    public void leaveRoomFromMeeting() {
        try {
            // Uses the type saved by joinRoomFromMeeting rather than a channel name. Anything
            // other than 2 takes the Agora path, and exceptions during the leave are swallowed.
            int voiceType = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_MEETING_VOICE_TYPE);
            if (voiceType == 2) {
                RTCTencentEngineApi.muteAllRemoteAudio(true);
                RTCTencentEngineApi.exitRoom();
            } else {
                apiSetClientRole(false);
                RTCAgoraApi.getInstance().leaveChannel();
            }
        } catch (Exception e) {
            //忽略离开房间时的异常
        }
    }

    /**
     * 加入会议室
     */
    public void joinRoomFromMeeting(String channelKey, String channelId, int uid) {
        int voiceType = getVoiceTypeByChannel(channelId);
        // The type and channel are saved before the engine setup, so leaveRoomFromMeeting,
        // muteLocalMeeting and roomVolumeProcessing can find them later.
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_MEETING_VOICE_TYPE, voiceType);
        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL, channelId);
        initRTCEngine(voiceType);

        // Only exact types 0 and 2 join. A 999 or type 1 channel is saved and the engine
        // initialized, but no room is entered.
        if (voiceType == 0) {
            // Unlike the group join, remote audio is not muted by default, and the join options
            // use true for the first flag.
            RTCAgoraApi.getInstance().setDefaultMuteAllRemoteAudioStreams(false);
            RTCAgoraApi.getInstance().enableAudio();
            apiMuteLocalAudioStream(true);
            ApmDotHelper.dotUserPath("RoomModule", "AudioApi_JoinChannel_Meeting_" + channelId);
            RTCAgoraApi.getInstance().joinChannel(channelKey, channelId, "", uid, ChatRoomUtils.getCustomizeJoinChannelOptions(true, true));
        } else if (voiceType == 2) {
            RTCTencentEngineApi.muteAllRemoteAudio(true);
            RTCTencentEngineApi.enterRoom(channelId, PublicUtils.getCurentUidStr(), channelKey);

        }
    }

    /**
     * 禁麦会议室
     */
    public void muteLocalMeeting(boolean mute) {
        // Uses the saved meeting type. When muting, the mic is muted and then the role is dropped;
        // when unmuting, the role is raised and then the mic opened, on either engine.
        int voiceType = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_MEETING_VOICE_TYPE);
        if (voiceType == 2) {
            if (mute) {
                RTCTencentEngineApi.switchRole(false);
                RTCTencentEngineApi.muteLocalAudio(true);
            } else {
                RTCTencentEngineApi.switchRole(true);
                RTCTencentEngineApi.muteLocalAudio(false);
            }
        } else {
            if (mute) {
                apiMuteLocalAudioStream(true);
                apiSetClientRole(false);
            } else {
                apiSetClientRole(true);
                apiMuteLocalAudioStream(false);
            }
        }
    }

    /**
     * 得到硬件评分
     */
    public int queryDeviceScore(String channel_name) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || 999 == voiceType) {
            return RTCAgoraApi.queryDeviceScore();
        }

        return -1;
    }

    ///屏幕共享操作接口
    public void setScreenShareChannelToken(TypeId33Type143Data data) {
        // Setting null clears the share data: the getters then return "" and null, and
        // stopScreenCapture shows no failure toast.
        mType143Data = data;
    }

    public String getScreenShareChannelToken() {
        if (null == mType143Data) return "";

        return mType143Data.getChannelKey();
    }

    public List<FrameRateData> getScreenShareFrame() {
        return null == mType143Data ? null : mType143Data.getFrameRate();
    }

    ///开始屏幕共享
    public int startScreenCapture(String channel_name, FrameRateData frameRateData, boolean captureAudio) {
        // Returns the Agora result code or 0 for Tencent, and -1 for type 1. The else-if means a
        // 999 channel starts capture on Agora only.
        int voiceType = getVoiceTypeByChannel(channel_name);
        int result = -1;
        if (voiceType == 0 || voiceType == 999) {

            if (captureAudio) {
                // When audio is shared, the Agora audio scenario is set to 3 before capture
                // starts.
                RTCAgoraApi.setAudioScenario(3);
            }

            ScreenCaptureParameters parameters = new ScreenCaptureParameters();
            // Without frame data, capture defaults to 30 fps at 1920x1080.
            parameters.videoCaptureParameters.framerate = null == frameRateData ? 30 : frameRateData.getFramerate();//帧率
            parameters.videoCaptureParameters.width = null == frameRateData ? 1920 : frameRateData.getWidth();//宽度
            parameters.videoCaptureParameters.height = null == frameRateData ? 1080 : frameRateData.getHeight();//高度
            parameters.captureAudio = captureAudio;//是否需要共享音频

            int resulCode = RTCAgoraApi.startScreenCapture(parameters);
            if (resulCode < 0) {
                BaseToastUtils.getInstance().showToast("屏幕采集开启失败:" + resulCode);
            }

            result = resulCode;
        } else if (2 == voiceType || voiceType == 999) {

            TRTCCloudDef.TRTCVideoEncParam trtcSubVideoEncParam = new TRTCCloudDef.TRTCVideoEncParam();
            trtcSubVideoEncParam.enableAdjustRes = true;//允许动态调整分辨率
            trtcSubVideoEncParam.minVideoBitrate = 0;//最小码率 单位：kbps
            // Without frame data, Tencent defaults to 1200 kbps at 15 fps.
            trtcSubVideoEncParam.videoBitrate = null == frameRateData ? 1200 : frameRateData.getVideoBitrate();
            trtcSubVideoEncParam.videoFps = null == frameRateData ? 15 : frameRateData.getFramerate();
            // The resolution is chosen from the width: 1280 gives 1280x720, 1920 gives 1920x1080,
            // and anything else, or no data, gives 960x540. Example: width 1280, 20 fps and 1500
            // kbps encode at 1280x720, 20 fps, 1500 kbps.
            trtcSubVideoEncParam.videoResolution = null != frameRateData && 1280 == frameRateData.getWidth() ? TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720 :
                    (null != frameRateData && 1920 == frameRateData.getWidth() ? TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1920_1080 : TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540);
            trtcSubVideoEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;//横屏

            RTCTencentSubEngineApi.startScreenCapture(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, trtcSubVideoEncParam, null);
            // The Tencent start result is not read; 0 is reported, and system audio loopback then
            // follows captureAudio.
            result = 0;
            if (captureAudio) {
                RTCTencentSubEngineApi.startSystemAudioLoopback();
            } else {
                RTCTencentSubEngineApi.stopSystemAudioLoopback();
            }

        }
        return result;


    }

    ///停止屏幕共享
    public void stopScreenCapture(String channel_name, int screen_share_uid, boolean isClearSubUid) {
        // For 999 both branches run, and the Tencent branch resets the result to 0, so the event
        // is posted even if the Agora stop failed.
        int voiceType = getVoiceTypeByChannel(channel_name);
        int resultCode = 0;
        if (voiceType == 0 || voiceType == 999) {
            resultCode = RTCAgoraApi.stopScreenCapture();
            // The failure toast appears only while share data is still stored.
            if (resultCode < 0 && null != mType143Data) {
                BaseToastUtils.getInstance().showToast("停止屏幕采集失败:" + resultCode);
            }
            // Clearing drops the stored share data and leaves the sub channel recorded for
            // screen_share_uid by joinSubChannelAndPublishScreenShare.
            if (isClearSubUid) {
                AudioHelper.getInstance().setScreenShareChannelToken(null);
                leaveSubRoomChannel(screen_share_uid);
            }
        }
        if (2 == voiceType || voiceType == 999) {
            resultCode = 0;
            RTCTencentSubEngineApi.stopScreenCapture();
            if (isClearSubUid) {
                AudioHelper.getInstance().setScreenShareChannelToken(null);
                // Exiting the Tencent sub room restarts system audio loopback on the main engine,
                // the reverse of the stop done when sharing began.
                RTCTencentSubEngineApi.exitRoom();
                RTCTencentEngineApi.startSystemAudioLoopback();
            }

        }


        // A non-negative result posts RoomVideoHandleBean(6) on the default EventBus.
        if (resultCode >= 0) {
            EventBus.getDefault().post(new RoomVideoHandleBean(6));
        }
    }

    ///更新配置
    public void updateScreenCaptureParameters(String channel_name, FrameRateData frameRateData, boolean captureAudio) {
        // Same parameter defaults as startScreenCapture: Agora updates the capture parameters in
        // place; Tencent updates the sub-stream encoder and toggles loopback. The else-if keeps
        // 999 on Agora only.
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {

            ScreenCaptureParameters parameters = new ScreenCaptureParameters();
            parameters.videoCaptureParameters.framerate = null == frameRateData ? 30 : frameRateData.getFramerate();//帧率
            parameters.videoCaptureParameters.width = null == frameRateData ? 1920 : frameRateData.getWidth();//宽度
            parameters.videoCaptureParameters.height = null == frameRateData ? 1080 : frameRateData.getHeight();//高度
            parameters.captureAudio = captureAudio;//是否需要共享音频

            int resulCode = RTCAgoraApi.updateScreenCaptureParameters(parameters);
            if (resulCode < 0) {
                BaseToastUtils.getInstance().showToast("更新屏幕采集的参数配置失败:" + resulCode);
            }
        } else if (2 == voiceType || voiceType == 999) {
            TRTCCloudDef.TRTCVideoEncParam trtcSubVideoEncParam = new TRTCCloudDef.TRTCVideoEncParam();
            trtcSubVideoEncParam.enableAdjustRes = true;//允许动态调整分辨率
            trtcSubVideoEncParam.minVideoBitrate = 0;//最小码率 单位：kbps
            trtcSubVideoEncParam.videoBitrate = null == frameRateData ? 1200 : frameRateData.getVideoBitrate();
            trtcSubVideoEncParam.videoFps = null == frameRateData ? 15 : frameRateData.getFramerate();
            trtcSubVideoEncParam.videoResolution = null != frameRateData && 1280 == frameRateData.getWidth() ? TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720 :
                    (null != frameRateData && 1920 == frameRateData.getWidth() ? TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1920_1080 : TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540);
            trtcSubVideoEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;//横屏

            RTCTencentSubEngineApi.setSubStreamEncoderParam(trtcSubVideoEncParam);
            if (captureAudio) {
                RTCTencentSubEngineApi.startSystemAudioLoopback();
            } else {
                RTCTencentSubEngineApi.stopSystemAudioLoopback();
            }
        }

    }

    ///停止/恢复接收指定用户发来的音视频
    public void muteRemoteScreenShareStream(String channel_name, int uid, boolean muteRemoteVideoStream, boolean muteRemoteAudioStream) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            // Agora applies both flags in either direction.
            RTCAgoraApi.getInstance().muteRemoteVideoStream(uid, muteRemoteVideoStream);
            RTCAgoraApi.getInstance().muteRemoteAudioStream(uid, muteRemoteAudioStream);
        }

        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.muteRemoteAudio(uid + "", muteRemoteAudioStream);
            // Tencent applies the audio flag both ways, but for video it only handles muting: it
            // mutes and stops the sub-stream view. Passing false leaves the Tencent video as it
            // is.
            if (muteRemoteVideoStream) {
                RTCTencentEngineApi.muteRemoteVideo(uid + "", TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, true);
                RTCTencentEngineApi.stopRemoteView(uid + "", TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }
        }


    }

    /**
     * 播放背景音乐
     *
     * @param channel_name
     * @param path
     * @param isClodeLocalVocie
     * @param isNetBgm          是否网络背景音乐
     * @param loop
     * @param soundId
     * @param pos               开始位置
     */
    public void startAudioMixingForBGM(String channel_name, String path, boolean isClodeLocalVocie,
                                       boolean isNetBgm, int loop,
                                       int soundId, int pos) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        // Same flow as startAudioMixing, except that playback starts at pos and the net-BGM flag
        // follows isNetBgm.
        initAudioMixingVolume(channel_name);

        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraApi.getInstance().startAudioMixing(path, isClodeLocalVocie, loop, pos);//play count
        }

        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.stopPlayMusic(0);
            RTCTencentEngineApi.startPlayMusic(0, path, pos);
        }

        if (soundId == 997) {
            KtvMusicPlayer.is_bgm = 1;
            // Sound id 997 marks background music, recording whether it streams from the network
            // as 1 or 0.
            BGMNetPlayManager.getInstance().setPlay_net_bgm(isNetBgm ? 1 : 0);
        }
    }

    /**
     * 停止播放背景音乐
     */
    public void stopAudioMixingForBGM(String channel_name) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraApi.getInstance().stopAudioMixing();
        }

        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.stopPlayMusic(0);
            // As in stopAudioMixing, Tencent reports state 5 itself after stopping music id 0.
            RTCTencentHelper.getInstance().onAudioMixingStateChanged(5, 0);
        }
    }

    /**
     * 获取腾讯音乐时长
     */
    public long getTencentSongDuration(String enSongCode) {
        // An empty or null code returns -1 without calling the engine.
        if (TextUtils.isEmpty(enSongCode)) {
            return -1;
        }
        return RTCTencentEngineApi.getMusicDurationInMS(enSongCode);
    }

    /**
     * 是否初始化音乐内容中心sdk
     */
    public boolean hasInitMusicContentCenterEx() {
        // Both flags come from MMKV and default to false when never written.
        return MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_INIT_YSD_API, false);
    }

    public boolean hasInitKtvMusicContentCenterEx() {
        return MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_KTV_INIT_YSD_API, false);
    }

    public void initYsdMusicContentCenterEx(Context context, String channel, String deviceId, String token, String userId, String song_code,
                                            boolean isNetSong, boolean onlyKrc, int pitch_interval, TwMusicCallBack tempMusicCallBack) {
        int isTest = SwitchNetEnvUtil.getCurEnvironmentTestAndProduct();
        int audioVolume = MmkvDataUtils.getInstance().readInt("AudioVolume", 70);
        int voiceType = getVoiceTypeByChannel(channel);
        int is_bgm = KtvMusicPlayer.is_bgm;
        // The original-track flag comes from the KTV player when is_bgm is 0 (its current mode is
        // 2) and from the BGM manager otherwise.
        boolean isOriginal = is_bgm == 0 ? KtvMusicPlayer.getInstance().getCurrentAudioMode() == 2
                : BGMNetPlayManager.getInstance().getCurrent_play_original_bgm();
        if (voiceType == 0 || voiceType == 999) {
            // Agora receives the saved volume (default 70), the original-track flag and a new
            // audio frame observer for the Ysd content center.
            RTCAgoraApi.initMusicContentCenterEx(context, isTest == 1 ? true : false,
                    deviceId, token, userId, song_code, audioVolume, isOriginal, isNetSong, onlyKrc,
                    AudioRtcEngineHandlerHelper.getInstance().createAudioFrameObserver(), pitch_interval, tempMusicCallBack
            );
        }
    }


    public void destroyYsdMusicContentCenterEx(String channel_name) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            // Destroys the Ysd music player on Agora; type 2 channels are left unchanged.
            RTCAgoraApi.getInstance().destroyYsdMusic();
        }
    }

    /**
     * 结束音乐
     */
    public void stopYsdMusicPlay(String channel_name, boolean isFullDestrory) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            if (isFullDestrory && RTCAgoraApi.getInstance().getPlayerPlayStatus() == io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYING) {
                RTCAgoraApi.getInstance().stopYsdMusicPlay();
            } else {
                RTCAgoraApi.getInstance().stopYsdMusicPlay();
            }
        }

        // Type 2 and 999 also stop the Tencent Ysd player.
        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.stopPlayYsdMusic();
        }
    }

    /**
     * 获取音乐结构和打分结果
     */
    public void startYsdMusicScore(String channel_name, String path, int pitch_interval, TwMusicCallBack tempMusicCallBack) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            // Agora scores the song at path with the given pitch interval; Tencent starts its own
            // scoring and reports to the same callback.
            RTCAgoraApi.getInstance().startYsdMusicScore(path, pitch_interval, tempMusicCallBack);
        }

        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.startYsdMusicScore(tempMusicCallBack);
        }
    }

    /**
     * 打开歌曲
     */
    public void openYsdMusic(String channel_name, String path, int highPart) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            // highPart goes only to Agora; Tencent starts its already-prepared Ysd music.
            RTCAgoraApi.openYsdMusic(path, highPart);
        }

        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.startPlayYsdMusic();
        }
    }

    /**
     * 播放歌曲(已完成歌词等)
     *
     * @param path
     * @param isNetSong
     * @param pitch_interval
     * @param tempMusicCallBack
     */
    public void playerSong(String channel_name, String path, boolean isNetSong, int pitch_interval, TwMusicCallBack tempMusicCallBack) {
        // The saved mixing volume is applied first. Playback is stopped when the player is playing
        // or a callback is given, so a new callback always restarts playback.
        initAudioMixingVolume(channel_name);
        if (RTCAgoraApi.getInstance().getPlayerPlayStatus() ==
                io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYING || null != tempMusicCallBack) {
            RTCAgoraApi.getInstance().stopYsdMusicPlay();
        }
        RTCAgoraApi.getInstance().startYsdMusicPlay(path, isNetSong, pitch_interval, tempMusicCallBack);

    }

    /**
     * 预加载卡拉ok音乐
     *
     * @param song_code
     * @param startTime
     * @param tempMusicCallBack
     */
    public void preloadComMusic(String song_code, long startTime, TwMusicCallBack tempMusicCallBack) {
        // Same stop rule as playerSong, applied before the preload.
        if (RTCAgoraApi.getInstance().getPlayerPlayStatus() ==
                io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYING || null != tempMusicCallBack) {
            RTCAgoraApi.getInstance().stopYsdMusicPlay();
        }
        RTCAgoraApi.preloadComMusic(song_code, startTime, tempMusicCallBack);

    }

    /**
     * 播放预加载的卡拉ok音乐
     *
     * @param song_code
     * @param tempMusicCallBack
     */
    public void playPreloadedSrc(String song_code, TwMusicCallBack tempMusicCallBack) {
        RTCAgoraApi.playPreloadedSrc(song_code, tempMusicCallBack);
    }

    /**
     * 播放卡拉ok音乐
     *
     * @param song_code
     * @param musicStartTime
     * @param isNetSong
     */
    public void openComMusic(String song_code, long musicStartTime, boolean isNetSong, TwMusicCallBack tempMusicCallBack) {
        // Same stop rule as playerSong, applied before opening the song.
        if (RTCAgoraApi.getInstance().getPlayerPlayStatus() ==
                io.agora.mediaplayer.Constants.MediaPlayerState.PLAYER_STATE_PLAYING || null != tempMusicCallBack) {
            RTCAgoraApi.getInstance().stopYsdMusicPlay();
        }
        RTCAgoraApi.openComMusic(song_code, musicStartTime, isNetSong, tempMusicCallBack);
    }

    /**
     * 进度拖动
     *
     * @param new_net_song_start
     */
    public void seekMusic(String channel_name, long new_net_song_start) {
        // Seek, duration and position go to the Agora static API without routing by engine type.
        RTCAgoraApi.seekMusic(new_net_song_start);
    }

    public long getDuration(String channel_name) {
        return RTCAgoraApi.getDuration();
    }

    public long getPlayPosition(String channel_name) {
        return RTCAgoraApi.getPlayPosition();
    }

    /**
     * 腾讯播放歌曲(已完成歌词等)
     *
     * @param token
     * @param song_code
     * @param isNetSong
     * @param tempMusicCallBack
     */
    public void playerSongForTencent(Context context, String token, String channel, String song_code,
                                     boolean isNetSong, TwMusicCallBack tempMusicCallBack) {
        // Starts the Tencent Ysd track first and then applies the saved mixing volume, the reverse
        // order of playerSong.
        RTCTencentEngineApi.startPlayYsdMusic(context, token, song_code, isNetSong, tempMusicCallBack);
        initAudioMixingVolume(channel);
    }

    /**
     * 腾讯获取歌曲歌词和音高
     *
     * @param token
     * @param songCodeOrPath
     * @param isNetSong
     */
    public void playerGetSongKrcPitchForTencent(Context context, String token, String songCodeOrPath, boolean isNetSong) {
        // Fetches lyrics and pitch for a song code or local path on Tencent.
        RTCTencentEngineApi.startGetYsdMusicKrc(context, token, songCodeOrPath, isNetSong);
    }

    /**
     * 声网获取歌曲歌词和音高
     *
     * @param songCode
     */
    public void playerGetSongKrcPitch(String songCode) {
        RTCAgoraApi.getInstance().startGetYsdMusicKrc(songCode);
    }

    /**
     * 声网播放
     */
    public void playerPlay() {
        RTCAgoraApi.getInstance().playerPlay();
    }

    /**
     * 暂停之后重新开始播放
     *
     * @param tempMusicCallBack
     */
    public void playerPlay(TwMusicCallBack tempMusicCallBack) {
        // Resumes Agora playback after a pause and reports to the given callback.
        RTCAgoraApi.getInstance().playerPlay(tempMusicCallBack);

    }

    /**
     * 更换token
     *
     * @param token
     */
    public void ysdReNewToken(String token) {
        RTCAgoraApi.getInstance().ysdReNewToken(token);
    }

    /**
     * 暂停播放
     *
     * @param channel_name
     */
    public void pauseYsdMusicPlayer(String channel_name) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraApi.getInstance().pauseYsdMusicPlayer();
        }

        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.pausePlayYsdMusic();
        }
    }

    /**
     * 继续播放
     *
     * @param channel_name
     */
    public void resumeYsdMusicPlayer(String channel_name) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            RTCAgoraApi.getInstance().resumeYsdMusicPlayer();
        }
        if (voiceType == 2 || voiceType == 999) {
            RTCTencentEngineApi.resumePlayYsdMusic();
        }
    }

    /**
     * 播放位置
     */
    public long getPlayerPosition(String channel_name) {
        // Type 999 reads Agora, exact type 2 reads Tencent progress, and type 1 returns -1.
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            return RTCAgoraApi.getInstance().getYsdPlayerPosition();
        }

        if (voiceType == 2) {
            return RTCTencentEngineApi.getPlayerProgress();
        }

        return -1;
    }

    public String getTxMusicKrcPath() {
        return RTCTencentEngineApi.getTxMusicKrcPath();
    }


    public void setKrcView(String channel_name, TwYsdIKrcView lrcView) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        // Only exact type 0 attaches the Ysd lyric view.
        if (voiceType == 0) {
            AgoraYsdKtvApi.Companion.get().setKrcView(lrcView);
        }
    }

    public void setYsdSingingScore(int score) {
        AgoraYsdKtvApi.Companion.get().setSingingScore(score);
    }

    /**
     * 设置原唱和伴奏
     */
    public int setYsdKtvAudioDualMonoMode(String channel_name, int audioIndex) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            // Agora passes the index through and returns its result; type 1 returns 0 without
            // doing anything.
            return AgoraYsdKtvApi.Companion.get().setPlayMode(audioIndex);
        }
        if (voiceType == 1) {
            return 0;
        }
        if (voiceType == 2 || voiceType == 999) {
            // Tencent numbers its tracks the other way round: index 0 selects track 1 and any
            // other index selects track 0. Type 999 never gets here because the Agora branch
            // returned.
            RTCTencentEngineApi.switchMusicTrack(audioIndex == 0 ? 1 : 0);

            return 0;
        }

        return -1;
    }

    public void switchYsdSingerRole(String channel_name, KTVSingRole ktvSingRole, YsdISwitchRoleStateListener ysdISwitchRoleStateListener) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            // Ysd singer roles exist only on Agora. The overload below also passes
            // cloudConvergence.
            AgoraYsdKtvApi.Companion.get().switchSingerRole(ktvSingRole, ysdISwitchRoleStateListener);
        }
    }

    public void switchYsdSingerRole(String channel_name, KTVSingRole ktvSingRole, boolean cloudConvergence, YsdISwitchRoleStateListener ysdISwitchRoleStateListener) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || voiceType == 999) {
            AgoraYsdKtvApi.Companion.get().switchSingerRole(ktvSingRole, cloudConvergence, ysdISwitchRoleStateListener);
        }
    }


    /**
     * 调节本地音量
     *
     * @param channel_name
     * @param vlume
     * @param isChorse     是否是合唱
     */
    public int adjustYsdPlayoutKtvVolume(String channel_name, int vlume, boolean isChorse) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        int result = -1;
        // On a 999 channel Agora is set first and then the result is overwritten with 0 by the
        // Tencent branch.
        if (voiceType == 0 || voiceType == 999) {
            result = AgoraYsdKtvApi.Companion.get().adjustPlayoutVolume(vlume);
        }

        if (voiceType == 2 || voiceType == 999) {
            // Tencent uses the chorus volume for chorus singing and the music playout volume
            // otherwise.
            if (isChorse) {
                RTCTencentEngineApi.setChorusPlayOutVolume(vlume);
            } else {
                RTCTencentEngineApi.setMusicPlayoutVolume(vlume);
            }
            result = 0;
        }
        return result;
    }

    public void startYsdKtvSing(String song_code, long startPos) {
        // song_code must parse as a long; Long.parseLong throws otherwise.
        AgoraYsdKtvApi.Companion.get().play(Long.parseLong(song_code), startPos);
    }

    /**
     * 是否预加载
     *
     * @param channel_name
     * @param songCode
     */
    public int isYsdSongPreLoad(String channel_name, String songCode) {
        int voiceType = getVoiceTypeByChannel(channel_name);
        if (voiceType == 0 || 999 == voiceType) {
            // Unlike isSongPreLoad, the code is passed as a string, so nothing is parsed here.
            return AgoraYsdKtvApi.Companion.get().isPreloaded(songCode);
        }

        return -1;
    }

    public void stopYsdKtvSing() {
        // Stops the Ysd KTV song without checking the channel type.
        AgoraYsdKtvApi.Companion.get().stopSing();

    }

    public void loadYsdMusic(long songCode, YsdKTVLoadMusicConfiguration configuration, YsdIMusicLoadStateListener musicLoadStateListener) {
        AgoraYsdKtvApi.Companion.get().loadMusic(songCode, configuration, musicLoadStateListener);

    }

    public void loadYsdMusic(String url, YsdKTVLoadMusicConfiguration configuration) {
        AgoraYsdKtvApi.Companion.get().loadMusic(url, configuration);

    }


    public void updateYsdChorusChannelInfo(String chorusChannelName, String chorusChannelToken, int chorusUid,
                                           String hostBgmChannelKey, boolean forward, int ktvScene) {
        // Passes the chorus channel details straight to the Ysd KTV API.
        AgoraYsdKtvApi.Companion.get().updateChorusChannelInfo(chorusChannelName, chorusChannelToken, chorusUid,
                hostBgmChannelKey, forward, ktvScene);
    }

    /**
     * 演唱更新滚动时间
     *
     * @param realPosition
     */
    public void updateYsdKrcViewTime(long realPosition, boolean onlyMetaData) {
        // Convenience overload that never resets the lyric view.
        AgoraYsdKtvApi.Companion.get().updateLrcViewTime(realPosition, false, onlyMetaData);

    }

    public void updateYsdKrcViewTime(long realPosition, boolean isReset, boolean onlyMetaData) {
        AgoraYsdKtvApi.Companion.get().updateLrcViewTime(realPosition, isReset, onlyMetaData);

    }

    /**
     * 开始演唱打分
     *
     * @param songCode
     * @param onStartScoreCallback
     */
    public void startYsdScore(long songCode, AgoraYsdKtvApi.ScoreCallback onStartScoreCallback) {
        // Starts scoring for the song and reports through the callback.
        AgoraYsdKtvApi.Companion.get().startScore(songCode, onStartScoreCallback);
    }

    /**
     * 开始主唱的playSing
     *
     * @param songCode
     * @param startPos
     */
    public void playYsdPlay(long songCode, long startPos) {
        AgoraYsdKtvApi.Companion.get().play(songCode, startPos);
    }


    /**
     * 更新歌词音高
     *
     * @param pitch
     * @param isReset
     */
    public void updateYsdKrcViewPitch(double pitch, boolean isReset) {
        AgoraYsdKtvApi.Companion.get().updateLrcViewPitch(pitch, isReset);

    }

    /**
     * 当前的音高
     */
    public double getYsdKrcPitch() {
        // Returns the pitch currently reported by the Ysd KTV API.
        return AgoraYsdKtvApi.Companion.get().getYsdKrcPitch();
    }

    /**
     * 设置腾讯合唱歌词进度监听
     */
    public void setTencentChorusKrcProgressListener(TencentChorusKrcProgressListener chorusKrcProgressListener) {
        RTCTencentEngineApi.setTencentChorusKrcProgressListener(chorusKrcProgressListener);
    }


    /**
     * 加载腾讯合唱歌曲 已下载或下载中时直接回调成功
     */
    public void loadTencentChorusYsdMusic(int uid, String songCode, TencentChorusLoadStateListener stateListener) {
        // An empty or null code returns at once and the listener is never called.
        if (TextUtils.isEmpty(songCode)) {
            return;
        }
        // A song already downloaded or still downloading reports success immediately with the
        // engine's current lyric and pitch files, instead of loading again.
        if (isTencentYsdHaveDownload(songCode) || isTencentYsdDownloading(songCode)) {
            stateListener.onMusicLoadSuccess(songCode,
                    RTCTencentEngineApi.INSTANCE.getCurrentLyricsFile(),
                    RTCTencentEngineApi.INSTANCE.getCurrentPitchFile()
            );
            return;
        }
        // Marks the song as playing before the asynchronous token request; on failure the mark is
        // cleared to "", and the listener is not called.
        RTCTencentEngineApi.setChorusSongCodePlaying(songCode);
        KtvYSDRoomInitManager.getInstance().getYsdTencentUserToken(uid, "" + songCode, new KtvYSDRoomInitManager.YsdTencentInfoBack() {
            @Override
            public void onYsdSongInfo(String token, String songId) {
                // Loading starts only once the token and song id are returned.
                RTCTencentEngineApi.loadChorusMusic(songId, token, songCode, stateListener);
            }

            @Override
            public void onFail() {
                RTCTencentEngineApi.setChorusSongCodePlaying("");
            }
        });
    }

    public void startTencentYsdChorusPlay(String songCode, long startPos) {
        RTCTencentEngineApi.startTencentYsdChorusPlay(songCode, startPos);
    }

    public void stopTencentYsdChorusPlay() {
        RTCTencentEngineApi.stopTencentYsdChorusPlay();
    }

    public boolean isTencentYsdHaveDownload(String songCode) {
        return RTCTencentEngineApi.isHaveDownCurrentSong(songCode);
    }

    public boolean isTencentYsdDownloading(String songCode) {
        return RTCTencentEngineApi.isDownLoadingSong(songCode);
    }

    public void switchTencentChorusSingerRole(String channel_name, TXChorusMusicPlayer.TXChorusRole txChorusRole,
                                              int hostBgmUid, String hostBgmChannelKey) {
        // hostBgmUid and hostBgmChannelKey go to Tencent along with the new chorus role.
        RTCTencentEngineApi.updateChorusRole(txChorusRole, hostBgmUid, hostBgmChannelKey);
    }

    /**
     * 更新歌词音高
     *
     * @param pitch
     * @param isStartWithPlayer
     */
    public void updateViewPitch(double pitch, boolean isStartWithPlayer) {
        // Passes the flag to the lyric view as its reset argument.
        AgoraYsdKtvApi.Companion.get().updateLrcViewPitch(pitch, isStartWithPlayer);

    }

    /**
     * 是否使用腾讯旧的最大音量模式
     *
     * @param tencentUseOldMaxVolumeMode
     */
    public void setTencentUseOldMaxVolumeMode(boolean tencentUseOldMaxVolumeMode) {
        // Only stored here for others to read through isTencentUseOldMaxVolumeMode; nothing in
        // this class uses it.
        this.tencentUseOldMaxVolumeMode = tencentUseOldMaxVolumeMode;
    }

    public boolean isTencentUseOldMaxVolumeMode() {
        return tencentUseOldMaxVolumeMode;
    }

    private boolean tencentUseOldMaxVolumeMode;

    /**
     * 音频的操作基本方法
     *
     * @param muted
     * @return 0 操作正常
     */
    public int apiMuteLocalAudioStream(boolean muted) {
        // Each mute is logged as a user-path dot before the call. The _1, _2 and _3 suffixes tell
        // the main-channel, named-channel and uid-channel variants apart.
        if (muted) {
            ApmDotHelper.dotUserPath("RoomModule", "AudioApi_True_MuteLocalAudio_1");
        } else {
            ApmDotHelper.dotUserPath("RoomModule", "AudioApi_False_MuteLocalAudio_1");
        }
        return RTCAgoraApi.getInstance().muteLocalAudioStream(muted);
    }

    /**
     * Mutes the local stream on one sub channel for the given uid, used before sub-channel joins.
     */
    public int apiChannelMuteLocalAudioStream(String channelName, int optionalUid, boolean muted) {
        if (muted) {
            ApmDotHelper.dotUserPath("RoomModule", "AudioApi_True_MuteLocalAudio_3");
        } else {
            ApmDotHelper.dotUserPath("RoomModule", "AudioApi_False_MuteLocalAudio_3");
        }

        return RTCChannelApi.muteLocalAudioStream(channelName, optionalUid, muted);
    }

    /**
     * Mutes the local stream on a sub channel by name only, used after a successful join.
     */
    public int apiChannelMuteLocalAudioStream(String channelName, boolean muted) {
        if (muted) {
            ApmDotHelper.dotUserPath("RoomModule", "AudioApi_True_MuteLocalAudio_2");
        } else {
            ApmDotHelper.dotUserPath("RoomModule", "AudioApi_False_MuteLocalAudio_2");
        }

        return RTCChannelApi.muteLocalAudioStream(channelName, muted);
    }

    /**
     * 设置用户角色 1 主播 2 观众
     */
    public int apiSetClientRole(boolean isBroadcaster) {
        // Logs which role is requested, then maps the flag to Agora role 1 (broadcaster) or 2
        // (audience) and returns the engine's result.
        if (isBroadcaster) {
            ApmDotHelper.dotUserPath("RoomModule", "AudioApi_Set_BroadcasterRole");
        } else {
            ApmDotHelper.dotUserPath("RoomModule", "AudioApi_Set_AudienceRole");
        }
        return RTCAgoraApi.getInstance().setClientRole(isBroadcaster ? 1 : 2);
    }
}
