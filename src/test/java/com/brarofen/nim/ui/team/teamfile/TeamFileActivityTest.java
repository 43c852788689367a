package com.brarofen.nim.ui.team.teamfile;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.ui.data.IMServer;
import com.brarofen.nim.ui.data.model.TeamFileAddResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The team file screen (TeamFileActivity, opened with the team's session id): it lists the files the server keeps
 * for that team - a file a member uploaded shows by name - and a plain member gets no upload button; its search
 * screen finds the file by a part of its name and says so when a name finds nothing; a listed file opens its
 * details once the server has checked that it is still there.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamFileActivityTest extends ImTestSupport {
    /** A member's file added on the server (as an upload does), then the team's file screen as the team settings open it. */
    private static TeamFileActivity openWithAFile() {
        signIn(seededUsers(1).get(0));
        TeamFileAddResp added = IMServer.getIMApiService().addTeamFile("team21",
                "[{\"msg_id\":\"m9\",\"file_path\":\"https://oss/rules.docx\",\"file_name\":\"比赛规则.docx\",\"file_ext\":\"docx\",\"file_size\":\"4096\"}]")
                .blockingFirst();
        assertEquals(0, added.getError());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeamFileActivity.class)
                .putExtra(TeamFileActivity.SESSION_ID, "team21")
                .putExtra(TeamFileActivity.IS_MANAGER_OR_OWNER, false);
        return Robolectric.buildActivity(TeamFileActivity.class, open).setup().get();
    }

    @Test
    public void listsTheTeamsFilesFromTheServer() {
        TeamFileActivity screen = openWithAFile();
        View root = screen.getWindow().getDecorView();

        assertTrue("the uploaded file is listed", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "比赛规则.docx")));
        assertFalse("a plain member has no upload button", screen.findViewById(com.brarofen.nim.R.id.tvUpload).isShown());

        // the list's search bar opens the search screen, which finds the file by a part of its name
        screen.findViewById(com.brarofen.nim.R.id.flSearch).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(TeamFileSearchActivity.class.getName(), search.getComponent().getClassName());
        TeamFileSearchActivity searching = Robolectric.buildActivity(TeamFileSearchActivity.class, search).setup().get();
        View found = searching.getWindow().getDecorView();
        EditText keyword = searching.findViewById(com.brarofen.nim.R.id.etSearch);
        keyword.setText("规则");
        assertTrue("a part of the name finds the file", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(found, ".docx")));
        keyword.setText("合同");
        assertTrue("another name finds nothing", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(found, "没有找到“合同”相关文件")));
    }

    @Test
    public void aListedFileOpensItsDetailsOnceTheServerHasIt() {
        TeamFileActivity screen = openWithAFile();
        View root = screen.getWindow().getDecorView();
        assertTrue(HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "比赛规则.docx")));

        tapRow(root, "比赛规则.docx");
        assertTrue("the file's details open once the server has checked it",
                HostSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(TeamFileDetailsActivity.class.getName(), details.getComponent().getClassName());
        View shown = Robolectric.buildActivity(TeamFileDetailsActivity.class, details).setup().get().getWindow().getDecorView();
        assertTrue("with the file's name", ImTestSupport.laidOutAndShows(shown, "比赛规则.docx"));
    }
}
