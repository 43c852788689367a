package com.brarofen.yuewan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;
import com.brarofen.yuewan.ui.fragment.SeasonChildRankServerFragment;
import com.brarofen.yuewan.ui.fragment.SeasonRankMineFragment;
import com.brarofen.yuewan.ui.fragment.SeasonRankServerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.State;
import stubserver.parts.UsercenterHomeEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 赛季排行: the home's side button opens the season screen; 我的段位 shows the signed-in player's season record, 巅峰榜 ranks
 * the players by their werewolf score.
 */
@RunWith(RobolectricTestRunner.class)
public class SeasonRankingActivityTest extends YuewanTestSupport {
    @Test
    public void theHomeButtonOpensTheBoardsHighestScoreFirst() {
        State state = server.state();
        State.User strong = state.addUser("13900000050", "常胜将军");
        State.User weak = state.addUser("13900000051", "新手");
        for (int i = 0; i < 3; i++) {
            UsercenterHomeEndpoints.gamePlayed(state, strong.uid, "预言家", true, false);
        }
        UsercenterHomeEndpoints.gamePlayed(state, weak.uid, "狼人", true, false);
        UsercenterHomeEndpoints.gamePlayed(state, weak.uid, "村民", false, false);
        signIn(weak);

        Activity home = GroupTestSupport.open(GroupTestSupport.intent(HomeActivity.class));
        ViewGroup buttons = home.findViewById(R.id.ll_right_btn);
        assertTrue("the home's side buttons come from the server", HostSupport.waitFor(() -> buttons.getChildCount() == 2));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        buttons.getChildAt(0).findViewById(R.id.ivHomeBtn).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the button opens a screen", next);
        assertEquals(SeasonRankingActivity.class.getName(), next.getComponent().getClassName());

        Activity boards = GroupTestSupport.open(next);
        TextView games = boards.findViewById(R.id.tvDetailOneValue);
        TextView winRate = boards.findViewById(R.id.tvDetailTwoValue);
        assertTrue("我的段位 shows the season's games", HostSupport.waitFor(() -> "2".contentEquals(games.getText())));
        assertEquals("50%", winRate.getText().toString());
        assertTrue("我的段位 is the first page", shownPage(boards) instanceof SeasonRankMineFragment);
        boards.findViewById(R.id.tvTitle2).performClick();
        GroupTestSupport.idle();
        assertTrue("巅峰榜 is the second page", shownPage(boards) instanceof SeasonRankServerFragment);
        android.view.View[] board = new android.view.View[1];
        assertTrue("巅峰榜 fills from the server", HostSupport.waitFor(() -> {
            // the server tab's boards sit in its own fragment manager, 巅峰榜 shown
            for (Fragment f : shownPage(boards).getChildFragmentManager().getFragments()) {
                if (f instanceof SeasonChildRankServerFragment && f.isVisible()) {
                    board[0] = f.getView();
                    return "常胜将军".contentEquals(((TextView) board[0].findViewById(R.id.tvRankOneUserName)).getText());
                }
            }
            return false;
        }));
        TextView mine = board[0].findViewById(R.id.tvBottomNum);
        assertEquals("the signed-in player's own place", "2", mine.getText().toString());
    }

    /** A rotation rebuilds the server tab (SeasonRankServerFragment) with its five boards, not a second five. */
    @Test
    public void theServerTabKeepsItsFiveBoardsAfterARotation() {
        signIn(firstUser());
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SeasonRankServerFragment()).commitNow();
        GroupTestSupport.settle();
        host.recreate();
        GroupTestSupport.idle();
        Fragment tab = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        long boards = java.util.stream.Stream.concat(host.get().getSupportFragmentManager().getFragments().stream(),
                tab.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof SeasonChildRankServerFragment).count();
        assertEquals("five boards", 5, boards);
        host.pause().stop().destroy();
    }

    /** 我的段位's bar has six segments across its width, lit for the sixths of the rank's span the player has. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRankBarLightsTwoOfSixSegments() {
        State state = server.state();
        State.User player = state.addUser("13900000052", "青铜选手");
        UsercenterHomeEndpoints.gamePlayed(state, player.uid, "村民", true, false);
        signIn(player);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SeasonRankMineFragment()).commitNow();
        TextView progress = host.get().findViewById(R.id.tvProgress);
        assertTrue("10 of 青铜's 30", HostSupport.waitFor(() -> "当前段位积分10/30".contentEquals(progress.getText())));
        View bar = host.get().findViewById(R.id.segmentProgressBar);
        // two sixths lit: a third of the width, not two fifths
        assertTrue("the bar is lit up to its third", HostSupport.waitFor(() -> {
            Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
            bar.draw(new Canvas(drawn));
            int y = bar.getHeight() / 2;
            return Color.alpha(drawn.getPixel(bar.getWidth() / 6, y)) != 0
                    && Color.alpha(drawn.getPixel(bar.getWidth() * 11 / 30, y)) == 0;
        }));
        host.pause().stop().destroy();
    }

    /** The page the screen's pager shows (its adapter's fragment at the current item). */
    private static Fragment shownPage(Activity boards) {
        androidx.viewpager.widget.ViewPager pager = boards.findViewById(R.id.vpContent);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }
}
