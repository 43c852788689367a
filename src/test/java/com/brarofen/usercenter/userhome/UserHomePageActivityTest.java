package com.brarofen.usercenter.userhome;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brarofen.usercenter.UcScreensAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import stubserver.State;
import stubserver.parts.UsercenterHomeEndpoints;

/**
 * A user's home page (UserHomePageActivity), opened the way UserCenterExportInterImpl opens it (uid in
 * BUNDLE_KEY_UID): its head shows that user's name and ID as the stub server keeps them; its tabs show the
 * user's guards and gift wall, computed by the server from the gifts the user received.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomePageActivityTest extends UcScreensAccess {

    private static View openHomePage(State.User user) {
        return open(UserHomePageActivity.class, new Intent().putExtra("BUNDLE_KEY_UID", user.uid))
                .getWindow().getDecorView();
    }

    @Test
    public void showsTheOtherUsersNameAndId() {
        signIn("13800000001");
        State.User other = server.state().userByPhone("13800000002");
        View root = openHomePage(other);
        assertTrue("the page shows the user's name from the server", waitFor(() -> shows(root, other.nickname)));
        assertTrue("and the user's ID", shows(root, "ID:" + other.uid));
    }

    @Test
    public void aGiverBecomesTheGuardAndTheGiftLightsItsSuit() throws IOException {
        State.User me = signIn("13800000001");
        State.User other = server.state().userByPhone("13800000003");
        UsercenterHomeEndpoints.giftReceived(server.state(), me.uid, other.uid, 1, 3); // three roses
        online();
        View root = openHomePage(other);
        assertTrue("the guard tab's first guard is the giver", waitFor(() -> shows(root, me.nickname)));
        assertTrue("the gift wall shows the rose's suit one third lit", waitFor(() -> shows(root, "浪漫套装 1/3")));
        assertTrue("a suit not begun stays at none", shows(root, "豪华套装 0/2"));
        assertEquals("the server's wall lights the rose alone", 1,
                ask(me, "BASE_URL_ACTIVITY/gift_wall/giftList?uid=" + other.uid).getAsJsonObject("data").get("light_num").getAsInt());
    }
}
