package com.brarofen.chatroom.seatview;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type165;
import com.brarofen.chatroom.bean.typebean.TypeId33Type166;
import com.brarofen.chatroom.seatview.pk.PkDynamicLayoutView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room's seats as the room screen builds them (CommonChatFragment picks the seat view by room
 * type, calls initSeat with the room details and setData with each seat list): the plain room's
 * host seat and rows of four, who sits where; the team PK room's countdown and its end button,
 * which only the host on seat 2 gets; its boss ranking, whose avatars join and leave the team's side.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatViewTest {

    private static WebRoomDetailsBean room(int seats) {
        return new Gson().fromJson("{\"data\":{\"seats\":" + seats + "}}", WebRoomDetailsBean.class);
    }

    private static MikePersonsBean seated(int cid, int... uidAndPosition) {
        List<MikePersonsBean.DataBean> list = new ArrayList<>();
        for (int i = 0; i < uidAndPosition.length; i += 2) {
            MikePersonsBean.DataBean bean = new MikePersonsBean.DataBean();
            bean.setUid(uidAndPosition[i]);
            bean.setNickname("用户" + uidAndPosition[i]);
            bean.setPosition(uidAndPosition[i + 1]);
            list.add(bean);
        }
        MikePersonsBean seats = new MikePersonsBean();
        seats.setCid(cid);
        seats.setData(list);
        return seats;
    }

    private static String name(RelativeLayout seat) {
        return ((TextView) seat.findViewWithTag("name")).getText().toString();
    }

    @Test
    public void plainRoomShowsWhoSitsWhere() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Type0SeatView seats = new Type0SeatView(activity);
        activity.setContentView(seats);

        // 6 seats: the host seat (2) and 5 guest seats, 3 to 7, in two rows of four.
        seats.initSeat(room(6));
        assertEquals(View.VISIBLE, seats.viewMap.get(7).getVisibility());
        assertEquals(View.GONE, seats.viewMap.get(8).getVisibility());
        assertEquals(View.GONE, seats.viewMap.get(10).getVisibility());

        seats.setData(seated(300, 11, 2, 12, 4));
        assertEquals("用户11", name(seats.viewMap.get(2)));
        assertEquals("用户12", name(seats.viewMap.get(4)));
        assertEquals("虚位以待", name(seats.viewMap.get(3)));
        assertEquals(11, seats.getHostUid());
        assertEquals(300, seats.getCid());

        // The guest leaves seat 4: it shows empty and no longer holds the uid.
        seats.setData(seated(300, 11, 2));
        assertEquals("虚位以待", name(seats.viewMap.get(4)));
        assertNull(seats.viewMap.get(4).getTag());
    }

    @Test
    public void twoTeamRoomCountsOnlyItsTeamSeats() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Type23SeatView seats = new Type23SeatView(activity);
        activity.setContentView(seats);

        // 10 seats: the two boss seats and four a team.
        seats.initSeat(room(10));
        assertEquals(8, seats.getWheatCount());
    }

    @Test
    public void teamPkCountdownAndTheHostsEndButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Type58SeatView seats = new Type58SeatView(activity);
        activity.setContentView(seats);
        seats.setTypeidAndCurrentUid(21, 58);
        seats.initSeat(room(9));
        TextView countdown = seats.findViewById(R.id.tvCountDownShow);
        TextView endButton = seats.findViewById(R.id.tvChoiceCountDown);

        // Someone else hosts: no end button.
        seats.setData(seated(58, 20, 2));
        assertEquals(View.GONE, endButton.getVisibility());
        // The current user hosts.
        seats.setData(seated(58, 21, 2));
        assertEquals(View.VISIBLE, endButton.getVisibility());

        seats.update58PkCountdownView(new Gson().fromJson("{\"data\":{\"countdown\":30}}", TypeId33Type165.class));
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("30s", countdown.getText().toString());
        assertEquals(View.GONE, endButton.getVisibility());

        // The countdown is over: the host may start the next one.
        seats.update58PkCountdownView(new Gson().fromJson("{\"data\":{\"countdown\":0}}", TypeId33Type165.class));
        assertEquals(View.GONE, countdown.getVisibility());
        assertEquals(View.VISIBLE, endButton.getVisibility());
    }

    @Test
    public void teamPkBossesJoinAndLeaveTheirSide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Type58SeatView seats = new Type58SeatView(activity);
        activity.setContentView(seats);
        seats.setTypeidAndCurrentUid(21, 58);
        seats.initSeat(room(9));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PkDynamicLayoutView red = seats.findViewById(R.id.leftDynamicLayoutView);
        PkDynamicLayoutView blue = seats.findViewById(R.id.rightDynamicLayoutView);
        // 9 seats: the host and four guests a side.
        assertEquals(4, red.getChildCount());
        assertEquals(4, blue.getChildCount());

        seats.update58PkBossRankView(new Gson().fromJson("{\"data\":{\"team_id\":1,\"rank_list\":["
                + "{\"score\":300,\"rank\":1,\"user_info\":{\"uid\":501,\"nickname\":\"甲\",\"avatar\":\"\"}},"
                + "{\"score\":120,\"rank\":2,\"user_info\":{\"uid\":502,\"nickname\":\"乙\",\"avatar\":\"\"}}]}}",
                TypeId33Type166.class));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(6, red.getChildCount());
        assertEquals(4, blue.getChildCount());

        // The red team's list is empty now: its bosses fade out and leave; the guest seats stay.
        seats.update58PkBossRankView(new Gson().fromJson("{\"data\":{\"team_id\":1,\"rank_list\":[]}}",
                TypeId33Type166.class));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(4, red.getChildCount());
    }
}
