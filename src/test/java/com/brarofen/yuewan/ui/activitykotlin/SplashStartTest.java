package com.brarofen.yuewan.ui.activitykotlin;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.base.BaseApplication;
import com.brarofen.host.ServerTestSupport;
import com.brarofen.yuewan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the Application runs its modules, and the launcher splash asks for consent first. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest extends ServerTestSupport {
    @Test
    public void firstStartShowsTheConsentText() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_xieyi).getVisibility());
        CharSequence consent = ((TextView) splash.findViewById(R.id.tv_content)).getText();
        assertTrue(consent.toString().contains("《用户协议》"));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
