package com.brarofen.nim.pop;

import android.view.View;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import com.brarofen.nim.ImTestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The quick-chat popup (RecentContactChatPopup, which the IM service's showRecentContactChatPop opens from a room
 * or a game page): it shows the chat's newest text, and a text typed and sent in it (after the server's
 * Check/imAuthV3) reaches the other account's recent contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentContactChatPopupTest extends ImTestSupport {

    @Test
    public void thePopupShowsTheChatAndSendsAReply() {
        signIn(me);
        imWithTextsFrom("9002", "9001", "房间里等你");
        AuthService auth = NIMClient.getService(AuthService.class);

        // the screen over which the popup opens (in the program: a room's or a game's web page)
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecentContactChatPopup pop = new RecentContactChatPopup(room, "9002", SessionTypeEnum.P2P);
        pop.showPopupWindow();
        View content = pop.getContentView();
        assertTrue("the popup shows the chat's text", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(content, "房间里等你")));

        ((EditText) content.findViewById(R.id.et_text)).setText("马上到");
        content.findViewById(R.id.tv_send).performClick();
        assertTrue("the reply shows in the popup", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(content, "马上到")));

        auth.logout();
        auth.login(new LoginInfo("9002", "token-b"));
        RecentContact theirs = NIMClient.getService(MsgService.class).queryRecentContact("9001", SessionTypeEnum.P2P);
        assertNotNull(theirs);
        assertEquals("马上到", theirs.getContent());
    }
}
