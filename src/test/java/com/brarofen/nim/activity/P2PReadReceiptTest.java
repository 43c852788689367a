package com.brarofen.nim.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Read receipts of a one-to-one chat: the text I sent shows 已读 under it once the other side has opened the chat
 * (the other side's chat sends the receipt; it reaches my open chat when my IM is signed in again).
 */
@RunWith(RobolectricTestRunner.class)
public class P2PReadReceiptTest extends ImTestSupport {

    private static P2PMessageActivity chatWith(String account) {
        ARouterUtil.INSTANCE.navigationImService().startP2PMessageActivity(false, account);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(P2PMessageActivity.class, open).setup().get();
    }

    private static boolean readMarkShown(View root, String text) {
        return laidOutAndShows(root, text) && rowOf(root, text).findViewById(R.id.textViewAlreadyRead).getVisibility() == View.VISIBLE;
    }

    @Test
    public void mySentTextShowsReadOnceTheOtherSideOpensTheChat() {
        startSignedIn();
        imSignIn();
        String a = String.valueOf(me.uid);
        String b = String.valueOf(other.uid);
        P2PMessageActivity mine = chatWith(b);
        View root = mine.getWindow().getDecorView();
        ((EditText) mine.findViewById(R.id.et_message_btm_input)).setText("今晚八点开黑，来吗");
        mine.findViewById(R.id.btn_message_btm_send).performClick();
        assertTrue(HostSupport.waitFor(() -> laidOutAndShows(root, "今晚八点开黑，来吗")));
        assertEquals("not read yet", View.GONE, rowOf(root, "今晚八点开黑，来吗").findViewById(R.id.textViewAlreadyRead).getVisibility());

        AuthService auth = NIMClient.getService(AuthService.class);
        auth.logout();
        auth.login(new LoginInfo(b, "token-b"));
        View theirs = chatWith(a).getWindow().getDecorView();
        RecyclerView theirList = theirs.findViewById(R.id.messageListView);
        assertTrue("the other side sees the text", HostSupport.waitFor(() -> {
            theirList.scrollToPosition(0); // the messages come above the cards of the rooms I am in
            return laidOutAndShows(theirs, "今晚八点开黑，来吗");
        }));

        auth.logout();
        auth.login(new LoginInfo(a, "token-a"));
        assertTrue("my chat shows it read", HostSupport.waitFor(() -> readMarkShown(root, "今晚八点开黑，来吗")));
    }
}
