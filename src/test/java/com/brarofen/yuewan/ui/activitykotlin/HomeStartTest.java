package com.brarofen.yuewan.ui.activitykotlin;

import com.brarofen.yuewan.YuewanTestSupport;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.yuewan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import com.brarofen.host.HostSupport;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import stubserver.parts.FleetEndpoints;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start path past the splash: with the consent given and a signed-in user, the splash routes to
 * /yuewan/home, and HomeActivity opens with its four tabs, the werewolf home page first.
 */
/**
 * The start past the splash: with the consent given and a signed-in user, the splash routes to /yuewan/home, and
 * HomeActivity opens on the werewolf home page, which shows the user and the players that the server counts.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest extends YuewanTestSupport {



    @After
    @Override
    public void signOut() {
        super.signOut();
        MmkvConfigUtils.getInstance().writeBoolean("IfAgreeXieYi", false);
    }

    @Test
    public void splashOpensHomeWithTheServersLists() {
        State state = server.state();
        State.User me;
        int playing = 0;
        synchronized (state) {
            me = state.users.values().iterator().next();
            for (State.Room room : state.rooms.values()) {
                if (room.typeid == 3) {
                    playing += room.members.size();
                }
            }
        }
        HostSupport.deviceId();
        MmkvConfigUtils.getInstance().writeBoolean("IfAgreeXieYi", true);
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(me));

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash goes on by itself once consent and sign-in are there", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        NoScrollViewPager pager = home.findViewById(R.id.vp_home);
        assertEquals(4, pager.getAdapter().getCount());
        TextView name = home.findViewById(R.id.tvUserName);
        TextView players = home.findViewById(R.id.tv_top_left_num);
        HostSupport.waitFor(() -> me.nickname.equals(name.getText().toString()));
        assertEquals(playing + "人在线", players.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottom_tab_bar).getVisibility());
    }

    /**
     * 星河, whom the server's operator queued pops for, opens the home from the login: the fleets of the rooms he may
     * join (a full one gone after his join fails and the pop reloads, Fleet/getListV2), then the first-recharge pop
     * (Activity/appRebate) and the recharge offer, whose tap opens an order that stays unpaid (api/buy).
     */
    @Test
    public void theOperatorsPopsOpenOnTheHomeOneAfterAnother() {
        State state = server.state();
        State.User moon = GroupTestSupport.user(state, "13800000002");
        State.User eagle = GroupTestSupport.user(state, "13800000004");
        int full = publish(moon, RoomTestSupport.room(state, "交友大厅").cid, "差一个", 2);
        publish(eagle, RoomTestSupport.room(state, "深夜聊天室").cid, "来玩", 5);
        GroupTestSupport.device();
        GroupTestSupport.signInAs(state, "13800000003");
        org.robolectric.android.controller.ActivityController<HomeActivity> opened = Robolectric.buildActivity(HomeActivity.class,
                GroupTestSupport.intent(HomeActivity.class).putExtra("fromlogin", true)).setup();
        GroupTestSupport.settle();
        // the window gets the focus: once the app's parameters are in, the home asks for its pops
        HomeActivity home = opened.windowFocusChanged(true).get();

        DialogFragment fleets = (DialogFragment) waitForFragment(home, "HomeTeamListDialogFragment");
        ViewPager pages = fleets.getView().findViewById(R.id.vp_viewpager_teamlist);
        assertEquals("和平精英", pages.getAdapter().getPageTitle(0).toString());
        RecyclerView teams = ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(0).getView().findViewById(R.id.rv_team_list);
        assertTrue(GroupTestSupport.showsNow(teams, "差一个") && GroupTestSupport.showsNow(teams, "1/5"));
        ask(GroupTestSupport.user(state, "13800000001"), "Fleet/add?cid=" + RoomTestSupport.room(state, "交友大厅").cid + "&fid=" + full);
        teams.getChildAt(0).findViewById(R.id.rl_join_item_team).performClick();
        assertTrue("the full fleet is gone once the pop reloads", HostSupport.waitFor(() -> teams.getAdapter().getItemCount() == 1
                && !GroupTestSupport.showsNow(teams, "差一个")));
        fleets.getView().findViewById(R.id.rl_close_pop).performClick();

        shownPop(R.id.view_jump).getContentView().findViewById(R.id.view_jump).performClick();
        View pay = shownPop(R.id.cv_tv_pay_price).getContentView();
        assertEquals("首次充值，返6点点币", ((TextView) pay.findViewById(R.id.cv_tv_pay_tital)).getText().toString());
        assertEquals("￥6.0", ((TextView) pay.findViewById(R.id.cv_tv_pay_price)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        DialogFragment offer = (DialogFragment) waitForFragment(home, "commonMutiSureTextDialogFragment");
        assertEquals("限时特惠", ((TextView) offer.getView().findViewById(com.brarofen.android.R.id.tv_hint)).getText().toString());
        offer.getView().findViewById(com.brarofen.android.R.id.tv_single_queding).performClick();
        // (the home's next pop, a page, may open over it)
        assertTrue("the offer's order opens, unpaid", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.cv_tv_pay_price, "￥30.0") != null));
        synchronized (state) {
            assertEquals(List.of(0), state.rechargeOrders.values().stream().map(o -> o[2]).collect(java.util.stream.Collectors.toList()));
        }
    }

    private static Fragment waitForFragment(FragmentActivity home, String tag) {
        assertTrue(tag + " opens", HostSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null
                && home.getSupportFragmentManager().findFragmentByTag(tag).getView() != null));
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A fleet of the game 和平精英 that the user, entered in the room, publishes there: its fid. */
    private static int publish(State.User leader, int cid, String desc, int seats) {
        ask(leader, "BASE_URL_PAPI/Agora/appv2info?format=json&channel=" + cid);
        int fid = FleetEndpoints.publish(server.state(), leader.uid, Map.of("cid", cid, "typeid", 3, "areaid", 2,
                "areaidStr", "微信区", "levelidStr", "英勇黄金", "desc", desc, "tagid", 3, "fleetnum", seats));
        assertTrue(fid > 0);
        return fid;
    }

    /** A call of another user's app to the server. */
    private static void ask(State.User user, String path) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
            c.setRequestProperty("Cookie", "Brarofen_Passport=" + server.state().signIn(user));
            assertEquals(200, c.getResponseCode());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
