package com.brarofen.nim.activity;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P2P chat: the IM service opens P2PMessageActivity for an account (as the app's chat entries do), the chat shows
 * the text that account sent, and a reply typed and sent in the chat (after the server's Check/imAuthV3) reaches
 * that account's recent contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class P2PMessageActivityTest extends ImTestSupport {
    @Test
    public void theChatShowsTheOtherAccountsText() {
        signIn(me);
        imWithTextsFrom("5002", "5001", "明天下午三点见");
        AuthService auth = NIMClient.getService(AuthService.class);

        ARouterUtil.INSTANCE.navigationImService().startP2PMessageActivity(false, "5002");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(P2PMessageActivity.class.getName(), open.getComponent().getClassName());
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, open).setup().get();
        View root = chat.getWindow().getDecorView();

        assertTrue("the chat shows the text 5002 sent", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "明天下午三点见")));

        EditText input = chat.findViewById(com.brarofen.nim.R.id.et_message_btm_input);
        input.setText("好的，不见不散");
        chat.findViewById(com.brarofen.nim.R.id.btn_message_btm_send).performClick();
        assertTrue("the sent reply shows in the chat", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "好的，不见不散")));

        auth.logout();
        auth.login(new LoginInfo("5002", "token-b"));
        RecentContact theirs = NIMClient.getService(MsgService.class).queryRecentContact("5001", SessionTypeEnum.P2P);
        assertNotNull("5002 has the chat with 5001", theirs);
        assertEquals("好的，不见不散", theirs.getContent());
    }
}
