package com.brarofen.nim.activity;

import android.content.Intent;
import android.view.View;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.uikit.recent.ImHelperExtKt;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat helper: its chat offers the questions the server lists (Helper/getNormalQuestionList); tapping one
 * sends it and asks the server for the answer (Helper/getQuestionAnswer), which the server sends from the helper
 * account through the IM cloud, and the answer shows in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ImHelperAnswerTest extends ImTestSupport {
    @Test
    public void aTappedQuestionIsAnsweredInTheChat() {
        startSignedIn();
        imSignIn();
        AuthService auth = NIMClient.getService(AuthService.class);
        try {
            ARouterUtil.INSTANCE.navigationImService().startP2PMessageActivity(false, ImHelperExtKt.imHelperAccount());
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(open);
            P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, open).setup().get();
            View root = chat.getWindow().getDecorView();
            assertTrue("the helper offers its questions", HostSupport.waitFor(() -> laidOutAndShows(root, "怎么创建群聊？")));

            tapRow(root, "怎么创建群聊？");
            assertTrue("the helper's answer shows in the chat", HostSupport.waitFor(() -> laidOutAndShows(root, "选至少2位好友即可创建")));
        } finally {
            auth.logout();
        }
    }
}
