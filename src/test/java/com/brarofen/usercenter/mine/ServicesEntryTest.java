package com.brarofen.usercenter.mine;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.mine.activity.ServicesListActivity;
import com.brarofen.usercenter.setting.activity.AuthenticationActivity;
import com.brarofen.usercenter.setting.activity.StateActivity;
import com.brarofen.usercenter.util.PageActivitySkipUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import stubserver.State;

/**
 * The companion-service entry as the user centre opens it (PageActivitySkipUtils asks the server for the
 * account's binding first): without a bound account it opens the real-name page with the server's name; the
 * service list shows the services the server offers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesEntryTest extends UcScreensAccess {
    @Test
    public void entryWithoutABoundAccountOpensTheRealNamePage() {
        State.User me = signIn("13800000003");
        StateActivity host = open(StateActivity.class, new Intent().putExtra("states", -1));
        PageActivitySkipUtils.INSTANCE.jumpToServicesListActivity(host, "", me.nickname);
        assertTrue("the real-name page opens", waitFor(() -> {
            Intent next = shadowOf(host).peekNextStartedActivity();
            return next != null && AuthenticationActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        assertEquals(me.nickname, shadowOf(host).getNextStartedActivity().getStringExtra("cert_name"));
    }

    @Test
    public void serviceListShowsTheServersServices() throws IOException {
        State.User me = signIn("13800000002");
        ServicesListActivity screen = open(ServicesListActivity.class,
                new Intent().putExtra("img", "").putExtra("name", me.nickname));
        assertTrue(waitFor(() -> shows(screen.getWindow().getDecorView(), "王者荣耀")
                && shows(screen.getWindow().getDecorView(), "英雄联盟")));
    }
}
