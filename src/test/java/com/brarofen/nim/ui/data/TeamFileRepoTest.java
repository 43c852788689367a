package com.brarofen.nim.ui.data;

import com.brarofen.commonnet.Failure;
import com.brarofen.commonnet.Result;
import com.brarofen.commonnet.Success;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.ui.data.model.TeamFileAddResp;
import com.brarofen.nim.ui.data.model.TeamFileListItemResp;
import com.brarofen.nim.ui.data.model.TeamFileListResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Team files (TeamFileRepo, what the team file screens list, search and delete with) against the stub API
 * server: a file one member adds through the app's own upload call is listed for its team only, found by
 * its name, and gone once its uploader deletes it; another member cannot delete it.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamFileRepoTest extends ImTestSupport {
    private static TeamFileListResp list(String team) throws InterruptedException {
        Result<TeamFileListResp> r = run(c -> TeamFileRepo.INSTANCE.getTeamFileList(team, 1, c));
        assertTrue("the list loads: " + r, r instanceof Success);
        return r.get();
    }

    @Test
    public void anAddedFileIsListedForItsTeamFoundByNameAndDeletedByItsUploader() throws Exception {
        signIn(user(server.state(), "13800000002"));
        TeamFileAddResp added = IMServer.getIMApiService().addTeamFile("team7",
                "[{\"msg_id\":\"m1\",\"file_path\":\"https://oss/a.pdf\",\"file_name\":\"活动方案.pdf\",\"file_ext\":\"pdf\",\"file_size\":\"2048\"}]")
                .blockingFirst();
        assertEquals(0, added.getError());

        TeamFileListResp files = list("team7");
        assertEquals(1, files.getTotal());
        TeamFileListItemResp file = files.getList().get(0);
        assertEquals("活动方案.pdf", file.getFile_name());
        assertEquals("https://oss/a.pdf", file.getFile_path());
        assertEquals(0, list("team8").getTotal());

        Result<TeamFileListResp> found = run(c -> TeamFileRepo.INSTANCE.searchTeamFileList("team7", "方案", 1, c));
        assertEquals(1, found.get().getTotal());
        Result<TeamFileListResp> none = run(c -> TeamFileRepo.INSTANCE.searchTeamFileList("team7", "合同", 1, c));
        assertEquals(0, none.get().getTotal());

        signIn(user(server.state(), "13800000001"));
        Result<RespNoData> refused = run(c -> TeamFileRepo.INSTANCE.deleteTeamFile(file.getId(), c));
        assertTrue("another member cannot delete it", refused instanceof Failure);
        assertEquals(1, list("team7").getTotal());

        signIn(user(server.state(), "13800000002"));
        Result<RespNoData> deleted = run(c -> TeamFileRepo.INSTANCE.deleteTeamFile(file.getId(), c));
        assertTrue("its uploader deletes it: " + deleted, deleted instanceof Success);
        assertEquals(0, list("team7").getTotal());
        Result<RespNoData> checked = run(c -> TeamFileRepo.INSTANCE.checkTeamFile(file.getId(), c));
        assertTrue("a deleted file no longer checks out", checked instanceof Failure);
    }
}
