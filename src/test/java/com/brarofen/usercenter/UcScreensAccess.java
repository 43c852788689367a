package com.brarofen.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;
import com.brarofen.host.ServerTestSupport;
import com.brarofen.usercenter.mine.activity.GuanLiActivity;
import com.brarofen.usercenter.wolf.activity.UserAccountSetActivity;
import com.brarofen.usercenter.wolf.activity.UserCenterActivity;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the usercenter screen tests share: the stub API server (ServerTestSupport: one per test class), a signed-in
 * user of it (signed out after each test: the MMKV stand-in keeps its values across the tests of one JVM), and
 * finding shown text.
 */
public abstract class UcScreensAccess extends ServerTestSupport {

    /** Signs the app in as the server's user with this phone, the way a login leaves it. */
    protected static State.User signIn(String phone) {
        HostSupport.deviceId();
        State.User me = server.state().userByPhone(phone);
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + server.state().signIn(me));
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, me.uid);
        return me;
    }

    /** The device has a network (Robolectric's has none; the home page tabs ask NetworkUtil before loading). */
    protected static void online() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Undoes the rest of signIn (ServerTestSupport.signOut drops the cookie). */
    @After
    public void forgetUid() {
        MmkvDataUtils.getInstance().removeValueForKey(MmkvDataKey.DATAKEY_CURENT_UID);
    }

    /** Starts the screen with this intent (its extras as the caller passes them) and runs it to resumed. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Opens the screen the app asked to start last (it must be this one), with the app's intent, run to resumed. */
    protected static <T extends Activity> T openStarted(Class<T> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The signed-in user's werewolf "mine" page (UserCenterActivity), once its entry rows are shown. */
    protected static View minePage() {
        View root = open(UserCenterActivity.class, new Intent()).getWindow().getDecorView();
        assertTrue("the mine page's entries", waitFor(() -> shows(root, "系统设定")));
        return root;
    }

    /** The account settings (UserAccountSetActivity) as the mine page's 账号设定 entry opens them. */
    protected static View accountSettings() {
        tap(minePage(), "账号设定");
        return openStarted(UserAccountSetActivity.class).getWindow().getDecorView();
    }

    /** The user buys the shop's 疾风摩托 (id 1001, a mount) for 7 days, with the 60 diamonds given for it. */
    protected static void buyAMount(State.User me) throws IOException {
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 60);
        assertEquals(0, ask(me, "BASE_URL_Y_API/shop/buy?id=1001&num=7&money=60").get("error").getAsInt());
    }

    /** The dress-up (GuanLiActivity) as the mine page's 个性装扮 entry opens it. */
    protected static View dressUp() {
        online();
        tap(minePage(), "个性装扮");
        return openStarted(GuanLiActivity.class).getWindow().getDecorView();
    }

    /** Scrolls the list to its last row, as a user does to see rows below a tall header (rows are bound when on screen). */
    protected static void scrollToEnd(RecyclerView list) {
        if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
    }

    /** Taps the shown text as a user does: the click goes to the nearest view holding it that listens for clicks. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The app's popup (its BasePopupWindow) that this platform window shows. */
    public static Object popupOf(PopupWindow window) {
        try {
            java.lang.reflect.Field owner = window.getClass().getDeclaredField("owner");
            owner.setAccessible(true);
            return owner.get(window);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The classes of the fragments that these fragments hold, and theirs, in order. */
    protected static List<Class<?>> fragmentClasses(FragmentManager fragments) {
        List<Class<?>> classes = new ArrayList<>();
        for (Fragment f : fragments.getFragments()) {
            classes.add(f.getClass());
            if (f.isAdded()) {
                classes.addAll(fragmentClasses(f.getChildFragmentManager()));
            }
        }
        return classes;
    }

    /**
     * The user taps the view that opens the gallery (PictureSelector), which must open, and picks this file there: the
     * gallery hands it to the listener it was given and closes.
     */
    public static void pickInGallery(View opener, File photo, String mimeType) {
        try {
            // each test is a new app start, whose gallery has seen no tap yet (its guard against a second tap within
            // 0.6 s keeps the time of the last one in a static field, on an earlier test's clock)
            java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        opener.performClick();
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), gallery == null ? null : gallery.getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setRealPath(photo.getAbsolutePath());
        media.setMimeType(mimeType);
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
        SelectorProviders.getInstance().destroy();
    }

    /** Whether the latest toast says this (the app's Toaster puts its text into a view of its own). */
    protected static boolean toastSays(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast()) || holds(toast.getView(), text));
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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

    /** What the server answers this user on one of its form posts (path as "DOMAIN_KEY/path", form "a=1&b=2"). */
    protected static JsonObject post(State.User user, String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("Cookie", "Brarofen_Passport=" + server.state().signIn(user));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } finally {
            c.disconnect();
        }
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
