package com.brarofen.nim.ui.sysmsg;

import android.content.Intent;
import android.view.View;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * System messages (SystemMsgActivity): the categories the server has for the user, the follows one marked unread
 * once someone followed the user, and the screen's list of all messages shows that follow; the category opens its
 * own list with the follow, after which it is no longer marked unread.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest extends ImTestSupport {

    @Test
    public void aNewFollowerShowsAsAnUnreadFollowMessage() {
        server.state().follow(other.uid, me.uid);
        signIn(me);

        SystemMsgActivity screen = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        assertTrue("the follows category is listed", HostSupport.waitFor(() -> laidOutAndShows(root, "关注通知")));
        View follows = (View) find(root, "关注通知").getParent();
        assertEquals("and marked unread", View.VISIBLE, follows.findViewById(R.id.ivRedMsgTip).getVisibility());
        assertTrue("the follow is in the messages", HostSupport.waitFor(() -> laidOutAndShows(root, other.nickname + " 关注了你")));

        // the category opens its own list with the follow; once read there, it is no longer marked unread
        tapRow(root, "关注通知");
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(SystemMsgContentActivity.class.getName(), open.getComponent().getClassName());
        View content = Robolectric.buildActivity(SystemMsgContentActivity.class, open).setup().get().getWindow().getDecorView();
        assertTrue("the category lists the follow", HostSupport.waitFor(() -> laidOutAndShows(content, other.nickname + " 关注了你")));
        View again = Robolectric.buildActivity(SystemMsgActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(HostSupport.waitFor(() -> laidOutAndShows(again, "关注通知")));
        View read = (View) find(again, "关注通知").getParent();
        assertTrue("and is read now", HostSupport.waitFor(() -> read.findViewById(R.id.ivRedMsgTip).getVisibility() != View.VISIBLE));
    }
}
