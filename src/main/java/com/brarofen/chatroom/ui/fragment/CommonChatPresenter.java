package com.brarofen.chatroom.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.GameCatBoomCreatBean;
import com.brarofen.chatroom.bean.GameSelfCreateBean;
import com.brarofen.chatroom.bean.GiftListBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.VideoStreamBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.CreatTeamSocketBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type66;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseInviteBrideAndGroomPop;
import com.brarofen.chatroom.pop.BaseMarryFinishPop;
import com.brarofen.chatroom.pop.BaseSureJoinTeamRoomPop;
import com.brarofen.chatroom.pop.RoomBaseSureTextPop;
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.chatroom.utils.agora.bean.TwAudioFileInfo;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for a chat room page. Room flags live in booleanMap and intMap, keyed by RoomValueKey,
 * rather than in separate fields.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {
    private Map<String, Boolean> booleanMap = new HashMap<>();
    private Map<String, Integer> intMap = new HashMap<>();
    private int mPtype;
    private CommonChatContract.View mView;
    private int mCid;
    private int pGameId;
    private String mChannel;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    public static final String SINGER_AVATAR = "SINGER_AVATAR";
    private int mLive;
    private boolean mFloatWindowOpen;
    private boolean mInitByPageResume = false;
    private GiftListBean mGiftListBean;
    private RoomExtraBean mRoomExtraBean;
    private GameSelfCreateBean mGameCreatBean;
    private HasGoTeamBean mHasGoTeamBean;
    private int mCurrentUid;
    private int mCurrentLevel;
    private GameCatBoomCreatBean mGameCatBoomCreatBean;
    private boolean supportTrumpet;

    private String mCookieStr;
    private TypeId33Type66 mTypeId33Type66;
    private int mEnterType;
    private boolean mSameRoomChanged;
    private CreatTeamSocketBean mCreatTeamSocketBean;
    private int videoRoomHostUid;
    private int mTypeID;
    private VideoStreamBean mVideoStreamBean;
    private String platForm = "";
    private BaseSureJoinTeamRoomPop baseSureJoinTeamRoomPop;
    private RoomBaseSureTextPop roomBaseSureTextPop;
    BaseInviteBrideAndGroomPop baseInviteBrideAndGroomPop;
    BaseMarryFinishPop baseMarryFinishPop;

    public CommonChatPresenter(CommonChatContract.View commonChatView) {
        mView = commonChatView;
    }

    /**
     * Copies the room settings out of roomExtraBean, so it must run before any audio callback or
     * handler message reads those fields.
     */
    @Override
    public void onCreate(RoomExtraBean roomExtraBean, boolean fromResume) {
        mInitByPageResume = fromResume;
        mRoomExtraBean = roomExtraBean;
        mWebRoomDetailsBean = roomExtraBean.getRoomDetailsBean();
        mTypeID = roomExtraBean.getTypeId();
        mChannel = roomExtraBean.getChannelName();
        mLive = roomExtraBean.getLive();
        mFloatWindowOpen = roomExtraBean.isFloatWindowOpen();
        mEnterType = roomExtraBean.getEnterType();
        mSameRoomChanged = roomExtraBean.isSameRoomChanged();
        platForm = PlatformUtil.getPlatform();
        // Without room details, mPtype, mCid and pGameId keep their earlier values, which start at
        // 0. When the details are present, getData() must not be null.
        if (mWebRoomDetailsBean != null) {
            mPtype = mWebRoomDetailsBean.getData().getPtype();
            mCid = mWebRoomDetailsBean.getData().getCid();
            pGameId = mWebRoomDetailsBean.getData().getPgameid();
        }
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        mCurrentLevel = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_VIP, 0);
        mCookieStr = PublicUtils.getSocketCookieStr();
        // Reopening from the float window or on page resume restores the saved voice switches. A
        // fresh entry resets them, and the other saved room state, to defaults so nothing leaks
        // over from the previous room.
        if (mFloatWindowOpen || mInitByPageResume) {
            putBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE, MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true));
            putBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE, MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_OPEN_VOICE));
        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE, true);
            putBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE, false);
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true);
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_OPEN_VOICE, false);
            MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, 0);
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_HOSTS_WEAT, false);
            MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, -1);
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_TEAM_LEADER, false);
        }
        // EventBus throws if the same subscriber is registered twice, and onCreate can run again
        // for the same presenter.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private boolean ifHasInVideoRoomDefaultOpenVoice = false;

    /**
     * Receives audio and video engine events. Every handler that touches the view first checks
     * that the activity still exists and is not finishing, because events can arrive after the
     * page is gone.
     */
    AudioHandlerAbstract audioHandlerAbstract = new AudioHandlerAbstract() {
        @Override
        public void onJoinSuccess() {
            super.onJoinSuccess();

            // Path dots record the engine result together with the channel name.
            ApmDotHelper.dotUserPath("RoomModule", "Even_Agora_Success_" + mChannel);
        }

        @Override
        public void onAudioVolumeIndication(int voice_type, List<AudioVolumeBean> audioVolumeBean, int totalVolume) {
            super.onAudioVolumeIndication(voice_type, audioVolumeBean, totalVolume);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing())
                return;
            // Volume events may arrive off the main thread, so the UI update is posted to it.
            mView.getActivity().runOnUiThread(() -> changeVoiceUi(voice_type, audioVolumeBean, totalVolume));
        }

        @Override
        public void onUserMuteAudio(final int uid, final boolean muted) {
            super.onUserMuteAudio(uid, muted);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing())
                return;
            // Closing the speaking animation waits 600 ms after the mute. The closing runs only
            // when muted is true; an unmute does nothing here.
            mView.getActivity().runOnUiThread(() -> handlerPresenter.postDelayed(() -> {
                if (muted) {
                    mView.closeUserVoiceAnimation(uid);
                }
            }, 600L));
        }

        @Override
        public void onAudioMixingStateChanged(int voice_type, int mixId, int state, int reason) {
            super.onAudioMixingStateChanged(voice_type, mixId, state, reason);
            // While the float window is showing, these events are dropped instead of reaching the
            // room page.
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onAudioStateChanged(mixId, state, reason);
        }

        @Override
        public void onDownloadProgressUpdate(String resId, float processRate) {
            super.onDownloadProgressUpdate(resId, processRate);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onDownloadProgressUpdate(resId, processRate);
        }

        @Override
        public void onAutoMixerSoundLevelUpdate(int voiceType, HashMap<String, Float> hashMap) {
            super.onAutoMixerSoundLevelUpdate(voiceType, hashMap);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onAutoMixerSoundLevelUpdate(hashMap);
        }

        @Override
        public void onMediaPlayerPlayingProgress(int id, long timestamp) {
            super.onMediaPlayerPlayingProgress(id, timestamp);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onMediaPlayerPlayingProgress(id, timestamp);
        }

        @Override
        public void onPlayerSyncRecvSEI(int id, String streamId, byte[] data) {
            super.onPlayerSyncRecvSEI(id, streamId, data);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onPlayerSyncRecvSEI(streamId, data);
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            super.onStreamMessage(uid, streamId, data);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onStreamMessage(uid, streamId, data);
        }

        @Override
        public void onAudioMetadataReceived(int uid, byte[] data) {
            super.onAudioMetadataReceived(uid, data);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onAudioMetadataReceived(uid, data);
        }

        @Override
        public void onRequestAudioFileInfo(TwAudioFileInfo fileInfo, int error) {
            super.onRequestAudioFileInfo(fileInfo, error);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onRequestAudioFileInfo(fileInfo, error);
        }

        @Override
        public void onUserOffline(int uid) {
            super.onUserOffline(uid);
            // Unlike most handlers here, this one also runs while the float window is showing, so
            // a screen-share float view is still removed when its user leaves.
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing()) {
                return;
            }
            if (ChatUtil.checkScreenShareUid(uid)) {
                if (mView.getActivity() instanceof BaseActivity) {
                    ((BaseActivity) mView.getActivity()).checkRemoveScreenShareFloatView(uid);
                }
            }
            if (mView.getSeatView() != null) {
                // The seat icon is keyed by the real uid returned by getRealScreenShareUid, which
                // can differ from the uid the engine reports for the screen share.
                mView.getSeatView().showScreenShareIcon(ChatUtil.getRealScreenShareUid(uid), false);
            }

        }

        @Override
        public void onLocalVideoStats(int streamType, int fps) {
            super.onLocalVideoStats(streamType, fps);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing()) {
                return;
            }
            // The screen-share state is set only for stream type 2, with frames flowing and a
            // screen-share channel token present.
            if (2 == streamType && fps > 0 && !TextUtils.isEmpty(AudioHelper.getInstance().getScreenShareChannelToken())) {
                if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                    mView.screenShareState(3);
                }
            }
            // The stream state is reported on every stats event, whether or not the condition
            // above matched.
            NetUtils.reportStreamState(mCid);
        }

        @Override
        public void onRemoteVideoStats(int uid) {
            super.onRemoteVideoStats(uid);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onRemoteVideoStats(uid, 0);
        }

        @Override
        public void onLocalVideoStateChanged(int state) {
            super.onLocalVideoStateChanged(state);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            mView.onLocalVideoStateChanged(state);
        }

        @Override
        public void onScreenCaptureStarted() {
            super.onScreenCaptureStarted();
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            // A started screen capture is forwarded as local video state 1.
            mView.onLocalVideoStateChanged(1);
        }

        @Override
        public void onUserSubStreamAvailable(int uid, boolean available) {
            super.onUserSubStreamAvailable(uid, available);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing() || FloatWindowUtils.getInstance().ifShowing())
                return;
            if (available) {
                // The second argument tells the view which path reported the stream: 1 here for an
                // available sub stream, 0 from onRemoteVideoStats.
                mView.onRemoteVideoStats(uid, 1);
            } else {
                // A sub stream that goes away is treated like the screen-share user going offline.
                if (ChatUtil.checkScreenShareUid(uid)) {
                    if (mView.getActivity() instanceof BaseActivity) {
                        ((BaseActivity) mView.getActivity()).checkRemoveScreenShareFloatView(uid);
                    }
                }
                if (mView.getSeatView() != null) {
                    mView.getSeatView().showScreenShareIcon(ChatUtil.getRealScreenShareUid(uid), false);
                }
            }

        }

        @Override
        public void onError(int type, int code) {
            super.onError(type, code);
            // Only this one type and code pair triggers the voice error report. Every error is
            // still dotted below.
            if (type == 1 && code == 1006005) {
                reportVoiceInError();
            }
            ApmDotHelper.dotUserPath("RoomModule", "Even_Agora_Error_" + type + "_" + code);
        }

        @Override
        public void onWarning(int type, int warn) {
            super.onWarning(type, warn);
            // The warning code is matched whatever the type is.
            if (warn == 1033) {
                reportVoiceInError();
            }
            ApmDotHelper.dotUserPath("RoomModule", "Even_Agora_Warning_" + type + "_" + warn);
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing()) return;
            // Relaying applies only to type 43 rooms marked as double chat rooms, and only once a
            // current uid has been read.
            if (mTypeID == 43 && getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null) {
                WebRoomDetailsBean.DataBean dataBean = getWebRoomDetailsBean().getData();
                if (dataBean.getIs_double_chatroom() == 1 && mCurrentUid > 0) {
                    // The host relays media to the other channel after switching from role 2 to role 1
                    if (isHost() && oldRole == 2 && newRole == 1) {
                        AudioHelper.getInstance().startChannelMediaRelay(mChannel, dataBean.getSource_channel_key(), dataBean.getSource_channel_uid(), dataBean.getOther_channel(),
                                dataBean.getOther_channel_key(), mCurrentUid);
                    } else {
                        // Any other role change, including by a non-host, stops the relay for this
                        // channel.
                        AudioHelper.getInstance().stopChannelMediaRelay(mChannel);
                    }
                }
            }
        }
    };

    Set<String> canShowUidsSet = new HashSet<>();

    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter. The
     * same handler also runs the delayed mute task.
     */
    private Handler handlerPresenter = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message rechecks the socket init flags. Once all eight lists are marked as
            // received, nothing more is done.
            if (getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_GAME_TRUTH)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_SONG_LRC)
            ) {
                return;
            }
            // Any flag still false causes the socket init to run again.
            initSocketEven();
        }
    };


}
