package com.brarofen.commonlist.home.list;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonlist.R;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.YuewanTestSupport;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 大厅 as a new signed-in user opens it from the home screen's bottom bar: a room's title (HallListComAdapter's row)
 * lies inside its row and inside the window, on the first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HallRowTest extends YuewanTestSupport {
    @Test
    public void aRoomsTitleIsInsideItsRowOnTheFirstScreen() {
        signIn(server.state().addUser("13800138017", "新用户8017"));
        Activity home = GroupTestSupport.open(GroupTestSupport.intent(HomeActivity.class));
        home.findViewById(com.brarofen.yuewan.R.id.rl_home_room).performClick();
        View window = home.getWindow().getDecorView();
        TextView[] title = new TextView[1];
        assertTrue("the hall lists 闲聊小屋", HostSupport.waitFor(() -> (title[0] = (TextView) GroupTestSupport.find(window,
                v -> v.getId() == R.id.tv_room_name && v.isShown() && "闲聊小屋".equals(((TextView) v).getText().toString()))) != null));
        View row = title[0];
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Rect shown = new Rect();
        assertTrue(title[0].getGlobalVisibleRect(shown));
        assertTrue("the whole title is on the screen: " + shown, shown.width() == title[0].getWidth()
                && shown.height() == title[0].getHeight() && shown.width() > 0);
        Rect inRow = new Rect();
        row.getGlobalVisibleRect(inRow);
        assertTrue("the title " + shown + " lies in its row " + inRow, inRow.contains(shown));
        assertTrue("a row no taller than half the window", row.getHeight() <= window.getHeight() / 2);
    }
}
