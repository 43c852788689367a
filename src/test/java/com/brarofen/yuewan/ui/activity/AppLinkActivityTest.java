package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.net.Uri;

import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;
import com.brarofen.yuewan.ui.activitykotlin.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app-link entry (AppLinkActivity): a link's typeid and channel go to the home screen for a signed-in user; a
 * signed-out one goes to the splash first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinkActivityTest {

    @After
    public void signOut() {
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "");
    }

    /** The screen the link leads to (the entry closes itself and starts it through ARouter). */
    private static Intent open(String link) {
        HostSupport.deviceId();
        HostSupport.routerContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClass(RuntimeEnvironment.getApplication(), AppLinkActivity.class);
        AppLinkActivity screen = Robolectric.buildActivity(AppLinkActivity.class, intent).setup().get();
        assertTrue(screen.isFinishing());
        assertTrue("the link opens a screen",
                HostSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void signedInLinkOpensHomeWithItsRoom() {
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=abc");
        Intent next = open("https://m.example.com/app?typeid=3&channel=20003");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromshared", false));
        assertEquals(3, next.getIntExtra("typeid", 0));
        assertEquals("20003", next.getStringExtra("channel"));
    }

    @Test
    public void signedInLinkWithoutTypeidJustCloses() {
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=abc");
        HostSupport.deviceId();
        HostSupport.routerContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.example.com/app?channel=20003"));
        intent.setClass(RuntimeEnvironment.getApplication(), AppLinkActivity.class);
        assertTrue(Robolectric.buildActivity(AppLinkActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void signedOutLinkGoesToTheSplash() {
        Intent next = open("https://m.example.com/app?typeid=3&channel=20003");
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
