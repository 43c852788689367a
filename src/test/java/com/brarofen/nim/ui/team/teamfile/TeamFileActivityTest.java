package com.brarofen.nim.ui.team.teamfile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.ui.data.IMServer;
import com.brarofen.nim.ui.data.model.TeamFileAddResp;
import com.brarofen.nim.ui.data.model.TeamFileListItemResp;
import com.brarofen.nim.ui.team.teamfile.utils.TeamFileDownLoadUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
    private TeamFileActivity openWithAFile() {
        signIn(me);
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

    /** The team's owner long-presses a member's file: "delete from the team's files" removes it on the server and from the list. */
    @Test
    public void theOwnerDeletesAMembersFile() throws IOException {
        String team = teamOf(me, "资料群", other);
        request(other, true, "Im/addFile", "group_id", team, "content",
                "[{\"msg_id\":\"m7\",\"file_path\":\"https://oss/plan.xlsx\",\"file_name\":\"活动计划.xlsx\",\"file_ext\":\"xlsx\",\"file_size\":\"2048\"}]");
        signIn(me);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeamFileActivity.class)
                .putExtra(TeamFileActivity.SESSION_ID, team)
                .putExtra(TeamFileActivity.IS_MANAGER_OR_OWNER, true);
        View root = Robolectric.buildActivity(TeamFileActivity.class, open).setup().get().getWindow().getDecorView();
        assertTrue(HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "活动计划.xlsx")));

        rowOf(root, "活动计划.xlsx").performLongClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a long press offers to delete", pop);
        pop.getContentView().findViewById(com.brarofen.nim.R.id.flDeleteFromFile).performClick();
        assertTrue("the file leaves the list", HostSupport.waitFor(() -> !ImTestSupport.laidOutAndShows(root, "活动计划.xlsx")));
        assertFalse("and the server's files", request(me, false, "Im/getFileList", "group_id", team).contains("活动计划"));
    }

    /** The owner deletes the team's only file: the screen turns to its empty page instead of a blank list. */
    @Test
    public void deletingTheLastFileShowsTheEmptyPage() throws IOException {
        String team = teamOf(me, "空文件群", other);
        request(other, true, "Im/addFile", "group_id", team, "content",
                "[{\"msg_id\":\"m10\",\"file_path\":\"https://oss/names.xlsx\",\"file_name\":\"名单.xlsx\",\"file_ext\":\"xlsx\",\"file_size\":\"1024\"}]");
        signIn(me);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeamFileActivity.class)
                .putExtra(TeamFileActivity.SESSION_ID, team)
                .putExtra(TeamFileActivity.IS_MANAGER_OR_OWNER, true);
        View root = Robolectric.buildActivity(TeamFileActivity.class, open).setup().get().getWindow().getDecorView();
        assertTrue(HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "名单.xlsx")));

        rowOf(root, "名单.xlsx").performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(com.brarofen.nim.R.id.flDeleteFromFile).performClick();
        assertTrue("the list gives way to the empty page", HostSupport.waitFor(
                () -> root.findViewById(com.brarofen.nim.R.id.rvTeamFileList).getVisibility() == View.GONE));
    }

    /** A file's details page (opened from the list): its "more" menu downloads the file from the server to this device. */
    @Test
    public void theDetailsMenuDownloadsTheFile() throws IOException {
        String team = teamOf(me, "相册群", other);
        String url = server.baseUrl() + "files/合影.png";
        request(other, true, "Im/addFile", "group_id", team, "content",
                "[{\"msg_id\":\"m8\",\"file_path\":\"" + url + "\",\"file_name\":\"合影.png\",\"file_ext\":\"png\",\"file_size\":\"1024\"}]");
        signIn(me);
        onInternet();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // a device with room for it (Robolectric's disk reports no free space)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeamFileActivity.class)
                .putExtra(TeamFileActivity.SESSION_ID, team);
        TeamFileActivity list = Robolectric.buildActivity(TeamFileActivity.class, open).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "合影.png")));
        tapRow(root, "合影.png");
        assertTrue(HostSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null));
        TeamFileDetailsActivity details = Robolectric.buildActivity(TeamFileDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        details.findViewById(com.brarofen.nim.R.id.ivMore).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue("the menu offers the download with its size", ImTestSupport.laidOutAndShows(menu, "下载（1024）"));
        menu.findViewById(com.brarofen.nim.R.id.fvDownload).performClick();
        assertTrue("the file is on this device", HostSupport.waitFor(() -> TeamFileDownLoadUtils.INSTANCE.isExistTeamFile(url)));
    }

    /** The owner uploads a file picked in the system's file manager: it goes to the object store, and the list shows it. */
    @Test
    public void theOwnerUploadsAPickedFile() throws IOException {
        String team = teamOf(me, "上传群", other);
        signIn(me);
        onInternet();
        imSignIn();
        // the team as its settings show it (the file screen's entry)
        NIMClient.getService(TeamService.class).queryTeamBlock(team);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeamFileActivity.class)
                .putExtra(TeamFileActivity.SESSION_ID, team)
                .putExtra(TeamFileActivity.IS_MANAGER_OR_OWNER, true);
        TeamFileActivity screen = Robolectric.buildActivity(TeamFileActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();

        screen.findViewById(com.brarofen.nim.R.id.tvUpload).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "roster.txt");
        Files.write(picked.toPath(), "the team's list".getBytes(StandardCharsets.UTF_8));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        assertTrue("the server lists the file", HostSupport.waitFor(() -> {
            try {
                return request(me, false, "Im/getFileList", "group_id", team).contains("roster.txt");
            } catch (IOException e) {
                return false;
            }
        }));
        try (InputStream in = new URL(field(request(me, false, "Im/getFileList", "group_id", team), "file_path")).openStream()) {
            assertEquals("the file, from the object store", "the team's list", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertTrue("and the list shows it", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "roster.txt")));
    }

    /**
     * The owner's search screen (as the file list opens it) finds two of the team's files for "活动"; files holds the
     * second's name (the row a tap or a long press is on) and then the first's. The owner is third, who has room for
     * new teams.
     */
    private ActivityController<TeamFileSearchActivity> searchTwoFiles(String[] files) throws IOException {
        String team = teamOf(third, "活动资料群", other);
        request(other, true, "Im/addFile", "group_id", team, "content",
                "[{\"msg_id\":\"m11\",\"file_path\":\"https://oss/a.xlsx\",\"file_name\":\"活动计划.xlsx\",\"file_ext\":\"xlsx\",\"file_size\":\"10\"},"
                        + "{\"msg_id\":\"m12\",\"file_path\":\"https://oss/b.xlsx\",\"file_name\":\"活动总结.xlsx\",\"file_ext\":\"xlsx\",\"file_size\":\"10\"}]");
        signIn(third);
        ActivityController<TeamFileSearchActivity> search = Robolectric.buildActivity(TeamFileSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamFileSearchActivity.class)
                        .putExtra("SESSION_ID", team).putExtra("IS_MANAGER_OR_OWNER", true)).setup();
        View root = search.get().getWindow().getDecorView();
        ((EditText) search.get().findViewById(com.brarofen.nim.R.id.etSearch)).setText("活动");
        assertTrue(HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "活动计划") && ImTestSupport.laidOutAndShows(root, "活动总结")));
        RecyclerView list = search.get().findViewById(com.brarofen.nim.R.id.rvTeamFileList);
        List<?> rows = ((MultiItemTypeAdapter<?>) list.getAdapter()).getDatas();
        files[0] = ((TeamFileListItemResp) rows.get(1)).getFile_name();
        files[1] = ((TeamFileListItemResp) rows.get(0)).getFile_name();
        return search;
    }

    /** The search box is emptied before the server answers its search: the files that answer lists show their names. */
    @Test
    public void aSearchAnsweredAfterTheBoxIsEmptiedShowsItsFilesNames() throws IOException {
        String team = teamOf(me, "清空搜索群", other);
        request(other, true, "Im/addFile", "group_id", team, "content",
                "[{\"msg_id\":\"m13\",\"file_path\":\"https://oss/c.xlsx\",\"file_name\":\"活动计划.xlsx\",\"file_ext\":\"xlsx\",\"file_size\":\"10\"}]");
        signIn(me);
        TeamFileSearchActivity search = Robolectric.buildActivity(TeamFileSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamFileSearchActivity.class).putExtra("SESSION_ID", team)).setup().get();
        EditText keyword = search.findViewById(com.brarofen.nim.R.id.etSearch);
        keyword.setText("活动");
        keyword.setText("");
        RecyclerView list = search.findViewById(com.brarofen.nim.R.id.rvTeamFileList);
        assertTrue(HostSupport.waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertTrue("the file's name shows", ImTestSupport.laidOutAndShows(search.getWindow().getDecorView(), "活动计划.xlsx"));
    }

    /** The search screen is away (stopped) while the server's answers come, and then back: it takes them together. */
    private static void answeredWhileAway(ActivityController<TeamFileSearchActivity> search) {
        search.pause().stop();
        TeamFileViewModel model = new ViewModelProvider(search.get()).get(TeamFileViewModel.class);
        assertTrue(HostSupport.waitFor(() -> model.getUiSearchViewState().getValue().isRefreshing()
                && (model.getUiSearchViewState().getValue().isDelete() || model.getUiSearchViewState().getValue().isCheck())));
        search.start().resume();
    }

    /**
     * The owner deletes a found file, then types another search before the server's answer: the new results, which
     * no longer hold that file, stay as they are (the answer's row number was the old list's), and the screen goes on
     * answering searches.
     */
    @Test
    public void aSearchsDeleteAnsweredAfterANewSearchKeepsTheNewResults() throws IOException {
        String[] files = new String[2];
        ActivityController<TeamFileSearchActivity> search = searchTwoFiles(files);
        View root = search.get().getWindow().getDecorView();

        rowOf(root, files[0]).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(com.brarofen.nim.R.id.flDeleteFromFile).performClick();
        ((EditText) search.get().findViewById(com.brarofen.nim.R.id.etSearch)).setText(files[1].substring(2, 4));
        answeredWhileAway(search);

        assertTrue("the new search's file stays listed", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, files[1])));
        ((EditText) search.get().findViewById(com.brarofen.nim.R.id.etSearch)).setText(files[0].substring(2, 4));
        assertTrue("the deleted file is found no more", HostSupport.waitFor(
                () -> ImTestSupport.laidOutAndShows(root, "没有找到“" + files[0].substring(2, 4) + "”相关文件")));
    }

    /**
     * A found file is tapped, then another search typed before the server's check answers: no other file's details
     * open, and the screen goes on answering searches.
     */
    @Test
    public void aSearchsTapAnsweredAfterANewSearchOpensNoOtherFile() throws IOException {
        String[] files = new String[2];
        ActivityController<TeamFileSearchActivity> search = searchTwoFiles(files);
        View root = search.get().getWindow().getDecorView();

        rowOf(root, files[0]).performClick();
        ((EditText) search.get().findViewById(com.brarofen.nim.R.id.etSearch)).setText(files[1].substring(2, 4));
        answeredWhileAway(search);

        assertTrue(HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, files[1])));
        assertNull("no details open", shadowOf(search.get()).getNextStartedActivity());
        ((EditText) search.get().findViewById(com.brarofen.nim.R.id.etSearch)).setText("活动");
        assertTrue("a new search finds both files", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, files[0])));
    }
}
