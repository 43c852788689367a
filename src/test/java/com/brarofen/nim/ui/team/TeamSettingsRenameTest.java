package com.brarofen.nim.ui.team;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;
import com.brarofen.nim.ui.team.modify.ModifyTeamInfoActivity;

import com.netease.nimlib.sdk.team.model.Team;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Team settings: the owner opens the settings from the team chat, taps the team's name, types a new one and
 * confirms; the server renames the team, and the settings show the new name once the rename screen returns.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamSettingsRenameTest extends ImTestSupport {

    @Test
    public void theOwnerRenamesTheTeamFromItsSettings() throws Exception {
        TeamSettingsActivity settings = openNewTeamsSettings("周末开黑群");
        TextView name = settings.findViewById(R.id.tvTeamName);
        String teamId = ((Team) settings.getIntent().getSerializableExtra("team_info")).getId();

        settings.findViewById(R.id.rlTeamName).performClick();
        ShadowActivity.IntentForResult rename = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(ModifyTeamInfoActivity.class.getName(), rename.intent.getComponent().getClassName());
        ModifyTeamInfoActivity modify = Robolectric.buildActivity(ModifyTeamInfoActivity.class, rename.intent).setup().get();
        EditText input = modify.findViewById(R.id.etInput);
        assertEquals("the rename starts from the current name", "周末开黑群", input.getText().toString());
        input.setText("周六狼人杀");
        modify.findViewById(R.id.btnConfirm).performClick();
        assertTrue("a loading dialog shows while the server renames", ShadowDialog.getLatestDialog().isShowing());
        assertTrue("the rename screen returns once the server renamed", HostSupport.waitFor(modify::isFinishing));
        assertFalse("and the dialog has gone", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());

        JSONObject team = new JSONObject(request(me, false, "Im/groupInfo", "group_id", teamId)).getJSONObject("data");
        assertEquals("周六狼人杀", team.getString("group_name"));
        shadowOf(settings).receiveResult(rename.intent, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        assertTrue("the settings show the new name", HostSupport.waitFor(() -> "周六狼人杀".equals(name.getText().toString())));
    }
}
