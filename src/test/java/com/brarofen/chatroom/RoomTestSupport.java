package com.brarofen.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.ktvmusic.krcview.KrcLyricsView;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.chatroom.ui.activity.BGMNetActivity;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.views.room.newmusicroom.NewYsdKrcControlView;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.host.ServerTestSupport;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;
import stubserver.parts.RoomMusicEndpoints;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the room's tests share: the seeded rooms and entering one the way the room list does. */
public final class RoomTestSupport {
    private RoomTestSupport() {
    }

    /**
     * A room test's base: the stub server for the test class ({@code server}, ServerTestSupport) and, after each test,
     * the room left as the app leaves it (leave()), so that the next test enters anew, not back from the float window.
     */
    public abstract static class RoomTest extends ServerTestSupport {
        @After
        public void leaveTheRoom() {
            leave();
        }
    }

    /** The seeded room with this title. */
    public static State.Room room(State state, String title) {
        synchronized (state) {
            for (State.Room r : state.rooms.values()) {
                if (title.equals(r.title)) {
                    return r;
                }
            }
        }
        throw new AssertionError(title);
    }

    /**
     * Asks for the room as the home's room list does (the room component service's
     * jumpChatRoomActivity with the list item's typeid and channel), after dropping the screens asked
     * for earlier.
     */
    public static void jump(State.Room room) {
        started(CommonChatRoomActivity.class);
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(list, null,
                "{\"typeid\":" + room.typeid + ",\"channel_name\":\"" + room.cid + "\",\"ifShowAnimation\":true}");
    }

    /**
     * The screens asked for since the queue was last emptied (emptying it): the last one of this class, or null.
     * Other screens may be asked for meanwhile (a sign-in's home screen), so the queue's head is not enough.
     */
    public static Intent started(Class<?> screen) {
        Intent found = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        return found;
    }

    /** Taps a view that enters a room (a list row, a banner) and waits for the room screen it asks for: that screen's intent. */
    public static Intent tapEnters(View view) {
        started(CommonChatRoomActivity.class);
        view.performClick();
        Intent[] entered = new Intent[1];
        assertTrue("the tap enters the room", HostSupport.waitFor(() -> {
            Intent started = started(CommonChatRoomActivity.class);
            entered[0] = started != null ? started : entered[0];
            return entered[0] != null;
        }));
        return entered[0];
    }

    /** Enters the room as the home's room list does (jump) and returns the room screen. */
    public static Activity enter(State.Room room) {
        jump(room);
        Activity screen = open(started(CommonChatRoomActivity.class));
        GroupTestSupport.settle();
        return screen;
    }

    /** Opens the room screen that an entry asked for (its intent), until leave() closes it. */
    public static Activity open(Intent started) {
        assertNotNull("the room screen is started", started);
        if (entered != null && !entered.get().isDestroyed()) {
            entered.pause().stop().destroy();
        }
        entered = Robolectric.buildActivity(CommonChatRoomActivity.class, started).setup();
        return entered.get();
    }

    /** The room screen enter() opened last, until leave() has closed it. */
    private static ActivityController<CommonChatRoomActivity> entered;

    /**
     * Leaves the room as the app does when the user goes elsewhere (FloatWindowUtils.leaveFloat: down
     * from the seat where the room type needs it, voice channel and room socket closed, room screen
     * finished), so that no socket of the test lives on into the next.
     */
    public static void leave() {
        // the net music library opened from the room (openNetMusic) leaves the event bus as it ends
        if (music != null) {
            if (!music.get().isDestroyed()) {
                music.pause().stop().destroy();
            }
            music = null;
        }
        // a room closed into the app's floating window is left by its close button: the float goes, then leaveFloat
        FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
        FloatWindowUtils.getInstance().leaveFloat();
        shadowOf(Looper.getMainLooper()).idle();
        // the finished room screen ends as on a device (its presenter leaves the event bus), not to answer the next
        // test's room socket for its own room
        if (entered != null) {
            if (!entered.get().isDestroyed()) {
                entered.pause().stop().destroy();
            }
            entered = null;
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The app keeps the room it was last in (its channel, details, cid and type) after leaving: a next entry of the
        // same seeded room would take it for the room shown in the float window and reuse the stored details (with the
        // room socket's address of a stub server that has stopped). The next test finds them as after a fresh install.
        for (String key : new String[]{MmkvRoomConfigKey.MMKV_ROOM_CHANNEL, MmkvRoomConfigKey.MMKV_ROOM_DETAILS,
                MmkvRoomConfigKey.MMKV_ROOM_CID, MmkvRoomConfigKey.MMKV_ROOM_TYPEID}) {
            MmkvDataUtils.getInstance().removeValueForKey(key);
        }
    }

    /** The room screen's seat view, once it is shown. */
    public static BaseSeatView seats(Activity screen) {
        View root = screen.getWindow().getDecorView();
        assertTrue("the seats are shown", HostSupport.waitFor(() -> GroupTestSupport.find(root, v -> v instanceof BaseSeatView) != null));
        return (BaseSeatView) GroupTestSupport.find(root, v -> v instanceof BaseSeatView);
    }

    /**
     * Signs a guest in (the account of 13800000002; 小狼 owns the seeded rooms) by the app's own login, on a device
     * whose screens ARouter can start: his uid.
     */
    public static int signInAsGuest(State state) {
        HostSupport.routerContext();
        GroupTestSupport.device();
        GroupTestSupport.signIn(state, "13800000002");
        return MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
    }

    /** The net music library openNetMusic opened last, until leave() has closed it. */
    private static ActivityController<BGMNetActivity> music;

    /**
     * The owner (the signed-in user) of a new room that plays from the net music library (the server's bgm_switch)
     * enters it and taps his room menu's 背景音乐 (RoomTopBtnView.jumpToBGM): the library screen it starts, set up.
     */
    public static BGMNetActivity openNetMusic(State state, int owner) {
        State.Room room = state.addRoom(0, "我的小屋", owner);
        RoomMusicEndpoints.setNetMusic(state, room.cid, true);
        Activity screen = enter(room);
        started(BGMNetActivity.class);
        menuItem(screen, R.id.tv_bgm_room).performClick();
        Intent library = started(BGMNetActivity.class);
        assertNotNull("the music entry opens the net library", library);
        music = Robolectric.buildActivity(BGMNetActivity.class, library).setup();
        return music.get();
    }

    /** A guest (小狼 hosts the room) enters 闲聊小屋 as the room list does; the room shows its title. */
    public static Activity enterAsGuest(State state) {
        signInAsGuest(state);
        Activity screen = enter(room(state, "闲聊小屋"));
        assertTrue("the room shows its title", GroupTestSupport.shows(screen, "闲聊小屋"));
        return screen;
    }

    /**
     * An entry of the room's settings menu (BaseRoomSetPop; the top bar's settings button opens it), shown. The button
     * takes no second tap within 800 ms of the last (NoDoubleClickListener): it is tapped again until a new menu opens.
     */
    public static View menuItem(Activity screen, int id) {
        View button = screen.findViewById(R.id.ivRoomSet);
        PopupWindow before = latestPopup();
        assertTrue("the room menu opens", HostSupport.waitFor(() -> {
            if (latestPopup() == before) {
                button.performClick();
            }
            return latestPopup() != before;
        }));
        PopupWindow menu = latestPopup();
        View item = menu.getContentView().findViewById(id);
        assertEquals("the menu offers it", View.VISIBLE, item.getVisibility());
        return item;
    }

    /** The popup window shown last, or null. */
    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Taps one of the room screen's bound buttons (CommonChatFragment_ViewBinding: ButterKnife's debouncing listener,
     * which ignores taps until its static "enabled again" has run on the main looper) and runs the looper, so that
     * neither this test's next tap nor the next test's first one is lost.
     */
    public static void tap(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the latest popup (a user's card, a question) is showing and shows this text. */
    public static boolean popupShows(String text) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop != null && pop.isShowing() && GroupTestSupport.showsNow(pop.getContentView(), text);
    }

    /** The list row (a RecyclerView's child) that holds this view. */
    public static View row(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Enters the room (enter) and waits until its socket has logged in: the socket's answer to the
     * login (typeid 0) that RoomSocketService hands on as RoomSocketEvent 4. What the room posts to the
     * socket before that would reach the server before the user is in the socket's room.
     */
    public static Activity enterOnSocket(State.Room room) {
        return onSocket(() -> enter(room));
    }

    /**
     * Enters the room as enter() does, whose screen, on the room's details, opens anew in the room's own voice channel
     * (a Tencent chorus room's "trtc_" one, which a room list's row does not carry: CommonChatPresenter), and waits until
     * the new screen's socket has logged in; the new screen.
     */
    public static Activity enterAnew(State.Room room) {
        Activity first = enter(room);
        Intent[] again = {null};
        assertTrue("the room opens anew in its channel", HostSupport.waitFor(() -> {
            Intent i = started(CommonChatRoomActivity.class);
            again[0] = i != null ? i : again[0];
            return again[0] != null;
        }));
        assertTrue("the first screen closes", first.isFinishing());
        return onSocket(() -> open(again[0]));
    }

    /** Whether the song's lyric in this Ysd lyric control (a room's songKrcView) comes to its line of this index as it plays. */
    public static boolean sings(View lyricControl, int line) throws NoSuchMethodException {
        KrcLyricsView lines = ((NewYsdKrcControlView) lyricControl).getLrcView();
        Method current = KrcLyricsView.class.getDeclaredMethod("currentLine");
        current.setAccessible(true);
        return HostSupport.waitFor(() -> {
            try {
                return (int) current.invoke(lines) == line;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Enters a room (entering) and waits until its socket has logged in, as enterOnSocket. */
    public static Activity onSocket(java.util.function.Supplier<Activity> entering) {
        SocketLogin login = new SocketLogin();
        EventBus.getDefault().register(login);
        try {
            Activity screen = entering.get();
            assertTrue("the room's socket logs in", HostSupport.waitFor(() -> login.done));
            return screen;
        } finally {
            EventBus.getDefault().unregister(login);
        }
    }

    /** Told the room socket's events; done once the login is answered. */
    public static final class SocketLogin {
        volatile boolean done;

        @Subscribe
        public void onSocketEvent(RoomSocketEvent event) {
            if (event.type == RoomSocketEvent.LOGIN_SUCESS) {
                done = true;
            }
        }
    }
}
