package com.brarofen.nim.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.nim.ui.sysmsg.SystemMsgActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM notification's entrance (NotificationTransitActivity): a tapped chat notification goes, with its messages,
 * to the screen on top of the app; a notification whose newest message comes from the system account opens the
 * system messages instead.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTransitActivityTest {

    private static IMMessage textFrom(String account, String to, String text) {
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.logout();
        auth.login(new LoginInfo(account, "token"));
        return MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text);
    }

    private static Intent tap(IMMessage... messages) {
        ArrayList<IMMessage> list = new ArrayList<>();
        for (IMMessage m : messages) {
            list.add(m);
        }
        return new Intent(RuntimeEnvironment.getApplication(), NotificationTransitActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", list);
    }

    @Test
    public void aTapGoesToTheTopScreenOrToTheSystemMessages() {
        ARouterUtil.INSTANCE.navigationImService().initNim(RuntimeEnvironment.getApplication(), true);
        IMMessage chat = textFrom("8302", "8301", "在吗");
        IMMessage notice = textFrom("brarofen_system", "8301", "系统通知");
        ActivityController<FragmentActivity> top = Robolectric.buildActivity(FragmentActivity.class).setup();

        NotificationTransitActivity transit = Robolectric.buildActivity(NotificationTransitActivity.class, tap(chat)).setup().get();
        Intent next = shadowOf(transit).getNextStartedActivity();
        assertNotNull("the tap goes on", next);
        assertEquals(FragmentActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<?> carried = (ArrayList<?>) next.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        assertEquals("8302", ((IMMessage) carried.get(0)).getFromAccount());
        assertTrue(transit.isFinishing());

        NotificationTransitActivity system = Robolectric.buildActivity(NotificationTransitActivity.class, tap(chat, notice)).setup().get();
        Intent opened = shadowOf(system).getNextStartedActivity();
        assertEquals(SystemMsgActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse("the system messages get no notification payload", opened.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT"));
        top.destroy();
        NIMClient.getService(AuthService.class).logout();
    }

    @Test
    public void aTappedPushOfTheSystemAccountOpensTheSystemMessages() {
        ARouterUtil.INSTANCE.navigationImService().initNim(RuntimeEnvironment.getApplication(), true);
        ActivityController<FragmentActivity> top = Robolectric.buildActivity(FragmentActivity.class).setup();

        // the push SDK hands a tapped push's payload to the app's handler
        NIMPushClient.getMixPushMessageHandler().onNotificationClicked(RuntimeEnvironment.getApplication(),
                Map.of("sessionID", "brarofen_system", "sessionType", "0"));
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NotificationTransitActivity transit = Robolectric.buildActivity(NotificationTransitActivity.class, tapped).setup().get();
        assertEquals(SystemMsgActivity.class.getName(), shadowOf(transit).getNextStartedActivity().getComponent().getClassName());
        top.destroy();
    }
}
