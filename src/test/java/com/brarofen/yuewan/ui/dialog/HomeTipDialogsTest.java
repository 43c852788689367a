package com.brarofen.yuewan.ui.dialog;

import com.brarofen.yuewan.YuewanTestSupport;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.HomeTipsBean;
import com.brarofen.yuewan.ui.popupwindow.BaseJumpChatRoomDialogFragment;
import com.brarofen.yuewan.ui.popupwindow.BaseUniversalPicDialogFragment;
import com.brarofen.yuewan.ui.popupwindow.BaseYouthDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's tip dialogs (HomePopUtils shows each for a tip of the server's api/getTips with showDialog):
 * what they show, and what a tap hands back to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTipDialogsTest extends YuewanTestSupport {
    private FragmentActivity host;



    @After
    @Override
    public void signOut() {
        super.signOut();
        MmkvDataUtils.getInstance().removeValueForKey(WolfInfoGuideDialogFragment.WOLF_GUIDE_SHOW_POP_COUNT + "_" + GUIDE);
    }

    private static final int GUIDE = 41;

    private static State.User signIn() {
        State state = server.state();
        State.User me;
        synchronized (state) {
            me = state.users.values().iterator().next();
        }
        HostSupport.deviceId();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(me));
        return me;
    }

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeTipsBean.DataBean tip(String json) {
        return GsonUtil.fromJson("{\"error\":0,\"data\":[" + json + "]}", HomeTipsBean.class).getData().get(0);
    }

    @Test
    public void youthDialogWithoutIdCardAsksForAuthAndReportsTheTap() {
        HomeTipsBean.DataBean tip = tip("{\"tips_type\":5,\"youths\":{\"force_tips\":1,\"card_auth\":0,\"open\":0}}");
        BaseYouthDialogFragment dialog = new BaseYouthDialogFragment(host, false, false, tip.getYouths());
        List<Boolean> dismissed = new ArrayList<>();
        dialog.setSelfDismiss(dismissed::add);
        dialog.showDialog("baseYouthDialogFragment");
        idle();
        View root = dialog.getView();
        assertNotNull(root);
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_need_auth).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_close).getVisibility());
        assertEquals("a forced tip has no close icon", View.GONE, root.findViewById(R.id.ivClose).getVisibility());

        root.findViewById(R.id.tv_need_auth).performClick();
        idle();
        assertEquals(List.of(true), dismissed);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("baseYouthDialogFragment"));
    }

    @Test
    public void universalPicDialogHandsItsTipBackOnTap() {
        HomeTipsBean.DataBean tip = tip("{\"tips_type\":1,\"data\":{\"pic\":\"\",\"width\":600,\"height\":800}}");
        List<HomeTipsBean.DataBean> handed = new ArrayList<>();
        BaseUniversalPicDialogFragment dialog = new BaseUniversalPicDialogFragment(host, tip, handed::add);
        dialog.showDialog("BaseUniversalPicDialogFragment");
        idle();
        dialog.getView().findViewById(R.id.iv_imageview).performClick();
        idle();
        assertEquals(List.of(tip), handed);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("BaseUniversalPicDialogFragment"));
    }

    @Test
    public void agreementTipSureReachesTheServerAndCloses() {
        signIn();
        BaseAddAgreementDialogFragment dialog = new BaseAddAgreementDialogFragment(host);
        dialog.showDialog("BaseAddAgreementDialogFragment");
        idle();
        dialog.getView().findViewById(R.id.tv_sure).performClick();
        idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("BaseAddAgreementDialogFragment"));
        assertTrue("the server keeps the confirmation",
                HostSupport.waitFor(() -> server.state().countReports("agreement_confirm") == 1));
    }

    @Test
    public void guideShowsTwiceAtMostUntilConfirmed() {
        signIn();
        HomeTipsBean tips = GsonUtil.fromJson("{\"error\":0,\"data\":[],\"dataGuide\":{\"popId\":" + GUIDE
                + ",\"buttonText\":\"开始游戏\",\"content\":[{\"url\":\"\"},{\"url\":\"\"}]}}", HomeTipsBean.class);
        // as HomePopUtils: check, set the pages, show, count the show
        assertTrue(WolfInfoGuideDialogFragment.isCanShowPop(GUIDE));
        WolfInfoGuideDialogFragment dialog = new WolfInfoGuideDialogFragment(host);
        dialog.setData(tips.dataGuide);
        dialog.showDialog("WolfInfoGuideDialogFragment");
        idle();
        WolfInfoGuideDialogFragment.recordPopShowCount(GUIDE);
        androidx.recyclerview.widget.RecyclerView pages = dialog.getView().findViewById(R.id.rvBanner);
        assertEquals(2, pages.getAdapter().getItemCount());
        WolfInfoGuideDialogFragment.recordPopShowCount(GUIDE);
        assertFalse("after two shows the guide stays away", WolfInfoGuideDialogFragment.isCanShowPop(GUIDE));

        dialog.getView().findViewById(R.id.tvBtnSure).performClick();
        idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("WolfInfoGuideDialogFragment"));
        assertTrue("confirming the guide clears its count", WolfInfoGuideDialogFragment.isCanShowPop(GUIDE));
        assertTrue("the server gets the guide's id", HostSupport.waitFor(() -> {
            synchronized (server.state()) {
                return server.state().reports.stream().anyMatch(r -> "guide_confirm".equals(r.get("kind"))
                        && Integer.valueOf(GUIDE).equals(r.get("popId")));
            }
        }));
    }

    @Test
    public void teamListShowsATabPerFleetAndCloseGoesOn() {
        HomeTipsBean.DataBean tip = tip("{\"tips_type\":4,\"fleets\":[{\"title\":\"王者荣耀\",\"lists\":[{\"desc\":\"来个打野\","
                + "\"areas\":\"微信区\",\"nickname\":\"阿月\",\"have_num\":\"3\",\"fleet_num\":5}]},"
                + "{\"title\":\"和平精英\",\"lists\":[]}]}");
        // as HomePopUtils: the fleets in the arguments, added with a transaction
        HomeTeamListDialogFragment dialog = new HomeTeamListDialogFragment();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("ListFleets", (java.io.Serializable) tip.getFleets());
        dialog.setArguments(bundle);
        List<String> next = new ArrayList<>();
        dialog.setDismissBack(() -> next.add("next pop"));
        host.getSupportFragmentManager().beginTransaction().add(dialog, "HomeTeamListDialogFragment").commitAllowingStateLoss();
        idle();

        androidx.viewpager.widget.ViewPager pages = dialog.getView().findViewById(R.id.vp_viewpager_teamlist);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("和平精英", pages.getAdapter().getPageTitle(1).toString());
        // each fleet is a page of its teams (HomeTeamListItemFragment), a row a team with its members of the seats
        androidx.fragment.app.Fragment first = ((androidx.fragment.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(0);
        assertTrue(first instanceof com.brarofen.yuewan.ui.fragment.HomeTeamListItemFragment);
        androidx.recyclerview.widget.RecyclerView teams = first.getView().findViewById(R.id.rv_team_list);
        assertEquals(1, teams.getAdapter().getItemCount());
        assertTrue(GroupTestSupport.showsNow(teams, "来个打野"));
        assertTrue(GroupTestSupport.showsNow(teams, "3/5"));
        dialog.getView().findViewById(R.id.rl_close_pop).performClick();
        idle();
        assertEquals(List.of("next pop"), next);
    }

    /** A rotation brings the team list back, a fleet's page with its own teams. */
    @Test
    public void teamListPagesKeepTheirTeamsAfterARotation() {
        HomeTipsBean.DataBean tip = tip("{\"tips_type\":4,\"fleets\":[{\"title\":\"王者荣耀\",\"lists\":[{\"desc\":\"来个打野\","
                + "\"areas\":\"微信区\",\"nickname\":\"阿月\",\"have_num\":\"3\",\"fleet_num\":5}]}]}");
        org.robolectric.android.controller.ActivityController<FragmentActivity> rotated =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        HomeTeamListDialogFragment dialog = new HomeTeamListDialogFragment();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("ListFleets", (java.io.Serializable) tip.getFleets());
        dialog.setArguments(bundle);
        rotated.get().getSupportFragmentManager().beginTransaction().add(dialog, "HomeTeamListDialogFragment").commitAllowingStateLoss();
        idle();
        rotated.recreate();
        idle();
        androidx.fragment.app.Fragment again = rotated.get().getSupportFragmentManager().findFragmentByTag("HomeTeamListDialogFragment");
        assertTrue("the fleet's page shows its team", GroupTestSupport.showsNow(again.getView(), "来个打野"));
        rotated.pause().stop().destroy();
    }

    @Test
    public void roomTipTapEntersTheRoom() {
        GroupTestSupport.device();
        State state = server.state();
        GroupTestSupport.signIn(state, "13800000002"); // the app's own sign-in: entering a room needs the uid it keeps
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");
        HomeTipsBean.DataBean tip = tip("{\"tips_type\":8,\"chats\":{\"icon\":\"" + server.baseUrl() + "static/tip.png\","
                + "\"typeid\":" + room.typeid + ",\"channel_name\":\"" + room.cid + "\",\"width\":600,\"height\":800}}");
        BaseJumpChatRoomDialogFragment dialog = new BaseJumpChatRoomDialogFragment(host, tip.getChats());
        dialog.showDialog("baseJumpChatRoomFragment");
        idle();
        RoomTestSupport.started(CommonChatRoomActivity.class);

        dialog.getView().findViewById(R.id.iv_imageview).performClick();
        idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("baseJumpChatRoomFragment"));
        android.content.Intent entered = RoomTestSupport.started(CommonChatRoomActivity.class);
        assertNotNull("the tap enters the tip's room", entered);
        assertEquals(String.valueOf(room.cid), ((RoomExtraBean) entered.getSerializableExtra("RoomExtraBean")).getChannelName());
    }
}
