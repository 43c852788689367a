package com.brarofen.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.State;
import stubserver.StubServer;

/**
 * What the usercenter screen tests share: the stub API server (one per test class), a signed-in user of it
 * (signed out after each test: the MMKV stand-in keeps its values across the tests of one JVM), and finding
 * shown text.
 */
public abstract class UcScreensAccess {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("stub.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signs the app in as the server's user with this phone, the way a login leaves it. */
    protected static State.User signIn(String phone) {
        HostSupport.deviceId();
        State.User me = server.state().userByPhone(phone);
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + server.state().signIn(me));
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, me.uid);
        return me;
    }

    /** Undoes signIn. */
    @After
    public void signOut() {
        MmkvInfoUtils.getInstance().removeValueForKey(MmkvInfoKey.INFOKEY_COOKIE);
        MmkvDataUtils.getInstance().removeValueForKey(MmkvDataKey.DATAKEY_CURENT_UID);
    }

    /** Starts the screen with this intent (its extras as the caller passes them) and runs it to resumed. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Whether a shown TextView under root holds exactly this text. */
    protected static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The shown TextView under root that holds exactly this text, or null. */
    protected static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the server answers this user on one of its calls (path as "DOMAIN_KEY/path?query"). */
    protected static JsonObject ask(State.User user, String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("Cookie", "Brarofen_Passport=" + server.state().signIn(user));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } finally {
            c.disconnect();
        }
    }
}
