package com.brarofen.usercenter.mine;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.mine.activity.WolfServicesListActivity;
import com.brarofen.usercenter.setting.activity.AuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.State;

/**
 * The companion-service entry as the mine page's 队长申请 opens it (PageActivitySkipUtils asks the server for the
 * account's binding first): without a bound account it opens the real-name page with the server's name; the
 * service list (the werewolf one, WolfServicesListActivity, on this platform) shows the services the server offers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesEntryTest extends UcScreensAccess {
    @Test
    public void entryWithoutABoundAccountOpensTheRealNamePage() {
        State.User me = signIn("13800000003");
        tap(minePage(), "队长申请");
        assertTrue("the real-name page opens",
                waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertEquals(me.nickname, openStarted(AuthenticationActivity.class).getIntent().getStringExtra("cert_name"));
    }

    @Test
    public void serviceListShowsTheServersServices() throws IOException {
        State.User me = signIn("13800000002");
        WolfServicesListActivity screen = open(WolfServicesListActivity.class,
                new Intent().putExtra("img", "").putExtra("name", me.nickname));
        assertTrue(waitFor(() -> shows(screen.getWindow().getDecorView(), "王者荣耀")
                && shows(screen.getWindow().getDecorView(), "英雄联盟")));
    }
}
