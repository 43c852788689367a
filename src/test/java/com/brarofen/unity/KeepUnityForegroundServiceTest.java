package com.brarofen.unity;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The Unity room keeps the app in the foreground while a game runs (UnityActivity starts this service). */
@RunWith(RobolectricTestRunner.class)
public class KeepUnityForegroundServiceTest {

    @Test
    public void runsInTheForegroundWithTheInGameNotice() {
        Application app = RuntimeEnvironment.getApplication();
        KeepUnityForegroundService.startForegroundService(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the service was started", started);
        KeepUnityForegroundService service = Robolectric.buildService(KeepUnityForegroundService.class, started).create().get();
        Notification notice = shadowOf(service).getLastForegroundNotification();
        assertNotNull("it went to the foreground", notice);
        assertEquals("游戏中", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("keep_unity", notice.getChannelId());
    }
}
