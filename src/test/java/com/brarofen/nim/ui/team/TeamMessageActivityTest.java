package com.brarofen.nim.ui.team;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarofen.common.router.ARouterUtil;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Team chat: a team the app creates on the server (the contact picker's view model, as "create a team" does) opens
 * in TeamMessageActivity (as the picker opens it), a text sent there is taken by the IM cloud, which knows the
 * server's team, and reaches another member's recent contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamMessageActivityTest extends ImTestSupport {

    @Test
    public void aTeamTheAppCreatedIsChattedIn() {
        List<State.User> users = startSignedIn(3);
        State.User me = users.get(0);
        // what the splash does once the user has agreed: the IM SDK and its UI kit start; then the IM sign-in
        ARouterUtil.INSTANCE.navigationImService().initNim(RuntimeEnvironment.getApplication(), true);
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo(String.valueOf(me.uid), "token"));

        String teamId = createTeam("周末开黑群", users.get(1), users.get(2));

        TeamMessageActivity chat = Robolectric.buildActivity(TeamMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamMessageActivity.class).putExtra("account", teamId)).setup().get();
        View root = chat.getWindow().getDecorView();
        EditText input = chat.findViewById(com.brarofen.nim.R.id.et_message_btm_input);
        input.setText("周六下午团建");
        chat.findViewById(com.brarofen.nim.R.id.btn_message_btm_send).performClick();
        assertTrue("the sent text shows in the team chat", HostSupport.waitFor(() -> laidOutAndShows(root, "周六下午团建")));

        auth.logout();
        auth.login(new LoginInfo(String.valueOf(users.get(2).uid), "token"));
        RecentContact theirs = NIMClient.getService(MsgService.class).queryRecentContact(teamId, SessionTypeEnum.Team);
        assertNotNull("the other member has the team chat", theirs);
        assertEquals("周六下午团建", theirs.getContent());
        auth.logout();
    }
}
