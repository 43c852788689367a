package com.brarofen.unity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.brarofen.game.GameTestSupport;
import com.brarofen.host.HostSupport;
import com.unity3d.player.bridge.Unity2MainService;
import com.unity3d.player.bridge.UnityBridgeHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Unity room: UnityRoomMainHelper starts it, it binds the main process's bridge service, and when the game
 * tells the main process it is over (message 4, back to no room) the main process closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityActivityTest {

    @After
    public void unregister() {
        UnityRoomMainHelper.unRegister();
    }

    @Test
    public void theGameEndingClosesTheRoom() {
        HostSupport.routerContext();
        UnityRoomMainHelper.register();
        UnityRoomMainHelper.startUnityActivity();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the Unity room was started", started);
        UnityActivity room = GameTestSupport.openUnityRoom(started);

        UnityBridgeHelper.unity2Main(4, "{\"routeType\":\"chatRoom\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the main process closed the room", room.isFinishing());
    }
}
