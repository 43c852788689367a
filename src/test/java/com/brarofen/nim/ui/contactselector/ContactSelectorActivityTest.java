package com.brarofen.nim.ui.contactselector;

import android.content.Intent;
import android.view.View;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.ui.team.TeamMessageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contact picker of "create a team" (ContactSelectorActivity, opened by the message page with the team's name):
 * it lists the users the signed-in user follows or is followed by, as the server's Im/contactList computes them.
 * With two contacts picked, "创建" draws the team's avatar from the members' avatars, uploads it with the credentials
 * the server hands out (Oss/sts) to the OSS host the app is set to (the stub server on this machine), and creates the
 * team with the uploaded avatar's URL, which serves the uploaded image; the team chat opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSelectorActivityTest extends ImTestSupport {

    /** The picker as HomeNimSessionFragment opens it once the team's name is typed. */
    private static ContactSelectorActivity openForNewTeam(String teamName) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContactSelectorActivity.class)
                .putExtra("ACTION_PAGE", 0).putExtra("team_create_name", teamName).putExtra("team_type", 0);
        return Robolectric.buildActivity(ContactSelectorActivity.class, open).setup().get();
    }

    @Test
    public void thePickerListsTheUsersContacts() {
        State.User me = user(server.state(), "13800000002"); // 阿月: follows 星河, followed by 小狼
        signIn(me);
        View root = openForNewTeam("周末开黑群").getWindow().getDecorView();

        assertTrue("a followed user is listed", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "星河")));
        assertTrue("a follower is listed", ImTestSupport.laidOutAndShows(root, "小狼"));
        assertFalse("the user is not its own contact", ImTestSupport.shows(root, me.nickname));
    }

    @Test
    public void aNewTeamsAvatarIsUploadedToThisMachineAndNamedInTheTeam() throws Exception {
        HostSupport.routerContext();
        onInternet();
        State.User me = user(server.state(), "13800000002"); // 阿月: follows 星河, followed by 小狼
        signIn(me);

        ContactSelectorActivity screen = openForNewTeam("头像测试群");
        View root = screen.getWindow().getDecorView();
        assertTrue("the contacts are listed", HostSupport.waitFor(() -> laidOutAndShows(root, "星河")));
        tapRow(root, "星河");
        tapRow(root, "小狼");
        find(root, "创建").performClick();

        assertTrue("the team chat opens once the team is created", HostSupport.waitFor(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && TeamMessageActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        String teamId = shadowOf(screen).getNextStartedActivity().getStringExtra("account");
        JSONObject team = new JSONObject(request(me, false, "Im/groupInfo", "group_id", teamId)).getJSONObject("data");
        String avatar = team.getString("group_avatar");
        assertTrue("the avatar was uploaded to this machine: " + avatar, avatar.startsWith(server.baseUrl() + "OSS/"));

        byte[] drawn = Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Nim/teamAvatarTemp.jpg").toPath());
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute()) {
            assertEquals(200, r.code());
            assertTrue("the URL serves the avatar the app drew", Arrays.equals(drawn, r.body().bytes()));
        }
    }

    /** "添加成员" of a team's settings (ACTION_PAGE 1 with the team): the team's members are listed picked and cannot be picked again. */
    @Test
    public void aTeamsMembersCannotBePickedAgain() throws Exception {
        State.User me = user(server.state(), "13800000002"); // 阿月: follows 星河, followed by 小狼
        String team = teamOf(me, "老友群", user(server.state(), "13800000003"));
        signIn(me);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContactSelectorActivity.class)
                .putExtra("ACTION_PAGE", 1).putExtra("team_id", team).putExtra("team_type", 0);
        View root = Robolectric.buildActivity(ContactSelectorActivity.class, open).setup().get().getWindow().getDecorView();

        assertTrue("the contacts are listed", HostSupport.waitFor(() -> laidOutAndShows(root, "星河") && laidOutAndShows(root, "小狼")));
        assertFalse("the member cannot be picked", rowOf(root, "星河").isEnabled());
        assertTrue("the others can", rowOf(root, "小狼").isEnabled());
    }
}
