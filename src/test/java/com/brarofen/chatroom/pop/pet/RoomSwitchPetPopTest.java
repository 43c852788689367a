package com.brarofen.chatroom.pop.pet;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.bean.SwitchPetResp;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;
import stubserver.parts.RoomPetEndpoints;
import stubserver.parts.RoomPopsEndpoints;
import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The looks of a room's pet (RoomSwitchPetPop, from the pet pop's switch): the owner of a room with a pet picks the
 * look 火焰狐, buys it with his diamonds after the confirmation (RoomSwitchPetBuyConfirmPop), and has the pet wear it: the
 * room's pet on the seats shows the look.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSwitchPetPopTest extends RoomTestSupport.RoomTest {
    @Test
    public void theOwnerBuysALookAndThePetWearsIt() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room = state.addRoom(30, "宠物派对", me);
        RoomPetEndpoints.adopt(state, room.cid, "团团");
        int diamonds = UsercenterScreensEndpoints.changeBalance(state, me, 1, "充值钻石", 100);
        FragmentActivity screen = (FragmentActivity) RoomTestSupport.enter(room);
        BaseSeatView seats = RoomTestSupport.seats(screen);
        View pet = seats.findViewById(R.id.flPetContent);
        assertTrue("the pet shows on the seats", HostSupport.waitFor(() -> seats.getRoomPet() != null && pet.isShown()));
        RoomTestSupport.tap(pet);
        Fragment[] petPop = new Fragment[1];
        assertTrue("the pet's pop opens", HostSupport.waitFor(() -> {
            petPop[0] = screen.getSupportFragmentManager().findFragmentByTag("RoomPetPop");
            return petPop[0] != null && petPop[0].getView() != null;
        }));
        View switchButton = petPop[0].getView().findViewById(R.id.ivRoomPetSwitch);
        assertTrue("it offers the looks", HostSupport.waitFor(() -> switchButton.getVisibility() == View.VISIBLE));
        RoomTestSupport.tap(switchButton);
        Fragment[] looks = new Fragment[1];
        assertTrue("the looks open", HostSupport.waitFor(() -> {
            looks[0] = petPop[0].getChildFragmentManager().findFragmentByTag("RoomSwitchPetPop");
            return looks[0] != null && looks[0].getView() != null;
        }));
        View pop = looks[0].getView();
        RecyclerView list = pop.findViewById(R.id.rvPets);
        assertTrue("the three looks are listed", HostSupport.waitFor(() -> list.getChildCount() == 3));

        RoomTestSupport.tap(list.getChildAt(1)); // 火焰狐, 100 diamonds
        TextView given = pop.findViewById(R.id.tvCrow);
        assertEquals("0/100", given.getText().toString());
        RoomTestSupport.tap(pop.findViewById(R.id.ivOperate));
        assertTrue("the price is confirmed first", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.btnConfirm) != null));
        HostSupport.findInWindows(R.id.btnConfirm).performClick();
        assertTrue("the pet owns the look", HostSupport.waitFor(() -> RoomPopsEndpoints.petLooks(state, room.cid).contains(2)));
        assertEquals(diamonds - 100, UsercenterScreensEndpoints.changeBalance(state, me, 1, "查看", 0));

        View wear = pop.findViewById(R.id.ivCurPetState);
        assertTrue("the bought look may be worn", HostSupport.waitFor(() -> wear.getVisibility() == View.VISIBLE && Integer.valueOf(3).equals(wear.getTag())));
        RoomTestSupport.tap(wear);
        // the room's pet on the seats plays the look's animation (the room socket's 33/127)
        assertTrue("the pet wears it", HostSupport.waitFor(() -> seats.getRoomPet().getAnimateFlow().get(0).endsWith("/look2_1.svga")));
    }

    /**
     * A look that could be worn at level 1 comes again shown at no level (petShowLevel 0): a tap on 设为出战, still on
     * the button, wears nothing and keeps the looks open.
     */
    @Test
    public void setShowWithNoLevelShownDoesNothing() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomSwitchPetPop looks = new RoomSwitchPetPop(1, 0);
        looks.show(host.getSupportFragmentManager(), "RoomSwitchPetPop");
        GroupTestSupport.settle();
        looks.refreshPetData(looks(1));
        View wear = looks.getView().findViewById(R.id.ivCurPetState);
        assertEquals(Integer.valueOf(3), wear.getTag());

        looks.refreshPetData(looks(0));
        RoomTestSupport.tap(wear);
        assertTrue("the looks stay open", looks.isAdded());
    }

    /**
     * A look comes again shown at no level (petShowLevel 0) while its levels of before stay listed: a tap on one of
     * them plays that level and keeps the looks open.
     */
    @Test
    public void aLevelTappedWithNoLevelShownKeepsTheLooksOpen() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            RoomSwitchPetPop looks = new RoomSwitchPetPop(1, 0);
            looks.show(controller.get().getSupportFragmentManager(), "RoomSwitchPetPop");
            GroupTestSupport.settle();
            looks.refreshPetData(looks(1));
            RecyclerView levels = looks.getView().findViewById(R.id.rvPetLevel);
            assertTrue("its level is listed", HostSupport.waitFor(() -> levels.getChildCount() == 1));

            looks.refreshPetData(looks(0));
            RoomTestSupport.tap(levels.getChildAt(0));
            assertTrue("the looks stay open", looks.isAdded());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static SwitchPetResp looks(int shownLevel) {
        return new Gson().fromJson("{\"checkPetChangePower\":true,\"petList\":[{\"id\":1,\"name\":\"原本模样\","
                + "\"source\":[{\"level\":1,\"buttonStatus\":3}],\"petShowLevel\":" + shownLevel + "}]}", SwitchPetResp.class);
    }
}
