package com.brarofen.nim.ui.team.teamfile;

import android.content.Intent;
import android.view.View;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.ui.data.IMServer;
import com.brarofen.nim.ui.data.model.TeamFileAddResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The team file screen (TeamFileActivity, opened with the team's session id): it lists the files the server keeps
 * for that team - a file a member uploaded shows by name - and a plain member gets no upload button.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamFileActivityTest extends ImTestSupport {
    @Test
    public void listsTheTeamsFilesFromTheServer() {
        State state = server.state();
        State.User me;
        synchronized (state) {
            me = state.users.values().iterator().next();
        }
        HostSupport.deviceId();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(me));
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, me.uid);
        TeamFileAddResp added = IMServer.getIMApiService().addTeamFile("team21",
                "[{\"msg_id\":\"m9\",\"file_path\":\"https://oss/rules.docx\",\"file_name\":\"比赛规则.docx\",\"file_ext\":\"docx\",\"file_size\":\"4096\"}]")
                .blockingFirst();
        assertEquals(0, added.getError());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeamFileActivity.class)
                .putExtra(TeamFileActivity.SESSION_ID, "team21")
                .putExtra(TeamFileActivity.IS_MANAGER_OR_OWNER, false);
        TeamFileActivity screen = Robolectric.buildActivity(TeamFileActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();

        assertTrue("the uploaded file is listed", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "比赛规则.docx")));
        assertFalse("a plain member has no upload button", screen.findViewById(com.brarofen.nim.R.id.tvUpload).isShown());
    }
}
