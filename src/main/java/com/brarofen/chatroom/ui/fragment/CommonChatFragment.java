package com.brarofen.chatroom.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.common.bean.event.BaseEvenTagBean;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.dialog.SharedPop;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.AdminUserTeamResp;
import com.brarofen.chatroom.bean.AtUserBean;
import com.brarofen.chatroom.bean.ChatRoomActivitysBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.CompetitionScheduleBean;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.GameFloatViewBean;
import com.brarofen.chatroom.bean.GameRoomBean;
import com.brarofen.chatroom.bean.GameSeatClickBean;
import com.brarofen.chatroom.bean.GiftSuccessBackBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.JoinRandomTableBean;
import com.brarofen.chatroom.bean.Location;
import com.brarofen.chatroom.bean.MainTaskInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.NewcomerRecommendationBean;
import com.brarofen.chatroom.bean.OpenGiftParameterBean;
import com.brarofen.chatroom.bean.OpenItemUserDetailGiftBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.PlayAppBean;
import com.brarofen.chatroom.bean.RoomPet;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.bean.TeamType33BoxBean;
import com.brarofen.chatroom.bean.Trumpet;
import com.brarofen.chatroom.bean.AuctionRoomUserState;
import com.brarofen.chatroom.bean.UserDetailsBean;
import com.brarofen.chatroom.bean.VideoStreamBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid39Bean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.room.ChatDialogParamBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.bean.socket.SendGiftBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;
import com.brarofen.chatroom.bean.typebean.FrameRateData;
import com.brarofen.chatroom.bean.typebean.TypeId33Type102;
import com.brarofen.chatroom.bean.typebean.TypeId33Type103;
import com.brarofen.chatroom.bean.typebean.TypeId33Type104;
import com.brarofen.chatroom.bean.typebean.TypeId33Type129;
import com.brarofen.chatroom.bean.typebean.TypeId33Type28;
import com.brarofen.chatroom.bean.typebean.TypeId33Type4;
import com.brarofen.chatroom.bean.typebean.TypeId33Type40;
import com.brarofen.chatroom.bean.typebean.TypeId33Type42;
import com.brarofen.chatroom.bean.typebean.TypeId33Type48;
import com.brarofen.chatroom.bean.typebean.TypeId33Type49;
import com.brarofen.chatroom.bean.typebean.TypeId33Type64;
import com.brarofen.chatroom.bean.typebean.TypeId33Type65;
import com.brarofen.chatroom.bean.typebean.TypeId33Type79;
import com.brarofen.chatroom.bean.typebean.TypeId33Type90;
import com.brarofen.chatroom.bean.typebean.TypeId33Type93;
import com.brarofen.chatroom.bean.typebean.TypeId33Type98;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.bean.BoxItemGiftBean;
import com.brarofen.chatroom.bean.XpopChatRoomGiftDataBean;
import com.brarofen.chatroom.inter.ManyGiftInterBack;
import com.brarofen.chatroom.inter.OpenBoxInterBack;
import com.brarofen.chatroom.pop.newgiftpanel.XpopNewChatRoomGiftPanel;
import com.brarofen.chatroom.inter.ChatRoomClickInter;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.musicpusher.beans.RoomSongBean;
import com.brarofen.chatroom.inter.RechargePayResultBack;
import com.brarofen.chatroom.bean.GamePhpCreateBean;
import com.brarofen.chatroom.bean.GameSelfBuildRoomBean;
import com.brarofen.chatroom.inter.BaseCreatGameBack;
import com.brarofen.chatroom.pop.BaseBindPhonePop;
import com.brarofen.chatroom.pop.BaseBossQueuePop;
import com.brarofen.chatroom.abs.PopClickInter;
import com.brarofen.chatroom.pop.BaseBlindDateWheatPop;
import com.brarofen.chatroom.pop.BaseBuyPayPop;
import com.brarofen.chatroom.pop.BaseGameAdminUserTeamListPop;
import com.brarofen.chatroom.pop.BaseGiftWhiteLieAnsPop;
import com.brarofen.chatroom.pop.BaseMarryTipsPop;
import com.brarofen.chatroom.pop.BaseNewUserMysteryPop;
import com.brarofen.chatroom.pop.BaseNewcomerGiftPackPop;
import com.brarofen.chatroom.pop.BaseNewcomerRecommendationPop;
import com.brarofen.chatroom.pop.BaseOneOrderNewPop;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.pop.RoomBaseSureTextPop;
import com.brarofen.chatroom.pop.WebViewPop;
import com.brarofen.chatroom.pop.WeddingRedEnvelopePop;
import com.brarofen.chatroom.pop.XPopOpenGuard;
import com.brarofen.chatroom.views.TrumpetAnimContainerView;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.chatroom.pop.BaseGameCatBoomCreatPop;
import com.brarofen.chatroom.pop.BaseGameCreatPop;
import com.brarofen.chatroom.pop.BaseGamePHPCreatPop;
import com.brarofen.chatroom.pop.BaseKtvMusicSongsPop;
import com.brarofen.chatroom.pop.BaseNewApplyOrderListPop;
import com.brarofen.chatroom.pop.CaptainTrainerWebViewPop;
import com.brarofen.chatroom.pop.HiSingingChartDialogFragment;
import com.brarofen.chatroom.utils.CommonNetUtils;
import com.brarofen.game.utils.JoinGameUtils;
import com.brarofen.game.utils.TaskUtils;
import com.brarofen.chatroom.pop.RoomCreatTeamPop;
import com.brarofen.chatroom.pop.BaseComRechargePop;
import com.brarofen.chatroom.pop.BaseCommonH5Pop;
import com.brarofen.chatroom.pop.BaseDailyRechargePop;
import com.brarofen.chatroom.pop.BaseHomeRechargePayPop;
import com.brarofen.chatroom.pop.BaseLolTeamListPop;
import com.brarofen.chatroom.pop.BaseNewKingTeamListPop;
import com.brarofen.chatroom.pop.BaseNewUserDetailsPop;
import com.brarofen.chatroom.pop.BaseUnderWheatPop;
import com.brarofen.chatroom.pop.XPopChatUserList;
import com.brarofen.chatroom.pop.teamlist.BaseTeamListPop;
import com.brarofen.chatroom.seatview.*;
import com.brarofen.chatroom.seatview.custom.HeartView;
import com.brarofen.chatroom.seatview.state.*;
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.utils.ChatRoomClickHelperV2;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.chatroom.utils.agora.bean.TwAudioFileInfo;
import com.brarofen.chatroom.views.ClickBannerCallBack;
import com.brarofen.chatroom.views.CommonChatActivityBannerView;
import com.brarofen.chatroom.views.CommonChatBoxView;
import com.brarofen.chatroom.views.CommonChatLeftGiftView;
import com.brarofen.chatroom.views.CommonChatTeamStatusView;
import com.brarofen.chatroom.views.CommonChatWelcomeView;
import com.brarofen.chatroom.views.CustomRelativeLayout;
import com.brarofen.chatroom.views.RoomMessageView;
import com.brarofen.chatroom.views.TopBoxView;
import com.brarofen.chatroom.views.WelcomeSvgnView;
import com.brarofen.chatroom.views.floating.GameChatRootFloatingView;
import com.brarofen.chatroom.views.floating.MainTaskFloatingView;
import com.brarofen.chatroom.views.room.ComRoomViewCallBack;
import com.brarofen.chatroom.views.room.RoomTopBtnView;
import com.brarofen.chatroom.views.room.RoomTopLeftView;
import com.brarofen.chatroom.views.room.TwAnimationView;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.common.bean.SharedInfoBean;
import com.brarofen.yuewan.entity.DianDanBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The room screen: CommonChatRoomActivity adds it with the room (RoomExtraBean) in its arguments.
 * CommonChatPresenter drives it through CommonChatContract.View; the views are bound by
 * CommonChatFragment_ViewBinding from fragment_common_chat. The seat area (rl_host) holds the
 * room type's seat view, and the room type's state decides which team buttons show.
 */
public class CommonChatFragment extends Fragment implements CommonChatContract.View, ComRoomViewCallBack,
        RoomMessageView.RoomMsgCallBack, BaseSeatView.SeatClickListener, BaseSeatView.VoiceBackListener,
        View.OnClickListener {

    /* views bound by CommonChatFragment_ViewBinding */
    RelativeLayout rl_top;
    ImageView ivBackAll;
    SVGAImageView sv_back_all;
    RoomTopLeftView roomTopLeftView;
    RoomTopBtnView roomTopBtnView;
    WelcomeSvgnView rl_welcom_svgn;
    CommonChatLeftGiftView leftGiftShowView;
    CustomRelativeLayout mRLAll;
    RelativeLayout mRlMessages;
    RoomMessageView mRoomMsgView;
    RelativeLayout ll_svga;
    TopBoxView tbv_top_box;
    CommonChatWelcomeView chatWelcomeToRoom;
    CommonChatActivityBannerView commonChatActBannerView;
    ImageView mIVGift;
    RelativeLayout mRLHost;
    LinearLayout rlSeatConent;
    TextView tv_shangmai;
    RoundImageView riv_shangmai;
    RelativeLayout mRLAudioTest;
    TextView mTVMikeStatus;
    RoundImageView mRIVMikeStatus;
    RelativeLayout mRLOpenWheat;
    ImageView iv_room_task;
    RoundImageView iv_room_task_red;
    RelativeLayout rl_apply_wheat;
    RelativeLayout rl_put_song;
    TextView tv_apply_wheat;
    RoundImageView riv_apply_wheat;
    RelativeLayout rl_maixu;
    TextView tv_maixu;
    RoundImageView riv_maixu;
    RoundImageView riv_maixu_red;
    RelativeLayout rl_order;
    TextView tv_order;
    RelativeLayout rl_order2;
    TextView tv_order2;
    TextView mTvUnread;
    RelativeLayout rl_num_team;
    TextView tv_num_team;
    RelativeLayout rl_wanfa;
    ViewGroup fl_room_user_list;
    HeartView heartProgress;
    RelativeLayout rl_room_bottom;
    View statusBarView;
    CommonChatBoxView commonChatBoxView;
    TextView tvRoomChat;
    ImageView ivRoomChat;
    RelativeLayout rl_loading_room;
    CommonChatTeamStatusView cl_status_team;
    FrameLayout halfScreenSvgaBg;
    RelativeLayout rlHalfScreenSvga;

    private Unbinder unbinder;
    private CommonChatPresenter mPresenter;
    private RoomExtraBean mRoomExtraBean;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private boolean mInitByPageResume;
    private int mTypeid;
    private int mLive;
    private int mCid;
    private int mCurrentUid;
    private BaseSeatView mSeatView;
    private BaseState mState;
    private BaseTeamListPop mTeamListPop;
    private BaseBossQueuePop mBossQueuePop;
    /** The mic queue the socket sent last (typeid 5), which the queue pop lists. */
    private List<MikePersonsListBean.DataBean> mMicOrder;
    /** The order queue the socket sent last (typeid 34), which the order pop lists. */
    private List<MikePersonsListBean.DataBean> mAssignOrder;
    private BaseNewApplyOrderListPop mOrderListPop;
    private TwAnimationView mFullAnimationView;
    private TwAnimationView mHalfAnimationView;
    private SVGAParser mSvgaParser;
    private ProgressDialog mLoadingDialog;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mUpMikeTimer;
    private Runnable mVipCountDown;
    private TrumpetAnimContainerView mTrumpetView;
    private BaseBlindDateWheatPop mBlindDatePop;
    private BaseGameAdminUserTeamListPop mAdminUserTeamListPop;
    /** The host's mic is opened for him once, on the first seat list that shows him hosting. */
    private boolean mHostMicOpened;
    private String mOrderBtnStr = "";
    private boolean mShowActiveView;
    private boolean mVipRoomCountdownRunning;
    private boolean mShowTrumpetEntry;
    private ChatRoomActivitysBean mActivitysBean;
    /** holds the mini game the seat view shows over the seats */
    private FrameLayout mMiniGameContent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_chat, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mRoomExtraBean = (RoomExtraBean) args.getSerializable("RoomExtraBean");
            mInitByPageResume = args.getBoolean("InitByPageResume", false);
        }
        if (mRoomExtraBean == null) {
            finishChatRoom(true);
            return;
        }
        mTypeid = mRoomExtraBean.getTypeId();
        mLive = mRoomExtraBean.getLive();
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        mSvgaParser = new SVGAParser(getContext());
        cl_status_team.setOnClickListener(this);
        rl_loading_room.setVisibility(View.VISIBLE);
        mPresenter = new CommonChatPresenter(this);
        mPresenter.onCreate(mRoomExtraBean, mInitByPageResume);
        mPresenter.subscribe();
        mPresenter.getWebRoomDetails();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        if (mSeatView != null) {
            mSeatView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSeatView != null) {
            mSeatView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        if (mSeatView != null) {
            mSeatView.onDestroyView();
        }
        if (mRoomMsgView != null) {
            mRoomMsgView.onDestory();
        }
        if (commonChatBoxView != null) {
            commonChatBoxView.release();
        }
        if (chatWelcomeToRoom != null) {
            chatWelcomeToRoom.release();
        }
        if (commonChatActBannerView != null) {
            commonChatActBannerView.release();
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The activity calls this after its own onDestroy as well as the fragment manager, so the
     * presenter is released only once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000: back from the float-window permission screen; 300: back from a bound phone.
        if (mPresenter == null) return;
        if (requestCode == 1000) {
            mPresenter.chooseFloatWindow();
        } else if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            mPresenter.sucessYanzheng();
        }
    }

    /**
     * Back leaves the room through the presenter (it asks first where leaving has a cost); other
     * keys are left to the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPresenter != null) {
                mPresenter.backClick();
            } else {
                finishChatRoom(true);
            }
            return true;
        }
        return false;
    }

    /* ---------------- seat view and state by room type ---------------- */

    /**
     * The seat view of a room type: Type{typeid}SeatView; small rooms (typeid 5) by their play
     * (live): live 4 is the word game (Type1003), other plays Type{1000+live} where one exists.
     */
    BaseSeatView createSeatView(Context context, int typeid, int live) {
        if (typeid == 5) {
            switch (live) {
                case 0: return new Type1000SeatView(context);
                case 1: return new Type1001SeatView(context);
                case 2: return new Type1002SeatView(context);
                case 4: return new Type1003SeatView(context);
                case 5: return new Type1005SeatView(context);
                case 6: return new Type1006SeatView(context);
                case 8: return new Type1008SeatView(context);
                case 10: return new Type1010SeatView(context);
                case 13: return new Type1013SeatView(context);
                case 14: return new Type1014SeatView(context);
                case 15: return new Type1015SeatView(context);
                case 16: return new Type1016SeatView(context);
                case 17: return new Type1017SeatView(context);
                case 21: return new Type1021SeatView(context);
                case 22: return new Type1022SeatView(context);
                case 23: return new Type1023SeatView(context);
                case 24: return new Type1024SeatView(context);
                case 25: return new Type1025SeatView(context);
                default: return new Type5SeatView(context);
            }
        }
        switch (typeid) {
            case 7: return new Type7SeatView(context);
            case 10: return new Type10SeatView(context);
            case 11: return new Type11SeatView(context);
            case 16: return new Type16SeatView(context);
            case 17: return new Type17SeatView(context);
            case 18: return new Type18SeatView(context);
            case 19: return new Type19SeatView(context);
            case 21: return new Type21SeatView(context);
            case 22: return new Type22SeatView(context);
            case 23: return new Type23SeatView(context);
            case 24: return new Type24SeatView(context);
            case 25: return new Type25SeatView(context);
            case 26: return new Type26SeatView(context);
            case 27: return new Type27SeatView(context);
            case 28: return new Type28SeatView(context);
            case 29: return new Type29SeatView(context);
            case 30: return new Type30SeatView(context);
            case 31: return new Type31SeatView(context);
            case 32: return new Type32SeatView(context);
            case 33: return new Type33SeatView(context);
            case 35: return new Type35SeatView(context);
            case 36: return new Type36SeatView(context);
            case 37: return new Type37SeatView(context);
            case 38: return new Type38SeatView(context);
            case 39: return new Type39SeatView(context);
            case 40: return new Type40SeatView(context);
            case 42: return new Type42SeatView(context);
            case 43: return new Type43SeatView(context);
            case 44: return new Type44SeatView(context);
            case 45: return new Type45SeatView(context);
            case 46: return new Type46SeatView(context);
            case 47: return new Type47SeatView(context);
            case 48: return new Type48SeatView(context);
            case 49: return new Type49SeatView(context);
            case 51: return new Type51SeatView(context);
            case 52: return new Type52SeatView(context);
            case 54: return new Type54SeatView(context);
            case 55: return new Type55SeatView(context);
            case 56: return new Type56SeatView(context);
            case 57: return new Type57SeatView(context);
            case 58: return new Type58SeatView(context);
            default: return new Type0SeatView(context);
        }
    }

    /**
     * The state of a room type: Type{typeid}State; small rooms by play where a Type{1000+live}State
     * exists.
     */
    BaseState createState(StateContext c, int typeid, int live) {
        if (typeid == 5) {
            switch (live) {
                case 0: return new Type1000State(c);
                case 1: return new Type1001State(c);
                case 13: return new Type1013State(c);
                case 15: return new Type1015State(c);
                case 16: return new Type1016State(c);
                case 23: return new Type1023State(c);
                case 24: return new Type1024State(c);
                case 25: return new Type1025State(c);
                default: return new Type5State(c);
            }
        }
        switch (typeid) {
            case 7: return new Type7State(c);
            case 10: return new Type10State(c);
            case 11: return new Type11State(c);
            case 12: return new Type12State(c);
            case 16: return new Type16State(c);
            case 17: return new Type17State(c);
            case 18: return new Type18State(c);
            case 19: return new Type19State(c);
            case 21: return new Type21State(c);
            case 22: return new Type22State(c);
            case 23: return new Type23State(c);
            case 24: return new Type24State(c);
            case 25: return new Type25State(c);
            case 26: return new Type26State(c);
            case 27: return new Type27State(c);
            case 28: return new Type28State(c);
            case 29: return new Type29State(c);
            case 30: return new Type30State(c);
            case 31: return new Type31State(c);
            case 32: return new Type32State(c);
            case 33: return new Type33State(c);
            case 35: return new Type35State(c);
            case 36: return new Type36State(c);
            case 37: return new Type37State(c);
            case 38: return new Type38State(c);
            case 39: return new Type39State(c);
            case 40: return new Type40State(c);
            case 41: return new Type41State(c);
            case 42: return new Type42State(c);
            case 43: return new Type43State(c);
            case 44: return new Type44State(c);
            case 45: return new Type45State(c);
            case 46: return new Type46State(c);
            case 47: return new Type47State(c);
            case 48: return new Type48State(c);
            case 49: return new Type49State(c);
            case 50: return new Type50State(c);
            case 51: return new Type51State(c);
            case 52: return new Type52State(c);
            case 53: return new Type53State(c);
            case 54: return new Type54State(c);
            case 55: return new Type55State(c);
            case 56: return new Type56State(c);
            case 57: return new Type57State(c);
            case 58: return new Type58State(c);
            default: return new Type0State(c);
        }
    }

    /* ---------------- room set up (presenter: initRoom) ---------------- */

    @Override
    public void setRoomDetails(RoomExtraBean type, WebRoomDetailsBean details) {
        if (details == null || details.getData() == null || getContext() == null) return;
        mRoomExtraBean = type;
        mWebRoomDetailsBean = details;
        WebRoomDetailsBean.DataBean data = details.getData();
        mCid = data.getCid();
        mLive = data.getLive();
        if (mState == null) {
            mState = createState(cl_status_team.getStateContext(), mTypeid, mLive);
            mState.init();
        }
        if (mSeatView == null) {
            mSeatView = createSeatView(getContext(), mTypeid, mLive);
            mSeatView.setTypeidAndCurrentUid(mCurrentUid, mTypeid);
            mSeatView.setSeatClickListener(this, this);
            // The seat view sits in rl_seatConent, right under the room's root: seat views reach the
            // room's other views (rl_message, fl_room_user_list) and add their animation layers
            // through their grandparent, the root RelativeLayout.
            rlSeatConent.addView(mSeatView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mMiniGameContent = new FrameLayout(getContext());
            mRLHost.addView(mMiniGameContent, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mSeatView.initSeat(details);
        roomTopLeftView.initData(mTypeid, type.isFloatWindowOpen(), type.isSameRoomChanged(), details, this);
        roomTopLeftView.setComRoomViewCallBack(this);
        roomTopBtnView.initData(mTypeid, mLive, type.isSameRoomChanged(), details, this);
        mRoomMsgView.initMessages(mTypeid, type.isSameRoomChanged(), type.isFloatWindowOpen(), mInitByPageResume, data, this);
        cl_status_team.updateCid(mCid);
        cl_status_team.importDataInitView(data);
        commonChatBoxView.setData(mCurrentUid, mIVGift, leftGiftShowView.getLeftGiftAnimationMap(), false);
        tbv_top_box.setHideTopGiftViewOnRoomGaming(data.isUseFloatingForBannerAndTask());
        rl_wanfa.setVisibility(mState.ifHideRoomRule() ? View.GONE : View.VISIBLE);
        rl_maixu.setVisibility(mState.isRadio() ? View.VISIBLE : View.GONE);
        rl_order.setVisibility(mState.showOrder() ? View.VISIBLE : View.GONE);
        if (mState.showUpMic()) {
            tv_shangmai.setVisibility(View.VISIBLE);
            riv_shangmai.setVisibility(View.VISIBLE);
        }
        mFullAnimationView = new TwAnimationView(getContext());
        ll_svga.removeAllViews();
        ll_svga.addView(mFullAnimationView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullAnimationView.setInitData(mCid, mCurrentUid, mTypeid, mLive, true, mSeatView);
        mHalfAnimationView = new TwAnimationView(getContext());
        rlHalfScreenSvga.removeAllViews();
        rlHalfScreenSvga.addView(mHalfAnimationView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHalfAnimationView.setInitData(mCid, mCurrentUid, mTypeid, mLive, true, mSeatView);
    }

    @Override
    public void hindRoomLoading() {
        if (rl_loading_room != null) rl_loading_room.setVisibility(View.GONE);
    }

    @Override
    public void setSeatData(MikePersonsBean seat) {
        if (mSeatView != null) mSeatView.setData(seat);
    }

    @Override
    public void setTeamData(TeamListBean teamListBean) {
        if (mSeatView != null) mSeatView.setTeamData(teamListBean);
    }

    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        if (mSeatView != null) mSeatView.changeTeam(teamType12Bean);
    }

    @Override
    public void joinChannelAfterSeatView(int weatId) {
        if (mSeatView != null) mSeatView.joinChannelAfterSeatView(weatId);
    }

    @Override
    public void initTopThreeView(int type) {
        if (roomTopLeftView != null) roomTopLeftView.getCidNowStar(0);
    }

    @Override
    public void updateRoomTitle(String roomNewTitle) {
        if (roomTopLeftView != null) roomTopLeftView.updateRoomTitle(roomNewTitle == null ? "" : roomNewTitle);
    }

    @Override
    public void changeRoomBackPic(String bannerUrl, int typeSpec) {
        if (ivBackAll == null || getContext() == null) return;
        if (TextUtils.isEmpty(bannerUrl)) {
            ivBackAll.setImageDrawable(null);
            sv_back_all.setVisibility(View.GONE);
            return;
        }
        // An .svga background plays in sv_back_all; a picture goes to iv_back_all.
        if (bannerUrl.endsWith(".svga")) {
            sv_back_all.setVisibility(View.VISIBLE);
            try {
                mSvgaParser.decodeFromURL(new java.net.URL(bannerUrl), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull com.opensource.svgaplayer.SVGAVideoEntity videoItem) {
                        if (sv_back_all == null) return;
                        sv_back_all.setVideoItem(videoItem);
                        sv_back_all.startAnimation();
                    }

                    @Override
                    public void onError() {
                        if (sv_back_all != null) sv_back_all.setVisibility(View.GONE);
                    }
                });
            } catch (java.net.MalformedURLException e) {
                sv_back_all.setVisibility(View.GONE);
            }
        } else {
            sv_back_all.setVisibility(View.GONE);
            Glide.with(this).load(bannerUrl).into(ivBackAll);
        }
    }

    @Override
    public void updateGoFlagIcon(WebRoomDetailsBean details) {
        if (details == null) return;
        mWebRoomDetailsBean = details;
        if (mSeatView != null) mSeatView.updateWebRoomDetailsBean(details);
    }

    @Override
    public String getChannelName() {
        return mRoomExtraBean == null ? "" : mRoomExtraBean.getChannelName();
    }

    @Override
    public int getLive() {
        return mLive;
    }

    @Override
    public BaseSeatView getSeatView() {
        return mSeatView;
    }

    @Override
    public BaseState getState() {
        return mState;
    }

    @Override
    public CommonChatTeamStatusView getCommonChatTeamStatusView() {
        return cl_status_team;
    }

    @Override
    public TextView getTVMikeStatus() {
        return mTVMikeStatus;
    }

    /* ---------------- seat queries (the seat view holds who sits where) ---------------- */

    @Override
    public int getHostUid() {
        return mSeatView == null ? 0 : mSeatView.getHostUid();
    }

    @Override
    public List<Integer> getOtherHostsUid() {
        return mSeatView == null ? new ArrayList<>() : mSeatView.getHostUidOther();
    }

    @Override
    public List<Integer> getHostAndGuests() {
        return mSeatView == null ? new ArrayList<>() : mSeatView.getHostAndGuests();
    }

    @Override
    public boolean ifInHostOrGuests(int uid) {
        return mSeatView != null && mSeatView.ifInHostOrWeatsByUid(uid);
    }

    @Override
    public boolean isWeat(int headId) {
        return mSeatView != null && mSeatView.isWeat(headId);
    }

    @Override
    public int[] getCurrFid(int fid) {
        return mSeatView == null ? new int[]{-1, -1} : mSeatView.getCurrFid(fid);
    }

    @Override
    public boolean ifInTeam(int uid) {
        return getCurrFid(uid)[0] != -1;
    }

    @Override
    public boolean ifInSameTeam(int uid) {
        return mSeatView != null && mSeatView.ifInSameTeam(uid);
    }

    @Override
    public List<Integer> getAllFids() {
        return mSeatView == null ? new ArrayList<>() : mSeatView.getAllFids();
    }

    @Override
    public List<Integer> getAllUid() {
        return mSeatView == null ? new ArrayList<>() : mSeatView.getAllUid();
    }

    @Override
    public List<Integer> getAllUidByFid(int i) {
        return mSeatView == null ? new ArrayList<>() : mSeatView.getAllUidByFid(i);
    }

    @Override
    public List<Location> getLocationsByUid(int uid) {
        return mSeatView == null ? new ArrayList<>() : mSeatView.getLocationsByUid(uid);
    }

    @Override
    public boolean ifBossEmpty() {
        return mSeatView == null || mSeatView.ifBossEmpty();
    }

    @Override
    public boolean ifInBossMarry(int uid) {
        return mSeatView != null && mSeatView.ifInBossMarry(uid);
    }

    @Override
    public List<Integer> getAuctionRoomAllGiftUids() {
        return mSeatView == null ? new ArrayList<>() : mSeatView.getAuctionRoomAllGiftUids();
    }

    @Override
    public List<Integer> getAuctionRoomAllowAudio() {
        return mSeatView == null ? new ArrayList<>() : mSeatView.getAuctionRoomAllowAudio();
    }

    @Override
    public boolean isAuctionGuest() {
        if (mSeatView == null) return false;
        Integer guest = mSeatView.getAuctionGuestUid();
        return guest != null && guest == mCurrentUid;
    }

    /**
     * The current user's team (its first fid) has nobody left on it.
     */
    @Override
    public boolean ifEmptyCurrentTeam() {
        int fid = getCurrFid(mCurrentUid)[0];
        return fid == -1 || getAllUidByFid(fid).isEmpty();
    }

    @Override
    public boolean currFleetHasNewUser() {
        if (mSeatView == null) return false;
        int fid = getCurrFid(mCurrentUid)[0];
        if (fid == -1) return false;
        for (Integer uid : mSeatView.getAllUidByFid(fid)) {
            if (uid != mCurrentUid && mSeatView.getTeamHasNewUser(uid)) return true;
        }
        return false;
    }

    @Override
    public boolean ifIsManager() {
        return mPresenter != null && (mPresenter.isHost() || mPresenter.ifAdminUser(mCurrentUid));
    }

    @Override
    public boolean showRlNumTeam() {
        return rl_num_team != null && rl_num_team.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean ifAllowUpMikeBtnStatu() {
        return tv_shangmai != null && tv_shangmai.getVisibility() == View.VISIBLE;
    }

    @Override
    public void changeCharm(int uid, String show_message) {
        if (mSeatView != null) mSeatView.changeCharm(uid, show_message);
    }

    @Override
    public void changeWeatPic(int index, String picUrl) {
        if (mSeatView != null) mSeatView.changeWeatPic(index, picUrl);
    }

    @Override
    public void updateRoomPet(RoomPet pet) {
        if (mSeatView != null) mSeatView.updateMultipleRoomPet(pet);
    }

    @Override
    public void closeUserVoiceAnimation(int selfUid) {
        if (mSeatView != null) mSeatView.closeUserVoiceAnimation(selfUid);
    }

    @Override
    public void closeUserVoiceInHostsOrTeam(int uid, int alluidSize) {
        if (mSeatView != null) mSeatView.closeUserVoiceInHostsOrTeam(uid, alluidSize);
    }

    @Override
    public void closeAllVoice() {
        if (mSeatView != null) mSeatView.closeAllVoice();
    }

    @Override
    public void changeVoiceUi(int uid, List<AudioVolumeBean> volumes, int point) {
        if (mSeatView != null) mSeatView.openWave(uid, volumes, point);
    }

    @Override
    public void showOrRemoveMiniGameView(String unityGameUrl, boolean showView) {
        if (mSeatView != null) mSeatView.showOrRemoveMiniGameView(mMiniGameContent, unityGameUrl, showView, false);
    }

    @Override
    public void onPlayerSyncRecvSEI(String alyMusicId, byte[] seiData) {
        if (mSeatView != null) mSeatView.onPlayerSyncRecvSEI(alyMusicId, seiData);
    }

    @Override
    public void onMediaPlayerPlayingProgress(int playerId, long progress) {
        if (mSeatView != null) mSeatView.onMediaPlayerPlayingProgress(progress);
    }

    @Override
    public void onAudioMetadataReceived(int uid, byte[] metaInfo) {
        if (mSeatView != null) mSeatView.onAudioMetadataReceived(uid, metaInfo);
    }

    @Override
    public void onAudioStateChanged(int errorCode, int result, int reason) {
        if (mSeatView != null) mSeatView.onAudioStateChanged(result);
        // errorCode is the source (998: the KTV player's codes); while the mixing plays background music (is_bgm 1),
        // the top bar's BGM pop shows its state and its end plays the next song (RoomTopBtnView.updateBgmPlayState)
        if (roomTopBtnView != null && errorCode != 998 && KtvMusicPlayer.is_bgm == 1) {
            roomTopBtnView.updateBgmPlayState(result, reason);
        }
    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        if (mSeatView != null) mSeatView.onStreamMessage(uid, streamId, data);
    }

    @Override
    public void onAutoMixerSoundLevelUpdate(HashMap<String, Float> volumes) {
        if (mSeatView != null) mSeatView.onAutoMixerSoundLevelUpdate(volumes);
    }

    @Override
    public void onDownloadProgressUpdate(String requestId, float req) {
        if (mSeatView != null) mSeatView.onDownloadProgressUpdate(requestId, req);
    }

    @Override
    public void onRequestAudioFileInfo(TwAudioFileInfo tAudioFileInfo, int errorCode) {
        // A failed file lookup leaves the song where it is; the seat view shows the play state.
        if (errorCode != 0) toast("歌曲信息获取失败");
    }

    @Override
    public void onRemoteVideoStats(int uid, int width) {
        // A remote user's video (width: 0 from its stats, 1 from its sub stream) shows in the screen-share float.
        if (mSeatView != null) mSeatView.showScreenShareIcon(uid, true);
        if (roomActivity() != null) roomActivity().showScreenShareFloatView(getChannelName(), uid, 1, true,
                !MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true));
    }

    @Override
    public void onLocalVideoStateChanged(int result) {
        if (mSeatView != null) mSeatView.showScreenShareIcon(mCurrentUid, result > 0);
    }

    /**
     * Screen sharing (the presenter's and the top bar's callback): 2 the share was granted, so the
     * capture starts; 3 the capture runs, so the user's seat shows the share mark; 4 it ends.
     */
    @Override
    public void screenShareState(int result) {
        if (result == 2) {
            List<FrameRateData> frames = AudioHelper.getInstance().getScreenShareFrame();
            AudioHelper.getInstance().startScreenCapture(getChannelName(),
                    frames == null || frames.isEmpty() ? null : frames.get(0), true);
        } else if (result == 3) {
            if (mSeatView != null) mSeatView.showScreenShareIcon(mCurrentUid, true);
        } else if (result == 4) {
            // 4 comes after the capture has stopped (AudioHelper.stopScreenCapture posts
            // RoomVideoHandleBean 6 on success): only the seat's icon is left to hide.
            if (mSeatView != null) mSeatView.showScreenShareIcon(mCurrentUid, false);
        }
    }

    @Override
    public void onOpenRoomPet(String url) {
        if (mSeatView != null && !TextUtils.isEmpty(url)) mSeatView.openRoomPet(url, mCid);
    }

    @Override
    public void screenShareMute(int result) {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).updateScreenShareVoice();
    }

    @Override
    public void returnBulletScreens(TextMsgBean textMsgBean) {
        if (mSeatView != null) mSeatView.updateBulletScreen(textMsgBean);
    }

    @Override
    public void updateVideoStreamStatus(VideoStreamBean videoStreamBean) {
        if (mSeatView instanceof Type29SeatView) ((Type29SeatView) mSeatView).updateVideoStreamStatus(videoStreamBean);
        else if (mSeatView instanceof Type45SeatView) ((Type45SeatView) mSeatView).updateVideoStreamStatus(videoStreamBean);
    }

    @Override
    public void updateSmallRoomVideoLiveStatus(VideoStreamBean videoStreamBean) {
        updateVideoStreamStatus(videoStreamBean);
    }

    @Override
    public void updateCompetitionSchedule(CompetitionScheduleBean bean) {
        if (mSeatView instanceof Type29SeatView) ((Type29SeatView) mSeatView).updateCompetitionSchedule(bean);
        else if (mSeatView instanceof Type45SeatView) ((Type45SeatView) mSeatView).updateCompetitionSchedule(bean);
    }

    @Override
    public void updateAuctionStatus(TypeId33Type64 type, String roomAuctionEndMessage) {
        if (mSeatView instanceof Type28SeatView) ((Type28SeatView) mSeatView).updateAuctionStatus(type);
        if (!TextUtils.isEmpty(roomAuctionEndMessage)) toast(roomAuctionEndMessage);
    }

    @Override
    public void updateAuctionDescContent(TypeId33Type65 data) {
        if (mSeatView instanceof Type28SeatView) ((Type28SeatView) mSeatView).updateAuctionDescContent(data);
    }

    @Override
    public void updateSingPkStatus(TypeId33Type90 data) {
        if (mSeatView instanceof Type42SeatView) ((Type42SeatView) mSeatView).updateSingPkStatus(data);
    }

    @Override
    public void updateNationalGames(TypeId33Type93 typeId33Type93) {
        if (mSeatView instanceof Type43SeatView) ((Type43SeatView) mSeatView).updateNationalGames(typeId33Type93);
    }

    @Override
    public void updateMyNationalGameResults(TypeId33Type98 lastTypeIdDataListInMyPlay) {
        if (mSeatView instanceof Type43SeatView) ((Type43SeatView) mSeatView).updateMyNationalGameResults(lastTypeIdDataListInMyPlay);
    }

    @Override
    public void initFindElementData(TypeId33Type102 data) {
        if (mSeatView instanceof Type43SeatView) ((Type43SeatView) mSeatView).initFindElementData(data);
    }

    @Override
    public void updateFindElementData(TypeId33Type103 data) {
        if (mSeatView instanceof Type43SeatView) ((Type43SeatView) mSeatView).updateFindElementData(data);
    }

    @Override
    public void upDataLive1Users(List<AppTeamTypeid39Bean.DataBean> dataBeanList) {
        if (mSeatView instanceof Type1000SeatView) ((Type1000SeatView) mSeatView).upDataLive1Users(dataBeanList);
    }

    /* ---------------- seat view callbacks ---------------- */

    @Override
    public void onClickOpenGift(int uid) {
        if (mPresenter == null) return;
        OpenGiftParameterBean bean = new OpenGiftParameterBean(false);
        ChatUserInfo user = new ChatUserInfo();
        user.setUid(uid);
        bean.setDefaultSendChatUserInfo(user);
        mPresenter.clickGiftIcon(bean);
    }

    @Override
    public void seatClick(SeatClickBean seatClickBean) {
        if (mPresenter != null) mPresenter.seatClick(seatClickBean);
    }

    @Override
    public void gameSeatClick(GameSeatClickBean seatClickBean) {
        // A game seat is taken like any other seat: through the presenter's seat click.
        if (mPresenter != null && seatClickBean != null) {
            mPresenter.seatClick(GsonUtil.fromJson(GsonUtil.toJson(seatClickBean), SeatClickBean.class));
        }
    }

    @Override
    public void sendGiftSuccessCallBack(GiftSuccessBackBean giftSuccessBackBean) {
        if (mPresenter != null) mPresenter.getTaskType(false);
    }

    @Override
    public void sendGiftRecharge(float allMoney) {
        jumpToChong((double) allMoney);
    }

    @Override
    public void getCurrSongInfo() {
        if (mPresenter != null) mPresenter.getSongInfo();
    }

    /** 点歌 (the bottom bar's, or a song seat's chooser) opens the room's song library; a song seat's rank its chart. */
    @Override
    public void onSeatChildViewClick(View view, boolean alone) {
        if (getActivity() == null || view == null) return;
        if (view.getId() == R.id.tvSongCidRank) {
            HiSingingChartDialogFragment.Companion.getInstance(mCid, mTypeid).show(getActivity().getSupportFragmentManager(), "HiSingingChartDialogFragment");
        } else {
            new XPopup.Builder(getActivity()).asCustom(new BaseKtvMusicSongsPop(getActivity(), mCid)).show();
        }
    }

    @Override
    public void voiceRemoteBack(int uid) {
        if (mPresenter != null) mPresenter.voiceRemoteBack(uid);
    }

    @Override
    public void voiceLocalBack() {
        if (mPresenter != null) mPresenter.voiceLocalBack();
    }

    /* ---------------- clicks ---------------- */

    /**
     * Every bound button but the heart comes here (CommonChatFragment_ViewBinding), and the team
     * bar's buttons through onClick.
     */
    void btnClick(View v) {
        if (mPresenter == null || v == null) return;
        int id = v.getId();
        if (id == R.id.rl_back_room) {
            mPresenter.backClick();
        } else if (id == R.id.iv_room_gift) {
            mPresenter.clickGiftIcon(new OpenGiftParameterBean(true));
        } else if (id == R.id.rl_open_wheat) {
            clickOpenOrCloseVoice();
        } else if (id == R.id.rl_audio_test) {
            mPresenter.openOrCloseVoiceStatus();
        } else if (id == R.id.iv_room_task) {
            mPresenter.getTaskType(true);
        } else if (id == R.id.rl_apply_wheat) {
            mPresenter.joinHostOther();
        } else if (id == R.id.rl_put_song) {
            onSeatChildViewClick(v, false);
        } else if (id == R.id.rl_maixu) {
            showBossQueuePop();
        } else if (id == R.id.rl_order) {
            mPresenter.clickOrder();
        } else if (id == R.id.rl_order2) {
            mPresenter.clickAssignOrder();
        } else if (id == R.id.rl_num_team) {
            mPresenter.clickGoMyTeam();
        } else if (id == R.id.rl_wanfa) {
            mPresenter.checkQuestionnaireSurvey();
        } else if (id == R.id.fl_room_user_list) {
            showRoomUserListPop();
        } else if (id == R.id.tv_room_chat) {
            clickChat(null, false);
        } else if (id == R.id.iv_room_chat) {
            openChatDialog(null, true);
        } else if (id == R.id.rl_shared_room) {
            setSharedRoom();
        } else if (id == R.id.rl_room_contact) {
            openContactListDialog(mTypeid);
        } else if (id == R.id.view_star) {
            if (roomTopLeftView != null) roomTopLeftView.getCidNowStar(1);
        }
    }

    /**
     * The heart's tap opens the heart-beat rules for the room.
     */
    void onClickView(View v) {
        if (mPresenter != null) mPresenter.getWebRoomDetails();
    }

    /**
     * The team bar (CommonChatTeamStatusView) forwards its buttons here.
     */
    @Override
    public void onClick(View v) {
        if (mPresenter == null) return;
        int id = v.getId();
        if (id == R.id.rl_fache) {
            mPresenter.goTeam();
        } else if (id == R.id.rl_chedui) {
            mPresenter.clickGoMyTeam();
        } else if (id == R.id.rl_cheduiliebiao) {
            mPresenter.getPublishListData();
            showQueuePop();
        } else if (id == R.id.rl_shangfen) {
            mPresenter.creatItemTeam();
        } else if (id == R.id.rl_jiesan) {
            mPresenter.jiesan();
        } else if (id == R.id.rl_xiache) {
            mPresenter.outTeam(true);
        } else if (id == R.id.rl_order_list) {
            mPresenter.clickOrder();
        } else if (id == R.id.rl_yingxin) {
            mPresenter.clickYingXin();
        } else if (id == R.id.rlAdminUser1v1Button) {
            if (adminUserTeamListPop() != null) mAdminUserTeamListPop.showPopupWindow();
            mPresenter.getAdminUser1v1TeamList(mCid);
        } else if (id == R.id.rl_vip_room) {
            jumpToChong(null);
        } else if (id == R.id.rl_yaoqing) {
            setSharedRoom();
        } else {
            btnClick(v);
        }
    }

    /* ---------------- bottom bar ---------------- */

    /**
     * Each argument sets one bottom button: 0 shows it, -1 hides it, -2 leaves it as it is.
     * task is the mic button's state instead: 0 the mic is closed (button offers "开麦"),
     * -1 it is open ("闭麦"). queue is the 上麦 button's too (the presenter's "控制上麦显示"), which a
     * guest's tap on a free seat needs shown (ifAllowUpMikeBtnStatu); abandon, the seated host's, has none here.
     */
    @Override
    public void changeRoomBottomButtonState(int target, int task, int queue, int sitdown, int abandon) {
        if (mRLOpenWheat == null) return;
        applyButton(mRLOpenWheat, target);
        if (task == 0) {
            mTVMikeStatus.setText("开麦");
            mRIVMikeStatus.setImageResource(R.drawable.room_fragment_ic_mic_off);
        } else if (task == -1) {
            mTVMikeStatus.setText("闭麦");
            mRIVMikeStatus.setImageResource(R.drawable.room_fragment_ic_mic_on);
        }
        applyButton(rl_maixu, queue);
        applyButton(rl_apply_wheat, sitdown);
        applyButton(tv_shangmai, queue);
        applyButton(riv_shangmai, queue);
    }

    private void applyButton(View view, int state) {
        if (state == 0) view.setVisibility(View.VISIBLE);
        else if (state == -1) view.setVisibility(View.GONE);
    }

    @Override
    public void openVoice(boolean isOpen) {
        changeRoomBottomButtonState(-2, isOpen ? -1 : 0, -2, -2, -2);
    }

    @Override
    public void closeVoice(boolean close) {
        openVoice(!close);
    }

    @Override
    public void resetAudioButton(boolean isReback) {
        boolean open = mPresenter != null && mPresenter.getBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE);
        openVoice(!isReback && open);
    }

    /** The user's own mic: the button reads 开麦 while it is closed, 闭麦 while open. */
    @Override
    public void clickOpenOrCloseVoice() {
        if (mPresenter == null || mTVMikeStatus == null) return;
        boolean open = "开麦".contentEquals(mTVMikeStatus.getText());
        AudioHelper.getInstance().muteSelf(getChannelName(), !open);
        mPresenter.putBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE, open);
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_OPEN_VOICE, open);
        openVoice(open);
        mPresenter.reportOpenMicStatus(open);
    }

    @Override
    public void activeHostOpenMic() {
        if (!mHostMicOpened && mCurrentUid > 0 && getHostUid() == mCurrentUid && mTVMikeStatus != null
                && "开麦".contentEquals(mTVMikeStatus.getText())) {
            mHostMicOpened = true;
            clickOpenOrCloseVoice();
        }
    }

    @Override
    public void setLeaderVoiceState(boolean open) {
        if (roomTopBtnView != null) roomTopBtnView.updateVoiceState(open);
    }

    @Override
    public void changeOrderApplyListState(boolean is) {
        if (riv_maixu_red != null) riv_maixu_red.setVisibility(is ? View.VISIBLE : View.GONE);
    }

    @Override
    public void changeOrderState(boolean is) {
        if (rl_order != null) rl_order.setVisibility(is ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOrderBtnStr(String orderBtnStr) {
        mOrderBtnStr = orderBtnStr == null ? "" : orderBtnStr;
        if (tv_order != null && !TextUtils.isEmpty(orderBtnStr)) tv_order.setText(orderBtnStr);
    }

    @Override
    public void setAssignOrderState(boolean isHasAdminUser) {
        if (rl_order2 != null) rl_order2.setVisibility(isHasAdminUser ? View.VISIBLE : View.GONE);
        if (cl_status_team != null) cl_status_team.setAssignOrderState(isHasAdminUser);
    }

    @Override
    public void updateAssignOrderList(MikePersonsListBean mPersonalBean) {
        mAssignOrder = mPersonalBean == null ? null : mPersonalBean.getData();
        if (mOrderListPop != null) mOrderListPop.updataList(mAssignOrder);
        int size = mPersonalBean == null || mPersonalBean.getData() == null ? 0 : mPersonalBean.getData().size();
        if (cl_status_team != null) cl_status_team.updateAssignOrderList(size);
        if (tv_order2 != null) tv_order2.setText(size > 0 ? "指派(" + size + ")" : "指派");
    }

    @Override
    public void changeSongState(boolean is) {
        if (rl_put_song != null) rl_put_song.setVisibility(is ? View.VISIBLE : View.GONE);
    }

    @Override
    public void changeTaskState(boolean status) {
        if (iv_room_task != null) ((View) iv_room_task.getParent()).setVisibility(status ? View.VISIBLE : View.GONE);
        if (roomTopBtnView != null) roomTopBtnView.setRoomTaskVisiable(status);
    }

    @Override
    public void showTaskRedRoundIcon(boolean b) {
        if (iv_room_task_red != null) iv_room_task_red.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /** The room's task dialog on its tasks tab (every caller asks for 1), opened by TaskUtils, which takes its taps. */
    @Override
    public void showRoomTask(int type) {
        changeTaskState(true);
        TaskUtils.getInstance().openGameTask(getActivity(), mCid);
    }

    @Override
    public void shouNewpersionTask() {
        showRoomTask(1);
    }

    @Override
    public void hidenTeamButtons() {
        if (cl_status_team != null) cl_status_team.hidenTeamButtons();
        if (rl_num_team != null) rl_num_team.setVisibility(View.GONE);
    }

    @Override
    public void setYaoQingBtnVisiable(boolean isHide) {
        // the presenter passes true to show the invite button
        if (cl_status_team != null) cl_status_team.setYaoQingBtnVisiable(isHide);
    }

    /** The welcome activity's button: shown (its status > 0), and whether a welcome is running (status 2). */
    @Override
    public void changeYingXinState(boolean isCurrHostStatus, boolean adminStatus) {
        if (cl_status_team != null) cl_status_team.changeYingXinState(isCurrHostStatus, adminStatus, false);
    }

    @Override
    public void adminUser1v1ButtonVisible(boolean visible) {
        if (cl_status_team != null) cl_status_team.adminUser1v1ButtonVisible(visible);
    }

    @Override
    public void updateTeamMatchCutDown(long l) {
        if (cl_status_team != null) cl_status_team.updateTeamMatchCutDown(l);
    }

    @Override
    public void changeRoomSlideAuctionButtonState(boolean show) {
        if (rl_num_team != null) rl_num_team.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void allWheatEmojiIcon(boolean is, String headIconEmoticon) {
        if (roomTopBtnView != null) roomTopBtnView.initWheatEmojiView(is, headIconEmoticon == null ? "" : headIconEmoticon);
    }

    @Override
    public void hindConfessionLayout() {
        if (roomTopBtnView != null) roomTopBtnView.initConfessionView(true);
    }

    @Override
    public void flushMsgBottomStatu(boolean b, int size, boolean hasQuesRuslt) {
        if (mRoomMsgView != null) mRoomMsgView.flushMsgBottomStatu(b, size, hasQuesRuslt);
    }

    /* ---------------- count downs ---------------- */

    /**
     * The up-mic button counts down 10 s before it can be pressed again.
     */
    @Override
    public void startUpMikeTime() {
        cancelUpMikeTimer();
        final int[] left = {10};
        tv_shangmai.setEnabled(false);
        mUpMikeTimer = new Runnable() {
            @Override
            public void run() {
                if (tv_shangmai == null) return;
                if (left[0] <= 0) {
                    cancelUpMikeTimer();
                    return;
                }
                tv_shangmai.setText(left[0] + "s");
                left[0]--;
                mHandler.postDelayed(this, 1000);
            }
        };
        mHandler.post(mUpMikeTimer);
    }

    @Override
    public void cancelUpMikeTimer() {
        if (mUpMikeTimer != null) mHandler.removeCallbacks(mUpMikeTimer);
        mUpMikeTimer = null;
        if (tv_shangmai != null) {
            tv_shangmai.setEnabled(true);
            tv_shangmai.setText(R.string.room_fragment_shangmai);
        }
    }

    @Override
    public void cancelCountdownBtn() {
        cancelUpMikeTimer();
    }

    @Override
    public void returnVipCountDownTime(int cutDownTime) {
        if (mVipCountDown != null) mHandler.removeCallbacks(mVipCountDown);
        if (cl_status_team == null) return;
        if (cutDownTime <= 0) {
            mVipRoomCountdownRunning = false;
            cl_status_team.setRlVipCountdown(false);
            return;
        }
        final int[] left = {cutDownTime};
        mVipRoomCountdownRunning = true;
        cl_status_team.setRlVipCountdown(true);
        mVipCountDown = new Runnable() {
            @Override
            public void run() {
                if (cl_status_team == null) return;
                if (left[0] <= 0) {
                    mVipRoomCountdownRunning = false;
                    cl_status_team.setRlVipCountdown(false);
                    return;
                }
                cl_status_team.setVipCountDownTime(String.format("%02d:%02d", left[0] / 60, left[0] % 60));
                left[0]--;
                mHandler.postDelayed(this, 1000);
            }
        };
        mHandler.post(mVipCountDown);
    }

    @Override
    public boolean isVipRoomCountdownRunning() {
        return mVipRoomCountdownRunning;
    }

    /* ---------------- messages ---------------- */

    @Override
    public void addMessage(ChatMessageBean body) {
        if (mRoomMsgView != null) mRoomMsgView.addMessage(body);
    }

    @Override
    public void addStickyMessage(ChatMessageBean msgBody) {
        if (mRoomMsgView != null) {
            mRoomMsgView.addMessage(msgBody);
            mRoomMsgView.scrollMsgToBottom();
        }
    }

    @Override
    public void notifyMessagesAdapter() {
        if (mRoomMsgView != null) mRoomMsgView.notifyMessagesAdapter();
    }

    @Override
    public void notifyItemChanged(int index) {
        if (mRoomMsgView != null) mRoomMsgView.notifyItemChanged(index);
    }

    @Override
    public boolean isLastItemVisible() {
        return mRoomMsgView == null || mRoomMsgView.isLastItemVisible();
    }

    @Override
    public void updateNoticeMsg(String mActivityInfo) {
        if (mRoomMsgView != null && mActivityInfo != null) mRoomMsgView.updateNoticeMsg(mActivityInfo);
    }

    @Override
    public void showBroadcastTrumpet(Trumpet trumpet) {
        if (mRoomMsgView != null && trumpet != null) mRoomMsgView.showBroadcastTrumpet(trumpet);
    }

    /**
     * The trumpets the presenter queued (TrumpetQueueManager) fly by one by one under the top bar.
     */
    @Override
    public void triggerTrumpetAnimQueue() {
        if (mRLAll == null || getContext() == null) return;
        if (mTrumpetView == null) {
            mTrumpetView = new TrumpetAnimContainerView(getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.BELOW, R.id.rl_top);
            mRLAll.addView(mTrumpetView, lp);
        }
        mTrumpetView.triggerTrumpetQueue();
    }

    @Override
    public void isShowRoomTrumpetEntry(boolean isShowRoomTrumpet) {
        mShowTrumpetEntry = isShowRoomTrumpet;
    }

    @Override
    public void addReport(String s, JSONObject jsonObject) {
        if (roomTopBtnView != null) roomTopBtnView.addReport(s + (jsonObject == null ? "" : jsonObject.toString()));
    }

    /**
     * A question's result shows over the room for 3 s.
     */
    @Override
    public void addQuestResultView(int type, String content) {
        if (ll_svga == null || getContext() == null || TextUtils.isEmpty(content)) return;
        final TextView tv = new TextView(getContext());
        boolean right = "right".equals(content);
        tv.setText(right ? "回答正确" : "回答错误");
        tv.setTextColor(right ? 0xFF43A047 : 0xFFF44336);
        tv.setTextSize(18);
        tv.setBackgroundColor(0xCC000000);
        tv.setPadding(30, 20, 30, 20);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ll_svga.addView(tv, lp);
        mHandler.postDelayed(() -> {
            if (ll_svga != null) ll_svga.removeView(tv);
        }, 3000);
    }

    /* ---------------- welcome and animations ---------------- */

    @Override
    public void addWelocomQueue(ChatUserInfo userInfo) {
        if (chatWelcomeToRoom != null && userInfo != null) chatWelcomeToRoom.addWelcomeInfo(userInfo);
    }

    @Override
    public void addWelcomeSvga(TypeId33Type4 data) {
        if (rl_welcom_svgn != null && data != null) rl_welcom_svgn.addData(data, mSvgaParser);
    }

    @Override
    public void initFullScreenAnimation(FullScreenBean splashBean) {
        if (mFullAnimationView != null && splashBean != null) mFullAnimationView.addPlayData(splashBean);
    }

    @Override
    public void initHalfScreenAnimation(FullScreenBean splashBean) {
        if (mHalfAnimationView == null || splashBean == null) return;
        halfScreenSvgaBg.setVisibility(View.VISIBLE);
        rlHalfScreenSvga.setVisibility(View.VISIBLE);
        mHalfAnimationView.addPlayData(splashBean);
        long duration = splashBean.getGiftDuration() > 0 ? splashBean.getGiftDuration() : 3000;
        mHandler.postDelayed(() -> {
            if (halfScreenSvgaBg != null) halfScreenSvgaBg.setVisibility(View.GONE);
            if (rlHalfScreenSvga != null) rlHalfScreenSvga.setVisibility(View.GONE);
        }, duration);
    }

    @Override
    public void initLeftScreenAnimation(SendGiftBean splashBean) {
        if (leftGiftShowView == null || splashBean == null || splashBean.getUserinfo() == null || splashBean.getTouserinfo() == null) return;
        // One banner for each receiver of the gift, and its line in the message list.
        ChatUtil.initLeftScreenAnimation(splashBean, false, null, new ChatUtil.LeftScreenInterBack() {
            @Override
            public void interStartLeftGiftAnimation(SocketUserInfo from, ChatUserInfo to, SendGiftBean gift, int i) {
                leftGiftShowView.startLeftGiftAnimation(from, to, gift, i, mTypeid);
            }

            @Override
            public void interNotifyDataSetChangedToBottom(ChatMessageBean line) {
                addMessage(line);
            }
        });
    }

    @Override
    public void addTopBoxData(TeamType33BoxBean data) {
        if (tbv_top_box != null && data != null) tbv_top_box.addData(data);
    }

    @Override
    public void addTopBoxCanClickData(TypeId33Type129 data) {
        if (tbv_top_box != null && data != null) tbv_top_box.addCanClickData(data);
    }

    /**
     * The heart bar fills with the room's heart value (now_num of max_num).
     */
    @Override
    public void updateHeartProgress(TypeId33Type42.DataBean dataBean) {
        if (heartProgress == null || dataBean == null) return;
        heartProgress.setVisibility(View.VISIBLE);
        heartProgress.setMaxProgress(dataBean.max_num);
        heartProgress.setCurrentProgress(dataBean.now_num);
    }

    /* ---------------- floating windows (the room activity holds them) ---------------- */

    private BaseActivity roomActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    @Override
    public void addTeamFloatingView(HasGoTeamBean hasGoTeamBean, GameChatRootFloatingView.OnClickFloatView onClickFloatView) {
        if (roomActivity() != null) roomActivity().addGameFloatView(hasGoTeamBean, onClickFloatView);
    }

    @Override
    public void removeTeamFloatingView() {
        if (roomActivity() != null) roomActivity().removeGameFloatView();
    }

    @Override
    public void upGameFloatData(GameFloatViewBean gameFloatViewBean) {
        if (roomActivity() != null) roomActivity().updateGameFloatViewData(gameFloatViewBean);
    }

    @Override
    public void updateMainTask(MainTaskInfo taskInfo) {
        if (cl_status_team != null) cl_status_team.updateMainTask(taskInfo);
        if (roomActivity() == null) return;
        int bottom = rl_room_bottom == null ? 0 : rl_room_bottom.getHeight();
        roomActivity().addMainTaskFloatView(taskInfo, bottom, new MainTaskFloatingView.OnClickFloatView() {
            @Override
            public void onEventDown() {
                if (mRLAll != null) mRLAll.setLeftSlidingForbidIntercept(true);
            }

            @Override
            public void onEventUp() {
                if (mRLAll != null) mRLAll.setLeftSlidingForbidIntercept(false);
            }
        });
    }

    @Override
    public void setActivityInfo(ChatRoomActivitysBean info) {
        mActivitysBean = info;
        if (roomActivity() == null || info == null) return;
        int top = rl_top == null ? 0 : rl_top.getBottom();
        roomActivity().initActivitysBannerFloatView(mTypeid, new ClickBannerCallBack() {
            @Override
            public void callActivityWebPop(TypeId33Type49.DataBean id33Type49DataBean) {
                showActivityWebPop(id33Type49DataBean);
            }

            @Override
            public void callEnterActivity(String activityUrl) {
                openH5(activityUrl);
            }
        }, info, top);
    }

    @Override
    public void upDataActivityInfo(String json) {
        if (roomActivity() != null) roomActivity().updateActivitysBanner(json);
    }

    @Override
    public void updateWishList(String wishList) {
        if (roomActivity() != null) roomActivity().updateWishListBanner(mTypeid, wishList, false);
    }

    @Override
    public void showKingTeamFloatView(String urls) {
        if (roomActivity() != null) {
            int bottom = rl_room_bottom == null ? 0 : rl_room_bottom.getHeight();
            roomActivity().updateKingTeamRewardFloatView(mTypeid, mCid, bottom, urls);
        }
    }

    @Override
    public void processFloatWindows() {
        if (mPresenter != null) mPresenter.chooseFloatWindow();
    }

    @Override
    public void updateGuardBannerData(String banner_url) {
        if (commonChatActBannerView != null && banner_url != null) commonChatActBannerView.upDataActivityInfo(banner_url);
    }

    @Override
    public void updateActivityHallData(TypeId33Type104 dataBean) {
        if (mSeatView instanceof Type48SeatView) ((Type48SeatView) mSeatView).updateViewInfo(dataBean);
    }

    /* ---------------- pops ---------------- */

    private void openH5(String url) {
        if (TextUtils.isEmpty(url) || getContext() == null) return;
        new BaseCommonH5Pop(getContext(), url, new H5OtherOperateBean()).showPopupWindow();
    }

    @Override
    public void showActivityWebPop(TypeId33Type49.DataBean dataBean) {
        if (dataBean == null || TextUtils.isEmpty(dataBean.getUrl()) || getActivity() == null) return;
        new WebViewPop.Builder(getActivity()).url(dataBean.getUrl()).setHeight((int) (DimensionUtil.screenHeight() * dataBean.getHeightRate())).show();
    }

    @Override
    public void showShareView(SharedInfoBean sharedInfoBean) {
        if (sharedInfoBean == null || sharedInfoBean.getData() == null || getContext() == null) return;
        SharedInfoBean.DataBean d = sharedInfoBean.getData();
        new SharedPop.Builder(getContext())
                .setWebUrl(d.getQqurl())
                .setTitle(d.getTitle())
                .setCoverDescText(d.getContent())
                .setCoverImage(d.getPic())
                .setBoardTitle("分享").show();
    }

    @Override
    public void showItemUserInfo(ChatUserInfo userInfo) {
        showItemUserInfo(userInfo, mPresenter != null && mPresenter.isHost(), ifIsManager(), 0);
    }

    /**
     * The user's card; its bottom menu is the viewer's (ChatUtil.getCurrentAdminStatus: admin, super
     * admin, room manager, host, team leader), with typeShowTSeat saying how it takes a seated user off.
     */
    private void showItemUserInfo(ChatUserInfo userInfo, boolean host, boolean ifShowT, int typeShowTSeat) {
        if (userInfo == null || getContext() == null) return;
        BaseNewUserDetailsPop pop = new BaseNewUserDetailsPop(getContext(), new BaseNewUserDetailsPop.BaseNewUserDetailsPopBack() {
            @Override
            public void reportUser(ChatUserInfo chatUserInfo) {
                if (chatUserInfo != null) addReport("reportUser_" + chatUserInfo.getUid(), null);
            }

            @Override
            public void jumpToTeacherInfoPager(ChatUserInfo chatUserInfo) {
                ARouterUtil.startUserSpaceActivity(chatUserInfo.getUid());
            }

            @Override
            public void tUserInPop(ChatUserInfo chatUserInfo, int tStatus) {
                if (chatUserInfo != null && mPresenter != null) {
                    mPresenter.underWeat(getCurrFid(chatUserInfo.getUid())[0], chatUserInfo.getUid(), false, tStatus);
                }
            }

            @Override
            public void imUserInDetailsPop(ChatUserInfo chatUserInfo) {
                if (chatUserInfo != null && ARouterUtil.navigationImService() != null) {
                    ARouterUtil.navigationImService().startP2PMessageActivity(false, "" + chatUserInfo.getUid());
                }
            }

            @Override
            public void sendUserDetailsGift(ChatUserInfo chatUserInfo) {
                if (chatUserInfo == null || mPresenter == null) return;
                OpenGiftParameterBean bean = new OpenGiftParameterBean(false);
                bean.setDefaultSendChatUserInfo(chatUserInfo);
                mPresenter.clickGiftIcon(bean);
            }

            @Override
            public void showAitUser(ChatUserInfo mChatUserInfo) {
                if (mChatUserInfo != null) {
                    clickChat(new AtUserBean(mChatUserInfo.getUid(), mChatUserInfo.getNickname()), true);
                }
            }
        }, mTypeid);
        int adminStatus = mPresenter == null ? 0 : ChatUtil.getCurrentAdminStatus(mPresenter.ifAdminUser(mCurrentUid),
                mPresenter.ifSpeAdminUser(mCurrentUid), mPresenter.isRoomManager(), host, mPresenter.ifTeamLeader());
        UserDetailsBean details = new UserDetailsBean(userInfo, host, ifShowT, adminStatus, mCid);
        details.setTypeShowTSeat(typeShowTSeat);
        details.setAuctionRoomUserWheatState(mPresenter != null ? mPresenter.getTypePaiMai(userInfo.getUid()) : AuctionRoomUserState.NORMAL);
        pop.updataUi(details);
        pop.setIsMine(userInfo.getUid() == mCurrentUid);
        pop.showPopupWindow();
    }

    @Override
    public void showItemMysteryUserInfo(ChatUserInfo userInfo) {
        if (userInfo == null || getContext() == null || mPresenter == null) return;
        BaseNewUserMysteryPop pop = new BaseNewUserMysteryPop(getContext(), new BaseNewUserMysteryPop.BaseNewUserMysteryPopBack() {
            @Override
            public void sendUserDetailsGift(ChatUserInfo user) {
                onClickOpenGift(user.getUid());
            }

            @Override
            public void downMysteryMic(ChatUserInfo user) {
                if (mPresenter != null) mPresenter.underWeat(-1, user.getUid(), false, 0);
            }
        }, mTypeid);
        pop.updataUi(userInfo, mPresenter.isHost());
        pop.showPopupWindow();
    }

    /**
     * A seat tap: the user on it is looked up, then shown.
     */
    @Override
    public void showInfoView(int uid, boolean ifCurrentHost, boolean ifShowT, int typeShowTSeat, int fid, int position, int unused) {
        // The presenter (seatClick) passes the user on the seat, whether the viewer is the host,
        // whether he may take the user off, and how the card's menu offers that (typeShowTSeat).
        RoomUtils.getUsersInfo("" + uid, true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                if (isActive()) showItemUserInfo(chatUserInfo, ifCurrentHost, ifShowT, typeShowTSeat);
            }
        });
    }

    /** The gift (its id or amount) chosen for a user, which the gift panel opened next selects. */
    private OpenItemUserDetailGiftBean mUserDetailGift;

    @Override
    public void openItemUserDetailGift(OpenItemUserDetailGiftBean type) {
        if (mPresenter == null) return;
        OpenGiftParameterBean bean = new OpenGiftParameterBean(false);
        if (type != null) bean.setDefaultSendChatUserInfo(type.getChatUserInfo());
        mUserDetailGift = type;
        mPresenter.clickGiftIcon(bean);
    }

    @Override
    public void dropUserDetailGift() {
        mUserDetailGift = null;
    }

    @Override
    public void openGiftDialog(List<ChatUserInfo> messageBeans, OpenGiftParameterBean mOpenGiftBean) {
        if (getActivity() == null || mPresenter == null) return;
        List<ChatUserInfo> users = messageBeans == null ? new ArrayList<>() : messageBeans;
        // A sent gift, a short balance and an opened box come back to the room: its task, its recharge and its box view.
        XpopChatRoomGiftDataBean data = new XpopChatRoomGiftDataBean(users.size() == 1, users, mPresenter.getGiftListBean(),
                new ManyGiftInterBack() {
                    @Override
                    public void sendGiftSucces(GiftSuccessBackBean bean) {
                        sendGiftSuccessCallBack(bean);
                    }

                    @Override
                    public void userBaBaGiftSucces() {
                    }
                }, this::sendGiftRecharge, mOpenGiftBean == null ? null : mOpenGiftBean.getDefaultSendChatUserInfo(), mCid,
                new OpenBoxInterBack() {
                    @Override
                    public void openBoxBack(List<List<BoxItemGiftBean>> gifts, String gemPrice) {
                        openMyBoxBack(gifts, gemPrice, false);
                    }

                    @Override
                    public void openMyBoxBack(List<List<BoxItemGiftBean>> gifts, String gemPrice, boolean connext) {
                        if (isActive() && commonChatBoxView != null) commonChatBoxView.openMineBox(gifts, true, connext, false);
                    }
                }, getActivity().getSupportFragmentManager(), false, "", mTypeid, false);
        data.setInitSelectPacketTab(mOpenGiftBean != null && mOpenGiftBean.isInitSelectPacketTab());
        if (mUserDetailGift != null) {
            data.setFromJingBiao(mUserDetailGift.isFromJingBiao());
            data.setSpecifiedGiftAmount(mUserDetailGift.getGiftOfSpecifiedAmount());
            data.setSelectGiftId(mUserDetailGift.getSelectGiftId());
            mUserDetailGift = null;
        }
        XpopNewChatRoomGiftPanel panel = new XpopNewChatRoomGiftPanel(getActivity());
        panel.setData(data);
        new XPopup.Builder(getActivity()).hasShadowBg(false).hasStatusBarShadow(false).moveUpToKeyboard(false)
                .asCustom(panel).show();
    }

    @Override
    public void jumpToChong(Double nowMon) {
        showRechargePop(0);
    }

    /** The room's recharge; with the diamonds a game table still needs, shown as the game page shows them (mode 2003). */
    private void showRechargePop(int needDiamonds) {
        if (getActivity() == null) return;
        BaseComRechargePop pop = new BaseComRechargePop(getActivity(), new RechargePayResultBack() {
            @Override
            public void onRechargeSuccess(int payType) {
                EventBus.getDefault().post(new BaseEvenTagBean(5055));
            }
        }, PlatformUtil.userWolfRechargeMode() || needDiamonds > 0 ? 2003 : 2001);
        pop.setRechargeType(0);
        pop.setCreateWolfNeedDiamond(needDiamonds);
        pop.showPopupWindow();
    }

    @Override
    public void showDailyRechargePop(PlayAppBean playAppBean) {
        if (getContext() == null || playAppBean == null) return;
        new BaseDailyRechargePop(getContext(), playAppBean, this::showRechargePayPop).showPopupWindow();
    }

    @Override
    public void showOneOrderRechargePop(DianDanBean dianDanBean) {
        if (getContext() == null || dianDanBean == null) return;
        new BaseOneOrderNewPop(getContext(), dianDanBean, this::showRechargePayPop).showPopupWindow();
    }

    /** An offer's tap: the pay pop for exactly its amount (and discount), as BaseDailyRechargePop opens it without a callback. */
    private void showRechargePayPop(Integer rmb, float zhekou) {
        if (getContext() == null || rmb == null) return;
        BaseHomeRechargePayPop pop = new BaseHomeRechargePayPop(getContext(), null, new RechargePayResultBack() {
            @Override
            public void onRechargeSuccess(int payType) {
                EventBus.getDefault().post(new BaseEvenTagBean(5055));
            }
        }, 0, PlatformUtil.userWolfRechargeMode() ? 2003 : 2001);
        pop.setData(rmb, zhekou);
        pop.showPopupWindow();
    }

    @Override
    public void setTeamListPopData(PcTeamTypeid18Bean listBeans) {
        if (getContext() == null || listBeans == null) return;
        if (mTeamListPop == null) {
            if (mState != null && mState.showNewKingTeamListPop()) {
                int seats = mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null ? 0 : mWebRoomDetailsBean.getData().getFleetnum();
                mTeamListPop = new BaseNewKingTeamListPop(getContext(), new BaseNewKingTeamListPop.BaseTeamListPopBack() {
                    @Override
                    public void clickItemTeamList(PcTeamTypeid18Bean.DataBean dataBean) {
                        if (mPresenter != null) mPresenter.clickItemTeamList(dataBean);
                    }

                    @Override
                    public void creatItemTeam() {
                        if (mPresenter != null) mPresenter.creatItemTeam();
                    }

                    @Override
                    public void clickTuiJianOrder(ChatUserInfo userInfo) {
                        if (userInfo != null) clickChat(new AtUserBean(userInfo.getUid(), userInfo.getNickname()), false);
                    }

                    @Override
                    public void clickTuiJianHeader(ChatUserInfo userInfo) {
                        showItemUserInfo(userInfo);
                    }
                }, mCid, seats, "", mRoomExtraBean != null && mRoomExtraBean.isSameRoomChanged());
            } else {
                mTeamListPop = new BaseLolTeamListPop(getContext(), new BaseTeamListPop.BaseTeamListPopBack() {
                    @Override
                    public void clickItemTeamList(PcTeamTypeid18Bean.DataBean dataBean) {
                        if (mPresenter != null) mPresenter.clickItemTeamList(dataBean);
                    }

                    @Override
                    public void creatItemTeam() {
                        if (mPresenter != null) mPresenter.creatItemTeam();
                    }
                }, mCid);
            }
            // the room has a fleet list now: its 车队列表 button opens it (onClick)
            cl_status_team.setCheDuiliebiaoUI(mTypeid);
        }
        mTeamListPop.setIfHost(mPresenter != null && mPresenter.isHost());
        mTeamListPop.reflushData(listBeans);
    }

    @Override
    public BaseTeamListPop getBaseTeamListPop() {
        return mTeamListPop;
    }

    @Override
    public void dismissTeamListPop() {
        if (mTeamListPop != null && mTeamListPop.isShowing()) mTeamListPop.dismiss();
    }

    @Override
    public void updateTeamListPop(AppTeamTypeid20Bean.DataBean dataBean, int type) {
        if (mTeamListPop != null) mTeamListPop.updataItem(dataBean, type);
    }

    @Override
    public void showJoinNewTeam(PcTeamTypeid18Bean.DataBean dataBean) {
        askJoinNewTeam(dataBean);
    }

    @Override
    public void showJoinNewMusicTeam(PcTeamTypeid18Bean.DataBean dataBean) {
        askJoinNewTeam(dataBean);
    }

    /** The user is in a team already: joining the other leaves it (1), or he goes back to his own (2). */
    private void askJoinNewTeam(PcTeamTypeid18Bean.DataBean dataBean) {
        if (getContext() == null || dataBean == null) return;
        BaseSureTextPop pop = new BaseSureTextPop(getContext(), new BaseSureTextPop.BaseSureBack() {
            @Override
            public void clickNo() {
                if (mPresenter != null) mPresenter.joinNewTeam(dataBean, 2);
            }

            @Override
            public void clickSure() {
                if (mPresenter != null) mPresenter.joinNewTeam(dataBean, 1);
            }
        });
        pop.updataUi("温馨提示", "您已在车队中，是否离开并加入新车队？", "回车队", "加入");
        pop.showPopupWindow();
    }

    @Override
    public void joinGameRoonByFid(int fid) {
        joinGame(JoinGameBean.configGameEntryParamsByFid(fid));
    }

    @Override
    public void joinRandomTable(JoinRandomTableBean b, GameRoomBean openRoomBean) {
        if (b != null) joinGame(JoinGameBean.configGameEntryParams(b.getFid(), b.getCid(), b.getGameId()).gameVersion(b.getGameVersion()).isU3d(b.getIs_u3d()));
    }

    @Override
    public void clickItemGameTable(GameClickBean type) {
        if (type != null) joinGame(JoinGameBean.configGameEntryParams(type.getFid(), -1, type.getGameId(), type.getRoomType()).entranceType(type.getEntrance_type()));
    }

    @Override
    public void updateDataAdminUser1v1TeamList(List<AdminUserTeamResp> adminUserTeamResps) {
        if (adminUserTeamResps != null && adminUserTeamListPop() != null) mAdminUserTeamListPop.refreshData(adminUserTeamResps);
    }

    /** The 1v1 teams an admin reviews (the team bar's 1v1 button), made once; a tap joins one. */
    private BaseGameAdminUserTeamListPop adminUserTeamListPop() {
        if (mAdminUserTeamListPop == null && getContext() != null && mPresenter != null) {
            int gameId = mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null ? 0 : mWebRoomDetailsBean.getData().getPgameid();
            mAdminUserTeamListPop = new BaseGameAdminUserTeamListPop(getContext(), gameId, 0, mPresenter::joinTeamAdminUser);
        }
        return mAdminUserTeamListPop;
    }

    /** The room's team list (上队列, and the list the presenter built on entering). */
    @Override
    public void showQueuePop() {
        if (mTeamListPop == null || mTeamListPop.isShowing()) return;
        mTeamListPop.setIfHost(mPresenter != null && mPresenter.isHost());
        mTeamListPop.showPopupWindow();
    }

    /** The boss seat's queue (the 麦序 button, and joining it). */
    @Override
    public void showBossQueuePop() {
        if (getContext() == null) return;
        if (mBossQueuePop != null && mBossQueuePop.isShowing()) return;
        mBossQueuePop = new BaseBossQueuePop(getContext(), mCurrentUid, mOrderBtnStr, type -> {
            if (mPresenter != null) mPresenter.leaveQueueList(type);
        });
        mBossQueuePop.updataList(mMicOrder);
        mBossQueuePop.showPopupWindow();
    }

    @Override
    public void updateMicOrder(MikePersonsListBean bs, int typeTemp) {
        int size = bs == null || bs.getData() == null ? 0 : bs.getData().size();
        if (tv_maixu != null) tv_maixu.setText(size > 0 ? "麦序(" + size + ")" : "麦序");
        changeOrderApplyListState(size > 0);
        mMicOrder = bs == null ? null : bs.getData();
        if (mBossQueuePop != null) mBossQueuePop.updataList(mMicOrder);
    }

    @Override
    public void updateGuestList(MikePersonsListBean mikePersonsListBean) {
        updateRadioApplyWheatNum(mikePersonsListBean);
    }

    @Override
    public void updateRadioQueue(MikePersonsListBean mPersonalBean) {
        updateMicOrder(mPersonalBean, 0);
    }

    @Override
    public void updateRadioBossQueue(MikePersonsListBean mPersonalBean) {
        updateMicOrder(mPersonalBean, 1);
    }

    @Override
    public void updateBossQueue(List<MikePersonsListBean.DataBean> dataBeans) {
        int size = dataBeans == null ? 0 : dataBeans.size();
        if (tv_maixu != null) tv_maixu.setText(size > 0 ? "麦序(" + size + ")" : "麦序");
        mMicOrder = dataBeans;
        if (mBossQueuePop != null) mBossQueuePop.updataList(dataBeans);
    }

    @Override
    public void updateRadioApplyWheatNum(MikePersonsListBean mikePersonsListBean) {
        int size = mikePersonsListBean == null || mikePersonsListBean.getData() == null ? 0 : mikePersonsListBean.getData().size();
        if (tv_apply_wheat != null) tv_apply_wheat.setText(size > 0 ? "申请(" + size + ")" : "申请");
    }

    @Override
    public void updateRadioAudioState(boolean isOwnerOpen, int radioHostStatus, MikePersonsListBean mPersonalBean) {
        setLeaderVoiceState(isOwnerOpen);
        updateRadioQueue(mPersonalBean);
    }

    @Override
    public void openShouHuPop(int guardTypeid) {
        // The guard pop for the seat's guard type, with the viewer's own guards of this room's host.
        RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo me) {
                super.getUserInfoSuccess(me);
                if (!isActive() || mPresenter == null) return;
                XPopOpenGuard pop = new XPopOpenGuard(getActivity());
                pop.setData(mPresenter::upGuardWeat, getActivity().getSupportFragmentManager(), getHostUid(), me, mCid,
                        guardTypeid, yue -> jumpToChong((double) yue));
                new XPopup.Builder(getActivity()).asCustom(pop).show();
            }
        });
    }

    @Override
    public void showUnderWheatView(int fid, int uid, boolean isHost, int position) {
        // The user tapped his own seat (the presenter passes the seat's fid, his uid, whether it is
        // the host seat, and its position): the leave-seat pop, whose button takes him down.
        if (mPresenter == null || getContext() == null) return;
        BaseUnderWheatPop pop = new BaseUnderWheatPop(getContext(),
                p -> { if (mPresenter != null) mPresenter.underWeat(fid, uid, isHost, p); }, position, false);
        pop.setCurrentPosition(position);
        pop.showPopupWindow();
    }

    @Override
    public void upBlindDatePop(int status, MikePersonsListBean mikePersonsListBean) {
        updateRadioApplyWheatNum(mikePersonsListBean);
        if (blindDatePop() != null && mikePersonsListBean != null) mBlindDatePop.updataList(status, mikePersonsListBean);
    }

    @Override
    public void showBlindDatePop(int crossType) {
        if (blindDatePop() == null) return;
        mBlindDatePop.setIsHost(mPresenter.isHost(), crossType);
        if (!mBlindDatePop.isShow()) new XPopup.Builder(getActivity()).asCustom(mBlindDatePop).show();
    }

    /** The guest queues of a blind date or wedding room (BaseBlindDateWheatPop), made once. */
    private BaseBlindDateWheatPop blindDatePop() {
        if (mBlindDatePop == null && getActivity() != null && mPresenter != null) {
            mBlindDatePop = new BaseBlindDateWheatPop(getActivity(), mCid, mPresenter.getCookieStr(), null, mTypeid);
        }
        return mBlindDatePop;
    }

    @Override
    public void upBlindDateBottomBtn() {
        if (rl_apply_wheat != null) rl_apply_wheat.setVisibility(ifInHostOrGuests(mCurrentUid) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showNewcomerRecommendationPop(NewcomerRecommendationBean.DataBean dataBean) {
        // The recommended player's invitation: accepting answers it with 1 (ignoring, the pop answers 2).
        if (getContext() == null || dataBean == null) return;
        new BaseNewcomerRecommendationPop(getContext(), dataBean, (bean, pop) -> {
            RoomUtils.inviteJoinTeam(bean.getUid(), bean.getInviteid(), 1);
            pop.dismiss();
        }).showPopupWindow();
    }

    @Override
    public void showNewcomerGiftPack(String giftPackUrl, float ratio, float price, int id, int buyType) {
        // The presenter passes the pack's picture, its height/width ratio, price, id and buy type; the picture buys it.
        if (getContext() == null) return;
        new BaseNewcomerGiftPackPop(getContext(), giftPackUrl, ratio, price, id, buyType,
                () -> new BaseBuyPayPop(getContext(), id, buyType, price, (BaseBuyPayPop.BuyPayBack) null).showPopupWindow()).showPopupWindow();
    }

    @Override
    public void showWeddingRedEnvelope(TypeId33Type40.DataBean dataBean) {
        if (dataBean != null && getContext() != null) new WeddingRedEnvelopePop(getContext(), dataBean).showPopupWindow();
    }

    /** A wedding step with lip prints: the groom picks the bride's, the others see them. */
    @Override
    public void updateMarryStepFromType33TypeId79(TypeId33Type79.DataBeanX marryInfoTemp) {
        if (marryInfoTemp == null || marryInfoTemp.getExtra() == null || marryInfoTemp.getExtra().getLips() == null
                || marryInfoTemp.getExtra().getLips().isEmpty() || getContext() == null || mSeatView == null) return;
        new BaseMarryTipsPop(getContext(), mCid, marryInfoTemp.getExtra().getLips(), mSeatView.getBridegRoomUid() == mCurrentUid).showPopupWindow();
    }

    @Override
    public void showWhiteLieAnsPos(TypeId33Type48.DataBean dataBean) {
        if (dataBean != null && getContext() != null) new BaseGiftWhiteLieAnsPop(getContext(), dataBean).showPopupWindow();
    }

    @Override
    public void updateActiveStatus(TypeId33Type28.DataBean dataBean) {
        mShowActiveView = dataBean != null && dataBean.getBeginning_active() == 1;
    }

    @Override
    public boolean getShowActiveView() {
        return mShowActiveView;
    }

    @Override
    public void returnRoomSongData(RoomSongBean roomSongBean) {
        changeSongState(roomSongBean != null);
    }

    @Override
    public void showTeacherSignNotifyPop() {
        // The sign-in is on the task dialog's first page (LeaderTaskFragment).
        if (getContext() == null) return;
        new RoomBaseSureTextPop(getContext(), "温馨提示", "导师签到提醒：请前往签到", "去签到", true, new PopClickInter() {
            @Override
            public void clickSureByNewBaseSureTextPop() {
                showRoomTask(1);
            }
        }).showPopupWindow();
    }

    /** The captain's or trainer's task page (the presenter passes the task's url). */
    @Override
    public void showCaptainTrainerTaskPop(boolean isClickLeader, String ridingType) {
        if (getActivity() != null && !TextUtils.isEmpty(ridingType)) new CaptainTrainerWebViewPop.Builder(getActivity()).url(ridingType).show();
    }

    @Override
    public void showWolfCreatTeamPop() {
        if (getContext() != null && mPresenter != null) new BaseGameCreatPop(getContext(), mPresenter.getGameCreatBean(), mCid, mCreatGameBack).showPopupWindow();
    }

    @Override
    public void showCatBoomCreatTeamPop() {
        if (getContext() != null && mPresenter != null) new BaseGameCatBoomCreatPop(getContext(), mPresenter.getGameCatBoomCreatBean(), mPresenter::createCatBoomRoom).showPopupWindow();
    }

    /** A game room built from a create pop: the user goes into it (as GameCreateTablesManager does), or recharges. */
    private final BaseCreatGameBack mCreatGameBack = new BaseCreatGameBack() {
        @Override
        public void creatWolfRoom(GameSelfBuildRoomBean bean) {
            if (bean != null && bean.getData() != null) joinGame(JoinGameBean.configGameEntryParams(bean.getData().getRoomId(), bean.getData().getCid(), bean.getData().getGameType()));
        }

        @Override
        public void creatWhosUndercoverRoom(GameSelfBuildRoomBean bean) {
        }

        @Override
        public void creatGameRoomNeedRecharge(int rechargeDiamonds) {
            showRechargePop(rechargeDiamonds);
        }
    };

    /** Into a game table, as the presenter joins one (JoinGameUtils). */
    private void joinGame(JoinGameBean bean) {
        if (getActivity() != null) JoinGameUtils.joinGame(getActivity(), bean.isCheckRunGame(false));
    }

    @Override
    public void showRoomCreatTeamPop() {
        if (getContext() == null || mPresenter == null) return;
        int fleetType = mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null ? 0 : mWebRoomDetailsBean.getData().getFleet_type();
        RoomCreatTeamPop pop = new RoomCreatTeamPop(mCid, fleetType, mTypeid, getContext(), null);
        pop.setCreatResultCallBack(bean -> mPresenter.creatRoomItemTeam(bean));
        pop.showPopupWindow();
    }

    @Override
    public void showCreatPhpGamePop() {
        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) return;
        CommonNetUtils.INSTANCE.getCreatPhpGameTeamInfo(mCid, mWebRoomDetailsBean.getData().getPgameid(), "", new CommonNetUtils.InterCreatPhpGameTeam() {
            @Override
            public void success(@NonNull GamePhpCreateBean bean) {
                if (isActive()) new BaseGamePHPCreatPop(getActivity(), mCid, mWebRoomDetailsBean.getData().getPgameid(), bean, mCreatGameBack).showPopupWindow();
            }

            @Override
            public void failure(@NonNull String errorMsg) {
                toast(errorMsg);
            }
        });
    }

    /** The order queue (点单排队列表) of a room whose host assigns the seats: the list the socket sent last (typeid 34). */
    @Override
    public void showCreateOrderPop() {
        if (getContext() == null || mPresenter == null) return;
        mOrderListPop = new BaseNewApplyOrderListPop(getContext(), mCid, mCurrentUid, mPresenter.getCookieStr(), null, position -> { });
        mOrderListPop.updataList(mAssignOrder);
        mOrderListPop.showPopupWindow();
    }

    @Override
    public void addFleetFacheStatusView(int type) {
        if (cl_status_team != null) cl_status_team.checkCheduiViewAnim();
    }

    @Override
    public void addFleetTryAgainView(int type) {
        if (cl_status_team != null) cl_status_team.stopCheduiViewAnim();
    }

    @Override
    public void clickBlesss(int uid) {
        onClickOpenGift(uid);
    }

    @Override
    public void dismissChatRoomContactPop() {
        if (ARouterUtil.navigationImService() != null) ARouterUtil.navigationImService().onBaseChatContactListPopDismiss();
        if (mTvUnread != null) mTvUnread.setVisibility(View.GONE);
    }

    /* ---------------- game state ---------------- */

    @Override
    public boolean isGamePrepare() {
        return mSeatView instanceof Type1005SeatView && ((Type1005SeatView) mSeatView).isGamePrepare();
    }

    @Override
    public boolean getStartingGame() {
        if (mSeatView instanceof Type1003SeatView) return ((Type1003SeatView) mSeatView).getStartingGame();
        return mSeatView instanceof Type1005SeatView && ((Type1005SeatView) mSeatView).getStartingGame();
    }

    @Override
    public int getGameStage() {
        return mSeatView instanceof Type48SeatView ? ((Type48SeatView) mSeatView).getGameStage() : -1;
    }

    /* ---------------- room exit ---------------- */

    @Override
    public void finishChatRoom(boolean closeActivity) {
        if (getActivity() != null && closeActivity) getActivity().finish();
    }

    /**
     * Leaving the room (the room menu's exit, or declining to stay): off the mic where the room
     * type needs it, out of the voice channel and the socket, and the room closes.
     */
    @Override
    public void setLoginOutRoom() {
        FloatWindowUtils.getInstance().leaveFloat();
    }

    /* ---------------- IBaseView ---------------- */

    @Override
    public boolean isActive() {
        return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void showLoadingView() {
        if (rl_loading_room != null) rl_loading_room.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMaskLoadingView() {
        showShortLoadingView();
    }

    @Override
    public void hideMaskLoadingView() {
        hidenShortLoadingView();
    }

    @Override
    public void showLoadingView(String message) {
        showLoadingView();
    }

    @Override
    public void hidenLoadingView() {
        hindRoomLoading();
    }

    @Override
    public void showShortLoadingView() {
        showShortLoadingView(null);
    }

    @Override
    public void showShortLoadingView(String message) {
        if (getContext() == null) return;
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getContext());
            mLoadingDialog.setCancelable(true);
        }
        mLoadingDialog.setMessage(TextUtils.isEmpty(message) ? "加载中…" : message);
        if (!mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    @Override
    public void hidenShortLoadingView() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    @Override
    public void toast(String message) {
        BaseToastUtils.getInstance().showToast(message);
    }

    @Override
    public void toast(int resId) {
        BaseToastUtils.getInstance().showToast(resId);
    }

    /**
     * The private-message list (the IM module's contact list).
     */
    @Override
    public void openContactListDialog(int resId) {
        if (ARouterUtil.navigationImService() != null && getActivity() != null) {
            ARouterUtil.navigationImService().showBaseChatContactListPop(getActivity(), resId, () -> {
                if (mTvUnread != null) mTvUnread.setVisibility(View.GONE);
            });
        }
        if (mTvUnread != null) mTvUnread.setVisibility(View.GONE);
    }

    /**
     * The chat input: a message sent from it goes out on the room socket (ChatRoomClickHelperV2).
     */
    /**
     * IBaseView's and the message list's chat entry (same signature): the second argument opens
     * the emoji panel at once.
     */
    @Override
    public void clickChat(AtUserBean atBean, boolean openEmoji) {
        openChatDialog(atBean, openEmoji);
    }

    private void openChatDialog(AtUserBean atBean, boolean openEmoji) {
        if (!isActive()) return;
        ChatDialogParamBean param = new ChatDialogParamBean(mTypeid, mLive, mCid, mSeatView,
                mPresenter != null && mPresenter.getBoolsMapValue(RoomValueKey.B.BOOL_NEED_BIND_PHONE),
                mPresenter != null && mPresenter.getBoolsMapValue(RoomValueKey.B.BOOL_ALLOW_CHAT), mCurrentUid, atBean, new ChatRoomClickInter() {
            @Override
            public void bindPhone() {
                if (getActivity() == null) return;
                new BaseBindPhonePop(getActivity(), new BaseBindPhonePop.BindPhoneBack() {
                    @Override
                    public void sucessYanZheng() {
                        if (mPresenter != null) mPresenter.sucessYanzheng();
                    }

                    @Override
                    public void failYanZheng(String message) {
                        toast(message);
                    }
                }).showPopupWindow();
            }

            @Override
            public void reGetEmoji() {
                if (mPresenter != null) mPresenter.getEmotion();
            }
        }, openEmoji, false, mShowTrumpetEntry, false);
        ChatRoomClickHelperV2.clickRoomChatIcon(param).show(getChildFragmentManager(), "InputBoxCommentDialog");
    }

    /* ---------------- ComRoomViewCallBack (top bar) ---------------- */

    @Override
    public boolean isRoomHost() {
        return mPresenter != null && mPresenter.isHost();
    }

    @Override
    public String getRoomTitle() {
        return roomTopLeftView == null ? "" : roomTopLeftView.getRoomTitle();
    }

    @Override
    public void onVoiceViewClick() {
        clickOpenOrCloseVoice();
    }

    @Override
    public void getTaskType(boolean isClick) {
        if (mPresenter != null) mPresenter.getTaskType(isClick);
    }

    @Override
    public void showRoomUserListPop() {
        if (getActivity() == null) return;
        XPopChatUserList pop = new XPopChatUserList(getActivity());
        WebRoomDetailsBean.DataBean d = mWebRoomDetailsBean == null ? null : mWebRoomDetailsBean.getData();
        // The pop's pages sit in its pager in the window (the activity's fragment manager finds it); no background art.
        pop.setData(getActivity().getSupportFragmentManager(), "", "", mCid, getRoomTitle(), this::showItemUserInfo,
                d == null ? 0 : d.getUid(), d == null || d.getAnchor_ids() == null ? new ArrayList<>() : d.getAnchor_ids(),
                d == null || d.getWaiter_ids() == null ? new ArrayList<>() : d.getWaiter_ids(), mTypeid);
        new XPopup.Builder(getActivity()).asCustom(pop).show();
    }

    private void setSharedRoom() {
        if (roomTopBtnView != null) roomTopBtnView.setSharedRoom();
    }

    /* ---------------- RoomMsgCallBack (message list) ---------------- */

    @Override
    public void clickTeamMessage(ChatMessageBean chatMessageBean) {
        // the message's team (its teaminfo) is joined by the presenter
        if (mPresenter != null && chatMessageBean != null) mPresenter.clickTeamMessage(chatMessageBean);
    }
}
