package com.brarofen.nim.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.commonservice.im.IMService;
import com.brarofen.commonservice.im.callback.BaseChatContactListPopDissInter;
import com.brarofen.nim.activity.NimArticleActivity;
import com.brarofen.nim.activity.NimLyArticleActivity;
import com.brarofen.nim.activity.P2PMessageActivity;
import com.brarofen.nim.activity.TxcImChatActivity;
import com.brarofen.nim.bean.CaptainNewcomerTaskRemindBean;
import com.brarofen.nim.bean.ImEvenTagBean;
import com.brarofen.nim.bean.LoginBean;
import com.brarofen.nim.bean.NimRemarkBeans;
import com.brarofen.nim.constant.ImConstants;
import com.brarofen.nim.custommsg.extension.CaptainNewcomerTaskRemindAttachment;
import com.brarofen.nim.custommsg.extension.KnighthoodUpgradeAttachment;
import com.brarofen.nim.demo.config.DemoCache;
import com.brarofen.nim.demo.event.OnlineStateEventManager;
import com.brarofen.nim.demo.event.PushUserPreferences;
import com.brarofen.nim.demo.login.LogoutHelper;
import com.brarofen.nim.demo.main.reminder.ReminderItem;
import com.brarofen.nim.demo.main.reminder.ReminderManager;
import com.brarofen.nim.demo.session.SessionHelper;
import com.brarofen.nim.fragment.HomeNimSessionFragment;
import com.brarofen.nim.fragment.LYNimSessionFragment;
import com.brarofen.nim.fragment.TXCNimSessionFragment;
import com.brarofen.nim.fragment.BraroFenRecentContactsFragment2;
import com.brarofen.nim.fragment.wolfapp.WolfNimSessionFragment;
import com.brarofen.nim.gift.pop.BaseHomeH5Pop;
import com.brarofen.nim.gift.pop.CaptainNewcomerTaskRemindPop;
import com.brarofen.nim.mmkv.MmkvImUtils;
import com.brarofen.nim.mmkv.key.MmkvImKey;
import com.brarofen.nim.pop.BaseChatContactListPop;
import com.brarofen.nim.pop.RecentContactChatPopup;
import com.brarofen.nim.qiyukf.DianQiYuConfigOptions;
import com.brarofen.nim.qiyukf.QiYuKfManager;
import com.brarofen.nim.search.SearchSessionActivity;
import com.brarofen.nim.ui.friend.LyRecentFriendFragment;
import com.brarofen.nim.ui.team.TeamMessageActivity;
import com.brarofen.nim.uikit.NimUIKit;
import com.brarofen.nim.uikit.common.ui.dialog.DialogMaker;
import com.brarofen.nim.uikit.common.ui.drop.DropManager;
import com.brarofen.nim.uikit.common.util.sys.TimeUtil;
import com.brarofen.nim.uikit.plugin.LoginSyncDataStatusObserver;
import com.brarofen.nim.utils.CommonImFloatPopManger;
import com.brarofen.nim.utils.ModelImUtils;
import com.brarofen.nim.utils.NimHelper;
import com.brarofen.nim.utils.NimUserRemarkHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * IMService backed by the NIM SDK. While logged in it registers itself with ReminderManager and
 * forwards unread changes to a single callback.
 */
@Route(path = "/common_im/ImServiceImpl")
public class ImExportInterImpl implements IMService, ReminderManager.UnreadNumChangedCallback {

    /**
     * Set by init and used to start every activity here, so init must run before any start method.
     */
    private Context mContext;
    private int imLoginTimes = 0;
    private IMService.OnNimUnreadNumChangedCallBack onNimUnreadNumChangedCallBack;
    private BaseChatContactListPop baseChatContactListPop;
    private CaptainNewcomerTaskRemindPop captainNewcomerTaskRemindPop;
    private com.qiyukf.unicorn.api.UnreadCountChangeListener listener;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public Fragment obtainRecentContactsFragment() {
        return new BraroFenRecentContactsFragment2();
    }

    @Override
    public Fragment obtainHomeNimSessionFragment() {
        return new HomeNimSessionFragment();
    }

    @Override
    public Fragment obtainLYNimSessionFragment() {
        return new LYNimSessionFragment();
    }

    @Override
    public Fragment obtainWolfNimSessionFragment() {
        return new WolfNimSessionFragment(false);
    }

    @Override
    public Fragment obtainWolfNimSessionFragmentDelay() {
        return new WolfNimSessionFragment(true);
    }

    @Override
    public Fragment obtainTXCNimSessionFragment() {
        return new TXCNimSessionFragment();
    }

    @Override
    public void startP2PMessageActivity(boolean ifFromTraining, String tag) {
        // -1 means no extra intent flags.
        startP2PMessageActivity(ifFromTraining, -1, tag);
    }

    @Override
    public void startP2PMessageActivity(boolean ifFromTraining, int flag, String tag) {
        Intent intent;
        // The system notice account opens an article page instead of a chat and gets no account or
        // ifFromTraining extras.
        if (ImConstants.SYSTEM_NOTICE_ACCOUNT.equals(tag)) {
            if (ModelImUtils.isLeYuan()) {
                intent = new Intent(mContext, NimLyArticleActivity.class);
            } else {
                intent = new Intent(mContext, NimArticleActivity.class);
            }
        } else {
            intent = new Intent(mContext, P2PMessageActivity.class);
            intent.putExtra("ifFromTraining", ifFromTraining);
            intent.putExtra("account", tag);
        }
        // NEW_TASK is needed because mContext comes from init and may be an application context,
        // which cannot start an activity without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Extra flags are added only when positive; the two-argument overload passes -1 to skip
        // them.
        if (flag > 0) {
            intent.addFlags(flag);// 设置标签
        }

        mContext.startActivity(intent);
    }

    @Override
    public void startTeamMessageActivity(int flag, String tag) {
        Intent intent = new Intent(mContext, TeamMessageActivity.class);
        intent.putExtra("account", tag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (flag > 0) {
            intent.addFlags(flag);// 设置标签
        }

        mContext.startActivity(intent);
    }

    @Override
    public void initNim(Application application, boolean freeFlag) {
        NimHelper.initNim(application, false, freeFlag);
    }

    @Override
    public void moduleImLogin(OnImLoginCallBack onImLoginCallBack) {
        loginNetease(onImLoginCallBack);
    }

    private void afterLoginSuccess(OnImLoginCallBack onImLoginCallBack) {
        // The caller hears of success before observers and notification settings are set up.
        if (onImLoginCallBack != null) {
            onImLoginCallBack.loginSuccess();
        }
        registerObservers(true, onImLoginCallBack);
        initNotificationConfig();
    }

    @Override
    public void unRegisterObserver() {
        registerObservers(false, null);
    }

    private void loginNetease(OnImLoginCallBack onImLoginCallBack) {
        CommonServiceFactory.getInstance()
                .createCommonService(BrarofenImService.class)
                .loginNetease("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<LoginBean>() {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // A null body or a non-zero error code counts as a failure and is retried
                        // through reloginIm, the same as a network error.
                        if (loginBean != null && loginBean.error == 0) {
                            // An exception thrown while starting the SDK login is only printed;
                            // neither a retry nor loginError follows.
                            try {
                                loginIm(loginBean, onImLoginCallBack);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            reloginIm(onImLoginCallBack);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        reloginIm(onImLoginCallBack);
                    }
                });
    }

    private void loginIm(LoginBean loginBean, OnImLoginCallBack onImLoginCallBack) {
        // Registered on every login attempt. Each completed data sync asks the chat list to reload
        // through "im_contacts_update".
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(status -> {
            // 聊天列表页更新
            if (status == LoginSyncStatus.SYNC_COMPLETED) {
                ImEvenTagBean bean = new ImEvenTagBean();
                bean.setMessageStr("im_contacts_update");
                EventBus.getDefault().post(bean);
            }
        }, true);

        // accid is turned into a string by concatenation, and the same string is cached and saved
        // on success so all three agree.
        NimUIKit.login(new LoginInfo(loginBean.accid + "", loginBean.token, loginBean.appkey), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // The account is cached and the credentials stored before afterLoginSuccess, so
                // the caller's loginSuccess and the observers registered there already see them.
                DemoCache.setAccount(loginBean.accid + "");
                saveLoginInfo(loginBean.accid + "", loginBean.token);
                afterLoginSuccess(onImLoginCallBack);
            }

            @Override
            public void onFailed(int code) {
                if (onImLoginCallBack != null) {
                    onImLoginCallBack.loginError(code, "NimUIKit login 失败");
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (onImLoginCallBack != null) {
                    onImLoginCallBack.loginError(-1, "NimUIKit login 异常");
                }
            }
        });
    }

    private void getRemarkList() {
        CommonServiceFactory.getInstance()
                .createCommonService(BrarofenImService.class)
                .getRemarkList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<NimRemarkBeans>() {
                    @Override
                    public void onNext(NimRemarkBeans loginBean) {
                        super.onNext(loginBean);
                        // Remarks load only on error code 0. A non-zero code keeps whatever was
                        // loaded before, while a network error clears them.
                        if (loginBean != null && loginBean.getError() == 0) {
                            try {
                                NimUserRemarkHelper.getInstance().initData(loginBean.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Clearing on failure keeps remarks from an earlier account from showing
                        // after a failed fetch.
                        NimUserRemarkHelper.getInstance().clear();
                    }
                });
    }

    private void reloginIm(OnImLoginCallBack onImLoginCallBack) {
        // Logging out and blanking the stored account and token first means a failed attempt never
        // leaves the previous credentials in MMKV while the retry runs.
        LogoutHelper.logout();
        saveLoginInfo("", "");

        // Retries stop once the counter passes 3. Starting from 0, retries run at counts 0, 1, 2
        // and 3, so the first request is followed by four retries before loginError(-1) is
        // reported. The count is kept on this instance across every call that reaches here.
        if (imLoginTimes > 3) {
            // 超过重试次数后回调登录失败
            Log.e("shellray", "moduleImLogin loginNetease  reloginIm im login 重试超时");
            if (onImLoginCallBack != null) {
                onImLoginCallBack.loginError(-1, "im login 重试超时");
            }
        } else {
            Log.e("shellray", "moduleImLogin loginNetease  reloginIm 继续重连");
            imLoginTimes++;
            moduleImLogin(onImLoginCallBack);
        }
    }

    private void registerObservers(boolean register, OnImLoginCallBack onImLoginCallBack) {
        // 监听在线状态
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus((StatusCode code) -> {
            // Only statuses from which the SDK will not log in again by itself are treated as
            // failures, and only while registering. A kick-out clears the stored credentials and
            // tells listeners through "im_kickout" without retrying. Any other such status goes
            // through reloginIm and so uses up the shared retry count.
            if (code.wontAutoLogin() && register) {
                if (code == StatusCode.KICKOUT) {
                    // 账号在别处登录
                    saveLoginInfo("", "");
                    ImEvenTagBean bean = new ImEvenTagBean();
                    bean.setMessageStr("im_kickout");
                    EventBus.getDefault().post(bean);
                    OnlineStateEventManager.onlineStatus = code.getValue();
                } else {
                    reloginIm(onImLoginCallBack);
                    OnlineStateEventManager.onlineStatus = -1;
                }
            } else {
                OnlineStateEventManager.onlineStatus = -1;
                ImEvenTagBean bean = new ImEvenTagBean();
                bean.setMessageStr("im_login");
                EventBus.getDefault().post(bean);
            }
        }, register);


        if (register) {
            ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        } else {
            ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        }
    }

    /**
     * 初始化消息提醒
     */
    private void initNotificationConfig() {
        // 初始化消息提醒配置
        StatusBarNotificationConfig statusBarNotificationConfig = PushUserPreferences.getStatusConfig();
        // A stored config takes precedence. When none exists, the defaults from DemoCache are
        // saved back, so later reads of PushUserPreferences, such as in changeMessageNotification,
        // get a non-null config.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            PushUserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
        // Remarks are fetched after every successful login, since this runs from
        // afterLoginSuccess.
        getRemarkList();
    }

    public void initImUnReadNum() {
        // The first count is read one second later on the main thread and pushed through
        // ReminderManager, which calls back onUnreadNumChanged.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            int unread = NIMClient.getService(MsgService.class).getTotalUnreadCount(true);
            ReminderManager.getInstance().updateContactUnreadNum(unread, 0);
        }, 1000L);
    }

    private void saveLoginInfo(final String account, final String token) {
        MmkvImUtils.getInstance().writeString(MmkvImKey.KEY_IM_ACCOUNT, account);
        MmkvImUtils.getInstance().writeString(MmkvImKey.KEY_IM_TOKEN, token);
    }

    @Override
    public void checkNotifyMsg(Context context, Intent intent) {
        // 通知消息点击跳转到会话
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            // Only a non-null, empty message list takes this branch. It carries no chat to open,
            // so the intent extras decide: APP_QUIT logs out and stops, and EXTRA_JUMP_P2P opens
            // the chat named in the nested "data" intent.
            if (messages != null && messages.size() < 1) {
                if (intent.hasExtra("APP_QUIT")) {
                    LogoutHelper.logout();
                    return;
                }
                if (intent.hasExtra("EXTRA_JUMP_P2P")) {
                    // A missing nested intent or account ends in the catch, and nothing opens.
                    try {
                        Intent data = intent.getParcelableExtra("data");
                        String account = data.getStringExtra("account");
                        if (!TextUtils.isEmpty(account)) {
                            SessionHelper.startP2PSession(context, account);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // With messages present, only the newest one (the last element) decides the
                // target, and only a P2P session is opened.
                if (messages.get(messages.size() - 1).getSessionType() == SessionTypeEnum.P2P) {
                    NimUIKit.startP2PSession(context, messages.get(messages.size() - 1).getSessionId());
                }
            }
        }
    }

    @Override
    public void updateImUserInfo(String icon, String birthday) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        try {
            fields.put(UserInfoFieldEnum.AVATAR, icon);
            fields.put(UserInfoFieldEnum.BIRTHDAY, birthday);
            NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
                @Override
                public void onResult(int code, Void result, Throwable exception) {
                    Log.e("----------", "同步成功");
                }
            });
        } catch (Exception e) {

        }
    }

    // 获取未读消息数量
    @Override
    public int getImUnReadMsgCount() {
        return NIMClient.getService(MsgService.class).getTotalUnreadCount(true);
    }

    @Override
    public void addOnNimUnreadNumChangedCallBack(OnNimUnreadNumChangedCallBack onNimUnreadNumChangedCallBack) {
        // Holds a single callback, so a new one replaces the old. A fresh count is scheduled so
        // the new callback gets a value without waiting for the next change.
        this.onNimUnreadNumChangedCallBack = onNimUnreadNumChangedCallBack;
        initImUnReadNum();
    }

    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        // Forwards only when both a callback and an item exist; otherwise the change is dropped.
        if (onNimUnreadNumChangedCallBack != null && item != null) {
            onNimUnreadNumChangedCallBack.getUnreadCount(item.getUnread());
        }
    }

    @Override
    public void changeMessageNotification(boolean sound) {
        // Expects initNotificationConfig to have stored a config already; the result of
        // getStatusConfig is used without a null check.
        StatusBarNotificationConfig statusBarNotificationConfig = PushUserPreferences.getStatusConfig();
        statusBarNotificationConfig.ring = sound;
        PushUserPreferences.setStatusConfig(statusBarNotificationConfig);
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    @Override
    public void flushImList() {
        ImEvenTagBean bean = new ImEvenTagBean();
        bean.setMessageStr("im_contacts_update");
        EventBus.getDefault().post(bean);
    }

    @Override
    public List<String> getBlackList() {
        return NIMClient.getService(FriendService.class).getBlackList();
    }

    @Override
    public void addToBlackList(String account, AddToBlackListInter addToBlackListInter) {
        NIMClient.getService(FriendService.class).addToBlackList(account).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (addToBlackListInter != null) {
                    addToBlackListInter.onAddToBlackListSuccess();
                }
                BaseToastUtils.getInstance().showToast("已添加到黑名单");
            }

            @Override
            public void onFailed(int code) {
                if (addToBlackListInter != null) {
                    addToBlackListInter.onAddToBlackListFailed();
                }
                BaseToastUtils.getInstance().showToast("加入黑名单失败");
            }

            @Override
            public void onException(Throwable exception) {
                if (addToBlackListInter != null) {
                    addToBlackListInter.onException(exception);
                }
            }
        });
    }


    /**
     * 免打扰设置(拉取数据)
     */
    @Override
    public void syncDistubAndAnnounceData() {
        boolean syncCompleted = LoginSyncDataStatusObserver.getInstance().observeSyncDataCompletedEvent(new Observer<Void>() {
            @Override
            public void onEvent(Void v) {
                syncPushNoDisturb(PushUserPreferences.getStatusConfig());
                DialogMaker.dismissProgressDialog();
            }
        });
        // true means the sync had already finished, so the work is done right away here. Otherwise
        // the observer runs it on completion and also closes the progress dialog.
        if (syncCompleted) {
            syncPushNoDisturb(PushUserPreferences.getStatusConfig());
        }
    }

    /**
     * 会话底部弹起弹框
     */
    @Override
    public void openHomeH5Pop(Context context, String accid, H5OtherOperateBean otherOperateBean) {
        new BaseHomeH5Pop(context, accid, otherOperateBean);
    }

    /**
     * 搜索全部聊天记录
     */
    @Override
    public void startSearchChatContentPage() {
        Intent intent = new Intent(mContext, SearchSessionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("SEARCH_TYPE", 0);
        mContext.startActivity(intent);
    }

    /**
     * 在线客服SDK初始化
     */
    @Override
    public void preInitQiYuKfSdk(Application application, Class<? extends Activity> clazz) {
        QiYuKfManager.preInitSdk(application, new DianQiYuConfigOptions(clazz));
    }

    @Override
    public void initQiYuKfSdk() {
        QiYuKfManager.initSdk();
    }

    /**
     * 在线客服登陆
     */
    @Override
    public void loginQiYuKf() {
        // null logs in without a reception id.
        QiYuKfManager.login(null);
    }

    @Override
    public void loginQiYuKf(String reception_id) {
        QiYuKfManager.login(reception_id);
    }

    @Override
    public void logOutQiYuKf() {
        QiYuKfManager.logOut();
    }

    /**
     * 打开在线客服页面
     */
    @Override
    public void launchQiYuKfPage(Context context, String ex) {
        QiYuKfManager.openServiceActivity(context, ex);
    }

    /**
     * 打开在线客服页面
     */
    @Override
    public void launchQiYuKfPage(Context context, String reception_id, boolean isVip) {
        QiYuKfManager.openServiceActivity(context, reception_id, isVip);
    }

    /**
     * 获取客服消息未读数
     */
    @Override
    public int getQiYuUnReadCount() {
        return QiYuKfManager.getUnreadCount();
    }

    /**
     * 添加客服消息监听
     */
    @Override
    public void addQiYuUnreadCountChangeListener(UnreadCountChangeListener unreadCountChangeListener) {
        // Only the latest wrapper is kept in listener, and that is the one
        // removeQiYuUnreadCountChangeListener unregisters.
        listener = unreadCount -> {
            if (unreadCountChangeListener != null) {
                unreadCountChangeListener.onUnreadCountChange(unreadCount);
            }
        };
        QiYuKfManager.addUnreadCountChangeListener(listener);
    }

    /**
     * 移除客服消息监听
     */
    @Override
    public void removeQiYuUnreadCountChangeListener() {
        QiYuKfManager.removeUnreadCountChangeListener(listener);
        listener = null;
    }

    private void syncPushNoDisturb(final StatusBarNotificationConfig config) {
        // Local quiet hours are pushed only when the server holds no no-disturb config yet and the
        // local toggle is on, so an existing server setting is never overwritten from here.
        if (config != null && !NIMClient.getService(MixPushService.class).isPushNoDisturbConfigExist()) {
            if (config.downTimeToggle) {
                NIMClient.getService(MixPushService.class).setPushNoDisturbConfig(config.downTimeToggle, config.downTimeBegin, config.downTimeEnd);
            }
        }
    }

    @Override
    public void enableMsgNotification(boolean enable) {
        if (enable) {
            // MSG_CHATTING_ACCOUNT_NONE means no chat counts as open, so notifications show. "all"
            // treats every chat as open, which suppresses them.
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        } else {
            NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        }
    }

    @Override
    public void initBaseChatContactListPop(Activity activity, OnChatContactListCallBack onChatContactListCallBack) {
        // One pop is shared by every caller. It stays bound to the activity and unread callback of
        // the call that created it; later calls with another activity or callback reuse it
        // unchanged until onDestory sets it to null.
        if (baseChatContactListPop == null) {
            baseChatContactListPop = new BaseChatContactListPop(activity);
            baseChatContactListPop.setOnUnreadCountListener(new BaseChatContactListPop.OnUnreadCountListener() {
                @Override
                public void getUnreadCount(int unreadCount) {
                    if (onChatContactListCallBack != null) {
                        onChatContactListCallBack.getUnreadCount(unreadCount);
                    }
                }
            });
        }
    }

    /**
     * 增加SendMsgListener，每次调用都会更新发送消息监听
     */
    @Override
    public void initBaseChatContactListPop(Activity activity, OnChatContactListCallBack onChatContactListCallBack, OnSendMsgListener onSendMsgListener) {
        if (baseChatContactListPop == null) {
            baseChatContactListPop = new BaseChatContactListPop(activity);
            baseChatContactListPop.setOnUnreadCountListener(unreadCount -> {
                if (onChatContactListCallBack != null) {
                    onChatContactListCallBack.getUnreadCount(unreadCount);
                }
            });
        }

        // Unlike the unread callback, the send listener is replaced on every call, even when the
        // pop already exists.
        baseChatContactListPop.setOnSendMsgListener((accid, text) -> {
            if (onSendMsgListener != null) {
                onSendMsgListener.onSendSuccess(accid, text);
            }
        });
    }

    @Override
    public void showBaseChatContactListPop(Activity activity, OnChatContactListCallBack onChatContactListCallBack, OnSendMsgListener onSendMsgListener) {
        initBaseChatContactListPop(activity, onChatContactListCallBack, onSendMsgListener);
        baseChatContactListPop.showPopupWindow();
    }

    @Override
    public void initBaseChatContactListPop(Activity activity, int i, OnChatContactListCallBack onChatContactListCallBack) {
        if (baseChatContactListPop == null) {
            baseChatContactListPop = new BaseChatContactListPop(activity, i);
            baseChatContactListPop.setOnUnreadCountListener(new BaseChatContactListPop.OnUnreadCountListener() {
                @Override
                public void getUnreadCount(int unreadCount) {
                    if (onChatContactListCallBack != null) {
                        onChatContactListCallBack.getUnreadCount(unreadCount);
                    }
                }
            });

        }
    }

    @Override
    public void showBaseChatContactListPop(Activity activity, OnChatContactListCallBack onChatContactListCallBack) {
        initBaseChatContactListPop(activity, onChatContactListCallBack);
        baseChatContactListPop.showPopupWindow();
    }

    @Override
    public void showBaseChatContactListPop(Activity activity, int i, OnChatContactListCallBack onChatContactListCallBack) {
        initBaseChatContactListPop(activity, i, onChatContactListCallBack);
        baseChatContactListPop.showPopupWindow();
    }

    /**
     * 用来回调BaseChatContactListPop的dismiss事件
     */
    @Override
    public void showBaseChatContactListPop(Activity activity, int i, BaseChatContactListPopDissInter baseChatContactListPopDissInter) {
        // i is not used here. A pop created by this call uses variant 2 and has no unread
        // callback. The dismiss listener is set again on every call.
        initBaseChatContactListPop(activity, 2, null);
        baseChatContactListPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (baseChatContactListPopDissInter != null) {
                    baseChatContactListPopDissInter.dissBack();
                }
            }
        });
        baseChatContactListPop.showPopupWindow();
    }

    @Override
    public void showCaptainNewcomerTaskRemindPop(Activity activity, String json) {
        // A second request while one is showing is dropped, not queued.
        if (captainNewcomerTaskRemindPop != null && captainNewcomerTaskRemindPop.isShowing()) {
            return;
        }
        //json 转换成JavaBean对象
        CaptainNewcomerTaskRemindBean captainNewcomerTaskRemindBean = GsonUtil.fromJson(json, CaptainNewcomerTaskRemindBean.class);
        // Each gift entry is expected to carry both captain_gift and user_gift. Their fields are
        // copied one by one into the attachment's own types.
        List<CaptainNewcomerTaskRemindBean.GiftInfo> giftInfoList = captainNewcomerTaskRemindBean.getGift();
        //转换为组件需要的对象
        List<CaptainNewcomerTaskRemindAttachment.GiftInfo> list = new ArrayList<>(giftInfoList.size());
        for (int i = 0; i < giftInfoList.size(); i++) {
            CaptainNewcomerTaskRemindBean.GiftInfo giftInfoBean = giftInfoList.get(i);
            CaptainNewcomerTaskRemindAttachment.GiftInfo giftInfo = new CaptainNewcomerTaskRemindAttachment.GiftInfo();
            giftInfo.setComplet(giftInfoBean.getComplet());
            CaptainNewcomerTaskRemindAttachment.CaptainGift captainGift = new CaptainNewcomerTaskRemindAttachment.CaptainGift();
            CaptainNewcomerTaskRemindAttachment.UserGift userGift = new CaptainNewcomerTaskRemindAttachment.UserGift();
            captainGift.setIcon(giftInfoBean.getCaptain_gift().getIcon());
            captainGift.setTitle(giftInfoBean.getCaptain_gift().getTitle());

            userGift.setIcon(giftInfoBean.getUser_gift().getIcon());
            userGift.setTitle(giftInfoBean.getUser_gift().getTitle());
            userGift.setNum(giftInfoBean.getUser_gift().getNum());

            giftInfo.setMoney(giftInfoBean.getMoney());
            giftInfo.setCaptain_gift(captainGift);
            giftInfo.setUser_gift(userGift);
            list.add(giftInfo);
        }

        CaptainNewcomerTaskRemindAttachment taskRemind = new CaptainNewcomerTaskRemindAttachment(
                captainNewcomerTaskRemindBean.getUid(),
                captainNewcomerTaskRemindBean.getCaptain_nickname(),
                captainNewcomerTaskRemindBean.getCaptain_avtar(),
                captainNewcomerTaskRemindBean.getNickname(),
                0L,
                captainNewcomerTaskRemindBean.getAvtar(),
                captainNewcomerTaskRemindBean.getMoney(),
                list
        );
        captainNewcomerTaskRemindPop = new CaptainNewcomerTaskRemindPop(activity, taskRemind);

        captainNewcomerTaskRemindPop.showPopupWindow();
    }

    @Override
    public void showRecentContactChatPop(Activity activity, String account, int cellSelected) {
        new RecentContactChatPopup(activity, account, SessionTypeEnum.P2P).showPopupWindow();
    }

    /**
     * context must be a P2PMessageActivity; any other context fails the cast.
     */
    @Override
    public void successSendGift(Context context, int gift_id, int id, String num, int receiver_uid, String cartoonImg, String giftEffectImg, String giftName, List<Integer> openIdCombo, int multiPrice, int singlePrice, String combo_cartoon_img, int sex, int iconRes, String toastStr) {
        ((P2PMessageActivity) context).successSendGift(gift_id, id, num, receiver_uid, cartoonImg, giftEffectImg, giftName, openIdCombo, multiPrice, singlePrice, combo_cartoon_img, sex, iconRes, toastStr);
    }

    @Override
    public void onBaseChatContactListPopDismiss() {
        if (baseChatContactListPop != null && baseChatContactListPop.isShowing()) {
            baseChatContactListPop.dismiss();
        }
    }

    @Override
    public void onDestory() {
        // The pop is dismissed before onDestory and then dropped, so the next init builds a new
        // pop for the new activity.
        if (baseChatContactListPop != null) {
            onBaseChatContactListPopDismiss();
            baseChatContactListPop.onDestory();
            baseChatContactListPop = null;
        }
    }

    @Override
    public void clearMmkvData() {
        MmkvImUtils.getInstance().clear();
    }

    @Override
    public void loginOutAccont() {
        // Observers are removed before the SDK logout so the status change caused by logging out
        // is not passed to the handler in registerObservers, which could otherwise start
        // reloginIm.
        NimUserRemarkHelper.getInstance().clear();
        registerObservers(false, null);
        NimUIKit.logout();
        DemoCache.clear();
        LoginSyncDataStatusObserver.getInstance().reset();
        DropManager.getInstance().destroy();
        MmkvImUtils.getInstance().clear();
        NIMClient.getService(AuthService.class).logout();
    }

    @Override
    public void sendMsgToMultiProgress(int type, String accId) {
        BrarofenImHelp.getInstance().sendMsgToMultiProgress(type, accId);
    }

    @Override
    public void showKnightUpgradePop(String json) {
        // If the JSON cannot be parsed, the error is printed and no pop is shown.
        try {
            KnighthoodUpgradeAttachment knighthoodUpgradeAttachment = new KnighthoodUpgradeAttachment();
            knighthoodUpgradeAttachment.fromJson(JSON.parseObject(json));
            CommonImFloatPopManger.getInstance().showKnighthoodUpgrade(knighthoodUpgradeAttachment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Fragment recentFriendFragment(int layoutMarginTop) {
        LyRecentFriendFragment lyRecentFriendFragment = new LyRecentFriendFragment();
        // setLayoutMarginTop is called on the class, so the margin applies to every
        // LyRecentFriendFragment, not only the one returned.
        LyRecentFriendFragment.setLayoutMarginTop(layoutMarginTop);
        return lyRecentFriendFragment;
    }

    @Override
    public String getImShowTime(long time) {
        return TimeUtil.getTimeShowString2(time);
    }

    @Override
    public void removeImHandler() {

    }

    @Override
    public void initSdkDebug(boolean b) {
    }

    @Override
    public void startTxcImChatPage() {
        Intent intent = new Intent(mContext, TxcImChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void meetingJoin(String meetingId) {
    }

    @Override
    public void closeMeeting() {

    }
}
