package com.brarofen.usercenter.mine;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brarofen.usercenter.R;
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
    public void entryWithoutABoundAccountOpensTheRealNamePageWithTheVerifiedRecord() throws IOException {
        State.User me = signIn("13800000003");
        // the real-name check the app sends (UserVerifiedDialogFragment: Card/set)
        assertEquals(0, ask(me, "BASE_URL_PAPI/Card/set?name=%E7%8E%8B%E4%BA%94&idcard=11010519491231002X")
                .get("error").getAsInt());
        tap(minePage(), "队长申请");
        assertTrue("the real-name page opens",
                waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        AuthenticationActivity form = openStarted(AuthenticationActivity.class);
        assertEquals("王五", form.getIntent().getStringExtra("cert_name"));
        View root = form.getWindow().getDecorView();
        assertTrue("the form shows the verified record", waitFor(() -> form.findViewById(R.id.rlSuccess).isShown()
                && shows(root, "王五") && shows(root, "11010519491231002X")));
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
