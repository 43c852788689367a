package com.brarofen.nim.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Iterator;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat backgrounds (NimSettingChatBgActivity, opened from a chat's settings): the server's backgrounds are listed;
 * dressing the chat in one takes the user back to the chat, and the screen then shows that one as dressed.
 */
@RunWith(RobolectricTestRunner.class)
public class NimSettingChatBgActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("stub.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void signOut() {
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "");
    }

    private static View open(String partner) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NimSettingChatBgActivity.class)
                .putExtra("account", partner).putExtra("type", SessionTypeEnum.P2P);
        NimSettingChatBgActivity screen = Robolectric.buildActivity(NimSettingChatBgActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue("the backgrounds are listed", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "海边")));
        return root;
    }

    private static TextView dressUpOf(View root, String name) {
        return ((View) ImTestSupport.find(root, name).getParent()).findViewById(R.id.tvDressUp);
    }

    @Test
    public void aDressedBackgroundIsTheChatsBackground() {
        State state = server.state();
        State.User me;
        State.User partner;
        synchronized (state) {
            Iterator<State.User> users = state.users.values().iterator();
            me = users.next();
            partner = users.next();
        }
        HostSupport.deviceId();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(me));

        View root = open(String.valueOf(partner.uid));
        assertEquals("装扮", dressUpOf(root, "海边").getText().toString());
        dressUpOf(root, "海边").performClick();
        assertTrue("dressing goes back to the chat", HostSupport.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && P2PMessageActivity.class.getName().equals(next.getComponent().getClassName());
        }));

        View again = open(String.valueOf(partner.uid));
        assertEquals("已装扮", dressUpOf(again, "海边").getText().toString());
        assertEquals("装扮", dressUpOf(again, "星空").getText().toString());
    }
}
