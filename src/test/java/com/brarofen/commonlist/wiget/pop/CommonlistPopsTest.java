package com.brarofen.commonlist.wiget.pop;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonlist.R;
import com.brarofen.commonlist.entity.Condition;
import com.brarofen.commonlist.utils.FilterTagType;
import com.brarofen.commonlist.utils.FollowRoomUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list part's pops, each shown as its callers show it: what they show and what a tap hands back. */
@RunWith(RobolectricTestRunner.class)
public class CommonlistPopsTest {
    private FragmentActivity host;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(BasePopupWindow pop) {
        pop.showPopupWindow();
        idle();
        assertTrue(pop.isShowing());
    }

    /** The game-join confirm (JoinGameUtils, GameEnterUtils): its texts; 取消 and 确定 close it and report the choice. */
    @Test
    public void gameSureTextPopReportsNoAndSure() {
        BaseGameSureTextPop pop = new BaseGameSureTextPop(host, new BaseGameSureTextPop.BaseSureBack() {
            @Override
            public void clickNo() {
                calls.add("no");
            }

            @Override
            public void clickSure() {
                calls.add("sure");
            }
        });
        pop.updataUi("提示", "金币不足，是否前往充值？", "取消", "去充值");
        show(pop);
        assertEquals("金币不足，是否前往充值？", ((TextView) pop.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("去充值", ((TextView) pop.findViewById(R.id.tv_queding)).getText().toString());
        pop.findViewById(R.id.tv_quxiao).performClick();
        idle();
        assertFalse(pop.isShowing());
        show(pop);
        pop.findViewById(R.id.tv_queding).performClick();
        idle();
        assertEquals(List.of("no", "sure"), calls);
    }

    /**
     * The more-filter pop of the werewolf table list (SubTabWolfRoomFragment): a tapped tag is kept as chosen and
     * reported at once; 清空 drops every choice and reports a reset.
     */
    @Test
    public void moreFilterPopKeepsTheChosenTagsAndClearResetsThem() {
        FollowRoomUtil.INSTANCE.cleaFilterAll();
        List<Condition> mates = List.of(new Condition(11, "语音", 1, 0, false), new Condition(12, "文字", 2, 0, false));
        List<Condition> ways = List.of(new Condition(21, "新手局", 1, 0, false));
        List<String> reports = new ArrayList<>();
        FindRoomListMoreFilterPop pop = new FindRoomListMoreFilterPop(host, mates, ways, true, (players, reset) -> {
            reports.add(players + "/" + reset);
            return kotlin.Unit.INSTANCE;
        });
        show(pop);
        RecyclerView mateList = pop.findViewById(R.id.rvFindMateList);
        mateList.measure(0, 0);
        mateList.layout(0, 0, 1000, 1000);
        assertEquals(2, mateList.getAdapter().getItemCount());
        mateList.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(Set.of(12), FollowRoomUtil.INSTANCE.getFilterSelectedIds(FilterTagType.PARTNER));
        assertEquals(List.of("true/false"), reports);

        pop.findViewById(R.id.llClearFilter).performClick();
        idle();
        assertTrue(FollowRoomUtil.INSTANCE.getFilterSelectedIds(FilterTagType.PARTNER).isEmpty());
        assertEquals(List.of("true/false", "true/true"), reports);
    }
}
