package com.brarofen.yuewan.push;

import android.content.Intent;

import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;
import com.brarofen.login.activity.PhoneLoginActivity;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push tapped through a vendor channel opens UmPushWolfCenterActivity with the message as "body": a signed-in user
 * gets the home with the message to follow (pushmsg), a signed-out one the phone login; the screen closes either way.
 */
@RunWith(RobolectricTestRunner.class)
public class UmPushWolfCenterActivityTest {
    private static final String BODY = "{\"extra\":{\"typeid\":4,\"value\":\"2\",\"gtype\":1}}";

    @After
    public void signOut() {
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "");
    }

    private static Intent tapped() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), UmPushWolfCenterActivity.class).putExtra("body", BODY);
        ActivityController<UmPushWolfCenterActivity> screen = Robolectric.buildActivity(UmPushWolfCenterActivity.class, push).setup();
        assertTrue("the push screen closes", screen.get().isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the push opens a screen", next);
        screen.destroy();
        return next;
    }

    @Test
    public void aTappedPushOpensTheHomeWithTheMessageOrTheLogin() {
        HostSupport.deviceId();
        HostSupport.routerContext();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "");
        assertEquals(PhoneLoginActivity.class.getName(), tapped().getComponent().getClassName());

        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=abc");
        Intent home = tapped();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(BODY, home.getStringExtra("pushmsg"));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
