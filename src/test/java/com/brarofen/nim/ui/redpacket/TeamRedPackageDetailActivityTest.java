package com.brarofen.nim.ui.redpacket;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.pop.BaseTeamOpenRedPackagePop;
import com.brarofen.nim.ui.team.TeamSendRedViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Team red packets: a member sends one to the team (TeamSendRedViewModel, as TeamSendRedPackageActivity does), another
 * member opens it (BaseTeamOpenRedPackagePop, as the chat bubble does) and lands on TeamRedPackageDetailActivity,
 * which shows the sender and the share that member took.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamRedPackageDetailActivityTest extends ImTestSupport {
    @Test
    public void aMemberOpensTheRedPacketAndSeesItsShare() throws IOException {
        String teamId = teamOf(me, "红包群", other);
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值", 100);
        signIn(me);
        onInternet();

        TeamSendRedViewModel send = new TeamSendRedViewModel();
        send.fetchTeamSendRedServer(teamId, 1, 30, "恭喜发财", 1);
        assertTrue("the server takes the red packet", HostSupport.waitFor(() -> send.getUiViewState().getValue().getTradeNo() != null));
        String token = send.getUiViewState().getValue().getTradeNo();

        signIn(other);
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseTeamOpenRedPackagePop pop = new BaseTeamOpenRedPackagePop(chat, teamId, () -> { });
        pop.setData(0, token, me.nickname, "", "恭喜发财", "");
        pop.openRedPackage(token);
        assertTrue(HostSupport.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null));
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(TeamRedPackageDetailActivity.class.getName(), open.getComponent().getClassName());

        TeamRedPackageDetailActivity detail = Robolectric.buildActivity(TeamRedPackageDetailActivity.class, open).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue("the sender shows", HostSupport.waitFor(() -> laidOutAndShows(root, me.nickname)));
        assertTrue("the taker's share of 30 shows", laidOutAndShows(root, "30"));
    }
}
