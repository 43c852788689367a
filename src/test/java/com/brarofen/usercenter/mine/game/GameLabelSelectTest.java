package com.brarofen.usercenter.mine.game;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.userhome.UserHomePageActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import stubserver.State;

/**
 * The games one plays, as one's own home page opens them (its game box, while no game is bound): the server's games are
 * listed; 设置常玩 numbers the ones tapped, in the order tapped, and 保存 keeps that order on the server. A game's row
 * lists its bound accounts; 添加 opens the server's form (a name, an area picked from its choices) and saving binds it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLabelSelectTest extends UcScreensAccess {

    /** Taps the row of the game with this name (the row's own tap area). */
    private static void tapGame(View page, String name) {
        View row = find(page, name);
        while (row.findViewById(R.id.clickGameList) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.clickGameList).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The games page as one's own home page's game box opens it, once it lists the server's games. */
    private static View gamesPage(State.User me) {
        online();
        View home = open(UserHomePageActivity.class, new Intent().putExtra("BUNDLE_KEY_UID", me.uid)).getWindow().getDecorView();
        assertTrue(waitFor(() -> home.findViewById(R.id.tvNoGame) != null && home.findViewById(R.id.tvNoGame).isShown()));
        home.findViewById(R.id.tvNoGame).performClick();
        View page = openStarted(GameLabelSelectActivity.class).getWindow().getDecorView();
        assertTrue("the server's games", waitFor(() -> shows(page, "音乐") && shows(page, "聊天")));
        return page;
    }

    @Test
    public void theOftenPlayedGamesAreSavedInTheOrderTapped() throws IOException, InterruptedException {
        State.User me = signIn("13800000002");
        View page = gamesPage(me);

        page.findViewById(R.id.tvToolbarRight).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("numbering them", shows(page, "保存"));
        tapGame(page, "音乐");
        tapGame(page, "聊天");
        assertTrue("numbered as tapped", shows(page, "2"));
        // the page takes one tap of the same button within the shared delay of NoDoubleClickListener, by the wall
        // clock (a listener made with another delay, as the room's pet box is, changes it for every screen)
        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 100);
        page.findViewById(R.id.tvToolbarRight).performClick();
        assertTrue(waitFor(() -> toastSays("保存成功")));
        JsonArray saved = ask(me, "BASE_URL_PAPI/chatroom/getWindowNav?format=json").getAsJsonObject("data").getAsJsonArray("userNav");
        assertEquals("音乐", saved.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("聊天", saved.get(1).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aGameAccountIsBoundWithItsNameAndArea() throws IOException {
        State.User me = signIn("13800000003");
        tapGame(gamesPage(me), "音乐");
        View accounts = openStarted(BindGamesListActivity.class).getWindow().getDecorView();
        assertTrue("the bound list loaded (its limit with it)", waitFor(() -> shows(accounts, "还没有添加游戏，赶快添加哦~")));
        tap(accounts, "添加");
        BindGamesEditActivity form = openStarted(BindGamesEditActivity.class);
        View root = form.getWindow().getDecorView();
        assertTrue("the server's form", waitFor(() -> shows(root, "所在大区")));
        ((EditText) root.findViewById(R.id.etContent)).setText("狼王小明");
        tap(root, "所在大区");
        PopupWindow areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(waitFor(() -> areas.isShowing() && shows(areas.getContentView(), "QQ区")));
        assertEquals("the area's choices", BindGameSelectPop.class, popupOf(areas).getClass());
        tap(areas.getContentView(), "QQ区");
        assertTrue("the choice is shown", waitFor(() -> shows(root, "QQ区")));
        root.findViewById(R.id.tvToolbarRight).performClick();
        assertTrue("saved, the form closes", waitFor(form::isFinishing));
        JsonArray bound = ask(me, "BASE_URL_Y_API/usernew/getUserGameList?format=json&navid=4").getAsJsonObject("data")
                .getAsJsonArray("data");
        assertEquals(1, bound.size());
        assertEquals("狼王小明", bound.get(0).getAsJsonObject().get("title").getAsString());
        assertEquals("QQ区", bound.get(0).getAsJsonObject().get("desc").getAsString());
    }
}
