package com.unity3d.player.bridge;

import android.os.IBinder;

import com.unity3d.player.IAIDLUnity2Main;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The Unity process talks to the main process through this service: each message reaches the main process' listeners. */
@RunWith(RobolectricTestRunner.class)
public class Unity2MainServiceTest {

    @After
    public void forget() {
        UnityBridgeHelper.removeMainListener(7);
    }

    @Test
    public void aUnityMessageReachesTheMainListeners() throws Exception {
        List<String> got = new ArrayList<>();
        UnityBridgeHelper.addMainListener(7, (methodType, data) -> got.add(methodType + " " + data));
        IBinder binder = Robolectric.buildService(Unity2MainService.class).create().get().onBind(null);
        IAIDLUnity2Main.Stub.asInterface(binder).unity2Main(3, "{\"roomId\":20001}");
        assertEquals("[3 {\"roomId\":20001}]", got.toString());
    }
}
