package com.brarofen.game.ui.answer;

import android.app.Activity;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertNotNull;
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

    /** The rank-test invitation of a table of this room type, accepted: the test page it opens. */
    private static Activity acceptInvitation(int roomType, int roomNum) {
        Activity table = Robolectric.buildActivity(Activity.class).setup().get();
        WerewolfAppDanUpgradeAnswerTipPop tip = new WerewolfAppDanUpgradeAnswerTipPop(table);
        tip.setData("进入该段位房间需要先通过答题测试", roomType, roomNum, "", 0, null);
        tip.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        tip.findViewById(R.id.tvSure).performClick();
        Activity page = GroupTestSupport.open(shadowOf(table).getNextStartedActivity());
        assertTrue(page instanceof WolfAppDanUpgradeAnswerActivity);
        return page;
    }

    @Test
    public void theTipStartsTheTestWithTheFirstQuestion() {
        Activity page = acceptInvitation(9, 20003);
        assertTrue("the nine-rank question page", HostSupport.waitFor(() -> ((FragmentActivity) page).getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof NineDanAnswerFragment)));
        assertTrue("the first question of howToPlay/tests", GroupTestSupport.shows(page, "第1题"));
    }

    @Test
    public void theTwelveRankTestIsGradedByTheServerAndPassesWithTheRightAnswers() {
        // a twelve-rank table: the server gives its own test (questionType 2), answered on TwelveDanAnswerFragment
        Activity page = acceptInvitation(12, 20004);
        assertTrue("the twelve-rank question page", HostSupport.waitFor(() -> ((FragmentActivity) page).getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof TwelveDanAnswerFragment)));
        TextView[] options = {page.findViewById(R.id.tvAnswerA), page.findViewById(R.id.tvAnswerB), page.findViewById(R.id.tvAnswerC)};
        for (int q = 1; q <= 10; q++) {
            int question = q;
            assertTrue("question " + q, GroupTestSupport.shows(page, q + ".第" + q + "题"));
            // the right answer of question q is option (q % 3) of the server's list, whatever place the page shuffled it to
            String right = "选项" + (char) ('A' + q % 3);
            TextView pick = null;
            for (TextView option : options) {
                if (option.getText().toString().endsWith(right)) pick = option;
            }
            assertNotNull(right, pick);
            TextView tap = pick;
            // the page takes one answer per 400 ms
            long after = System.currentTimeMillis() + 450;
            HostSupport.waitFor(() -> System.currentTimeMillis() > after);
            tap.performClick();
            GroupTestSupport.idle();
        }
        assertTrue("howToPlay/submit passed the test", HostSupport.waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && GroupTestSupport.showsNow(pop.getContentView(), "恭喜通过测试");
        }));
    }
}
