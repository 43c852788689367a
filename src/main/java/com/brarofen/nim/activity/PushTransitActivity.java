/*
 * Routes a tapped push notification. onCreate and onNewIntent hand the intent to a
 * UmengNotifyClick helper. When its onMessage callback gets a message with a non-empty raw
 * payload, it posts startCurrActivity to the UI thread. That method picks a target in the same way
 * as NotificationTransitActivity: the live top activity, or a home activity chosen by platform
 * code, with a "brarofen_system" message going to SystemMsgActivity. finish() is called only from
 * startCurrActivity, so the activity stays open until that callback fires.
 */
package com.brarofen.nim.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.nim.ui.sysmsg.SystemMsgActivity;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.ModelImUtils;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;

public class PushTransitActivity extends AppCompatActivity {

    /**
     * Parses the click intent and reports the push through onMessage; this callback is the only
     * path into startCurrActivity.
     */
    private UmengNotifyClick mNotificationClick = new UmengNotifyClick() {
        @Override
        protected void onMessage(UMessage uMessage) {
            //切换到主线程
            if (!TextUtils.isEmpty(uMessage.getRaw().toString())) {
                // The activity's launch intent is routed here, not the message object; the
                // UMessage is used only for the emptiness check.
                ThreadUtils.runOnUiThread(() -> startCurrActivity(PushTransitActivity.this.getIntent()));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mNotificationClick != null) {
            //初始化参数
            mNotificationClick.onCreate(this, getIntent());
        }
    }

    /**
     * Same routing as NotificationTransitActivity.onCreate without the customer-service check, so
     * a change to one usually belongs in both.
     */
    private void startCurrActivity(Intent intent) {


        //接下来要处理IM消息，找到当前栈顶的Activity
        Activity mCurrActivity = AppManager.getAppManager().getCurrentActivity();

        // A destroyed top activity is treated as none, which sends routing to the platform's home
        // activity.
        if (mCurrActivity == null || mCurrActivity.isDestroyed()) {
            mCurrActivity = null;
        }

        //如果当前没有任何Activity存活 那么就发消息到主界面
        if (mCurrActivity == null) {
            // A platform code with no matching branch, or with a null service, leaves
            // mCurrActivity null, so nothing is launched before finish().
            String platform = ModelImUtils.getPlatform();
            if ("54".equals(platform) && ARouterUtil.navigationHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationHomeService().obtainHomeActivity();
            } else if ("64".equals(platform) && ARouterUtil.navigationMusicHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationMusicHomeService().obtainHomeActivity();
            } else if ("4".equals(platform) && ARouterUtil.navigationDianDidanHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationDianDidanHomeService().obtainHomeActivity();
            } else if ("164".equals(platform) && ARouterUtil.navigationTxcHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationTxcHomeService().obtainHomeActivity();
            } else if ("114".equals(platform) && ARouterUtil.navigationOverSeasHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationOverSeasHomeService().obtainHomeActivity();
            } else if ("84".equals(platform) && ARouterUtil.navigationDianDianWolfHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationDianDianWolfHomeService().obtainHomeActivity();
            } else if ("104".equals(platform) && ARouterUtil.navigationDianDianWolfHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationDianDianWolfHomeService().obtainHomeActivity();
            } else if ("144".equals(platform) && ARouterUtil.navigationNewWolfHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationNewWolfHomeService().obtainHomeActivity();
            } else if ("154".equals(platform) && ARouterUtil.navigationYJLDHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationYJLDHomeService().obtainHomeActivity();
            } else if ("174".equals(platform) && ARouterUtil.navigationYJWolfHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationYJWolfHomeService().obtainHomeActivity();
            } else if ("124".equals(platform) && ARouterUtil.navigationLeYuanHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationLeYuanHomeService().obtainHomeActivity();
            } else if ("94".equals(platform) && ARouterUtil.navigationDianDianWolfVoiceHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationDianDianWolfVoiceHomeService().obtainHomeActivity();
            } else if ("14".equals(platform) && ARouterUtil.navigationTuwanjunHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationTuwanjunHomeService().obtainHomeActivity();
            } else if ("24".equals(platform) && ARouterUtil.navigationBraroFenHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationBraroFenHomeService().obtainHomeActivity();
            }

        } else {//代表任意类型群都聊天室该特殊处理
            // A chat-room activity on top gets the intent aimed at its own class.
            if (ARouterUtil.navigationChatRoomService() != null) {
                if (ARouterUtil.navigationChatRoomService().isChatRoomSubClass(mCurrActivity.getClass())) {
                    intent.setClass(this, mCurrActivity.getClass());
                }
            }
        }

        if (mCurrActivity != null) {
            // Only the component changes; the extras and flags of the intent passed in are kept.
            intent.setClass(this, mCurrActivity.getClass());

            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                @SuppressWarnings("unchecked")
                ArrayList<IMMessage> messages = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                // Only the newest message, the last in the list, decides. A "brarofen_system" sender
                // sends the user to SystemMsgActivity, and the original extras are not passed on.
                if (messages != null && messages.size() > 0
                        && "brarofen_system".equals(messages.get(messages.size() - 1).getFromAccount())) {
                    Intent msgIntent = new Intent(this, SystemMsgActivity.class);
                    // A new intent is used, then return skips the normal launch below.
                    startActivity(msgIntent);
                    finish();
                    return;
                } else if (messages == null || messages.size() >= 1) {
                    //找到当前最新消息 通知内容
                    intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", intent.getSerializableExtra
                            ("com.netease.nim.EXTRA.NOTIFY_CONTENT"));
                }
            }
            // Relaunches the chosen activity class. Whether this creates a new instance depends on
            // that activity's launch mode and the intent's flags.
            startActivity(intent);
        }
        // Ends the transit screen on every path that reaches startCurrActivity.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mNotificationClick != null) {
            //重新初始化click参数
            mNotificationClick.onNewIntent(intent);
        }
    }

}
