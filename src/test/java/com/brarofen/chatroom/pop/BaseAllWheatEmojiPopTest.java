package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.views.room.RoomTopBtnView;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The top bar's all-seat emoji pop (BaseAllWheatEmojiPop, as RoomTopBtnView opens it under its button): it shows the
 * server's emojis; tapping the first sends it to every seat of the room, which the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAllWheatEmojiPopTest extends RoomTestSupport.RoomTest {
    @Test
    public void tappingAnEmojiSendsItToEverySeat() {
        State state = server.state();
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");
        Activity screen = RoomTestSupport.enterAsGuest(state);

        RoomTopBtnView topBar = (RoomTopBtnView) GroupTestSupport.find(screen.getWindow().getDecorView(), v -> v instanceof RoomTopBtnView);
        topBar.openOrCloseAllWheatEmojiPop();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the emoji pop opens", pop);
        View first = pop.getContentView().findViewById(R.id.ivOne);
        assertTrue("the server's first emoji shows", HostSupport.waitFor(() -> first.getVisibility() == View.VISIBLE));
        int before;
        synchronized (state) {
            before = state.countReports("all_seat_emoji");
        }
        first.performClick();

        assertTrue("the server has the emoji sent", HostSupport.waitFor(() -> {
            synchronized (state) {
                return state.countReports("all_seat_emoji") == before + 1;
            }
        }));
        synchronized (state) {
            Map<String, Object> sent = null;
            for (Map<String, Object> r : state.reports) {
                if ("all_seat_emoji".equals(r.get("kind"))) {
                    sent = r;
                }
            }
            assertEquals(room.cid + "/1", sent.get("cid") + "/" + sent.get("emoji"));
        }
    }
}
