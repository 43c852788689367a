package com.brarofen.yuewan.push;

import android.content.Intent;

import com.brarofen.android.base.AppManager;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;
import com.brarofen.login.activity.PhoneLoginActivity;
import com.brarofen.yuewan.ui.activity.BeginnerPrice99Activity;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped push (NotificationBroadcast, as MyNotificationService's notification delivers it): type 5 opens the
 * beginner offer for a signed-in user, and the phone login for a signed-out one; type 6 opens the home, which opens
 * the room.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationBroadcastTest {

    @After
    public void signOut() {
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "");
    }

    private static String tapped(int typeid) {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationBroadcast.class)
                .putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK)
                .putExtra(NotificationBroadcast.EXTRA_KEY_MSG, "{\"extra\":{\"typeid\":" + typeid + ",\"value\":\"\"}}");
        new NotificationBroadcast().onReceive(RuntimeEnvironment.getApplication(), push);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the push opens a screen", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void beginnerOfferPushOpensTheOfferOrTheLogin() {
        HostSupport.deviceId();
        HostSupport.routerContext();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "");
        assertEquals(PhoneLoginActivity.class.getName(), tapped(5));

        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=abc");
        assertEquals(BeginnerPrice99Activity.class.getName(), tapped(5));
    }

    /** With no home screen running, the home that a room push starts gets the push, whose room it then opens. */
    @Test
    public void roomPushHandsItsRoomToTheHomeItStarts() {
        HostSupport.deviceId();
        HostSupport.routerContext();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=abc");
        AppManager.getAppManager().killActivity(HomeActivity.class);
        String msg = "{\"extra\":{\"typeid\":6,\"value\":\"20003\"}}";
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationBroadcast.class)
                .putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK)
                .putExtra(NotificationBroadcast.EXTRA_KEY_MSG, msg);
        new NotificationBroadcast().onReceive(RuntimeEnvironment.getApplication(), push);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(msg, next.getStringExtra("pushmsg"));
    }

    @Test
    public void dismissedPushOpensNoScreen() {
        HostSupport.deviceId();
        HostSupport.routerContext();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=abc");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationBroadcast.class)
                .putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_DISMISS)
                .putExtra(NotificationBroadcast.EXTRA_KEY_MSG, "{\"extra\":{\"typeid\":5,\"value\":\"\"}}");
        new NotificationBroadcast().onReceive(RuntimeEnvironment.getApplication(), push);
        assertNull("a swiped-away push opens no screen", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
