package com.brarofen.nim.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat backgrounds (NimSettingChatBgActivity, opened from a chat's settings): the server's backgrounds are listed;
 * dressing the chat in one takes the user back to the chat, and the screen then shows that one as dressed.
 */
@RunWith(RobolectricTestRunner.class)
public class NimSettingChatBgActivityTest extends ImTestSupport {

    private static View open(String partner) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NimSettingChatBgActivity.class)
                .putExtra("account", partner).putExtra("type", SessionTypeEnum.P2P);
        NimSettingChatBgActivity screen = Robolectric.buildActivity(NimSettingChatBgActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue("the backgrounds are listed", HostSupport.waitFor(() -> laidOutAndShows(root, "海边")));
        return root;
    }

    private static TextView dressUpOf(View root, String name) {
        return ((View) find(root, name).getParent()).findViewById(R.id.tvDressUp);
    }

    @Test
    public void aDressedBackgroundIsTheChatsBackground() {
        String partner = String.valueOf(other.uid);
        signIn(me);
        onInternet();

        View root = open(partner);
        assertEquals("装扮", dressUpOf(root, "海边").getText().toString());
        dressUpOf(root, "海边").performClick();
        assertTrue("dressing goes back to the chat", HostSupport.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && P2PMessageActivity.class.getName().equals(next.getComponent().getClassName());
        }));

        View again = open(partner);
        assertEquals("已装扮", dressUpOf(again, "海边").getText().toString());
        assertEquals("装扮", dressUpOf(again, "星空").getText().toString());
    }
}
