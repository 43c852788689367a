/*
 * Routes a tapped notification and never stays on screen: every path ends in finish(). A
 * customer-service notification opens the service screen. Otherwise the incoming intent is
 * retargeted to the live top activity, or, when none is alive, to a home activity picked by the
 * platform code, and relaunched with its NIM notification extras. When the newest message comes
 * from "brarofen_system", SystemMsgActivity opens instead.
 */
package com.brarofen.nim.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.brarofen.android.base.AppManager;
import com.brarofen.nim.qiyukf.QiYuKfManager;
import com.brarofen.nim.ui.sysmsg.SystemMsgActivity;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.ModelImUtils;

import java.util.ArrayList;

public class NotificationTransitActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // Customer-service notifications are handled completely here, so the IM routing below
        // never sees them.
        if (intent.hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            //打开七鱼客服对话界面
            QiYuKfManager.openServiceActivity(this, "我的客服");
            finish();
            return;
        }

        //接下来要处理IM消息，找到当前栈顶的Activity
        Activity mCurrActivity = AppManager.getAppManager().getCurrentActivity();

        // A destroyed top activity counts as none, so routing falls back to the home activity.
        if (mCurrActivity == null || mCurrActivity.isDestroyed()) {
            mCurrActivity = null;
        }

        //如果当前没有任何Activity存活 那么就发消息到主界面
        if (mCurrActivity == null) {
            // Each platform code is matched against one home-service lookup. If the code matches
            // none, or its service is null, mCurrActivity stays null, nothing is started, and the
            // activity just finishes.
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
            // When a chat-room activity is on top, the intent is pointed at that activity's own
            // class.
            if (ARouterUtil.navigationChatRoomService() != null) {
                if (ARouterUtil.navigationChatRoomService().isChatRoomSubClass(mCurrActivity.getClass())) {
                    intent.setClass(this, mCurrActivity.getClass());
                }
            }
        }

        if (mCurrActivity != null) {
            // The incoming intent itself is reused, so its extras and flags go to the target and
            // only its component changes.
            intent.setClass(this, mCurrActivity.getClass());

            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                @SuppressWarnings("unchecked")
                ArrayList<IMMessage> messages = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                // Only the last message in the list is checked. If it came from "brarofen_system",
                // the system message screen opens instead, without the notification extras.
                if (messages != null && messages.size() > 0
                        && "brarofen_system".equals(messages.get(messages.size() - 1).getFromAccount())) {
                    Intent msgIntent = new Intent(this, SystemMsgActivity.class);
                    // A new intent is used here, then finish() and return, so the original target
                    // is not started as well.
                    startActivity(msgIntent);
                    finish();
                    return;
                } else if (messages == null || messages.size() >= 1) {
                    //找到当前最新消息 通知内容
                    intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", intent.getSerializableExtra
                            ("com.netease.nim.EXTRA.NOTIFY_CONTENT"));
                }
            }
            // Example: with chat activity X alive and an ordinary message tapped, X's class is
            // started again with the message list in its extras. Whether X gets a new instance or
            // onNewIntent depends on its launch mode and the intent flags.
            startActivity(intent);
        }
        // Reached whenever no earlier return ran, including when no target was found.
        finish();

    }
}
