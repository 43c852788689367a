package com.brarofen.nim.activity;

import android.content.Intent;
import android.widget.TextView;

import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.R;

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

import static org.junit.Assert.assertTrue;

/**
 * The chat settings screen (NimMessageSettingActivity, opened with the chat partner's account): it shows the
 * partner's profile as the server has it.
 */
@RunWith(RobolectricTestRunner.class)
public class NimMessageSettingActivityTest {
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

    @Test
    public void showsThePartnersProfile() {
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

        Intent open = new Intent(RuntimeEnvironment.getApplication(), NimMessageSettingActivity.class)
                .putExtra("account", String.valueOf(partner.uid));
        NimMessageSettingActivity screen = Robolectric.buildActivity(NimMessageSettingActivity.class, open).setup().get();
        TextView name = screen.findViewById(R.id.tvUserName);
        TextView uid = screen.findViewById(R.id.tvUid);
        String nickname = partner.nickname;
        assertTrue("the partner's name shows", HostSupport.waitFor(() -> nickname.contentEquals(name.getText())));
        assertTrue(("uid:" + partner.uid).contentEquals(uid.getText()));
    }
}
