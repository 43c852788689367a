package com.brarofen.nim.service;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonservice.im.IMService;
import com.brarofen.nim.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM component service (ImExportInterImpl, found by ARouter under /common_im/ImServiceImpl): a tapped IM
 * notification that the home screen hands to checkNotifyMsg opens the chat of the newest message's P2P sender;
 * when the newest message is a team message, no chat opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ImExportInterImplTest {

    private static Intent notification(IMMessage... messages) {
        ArrayList<IMMessage> list = new ArrayList<>();
        for (IMMessage m : messages) {
            list.add(m);
        }
        return new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", list);
    }

    @Test
    public void aNotificationOpensTheNewestSendersChat() {
        IMService im = ARouterUtil.INSTANCE.navigationImService();
        im.initNim(RuntimeEnvironment.getApplication(), true);
        NIMClient.getService(AuthService.class).login(new LoginInfo("8001", "token-a"));
        // the home screen hands its own intent over (HomePresenter)
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowActivity app = shadowOf(home);

        im.checkNotifyMsg(home, notification(
                MessageBuilder.createTextMessage("8003", SessionTypeEnum.P2P, "在吗"),
                MessageBuilder.createTextMessage("8002", SessionTypeEnum.P2P, "一起开黑")));
        Intent open = app.getNextStartedActivity();
        assertNotNull("the notification opens a chat", open);
        assertEquals(P2PMessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("8002", open.getStringExtra("account"));

        im.checkNotifyMsg(home, notification(
                MessageBuilder.createTextMessage("8002", SessionTypeEnum.P2P, "一起开黑"),
                MessageBuilder.createTextMessage("t8100", SessionTypeEnum.Team, "群里说")));
        assertNull("a team message opens no chat", app.getNextStartedActivity());
    }
}
