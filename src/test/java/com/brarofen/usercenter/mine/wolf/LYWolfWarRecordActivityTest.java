package com.brarofen.usercenter.mine.wolf;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.parts.UsercenterHomeEndpoints;

/**
 * The werewolf record screen (LYWolfWarRecordActivity) against the stub API server: it shows the signed-in
 * user's record header, with the name the server keeps for that user, and the games the server kept.
 */
@RunWith(RobolectricTestRunner.class)
public class LYWolfWarRecordActivityTest extends UcScreensAccess {

    @Test
    public void showsTheSignedInUsersRecord() {
        State.User me = signIn("13800000001");
        UsercenterHomeEndpoints.gamePlayed(server.state(), me.uid, "女巫", false, false);
        LYWolfWarRecordActivity screen = Robolectric.buildActivity(LYWolfWarRecordActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue("the header shows the user's name from the server", waitFor(() -> shows(root, me.nickname)));
        RecyclerView list = screen.findViewById(R.id.rvList);
        assertTrue("the list shows the game's role", waitFor(() -> {
            scrollToEnd(list);
            return shows(root, "女巫");
        }));
    }
}
