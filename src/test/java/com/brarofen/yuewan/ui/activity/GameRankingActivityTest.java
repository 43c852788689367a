package com.brarofen.yuewan.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.commonservice.diandianwolfapp.yuewan.YuewanWolfService;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;
import com.brarofen.yuewan.ui.fragment.HomeFuHaoRankingFragment;
import com.brarofen.yuewan.ui.fragment.HomeReDuRankingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.parts.UsercenterHomeEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 榜单 (GameRankingActivity, opened by the yuewan service as the room hall's cup does): the charm board ranks who
 * received the most gift diamonds, first place in the middle of the podium, rank 4 on in the list; the wealth board
 * ranks who gave the most.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRankingActivityTest extends YuewanTestSupport {
    @Test
    public void theBoardsRankGiftsReceivedAndGiven() {
        State state = server.state();
        State.User rich = state.addUser("13900000030", "大老板");
        State.User fan = state.addUser("13900000031", "小粉丝");
        State.User star = state.addUser("13900000032", "人气王");
        State.User singer = state.addUser("13900000033", "歌手");
        State.User host = state.addUser("13900000034", "主持");
        State.User newcomer = state.addUser("13900000035", "新人");
        // catalogue gifts (RoomGiftEndpoints): 1 玫瑰 1 diamond, 2 棒棒糖 10, 3 告白气球 52, 4 跑车 1000
        UsercenterHomeEndpoints.giftReceived(state, rich.uid, star.uid, 4, 1);
        UsercenterHomeEndpoints.giftReceived(state, rich.uid, newcomer.uid, 1, 5);
        UsercenterHomeEndpoints.giftReceived(state, fan.uid, singer.uid, 3, 2);
        UsercenterHomeEndpoints.giftReceived(state, host.uid, fan.uid, 2, 3);
        signIn(firstUser());

        YuewanWolfService service = ARouterUtil.navigationYuewanWolfService();
        assertNotNull("ARouter hands out the yuewan service", service);
        service.routerToGameRankingActivity();
        Activity screen = GroupTestSupport.openStarted();
        assertEquals(GameRankingActivity.class, screen.getClass());

        View charm = page(screen, HomeReDuRankingFragment.class);
        assertTrue(HostSupport.waitFor(() -> "人气王".contentEquals(text(charm, R.id.tv_two_name))));
        assertEquals("1000", text(charm, R.id.tv_two_values).toString());
        assertEquals("歌手", text(charm, R.id.tv_one_name).toString());
        assertEquals("小粉丝", text(charm, R.id.tv_three_name).toString());
        RecyclerView rest = charm.findViewById(R.id.rv_jifen);
        assertTrue("rank 4 on is listed", GroupTestSupport.lists(charm, 1));
        assertEquals(1, rest.getAdapter().getItemCount());
        assertTrue(GroupTestSupport.shows(rest, "新人"));

        screen.findViewById(R.id.tv_tab_fuhao).performClick();
        GroupTestSupport.idle();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_viewpager)).getCurrentItem());
        View wealth = page(screen, HomeFuHaoRankingFragment.class);
        assertTrue(HostSupport.waitFor(() -> "大老板".contentEquals(text(wealth, R.id.tv_two_name))));
        assertEquals("1005", text(wealth, R.id.tv_two_values).toString());
        assertEquals("小粉丝", text(wealth, R.id.tv_one_name).toString());
        assertEquals("主持", text(wealth, R.id.tv_three_name).toString());
        assertEquals("three givers fill only the podium", View.VISIBLE,
                wealth.findViewById(R.id.tv_jifen_no_more_data).getVisibility());
    }

    private static View page(Activity screen, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    private static CharSequence text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText();
    }
}
