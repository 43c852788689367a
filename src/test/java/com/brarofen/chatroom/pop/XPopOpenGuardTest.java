package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.bean.GankGiftBean;
import com.brarofen.chatroom.pop.popfragment.GuardItemFragment;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import stubserver.State;
import stubserver.parts.RoomGiftEndpoints;
import stubserver.parts.RoomSeatEndpoints;
import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A radio room's (typeid 19) guest seat, tapped by a user who does not guard its host, opens the guard pop
 * (XPopOpenGuard): it lists the guard kinds (Chatroom/getGuardGifts); 开通守护 pays the kind's diamonds (its gift
 * to the host, Diamond/giftMore), and the seat's pop then offers to renew it, with the days left (his guards in his
 * user info).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class XPopOpenGuardTest extends RoomTestSupport.RoomTest {

    @Test
    public void aGuestOpensAGuardFromTheGuestSeat() {
        State state = server.state();
        int guest = RoomTestSupport.signInAsGuest(state);
        int owner = RoomTestSupport.room(state, "闲聊小屋").ownerUid;
        State.Room radio = state.addRoom(19, "午夜电台", owner);
        synchronized (state) {
            radio.members.add(owner);
        }
        assertNull(RoomSeatEndpoints.setWheat(state, owner, radio.cid, RoomSeatEndpoints.HOST_SEAT, 0));
        UsercenterScreensEndpoints.changeBalance(state, guest, 1, "充值钻石", 100);
        Activity screen = RoomTestSupport.enterOnSocket(radio);
        View decor = screen.getWindow().getDecorView();
        assertTrue("the host sits on the host seat", GroupTestSupport.shows(RoomTestSupport.seats(screen), "小狼"));

        RoomTestSupport.tap(screen.findViewById(R.id.rl_host_two));
        assertTrue("the guard pop lists the guard kinds", GroupTestSupport.shows(decor, "骑士守护专属特权"));
        assertTrue(GroupTestSupport.showsNow(decor, "国王守护"));
        GroupTestSupport.text(decor, "100钻/30天  开通守护").performClick();
        assertTrue("the guard is opened", GroupTestSupport.shows(decor, "您已获得骑士守护资格"));
        assertEquals("paid from his diamonds", 0, RoomGiftEndpoints.diamonds(state, guest));

        RoomTestSupport.tap(screen.findViewById(R.id.rl_host_two));
        assertTrue("the seat's pop now offers to renew it",
                GroupTestSupport.shows(decor, "100钻/30天  续签守护"));
        assertTrue(GroupTestSupport.showsNow(decor, "剩余30天"));
    }

    /** A rotation while the guard pop shows rebuilds its pages (GuardItemFragment), which stay in the screen's manager. */
    @Test
    public void aGuardPageComesBackAfterARotation() {
        GankGiftBean.DataBean knight = new GankGiftBean.DataBean();
        knight.setTitle("骑士守护");
        knight.setDiamond(100);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new GuardItemFragment(null, host.get(), false, null, knight, 1, 2, null, null, false)).commitNow();
        host.recreate();
        assertTrue(host.get().getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof GuardItemFragment);
        host.pause().stop().destroy();
    }
}
