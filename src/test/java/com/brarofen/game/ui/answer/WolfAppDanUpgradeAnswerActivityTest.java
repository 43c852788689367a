package com.brarofen.game.ui.answer;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.chatroom.R;
import com.brarofen.game.pop.WerewolfAppDanUpgradeAnswerTipPop;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rank test: the tip popup (shown before a ranked table) starts the answer screen for the table, which asks the
 * server for the questions (howToPlay/tests) and shows the nine-rank question page with the first question.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfAppDanUpgradeAnswerActivityTest {
    @ClassRule
    public static final GroupTestSupport.Server server = new GroupTestSupport.Server();

    @Before
    public void device() {
        GroupTestSupport.device();
    }

    @Test
    public void theTipStartsTheTestWithTheFirstQuestion() {
        Activity table = Robolectric.buildActivity(Activity.class).setup().get();
        WerewolfAppDanUpgradeAnswerTipPop tip = new WerewolfAppDanUpgradeAnswerTipPop(table);
        tip.setData("进入该段位房间需要先通过答题测试", 9, 20003, "", 0, null);
        tip.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        tip.findViewById(R.id.tvSure).performClick();
        Activity page = GroupTestSupport.open(shadowOf(table).getNextStartedActivity());
        assertTrue(page instanceof WolfAppDanUpgradeAnswerActivity);
        assertTrue("the nine-rank question page", HostSupport.waitFor(() -> ((FragmentActivity) page).getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof NineDanAnswerFragment)));
        assertTrue("the first question of howToPlay/tests", GroupTestSupport.shows(page, "第1题"));
    }
}
