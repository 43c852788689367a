/*
 * Keeps one process-wide object that listens for room socket events on the EventBus and reacts to
 * them for the room the user is in. registerEvenBus must run first: it loads the stored channel
 * and uid from MMKV, installs an RTC audio callback that advances background music and collects
 * voice volume, and then registers the object with the EventBus. Many handlers act only while
 * FloatWindowUtils reports its window as showing. They read and rewrite the cached room-details
 * JSON under MMKV_ROOM_DETAILS, rejoin or leave rooms through JoinInRoomUtils, and show invite and
 * notice popups on the current activity. Seat maps from heartbeats and type 1 messages gate the
 * volume uploads, and a small key-value cache keeps the latest type 5, 9, 17 and 34 messages for
 * other screens.
 */
package com.brarofen.chatroom.componentservice;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;
import com.brarofen.common.bean.event.BaseEvenTagBean;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.PopClickInter;
import com.brarofen.chatroom.bean.AgoraToOrderRoomBean;
import com.brarofen.chatroom.bean.BGMStatusBean;
import com.brarofen.chatroom.bean.EnterGameInfo;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.yuewan.entity.GameBannerBean;
import com.brarofen.chatroom.bean.GameRoomBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.JoinRandomEvenBusBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.QuickJoinTableBean;
import com.brarofen.chatroom.bean.RoomPet;
import com.brarofen.chatroom.bean.StateBean;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.bean.UpMikeSuccessBean;
import com.brarofen.chatroom.bean.VoiceCheckBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.androidjs.Type20Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid35Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type14Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid54Bean;
import com.brarofen.chatroom.bean.seats.HostVoiceBean;
import com.brarofen.chatroom.bean.seats.LocationVoiceBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.bean.typebean.ChannelGroup;
import com.brarofen.chatroom.bean.typebean.TypeId33Type104;
import com.brarofen.chatroom.bean.typebean.TypeId33Type113;
import com.brarofen.chatroom.bean.typebean.TypeId33Type115GoType1;
import com.brarofen.chatroom.bean.typebean.TypeId33Type115GoType2;
import com.brarofen.chatroom.bean.typebean.TypeId33Type121;
import com.brarofen.chatroom.bean.typebean.TypeId33Type150;
import com.brarofen.chatroom.bean.typebean.TypeId33Type152;
import com.brarofen.chatroom.bean.typebean.TypeId33Type170;
import com.brarofen.chatroom.bean.typebean.TypeId33Type21;
import com.brarofen.chatroom.bean.typebean.TypeId33Type28;
import com.brarofen.chatroom.bean.typebean.TypeId33Type34;
import com.brarofen.chatroom.bean.typebean.TypeId33Type35;
import com.brarofen.chatroom.bean.typebean.TypeId33Type44;
import com.brarofen.chatroom.bean.typebean.TypeId33Type47;
import com.brarofen.chatroom.bean.typebean.TypeId33Type55;
import com.brarofen.chatroom.bean.typebean.TypeId33Type61;
import com.brarofen.chatroom.bean.typebean.TypeId33Type76;
import com.brarofen.chatroom.bean.typebean.TypeId33Type81;
import com.brarofen.chatroom.bean.typebean.TypeId33Type87;
import com.brarofen.chatroom.bean.typebean.TypeId33Type92;
import com.brarofen.chatroom.bean.typebean.TypeId33Type92Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type94;
import com.brarofen.chatroom.bean.typebean.TypeId33Type96;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;
import com.brarofen.chatroom.pop.BaseComGameSingleTextPop;
import com.brarofen.chatroom.pop.BaseCommonH5Pop;
import com.brarofen.chatroom.pop.BaseGameInvitePop;
import com.brarofen.chatroom.pop.BaseGameSureTextPop;
import com.brarofen.chatroom.pop.BaseRemindTheCaptainEnterPop;
import com.brarofen.chatroom.pop.BaseRiskWarningDialogFragment;
import com.brarofen.chatroom.pop.BaseSelfTabInviteSureTextPop;
import com.brarofen.chatroom.pop.BaseTextSinglePop;
import com.brarofen.chatroom.pop.NewBaseSureTextPop;
import com.brarofen.chatroom.pop.RoomBaseSureTextPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.LeaveRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract;
import com.brarofen.chatroom.utils.agora.AudioHandlerHelper;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.chatroom.utils.certification.TaskVerifyBack;
import com.brarofen.chatroom.utils.certification.TaskVerifyBean;
import com.brarofen.chatroom.utils.certification.TaskVerifyHelper;
import com.brarofen.chatroom.views.room.VoiceCheckView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.commonservice.chartroom.bean.WolfAnswerQuestionsParmBean;
import com.brarofen.commonservice.im.IMService;
import com.brarofen.game.utils.GameEnterUtils;
import com.brarofen.game.utils.JoinGameUtils;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.hub.ChatRoomRouter;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.RoomSocketUtils;
import com.brarofen.socket.chatroom.message.Type17Message;
import com.brarofen.socket.chatroom.message.Type1Message;
import com.brarofen.socket.chatroom.message.Type33Message;
import com.brarofen.socket.chatroom.message.Type34Message;
import com.brarofen.socket.chatroom.message.Type35Message;
import com.brarofen.socket.chatroom.message.Type37Message;
import com.brarofen.socket.chatroom.message.Type38Message;
import com.brarofen.socket.chatroom.message.Type3Message;
import com.brarofen.socket.chatroom.message.Type54Message;
import com.brarofen.socket.chatroom.message.Type5Message;
import com.brarofen.socket.chatroom.message.Type9Message;

import io.agora.mccex.constants.MccExStateReason;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不需要管播放结果
 * 进入房间不做删除EvenBus事件，主要方便banner 跳转房间
 * 退出房间不做反注册处理，调用静态的成员变量
 */

public class RoomListEvenBusUtils {

    /**
     * Created when the class loads, so getInstanse normally returns this same object. Popups,
     * caches, seat maps and volume buffers all live on it and outlive any single activity, because
     * registerEvenBus only replaces mActivity.
     */
    private static RoomListEvenBusUtils roomListEvenBusUtils = new RoomListEvenBusUtils();
    /**
     * The activity passed to registerEvenBus, used as the context for room rejoins and game-table
     * checks. onDestory sets it to null, and type33Message does nothing while it is null or
     * destroyed.
     */
    private FragmentActivity mActivity;
    /**
     * The RTC channel used for music mixing, muting and role changes. It is loaded at registration
     * and reread from MMKV by the type 54 and go-event handlers before they use it.
     */
    private String curentRoomChannel = "";
    /**
     * Read inside the audio volume callback and written by socket handlers, hence volatile. A
     * value of zero or less is treated as lost and is reread from MMKV_ROOM_CURRENT_UID before
     * use.
     */
    private volatile int curentUid = 0;
    /**
     * The single ready prompt for type 44 team notices. Keeping the reference lets a repeated
     * notice update the text of the prompt already showing instead of opening a second one, and
     * lets a msgType 3 notice dismiss it.
     */
    private NewBaseSureTextPop newBaseSureTextPop;
    /**
     * The captain-enter reminder from type 94. A new reminder is built only when this one is null
     * or no longer showing.
     */
    private BaseRemindTheCaptainEnterPop baseRemindTheCaptainEnterPop;
    /**
     * The invite popup for self-built tables with game id 1 (type 92). While it is showing,
     * further game id 1 invites are ignored.
     */
    private BaseSelfTabInviteSureTextPop wolfTableInvitePop;
    //房间内游戏邀请弹窗
    private ArrayList<BaseGameInvitePop> gameInvitePops = new ArrayList<>();
    /**
     * Holds the latest message for each RoomCacheKey key. Each put replaces the earlier value, so
     * only the most recent type 5, 9, 17 or 34 message is kept until it is removed or the map is
     * cleared.
     */
    private Map<String, Object> mapRoomSocketInfo = new HashMap<>();

    /**
     * Returns the shared instance and builds a new one only if the static field is null. Every
     * caller therefore works on the same popups, cache and volume state.
     */
    public static RoomListEvenBusUtils getInstanse() {
        if (roomListEvenBusUtils == null) {
            roomListEvenBusUtils = new RoomListEvenBusUtils();
        }
        return roomListEvenBusUtils;
    }

    /**
     * Binds the instance to an activity and wires it up. Repeated calls reload the stored values
     * and replace the audio handler. The isRegistered check stops the EventBus from registering
     * this object twice, which would throw. Any exception is swallowed, so a failure partway
     * through can leave the instance unregistered without any sign.
     */
    public void registerEvenBus(FragmentActivity activity) {
        try {
            // Channel and uid are read before the audio handler is installed because its callbacks
            // use them straight away, for music mixing and for volume uploads.
            curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
            curentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
            mActivity = activity;
            // RTC engine set-up is handed to a worker thread through ThreadUtils, so registration
            // continues without waiting for it to finish.
            ThreadUtils.runOnSubThread(() -> AudioHelper.getInstance().initRTC(AppContext.mAppContext));
            // The anonymous AudioHandlerAbstract below receives the RTC callbacks for the room.
            // Each override calls super first and then adds room-level behaviour: music advance,
            // volume sampling, lyric hand-off and mic-grab reporting.
            AudioHandlerHelper.getInstance().setAudioHandler("", 1, new AudioHandlerAbstract() {

                //播放音乐状态及结果
                @Override
                public void onAudioMixingStateChanged(int voice_type, int mixId, int state, int reason) {
                    // Every state change is posted as a BGMStatusBean so the music UI can update
                    // its icon, even when the float window is hidden. Automatic moves to the next
                    // track happen only while the float window is showing.
                    super.onAudioMixingStateChanged(voice_type, mixId, state, reason);
                    //处理BGM在不同的状态下要显示的图标
                    EventBus.getDefault().post(new BGMStatusBean(state, reason));
                    //floatWindow存在的情况下才处理
                    if (FloatWindowUtils.getInstance().ifShowing()) {
                        //上一首歌播完了或者播放出错了,就出下一首歌
                        if (state == 3 || state == 4) {
                            // States 3 and 4 are handled as "track ended or failed", as the
                            // comment above says. The next song comes from the network playlist
                            // when network BGM is allowed, and from the local list otherwise. Each
                            // branch checks that the next item has a song code or a file path. If
                            // it does not, a toast is shown instead of playing, which also stops
                            // the chain of automatic advances.
                            if (BGMNetPlayManager.getInstance().getBgmAllowNet()) {//网络歌
                                BgmNetSongsResp currentSong = BGMNetPlayManager.getInstance().getNext();
                                if (currentSong != null && !TextUtils.isEmpty(currentSong.getSong_code())) {
                                    //开始播放网络歌曲
                                    getBGMSongInfo(currentSong);
                                } else {
                                    BaseToastUtils.getInstance().showToast("歌曲信息有误");
                                }
                            } else {
                                // The local song is saved before the mix starts so that the play
                                // history is updated. The mix arguments match those getBGMSongInfo
                                // uses for already-downloaded songs, so both kinds of local
                                // playback behave the same way.
                                MusicItem nextMusic = LocalMusicManager.getInstance().getNext();//本地歌
                                if (nextMusic != null && !TextUtils.isEmpty(nextMusic.getPath())) {
                                    LocalMusicManager.getInstance().saveCurrentSong(nextMusic);//这里保存歌曲信息，主要是更新播放历史的list
                                    //开始播放本地歌曲
                                    AudioHelper.getInstance().startAudioMixing(curentRoomChannel, nextMusic.getPath(), false, false, 1, 997);
                                } else {
                                    BaseToastUtils.getInstance().showToast("歌曲文件出错");
                                }
                            }
                        }
                    }
                }

                //上报数据
                @Override
                public void onAudioVolumeIndication(int voice_type, List<AudioVolumeBean> audioVolumeBeanList, int totalVolume) {
                    // Runs on every volume callback and has two jobs: it collects host samples
                    // into hostVoiceBeanList, and, when the user's own mic is open on a listed
                    // seat, it collects local volume and vad through reportCurentVoice. A
                    // volume_log of -1 stops all of this. A volume_log of 0 still lets host
                    // samples build up but drops the local ones. Exceptions are swallowed so that
                    // a bad sample cannot break the audio callback.
                    super.onAudioVolumeIndication(voice_type, audioVolumeBeanList, totalVolume);
                    try {
                        //关闭上报不做任何数据处理
                        if (volume_log == -1) {
                            return;
                        }
                        //成员变量丢失了
                        if (curentUid <= 0) {
                            curentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
                        }
                        //查看是不是只有一个音频就是自己
                        boolean isSelfVolume = false;
                        // A list holding exactly one entry with uid 0 is the local user's own
                        // report. This flag lets the host branch record 0 instead of totalVolume
                        // when that report arrives while the mic is closed.
                        if (audioVolumeBeanList != null) {
                            if (audioVolumeBeanList.size() == 1 && audioVolumeBeanList.get(0).uid == 0) {
                                isSelfVolume = true;
                            }
                        }
                        // mIsRoomHost is set from type 1 messages (seat position 2 holds
                        // curentUid) and cleared by tag 5060. Each callback appends one host
                        // sample, and reaching 60 sends the batch and clears it. For example, 59
                        // buffered samples plus the current one trigger reportRemoteVolume. Once
                        // the user is no longer host, any leftover samples are sent on the next
                        // callback.
                        if (mIsRoomHost) {
                            //如果关闭麦克风的话插入0数据
                            if (isSelfVolume && !AudioHelper.getInstance().hasOpenMic()) {
                                hostVoiceBeanList.add(new HostVoiceBean(0));
                            } else {
                                HostVoiceBean hostVoiceBean = new HostVoiceBean(totalVolume);
                                hostVoiceBeanList.add(hostVoiceBean);
                            }

                            if (hostVoiceBeanList.size() >= 60) {
                                //上报主持人数据接口
                                reportRemoteVolume();
                            }
                        } else {
                            //主持人下麦了,剩余数据上报后列表清空
                            if (!hostVoiceBeanList.isEmpty()) {
                                reportRemoteVolume();
                            }
                        }

                        //自己开了麦
                        if (AudioHelper.getInstance().hasOpenMic()) {
                            // Local reporting runs only while the mic is open. A volume_log of 0
                            // drops the buffered local samples and tells the check view that
                            // reporting is off. Otherwise the user must appear in mVolumeMap, the
                            // host and guest seats from the latest mic list; if not, the buffer is
                            // dropped and the view shows a not-on-seat status.
                            if (volume_log == 0) {
                                if (!locationVoiceBeanList.isEmpty()) {
                                    locationVoiceBeanList.clear();
                                }

                                if (voiceCheckInter != null) {
                                    voiceCheckInter.changeVoiceCheck(new VoiceCheckBean(0, "上报开关已关闭"));
                                }

                            } else {
                                //判断是不是在主持嘉宾位
                                if (!mVolumeMap.containsKey(curentUid)) {
                                    if (!locationVoiceBeanList.isEmpty()) {
                                        locationVoiceBeanList.clear();
                                    }
                                    if (voiceCheckInter != null) {
                                        voiceCheckInter.changeVoiceCheck(new VoiceCheckBean(0, "不在主持嘉宾位"));
                                    }
                                } else {
                                    //上报音量
                                    reportCurentVoice(audioVolumeBeanList);
                                }
                            }
                        }
                    } catch (Exception ignore) {
                    }
                }

                // Lyric files go to the KTV player only when getBgmUseYsd is true. This matches
                // getBGMSongInfo, which plays songs through playNetYsdMusicSong in that mode.
                @Override
                public void onLyricResult(String requestId, long songCode, String lyricPath, int offsetBegin, int offsetEnd, MccExStateReason mccExStateReason) {
                    super.onLyricResult(requestId, songCode, lyricPath, offsetBegin, offsetEnd, mccExStateReason);
                    if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                        KtvMusicPlayer.getInstance().onKrcResourceReady(lyricPath);
                    }
                }

                // Engine error 1033 on voice_type 0 is reported as mic_grabbing through addReport.
                // All other errors only reach the base handler.
                @Override
                public void onError(int voice_type, int err) {
                    super.onError(voice_type, err);
                    if (voice_type == 0 && 1033 == err) {
                        // 抢麦上报
                        addReport("mic_grabbing");
                    }
                }

                // Local audio reason 8 produces the same mic_grabbing report as error 1033. Each
                // of the two callbacks sends one report every time it fires.
                @Override
                public void onLocalAudioStateChanged(int state, int reason) {
                    super.onLocalAudioStateChanged(state, reason);
                    // 抢麦消息,麦位会抢占
                    if (reason == 8) {
                        // 抢麦上报
                        addReport("mic_grabbing");
                    }
                }

                // Only forwards to the base implementation; network quality is not used in this
                // class.
                @Override
                public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
                    super.onNetworkQuality(uid, txQuality, rxQuality);
                }
            });
            // Prepares the local music directory and cache that LocalMusicManager.getNext reads
            // during automatic track advance.
            NetUtils.getDirMp3();        //初始化本地音乐文件
            LocalMusicManager.prepare(); //初始化本地音乐缓存
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception ignore) {
        }
    }


    //切歌的逻辑,如果是网络歌曲就需要去请求网络并返回歌曲信息,播放
    public void getBGMSongInfo(BgmNetSongsResp currentSong) {
        // Plays one song from the network list, or moves on to the next song when it cannot. In
        // Ysd mode the song goes to BGMNetPlayManager. Otherwise a song whose code equals
        // LOCAL_SONG_CODE is already downloaded and mixes from its local path, while any other
        // song first requests its play URL. An empty URL or a failed request takes getNext and
        // calls this method again, so bad songs are skipped one at a time until one plays or
        // getNext yields nothing usable, which ends with a toast.
        if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
            BGMNetPlayManager.getInstance().saveCurrentSong(currentSong);//这里保存歌曲信息，主要是更新播放历史的list
            BGMNetPlayManager.getInstance().playNetYsdMusicSong(mActivity, currentSong);
        } else {
            // equals is called on the song's own code, so the song must have a non-null code. Both
            // callers check that the code is non-empty before calling.
            if (currentSong.getSong_code().equals(BGMNetPlayManager.getInstance().getLOCAL_SONG_CODE())) {
                //本地歌
                //保存当前播放过的歌,存历史播放记录的时候要用到
                BGMNetPlayManager.getInstance().saveCurrentSong(currentSong);
                //只有下载好后直接可以执行,省略了下面的网络请求
                AudioHelper.getInstance().startAudioMixing(curentRoomChannel, currentSong.getLocalPlayPath(), false, false, 1, 997);
            } else {
                //网络歌
                BGMNetPlayManager.getInstance().getNetMusicSongInfo(currentSong, new BGMNetPlayManager.BGMSongInfoBack() {
                    @Override
                    public void onSongInfo(String playUrl, String song_code) {
                        // This callback runs when the URL request returns, so curentRoomChannel is
                        // read at that moment, not when the request was sent.
                        if (!TextUtils.isEmpty(playUrl)) {
                            currentSong.setPlayUrlSave(playUrl);
                            //保存当前播放过的歌,存历史播放记录的时候要用到
                            BGMNetPlayManager.getInstance().saveCurrentSong(currentSong);
                            // The raw playUrl is kept on the song through setPlayUrlSave for the
                            // history, while the mixer receives the URL after getPlayUrl has
                            // processed it.
                            String url = BGMNetPlayManager.getInstance().getPlayUrl(playUrl);//这里播放的链接要做处理
                            AudioHelper.getInstance().startAudioMixingForBGM(curentRoomChannel, url, false, true, 1, 997, 0);
                        } else {
                            //执行下一首歌
                            BgmNetSongsResp currentSong = BGMNetPlayManager.getInstance().getNext();
                            if (currentSong != null && !TextUtils.isEmpty(currentSong.getSong_code())) {
                                //开始播放网络歌曲
                                getBGMSongInfo(currentSong);
                            } else {
                                BaseToastUtils.getInstance().showToast("此歌曲已损坏，无法播放！");
                            }
                        }

                    }

                    // A failed URL request is handled the same way as an empty URL: the next song
                    // is tried, and an empty or unusable next entry ends with the damaged-song
                    // toast.
                    @Override
                    public void onSongInfoError(String song_code) {
                        //执行下一首歌
                        BgmNetSongsResp currentSong = BGMNetPlayManager.getInstance().getNext();
                        if (currentSong != null && !TextUtils.isEmpty(currentSong.getSong_code())) {
                            //开始播放网络歌曲
                            getBGMSongInfo(currentSong);
                        } else {
                            BaseToastUtils.getInstance().showToast("此歌曲已损坏，无法播放！");
                        }
                    }
                });
            }
        }
    }


    /**
     * On a socket event whose obj1 is "disconnect", every game invite popup is dismissed and the
     * invite list is emptied. Any other RoomSocketEvent is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketDisconnectMessage(RoomSocketEvent disconnectMessage) {
        try {
            if (disconnectMessage != null && "disconnect".equals(disconnectMessage.obj1)) {
                removeAllGameInvitePop();
            }
        } catch (Exception ignore) {
        }
    }


    //语音信号强度监测
    protected volatile int volume_log = 0;// 根据总开关决定
    /**
     * Upload interval in seconds, set by setCurentRoomVolume. reportCurentVoice uploads once its
     * buffer holds twice this many samples: 120 with the default of 60.
     */
    protected int voiceCheckTimeSeconds = 60;//播报间隔时间  默认60s
    /**
     * Room cid read from MMKV by setCurentRoomVolume and sent with both kinds of volume upload. It
     * stays 0 until that method runs.
     */
    protected int voice_cid = 0;//上报语音的cid
    //语音上报参数
    protected volatile int localvolume = 0;//语言音量大小 0-255
    /**
     * localvolume and localVad hold the latest local sample between callbacks. A callback headed
     * by uid 0 stores them. The next callback without that head appends them as one
     * LocationVoiceBean and resets both to 0.
     */
    protected volatile int localVad = 0; //0语音不活跃  1 语音活跃
    //麦列表   心跳获取的嘉宾位和主持位的uid
    protected volatile Map<Integer, Integer> mVolumeMap = new HashMap<>();
    //上报的参数列表
    protected List<LocationVoiceBean> locationVoiceBeanList = new ArrayList<>();
    /**
     * Optional status listener set by addVoiceCheckInter. Every status update checks it for null,
     * so sampling and uploads continue with no view attached.
     */
    private VoiceCheckView.VoiceCheckInter voiceCheckInter;
    /**
     * Uids of the current game team from the last type 115 go event with type_id 1. It drives
     * muting and unmuting, and other code reads it through ifInGameTeamInTypeId51,
     * getInGameTeamListTypeId51 and getGameTableUids.
     */
    private Set<Integer> goUidsSet = new HashSet<>();
    //主持位上有自己
    private volatile boolean mIsRoomHost = false;

    /**
     * Heartbeat path for the seat map. The map is updated only when volume_log is 1, so under any
     * other setting it keeps its last contents. It is cleared and refilled rather than merged, so
     * seats missing from the heartbeat drop out, and an empty heartbeat leaves the map empty.
     */
    public void updateWheatMap(MikePersonsBean mikeBean3) {
        //1获取心跳列表数据
        if (volume_log == 1) {
            //数组数据做处理
            Map<Integer, Integer> mVolumeMapTemp = ChatUtil.mikeBean3Map(mikeBean3);
            if (!mVolumeMap.isEmpty()) {
                mVolumeMap.clear();
            }
            if (mVolumeMapTemp.size() > 0) {
                mVolumeMap.putAll(mVolumeMapTemp);
            }
        }
    }

    //2获取socket数据 校正麦位信息(只有语音信号强度监测才要做处理)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type1Message(Type1Message type1Message) {

        // Mic list update. With volume_log 1 it rebuilds mVolumeMap and recomputes mIsRoomHost,
        // which becomes true only when position 2 holds curentUid; parse errors there are
        // swallowed. Then, while the float window shows in a typeid 5 room, it checks the required
        // seats for the live mode and rejoins the parent room, using ptype and pchannel from the
        // cached details, when those seats are empty.
        if (type1Message != null && type1Message.obj3 != null) {
            try {
                if (volume_log == 1) {
                    MikePersonsBean mikeBean = GsonUtil.fromJson((String) type1Message.obj3, MikePersonsBean.class);
                    //数组数据做处理
                    Map<Integer, Integer> mVolumeMapTemp = ChatUtil.mikeBean3Map(mikeBean);
                    if (!mVolumeMap.isEmpty()) {
                        mVolumeMap.clear();
                    }
                    if (mVolumeMapTemp.size() > 0) {
                        mVolumeMap.putAll(mVolumeMapTemp);
                    }

                    //主持位上有自己才算主持人
                    boolean isRoomHost = false;
                    for (int i = 0; i < mikeBean.getData().size(); i++) {
                        if (mikeBean.getData().get(i).getPosition() == 2 && mikeBean.getData().get(i).getUid() == curentUid) {
                            isRoomHost = true;
                            break;
                        }
                    }
                    mIsRoomHost = isRoomHost;

                }
            } catch (Exception ignore) {
            }

            // This seat check runs whatever volume_log is set to. It parses obj3 a second time
            // into a seat map keyed by position, which is used only here.
            if (FloatWindowUtils.getInstance().ifShowing()) {
                int mCurrentTypeId = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID, -1);
                int mLive = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_LIVE, -1);
                if (mCurrentTypeId == 5) {
                    MikePersonsBean mikeBean = GsonUtil.fromJson((String) type1Message.obj3, MikePersonsBean.class);
                    Map<Integer, MikePersonsBean.DataBean> mikeBeanMap = ChatUtil.mikeBean2Map(mikeBean);
                    String mWebRoomDetailsBeanStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                    WebRoomDetailsBean mWebRoomDetailsBean = GsonUtil.fromJson(mWebRoomDetailsBeanStr, WebRoomDetailsBean.class);
                    if (mLive == 2) {
                        // Live 2 rejoins when seat key 2 is missing or null. Live 3 rejoins when
                        // the map has fewer than two entries; for example, a map with one entry
                        // has size 1, which is less than 2, so the rejoin runs.
                        if (mikeBeanMap.size() == 0 || !mikeBeanMap.containsKey(2) || mikeBeanMap.get(2) == null) {
                            JoinInRoomUtils.clickJoinRoom(mActivity, null, new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true));
                        }
                    } else if (mLive == 3) {
                        if (mikeBeanMap.size() < 2) {
                            JoinInRoomUtils.clickJoinRoom(mActivity, null, new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true));
                        }
                    } else if (mLive != 16 && mLive != 8 && mLive != 6 && mLive != 5) {
                        // Any live value not named above, other than 16, 8, 6 and 5, behaves like
                        // live 2 but shows the host-left toast before rejoining. Those four values
                        // skip the seat check entirely.
                        if (mikeBeanMap.size() == 0 || !mikeBeanMap.containsKey(2) || mikeBeanMap.get(2) == null) {
                            BaseToastUtils.getInstance().showToast("当前房间主持人已离开");
                            JoinInRoomUtils.clickJoinRoom(mActivity, null, new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true));
                        }
                    }
                }
            }

        }

    }

    /**
     * 上麦成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type3Message(Type3Message type3Message) {
        // Up-mic result. It is handled only while the float window shows, and only for error 0 on
        // the current cid. In typeid 41 or 42 rooms, taking position 3 or 4 stops the local KTV
        // player. In typeid 5 rooms with any live value other than 4, the user is sent back to the
        // parent room. Exceptions are printed, not thrown.
        try {
            if (type3Message != null && type3Message.obj3 != null) {
                if (FloatWindowUtils.getInstance().ifShowing()) {
                    int mCurrentTypeId = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID, -1);
                    int mLive = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_LIVE, -1);
                    int mCurrentCid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID);
                    UpMikeSuccessBean upMikeSuccessBean = GsonUtil.fromJson((String) type3Message.obj3, UpMikeSuccessBean.class);
                    if (upMikeSuccessBean == null || upMikeSuccessBean.getCid() != mCurrentCid || upMikeSuccessBean.getError() != 0) {
                        return;
                    }
                    //K歌上麦了 那么自己要退出已经播放的
                    if ((mCurrentTypeId == 41 || mCurrentTypeId == 42) && (upMikeSuccessBean.getPosition() == 3 || upMikeSuccessBean.getPosition() == 4)) {
                        KtvMusicPlayer.getInstance().stop();
                    }
                    if (mCurrentTypeId == 5 && mLive != 4) {
                        String mWebRoomDetailsBeanStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                        WebRoomDetailsBean mWebRoomDetailsBean = GsonUtil.fromJson(mWebRoomDetailsBeanStr, WebRoomDetailsBean.class);
                        JoinInRoomUtils.clickJoinRoom(mActivity, null, new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type5Message(Type5Message type5Message) {
        // Stores the message object itself, not its parsed content, under MAP_TYPE5_MESSAGE, so a
        // screen opened later can read the latest one through getRoomSocketInfoByMapKey.
        if (type5Message != null && type5Message.obj3 != null) {
            putRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE5_MESSAGE, type5Message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type9Message(Type9Message type9Message) {

        // Stored the same way as type5Message, under MAP_TYPE9_MESSAGE.
        if (type9Message != null && type9Message.obj3 != null) {
            putRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE9_MESSAGE, type9Message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type17Message(Type17Message type17Message) {

        // Stored the same way as type5Message, under MAP_TYPE17_MESSAGE.
        if (type17Message != null && type17Message.obj3 != null) {
            putRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE17_MESSAGE, type17Message);
        }
    }

    /**
     * 后台/小秘书发消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type33Message(Type33Message type33Message) {

        // Dispatcher for type 33 messages, chosen by the JSON type field. Nothing happens while
        // mActivity is null or destroyed. type and cid are read with getInt, so a payload missing
        // either one throws JSONException and the whole message is dropped with a stack trace.
        // Many branches also need the float window to be showing, and several check that cid
        // equals MMKV_ROOM_CID before changing the cached room details.
        if (type33Message != null && type33Message.obj3 != null) {
            // The branches for types 23, 35, 81 and 96 compare or send this stored uid. The type
            // 104 branch and the go events use the curentUid field instead.
            int mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
            //判断是否在房间
            if (type33Message.obj3 != null && mActivity != null && !mActivity.isDestroyed()) {
                String object = (String) type33Message.obj3;
                try {
                    JSONObject jsonObject = new JSONObject(object);
                    int type = jsonObject.getInt("type");
                    int cid = jsonObject.getInt("cid");
                    // Room switch: the user rejoins the channel named in the message. If that
                    // channel equals the cached one and request_webinfo is 0, the message's
                    // webinfo is merged over the cached room data with RoomUtils.insertNewData and
                    // written back. The merged details are then attached to the join bean with
                    // entrance type 26 and the old channel. If the merge throws, the join goes
                    // ahead with plain data, and the old typeid is attached only when nothing in
                    // the try block threw.
                    if (type == 21) {
                        if (FloatWindowUtils.getInstance().ifShowing()) {
                            String webRoomDetailStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                            if (TextUtils.isEmpty(webRoomDetailStr)) {
                                return; //终止程序
                            }
                            WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(webRoomDetailStr, WebRoomDetailsBean.class);
                            if (webRoomDetailsBean == null || webRoomDetailsBean.getData() == null) {
                                return;
                            }
                            TypeId33Type21 typeId33Type21 = GsonUtil.fromJson(object, TypeId33Type21.class);
                            if (typeId33Type21 != null && typeId33Type21.getData() != null && !TextUtils.isEmpty(typeId33Type21.getData().getChannel())) {
                                int isNewData = typeId33Type21.getData().getRequest_webinfo();
                                int type_id = typeId33Type21.getData().getTypeid();
                                String channel = typeId33Type21.getData().getChannel();
                                String oldChannel = webRoomDetailsBean.getData().getChannel();
                                int oldTypeId = webRoomDetailsBean.getData().getTypeid();
                                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(type_id, channel, 0, true);
                                try {
                                    if (TextUtils.equals(channel, oldChannel) && isNewData == 0) {
                                        String oldDataJson = GsonUtil.toJson(webRoomDetailsBean.getData());
                                        String webInfoJson = jsonObject.getJSONObject("data").getJSONObject("webinfo").toString();
                                        String newDataJson = RoomUtils.insertNewData(webInfoJson, oldDataJson);
                                        WebRoomDetailsBean.DataBean dataBean = GsonUtil.fromJson(newDataJson, WebRoomDetailsBean.DataBean.class);
                                        webRoomDetailsBean.setData(dataBean);
                                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean));
                                        //告诉房间我是换房数据进入
                                        joinInRoomBean.setBeforeChannel(oldChannel);
                                        joinInRoomBean.setEntrance_type(26);
                                        joinInRoomBean.setWebRoomDetailsBean(webRoomDetailsBean);
                                    }
                                    joinInRoomBean.setBeforeTypeid(oldTypeId);
                                } catch (Exception e) {
                                    //没办法只能走正常数据
                                }
                                JoinInRoomUtils.clickJoinRoom(mActivity, null, joinInRoomBean);
                            }
                        }
                    } else if (type == 23) {//更新用户信息
                        // User info update, applied only while the float window shows. The data
                        // object goes to UserInfoUtils together with the stored uid, and parse
                        // errors are ignored.
                        if (FloatWindowUtils.getInstance().ifShowing()) {
                            try {
                                JSONObject jsonObject1 = new JSONObject(object);
                                JSONObject dataJson = jsonObject1.getJSONObject("data");
                                UserInfoUtils.updataUserInfoByJson(dataJson, mCurrentUid);
                            } catch (Exception e) {//ignore
                            }
                        }
                    } else if (type == 28) {//更新房间H5活动
                        // Copies the H5 activity flags into the cached room details, but only when
                        // the cached cid equals the message cid. An empty active_url is stored as
                        // "" rather than null.
                        if (FloatWindowUtils.getInstance().ifShowing()) {
                            String webRoomDetailStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                            WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(webRoomDetailStr, WebRoomDetailsBean.class);
                            if (webRoomDetailsBean.getData() == null || webRoomDetailsBean.getData().getCid() != cid) {
                                return;
                            }
                            TypeId33Type28 typeId33Type28 = GsonUtil.fromJson(object, TypeId33Type28.class);
                            if (typeId33Type28 == null || typeId33Type28.getData() == null) {
                                return;
                            }
                            webRoomDetailsBean.getData().setBeginning_active(typeId33Type28.getData().getBeginning_active());
                            webRoomDetailsBean.getData().setActive_url(TextUtils.isEmpty(typeId33Type28.getData().getActive_url()) ? "" : typeId33Type28.getData().getActive_url());
                            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean));
                        }
                    } else if (type == 32) {
                        // Plays the bundled voice_teacher sound through the shared media player,
                        // only while the float window shows.
                        if (FloatWindowUtils.getInstance().ifShowing()) {
                            SingleMediaPlayerUtils.getInstance().resetMedia("", true, R.raw.voice_teacher);
                        }
                    } else if (type == 34) {//房间内聊天弹窗
                        // Shows the message's activemsg in a single-button popup on the current
                        // activity. showTextSinglePop first dismisses any such popup already
                        // showing.
                        TypeId33Type34 typeId33Type34 = GsonUtil.fromJson(object, TypeId33Type34.class);
                        Activity activity = AppManager.getAppManager().getCurrentActivity();
                        if (activity != null)
                            showTextSinglePop(activity, typeId33Type34.getData().getActivemsg());
                    } else if (type == 35) {
                        // Acts only when teacherid equals the stored uid written as a string.
                        // cardid 1 sets speaking to 0 in the cached details while the float window
                        // shows. cardid 2 leaves the room, showing the message text or a default
                        // notice.
                        TypeId33Type35 typeId33Type35 = GsonUtil.fromJson(object, TypeId33Type35.class);
                        if (typeId33Type35 != null && typeId33Type35.getData() != null && typeId33Type35.getData().getCardid() == 1
                                && typeId33Type35.getData().getTeacherid().equals(mCurrentUid + "")) {
                            if (FloatWindowUtils.getInstance().ifShowing()) {
                                String webRoomDetailStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                                WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(webRoomDetailStr, WebRoomDetailsBean.class);
                                webRoomDetailsBean.getData().setSpeaking(0);//全员禁麦
                                MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean));
                            }
                        } else if (typeId33Type35 != null && typeId33Type35.getData() != null && typeId33Type35.getData().getCardid() == 2
                                && typeId33Type35.getData().getTeacherid().equals(mCurrentUid + "")) {
                            loginOutRoom(TextUtils.isEmpty(typeId33Type35.getData().getMessage()) ? "你已被踢出房间" : typeId33Type35.getData().getMessage());
                        }
                    } else if (type == 44) {//组队组局通知
                        // Team notices act only in typeid 25 rooms, while the float window shows
                        // and DATAKEY_GAME_FLOATWINDOW is true. msgType 2 shows or updates the
                        // ready prompt. msgType 3 closes the prompt and writes false and -1 to the
                        // two game keys, so later msgType 2 notices are ignored until the flag is
                        // set to true again.
                        if (FloatWindowUtils.getInstance().ifShowing()) {
                            TypeId33Type44 typeId33Type44 = GsonUtil.fromJson(object, TypeId33Type44.class);
                            if (typeId33Type44.getData() != null && MmkvDataUtils.getInstance().readBoolean(MmkvDataKey.DATAKEY_GAME_FLOATWINDOW)) {
                                int typeId = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID);
                                if (typeId == 25) {
                                    if (typeId33Type44.getData().getMsgType() == 2) {
                                        Activity activity = AppManager.getAppManager().getCurrentActivity();
                                        if (activity != null && !activity.isDestroyed()) {
                                            String content = (typeId33Type44.getData().getMessage() != null && !TextUtils.isEmpty(typeId33Type44.getData().getMessage().getNoticeMessage())) ? typeId33Type44.getData().getMessage().getNoticeMessage() : "房间人数已满，请尽快准备！";
                                            if (newBaseSureTextPop != null && newBaseSureTextPop.isShowing()) {
                                                newBaseSureTextPop.updateContent(content);
                                            } else {
                                                // The table id and cid are read when the button is
                                                // pressed, so the join uses the values stored at
                                                // that moment rather than those present when the
                                                // prompt opened.
                                                newBaseSureTextPop = new NewBaseSureTextPop(activity, "温馨提示", content, "取消", "去准备", true, new PopClickInter() {
                                                    @Override
                                                    public void clickSureByNewBaseSureTextPop() {
                                                        super.clickSureByNewBaseSureTextPop();
                                                        int fid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_GAME_TABLEID);
                                                        int mCurrentCid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID);
                                                        canJoinGame(fid, mCurrentCid, false);
                                                    }
                                                });
                                                newBaseSureTextPop.showPopupWindow();
                                            }
                                        }
                                    } else if (typeId33Type44.getData().getMsgType() == 3) {
                                        if (newBaseSureTextPop != null && newBaseSureTextPop.isShowing()) {
                                            newBaseSureTextPop.dismiss();
                                        }
                                        MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_GAME_FLOATWINDOW, false);
                                        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_GAME_TABLEID, -1);
                                    }
                                }
                            }
                        }
                    } else if (type == 47) {//专属房间主题
                        // Only a theme update with a non-empty app_img changes the cache, and it
                        // then sets img_cover_app, heart_shaped_wheat and img_wheat_app together.
                        // Other type 47 payloads leave the cached details unchanged, and all
                        // errors are swallowed.
                        try {
                            if (FloatWindowUtils.getInstance().ifShowing()) {
                                String webRoomDetailStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                                if (TextUtils.isEmpty(webRoomDetailStr)) {
                                    return; //终止程序
                                }
                                WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(webRoomDetailStr, WebRoomDetailsBean.class);
                                TypeId33Type47 typeId33Type47 = GsonUtil.fromJson(object, TypeId33Type47.class);
                                if (typeId33Type47 != null && typeId33Type47.getData() != null && "theme".equals(typeId33Type47.getData().getType())) {
                                    if (typeId33Type47.getData().getAttr() != null && !TextUtils.isEmpty(typeId33Type47.getData().getAttr().getApp_img())) {
                                        webRoomDetailsBean.getData().setImg_cover_app(typeId33Type47.getData().getAttr().getApp_img());
                                        webRoomDetailsBean.getData().setHeart_shaped_wheat(typeId33Type47.getData().getAttr().getHeart_shaped_wheat());
                                        webRoomDetailsBean.getData().setImg_wheat_app(typeId33Type47.getData().getAttr().getImg_wheat_app());
                                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean));
                                    }
                                }
                            }
                        } catch (Exception ignore) {
                        }
                    } else if (type == 55) {//房间解散
                        // Any payload that parses to a non-null bean makes the user leave the room
                        // with the dissolved-room notice. None of the bean's fields are read.
                        TypeId33Type55 typeId33Type55 = GsonUtil.fromJson(object, TypeId33Type55.class);
                        if (typeId33Type55 != null) {
                            loginOutRoom("房间已解散");
                        }

                    } else if (type == 61) {
                        //pop为1就弹窗,否则弹吐司
                        try {
                            // pop 1 shows the message in a popup on the current activity, but is
                            // skipped entirely while the float window shows. Any other pop value
                            // shows a long toast whether or not the float window shows.
                            TypeId33Type61 typeId33Type61 = GsonUtil.fromJson(object, TypeId33Type61.class);
                            if (typeId33Type61 != null && typeId33Type61.getData() != null && !TextUtils.isEmpty(typeId33Type61.getData().getMsg())) {
                                if (typeId33Type61.getData().getPop() == 1) {
                                    if (FloatWindowUtils.getInstance().ifShowing()) {
                                        return;
                                    }
                                    Activity activity = AppManager.getAppManager().getCurrentActivity();
                                    if (activity != null && !activity.isDestroyed()) {
                                        showTextSinglePop(activity, typeId33Type61.getData().getMsg());
                                    }
                                } else {
                                    BaseToastUtils.getInstance().showLongToast(typeId33Type61.getData().getMsg());
                                }
                            }
                        } catch (Exception ignore) {
                        }
                    } else if (type == 71) {
                        // count: 播报次数, mode: 播报模式
                        try {
                            // Plays the team sound for the current cid count times. Modes 1 and 2
                            // use voice_team_yingxin and any other mode uses voice_team. The first
                            // play counts as 1, and onCompletion restarts the player while the
                            // counter is below count. So count 3 gives plays 1, 2 and 3 and then
                            // stopMedia, while count 0 or a missing data object gives a single
                            // play.
                            if (cid <= 0 || cid != MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)) {
                                return;
                            }
                            int mode = 0;
                            int count = 0;
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                count = data.optInt("count", 0);
                                mode = data.optInt("mode", 0);
                            }
                            int voiceRes = (mode == 1 || mode == 2) ? R.raw.voice_team_yingxin : R.raw.voice_team;
                            final int finalCount = count;
                            // A one-element array so that the anonymous listener can increment the
                            // counter; a captured local int cannot be changed from inside it.
                            final int[] playCount = {1};
                            SingleMediaPlayerUtils.getInstance().resetMedia("", true, voiceRes, new SingleMediaPlayerUtils.OnPlayerStateListener() {
                                @Override
                                public void onPrepare(MediaPlayer mp) {
                                }

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    if (finalCount > 0 && playCount[0] < finalCount) {
                                        mp.start();
                                        playCount[0]++;
                                    } else {
                                        SingleMediaPlayerUtils.getInstance().stopMedia();
                                    }
                                }
                            });
                        } catch (Exception ignore) {
                        }
                    } else if (type == 76) {
                        // While the float window shows, a message for the current cid that names a
                        // channel and a positive typeid rejoins that room with its live value. The
                        // join bean's last argument is false here, whereas most other rejoins in
                        // this class pass true.
                        if (FloatWindowUtils.getInstance().ifShowing()) {
                            int mCurrentCid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID);
                            TypeId33Type76 typeId33Type9 = GsonUtil.fromJson(object, TypeId33Type76.class);
                            if (typeId33Type9 != null && mCurrentCid == typeId33Type9.getCid() && typeId33Type9.getData() != null && !TextUtils.isEmpty(typeId33Type9.getData().getChannel()) && typeId33Type9.getData().getTypeid() > 0) {
                                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(typeId33Type9.getData().getTypeid(), typeId33Type9.getData().getChannel(), 0, false);
                                joinInRoomBean.setLive(typeId33Type9.getData().getLive());
                                JoinInRoomUtils.clickJoinRoom(mActivity, null, joinInRoomBean);
                            }
                        }
                    } else if (type == 81) {  //情侣房
                        // Only the bride or the groom, matched against the stored uid, acts on
                        // this. A CountDownTimer waits countdown milliseconds, ignoring its ticks,
                        // and then joins the given room with its live value. For example, a
                        // countdown of 3000 waits three seconds.
                        if (FloatWindowUtils.getInstance().ifShowing()) {
                            TypeId33Type81 typeId33Type9 = GsonUtil.fromJson(object, TypeId33Type81.class);
                            if (typeId33Type9 != null && typeId33Type9.getData() != null && typeId33Type9.getData().getBride_info() != null && typeId33Type9.getData().getGroom_info() != null && (typeId33Type9.getData().getBride_info().getUid() == mCurrentUid || typeId33Type9.getData().getGroom_info().getUid() == mCurrentUid)) {
                                new CountDownTimer(typeId33Type9.getData().getCountdown(), 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(typeId33Type9.getData().getTypeid(), typeId33Type9.getData().getChannel(), 0, true);
                                        joinInRoomBean.setLive(typeId33Type9.getData().getLive());
                                        JoinInRoomUtils.clickJoinRoom(mActivity, null, joinInRoomBean);
                                    }
                                }.start();
                            }
                        }
                    } else if (type == 87) {//房间内游戏邀请弹窗
                        // Game invites are dropped in any of these cases: YOUTH_STATUS is set,
                        // there is no socket cookie, there is no current activity or it is
                        // finishing, its simple class name is GameWebActivity, or the room typeid
                        // is 5.
                        if (MmkvDataUtils.getInstance().readBoolean("YOUTH_STATUS")
                                || TextUtils.isEmpty(PublicUtils.getSocketCookieStr())
                                || AppManager.getAppManager().getCurrentActivity() == null
                                || AppManager.getAppManager().getCurrentActivity().isFinishing()
                                || "GameWebActivity".equalsIgnoreCase(AppManager.getAppManager().getCurrentActivity().getClass().getSimpleName())
                                || MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID, -1) == 5) {
                            return;
                        }
                        TypeId33Type87 typeId33Type87 = GsonUtil.fromJson(object, TypeId33Type87.class);
                        if (typeId33Type87 != null && typeId33Type87.getData() != null) {
                            int currCid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID);
                            String inviteUid = typeId33Type87.getData().getInvite_uid();

                            if (gameInvitePops == null) {
                                gameInvitePops = new ArrayList<>();
                            }

                            // With needRemove false, the inviter's popup is returned for reuse
                            // only if it is the last entry. An older popup for the same inviter is
                            // dismissed and removed instead, and a fresh popup is built and
                            // appended. So each inviter keeps at most one popup in gameInvitePops,
                            // tagged with the inviter uid, and the newest invite sits at the end
                            // of the list.
                            BaseGameInvitePop gameInvitePop = removeGameInvitePop(false, inviteUid);
                            if (gameInvitePop == null) {
                                // Accept and reject send the inviter uid and the cid read when the
                                // invite arrived. The popups are removed only after the server
                                // answers with error 0.
                                gameInvitePop = new BaseGameInvitePop(AppManager.getAppManager().getCurrentActivity(), com.brarofen.android.R.color.base_transparent, new BaseGameInvitePop.BaseSureBack() {
                                    @Override
                                    public void clickSure() {
                                        groupInviteOperating(inviteUid, currCid, 1);
                                    }

                                    @Override
                                    public void clickNo() {
                                        groupInviteOperating(inviteUid, currCid, 2);
                                    }
                                });

                                gameInvitePop.updataUi(TextUtils.isEmpty(typeId33Type87.getData().getNickname()) ? "" : typeId33Type87.getData().getNickname(),
                                        TextUtils.isEmpty(typeId33Type87.getData().getAvatar()) ? "" : typeId33Type87.getData().getAvatar(),
                                        typeId33Type87.getData().getSex(),
                                        TextUtils.isEmpty(typeId33Type87.getData().getMsg()) ? "" : typeId33Type87.getData().getMsg(),
                                        "拒绝", "同意");
                                gameInvitePop.setTag(inviteUid);
                                gameInvitePops.add(gameInvitePop);
                            }
                            // A reused popup that is already visible stays as it is; its text is
                            // not refreshed from the new message.
                            if (!gameInvitePop.isShowing()) {
                                gameInvitePop.showPopupWindow();
                            }
                        }
                    } else if (type == 88) {//房间内游戏邀请提示
                        // data.msg is read with getString, so a message without it throws and is
                        // dropped. A present, non-empty msg is shown as a toast.
                        String msg = jsonObject.getJSONObject("data").getString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            BaseToastUtils.getInstance().showToast(msg);
                        }
                    } else if (type == 92) {
                        // Table invites. Game id 1 goes through handleWolfGameInvite, which asks
                        // the server first and is skipped while a previous game id 1 popup is
                        // showing. Other games show a popup at once. The current activity may be
                        // null here, and both paths check it before building a popup.
                        TypeId33Type92 typeId33Type92 = GsonUtil.fromJson(object, TypeId33Type92.class);
                        if (typeId33Type92 != null && typeId33Type92.getData() != null) {
                            Activity curActivity = AppManager.getAppManager().getCurrentActivity();
                            TypeId33Type92Data data = typeId33Type92.getData();
                            int hostGameId = data.getGameid();
                            int inviteCid = typeId33Type92.getCid();
                            if (hostGameId == 1) {//自建狼车确认弹窗判断
                                if (wolfTableInvitePop == null || !wolfTableInvitePop.isShowing()) {
                                    handleWolfGameInvite(curActivity, inviteCid, data);
                                }
                            } else {
                                showTabInvitePop(curActivity, inviteCid, data);
                            }
                        }
                    } else if (type == 94) {
                        // The captain reminder is shown only for the current cid, only on a live
                        // activity, and only when no earlier reminder is showing.
                        TypeId33Type94 typeId33Type94 = GsonUtil.fromJson(object, TypeId33Type94.class);
                        if (typeId33Type94 != null && typeId33Type94.getData() != null) {
                            Activity curActivity = AppManager.getAppManager().getCurrentActivity();
                            if (curActivity == null || curActivity.isDestroyed()) {
                                return;
                            }
                            int mActiveCid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID);
                            if (typeId33Type94.getCid() != mActiveCid) {
                                return;
                            }

                            if (baseRemindTheCaptainEnterPop != null && baseRemindTheCaptainEnterPop.isShowing()) {
                                return;
                            }
                            baseRemindTheCaptainEnterPop = new BaseRemindTheCaptainEnterPop(curActivity, typeId33Type94.getData(), typeId33Type94.getCid());
                            baseRemindTheCaptainEnterPop.showPopupWindow();
                        }
                    } else if (type == 96) {
                        // A host's invitation to take a seat, for the current cid only, with one
                        // popup at a time. Confirming posts a setwheat socket request carrying the
                        // stored uid and the message cid.
                        TypeId33Type96 typeId33Type96 = GsonUtil.fromJson(object, TypeId33Type96.class);
                        int mActiveCid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID);
                        if (typeId33Type96 == null || typeId33Type96.getCid() != mActiveCid) {
                            return;
                        }

                        Activity curActivity = AppManager.getAppManager().getCurrentActivity();
                        if (curActivity == null || curActivity.isDestroyed()) {
                            return;
                        }

                        if (roomInvitedUpWheatPop != null && roomInvitedUpWheatPop.isShowing()) {
                            return;
                        }
                        roomInvitedUpWheatPop = new RoomBaseSureTextPop(curActivity, "", "主持邀请您上麦", "拒绝",
                                "同意", false, new PopClickInter() {
                            @Override
                            public void clickSureByNewBaseSureTextPop() {
                                super.clickSureByNewBaseSureTextPop();
                                //上麦
                                TeacherUpMikeBean bean = new TeacherUpMikeBean(mCurrentUid, 0, typeId33Type96.getCid(), 0);
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", bean));
                            }
                        });
                        roomInvitedUpWheatPop.showPopupWindow();
                    } else if (type == 104) {
                        try {
                            // Group voice control for typeid 48 rooms, for the game_stage mark,
                            // while the float window shows. Stage 6 first leaves every sub
                            // channel. After that, a stored cpid and sub channel are required.
                            // Stage 4 unmutes everyone in the sub channel. Any other stage finds
                            // the group whose sub_channel matches, mutes every member except the
                            // cp and the user, and unmutes the cp.
                            if (FloatWindowUtils.getInstance().ifShowing() && MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID) == 48) {
                                TypeId33Type104 typeId33Type104 = GsonUtil.fromJson(object, TypeId33Type104.class);
                                if (typeId33Type104 == null || typeId33Type104.getData() == null || typeId33Type104.getData().getMark() == null) {
                                    return;
                                }
                                if (TextUtils.isEmpty(typeId33Type104.getData().getMark()) || !typeId33Type104.getData().getMark().equals("game_stage")) {
                                    return;
                                }
                                if (typeId33Type104.getData().getStage() == 6) {
                                    AudioHelper.getInstance().leaveAllSubRoomChannel();
                                }
                                int myCpid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CPID);
                                String myChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_SUBCHANNEL);
                                if (myCpid <= 0 || TextUtils.isEmpty(myChannel)) {
                                    return;
                                }
                                if (typeId33Type104.getData().getStage() == 4) {
                                    AudioHelper.getInstance().muteSubAllRemoteAudioStreams(myChannel, false);
                                } else {
                                    if (typeId33Type104.getData().getGroup_list() == null) {
                                        return;
                                    }
                                    List<ChannelGroup> groupList = typeId33Type104.getData().getGroup_list();
                                    if (groupList.size() == 0) {
                                        return;
                                    }
                                    int sIndex = -1;
                                    for (int i = 0; i < groupList.size(); i++) {
                                        if (groupList.get(i).getSub_channel().equals(myChannel)) {
                                            sIndex = i;
                                            break;
                                        }
                                    }
                                    if (sIndex < 0) {
                                        return;
                                    }
                                    List<Integer> uid_list = groupList.get(sIndex).getUid_list();
                                    if (uid_list == null || uid_list.size() == 0) {
                                        return;
                                    }
                                    //同组内只听cp的声音
                                    for (int i = 0; i < uid_list.size(); i++) {
                                        // The uid_list entries are Integer objects compared with
                                        // != against int values, so each one is unboxed and the
                                        // comparison is by value, not by reference.
                                        if (uid_list.get(i) != myCpid && uid_list.get(i) != curentUid) {
                                            AudioHelper.getInstance().muteSubRemoteAudioStream(myChannel, uid_list.get(i), true);
                                        }
                                    }
                                    AudioHelper.getInstance().muteSubRemoteAudioStream(myChannel, myCpid, false);
                                }
                            }
                        } catch (Exception ignore) {
                        }
                    }
                    //房间人数
                    else if (type == 113) {
                        try {
                            TypeId33Type113 typeId33Type113 = GsonUtil.fromJson(object, TypeId33Type113.class);
                            // Stores the room head count in MMKV under the literal key
                            // Curent_Room_Number.
                            if (typeId33Type113 != null && typeId33Type113.data != null) {
                                MmkvDataUtils.getInstance().writeInt("Curent_Room_Number", typeId33Type113.data.getNumber());
                            }
                        } catch (Exception ignore) {
                        }
                    } else if (type == 115) {
                        // Go events are handled by executionGoEvent, which parses the raw string
                        // again itself.
                        executionGoEvent(object);
                    } else if (type == 120) {
                        // Sets complete_state to 1 in the cached room details while the float
                        // window shows. Errors, including missing data, are swallowed.
                        try {
                            if (FloatWindowUtils.getInstance().ifShowing()) {
                                String webRoomDetailStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                                if (TextUtils.isEmpty(webRoomDetailStr)) {
                                    return; //终止程序
                                }
                                WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(webRoomDetailStr, WebRoomDetailsBean.class);
                                webRoomDetailsBean.getData().setComplete_state(1);
                                MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean));
                            }
                        } catch (Exception ignore) {
                        }
                    } else if (type == 127) {//房间宠物更新通知
                        // Type 127 is parsed with the TypeId33Type121 class, and the pet it
                        // carries replaces the cached room pet. Unlike types 150, 154 and 170,
                        // there is no cid check here.
                        TypeId33Type121 typeId33Type121 = GsonUtil.fromJson(object, TypeId33Type121.class);
                        if (typeId33Type121 == null) {
                            return;
                        }
                        RoomPet pet = typeId33Type121.getData();
                        if (pet == null) {
                            return;
                        }
                        //房间信息
                        String mWebRoomDetailsBeanStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                        if (TextUtils.isEmpty(mWebRoomDetailsBeanStr)) {
                            return; //终止程序
                        }
                        WebRoomDetailsBean mWebRoomDetailsBean = GsonUtil.fromJson(mWebRoomDetailsBeanStr, WebRoomDetailsBean.class);
                        mWebRoomDetailsBean.getData().setPet(pet);
                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(mWebRoomDetailsBean));
                    } else if (type == 152) {
                        // Shows a risk warning dialog on the current activity, unless that
                        // activity is missing or finishing. Its action starts TaskVerifyHelper
                        // verification with argument 1 and ignores the result.
                        Activity curActivity = AppManager.getAppManager().getCurrentActivity();
                        if (curActivity == null || curActivity.isFinishing()) {
                            return;
                        }
                        TypeId33Type152 typeId33Type152 = GsonUtil.fromJson(object, TypeId33Type152.class);
                        String content = typeId33Type152.data.getContent();
                        BaseRiskWarningDialogFragment.getInstance(curActivity, typeId33Type152.data.getTitle(), content, false, 1,
                                () -> TaskVerifyHelper.initVerify(curActivity, 1, new TaskVerifyBack() {
                                    @Override
                                    public void onResponse(TaskVerifyBean taskVerifyBean) {

                                    }
                                })).showDialog("BaseRiskWarningDialogFragment");
                    } else if (type == 150) {//小游戏跳转链接 实时更新

                        // Copies the mini game URL and game id into the cached room details when
                        // the message is for the current cid and carries a non-empty URL. Type 154
                        // below clears the same two fields to "" and 0 under the same cid check.
                        if (cid <= 0 || cid != MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)) {
                            return;
                        }

                        TypeId33Type150 typeId33Type150 = GsonUtil.fromJson(object, TypeId33Type150.class);
                        if (typeId33Type150 == null || typeId33Type150.getData() == null || TextUtils.isEmpty(typeId33Type150.getData().getMiniGameWinUrl())) {
                            return;
                        }

                        //房间信息
                        String mWebRoomDetailsBeanStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                        if (TextUtils.isEmpty(mWebRoomDetailsBeanStr)) {
                            return; //终止程序
                        }
                        WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(mWebRoomDetailsBeanStr, WebRoomDetailsBean.class);
                        if (webRoomDetailsBean == null || webRoomDetailsBean.getData() == null) {
                            return;
                        }

                        webRoomDetailsBean.getData().setMiniGameWinUrl(typeId33Type150.getData().getMiniGameWinUrl());
                        webRoomDetailsBean.getData().setMiniGameId(typeId33Type150.getData().getGameId());
                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean));
                    } else if (type == 154) {
                        if (cid <= 0 || cid != MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)) {
                            return;
                        }
                        //房间信息
                        String mWebRoomDetailsBeanStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                        if (TextUtils.isEmpty(mWebRoomDetailsBeanStr)) {
                            return; //终止程序
                        }
                        WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(mWebRoomDetailsBeanStr, WebRoomDetailsBean.class);
                        if (webRoomDetailsBean == null || webRoomDetailsBean.getData() == null) {
                            return;
                        }
                        webRoomDetailsBean.getData().setMiniGameWinUrl("");
                        webRoomDetailsBean.getData().setMiniGameId(0);
                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean));
                    } else if (type == 170) {
                        try {
                            // Updates only gift_filter in the cached details for the current cid.
                            // Any failure while reading or writing the cached details is
                            // swallowed.
                            if (cid <= 0 || cid != MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)) {
                                return;
                            }
                            TypeId33Type170 typeId33Type170 = GsonUtil.fromJson(object, TypeId33Type170.class);
                            if (typeId33Type170 == null || typeId33Type170.getData() == null) {
                                return;
                            }
                            int mGift_filter = typeId33Type170.getData().getGift_filter();
                            WebRoomDetailsBean mWebRoomDetailsBean = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
                            mWebRoomDetailsBean.getData().setGift_filter(mGift_filter);
                            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(mWebRoomDetailsBean));
                        } catch (Exception ignore) {
                        }
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught at this level. Branches that wrap their work in
                    // their own try blocks swallow other exceptions themselves.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks the server whether the self-built table invite may show. The popup is built only when
     * state is 1 and the activity is still alive when the response arrives. Confirming joins the
     * game through the new or old entry flow, chosen by AppUtil.isNewJoinGame. Both buttons report
     * the choice, with 2 for accept and 1 for reject. The popup is stored in wolfTableInvitePop,
     * so further game id 1 invites wait until it closes.
     */
    private void handleWolfGameInvite(Activity curActivity, int cid, TypeId33Type92Data data) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getNoShowBuildInviteTips()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<StateBean>>() {
                    @Override
                    public void onNext(BaseResp<StateBean> response) {
                        super.onNext(response);
                        if (response != null && response.getData() != null
                                && response.getData().getState() == 1) {
                            if (curActivity == null || curActivity.isDestroyed()) {
                                return;
                            }
                            wolfTableInvitePop = new BaseSelfTabInviteSureTextPop(curActivity, data, new BaseSelfTabInviteSureTextPop.BaseSureBack() {
                                @Override
                                public void clickSure(int fromId, int gameId) {
                                    if (AppUtil.isNewJoinGame()) {
                                        JoinGameUtils.joinGame(curActivity, JoinGameBean.configGameEntryParams(fromId, cid, gameId));
                                    } else {
                                        JoinGameBean info = new JoinGameBean(fromId, cid, gameId);
                                        GameEnterUtils.onGameInfoCheck(curActivity, info, null, -1, true);
                                    }
                                    reportKillInvite(fromId, 2, gameId);
                                }

                                @Override
                                public void clickNo(int fromId, int gameId) {
                                    reportKillInvite(fromId, 1, gameId);
                                }
                            });
                            wolfTableInvitePop.showPopupWindow();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Shows a table invite for games other than game id 1. Accepting checks and joins through
     * canJoinGame with isFinishAgroa true, and both buttons report with the same 2 and 1 codes.
     * The popup is not stored, so several can be on screen at once.
     */
    private void showTabInvitePop(Activity curActivity, int cid, TypeId33Type92Data data) {
        if (curActivity == null || curActivity.isDestroyed()) {
            return;
        }
        new BaseSelfTabInviteSureTextPop(curActivity, data, new BaseSelfTabInviteSureTextPop.BaseSureBack() {
            @Override
            public void clickSure(int fromId, int gameId) {
                canJoinGame(fromId, cid, true);
                reportKillInvite(fromId, 2, gameId);
            }

            @Override
            public void clickNo(int fromId, int gameId) {
                reportKillInvite(fromId, 1, gameId);
            }
        }).showPopupWindow();
    }

    /**
     * Stored the same way as type5Message, under MAP_TYPE34_MESSAGE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type34Message(Type34Message type34Message) {

        if (type34Message != null && type34Message.obj3 != null) {
            putRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE34_MESSAGE, type34Message);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type35Message(Type35Message type35Message) {

        // Only a failed result (error other than 0) produces a toast with the server message;
        // successes stay silent.
        if (type35Message != null && type35Message.obj3 != null) {
            AppTypeid35Bean appTypeid35Bean = GsonUtil.fromJson((String) type35Message.obj3, AppTypeid35Bean.class);
            if (appTypeid35Bean != null && appTypeid35Bean.getData() != null && appTypeid35Bean.getData().getError() != 0) {//失败弹吐司
                BaseToastUtils.getInstance().showToast(appTypeid35Bean.getData().getMessage());
            }
        }
    }

    /**
     * Room control messages chosen by data.type: 4 sets speaking to 0 in the cached details while
     * the float window shows, 5 leaves the room, and 14 moves the user to another room according
     * to gotypeid. Every exception, including a failed parseInt, is printed and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type37Message(Type37Message type37Message) {
        if (type37Message != null && type37Message.obj3 != null) {
            String jsonStr = (String) type37Message.obj3;
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                JSONObject data = jsonObject.getJSONObject("data");
                int type = data.getInt("type");
                if (type == 4) {
                    if (FloatWindowUtils.getInstance().ifShowing()) {
                        String mWebRoomDetailsBeanStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                        WebRoomDetailsBean mWebRoomDetailsBean = GsonUtil.fromJson(mWebRoomDetailsBeanStr, WebRoomDetailsBean.class);
                        mWebRoomDetailsBean.getData().setSpeaking(0);//全员禁麦
                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(mWebRoomDetailsBean));
                    }
                } else if (type == 5) {//踢出房间
                    loginOutRoom("您已被踢出房间");
                } else if (type == 14) {
                    // Gotypeid 5: fleet_type is cleared when the cached room is a typeid 5 room
                    // with fleet_type 1. Then all buffered voice data is uploaded and the user
                    // rejoins typeid 5 on the new channel.
                    if (FloatWindowUtils.getInstance().ifShowing()) {
                        AppTypeid36Type14Bean appTypeid36Type14Bean = GsonUtil.fromJson(jsonStr, AppTypeid36Type14Bean.class);
                        if (appTypeid36Type14Bean != null && appTypeid36Type14Bean.getData() != null) {
                            AgoraToOrderRoomBean agoraToOrderRoomBean = appTypeid36Type14Bean.getData();
                            if (agoraToOrderRoomBean != null && !TextUtils.isEmpty(agoraToOrderRoomBean.getGotypeid())) {
                                if (agoraToOrderRoomBean.getGotypeid().equals("5")) {
                                    String mWebRoomDetailsBeanStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                                    WebRoomDetailsBean mWebRoomDetailsBean = GsonUtil.fromJson(mWebRoomDetailsBeanStr, WebRoomDetailsBean.class);
                                    if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().getTypeid() == 5 && mWebRoomDetailsBean.getData().getFleet_type() == 1) {
                                        mWebRoomDetailsBean.getData().setFleet_type(0);
                                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(mWebRoomDetailsBean));
                                    }
                                    NetUtils.reportAllVoice();
                                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, agoraToOrderRoomBean.getChannel(), 0, true);
                                    JoinInRoomUtils.clickJoinRoom(mActivity, null, joinInRoomBean);
                                } else if (agoraToOrderRoomBean.getGotypeid().equals("27")) {
                                    String mWebRoomDetailsBeanStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                                    WebRoomDetailsBean mWebRoomDetailsBean = GsonUtil.fromJson(mWebRoomDetailsBeanStr, WebRoomDetailsBean.class);
                                    TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID), 0, mWebRoomDetailsBean.getData().getCid(), -1);
                                    int live = mWebRoomDetailsBean.getData().getLive();
                                    if ((mWebRoomDetailsBean.getData().getTypeid() == 5 && (live == 4 || live == 5))
                                            || mWebRoomDetailsBean.getData().getTypeid() == 35) {
                                        teacherUpMikeBean.setSubType(1);
                                    }
                                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));

                                    int gotype = !TextUtils.isEmpty(agoraToOrderRoomBean.getGotypeid()) ? Integer.parseInt(agoraToOrderRoomBean.getGotypeid()) : -1;
                                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(gotype, agoraToOrderRoomBean.getChannel(), 0, true);
                                    JoinInRoomUtils.clickJoinRoom(mActivity, joinInRoomBean);
                                } else {
                                    String mWebRoomDetailsBeanStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                                    WebRoomDetailsBean mWebRoomDetailsBean = GsonUtil.fromJson(mWebRoomDetailsBeanStr, WebRoomDetailsBean.class);
                                    FloatWindowUtils.getInstance().destroyFlowWindow();
                                    FloatWindowUtils.getInstance().loginOutAgora();
                                    FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
                                    AudioHelper.getInstance().leaveRoomFromRoom(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL));
                                    NetUtils.reportAllVoice();
                                    RoomSocketUtils.getInstance().removeLastSocketEven();
                                    RoomSocketUtils.getInstance().removeLastSocketEvenV2();
                                    JoinInRoomUtils.clickJoinRoom(mActivity, null, new JoinInRoomBean(!TextUtils.isEmpty(agoraToOrderRoomBean.getGotypeid()) ? Integer.parseInt(agoraToOrderRoomBean.getGotypeid()) : -1, agoraToOrderRoomBean.getChannel(), (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().getRoomType() == 1) ? 2 : 1, true));
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Account signed in elsewhere. For a typeid 5 room with live 6, and a valid stored uid and
     * cid, a setwheat request with -1 and typeid 5 is posted before leaving, as the comment
     * describes. Every other case leaves the room straight away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type38Message(Type38Message type38Message) {
        if (type38Message != null && type38Message.obj3 != null) {

            //账号在其他设备登录: 先下麦再退出房间
            WebRoomDetailsBean mWebRoomDetailsBean = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
            int mUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
            if (mWebRoomDetailsBean != null && mUid > 0 && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().getCid() > 0) {
                if (mWebRoomDetailsBean.getData().getTypeid() == 5 && mWebRoomDetailsBean.getData().getLive() == 6) {
                    TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mUid, 0, mWebRoomDetailsBean.getData().getCid(), -1);
                    teacherUpMikeBean.setTypeid(5);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
                }
            }

            loginOutRoom("你的帐号正在其他设备登陆，当前帐号已退出聊天室");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type54Message(Type54Message type54Message) {
        // On a successful result while the float window shows, rereads the channel from MMKV,
        // calls colseVoiceInBlindDateRoomLightsOff on it, and records the mic as closed in
        // MMKV_ROOM_IF_OPEN_VOICE.
        if (type54Message != null && type54Message.obj3 != null) {
            if (type54Message != null && type54Message.obj3 != null && FloatWindowUtils.getInstance().ifShowing()) {
                AppTypeid54Bean appTypeid54Bean = GsonUtil.fromJson((String) type54Message.obj3, AppTypeid54Bean.class);
                if (appTypeid54Bean != null && appTypeid54Bean.getData() != null) {
                    if (appTypeid54Bean.getData().getError() == 0) {
                        this.curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
                        AudioHelper.getInstance().colseVoiceInBlindDateRoomLightsOff(this.curentRoomChannel);
                        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_OPEN_VOICE, false);
                    }
                }

            }
        }
    }


    /**
     * The seat invitation popup from type 96, kept so that only one is showing at a time.
     */
    private RoomBaseSureTextPop roomInvitedUpWheatPop;

    //房间type115的go事件
    private void executionGoEvent(String object) {
        // Applies a type 115 go event. type_id 1 carries the game team in subscribe_list: old
        // members who are neither in the new team nor seated are muted, the new team is unmuted,
        // and the user's own audio role is updated. type_id 2 carries an error message, which is
        // forwarded as EvenTagBean 6601. Any parse error is swallowed.
        if (!TextUtils.isEmpty(object)) {
            //成员变量丢失了
            if (curentUid <= 0) {
                curentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
            }
            try {
                JSONObject data = new JSONObject(object).getJSONObject("data");
                String goStr = data.toString();
                int gotypeid = data.getInt("type_id");
                if (gotypeid == 1) {
                    TypeId33Type115GoType1 typeId33Type115GoType = GsonUtil.fromJson(goStr, TypeId33Type115GoType1.class);
                    if (typeId33Type115GoType == null) {
                        return;
                    }
                    // 非单队且自己已在游戏队伍中则不处理
                    if (!typeId33Type115GoType.is_single() && ifInGameTeamInTypeId51(curentUid)) {
                        return;
                    }
                    if (WebViewManager.Companion.getInstance().isJoinGameAndStart(curentUid)) {
                        return;
                    }

                    //游戏队伍uids
                    Set<Integer> gotypeidTempSet = ChatUtil.listToSet(typeId33Type115GoType.getSubscribe_list());
                    // The channel and uid are reread from MMKV here, so muting and role changes
                    // target the room currently stored rather than the values loaded at
                    // registration.
                    curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
                    // Example: old team {1, 2, 3}, new team {2, 4}, seat map {3}. Uid 1 is muted,
                    // uid 3 is left alone because it is seated, uids 2 and 4 are unmuted, and
                    // goUidsSet becomes {2, 4}.
                    int nowUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
                    //既不在新队伍也不在麦上的旧队员静音
                    for (Integer go_uid : goUidsSet) {
                        boolean listContainsGo_uid = gotypeidTempSet.contains(go_uid);
                        boolean mVolumeMapContains_GO_uid = mVolumeMap.containsKey(go_uid);
                        if (!listContainsGo_uid && !mVolumeMapContains_GO_uid) {
                            AudioHelper.getInstance().muteAudioFromRoom(curentRoomChannel, nowUid, go_uid, true);
                        }
                    }
                    goUidsSet.clear();
                    goUidsSet.addAll(gotypeidTempSet);
                    for (Integer go_uid : goUidsSet) {
                        AudioHelper.getInstance().muteAudioFromRoom(curentRoomChannel, nowUid, go_uid, false);
                    }

                    //如果自己是游戏参与成员者
                    if (goUidsSet.contains(nowUid) && !mVolumeMap.containsKey(nowUid)) {
                        // A team member not on the seat map gets the role set by
                        // setSelfRoleAfterTypeMessage. A non-member not on the seat map is muted,
                        // set with setSelfRole(false) and recorded as mic closed. Seated users
                        // keep their current role. EvenTagBean 6600 is posted in every case.
                        AudioHelper.getInstance().setSelfRoleAfterTypeMessage(curentRoomChannel);
                    } else if (!mVolumeMap.containsKey(nowUid)) {
                        // 改为静音，强制下麦
                        AudioHelper.getInstance().muteSelf(curentRoomChannel, true);
                        AudioHelper.getInstance().setSelfRole(curentRoomChannel, false);
                        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_OPEN_VOICE, false);
                    }
                    EventBus.getDefault().post(new EvenTagBean(6600));

                } else if (gotypeid == 2) {

                    //错误弹窗
                    TypeId33Type115GoType2 typeId33Type115GoType2 = GsonUtil.fromJson(goStr, TypeId33Type115GoType2.class);
                    if (typeId33Type115GoType2 != null && !TextUtils.isEmpty(typeId33Type115GoType2.getMessage())) {
                        EvenTagBean even = new EvenTagBean(6601);
                        even.setMessageStr(typeId33Type115GoType2.getMessage());
                        EventBus.getDefault().post(even);
                    }

                }

            } catch (Exception ignore) {
            }
        }
    }


    //移除全部的弹窗
    private void removeAllGameInvitePop() {
        // Dismisses each popup that is showing and removes every entry through the iterator, which
        // empties the list during the loop without a ConcurrentModificationException.
        if (gameInvitePops != null && gameInvitePops.size() > 0) {
            ListIterator<BaseGameInvitePop> popListIterator = gameInvitePops.listIterator();
            while (popListIterator.hasNext()) {
                BaseGameInvitePop pop = popListIterator.next();
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                }
                popListIterator.remove();
            }
        }
    }

    //移除指定的弹窗
    private BaseGameInvitePop removeGameInvitePop(boolean needRemove, String inviteUid) {
        // Finds the inviter's popup, searching from the end so the latest match wins, with tags
        // compared ignoring case. With needRemove false and the match being the last entry, that
        // popup is returned for reuse. In every other match case it is dismissed if showing,
        // removed, and null is returned. No match also returns null.
        int index = -1;
        for (int i = gameInvitePops.size() - 1; i >= 0; i--) {
            BaseGameInvitePop pop = gameInvitePops.get(i);
            if (pop != null && pop.getTag() != null && pop.getTag().equalsIgnoreCase(inviteUid)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            if (!needRemove) {
                if (gameInvitePops.size() == index + 1) {
                    return gameInvitePops.get(index);
                }
            }
            if (gameInvitePops.get(index) != null && gameInvitePops.get(index).isShowing()) {
                gameInvitePops.get(index).dismiss();
            }
            gameInvitePops.remove(index);
        }
        return null;
    }

    //房间内游戏邀请操作
    private void groupInviteOperating(String inviteUid, int cid, int type) {
        // Sends accept (type 1) or reject (type 2) for an invite. On error 0, accepting closes
        // every invite popup, while rejecting closes only that inviter's popup. A non-zero error
        // shows the server message and leaves the popups open. A network error shows a retry
        // toast.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .groupInviteOperating(inviteUid, cid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean response) {
                        if (response != null) {
                            if (response.getError() == 0) {
                                if (type == 1) {//同意移除所有的弹窗
                                    removeAllGameInvitePop();
                                } else if (type == 2) {//如果是不同意就只处理自己的弹窗
                                    removeGameInvitePop(true, inviteUid);
                                }
                            } else {
                                if (!TextUtils.isEmpty(response.getError_msg())) {
                                    BaseToastUtils.getInstance().showToast(response.getError_msg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("邀请操作失败,请稍后重试");
                    }
                });
    }


    /**
     * Table check used by popups. It runs against the activity from registration, with no room
     * data and no IM fallback, so any failure ends in a toast.
     */
    public void canJoinGame(int fid, int cid, boolean isFinishAgroa) {
        netJoinGame(fid, cid, mActivity, null, -1, isFinishAgroa);
    }


    /**
     * Asks the server whether table fid in room cid can be joined, and acts on canJoin. It returns
     * at once if the activity is gone, and shows the loading dialog only if none is showing.
     * canJoin 1 joins the first table, 2 offers unfinished games one by one, 3 opens the question
     * popup, 4 shows a confirm popup, and 5 opens an H5 popup. Any other answer, a null body or a
     * network error falls back to checkRoomInfo.
     */
    public void netJoinGame(int fid, int cid, Activity activity, Type20Bean.DataBean dataBean, int toImUid, boolean isFinishAgroa) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (!CommonDialog.isOnShowing()) {
            CommonDialog.show(activity, "", false, null);
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).canJoinGame(fid, cid, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<QuickJoinTableBean>() {
                    @Override
                    public void onNext(QuickJoinTableBean canJoinGameRoomBean) {
                        super.onNext(canJoinGameRoomBean);
                        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                            return;
                        }
                        if (canJoinGameRoomBean != null) {
                            // The first returned table is used, tagged with entrance type 47.
                            // joinRandomTable cancels the loading dialog once it has routed into
                            // the game.
                            if (canJoinGameRoomBean.getError() == 0 && canJoinGameRoomBean.getCanJoin() == 1) {//能直接加入
                                if (canJoinGameRoomBean.getData() != null && !canJoinGameRoomBean.getData().isEmpty()) {
                                    GameRoomBean gameRoomBean = canJoinGameRoomBean.getData().get(0);
                                    JoinRandomEvenBusBean joinRandomEvenBusBean = new JoinRandomEvenBusBean(gameRoomBean.getFid(), cid, gameRoomBean.getGameid(), gameRoomBean.getType_icon(), isFinishAgroa,
                                            gameRoomBean.getGameVersion(), gameRoomBean.getTransPara(), gameRoomBean.getIs_u3d());
                                    joinRandomEvenBusBean.setEntrance_type(47);
                                    joinRandomTable(joinRandomEvenBusBean);
                                }
                            } else if (canJoinGameRoomBean.getError() == 0 && canJoinGameRoomBean.getCanJoin() == 2) { //选择回到未结束的赛局
                                CommonDialog.cancelDialog();
                                dealGameRoomBeans(activity, canJoinGameRoomBean.getData(), cid, null);
                            } else if (canJoinGameRoomBean.getError() == 0 && canJoinGameRoomBean.getCanJoin() == 3) { //需要答题
                                CommonDialog.cancelDialog();
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    WolfAnswerQuestionsParmBean wolfAnswerQuestionsParmBean = new WolfAnswerQuestionsParmBean(activity, canJoinGameRoomBean.getError_msg(), -1, fid);
                                    wolfAnswerQuestionsParmBean.setIs_u3d(canJoinGameRoomBean.getIs_u3d());
                                    ARouterUtil.navigationChatRoomService().showWolfAnswerQuestionsPopRebuild(wolfAnswerQuestionsParmBean);
                                }
                            } else if (canJoinGameRoomBean.getError() == 0 && canJoinGameRoomBean.getCanJoin() == 4) {
                                CommonDialog.cancelDialog();
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    // For canJoin 4, title starts empty and content starts as
                                    // error_msg; each is replaced by the first data item's value
                                    // when that value is non-empty. That item's button list goes
                                    // to the popup.
                                    String title = "";
                                    String content = canJoinGameRoomBean.getError_msg();
                                    if (canJoinGameRoomBean.getData() != null && !canJoinGameRoomBean.getData().isEmpty()) {
                                        if (!TextUtils.isEmpty(canJoinGameRoomBean.getData().get(0).getTitle())) {
                                            title = canJoinGameRoomBean.getData().get(0).getTitle();
                                        }

                                        if (!TextUtils.isEmpty(canJoinGameRoomBean.getData().get(0).getContent())) {
                                            content = canJoinGameRoomBean.getData().get(0).getContent();
                                        }
                                    }
                                    showGameCommonConfirmPop(activity, title, content, (canJoinGameRoomBean.getData() != null && !canJoinGameRoomBean.getData().isEmpty()) ? canJoinGameRoomBean.getData().get(0).getButton() : null);
                                }
                            } else if (canJoinGameRoomBean.getError() == 0 && canJoinGameRoomBean.getCanJoin() == 5) {

                                CommonDialog.cancelDialog();

                                if (canJoinGameRoomBean.getData() != null && !canJoinGameRoomBean.getData().isEmpty()) {
                                    // For canJoin 5, the first data item must have a non-empty
                                    // h5_url; otherwise the load-failure toast shows.
                                    String h5Url = canJoinGameRoomBean.getData().get(0).getH5_url();
                                    if (TextUtils.isEmpty(h5Url)) {
                                        BaseToastUtils.show("游戏桌信息加载失败");
                                        return;
                                    }
                                    H5OtherOperateBean h5OtherOperateBean = new H5OtherOperateBean();
                                    new BaseCommonH5Pop(activity, h5Url, h5OtherOperateBean).showPopupWindow();
                                } else {
                                    BaseToastUtils.show("游戏桌信息加载失败");
                                }
                            } else {
                                // checkRoomInfo chooses the fallback from dataBean and toImUid.
                                // With neither, as when called through canJoinGame, it cancels the
                                // dialog and shows the server message, or a default text when that
                                // message is empty.
                                checkRoomInfo(activity, dataBean, toImUid, TextUtils.isEmpty(canJoinGameRoomBean.getError_msg()) ? "该游戏桌暂无法加入" : canJoinGameRoomBean.getError_msg());
                            }
                        } else {
                            checkRoomInfo(activity, dataBean, toImUid, "游戏桌信息加载失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        checkRoomInfo(activity, dataBean, toImUid, "游戏桌信息加载失败");
                    }
                });


    }

    /**
     * Offers unfinished games one at a time. It removes the head of the list, which changes the
     * caller's list, skips null entries, and shows a yes/no popup. Yes with game_position 1 joins
     * the table, using the item's own cid when cid is -1. Yes with game_position 2 rejoins the
     * item's room. No recurses on the rest of the list with cid -1, so only the first offer uses
     * the caller's cid. The chain ends when the list is empty.
     */
    private void dealGameRoomBeans(Activity activity, List<GameRoomBean> data, int cid, GameBannerBean gameBannerBean) {
        if (data != null && !data.isEmpty()) {
            GameRoomBean dataBean = data.remove(0);
            if (dataBean == null) {
                dealGameRoomBeans(activity, data, -1, gameBannerBean);
                return;
            }
            BaseGameSureTextPop baseGameSureTextPop = new BaseGameSureTextPop(activity, true, new BaseGameSureTextPop.BaseSureBack() {
                @Override
                public void clickSure() {
                    if (dataBean.getGame_position() == 1) {
                        CommonDialog.show(activity, "", false, null);
                        JoinRandomEvenBusBean joinRandomEvenBusBean = new JoinRandomEvenBusBean(dataBean.getFid(), (cid == -1 ? dataBean.getCid() : cid), dataBean.getType(), dataBean.getType_icon(), false,
                                dataBean.getGameVersion(), dataBean.getTransPara(), dataBean.getIs_u3d());
                        joinRandomTable(joinRandomEvenBusBean);
                    } else if (dataBean.getGame_position() == 2) {
                        JoinInRoomUtils.clickJoinRoom(activity, null, new JoinInRoomBean(dataBean.getTypeid(), dataBean.getChannel_name(), 0, true));
                    }
                }

                @Override
                public void clickNo() {
                    dealGameRoomBeans(activity, data, -1, gameBannerBean);
                }
            });
            baseGameSureTextPop.updataUi(TextUtils.isEmpty(dataBean.getTitle()) ? "是否回到未结束战局" : dataBean.getTitle(), "否", "是");
            baseGameSureTextPop.showPopupWindow();
        }
    }

    /**
     * Leaves the current room if the float window shows, then routes into the game. Rooms with
     * typeid 0, 7, 10, 11, 12, 16 to 19 or 21 to 25 leave through leaveRoomDownWeat for the stored
     * cid, and all others call closeSeat. Users, float window, audio and the room activity are
     * then torn down. Without a float window, isFinishAudio true still tears down the float window
     * and audio.
     */
    public void joinRandomTable(JoinRandomEvenBusBean joinRandomEvenBusBean) {

        int fid = joinRandomEvenBusBean.getFid();
        int cid = joinRandomEvenBusBean.getCid();
        int gameid = joinRandomEvenBusBean.getGameId();
        String icon = joinRandomEvenBusBean.getGameIcon();
        boolean isFinishAgora = joinRandomEvenBusBean.isFinishAudio();
        String gameVersion = joinRandomEvenBusBean.getGameVersion();
        JoinGameBean.TransPara transPara = joinRandomEvenBusBean.getTransPara();
        int is_u3d = joinRandomEvenBusBean.getIs_u3d();

        if (FloatWindowUtils.getInstance().ifShowing()) {

            int typeIdOldRoom = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID);
            if (typeIdOldRoom == 0 ||
                    typeIdOldRoom == 7 ||
                    typeIdOldRoom == 10 ||
                    typeIdOldRoom == 11 ||
                    typeIdOldRoom == 12 ||
                    typeIdOldRoom == 16 ||
                    typeIdOldRoom == 17 ||
                    typeIdOldRoom == 18 ||
                    typeIdOldRoom == 19 ||
                    typeIdOldRoom == 21 ||
                    typeIdOldRoom == 22 ||
                    typeIdOldRoom == 23 ||
                    typeIdOldRoom == 24 ||
                    typeIdOldRoom == 25
            ) {
                //离开房间下麦
                LeaveRoomUtils.leaveRoomDownWeat(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID), typeIdOldRoom);
            } else {
                ChatRoomUtils.closeSeat();
            }

            //清除所有的用户,保证下次进入房间 不处于脏数据中去
            RoomUsersHelp.getInstance().removeAllUsers();
            FloatWindowUtils.getInstance().destroyFlowWindow();
            FloatWindowUtils.getInstance().loginOutAgora();
            FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
            AppManager.getAppManager().killActivity(CommonChatRoomActivity.class);
        } else if (isFinishAgora) {
            // 全局退出
            FloatWindowUtils.getInstance().destroyFlowWindow();
            FloatWindowUtils.getInstance().loginOutAgora();
            FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
        }

        // Routing into the game and cancelling the loading dialog both happen only when the chat
        // room service resolves. The entry path then depends on AppUtil.isNewJoinGame.
        if (ARouterUtil.navigationChatRoomService() != null) {
            if (AppUtil.isNewJoinGame()) {
                JoinGameUtils.joinGame(null, JoinGameBean.configGameEntryParams(fid, cid, gameid)
                        .gameVersion(gameVersion)
                        .transPara(transPara)
                        .isU3d(is_u3d)
                        .isCheckRunGame(false)
                        .entranceType(joinRandomEvenBusBean.getEntrance_type()));
            } else {
                JoinGameBean joinGameBean = new JoinGameBean(fid, cid, gameid, icon);
                joinGameBean.setGameVersion(gameVersion);
                joinGameBean.setTransPara(transPara);
                joinGameBean.setIs_u3d(is_u3d);
                joinGameBean.setEntrance_type(joinRandomEvenBusBean.getEntrance_type());
                ChatRoomRouter.routerToCocosAppActivityFromRoom(joinGameBean);
            }
            CommonDialog.cancelDialog();
        }
    }


    /**
     * Fallback after a failed table check. With room data, a positive fid first asks to join the
     * team fleet, and any other fid joins the room directly. Without room data, a positive toImUid
     * opens a private chat, and otherwise the error toast is shown.
     */
    private void checkRoomInfo(Context context, Type20Bean.DataBean dataBean, int toImUid, String eroorMsg) {
        if (dataBean != null) {
            //判断是否是团队
            if (dataBean.getFid() > 0) {
                //请求加入团队
                joinTeamFleet(context, dataBean);
            } else {
                //请求加入房间
                CommonDialog.cancelDialog();
                goChatRoom(context, dataBean);
            }
        } else {
            if (toImUid > 0) {
                startP2PMessageActivity(toImUid);
            } else {
                CommonDialog.cancelDialog();
                BaseToastUtils.getInstance().showToast(eroorMsg);
            }
        }
    }

    /**
     * Asks to join the team and, as the comment says, enters the room whatever the outcome: both
     * success and failure cancel the dialog and call goChatRoom.
     */
    private void joinTeamFleet(Context context, Type20Bean.DataBean data_json) {

        //请求加入团队
        CommonServiceFactory.getInstance().createService(ChatRoomService.class)
                .addTeamInPop("json", data_json.getId(), data_json.getFid(), data_json.getFleet_num(), data_json.getToken(), 0)
                //不管团队加入状态怎样,都会进入聊天室
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean response) {
                        super.onNext(response);
                        CommonDialog.cancelDialog();
                        goChatRoom(context, data_json);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        goChatRoom(context, data_json);
                    }
                });
    }

    /**
     * Joins the room given by typeid and channel_name through the two-argument clickJoinRoom.
     */
    private void goChatRoom(Context context, Type20Bean.DataBean data_json) {
        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(data_json.getTypeid(), data_json.getChannel_name(), 0, true);
        JoinInRoomUtils.clickJoinRoom(context, joinInRoomBean);

    }

    //房间跳转到IM
    private void startP2PMessageActivity(int touid) {
        // Opens a private chat with the uid passed as a string when the IM service resolves;
        // otherwise nothing happens.
        IMService immService = ARouterUtil.navigationImService();
        if (immService != null) {
            immService.startP2PMessageActivity(false, touid + "");
        }
    }


    //原生弹窗
    public void showGameCommonConfirmPop(Activity activity, String title, String content, List<GameRoomBean.Button> button) {
        // The two-button layout is used only when exactly two buttons are given. Confirming passes
        // the button's type and navId as strings to getGameEnterInfo. The single-button action
        // does nothing.
        BaseComGameSingleTextPop baseComGameSingleTextPop = new BaseComGameSingleTextPop(activity, (button != null && button.size() == 2), true, new BaseComGameSingleTextPop.BaseSureBack() {
            @Override
            public void clickSingleSure() {

            }


            @Override
            public void clickConfirm(int type, int navId) {
                getGameEnterInfo(activity, type + "", navId + "");
            }
        });
        baseComGameSingleTextPop.updataUi(title, content, 0, button);
        baseComGameSingleTextPop.showPopupWindow();
    }

    private void getGameEnterInfo(Activity activity, String typeId, String navid) {
        // Shows a loading dialog and fetches the game entry for the type and nav id. On code 0
        // with data, it joins through joinRandomTable with no icon, version or transPara and with
        // isFinishAudio false. Any other response shows the message as a toast and cancels the
        // dialog.
        CommonDialog.show(activity, "", false);
        CommonServiceFactory.getInstance().createService(ChatRoomService.class).getGameEnterInfo(typeId, navid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<EnterGameInfo>>() {
                    @Override
                    public void onNext(BaseResp<EnterGameInfo> response) {
                        super.onNext(response);
                        if (response != null && response.getCode() == 0 && response.getData() != null) {
                            EnterGameInfo enterGameInfo = response.getData();
                            JoinRandomEvenBusBean joinRandomEvenBusBean = new JoinRandomEvenBusBean(enterGameInfo.getRoomId(), enterGameInfo.getCid(),
                                    enterGameInfo.getGameType(),
                                    "",
                                    false, "", null, enterGameInfo.is_u3d());
                            joinRandomTable(joinRandomEvenBusBean);
                        } else {
                            BaseToastUtils.getInstance().showToast(response.getMessage());
                            CommonDialog.cancelDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });
    }


    //退出房间提示
    private BaseTextSinglePop baseTextSinglePop;

    /**
     * Dismisses the previous notice popup before building a new one, so only one of these notices
     * is tracked and showing at a time.
     */
    private void showTextSinglePop(Activity activity, String toastMsg) {
        if (activity != null) {
            if (baseTextSinglePop != null && baseTextSinglePop.isShowing()) {
                baseTextSinglePop.dismiss();
            }
            baseTextSinglePop = new BaseTextSinglePop(activity, null);
            baseTextSinglePop.updataUi(toastMsg, "确定");
            baseTextSinglePop.showPopupWindow();
        }
    }

    /**
     * Leaves the room: audio is logged out, the float window is hidden and closed, and every
     * BaseActivity subclass is finished. The notice is a toast when no activity is tracked before
     * or after that step, and a popup on the top remaining activity otherwise.
     */
    public void loginOutRoom(String toastMsg) {
        FloatWindowUtils.getInstance().loginOutAgora();
        FloatWindowUtils.getInstance().hideFloatWindow(true);
        FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
        if (AppManager.getAppManager().getActivityList().isEmpty()) {
            BaseToastUtils.getInstance().showToast(toastMsg);
            return;
        }
        AppManager.getAppManager().killSubClassActivity(BaseActivity.class);
        if (!AppManager.getAppManager().getActivityList().isEmpty()) {
            showTextSinglePop(AppManager.getAppManager().getTopActivity(), toastMsg);
            return;
        }
        BaseToastUtils.getInstance().showToast(toastMsg);
    }


    //心跳接口获取心跳数据信息
    public void setCurentRoomVolume(int data, int reportTime) {
        // Heartbeat settings. data becomes volume_log: -1 stops all volume work, 0 stops local
        // uploads, and 1 also enables seat map updates. reportTime becomes the upload interval.
        // The cid is read from MMKV at the same time.
        this.volume_log = data;
        this.voiceCheckTimeSeconds = reportTime;
        this.voice_cid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID);
    }

    //嘉宾位主持位上报语音数据 (是主持人或嘉宾位才上报)
    private void reportCurentVoice(List<AudioVolumeBean> audioList) {
        // Samples arrive in pairs. A callback whose first entry has uid 0 only stores the local
        // volume and vad, then returns. The next callback with an empty list or a non-local head
        // appends the stored pair and resets it. When the buffer reaches twice
        // voiceCheckTimeSeconds entries, for example 120 with the default of 60, it is uploaded as
        // JSON with voice_cid and curentUid and then cleared. Below that size, the view is told
        // how many samples have been collected.
        try {
            //本地音频(uid为0)只记录音量和vad,远端回调时存入列表
            if (audioList == null || audioList.size() <= 0 || audioList.get(0).uid != 0) {
                locationVoiceBeanList.add(new LocationVoiceBean(localvolume, localVad));
                localvolume = 0;
                localVad = 0;
            } else {
                AudioVolumeBean audioVolume = audioList.get(0);
                localvolume = audioVolume.volume;//自身音量
                localVad = audioVolume.vad;
                return;
            }
            if (locationVoiceBeanList.size() >= voiceCheckTimeSeconds * 2) {
                if (voiceCheckInter != null) {
                    voiceCheckInter.changeVoiceCheck(new VoiceCheckBean(locationVoiceBeanList.size(), "上报用户的活跃"));
                }
                String jsonString = GsonUtil.toJson(locationVoiceBeanList);
                NetUtils.reportVoice(voice_cid, curentUid, jsonString);
                locationVoiceBeanList.clear();
            } else {
                if (voiceCheckInter != null) {
                    voiceCheckInter.changeVoiceCheck(new VoiceCheckBean(locationVoiceBeanList.size(), "正在收集中..."));
                }
            }
        } catch (Exception ignore) {
        }
    }

    //主持人音量数据
    protected volatile List<HostVoiceBean> hostVoiceBeanList = new ArrayList<>();

    //上报主持人音量数据
    private void reportRemoteVolume() {
        // Serialises the host samples before clearing the list, so the upload receives the whole
        // batch. The list is cleared right after the upload call, whatever that call's result.
        String jsonString = GsonUtil.toJson(hostVoiceBeanList);
        NetUtils.reportRemoteVolume(voice_cid, curentUid, jsonString);
        hostVoiceBeanList.clear();
    }

    //房间内游戏拒绝/同意
    public void reportKillInvite(int uid, int operate, int gameId) {
        // Reports a table invite choice, with 2 for accept and 1 for reject as the invite popups
        // use them. The response is not used.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).reportKillInvite(uid, operate, gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean response) {
                        super.onNext(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Ignores empty keys and null values, so an entry can only be replaced by another non-null
     * message, never set to null.
     */
    public void putRoomSocketInfoByMapKey(String key, Object value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            mapRoomSocketInfo.put(key, value);
        }
    }

    /**
     * Returns the stored message or null. Because null is never stored, a null result always means
     * there is no entry for the key.
     */
    public Object getRoomSocketInfoByMapKey(String key) {
        if (mapRoomSocketInfo.containsKey(key)) {
            return mapRoomSocketInfo.get(key);
        }
        return null;
    }

    /**
     * Empty keys are ignored, matching the rule in putRoomSocketInfoByMapKey.
     */
    public void removeRoomSocketInfoByMapKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mapRoomSocketInfo.remove(key);
    }

    //界面退出房间的清除
    public void clearRoomSocketInfo() {
        // Empties the cache when the room screen exits, so later reads return null until new
        // messages arrive.
        mapRoomSocketInfo.clear();
    }


    /**
     * True when the uid is in the team from the latest type_id 1 go event.
     */
    public boolean ifInGameTeamInTypeId51(int currentUid) {
        return goUidsSet.contains(currentUid);
    }

    /**
     * Returns the live set, not a copy, so callers see later updates, and any change they make
     * alters the team state used for muting here.
     */
    public Set<Integer> getInGameTeamListTypeId51() {
        return goUidsSet;
    }

    /**
     * Joins the team uids with commas in HashSet iteration order; for example, {3, 8} can give
     * "3,8". An empty team gives "".
     */
    public String getGameTableUids() {
        String res = "";
        for (Integer uid : goUidsSet) {
            if (TextUtils.isEmpty(res)) {
                res = uid + "";
            } else {
                res += ("," + uid);
            }
        }
        return res;
    }


    //关闭浮窗事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishRoom(BaseEvenTagBean baseEvenTagBean) {
        // Tag 6555 hides and closes the float window and logs out of audio. Tag 5060 clears host
        // status and sends any buffered host samples at once, instead of waiting for the next
        // volume callback.
        if (baseEvenTagBean != null) {
            if (baseEvenTagBean.getTag() == 6555) {
                FloatWindowUtils.getInstance().hideFloatWindow(true);
                FloatWindowUtils.getInstance().loginOutAgora();
                FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
            } else if (baseEvenTagBean.getTag() == 5060) {//取消主持人
                mIsRoomHost = false;
                if (!hostVoiceBeanList.isEmpty()) {
                    reportRemoteVolume();
                }
            }
        }
    }

    /**
     * Sends a report with the cached room's channel, id, title and typeid, plus the action when it
     * is non-empty, and the parent channel for typeid 5 rooms. Nothing is sent when ReportUtils
     * says reporting is off or when the details cannot be read, and errors are printed, not
     * thrown.
     */
    public void addReport(String action) {
        if (ReportUtils.isAppCanReport()) {
            try {
                WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
                if (webRoomDetailsBean != null && webRoomDetailsBean.getData() != null) {
                    HashMap params = new HashMap<>();
                    params.put("channel_name", webRoomDetailsBean.getData().getChannel());
                    params.put("room_id", webRoomDetailsBean.getData().getCid() + "");
                    params.put("room_name", webRoomDetailsBean.getData().getTitle());
                    params.put("type_id", webRoomDetailsBean.getData().getTypeid() + "");
                    if (!TextUtils.isEmpty(action)) {
                        params.put("action", action);
                    }
                    if (5 == webRoomDetailsBean.getData().getTypeid()) {
                        params.put("parent_channel_name", webRoomDetailsBean.getData().getPchannel());
                    }
                    ReportEvenUtils.reportEven(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Drops the activity, clears the socket cache and unregisters from the EventBus. After this,
     * socket handlers receive nothing until registerEvenBus runs again.
     */
    public void onDestory() {
        try {
            if (mActivity != null) {
                mActivity = null;
            }
            if (mapRoomSocketInfo != null) {
                mapRoomSocketInfo.clear();
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Holds only one listener; a later call replaces the earlier one.
     */
    public void addVoiceCheckInter(VoiceCheckView.VoiceCheckInter voiceCheckInter) {
        this.voiceCheckInter = voiceCheckInter;
    }

    /**
     * Clears the listener only when the same object is passed, so a view being torn down cannot
     * detach a newer view's listener.
     */
    public void removeVoiceCheckInter(VoiceCheckView.VoiceCheckInter voiceCheckInter) {
        if (this.voiceCheckInter == voiceCheckInter) {
            this.voiceCheckInter = null;
        }
    }
}
