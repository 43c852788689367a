package com.brarofen.chatroom.pop.pet;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.widget.ratingbar.XLHRatingBar;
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
import stubserver.parts.RoomGiftEndpoints;
import stubserver.parts.RoomPetEndpoints;
import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The room pet (RoomPetEndpoints): a party room (typeid 30, Type30SeatView) that keeps the pet 团团 shows it on its
 * seats; its tap opens RoomPetPop, whose buttons open the feeding pop (RoomPetFeedingPop, paid portions asked first in
 * RoomPetFeedingConfirmPop), the rename pop (RoomPetNameEditPop) and the rules (RoomPetRulePop); its pages of prizes
 * (RoomPetRewardFragment) open today's pool (RoomPetRewardPoolPop) and its record (RoomPetOpenRecordPop); the board
 * (RoomPetRankingPop, RoomPetRankingFragment) gives its feeders a box (RoomPetRankingAwardsPop); a starred pet's box
 * draws from the pool (RoomPetExchangePop) and shows what came out (RoomPetExchangeResultPop).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPetPopTest extends RoomTestSupport.RoomTest {
    private State.Room room;
    private int me;
    private FragmentActivity screen;

    /** The signed-in user's own party room with the pet 团团, entered; the pet on its seats tapped: the pet pop's view. */
    private View openPet() {
        return openPet(0);
    }

    /** As openPet(), the pet having this vitality today. */
    private View openPet(long vitality) {
        State state = server.state();
        me = RoomTestSupport.signInAsGuest(state);
        room = state.addRoom(30, "宠物派对", me);
        RoomPetEndpoints.adopt(state, room.cid, "团团");
        if (vitality > 0) {
            RoomPetEndpoints.addVitality(state, room.cid, vitality);
        }
        screen = (FragmentActivity) RoomTestSupport.enter(room);
        BaseSeatView seats = RoomTestSupport.seats(screen);
        // the seats take the pet from the room's details (BaseSeatView.updateMultipleRoomPet)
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
        assertTrue("it names the pet", GroupTestSupport.shows(pop, "团团"));
        return pop;
    }

    /** Taps a button of the pet pop; the popup it opens, once it shows this view. */
    private static View popupFrom(View button, int shows) {
        return popupFrom(button, shows, false);
    }

    private static View popupFrom(View button, int shows, boolean tappedBefore) {
        PopupWindow before = RoomTestSupport.latestPopup();
        if (tappedBefore) {
            tapAgain(button);
        } else {
            RoomTestSupport.tap(button);
        }
        assertTrue("a pop opens", HostSupport.waitFor(() -> {
            PopupWindow p = RoomTestSupport.latestPopup();
            return p != null && p != before && p.isShowing() && p.getContentView().findViewById(shows) != null;
        }));
        return RoomTestSupport.latestPopup().getContentView();
    }

    /**
     * Taps a button a second time: its NoDoubleClickListener takes no tap within its delay of the last (RoomPetPop sets
     * the shared delay to 1000 ms), so the tap waits it out.
     */
    private static void tapAgain(View button) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        RoomTestSupport.tap(button);
    }

    private static String score(View pop) {
        return ((TextView) pop.findViewById(R.id.tvPetDailyScore)).getText().toString();
    }

    /** Whether the latest toast says this (the app's Toaster puts its text into a view of its own). */
    private static boolean toastSays(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && GroupTestSupport.showsNow(toast.getView(), text));
    }

    @Test
    public void feedingThePetRaisesItsVitalityShownInTodaysPool() {
        View pop = openPet();
        View feeding = popupFrom(pop.findViewById(R.id.ivRoomPetFeeding), R.id.viewFeedingOne);
        assertTrue("one portion is offered", GroupTestSupport.shows(feeding, "1份猫粮"));
        assertTrue("free as the first of the day", GroupTestSupport.shows(feeding, "首次免费"));

        RoomTestSupport.tap(feeding.findViewById(R.id.viewFeedingOne));
        assertTrue("the server feeds the pet", HostSupport.waitFor(() -> RoomPetEndpoints.dailyVitality(server.state(), room.cid) == 10));
        assertTrue("the pet pop shows its new vitality", HostSupport.waitFor(() -> "10".equals(score(pop))));

        // today's level opens the star's prize pool (RoomPetRewardPoolPop) with where the vitality came from
        View pool = popupFrom(pop.findViewById(R.id.viewDailyLevel), R.id.tvPetVitality5);
        assertEquals("fed today", "10", ((TextView) pool.findViewById(R.id.tvPetVitality5)).getText().toString());
        assertTrue("the star's prizes", GroupTestSupport.shows(pool, "小鱼干"));
    }

    @Test
    public void paidPortionsAreAskedFirstAndNeedTheDiamonds() {
        View pop = openPet();
        State state = server.state();
        View feeding = popupFrom(pop.findViewById(R.id.ivRoomPetFeeding), R.id.viewFeedingMore);
        assertTrue("ten portions cost diamonds", GroupTestSupport.shows(feeding, "100钻"));

        // without diamonds the paid portions are refused
        RoomTestSupport.tap(feeding.findViewById(R.id.viewFeedingMore));
        assertTrue("the user is told", HostSupport.waitFor(() -> toastSays("余额不足")));
        assertEquals(0, RoomPetEndpoints.dailyVitality(state, room.cid));

        // with them, the user is asked first; told not to ask again, the next paid feeding goes through at once
        UsercenterScreensEndpoints.changeBalance(state, me, 1, "充值钻石", 200);
        View confirm = popupFrom(feeding.findViewById(R.id.viewFeedingMore), R.id.ivConfirm, true);
        assertTrue("the cost is told", GroupTestSupport.shows(confirm, "本次投喂将花费100钻石"));
        confirm.findViewById(R.id.viewFeedingConfirm).performClick();
        RoomTestSupport.tap(confirm.findViewById(R.id.ivConfirm));
        assertTrue("the pet is fed", HostSupport.waitFor(() -> RoomPetEndpoints.dailyVitality(state, room.cid) == 100));
        assertEquals(100, RoomGiftEndpoints.diamonds(state, me));
        // the pop shows it before the next feeding (two refreshes in flight set the value in the order they end)
        assertTrue(HostSupport.waitFor(() -> "100".equals(score(pop))));

        PopupWindow asked = RoomTestSupport.latestPopup();
        tapAgain(feeding.findViewById(R.id.viewFeedingMore));
        assertTrue("fed again without asking", HostSupport.waitFor(() -> RoomPetEndpoints.dailyVitality(state, room.cid) == 200));
        assertEquals(asked, RoomTestSupport.latestPopup());
        assertEquals(0, RoomGiftEndpoints.diamonds(state, me));
        assertTrue("two hundred vitality is one star", HostSupport.waitFor(() -> "200".equals(score(pop))));
    }

    @Test
    public void theOwnerRenamesThePetFreeOnceAMonthThenForDiamonds() {
        View pop = openPet();
        State state = server.state();
        View edit = popupFrom(pop.findViewById(R.id.ivPetNameEdit), R.id.ivConfirmEdit);
        assertTrue("the first rename is free", GroupTestSupport.shows(edit, "每月首次修改免费"));
        ((EditText) edit.findViewById(R.id.etPetName)).setText("豆豆");
        RoomTestSupport.tap(edit.findViewById(R.id.ivConfirmEdit));
        assertTrue("the server renames the pet", HostSupport.waitFor(() -> "豆豆".equals(RoomPetEndpoints.petName(state, room.cid))));
        assertTrue("the pet pop shows the new name", GroupTestSupport.shows(pop, "豆豆"));

        View again = popupFrom(pop.findViewById(R.id.ivPetNameEdit), R.id.ivConfirmEdit, true);
        assertTrue("the next one costs diamonds", GroupTestSupport.shows(again, "本次修改需花费60钻"));
        ((EditText) again.findViewById(R.id.etPetName)).setText("球球");
        RoomTestSupport.tap(again.findViewById(R.id.ivConfirmEdit));
        assertTrue("without diamonds it is refused", HostSupport.waitFor(() -> toastSays("余额不足")));
        assertEquals("豆豆", RoomPetEndpoints.petName(state, room.cid));
    }

    @Test
    public void theRulesTellHowStarsAreReached() {
        View pop = openPet();
        View rules = popupFrom(pop.findViewById(R.id.ivRoomPetRule), R.id.tvRule);
        assertTrue("the rules tell the stars", GroupTestSupport.shows(rules, "100为1星"));
        assertNotNull(rules.findViewById(R.id.ivClose));
    }

    @Test
    public void theBoardRanksThePetAndItsFeederTakesItsBox() {
        // today's board ranks every pet fed today (the other tests' too): 1000 puts this one first
        View pop = openPet(1000);
        State state = server.state();
        View feeding = popupFrom(pop.findViewById(R.id.ivRoomPetFeeding), R.id.viewFeedingOne);
        // the feeding choices come from the server (pet/feedingPayList) before the pop takes a tap
        assertTrue(GroupTestSupport.shows(feeding, "1份猫粮"));
        RoomTestSupport.tap(feeding.findViewById(R.id.viewFeedingOne));
        assertTrue(HostSupport.waitFor(() -> RoomPetEndpoints.dailyVitality(state, room.cid) == 1010));

        RoomTestSupport.tap(pop.findViewById(R.id.ivRoomPetRank));
        Fragment[] found = new Fragment[1];
        assertTrue("the board opens", HostSupport.waitFor(() -> {
            found[0] = screen.getSupportFragmentManager().findFragmentByTag("RoomPetRankingPop");
            return found[0] instanceof RoomPetRankingPop && found[0].getView() != null;
        }));
        View board = found[0].getView();
        // the pets' page: 团团 first with its vitality; the feeders' page: the user, who fed it 10
        assertTrue("the pet is on the board", GroupTestSupport.shows(board, "团团"));
        assertTrue("with its vitality", GroupTestSupport.shows(board, "活力值:1010"));
        RoomPetRankingFragment pets = null;
        for (Fragment page : found[0].getChildFragmentManager().getFragments()) {
            if (page instanceof RoomPetRankingFragment && page.getArguments().getInt("rankType") == 1) {
                pets = (RoomPetRankingFragment) page;
            }
        }
        assertNotNull(pets);
        View own = pets.getView();
        assertTrue("its place is first", HostSupport.waitFor(() ->
                "1".equals(((TextView) own.findViewById(R.id.tvRank)).getText().toString())));

        // a feeder of a pet on the first places takes its box
        View box = own.findViewById(R.id.ivBox);
        assertEquals(View.VISIBLE, box.getVisibility());
        View awards = popupFrom(box, R.id.ivRankAwardGet);
        assertTrue("the box holds its prize", GroupTestSupport.shows(awards, "小鱼干"));
        assertEquals("no red point once taken", View.GONE, own.findViewById(R.id.viewRedPoint).getVisibility());
    }

    @Test
    public void theBoxOfAStarredPetDrawsFromItsPoolAndTheDrawIsOnRecord() {
        // one star today (100 vitality) opens a pool of ten prizes, shown as the pop's box
        View pop = openPet(100);
        State state = server.state();
        UsercenterScreensEndpoints.changeBalance(state, me, 1, "充值钻石", 10);
        assertTrue("the box shows", HostSupport.waitFor(() -> pop.findViewById(R.id.sivRoomPetBoxAnim).getVisibility() == View.VISIBLE));
        // today's level only shows: a tap on its fifth star changes nothing
        XLHRatingBar stars = pop.findViewById(R.id.viewStar);
        assertTrue("one star today", HostSupport.waitFor(() -> stars.getCountSelected() == 1));
        RoomTestSupport.tap(stars.getChildAt(4));
        assertEquals(1, stars.getCountSelected());
        View draws = popupFrom(pop.findViewById(R.id.viewRoomPetBoxAnim), R.id.viewExchangeOneClick);
        assertTrue("the pool holds ten", GroupTestSupport.shows(draws, "剩余礼物：10"));

        View prizes = popupFrom(draws.findViewById(R.id.viewExchangeOneClick), R.id.sivRoomPetOpenBoxAnim);
        assertTrue("the prize drawn shows", GroupTestSupport.shows(prizes, "小鱼干"));
        assertEquals(9, RoomPetEndpoints.poolLeft(state, room.cid));
        assertEquals("the draw is paid", 0, RoomGiftEndpoints.diamonds(state, me));

        // today's pool (RoomPetRewardPoolPop) keeps the record of its draws (RoomPetOpenRecordPop)
        View pool = popupFrom(pop.findViewById(R.id.viewDailyLevel), R.id.ivPetOpenRecord);
        View record = popupFrom(pool.findViewById(R.id.ivPetOpenRecord), R.id.tvEmptyDataDesc);
        assertTrue("the record names the prize", GroupTestSupport.shows(record, "获得2个小鱼干"));
    }
}
