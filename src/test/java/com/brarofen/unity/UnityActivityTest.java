package com.brarofen.unity;

import android.content.Intent;
import android.os.Looper;

import com.brarofen.game.GameTestSupport;
import com.brarofen.host.HostSupport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.bridge.UnityCallNative;
import com.unity3d.player.bridge.UnityBridgeHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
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

    @Test
    public void theGameJoinsItsTablesVoiceChannelAndHearsItJoined() {
        HostSupport.routerContext();
        UnityRoomMainHelper.register();
        UnityRoomMainHelper.startUnityActivity();
        GameTestSupport.openUnityRoom(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the game (the engine's stand-in plays its side) takes its room (type 2, which readies the voice engine),
        // then joins its table's voice channel (type 1, function 1002): the join reaches the game as rtcType 10000
        UnityCallNative.unityToAndroid("{\"type\":2,\"data\":\"{}\"}");
        UnityCallNative.unityToAndroid("{\"type\":1,\"data\":\"{\\\"subType\\\":1002,\\\"channelName\\\":\\\"table-20003\\\","
                + "\\\"token\\\":\\\"\\\",\\\"optionalUid\\\":100001}\"}");
        assertTrue("the game hears it joined", HostSupport.waitFor(() -> UnityPlayer.getSentMessages().stream().anyMatch(m ->
                m.contains("\"rtcType\":10000") && m.contains("\"channelId\":\"table-20003\""))));
    }
}
