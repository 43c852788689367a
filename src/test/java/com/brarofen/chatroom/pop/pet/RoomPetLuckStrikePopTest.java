package com.brarofen.chatroom.pop.pet;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.parts.RoomPetEndpoints;
import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The pet's lucky strike (RoomPetEndpoints): the draw that empties a star's pool is twice its prize; from then on the pet
 * pop shows its lucky button, which opens today's lucky strikes (RoomPetLuckStrikePop).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPetLuckStrikePopTest extends RoomTestSupport.RoomTest {

    /** Taps a view; the popup it opens, once it shows this view. */
    private static View popupFrom(View button, int shows) {
        PopupWindow before = RoomTestSupport.latestPopup();
        RoomTestSupport.tap(button);
        assertTrue("a pop opens", HostSupport.waitFor(() -> {
            PopupWindow p = RoomTestSupport.latestPopup();
            return p != null && p != before && p.isShowing() && p.getContentView().findViewById(shows) != null;
        }));
        return RoomTestSupport.latestPopup().getContentView();
    }

    /** Whether the latest toast says this (the app's Toaster puts its text into a view of its own). */
    private static boolean toastSays(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && GroupTestSupport.showsNow(toast.getView(), text));
    }

    @Test
    public void emptyingThePoolIsALuckyStrikeListedBehindThePetsLuckyButton() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room = state.addRoom(30, "幸运派对", me);
        RoomPetEndpoints.adopt(state, room.cid, "福福");
        // one star today: a pool of ten prizes
        RoomPetEndpoints.addVitality(state, room.cid, 100);
        UsercenterScreensEndpoints.changeBalance(state, me, 1, "充值钻石", 100);
        FragmentActivity screen = (FragmentActivity) RoomTestSupport.enter(room);
        BaseSeatView seats = RoomTestSupport.seats(screen);
        assertTrue("the seats have the room's pet", HostSupport.waitFor(() -> seats.getRoomPet() != null));
        View pet = seats.findViewById(R.id.flPetContent);
        assertTrue("the pet shows on the seats", HostSupport.waitFor(pet::isShown));
        RoomTestSupport.tap(pet);
        Fragment[] found = new Fragment[1];
        assertTrue("the pet's pop opens", HostSupport.waitFor(() -> {
            found[0] = screen.getSupportFragmentManager().findFragmentByTag("RoomPetPop");
            return found[0] instanceof RoomPetPop && found[0].getView() != null;
        }));
        View pop = found[0].getView();
        assertTrue(GroupTestSupport.shows(pop, "福福"));
        View lucky = pop.findViewById(R.id.ivRoomPetLucky);
        assertEquals("no lucky button before a strike", View.GONE, lucky.getVisibility());

        // ten draws at once take the whole pool: its last prize (a hundred coins) comes twice
        assertTrue("the box shows", HostSupport.waitFor(() -> pop.findViewById(R.id.sivRoomPetBoxAnim).getVisibility() == View.VISIBLE));
        View draws = popupFrom(pop.findViewById(R.id.viewRoomPetBoxAnim), R.id.ivExchangeMore);
        assertTrue(GroupTestSupport.shows(draws, "剩余礼物：10"));
        RoomTestSupport.tap(draws.findViewById(R.id.ivExchangeMore));
        assertTrue("the pool is drawn", HostSupport.waitFor(() -> RoomPetEndpoints.poolLeft(state, room.cid) == 0));
        assertTrue("the user is told", HostSupport.waitFor(() -> toastSays("恭喜你获得幸运暴击大奖")));

        // the pet pop, refreshed after the draw, shows its lucky button; it lists the strike
        assertTrue("the lucky button shows", HostSupport.waitFor(() -> lucky.getVisibility() == View.VISIBLE));
        View strikes = popupFrom(lucky, R.id.tvLuckNoData);
        assertTrue("the strike is listed", GroupTestSupport.shows(strikes, "在幸运派对的1星奖池打出幸运一击，获得了200个金币"));
    }
}
