/*
 * Shows a team chat screen that hosts a TeamMessageFragment for sending and receiving messages. It
 * keeps the toolbar title, the remark icon and the fragment's "team removed" state in step with
 * team data, which comes from the view model's LiveData and from TeamDataCache and FriendDataCache
 * observers. It sets a chat background from a server call or from EventBus events, and forwards
 * other EventBus signals to the message fragment. Gift results start full-screen animations
 * through the chat-room router service and queue title or confession popups that are shown one at
 * a time. It also opens blind boxes, and runs a recharge flow that orders through the backend
 * before handing the order to Alipay or WeChat Pay. initListener reads viewModel and the view
 * fields, so it relies on initViews having run first, as onNewIntent also arranges.
 */
package com.brarofen.nim.ui.team;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.view.TimePickerView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.pop.BaseCommonSureText2Pop;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.callback.IGiftPopCallbackAdapter;
import com.brarofen.nim.R;
import com.brarofen.nim.activity.BaseMessageActivity;
import com.brarofen.nim.bean.ChatBgBean;
import com.brarofen.nim.bean.ChatUserInfo;
import com.brarofen.nim.bean.GiftConfessionBean;
import com.brarofen.nim.bean.IMBoxItemGiftBean;
import com.brarofen.nim.bean.IMFullScreenBean;
import com.brarofen.nim.bean.ImEvenTagBean;
import com.brarofen.yuewan.entity.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.nim.fragment.MessageFragment;
import com.brarofen.nim.gift.bean.BoxItemGiftBean;
import com.brarofen.nim.gift.bean.GiftSuccessBackBean;
import com.brarofen.nim.gift.pop.BaseGiftConfessionPop;
import com.brarofen.nim.gift.pop.BaseGiftRechargePop;
import com.brarofen.nim.gift.pop.BaseGiftTitalPop;
import com.brarofen.nim.gift.pop.BaseRechargePayPop;
import com.brarofen.nim.service.GetUsersInter;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.ui.team.modify.ModifyTeamInfoActivity;
import com.brarofen.nim.uikit.cache.FriendDataCache;
import com.brarofen.nim.uikit.cache.TeamDataCache;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.brarofen.nim.uikit.uinfo.UserInfoHelper;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.ModelImUtils;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * 群聊界面
 */
public class TeamMessageActivity extends BaseMessageActivity implements IGiftPopCallbackAdapter, BaseGiftRechargePop.RechargeClickItem, BaseRechargePayPop.RechargePayBack, TeamMessageFragment.OnTeamLevelCallBack {

    private ImageView ivBack;

    private TextView tvTitle;

    private ImageView ivMore, ivNotify, ivRemark;

    private View rlTop;

    private View fakeStatusBar;

    private TimePickerView pvCustomLunar;

    /**
     * Latest team received from the view model or the cache observers; while it is null the title
     * falls back to sessionId and the team counts as removed.
     */
    private Team teamInfo;

    /**
     * Created in fragment(Intent); the cache observers call it directly, so they rely on it
     * already existing when a change arrives.
     */
    private TeamMessageFragment fragment;

    private MsgCommonChatBoxView commonBoxView;
    /**
     * Delays gift popups by the gift's duration. onDestroy clears it so pending posts do not touch
     * the activity after teardown.
     */
    private final Handler handlerGiftPop = new Handler();
    /**
     * FIFO queue of pending title or confession popups: entries are appended by the delayed gift
     * runnable and taken from index 0 by showNextGiftConfessionPop.
     */
    private final List<GiftConfessionBean> giftConfessionBeans = new ArrayList<>();

    private String selectTime = "";

    /**
     * Last level reported by the fragment; it is shown in the title as "name(level)".
     */
    private int level;

    /**
     * Both popup references are kept so a new gift can check whether one is still showing before
     * another is shown.
     */
    private BaseGiftTitalPop baseGiftTitalPop;

    private BaseGiftConfessionPop baseGiftConfessionPop;

    /**
     * Container passed to the chat-room service as the host of full-screen gift animations.
     */
    private RelativeLayout svgaContainer;

    /**
     * Chat background view: it plays SVGA files or shows a static image loaded with Glide. Its
     * animation follows onResume and onPause.
     */
    private SVGAImageView messageBackground;

    private TeamMessagePageViewModel viewModel;

    @Override
    protected int getContentViewId() {
        return R.layout.nim_team_message_activity;
    }

    @Override
    protected void initViews() {
        // The guard keeps EventBus registration single when onNewIntent runs initViews again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);;
        }
        fakeStatusBar = findViewById(R.id.fake_status_bar);
        rlTop = findViewById(R.id.rlTop);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivMore = (ImageView) findViewById(R.id.ivMore);
        ivNotify = (ImageView) findViewById(R.id.iv_notify);
        ivRemark = (ImageView) findViewById(R.id.iv_remark);
        svgaContainer = (RelativeLayout) findViewById(R.id.svgaContainer);
        messageBackground = (SVGAImageView) findViewById(R.id.message_background);
        commonBoxView = (MsgCommonChatBoxView) findViewById(R.id.common_box_view);
        // For platform code "14" the toolbar switches to the white icon and background assets;
        // other platforms keep the layout defaults.
        if ("14".equals(ModelImUtils.getPlatform())) {//判断IM业务平台
            ivMore.setImageResource(R.drawable.nim_ic_more_white);
            fakeStatusBar.setBackgroundResource(R.drawable.nim_bg_home_top);
            rlTop.setBackgroundResource(R.drawable.nim_bg_home_top);
            tvTitle.setTextColor(ResUtil.getColor(R.color.nim_white));
            ivBack.setImageDrawable(ResUtil.getDrawable(R.drawable.nim_chatroom_icon_back));
            ivRemark.setBackgroundResource(R.drawable.nim_ic_remark_white);
        }
        // The view model is scoped to this activity, so a rerun from onNewIntent reuses the same
        // instance. The fetched team arrives later through getNotifyTeamInfoLiveData, which
        // initListener observes.
        viewModel = new ViewModelProvider(this).get(TeamMessagePageViewModel.class);
        viewModel.fetchTeamInfoImSdk(sessionId);
        // The background is requested right away, independently of the team info load.
        getUserBackground();
    }

    /**
     * Invoked by TeamMessageFragment through setTeamLevelBack. For example, team name "Fans" with
     * level 3 gives the title "Fans(3)"; before teamInfo arrives only sessionId is shown.
     */
    @Override
    public void onTeamLevelCallBack(int level) {
        this.level = level;
        if (tvTitle != null)
            if (teamInfo == null) {
                tvTitle.setText(sessionId);
            } else {
                tvTitle.setText(teamInfo.getName() + "(" + level + ")");
            }
    }

    /**
     * Besides the title, this shows the remark icon only to the team creator. It marks the message
     * fragment as removed when teamInfo is null or the team is not one of the user's teams.
     * fragment must be non-null here because refreshTeamInfo is called on it unconditionally.
     */
    private void setToolbarTitle() {

        if (tvTitle != null) {
            if (teamInfo == null) {
                tvTitle.setText(sessionId);
            } else {
                tvTitle.setText(teamInfo.getName() + "(" + level + ")");
            }
        }
        if (teamInfo != null && teamInfo.getCreator().equals(NimUIKitImpl.getAccount())) {
            if (ivRemark != null) {
                ivRemark.setVisibility(View.VISIBLE);
            }
        } else {
            if (ivRemark != null) {
                ivRemark.setVisibility(View.GONE);
            }
        }
        fragment.refreshTeamInfo();
        // A null teamInfo falls into the else branch, so an unknown team is treated as removed.
        if (teamInfo != null && teamInfo.isMyTeam()) {
            if (messageFragment != null) {
                messageFragment.setTeamRemoved(false);
            }
        } else {
            if (messageFragment != null) {
                messageFragment.setTeamRemoved(true);
            }
        }
    }

    @Override
    protected int setBarType() {
        // Fills sessionId from the "account" extra when it is empty. initViews, fragment(Intent)
        // and the event handlers all key on sessionId.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = getIntent().getStringExtra("account");
        }
        // Uses the same platform check as initViews, so the status bar style matches the toolbar
        // assets.
        if (ModelImUtils.getPlatform().equals("14")) {
            return TYPE_BAR_WHITE;
        } else {
            return TYPE_BAR_BLACK;
        }
    }

    /**
     * Runs view setup, listeners and data init again for the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initViews();
        initListener();
        initData();
    }

    @Override
    protected void initListener() {
        registerTeamUpdateObserver(true);
        // The observer is bound to this activity's lifecycle. On each team update it refreshes the
        // toolbar, tells the fragment whether the current account is the creator, and writes the
        // team into TeamDataCache for other readers.
        viewModel.getNotifyTeamInfoLiveData().observe(this, teamInfo -> {
            this.teamInfo = teamInfo;
            setToolbarTitle();
            if (null != fragment) {
                fragment.setIsCreater(teamInfo.getCreator().equals(NimUIKitImpl.getAccount()));
            }
            TeamDataCache.getInstance().addOrUpdateTeam(teamInfo);
        });
        ivBack.setOnClickListener(view -> {
            finish();
        });
        ivMore.setOnClickListener(v -> {
            if (teamInfo == null) {
                return;
            }
            // The stick-top state is read from the NIM MsgService at click time, so the settings
            // screen gets the current value.
            boolean isTop = NIMClient.getService(MsgService.class).isStickTopSession(sessionId, SessionTypeEnum.Team);
            Intent intent = new Intent(TeamMessageActivity.this, TeamSettingsActivity.class);
            intent.putExtra("team_info", teamInfo);
            intent.putExtra("in_top", isTop);
            // Do-not-disturb is passed as true only when the team's notify type is Mute.
            intent.putExtra("is_no_disturb", teamInfo.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute);
            if (fragment != null) {
                intent.putExtra("team_type", fragment.getTeamType());
            }
            startActivity(intent);
        });
        ivRemark.setOnClickListener(view -> {
            if (teamInfo == null) {
                return;
            }
            Intent intent = new Intent(this, ModifyTeamInfoActivity.class);
            intent.putExtra("team_id", teamInfo.getId());
            intent.putExtra("team_name", teamInfo.getName());
            intent.putExtra("team_modify_info", 0);
            // Sends the current user's avatar, read from the UIKit user info provider, to the
            // modify screen.
            intent.putExtra("team_modify_info_avatar", NimUIKitImpl.getUserInfoProvider().getUserInfo(NimUIKitImpl.getAccount()).getAvatar());
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // Clears any full-screen animation the chat-room service still holds, but only when the
        // router can provide that service.
        if (null != ARouterUtil.navigationChatRoomService()) {
            ARouterUtil.navigationChatRoomService().clearFullScreenAnimation();
        }
    }

    private void onRequestTeamInfoFailed() {
        Toast.makeText(TeamMessageActivity.this, "获取群组信息失败!", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void requestTeamInfo() {

    }

    /**
     * One flag switches three things together: the cache's own SDK observers, this activity's team
     * and member listeners, and the friend observer. initListener calls it with true and onDestroy
     * calls it with false.
     */
    private void registerTeamUpdateObserver(boolean register) {
        Log.e("TeamMsgDebug", "registerTeamUpdateObserver==" + register);
        TeamDataCache.getInstance().registerObservers(register);
        if (register) {
            TeamDataCache.getInstance().addTeamDataChangedListener(teamDataChangedObserver);
            TeamDataCache.getInstance().addTeamMemberDataChangedListener(teamMemberDataChangedObserver);
        } else {
            TeamDataCache.getInstance().removeTeamDataChangedListener(teamDataChangedObserver);
            TeamDataCache.getInstance().removeTeamMemberDataChangedListener(teamMemberDataChangedObserver);
        }

        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataChangedObserver, register);
    }

    /**
     * Does nothing until teamInfo is known. It then replaces teamInfo with the first updated team
     * whose id matches and redraws the toolbar.
     */
    TeamDataCache.TeamDataChangedObserver teamDataChangedObserver = new TeamDataCache.TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            if (teamInfo != null) {
                for (Team t : teams) {
                    if (t.getId().equals(teamInfo.getId())) {
                        teamInfo = t;
                        setToolbarTitle();
                        break;
                    }
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            if (team != null && teamInfo != null) {
                if (team.getId().equals(teamInfo.getId())) {
                    teamInfo = team;
                    setToolbarTitle();
                }
            }
        }
    };

    TeamDataCache.TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamDataCache.TeamMemberDataChangedObserver() {

        // Refreshes the message list and the team info, then pushes each member's non-empty team
        // nickname into the fragment by account. Empty nicknames are skipped, and a null list only
        // triggers the refreshes.
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            fragment.refreshMessageList();
            fragment.refreshTeamInfo();
            if (members != null) {
                for (TeamMember member : members) {
                    String teamNick = member.getTeamNick();
                    if (!TextUtils.isEmpty(teamNick)) {
                        fragment.setMemberInfo(member.getAccount(), teamNick);
                    }
                }
            }
        }

        // Member removal refreshes only the team info, not the message list.
        @Override
        public void onRemoveTeamMember(List<TeamMember> teamMember) {
            fragment.refreshTeamInfo();
        }
    };

    /**
     * Every friend or blacklist change refreshes the whole message list, whatever accounts it
     * names.
     */
    FriendDataCache.FriendDataChangedObserver friendDataChangedObserver = new FriendDataCache.FriendDataChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            fragment.refreshMessageList();

        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            fragment.refreshMessageList();
        }
    };

    /**
     * 消息收发部分
     */
    @Override
    protected MessageFragment fragment(Intent intent) {
        // With no extras the activity finishes and returns null instead of a fragment.
        Bundle arguments = intent.getExtras();
        if (null == arguments) {
            finish();
            return null;
        }

        // Overrides any incoming "type" and "account" so the fragment always opens the Team
        // session for sessionId.
        arguments.putSerializable("type", SessionTypeEnum.Team);
        arguments.putString("account", sessionId);
        fragment = new TeamMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.container);
        // Registers this activity as the level callback, which is how onTeamLevelCallBack receives
        // the level.
        fragment.setTeamLevelBack(this);
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != messageBackground) {
            // Restarts the background animation when the screen returns to the foreground; onPause
            // pauses it.
            messageBackground.startAnimation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != messageBackground) {
            messageBackground.pauseAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending gift popup posts first, so no delayed runnable reaches the queue or
        // shows a popup after destruction.
        handlerGiftPop.removeCallbacksAndMessages(null);
        registerTeamUpdateObserver(false);
        if (null != messageBackground) {
            // Stops and clears the SVGA view so it drops its loaded animation.
            messageBackground.stopAnimation(true);
            messageBackground.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 消息接收监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean event) {
        if (event != null) {
            // Acts only on tag 7000 events that carry a JSON message string. A JSONException is
            // printed and the event is dropped.
            if (7000 == event.getTag() && !TextUtils.isEmpty(event.getMessageStr())) {
                try {
                    JSONObject jsonObject = new JSONObject(event.getMessageStr());
                    // Applies the change only when the event's sessionId matches this chat. For
                    // example, {"sessionId":"123","chatBgUrl":"a.svga"} on session "123" loads an
                    // SVGA background.
                    if (jsonObject.optString("sessionId").equals(sessionId)) {
                        String url = jsonObject.optString("chatBgUrl");
                        if (!TextUtils.isEmpty(url)) {
                            setChatBg(url);
                        } else {
                            // An empty URL is sent as "" so setChatBg clears the current
                            // background without loading a new one.
                            setChatBg("");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 消息接收监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(ImEvenTagBean event) {
        if (event != null) {
            // Routes by message string. The first three keys require a non-empty sessionId;
            // kickout and login require a non-null messageFragment. "get_user_remark" only redraws
            // the title using the stored level.
            if ("get_user_remark".equals(event.getMessageStr()) && !TextUtils.isEmpty(sessionId)) {
                onTeamLevelCallBack(level);
                return;
            } else if ("msg_retry_eidt".equals(event.getMessageStr()) && !TextUtils.isEmpty(sessionId)) {
                String msgRetry = event.getValue2();
                if (!TextUtils.isEmpty(msgRetry)) {
                    // A retry-edit event puts the given text back into the input box; an empty
                    // text does nothing.
                    messageFragment.showSoftInput(msgRetry);
                    return;
                }
            } else if ("msg_at_user".equals(event.getMessageStr()) && !TextUtils.isEmpty(sessionId)) {
                int uid = event.getValue1();
                String uname = event.getValue2();
                // A mention needs a positive uid and a non-empty name. The uid is passed on as a
                // string, for example 42 becomes "42".
                if (uid > 0 && !TextUtils.isEmpty(uname)) {
                    messageFragment.showSoftInputAtUser(uid+"",uname);
                    return;
                }

            } else if ("im_kickout".equals(event.getMessageStr()) && null != messageFragment) {
                // Kickout shows the disconnect tip and login hides it again.
                messageFragment.showDisconnectTips(true);
            } else if ("im_login".equals(event.getMessageStr()) && null != messageFragment) {
                messageFragment.showDisconnectTips(false);
            }
        }
    }

    /**
     * 获取用户背景图
     */
    private void getUserBackground() {
        // The request runs on the io scheduler and is delivered on the main thread. The background
        // is replaced only when error is 0 and background_image is non-empty; otherwise the
        // current background stays.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .getUserBackground(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatBgBean>() {
                    @Override
                    public void onNext(ChatBgBean result) {
                        super.onNext(result);
                        if (null != result && 0 == result.getError() && null != result.getData() && !TextUtils.isEmpty(result.getData().getBackground_image())) {
                            setChatBg(result.getData().getBackground_image());
                        }
                    }
                });
    }

    /**
     * Ignored while finishing. chatBg must be non-null because contains is called on it.
     */
    public void setChatBg(String chatBg) {
        if (!isFinishing()) {
            // The view is stopped and cleared before every load, so an old SVGA animation cannot
            // keep playing under a new image.
            messageBackground.stopAnimation(true);
            messageBackground.clear();
            // Only the exact substrings ".svga" and ".SVGA" select the SVGA parser; any other
            // non-empty string is loaded as a center-cropped image.
            if (chatBg.contains(".svga") || chatBg.contains(".SVGA")) {
                SvgnImageUtils.getInstance().loadSvga(chatBg, SVGAParser.Companion.shareParser(), messageBackground);
            } else {
                if (!TextUtils.isEmpty(chatBg)) {
                    GlideTools.loadImageCenterCrop(this, chatBg, messageBackground, 0, R.color.nim_transparent);
                }
            }
        }
    }


    @Override
    public void sendGiftSucces(String str) {
        // Parses the JSON payload; if parsing yields null, the overload below returns early.
        sendGiftSucces(GsonUtil.fromJson(str, GiftSuccessBackBean.class));
    }

    /**
     * Does two independent things. For non-purple gifts with recipients it fetches their user
     * info, then starts a full-screen animation if an SVGA path or app video URL exists. For any
     * gift with recipients it queues a popup entry once the gift duration has passed.
     */
    public void sendGiftSucces(GiftSuccessBackBean giftSuccessBackBean) {
        if (giftSuccessBackBean == null) {
            return;
        }
        boolean isPurpleGift = giftSuccessBackBean.isPurpleGift();
        int tipstype = giftSuccessBackBean.getTipstype();
        List<Integer> uidsData = giftSuccessBackBean.getUids();
        int gid = giftSuccessBackBean.getGiftId();
        int gtime = giftSuccessBackBean.getGifttime();
        // Purple gifts skip the full-screen animation but still reach the popup queue below.
        if (!isPurpleGift) {
            String pathSvga = giftSuccessBackBean.getPathSvga();
            String videoPcUrl = giftSuccessBackBean.getVideo_pc_url();
            String videoAppUrl = giftSuccessBackBean.getVideo_app_url();
            String videoAppMd5 = giftSuccessBackBean.getVideo_app_md5();
            int videoSound = giftSuccessBackBean.getVideo_sound();
            int videoType = giftSuccessBackBean.getVideo_type();
            String pag_app_url = giftSuccessBackBean.getPag_app_url();//礼物个性化动画地址
            int isFullScreenGift = giftSuccessBackBean.isFullScreenGift();
            List list = giftSuccessBackBean.getList();
            String vap_app_url = giftSuccessBackBean.getVap_app_url();
            String vap_app_md5 = giftSuccessBackBean.getVap_app_md5();
            // Recipient uids are joined with commas, for example [12, 34] becomes "12,34".
            String uidStrs = StringUtils.join(uidsData, ",");//逗号分割
            if (uidsData != null && uidsData.size() > 0) {
                // The user info result comes back either as one user or as a list. The list
                // callback does not set the vap URL, vap md5 or video md5 on the animation bean.
                UsersInfoUtils.getUsersInfo(TeamMessageActivity.this, uidStrs, true, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                        super.getUserInfoSuccess(chatUserInfo);
                        if (chatUserInfo != null && (!TextUtils.isEmpty(pathSvga) || !TextUtils.isEmpty(videoAppUrl))) {
                            try {
                                IMFullScreenBean fullScreenBean = new IMFullScreenBean(pathSvga, videoAppUrl, videoSound, videoType, 0, gid, -1);
                                fullScreenBean.setFullScreenGift(isFullScreenGift);
                                fullScreenBean.setPag_app_url(pag_app_url);
                                fullScreenBean.setList(list);
                                fullScreenBean.setVap_app_url(vap_app_url);
                                fullScreenBean.setVap_app_md5(vap_app_md5);
                                fullScreenBean.setVideo_app_md5(videoAppMd5);
                                // The animation is handed over as JSON and played in svgaContainer
                                // by the chat-room service, if the router provides it.
                                if (null != ARouterUtil.navigationChatRoomService()) {
                                    ARouterUtil.navigationChatRoomService().initFullScreenAnimation(TeamMessageActivity.this, svgaContainer, GsonUtil.toJson(fullScreenBean));
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void getUserInfoSuccess(List<ChatUserInfo> chatUserInfos) {
                        super.getUserInfoSuccess(chatUserInfos);
                        if (chatUserInfos != null && (!TextUtils.isEmpty(pathSvga) || !TextUtils.isEmpty(videoAppUrl))) {
                            try {
                                IMFullScreenBean fullScreenBean = new IMFullScreenBean(pathSvga, videoAppUrl, videoSound, videoType, 0, gid, -1);
                                fullScreenBean.setFullScreenGift(isFullScreenGift);
                                fullScreenBean.setPag_app_url(pag_app_url);
                                fullScreenBean.setList(list);
                                if (null != ARouterUtil.navigationChatRoomService()) {
                                    ARouterUtil.navigationChatRoomService().initFullScreenAnimation(TeamMessageActivity.this, svgaContainer, GsonUtil.toJson(fullScreenBean));
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        }
        if (uidsData != null && uidsData.size() > 0) {
            // The delay is gtime milliseconds, so gtime 3000 adds the entry 3 seconds after the
            // gift.
            handlerGiftPop.postDelayed(() -> {
                giftConfessionBeans.add(new GiftConfessionBean(uidsData, gid, 4, 0, tipstype));

                // The value passed on is true only when neither popup is showing. If one is
                // showing, the new entry waits in the queue until that popup's dismiss listener
                // shows the next one.
                boolean isShowing = false;
                if (baseGiftTitalPop != null && baseGiftTitalPop.isShowing()) {
                    isShowing = false;
                } else if (baseGiftConfessionPop != null && baseGiftConfessionPop.isShowing()) {
                    isShowing = false;
                } else {
                    isShowing = true;
                }
                showNextGiftConfessionPop(isShowing);
            }, gtime);
        }
    }


    /**
     * 展示告白和头衔弹窗
     */
    private void showNextGiftConfessionPop(boolean canShow) {
        if (canShow) {
            if ((giftConfessionBeans != null && giftConfessionBeans.size() > 0)) {
                GiftConfessionBean giftConfessionBean = giftConfessionBeans.remove(0);
                if (giftConfessionBean != null) {
                    if (1 == giftConfessionBean.getTips_type()) {//头衔
                        baseGiftTitalPop = new BaseGiftTitalPop(TeamMessageActivity.this, giftConfessionBean.getListUids(), giftConfessionBean.getGiftId(), giftConfessionBean.getPlatform(), giftConfessionBean.getTid());
                        baseGiftTitalPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                showNextGiftConfessionPop(true);
                            }
                        });
                        baseGiftTitalPop.showPopupWindow();
                    } else if (2 == giftConfessionBean.getTips_type()) {//告白
                        baseGiftConfessionPop = new BaseGiftConfessionPop(TeamMessageActivity.this, giftConfessionBean.getListUids(), giftConfessionBean.getGiftId(), giftConfessionBean.getPlatform(), giftConfessionBean.getTid());
                        baseGiftConfessionPop.setBaseGiftConfessionPopDimissListener(iAliveFamilyGiftPop -> {
                            //展示下一个看看是否存在
                            showNextGiftConfessionPop(true);
                        });
                        baseGiftConfessionPop.showPopupWindow();
                    }
                }
            }
        }
    }


    /**
     * ------------------------------------------盲盒start----------------------------------------------
     **/
    private List<List<BoxItemGiftBean>> parseListStrToListData(List<List<String>> list) {
        List<List<BoxItemGiftBean>> lists = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<String> itemLsit = list.get(i);
            List<BoxItemGiftBean> boxItemGiftBeans = new ArrayList<>();
            for (int j = 0; j < itemLsit.size(); j++) {
                boxItemGiftBeans.add(GsonUtil.fromJson(itemLsit.get(j), BoxItemGiftBean.class));
            }
            lists.add(boxItemGiftBeans);
        }
        return lists;
    }

    @Override
    public void userBaBaGiftSucces() {

    }


    /**
     * Packs the arguments into a GiftSuccessBackBean, with the constant 1 and an empty string in
     * the two positions that have no matching parameter, and sends it through the normal gift
     * path.
     */
    public void successSendGift(int money, int giftId, String pathSvga, int vap_type, String video_pc_url, String video_app_url, String pagUrl,
                                List<Integer> uids, int tipstype, int gtime, String vap_app_url, int isFullScreenGift, int video_type, String vap_app_md5) {
        sendGiftSucces(new GiftSuccessBackBean(money, giftId, pathSvga, vap_type, video_pc_url, video_app_url, pagUrl, uids, tipstype, gtime, 1, "", vap_app_url, isFullScreenGift, video_type, vap_app_md5));
    }


    @Override
    public void openBoxBack(List<List<String>> list, String imgUrl) {

    }

    @Override
    public void openMyBoxBack(List<List<String>> list, String imgUrl, View boxview) {
        // The first string of the first group is read as an IMBoxItemGiftBean to get boxnum. A
        // boxnum above 1 opens the chat-room service's box list page, exactly 1 opens the box in
        // place, and 0 or less does nothing. Any exception here is caught and ignored.
        if (list != null && list.size() > 0 && list.get(0).size() > 0) {
            List<List<BoxItemGiftBean>> boxItemGiftData = parseListStrToListData(list);
            try {
                if (!TextUtils.isEmpty(list.get(0).get(0))) {
                    IMBoxItemGiftBean imBoxItemGiftBean = GsonUtil.fromJson(list.get(0).get(0), IMBoxItemGiftBean.class);
                    if (imBoxItemGiftBean != null && imBoxItemGiftBean.getBoxnum() > 0) {
                        if (imBoxItemGiftBean.getBoxnum() > 1) {//多个盲盒跳转列表页面
                            ARouterUtil.navigationChatRoomService().openMyBoxsOpen(TeamMessageActivity.this, list, boxview);
                        } else {
                            if (null != commonBoxView && !isFinishing()) {
                                ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
                                // The last child of the decor view is drawn topmost. When the box
                                // view is not already that child, it is detached and re-added so
                                // it appears above everything else.
                                View topView = rootView.getChildAt(rootView.getChildCount() - 1);
                                if (topView != commonBoxView) {
                                    if (null != commonBoxView.getParent()) {
                                        ((ViewGroup) commonBoxView.getParent()).removeView(commonBoxView);
                                    }
                                    rootView.addView(commonBoxView);
                                }
                                commonBoxView.openMineBox(boxItemGiftData, boxview);
                            }
                        }
                    }
                }
            } catch (Exception exception) {
            }
        }
    }

    /**
     * ------------------------------------------盲盒end---------------------------------------------
     **/

    /**
     * ---------------------------------------充值相关start-------------------------------------------
     **/
    @Override
    public void clickRecharge(float realMoney) {
        // The single-argument variant always opens recharge type 0.
        showPayPop(0);
    }

    @Override
    public void clickRecharge(float realMoney, int rechargeType) {
        showPayPop(rechargeType);
    }

    /**
     * A new recharge popup is built on each call, with this activity as its item click callback
     * and 0f as the starting amount.
     */
    public void showPayPop(int rechargeType) {
        BaseGiftRechargePop rechargePop = new BaseGiftRechargePop(this, this, 0f);
        rechargePop.setRechargeType(rechargeType);
        rechargePop.showPopupWindow();
    }

    @Override
    public void clickRechargeItem(Integer iData, float realMoney, int rechargeType, int payType) {
        //充值
        BaseRechargePayPop baseRechargePayPop = new BaseRechargePayPop(this, this, rechargeType);
        baseRechargePayPop.setData(iData, realMoney, payType);
        baseRechargePayPop.showPopupWindow();
    }

    @Override
    public void rechargePayBack(int payType, float realMoney, int iData, int rechargeType) {
        // Pay type 1 goes to WeChat and 2 goes to Alipay; other values are ignored.
        if (payType == 1) {
            weChatPay(realMoney, iData, rechargeType);
        } else if (payType == 2) {
            serviceAlipay(realMoney, iData, rechargeType);
        }
    }

    private void serviceAlipay(float money, int amount, int rechargeType) {
        int aliPayType;
        // The order code is 2003 in wolf recharge mode and 2001 otherwise, and recharge type 1
        // overrides both with 2200. The amount is sent as a float string, for example 6.0f becomes
        // "6.0".
        if (PlatformUtil.userWolfRechargeMode()) {
            aliPayType = 2003;
        } else {
            aliPayType = 2001;
        }
        if (1 == rechargeType) {
            aliPayType = 2200;
        }
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .aliapppay("json", "" + money, aliPayType, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean alipayBeans) {
                        super.onNext(alipayBeans);
                        // When the interceptor handles the response, nothing else runs. Otherwise
                        // error 0 starts payment with the order string in data. Error 7 shows the
                        // limit popup, reading limited_diamond for recharge type 1 and
                        // limited_number for the others. Error 8 shows the retry tips with the
                        // "money" field. Anything else shows a toast with the error message, or a
                        // default failure text when it is empty.
                        if (!NetResponseInterceptorUtil.intercept(alipayBeans)) {
                            // 处理操作
                            if (alipayBeans.getError() == 0) {
                                payV2(alipayBeans.data);
                            } else if (alipayBeans.error == 7) {
                                //充值额度限制
                                boolean isLimit = false;
                                if (!TextUtils.isEmpty(alipayBeans.data)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(alipayBeans.data);
                                        if (1 == rechargeType) {
                                            isLimit = jsonObject.optBoolean("limited_diamond");
                                        } else {
                                            isLimit = jsonObject.optBoolean("limited_number");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                showRechargeLimitPop(alipayBeans.getError_msg(), alipayBeans.getTips(), isLimit, rechargeType);
                            } else if (alipayBeans.getError() == 8) {
                                String retryNum = "";
                                if (!TextUtils.isEmpty(alipayBeans.data)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(alipayBeans.data);
                                        retryNum = jsonObject.optString("money");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    ARouterUtil.navigationChatRoomService().showRechargeTipsPop(TeamMessageActivity.this, alipayBeans.getError_msg(), retryNum);
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayBeans.getError_msg()) ? "支付失败" : alipayBeans.getError_msg());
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
     * 调用支付宝支付
     */
    private void payV2(String orderInfo) {
        // Hands the order string to PayManager and only shows a success or failure toast
        // afterwards.
        PayManager.payAli(this, orderInfo, new IPayCallback() {
            @Override
            public void onSuccess() {
                BaseToastUtils.getInstance().showToast("支付成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                BaseToastUtils.getInstance().showToast("支付失败");
            }
        });
    }


    /**
     * 调用微信支付
     */
    private void weChatPay(float money, int amount, int rechargeType) {
        int wxPayType;
        // Uses the same order code rules as serviceAlipay. Unlike there, error 7 without data
        // shows nothing, and error 8 without data shows a toast instead of the tips popup.
        if (PlatformUtil.userWolfRechargeMode()) {
            wxPayType = 2003;
        } else {
            wxPayType = 2001;
        }
        if (1 == rechargeType) {
            wxPayType = 2200;
        }
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .wxpay("json", money + "", wxPayType, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>() {
                    @Override
                    public void onNext(AlipayRecharge alipayRecharge) {
                        super.onNext(alipayRecharge);
                        if (!NetResponseInterceptorUtil.intercept(alipayRecharge)) {
                            // 处理操作
                            if (alipayRecharge.getError() == 0) {
                                paywx(alipayRecharge.getData());
                            } else if (alipayRecharge.getError() == 7) {
                                if (alipayRecharge.getData() != null) {
                                    //充值额度限制
                                    boolean isLimit = false;
                                    if (1 == rechargeType) {
                                        isLimit = alipayRecharge.getData().isLimited_diamond();
                                    } else {
                                        isLimit = alipayRecharge.getData().isLimited_number();
                                    }
                                    showRechargeLimitPop(alipayRecharge.getError_msg(), alipayRecharge.getTips(), isLimit, rechargeType);
                                }
                            } else if (alipayRecharge.getError() == 8) {
                                if (alipayRecharge.getData() != null) {
                                    if (ARouterUtil.navigationChatRoomService() != null) {
                                        ARouterUtil.navigationChatRoomService().showRechargeTipsPop(TeamMessageActivity.this, alipayRecharge.getError_msg(), alipayRecharge.getData().getMoney());
                                    }
                                } else {
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayRecharge.getError_msg()) ? "支付失败" : alipayRecharge.getError_msg());
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayRecharge.getError_msg()) ? "支付失败" : alipayRecharge.getError_msg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private static final String WX_PAY_ERRMSG_1 = "您没有安装微信...";
    private static final String WX_PAY_ERRMSG_2 = "当前版本不支持支付功能...";

    private void paywx(AlipayRecharge.DataBean data) {
        // Copies the backend's signed fields one to one into WeChatPayData; packageX supplies the
        // package field.
        WeChatPayData wxPayData = new WeChatPayData(data.getNoncestr(), data.getAppid(), data.getSign(), data.getPartnerid(),
                data.getPrepayid(), data.getTimestamp(), data.getPackageX());
        PayManager.payWeChat(this, wxPayData, new IPayCallback() {
            @Override
            public void onSuccess() {
                BaseToastUtils.getInstance().showToast("支付成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                // Codes 9001 and 9002 show the two constant messages, -2 reports a cancel and -1 a
                // failure; any other code shows no toast.
                if (code == 9001) {
                    BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_1);
                } else if (code == 9002) {
                    BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_2);
                } else if (code == -2) {
                    BaseToastUtils.getInstance().showToast("支付已取消");
                } else if (code == -1) {
                    BaseToastUtils.getInstance().showToast("支付失败");
                }
            }
        });

    }


    /**
     * 充值限制
     */
    private void showRechargeLimitPop(String title, String msg, boolean isLimit, int rechargeType) {
        // Confirming reopens the recharge popup on the other type: recharge type 1 switches to 0,
        // and any other type switches to 1.
        BaseCommonSureText2Pop baseCommonSureText2Pop = new BaseCommonSureText2Pop(this, new BaseCommonSureText2Pop.BaseSureBack() {
            @Override
            public void clickSure() {
                showPayPop(1 == rechargeType ? 0 : 1);
            }

            @Override
            public void clickNo() {

            }
        });
        // The button label follows the recharge type, and !isLimit is passed as the last argument,
        // so a limited response passes false.
        baseCommonSureText2Pop.updataUi(title, msg, "知道了", 1 == rechargeType ? "充值钻石" : "充值紫晶", !isLimit);
        baseCommonSureText2Pop.showPopupWindow();
    }

}
