package com.brarofen.usercenter.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.activity.P2PMessageActivity;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.activity.CommonInfoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

/**
 * The one-line editor (CommonInfoEditActivity) as a chat's remark button opens it (the user-centre service's
 * routerToAddInfomationName, request 901): it shows the remark the chat holds and counts its length against the limit
 * of eight; what is confirmed goes back to the chat, which sets it as the name the user gives that account on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRemarkEditTest extends ImTestSupport {

    @Test
    public void theConfirmedRemarkIsTheServersNameForTheAccount() throws IOException {
        startSignedIn();
        ARouterUtil.INSTANCE.navigationImService().startP2PMessageActivity(false, String.valueOf(other.uid));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, open).setup().get();
        chat.findViewById(com.brarofen.nim.R.id.iv_remark).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(CommonInfoEditActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(901, asked.requestCode);

        CommonInfoEditActivity editor = Robolectric.buildActivity(CommonInfoEditActivity.class, asked.intent).setup().get();
        assertEquals("备注", ((TextView) editor.findViewById(R.id.conTvTitle)).getText().toString());
        EditText input = editor.findViewById(R.id.etInput);
        input.setText("老同学");
        assertEquals("its length against the limit", "3/8", ((TextView) editor.findViewById(R.id.tvDesc2)).getText().toString());
        editor.findViewById(R.id.conTvRight).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(1, shadowOf(editor).getResultCode());

        shadowOf(chat).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue("the chat sets it on the server", HostSupport.waitFor(() -> {
            try {
                return request(me, false, "Im/getRemarkList").contains("{\"uid\":\"" + other.uid + "\",\"name\":\"老同学\"}");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }));
    }
}
