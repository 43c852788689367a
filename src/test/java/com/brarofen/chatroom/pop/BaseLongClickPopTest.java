package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.views.RoomMessageView;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.State;
import stubserver.parts.RoomEndpoints;

import static org.junit.Assert.assertTrue;

/**
 * A long press on a message in the room's message list (RoomMessageView) opens its menu (BaseLongClickPop, after the
 * sender's info is fetched); 复制 copies the message's text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp") // a phone's height: in the default 470dp window the seats leave the message list no room
public class BaseLongClickPopTest extends RoomTestSupport.RoomTest {

    @Test
    public void copyPutsTheHostsMessageOnTheClipboard() {
        State state = server.state();
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");
        RoomEndpoints.addMessage(state, room.cid, room.ownerUid, "今晚八点开黑");
        Activity screen = RoomTestSupport.enterAsGuest(state);

        View messages = GroupTestSupport.find(screen.getWindow().getDecorView(), v -> v instanceof RoomMessageView);
        assertTrue("the room lists the host's message", GroupTestSupport.shows(messages, "今晚八点开黑"));
        RoomTestSupport.row(GroupTestSupport.text(messages, "今晚八点开黑")).performLongClick();
        assertTrue("the message's menu opens", HostSupport.waitFor(() -> RoomTestSupport.popupShows("操作小狼的消息")));

        RoomTestSupport.latestPopup().getContentView().findViewById(R.id.tv_fuzhi).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue("the text is copied", clipboard.hasPrimaryClip()
                && "今晚八点开黑".equals(clipboard.getPrimaryClip().getItemAt(0).getText().toString()));
    }
}
