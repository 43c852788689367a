package com.brarofen.nim.ui.team;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertTrue;

/**
 * The team chat's input (TeamMessageFragment, in TeamMessageActivity): once the team's owner muted everyone on the
 * server (Im/groupDisableSendMsg), a member's chat takes no input and says so; the owner's own chat is not muted.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamMessageFragmentTest extends ImTestSupport {
    /** The chat of team as the app opens it. */
    private static TeamMessageActivity chatOf(String team) {
        return Robolectric.buildActivity(TeamMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamMessageActivity.class).putExtra("account", team)).setup().get();
    }

    /** The chat's input fragment, once it has the team's state from the server. */
    private static TeamMessageFragment withTeamState(TeamMessageActivity chat) {
        TeamMessageFragment[] input = {null};
        assertTrue("the team's state came", HostSupport.waitFor(() -> {
            for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
                input[0] = f instanceof TeamMessageFragment ? (TeamMessageFragment) f : input[0];
            }
            return input[0] != null && input[0].getTeamSize() != null;
        }));
        return input[0];
    }

    @Test
    public void aMutedTeamTakesNoInputFromAMember() throws IOException {
        String team = teamOf(other, "安静群", me, third);
        assertTrue(request(other, true, "Im/groupDisableSendMsg", "group_id", team, "type", "1").contains("\"error\":0"));
        startSignedIn();
        imSignIn();

        TeamMessageActivity chat = chatOf(team);
        withTeamState(chat);
        EditText input = chat.findViewById(R.id.et_message_btm_input);
        assertTrue("a member's input is off while everyone is muted", HostSupport.waitFor(
                () -> !input.isEnabled() && "全员禁言中".contentEquals(input.getHint())));
    }
}
