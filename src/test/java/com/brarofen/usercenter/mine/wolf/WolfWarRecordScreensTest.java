package com.brarofen.usercenter.mine.wolf;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.usercenter.R;

import com.brarofen.usercenter.UcScreensAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.State;
import stubserver.parts.UsercenterHomeEndpoints;

/**
 * The werewolf record screens of the wolf flavour, opened by UserCenterExportInterImpl with a plain intent and
 * from the mine page's 战绩 entry: the record's header is the signed-in user's game info from the server, its list
 * the games the server kept for the user; the achievement page shows its empty view
 * (not the network error view) when the server has no achievements for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfWarRecordScreensTest extends UcScreensAccess {
    @Test
    public void wolfWarRecordShowsTheUsersGameInfo() {
        State.User me = signIn("13800000003");
        View root = Robolectric.buildActivity(WolfWarRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WolfWarRecordActivity.class)).setup().get()
                .getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root, me.nickname)));
    }

    @Test
    public void wolfWarRecordListsTheGamesTheUserPlayed() {
        State.User me = signIn("13800000002");
        UsercenterHomeEndpoints.gamePlayed(server.state(), me.uid, "预言家", true, true);
        minePage().findViewById(R.id.llWarRecord).performClick();
        WolfWarRecordActivity screen = openStarted(WolfWarRecordActivity.class);
        View root = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.rvList);
        assertTrue("the game's role is listed", waitFor(() -> {
            scrollToEnd(list);
            return shows(root, "预言家");
        }));
        assertTrue(shows(root, "9人标准局"));
    }

    @Test
    public void wolfWarAchieveShowsTheEmptyViewWhenTheUserHasNone() {
        signIn("13800000001");
        WolfWarAchieveActivity screen = Robolectric.buildActivity(WolfWarAchieveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WolfWarAchieveActivity.class)).setup().get();
        EmptyStatusView empty = screen.findViewById(R.id.emptyStatusView);
        assertTrue(waitFor(() -> empty.getEmptyMode() != 0));
        assertEquals("the empty view, not the network error", 2, empty.getEmptyMode());
    }
}
