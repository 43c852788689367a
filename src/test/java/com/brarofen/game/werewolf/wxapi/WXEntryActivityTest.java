package com.brarofen.game.werewolf.wxapi;

import android.content.Intent;

import com.brarofen.host.HostSupport;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A WeChat message that opens the app (a shared card tapped in WeChat) starts the app from its splash screen. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void aMessageFromWeChatOpensTheSplash() {
        HostSupport.routerContext();
        WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class).get();
        page.onReq(new ShowMessageFromWX.Req());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", started);
        assertTrue(started.getComponent().getClassName(), started.getComponent().getClassName().endsWith("SplashActivity"));
        assertTrue(page.isFinishing());
    }
}
