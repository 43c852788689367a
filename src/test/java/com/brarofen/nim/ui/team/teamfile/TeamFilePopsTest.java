package com.brarofen.nim.ui.team.teamfile;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;
import com.brarofen.nim.ui.team.teamfile.utils.TeamFileDownLoadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The team file screens' popups for a file this device holds a copy of: a plain member's long press
 * (BaseTeamFileDeletePop) offers only to delete the copy on this device, which leaves the team's file on the server;
 * the details page's more menu (BaseTeamFileDetailMorePop) offers no download of it any more, and its 举报 opens the
 * report page for the file.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamFilePopsTest extends ImTestSupport {
    /** A file other put in a team of me, which this device downloaded earlier; the file's URL. */
    private String aDownloadedFile(String team, String name) throws IOException {
        String url = server.baseUrl() + "files/" + name;
        request(other, true, "Im/addFile", "group_id", team, "content",
                "[{\"msg_id\":\"m" + name.hashCode() + "\",\"file_path\":\"" + url + "\",\"file_name\":\"" + name
                        + "\",\"file_ext\":\"docx\",\"file_size\":\"2048\"}]");
        File copy = new File(TeamFileDownLoadUtils.INSTANCE.getFileLocalPath(url));
        copy.getParentFile().mkdirs();
        Files.write(copy.toPath(), new byte[]{1, 2, 3});
        signIn(me);
        onInternet();
        HostSupport.routerContext();
        return url;
    }

    /** The team's file screen as a plain member opens it, once it lists name. */
    private static TeamFileActivity fileList(String team, String name) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeamFileActivity.class)
                .putExtra(TeamFileActivity.SESSION_ID, team).putExtra(TeamFileActivity.IS_MANAGER_OR_OWNER, false);
        TeamFileActivity list = Robolectric.buildActivity(TeamFileActivity.class, open).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(HostSupport.waitFor(() -> laidOutAndShows(root, name)));
        return list;
    }

    @Test
    public void aMemberDeletesOnlyTheCopyOnThisDevice() throws IOException {
        String team = teamOf(other, "读书会", me);
        String url = aDownloadedFile(team, "书单.docx");
        View root = fileList(team, "书单.docx").getWindow().getDecorView();

        rowOf(root, "书单.docx").performLongClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("no delete from the team's files for a member", View.GONE, pop.findViewById(R.id.flDeleteFromFile).getVisibility());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.flDeleteFromDevice).getVisibility());
        pop.findViewById(R.id.flDeleteFromDevice).performClick();

        assertFalse("the copy on this device is gone", TeamFileDownLoadUtils.INSTANCE.isExistTeamFile(url));
        assertTrue("the team's file stays on the server", request(me, false, "Im/getFileList", "group_id", team).contains("书单.docx"));
        assertTrue("and in the list", laidOutAndShows(root, "书单.docx"));
    }

    @Test
    public void theDetailsMenuReportsTheFile() throws IOException {
        String team = teamOf(other, "摄影群", me);
        aDownloadedFile(team, "器材清单.docx");
        String id = request(me, false, "Im/getFileList", "group_id", team).replaceAll("(?s).*\"id\":(\\d+).*", "$1");
        TeamFileActivity list = fileList(team, "器材清单.docx");
        tapRow(list.getWindow().getDecorView(), "器材清单.docx");
        assertTrue(HostSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null));
        TeamFileDetailsActivity details = Robolectric.buildActivity(TeamFileDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        details.findViewById(R.id.ivMore).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View shown = menu.getContentView();
        assertEquals("a file on this device is not offered for download", View.GONE, shown.findViewById(R.id.fvDownload).getVisibility());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the starts so far are not the one under test
        }
        shown.findViewById(R.id.tvReport).performClick();
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("the report page opens", report != null && report.getComponent().getClassName().endsWith("ReportActivity"));
        assertEquals("for the file", Long.parseLong(id), report.getLongExtra("userID", 0));
        assertEquals("as a file report", 4, report.getIntExtra("typeid", 0));
        assertEquals("器材清单.docx", report.getStringExtra("userName"));
    }
}
