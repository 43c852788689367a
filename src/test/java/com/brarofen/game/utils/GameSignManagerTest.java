package com.brarofen.game.utils;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarofen.android.R;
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
 * The games' daily sign-in, as the room service asks for it (showGameSign, not automatic): the week of gifts from
 * the server (werewolf: GameWolfSignPop; paradise: GameLeyuanSignPop), and claiming today's.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSignManagerTest {
    @ClassRule
    public static final GroupTestSupport.Server server = new GroupTestSupport.Server();

    @Before
    public void device() {
        GroupTestSupport.device();
    }

    @Test
    public void claimingTodaysGiftMarksItClaimed() {
        GroupTestSupport.signIn(server.state(), "13700137888");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GameSignManager.getInstance().showGameSign(game, false, 0, null);
        assertTrue("the sign-in week is shown", HostSupport.waitFor(() -> popup() != null && popup().isShowing()));
        View board = popup().getContentView();
        assertTrue("a row per day", GroupTestSupport.lists(board, 7));
        TextView sign = board.findViewById(R.id.tv_sign);
        assertNotNull(sign);
        sign.performClick();
        assertTrue("the claim went through", HostSupport.waitFor(() -> "已领取".equals(sign.getText().toString())));
    }

    @Test
    public void theParadiseWeekClaimsIntoTheSuccessBoard() {
        // gameType 2: the paradise (乐园) sign-in; a claim closes the week and shows what was given
        GroupTestSupport.signIn(server.state(), "13700137999");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GameSignManager.getInstance().showGameSign(game, false, 2, null);
        assertTrue("the paradise week is shown", HostSupport.waitFor(() -> popup() != null && popup().isShowing()));
        PopupWindow week = popup();
        assertTrue("a row per day", GroupTestSupport.lists(week.getContentView(), 7));
        week.getContentView().findViewById(R.id.tv_sign).performClick();
        assertTrue("the success board replaces the week", HostSupport.waitFor(() -> popup() != week && popup().isShowing()
                && popup().getContentView().findViewById(R.id.fl_success) != null));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
