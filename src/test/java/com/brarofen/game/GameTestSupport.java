package com.brarofen.game;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.unity.UnityActivity;
import com.unity3d.player.bridge.Unity2MainService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the game part's tests share: waiting for the game screen an entry starts, opening the Unity room. */
public final class GameTestSupport {
    private GameTestSupport() {
    }

    /** The screen of this class the entry started (the real-name check and the table request can take some seconds). */
    public static Intent started(Class<?> screen) {
        Intent[] started = new Intent[1];
        for (int n = 0; n < 4 && started[0] == null; n++) {
            HostSupport.waitFor(() -> {
                Intent i = RoomTestSupport.started(screen);
                if (i != null) started[0] = i;
                return started[0] != null;
            });
        }
        assertNotNull(screen.getSimpleName() + " was started", started[0]);
        return started[0];
    }

    /**
     * Opens the Unity room from the intent that started it, with the main process's bridge service bound as the
     * system binds it for the Unity screen.
     */
    public static UnityActivity openUnityRoom(Intent started) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Unity2MainService.class),
                Robolectric.buildService(Unity2MainService.class).create().get().onBind(null));
        UnityActivity room = Robolectric.buildActivity(UnityActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }
}
