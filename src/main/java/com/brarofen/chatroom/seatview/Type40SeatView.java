/*
 * Builds and drives a seat panel for a party-game room: thirteen seat layouts around a central
 * game area, a three-step progress bar, a host-only punish panel and a ball-throwing animation for
 * game type 2. Seat data comes in through setData, which fills each seat, works out the current
 * user's role and ready flag from where they sit, and then refreshes the game view. Game state
 * comes in through setGameStatusData, which keeps the bean in baseGameData and lets
 * updateGameStatus swap the BaseGameView inside flMicCenter whenever the game id, stage or sub
 * stage changes. Child-view clicks come back through onChildViewClick, which can reveal per-seat
 * punish buttons. Those buttons, like the end-game and punish-result buttons, send requests
 * through ChatRoomService.
 */
package com.brarofen.chatroom.seatview;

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

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 麦位类型40
 */

public class Type40SeatView extends BaseSeatView implements BaseGameView.OnChildViewClick {
    /**
     * Context the view was built with; used to create every game child view and the flying ball
     * views.
     */
    private final Context mContext;
    private LayoutInflater mInflater;
    private RelativeLayout rlRootView;
    private LinearLayout llStepsStatus;
    private ImageView ivOneStage;//第一阶段
    private ImageView ivTwoStage;//第二阶段
    private TextView tvStepOne, tvStepTwo, tvStepThree;//步骤
    private TextView tvGameTip;
    private FrameLayout flMicCenter;
    private FrameLayout flGameOver;
    private ViewGroup punishRootSeatView;//惩罚阶段的view
    private TextView btnDispleasure, btnPleasure;//惩罚人，未惩罚
    private BaseGameView baseGameView;
    /**
     * Stage numbers compared against BaseGameStatusData.getStage(); each is paired with a sub
     * stage to pick the centre view and the progress bar state.
     */
    private final int GAME_SESSION_INIT_STATUS = 0;//初始化
    private final int GAME_SESSION_STATUS = 1;//进行
    private final int GAME_CHOOSE_PUNISH_STATUS = 2;//选择惩罚中
    private final int GAME_PUNISH_STATUS = 3;//惩罚中
    /**
     * Ready flag of the current user, copied from their seat during setData and written back into
     * the game data before it reaches the game view.
     */
    private int isMinePrepare = 0;//是否准备
    /**
     * Recomputed on every setData: position 2 gives 0, any other occupied position gives 1, and no
     * seat at all leaves 2.
     */
    private int role = 2;//角色 0：主持 1：选手 2：观赛，默认为观赛
    /**
     * Uid read once from MMKV in initView and matched against seat uids to find the current user's
     * own seat.
     */
    private int mCurrentUid;
    /**
     * Latest game state; addGameStatusView reads from this field rather than from its caller's
     * argument, so it has to be set before any game view is built.
     */
    private BaseGameStatusData baseGameData;
    /**
     * Makes the first setData after game data exists always refresh the game view; after that, a
     * refresh happens only when the ready flag or role changes.
     */
    private boolean isFirstGetSeatData = true;
    private RechargeBackInter rechargeBackInter;//带充值返回
    /**
     * 球相关的view
     */
    private RelativeLayout rlRootBallsView;
    /**
     * Delayed task posted by addNumberBallView that ends the throw; resetBallNumberView cancels it
     * if the stage moves on first.
     */
    private Runnable actionBall;
    private SVGAImageView svgaBigBall;
    private ImageView ivBallOne, ivBallTwo, ivBallThree, ivBallFour, ivBallFive, ivBallSix, ivBallSeven, ivBallEight, ivBallNine, ivBallTen;
    //动画的类型 1：完整的分阶段动画 2：球直接拆开 3：中途进来的人
    private int mBallAnimaType = 1;
    /**
     * Flying SVGA ball views added to rlRootBallsView; they are removed when the throw ends and
     * again on reset.
     */
    List<ImageView> seatView2Data = new ArrayList<>();//抛球动画的view
    /**
     * Result ball images for seats that have a matching player; they stay hidden until
     * showAllBallPic makes each one visible.
     */
    List<ImageView> haveDataBall = new ArrayList<>();//包含展示的seatview最终展示的ball

    /**
     * Both constructors keep the context for later child creation; initView is expected to be
     * called from the base class.
     */
    public Type40SeatView(Context context) {
        super(context);
        this.mContext = context;
    }

    public Type40SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Inflates the layout, binds every view and wires the three host buttons; the seat map is
     * created here only if the base class has not already made it.
     */
    @Override
    protected void initView() {
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        // The uid is read once, so a login change while the view lives is not picked up here.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.layout_type_40_game_mic_view, this);
        rlRootView = findViewById(R.id.rl_root_view);
        llStepsStatus = findViewById(R.id.ll_steps_status);
        ivOneStage = findViewById(R.id.iv_one_stage);
        ivTwoStage = findViewById(R.id.iv_two_stage);
        tvStepOne = findViewById(R.id.tv_step_one);
        tvStepTwo = findViewById(R.id.tv_step_two);
        tvStepThree = findViewById(R.id.tv_step_three);
        tvGameTip = findViewById(R.id.tv_game_tip);
        flMicCenter = findViewById(R.id.fl_mic_center);
        flGameOver = findViewById(R.id.flGameOver);
        punishRootSeatView = findViewById(R.id.punish_root_seatview);
        btnDispleasure = findViewById(R.id.btnDispleasure);
        btnPleasure = findViewById(R.id.btnPleasure);

        rlRootBallsView = findViewById(R.id.rl_root_balls_view);
        svgaBigBall = findViewById(R.id.svgaBigBall);
        ivBallOne = findViewById(R.id.iv_ball_one);
        ivBallTwo = findViewById(R.id.iv_ball_two);
        ivBallThree = findViewById(R.id.iv_ball_three);
        ivBallFour = findViewById(R.id.iv_ball_four);
        ivBallFive = findViewById(R.id.iv_ball_five);
        ivBallSix = findViewById(R.id.iv_ball_six);
        ivBallSeven = findViewById(R.id.iv_ball_seven);
        ivBallEight = findViewById(R.id.iv_ball_eight);
        ivBallNine = findViewById(R.id.iv_ball_nine);
        ivBallTen = findViewById(R.id.iv_ball_ten);
        // Both result buttons post a punish status to the server: 1 from btnPleasure and 2 from
        // btnDispleasure.
        btnPleasure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                setPunishStatus(1);
            }
        });
        btnDispleasure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                setPunishStatus(2);
            }
        });
        // Starts the progress bar in the idle state with an empty tip until the first game data
        // arrives.
        setTopGameStatusView(0, "");
        flGameOver.setOnClickListener(v -> setGameOver());

    }

    /**
     * Registers the seat layouts only when room details are present; without them viewMap stays
     * empty, and setData and the ball logic find no seats.
     */
    @Override
    public void initSeat(WebRoomDetailsBean mRoomDetailsBean) {
        super.initSeat(mRoomDetailsBean);
        if (null != mRoomDetailsBean && null != mRoomDetailsBean.getData()) {
            RelativeLayout rlHostOne = findViewById(R.id.rl_host_one);
            RelativeLayout rlHostTwo = findViewById(R.id.host_one);
            RelativeLayout rlHostThree = findViewById(R.id.host_two);
            RelativeLayout rlHostFour = findViewById(R.id.host_three);
            RelativeLayout rlHostFive = findViewById(R.id.host_four);
            RelativeLayout rlHostSix = findViewById(R.id.host_five);
            RelativeLayout rlHostSeven = findViewById(R.id.host_six);
            RelativeLayout rlHostEight = findViewById(R.id.host_seven);
            RelativeLayout rlHostNine = findViewById(R.id.host_eight);
            RelativeLayout rlHostTen = findViewById(R.id.host_nine);
            RelativeLayout rlHostEleven = findViewById(R.id.host_ten);
            RelativeLayout rlHostToWlve = findViewById(R.id.host_eleven);
            RelativeLayout rlHostThirteen = findViewById(R.id.host_twelve);
            // Positions 0 and 1 go to the last two layouts; the layout ids follow a different
            // order from the position numbers.
            addItemSeat(rlHostToWlve, 0);
            addItemSeat(rlHostThirteen, 1);
            //位置2为主持
            addItemSeat(rlHostOne, 2);
            addItemSeat(rlHostTwo, 3);
            addItemSeat(rlHostThree, 4);
            addItemSeat(rlHostFour, 5);
            addItemSeat(rlHostFive, 6);
            addItemSeat(rlHostSix, 7);
            addItemSeat(rlHostSeven, 8);
            addItemSeat(rlHostEight, 9);
            addItemSeat(rlHostNine, 10);
            addItemSeat(rlHostTen, 11);
            addItemSeat(rlHostEleven, 12);

        }
    }

    /**
     * Connects one seat layout to a position: a click reports it to seatClickListener, and the
     * layout is stored in viewMap under that position for later lookups.
     */
    private void addItemSeat(RelativeLayout item, int mPosition) {
        item.setOnClickListener(v -> {
            if (null != seatClickListener) {
                // The layout tag holds the occupant's uid, or null when the seat is empty, so an
                // empty seat reports -1; the host flag is true only for position 2.
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, item.getTag() == null ? -1 : Integer.valueOf(item.getTag().toString()), mPosition == 2, false, false);
                seatClickBean.setPosition(mPosition);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(mPosition, item);
    }

    /**
     * Fills every registered seat from the server list, tracks the current user's ready flag and
     * role, shows the punish-result buttons only when the user at position 0 is the current user,
     * and refreshes the game view when needed.
     */
    @Override
    public void setData(MikePersonsBean data) {
        super.setData(data);
        if (data == null || data.getData() == null) {
            return;
        }
        int isMePrepare = 0;
        int myRole = 2;
        //麦位的信息
        Map<Integer, MikePersonsBean.DataBean> mikeUserMap = new HashMap<>();//麦上用户map
        mikeUserMap.clear();
        if (!DataSetUtils.isNullOrEmpty(data.getData())) {
            // Indexes occupants by position; if two entries share a position, the later one wins.
            for (int i = 0; i < data.getData().size(); i++) {
                mikeUserMap.put(data.getData().get(i).getPosition(), data.getData().get(i));
            }
        }
        //位置信息
        int mPosition;
        RelativeLayout item;
        TextView name;
        ImageView headImg;
        SVGAImageView image, svga;
        TextView tvNum;
        RelativeLayout rlNum;
        View imageLine;
        FrameLayout prepareView;
        MikePersonsBean.DataBean mikeItem;
        View punishView;
        //对seatView循环赋值
        for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
            mPosition = entry.getKey();
            item = viewMap.get(mPosition);
            mikeItem = mikeUserMap.get(mPosition);
            name = item.findViewWithTag("name");
            rlNum = item.findViewById(R.id.num);
            tvNum = item.findViewById(R.id.tv_item_num);
            headImg = (ImageView) ViewUtil.findChildViewByType(item, AvatarImageView.class);
            image = item.findViewById(R.id.siv_item_image);
            svga = item.findViewById(R.id.svga);
            imageLine = item.findViewById(R.id.image_line);
            prepareView = item.findViewById(R.id.fl_prepare_view);
            punishView = item.findViewById(R.id.rl_punish_view);
            if (null == mikeItem) {
                // Called with the previous occupant's uid while the tag still holds it, so this
                // call must stay before setTag(null).
                if (null != item.getTag()) {
                    checkUserPendantData((int) item.getTag(), 1);
                }
                item.setTag(null);
                if (null != name) {
                    name.setText("虚位以待");
                    name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (null != headImg) {
                    GlideTools.loadImageCenterCrop(getContext(), "", headImg, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                if (null != rlNum) {
                    rlNum.setVisibility(View.GONE);
                }
                if (null != image) {
                    image.setTag(null);
                    image.setVisibility(View.GONE);
                }
                if (null != svga) {
                    svga.setVisibility(View.GONE);
                }
                if (null != imageLine) {
                    imageLine.setVisibility(View.INVISIBLE);
                }
                if (null != prepareView) {
                    prepareView.setVisibility(View.GONE);
                }
                if (punishView != null) {
                    punishView.setVisibility(View.GONE);
                }
            } else {
                // Stores the uid in the tag; the seat click handler, setPunishView and
                // addNumberBallView read it back as an int.
                item.setTag(mikeItem.getUid());
                //姓名
                if (null != name) {
                    name.setText(mikeItem.getNickname());
                    name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                //头像
                if (headImg != null) {
                    GlideTools.loadImageCenterCrop(getContext(), mikeItem.getAvatar(), headImg, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }
                //用户头像框
                if (null != image) {
                    // The tag remembers the frame URL that was loaded last, so an unchanged frame
                    // is not reloaded on every refresh.
                    if (image.getTag() == null || TextUtils.isEmpty(image.getTag().toString()) || !TextUtils.equals(image.getTag().toString(), mikeItem.getAvatarSvga())) {//保证唯一性，避免闪动
                        image.setTag(mikeItem.getAvatarSvga());
                        image.setVisibility(TextUtils.isEmpty(mikeItem.getAvatarSvga()) ? View.GONE : View.VISIBLE);
                        if (!TextUtils.isEmpty(mikeItem.getAvatarSvga())) {
                            // Head play mode 2 plays once, mode 3 stops on the last frame, and
                            // mode 1 or any other value uses the attribute-based loader.
                            if (mikeItem.getHeadPlay() == 1) {
                                SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), image, mikeItem.getAvatarSvga(), mikeItem.getWheat_attr());
                            } else if (mikeItem.getHeadPlay() == 2) {
                                SvgnImageUtils.getInstance().loadSvgaNetOnce(SVGAParser.Companion.shareParser(), image, mikeItem.getAvatarSvga());
                            } else if (mikeItem.getHeadPlay() == 3) {
                                SvgnImageUtils.getInstance().loadSvgaNetLastFrameStop(SVGAParser.Companion.shareParser(), image, mikeItem.getAvatarSvga());
                            } else {
                                SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), image, mikeItem.getAvatarSvga(), mikeItem.getWheat_attr());
                            }
                        }
                    }
                }
                // A user missing from the joined-users cache is handed to RoomUtils.saveUsersInfo
                // by uid.
                ChatUserInfo userInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(mikeItem.getUid() + "");
                if (userInfo == null) {
                    RoomUtils.saveUsersInfo(mikeItem.getUid() + "");
                }
                if (null != imageLine) {
                    imageLine.setVisibility(View.VISIBLE);
                }
                if (null != rlNum) {
                    rlNum.setVisibility(View.VISIBLE);
                }
                if (null != tvNum) {
                    tvNum.setText(mikeItem.getCharm() + "");
                }
                if (null != prepareView) {
                    prepareView.setVisibility(mikeItem.getIs_prepare() == 0 ? View.GONE : View.VISIBLE);
                }
                // Only the current user's own seat sets the local ready flag and role; if that
                // user sits on no seat, they stay 0 and 2.
                if (mikeItem.getUid() == mCurrentUid) {//是否是自己
                    isMePrepare = mikeItem.getIs_prepare();
                    //角色 0：主持 1：选手 2：观赛
                    myRole = mPosition == 2 ? 0 : 1;
                }
            }
        }
        //根据主麦人员的权限进行是否显示完成的按钮
        MikePersonsBean.DataBean dataBean = mikeUserMap.get(0);
        // The punish-result buttons depend on the occupant of position 0, not on the host seat at
        // position 2.
        punishBtnVisibleStatus(dataBean != null && dataBean.getUid() == getCurrUid());
        //自身的准备和角色信息
        this.isMinePrepare = isMePrepare;
        role = myRole;
        //更新麦位和游戏中心view的prepare和角色信息
        if (baseGameData != null) {
            // A refresh runs only once game data exists; for example, becoming ready flips
            // is_prepare from 0 to 1 and triggers it.
            if (isFirstGetSeatData || baseGameData.is_prepare() != isMinePrepare || baseGameData.getRole() != role) {
                updateGameStatus(baseGameData);
                isFirstGetSeatData = false;
            }
        }
    }

    /*初始化游戏状态的view*/
    @Override
    public void setGameStatusData(BaseGameStatusData baseGameStatusData) {
        // Keeps the bean so that later seat updates can replay it with fresh role and ready
        // values.
        baseGameData = baseGameStatusData;
        updateGameStatus(baseGameStatusData);
    }

    /*更新游戏状态的view*/
    public void updateGameStatus(BaseGameStatusData data) {
        //结束的view
        if (data.getStage() == 0 && data.getSub_stage() == 1) {
            flGameOver.setVisibility(View.GONE);
            tvGameTip.setGravity(Gravity.CENTER);
        } else {
            // The end-game button and the left-aligned tip appear only for role 0 in every state
            // except stage 0 sub stage 1.
            flGameOver.setVisibility(role == 0 ? View.VISIBLE : View.GONE);
            tvGameTip.setGravity(role == 0 ? Gravity.START : Gravity.CENTER);
        }
        //非主持不显示惩罚的按钮
        if (role != 0) {
            // Hides any per-seat punish buttons that are showing, so only the host can ever see
            // them.
            setPunishView(false);
        }
        // Writes the local role and ready flag into the shared bean, so the game view built or
        // updated below sees them.
        data.set_prepare(isMinePrepare);
        data.setRole(role);
        // Stage 3 sub stage 1 replaces the centre view with the seat punish panel; the reference
        // in baseGameView is kept, so a later stage change removes and rebuilds from it.
        if (data.getStage() == GAME_PUNISH_STATUS && data.getSub_stage() == 1) {
            // Removal is posted to the view's queue, so it runs after the current pass rather than
            // right away.
            flMicCenter.post(() -> {
                if (baseGameView != null) {
                    flMicCenter.removeView(baseGameView);
                }
            });
            punishRootSeatView.setVisibility(View.VISIBLE);
            setTopGameStatusView(data.getStage(), data.getDesc());
        } else {
            punishRootSeatView.setVisibility(View.GONE);
            // A change of game id, stage or sub stage means a different child class, so the old
            // view is dropped and a new one is built; otherwise the existing view only gets the
            // new data.
            if (baseGameView != null && (baseGameView.getGameId() != data.getGame_id() || baseGameView.getGameStatus() != data.getStage() || baseGameView.getGameSubStatus() != data.getSub_stage())) {//切换view
                flMicCenter.post(() -> {
                    if (baseGameView != null) {
                        flMicCenter.removeView(baseGameView);
                    }
                    // Runs inside the same posted task as the removal, so the old view is detached
                    // before the new one is attached.
                    addGameStatusView();
                });
            } else {
                // First arrival with no game view yet builds one directly, without posting.
                if (null == baseGameView) {
                    addGameStatusView();
                } else {
                    baseGameView.setRoomCid(getCid());
                    baseGameView.setData(data);
                }
            }
        }
    }

    /*添加游戏状态的view*/
    private void addGameStatusView() {
        // getGameStatusView may fall back to the current view when the state has no match, in
        // which case this re-adds that same instance after it was removed.
        baseGameView = getGameStatusView(baseGameData.getGame_id(), baseGameData.getStage(), baseGameData.getSub_stage(), baseGameData.getDesc(), new CompareBigAnimaBean(baseGameData.getNumber_list(), baseGameData.getCountdown(), baseGameData.getWait_countdown(), baseGameData.is_halfway()));
        if (baseGameView != null) {
            baseGameView.setOnChildViewClickListener(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            flMicCenter.addView(baseGameView, layoutParams);
            baseGameView.setData(baseGameData);
        }
    }

    /*拼点游戏逻辑特殊处理*/
    private void addNumberBallView(CompareBigAnimaBean dataBean) {
        // Sets up the ball throw for the comparison game from number_list, once per round; any
        // exception is printed and swallowed, leaving whatever was added up to that point.
        try {
            List<NumberCompareBean> list = dataBean.getNumber_list();
            if (list == null || list.size() == 0) {
                return;
            }
            String currentBall = "";
            // The container tag works as a round flag: "" after reset, "1" while a throw with the
            // big ball runs, and "3" once the throw has ended.
            if (null != rlRootBallsView.getTag()) {
                currentBall = (String) rlRootBallsView.getTag();
            }
            // Any non-empty tag skips all setup, so repeated state pushes do not restart the
            // animation.
            if (TextUtils.isEmpty(currentBall)) {
                int ballWidth = DimensionUtil.dp2px(122), ballHeight = DimensionUtil.dp2px(122);
                seatView2Data.clear();
                haveDataBall.clear();
                RelativeLayout item;
                RelativeLayout.LayoutParams layoutParams;
                AnimatorSet animatorSet = new AnimatorSet();//动画集合

                // Late joiners work out how far the round has gone from the two countdowns; for
                // example, countdown 10 and wait 8 give 2 and pick mode 2, while wait 4 gives 6
                // and picks mode 3.
                int countdown = dataBean.getCountdown();
                int waitCountdown = dataBean.getWaitCountdown();
                long pastTime = 0;//用过的时长
                int ballType = 1;//动画的类型
                if (dataBean.isHalfJoinRoom()) {//中途进入
                    pastTime = countdown - waitCountdown;
                    if (pastTime <= 3) {//球直接拆开，不等待的动画
                        ballType = 2;
                    } else {

                        ballType = 3;
                    }
                }
                mBallAnimaType = ballType;
                if (rlRootBallsView != null) {
                    rlRootBallsView.setVisibility(View.VISIBLE);
                }
                // Only modes 1 and 3 show the big ball and set tag "1"; mode 2 leaves the tag
                // empty until the delayed task sets "3".
                if (mBallAnimaType == 1 || mBallAnimaType == 3) {
                    svgaBigBall.setVisibility(View.VISIBLE);
                    rlRootBallsView.setTag("1");
                }
                int listSize = list.size();
                // Walks the list from the end, but each ball's start delay uses its list index, so
                // entry 0 still flies first.
                for (int i = listSize - 1; i >= 0; i--) {
                    boolean isContainUid = false;//list中是否包含uid
                    int currentPositon = 0;
                    item = null;
                    NumberCompareBean numberCompareBean = list.get(i);
                    // Searches only positions above 2 for a seat whose tag uid matches this entry;
                    // a uid of 0 or an empty seat never matches.
                    for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
                        int mPosition = entry.getKey();
                        if (mPosition > 2) {//位置2为主持，只处理选手
                            item = viewMap.get(mPosition);
                            int itemTag = 0;
                            if (item.getTag() != null) {
                                itemTag = (int) item.getTag();
                            }
                            if (itemTag > 0 && itemTag == numberCompareBean.getUid()) {
                                isContainUid = true;
                                currentPositon = mPosition;
                                break;
                            }
                        }
                    }
                    // Entries with no matching player seat get no ball and no animation.
                    if (isContainUid) {//判断列表中是否有这个人
                        if (item != null && currentPositon > 2) {
                            // Queues the result image for this seat; it is shown only when the
                            // delayed task calls showAllBallPic.
                            loadBallResultPic(currentPositon, numberCompareBean.getPic());
                            if (mBallAnimaType != 2) {//直接显示球就不需要动画了
                                // Each flying ball is a looping blue_ball SVGA of 122dp square,
                                // centred horizontally 136dp from the top.
                                SVGAImageView svgaImageView = new SVGAImageView(mContext);
                                SvgnImageUtils.getInstance().loadSvgnAssetsResLoops("blue_ball.svga", SVGAParser.Companion.shareParser(), svgaImageView);
                                layoutParams = new RelativeLayout.LayoutParams(ballWidth, ballHeight);
                                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                layoutParams.topMargin = DimensionUtil.dp2px(136);
                                int childCount = rlRootBallsView.getChildCount();
                                // Inserting at childCount - 1 keeps the container's current last
                                // child above every flying ball.
                                rlRootBallsView.addView(svgaImageView, childCount - 1, layoutParams);
                                float translationX = 0, translationY = 0;
                                // Positions 3 to 7 fly left and 8 to 12 fly right; for example,
                                // with screen width 1080px, item right edge 300px and 7dp at 21px,
                                // X is -(540 - 300 + 21) = -261.
                                if (currentPositon < 8) {
                                    // Y is item bottom minus 137dp (134 + 58 - 55), measured from
                                    // the ball's starting point; getRight and getBottom are
                                    // relative to the seat's parent.
                                    translationX = -(DimensionUtil.screenWidth() / 2f - item.getRight() + DimensionUtil.dp2px(7));
                                    translationY = -((DimensionUtil.dp2px(134) + DimensionUtil.dp2px(58) - DimensionUtil.dp2px(55)) - item.getBottom());

                                } else {
                                    translationX = (DimensionUtil.screenWidth() / 2f - item.getRight() + DimensionUtil.dp2px(7));
                                    translationY = -((DimensionUtil.dp2px(134) + DimensionUtil.dp2px(58) - DimensionUtil.dp2px(55)) - item.getBottom());

                                }
                                if (mBallAnimaType == 1) {// 完整度动作时间
                                    ObjectAnimator moveTransX = ObjectAnimator.ofFloat(svgaImageView, "translationX", 0, translationX);//由中间向外抛
                                    ObjectAnimator moveTransY = ObjectAnimator.ofFloat(svgaImageView, "translationY", 0, translationY);
                                    // Balls are staggered by 400ms and each flight lasts 500ms, so
                                    // with five balls the last one starts at 1600ms and lands at
                                    // 2100ms.
                                    long listDelay = 400 * i;
                                    moveTransX.setStartDelay(listDelay);
                                    moveTransY.setStartDelay(listDelay);
                                    moveTransX.setDuration(500);
                                    moveTransY.setDuration(500);
                                    //增加view的缩小
                                    ObjectAnimator scaleHeight1 = ObjectAnimator.ofFloat(svgaImageView, "scaleX", 1f, 0.24f);
                                    ObjectAnimator scaleWidth1 = ObjectAnimator.ofFloat(svgaImageView, "scaleY", 1f, 0.24f);
                                    scaleHeight1.setStartDelay(listDelay);
                                    scaleWidth1.setStartDelay(listDelay);
                                    scaleHeight1.setDuration(500);
                                    scaleWidth1.setDuration(500);
                                    animatorSet.setInterpolator(new LinearInterpolator());
                                    // Every play call adds independent animators to the one set;
                                    // they all start together with their own delays, and the
                                    // linear interpolator applies to all of them.
                                    animatorSet.play(moveTransX).with(moveTransY).with(scaleHeight1).with(scaleWidth1);
                                } else if (mBallAnimaType == 3) {//中途进入的

                                    // Late joiners in mode 3 skip the flight: each ball snaps to
                                    // its landing spot and 0.24 scale in 50ms.
                                    ObjectAnimator moveTransX = ObjectAnimator.ofFloat(svgaImageView, "translationX", translationX, translationX);
                                    ObjectAnimator moveTransY = ObjectAnimator.ofFloat(svgaImageView, "translationY", translationY, translationY);
                                    moveTransX.setDuration(50);
                                    moveTransY.setDuration(50);
                                    ObjectAnimator scaleHeight1 = ObjectAnimator.ofFloat(svgaImageView, "scaleX", 0.24f, 0.24f);
                                    ObjectAnimator scaleWidth1 = ObjectAnimator.ofFloat(svgaImageView, "scaleY", 0.24f, 0.24f);
                                    scaleHeight1.setDuration(50);
                                    scaleWidth1.setDuration(50);
                                    animatorSet.play(moveTransX).with(moveTransY).with(scaleHeight1).with(scaleWidth1);
                                }
                                // Records the flying view so the delayed task and reset can remove
                                // it.
                                seatView2Data.add(svgaImageView);
                            }
                        }


                    }
                }
                // In mode 2 nothing was added to the set, so starting it has no visible effect.
                animatorSet.start();
                long postDelay;//到影藏球的时间
                if (mBallAnimaType == 1) {
                    // Mode 1 waits 400ms per ball plus 2000ms; for example, five balls give
                    // 4000ms, about 1.9s after the last one lands.
                    postDelay = 500L * listSize - 100L * listSize + 2000;
                } else {
                    // Modes 2 and 3 wait pastTime seconds; for example, pastTime 2 gives 2000ms.
                    postDelay = 1000 * pastTime;
                }
                // Ends the throw: stops the animators, reveals the queued result balls, removes
                // the flying balls, hides the big ball and marks the round done.
                actionBall = new Runnable() {
                    @Override
                    public void run() {
                        animatorSet.cancel();
                        showAllBallPic();
                        Iterator<ImageView> viewIterator = seatView2Data.iterator();//遍历并移除抛球的view
                        while (viewIterator.hasNext()) {
                            ImageView viewItem = viewIterator.next();
                            if (rlRootBallsView != null) {
                                rlRootBallsView.removeView(viewItem);
                            }
                        }
                        svgaBigBall.setVisibility(View.INVISIBLE);
                        //滚球动作已经完成
                        rlRootBallsView.setTag("3");
                    }
                };
                // Posted on the ball container so that resetBallNumberView can cancel it with
                // removeCallbacks.
                rlRootBallsView.postDelayed(actionBall, postDelay);
            }
        } catch (Exception e) {
            // Failures are only printed, so the tag may stay "1" and block a retry until the next
            // reset.
            e.printStackTrace();
        }
    }

    /**
     * Team handling adds nothing here and defers to the base class.
     */
    @Override
    public void setTeamData(TeamListBean data) {
        super.setTeamData(data);
    }


    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        super.changeTeam(teamType12Bean);
    }

    /**
     * The team list sits at the base class's default top for this layout.
     */
    @Override
    public int getTeamListTop() {
        return getDefaultTop();
    }

    /**
     * Colours only the centre game area, using the border and background colours given.
     */
    @Override
    public void setCenterViewColor(String border_color_android, String background_color) {
        flMicCenter.setBackground(ColorUtils.getGameBackgroundDrawable(border_color_android, background_color));
    }

    /**
     * 获取游戏中心的view
     */
    private BaseGameView getGameStatusView(int gameType, int status, int subStatus, String topTip, CompareBigAnimaBean compareBigAnimaBean) {
        // Picks the centre view class from stage, sub stage and game type, and updates the
        // progress bar and ball area as side effects.
        BaseGameView baseGameView = null;
        // The tip and progress bar are updated even when no new view class matches.
        setTopGameStatusView(status, topTip);
        // Balls are kept only for stage 1 sub stage 1 or 3; for example, moving to stage 2 sub
        // stage 1 clears them and re-arms the next round.
        if (!(status == 1 && (subStatus == 1 || subStatus == 3))) {
            resetBallNumberView();
        }
        // The ready screen also hides seat punish buttons; stage 0 sub stage 2 hides the punish
        // panel instead.
        if (status == GAME_SESSION_INIT_STATUS && subStatus == 1) {
            setPunishView(false);
            baseGameView = new GameReadyView(mContext);
        } else if (status == GAME_SESSION_INIT_STATUS && subStatus == 2) {
            hidePunishState();
            baseGameView = new GameBeginView(mContext);
        } else if (status == GAME_SESSION_STATUS && subStatus == 1) {
            if (gameType == 1) {//抢红包
                baseGameView = new GrabRedPocketView(mContext);
            } else if (gameType == 2) {//拼点游戏
                // Only game type 2 triggers the ball throw, and it does so while the view is being
                // chosen, before the view is attached.
                baseGameView = new GameCompareBallView(mContext);
                //显示球的style
                addNumberBallView(compareBigAnimaBean);
            } else if (gameType == 3) {//炸弹游戏
                baseGameView = new NumBombView(mContext);
            } else if (gameType == 4) {//成语接龙
                baseGameView = new GameIdiomReceiveView(mContext);
            }
        } else if (status == GAME_SESSION_STATUS && subStatus == 2) {
            // Stage 1 sub stage 2 has a view only for game types 1 and 3; other types fall through
            // to the fallback below.
            if (gameType == 1) {//抢红包
                baseGameView = new GrabRedPocketFailView(mContext);
            } else if (gameType == 3) {//炸弹游戏
                baseGameView = new NumBombView(mContext);
            }

        } else if (status == GAME_SESSION_STATUS && subStatus == 3) {
            setPunishView(false);
            baseGameView = new GameResultView(mContext);
        } else if (status == GAME_CHOOSE_PUNISH_STATUS && subStatus == 1) {
            // The recharge callback is handed over only at creation, so set it before this stage
            // arrives.
            baseGameView = new SelectPunishView(mContext);
            if (baseGameView instanceof SelectPunishView) {
                ((SelectPunishView) baseGameView).setRechargeBackInter(rechargeBackInter);
            }
        }
        // Unmatched states reuse the current view instead of returning null, which can be null if
        // no view was ever created.
        if (null == baseGameView) {
            baseGameView = this.baseGameView;
        }
        if (baseGameView != null) {
            baseGameView.setRoomCid(getCid());
        }
        return baseGameView;

    }

    /**
     * Reacts to buttons inside the game views: the idiom game and the bomb game each reveal seat
     * punish buttons at their own stage, and the begin button id ends the game.
     */
    @Override
    public void onChildViewClick(View childView, int gameType, int status, int subStatus) {

        // The choose-punish button counts only in game type 4, stage 1 sub stage 1; elsewhere it
        // is ignored.
        if (childView.getId() == R.id.tv_choose_punish && childView instanceof TextView) {
            if (gameType == 4 && status == 1 && subStatus == 1) {//成语接龙
                //设置按钮的显示状态
                setPunishView(true);
            }
        } else if (childView.getId() == R.id.tv_show_num) {
            // The show-number button reveals punish buttons only in the bomb game result step,
            // stage 1 sub stage 2.
            if (gameType == 3 && status == 1 && subStatus == 2) {
                //爆炸游戏惩罚点击
                setPunishView(true);
            }

        } else if (childView.getId() == R.id.tv_game_begin) {//游戏结束
            setGameOver();
        }
    }

    //隐藏惩罚状态
    private void hidePunishState() {
        // Hides the punish panel only if it is showing, and leaves other states as they are.
        if (punishRootSeatView.getVisibility() == View.VISIBLE) {
            punishRootSeatView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置失败的用户
     */
    private void gameSetFailUser(int uid) {
        // Marks the given uid as the losing player for this room; a non-zero error shows the
        // server's message, and a transport error shows a fixed toast.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).setFailUser(getCid(), uid).compose(RxUtil.io_main()).subscribe(new CommonObserver<ErrorMsgBean>() {
            @Override
            public void onNext(ErrorMsgBean response) {
                super.onNext(response);
                if (response != null && response.getError() == 0) {
                    //成功
                } else {
                    BaseToastUtils.getInstance().showToast(response.getError_msg());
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
     * 麦上玩家惩罚按钮的显示隐藏
     */
    private void setPunishView(boolean isVisible) {
        // Goes over all registered seats; empty seats are skipped, and only position 2 is left
        // out, so positions 0 and 1 are included.
        for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
            int mPosition = entry.getKey();
            RelativeLayout item = viewMap.get(mPosition);
            // An empty seat keeps whatever punish view state it was left with, since only occupied
            // seats are touched.
            if (item != null && item.getTag() != null) {
                if (mPosition != 2) {//位置2为主持，跳过
                    View punishView = item.findViewById(R.id.rl_punish_view);
                    int currenUidPunish = (int) item.getTag();
                    // A uid of 0 always hides the button, whatever the role.
                    if (currenUidPunish == 0) {
                        if (punishView != null) {
                            punishView.setVisibility(View.GONE);
                        }
                    } else {
                        if (punishView != null) {
                            // Each visible button sends the uid it was shown with; a later seat
                            // change needs another call to rebind it.
                            if (role == 0 && isVisible) {//只有主持人才允许点击
                                punishView.setVisibility(View.VISIBLE);
                                punishView.setOnClickListener(v -> gameSetFailUser(currenUidPunish));
                            } else {
                                punishView.setVisibility(View.GONE);
                            }
                        }
                    }

                }

            }
        }
    }

    /**
     * Sets the tip text, then lights steps in order: stage 0 none, stage 1 step one and the first
     * divider, stage 2 two steps and both dividers, stage 3 all three.
     */
    private void setTopGameStatusView(int status, String topTip) {
        tvGameTip.setText(topTip);
        switch (status) {
            case GAME_SESSION_INIT_STATUS:
                tvStepOne.setEnabled(false);
                tvStepTwo.setEnabled(false);
                tvStepThree.setEnabled(false);
                ivOneStage.setSelected(false);
                ivTwoStage.setSelected(false);
                break;
            case GAME_SESSION_STATUS:
                tvStepOne.setEnabled(true);
                tvStepTwo.setEnabled(false);
                tvStepThree.setEnabled(false);
                ivOneStage.setSelected(true);
                ivTwoStage.setSelected(false);
                break;
            case GAME_CHOOSE_PUNISH_STATUS:
                tvStepOne.setEnabled(true);
                tvStepTwo.setEnabled(true);
                tvStepThree.setEnabled(false);
                ivOneStage.setSelected(true);
                ivTwoStage.setSelected(true);
                break;
            case GAME_PUNISH_STATUS:
                tvStepOne.setEnabled(true);
                tvStepTwo.setEnabled(true);
                tvStepThree.setEnabled(true);
                ivOneStage.setSelected(true);
                ivTwoStage.setSelected(true);
                break;
            // Unknown stages still change the tip text but leave the step indicators as they were.
            default:
                break;
        }
    }

    //游戏结束
    private void setGameOver() {
        // Asks the server to end the current game; any view change is expected to come from the
        // next status push.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).setGameEnd(getCid()).compose(RxUtil.io_main()).subscribe(new CommonObserver<ErrorMsgBean>() {
            @Override
            public void onNext(ErrorMsgBean response) {
                super.onNext(response);
                if (response != null && response.getError() == 0) {
                    //成功
                } else {
                    BaseToastUtils.getInstance().showToast(response.getError_msg());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseToastUtils.getInstance().showToast("网络异常,设置失败");
            }
        });
    }

    //惩罚或者不惩罚
    private void setPunishStatus(int status) {
        // Both buttons are disabled and dimmed while the request is in flight, so a second status
        // cannot be sent before the first returns.
        punishBtnEnableStatus(false);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).setPunishStatus(getCid(), status).compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<RespNoData>>() {
            @Override
            public void onNext(BaseResp<RespNoData> response) {
                super.onNext(response);
                // The buttons are enabled again on every outcome, on success, failure and error
                // alike.
                punishBtnEnableStatus(true);
                if (response != null) {
                    if (response.getCode() == 0) {
                        //成功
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
     * 设置完成的显示隐藏
     */
    private void punishBtnVisibleStatus(boolean isHost) {
        // Both punish-result buttons share one visibility, driven by whether the current user sits
        // at position 0.
        if (isHost) {
            btnDispleasure.setVisibility(View.VISIBLE);
            btnPleasure.setVisibility(View.VISIBLE);
        } else {
            btnDispleasure.setVisibility(View.GONE);
            btnPleasure.setVisibility(View.GONE);
        }
    }

    /**
     * 设置完成的enable
     */
    private void punishBtnEnableStatus(boolean isEnable) {
        // Disabled buttons are also faded to 60% alpha so the pending state can be seen.
        if (isEnable) {
            btnPleasure.setEnabled(true);
            btnPleasure.setAlpha(1f);
            btnDispleasure.setEnabled(true);
            btnDispleasure.setAlpha(1f);
        } else {
            btnPleasure.setEnabled(false);
            btnPleasure.setAlpha(0.6f);
            btnDispleasure.setEnabled(false);
            btnDispleasure.setAlpha(0.6f);
        }
    }

    /**
     * 重置ballnumber的view
     */
    private void resetBallNumberView() {
        // Cancels the pending end-of-throw task, drops the flying balls, hides the area and clears
        // the tag so the next round can animate again.
        if (null != rlRootBallsView) {
            // Cancelling first stops a pending task from revealing balls after the area has been
            // reset.
            rlRootBallsView.removeCallbacks(actionBall);
            Iterator<ImageView> viewIterator = seatView2Data.iterator();//遍历并移除抛球的view
            while (viewIterator.hasNext()) {
                ImageView viewItem = viewIterator.next();
                if (rlRootBallsView != null) {
                    rlRootBallsView.removeView(viewItem);
                }
            }
            // The empty tag is what lets addNumberBallView run again.
            rlRootBallsView.setTag("");
            rlRootBallsView.setVisibility(View.GONE);
            // Results use INVISIBLE rather than GONE, so their layout slots stay put; haveDataBall
            // is cleared later, when the next throw starts.
            ivBallOne.setVisibility(View.INVISIBLE);
            ivBallTwo.setVisibility(View.INVISIBLE);
            ivBallThree.setVisibility(View.INVISIBLE);
            ivBallFour.setVisibility(View.INVISIBLE);
            ivBallFive.setVisibility(View.INVISIBLE);
            ivBallSix.setVisibility(View.INVISIBLE);
            ivBallSeven.setVisibility(View.INVISIBLE);
            ivBallEight.setVisibility(View.INVISIBLE);
            ivBallNine.setVisibility(View.INVISIBLE);
            ivBallTen.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 显示球的view
     */
    public void loadBallResultPic(int currentPositon, String pic) {
        // Maps player positions 3 to 12 onto result images one to ten; any other position loads
        // nothing and queues nothing.
        switch (currentPositon) {
            case 3:
                haveDataBall.add(ivBallOne);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallOne, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 4:
                haveDataBall.add(ivBallTwo);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallTwo, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 5:
                haveDataBall.add(ivBallThree);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallThree, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 6:
                haveDataBall.add(ivBallFour);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallFour, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 7:
                haveDataBall.add(ivBallFive);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallFive, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 8:
                haveDataBall.add(ivBallSix);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallSix, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 9:
                haveDataBall.add(ivBallSeven);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallSeven, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 10:
                haveDataBall.add(ivBallEight);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallEight, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 11:
                haveDataBall.add(ivBallNine);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallNine, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 12:
                haveDataBall.add(ivBallTen);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallTen, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            default:
                break;
        }

    }

    /**
     * 显示所有已经开奖球
     */
    public void showAllBallPic() {
        // Makes visible every result image queued since the last throw setup; with none queued it
        // does nothing.
        if (haveDataBall.size() > 0) {
            for (ImageView item : haveDataBall) {
                item.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Only SelectPunishView instances created after this call get the callback.
     */
    public void setRechargeBackInter(RechargeBackInter rechargeBackInter) {
        this.rechargeBackInter = rechargeBackInter;
    }
}
