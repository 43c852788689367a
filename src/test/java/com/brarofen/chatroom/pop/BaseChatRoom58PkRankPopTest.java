package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import stubserver.State;
import stubserver.parts.RoomSeatEndpoints;
import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The PK room's (typeid 58) red board (Type58SeatView's red rank button -> BaseChatRoom58PkRankPop): its contribution
 * page (BaseChatRoom58PkRankFragment) ranks who gave gifts to the players on the red seats, and shows the asker's own
 * row (ranked once he gave); its talent page ranks the team's players by what they received. The help button opens the server's PK rules page
 * in BaseCommonH5Pop.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BaseChatRoom58PkRankPopTest extends RoomTestSupport.RoomTest {

    /** The owner's app sends a gift (Diamond/giftMore, 棒棒糖: 10 diamonds) to this user in the room. */
    private static void give(State.User from, int to, int cid) throws IOException {
        HttpUrl url = HttpUrl.parse(server.baseUrl() + "BASE_URL_Y_API/Diamond/giftMore").newBuilder()
                .addQueryParameter("id", "2").addQueryParameter("uids", String.valueOf(to))
                .addQueryParameter("num", "1").addQueryParameter("cid", String.valueOf(cid)).build();
        // a plain connection: OkHttp's platform, chosen once for the JVM, may be Conscrypt's, which this test turns off
        HttpURLConnection c = (HttpURLConnection) url.url().openConnection();
        c.setRequestProperty("Cookie", "Brarofen_Passport=" + server.state().signIn(from));
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"giftinfo\""));
        }
    }

    @Test
    public void theRedBoardRanksWhoGaveToTheRedSeats() throws IOException {
        State state = server.state();
        int guest = RoomTestSupport.signInAsGuest(state);
        State.User owner = GroupTestSupport.user(state, "13800000001");
        State.Room pk = state.addRoom(58, "红蓝对决", owner.uid);
        Activity screen = RoomTestSupport.enterOnSocket(pk);
        View seats = RoomTestSupport.seats(screen);
        String me;
        synchronized (state) {
            me = state.users.get(guest).nickname;
        }
        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", new TeacherUpMikeBean(guest, 3, pk.cid, 0)));
        assertTrue("he sits on the red side's first seat", GroupTestSupport.shows(seats, me));

        UsercenterScreensEndpoints.changeBalance(state, owner.uid, 1, "充值钻石", 10);
        give(owner, guest, pk.cid);

        screen.findViewById(R.id.ivRankRed).performClick();
        View[] first = new View[1];
        assertTrue("the contribution page names the giver first", HostSupport.waitFor(() ->
                (first[0] = HostSupport.findInWindows(R.id.tvFirstName)) != null
                        && owner.nickname.equals(((TextView) first[0]).getText().toString())));
        View page = first[0].getRootView();
        assertTrue("with his 10 diamonds", GroupTestSupport.showsNow(page, "10分"));
        assertEquals("the asker gave nothing: his own row is unranked", View.VISIBLE, page.findViewById(R.id.tvItemDes).getVisibility());
        assertTrue("the talent page ranks the red player by what he received", HostSupport.waitFor(() ->
                GroupTestSupport.find(page, v -> v.getId() == R.id.tvFirstName && me.equals(((TextView) v).getText().toString())) != null));
    }

    @Test
    public void theBlueBoardCountsTheGiftsToTheBlueSeatsAndRanksTheAsker() throws IOException {
        State state = server.state();
        int guest = RoomTestSupport.signInAsGuest(state);
        State.User owner = GroupTestSupport.user(state, "13800000001");
        State.User blue = GroupTestSupport.user(state, "13800000003");
        State.Room pk = state.addRoom(58, "蓝队加油", owner.uid);
        synchronized (state) {
            pk.members.add(blue.uid);
        }
        assertNull("星河 sits on the blue side's first seat", RoomSeatEndpoints.setWheat(state, blue.uid, pk.cid, 4, 0));
        Activity screen = RoomTestSupport.enterOnSocket(pk);
        RoomTestSupport.seats(screen);
        State.User me;
        synchronized (state) {
            me = state.users.get(guest);
        }
        UsercenterScreensEndpoints.changeBalance(state, guest, 1, "充值钻石", 10);
        give(me, blue.uid, pk.cid);

        screen.findViewById(R.id.ivRankBlue).performClick();
        View[] first = new View[1];
        assertTrue("the blue contribution page names the asker first", HostSupport.waitFor(() ->
                (first[0] = HostSupport.findInWindows(R.id.tvFirstName)) != null
                        && me.nickname.equals(((TextView) first[0]).getText().toString())));
        View page = first[0].getRootView();
        TextView rank = page.findViewById(R.id.tvItemNum);
        assertEquals("his own row ranks him", View.VISIBLE, rank.getVisibility());
        assertEquals("1", rank.getText().toString());
        assertEquals("10分", ((TextView) page.findViewById(R.id.tv_rank_score)).getText().toString());
        assertTrue("the blue talent page ranks 星河", HostSupport.waitFor(() -> GroupTestSupport.find(page, v ->
                v.getId() == R.id.tvFirstName && blue.nickname.equals(((TextView) v).getText().toString())) != null));
    }

    @Test
    public void theHelpButtonOpensTheServersPkRules() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        State.Room pk = state.addRoom(58, "红蓝规则", GroupTestSupport.user(state, "13800000001").uid);
        Activity screen = RoomTestSupport.enter(pk);
        RoomTestSupport.seats(screen);

        screen.findViewById(R.id.ivHelp).performClick();
        assertTrue("the rules pop opens", HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != null
                && RoomTestSupport.latestPopup().isShowing()
                && GroupTestSupport.find(RoomTestSupport.latestPopup().getContentView(), v -> v instanceof WebView) != null));
        WebView web = (WebView) GroupTestSupport.find(RoomTestSupport.latestPopup().getContentView(), v -> v instanceof WebView);
        assertEquals("it loads the server's PK rules", server.baseUrl() + "BASE_URL_Y/pkRulesNew", shadowOf(web).getLastLoadedUrl());
    }
}
