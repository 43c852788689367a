package com.brarofen.chatroom.ui.fragment;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.bean.PlayAppBean;
import com.brarofen.chatroom.pop.BaseKtvMusicSongsPop;
import com.brarofen.chatroom.pop.popfragment.ClockIntDoubleDialogFragment;
import com.brarofen.chatroom.pop.popfragment.LeaderTaskFragment;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.State;
import stubserver.parts.RoomSeatEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room screen's view (CommonChatFragment) opens what the presenter asks for: the order button of a room whose
 * host assigns the seats, 点歌, a newcomer's recommended player, a captain's task page and his task dialog, each in a
 * room entered as the room list does.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonChatFragmentTest extends RoomTestSupport.RoomTest {

    @Test
    public void theOrderButtonOpensTheOrderQueue() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        State.User owner = GroupTestSupport.user(state, "13800000001");
        State.Room room = state.addRoom(0, "点单小屋", owner.uid);
        Activity screen = RoomTestSupport.enterOnSocket(room);
        BaseSeatView seats = RoomTestSupport.seats(screen);
        assertTrue("the owner hosts the room", HostSupport.waitFor(() -> seats.getHostUid() == owner.uid));
        View order = screen.findViewById(R.id.rl_order);
        assertTrue("a guest is offered 点单", HostSupport.waitFor(order::isShown));

        RoomTestSupport.tap(order);
        assertTrue("the order queue opens", HostSupport.waitFor(() -> RoomTestSupport.popupShows("点单排队列表")));
    }

    @Test
    public void songChoosingOpensTheSongLibrary() {
        Activity screen = RoomTestSupport.enterAsGuest(server.state());
        View song = screen.findViewById(R.id.rl_put_song);
        assertTrue("a guest off the seats is offered 点歌", HostSupport.waitFor(song::isShown));
        View buttons = (View) song.getParent();
        View emoji = screen.findViewById(R.id.iv_room_chat);
        assertTrue("the bottom bar's buttons sit after the chat entry, inside the window", HostSupport.waitFor(() ->
                buttons.getLeft() >= emoji.getRight() && buttons.getRight() <= ((View) buttons.getParent()).getWidth()));

        RoomTestSupport.tap(song);
        View decor = screen.getWindow().getDecorView();
        assertTrue("the song library opens", HostSupport.waitFor(() -> GroupTestSupport.find(decor, v -> v instanceof BaseKtvMusicSongsPop) != null));
        assertTrue("on its 曲库 tab", GroupTestSupport.shows(decor, "曲库"));
    }

    @Test
    public void aNewcomerIsRecommendedAPlayerAndIgnoresHim() {
        State state = server.state();
        HostSupport.routerContext();
        GroupTestSupport.device();
        GroupTestSupport.signIn(state, "13800000077");
        Activity screen = RoomTestSupport.enter(RoomTestSupport.room(state, "闲聊小屋"));
        RoomTestSupport.seats(screen);

        assertTrue("the recommendation opens", HostSupport.waitFor(() -> RoomTestSupport.popupShows("已加入")));
        android.widget.PopupWindow pop = RoomTestSupport.latestPopup();
        pop.getContentView().findViewById(R.id.tv_ignore).performClick();
        assertTrue("the server keeps his answer", HostSupport.waitFor(() -> state.countReports("newcomer_invite") == 1));
        assertTrue("and the pop closes", HostSupport.waitFor(() -> !pop.isShowing()));
    }

    /** The room's captain (its owner, off the host seat, where the task icon hides) taps the task icon: his task page. */
    @Test
    public void theTaskIconOpensTheCaptainsTaskPage() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room = state.addRoom(0, "队长小屋", me);
        assertNull(RoomSeatEndpoints.setWheat(state, me, room.cid, 3, 0));
        Activity screen = RoomTestSupport.enterOnSocket(room);
        View task = screen.findViewById(R.id.iv_room_task);
        assertTrue("the captain is offered his tasks", HostSupport.waitFor(task::isShown));

        PopupWindow before = RoomTestSupport.latestPopup();
        RoomTestSupport.tap(task);
        assertTrue("his task page opens", HostSupport.waitFor(() -> {
            PopupWindow pop = RoomTestSupport.latestPopup();
            WebView page = pop == null || pop == before || !pop.isShowing() ? null : pop.getContentView().findViewById(R.id.webView);
            return page != null && String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("Captain/trainerTask?cid=" + room.cid);
        }));
    }

    /**
     * The captain, not checked in today, enters his room: the task dialog opens (captain/popnotice). Its 签到, confirmed
     * and kept by the server, gives way to the check-in's gift (BaseReceiveTaskPop, TaskUtils).
     */
    @Test
    public void theCaptainChecksInFromTheRoomsTaskDialog() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        FragmentActivity screen = (FragmentActivity) RoomTestSupport.enter(state.addRoom(0, "签到小屋", me));
        assertTrue("the task dialog offers 签到", HostSupport.waitFor(() -> {
            Fragment tasks = tasks(screen);
            return tasks != null && "签到".contentEquals(((TextView) tasks.getView().findViewById(R.id.tv_task_bottom_status)).getText());
        }));
        LeaderTaskFragment tasks = (LeaderTaskFragment) tasks(screen);
        tasks.getView().findViewById(R.id.ll_task_bottom_status).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        ((ClockIntDoubleDialogFragment) tasks.getChildFragmentManager().findFragmentByTag("FragmentTransaction"))
                .getView().findViewById(R.id.tv_queding).performClick();

        assertTrue("the check-in's gift shows", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.tv_gift_name) != null));
        assertEquals("队长签到礼包", ((TextView) HostSupport.findInWindows(R.id.tv_gift_name)).getText().toString());
        assertTrue("in place of the dialog", HostSupport.waitFor(() -> tasks(screen) == null));
    }

    /** The daily recharge offer (as the presenter shows it from User/isPayapp): tapping its picture asks to pay its amount. */
    @Test
    public void theDailyRechargeOfferAsksToPayItsAmount() {
        FragmentActivity screen = (FragmentActivity) RoomTestSupport.enterAsGuest(server.state());
        PlayAppBean.DataBean offer = new PlayAppBean.DataBean();
        offer.setMoney(6);
        offer.setPic("offer.png");
        offer.setPic_width(3);
        offer.setPic_heigth(4);
        PlayAppBean bean = new PlayAppBean();
        bean.setData(offer);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonChatFragment) {
                ((CommonChatFragment) f).showDailyRechargePop(bean);
            }
        }
        assertTrue("the offer shows", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.iv_imageview) != null));

        HostSupport.findInWindows(R.id.iv_imageview).performClick();
        assertTrue("the pay pop asks for ¥6", HostSupport.waitFor(() -> RoomTestSupport.popupShows("¥6.0")));
    }

    /**
     * 闲聊小屋 runs the operator's activity (the stub's seed): entering, the user is shown the activity's banner
     * (Activitymanagement/activity), whose tap opens its page.
     */
    @Test
    public void theRoomsActivityBannerOpensItsPage() {
        State state = server.state();
        int room = RoomTestSupport.room(state, "闲聊小屋").cid;
        HostSupport.routerContext();
        GroupTestSupport.device();
        GroupTestSupport.signIn(state, state.addUser("13800138058", "新来的58").phone);
        Activity screen = RoomTestSupport.enter(RoomTestSupport.room(state, "闲聊小屋"));
        View[] banner = new View[1];
        assertTrue("the activity's banner shows", HostSupport.waitFor(() -> (banner[0] = GroupTestSupport.find(screen.getWindow().getDecorView(),
                v -> v.getId() == R.id.commonChatActBannerView && v.isShown())) != null
                && GroupTestSupport.find(banner[0], v -> v.getId() == R.id.iv_gallry_one && v.isShown()) != null));

        RoomTestSupport.row(GroupTestSupport.find(banner[0], v -> v.getId() == R.id.iv_gallry_one && v.isShown())).performClick();
        assertTrue("its tap opens the activity's page", HostSupport.waitFor(() -> pageShown("h5/roomActivity?id=1&cid=" + room)));
    }

    /** Whether a shown window (a pop) shows a page whose address holds this. */
    @SuppressWarnings("unchecked")
    private static boolean pageShown(String page) {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (View root : new java.util.ArrayList<>((java.util.List<View>) views.get(global))) {
                View web = GroupTestSupport.find(root, v -> v instanceof WebView);
                String url = web == null || !root.isShown() ? null : shadowOf((WebView) web).getLastLoadedUrl();
                if (url != null && url.contains(page)) {
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The room's owner is offered 迎新 (api/checkTipsQueue); tapping it starts his welcome (api/addTipsQueue), kept by the server. */
    @Test
    public void theOwnerWelcomesNewcomers() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room = state.addRoom(0, "迎新小屋", me);
        Activity screen = RoomTestSupport.enterOnSocket(room);
        View welcome = screen.findViewById(R.id.rl_yingxin);
        View icon = screen.findViewById(R.id.iv_yingxin);
        assertTrue("the owner is offered 迎新", HostSupport.waitFor(welcome::isShown));
        assertEquals("迎新", icon.getTag());

        RoomTestSupport.tap(welcome);
        assertTrue("he is welcoming newcomers", HostSupport.waitFor(() -> "迎新中".equals(icon.getTag())));
        RoomTestSupport.leave();
        screen = RoomTestSupport.enterOnSocket(room);
        View again = screen.findViewById(R.id.iv_yingxin);
        assertTrue("and still is when he comes back", HostSupport.waitFor(() -> "迎新中".equals(again.getTag())));
    }

    /** The task dialog's tasks page (LeaderTaskFragment), or null. */
    private static Fragment tasks(FragmentActivity screen) {
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("BaseTaskDialogFragment");
        if (dialog != null && dialog.isAdded()) {
            for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
                if (f instanceof LeaderTaskFragment && f.getView() != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * A user who sat down at a game table (gamesource/runGame) whose game still runs enters a game room (type 25): the
     * room asks him back to that game (gamesource/reconnect, BaseGameSureTextPop).
     */
    @Test
    public void aGameRoomAsksBackToAnUnfinishedGame() throws IOException {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.User owner = GroupTestSupport.user(state, "13800000001");
        State.Room table = state.addRoom(3, "桌游小桌", owner.uid);
        State.User guest;
        synchronized (state) {
            guest = state.users.get(me);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()
                + "BASE_URL_YLOCAL/gamesource/runGame?format=json&gameType=2&fid=" + table.cid).openConnection();
        c.setRequestProperty("Cookie", "Brarofen_Passport=" + state.signIn(guest));
        try (InputStream in = c.getInputStream()) {
            assertTrue("he sits down at the table", new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"canJoin\":1"));
        }

        RoomTestSupport.enterOnSocket(state.addRoom(25, "狼人杀", owner.uid));
        assertTrue("the room asks him back to his game", HostSupport.waitFor(() -> {
            PopupWindow pop = RoomTestSupport.latestPopup();
            return pop != null && pop.isShowing() && GroupTestSupport.showsNow(pop.getContentView(), "是否回到未结束的「桌游小桌」");
        }));
    }
}
