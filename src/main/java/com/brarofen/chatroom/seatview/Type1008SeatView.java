/*
 * Drives a chat-room seat panel with thirteen seat slots around a centre frame that shows the
 * current mini-game stage. initSeat registers the slot layouts in viewMap under keys 0 to 12, and
 * setData must follow it: setData fills each slot from the mic list, tags the slot with its uid,
 * and works out the current user's prepare flag and role. setGameStatusData stores the server's
 * game state, and updateGameStatus swaps the centre view by game id, stage and sub-stage, or shows
 * the punishment panel instead. For game id 2, a ball overlay flies one ball per guess onto the
 * guesser's avatar. Ending the game, marking a loser, answering a punishment and signing in each
 * send one request through ChatRoomService and report the outcome with a toast.
 */
package com.brarofen.chatroom.seatview;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CompareBigAnimaBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.inter.RechargeBackInter;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.seatview.gameseat.BaseGameView;
import com.brarofen.chatroom.seatview.gameseat.GameBeginView;
import com.brarofen.chatroom.seatview.gameseat.GameCompareBallView;
import com.brarofen.chatroom.seatview.gameseat.GameIdiomReceiveView;
import com.brarofen.chatroom.seatview.gameseat.GameReadyView;
import com.brarofen.chatroom.seatview.gameseat.GameResultView;
import com.brarofen.chatroom.seatview.gameseat.GrabRedPocketFailView;
import com.brarofen.chatroom.seatview.gameseat.GrabRedPocketView;
import com.brarofen.chatroom.seatview.gameseat.NumBombView;
import com.brarofen.chatroom.seatview.gameseat.SelectPunishView;
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData;
import com.brarofen.chatroom.seatview.gameseat.bean.NumberCompareBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.DataSetUtils;
import com.brarofen.chatroom.utils.RecordVoiceManager;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.views.seat.AvatarImageView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Type1008SeatView extends BaseSeatView implements BaseGameView.OnChildViewClick {
    private RelativeLayout rlRootView;
    private LinearLayout llStepsStatus;
    private ImageView ivOneStage;
    private ImageView ivTwoStage;
    private TextView tvStepOne;
    private TextView tvStepTwo;
    private TextView tvStepThree;
    private TextView tvGameTip;
    private FrameLayout flMicCenter;
    private LayoutInflater layoutInflater;
    /**
     * Copied from the current user's seat entry in setData, and written into baseGameData before
     * every stage refresh so the stage views see it.
     */
    private int isMinePrepare = 0; //自己的准备状态
    private Context mContext;
    private final int GAME_SESSION_INIT_STATUS = 0;//初始状态
    /**
     * Stage codes match the stage values the server sends; setTopGameStatusView switches on them
     * to light the step indicators.
     */
    private final int GAME_SESSION_STATUS = 1;
    private final int GAME_CHOOSE_PUNISH_STATUS = 2;
    private BaseGameStatusData baseGameData;
    private BaseGameView baseGameView;
    /**
     * Recomputed on every setData: it becomes 0 only when the current uid sits in slot key 2, 1
     * for any other slot, and stays 2 when the uid is in no slot.
     */
    private int role = 2;  //自己的角色，0,房主,1 麦上，2 麦下
    private FrameLayout flGameOver;
    /**
     * Forces one stage refresh the first time setData runs with game data present, even if prepare
     * and role are unchanged; it stays true while baseGameData is still null.
     */
    private boolean isFirstGetSeatData = true;
    //惩罚
    private ViewGroup punishRootSeatView;

    private final int GAME_PUNISH_STATUS = 3;
    private TextView btnDispleasure;
    private TextView btnPleasure;

    private RelativeLayout rlRootBallsView;  //9个小球，展示预测号码的数据
    private SVGAImageView svgaBigBall; //大球的动画view

    /**
     * Result images for the on-mic seats; loadBallResultPic maps seat keys 3 to 12 onto these ten
     * views in order.
     */
    private ImageView ivBallOne;
    private ImageView ivBallTwo;
    private ImageView ivBallThree;
    private ImageView ivBallFour;
    private ImageView ivBallFive;
    private ImageView ivBallSix;
    private ImageView ivBallSeven;
    private ImageView ivBallEight;
    private ImageView ivBallNine;
    private ImageView ivBallTen;

    /**
     * Flying ball views added to rlRootBallsView by addNumberBallView; both actionBall and
     * resetBallNumberView remove them from the overlay.
     */
    List<ImageView> seatView2Data = new ArrayList<>();
    /**
     * Result images given a picture in the current ball round; the list is cleared when a round
     * starts, and showAllBallPic reveals only these.
     */
    List<ImageView> haveDataBall = new ArrayList<>();
    /**
     * Pending end-of-round task posted on rlRootBallsView; resetBallNumberView removes it so a
     * stale round cannot reveal pictures later.
     */
    private Runnable actionBall;
    private TextView tvHostTag;

    /**
     * mContext is used to build the stage and ball views and is cast to FragmentActivity in
     * goSignTab, so goSignTab requires an activity context.
     */
    public Type1008SeatView(Context context) {
        super(context);
        mContext = context;
    }

    public Type1008SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void initView() {
        // viewMap comes from the base class; it is only created here if absent, and initSeat fills
        // it.
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        // Own uid from local storage; setData compares each seat's uid with it to find the user's
        // own slot.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.layout_type_1008_game_mic_view, this);
        rlRootView = (RelativeLayout) findViewById(R.id.rl_root_view);
        llStepsStatus = (LinearLayout) findViewById(R.id.ll_steps_status);
        ivOneStage = (ImageView) findViewById(R.id.iv_one_stage);
        ivTwoStage = (ImageView) findViewById(R.id.iv_two_stage);
        tvStepOne = (TextView) findViewById(R.id.tv_step_one);
        tvStepTwo = (TextView) findViewById(R.id.tv_step_two);
        tvStepThree = (TextView) findViewById(R.id.tv_step_three);
        tvGameTip = (TextView) findViewById(R.id.tv_game_tip);
        flMicCenter = (FrameLayout) findViewById(R.id.fl_mic_center);
        flGameOver = (FrameLayout) findViewById(R.id.flGameOver);
        punishRootSeatView = this.findViewById(R.id.punish_root_seatview);
        btnDispleasure = this.findViewById(R.id.btnDispleasure);
        btnPleasure = this.findViewById(R.id.btnPleasure);

        rlRootBallsView = (RelativeLayout) this.findViewById(R.id.rl_root_balls_view);
        svgaBigBall = (SVGAImageView) this.findViewById(R.id.svgaBigBall);

        ivBallOne = (ImageView) this.findViewById(R.id.iv_ball_one);
        ivBallTwo = (ImageView) this.findViewById(R.id.iv_ball_two);
        ivBallThree = (ImageView) this.findViewById(R.id.iv_ball_three);
        ivBallFour = (ImageView) this.findViewById(R.id.iv_ball_four);
        ivBallFive = (ImageView) this.findViewById(R.id.iv_ball_five);
        ivBallSix = (ImageView) this.findViewById(R.id.iv_ball_six);
        ivBallSeven = (ImageView) this.findViewById(R.id.iv_ball_seven);
        ivBallEight = (ImageView) this.findViewById(R.id.iv_ball_eight);
        ivBallNine = (ImageView) this.findViewById(R.id.iv_ball_nine);
        ivBallTen = (ImageView) this.findViewById(R.id.iv_ball_ten);
        tvHostTag = this.findViewById(R.id.tv_host_tag);
        // The two punishment buttons send status 1 and status 2 through setPunishStatus; both stay
        // hidden unless setData finds the current user in slot key 0.
        btnPleasure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setPunishStatus(1);
            }
        });
        btnDispleasure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setPunishStatus(2);
            }
        });
        // Starts with all step indicators off and an empty tip until game data arrives.
        setTopGameStatusView(GAME_SESSION_INIT_STATUS, "");

        // The end-game control sends the request directly; updateGameStatus makes it visible only
        // to role 0, and never in the ready sub-stage.
        flGameOver.setOnClickListener(view -> setGameOver());
    }


    @Override
    public void initSeat(WebRoomDetailsBean seatBean) {
        super.initSeat(seatBean);
        if (seatBean == null) {
            return;
        }
        if (seatBean.getData() == null) {
            return;
        }

        RelativeLayout rlHostOne = (RelativeLayout) this.findViewById(R.id.rl_host_one);
        RelativeLayout hostOne =  (RelativeLayout) this.findViewById(R.id.host_one);
        RelativeLayout hostTwo =  (RelativeLayout) this.findViewById(R.id.host_two);
        RelativeLayout hostThree =  (RelativeLayout) this.findViewById(R.id.host_three);
        RelativeLayout hostFour =  (RelativeLayout) this.findViewById(R.id.host_four);
        RelativeLayout hostFive =  (RelativeLayout) this.findViewById(R.id.host_five);
        RelativeLayout hostSix =  (RelativeLayout) this.findViewById(R.id.host_six);
        RelativeLayout hostSeven =  (RelativeLayout) this.findViewById(R.id.host_seven);
        RelativeLayout hostEight =  (RelativeLayout) this.findViewById(R.id.host_eight);
        RelativeLayout hostNine =  (RelativeLayout) this.findViewById(R.id.host_nine);
        RelativeLayout hostTen =  (RelativeLayout) this.findViewById(R.id.host_ten);
        // Uses the room's cap_role label when it is non-empty, otherwise a fixed default label.
        String hostTag =  TextUtils.isEmpty(seatBean.getData().getCap_role())? "主持" : seatBean.getData().getCap_role();
        tvHostTag.setText(hostTag);

        RelativeLayout hostEleven =  (RelativeLayout) this.findViewById(R.id.host_eleven);
        RelativeLayout hostTwelve =  (RelativeLayout) this.findViewById(R.id.host_twelve);
        // Slot keys must match the seat positions the server sends in setData: host_eleven and
        // host_twelve take keys 0 and 1, rl_host_one takes key 2 (the host seat), and host_one to
        // host_ten take keys 3 to 12.
        addItemSeat(hostEleven, 0);
        addItemSeat(hostTwelve, 1);
        addItemSeat(rlHostOne, 2);
        addItemSeat(hostOne, 3);
        addItemSeat(hostTwo, 4);
        addItemSeat(hostThree, 5);
        addItemSeat(hostFour, 6);
        addItemSeat(hostFive, 7);
        addItemSeat(hostSix, 8);
        addItemSeat(hostSeven, 9);
        addItemSeat(hostEight, 10);
        addItemSeat(hostNine, 11);
        addItemSeat(hostTen, 12);
    }

    /**
     * Registers one slot under key i, replacing any earlier slot with that key. The click handler
     * reads the slot tag when the click happens, so it reports the uid from the latest setData, or
     * -1 for an empty seat, and marks only key 2 as the host seat.
     */
    private void addItemSeat(RelativeLayout relativeLayout, int i) {
        relativeLayout.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(view, -1, relativeLayout.getTag() == null ? -1 : Integer.valueOf(relativeLayout.getTag().toString()), i == 2, false, false);
                seatClickBean.setPosition(i);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(i, relativeLayout);
    }

    @Override
    public void setData(MikePersonsBean seatBean) {
        super.setData(seatBean);
        if (seatBean == null) {
            return;
        }
        if (seatBean.getData() == null) {
            return;
        }

        // Keys each seat entry by its position; if two entries share a position, the later one
        // wins.
        Map<Integer, MikePersonsBean.DataBean> userMap = new HashMap<>();
        userMap.clear();
        if (!DataSetUtils.isNullOrEmpty(seatBean.getData())) {
            for (int i = 0; i < seatBean.getData().size(); i++) {
                userMap.put(seatBean.getData().get(i).getPosition(), seatBean.getData().get(i));
            }
        }

        int myPrepare = 0;  //0 未准备，1 准备
        int myrole = 2;  //自己的角色，0 房主，1 麦上，2麦下
        // Walks every registered slot rather than the user list, so slots with no entry in this
        // update are reset to empty.
        for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
            int pos = entry.getKey();
            RelativeLayout rl = viewMap.get(pos);
            MikePersonsBean.DataBean uBean = userMap.get(pos);

            TextView micNameTextView = rl.findViewWithTag("name");
            TextView tvGuestTag = rl.findViewById(R.id.guest_tag);
            ImageView headImage = (ImageView) ViewUtil.findChildViewByType(rl, AvatarImageView.class);
            SVGAImageView sivImage = rl.findViewById(R.id.siv_item_image);
            SVGAImageView sSvga = rl.findViewById(R.id.svga);
            View vImageLine = rl.findViewById(R.id.image_line);
            FrameLayout flPre = rl.findViewById(R.id.fl_prepare_view);
            View rlPunishView = rl.findViewById(R.id.rl_punish_view);

            if (uBean == null) {
                // A tag that is still set means the seat was occupied before this update; the
                // previous uid is passed on before the tag is cleared.
                if (rl.getTag() != null) {
                    checkUserPendantData((int) rl.getTag(), 1);
                }
                rl.setTag(null);
                if (micNameTextView != null) {
                    micNameTextView.setText("虚位以待");
                    micNameTextView.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (headImage != null) {
                    // An empty URL makes the loader fall back to the join placeholder drawable.
                    GlideTools.loadImageCenterCrop(getContext(), "", headImage, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                if (tvGuestTag != null) {
                    tvGuestTag.setVisibility(GONE);
                }

                if (sivImage != null) {
                    sivImage.setTag(null);
                    sivImage.setVisibility(GONE);
                }
                if (sSvga != null) {
                    sSvga.setVisibility(GONE);
                }
                if (vImageLine != null) {
                    vImageLine.setVisibility(INVISIBLE);
                }
                if (flPre != null) {
                    flPre.setVisibility(GONE);
                }
                if (rlPunishView != null) {
                    rlPunishView.setVisibility(GONE);
                }
            } else {
                // The slot tag holds the occupant's Integer uid; addItemSeat, setPunishView and
                // addNumberBallView all read it back.
                rl.setTag(uBean.getUid());
                if (micNameTextView != null) {
                    micNameTextView.setText(uBean.getNickname());
                    micNameTextView.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (headImage != null) {
                    GlideTools.loadImageCenterCrop(getContext(), uBean.getAvatar(), headImage, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }
                if (null != sivImage) {
                    // Reloads the avatar frame animation only when the URL differs from the one
                    // stored in the view's tag, so repeated seat updates do not restart a playing
                    // frame.
                    if (sivImage.getTag() == null || TextUtils.isEmpty(sivImage.getTag().toString()) || !TextUtils.equals(sivImage.getTag().toString(), uBean.getAvatarSvga())) {
                        sivImage.setTag(uBean.getAvatarSvga());
                        sivImage.setVisibility(TextUtils.isEmpty(uBean.getAvatarSvga()) ? GONE : VISIBLE);
                        //如果替换框变了，重新加载替换框资源
                        if (!TextUtils.isEmpty(uBean.getAvatarSvga())) {
                            // headPlay 2 plays the frame once and 3 stops on the last frame; 1 and
                            // any other value both use the looping loader with the seat attribute.
                            if (uBean.getHeadPlay() == 1) {
                                SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), sivImage, uBean.getAvatarSvga(), uBean.getWheat_attr());
                            } else if (uBean.getHeadPlay() == 2) {
                                SvgnImageUtils.getInstance().loadSvgaNetOnce(SVGAParser.Companion.shareParser(), sivImage, uBean.getAvatarSvga());
                            } else if (uBean.getHeadPlay() == 3) {
                                SvgnImageUtils.getInstance().loadSvgaNetLastFrameStop(SVGAParser.Companion.shareParser(), sivImage, uBean.getAvatarSvga());
                            } else {
                                SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), sivImage, uBean.getAvatarSvga(), uBean.getWheat_attr());
                            }
                        }
                    }
                }

                // Caches profile info for seated users that are not yet in the joined-users map.
                if (RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + uBean.getUid()) == null) {
                    RoomUtils.saveUsersInfo("" + uBean.getUid());
                }
                if (vImageLine != null) {
                    vImageLine.setVisibility(VISIBLE);
                }
                if (tvGuestTag != null) {
                    tvGuestTag.setVisibility(VISIBLE);
                }
                if (flPre != null) {
                    // The prepare badge is shown for any is_prepare value other than 0.
                    flPre.setVisibility(uBean.getIs_prepare() == 0 ? GONE : VISIBLE);
                }
                // Only the current user's own seat sets the prepare flag and role; key 2 gives
                // role 0, and any other key gives 1.
                if (uBean.getUid() == mCurrentUid) {
                    myPrepare = uBean.getIs_prepare();
                    myrole = pos == 2 ? 0 : 1;
                }
            }
        }
        // The accept and reject punishment buttons appear only when the occupant of slot key 0 is
        // the current user.
        MikePersonsBean.DataBean uBean = userMap.get(0);
        punishBtnVisibleStatus(uBean != null && uBean.getUid() == getCurrUid());
        isMinePrepare = myPrepare;
        role = myrole;
        // Because updateGameStatus writes prepare and role into baseGameData, comparing against
        // them detects a change since the last refresh. For example, a stored role of 2 with the
        // user now in key 2 (role 0) triggers a rebuild that shows the end-game control.
        if (baseGameData != null&& (isFirstGetSeatData|| baseGameData.is_prepare() != isMinePrepare || baseGameData.getRole() != role)) {
                //需要根据自己当前准备和角色重新走一遍数据
            updateGameStatus(baseGameData);
            isFirstGetSeatData = false;
        }
    }

    /**
     * 设置游戏状态
     *
     * @param baseGameData
     */
    @Override
    public void setGameStatusData(BaseGameStatusData baseGameData) {
        // Keeps the latest state so later seat updates can replay it; the data must not be null,
        // since updateGameStatus reads it straight away.
        this.baseGameData = baseGameData;
        updateGameStatus(baseGameData);
    }

    /**
     * Decides what the centre frame shows: the punishment panel for stage 3 sub-stage 1, a new
     * stage view when game id, stage or sub-stage changed, or otherwise the same view refreshed
     * with new data.
     */
    public void updateGameStatus(BaseGameStatusData baseGameData) {
        // Stage 0 sub-stage 1 hides the end-game control for everyone and centres the tip; every
        // other stage shows the control to role 0 only and moves role 0's tip to the start to make
        // room.
        if (baseGameData.getStage() == 0 && baseGameData.getSub_stage() == 1) {
            flGameOver.setVisibility(GONE);
            tvGameTip.setGravity(Gravity.CENTER);
        } else {
            flGameOver.setVisibility(role == 0 ? VISIBLE : GONE);
            tvGameTip.setGravity(role == 0 ? Gravity.START : Gravity.CENTER);
        }
        if (role != 0) {
            setPunishView(false);
        }
        //判断自己是否都准备好了
        baseGameData.set_prepare(isMinePrepare);
        baseGameData.setRole(role);

        // The stage view is removed but baseGameView keeps pointing at it, so the next stage
        // change goes through the remove-and-add branch below.
        if (baseGameData.getStage() == 3 && baseGameData.getSub_stage() == 1) {
            flMicCenter.post(() -> {
                if (baseGameView != null) {
                    flMicCenter.removeView(baseGameView);
                }
            });
            punishRootSeatView.setVisibility(VISIBLE);
            setTopGameStatusView(baseGameData.getStage(), baseGameData.getDesc());
            return;
        }
        punishRootSeatView.setVisibility(GONE);
        if (baseGameView != null) {
            // Removal and rebuild are posted to run after the current frame; addGameStatusView
            // then reads the baseGameData field at that time, not this parameter.
            if (baseGameView.getGameId() != baseGameData.getGame_id() || baseGameView.getGameStatus() != baseGameData.getStage() || baseGameView.getGameSubStatus() != baseGameData.getSub_stage()) {
                flMicCenter.post(() -> {
                    flMicCenter.removeView(baseGameView);
                    addGameStatusView();
                });

            } else {
                baseGameView.setRoomCid(getCid());
                baseGameView.setData(baseGameData);
            }
        } else {
            addGameStatusView();
        }
    }

    /**
     * Builds the stage view through getGameStatusView, which also updates the header and may reset
     * or start the ball overlay. If no view type matches, the old view is re-added, and when there
     * was none, nothing is added.
     */
    private void addGameStatusView() {
        baseGameView = getGameStatusView(baseGameData.getGame_id(), baseGameData.getStage(), baseGameData.getSub_stage(), baseGameData.getDesc()
                , new CompareBigAnimaBean(baseGameData.getNumber_list(),baseGameData.getCountdown(),baseGameData.getWait_countdown(),baseGameData.is_halfway()));
        if (baseGameView != null) {
            baseGameView.setOnChildViewClickListener(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            flMicCenter.addView(baseGameView, layoutParams);
            baseGameView.setData(baseGameData);
        }
    }

    private int mCurrentUid;
    private int mBallAnimaType = 1;  //1：游戏开始播放动画,2：中途进入只更新图片,3：中途进入小球直接停在头像上

    /**
     * 数字球飞向麦位头像的动画
     */
    private void  addNumberBallView(CompareBigAnimaBean compareBigAnimaBean) {
        try {
            List<NumberCompareBean> numbList = compareBigAnimaBean.getNumber_list();
            if( numbList == null || numbList.size() == 0 ){
                return;
            }
            // The overlay tag guards the round: "1" is set while balls fly and "3" once the round
            // ends, so only a null or empty tag, restored by resetBallNumberView, lets a new round
            // start.
            if( !TextUtils.isEmpty( rlRootBallsView.getTag() == null ? "":(String)rlRootBallsView.getTag() ) ){
                return;
            }

            int ivOrgWidth = DimensionUtil.dp2px(122);  //动画view初始宽
            int ivOrgHeight = DimensionUtil.dp2px(122); //动画view初始高

            seatView2Data.clear();
            haveDataBall.clear();

            AnimatorSet animatorSet = new AnimatorSet();
            int countdown = compareBigAnimaBean.getCountdown();
            int left_countdown = compareBigAnimaBean.getWaitCountdown();
            long dis = 0L;
            this.mBallAnimaType = 1;
            // Mid-round joins skip the fly-in. dis = countdown - wait countdown; with countdown 10
            // and wait 8, dis is 2 and gives mode 2 (pictures only), while wait 4 gives dis 6 and
            // mode 3 (balls placed on avatars).
            if (compareBigAnimaBean.isHalfJoinRoom()) {
                // 如果是中途进来的，不播放飞行动画
                //剩余时间不超过3秒只更新图片，否则小球直接放到头像上
                dis = countdown - left_countdown;
                if ( dis <= 3) {
                    this.mBallAnimaType = 2;
                }else{
                    this.mBallAnimaType = 3;
                }
            }

            if(rlRootBallsView!= null){
                rlRootBallsView.setVisibility(VISIBLE);
            }

            // Mode 2 shows neither the big ball nor the "1" tag, because it adds no flying balls.
            if (this.mBallAnimaType == 1 || this.mBallAnimaType == 3) {
                //1:播放动画 2:只需要更新图片
                svgaBigBall.setVisibility(VISIBLE);  //显示大球
                rlRootBallsView.setTag("1");
            }

            int itemSize = numbList.size();
            // Iterates from the last guess down, but each ball's start delay uses its list index
            // i, so guess 0 starts at once and guess 2 starts after 800 ms.
            for (int i = itemSize - 1; i >= 0; i--) {
                NumberCompareBean numberCompareBean = numbList.get(i);  //猜的uid
                boolean notIndex = false;
                int seatKey = 0;
                RelativeLayout targetItemView = null;
                // 根据numbeCompareBean.getUid()找到要定位的头像位置，也就是说从1号麦上找
                for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
                    //只找麦上的，麦上坐标是从3开始
                    seatKey = entry.getKey();
                    if (seatKey <= 2) {
                        continue;
                    }
                    targetItemView = viewMap.get(seatKey);
                    if (targetItemView.getTag() != null && (int) targetItemView.getTag() > 0) {
                        if ((int) targetItemView.getTag() == numberCompareBean.getUid()) {
                            notIndex = true;
                            break;
                        }
                    }
                }

                // When no seat matches, seatKey and targetItemView still hold the last entry
                // visited, so notIndex is the real test for a match.
                if (!notIndex || targetItemView == null || seatKey <= 2) {
                    continue;
                }

                // 加载图片
                loadBallResultPic(seatKey, numberCompareBean.getPic());

                // 飞向头像的小球
                if (mBallAnimaType != 2) {
                    SVGAImageView xRound = new SVGAImageView(mContext);
                    SvgnImageUtils.getInstance().loadSvgnAssetsResLoops("blue_ball.svga", SVGAParser.Companion.shareParser(), xRound);
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ivOrgWidth, ivOrgHeight);
                    param.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    param.topMargin = DimensionUtil.dp2px(136);  //边距
                    int childCount = rlRootBallsView.getChildCount();
                    // Inserts the ball just before the current last child, so that child stays
                    // drawn above the flying balls; with no children, index -1 appends instead.
                    rlRootBallsView.addView(xRound, childCount-1, param);

                    float translationLeft;
                    float translationBottom;
                // Offsets use getRight and getBottom of the seat slot, so they are only valid
                // after layout. The vertical offset is bottom minus 137 dp (134 + 58 - 55). For
                // key 5 with screen width 1080 px, right 200 px and 7 dp = 7 px, the X offset is
                // -(540 - 200 + 7) = -347 px; keys 8 and up use the same value without the minus
                // sign.
                if (seatKey < 8) {
                        translationLeft = -(DimensionUtil.screenWidth() / 2.0F - targetItemView.getRight() + DimensionUtil.dp2px(7));
                        translationBottom = -( (DimensionUtil.dp2px(134) + DimensionUtil.dp2px(58) - DimensionUtil.dp2px(55)) - targetItemView.getBottom());
                } else {
                        translationLeft = DimensionUtil.screenWidth() / 2.0F - targetItemView.getRight() + DimensionUtil.dp2px(7);
                        translationBottom = -((DimensionUtil.dp2px(134) + DimensionUtil.dp2px(58) - DimensionUtil.dp2px(55)) - targetItemView.getBottom());
                }

                //位移动画
                    if (mBallAnimaType == 1) {
                        // Mode 1 moves each ball from its start point to the seat and shrinks it
                        // to 0.24 scale (122 dp to about 29 dp) over 500 ms, after an i × 400 ms
                        // delay.
                        ObjectAnimator x_animator = ObjectAnimator.ofFloat(xRound, "translationX", new float[]{0, translationLeft});
                        ObjectAnimator y_animator = ObjectAnimator.ofFloat(xRound, "translationY", new float[]{0, translationBottom});
                        //第一步动画开始前的延迟
                        x_animator.setStartDelay(i * 400);
                        y_animator.setStartDelay(i * 400);

                        x_animator.setDuration(500);
                        y_animator.setDuration(500);

                        ObjectAnimator x_animatorScaleX = ObjectAnimator.ofFloat(xRound, "scaleX", new float[]{1, 0.24f});
                        ObjectAnimator y_animatorScaleY = ObjectAnimator.ofFloat(xRound, "scaleY", new float[]{1, 0.24f});
                        //第一步动画开始前的延迟
                        x_animatorScaleX.setStartDelay(i * 400);
                        y_animatorScaleY.setStartDelay(i * 400);

                        x_animatorScaleX.setDuration(500);
                        y_animatorScaleY.setDuration(500);
                        animatorSet.setInterpolator(new LinearInterpolator());
                        //组合动画，所有组合的动画会同时开始
                        animatorSet.play(x_animator).with(y_animator).with(x_animatorScaleX).with(y_animatorScaleY);
                    } else if (mBallAnimaType == 3) {
                        // Mode 3 holds each ball at the final offset and scale for 50 ms, so the
                        // balls appear already resting on the avatars.
                        ObjectAnimator x_animator = ObjectAnimator.ofFloat(xRound, "translationX", new float[]{ translationLeft, translationLeft});
                        ObjectAnimator y_animator = ObjectAnimator.ofFloat(xRound, "translationY", new float[]{  translationBottom, translationBottom});
                        x_animator.setDuration(50);
                        y_animator.setDuration(50);
                        ObjectAnimator x_animatorScaleX = ObjectAnimator.ofFloat(xRound, "scaleX", new float[]{ 0.24f, 0.24f});
                        ObjectAnimator y_animatorScaleY = ObjectAnimator.ofFloat(xRound, "scaleY", new float[]{ 0.24f, 0.24f});
                        x_animatorScaleX.setDuration(50);
                        y_animatorScaleY.setDuration(50);
                        animatorSet.play(x_animator).with(y_animator).with(x_animatorScaleX).with(y_animatorScaleY);
                    }
                    seatView2Data.add(xRound);
                }
            }
            animatorSet.start();

            //延期停止大球，全部替换成指定图标
            long time = 0;
            // Mode 1 waits 500n - 100n + 2000 ms, which is 4000 ms for 5 guesses; the other modes
            // wait dis seconds, so dis 6 gives 6000 ms.
            if (this.mBallAnimaType == 1) {
                time = 500L * itemSize - itemSize * 100L + 2000L;
            } else {
                time = dis * 1000;
            }
            // Ends the round: stops the set, reveals the loaded pictures, removes the flying
            // balls, hides the big ball and tags the overlay "3" so later calls in this round
            // return early.
            actionBall = new Runnable() {
                @Override
                public void run() {
                    animatorSet.cancel();  //停止动画
                    showAllBallPic();  //显示所有球的图片
                    for (ImageView im : seatView2Data) {  //隐藏飞的小球
                        if (rlRootBallsView != null) {
                            rlRootBallsView.removeView(im);
                        }
                    }
                    svgaBigBall.setVisibility(INVISIBLE); //隐藏大球动画
                    rlRootBallsView.setTag("3");
                }
            };
            rlRootBallsView.postDelayed(actionBall, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setTeamData(TeamListBean teamListBean) {
        super.setTeamData(teamListBean);
    }

    @Override
    public void changeTeam(TeamType12Bean bean) {
        super.changeTeam(bean);

    }

    /**
     * 设置游戏背景
     *
     * @param borderColor
     * @param bgColor
     */
    @Override
    public void setCenterViewColor(String borderColor, String bgColor) {
        // Replaces the centre frame background with a drawable built from the two color strings.
        flMicCenter.setBackground(ColorUtils.getGameBackgroundDrawable(borderColor, bgColor));
    }

    //根据游戏状态返回相对应的view
    private BaseGameView getGameStatusView(int gameId, int gameSessionStatus, int gameSessionSubStatus, String msg, CompareBigAnimaBean compareBigAnimaBean) {
        setTopGameStatusView(gameSessionStatus, msg);
        //因为动画是自定义布局中的，下一个是数据情况下需要将预测结果重置
        if( (gameSessionStatus == 1 && gameSessionSubStatus ==1 ) || (gameSessionStatus == 1 && gameSessionSubStatus ==3)){
        }else{
            resetBallNumberView();
        }
        BaseGameView gameView = null;
        if (gameSessionStatus == 0 && gameSessionSubStatus == 1) {
            setPunishView(false);
            gameView = new GameReadyView(mContext);
        } else if (gameSessionStatus == 0 && gameSessionSubStatus == 2) {
            hidePunishState();
            gameView = new GameBeginView(mContext);
        } else if (gameSessionStatus == 1 && gameSessionSubStatus == 1) {
            if (gameId == 1) {
                gameView = new GrabRedPocketView(mContext);
            } else if (gameId == 2) {
                gameView = new GameCompareBallView(mContext);
                // Only game id 2 starts a ball round; repeat calls in the same round are stopped
                // by the overlay tag.
                addNumberBallView(compareBigAnimaBean);
            } else if (gameId == 3) {
                gameView = new NumBombView(mContext);
            } else if (gameId == 4) {
                gameView = new GameIdiomReceiveView(mContext);
            }
        } else if (gameSessionStatus == 1 && gameSessionSubStatus == 2) {
            if (gameId == 1) {
                gameView = new GrabRedPocketFailView(mContext);
            } else if (gameId == 3) {
                gameView = new NumBombView(mContext);
            }
        } else if (gameSessionStatus == 1 && gameSessionSubStatus == 3) {
            setPunishView(false);
            gameView = new GameResultView(mContext);
        } else if (gameSessionStatus == 2 && gameSessionSubStatus == 1) {
            // The recharge callback is handed over only when the view is created, so it must be
            // set before this stage arrives.
            gameView = new SelectPunishView(mContext);
            ((SelectPunishView) gameView).setRechargeBackInter(rechargeBackInter);
        }

        if (gameView == null) {
            gameView = baseGameView;
        }

        if (gameView != null) {
            gameView.setRoomCid(getCid());
        }
        return gameView;
    }

    @Override
    public void onChildViewClick(View view, int gameId, int gameStatus, int gameSubStatus) {
        if (view.getId() == R.id.tv_choose_punish && view instanceof TextView) {
            if (gameId == 4 && gameStatus == 1 && gameSubStatus == 1) {
                setPunishView(true);
            }
        } else if (view.getId() == R.id.tv_show_num) {
            if (gameId == 3 && gameStatus == 1 && gameSubStatus == 2) {
                setPunishView(true);
            }
        } else if (view.getId() == R.id.tv_game_begin) {
            //游戏结束
            setGameOver();
        }
    }

    /**
     * 隐藏惩罚视图
     */
    private void hidePunishState() {
        if (punishRootSeatView.getVisibility() == VISIBLE) {
            punishRootSeatView.setVisibility(GONE);
        }
    }

    /**
     * Sends the chosen loser's uid for this room; a non-zero error shows the server message, and a
     * network error shows a fixed toast.
     */
    private void gameSetFailUser(int uid) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).setFailUser(getCid(), uid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        if( errorMsgBean == null || errorMsgBean.getError() != 0 ){
                            BaseToastUtils.getInstance().showToast(errorMsgBean.getError_msg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("网络异常,设置失败");
                    }

                });
    }

    /**
     * Shows the loser marker on each occupied seat except host key 2, and only for role 0 when
     * asked. Each call replaces the marker's click handler with one bound to that seat's current
     * uid. Seats tagged uid 0 always have the marker hidden.
     */
    private void setPunishView(boolean isShowPunish) {
        for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
            int pos = entry.getKey();
            RelativeLayout rl = viewMap.get(pos);
            if (rl == null) {
                continue;
            }
            if (rl.getTag() == null) continue;
            if (pos == 2) continue;
            View rlPunishView = rl.findViewById(R.id.rl_punish_view);
            int uid = (int) rl.getTag();
            if (uid == 0) {
                if (rlPunishView != null) {
                    rlPunishView.setVisibility(GONE);
                }
                continue;  //空坐位
            }
            if (rlPunishView != null) {
                if (role == 0 && isShowPunish) {
                    rlPunishView.setVisibility(VISIBLE);
                    rlPunishView.setOnClickListener(view -> gameSetFailUser(uid));
                } else {
                    rlPunishView.setVisibility(GONE);
                }
            }

        }
    }

    //设置顶部的游戏状态文案
    private void setTopGameStatusView(int gameSessionStatus, String topStatusTip) {
        // The tip text is always replaced. Stage values outside 0 to 3 match no case and leave the
        // step indicators as they were.
        tvGameTip.setText(topStatusTip);
        switch (gameSessionStatus) {
            case GAME_SESSION_INIT_STATUS:  //初始化
                tvStepOne.setEnabled(false);
                tvStepTwo.setEnabled(false);
                tvStepThree.setEnabled(false);
                ivOneStage.setSelected(false);
                ivTwoStage.setSelected(false);
                break;
            case GAME_SESSION_STATUS:  //游戏环节
                tvStepOne.setEnabled(true);
                tvStepTwo.setEnabled(false);
                tvStepThree.setEnabled(false);
                ivOneStage.setSelected(true);
                ivTwoStage.setSelected(false);
                break;
            case GAME_CHOOSE_PUNISH_STATUS:  //选择惩罚
            // Stages 2 and 3 both light the first two steps; only stage 3 also enables the third.
            case GAME_PUNISH_STATUS: //惩罚环节
                tvStepOne.setEnabled(true);
                tvStepTwo.setEnabled(true);
                tvStepThree.setEnabled(gameSessionStatus == GAME_PUNISH_STATUS);
                ivOneStage.setSelected(true);
                ivTwoStage.setSelected(true);
                break;
        }
    }

    //房主设置结束游戏
    private void setGameOver() {
        // Asks the server to end the game for this room. The view does not change here; it changes
        // when the next game state arrives.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).setGameEnd(getCid())
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean msgBean) {
                        super.onNext(msgBean);
                        if( msgBean == null || msgBean.getError() != 0 ){
                            BaseToastUtils.getInstance().showToast(msgBean.getError_msg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("网络异常,设置失败");
                    }

                });
    }

    /**
     * 我是惩罚的接受人，接受惩罚或者拒绝对应的状态设置
     *
     * @param status
     */
    private void setPunishStatus(int status) {
        // Both buttons are disabled and dimmed to 0.6 alpha until the response or error, so the
        // buttons cannot send a second request meanwhile.
        punishBtnEnableStatus(false);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).setPunishStatus(getCid(), status)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> baseResp) {
                        super.onNext(baseResp);
                        punishBtnEnableStatus(true);
                        if (baseResp != null) {
                            // Success here is code 0; any other code, or a null response, shows
                            // the failure toast.
                            if (baseResp.getCode() == 0) {
                                BaseToastUtils.getInstance().showToast("操作成功");
                            } else {
                                BaseToastUtils.getInstance().showToast("操作失败");
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("操作失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        punishBtnEnableStatus(true);
                        BaseToastUtils.getInstance().showToast("设置失败");
                    }

                });

    }

    /**
     * Driven by setData: visible only when the user in slot key 0 is the current user.
     */
    private void punishBtnVisibleStatus(boolean isPunishUser) {
        if (isPunishUser) {
            btnDispleasure.setVisibility(VISIBLE);
            btnPleasure.setVisibility(VISIBLE);
        } else {
            btnDispleasure.setVisibility(GONE);
            btnPleasure.setVisibility(GONE);
        }
    }

    private void punishBtnEnableStatus(boolean isEnable) {
        if (isEnable) {
            btnPleasure.setEnabled(true);
            btnPleasure.setAlpha(1.0f);
            btnDispleasure.setEnabled(true);
            btnDispleasure.setAlpha(1.0f);
        } else {
            btnPleasure.setEnabled(false);
            btnPleasure.setAlpha(0.6f);
            btnDispleasure.setEnabled(false);
            btnDispleasure.setAlpha(0.6f);
        }
    }

    @Override
    public int getTeamListTop() {
        // This seat layout places no team list offset, so it returns 0.
        return 0;
    }

    /**
     * Returns the overlay to its idle state: it cancels the pending end-of-round task, removes the
     * flying balls, clears the tag so addNumberBallView may run again, and hides the overlay and
     * all ten result images. INVISIBLE keeps the images' layout space.
     */
    private void resetBallNumberView () {
        if( rlRootBallsView != null ){
            rlRootBallsView.removeCallbacks(actionBall);
            for (ImageView image : seatView2Data) {
                if (rlRootBallsView != null) {
                    rlRootBallsView.removeView(image);
                }
            }

            rlRootBallsView.setTag("");
            rlRootBallsView.setVisibility(GONE);
            ivBallOne.setVisibility(INVISIBLE);
            ivBallTwo.setVisibility(INVISIBLE);
            ivBallThree.setVisibility(INVISIBLE);
            ivBallFour.setVisibility(INVISIBLE);
            ivBallFive.setVisibility(INVISIBLE);
            ivBallSix.setVisibility(INVISIBLE);
            ivBallSeven.setVisibility(INVISIBLE);
            ivBallEight.setVisibility(INVISIBLE);
            ivBallNine.setVisibility(INVISIBLE);
            ivBallTen.setVisibility(INVISIBLE);
        }
    }

    /**
     * Seat keys 3 to 12 pick ball images one to ten; any other key loads nothing. The image is
     * recorded in haveDataBall before loading, so showAllBallPic can reveal it later.
     */
    public void loadBallResultPic (int keyTarget,String pic) {
        switch (keyTarget) {
            case 3:  //第一个球
                    haveDataBall.add(ivBallOne);
                    GlideTools.loadImageCenterCrop(getContext() , pic, ivBallOne, 1, R.drawable.room_game_ball_default_icon,R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 4: //第2个球
                    haveDataBall.add(ivBallTwo);
                    GlideTools.loadImageCenterCrop(getContext() , pic, ivBallTwo, 1, R.drawable.room_game_ball_default_icon,R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 5: //第3球
                    haveDataBall.add(ivBallThree);
                    GlideTools.loadImageCenterCrop(getContext() , pic, ivBallThree, 1, R.drawable.room_game_ball_default_icon,R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 6: //第4
                    haveDataBall.add(ivBallFour);
                    GlideTools.loadImageCenterCrop(getContext() , pic, ivBallFour, 1, R.drawable.room_game_ball_default_icon,R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 7: //第五球
                    haveDataBall.add(ivBallFive);
                    GlideTools.loadImageCenterCrop(getContext() , pic, ivBallFive, 1, R.drawable.room_game_ball_default_icon,R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 8:  //第六
                    haveDataBall.add(ivBallSix);
                    GlideTools.loadImageCenterCrop(getContext() , pic, ivBallSix, 1, R.drawable.room_game_ball_default_icon,R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 9: //第七
                    haveDataBall.add(ivBallSeven);
                    GlideTools.loadImageCenterCrop(getContext() , pic, ivBallSeven, 1, R.drawable.room_game_ball_default_icon,R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 10: //第八
                    haveDataBall.add(ivBallEight);
                    GlideTools.loadImageCenterCrop(getContext() , pic, ivBallEight, 1, R.drawable.room_game_ball_default_icon,R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 11: //第9个
                    haveDataBall.add(ivBallNine);
                    GlideTools.loadImageCenterCrop(getContext() , pic, ivBallNine, 1, R.drawable.room_game_ball_default_icon,R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 12: //第10个
                    haveDataBall.add(ivBallTen);
                    GlideTools.loadImageCenterCrop(getContext() , pic, ivBallTen, 1, R.drawable.room_game_ball_default_icon,R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
        }
    }

    /**
     * Reveals only the images given a picture in this round; the other result images stay
     * invisible.
     */
    public void showAllBallPic () {
        if( haveDataBall.size() > 0 ){
            for (ImageView image : haveDataBall) {
                image.setVisibility(VISIBLE);
            }
        }
    }

    private RechargeBackInter rechargeBackInter;

    /**
     * Must be called before a punishment-selection view is built, because getGameStatusView copies
     * the callback into each new view only once.
     */
    public void setRechargeBackInter(RechargeBackInter rechargeBackInter) {
        this.rechargeBackInter = rechargeBackInter;
    }

    /**
     * Requests microphone access through XXPermissions with an explanatory interceptor. The
     * sign-in is sent only when every requested permission is granted and no recording is already
     * running.
     */
    public void goSignTab() {
        XXPermissions.with( (FragmentActivity) mContext)
                .permission(Manifest.permission.RECORD_AUDIO)
                .interceptor(new PermissionInterceptor( PermissionDesConstant.PERMISSION_AUDIO))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if( RecordVoiceManager.getInstance().isRecording() ){
                                BaseToastUtils.getInstance().showToast("请勿频繁打卡");
                            }else{
                                singerSignInAction();
                            }
                        }
                    }
                });
    }
    /**
     * Success here is code 1. Recording starts only when the current user is a singer, and the
     * server's message is shown for any non-null response.
     */
    private void singerSignInAction() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).singerSignInAction(getCid())
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp>() {
                    @Override
                    public void onNext(BaseResp resp) {
                        super.onNext(resp);
                        if( resp != null ){
                            if( resp.getCode() == 1 ){
                                //打卡成功，并且自己是主播，开启录音
                                if( isSinger(getCurrUid())){
                                    RecordVoiceManager.getInstance().startRecord();
                                }
                            }
                            BaseToastUtils.getInstance().showToast( resp.getMessage());
                        }else{
                            BaseToastUtils.getInstance().showToast("打卡失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("打卡失败");
                    }

                });
    }

}
