package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.net.Uri;

import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app-link entry (AppLinkActivity): a link's typeid and channel go to the home screen for a signed-in user.
 * (ARouter keeps the first test's application as its context, so one ARouter start per test class.)
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinkActivityTest {

    @After
    public void signOut() {
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "");
    }

    private static Intent open(String link) {
        // the application sets ARouter up on a worker thread at start
        assertTrue(HostSupport.waitFor(() -> {
            try {
                return com.alibaba.android.arouter.launcher.ARouter.getInstance() != null;
            } catch (RuntimeException notYet) {
                return false;
            }
        }));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClass(RuntimeEnvironment.getApplication(), AppLinkActivity.class);
        AppLinkActivity screen = Robolectric.buildActivity(AppLinkActivity.class, intent).setup().get();
        assertTrue(screen.isFinishing());
        Intent[] next = new Intent[1];
        HostSupport.waitFor(() -> (next[0] = started(screen)) != null);
        assertNotNull("the link opens a screen", next[0]);
        return next[0];
    }

    private static Intent started(AppLinkActivity screen) {
        Intent fromApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return fromApp != null ? fromApp : shadowOf(screen).getNextStartedActivity();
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
}
