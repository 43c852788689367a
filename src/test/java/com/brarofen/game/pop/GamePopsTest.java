package com.brarofen.game.pop;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.game.bean.Task;
import com.brarofen.host.HostSupport;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import razerdp.basepopup.BasePopupWindow;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import static com.brarofen.group.GroupTestSupport.idle;
import static com.brarofen.group.GroupTestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game part's small popups, each shown as its caller shows it, and what a tap on it does. */
@RunWith(RobolectricTestRunner.class)
public class GamePopsTest {

    private final List<String> calls = new ArrayList<>();


    @Test
    public void retryPopAsksToReloadAndReportsRetry() {
        GameRetryPop pop = new GameRetryPop(screen(), 1, new GameRetryPop.GameBtBack() {
            @Override
            public void clickNo() {
                calls.add("no");
            }

            @Override
            public void clickSure() {
                calls.add("retry");
            }
        });
        pop.showPopupWindow();
        idle();
        assertTrue(((TextView) pop.findViewById(R.id.tvTips)).getText().toString().contains("重新加载"));
        pop.findViewById(R.id.positiveBtn).performClick();
        idle();
        assertEquals("[retry]", calls.toString());
        assertFalse(pop.isShowing());
    }

    @Test
    public void surePopShowsItsQuestionAndReportsNo() {
        GameSurePop pop = new GameSurePop(screen(), "确定退出游戏吗？", new GameSurePop.GameBtBack() {
            @Override
            public void clickNo() {
                calls.add("no");
            }

            @Override
            public void clickSure() {
                calls.add("sure");
            }
        });
        pop.showPopupWindow();
        idle();
        assertEquals("确定退出游戏吗？", ((TextView) pop.findViewById(R.id.tv_content)).getText().toString());
        pop.findViewById(R.id.tv_quxiao).performClick();
        idle();
        assertEquals("[no]", calls.toString());
        assertFalse(pop.isShowing());
    }

    @Test
    public void upgradeWarnShowsTheProgressAndGoesOnWhenSure() {
        WerewolfDanUpgradeWarnPop pop = new WerewolfDanUpgradeWarnPop(screen(), "已答 3/10 题，退出后需重新答题");
        pop.setOnClickSureListener(() -> {
            calls.add("sure");
            return kotlin.Unit.INSTANCE;
        });
        pop.showPopupWindow();
        idle();
        assertEquals("已答 3/10 题，退出后需重新答题",
                ((TextView) pop.findViewById(R.id.tvCurAnswerProgress)).getText().toString());
        pop.findViewById(R.id.tvSure).performClick();
        idle();
        assertEquals("[sure]", calls.toString());
        assertFalse(pop.isShowing());
    }

    @Test
    public void dailyTaskGiftLaysFivePrizesOutThreeThenTwo() {
        // LeyuanDailyTaskActivity shows the prizes of the task just claimed
        List<Task> tasks = new Gson().fromJson("[{\"taskId\":1,\"prizes\":["
                + "{\"count\":1,\"icon\":\"\",\"name\":\"玫瑰\"},{\"count\":2,\"icon\":\"\",\"name\":\"金币\"},"
                + "{\"count\":3,\"icon\":\"\",\"name\":\"钻石\"},{\"count\":4,\"icon\":\"\",\"name\":\"头像框\"},"
                + "{\"count\":5,\"icon\":\"\",\"name\":\"经验\"}]}]", new TypeToken<List<Task>>() {
        }.getType());
        BaseLYDailyTaskGiftPop pop = new BaseLYDailyTaskGiftPop(screen(), tasks);
        pop.showPopupWindow();
        idle();
        RecyclerView prizes = pop.findViewById(R.id.rv_one);
        assertEquals(5, prizes.getAdapter().getItemCount());
        GridLayoutManager grid = (GridLayoutManager) prizes.getLayoutManager();
        assertEquals("three a row (4 of 12 spans), then two (6 of 12)", "4 4 4 6 6",
                grid.getSpanSizeLookup().getSpanSize(0) + " " + grid.getSpanSizeLookup().getSpanSize(1) + " "
                        + grid.getSpanSizeLookup().getSpanSize(2) + " " + grid.getSpanSizeLookup().getSpanSize(3) + " "
                        + grid.getSpanSizeLookup().getSpanSize(4));
    }

    @Test
    public void shareBoardHandsTheChosenPlatformToTheGamePage() {
        // as the game web page (ComForPopWebView) opens it: the page shares itself, the board only names the platform
        List<Integer> platforms = new ArrayList<>();
        BasePopupWindow pop = new SharedProcessPop.Builder(screen()).setDelegateOnClickListener(platforms::add).create();
        pop.showPopupWindow();
        idle();
        pop.findViewById(R.id.rl_qq).performClick();
        idle();
        assertEquals("qq is 3", "[3]", platforms.toString());
        assertFalse(pop.isShowing());
    }

    @Test
    public void rewardResultLaysFourPrizesOutTwoByTwoAndClosesItself() {
        // as the room service shows a game's reward result; the werewolf app (new wolf UI) shows GameRewardPop
        HostSupport.routerContext();
        ARouterUtil.navigationChatRoomService().showGameRewardResultPop(screen(), "["
                + "{\"num\":10,\"icon\":\"http://127.0.0.1:1/coin.png\",\"intro\":\"金币\"},"
                + "{\"num\":1,\"icon\":\"http://127.0.0.1:1/rose.png\",\"intro\":\"玫瑰\"},"
                + "{\"num\":2,\"icon\":\"http://127.0.0.1:1/diamond.png\",\"intro\":\"钻石\"},"
                + "{\"num\":3,\"icon\":\"http://127.0.0.1:1/exp.png\",\"intro\":\"经验\"}]");
        idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the reward pop shows", pop != null && pop.isShowing());
        FrameLayout prizes = pop.getContentView().findViewById(R.id.fl_sing_result_more);
        assertEquals(4, prizes.getChildCount());
        FrameLayout.LayoutParams fourth = (FrameLayout.LayoutParams) prizes.getChildAt(3).getLayoutParams();
        assertTrue("the fourth sits right in the second row", fourth.leftMargin > 0 && fourth.topMargin > 0);
        assertEquals(0, ((FrameLayout.LayoutParams) prizes.getChildAt(2).getLayoutParams()).leftMargin);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertFalse("it closes itself after 3 s", pop.isShowing());
    }
}
