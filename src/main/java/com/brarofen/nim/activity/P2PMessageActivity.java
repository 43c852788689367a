/*
 * Runs a one-to-one chat screen: it reads the peer account from the launching intent, hosts a
 * MessageFragment for the messages, and drives the title bar, follow button, remark editing and
 * settings entry around it. Peer data arrives through RxJava requests (profile, invite-button
 * state, chat background, follow and remark changes), and results are applied on the main thread.
 * initData registers NIM and UIKit observers and onDestroy unregisters them; initData runs again
 * from onNewIntent, which repeats those registrations and requests. EventBus events from other
 * screens update the follow, blacklist, remark and background state. A recharge chain (recharge
 * pop, then pay pop, then WeChat or Alipay) and a gift chain (full-screen animation, then a queue
 * of confession pops) run from callbacks that the gift and pay pops invoke.
 */
package com.brarofen.nim.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.roundview.RoundTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.pop.BaseCommonSureText2Pop;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.chartroom.ChatRoomService;
import com.brarofen.commonservice.chartroom.callback.IGiftPopCallbackAdapter;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.CancelFollowResp;
import com.brarofen.nim.bean.ChatBgBean;
import com.brarofen.nim.bean.ChatUserInfo;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.nim.bean.GiftConfessionBean;
import com.brarofen.nim.bean.IMBoxItemGiftBean;
import com.brarofen.nim.bean.IMFullScreenBean;
import com.brarofen.nim.bean.ImEvenTagBean;
import com.brarofen.nim.bean.ImInviteCheackBean;
import com.brarofen.nim.bean.NimRemarkResultBean;
import com.brarofen.nim.bean.TeacherMainBean;
import com.brarofen.yuewan.entity.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.nim.constant.ImConstants;
import com.brarofen.nim.fragment.MessageFragment;
import com.brarofen.nim.gift.bean.BoxItemGiftBean;
import com.brarofen.nim.gift.bean.GiftSuccessBackBean;
import com.brarofen.nim.gift.bean.LeftGiftDataBean;
import com.brarofen.nim.gift.bean.SendGiftBean;
import com.brarofen.nim.gift.pop.BaseGiftConfessionPop;
import com.brarofen.nim.gift.pop.BaseGiftRechargePop;
import com.brarofen.nim.gift.pop.BaseGiftTitalPop;
import com.brarofen.nim.gift.pop.BaseRechargePayPop;
import com.brarofen.nim.mmkv.MmkvImUtils;
import com.brarofen.nim.mmkv.key.MmkvImKey;
import com.brarofen.nim.service.GetUsersInter;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.ui.leyuanapp.NimLyMessageSettingActivity;
import com.brarofen.nim.ui.view.followbtn.FollowStatus;
import com.brarofen.nim.ui.view.followbtn.IFollowButton;
import com.brarofen.nim.uikit.cache.FriendDataCache;
import com.brarofen.nim.uikit.cache.NimUserInfoCache;
import com.brarofen.nim.uikit.common.util.sys.TimeUtil;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.brarofen.nim.uikit.plugin.OnlineStateChangeListener;
import com.brarofen.nim.uikit.recent.ImHelperExtKt;
import com.brarofen.nim.uikit.session.SessionCustomization;
import com.brarofen.nim.uikit.uinfo.UserInfoHelper;
import com.brarofen.nim.uikit.uinfo.UserInfoObservable;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.MediaPlayerFromRecodeUtils;
import com.brarofen.nim.utils.ModelImUtils;
import com.brarofen.nim.utils.NimUserRemarkHelper;
import com.brarofen.nim.utils.RoomUsersHelp;
import com.brarofen.nim.utils.StringUtils;
import com.brarofen.nim.utils.SvgnImageUtils;
import com.brarofen.nim.utils.UsersInfoUtils;
import com.brarofen.nim.view.MsgCommonChatBoxView;
import com.brarofen.pay.IPayCallback;
import com.brarofen.pay.PayManager;
import com.brarofen.pay.WeChatPayData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.lanbenex.giftlibrary.GiftControl;
import org.lanbenex.giftlibrary.LeftGiftBack;
import org.lanbenex.giftlibrary.widget.CustormAnim;
import org.lanbenex.giftlibrary.widget.GiftFrameLayout;
import org.lanbenex.giftlibrary.widget.GiftModel;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class P2PMessageActivity extends BaseMessageActivity implements BaseGiftRechargePop.RechargeClickItem
        , BaseRechargePayPop.RechargePayBack, LeftGiftBack, IGiftPopCallbackAdapter, MessageFragment.OnFollowBackMessage {

    /**
     * Toast texts that paywx shows when the WeChat pay callback reports failure code 9001 or 9002.
     */
    private final static String WX_PAY_ERRMSG_1 = "您没有安装微信...";
    private final static String WX_PAY_ERRMSG_2 = "当前版本不支持支付功能...";

    // 对方主页信息
    private TeacherMainBean mTeacherMainBean;
    // 关注/取消关注按钮
    private IFollowButton followButton;
    /**
     * Read from the ifFromTraining extra. When true, initData skips getServiceInfo, so
     * mTeacherMainBean stays null unless refreshFollowStatus fills it.
     */
    private boolean ifFromTraining = false;
    /**
     * Set true in onResume and false in onStop. showCommandMessage ignores notifications while
     * this is false.
     */
    private boolean isResume = false;

    /**
     * Built once in initViews. startLeftGiftAnimation loads every gift model through it, so it
     * must exist before any gift animation starts.
     */
    private GiftControl giftControl;

    private LinearLayout giftParent;

    private RelativeLayout ll_svga;

    /**
     * Lives in the layout, but openMyBoxBack may move it into the window's decor view. It is
     * released in onDestroy.
     */
    private MsgCommonChatBoxView commonBoxView;

    /**
     * Chat background view. setChatBg fills it with either an SVGA animation or a Glide image.
     * onPause pauses the animation and onResume restarts it.
     */
    private SVGAImageView messageBackground;

    private TimePickerView pvCustomLunar;

    /**
     * uid
     */
    private int mCurrentUid;
    // 昵称
    private String names = "";
    /**
     * 待展示的礼物告白弹窗队列
     */
    private final List<GiftConfessionBean> giftConfessionBeans = new ArrayList<>();

    /**
     * Notice bar that checkImInviteBtn shows when the server returns a broadcast message. The
     * close icon appears only after the delayed runnable runs.
     */
    private TextView tvCompanyNotice;
    private ViewGroup clCompanyNotice;
    private ImageView ivNotifyColse;

    /**
     * Filled by getServiceInfo from the peer profile. Each view is hidden when its value is
     * missing.
     */
    private ImageView ivUserLevel;
    private TextView tvUserId;

    /**
     * Header views that initTopBarUI recolours when the platform is "14".
     */
    private View fakeStatusBar;
    private RelativeLayout rlLayoutHead;
    private View viewSpace;

    private ImageView mIvBack;
    private TextView mTvTitle;
    private ImageView ivMore;
    private FrameLayout flMore;
    private ImageView ivRemark;
    private ImageView ivNotify;
    private ImageView mTvTeamInvite;
    private String selectTime = "";
    /**
     * -1 means the screen was not opened with a search position. Any other value makes finish
     * return the current title and this position as an activity result.
     */
    private int searchRvPosition = -1;

    /**
     * Extra keys shared with the caller. The caller passes the search position in, and finish
     * hands both values back.
     */
    public final static String BUNDLE_KEY_SEARCH_RV_POSITION = "BUNDLE_KEY_SEARCH_RV_POSITION";
    public final static String BUNDLE_KEY_REMARK_NAME = "BUNDLE_KEY_REMARK_NAME";

    /**
     * The CLEAR_TOP and SINGLE_TOP flags make an existing instance at the top of the task receive
     * onNewIntent instead of being stacked again. The anchor extra is added only when it is
     * non-null.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, plus the ifFromTraining flag. The other overload leaves that
     * extra absent, so getIntentData reads it as false.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor, boolean ifFromTraining) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        intent.putExtra("ifFromTraining", ifFromTraining);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Reads the account extra itself when sessionId is still empty, so the comparisons below do
     * not depend on getIntentData having run. Example: platform "14" with a normal numeric account
     * gives the white bar. Platform "14" with one of the four system ids gives white only when
     * isLeYuan() is true, and black otherwise.
     */
    @Override
    protected int setBarType() {
        if (TextUtils.isEmpty(sessionId))
            sessionId = getIntent().getStringExtra("account");
        if (ModelImUtils.getPlatform().equals("14")
                && !TextUtils.equals(sessionId, "brarofen_system")
                && !TextUtils.equals(sessionId, "brarofen_order")
                && !TextUtils.equals(sessionId, "官方公告")
                && !TextUtils.equals(sessionId, "订单消息")) {
            return TYPE_BAR_WHITE;
        } else if (ModelImUtils.isLeYuan()) {
            return TYPE_BAR_WHITE;
        }
        return TYPE_BAR_BLACK;
    }

    @Override
    protected int getContentViewId() {
        return ModelImUtils.getP2pMessageLayout();
    }

    @Override
    protected void initExtra() {
        super.initExtra();

        // When isLeYuan() is true, the screen draws without fitting system windows and gets a
        // white navigation bar.
        if (ModelImUtils.isLeYuan()) {
            ImmersionBar.with(this).navigationBarEnable(false)
                    .fitsSystemWindows(false)
                    .navigationBarColor(R.color.nim_white)
                    .init();
        }

        // EventBus throws when the same subscriber registers twice, so this guard keeps a repeated
        // initExtra from crashing. onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(P2PMessageActivity.this);
        }
        // The current user's uid from MMKV. It is sent as the second argument of both getMainInfo
        // requests.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
        // 拿到昵称
        names = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_NAMESS);

        // May finish the activity when the account extra is missing.
        getIntentData(getIntent());
    }

    /**
     * Extracts the session extras. When the account is empty it calls finish and returns, so
     * ifFromTraining and searchRvPosition keep their previous values.
     */
    private void getIntentData(Intent intent) {
        sessionId = intent.getStringExtra("account");
        if (StringUtils.isEmpty(sessionId)) {
            finish();
            return;
        }
        ifFromTraining = intent.getBooleanExtra("ifFromTraining", false);
        searchRvPosition = intent.getIntExtra(BUNDLE_KEY_SEARCH_RV_POSITION, -1);
    }

    /**
     * A reused instance re-reads the extras and reruns initData. That resets the title, registers
     * the observers again and repeats the profile and invite-button requests for the new account.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
        initData();
    }


    @Override
    protected void initViews() {
        super.initViews();

        rlLayoutHead = findViewById(R.id.rl_titlebar);
        fakeStatusBar = findViewById(R.id.fake_status_bar);
        mIvBack = findViewById(R.id.iv_back);
        ivMore = findViewById(R.id.iv_more);
        flMore = findViewById(R.id.fl_more);
        mTvTitle = findViewById(R.id.tv_toolbar_center_title);
        // With isLeYuan() the title uses 20dip. Otherwise setTextSize(float) applies 17 in scaled
        // pixels, the TextView default unit.
        if (ModelImUtils.isLeYuan()) {
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
        } else {
            mTvTitle.setTextSize(17f);
        }
        ivRemark = findViewById(R.id.iv_remark);
        ivNotify = findViewById(R.id.iv_notify);
        giftParent = findViewById(R.id.ll_gift_parent);
        ll_svga = findViewById(R.id.ll_svga);
        mTvTeamInvite = findViewById(R.id.iv_team_invite);
        commonBoxView = findViewById(R.id.common_box_view);
        messageBackground = (SVGAImageView) findViewById(R.id.message_background);
        tvCompanyNotice = findViewById(R.id.tvCompanyNotice);
        clCompanyNotice = findViewById(R.id.clCompanyNotice);
        ivNotifyColse = findViewById(R.id.ivNotifyColse);

        ivUserLevel = findViewById(R.id.ivUserLevel);
        tvUserId = findViewById(R.id.tvUserId);

        viewSpace = findViewById(R.id.viewSpace);

        // The gift layouts are bound to giftParent here, before any gift arrives. The display and
        // hide settings apply to every model that startLeftGiftAnimation later loads.
        giftControl = new GiftControl(P2PMessageActivity.this, this);
        giftControl.setGiftLayout(giftParent, 2)
                .setHideMode(false)
                .setCustormAnim(new CustormAnim());
        giftControl.setDisplayMode(1);
        // Created here because initListener and setTitle both call it, so it must not be null by
        // then.
        followButton = IFollowButton.Factory.createButton((RoundTextView) findViewById(R.id.tv_attention_status));

        // Needs sessionId, which initExtra has already set from the intent.
        getUserBackground();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // All five views route to onClick, which dispatches on the view id.
        flMore.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        ivRemark.setOnClickListener(this);
        followButton.setOnClickListener(this);
        mTvTeamInvite.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // Clears any full-screen animation the chat room service still holds before this session
        // shows its own.
        if (ARouterUtil.navigationChatRoomService() != null)
            ARouterUtil.navigationChatRoomService().clearFullScreenAnimation();
        setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        registerObservers(true);
        registerOnlineStateChangeListener(true);

        // For every account except the four system ids, the more button is shown and the peer's
        // info is fetched to replace the title.
        boolean flag = !sessionId.equals(ImConstants.SYSTEM_PUSH_HONGBAO)
                && !sessionId.equals(ImConstants.SYSTEM_ORDER_ACCOUNT)
                && !sessionId.equals(ImConstants.SYSTEM_NOTICE_ACCOUNT)
                && !sessionId.equals("订单消息");
        if (flag) {
            flMore.setVisibility(View.VISIBLE);

            UsersInfoUtils.getUsersInfo(this, sessionId, true, new GetUsersInter() {
                @Override
                public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                    super.getUserInfoSuccess(chatUserInfo);
                    // A stored remark wins over the nickname. names is still updated, so setTitle
                    // can fall back to the nickname later.
                    if (mTvTitle != null && chatUserInfo != null) {
                        names = chatUserInfo.getName();
                        String name = NimUserRemarkHelper.getInstance().getRemark(sessionId);
                        if (!TextUtils.isEmpty(name)) {
                            mTvTitle.setText(name);
                        } else {
                            mTvTitle.setText(chatUserInfo.getName());
                        }
                    }
                }

            });
        }

        // Runs after the visibility set above, so its wider list of controlled accounts decides
        // the final state of the more button.
        initTopBarUI();

        // 获取服务 id
        if (!ifFromTraining) {
            // Skipped for sessions opened from training, so blacklist state and follow status keep
            // their defaults.
            getServiceInfo();
        }
        // Runs for every session, including system accounts.
        checkImInviteBtn();

    }

    /**
     * Hides and disables the more button for system, service and VIP helper accounts. INVISIBLE
     * keeps its space in the bar. The else branch sets it visible and enabled again.
     */
    private void initTopBarUI() {
        // Compared with sessionId as its decimal string. A helper account therefore matches only
        // when the session id is exactly that number.
        int vipUid = MmkvImUtils.getInstance().readInt(MmkvImKey.KEY_IM_VIP_UID);
        boolean isControl = TextUtils.equals(sessionId, ImConstants.SYSTEM_PUSH_HONGBAO)
                || TextUtils.equals(sessionId, ImConstants.SYSTEM_ORDER_ACCOUNT)
                || TextUtils.equals(sessionId, "官方公告")
                || TextUtils.equals(sessionId, ImConstants.SYSTEM_NOTICE_ACCOUNT)
                || TextUtils.equals(sessionId, "订单消息")
                || "107714".equals(sessionId)
                || "4904897".equals(sessionId)
                || String.valueOf(vipUid).equals(sessionId)
                || ImHelperExtKt.isImHelper(sessionId);
        if (isControl) {
            flMore.setVisibility(View.INVISIBLE);
            flMore.setEnabled(false);
        } else {
            flMore.setVisibility(View.VISIBLE);
            flMore.setEnabled(true);
        }

        // On platform "14", the system accounts get a white header with dark text and icons. All
        // other sessions get the top background image with white text and icons.
        if ("14".equals(ModelImUtils.getPlatform())) {
            if (TextUtils.equals(sessionId, ImConstants.SYSTEM_PUSH_HONGBAO)
                    || TextUtils.equals(sessionId, ImConstants.SYSTEM_ORDER_ACCOUNT)
                    || TextUtils.equals(sessionId, "官方公告")
                    || TextUtils.equals(sessionId, ImConstants.SYSTEM_NOTICE_ACCOUNT)
                    || TextUtils.equals(sessionId, "订单消息")) {
                ivMore.setImageResource(R.drawable.nim_ic_p2p_more);
                fakeStatusBar.setBackgroundColor(ResUtil.getColor(R.color.nim_white));
                rlLayoutHead.setBackgroundColor(ResUtil.getColor(R.color.nim_white));
                mTvTitle.setTextColor(ResUtil.getColor(R.color.nim_bg_333333));
                mIvBack.setImageDrawable(ResUtil.getDrawable(R.drawable.nim_ic_back));
                ivRemark.setBackgroundResource(R.drawable.nim_ic_remark);
            } else {
                ivMore.setImageResource(R.drawable.nim_ic_more_white);
                fakeStatusBar.setBackgroundResource(R.drawable.nim_bg_home_top);
                rlLayoutHead.setBackgroundResource(R.drawable.nim_bg_home_top);
                mTvTitle.setTextColor(ResUtil.getColor(R.color.nim_white));
                mIvBack.setImageDrawable(ResUtil.getDrawable(R.drawable.nim_chatroom_icon_back));
                ivRemark.setBackgroundResource(R.drawable.nim_ic_remark_white);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // finish also runs the override below, which sets the search result when searchRvPosition
        // is set.
        if (i == R.id.iv_back) {

            finish();
            onBackPressed();

        } else if (i == R.id.fl_more) {
            // Collects the state for the settings page. Stick-top and no-disturb come from the NIM
            // services. Blacklist is true only when the loaded profile has black equal to 1, so it
            // stays false until getServiceInfo or refreshFollowStatus has filled mTeacherMainBean.
            boolean isStickTop = NIMClient.getService(MsgService.class).isStickTopSession(sessionId, SessionTypeEnum.P2P);
            boolean isBlackList = mTeacherMainBean != null && mTeacherMainBean.getInfo() != null && 1 == mTeacherMainBean.getInfo().getBlack();
            boolean isNoDisturb = !NIMClient.getService(FriendService.class).isNeedMessageNotify(sessionId);

            Intent intent;
            if (ModelImUtils.isLeYuan()) {
                intent = new Intent(this, NimLyMessageSettingActivity.class);
            } else {
                intent = new Intent(this, NimMessageSettingActivity.class);
            }
            intent.putExtra("account", sessionId);
            intent.putExtra("in_top", isStickTop);
            intent.putExtra("in_black_list", isBlackList);
            intent.putExtra("is_no_disturb", isNoDisturb);
            // Passes the enum ordinal, so the settings page depends on the declaration order of
            // FollowStatus. Reordering the enum changes what it receives.
            intent.putExtra("attention_for_setting", curFollowOtherStatus.ordinal());
            startActivity(intent);
        } else if (i == R.id.iv_remark) {
            // Opens the remark editor with request code 901. onActivityResult handles the reply
            // only when the result code is 1.
            if (ARouterUtil.navigationCommonUserCenterService() != null) {
                String remarkName = NimUserRemarkHelper.getInstance().getRemark(sessionId);
                // 跳转设置备注页
                ARouterUtil.navigationCommonUserCenterService().routerToAddInfomationName(remarkName,
                        "备注", "备注最多八个字哦", "",
                        16, 1, 53,
                        8, "", this, 901);
            }
        } else if (i == R.id.message_titlebar_service_order) {
            // Works only for numeric session ids. A non-numeric id makes parseInt throw, and the
            // catch drops it silently.
            try {
                if (ARouterUtil.navigationCommonUserCenterService() != null) {
                    ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(Integer.parseInt(sessionId));
                }
            } catch (Exception e) {
            }
        } else if (i == R.id.tv_attention_status) {
            // The action follows the button text, not curFollowOtherStatus. The follow and
            // follow-back texts trigger actionFollow, and any other text triggers cancelFollow.
            String btnText = followButton.btnTextStr();
            if ("关注".equals(btnText) || "回关".equals(btnText)) {
                actionFollow();
            } else {
                cancelFollow();
            }
        } else if (i == R.id.iv_team_invite) {
            imTeamInvite();
        }
    }

    /**
     * 关注
     */
    private void actionFollow() {
        // On error 0, when isLeYuan() is true, the whole profile is fetched again to get the
        // server's follow status; otherwise FOLLOWED is set locally. Error 4 and a null response
        // show no toast. Other errors show the server message or the default failure text.
        CommonServiceFactory.getInstance().createService(BrarofenImService.class)
                .add_Attention(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            // 关注状态刷新
                            if (ModelImUtils.isLeYuan()) {
                                refreshFollowStatus();
                            } else {
                                changeFollowStatus(FollowStatus.FOLLOWED);
                            }

                            BaseToastUtils.getInstance().showToast("关注成功");
                        } else if (errorMsgBean != null && 4 != errorMsgBean.getError()) {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgBean.getError_msg()) ? "关注失败" : errorMsgBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("关注失败");
                    }
                });
    }

    /**
     * 取消关注
     */
    private void cancelFollow() {
        // On code 0 with data, the follow status returned by the server is applied, which may be
        // FOLLOW_BACK or NO_FOLLOWED. Otherwise the server message, or the default failure text,
        // is shown.
        CommonServiceFactory.getInstance().createService(BrarofenImService.class)
                .cancelAttention(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<CancelFollowResp>>() {
                    @Override
                    public void onNext(BaseResp<CancelFollowResp> resp) {
                        super.onNext(resp);
                        if (resp != null && resp.getCode() == 0 && resp.getData() != null) {
                            // 关注状态刷新
                            changeFollowStatus(resp.getData().getFollowStatus());
                            BaseToastUtils.getInstance().showToast("已取消关注");
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(resp.getMessage()) ? "取消关注失败" : resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("取消关注失败");
                    }
                });
    }

    /**
     * Asks the server whether this session gets the notice bar and the team-invite button. When
     * invite is 1, the button is shown, and a positive useTwVideoPlay value is stored under
     * "nimVideoPlay" for other code to read.
     */
    private void checkImInviteBtn() {


        CommonServiceFactory.getInstance().createService(BrarofenImService.class)
                .checkImInviteBtn(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ImInviteCheackBean>() {
                    @Override
                    public void onNext(ImInviteCheackBean bean) {
                        super.onNext(bean);
                        if (bean.getData() != null) {
                            if (!TextUtils.isEmpty(bean.getData().getBroadcast_msg())) {
                                clCompanyNotice.setVisibility(View.VISIBLE);
                                tvCompanyNotice.setText(bean.getData().getBroadcast_msg());
                                tvCompanyNotice.requestFocus();
                                // Posted on the close icon so onDestroy can remove it through the
                                // same view. This delays the close control by 10000 ms.
                                ivNotifyColse.postDelayed(runnable, 10 * 1000);//延迟10s执行
                            }

                            if (bean.getData().getInvite() == 1) {
                                mTvTeamInvite.setVisibility(View.VISIBLE);
                                if (bean.getData().getUseTwVideoPlay() > 0) {
                                    MmkvImUtils.getInstance().writeInt("nimVideoPlay",
                                            bean.getData().getUseTwVideoPlay());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Reveals the close icon and its spacer. Tapping the icon then hides the whole notice bar with
     * GONE.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 延迟显示公告关闭按钮
            if (ivNotifyColse != null) {
                ivNotifyColse.setVisibility(View.VISIBLE);
                viewSpace.setVisibility(View.VISIBLE);
                ivNotifyColse.setOnClickListener(view -> clCompanyNotice.setVisibility(View.GONE));
            }
        }
    };


    /**
     * Only when a search position was passed in, the current title (a remark or a nickname) and
     * that position go back with RESULT_OK. Example: opened with position 3, the caller gets 3
     * plus the shown title.
     */
    @Override
    public void finish() {
        if (searchRvPosition != -1) {
            Intent intent = new Intent();
            intent.putExtra(BUNDLE_KEY_REMARK_NAME, mTvTitle.getText().toString());
            intent.putExtra(BUNDLE_KEY_SEARCH_RV_POSITION, searchRvPosition);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * 邀请组队
     */
    private void imTeamInvite() {
        // A non-empty server message wins over the default success or failure text, whatever the
        // error code.
        CommonServiceFactory.getInstance().createService(BrarofenImService.class)
                .imTeamInvite(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        String commonToast = errorMsgBean.getError() == 0 ? "邀请成功" : "邀请失败";
                        BaseToastUtils.getInstance().showToast(
                                !TextUtils.isEmpty(errorMsgBean.getError_msg()) ? errorMsgBean.getError_msg() : commonToast);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("邀请失败");
                    }
                });
    }

    /**
     * 获取对方主页信息（服务、关注状态、等级、UID）
     */
    private void getServiceInfo() {
        // Resets the stored service id to 0 before the request, so an id from an earlier session
        // does not persist. The new id is written only when the profile has a service with a
        // non-empty title.
        MmkvImUtils.getInstance().writeInt(MmkvImKey.KEY_IM_SID, 0);
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .getMainInfo(sessionId, String.valueOf(mCurrentUid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TeacherMainBean>() {
                    @Override
                    public void onNext(TeacherMainBean teacherMainBean) {
                        // The response can arrive after the screen is destroyed. In that case it
                        // is dropped before any view is touched.
                        if (isDestroyed()) return;
                        mTeacherMainBean = teacherMainBean;
                        if (mTeacherMainBean != null && mTeacherMainBean.getService() != null && !TextUtils.isEmpty(mTeacherMainBean.getService().getTitle())) {
                            MmkvImUtils.getInstance().writeInt(MmkvImKey.KEY_IM_SID, mTeacherMainBean.getService().getId());
                        }
                        if (mTeacherMainBean != null && mTeacherMainBean.getInfo() != null) {
                            // Seeds curFollowOtherStatus from the server, so the settings page and
                            // the button start from the real state.
                            changeFollowStatus(mTeacherMainBean.getInfo().getFollowStatus());
                            if (ivUserLevel != null) {
                                if (!TextUtils.isEmpty(mTeacherMainBean.getInfo().getVipicon())) {
                                    // Loads the VIP icon into ivUserLevel. The view is hidden when
                                    // the profile has no icon URL.
                                    GlideTools.loadImageCenterCrop(P2PMessageActivity.this, mTeacherMainBean.getInfo().getVipicon(), ivUserLevel,0,-1);
                                    ivUserLevel.setVisibility(View.VISIBLE);
                                } else {
                                    ivUserLevel.setVisibility(View.GONE);
                                }
                            }

                            if (tvUserId != null) {
                                // The UID line is shown only for a positive uid and hidden
                                // otherwise.
                                if (mTeacherMainBean.getInfo().getUid() > 0) {
                                    tvUserId.setText("UID：" + mTeacherMainBean.getInfo().getUid());
                                    tvUserId.setVisibility(View.VISIBLE);
                                } else {
                                    tvUserId.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    // 当前关注状态，维护当前关注状态给设置页面使用
    private FollowStatus curFollowOtherStatus = FollowStatus.NO_FOLLOWED;

    /**
     * 变换关注状态
     */
    private void changeFollowStatus(FollowStatus followStatus) {
        // Every follow path goes through here, so the cached status sent to the settings page and
        // the button state stay in step.
        curFollowOtherStatus = followStatus;
        followButton.setCurFollowStatus(curFollowOtherStatus);
    }

    /**
     * When the given title equals the account id, no nickname was resolved yet. System accounts
     * then get fixed titles, and others use names when it is set. Example: sessionId "123", title
     * "123" and names "abc" show "abc". A title like "Bob" for session "123" is shown as is.
     */
    public void setTitle(String title) {
        // A null id becomes "" so the equals calls below cannot throw.
        sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        // Looks the view up itself in case setTitle runs before initViews has bound it.
        if (mTvTitle == null) {
            mTvTitle = this.findViewById(R.id.tv_toolbar_center_title);
        }
        // 标题与账号相同（未取到昵称）时，系统账号显示固定标题
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(sessionId) && title.equals(sessionId)) {
            if (sessionId.equals(ImConstants.SYSTEM_PUSH_HONGBAO)) {
                mTvTitle.setText("系统消息");
            } else if (sessionId.equals(ImConstants.SYSTEM_ORDER_ACCOUNT)) {
                mTvTitle.setText("订单消息");
            } else if (sessionId.equals(ImConstants.SYSTEM_NOTICE_ACCOUNT)) {
                mTvTitle.setText("官方公告");
            } else if (sessionId.equals("订单消息")) {
                mTvTitle.setText("订单消息");
            } else {
                if (!TextUtils.isEmpty(names)) {
                    mTvTitle.setText(names);
                } else {
                    mTvTitle.setText(title);
                }
            }
        } else {
            mTvTitle.setText(title);
        }

        // Differs from the list in initTopBarUI: it adds SYSTEM_PUSH_ACCOUNT and omits the two
        // literal text ids and the VIP uid. Follow and remark can therefore be visible while the
        // more button is hidden.
        boolean flag = TextUtils.equals(ImConstants.SYSTEM_NOTICE_ACCOUNT, sessionId)
                || TextUtils.equals(ImConstants.SYSTEM_ORDER_ACCOUNT, sessionId)
                || TextUtils.equals(ImConstants.SYSTEM_PUSH_ACCOUNT, sessionId)
                || TextUtils.equals(ImConstants.SYSTEM_PUSH_HONGBAO, sessionId)
                || "107714".equals(sessionId)
                || "4904897".equals(sessionId)
                || ImHelperExtKt.isImHelper(sessionId);
        if (flag) {
            followButton.setVisible(false);
            ivRemark.setVisibility(View.GONE);
        } else {
            followButton.setVisible(true);
            ivRemark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The launching extras become the fragment's arguments, tagged with the P2P session type.
     * Without extras the activity finishes and returns null instead of a fragment.
     */
    @Override
    protected MessageFragment fragment(Intent intent) {
        Bundle arguments = intent.getExtras();
        if (null == arguments) {
            finish();
            return null;
        }
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.ll_content);
        return fragment;
    }

    /**********************
     * 接收消息
     **************************/

    private void registerObservers(boolean register) {
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
        NimUserInfoCache.getInstance().registerObservers(register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataChangedObserver, register);
        NIMClient.getService(FriendServiceObserve.class).observeMuteListChangedNotify(muteListChangedNotifyObserver, register);
    }

    private void registerOnlineStateChangeListener(boolean register) {
        // Does nothing when UIKit has online state turned off, for both register and unregister.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }

        if (register) {
            NimUIKitImpl.addOnlineStateChangeListeners(onlineStateChangeListener);
        } else {
            NimUIKitImpl.removeOnlineStateChangeListeners(onlineStateChangeListener);
        }
    }

    Observer<MuteListChangedNotify> muteListChangedNotifyObserver = new Observer<MuteListChangedNotify>() {
        @Override
        public void onEvent(MuteListChangedNotify muteListChangedNotify) {
            boolean isMine = muteListChangedNotify.getAccount().equals(sessionId);
            if (!isMine) {
                return;
            }
        }
    };

    /**
     * Created lazily once and reused, so unregister removes the same instance that register added.
     */
    private UserInfoObservable.UserInfoObserver uinfoObserver;

    private void registerUserInfoObserver() {
        if (uinfoObserver == null) {
            uinfoObserver = new UserInfoObservable.UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    // Refreshes the title only when this session's account is among the changed
                    // accounts.
                    if (accounts.contains(sessionId)) {
                        setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
                    }
                }
            };
        }

        UserInfoHelper.registerObserver(uinfoObserver);
    }

    private void unregisterUserInfoObserver() {
        if (uinfoObserver != null) {
            UserInfoHelper.unregisterObserver(uinfoObserver);
        }
    }

    /**
     * Any friend or blacklist change refreshes the title, whatever accounts the change lists.
     */
    FriendDataCache.FriendDataChangedObserver friendDataChangedObserver = new FriendDataCache.FriendDataChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }
    };

    OnlineStateChangeListener onlineStateChangeListener = new OnlineStateChangeListener() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
        }
    };

    /**
     * 命令消息接收观察者
     */
    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Drops notifications for other sessions or non-P2P types before they reach
            // showCommandMessage.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    /**
     * Works only while the screen is resumed. The content is parsed as JSON, and a parse failure
     * is swallowed.
     */
    protected void showCommandMessage(CustomNotification message) {
        if (!isResume) {
            return;
        }

        String content = message.getContent();
        try {
            JSON.parseObject(content).getIntValue("id");
        } catch (Exception e) {
        }

    }

    /**
     * Runs on the main thread and dispatches on the event's message string. Each branch touches
     * only this session's UI or cached state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(ImEvenTagBean imEvenTagBean) {
        if (imEvenTagBean != null) {
            // A remark changed elsewhere: the title is rebuilt from UserInfoHelper, which reads
            // the current remark.
            if ("get_user_remark".equals(imEvenTagBean.getMessageStr()) && !TextUtils.isEmpty(sessionId)) {
                setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
            } else if ("msg_retry_eidt".equals(imEvenTagBean.getMessageStr()) && !TextUtils.isEmpty(sessionId)) {
                // Puts the text from value2 back into the input through the fragment's
                // showSoftInput. An empty text is ignored.
                String des = imEvenTagBean.getValue2();
                if (!TextUtils.isEmpty(des)) {
                    messageFragment.showSoftInput(des);
                }
            } else if ("update_black_state".equals(imEvenTagBean.getMessageStr())) {
                // Keeps the cached profile's black flag current, so the next settings launch
                // passes the right blacklist state.
                int state = imEvenTagBean.getValue();
                if (mTeacherMainBean != null && mTeacherMainBean.getInfo() != null) {
                    mTeacherMainBean.getInfo().setBlack(state);
                }
            } else if ("update_attention_state".equals(imEvenTagBean.getMessageStr())) {
                // Maps value1 to a follow status: 1 gives FOLLOWED, 2 gives FOLLOW_BACK, and any
                // other value gives NO_FOLLOWED.
                int state = imEvenTagBean.getValue1();
                if (state == 1) {
                    changeFollowStatus(FollowStatus.FOLLOWED);
                } else if (state == 2) {
                    changeFollowStatus(FollowStatus.FOLLOW_BACK);
                } else {
                    changeFollowStatus(FollowStatus.NO_FOLLOWED);
                }

            } else if ("gift_replay_event".equals(imEvenTagBean.getMessageStr())) {
                // Replays a gift animation through the chat room service into ll_svga. It is
                // skipped when the service is not available.
                int giftType = imEvenTagBean.getValue1();
                ChatRoomService chatRoomService = ARouterUtil.navigationChatRoomService();
                if (chatRoomService != null)
                    chatRoomService.clickReplayBtn(P2PMessageActivity.this, ll_svga, giftType);
            } else if ("im_kickout".equals(imEvenTagBean.getMessageStr()) && messageFragment != null) {
                //提示im异地登录提示布局
                messageFragment.showDisconnectTips(true);
            } else if ("im_login".equals(imEvenTagBean.getMessageStr()) && messageFragment != null) {
                //隐藏im异地登录提示布局
                messageFragment.showDisconnectTips(false);
            }
        }
    }

    /**
     * Reacts only to tag 7000 with a JSON payload whose sessionId matches this one. Other
     * sessions' background changes are ignored, and malformed JSON is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean baseEvenTagBean) {
        // 7000：当前会话的聊天背景变更
        if (baseEvenTagBean != null && 7000 == baseEvenTagBean.getTag() && !TextUtils.isEmpty(baseEvenTagBean.getMessageStr())) {
            try {
                JSONObject object = new JSONObject(baseEvenTagBean.getMessageStr());
                if (object.optString("sessionId").equals(sessionId)) {
                    // optString returns "" for a missing key, so a payload without chatBgUrl
                    // clears the background, the same as an empty URL.
                    String chatBgUrl = object.optString("chatBgUrl");
                    if (!TextUtils.isEmpty(chatBgUrl)) {
                        setChatBg(chatBgUrl);
                    } else {
                        setChatBg("");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with startAnimation in onResume, so a background animation does not run while the
        // screen is hidden.
        messageBackground.pauseAnimation();
    }

    @Override
    protected void onDestroy() {
        // Removes the delayed notice runnable and all pending gift-pop posts so neither runs on a
        // destroyed screen. Then it stops recording playback, drops every observer, releases the
        // box view and SVGA background, and unregisters from EventBus.
        super.onDestroy();
        if (ivNotifyColse != null)
            ivNotifyColse.removeCallbacks(runnable);
        handlerGiftPop.removeCallbacksAndMessages(null);
        //停止播放录音动画
        MediaPlayerFromRecodeUtils.getMediaPlayer().stop();
        //释放播放工具类
        MediaPlayerFromRecodeUtils.getInstance().release();
        MediaPlayerFromRecodeUtils.bindView(null);
        registerObservers(false);
        registerOnlineStateChangeListener(false);
        if (commonBoxView != null)
            commonBoxView.release();

        if (messageBackground != null) {
            messageBackground.stopAnimation(true);
            messageBackground.clear();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page view only when setPageName returns true. An empty action means no
        // action key is sent.
        isResume = true;
        if (ReportEvenUtils.setPageName("im_chat"))
            addReport("");
        messageBackground.startAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;
    }

    /**
     * -----------------------------------礼物，支付宝，svga start-------------------------------------
     */

    /**
     * 充值
     */
    @Override
    public void clickRecharge(float money) {
        // Always opens the recharge pop with type 0.
        showPayPop(0);
    }

    @Override
    public void clickRecharge(float money, int type) {
        showPayPop(type);
    }

    /**
     * Starts the recharge chain. The recharge pop calls clickRechargeItem, which opens the pay
     * pop, whose rechargePayBack picks weChatPay or serviceAlipay.
     */
    public void showPayPop(int type) {
        BaseGiftRechargePop mGiftRechargePop = new BaseGiftRechargePop(this, this, 0);
        mGiftRechargePop.setRechargeType(type);
        mGiftRechargePop.showPopupWindow();
    }

    @Override
    public void clickRechargeItem(Integer payAmount, float log, int isMonth, int type) {
        // isMonth goes to the pay pop's constructor and comes back as rechargeType in
        // rechargePayBack.
        BaseRechargePayPop basePayPop = new BaseRechargePayPop(this, this, isMonth);
        basePayPop.setData(payAmount, log, type);
        basePayPop.showPopupWindow();
    }

    @Override
    public void rechargePayBack(int payType, float log, int payAmount, int isMonth) {
        // 1 selects WeChat and 2 selects Alipay. Any other pay type does nothing.
        if (payType == 1) {
            weChatPay(log, payAmount, isMonth);
        } else if (payType == 2) {
            serviceAlipay(log, payAmount, isMonth);
        }
    }

    /**
     * 微信充值
     */
    private void weChatPay(final float log, int payAmount, int rechargeType) {
        // The platform code depends on the recharge mode, and rechargeType 1 replaces it with a
        // fixed code. Example: rechargeType 1 sends 2200; otherwise 2003 or 2001 is sent,
        // depending on userWolfRechargeMode.
        int payPlatform = PlatformUtil.userWolfRechargeMode() ? 2003 : 2001;

        int value = 1 == rechargeType ? 2200 : payPlatform;

        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .wxpay("json", log + "", value, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>() {
                    @Override
                    public void onNext(AlipayRecharge recharge) {
                        super.onNext(recharge);
                        // The shared interceptor may consume the response. When it returns true,
                        // this observer does nothing more.
                        if (NetResponseInterceptorUtil.intercept(recharge)) return;
                        // Error 0 starts WeChat payment with the returned order. Error 7 opens the
                        // limit pop when data is present. Error 8 opens a tips pop with the
                        // returned money through the chat room service. Any other code shows the
                        // server message or a default text.
                        if (recharge.getError() == 0) {
                            //调用支付接口
                            paywx(recharge.getData());
                        } else if (recharge.getError() == 7) {
                            if (recharge.getData() != null) {
                                // Picks the limit flag that matches the recharge type:
                                // limited_diamond for type 1, limited_number otherwise.
                                // showRechargeLimitPop inverts it for its last argument.
                                boolean resultResult = 1 == rechargeType ?
                                        recharge.getData().isLimited_diamond() : recharge.getData().isLimited_number();
                                showRechargeLimitPop(recharge.getError_msg(), recharge.getTips(), resultResult, rechargeType);
                            }
                        } else if (recharge.getError() == 8) {
                            if (recharge.getData() == null) {
                                BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(recharge.getError_msg()) ? recharge.getError_msg() : "支付失败");
                            } else {
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    ARouterUtil.navigationChatRoomService().showRechargeTipsPop(P2PMessageActivity.this, recharge.getError_msg(), recharge.getData().getMoney());
                                }
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(recharge.getError_msg()) ? recharge.getError_msg() : "支付失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void paywx(AlipayRecharge.DataBean bean) {
        // Copies the server's prepay fields into WeChatPayData, in the order its constructor
        // expects.
        WeChatPayData weChatPayData = new WeChatPayData(
                bean.getNoncestr(),
                bean.getAppid(),
                bean.getSign(),
                bean.getPartnerid(),
                bean.getPrepayid(),
                bean.getTimestamp(),
                bean.getPackageX()
        );

        PayManager.payWeChat(this, weChatPayData, new IPayCallback() {
            @Override
            public void onSuccess() {
                // 充值成功(5055)通知
                EventBus.getDefault().post(new BaseEvenTagBean(5055));
                BaseToastUtils.getInstance().showToast("支付成功");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Only the four listed codes produce a toast. Any other failure code is silent.
                if (errorCode == 9001) {
                    BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_1);
                } else if (errorCode == 9002) {
                    BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_2);
                } else if (errorCode == -2) {
                    BaseToastUtils.getInstance().showToast("支付已取消");
                } else if (errorCode == -1) {
                    BaseToastUtils.getInstance().showToast("支付失败");
                }
            }
        });

    }


    /**
     * 支付宝充值
     */
    private void serviceAlipay(final float log, final int payAmount, int rechargeType) {
        // Uses the same platform-code choice as weChatPay.
        int payPlatform = PlatformUtil.userWolfRechargeMode() ? 2003 : 2001;
        int value = 1 == rechargeType ? 2200 : payPlatform;

        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .aliapppay("json", log + "", value, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean alipayBean) {
                        super.onNext(alipayBean);
                        // Alipay's data field is a plain string: the order info on success, or
                        // JSON for errors 7 and 8. A JSON failure leaves showTips false or money
                        // empty instead of aborting.
                        if (NetResponseInterceptorUtil.intercept(alipayBean)) return;
                        if (alipayBean.getError() == 0) {
                            payV2(alipayBean.data);
                        } else if (alipayBean.error == 7) {
                            boolean showTips = false;
                            if (!TextUtils.isEmpty(alipayBean.data)) {
                                try {
                                    JSONObject object = new JSONObject(alipayBean.data);
                                    if (1 == rechargeType) {
                                        showTips = object.optBoolean("limited_diamond");
                                    } else {
                                        showTips = object.optBoolean("limited_number");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            // Unlike the WeChat path, the limit pop opens here even when data is
                            // empty, with showTips false.
                            showRechargeLimitPop(alipayBean.getError_msg(), alipayBean.getTips(), showTips, rechargeType);
                        } else if (alipayBean.getError() == 8) {
                            String money = "";
                            if (!TextUtils.isEmpty(alipayBean.data)) {
                                try {
                                    JSONObject object = new JSONObject(alipayBean.data);
                                    money = object.optString("money");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().showRechargeTipsPop(P2PMessageActivity.this, alipayBean.getError_msg(), money);
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayBean.getError_msg()) ? "支付失败" :
                                    alipayBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void payV2(String orderInfo) {

        // Every failure code shows the same toast.
        PayManager.payAli(this, orderInfo, new IPayCallback() {
            @Override
            public void onSuccess() {
                // 充值成功(5055)通知
                EventBus.getDefault().post(new BaseEvenTagBean(5055));
                BaseToastUtils.getInstance().showToast("支付成功");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                BaseToastUtils.getInstance().showToast("支付失败");
            }
        });
    }

    /**
     * 将 uid 列表拼接为逗号分隔的字符串
     */
    public static String getStrFromListByStr(List<Integer> listStr) {
        // Example: [3, 8, 15] gives "3,8,15", with no trailing comma because the last index adds
        // "". Null or empty gives "".
        String receiveUid = "";
        if (listStr != null && listStr.size() > 0) {
            for (int i = 0; i < listStr.size(); i++) {
                receiveUid += listStr.get(i) + (i == listStr.size() - 1 ? "" : ",");
            }
        } else {
            receiveUid = "";
        }
        return "" + receiveUid;
    }


    // -----------------------------------礼物，支付宝，svga end---------------------------------------

    // -----------------------------------左侧刷屏礼物 start---------------------------------------
    private final Map<String, LeftGiftDataBean> mLeftGiftAnimationMap = new HashMap<>();


    /**
     * Created on the main thread, so the confession pops it posts run there. onDestroy clears all
     * its pending posts.
     */
    Handler handlerGiftPop = new Handler();

    /**
     * Kept only to check whether a confession or title pop is still showing before the next one
     * opens.
     */
    private BaseGiftConfessionPop baseGiftConfessionPop;
    private BaseGiftTitalPop baseGiftTitalPop;

    public void successSendGift(int tagId, int giftId, String dialogTips, int fullScreen,
                                String url, String simgpic, String giftName,
                                List<Integer> listUids, int waitTime, int justSent, String backpack_massage,
                                int is_full_screen, int videoType, String vap_url) {
        // Packs the arguments into GiftSuccessBackBean, with the fixed values 1 and "" in the
        // slots this path does not receive, and goes through the common handler.
        sendGiftSucces(new GiftSuccessBackBean(tagId, giftId, dialogTips, fullScreen,
                url, simgpic, giftName,
                listUids, waitTime, justSent, 1,
                "", backpack_massage, is_full_screen, videoType, vap_url));
    }

    @Override
    public void finishCurrentLeftGiftAnimation() {

    }

    /**
     * 根据展示数据拼装GiftModel
     */
    private void initLeftScreenAnimation(SendGiftBean leftScreenBean) {
        //初始化送礼人和收礼人集合
        List<Integer> uids = new ArrayList<>();
        // The sender goes first, then every receiver. Example: sender 5 and receivers 7 and 8 give
        // [5, 7, 8].
        uids.add(leftScreenBean.getFrom());
        for (int i = 0; i < leftScreenBean.getTouserinfo().size(); i++) {
            uids.add(leftScreenBean.getTouserinfo().get(i).getUserid());
        }

        //确认礼物展示次数
        Map<Integer, ChatUserInfo> userInfoBeanSparseArray = new HashMap<>();
        List<String> uidsList = new ArrayList<>();
        for (int i = 0; i < uids.size(); i++) {
            // Users already cached in RoomUsersHelp are used directly. Only the rest are fetched,
            // in one comma-joined request; with 7 cached, the example asks for "5,8".
            if (RoomUsersHelp.getInstance().getUsersJoinedMap().containsKey(uids.get(i) + ""))
                userInfoBeanSparseArray.put(uids.get(i), RoomUsersHelp.getInstance().getUsersJoinedMap().get(uids.get(i) + ""));
            else
                uidsList.add(uids.get(i) + "");
        }
        if (uidsList.size() > 0) {
            String[] uidStrings = new String[uidsList.size()];
            uidsList.toArray(uidStrings);
            UsersInfoUtils.getUsersInfo(this, StringUtils.join(uidStrings, ","), false, new GetUsersInter() {
                @Override
                public void getUserInfoSuccess(List<ChatUserInfo> userInfoBeans) {
                    super.getUserInfoSuccess(userInfoBeans);
                    // Closes the loading dialog once the fetched users arrive.
                    CommonDialog.cancelDialog();
                    for (int i = 0; i < userInfoBeans.size(); i++) {
                        userInfoBeanSparseArray.put(userInfoBeans.get(i).getUid(), userInfoBeans.get(i));
                    }
                    ChatUserInfo sendGiftUser = userInfoBeanSparseArray.get(leftScreenBean.getFrom());
                    for (int i = 0; i < leftScreenBean.getTouserinfo().size(); i++) {
                        ChatUserInfo receveGiftUser = userInfoBeanSparseArray.get(leftScreenBean.getTouserinfo().get(i).getUserid());
                        // An animation starts only for receivers whose info and the sender's info
                        // both resolved. Others are skipped.
                        if (receveGiftUser != null && sendGiftUser != null) {
                            startLeftGiftAnimation(sendGiftUser, receveGiftUser, leftScreenBean, i);
                        }
                    }
                }

            });
        } else {
            ChatUserInfo sendGiftUser = userInfoBeanSparseArray.get(leftScreenBean.getFrom());
            for (int i = 0; i < leftScreenBean.getTouserinfo().size(); i++) {
                ChatUserInfo receveGiftUser = userInfoBeanSparseArray.get(leftScreenBean.getTouserinfo().get(i).getUserid());
                if (receveGiftUser != null && sendGiftUser != null) {
                    startLeftGiftAnimation(sendGiftUser, receveGiftUser, leftScreenBean, i);
                }
            }
        }
    }

    private void startLeftGiftAnimation(ChatUserInfo sendGiftUser, ChatUserInfo receveGiftUser, SendGiftBean leftScreenBean, int giftNumLimit) {
        // The key concatenates sender uid, receiver uid and gift id as text, so uids 12 and 34
        // with gift 5 give "12345". Combo counts are tracked per key.
        String giftAnimationKey = sendGiftUser.getUid() + "" + receveGiftUser.getUid() + leftScreenBean.getGiftid();
        String sendGiftUserName = sendGiftUser.getNickname();
        // Sender names longer than six characters are cut to their first six.
        if (sendGiftUserName.length() > 6) {
            sendGiftUserName = sendGiftUserName.substring(0, 6);
        }
        GiftModel model = new GiftModel()
                .setGiftId(giftAnimationKey)
                .setGiftName(receveGiftUser.getNickname())
                .setGiftCount(leftScreenBean.getCount())
                .setGiftPic(leftScreenBean.getPathpic())
                .setSendUserId("1234")
                .setSendUserName(sendGiftUserName)
                .setSendUserPic(sendGiftUser.getAvatar())
                .setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(true);
        List<GiftFrameLayout> giftFrameLayouts = giftControl.getShowingGiftLayouts();
        // While gift layouts are showing, a repeat of the same key always continues the combo from
        // the stored count. Example: stored 5 and new count 3 give hitCombo 5 and a stored count
        // of 8. Type "3" always starts at combo 0 but still adds to the count.
        if (giftFrameLayouts != null && giftFrameLayouts.size() > 0) {
            // 发现已经有动画连击动画在飞
            if (mLeftGiftAnimationMap.containsKey(giftAnimationKey)) {
                // 判断是否是同一个礼物还是连续的
                int num = mLeftGiftAnimationMap.get(giftAnimationKey).getLastGiftNum();

                if (!leftScreenBean.getType().equals("3")) {
                    model.setHitCombo(num);
                } else {
                    model.setHitCombo(0);
                }

                mLeftGiftAnimationMap.get(giftAnimationKey).setLastGiftNum((num += leftScreenBean.getCount()));
                mLeftGiftAnimationMap.get(giftAnimationKey).setLastGiftTime(leftScreenBean.getCurrentGiftTime());
            } else {
                mLeftGiftAnimationMap.put(giftAnimationKey, new LeftGiftDataBean(leftScreenBean.getGiftid(), leftScreenBean.getCount(), leftScreenBean.getCurrentGiftTime()));
                model.setHitCombo(0);
            }

            giftControl.loadGift(model, true);

        } else {
            // With nothing showing, the combo continues only when TimeUtil.ifAllowBatter accepts
            // the gap since the last gift. Otherwise the stored count restarts at the new count.
            if (mLeftGiftAnimationMap.containsKey(giftAnimationKey)) {
                // 判断是否是同一个礼物还是连续的
                boolean isCloseSend = TimeUtil.ifAllowBatter(mLeftGiftAnimationMap.get(giftAnimationKey).getLastGiftTime(), leftScreenBean.getCurrentGiftTime());

                int num = mLeftGiftAnimationMap.get(giftAnimationKey).getLastGiftNum();

                if (!leftScreenBean.getType().equals("3")) {
                    model.setHitCombo(isCloseSend ? num : 0);
                } else {

                    model.setHitCombo(0);
                }

                mLeftGiftAnimationMap.get(giftAnimationKey).setLastGiftNum(isCloseSend ? (num += leftScreenBean.getCount()) : leftScreenBean.getCount());
                // This branch stores the current time as the last gift time, while the showing
                // branch stores the gift's own time.
                mLeftGiftAnimationMap.get(giftAnimationKey).setLastGiftTime(TimeUtil.getNowTime());
            } else {
                mLeftGiftAnimationMap.put(giftAnimationKey, new LeftGiftDataBean(leftScreenBean.getGiftid(), leftScreenBean.getCount(), leftScreenBean.getCurrentGiftTime()));
                model.setHitCombo(0);
            }
            giftControl.loadGift(model, true);
        }
    }

    // -----------------------------------左侧刷屏礼物 end---------------------------------------
    // -----------------------------------高级礼物弹窗 start---------------------------------------

    @Override
    public void openMyBoxBack(List<List<String>> listBoxDate, String from, View view) {
        // Null input returns at once. Only a non-empty first group is read, and its first string
        // decides the path by boxnum.
        if (listBoxDate == null) return;
        if (listBoxDate.size() > 0 && listBoxDate.get(0).size() > 0) {
            List<List<BoxItemGiftBean>> listStrByDataList = ParseBoxDataToListData(listBoxDate);
            try {
                if (!TextUtils.isEmpty(listBoxDate.get(0).get(0))) {
                    IMBoxItemGiftBean imCurBoxInfo = GsonUtil.fromJson(listBoxDate.get(0).get(0), IMBoxItemGiftBean.class);
                    if (imCurBoxInfo != null && imCurBoxInfo.getBoxnum() > 0) {
                        // More than one box goes to the chat room service. Exactly one box opens
                        // in commonBoxView here, and zero or less does nothing.
                        if (imCurBoxInfo.getBoxnum() > 1) {
                            ARouterUtil.navigationChatRoomService().openMyBoxsOpen(this, listBoxDate, view);
                        } else {
                            if (commonBoxView == null || isFinishing()) return;
                            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                            View mBottomAnimateView = decorView.getChildAt(decorView.getChildCount() - 1);
                            // The view is added to the decor view only when it is not already its
                            // last child. It is first detached from any old parent, since Android
                            // refuses to add a view that already has a parent.
                            if (mBottomAnimateView != commonBoxView) { //不重复添加
                                if (commonBoxView.getParent() != null) {
                                    ((ViewGroup) commonBoxView.getParent()).removeView(commonBoxView);
                                }
                                decorView.addView(commonBoxView);
                            }
                            commonBoxView.openMineBox(listStrByDataList, view);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void openBoxBack(List<List<String>> listBoxDate, String from) {

    }

    private List<List<BoxItemGiftBean>> ParseBoxDataToListData(List<List<String>> listBoxDate) {
        // Keeps the nesting of the input: each inner string list becomes a list of BoxItemGiftBean
        // parsed by Gson, in the same order.
        List<List<BoxItemGiftBean>> listStrByDataList = new ArrayList<>();
        for (int i = 0; i < listBoxDate.size(); i++) {
            List<String> perList = listBoxDate.get(i);
            List<BoxItemGiftBean> mList = new ArrayList<>();
            for (int j = 0; j < perList.size(); j++) {
                mList.add(GsonUtil.fromJson(perList.get(j), BoxItemGiftBean.class));
            }
            listStrByDataList.add(mList);
        }

        return listStrByDataList;
    }


    /**
     * -----------------------------------高级礼物弹窗 end---------------------------------------
     */

    @Override
    public void sendGiftSucces(String giftMessage) {
        // A null parse result is passed on and ignored by the overload below.
        GiftSuccessBackBean bean = GsonUtil.fromJson(giftMessage, GiftSuccessBackBean.class);
        sendGiftSucces(bean);
    }

    /**
     * Purple gifts skip the full-screen animation but still queue a confession pop. Both parts
     * need a non-empty uid list.
     */
    public void sendGiftSucces(GiftSuccessBackBean bean) {
        if (bean != null) {
            boolean purpleGift = bean.isPurpleGift();
            int showType = bean.getTipstype();
            List<Integer> listUids = bean.getUids();
            int tagId = bean.getGiftId();
            int showTime = bean.getGifttime();
            if (!purpleGift) {
                String dialogTips = bean.getPathSvga();
                String url = bean.getVideo_app_url();
                String video_app_md5 = bean.getVideo_app_md5();
                int simgpic = bean.getVideo_sound();
                int video_type = bean.getVideo_type();
                String mp4_app_url = bean.getPag_app_url();
                int is_full_screen = bean.isFullScreenGift();
                List giftAttributeJson = bean.getList();
                String vap_app_url = bean.getVap_app_url();
                String vap_app_md5 = bean.getVap_app_md5();
                if (listUids != null && listUids.size() > 0) {
                    // Fetches the peer's info first, and the animation runs only when that
                    // succeeds. It also needs an SVGA path or a video URL, or nothing plays.
                    UsersInfoUtils.getUsersInfo(this, sessionId, true, new GetUsersInter() {
                        @Override
                        public void getUserInfoSuccess(ChatUserInfo c) {
                            super.getUserInfoSuccess(c);
                            if (c != null) {
                                try {
                                    if (TextUtils.isEmpty(dialogTips) && TextUtils.isEmpty(url)) {
                                        return;
                                    }
                                    IMFullScreenBean bean = new IMFullScreenBean(dialogTips, url, simgpic, video_type,
                                            0, tagId, -1);
                                    bean.setFullScreenGift(is_full_screen);
                                    bean.setPag_app_url(mp4_app_url);
                                    bean.setList(giftAttributeJson);

                                    bean.setVap_app_url(vap_app_url);
                                    bean.setVap_app_md5(vap_app_md5);
                                    bean.setVideo_app_md5(video_app_md5);
                                    // The bean travels to the chat room service as JSON, and the
                                    // service plays it in ll_svga. Exceptions are swallowed.
                                    ChatRoomService mChatRoomService = ARouterUtil.navigationChatRoomService();
                                    if (mChatRoomService != null)
                                        mChatRoomService.initFullScreenAnimation(
                                                P2PMessageActivity.this, ll_svga, GsonUtil.toJson(bean));
                                } catch (Exception e) {
                                }

                            }

                        }
                    });
                }
            }
            if (listUids != null && listUids.size() > 0) {
                // Waits gifttime milliseconds, then queues a confession bean with the gift's tips
                // type. The queue advances only when neither pop is currently showing.
                handlerGiftPop.postDelayed(() -> {

                    // 加入告白弹窗队列，当前无弹窗展示时展示下一个
                    giftConfessionBeans.add(new GiftConfessionBean
                            (listUids, tagId, 4, 0, showType));
                    boolean canShowGiftPop = true;
                    if (baseGiftTitalPop != null && baseGiftTitalPop.isShowing()) {
                        canShowGiftPop = false;
                    }

                    if (baseGiftConfessionPop != null && baseGiftConfessionPop.isShowing()) {
                        canShowGiftPop = false;
                    }

                    showNextGiftConfessionPop(canShowGiftPop);
                }, showTime);
            }
        }
    }

    /**
     * 展示礼物告白消息
     */
    private void showNextGiftConfessionPop(boolean canShowGiftPop) {
        // Takes the oldest queued bean. Type 1 opens the title pop and type 2 the confession pop,
        // and each one's dismiss calls back here with true, so the queue drains one pop at a time.
        // Example: queue [1, 2] shows the title pop, then the confession pop after it closes.
        if (!canShowGiftPop) {
            return;
        }
        // A bean with any other tips type is removed without being shown, and the chain then waits
        // for the next gift.
        if (giftConfessionBeans != null && giftConfessionBeans.size() > 0) {
            GiftConfessionBean currentGiftConfession = giftConfessionBeans.remove(0);
            if (currentGiftConfession != null) {
                if (1 == currentGiftConfession.getTips_type()) {
                    baseGiftTitalPop = new BaseGiftTitalPop(this, currentGiftConfession.getListUids(),
                            currentGiftConfession.getGiftId(), currentGiftConfession.getPlatform(), currentGiftConfession.getTid());
                    baseGiftTitalPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            showNextGiftConfessionPop(true);
                        }
                    });
                    baseGiftTitalPop.showPopupWindow();
                } else if (2 == currentGiftConfession.getTips_type()) {
                    baseGiftConfessionPop = new BaseGiftConfessionPop(this, currentGiftConfession.getListUids(),
                            currentGiftConfession.getGiftId(), currentGiftConfession.getPlatform(), currentGiftConfession.getTid());
                    baseGiftConfessionPop.setBaseGiftConfessionPopDimissListener(isNeedRefresh -> showNextGiftConfessionPop(true));

                    baseGiftConfessionPop.showPopupWindow();
                }
            }
        }
    }

    @Override
    public void userBaBaGiftSucces() {

    }

    /**
     * 充值限额提示弹窗
     */
    private void showRechargeLimitPop(String errorMeg, String tips, boolean showTips, int rechargeType) {
        // The confirm button opens the recharge pop for the other type: rechargeType 1 opens type
        // 0, and anything else opens type 1.
        BaseCommonSureText2Pop mBaseCommonSureTextPop = new BaseCommonSureText2Pop(this, new BaseCommonSureText2Pop.BaseSureBack() {

            @Override
            public void clickSure() {
                showPayPop(1 == rechargeType ? 0 : 1);
            }

            @Override
            public void clickNo() {

            }
        });
        // The fourth label names the currency for the chosen recharge type. The last argument is
        // the inverse of showTips.
        mBaseCommonSureTextPop.updataUi(errorMeg, tips, "知道了",
                (1 == rechargeType ? "充值钻石" : "充值紫晶"), !showTips);
        mBaseCommonSureTextPop.showPopupWindow();
    }

    /**
     * Loads the saved background for this session. Only a successful response with a non-empty
     * image URL changes the view, and errors fall to the default observer.
     */
    private void getUserBackground() {

        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .getUserBackground(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatBgBean>() {
                    @Override
                    public void onNext(ChatBgBean chatBgBean) {
                        super.onNext(chatBgBean);
                        if (chatBgBean != null && chatBgBean.getError() == 0 && chatBgBean.getData() != null &&
                                !TextUtils.isEmpty(chatBgBean.getData().getBackground_image())) {
                            setChatBg(chatBgBean.getData().getBackground_image());
                        }
                    }
                });
    }

    /**
     * 设置聊天背景
     */
    public void setChatBg(String chatBg) {
        // The old animation is stopped and cleared before loading, so an empty string leaves a
        // blank background.
        if (isFinishing()) return;
        messageBackground.stopAnimation(true);
        messageBackground.clear();
        // Matches ".svga" or ".SVGA" anywhere in the URL. Every other non-empty URL loads as an
        // image, center-cropped with a transparent placeholder.
        if (chatBg.contains(".svga") || chatBg.contains(".SVGA")) {
            SvgnImageUtils.getInstance().loadSvga(chatBg, SVGAParser.Companion.shareParser(), messageBackground);
        } else {
            if (!TextUtils.isEmpty(chatBg)) {
                GlideTools.loadImageCenterCrop(P2PMessageActivity.this, chatBg, messageBackground, 0, R.color.nim_transparent);
            }
        }
    }

    @Override
    public void onFollowStatusChange(FollowStatus status) {
        // Called by MessageFragment, so a follow done inside the message list also updates the bar
        // button and the cached status.
        changeFollowStatus(status);
    }

    @Override
    public void refreshFollowStatus() {
        // Refetches the profile and replaces mTeacherMainBean, but updates only the follow status.
        // The level icon and the UID text keep their earlier values.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .getMainInfo(sessionId, String.valueOf(mCurrentUid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TeacherMainBean>() {
                    @Override
                    public void onNext(TeacherMainBean teacherMainBean) {
                        if (isDestroyed()) return;
                        mTeacherMainBean = teacherMainBean;
                        if (mTeacherMainBean != null && mTeacherMainBean.getInfo() != null) {
                            changeFollowStatus(mTeacherMainBean.getInfo().getFollowStatus());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires result code 1, not RESULT_OK (which is -1). Request 901 is the remark editor,
        // and 1000 is passed on to the fragment.
        if (resultCode == 1 && data != null) {
            if (requestCode == 901) {
                // 备注设置页返回
                String remark = data.getStringExtra("result");
                // A missing result extra is sent to setRemark as "".
                setRemark(remark == null ? "" : remark);
            } else if (requestCode == 1000 && messageFragment != null) {
                messageFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 设置备注
     */
    private void setRemark(String remark) {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .setRemark(sessionId, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<NimRemarkResultBean>() {
                    @Override
                    public void onNext(NimRemarkResultBean resultBean) {
                        super.onNext(resultBean);
                        // On success, the server's name becomes the local remark, the title is
                        // rebuilt, and UIKit is told this account changed so other lists can
                        // refresh it.
                        if (resultBean != null && resultBean.getError() == 0 && resultBean.getData() != null) {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(resultBean.getError_msg()) ? "设置备注成功" : resultBean.getError_msg());
                            NimUserRemarkHelper.getInstance().addRemark(sessionId, resultBean.getData().getName());
                            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
                            List<String> accounts = new ArrayList<>();
                            accounts.add(sessionId);
                            NimUIKitImpl.notifyUserInfoChanged(accounts);
                        } else {
                            BaseToastUtils.getInstance().showToast(resultBean != null && !TextUtils.isEmpty(resultBean.getError_msg()) ? resultBean.getError_msg() : "设置备注失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("设置失败");
                    }
                });
    }

    private void addReport(String s) {

        HashMap<String, String> map = new HashMap<>();
        map.put("im_user_id", sessionId);
        // The two fixed ids get their own report types, and every other session reports "common".
        map.put("type", "107714".equals(sessionId) ? "customer" :
                "4904897".equals(sessionId) ? "immaturity_customer" :
                        "common");
        if (!TextUtils.isEmpty(s))
            map.put("action", s);
        ReportEvenUtils.reportEven(map);
    }
}
