package com.brarofen.chatroom.views;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomTextBean;
import com.brarofen.chatroom.multiltem.message.music.MusicTextMultiItem;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.host.HostSupport;
import com.brarofen.group.GroupTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A public message goes over the room's socket: the user types it in the room's input box and sends it; the
 * room emits it as "message", the stub server's room socket sends it to everyone in the room as typeid 36,
 * and the room shows it in its message list (RoomMessageView); so does an emoji of the input's emoji panel. The socket's TLS server runs in this JVM on
 * the JDK's own TLS, which Robolectric's Conscrypt provider would replace.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp") // a phone's height: in the default 470dp window the seats leave the message list no room
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RoomMessageSocketTest extends RoomTestSupport.RoomTest {

    @Test
    public void aMessageSentInTheRoomShowsInItsMessageList() {
        RoomTestSupport.signInAsGuest(server.state());
        Activity screen = RoomTestSupport.enterOnSocket(RoomTestSupport.room(server.state(), "闲聊小屋"));

        RoomTestSupport.tap(screen.findViewById(R.id.tv_room_chat));
        assertNotNull("the input box opens", ShadowDialog.getLatestDialog());
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) GroupTestSupport.find(box, v -> v instanceof EditText)).setText("今晚一起开黑吗");
        GroupTestSupport.text(box, "发送").performClick();

        RoomMessageView messages = (RoomMessageView) GroupTestSupport.find(screen.getWindow().getDecorView(),
                v -> v instanceof RoomMessageView);
        assertTrue("the message shows in the room's message list", GroupTestSupport.shows(messages, "今晚一起开黑吗"));
    }

    /**
     * The room's details ask for the sender's card over a message (useNewMsgUserInfoView, 1 unless the server says 0): the
     * row of a message sent shows the card (RoomMsgUserInfoView), not the plain nickname row.
     */
    @Test
    public void aMessageShowsItsSenderOnTheCardTheRoomAsksFor() {
        RoomTestSupport.signInAsGuest(server.state());
        Activity screen = RoomTestSupport.enterOnSocket(RoomTestSupport.room(server.state(), "闲聊小屋"));

        RoomTestSupport.tap(screen.findViewById(R.id.tv_room_chat));
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) GroupTestSupport.find(box, v -> v instanceof EditText)).setText("今晚一起开黑吗");
        GroupTestSupport.text(box, "发送").performClick();

        View messages = GroupTestSupport.find(screen.getWindow().getDecorView(), v -> v instanceof RoomMessageView);
        View row = RoomTestSupport.row(GroupTestSupport.text(messages, "今晚一起开黑吗"));
        assertEquals("the sender's card", View.VISIBLE, row.findViewById(R.id.userInfoView).getVisibility());
    }

    /** Rooms of typeids 23, 38 and 40 list their messages in the coronation rows (CoranationTextMultiItem). */
    @Test
    public void aMessageSentInATypeid23RoomShowsInItsMessageList() {
        RoomTestSupport.signInAsGuest(server.state());
        Activity screen = RoomTestSupport.enterOnSocket(RoomTestSupport.room(server.state(), "23号房·麦位"));

        RoomTestSupport.tap(screen.findViewById(R.id.tv_room_chat));
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) GroupTestSupport.find(box, v -> v instanceof EditText)).setText("八点老地方见");
        GroupTestSupport.text(box, "发送").performClick();

        View messages = GroupTestSupport.find(screen.getWindow().getDecorView(), v -> v instanceof RoomMessageView);
        assertTrue("the message shows in the room's message list", GroupTestSupport.shows(messages, "八点老地方见"));
    }

    /** Entering, the user sees his own entering line (typeid 33 type 4), which the others in the room see too. */
    @Test
    public void enteringTheRoomShowsTheEnteringLine() {
        RoomTestSupport.signInAsGuest(server.state());
        Activity screen = RoomTestSupport.enterOnSocket(RoomTestSupport.room(server.state(), "闲聊小屋"));

        View messages = GroupTestSupport.find(screen.getWindow().getDecorView(), v -> v instanceof RoomMessageView);
        assertTrue("the entering line shows in the message list", GroupTestSupport.shows(messages, "进入房间"));
    }

    /** A gift sent to the host from the gift panel shows its line (typeid 36, data type 101) in the message list. */
    @Test
    public void aGiftSentFromThePanelShowsItsLineInTheMessageList() {
        State state = server.state();
        UsercenterScreensEndpoints.changeBalance(state, RoomTestSupport.signInAsGuest(state), 1, "充值钻石", 100);
        Activity screen = RoomTestSupport.enterOnSocket(RoomTestSupport.room(state, "闲聊小屋"));

        View decor = screen.getWindow().getDecorView();
        RoomTestSupport.tap(screen.findViewById(R.id.iv_room_gift));
        RoomTestSupport.row(GroupTestSupport.text(decor, "棒棒糖")).performClick();
        decor.findViewById(R.id.tv_gift_send).performClick();

        View messages = GroupTestSupport.find(decor, v -> v instanceof RoomMessageView);
        String host = GroupTestSupport.user(state, "13800000001").nickname;
        assertTrue("the gift's line shows in the message list", GroupTestSupport.shows(messages, "打赏 " + host));
    }

    /** The emoji list is kept app-wide once loaded, and the panel keeps its last tab: the next test finds neither. */
    @After
    public void forgetTheEmoji() {
        RoomUsersHelp.getInstance().getmListEmotion().clear();
        MmkvInfoUtils.getInstance().removeValueForKey("Emotion_Last_Typeid");
    }

    @Test
    public void anEmojiOfTheInputsEmojiPanelShowsInTheMessageList() {
        RoomTestSupport.signInAsGuest(server.state());
        Activity screen = RoomTestSupport.enterOnSocket(RoomTestSupport.room(server.state(), "闲聊小屋"));

        RoomTestSupport.tap(screen.findViewById(R.id.iv_room_chat)); // the input opens on its emoji panel
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue("the panel lists the server's emoji", HostSupport.waitFor(() -> GroupTestSupport.showsNow(box, "点赞")));
        RoomTestSupport.row(GroupTestSupport.text(box, "点赞")).performClick();

        RoomMessageView messages = (RoomMessageView) GroupTestSupport.find(screen.getWindow().getDecorView(),
                v -> v instanceof RoomMessageView);
        assertTrue("the emoji's mark shows in the room's message list", GroupTestSupport.shows(messages, "[点赞]"));
    }
    /**
     * A row of the message list (MusicTextMultiItem) that showed a user's message, bound again to a message of an
     * account above 800000000 (whose text the row does not show), no longer shows the earlier message.
     */
    @Test
    public void aRowBoundAgainDoesNotKeepTheEarlierMessage() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            MusicTextMultiItem rows = new MusicTextMultiItem(controller.get(), false);
            ViewHolder row = ViewHolder.createViewHolder(controller.get(), new FrameLayout(controller.get()), rows.getItemViewLayoutId());
            rows.convert(row, message(1001, "今晚一起开黑吗"), 0);
            assertTrue("the message shows", showsInRow(row.getConvertView(), "今晚一起开黑吗"));

            rows.convert(row, message(800000001, "系统账号的话"), 0);
            assertFalse("the earlier message is gone", showsInRow(row.getConvertView(), "今晚一起开黑吗"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A text of the row that neither it nor a view holding it hides (the row is in no window). */
    private static boolean showsInRow(View row, String text) {
        return GroupTestSupport.find(row, v -> {
            if (!(v instanceof TextView) || !((TextView) v).getText().toString().contains(text)) {
                return false;
            }
            for (View in = v; in != row; in = (View) in.getParent()) {
                if (in.getVisibility() != View.VISIBLE) {
                    return false;
                }
            }
            return true;
        }) != null;
    }

    private static ChatMessageBean message(int uid, String text) {
        SocketUserInfo user = new SocketUserInfo();
        user.setUid(uid);
        user.setNickname("用户" + uid);
        ChatMessageBean message = new ChatMessageBean(2);
        message.setChatUserInfo(user);
        message.setRoomTextBean(new RoomTextBean(text));
        return message;
    }
}
