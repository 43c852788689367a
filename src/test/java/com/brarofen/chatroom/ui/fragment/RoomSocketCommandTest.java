package com.brarofen.chatroom.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.parts.RoomSeatEndpoints;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the room's socket tells a guest of 闲聊小屋 (小狼 hosts it) when the server changed his state: taking a
 * seat is announced in the room's messages (the app's up-mic note, typeid 37 type 30, which the server relays
 * while his seat bears it out); muted by the host, he is told so (typeid 37 type 4) and stays muted when he comes
 * back (the room's details: speaking 0); put out of the room by the
 * host, the app leaves the room (typeid 37 type 5, read by the room events the home screen registers). In his own
 * room, his 指定订单主持 puts him in its order queue ("setqueue"), which the room counts and lists (typeid 34); the
 * list's 取消 takes him out. A captain (his user info's isteacher) on the host seat of his small room (typeid 5) turns
 * his video on ("setLive"): the seat list (typeid 1) comes back with his seat live.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp") // a phone's height: in the default 470dp window the seats leave the message list no room
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RoomSocketCommandTest extends RoomTestSupport.RoomTest {
    private State state;
    private State.Room room;
    private int guest;
    private int host;

    @Before
    public void signInAGuest() {
        state = server.state();
        guest = RoomTestSupport.signInAsGuest(state);
        room = RoomTestSupport.room(state, "闲聊小屋");
        host = room.ownerUid;
        // each test starts with him on no seat (the tests share the server)
        RoomSeatEndpoints.setWheat(state, guest, room.cid, 0, -1);
    }

    @After
    @Override
    public void leaveTheRoom() {
        super.leaveTheRoom();
        ARouterUtil.navigationChatRoomService().destoryRoomEvenBus();
        MmkvDataUtils.getInstance().removeValueForKey(MmkvRoomConfigKey.MMKV_ROOM_IF_IS_TEACHER);
    }

    @Test
    public void takingASeatIsAnnouncedInTheRoom() {
        String nickname;
        synchronized (state) {
            nickname = state.users.get(guest).nickname;
        }
        Activity screen = RoomTestSupport.enterOnSocket(room);

        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", new TeacherUpMikeBean(guest, 3, room.cid, 0)));

        assertTrue("the room's messages say he went up", GroupTestSupport.shows(screen, nickname + " 上麦了"));
    }

    @Test
    public void aGuestMutedByTheHostIsToldSo() {
        RoomTestSupport.enterOnSocket(room);
        ShadowToast.reset();

        assertNull(RoomSeatEndpoints.ban(state, host, guest, room.cid));

        assertTrue("he is told", HostSupport.waitFor(() -> toastSays("您已被禁言")));
    }

    @Test
    public void aMutedGuestWhoComesBackCannotChat() {
        State.Room own = state.addRoom(0, "禁言小屋", GroupTestSupport.user(state, "13800000001").uid);
        RoomTestSupport.enterOnSocket(own);
        assertNull(RoomSeatEndpoints.ban(state, own.ownerUid, guest, own.cid));
        assertTrue("he is told", HostSupport.waitFor(() -> toastSays("您已被禁言")));
        RoomTestSupport.leave();

        Activity screen = RoomTestSupport.enterOnSocket(own);
        ShadowToast.reset();
        RoomTestSupport.tap(screen.findViewById(R.id.tv_room_chat));
        assertTrue("the chat input opens", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.etInput) != null));
        ((EditText) HostSupport.findInWindows(R.id.etInput)).setText("我又来了");
        HostSupport.findInWindows(R.id.tvSend).performClick();
        assertTrue("he is told he is muted", HostSupport.waitFor(() -> toastSays("您已被禁言")));
    }

    @Test
    public void aGuestPutOutOfTheRoomLeavesIt() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouterUtil.navigationChatRoomService().registerRoomEvenBus(home);
        Activity screen = RoomTestSupport.enterOnSocket(room);
        ShadowToast.reset();

        assertNull(RoomSeatEndpoints.kick(state, host, guest, room.cid));

        assertTrue("the room screen closes", HostSupport.waitFor(screen::isFinishing));
        assertTrue("he is told why", HostSupport.waitFor(() -> toastSays("您已被踢出房间") || RoomTestSupport.popupShows("您已被踢出房间")));
    }

    @Test
    public void theOwnersAssignOrderQueuesHimUntilHeCancels() {
        State.Room mine = state.addRoom(0, "我的小屋", guest);
        String nickname;
        synchronized (state) {
            nickname = state.users.get(guest).nickname;
        }
        Activity screen = RoomTestSupport.enterOnSocket(mine);
        assertTrue("he hosts", GroupTestSupport.shows(RoomTestSupport.seats(screen), nickname));
        TextView assign = screen.findViewById(R.id.tv_order2);
        assertTrue("he is offered 指定订单主持", assign.isShown());

        RoomTestSupport.tap(screen.findViewById(R.id.rl_order2));
        assertTrue("the order queue counts him", HostSupport.waitFor(() -> "指派(1)".equals(assign.getText().toString())));

        View list = screen.findViewById(R.id.rl_order_list);
        assertTrue("and the list's button", list.isShown());
        RoomTestSupport.tap(list);
        assertTrue("its list shows him", HostSupport.waitFor(() -> RoomTestSupport.popupShows(nickname)));
        View cancel = RoomTestSupport.latestPopup().getContentView().findViewById(R.id.tv_cancel);
        cancel.performClick();
        assertTrue("取消 takes him out", HostSupport.waitFor(() -> "指派".equals(assign.getText().toString())));
    }

    @Test
    public void aCaptainTurnsHisVideoOnFromTheHostSeat() {
        GroupTestSupport.signInAs(state, "13800000004"); // 老鹰, the seeded captain, his info not loaded yet
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID, 0);
        State.Room mine = state.addRoom(5, "我的歌房", GroupTestSupport.user(state, "13800000004").uid);
        RoomTestSupport.jump(mine); // the room asks the server for his info first (个人资料更新中，请再次进入)
        assertTrue("the server's answer makes him a captain", HostSupport.waitFor(() ->
                MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_IS_TEACHER, false)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        View video = RoomTestSupport.seats(RoomTestSupport.enterOnSocket(mine)).findViewById(R.id.iv_rec_video_status);
        assertTrue("his seat offers the video", HostSupport.waitFor(video::isShown));

        video.performClick();

        assertTrue("his seat's video is on", HostSupport.waitFor(video::isSelected));
    }

    private static boolean toastSays(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() != null && GroupTestSupport.showsNow(toast.getView(), text);
    }
}
