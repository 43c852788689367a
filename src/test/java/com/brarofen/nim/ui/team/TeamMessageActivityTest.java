package com.brarofen.nim.ui.team;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.ui.at.AtInputBottomSheetDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Team chat: a team the app creates on the server (the contact picker's view model, as "create a team" does) opens
 * in TeamMessageActivity (as the picker opens it), a text sent there is taken by the IM cloud, which knows the
 * server's team, and reaches another member's recent contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamMessageActivityTest extends ImTestSupport {

    @Test
    public void aTeamTheAppCreatedIsChattedIn() {
        TeamMessageActivity chat = openNewTeamsChat("周末开黑群");
        String teamId = chat.getIntent().getStringExtra("account");
        View root = chat.getWindow().getDecorView();
        EditText input = chat.findViewById(com.brarofen.nim.R.id.et_message_btm_input);
        input.setText("周六下午团建");
        chat.findViewById(com.brarofen.nim.R.id.btn_message_btm_send).performClick();
        assertTrue("the sent text shows in the team chat", HostSupport.waitFor(() -> laidOutAndShows(root, "周六下午团建")));

        AuthService auth = NIMClient.getService(AuthService.class);
        auth.logout();
        auth.login(new LoginInfo(String.valueOf(third.uid), "token"));
        RecentContact theirs = NIMClient.getService(MsgService.class).queryRecentContact(teamId, SessionTypeEnum.Team);
        assertNotNull("the other member has the team chat", theirs);
        assertEquals("周六下午团建", theirs.getContent());
    }

    /**
     * Typing "@" in the team chat opens the member picker (AtInputBottomSheetDialog) with the team's members as the
     * server lists them; picking one puts "@name" in the input.
     */
    @Test
    public void anAtOffersTheMembersAndInsertsThePickedOne() {
        TeamMessageActivity chat = openNewTeamsChat("艾特测试群");
        EditText input = chat.findViewById(com.brarofen.nim.R.id.et_message_btm_input);
        input.getText().append("@");
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment picker = null;
        for (Fragment page : chat.getSupportFragmentManager().getFragments()) {
            Fragment found = page.getChildFragmentManager().findFragmentByTag("atInputBottomSheetDialog");
            picker = found != null ? (DialogFragment) found : picker;
        }
        assertNotNull("typing @ opens the member picker", picker);
        View members = picker.getDialog().getWindow().getDecorView();
        assertTrue("the team's members are offered", HostSupport.waitFor(() -> laidOutAndShows(members, other.nickname)));
        tapRow(members, other.nickname);
        assertTrue("the picked member is in the input", HostSupport.waitFor(() -> input.getText().toString().contains("@" + other.nickname)));
    }

    /** A rotation while the member picker (AtInputBottomSheetDialog, as the chat shows it) is open brings it back with the team's members. */
    @Test
    public void theMemberPickerComesBackWithTheTeamsMembersAfterARotation() {
        startSignedIn();
        imSignIn();
        String teamId = createTeam("转屏艾特群", other, third);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        new AtInputBottomSheetDialog(teamId, false).show(host.get().getSupportFragmentManager(), "atInputBottomSheetDialog");
        shadowOf(Looper.getMainLooper()).idle();
        host.recreate();
        DialogFragment picker = (DialogFragment) host.get().getSupportFragmentManager().findFragmentByTag("atInputBottomSheetDialog");
        View members = picker.getDialog().getWindow().getDecorView();
        assertTrue("the team's members are offered", HostSupport.waitFor(() -> laidOutAndShows(members, other.nickname)));
        host.pause().stop().destroy();
    }

    /**
     * The owner (another account) removes me from a team whose chat I have open, after I closed the chat of another
     * team: the IM's word of the change still reaches the open chat, which tells me I am no longer in the team.
     */
    @Test
    public void aRemovalReachesTheOpenChatAfterAnotherChatClosed() throws IOException {
        startSignedIn();
        imSignIn();
        String kept = teamOf(other, "留下的群", me, third);
        String closed = teamOf(other, "关掉的群", me);
        TeamMessageActivity chat = Robolectric.buildActivity(TeamMessageActivity.class, chatOf(kept)).setup().get();
        TextView title = chat.findViewById(com.brarofen.nim.R.id.tvTitle);
        assertTrue(HostSupport.waitFor(() -> title.getText().toString().startsWith("留下的群")));
        Robolectric.buildActivity(TeamMessageActivity.class, chatOf(closed)).setup().pause().stop().destroy();

        request(other, false, "Im/kickGroup", "group_id", kept, "members", "[\"" + me.uid + "\"]");
        EditText input = chat.findViewById(com.brarofen.nim.R.id.et_message_btm_input);
        assertTrue("the open chat shows the removal", HostSupport.waitFor(() -> "你已不在该群".equals(String.valueOf(input.getHint()))));
    }

    private static Intent chatOf(String teamId) {
        return new Intent(RuntimeEnvironment.getApplication(), TeamMessageActivity.class).putExtra("account", teamId);
    }
}
