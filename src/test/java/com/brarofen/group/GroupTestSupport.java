package com.brarofen.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.commonservice.commongroup.CommonGroupService;
import com.brarofen.host.HostSupport;
import com.brarofen.login.activity.WelcomeLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.Predicate;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the group part's screen tests share: the device, the group service, opening screens and tabs, finding rows and text. */
public final class GroupTestSupport {
    private GroupTestSupport() {
    }

    /** The stub server of a test class: {@code @ClassRule public static final GroupTestSupport.Server server = new GroupTestSupport.Server();} */
    public static final class Server extends ExternalResource {
        private StubServer server;

        @Override
        protected void before() throws IOException {
            server = StubServer.start(0);
            System.setProperty("stub.server", server.baseUrl());
        }

        @Override
        protected void after() {
            server.stop();
        }

        public State state() {
            return server.state();
        }

        public String baseUrl() {
            return server.baseUrl();
        }
    }

    /**
     * A screen test's base: the stub server for the test class ({@code server}) and a new app start
     * ({@link GroupTestSupport#device()}) before each test.
     */
    public abstract static class ScreenTest {
        @ClassRule
        public static final Server server = new Server();

        @Before
        public void device() {
            GroupTestSupport.device();
        }

        @After
        public void signOut() {
            MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "");
        }
    }

    /** A new app start: a device id, Wi-Fi with internet (NetworkUtil.isAvailable reads the capabilities), ARouter on this Application. */
    public static void device() {
        HostSupport.deviceId();
        HostSupport.routerContext();
        HostSupport.wifi();
    }

    /** The group component service as ARouter hands it out. */
    public static CommonGroupService groupService() {
        CommonGroupService service = ARouterUtil.navigationCommonGroupService();
        assertNotNull("ARouter hands out the group service", service);
        return service;
    }

    /** A plain screen to show a popup over, as its caller's screen. */
    public static Activity screen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs what the main looper has queued (popup animations, clicks' follow-ups). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen's first requests answer: at least 1.5 s, and until the stub server answers none. */
    public static void settle() {
        long until = System.currentTimeMillis() + 1500;
        HostSupport.waitFor(() -> System.currentTimeMillis() > until && StubServer.answering() == 0);
    }

    public static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The screen the last startActivity asked for, created and resumed from that intent. */
    public static Activity openStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        return open(intent);
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Shows the fragment in a plain screen, as a host adds its tab; returns the screen's view. */
    public static View show(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        assertNotNull("the tab has its view", fragment.getView());
        return host.getWindow().getDecorView();
    }

    /** The fragment with these arguments (Integer values as ints, the rest as strings). */
    public static Fragment withArgs(Fragment f, Object... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Integer) {
                b.putInt((String) kv[i], (Integer) kv[i + 1]);
            } else {
                b.putString((String) kv[i], (String) kv[i + 1]);
            }
        }
        f.setArguments(b);
        return f;
    }

    public static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), test);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The first text view (not an input field) under root that shows text, waiting for it; null if none comes. */
    public static TextView text(View root, String text) {
        HostSupport.waitFor(() -> showsNow(root, text));
        return (TextView) find(root, showing(text));
    }

    /** Whether some text view (not an input field) under root shows text now, without waiting. */
    public static boolean showsNow(View root, String text) {
        return find(root, showing(text)) != null;
    }

    public static boolean showsNow(Activity a, String text) {
        return showsNow(a.getWindow().getDecorView(), text);
    }

    private static Predicate<View> showing(String text) {
        return v -> v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().toString().contains(text);
    }

    public static boolean shows(View root, String text) {
        return text(root, text) != null;
    }

    public static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** Waits until some list under root holds at least n rows. */
    public static boolean lists(View root, int n) {
        return HostSupport.waitFor(() -> find(root, v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() >= n) != null);
    }

    public static boolean lists(Activity a, int n) {
        return lists(a.getWindow().getDecorView(), n);
    }

    /** The seeded user with this phone number. */
    public static State.User user(State state, String phone) {
        State.User u = state.userByPhone(phone);
        assertNotNull("no user " + phone, u);
        return u;
    }

    /** Signs the server's user of this phone in by a session of its own (the cookie the app sends), without the login screen. */
    public static void signInAs(State state, String phone) {
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(user(state, phone)));
    }

    /** Signs the account of this phone in (a new one if the server has none) by the code the server issues (WelcomeLoginActivity). */
    public static void signIn(State state, String phone) {
        synchronized (state) {
            state.deviceCodes.clear();
        }
        MmkvDataUtils.getInstance().writeInt("currentUid", 0);
        Activity login = Robolectric.buildActivity(WelcomeLoginActivity.class).setup().get();
        ((EditText) login.findViewById(com.brarofen.login.R.id.etPhoneNumber)).setText(phone);
        ((CheckBox) login.findViewById(com.brarofen.login.R.id.cb_checkbox)).setChecked(true);
        login.findViewById(com.brarofen.login.R.id.tvGetSmsCode).performClick();
        assertTrue(HostSupport.waitFor(() -> {
            synchronized (state) {
                return !state.deviceCodes.isEmpty();
            }
        }));
        synchronized (state) {
            ((EditText) login.findViewById(com.brarofen.login.R.id.etSmsCode)).setText(state.deviceCodes.values().iterator().next());
        }
        login.findViewById(com.brarofen.login.R.id.tvLogin).performClick();
        assertTrue(HostSupport.waitFor(() -> MmkvDataUtils.getInstance().readInt("currentUid") != 0));
    }
}
