package com.brarofen.nim.ui.team;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;
import com.brarofen.nim.ui.contactselector.ContactSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Team managers (TeamManagerActivity, opened from the team settings' 群管理 row): the owner taps the add cell, picks
 * a member in the contact selector and confirms; the server makes that member a manager, and the managers' grid
 * shows them once the selector returns.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamManagerActivityTest extends ImTestSupport {

    @Test
    public void theOwnerNamesAManager() throws IOException {
        TeamSettingsActivity settings = openNewTeamsSettings("管理员测试群");
        // the members' grid and the number of managers the owner may add come in the same answer
        assertTrue(HostSupport.waitFor(() -> laidOutAndShows(settings.getWindow().getDecorView(), other.nickname)));
        settings.findViewById(R.id.rlTeamManage).performClick();
        ShadowActivity.IntentForResult open = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(TeamManagerActivity.class.getName(), open.intent.getComponent().getClassName());
        TeamManagerActivity managers = Robolectric.buildActivity(TeamManagerActivity.class, open.intent).setup().get();
        RecyclerView grid = managers.findViewById(R.id.recyclerview);
        View root = managers.getWindow().getDecorView();
        // no managers yet: the owner's grid holds only the add cell
        assertTrue(HostSupport.waitFor(() -> laidOutAndShows(root, "群管理员") && grid.getChildCount() == 1));

        grid.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(managers).getNextStartedActivityForResult();
        assertEquals(ContactSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        ContactSelectorActivity selector = Robolectric.buildActivity(ContactSelectorActivity.class, pick.intent).setup().get();
        View members = selector.getWindow().getDecorView();
        assertTrue("the members are offered", HostSupport.waitFor(() -> laidOutAndShows(members, other.nickname)));
        tapRow(members, other.nickname);
        find(members, "完成").performClick();
        assertTrue("the selector returns once the server named the manager", HostSupport.waitFor(selector::isFinishing));
        String teamId = pick.intent.getStringExtra("team_id");
        assertTrue(request(me, false, "Im/getManagerList", "group_id", teamId).contains(other.nickname));

        shadowOf(managers).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        assertTrue("the grid shows the new manager", HostSupport.waitFor(() -> laidOutAndShows(root, other.nickname)));
    }
}
