package com.brarofen.nim.ui.team;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
