package com.brarofen.nim.uikit.recent;

import android.os.Looper;

import com.brarofen.nim.ui.data.ConversationRepo;
import com.brarofen.nim.ui.data.model.ConversationInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P2P delivery through the chat helpers (ImHelperExt's text send, ConversationRepo's recent-contacts
 * queries): a text one account sends shows in the other account's recent contacts as the last
 * message with one unread, and the sender's own recent contacts hold the chat without an unread.
 */
@RunWith(RobolectricTestRunner.class)
public class ImHelperExtDeliveryTest {

    private static List<ConversationInfo> recents() {
        List<ConversationInfo> out = new ArrayList<>();
        ConversationRepo.queryRecentContacts(new RequestCallbackWrapper<List<ConversationInfo>>() {
            @Override
            public void onResult(int code, List<ConversationInfo> result, Throwable exception) {
                if (result != null) {
                    out.addAll(result);
                }
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    private static ConversationInfo chatWith(List<ConversationInfo> recents, String account) {
        for (ConversationInfo c : recents) {
            if (account.equals(c.getContactId())) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void aSentTextReachesTheOtherAccountsRecentContacts() {
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo("2001", "token-a"));
        assertNull("no chat before the first message", chatWith(recents(), "2002"));

        boolean[] sent = {false};
        ImHelperExtKt.sendTextMsgImHelper("2002", "周末一起开黑吗", SessionTypeEnum.P2P, () -> {
            sent[0] = true;
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the send is reported", sent[0]);
        ConversationInfo mine = chatWith(recents(), "2002");
        assertNotNull("the sender's recent contacts hold the chat", mine);
        assertEquals(0, mine.getUnreadCount());

        auth.logout();
        auth.login(new LoginInfo("2002", "token-b"));
        ConversationInfo theirs = chatWith(recents(), "2001");
        assertNotNull("the receiver's recent contacts hold the chat", theirs);
        assertEquals("周末一起开黑吗", theirs.getContent());
        assertEquals(1, theirs.getUnreadCount());
        assertEquals("2001", theirs.getFromAccount());
        assertNotNull(ConversationRepo.queryRecentContact("2001", SessionTypeEnum.P2P));
    }
}
