package com.brarofen.nim.ui.contactselector;

import android.content.Intent;
import android.view.View;

import com.brarofen.host.HostSupport;

import com.brarofen.nim.ImTestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The contact picker of "create a team" (ContactSelectorActivity, opened by the message page with the team's name):
 * it lists the users the signed-in user follows or is followed by, as the server's Im/contactList computes them.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSelectorActivityTest extends ImTestSupport {
    @Test
    public void thePickerListsTheUsersContacts() {
        State.User me = user(server.state(), "13800000002"); // 阿月: follows 星河, followed by 小狼
        signIn(me);

        // as HomeNimSessionFragment opens it once the team's name is typed
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContactSelectorActivity.class)
                .putExtra("ACTION_PAGE", 0).putExtra("team_create_name", "周末开黑群").putExtra("team_type", 0);
        ContactSelectorActivity screen = Robolectric.buildActivity(ContactSelectorActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();

        assertTrue("a followed user is listed", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "星河")));
        assertTrue("a follower is listed", ImTestSupport.laidOutAndShows(root, "小狼"));
        assertFalse("the user is not its own contact", ImTestSupport.shows(root, me.nickname));
    }
}
