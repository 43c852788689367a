package com.brarofen.unity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.brarofen.group.GroupTestSupport;
import com.unity3d.player.bridge.UnityBridgeHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Unity room asks the main process for a real-name check (message 30002 with the name and ID number):
 * UnityRoomMainHelper opens the helper screen, which refuses a request without a name and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityTransHelperActivityTest {

    @After
    public void unregister() {
        UnityRoomMainHelper.unRegister();
    }

    @Test
    public void aCheckWithoutANameIsRefused() {
        UnityRoomMainHelper.register();
        UnityBridgeHelper.dispatchMainListener(30002, "{\"idCard\":\"11010519491231002X\"}");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the helper screen was started", started);
        assertEquals(30002, started.getIntExtra("methodType", 0));
        Activity helper = Robolectric.buildActivity(UnityTransHelperActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertNotNull(GroupTestSupport.text(toast.getView(), "请输入姓名"));
        assertTrue(helper.isFinishing());
    }
}
