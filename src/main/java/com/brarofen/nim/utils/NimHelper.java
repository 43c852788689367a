/*
 * Sets up the NetEase IM SDK and its UI kit at app start, choosing how much to initialize from the
 * process and UI flags passed to initNim. The main process gets a full NIMClient.init with options
 * built around NotificationTransitActivity and whatever credentials getLoginInfo finds in MMKV
 * storage. Any other process calls only initSDK, and only when the UI flag is set. With that flag,
 * initNim goes on to run initUIKit, which wires sessions, contacts and online state and then
 * starts PinYin setup (initOther) on a background thread.
 */
package com.brarofen.nim.utils;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.brarofen.nim.BrarofenInitManagerImpl;
import com.brarofen.nim.activity.NotificationTransitActivity;
import com.brarofen.nim.custommsg.BaseCustomAttachParser;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderBrarofenText;
import com.brarofen.nim.demo.NimSDKOptionConfig;
import com.brarofen.nim.demo.config.DemoCache;
import com.brarofen.nim.demo.contact.ContactHelper;
import com.brarofen.nim.demo.event.DemoOnlineStateContentProvider;
import com.brarofen.nim.demo.mixpush.DemoMixPushMessageHandler;
import com.brarofen.nim.demo.session.SessionHelper;
import com.brarofen.nim.mmkv.MmkvImUtils;
import com.brarofen.nim.mmkv.key.MmkvImKey;
import com.brarofen.nim.uikit.NimUIKit;
import com.brarofen.nim.uikit.cache.NimUserInfoCache;
import com.brarofen.nim.uikit.contact.core.query.PinYin;
import com.brarofen.nim.uikit.core.NimInitManager;

public class NimHelper {

    /**
     * init nim sdk
     *
     * @param application     application
     * @param isUiInitialized is open UI
     */
    public static void initNim(Application application, boolean isMainProcess, boolean isUiInitialized) {

        // Main-process path: the SDK receives the stored login pair, or null when getLoginInfo
        // finds no complete pair, together with options tied to NotificationTransitActivity.
        if (isMainProcess) {
            ActivityMgr.INST.init(application);
            DemoCache.setContext(application);
            SDKOptions options = NimSDKOptionConfig.getSDKOptions(
                    NotificationTransitActivity.class,
                    application
            );
            NIMClient.init(application, getLoginInfo(), options);
        } else if (isUiInitialized) {
            ActivityMgr.INST.init(application);
            NIMClient.initSDK();
        }

        // UI setup runs in any process once the flag is true; the mix-push handler is registered
        // before initUIKit, and the text view holder is registered after NimInitManager.init has
        // been given its implementation.
        if (isUiInitialized) {
            NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
            initUIKit(application);
            NIMClient.toggleNotification(true); // 状态栏通知栏消息提醒
            NimInitManager.getInstance().init(true, new BrarofenInitManagerImpl(application));
            // Text messages are routed to MsgViewHolderBrarofenText for display.
            NimInitManager.registerCustormMsg(MsgTypeEnum.text, MsgViewHolderBrarofenText.class);
            NimUserInfoCache.getInstance().registerObservers(true);
        }
    }

    /**
     * init uikit
     */
    public static void initUIKit(final Application application) {

        // 初始化
        NimUIKit.init(application);

        // 会话窗口
        SessionHelper.init(
                new BaseCustomAttachParser(),//自定义消息解析
                BrarofenInitManagerImpl.getRecentCustomization(),
                BrarofenInitManagerImpl.getSessionEventListener()
        );   // 收到消息的回调

        // 通讯录
        ContactHelper.init();

        // 设置在线状态的显示
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());

        // other
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Runs on the new thread, so initUIKit returns before PinYin setup has finished.
                initOther(application);
            }
        }.start();

    }

    /**
     * other init
     */
    public static void initOther(Application application) {
        // init with the application comes before validate.
        PinYin.init(application);
        PinYin.validate();
    }

    /**
     * Returns a LoginInfo only when both the MMKV account and token are non-empty; a missing or
     * empty value in either gives null.
     */
    public static LoginInfo getLoginInfo() {
        String accountImStr = MmkvImUtils.getInstance().readString(MmkvImKey.KEY_IM_ACCOUNT);
        String token = MmkvImUtils.getInstance().readString(MmkvImKey.KEY_IM_TOKEN);
        if (!TextUtils.isEmpty(accountImStr) && !TextUtils.isEmpty(token)) {
            // Only the cached account is lowercased; LoginInfo keeps the stored case, so "UserA"
            // is cached as "usera" but logs in as "UserA".
            DemoCache.setAccount(accountImStr.toLowerCase());
            return new LoginInfo(accountImStr, token);
        } else {
            return null;
        }
    }
}
