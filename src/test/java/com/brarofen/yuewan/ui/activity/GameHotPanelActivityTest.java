package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.HotTabBean;
import com.brarofen.yuewan.ui.fragment.GameHotPanelListFragment;
import com.flyco.tablayout.LinearLayoutTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import com.brarofen.yuewan.YuewanTestSupport;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 热门玩法 (GameHotPanelActivity, opened from the werewolf home): a tab per panel tab of the server, the werewolf card
 * with how many play now; tapping the card seats the user at a table with a free seat, and when every table is full
 * the app lists the tables of that game instead (HotMatchRoomListActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class GameHotPanelActivityTest extends YuewanTestSupport {
    /** The werewolf table of the seeded state (the only game room) and a new signed-in user who sits at none. */
    private static State.Room table;

    private static State.User signInNewUser(State state) {
        State.User me = state.addUser("13900000009", "新玩家");
        synchronized (state) {
            for (State.Room room : state.rooms.values()) {
                if (room.typeid == 3) {
                    table = room;
                }
            }
        }
        signIn(me);
        return me;
    }

    /** The panel's first tab's list (not the 全部 tab, which the pager may fill first), once the server's tabs and cards are shown. */
    private static RecyclerView firstTabCards(GameHotPanelActivity screen) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertTrue("the tabs come from the server", HostSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("the first tab lists the cards", HostSupport.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof GameHotPanelListFragment && f.getView() != null
                        && ((HotTabBean) f.requireArguments().getParcelable("hotTabBean")).getItemType() != 2) {
                    RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
                    if (rv.getChildCount() > 0) {
                        list[0] = rv;
                        return true;
                    }
                }
            }
            return false;
        }));
        return list[0];
    }

    @Test
    public void theCardShowsThePlayersAndATapSeatsTheUser() {
        State state = server.state();
        State.User me = signInNewUser(state);
        int playing;
        synchronized (state) {
            playing = table.members.size();
        }
        GameHotPanelActivity screen = Robolectric.buildActivity(GameHotPanelActivity.class).setup().visible().get();
        RecyclerView cards = firstTabCards(screen);
        View card = cards.getChildAt(0);
        assertEquals(playing + "人在玩", ((TextView) card.findViewById(R.id.tvPreHot)).getText().toString());

        card.findViewById(R.id.panelItemRoot).performClick();
        assertTrue("the server seats the user at the table", HostSupport.waitFor(() -> {
            synchronized (state) {
                return table.members.contains(me.uid);
            }
        }));
    }

    /** The tabs set on the pager again (as a further tab event does) stay one per page. */
    @Test
    public void theTabsSetAgainStayOnePerPage() {
        signInNewUser(server.state());
        org.robolectric.android.controller.ActivityController<GameHotPanelActivity> controller =
                Robolectric.buildActivity(GameHotPanelActivity.class).setup().visible();
        GameHotPanelActivity screen = controller.get();
        firstTabCards(screen);
        LinearLayoutTabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getChildCount());
        tabs.setViewPager(screen.findViewById(R.id.viewPager));
        assertEquals("one tab per page", 2, tabs.getChildCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void theAllTabTitlesEachKindAboveItsCards() {
        signInNewUser(server.state());
        GameHotPanelActivity screen = Robolectric.buildActivity(GameHotPanelActivity.class).setup().visible().get();
        firstTabCards(screen);
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        assertTrue("the 全部 tab shows the kind's title row, then its card", HostSupport.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof GameHotPanelListFragment && f.getView() != null
                        && ((HotTabBean) f.requireArguments().getParcelable("hotTabBean")).getItemType() == 2) {
                    RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
                    if (rv.getChildCount() == 2) {
                        TextView title = rv.getChildAt(0).findViewById(R.id.tvName);
                        return title != null && "狼人杀".equals(title.getText().toString())
                                && rv.getChildAt(1).findViewById(R.id.tvPreHot) != null;
                    }
                }
            }
            return false;
        }));
    }

    @Test
    public void withEveryTableFullTheTapListsTheGamesTables() {
        State state = server.state();
        signInNewUser(state);
        synchronized (state) {
            for (int i = 0; table.members.size() < 9; i++) {
                table.members.add(state.addUser("1370000000" + i, "玩家" + i).uid);
            }
        }
        GameHotPanelActivity screen = Robolectric.buildActivity(GameHotPanelActivity.class).setup().visible().get();
        firstTabCards(screen).getChildAt(0).findViewById(R.id.panelItemRoot).performClick();
        assertTrue("a full game opens its table list",
                HostSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HotMatchRoomListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10001, next.getIntExtra("itemType", 0));

        HotMatchRoomListActivity tables = Robolectric.buildActivity(HotMatchRoomListActivity.class, next).setup().visible().get();
        RecyclerView list = tables.findViewById(R.id.rvCommonList);
        assertTrue("the list holds the game's tables", HostSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    }
}
