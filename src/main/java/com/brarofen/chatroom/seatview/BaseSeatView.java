/*
 * Seat panel shared by the voice chat room seat layouts: it keeps seat position to seat layout in
 * viewMap and team containers in teamViewMap, and the tag on each seat layout holds the uid
 * sitting there, so nearly every query here works by scanning those tags. Callers feed it in
 * order: setTypeidAndCurrentUid first, then initSeat with the room details, then setData with the
 * seat list and setTeamData with the team list. Volume callbacks enter through openWave, which
 * shows or hides the "svga" wave view on matching seats and passes uids on to the
 * VoiceBackListener. On top of the seats it draws CP heart animations, pendants and emotes, the
 * room pet, a team invite countdown, and mini-game bomb and score overlays, several of them
 * attached to the grandparent RelativeLayout.
 */
package com.brarofen.chatroom.seatview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.StringUtils;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.GameSeatClickBean;
import com.brarofen.chatroom.bean.GiftSuccessBackBean;
import com.brarofen.chatroom.bean.Location;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.RoomPet;
import com.brarofen.chatroom.bean.RoomSeatOtherDataBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeamInviteBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamStatusBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.bean.VoiceMapBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid61Bean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type119;
import com.brarofen.chatroom.bean.typebean.TypeId33Type124;
import com.brarofen.chatroom.bean.typebean.TypeId33Type139Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type155;
import com.brarofen.chatroom.bean.typebean.TypeId33Type160;
import com.brarofen.chatroom.bean.typebean.TypeId33Type161;
import com.brarofen.chatroom.bean.typebean.TypeId33Type165;
import com.brarofen.chatroom.bean.typebean.TypeId33Type166;
import com.brarofen.chatroom.bean.typebean.TypeId33Type169;
import com.brarofen.chatroom.bean.typebean.TypeId33Type172;
import com.brarofen.chatroom.bean.typebean.TypeId33Type97Data;
import com.brarofen.chatroom.bean.typebean.WheatAvatrData;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.pop.BaseCommonH5Pop;
import com.brarofen.chatroom.pop.pet.RoomPetPop;
import com.brarofen.chatroom.seatview.gameseat.RoomGameQuestionRightView;
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.AnimationUtils;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.RoomPetAnimaUtil;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.chatroom.views.ComForPopWebView;
import com.brarofen.chatroom.views.TopBoxView;
import com.brarofen.chatroom.views.seat.AvatarImageView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseSeatView extends LinearLayout {

    /**
     * Last seat list given to setData; rebuildSeatUI and addHeartSeat pass it back to setData
     * after rebuilding views, and getCid, getSeatViewPortraitByUid and the mystery-man checks read
     * it.
     */
    protected MikePersonsBean seatData;// 麦位数据
    protected WebRoomDetailsBean mWebRoomDetailsBean;// 房间数据
    /**
     * uid to seat record, rebuilt from scratch by setData and extended by setTeamData;
     * loadVoiceSvga reads a user's custom voice icon URL from here, so a uid missing from this map
     * gets the default wave.
     */
    protected Map<Integer, MikePersonsBean.DataBean> baseSeatsMap = new HashMap<>();
    /**
     * Seat position to seat layout; the layout's tag is the seated uid and is read back as Integer
     * or via toString. Position 2 is read as the host seat, 0 and 1 as bride/groom or auction
     * guest/auctioneer, 3 as the right-hand or third seat.
     */
    protected Map<Integer, RelativeLayout> viewMap = new HashMap<>();
    /**
     * Team key to team container; the container's tag is the fleet id and each direct child's tag
     * is the uid seated in that team slot.
     */
    protected Map<Integer, ViewGroup> teamViewMap = new HashMap<>();
    protected SeatClickListener seatClickListener;
    protected VoiceBackListener voiceBackListener;
    protected boolean contentVisibility = true;
    /**
     * Waiter ids from the room data, trimmed, stored with key equal to value; initSeat adds to it
     * and no code here removes entries.
     */
    protected Map<String, String> waiterIdsMap = new HashMap<>();
    private int participating;
    // 房间类型
    protected int typeid;
    /**
     * Used only for typeid 57 by getHostUid: each key is returned as the uid of the entry whose
     * value equals 2.
     */
    protected Map<Integer, Integer> viewTrueMap = new HashMap<>();
    protected TeamListBean teamListBean;
    protected TeamType12Bean teamType12Bean;
    protected int currUid;
    protected boolean isMicOpen;
    protected int fleetType = 0;
    /**
     * Time of the last tug volume report that the server accepted; commitTugVolume skips reports
     * less than 1000 ms after it.
     */
    protected long lastCommitTugVolumeTime = 0;
    protected List<Integer> robot_uid_list = new ArrayList<>();
    /**
     * uid to a queue of pendant animations for main seats, drained one item at a time by the map
     * overload of showSeatPendantAnmi; checkUserPendantData and onDestroyView drop entries.
     */
    protected Map<Integer, ArrayList<TypeId33Type97Data>> viewMapPendant = new HashMap<>();
    /**
     * Same queue shape as viewMapPendant, for team seats; checkUserPendantData with type 0 or 2
     * removes a user's queue.
     */
    protected Map<Integer, ArrayList<TypeId33Type97Data>> teamViewMapPendant = new HashMap<>();
    protected int volume_log = 0;//日志开关
    protected int voiceCheckTimeSeconds = 10;//日志输出时间间隔
    private int invite;
    private int baseId;//对应的tugbase的id值
    //房间样式模式   0，新UI  1 老UI
    private int roomSeatViewMode = 0;
    protected boolean isSingleChorus = true;//合唱模式 true自唱 false 合唱
    /**
     * Read from room data in initSeat; when true, showOrRemoveMiniGameView also tells the top box
     * view to hide its gift view while a mini-game web view is shown.
     */
    protected boolean hideTopGiftViewOnRoomGaming = true;
    /**
     * Running invite countdown; setTeamInviteStatus and setTeamInvited cancel it before starting
     * another, and onDestroyView cancels and drops it.
     */
    private CountDownTimer teamInviteCd = null;
    private RoomPet mRoomPet = null;
    /**
     * The single game bomb view, attached to the grandparent RelativeLayout; null means none on
     * screen.
     */
    private SVGAImageView gameBombView = null;
    /**
     * Seat key the bomb last sat on (-1 when none) and the margins it last moved to; showGameBomb
     * compares this key to decide between moving and exploding.
     */
    private int lastGameBombViewPosition = -1;
    private int lastGameBombViewX = 0;
    private int lastGameBombViewY = 0;
    /**
     * Margins the bomb view was created with; later moves are expressed as translations from this
     * point, since the layout params are not changed after creation.
     */
    private int viewMarginleft = 0;
    private int viewMarginTop = 0;
    private RoomPetPop roomPetPop;
    private BaseCommonH5Pop basePetH5Pop;
    /**
     * -1 means not computed yet; getVoiceType fills it once and keeps it.
     */
    private int voiceType = -1;
    final int durationCpAnim = 700;
    final int durationCpAnimScale = 500;

    /**
     * Both constructors go through init, so each instance is vertical and does not clip children
     * before subclass setup runs.
     */
    public BaseSeatView(Context context) {
        super(context);
        init();
    }

    public BaseSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Clipping is off so wave, pendant and bomb views can draw past seat bounds. initView runs
     * here inside the constructor, so subclass field initializers have not run yet when it
     * executes.
     */
    private void init() {
        setOrientation(VERTICAL);
        setClipChildren(false);
        initView();
    }

    /**
     * Subclasses build their seat layouts here and register them in viewMap and teamViewMap;
     * rebuildSeatUI calls it again when leaving heart mode.
     */
    protected abstract void initView();

    /**
     * 设置座位数据
     *
     * @param webRoomDetailsBean
     */
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        // A null bean or null data leaves every field unchanged. waiterIdsMap is not cleared
        // first, so repeated calls merge ids. isSingleChorus becomes false only for
        // is_single_chorus 2; 0, 1 or any other value gives true.
        if (webRoomDetailsBean != null && webRoomDetailsBean.getData() != null) {
            mWebRoomDetailsBean = webRoomDetailsBean;
            List<String> ids = webRoomDetailsBean.getData().getWaiter_ids();
            if (ids != null && ids.size() > 0) {
                for (int i = 0; i < ids.size(); i++) {
                    waiterIdsMap.put(ids.get(i).trim(), ids.get(i).trim());
                }
            }

            if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                //日志开关
                volume_log = mWebRoomDetailsBean.getData().getVolume_log();
                //时间间隔
                voiceCheckTimeSeconds = mWebRoomDetailsBean.getData().getVolume_time();
                if (voiceCheckTimeSeconds == 0) {//默认为10s
                    voiceCheckTimeSeconds = 10;
                }
                // Pushes the log switch and interval (0 already replaced by 10) to the shared room
                // list helper, so volume logging elsewhere follows this room; it runs again
                // whenever rebuildSeatUI re-runs initSeat.
                RoomListEvenBusUtils.getInstanse().setCurentRoomVolume(volume_log, voiceCheckTimeSeconds);
                //房间样式模式   0，新UI  1 老UI
                roomSeatViewMode = mWebRoomDetailsBean.getData().getRoom_seat_view_mode();
                // 房间合唱模式：2 为合唱，其余为自唱
                isSingleChorus = mWebRoomDetailsBean.getData().getIs_single_chorus() != 2;
                //是否隐藏礼物等信息 true隐藏
                hideTopGiftViewOnRoomGaming = mWebRoomDetailsBean.getData().isUseFloatingForBannerAndTask();
            }
        }
    }

    /**
     * Replaces only the bean; the values that initSeat derives (volume log, view mode, chorus
     * flag, gift hiding, waiter ids) and the cached voice type stay as they were.
     */
    public void updateWebRoomDetailsBean(WebRoomDetailsBean webRoomDetailsBean) {
        if (webRoomDetailsBean != null && webRoomDetailsBean.getData() != null) {
            mWebRoomDetailsBean = webRoomDetailsBean;
        }
    }

    /**
     * Only typeids 7, 30, 32 and 39 react, and only to modes 1 (heart seats) and 0 (normal seats);
     * any other mode or room does nothing. The work is posted to run after the current message,
     * off the caller's stack.
     */
    public void rebuildSeatUI(int showHeartCardsMode) {
        // 只有这几类房间支持心形麦位
        if (typeid == 7 || typeid == 30 || typeid == 32 || typeid == 39) {
            //展示为心形麦位
            if (1 == showHeartCardsMode) {
                // Heart mode drops the current seats, inflates the heart layout and pulls the seat
                // root or message view up.
                post(() -> {
                    removeOldSeatViews();
                    addHeartSeat();
                    setRoomMsgViewMargin(true);
                });
            } else if (showHeartCardsMode == 0) {
                // Normal mode re-runs initView and initSeat, then reapplies the stored pet to the
                // new pet container.
                post(() -> {
                    removeOldSeatViews();
                    initView();
                    initSeat(mWebRoomDetailsBean);
                    updateMultipleRoomPet(mRoomPet);
                    if (seatData != null) {
                        // A second post lets the freshly created seat views attach before the
                        // margin is reset and the stored seat list is bound to them.
                        post(() -> {
                            setRoomMsgViewMargin(false);
                            setData(seatData);
                        });
                    }
                });
            }

        }
    }

    /**
     * Removes the pet container's parent and the parent of each mapped seat layout from this view,
     * then empties viewMap; teamViewMap is left as it is.
     */
    private void removeOldSeatViews() {
        FrameLayout flPetContent = findViewById(R.id.flPetContent);
        RoomPetAnimaUtil.clearPetRes(flPetContent);
        if (flPetContent != null && flPetContent.getParent() != null) {
            View rlRoot = (View) flPetContent.getParent();
            removeView(rlRoot);
        }
        //遍历麦位布局并移除其父布局
        for (Integer key : viewMap.keySet()) {
            View relativeLayout = viewMap.get(key);
            if (relativeLayout != null && relativeLayout.getParent() != null) {
                removeView((View) relativeLayout.getParent());
            }
        }
        viewMap.clear();
    }

    /**
     * Inflates the heart layout at index 0 so it sits above the other children, loads the seat
     * background and pet from room data, and maps the nine heart slots to seat positions.
     */
    private void addHeartSeat() {
        ViewGroup seatHeartContent = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_heart_seat, this, false);
        // attachToRoot is false in the inflate call so the layout can be added at a chosen index
        // here.
        addView(seatHeartContent, 0);
        if (mWebRoomDetailsBean != null
                &&
                mWebRoomDetailsBean.getData() != null
                && !TextUtils.isEmpty(mWebRoomDetailsBean.getData().getImg_wheat_app())
        ) {
            ImageView ci_bg = seatHeartContent.findViewById(R.id.bgHeartSeats);
            if (ci_bg != null) {
                GlideTools.loadImageCenterCrop(getContext(), mWebRoomDetailsBean.getData().getImg_wheat_app(), ci_bg, 0, R.color.room_transparent);
            }
            updateMultipleRoomPet(mWebRoomDetailsBean.getData().getPet());
        }

        // Width over real height: 1080 by 1920 gives 0.5625 and keeps the layout width, while 1080
        // by 1600 gives 0.675, which passes the 0.6 check and sets the heart container to 345dp.
        float screenRatio = ((float) (DimensionUtil.screenWidth()) / DimensionUtil.getRealScreenHeight());

        //9:16 0.56
        //3:5 0.6
        if (screenRatio > 0.6F) {
            ViewGroup clHeartSeats = seatHeartContent.findViewById(R.id.clHeartSeats);
            if (clHeartSeats != null) {
                ViewGroup.LayoutParams layoutParams = clHeartSeats.getLayoutParams();
                layoutParams.width = DimensionUtil.dp2px(345f);
            }
        }

        RelativeLayout ll_host_one = seatHeartContent.findViewById(R.id.rl_host_one);
        RelativeLayout ll_host_two = seatHeartContent.findViewById(R.id.rl_host_two);
        RelativeLayout ll_host_three = seatHeartContent.findViewById(R.id.rl_host_three);
        RelativeLayout ll_host_four = seatHeartContent.findViewById(R.id.rl_host_four);
        RelativeLayout ll_host_five = seatHeartContent.findViewById(R.id.rl_host_five);
        RelativeLayout ll_host_six = seatHeartContent.findViewById(R.id.rl_host_six);
        RelativeLayout ll_host_seven = seatHeartContent.findViewById(R.id.rl_host_seven);
        RelativeLayout ll_host_eight = seatHeartContent.findViewById(R.id.rl_host_eight);
        RelativeLayout ll_host_nine = seatHeartContent.findViewById(R.id.rl_host_nine);

        // 2号位为主持位
        initHeatSeat(2, ll_host_one);
        // Room 7 uses positions 1 and 3 to 9 for the eight other slots, other heart rooms use 3 to
        // 10; slot ll_host_two is position 1 in room 7 and position 3 elsewhere.
        if (7 == typeid) {
            initHeatSeat(1, ll_host_two);
            initHeatSeat(3, ll_host_three);
            initHeatSeat(4, ll_host_four);
            initHeatSeat(5, ll_host_five);
            initHeatSeat(6, ll_host_six);
            initHeatSeat(7, ll_host_seven);
            initHeatSeat(8, ll_host_eight);
            initHeatSeat(9, ll_host_nine);

        } else {
            initHeatSeat(3, ll_host_two);
            initHeatSeat(4, ll_host_three);
            initHeatSeat(5, ll_host_four);
            initHeatSeat(6, ll_host_five);
            initHeatSeat(7, ll_host_six);
            initHeatSeat(8, ll_host_seven);
            initHeatSeat(9, ll_host_eight);
            initHeatSeat(10, ll_host_nine);
        }
        // Binding the stored seat list one message later lets the new slots receive their
        // occupants and tags.
        if (seatData != null) {
            post(() -> {
                setData(seatData);
            });
        }
    }

    /**
     * @param marginTop 是否为心形麦位上移顶部间距
     */
    private void setRoomMsgViewMargin(boolean marginTop) {
        // Inside this LinearLayout subclass the bare name LayoutParams is
        // LinearLayout.LayoutParams, so the seat root must sit in a LinearLayout. When there is no
        // seat root, the message view is found through the grandparent, which must be a
        // RelativeLayout; heart mode moves it up 25dp instead of 20dp, and false resets both to 0.
        ViewGroup rlSeatRoot = findViewById(R.id.rlSeatRoot);
        if (rlSeatRoot != null) {
            LayoutParams layoutParams = (LayoutParams) rlSeatRoot.getLayoutParams();
            layoutParams.topMargin = marginTop ? DimensionUtil.dp2px(-20f) : 0;
        } else {
            View messageView = ((RelativeLayout) getParent().getParent()).findViewById(R.id.rl_message);
            if (messageView != null) {
                RelativeLayout.LayoutParams layoutParamsMessage = (RelativeLayout.LayoutParams) messageView.getLayoutParams();
                layoutParamsMessage.topMargin = marginTop ? DimensionUtil.dp2px(-25f) : 0;
            }
        }
    }

    /**
     * 初始化麦位位置
     *
     * @param index    绑定的麦位索引
     * @param ll_host_item 麦位布局
     */
    private void initHeatSeat(int index, RelativeLayout ll_host_item) {
        // The click reads the slot's tag at click time, so the uid passed is whoever setData last
        // put there; an empty slot sends -1. Position 2 is flagged as the host seat in the
        // SeatClickBean.
        viewMap.put(index, ll_host_item);
        ll_host_item.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, ll_host_item.getTag() == null ? -1 : Integer.valueOf(ll_host_item.getTag().toString()), index == 2, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
    }

    // 是否使用新版房间样式
    public boolean isUserNewSeatView() {
        // roomSeatViewMode stays 0 until initSeat reads room data, so this reports the new style
        // before then.
        return roomSeatViewMode == 0;
    }


    /**
     * 声波更改方法
     *
     * @param voiceType    语音类型
     * @param listVolumes  音量回调数据
     * @param totalVolumes totalVolumes = -99代表没有说话了
     */
    public void openWave(int voiceType, List<AudioVolumeBean> listVolumes, int totalVolumes) {
        // Delegates to changeWaveUI; the voice type used for thresholds comes from getVoiceType.
        changeWaveUI(listVolumes, totalVolumes);
    }

    /**
     * Three cases: a list whose first uid is non-zero holds remote speakers, a first uid of 0 is
     * the local microphone, and a null or empty list means nobody is speaking. A totalVolumes of
     * -99 marks that silence.
     */
    public void changeWaveUI(List<AudioVolumeBean> listVolumes, int totalVolumes) {
        if (listVolumes != null && listVolumes.size() > 0) {
            // Only the first element is checked, so a remote list is expected not to start with
            // uid 0.
            if (listVolumes.get(0).uid != 0) {
                // uid 0 entries are dropped and a duplicate uid keeps its last bean.
                Map<Integer, AudioVolumeBean> map = new HashMap<>();
                for (int i = 0; i < listVolumes.size(); i++) {
                    Log.i("SoundLevelUpdate5", "key:" + listVolumes.get(i).getUid() + "__value:" + listVolumes.get(i).getVolume());
                    if (listVolumes.get(i).uid != 0) {
                        map.put(listVolumes.get(i).uid, listVolumes.get(i));
                    }
                }
                // Role voice code 0 updates seats by matching uid tags through checkSeatsBefore;
                // any other code walks the main and team seat maps directly, after sending remote
                // callbacks for non-robot speakers.
                if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().getRole_voice_code() == 0) {
                    checkSeatsBefore(map);
                } else {
                    for (Integer key : map.keySet()) {
                        // 机器人不需要判断
                        if (robot_uid_list != null && robot_uid_list.contains(key)) continue;
                        checkRemoteVoice(key);
                    }
                    // With totalVolumes -99 the main seats of users absent from the map keep their
                    // current wave; otherwise those waves are hidden.
                    checkHostsSeatsWave(map, -99 == totalVolumes);
                    checkTeamSeatsWave(map);
                }
            } else {
                // 本地闭麦时的处理
                if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().use_open_mic_flag() && !AudioHelper.getInstance().hasOpenMic()) {
                    // With the open-mic flag on and the local mic closed, only plays 13 and 24
                    // clear the local wave, by forcing volume 0; other plays ignore the callback.
                    if (13 == getCurrLive() || 24 == getCurrLive()) {
                        listVolumes.get(0).setVolume(0);//设置音量为0
                        openLocalWare(listVolumes.get(0));
                    }
                } else {
                    // The subclass hook runs before the local seat waves and the tug and active
                    // volume reports.
                    localVoiceWaveCallback(listVolumes.get(0));
                    //本地麦克回调
                    openLocalWare(listVolumes.get(0));
                    // Local volumes are buffered per channel id in RoomUtils and sent as one
                    // comma-joined string; only positive volumes with a positive cid are counted.
                    int newCid = 0;
                    if (seatData != null) {
                        newCid = seatData.getCid();
                    }
                    // Trace: the first sample stores count 1 and "37,"; after 29 stored samples
                    // the next call computes count 30, appends its volume, removes the entry and
                    // sends the 30 values.
                    if (listVolumes.get(0).volume > 0 && newCid > 0) {
                        int addTime = 1;

                        if (RoomUtils.getMapReportVoice().containsKey(newCid)) {
                            VoiceMapBean voiceMapBean = RoomUtils.getMapReportVoice().get(newCid);
                            addTime = addTime + voiceMapBean.getTimeVoice();
                        }
                        String preVoice = "";
                        if (RoomUtils.getMapReportVoice().containsKey(newCid)) {
                            VoiceMapBean voiceMapBean = RoomUtils.getMapReportVoice().get(newCid);
                            preVoice = voiceMapBean.getValue();
                        }
                        // 累计30次后上报一次
                        if (addTime >= 30) {
                            // On the 30th sample the buffer entry is removed before reporting, so
                            // the next sample starts a new count at 1.
                            preVoice += listVolumes.get(0).volume + ",";
                            RoomUtils.getMapReportVoice().remove(newCid);
                            NetUtils.reportVoiceTime(newCid, currUid, 15, System.currentTimeMillis() + "", preVoice, "4");
                        } else {
                            preVoice += listVolumes.get(0).volume + ",";
                            VoiceMapBean voiceMapBean = new VoiceMapBean(addTime, System.currentTimeMillis() + "", preVoice);
                            RoomUtils.getMapReportVoice().put(newCid, voiceMapBean);
                        }
                    }
                }
            }
        } else if (!RoomConditionUtils.isAgoraChorusRoom(typeid, getCurrLive()) || -99 == totalVolumes) {  //此时视为关闭了麦克风
            for (Integer key : viewMap.keySet()) {
                ViewGroup rlt_host = viewMap.get(key);
                // The (int) casts on tags here expect Integer tags; the current user's wave is
                // left for openLocalWare to drive.
                if (rlt_host.getTag() != null && (int) rlt_host.getTag() == currUid) {
                    //本地的声波单独处理，这里跳过
                } else {
                    SVGAImageView view_voice_host = rlt_host.findViewWithTag("svga");
                    if (view_voice_host != null) {
                        view_voice_host.setVisibility(View.GONE);
                    }
                }
            }
            // Team children not tagged with the current user lose their wave; children with no tag
            // are hidden too.
            if (teamViewMap != null) {
                for (Integer key : teamViewMap.keySet()) {
                    final ViewGroup viewGroup = teamViewMap.get(key);
                    for (int j = 0; j < viewGroup.getChildCount(); j++) {
                        View child = viewGroup.getChildAt(j);
                        if (child instanceof ViewGroup) {
                            if (child.getTag() == null || (int) child.getTag() != currUid) {
                                SVGAImageView view_voice = child.findViewWithTag("svga");
                                if (view_voice != null) {
                                    view_voice.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //主麦位远端声波
    private void checkHostsSeatsWave(Map<Integer, AudioVolumeBean> audioVolumes, boolean isMute) {
        // The tag cast sits in a try, so a tag that is not an Integer leaves childUid at 0. The
        // wave shows only when the volume is strictly above the low threshold for the voice type,
        // and seats with no tag are hidden.
        for (Integer key : viewMap.keySet()) {
            ViewGroup rlt = viewMap.get(key);
            if (rlt != null) {
                SVGAImageView view_svga = rlt.findViewById(R.id.svga);
                if (rlt.getTag() != null && view_svga != null) {
                    int childUid = 0;
                    try {
                        childUid = (int) rlt.getTag();
                    } catch (Exception e) {

                    }
                    if (childUid != currUid) {//本地在回调里已经设置过了
                        if (audioVolumes.containsKey(childUid)) {
                            // A volume equal to the threshold hides the wave; one unit more shows
                            // it and loads the icon.
                            if (audioVolumes.get(childUid).volume > ChatRoomUtils.getLowVoiceNum(getVoiceType())) {
                                view_svga.setVisibility(View.VISIBLE);
                                loadVoiceSvga(view_svga, childUid);
                            } else {
                                view_svga.setVisibility(View.GONE);
                            }
                        } else {
                            // During silence (-99) seats with no entry in this callback keep their
                            // wave state.
                            if (!isMute) {
                                view_svga.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    if (view_svga != null) {
                        view_svga.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    // 加载声音角标
    private void loadVoiceSvga(SVGAImageView svgaImageView, int voiceUid) {
        // Switch value 1 uses the bundled default icon for every speaker. The isAnimating checks
        // keep repeated volume callbacks from restarting an icon that is already playing.
        if (getVoiceSwitch() == 1) {
            if (!svgaImageView.isAnimating()) {
                SvgnImageUtils.getInstance().loadSvgnAssetsHost(SVGAParser.Companion.shareParser(), svgaImageView);
            }
            return;
        }
        // Users without a seat record, such as team members not added by setTeamData, get the
        // default icon.
        if (!baseSeatsMap.containsKey(voiceUid)) {
            if (!svgaImageView.isAnimating()) {
                SvgnImageUtils.getInstance().loadSvgnAssetsHost(SVGAParser.Companion.shareParser(), svgaImageView);
            }
            return;
        }
        try {
            MikePersonsBean.DataBean dataBean = baseSeatsMap.get(voiceUid);
            Object tag = svgaImageView.getTag(R.id.svga_voice_tag);
            String voiceSvga = dataBean == null ? "" : dataBean.getVoices();
            // 播放的声音角标与现在要加载的一致 且正在播放，就不需要再次播放了
            if (TextUtils.equals(voiceSvga,
                    tag == null ? "" : tag.toString()) && svgaImageView.isAnimating()) {
                return;
            }
            // The svga_voice_tag tag remembers which icon URL the view is playing, so a later
            // callback with the same URL is skipped while it animates.
            if (TextUtils.isEmpty(voiceSvga)) {
                svgaImageView.setTag(R.id.svga_voice_tag, "");
                SvgnImageUtils.getInstance().loadSvgnAssetsHost(SVGAParser.Companion.shareParser(), svgaImageView);
            } else {
                svgaImageView.setTag(R.id.svga_voice_tag, voiceSvga);
                // On a failed network load the tag is cleared and the default icon plays instead.
                SvgnImageUtils.getInstance().loadSvgnNetBack(SVGAParser.Companion.shareParser(), svgaImageView, voiceSvga, () -> {
                    // 加载失败就使用默认声音角标
                    svgaImageView.setTag(R.id.svga_voice_tag, "");
                    SvgnImageUtils.getInstance().loadSvgnAssetsHost(SVGAParser.Companion.shareParser(), svgaImageView);
                });
            }
        } catch (Exception e) {
            // Any exception resets to the default icon so a speaking seat still shows a wave.
            svgaImageView.setTag(R.id.svga_voice_tag, "");
            if (!svgaImageView.isAnimating()) {
                SvgnImageUtils.getInstance().loadSvgnAssetsHost(SVGAParser.Companion.shareParser(), svgaImageView);
            }
        }
    }

    /**
     * Same rules as checkHostsSeatsWave for the direct children of each team container, except
     * that users absent from the map lose their wave whatever the silence flag; children that are
     * not ViewGroups are skipped.
     */
    private void checkTeamSeatsWave(Map<Integer, AudioVolumeBean> audioVolumes) {
        //团队声波 不包含本地
        for (Integer key : teamViewMap.keySet()) {
            ViewGroup viewGroup = teamViewMap.get(key);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child != null && child instanceof ViewGroup) {
                    SVGAImageView view_svga = child.findViewById(R.id.svga);
                    if (child.getTag() != null && view_svga != null) {
                        int childUid = 0;
                        try {
                            childUid = (int) child.getTag();
                        } catch (Exception e) {

                        }
                        if (childUid != currUid) {//本地在回调里已经设置过了
                            if (audioVolumes.containsKey(childUid)) {
                                if (audioVolumes.get(childUid).volume > ChatRoomUtils.getLowVoiceNum(getVoiceType())) {
                                    view_svga.setVisibility(View.VISIBLE);
                                    loadVoiceSvga(view_svga, childUid);
                                } else {
                                    view_svga.setVisibility(View.GONE);
                                }
                            } else {
                                // A seated team member missing from this callback is treated as
                                // silent.
                                view_svga.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (view_svga != null) {
                            view_svga.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }


    /**
     * 按uid直接查找所有对应麦位并更新声波
     *
     * @param audioVolumes
     */
    private void checkSeatsBefore(Map<Integer, AudioVolumeBean> audioVolumes) {
        // For each speaking uid, findViewsByTag collects its main and team seats (so a user seated
        // twice gets both waves), the wave is toggled by the threshold, and then the remote
        // callback fires unless the uid is a robot. Seats of users not in the map are left as they
        // are.
        for (Integer key : audioVolumes.keySet()) {
            List<View> list = findViewsByTag(key);
            for (View v : list) {
                AudioVolumeBean volumeSingleBean = audioVolumes.get(key);
                if (v != null) {
                    SVGAImageView view_svga = v.findViewById(R.id.svga);
                    if (view_svga != null) {
                        Log.d("test_volume", volumeSingleBean.volume + "");
                        if (volumeSingleBean.volume > ChatRoomUtils.getLowVoiceNum(getVoiceType())) {
                            if (SVGAParser.Companion.shareParser() != null) {
                                if (view_svga != null) {
                                    view_svga.setVisibility(View.VISIBLE);
                                    loadVoiceSvga(view_svga, volumeSingleBean.uid);
                                }
                            }
                        } else {
                            view_svga.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // 机器人不需要判断
            if (robot_uid_list != null && robot_uid_list.contains(key))
                continue;
            // Remote callbacks fire for speakers below the threshold too, since the robot check is
            // the only filter.
            checkRemoteVoice(key);
        }
    }

    /**
     * @return 获取当前频道
     */
    public String getCurrChannel() {
        // Null when no room data has been set.
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            return mWebRoomDetailsBean.getData().getChannel();
        } else {
            return null;
        }
    }

    /**
     * 获取当前玩法
     */
    public int getCurrLive() {
        // -1 before room data arrives, which matches none of the play numbers checked in this
        // class.
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            return mWebRoomDetailsBean.getData().getLive();
        } else {
            return -1;
        }
    }


    /**
     * @return 是否使用新的房间UI
     */
    public boolean useNewSeatContentView() {
        // False until room data arrives.
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            return mWebRoomDetailsBean.getData().useNewSeatView();
        } else {
            return false;
        }
    }

    /**
     * 根据频道得到的语音类型，只有 1 和 0
     *
     * @return
     */
    public int getVoiceType() {
        // Computed on first call and kept: the 999 from getVoiceTypeByChannel and any other value
        // but 1 collapse to 0, so a call made before room data is set fixes the type at 0 for this
        // view.
        if (voiceType < 0) {
            voiceType = getVoiceTypeByChannel();
            voiceType = voiceType == 1 ? 1 : 0;
        }
        return voiceType;
    }

    /**
     * 声音角标开关，默认 1
     */
    public int getVoiceSwitch() {
        // Defaults to 1, the default-icon setting, when room data is missing or the getter throws.
        int voiceSwitch = 1;
        try {
            if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                voiceSwitch = mWebRoomDetailsBean.getData().getVoice_switch();
            }
        } catch (Exception e) {

        }
        return voiceSwitch;
    }

    /**
     * Returns the live list, so callers can add robot uids that the wave code then skips for
     * remote callbacks.
     */
    public List<Integer> getRobotUidList() {
        return robot_uid_list;
    }

    //部分房间和玩法不处理远端声音回调
    public void checkRemoteVoice(int uid) {
        // Remote callbacks are suppressed for typeids 46, 48 and 50, for typeid 5 in play 14, and
        // for any room in plays 15 or 16.
        if (typeid != 46 && typeid != 48 && typeid != 50
                && !(typeid == 5 && getCurrLive() == 14)
                && getCurrLive() != 15
                && getCurrLive() != 16) {
            if (voiceBackListener != null) {
                voiceBackListener.voiceRemoteBack(uid);
            }
        }
    }

    /**
     * Same suppression rules as checkRemoteVoice, for the local callback.
     */
    public void checkLocalVoice() {
        if (typeid != 46 && typeid != 48 && typeid != 50
                && !(typeid == 5 && getCurrLive() == 14)
                && getCurrLive() != 15
                && getCurrLive() != 16) {
            if (voiceBackListener != null) {
                voiceBackListener.voiceLocalBack();
            }
        }
    }


    /**
     * The local threshold is a fixed 4 rather than getLowVoiceNum: volume 4 hides the current
     * user's waves and 5 shows them, on every seat tagged with the current uid.
     */
    private void openLocalWare(AudioVolumeBean audioVolumeBean) {
        List<View> allViewList = findViewsByTag(getCurrUid());
        for (View v : allViewList) {
            if (v != null) {
                SVGAImageView view_svga = v.findViewById(R.id.svga);
                if (view_svga != null) {
                    if (audioVolumeBean.volume > 4) {  //本地阈值 取4
                        if (SVGAParser.Companion.shareParser() != null) {
                            if (view_svga != null) {
                                view_svga.setVisibility(View.VISIBLE);
                                loadVoiceSvga(view_svga, currUid);
                            }
                        }
                    } else {
                        view_svga.setVisibility(View.GONE);
                    }
                }

            }
        }
        // The tug and active volume reports run even when no seat shows the current user.
        long currTime = System.currentTimeMillis();
        commitTugVolume(currTime, audioVolumeBean.getVolume());
        commitActiveVolume(audioVolumeBean.getVolume());
    }

    //提交本地音量，由子类实现
    protected void commitActiveVolume(int volume) {

    }


    /**
     * Empty in this class; subclasses that run games override it.
     */
    public void leaveGame() {
    }

    /**
     * 本地声音回调
     */
    protected void localVoiceWaveCallback(AudioVolumeBean audioVolumeBean) {

    }

    /**
     * 加入频道后回调
     *
     * @param cid
     */
    public void joinChannelAfterSeatView(int cid) {

    }

    /**
     * Both listeners are set together; onDestroyView clears both.
     */
    public void setSeatClickListener(SeatClickListener listener, VoiceBackListener back) {
        seatClickListener = listener;
        voiceBackListener = back;
    }

    /**
     * voiceRemoteBack receives each non-robot speaking uid from the wave code; voiceLocalBack is
     * sent only through checkLocalVoice.
     */
    public interface VoiceBackListener {
        void voiceRemoteBack(int uid);//远端回调

        void voiceLocalBack();//本地回调
    }


    /**
     * Keeps the list for the team queries, then copies members of the team marked self == 1 (the
     * first such team) into baseSeatsMap so their voice icons resolve. setData clears that map, so
     * setTeamData must follow setData to keep these entries.
     */
    public void setTeamData(TeamListBean teamListBean) {
        this.teamListBean = teamListBean;
        if (teamListBean != null && teamListBean.getData() != null && teamListBean.getData().size() > 0) {
            List<TeamListBean.DataBeanX.DataBean> listData = new ArrayList<>();
            for (int i = 0; i < teamListBean.getData().size(); i++) {
                // Only the caller's own team is copied; members of other teams stay out of
                // baseSeatsMap.
                if (teamListBean.getData().get(i).getSelf() == 1) {
                    listData = teamListBean.getData().get(i).getData();
                    break;
                }
            }

            if (listData != null && listData.size() > 0) {
                for (int i = 0; i < listData.size(); i++) {
                    // Existing records win, so a user already on a main seat keeps the data from
                    // setData.
                    if (!baseSeatsMap.containsKey(listData.get(i).getUid())) {
                        MikePersonsBean.DataBean dataBean = new MikePersonsBean.DataBean();
                        dataBean.setVoices(listData.get(i).getVoices());
                        dataBean.setUid(listData.get(i).getUid());
                        dataBean.setNickname(listData.get(i).getNickname());
                        dataBean.setAvatar(listData.get(i).getAvatar());
                        dataBean.setHeads(listData.get(i).getHeads());
                        baseSeatsMap.put(listData.get(i).getUid(), dataBean);
                    }
                }
            }

        }
    }

    /**
     * @return 第一个车队的live是否为1
     */
    public boolean ifIsLiveTeam() {
        // Only the first team's live value is checked.
        if (teamListBean != null && teamListBean.getData() != null && teamListBean.getData().size() != 0) {
            if (teamListBean.getData().get(0).getLive() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stored for inTeam; nothing else in this class reads it.
     */
    public void changeTeam(TeamType12Bean teamType12Bean) {
        this.teamType12Bean = teamType12Bean;
    }

    /**
     * The first team entry matching the uid decides; the result is true only when that member's
     * avatar SVGA path contains a fixed resource path.
     */
    public boolean getTeamHasNewUser(int userId) {
        if (teamListBean != null && teamListBean.getData() != null && teamListBean.getData().size() != 0) {
            //多队伍情况下 遍历每个队伍
            for (int position = 0; position < teamListBean.getData().size(); position++) {
                TeamListBean.DataBeanX dataBeanX = teamListBean.getData().get(position);

                if (dataBeanX != null && dataBeanX.getData() != null && dataBeanX.getData().size() > 0) {
                    for (int d = 0; d < dataBeanX.getData().size(); d++) {
                        TeamListBean.DataBeanX.DataBean item = dataBeanX.getData().get(d);
                        if (item.getUid() == userId) {
                            return !TextUtils.isEmpty(dataBeanX.getData().get(d).getAvatarSvga()) && dataBeanX.getData().get(d).getAvatarSvga().contains("20200716/avator.svga");
                        }
                    }
                }
            }
        }
        return false;
    }

    //更新麦位上的魅力值
    public void changeCharm(int uid, String text) {
        // Tags are parsed through toString, so Integer and String tags both match. The first seat
        // of the uid that has either a charm text view or an auction price text view is updated
        // and the scan stops there.
        if (StringUtils.isNullOrEmpty(text) || viewMap == null) return;
        for (Integer key : viewMap.keySet()) {
            View hostCenter = viewMap.get(key);
            if (hostCenter != null && hostCenter.getTag() != null) {
                try {
                    int childUid = Integer.valueOf(hostCenter.getTag().toString());
                    if (uid == childUid) {
                        TextView tv_item_num = hostCenter.findViewById(R.id.tv_item_num);
                        if (tv_item_num != null) {
                            tv_item_num.setText(text);
                            // Returning here means a user on two seats gets only one charm label
                            // updated.
                            return;
                        }
                        TextView tv_cur_auction_price = hostCenter.findViewById(R.id.tv_cur_auction_price);
                        if (tv_cur_auction_price != null) {
                            tv_cur_auction_price.setText(text);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    //更新该用户所在全部麦位的头像
    public void changeWeatPic(int uid, String pic) {
        // Unlike changeCharm this updates each main and team seat of the uid, using the wheat
        // placeholder while loading and on error.
        if (StringUtils.isNullOrEmpty(pic)) return;
        for (Integer key : viewMap.keySet()) {
            ViewGroup viewGroupTwo = viewMap.get(key);
            if (viewGroupTwo.getTag() != null && Integer.valueOf(viewGroupTwo.getTag().toString()) == uid) {
                ImageView image = viewGroupTwo.findViewById(R.id.image);
                if (image != null) {
                    GlideTools.loadImageCenterCrop(getContext(), pic, image, 1, com.brarofen.android.R.color.base_transparent, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }
            }
        }
        // Team seats are matched among the direct ViewGroup children of each team container.
        if (teamViewMap != null) {
            for (Integer key : teamViewMap.keySet()) {
                final ViewGroup viewGroup = teamViewMap.get(key);
                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                    View child = viewGroup.getChildAt(j);
                    if (child instanceof ViewGroup) {
                        if (child.getTag() != null && Integer.valueOf(child.getTag().toString()) == uid) {
                            ImageView image_team = child.findViewById(R.id.image);
                            if (image_team != null) {
                                GlideTools.loadImageCenterCrop(getContext(), pic, image_team, 1, com.brarofen.android.R.color.base_transparent, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the pendant queues, stops the invite countdown, clears both listeners and the pet
     * animation resources, then removes every child view.
     */
    public void onDestroyView() {
        if (viewMapPendant != null) {
            viewMapPendant.clear();
        }
        if (teamViewMapPendant != null) {
            teamViewMapPendant.clear();
        }
        if (teamInviteCd != null) {
            teamInviteCd.cancel();
            teamInviteCd = null;
        }
        seatClickListener = null;
        voiceBackListener = null;
        //reset petView
        FrameLayout flPetContent = findViewById(R.id.flPetContent);
        RoomPetAnimaUtil.clearPetRes(flPetContent);
        // Child views are removed after the pet resources are cleared, while the pet container can
        // still be found by id.
        removeAllViews();

    }

    /**
     * Only stored here.
     */
    public void setFleetType(int fleetType) {
        this.fleetType = fleetType;
    }

    /**
     * CP 动画
     *
     * @param cpDataBean
     */
    public void playCpAnim(TypeId33Type124.CpDataBean cpDataBean) {
        // Only heart-capable rooms (7, 30, 32, 39) play it, and at least two uids are needed: [11,
        // 22] plays the pair animation, while [11, 22, 33] plays the group animation chosen by the
        // CP type.
        if (!isSupportCpAnimRoom())
            return;
        if (cpDataBean == null)
            return;
        List<Integer> cpUids = cpDataBean.getUids();
        if (cpUids == null || cpUids.size() <= 1)
            return;
        // Exactly two uids take the curved pair animation, where the two hearts meet halfway.
        if (cpUids.size() == 2) {
            drawPlayCoupleAnim(cpUids.get(0), cpUids.get(1), cpDataBean.getIcon(), cpDataBean.getSvga());
            return;
        }
        drawPlayMultipleCoupleAnim(cpUids, cpDataBean.getType(), cpDataBean.getIcon(), cpDataBean.getSvga());
    }

    /**
     * Records the seat list and rebuilds baseSeatsMap keyed by uid, where a duplicate uid keeps
     * its last record; this version binds no views. An exception while filling is swallowed and
     * leaves the map partly filled.
     */
    public void setData(MikePersonsBean seatData) {
        this.seatData = seatData;
        try {
            baseSeatsMap.clear();
            if (seatData != null && seatData.getData() != null && seatData.getData().size() != 0) {
                for (int i = 0; i < seatData.getData().size(); i++) {
                    baseSeatsMap.put(seatData.getData().get(i).getUid(), seatData.getData().get(i));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 0 until seat data arrives; openRoomPetH5 then falls back to the room data cid.
     */
    public int getCid() {
        if (seatData == null) {
            return 0;
        } else {
            return seatData.getCid();
        }
    }


    /**
     * Returns the first main seat whose tag equals obj; the casts expect obj and the tags to be
     * Integer, and a null obj gives null.
     */
    private ViewGroup findViewByTag(Object obj) {
        if (obj == null) {
            return null;
        }
        for (Integer key : viewMap.keySet()) {
            ViewGroup relativeLayout = viewMap.get(key);
            // Team seats are not searched here, unlike findViewsByTag.
            if (relativeLayout.getTag() != null && (int) relativeLayout.getTag() == (int) obj) {
                return relativeLayout;
            }
        }
        return null;
    }

    /**
     * @param obj
     * @return 麦位上可能会存在同一个人有多个麦位的情况 所以根据tag获取全部view
     */
    private List<View> findViewsByTag(Object obj) {
        // A null obj gives null; otherwise the result is a list, possibly empty, of main seats
        // plus direct children of team containers.
        if (obj == null) {
            return null;
        }
        List<View> resultList = new ArrayList<>();
        for (Integer key : viewMap.keySet()) {
            ViewGroup relativeLayout = viewMap.get(key);
            // Comparing String.valueOf forms lets an Integer tag 42 match a uid passed as 42 or
            // "42".
            if (relativeLayout.getTag() != null && String.valueOf(relativeLayout.getTag()).equals(String.valueOf(obj))) {
                resultList.add(relativeLayout);
            }
        }
        // Team children are added whether or not they are ViewGroups.
        if (teamViewMap != null) {
            //多队伍情况下 遍历每个队伍
            for (Integer key : teamViewMap.keySet()) {
                ViewGroup viewGroupTeam = teamViewMap.get(key);
                for (int c = 0; c < viewGroupTeam.getChildCount(); c++) {
                    View cv = viewGroupTeam.getChildAt(c);
                    if (cv.getTag() != null && String.valueOf(cv.getTag()).equals(String.valueOf(obj))) {
                        resultList.add(cv);
                    }
                }
            }
        }
        return resultList;
    }


    /**
     * Set only by setTypeidAndCurrentUid.
     */
    public int getCurrUid() {
        return currUid;
    }

    /**
     * The parameters are uid first, then type id; this must run before rebuildSeatUI, the wave
     * code and the queries that branch on typeid.
     */
    public void setTypeidAndCurrentUid(int currUid, int typeid) {
        this.currUid = currUid;
        this.typeid = typeid;
    }


    /**
     * Empty in this class; subclasses with team seats override it.
     */
    public void getTeamWheat(int cid) {
    }

    /**
     * True when changeTeam's data is for this fleet id and lists the current user among its
     * members.
     */
    protected boolean inTeam(int fid) {
        if (teamType12Bean != null && fid == teamType12Bean.getFid() && teamType12Bean.getData() != null) {
            List<TeamListBean.DataBeanX.DataBean> listData = teamType12Bean.getData();
            for (TeamListBean.DataBeanX.DataBean sonData : listData) {
                if (sonData.getUid() == getCurrUid()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void updateBulletScreen(TextMsgBean socketBean) {
    }

    public void updateSocketData(String data) {
    }

    /**
     * Typeid 57 reads viewTrueMap: for {5001=3, 5002=2} it returns 5002, and with no value 2 it
     * returns -1. Other rooms return the uid tagged on position 2, or -1.
     */
    public int getHostUid() {
        if (isSpecialPositionOrderHall()) {
            if (viewTrueMap.containsValue(2)) {
                for (Map.Entry<Integer, Integer> entry : viewTrueMap.entrySet()) {
                    if (entry.getValue().equals(2)) {
                        return entry.getKey();
                    }
                }
            }
            return -1;
        } else {
            RelativeLayout relativeLayout = viewMap.get(2);
            if (relativeLayout != null && relativeLayout.getTag() != null) {
                return Integer.valueOf(relativeLayout.getTag().toString());
            }
        }
        return -1;
    }

    /**
     * Position 2 only; a user seated elsewhere returns false.
     */
    public boolean ifInHost(int userId) {
        RelativeLayout relativeLayout = viewMap.get(2);
        if (relativeLayout != null && relativeLayout.getTag() != null) {
            int uid = Integer.valueOf(relativeLayout.getTag().toString());
            if (userId == uid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks only whether a layout exists at key 1, not whether someone sits in it.
     */
    public boolean ifBossEmpty() {
        if (viewMap == null) return true;
        if (viewMap.get(1) == null) {
            return true;
        }
        return false;
    }

    /**
     * Positions 0 and 1 only, and a uid must be positive to match.
     */
    public boolean ifInBossMarry(int userId) {
        try {
            RelativeLayout relativeLayout = viewMap.get(0);
            if (relativeLayout != null && relativeLayout.getTag() != null) {
                int uid = Integer.valueOf(relativeLayout.getTag().toString());
                if (uid > 0 && uid == userId) {
                    return true;
                }
            }
            relativeLayout = viewMap.get(1);
            if (relativeLayout != null && relativeLayout.getTag() != null) {
                int uid = Integer.valueOf(relativeLayout.getTag().toString());
                if (uid > 0 && uid == userId) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Typeids 41 and 42 check only key 1; other rooms check keys above 2. A visible seat counts as
     * empty when its tag is null, parses to 0 or less, or fails to parse: a visible seat 3 tagged
     * 0 returns true.
     */
    public boolean ifEmptyInGuests() {
        if (viewMap == null) return false;
        for (Integer key : viewMap.keySet()) {
            View rlt_host = viewMap.get(key);
            // Hidden seats are never counted as empty, whatever their tag.
            if (typeid == 41 || typeid == 42) {//只检查1号位
                if (key != 1) {
                    continue;
                }
            } else {//检查2号位之后的麦位
                if (key <= 2) {
                    continue;
                }
            }
            if (rlt_host != null) {
                if (rlt_host.getVisibility() == View.VISIBLE) {
                    if (rlt_host.getTag() != null) {
                        try {
                            Log.d("test_fdf", Integer.valueOf(rlt_host.getTag().toString()) + ";;");
                            if (Integer.valueOf(rlt_host.getTag().toString()) > 0) {
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Position 0; 0 when nobody sits there or the tag does not parse.
     */
    public int getBrideUid() {
        try {
            RelativeLayout relativeLayout = viewMap.get(0);
            if (relativeLayout != null && relativeLayout.getTag() != null) {
                return Integer.valueOf(relativeLayout.getTag().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Position 1; 0 when nobody sits there or the tag does not parse.
     */
    public int getBridegRoomUid() {
        try {
            RelativeLayout relativeLayout = viewMap.get(1);
            if (relativeLayout != null && relativeLayout.getTag() != null) {
                return Integer.valueOf(relativeLayout.getTag().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //获取3号麦位的uid
    public int getPosition3Uid() {
        // -1 when position 3 is empty or missing.
        RelativeLayout relativeLayout = viewMap.get(3);
        if (relativeLayout != null && relativeLayout.getTag() != null) {
            return Integer.valueOf(relativeLayout.getTag().toString());
        }
        return -1;
    }

    /**
     * Order is host (2), 0, 1, then 3, with empty and non-positive tags skipped; a uid seated
     * twice appears twice.
     */
    public List<Integer> getAuctionRoomAllowAudio() {
        List<Integer> uids = new ArrayList<>();
        int[] positions = {2, 0, 1, 3};
        for (int position : positions) {
            RelativeLayout relativeLayout = viewMap.get(position);
            if (relativeLayout != null && relativeLayout.getTag() != null) {
                int uid = Integer.valueOf(relativeLayout.getTag().toString());
                if (uid > 0) {
                    uids.add(uid);
                }
            }
        }
        return uids;
    }

    /**
     * Same as getAuctionRoomAllowAudio without position 3.
     */
    public List<Integer> getAuctionRoomAllGiftUids() {
        List<Integer> uids = new ArrayList<>();
        int[] positions = {2, 0, 1};
        for (int position : positions) {
            RelativeLayout relativeLayout = viewMap.get(position);
            if (relativeLayout != null && relativeLayout.getTag() != null) {
                int uid = Integer.valueOf(relativeLayout.getTag().toString());
                if (uid > 0) {
                    uids.add(uid);
                }
            }
        }
        return uids;
    }

    /**
     * Uid on position 1, or 0 when the seat is empty.
     */
    public Integer getAuctionUid() {
        RelativeLayout relativeLayout = viewMap.get(1);
        return relativeLayout != null && relativeLayout.getTag() != null ? Integer.valueOf(relativeLayout.getTag().toString()) : 0;
    }

    /**
     * Uid on position 0, or 0 when the seat is empty.
     */
    public Integer getAuctionGuestUid() {
        RelativeLayout relativeLayout = viewMap.get(0);
        return relativeLayout != null && relativeLayout.getTag() != null ? Integer.valueOf(relativeLayout.getTag().toString()) : 0;
    }

    //是否在麦上
    public boolean ifInHostOrWeatsByUid(int userId) {
        // Main seats only; the loop keeps scanning after a match, which does not change the
        // result.
        boolean findUserId = false;
        for (Integer key : viewMap.keySet()) {
            ViewGroup viewGroup = viewMap.get(key);
            if (viewGroup.getTag() != null && userId == Integer.valueOf(viewGroup.getTag().toString())) {
                findUserId = true;
            }
        }
        return findUserId;
    }

    //是否在嘉宾麦位上（不含2号位，13/24玩法下也不含1号位）
    public boolean isWeat(int userId) {
        // Main seats except the host seat; plays 13 and 24 also skip key 1.
        boolean findUserId = false;
        for (Integer key : viewMap.keySet()) {
            // && binds tighter than ||, so this reads key == 2 || (key == 1 && play is 13 or 24).
            if (key == 2 || key == 1 && (13 == getCurrLive() || 24 == getCurrLive())) {
                continue;
            }
            ViewGroup viewGroup = viewMap.get(key);
            if (viewGroup.getTag() != null && userId == Integer.valueOf(viewGroup.getTag().toString())) {
                findUserId = true;
            }
        }
        return findUserId;
    }

    /**
     * @return [所在车队fid, 是否队长位(0为队长位，-1为其他)]
     */
    public int[] getCurrFid(int userId) {
        // Returns {fid, role}: {88, 0} when the user is in the leader slot of a team tagged 88,
        // {88, -1} for another slot, {-1, -1} when not found. Teams without a tag are skipped, and
        // the last matching team wins because the loop does not stop.
        int fid = -1;
        int role = -1;
        if (teamViewMap != null) {
            for (Integer key : teamViewMap.keySet()) {
                ViewGroup viewGroupTeam = teamViewMap.get(key);
                if (viewGroupTeam.getTag() != null) {
                    int teamFid = Integer.valueOf(viewGroupTeam.getTag().toString());
                    for (int i = 0; i < viewGroupTeam.getChildCount(); i++) {
                        View child = viewGroupTeam.getChildAt(i);
                        if (child.getTag() != null) {
                            String tag = String.valueOf(child.getTag());
                            if (!StringUtils.isNullOrEmpty(tag) && Integer.valueOf(tag) == userId) {
                                // 队长位：27房间为第0个子view，其余为第1个
                                if (typeid == 27 ? i == 0 : i == 1) {
                                    // The leader slot is child index 0 in room 27 and index 1 in
                                    // other rooms.
                                    fid = teamFid;
                                    role = 0;
                                } else {
                                    fid = teamFid;
                                }
                            }
                        }
                    }
                }
            }
        }
        return new int[]{fid, role};
    }

    //该用户和自己是否都在车队麦位上
    public boolean ifInSameTeam(int userId) {
        // True when both uids appear among team seats, possibly in different teams; passing the
        // current uid returns true whenever the current user sits on a team seat.
        boolean findUser = false;
        boolean findSelf = false;
        if (teamViewMap != null) {
            for (Integer key : teamViewMap.keySet()) {
                ViewGroup viewGroupTeam = teamViewMap.get(key);
                if (viewGroupTeam != null) {
                    for (int i = 0; i < viewGroupTeam.getChildCount(); i++) {
                        View child = viewGroupTeam.getChildAt(i);
                        if (child != null && child.getTag() != null) {
                            try {
                                int usrId = Integer.valueOf(child.getTag().toString());
                                if (userId == usrId) {
                                    findUser = true;
                                }
                                if (currUid == usrId) {
                                    findSelf = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return findUser && findSelf;
    }

    /**
     * First team child tagged with the uid, or null; main seats are not searched.
     */
    public View getTeamSeatViewByUid(int userId) {
        if (teamViewMap != null) {
            for (Integer key : teamViewMap.keySet()) {
                ViewGroup viewGroupTeam = teamViewMap.get(key);
                if (viewGroupTeam == null) {
                    continue;
                }
                for (int i = 0; i < viewGroupTeam.getChildCount(); i++) {
                    View child = viewGroupTeam.getChildAt(i);
                    if (child != null && child.getTag() != null) {
                        try {
                            if (userId == Integer.valueOf(child.getTag().toString())) {
                                return child;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Positive uids on main seats followed by those on team seats; a user seated twice is listed
     * twice.
     */
    public List<Integer> getAllUid() {
        List<Integer> allData = new ArrayList<>();
        if (viewMap != null) {
            for (Integer key : viewMap.keySet()) {
                View rlt_host = viewMap.get(key);
                if (rlt_host != null && rlt_host.getTag() != null) {
                    try {
                        int usrId = Integer.valueOf(rlt_host.getTag().toString());
                        if (usrId > 0) {
                            allData.add(usrId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Team uids come from getAllTeamsUid and are appended after the main seats.
        allData.addAll(getAllTeamsUid());
        return allData;
    }

    /**
     * Every team container with a tag contributes its fleet id, whether or not anyone sits in it.
     */
    public List<Integer> getAllFids() {
        List<Integer> allFids = new ArrayList<>();
        if (teamViewMap != null) {
            for (Integer key : teamViewMap.keySet()) {
                ViewGroup viewGroupTeam = teamViewMap.get(key);
                if (viewGroupTeam != null && viewGroupTeam.getTag() != null) {
                    allFids.add(Integer.valueOf(viewGroupTeam.getTag().toString()));
                }
            }
        }
        return allFids;
    }

    /**
     * Positive uids from the direct children of every team container; children whose tag fails to
     * parse are logged and skipped.
     */
    public List<Integer> getAllTeamsUid() {
        List<Integer> allData = new ArrayList<>();
        if (teamViewMap != null) {
            for (Integer key : teamViewMap.keySet()) {
                ViewGroup viewGroupTeam = teamViewMap.get(key);
                if (viewGroupTeam != null) {
                    for (int i = 0; i < viewGroupTeam.getChildCount(); i++) {
                        View child = viewGroupTeam.getChildAt(i);
                        if (child != null && child.getTag() != null) {
                            try {
                                int usrId = Integer.valueOf(child.getTag().toString());
                                if (usrId > 0) {
                                    allData.add(usrId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return allData;
    }

    //获取该车队的全部uid
    public List<Integer> getAllUidByFid(int fidTeam) {
        // Only containers whose tag equals fidTeam are read; a parse failure stops the rest of
        // that container.
        List<Integer> allData = new ArrayList<>();
        if (teamViewMap != null) {
            for (Integer key : teamViewMap.keySet()) {
                ViewGroup viewGroupTeam = teamViewMap.get(key);
                if (viewGroupTeam != null && viewGroupTeam.getTag() != null) {
                    try {
                        int fid = Integer.valueOf(viewGroupTeam.getTag().toString());
                        if (fidTeam == fid) {
                            for (int i = 0; i < viewGroupTeam.getChildCount(); i++) {
                                View child = viewGroupTeam.getChildAt(i);
                                if (child != null && child.getTag() != null) {
                                    int usrId = Integer.valueOf(child.getTag().toString());
                                    if (usrId > 0) {
                                        allData.add(usrId);
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return allData;
    }

    /**
     * Checks position 2, the same seat as ifInHost.
     */
    public boolean ifInLeftSeat(int userId) {
        RelativeLayout relativeLayout = viewMap.get(2);
        if (relativeLayout != null && relativeLayout.getTag() != null) {
            int uid = Integer.valueOf(relativeLayout.getTag().toString());
            if (userId == uid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks position 3.
     */
    public boolean ifInRightSeat(int userId) {
        RelativeLayout relativeLayout = viewMap.get(3);
        if (relativeLayout != null && relativeLayout.getTag() != null) {
            int uid = Integer.valueOf(relativeLayout.getTag().toString());
            if (userId == uid) {
                return true;
            }
        }
        return false;
    }


    /**
     * Hides the wave on the uid's main seat and returns at the first match, except in
     * Type1006SeatView and typeids 31, 40, 41 and 42, where the same user can hold several seats
     * and the scan goes on. When no main seat returns early, the first matching team seat is
     * hidden.
     */
    public void closeUserVoiceAnimation(int uid) {
        if (viewMap != null) {
            for (Integer key : viewMap.keySet()) {
                View rlt_host = viewMap.get(key);
                if (rlt_host != null && rlt_host.getTag() != null) {
                    try {
                        int usrId = Integer.valueOf(rlt_host.getTag().toString());
                        if (uid == usrId) {
                            SVGAImageView view_voice_host = rlt_host.findViewById(R.id.svga);
                            if (view_voice_host != null) {
                                view_voice_host.setVisibility(View.GONE);
                                //同一用户可能在多个麦位上，这些房间继续查找
                                if (this instanceof Type1006SeatView) {
                                    // The continue keeps the loop running past the return below
                                    // for that subclass.
                                    continue;
                                }
                                // In the listed rooms the scan continues and then goes on to team
                                // seats as well.
                                if (typeid != 31 && typeid != 40 && typeid != 41 && typeid != 42) {
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Team seats: only the first match is hidden before returning.
        if (teamViewMap != null) {
            for (Integer key : teamViewMap.keySet()) {
                ViewGroup viewGroupTeam = teamViewMap.get(key);
                if (viewGroupTeam != null) {
                    for (int j = 0; j < viewGroupTeam.getChildCount(); j++) {
                        View child_team = viewGroupTeam.getChildAt(j);
                        if (child_team != null && child_team.getTag() != null) {
                            try {
                                int usrId = Integer.valueOf(child_team.getTag().toString());
                                if (usrId == uid) {
                                    SVGAImageView view_voice_host = child_team.findViewById(R.id.svga);
                                    if (view_voice_host != null) {
                                        view_voice_host.setVisibility(View.GONE);
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * type 0 searches main seats, type 1 team seats, and any other value does nothing; each stops
     * at the first match.
     */
    public void closeUserVoiceInHostsOrTeam(int uid, int type) {
        if (type == 0) {//主麦位
            if (viewMap != null) {
                for (Integer key : viewMap.keySet()) {
                    View rlt_host = viewMap.get(key);
                    if (rlt_host != null && rlt_host.getTag() != null) {
                        try {
                            int usrId = Integer.valueOf(rlt_host.getTag().toString());
                            if (uid == usrId) {
                                SVGAImageView view_voice_host = rlt_host.findViewById(R.id.svga);
                                if (view_voice_host != null) {
                                    view_voice_host.setVisibility(View.GONE);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        if (type == 1) {//车队麦位
            if (teamViewMap != null) {
                for (Integer key : teamViewMap.keySet()) {
                    ViewGroup viewGroupTeam = teamViewMap.get(key);
                    if (viewGroupTeam != null) {
                        for (int j = 0; j < viewGroupTeam.getChildCount(); j++) {
                            View child_team = viewGroupTeam.getChildAt(j);
                            if (child_team != null && child_team.getTag() != null) {
                                try {
                                    int usrId = Integer.valueOf(child_team.getTag().toString());
                                    if (usrId == uid) {
                                        SVGAImageView view_voice_host = child_team.findViewById(R.id.svga);
                                        if (view_voice_host != null) {
                                            view_voice_host.setVisibility(View.GONE);
                                            return;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides waves on occupied main seats only; team seats and seats with no tag are left alone.
     */
    public void closeAllVoice() {
        if (viewMap == null || viewMap.size() == 0) return;
        for (Integer key : viewMap.keySet()) {
            View rlt_host = viewMap.get(key);
            if (rlt_host != null && rlt_host.getTag() != null) {
                try {
                    SVGAImageView view_voice_host = rlt_host.findViewById(R.id.svga);
                    if (view_voice_host != null) {
                        view_voice_host.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * A flag stored for callers; nothing in this class changes views from it.
     */
    public boolean isContentVisibility() {
        return contentVisibility;
    }

    public void setContentVisibility(boolean contentVisibility) {
        this.contentVisibility = contentVisibility;
    }

    /**
     * Callbacks from seat views to the room screen; initHeatSeat uses seatClick, and subclasses
     * call the others.
     */
    public interface SeatClickListener {
        void onClickOpenGift(int uid);// 打开礼物面板

        void seatClick(SeatClickBean seatClickBean);// 麦位

        void gameSeatClick(GameSeatClickBean seatClickBean);// 游戏麦

        void sendGiftSuccessCallBack(GiftSuccessBackBean giftSuccessBackBean);

        void sendGiftRecharge(float allMoney);// 充值

        void getCurrSongInfo();

        void onSeatChildViewClick(View view, boolean alone);
    }

    /**
     * Positive uids on main seats, in HashMap key order rather than seat order.
     */
    public List<Integer> getHostAndGuests() {
        List<Integer> hostUids = new ArrayList<>();
        if (viewMap != null) {
            for (Integer key : viewMap.keySet()) {
                View rlt_host = viewMap.get(key);
                if (rlt_host != null && rlt_host.getTag() != null) {
                    try {
                        int uidAuction = Integer.parseInt(rlt_host.getTag().toString());
                        if (uidAuction > 0) {
                            hostUids.add(uidAuction);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return hostUids;
    }

    /**
     * Positions 3, 4 and 5 only, in that order.
     */
    public List<Integer> getHostUidOther() {
        List<Integer> hostUids = new ArrayList<>();
        //3到5号麦位
        for (int i = 3; i < 6; i++) {
            View rlt_host = viewMap.get(i);
            if (rlt_host != null && rlt_host.getTag() != null) {
                int uidAuction = Integer.valueOf(rlt_host.getTag().toString());
                if (uidAuction > 0) {
                    hostUids.add(uidAuction);
                }
            }
        }
        return hostUids;
    }

    /**
     * Window coordinates of the view_host_center view on the uid's first main seat, else first
     * team seat; null when the user is not seated or the seat has no center view. The CP
     * animations place their hearts with these values.
     */
    public Location getLocationByUid(int uid) {
        if (viewMap != null) {
            for (Integer key : viewMap.keySet()) {
                View rlt_host = viewMap.get(key);
                if (rlt_host != null && rlt_host.getTag() != null) {
                    try {
                        int usrId = Integer.valueOf(rlt_host.getTag().toString());
                        if (uid == usrId) {
                            View view_center = rlt_host.findViewById(R.id.view_host_center);
                            if (view_center != null) {
                                int[] location = new int[2];
                                view_center.getLocationInWindow(location);
                                return new Location(location[0], location[1]);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A matching main seat without a center view falls through to the team search.
        if (teamViewMap != null) {
            for (Integer key : teamViewMap.keySet()) {
                ViewGroup viewGroupTeam = teamViewMap.get(key);
                if (viewGroupTeam != null) {
                    for (int j = 0; j < viewGroupTeam.getChildCount(); j++) {
                        View child_team = viewGroupTeam.getChildAt(j);
                        if (child_team != null && child_team.getTag() != null) {
                            try {
                                int usrId = Integer.valueOf(child_team.getTag().toString());
                                if (usrId == uid) {
                                    View view_center = child_team.findViewById(R.id.view_host_center);
                                    if (view_center != null) {
                                        int[] location = new int[2];
                                        view_center.getLocationInWindow(location);
                                        return new Location(location[0], location[1]);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Main seats only, skipping key 66.
     */
    public Location getLocationByUidForSound(int uid) {
        if (viewMap != null) {
            for (Integer key : viewMap.keySet()) {
                //66号位跳过
                if (key == 66) {
                    // Key 66 is passed over before its tag is read.
                    continue;
                }
                View rlt_host = viewMap.get(key);
                if (rlt_host != null && rlt_host.getTag() != null) {
                    try {
                        int usrId = Integer.valueOf(rlt_host.getTag().toString());
                        if (uid == usrId) {
                            View view_center = rlt_host.findViewById(R.id.view_host_center);
                            if (view_center != null) {
                                int[] location = new int[2];
                                view_center.getLocationInWindow(location);
                                return new Location(location[0], location[1]);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }


    /**
     * Like getLocationByUid but collects a point for each main and team seat of the uid.
     */
    public List<Location> getLocationsByUid(int uid) {
        List<Location> locationList = new ArrayList<>();
        if (viewMap != null) {
            for (Integer key : viewMap.keySet()) {
                View rlt_host = viewMap.get(key);
                if (rlt_host != null && rlt_host.getTag() != null) {
                    try {
                        int usrId = Integer.valueOf(rlt_host.getTag().toString());
                        if (uid == usrId) {
                            View view_center = rlt_host.findViewById(R.id.view_host_center);
                            if (view_center != null) {
                                int[] location = new int[2];
                                view_center.getLocationInWindow(location);
                                locationList.add(new Location(location[0], location[1]));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (teamViewMap != null) {
            for (Integer key : teamViewMap.keySet()) {
                ViewGroup viewGroupTeam = teamViewMap.get(key);
                if (viewGroupTeam != null) {
                    for (int j = 0; j < viewGroupTeam.getChildCount(); j++) {
                        View child_team = viewGroupTeam.getChildAt(j);
                        if (child_team != null && child_team.getTag() != null) {
                            try {
                                int usrId = Integer.valueOf(child_team.getTag().toString());
                                if (usrId == uid) {
                                    View view_center = child_team.findViewById(R.id.view_host_center);
                                    if (view_center != null) {
                                        int[] location = new int[2];
                                        view_center.getLocationInWindow(location);
                                        locationList.add(new Location(location[0], location[1]));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return locationList;
    }

    //获取所有有人麦位的中心位置
    public List<Location> getAllLocation() {
        // Any seat with a non-null tag counts, whatever its value, on main and team seats alike.
        List<Location> locationList = new ArrayList<>();
        if (viewMap != null) {
            for (Integer key : viewMap.keySet()) {
                View rlt_host = viewMap.get(key);
                if (rlt_host != null && rlt_host.getTag() != null) {
                    try {
                        View view_center = rlt_host.findViewById(R.id.view_host_center);
                        if (view_center != null) {
                            int[] location = new int[2];
                            view_center.getLocationInWindow(location);
                            locationList.add(new Location(location[0], location[1]));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (teamViewMap != null) {
            for (Integer key : teamViewMap.keySet()) {
                ViewGroup viewGroupTeam = teamViewMap.get(key);
                if (viewGroupTeam != null) {
                    for (int j = 0; j < viewGroupTeam.getChildCount(); j++) {
                        View child_team = viewGroupTeam.getChildAt(j);
                        if (child_team != null && child_team.getTag() != null) {
                            try {
                                View view_center = child_team.findViewById(R.id.view_host_center);
                                if (view_center != null) {
                                    int[] location = new int[2];
                                    view_center.getLocationInWindow(location);
                                    locationList.add(new Location(location[0], location[1]));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return locationList;
    }

    //1号麦位是否为该用户
    public boolean isMainSinger(int userId) {
        // True when position 1 is tagged with the uid.
        if (viewMap != null && viewMap.get(1) != null) {
            View rlt_host = viewMap.get(1);
            if (rlt_host.getTag() != null) {
                try {
                    int usrId = Integer.valueOf(rlt_host.getTag().toString());
                    if (usrId == userId) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * Empty hooks for lyrics, game status and bind pop data; subclasses that show these override
     * them.
     */
    public void updateLrcViewPosition(AppTypeid61Bean appTypeid61Bean) {
    }

    public void setGameStatusData(BaseGameStatusData baseGameStatusData) {

    }

    public void showBindPop(TypeId33Type139Data typeId33Type139Data) {
    }

    /**
     * Returns a bean whose status is a fleet id to invite into, -1 for no team, or 0 for failure
     * after a toast. With no teams, room 10 gets 0 and other rooms -1. A user outside any team
     * gets -1 in most rooms; room 10 gets the first team with room and no leader. A member gets
     * their own fleet id only as leader (position 1) with a free slot.
     */
    public TeamStatusBean getTeamStatusByUid(int typeId, int userId, int teamMaxNum) {
        TeamStatusBean teamStatusBean = new TeamStatusBean();
        //判断当前有无车队 状态 是队长还是成员
        if (teamListBean != null && teamListBean.getData() != null && teamListBean.getData().size() != 0) {
            // canAddTeamFid ends as the fid of the last team containing the user.
            boolean hasInTeam = false;
            boolean isTeamLeader = false;
            int canAddTeamFid = -1;//队伍id
            boolean hasKongWei = false;//所在队伍是否有空位
            int noLeaderTeamId = -1;
            //多队伍情况下 遍历每个队伍
            for (int position = 0; position < teamListBean.getData().size(); position++) {
                // Per team, userPosition maps uid to slot position; duplicate uids keep the last
                // position.
                TeamListBean.DataBeanX dataBeanX = teamListBean.getData().get(position);
                List<TeamListBean.DataBeanX.DataBean> temp = dataBeanX.getData();
                HashMap<Integer, Integer> userPosition = new HashMap();
                if (temp != null && temp.size() > 0) {
                    for (int d = 0; d < temp.size(); d++) {
                        userPosition.put(temp.get(d).getUid(), temp.get(d).getPosition());
                    }
                }
                // Being at position 1 marks the user as team leader.
                if (userPosition.containsKey(userId)) {
                    canAddTeamFid = dataBeanX.getFid();
                    isTeamLeader = userPosition.get(userId) == 1;
                    hasInTeam = true;
                }
                // Free slot means fewer members than teamMaxNum: 4 members with a maximum of 5 is
                // true, 5 of 5 is false.
                if (canAddTeamFid == dataBeanX.getFid()) {
                    hasKongWei = userPosition.size() < teamMaxNum;
                }
                //10号房间：查找有空位且没有队长的车队
                if (typeId == 10 && noLeaderTeamId < 0 && userPosition.size() < teamMaxNum) {
                    // Room 10 looks for the first team with a free slot and nobody at position 1,
                    // by mapping position to uid.
                    HashMap<Integer, Integer> newRolePosition = new HashMap();
                    if (temp != null && temp.size() > 0) {
                        for (int d = 0; d < temp.size(); d++) {
                            newRolePosition.put(temp.get(d).getPosition(), temp.get(d).getUid());
                        }
                    }
                    if (!newRolePosition.containsKey(1)) {//这个车队没有队长
                        noLeaderTeamId = dataBeanX.getFid();
                    }
                }
            }
            // Room 10 with no leaderless team shows a toast and ends at status 0; a leader with a
            // full team or a plain member also ends at 0.
            if (!hasInTeam) {//不在车队
                if (typeId == 10) {
                    if (noLeaderTeamId > 0) {
                        teamStatusBean.setStatus(noLeaderTeamId);
                        teamStatusBean.setIfInTeam(false);
                        return teamStatusBean;
                    } else {
                        BaseToastUtils.getInstance().showToast("暂无空队长车队");
                    }
                } else {
                    teamStatusBean.setStatus(-1);
                    return teamStatusBean;
                }
            } else {//在车队 判断是队长还是成员
                // Only a leader with a free slot gets a status; canAddTeamFid of 0 or less is
                // returned as 0.
                if (isTeamLeader) {//队长可邀请新人
                    if (hasKongWei) {
                        teamStatusBean.setStatus(canAddTeamFid > 0 ? canAddTeamFid : 0);
                        teamStatusBean.setIfInTeam(true);
                        return teamStatusBean;
                    } else {
                        BaseToastUtils.getInstance().showToast("当前车队暂无空闲麦位");
                    }
                } else {//成员不可邀请
                    BaseToastUtils.getInstance().showToast("只有车队队长才可以邀请新人用户");
                }
            }
        } else {
            // Reached when there is no team list at all.
            teamStatusBean.setStatus(typeId == 10 ? 0 : -1);
            return teamStatusBean;
        }
        // Common failure result after the toasts above.
        teamStatusBean.setStatus(0);//0 表示失败
        return teamStatusBean;
    }

    public void updateBulletGIftScreen(ChatMessageBean chatMessageBean1) {

    }

    /**
     * Closing the mic in a chorus room reports active volume 0 and sends a one-item list with uid
     * 0 and totalVolumes -99, which takes the local branch of changeWaveUI; the item's volume is
     * left at its default.
     */
    public void setMicOpen(boolean micOpen) {
        isMicOpen = micOpen;
        //闭麦时清空自己的声波
        if (!isMicOpen && RoomConditionUtils.isAgoraChorusRoom(typeid, getCurrLive())) {
            // The subclass hook hears the zero volume before the wave update.
            commitActiveVolume(0);
            List<AudioVolumeBean> listVolumes = new ArrayList<>();
            AudioVolumeBean bean = new AudioVolumeBean();
            bean.uid = 0;
            listVolumes.add(bean);
            // The uid 0 item makes changeWaveUI treat this as a local callback, not as silence for
            // all seats.
            changeWaveUI(listVolumes, -99);
        }
    }


    /**
     * @param id 根据用户查询头像view
     */

    public View getSeatViewPortraitByUid(int id) {
        // The position comes from the last seat record with this uid, and it must be above 0, so a
        // user at position 0 yields null; the AvatarImageView is searched inside that seat layout.
        int position = -1;
        if (seatData != null && seatData.getData() != null) {
            for (int i = 0; i < seatData.getData().size(); i++) {
                if (seatData.getData().get(i).getUid() == id) {
                    position = seatData.getData().get(i).getPosition();
                }
            }
        }
        // A position with no layout in viewMap also yields null.
        if (position > 0 && viewMap.get(position) != null) {
            ViewGroup viewGroup = viewMap.get(position);
            if (viewGroup != null) {
                return ViewUtil.findChildViewByType(viewGroup, AvatarImageView.class);
            }
        }
        return null;
    }

    /**
     * @return 获取主持人头像
     */
    public View getSeatViewHostPortrait() {
        // Avatar view inside position 2, or null.
        if (viewMap != null && viewMap.get(2) != null) {
            ViewGroup viewGroup = viewMap.get(2);
            if (viewGroup != null) {
                return ViewUtil.findChildViewByType(viewGroup, AvatarImageView.class);
            }
        }
        return null;
    }

    /**
     * 麦位数量（不含主持位）
     */
    public int getWheatCount() {
        // One entry is taken as the host seat: 9 mapped seats give 8, and an empty map gives 0.
        if (viewMap == null) return 0;
        return viewMap.size() - 1 >= 0 ? viewMap.size() - 1 : 0;
    }

    /**
     * @return 获取主持人头像的rootView
     */
    public View getSeatViewHostRootView() {
        // The seat layout at position 2 itself, or null.
        if (viewMap != null && viewMap.get(2) != null) {
            return viewMap.get(2);
        }
        return null;
    }


    /**
     * 主持人麦位中心位置
     */
    public Location getLocationHost() {
        // Window coordinates of the host seat's center view, or null.
        if (viewMap != null && viewMap.get(2) != null) {
            ViewGroup viewGroup = viewMap.get(2);
            try {
                if (viewGroup != null) {
                    View view_host = viewGroup.findViewById(R.id.view_host_center);
                    if (view_host != null) {
                        int[] location = new int[2];
                        view_host.getLocationInWindow(location);
                        return new Location(location[0], location[1]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Fixed 230dp; subclasses can return their own top.
     */
    public int getDefaultTop() {
        return DimensionUtil.dp2px(230f);
    }

    public int getDefaultSeatIcon() {
        // The platform id picks a different empty-seat icon; every other platform gets the
        // default.
        if ("124".equals(PlatformUtil.getPlatform())) {
            return R.drawable.room_ic_seat_empty_ly;
        }
        return R.drawable.sendorders_btn_join;
    }


    /**
     * Without a pet container it returns at once and mRoomPet is left as it was. A null pet or
     * empty animation flow hides the container and clears mRoomPet; otherwise the flow plays and a
     * tap opens the pet UI.
     */
    public void updateMultipleRoomPet(RoomPet roomPet) {
        FrameLayout flPetContent = findViewById(R.id.flPetContent);
        if (flPetContent == null) return;
        // Clearing mRoomPet here means openRoomPetH5 has no H5 URL until a pet with a flow
        // arrives.
        if (roomPet == null || roomPet.getAnimateFlow() == null || roomPet.getAnimateFlow().isEmpty()) {
            flPetContent.setTag(null);
            mRoomPet = null;
            flPetContent.setVisibility(GONE);
            return;
        }
        mRoomPet = roomPet;
        // Plays in the container found by id, so after rebuildSeatUI the call targets the new
        // container.
        RoomPetAnimaUtil.play(flPetContent, roomPet.getAnimateFlow(), roomPet.getVapMD5(), SVGAParser.Companion.shareParser());
        flPetContent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                openRoomPetH5();
            }
        });
    }


    /**
     * 打开养宠系统弹窗/h5
     */
    public void openRoomPetH5() {
        // Native mode uses the seat data cid, or the room data cid when that is 0; H5 mode needs a
        // stored pet with a URL and does nothing otherwise.
        if (isUserNativePetPop()) {
            int cid = getCid();
            if (cid == 0) {
                if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                    cid = mWebRoomDetailsBean.getData().getCid();
                }
            }
            openNativePetPop(cid);
        } else {
            //h5的做法
            if (mRoomPet != null && !TextUtils.isEmpty(mRoomPet.getUrl())) {
                String url = mRoomPet.getUrl();
                int jumpType = mRoomPet.getJumpType();
                // Jump type 2 opens a full web activity; any other value opens the popup.
                if (jumpType == 2) {
                    ARouterUtil.navigationChatRoomService().startWebActivity(url, false);
                } else {
                    openH5PetPop(url);
                }
            }
        }
    }

    /**
     * Same choice as openRoomPetH5, with the cid and URL given by the caller instead of stored
     * data.
     */
    public void openRoomPet(String h5_url_new, int mCid) {
        if (isUserNativePetPop()) {
            openNativePetPop(mCid);
        } else {
            openH5PetPop(h5_url_new);
        }
    }

    /**
     * A visible pop only refreshes; otherwise a new one is created and shown.
     */
    private void openNativePetPop(int mCid) {
        if (roomPetPop != null && roomPetPop.isVisible()) {
            //更新就行了
            roomPetPop.flushData();
        } else {
            // A non-zero seat data cid takes precedence over the passed cid.
            roomPetPop = RoomPetPop.Companion.getInstance(getCid() == 0 ? mCid : getCid());
            // getContext must be a FragmentActivity for this cast.
            roomPetPop.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "RoomPetPop");
        }
    }

    private void openH5PetPop(String h5_url_new) {
        //横屏不展示
        if (SystemUtil.isHorizontalScreen()) return;
        // An empty URL or landscape orientation shows nothing.
        if (TextUtils.isEmpty(h5_url_new)) return;
        // Only one H5 pet popup is kept: an open one is dismissed before the new one is made.
        if (basePetH5Pop != null && basePetH5Pop.isShowing()) {
            basePetH5Pop.dismiss();
        }
        H5OtherOperateBean h5OtherOperateBean = new H5OtherOperateBean();
        BaseCommonH5Pop baseCommonH5Pop = new BaseCommonH5Pop(getContext(), h5_url_new, h5OtherOperateBean);
        basePetH5Pop = baseCommonH5Pop;
        baseCommonH5Pop.showPopupWindow();
    }


    /**
     * Refreshes only a visible native pop; H5 mode ignores it.
     */
    public void flushRoomPetData() {
        if (isUserNativePetPop()) {
            if (roomPetPop != null && roomPetPop.isVisible()) {
                roomPetPop.flushData();
            }
        }

    }

    /**
     * Passes the coin total to a visible native pop only.
     */
    public void flushRoomPetDonateData(int allcoins) {
        if (isUserNativePetPop()) {
            if (roomPetPop != null && roomPetPop.isVisible()) {
                roomPetPop.updatePetSwitchMoney(allcoins);
            }
        }
    }

    /**
     * False until room data arrives, so the H5 path is used by default.
     */
    private boolean isUserNativePetPop() {
        return mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().isUseNativePetPop();
    }

    public RoomPet getRoomPet() {
        return mRoomPet;
    }

    /**
     * Delegates to the shared seat animation helper.
     */
    public void startPlaySeatAnimation(View arvb_vip_seat_animation) {
        AnimationUtils.ChatRoomAnimation.startSeatAnimation(arvb_vip_seat_animation);
    }

    /**
     * Cancels view animations (android.view.animation) on both views; property animators are not
     * touched.
     */
    public void resetAnimView(View view, View v_animation) {
        if (view != null && view.getAnimation() != null) {
            view.getAnimation().cancel();
        }
        if (v_animation != null && v_animation.getAnimation() != null) {
            v_animation.getAnimation().cancel();
        }
    }


    /**
     * Adds the 21dp "mine" badge once per seat layout, aligned to the top right of the child with
     * id content and offset by the given dp margins. A badge that is already visible returns
     * without restarting; a hidden one is shown and replayed.
     */
    public void addMineSvgaView(RelativeLayout relativeLayout, int marginTop, int marginRight) {
        SVGAImageView svgaImageView = null;
        // The "mine_svga" tag identifies the badge, so repeated calls reuse one view.
        if (relativeLayout.findViewWithTag("mine_svga") == null) {
            svgaImageView = new SVGAImageView(getContext());
            RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(21f), DimensionUtil.dp2px(21f));
            flp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.content);
            flp.addRule(RelativeLayout.ALIGN_TOP, R.id.content);
            flp.setMargins(0, DimensionUtil.dp2px(marginTop), DimensionUtil.dp2px(marginRight), 0);
            svgaImageView.setLayoutParams(flp);
            svgaImageView.setTag("mine_svga");
            relativeLayout.addView(svgaImageView);
        } else {
            if (relativeLayout.findViewWithTag("mine_svga") instanceof SVGAImageView) {
                svgaImageView = (SVGAImageView) relativeLayout.findViewWithTag("mine_svga");
                if (svgaImageView.getVisibility() == View.VISIBLE) {
                    return;
                } else {
                    svgaImageView.setVisibility(View.VISIBLE);
                }
            }
        }
        if (svgaImageView != null) {
            // Plays the bundled fleet_mine asset once the view is new or has just been made
            // visible.
            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("fleet_mine.svga", SVGAParser.Companion.shareParser(), svgaImageView, true, null);
        }
    }

    /**
     * Stops and clears the badge animation before hiding it, so the next add replays from the
     * start.
     */
    public void hideMineSvgaView(RelativeLayout relativeLayout) {
        if (relativeLayout.findViewWithTag("mine_svga") != null) {
            if (relativeLayout.findViewWithTag("mine_svga") instanceof SVGAImageView) {
                SVGAImageView svgaImageView = (SVGAImageView) relativeLayout.findViewWithTag("mine_svga");
                svgaImageView.stopAnimation(true);
                svgaImageView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * @param tv
     * @param msg 设置文字
     */
    public void setText(TextView tv, String msg) {
        // Null-guarded helpers for subclasses that may lack some views.
        if (tv == null) return;
        tv.setText(msg);
    }

    /**
     * @param view
     * @param msg  设置显隐
     */
    public void setViewVisible(View view, int msg) {
        if (view == null) return;
        view.setVisibility(msg);
    }

    public void setViewVisible(View view) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
    }

    public void setViewGone(View view) {
        if (view == null) return;
        view.setVisibility(View.GONE);
    }

    /**
     * Fleet mode 1 is the new mode; false without room data.
     */
    public boolean isNewFleetMode() {
        return mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().getFleetMode() == 1;
    }

    /**
     * Reads the invite value from the seat list, unlike getInvite, which returns the value passed
     * to setInvite.
     */
    public int getFleetTeamInvite() {
        if (seatData != null) {
            return seatData.getInvite();
        }
        return 0;
    }

    /**
     * Value stored by setInvite.
     */
    public int getInvite() {
        return invite;
    }

    /**
     * A cooldown of 0 or more enables the invite button; a negative value hides it.
     */
    public boolean showTeamInvite() {
        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) return false;
        // >= 0 展示邀请
        return mWebRoomDetailsBean.getData().getInvite_cd_time() >= 0;
    }


    /**
     * The button's tag is the state: 0 means invite allowed, 1 means a countdown is running.
     * Closing, a negative cooldown or a missing button hides it with tag 0; a positive cooldown
     * starts a countdown, and 0 goes straight to invite state. A call while tag is 1 only keeps it
     * visible, and the running countdown goes on.
     */
    public void setTeamInviteStatus(boolean open, int fid, ViewGroup flTeamInvate, TextView tvTeamInvate, int cdTIme) {
        // A null text view returns before anything is touched.
        if (flTeamInvate == null || tvTeamInvate == null || !open || cdTIme < 0) {
            if (tvTeamInvate == null) return;
            if (teamInviteCd != null) {
                teamInviteCd.cancel();
            }
            flTeamInvate.setTag(0);
            flTeamInvate.setVisibility(View.GONE);
            return;
        }
        // A missing tag counts as 0.
        int tag = flTeamInvate.getTag() == null ? 0 : Integer.parseInt(flTeamInvate.getTag().toString());
        //未发送邀请 0  已发送邀请 1
        if (tag == 0) {
            // A cooldown of 90 shows TimeUtil's text for 90 seconds and then ticks once per
            // second.
            if (cdTIme > 0) {
                if (teamInviteCd != null) {
                    teamInviteCd.cancel();
                }
                tvTeamInvate.setText(TimeUtil.getCountDownTime(cdTIme));
                // cdTIme is in seconds; the timer takes milliseconds.
                teamInviteCd = new CountDownTimer(cdTIme * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division drops the fraction: 89600 ms remaining shows as 89
                        // seconds.
                        tvTeamInvate.setText(TimeUtil.getCountDownTime((int) (millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends the button returns to invite state.
                        setTeamInvited(fid, flTeamInvate, tvTeamInvate);
                    }
                };
                teamInviteCd.start();
                // Clicks are removed while counting down; setTeamInvited installs them again.
                flTeamInvate.setOnClickListener(null);
                flTeamInvate.setTag(1);
            } else {
                setTeamInvited(fid, flTeamInvate, tvTeamInvate);
            }
        }
        // Reached for tag 0 and tag 1 alike, so an active button stays visible.
        flTeamInvate.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the button in invite state: timer cancelled, invite text, tag 0, and a click that sends
     * the invite request.
     */
    private void setTeamInvited(int fid, ViewGroup flTeamInvate, TextView tvTeamInvate) {
        if (teamInviteCd != null) {
            teamInviteCd.cancel();
        }
        tvTeamInvate.setText("邀请");
        flTeamInvate.setTag(0);
        // NoDoubleClickListener filters rapid repeat taps before a request is sent.
        flTeamInvate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                requestTeamInvite(fid, flTeamInvate, tvTeamInvate);
            }

        });
    }

    /**
     * Base rooms report false; subclasses with ready states override it.
     */
    public boolean isAllGuestReady() {
        return false;
    }

    public void setInvite(int invite) {
        this.invite = invite;
    }

    public void goTeam() {
    }

    public void showLrcView(boolean isShow, int musicId, String musicName, String singer) {

    }

    public void setOtherData(RoomSeatOtherDataBean searchRoomOtherDataForHallBean) {
    }

    /**
     * 获取是否允许开麦
     *
     * @return
     */
    public boolean ifAllowOpenVoice() {
        // Only typeids 33 and 37 can refuse: the current user with light -1 on a position above 2
        // may not open the mic, while light -1 on position 2 is still allowed.
        if (typeid != 33 && typeid != 37) {
            return true;
        }
        boolean allowOpenVoice = true;
        if (seatData != null && seatData.getData().size() > 0) {
            for (int i = 0; i < seatData.getData().size(); i++) {
                if (seatData.getData().get(i).getUid() == currUid) {
                    if (seatData.getData().get(i).getLight() == -1 && seatData.getData().get(i).getPosition() > 2) {
                        allowOpenVoice = false;
                    }
                }
            }
        }
        return allowOpenVoice;
    }

    /**
     * 通过position获取是否是有神秘人头像的状态
     *
     * @param position 麦位
     * @return
     */
    public boolean ifIsMysteryManByPosition(int position) {
        // Typeids 33 and 37 only; the last record at that position decides, and face 1 marks a
        // mystery avatar.
        if (typeid != 33 && typeid != 37) {
            return false;
        }
        if (seatData != null && seatData.getData().size() > 0) {
            boolean ifIsMysteryMan = false;
            for (int i = 0; i < seatData.getData().size(); i++) {
                if (seatData.getData().get(i).getPosition() == position) {
                    ifIsMysteryMan = seatData.getData().get(i).getFace() == 1;
                }
            }
            return ifIsMysteryMan;
        }
        return false;
    }

    /**
     * 通过uid获取神秘人状态，是神秘人时返回昵称
     *
     * @param uid
     * @return
     */
    public String ifIsMysteryManByUid(int uid) {
        // Returns the nickname when the last record for the uid has face 1, otherwise an empty
        // string; other rooms return an empty string.
        if (typeid != 33 && typeid != 37) {
            return "";
        }
        if (seatData != null && seatData.getData().size() > 0) {
            String nickName = "";
            for (int i = 0; i < seatData.getData().size(); i++) {
                if (seatData.getData().get(i).getUid() == uid) {
                    nickName = seatData.getData().get(i).getFace() == 1 ? seatData.getData().get(i).getNickname() : "";
                }
            }
            return nickName;
        }
        return "";
    }

    //根据频道名判断语音SDK类型
    public int getVoiceTypeByChannel() {
        // Checks run in order: a channel containing "zego_" gives 1, the next two fixed markers
        // give 0 and 1, and any other non-empty channel gives 0.
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && !TextUtils.isEmpty(mWebRoomDetailsBean.getData().getChannel())) {
            if (mWebRoomDetailsBean.getData().getChannel().contains("zego_")) {
                return 1;
            } else if (mWebRoomDetailsBean.getData().getChannel().contains("声网")) {
                return 0;
            } else if (mWebRoomDetailsBean.getData().getChannel().contains("即构")) {
                return 1;
            } else {
                return 0;
            }
        }
        // 999 means no channel yet; getVoiceType turns it into 0.
        return 999;
    }

    /**
     * Default no-op or zero values for team layout, singer and cake queries; subclasses that have
     * these features override them.
     */
    public int getTeamListTop() {
        return 0;
    }

    public int getCurrentTeamSeatNum() {
        return 0;
    }

    public boolean isSinger(int uid) {
        return false;
    }

    public boolean isTruthSinger(int uid) {
        return false;
    }

    public void notifyCakeLevelUp() {

    }

    /**
     * Empty hooks for audio engine, media player and lifecycle events that the room screen
     * forwards to subclasses.
     */
    public void onAudioMetadataReceived(int uid, byte[] data) {
    }

    public void onAudioStateChanged(int state) {
    }

    public void onAutoMixerSoundLevelUpdate(HashMap<String, Float> soundLevels) {
    }

    public void onDownloadProgressUpdate(String resourceID, float progressRate) {
    }

    public void onMediaPlayerPlayingProgress(long millisecond) {
    }

    public void onMusicPlayerStateChanged(int state, int error) {
    }

    public void onPause() {
    }

    public void onPlayerSyncRecvSEI(String streamId, byte[] data) {
    }

    public void onResume() {
    }

    public void onStreamMessage(int uid, int streamId, byte[] data) {
    }

    public void reportHandClap() {
    }


    /**
     * Empty hooks for the PK panels and activity avatars; the PK subclasses fill them in.
     */
    public void show57PkExchangeView(TypeId33Type160 type33Type160) {

    }

    public void update58PkUserInitDataView(TypeId33Type172 type33Type172) {

    }

    public void update58PkUserDataView(TypeId33Type169 type33Type169) {

    }

    public void update58PkCountdownView(TypeId33Type165 type33Type165) {

    }

    public void update58PkBossRankView(TypeId33Type166 type33Type166) {

    }

    public void update57Or58PkScoreView(TypeId33Type161 type33Type161) {

    }

    /**
     * Empty hook for seat visibility during PK states.
     */
    public void showSeatView(int pkStatus, long pkStatusDuration) {
    }

    /**
     * Empty hooks for activity avatars and background colors.
     */
    public void notifyActivityAvatar(WheatAvatrData wheatAvatrData) {

    }

    /**
     * 底色修改
     */
    public void setCenterViewColor(String netBackgroundColor, String background_color) {

    }

    /**
     * Returns early when the context is missing or finishing, or when the message has no uids or
     * no picture. Each uid is split into its own copy, with a single uid and an empty list, before
     * its seats are looked up.
     */
    public void showSeatSocketAnmi(TypeId33Type97Data typeId33Type97Datas) {
        if (getContext() == null || (getContext() instanceof Activity && ((Activity) getContext()).isFinishing())
                || typeId33Type97Datas.getUid_list() == null || typeId33Type97Datas.getUid_list().isEmpty()
                || TextUtils.isEmpty(typeId33Type97Datas.getPic()))
            return;
        for (int uid : typeId33Type97Datas.getUid_list()) {
            // The copy keeps the message's picture, timeout, repeat count and type.
            TypeId33Type97Data fullData = new TypeId33Type97Data(typeId33Type97Datas.getPic(), typeId33Type97Datas.getTimeout(), typeId33Type97Datas.getTimes(), typeId33Type97Datas.getType(), uid, new ArrayList());
            List<View> listView = findViewsByTag(fullData.getUid());
            // Pendants play on the pendant view of each seat the user holds; emotes play once on
            // each emotion view; other types and uids of 0 or less are ignored.
            if (fullData.getUid() > 0 && "wheat_pendant".equals(fullData.getType())) {
                //头像挂件
                if (listView != null)
                    for (View v : listView) {
                        dealSeatPendantData(v, fullData.getUid(), fullData);
                    }
            } else if (fullData.getUid() > 0 && "wheat_emote".equals(fullData.getType())) {
                //表情动效
                if (listView != null) {
                    for (View v : listView) {
                        SVGAImageView svgaImageView = v.findViewById(R.id.siv_item_emotion);
                        if (svgaImageView != null) {
                            // The emote is loaded to play once and then clear.
                            SvgnImageUtils.getInstance().loadSvgaNetOnceAndClear(SVGAParser.Companion.shareParser(), svgaImageView, fullData.getPic(), 1, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Seats without a pendant view are skipped.
     */
    private void dealSeatPendantData(View viewGroup, int uid, TypeId33Type97Data typeId33Type97Data) {
        if (viewGroup != null) {
            SVGAImageView svgaImageView = viewGroup.findViewById(R.id.siv_item_pendant);
            if (svgaImageView != null) {
                showSeatPendantAnmi(uid, svgaImageView, typeId33Type97Data);
            }
        }
    }

    /**
     * Plays a user's queued pendants one after another: with queue [a, b], a plays its repeat
     * count, its finish callback starts b, and after b the empty queue stops the chain. A call
     * while the view animates is ignored, and the running chain picks up the queue later.
     */
    public void showSeatPendantAnmi(int uid, SVGAImageView svgaImageView, Map<Integer, ArrayList<TypeId33Type97Data>> maps) {
        if (svgaImageView == null || svgaImageView.isAnimating() || getContext() == null || (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) ||
                !maps.containsKey(uid) || maps.get(uid) == null || maps.get(uid).size() <= 0) return;
        // Items are taken from the head and removed, so each queued pendant plays once.
        TypeId33Type97Data typeId33Type97Data = maps.get(uid).remove(0);
        SvgnImageUtils.getInstance().loadSvgaNetOnceAndClear(SVGAParser.Companion.shareParser(), svgaImageView, typeId33Type97Data.getPic(), typeId33Type97Data.getTimes(), new SvgnImageUtils.SvgaAnimationBack() {
            @Override
            public void onAnimationFinished(SVGAImageView svgaImageView) {
                // The recursive call runs from the finish callback, so items play strictly in
                // order.
                showSeatPendantAnmi(uid, svgaImageView, maps);
            }
        });

    }

    /**
     * Plays one pendant right away without queueing or checking whether the view is already
     * animating.
     */
    public void showSeatPendantAnmi(int uid, SVGAImageView svgaImageView, TypeId33Type97Data typeId33Type97Data) {
        if (getContext() == null || (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()))
            return;
        // The load replaces whatever the view was playing.
        SvgnImageUtils.getInstance().loadSvgaNetOnceAndClear(SVGAParser.Companion.shareParser(), svgaImageView, typeId33Type97Data.getPic(), typeId33Type97Data.getTimes(), null);
    }

    /**
     * Clears previous emotes, then plays the i-th picture on position i+2 with a delay of interval
     * times i ms. With three pictures and interval 500, positions 2, 3 and 4 start at 0, 500 and
     * 1000 ms; the last one plays once and its finish clears them all.
     */
    public void playWheatEmotion(TypeId33Type119.DataBean dataBean) {
        try {
            // Stops any earlier emote run before new tags are written.
            clearAllWheatEmotion();
            String pic = "";
            List<SVGAImageView> listView = new ArrayList<>();
            if (dataBean != null && dataBean.getPic_list() != null && !viewMap.isEmpty()) {
                for (int i = 0; i < dataBean.getPic_list().size(); i++) {
                    // Positions with no layout or no emotion view are skipped, so fewer views may
                    // play than pictures given.
                    ViewGroup rlItemView = viewMap.get(i + 2);//主持从2位置开始，下标对齐，得+2
                    if (rlItemView != null) {
                        SVGAImageView svgaImageView = rlItemView.findViewById(R.id.siv_item_emotion);
                        if (svgaImageView != null) {
                            pic = dataBean.getPic_list().get(i);
                            // The URL is kept as the view's tag so the delayed task and the finish
                            // check can read it.
                            svgaImageView.setTag(pic);
                            listView.add(svgaImageView);
                        }
                    }
                }
            }
            // finalPic is the last picture assigned, which identifies the view that should end the
            // run.
            String finalPic = pic;
            int length = listView.size();
            if (length > 0) {
                for (int i = 0; i < listView.size(); i++) {
                    final SVGAImageView svgaImageView = listView.get(i);
                    final String pic_url = (String) svgaImageView.getTag();
                    final int j = i;
                    svgaImageView.postDelayed(() -> {
                        // Loop 0 is passed for all views but the last, which passes 1, matching
                        // the existing comment that the others keep looping.
                        boolean isLoop = (j + 1) != length;//最后一个麦位播放1次，其余循环
                        SvgnImageUtils.getInstance().loadSvgnNetByParameter(SVGAParser.Companion.shareParser(), svgaImageView, pic_url, isLoop ? 0 : 1, view -> {
                            // When the finishing view's tag equals the last picture, every emote
                            // is cleared.
                            if (!TextUtils.isEmpty(finalPic) && finalPic.equals(view.getTag())) {
                                clearAllWheatEmotion();//最后一个播放完后清除全部表情
                            }
                        });
                    }, dataBean.getInterval() * i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops and clears the emotion view on each main seat; team seats have none here.
     */
    private void clearAllWheatEmotion() {
        for (Integer key : viewMap.keySet()) {
            ViewGroup rlItemView = viewMap.get(key);
            if (rlItemView != null) {
                SVGAImageView svgaImageView = rlItemView.findViewById(R.id.siv_item_emotion);
                if (svgaImageView != null) {
                    svgaImageView.stopAnimation();
                    svgaImageView.clear();
                }
            }
        }
    }

    /**
     * type 0 drops both queues for the uid, 1 only the main seat queue, 2 only the team queue.
     */
    public void checkUserPendantData(int uid, int type) {
        if ((type == 0 || type == 1) && viewMapPendant.containsKey(uid)) {
            viewMapPendant.remove(uid);
        }
        if ((type == 0 || type == 2) && teamViewMapPendant.containsKey(uid)) {
            teamViewMapPendant.remove(uid);
        }
    }

    /**
     * Both values must be positive for commitTugVolume to report.
     */
    public void setGameTugStatus(int baseId, int participating) {
        this.baseId = baseId;
        this.participating = participating;
    }

    /**
     * Sends the local volume for the tug game no more than once a second, scaled by 2.55: 255
     * becomes 100 and 51 becomes 20. A volume of 0 or less, a missing game id or non-participation
     * sends nothing.
     */
    private void commitTugVolume(long currTime, int arerageVolume) {
        if (baseId <= 0) return;
        if (participating <= 0) return;
        if (arerageVolume <= 0) return;
        // The timestamp advances only on an error-0 response, so until that response arrives each
        // call passes this check again.
        if (currTime - lastCommitTugVolumeTime < 1000) return;
        //上报拔河音量
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).reportVolume(getCid(),
                baseId, participating, (int) (arerageVolume / 2.55f)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean response) {
                        super.onNext(response);
                        // A failed or rejected report leaves the timestamp, so the next sample can
                        // retry at once.
                        if (response.getError() == 0) {
                            lastCommitTugVolumeTime = currTime;
                        }
                    }
                });
    }

    /**
     * Sends the fleet invite; a non-zero code shows the server message or a default failure text.
     */
    private void requestTeamInvite(int fid, ViewGroup flTeamInvate, TextView tvTeamInvate) {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .fleetInvite(fid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<TeamInviteBean>>() {
                    @Override
                    public void onNext(BaseResp<TeamInviteBean> response) {
                        super.onNext(response);
                        // The toast and the countdown are independent: a failing code that still
                        // carries data also restarts the countdown.
                        if (response.getCode() != 0) {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(response.getMessage()) ? "邀请失败" : response.getMessage());
                        }
                        // The returned cooldown goes back through setTeamInviteStatus while the
                        // tag is 0, which starts the countdown.
                        if (response.getData() != null) {
                            setTeamInviteStatus(true, fid, flTeamInvate, tvTeamInvate, response.getData().getCd_time());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a network error the button stays in invite state so the user can tap
                        // again.
                        BaseToastUtils.getInstance().showToast("邀请失败");
                    }
                });
    }

    /**
     * Same room set as the heart seat layout in rebuildSeatUI.
     */
    private boolean isSupportCpAnimRoom() {
        //支持cp动画的房间类型
        return typeid == 30 || typeid == 7 || typeid == 39 || typeid == 32;
    }

    /**
     * First main seat key whose tag equals the uid, else -1; a tag that fails to parse ends the
     * search with -1.
     */
    public int getPositionByUid(int uid) {
        if (viewMap != null) {
            for (Integer key : viewMap.keySet()) {
                View rlt_host = viewMap.get(key);
                if (rlt_host != null && rlt_host.getTag() != null) {
                    try {
                        int usrId = Integer.valueOf(rlt_host.getTag().toString());
                        if (uid == usrId) {
                            return key;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Returns on the first bad tag without checking later seats.
                        return -1;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Adds a full-size overlay to the grandparent RelativeLayout, puts a heart on each seat
     * center, scales both in over 500 ms, then moves them 700 ms along quadratic curves that meet
     * between the seats. A 60dp SVGA at the meeting point then plays the given URL once, or a
     * bundled fireworks asset, and the overlay is removed. Either seat without a location aborts
     * before the overlay is added.
     */
    public void drawPlayCoupleAnim(int cp1, int cp2, String icon, String svgaUrl) {
        try {
            Location location = getLocationByUid(cp1);
            Location location2 = getLocationByUid(cp2);
            // Seats are found with getLocationByUid, so team seats also count.
            if (location == null || location2 == null) return;
            // Both the overlay and the seat coordinates rely on window positions lining up with
            // this root's origin.
            RelativeLayout rootView = (RelativeLayout) getParent().getParent();
            RelativeLayout attachView = new RelativeLayout(getContext());
            rootView.addView(attachView, -1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            float startX = location.getX();
            float startY = location.getY();
            float endX = location2.getX();
            float endY = location2.getY();
            // 两颗心各自的贝塞尔控制点与终点（相对各自起点）
            float c1X = 0;
            float c1Y = 0;
            float oneEndX = 0;
            float oneEndY = 0;
            float c2X = 0;
            float c2Y = 0;
            float twoEndX = 0;
            float twoEndY = 0;
            // The path numbers are offsets from each heart's own start, because rQuadTo is
            // relative. Four cases: same x, same y, target below, and target above.
            if (startX == endX) {
                if (startY < endY) {
                    // The abs expression reduces to half the vertical gap: startY 400 and endY 800
                    // give oneEndY 200 and offset 200/2*√3/2 ≈ 86.6, so heart one bows left to
                    // control (-116.6, 43.3) and heart two bows right, both ending at y 600.
                    oneEndY = Math.abs(Math.abs(startY - endY) / 2 + startY - startY);
                    float offset = (float) (oneEndY / 2 * Math.sqrt(3) / 2);
                    c1X = -offset - 30;
                    twoEndY = 0 - oneEndY;
                    c1Y = offset / 2;
                    c2Y = -offset / 2;
                    c2X = offset + 30;
                } else {
                    twoEndY = Math.abs(Math.abs(startY - endY) / 2 + endY - endY);
                    float offset = (float) (twoEndY / 2 * Math.sqrt(3) / 2);
                    c1X = offset + 30;
                    c2X = -offset - 30;
                    c1Y = -offset / 2;
                    c2Y = offset / 2;
                    oneEndY = -twoEndY;
                }
            } else if (startY == endY) {
                //两个麦位之间可能隔着其他麦位
                int space = Math.abs(getPositionByUid(cp1) - getPositionByUid(cp2)) + 1;
                // space is the seat gap plus one: seats 3 and 5 at x 200 and 600 give space 3 and
                // a control height of 400/3 ≈ 133.3.
                float diffX = startX - endX;
                // Farther-apart seats give a larger arc, since the control point rises by the gap
                // divided by space.
                float offset = Math.abs(diffX) / space;
                if (startX < endX) {
                    // Each heart travels half the horizontal gap toward the other: +200 for the
                    // left heart and -200 for the right in the example above.
                    oneEndX = Math.abs(Math.abs(diffX) / 2 + startX - startX);
                    twoEndX = 0 - oneEndX;
                } else {
                    float halfX = Math.abs(Math.abs(diffX) / 2 + endX - endX);
                    oneEndX = 0 - halfX;
                    twoEndX = halfX + 0;
                }
                // Both hearts end 55dp above the seat line and meet over the midpoint.
                oneEndY = -DimensionUtil.dp2px(55f);
                twoEndY = -DimensionUtil.dp2px(55f);
                // The control point keeps x 0, so each curve first climbs straight up from its
                // seat.
                c2Y = -offset;
                c1Y = c2Y;
            } else if (startY < endY) {
                //目标在下方
                float midY = Math.abs(startY - endY) / 2 + startY;
                // Trace for start (100, 300) and end (500, 700): midY 500 and diffY 200, so heart
                // one ends at +(200, 200) and heart two at -(200, 200), both at (300, 500), with
                // controls (-100, 100) and (100, -100).
                float diffY = midY - startY;
                oneEndY = Math.abs(diffY);
                // Left-to-right and right-to-left only swap which heart takes the positive x
                // offsets.
                if (startX < endX) {
                    float halfX = Math.abs(startX - endX) / 2 + startX - startX;
                    oneEndX = Math.abs(halfX);
                    c2X = Math.abs(halfX) / 2;
                    c1Y = Math.abs(diffY) / 2;
                    twoEndX = -oneEndX;
                    twoEndY = -oneEndY;
                    c1X = -c2X;
                    c2Y = -c1Y;
                } else {
                    float halfX = Math.abs(startX - endX) / 2 + endX - endX;
                    twoEndX = Math.abs(halfX);
                    c2X = Math.abs(halfX) / 2;
                    float quarterY = Math.abs(midY - endY) / 2;
                    oneEndX = -twoEndX;
                    c1Y = quarterY * 2;
                    twoEndY = -oneEndY;
                    c1X = -c2X;
                    c2Y = -quarterY * 2;
                }
            } else {
                //目标在上方
                float midY = Math.abs(startY - endY) / 2 + endY;
                // Target above: heart two drops by half the gap while heart one rises, so they
                // meet at the vertical midpoint.
                twoEndY = Math.abs(midY - endY);
                if (startX < endX) {
                    float halfX = Math.abs(startX - endX) / 2 + startX - startX;
                    oneEndX = Math.abs(halfX);
                    c1X = Math.abs(halfX) / 2;
                    float quarterY = Math.abs(midY - startY) / 2;
                    c2X = -c1X;
                    twoEndX = -oneEndX;
                    oneEndY = -twoEndY;
                    c1Y = -quarterY * 2;
                    c2Y = quarterY * 2;
                } else {
                    // Here the halfway point is measured from endX, and twoEndX is half the
                    // horizontal gap.
                    float midX = Math.abs(startX - endX) / 2 + endX;
                    twoEndX = Math.abs(midX - endX);
                    c2X = Math.abs(midX - startX) / 2;
                    float quarterY = Math.abs(midY - startY) / 2;
                    c1X = -c2X;
                    oneEndY = -twoEndY;
                    c2Y = 2 * quarterY;
                    c1Y = -quarterY * 2;
                    oneEndX = -twoEndX;
                }
            }
            // The 60dp SVGA view is centered on the meeting point and stays invisible until the
            // hearts finish.
            SVGAImageView svgaImageView = new SVGAImageView(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(60f), DimensionUtil.dp2px(60f));
            // |startY| + oneEndY is the meeting point's y: start 300 plus 200 gives 500, and
            // subtracting 30dp centers the 60dp view there.
            layoutParams.topMargin = (int) Math.abs(Math.abs(startY) + oneEndY) - DimensionUtil.dp2px(30f);
            layoutParams.leftMargin = (int) Math.abs(Math.abs(startX) + oneEndX) - DimensionUtil.dp2px(30f);
            svgaImageView.setVisibility(View.INVISIBLE);
            attachView.addView(svgaImageView, -1, layoutParams);

            AnimatorSet animatorSet = new AnimatorSet();
            ImageView iv_one = new ImageView(getContext());
            if (!TextUtils.isEmpty(icon)) {
                GlideTools.loadImageCenterCrop(getContext(), icon, iv_one, 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            } else {
                iv_one.setImageResource(R.drawable.room_cp_heart_icon);
            }
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(32f), DimensionUtil.dp2px(28f));
            // The heart is 32 by 28dp, so subtracting 14 and 16dp centers it on the seat center.
            layoutParams1.topMargin = (int) (location.getY()) - DimensionUtil.dp2px(14f);
            layoutParams1.leftMargin = (int) (location.getX()) - DimensionUtil.dp2px(16f);
            attachView.addView(iv_one, -1, layoutParams1);


            ImageView iv_two = new ImageView(getContext());
            if (!TextUtils.isEmpty(icon)) {
                GlideTools.loadImageCenterCrop(getContext(), icon, iv_two, 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            } else {
                iv_two.setImageResource(R.drawable.room_cp_heart_icon);
            }
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(32f), DimensionUtil.dp2px(28f));
            layoutParams2.topMargin = (int) (location2.getY()) - DimensionUtil.dp2px(14f);
            layoutParams2.leftMargin = (int) (location2.getX()) - DimensionUtil.dp2px(16f);
            attachView.addView(iv_two, -1, layoutParams2);

            // Each heart overshoots to 1.2 and settles at 1 over 500 ms.
            ObjectAnimator obXOne = ObjectAnimator.ofFloat(iv_one, "scaleX", 0f, 1.2f, 1f);
            ObjectAnimator obYOne = ObjectAnimator.ofFloat(iv_one, "scaleY", 0f, 1.2f, 1f);
            obXOne.setDuration(500);
            obYOne.setDuration(500);
            ObjectAnimator obXTwo = ObjectAnimator.ofFloat(iv_two, "scaleX", 0f, 1.2f, 1f);
            ObjectAnimator obYTwo = ObjectAnimator.ofFloat(iv_two, "scaleY", 0f, 1.2f, 1f);
            obXTwo.setDuration(500);
            obYTwo.setDuration(500);


            // Both paths start at (0, 0) because they drive translation, which is relative to the
            // hearts' layout margins.
            Path pathOne = new Path();
            pathOne.moveTo(0, 0);
            Path pathTwo = new Path();
            pathTwo.moveTo(0, 0);
            // 从原点至后边两个点为曲线;且后面坐标参考的是上一移动路径的终点
            pathOne.rQuadTo(c1X, c1Y, oneEndX, oneEndY);
            // Heart two's curve mirrors heart one's so the two approach from opposite sides.
            pathTwo.rQuadTo(c2X, c2Y, twoEndX, twoEndY);

            // ObjectAnimator.ofFloat with two property names and a Path moves translationX and
            // translationY along the curve together.
            ObjectAnimator moveOneAnimator = ObjectAnimator.ofFloat(iv_one, "translationX", "translationY", pathOne);
            moveOneAnimator.setDuration(700);
            ObjectAnimator moveTwoAnimator = ObjectAnimator.ofFloat(iv_two, "translationX", "translationY", pathTwo);
            moveTwoAnimator.setDuration(700);

            //组合动画
            animatorSet.play(obXOne).with(obYOne).with(obXTwo).with(obYTwo).before(moveOneAnimator).before(moveTwoAnimator);
            // The four scale animators run together, and both moves start when they finish,
            // because the two before calls hang off the same play node.
            animatorSet.start();

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the set ends the hearts hide and the effect SVGA appears at the meeting
                    // point.
                    iv_one.setVisibility(GONE);
                    iv_two.setVisibility(GONE);
                    svgaImageView.setVisibility(View.VISIBLE);
                    // A URL plays once and removes the overlay when it finishes.
                    if (!TextUtils.isEmpty(svgaUrl)) {
                        SvgnImageUtils.getInstance().loadSvgaNetOnceAndClear(SVGAParser.Companion.shareParser(), svgaImageView, svgaUrl, 1, new SvgnImageUtils.SvgaAnimationBack() {
                            @Override
                            public void onAnimationFinished(SVGAImageView svgaImageView) {
                                rootView.removeView(attachView);
                            }
                        });
                    } else {
                        // Without a URL the bundled fireworks play and the overlay is removed 1
                        // second after loading, or right away on a load error.
                        SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("room_cp_fireworks.svga", SVGAParser.Companion.shareParser(), svgaImageView, true, new SvgnImageUtils.SvgaLoadBack() {
                            @Override
                            public void onLoadFinish() {
                                //播放1秒后移除
                                attachView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The overlay is removed 1000 ms after the fireworks have
                                        // loaded.
                                        if (rootView != null) {
                                            rootView.removeView(attachView);
                                        }
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onLoadError() {
                                if (rootView != null) {
                                    rootView.removeView(attachView);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled set removes the overlay at once.
                    rootView.removeView(attachView);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Type 0 does nothing. Type 1 places one SVGA on the first uid's seat and flies a heart from
     * each other seat to it; any other type starts a heart at the first seat for each other uid,
     * flies it out, and places an SVGA on each target seat.
     */
    public void drawPlayMultipleCoupleAnim(List<Integer> cpUids, int type, String icon, String svgaUrl) {
        // Type 0 returns before the overlay is created.
        if (type == 0) return;
        try {
            // The overlay goes on the grandparent RelativeLayout, as in the pair animation.
            RelativeLayout rootView = (RelativeLayout) getParent().getParent();
            RelativeLayout attachView = new RelativeLayout(getContext());
            rootView.addView(attachView, -1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Without the first seat's location the overlay just added is removed again.
            Location location = getLocationByUid(cpUids.get(0));
            if (location == null) {
                rootView.removeView(attachView);
                return;
            }
            float startX = location.getX();
            float startY = location.getY();
            List<SVGAImageView> svgaImageViews = new ArrayList<>();
            List<ImageView> imageViews = new ArrayList<>();
            svgaImageViews.clear();
            imageViews.clear();
            AnimatorSet animatorSet = new AnimatorSet();

            // Converging mode: one effect at the first seat.
            if (type == 1) {
                SVGAImageView svgaImageView = new SVGAImageView(getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(60f), DimensionUtil.dp2px(60f));
                layoutParams.topMargin = (int) (location.getY()) - DimensionUtil.dp2px(30f);
                layoutParams.leftMargin = (int) (location.getX()) - DimensionUtil.dp2px(30f);
                attachView.addView(svgaImageView, -1, layoutParams);
                svgaImageViews.add(svgaImageView);
                // Targets without a location are skipped, so hearts appear only for seated users.
                for (int i = 1; i < cpUids.size(); i++) {
                    Location location2 = getLocationByUid(cpUids.get(i));
                    // A skipped target adds no heart and no animator to the set.
                    if (location2 == null) continue;
                    float endX = location2.getX();
                    float endY = location2.getY();
                    ImageView iv_one_dissolve = new ImageView(getContext());
                    if (!TextUtils.isEmpty(icon)) {
                        GlideTools.loadImageCenterCrop(getContext(), icon, iv_one_dissolve, 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                    } else {
                        iv_one_dissolve.setImageResource(R.drawable.room_cp_heart_icon);
                    }
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(32f), DimensionUtil.dp2px(28f));
                    layoutParams1.topMargin = (int) (endY) - DimensionUtil.dp2px(14f);
                    layoutParams1.leftMargin = (int) (endX) - DimensionUtil.dp2px(16f);
                    attachView.addView(iv_one_dissolve, -1, layoutParams1);
                    imageViews.add(iv_one_dissolve);
                    // Each heart scales 0 to 1.2 to 1 over 500 ms before moving.
                    ObjectAnimator obXOne = ObjectAnimator.ofFloat(iv_one_dissolve, "scaleX", 0f, 1.2f, 1f);
                    ObjectAnimator obYOne = ObjectAnimator.ofFloat(iv_one_dissolve, "scaleY", 0f, 1.2f, 1f);
                    obXOne.setDuration(500);
                    obYOne.setDuration(500);

                    Path pathOne = new Path();
                    pathOne.moveTo(0, 0);
                    // 从各麦位直线飞向第一个麦位
                    if (location2.getX() == startX) {
                        // Every branch ends the straight path at the first seat's center,
                        // (startX-endX, startY-endY), because the component set to 0 is already 0
                        // in its branch.
                        pathOne.lineTo(0, startY - endY);
                    } else if (startY == endY) {
                        pathOne.lineTo(startX - endX, 0);
                    } else {
                        pathOne.lineTo(startX - endX, startY - endY);
                    }
                    // Each heart gets its own play node in the set, so all hearts scale and then
                    // move in parallel.
                    ObjectAnimator moveOneAnimator = ObjectAnimator.ofFloat(iv_one_dissolve, "translationX", "translationY", pathOne);
                    moveOneAnimator.setDuration(700);
                    //组合动画
                    animatorSet.play(obXOne).with(obYOne).before(moveOneAnimator);
                }
            } else {
                // Diverging mode: one SVGA per reachable target seat.
                for (int i = 1; i < cpUids.size(); i++) {
                    Location location2 = getLocationByUid(cpUids.get(i));
                    if (location2 == null) continue;
                    float endX = location2.getX();
                    float endY = location2.getY();
                    // The 60dp effect view is centered on the target seat, 30dp each way.
                    SVGAImageView svgaImageView = new SVGAImageView(getContext());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(60f), DimensionUtil.dp2px(60f));
                    layoutParams.topMargin = (int) (location2.getY()) - DimensionUtil.dp2px(30f);
                    layoutParams.leftMargin = (int) (location2.getX()) - DimensionUtil.dp2px(30f);
                    attachView.addView(svgaImageView, -1, layoutParams);
                    svgaImageViews.add(svgaImageView);

                    ImageView iv_one = new ImageView(getContext());
                    if (!TextUtils.isEmpty(icon)) {
                        GlideTools.loadImageCenterCrop(getContext(), icon, iv_one, 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                    } else {
                        iv_one.setImageResource(R.drawable.room_cp_heart_icon);
                    }
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(32f), DimensionUtil.dp2px(28f));
                    // Hearts start stacked on the first seat's center.
                    layoutParams1.topMargin = (int) (startY) - DimensionUtil.dp2px(14f);
                    layoutParams1.leftMargin = (int) (startX) - DimensionUtil.dp2px(16f);
                    attachView.addView(iv_one, -1, layoutParams1);
                    imageViews.add(iv_one);
                    ObjectAnimator obXOne = ObjectAnimator.ofFloat(iv_one, "scaleX", 0f, 1.2f, 1f);
                    ObjectAnimator obYOne = ObjectAnimator.ofFloat(iv_one, "scaleY", 0f, 1.2f, 1f);
                    obXOne.setDuration(500);
                    obYOne.setDuration(500);

                    Path pathOne = new Path();
                    pathOne.moveTo(0, 0);
                    // 从第一个麦位直线飞向各麦位
                    if (location2.getX() == startX) {
                        // Negating the offsets sends each heart from the first seat out to its
                        // target.
                        pathOne.lineTo(0, -(startY - endY));
                    } else if (startY == endY) {
                        pathOne.lineTo(-(startX - endX), 0);
                    } else {
                        pathOne.lineTo(-(startX - endX), -(startY - endY));
                    }
                    ObjectAnimator moveOneAnimator = ObjectAnimator.ofFloat(iv_one, "translationX", "translationY", pathOne);
                    moveOneAnimator.setDuration(700);
                    //组合动画
                    animatorSet.play(obXOne).with(obYOne).before(moveOneAnimator);
                }
            }
            // Scale takes 500 ms and the move 700 ms.
            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        // The hearts hide at the end, and the overlay is removed 3000 ms later so
                        // the SVGA effects can finish first.
                        for (View view : imageViews) {
                            view.setVisibility(GONE);
                        }
                        //等svga播完再移除
                        rootView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The overlay's children are removed before the overlay itself.
                                attachView.removeAllViews();
                                rootView.removeView(attachView);
                            }
                        }, 3000);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled set removes the overlay and its children at once.
                    try {
                        attachView.removeAllViews();
                        rootView.removeView(attachView);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // Effects start 1100 ms after the set starts, just before the 500 ms scale plus 700 ms
            // move ends.
            rootView.postDelayed(() -> {
                for (SVGAImageView svgaImageView : svgaImageViews) {
                    // A URL plays once on each effect view; otherwise the bundled fireworks play.
                    if (!TextUtils.isEmpty(svgaUrl)) {
                        SvgnImageUtils.getInstance().loadSvgaNetOnceAndClear(SVGAParser.Companion.shareParser(), svgaImageView, svgaUrl, 1, null);
                    } else {
                        SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("room_cp_fireworks.svga", SVGAParser.Companion.shareParser(), svgaImageView, true, null);
                    }
                }
            }, 1100);
        } catch (Exception e) {

        }
    }

    /**
     * 麦位上展示屏幕分享Icon
     *
     * @param uid
     * @param isShow
     */

    public void showScreenShareIcon(int uid, boolean isShow) {
        // Shows or hides the screen share icon on the uid's first main seat; team seats are not
        // searched.
        if (viewMap == null) {
            return;
        }
        // Tags are parsed from toString, so Integer and String tags both match.
        for (Integer key : viewMap.keySet()) {
            View rlt_host = viewMap.get(key);
            if (rlt_host != null && rlt_host.getTag() != null) {
                try {
                    int usrId = Integer.valueOf(rlt_host.getTag().toString());
                    if (uid == usrId) {
                        View view_center = rlt_host.findViewById(R.id.ivCreenShare);
                        // A seat without the icon view throws here; the catch logs it and the scan
                        // moves on to the next seat.
                        view_center.setVisibility(isShow ? VISIBLE : GONE);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 有屏幕分享权限时请求屏幕分享列表
     */

    public void getScreenShareListData() {
        // Requests the screen share list only when room data grants room-level share permission;
        // the response is passed to the base observer and not read here.
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().is_have_share_screen_power() != null && mWebRoomDetailsBean.getData().is_have_share_screen_power().isRoom()) {
            CommonServiceFactory.getInstance()
                    .createCommonService(ChatRoomService.class)
                    .getShareScreenList(getCid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ErrorMsgBean>() {
                        @Override
                        public void onNext(ErrorMsgBean response) {
                            super.onNext(response);
                        }
                    });
        }
    }

    /**
     * Loads the on-seat game state for the channel: game 2 draws score badges and game 1 places
     * the bomb on the first listed user, without exploding, when that entry's count is 1.
     */
    public void getOnWheatPendant(int cid) {

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getOnWheatPendant(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean1<TypeId33Type155.DataBean>>() {
                    @Override
                    public void onNext(BaseBean1<TypeId33Type155.DataBean> response) {
                        super.onNext(response);
                        // Only an error-0 response with data is acted on.
                        if (response.error == 0 && response.data != null) {
                            // Game 2 draws the per-seat score badges.
                            if (2 == response.data.getGameId()) {
                                showGameQuestionRightView(response.data.getWheatUpdate());
                            } else if (1 == response.data.getGameId()) {
                                List<TypeId33Type155.WheatUpdate> wheatUpdateList = response.data.getWheatUpdate();
                                // Game 1 looks only at the first update entry.
                                if (wheatUpdateList.size() > 0) {
                                    TypeId33Type155.WheatUpdate wheatUpdate = wheatUpdateList.get(0);
                                    // A count of 1 places the bomb; any other count leaves it.
                                    if (wheatUpdate.getCount() == 1) {
                                        TypeId33Type155.BobmSvgaConfig bobmSvgaConfig = null;
                                        if (response.data.getResource() != null && response.data.getResource().getNumberBobmSvgaConfig() != null) {
                                            bobmSvgaConfig = response.data.getResource().getNumberBobmSvgaConfig();
                                        }
                                        // Uses the custom bomb config when the resource block
                                        // provides one; false places or moves the bomb without
                                        // exploding.
                                        showGameBomb(wheatUpdate.getUid(), bobmSvgaConfig, false);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Two layouts are handled. If a child tagged "baseAnimSeatViewContent" exists, it and the team
     * seat container animate in or out, and room 5 swaps its old background. Otherwise a 128 by
     * 85dp web view is added to flAnimSeatContent and the host area, wish list, guard banner and
     * top gift view in its parent are hidden, and hiding undoes this.
     */
    public void showOrRemoveMiniGameView(FrameLayout flAnimSeatContent, String pic, boolean isShow, boolean backPreView) {
        if (flAnimSeatContent == null) return;
        // Found by tag among this view's descendants.
        View baseAnimSeatViewContent = findViewWithTag("baseAnimSeatViewContent");
        // The animated-seat path returns below without touching the web view.
        if (baseAnimSeatViewContent instanceof BaseAnimSeatViewContent) {
            ((BaseAnimSeatViewContent) baseAnimSeatViewContent).startSeatAnim(pic, isShow, backPreView);
            View baseAnimTeamSeatViewContent = findViewWithTag("baseAnimTeamSeatViewContent");
            if (baseAnimTeamSeatViewContent instanceof BaseAnimTeamSeatViewContent) {
                ((BaseAnimTeamSeatViewContent) baseAnimTeamSeatViewContent).startSeatAnim(isShow, backPreView);
            }
            // Hiding clears bombs and score badges before room 5 restores its old background.
            if (!isShow) {
                removeAllGamebView();
                // Room 5 hides its old background while the game shows, using INVISIBLE so the
                // layout keeps its space.
                if (5 == typeid) {
                    View cvBgOld = findViewById(R.id.cv_bg_old);
                    if (cvBgOld != null && cvBgOld.getVisibility() == View.INVISIBLE) {
                        cvBgOld.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (5 == typeid) {
                    View cvBgOld = findViewById(R.id.cv_bg_old);
                    if (cvBgOld != null && cvBgOld.getVisibility() == View.VISIBLE) {
                        cvBgOld.setVisibility(View.INVISIBLE);
                    }
                }
            }
            return;
        }
        // Showing adds the web view only when none is tagged yet, so repeated show calls do
        // nothing.
        if (isShow) {
            // The "roomGameWebView" tag is how the hide path finds the view to remove.
            if (flAnimSeatContent.findViewWithTag("roomGameWebView") == null) {
                ComForPopWebView comForPopWebView = new ComForPopWebView(getContext());
                comForPopWebView.setBackgroundColor(Color.TRANSPARENT);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimensionUtil.dp2px(128f), DimensionUtil.dp2px(85f));
                layoutParams.gravity = Gravity.RIGHT;
                layoutParams.topMargin = DimensionUtil.dp2px(44f);
                comForPopWebView.setTag("roomGameWebView");
                flAnimSeatContent.addView(comForPopWebView, layoutParams);
                // initViewData is posted so it runs after the web view is attached.
                comForPopWebView.post(() -> comForPopWebView.initViewData(pic, ComForPopWebView.getCOMMON_TYPE(), null, false, 0, 0));
                // The parent of flAnimSeatContent holds the host area and banners that the game
                // view overlaps.
                final ViewGroup parent = (ViewGroup) flAnimSeatContent.getParent();
                if (parent.findViewById(R.id.rl_host) != null) {
                    parent.findViewById(R.id.rl_host).setVisibility(View.GONE);
                }
                if (parent.findViewWithTag("wishListFloatingView") != null) {
                    parent.findViewWithTag("wishListFloatingView").setVisibility(View.GONE);
                }
                if (parent.findViewWithTag("CommonChatGuardBannerView") != null) {
                    parent.findViewWithTag("CommonChatGuardBannerView").setVisibility(View.GONE);
                }
                // The top gift view is hidden only when the room asks for it through
                // hideTopGiftViewOnRoomGaming.
                if (hideTopGiftViewOnRoomGaming && parent.findViewById(R.id.tbv_top_box) != null && parent.findViewById(R.id.tbv_top_box) instanceof TopBoxView) {
                    ((TopBoxView) parent.findViewById(R.id.tbv_top_box)).setHideTopGiftViewOnRoomGaming(true);
                }
            }
        } else {
            // Hiding first removes bombs and score badges, then the web view.
            removeAllGamebView();
            View roomGameWebView = flAnimSeatContent.findViewWithTag("roomGameWebView");
            if (roomGameWebView != null) {
                flAnimSeatContent.removeView(roomGameWebView);
            }
            final ViewGroup parent = (ViewGroup) flAnimSeatContent.getParent();
            if (parent.findViewById(R.id.rl_host) != null) {
                parent.findViewById(R.id.rl_host).setVisibility(View.VISIBLE);
            }
            if (parent.findViewWithTag("wishListFloatingView") != null) {
                parent.findViewWithTag("wishListFloatingView").setVisibility(View.VISIBLE);
            }
            if (parent.findViewWithTag("CommonChatGuardBannerView") != null) {
                parent.findViewWithTag("CommonChatGuardBannerView").setVisibility(View.VISIBLE);
            }
            // The top gift view is always restored here, whatever the room flag.
            if (parent.findViewById(R.id.tbv_top_box) != null && parent.findViewById(R.id.tbv_top_box) instanceof TopBoxView) {
                ((TopBoxView) parent.findViewById(R.id.tbv_top_box)).setHideTopGiftViewOnRoomGaming(false);
            }
        }
    }

    /**
     * Finds the uid's first main seat with an avatar view and returns; an unseated uid or a seat
     * without an avatar does nothing. In play mode a different seat moves the bomb and then
     * explodes it, while the same seat explodes in place; otherwise the bomb is only placed or
     * moved.
     */
    public void showGameBomb(int uid, TypeId33Type155.BobmSvgaConfig bobmSvgaConfig, boolean isPlayGameBomb) {
        if (viewMap == null) return;
        for (Integer key : viewMap.keySet()) {
            View rlItemView = viewMap.get(key);
            if (rlItemView != null && rlItemView.getTag() != null) {
                try {
                    int usrId = Integer.valueOf(rlItemView.getTag().toString());
                    if (uid == usrId) {
                        //头像View
                        View svImageView = rlItemView.findViewById(R.id.image);
                        // A seat without an avatar view ends the search.
                        if (svImageView == null) return;
                        int[] location = new int[2];
                        svImageView.getLocationInWindow(location);
                        if (isPlayGameBomb) {
                            // Comparing with lastGameBombViewPosition decides between moving and
                            // exploding in place.
                            if (key != lastGameBombViewPosition) {//不相同走移动动画
                                addOrTransGameBombView(key, location, svImageView, bobmSvgaConfig, true);
                            } else {//相同走爆炸动画
                                startBombAnim(svImageView, bobmSvgaConfig);
                            }
                        } else {
                            // Placement mode, used when the initial state loads.
                            addOrTransGameBombView(key, location, svImageView, bobmSvgaConfig, false);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The bomb is 40dp, or 32dp inside the animated game seat layout, centered over the avatar and
     * raised 20dp (16dp scaled). The first call creates it at those margins; later calls to a new
     * seat animate translation from the last spot to the new one over 400 ms.
     */
    private void addOrTransGameBombView(int position, int[] location, View svImageView, TypeId33Type155.BobmSvgaConfig bobmSvgaConfig, boolean isPlayGameBomb) {
        float scaleView = 1f;
        // A 60dp avatar gives a margin of 20dp, so the bomb's left edge sits 10dp right of the
        // avatar's left edge; scaled, this becomes 16dp and 8dp.
        int margin = svImageView.getWidth() - DimensionUtil.dp2px(40f);//头像宽度减去炸弹宽度
        // The animated seat container marks the scaled game room layout.
        if (findViewWithTag("baseAnimSeatViewContent") != null) {
            scaleView = 0.8f;//为了适应游戏房麦位缩放
            margin = (int) (margin * scaleView);
        }
        // Left and top are window coordinates of the avatar, used as margins in the root layout.
        int marginleft = location[0] + (margin / 2);
        // The 20dp lift is scaled along with the bomb.
        int marginTop = (int) (location[1] - DimensionUtil.dp2px(20f) * scaleView);//上移20dp
        // A new view clears stale tracking values before it is created.
        if (gameBombView == null) {
            resetGameBombViewData();
            gameBombView = new SVGAImageView(getContext());
            //加载在根页面
            RelativeLayout viewRoot = (RelativeLayout) getParent().getParent();
            // The scaled 40dp size is fixed at creation; later moves keep it.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (DimensionUtil.dp2px(40f) * scaleView), (int) (DimensionUtil.dp2px(40f) * scaleView));
            layoutParams.leftMargin = marginleft;
            layoutParams.topMargin = marginTop;
            viewMarginleft = marginleft;
            viewMarginTop = marginTop;
            viewRoot.addView(gameBombView, layoutParams);
            if (bobmSvgaConfig == null) {
                // Plays the bundled asset's opening frame range up to frame 20, or up to the
                // configured node frame; startBombAnim later plays from frame 21 or the node frame
                // onward.
                SvgnImageUtils.getInstance().loadSvgaFromRange(SVGAParser.Companion.shareParser(), gameBombView, "game_bomb.svga", 0, 20, 0, null);
            } else {
                SvgnImageUtils.getInstance().loadSvgaFromRange2(SVGAParser.Companion.shareParser(), gameBombView, bobmSvgaConfig.getUrl(), 0, bobmSvgaConfig.getNodeFrame(), 0, null);
            }
        } else {
            // Moving to the same seat changes nothing visually, but the tracking below is still
            // updated.
            if (lastGameBombViewPosition != position) {//不相同走移动动画
                // Offsets are measured from the creation margins: created at left 100, moving from
                // 100 to 300 animates translationX 0 to 200, and a next move to 500 animates 200
                // to 400.
                int transX = lastGameBombViewX - viewMarginleft;
                int nowTransX = marginleft - viewMarginleft;
                int transY = lastGameBombViewY - viewMarginTop;
                int nowTransY = marginTop - viewMarginTop;
                PropertyValuesHolder Oh1 = PropertyValuesHolder.ofFloat("translationX", transX, nowTransX);
                PropertyValuesHolder Oh2 = PropertyValuesHolder.ofFloat("translationY", transY, nowTransY);
                //组合动画
                ObjectAnimator transAnimator = ObjectAnimator.ofPropertyValuesHolder(gameBombView, Oh1, Oh2);
                transAnimator.setDuration(400);
                // In play mode the explosion starts when the move ends.
                if (isPlayGameBomb) {
                    transAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            startBombAnim(svImageView, bobmSvgaConfig);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
                transAnimator.start();
            }
        }
        // The seat and margins are recorded for each call, so the next move starts from here.
        lastGameBombViewPosition = position;
        lastGameBombViewX = marginleft;
        lastGameBombViewY = marginTop;
    }

    /**
     * The "startBomb" tag marks an explosion in progress so removeGameBombView(false) leaves it
     * alone. The bomb grows to 1.8 times and drops by half the avatar height over 400 ms before
     * the explosion frames play.
     */
    private void startBombAnim(View svImageView, TypeId33Type155.BobmSvgaConfig bobmSvgaConfig) {
        if (gameBombView != null) {
            // The tag is set before the animation so a removal request during the 400 ms is
            // refused.
            gameBombView.setTag("startBomb");
            int bombHeight = 0;
            if (svImageView != null) {
                int height = svImageView.getHeight();
                if (findViewWithTag("baseAnimSeatViewContent") != null) {
                    height = (int) (height * 0.8F);//为了适应游戏房麦位缩放
                }
                bombHeight = height;
            }
            // Scaling runs from the view center, so the bomb swells in place while it drops.
            PropertyValuesHolder Oh1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.8f);
            PropertyValuesHolder Oh2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.8f);
            // A 60 px avatar with a current offset of 50 animates translationY from 50 to 80.
            PropertyValuesHolder Oh3 = PropertyValuesHolder.ofFloat("translationY", lastGameBombViewY - viewMarginTop, lastGameBombViewY - viewMarginTop + bombHeight / 2);
            //组合动画
            ObjectAnimator transAnimator = ObjectAnimator.ofPropertyValuesHolder(gameBombView, Oh1, Oh2, Oh3);
            transAnimator.setDuration(400);
            transAnimator.addListener(new AnimationUtils.AnimatorListenerAbstract() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The bundled asset plays its explosion frames once, clears the tag and
                    // removes the bomb right away.
                    if (bobmSvgaConfig == null) {
                        SvgnImageUtils.getInstance().loadSvgaFromRange(SVGAParser.Companion.shareParser(), gameBombView, "game_bomb.svga", 21, -1, 1, svgaImageView -> {
                            if (gameBombView != null) {
                                gameBombView.setTag("");
                            }
                            // removeGameBombView(true) also resets the tracking values, so the
                            // next placement creates a new bomb.
                            removeGameBombView(true);
                        });
                    } else {
                        // With a custom config the tag is cleared when the explosion ends, and the
                        // bomb view stays in place.
                        SvgnImageUtils.getInstance().loadSvgaFromRange2(SVGAParser.Companion.shareParser(), gameBombView, bobmSvgaConfig.getUrl(), bobmSvgaConfig.getNodeFrame(), -1, 1, svgaImageView -> {
                            if (gameBombView != null) {
                                gameBombView.setTag("");
                            }
                        });
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                }
            });
            transAnimator.start();
        }
    }

    /**
     * Without isRemoveNow an exploding bomb is kept and the method returns before resetting the
     * tracking values. Removal is posted to the parent, and the field is cleared inside that post.
     */
    private void removeGameBombView(boolean isRemoveNow) {
        if (gameBombView != null && gameBombView.getParent() != null) {
            // Only the non-forced path respects the explosion tag.
            if (!isRemoveNow && gameBombView.getTag() != null && "startBomb".equals(gameBombView.getTag().toString())) {
                return;
            }
            ViewGroup viewGroup = (ViewGroup) gameBombView.getParent();
            // The post re-checks the field so a bomb already removed is not removed twice.
            viewGroup.post(() -> {
                if (gameBombView != null) {
                    viewGroup.removeView(gameBombView);
                    gameBombView = null;
                }
            });
        }
        // Tracking resets right away, even though the view leaves its parent one message later.
        resetGameBombViewData();
    }

    /**
     * Removes the bomb, unless it is exploding, and every score badge.
     */
    public void removeAllGamebView() {
        removeGameBombView(false);
        removeRoomGameAllExtendView();
    }

    /**
     * Returns the bomb tracking to the no-bomb state: seat -1 and zero margins.
     */
    private void resetGameBombViewData() {
        lastGameBombViewPosition = -1;
        lastGameBombViewX = 0;
        lastGameBombViewY = 0;
        viewMarginleft = 0;
        viewMarginTop = 0;
    }

    /**
     * A null list does nothing; an empty unit becomes the default unit, so count 3 with unit "分"
     * shows "3分".
     */
    public void showGameQuestionRightView(List<TypeId33Type155.WheatUpdate> list) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            String unit = list.get(i).getUnit();
            // The default unit applies only when the server sends none.
            if (TextUtils.isEmpty(unit)) unit = "分";
            showGameQuestionRightView(list.get(i).getUid(), list.get(i).getCount() + unit);
        }
    }

    /**
     * The host seat, key 2, is skipped. The uid's first other main seat either updates its
     * existing badge or gets a new one aligned to the bottom right of image_line, with a -10dp end
     * margin so it overhangs.
     */
    private void showGameQuestionRightView(int uid, String num) {
        if (viewMap == null) return;
        for (Integer key : viewMap.keySet()) {
            //主持位不展示
            if (2 == key) continue;
            // Seats with no tag are skipped.
            View rlItemView = viewMap.get(key);
            if (rlItemView != null && rlItemView.getTag() != null) {
                try {
                    int usrId = Integer.valueOf(rlItemView.getTag().toString());
                    if (uid == usrId) {

                        // The "gameQuestionRightView" tag lets later calls update one badge
                        // instead of stacking new ones.
                        RoomGameQuestionRightView roomGameQuestionRightView = (RoomGameQuestionRightView) rlItemView.findViewWithTag("gameQuestionRightView");
                        if (roomGameQuestionRightView != null) {
                            roomGameQuestionRightView.setData(num);
                        } else {
                            // The badge is added to image_line's parent, which must be a
                            // RelativeLayout for the alignment rules.
                            View svImageView = rlItemView.findViewById(R.id.image_line);
                            if (svImageView == null) return;
                            RelativeLayout rltHost = (RelativeLayout) svImageView.getParent();
                            if (rltHost == null) return;
                            RoomGameQuestionRightView questionRightView = new RoomGameQuestionRightView(getContext());
                            questionRightView.setTag("gameQuestionRightView");
                            questionRightView.setData(num);
                            // The badge wraps its content and hangs 10dp past the line's right
                            // edge.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image_line);
                            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.image_line);
                            layoutParams.setMarginEnd(DimensionUtil.dp2px(-10f));
                            rltHost.addView(questionRightView, layoutParams);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For the uid's first main seat: if the bomb sits on that seat it is removed at once, even
     * mid-explosion; otherwise the score badge is removed. Only one of the two is removed per
     * call.
     */
    public void removeRoomGameExtendView(int uid) {
        if (viewMap == null) return;
        for (Integer key : viewMap.keySet()) {
            ViewGroup rltHost = viewMap.get(key);
            if (rltHost != null && rltHost.getTag() != null) {
                try {
                    int usrId = Integer.valueOf(rltHost.getTag().toString());
                    if (uid == usrId) {
                        // The bomb's seat is known from lastGameBombViewPosition, so this depends
                        // on the tracking set by addOrTransGameBombView.
                        if (gameBombView != null && lastGameBombViewPosition == key) {
                            removeGameBombView(true);
                        } else {
                            RoomGameQuestionRightView roomGameQuestionRightView = (RoomGameQuestionRightView) rltHost.findViewWithTag("gameQuestionRightView");
                            if (roomGameQuestionRightView != null) {
                                ViewGroup parent = (ViewGroup) roomGameQuestionRightView.getParent();
                                parent.removeView(roomGameQuestionRightView);
                            }
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes score badges from each main seat; the bomb is handled separately by
     * removeGameBombView.
     */
    private void removeRoomGameAllExtendView() {
        if (viewMap == null) return;
        for (Integer key : viewMap.keySet()) {
            ViewGroup rltHost = viewMap.get(key);
            if (rltHost != null) {
                try {
                    RoomGameQuestionRightView roomGameQuestionRightView = (RoomGameQuestionRightView) rltHost.findViewWithTag("gameQuestionRightView");
                    if (roomGameQuestionRightView != null) {
                        ViewGroup parent = (ViewGroup) roomGameQuestionRightView.getParent();
                        parent.removeView(roomGameQuestionRightView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Room type 57 looks up the host through viewTrueMap instead of seat position 2.
     */
    private boolean isSpecialPositionOrderHall() {
        return typeid == 57;
    }

}
