package com.brarofen.nim.uikit.common.ui.dialog;

import android.content.Intent;

import android.os.Looper;
import android.view.View;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.host.HostSupport;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import android.widget.PopupWindow;
import com.brarofen.nim.activity.P2PMessageActivity;
import com.brarofen.nim.ImTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message menu (CustomMsgPopupWindow, which the chat's message list opens on a long press of a message): a text
 * message offers "复制" and "删除"; "删除" takes the message out of the chat and out of the IM history.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMsgPopupWindowTest extends ImTestSupport {

    @Test
    public void deleteTakesTheMessageOutOfTheChat() {
        signIn(me);
        imWithTextsFrom("5102", "5101", "这条消息要删掉");

        ARouterUtil.INSTANCE.navigationImService().startP2PMessageActivity(false, "5102");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, open).setup().get();
        View root = chat.getWindow().getDecorView();
        assertTrue(HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "这条消息要删掉")));

        View row = ImTestSupport.find(root, "这条消息要删掉");
        while (row.getId() != com.brarofen.nim.R.id.message_item_content) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a long press opens the message menu", menu);
        View menuView = menu.getContentView();
        ImTestSupport.laidOutAndShows(menuView, "删除");
        assertNotNull("a text can be copied", ImTestSupport.find(menuView, "复制"));
        View item = ImTestSupport.find(menuView, "删除");
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse("the message left the chat", ImTestSupport.laidOutAndShows(root, "这条消息要删掉"));
        IMMessage last = NIMClient.getService(MsgService.class).queryLastMessage("5102", SessionTypeEnum.P2P);
        assertTrue("the message left the IM history", last == null || !"这条消息要删掉".equals(last.getContent()));
    }
}
