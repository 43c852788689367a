package com.brarofen.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.State;
import stubserver.StubServer;

/** What the usercenter screen tests share: a signed-in user of the stub server, and finding shown text. */
public final class UcScreensAccess {
    private UcScreensAccess() {
    }

    /** Signs the app in as the server's user with this phone, the way a login leaves it. */
    public static State.User signIn(StubServer server, String phone) {
        HostSupport.deviceId();
        State.User me = server.state().userByPhone(phone);
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + server.state().signIn(me));
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, me.uid);
        return me;
    }

    /** Undoes signIn (the MMKV stand-in keeps its values across the tests of one JVM). */
    public static void signOut() {
        MmkvInfoUtils.getInstance().removeValueForKey(MmkvInfoKey.INFOKEY_COOKIE);
        MmkvDataUtils.getInstance().removeValueForKey(MmkvDataKey.DATAKEY_CURENT_UID);
    }

    /** Whether a shown TextView under root holds exactly this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** What the server answers this user on one of its calls (path as "DOMAIN_KEY/path?query"). */
    public static JsonObject ask(StubServer server, State.User user, String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("Cookie", "Brarofen_Passport=" + server.state().signIn(user));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } finally {
            c.disconnect();
        }
    }
}
