package com.brarofen.host;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.brarofen.group.GroupTestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the tests that run the app against the stub server share with the host. */
public final class HostSupport {
    private HostSupport() {
    }

    /** A device has an ANDROID_ID (the app's request headers and reports read it); Robolectric's has none. */
    public static void deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /** Wi-Fi with internet, as on a device (NetworkUtil.isAvailable reads the capabilities); Robolectric's has none. */
    public static void wifi() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Each test is a new app start with a new Application, but ARouter's static state lives on in the JVM and keeps
     * the first Application as the context it starts screens from, and the providers it made with that context;
     * this points it at the current one and lets it make its providers anew.
     */
    public static void routerContext() {
        try {
            for (String holder : new String[]{"com.alibaba.android.arouter.launcher._ARouter",
                    "com.alibaba.android.arouter.core.LogisticsCenter"}) {
                java.lang.reflect.Field context = Class.forName(holder).getDeclaredField("mContext");
                context.setAccessible(true);
                context.set(null, RuntimeEnvironment.getApplication());
            }
            java.lang.reflect.Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse")
                    .getDeclaredField("providers");
            providers.setAccessible(true);
            ((java.util.Map<?, ?>) providers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper (and lets the app's real request threads answer) until done: the app's clock moves on by
     * 100 ms a turn for its first 10 s, then no faster than the time waited, and a busy machine's slow answers are
     * waited for up to a minute. A turn counts for at most 1 s of the monotonic clock, so a step of the wall clock or a
     * pause of the machine does not end the wait.
     */
    public static boolean waitFor(BooleanSupplier done) {
        long waited = 0;
        long moved = 0;
        while (waited < 60_000 && !done.getAsBoolean()) {
            long turn = System.nanoTime();
            if (moved < 10_000 || moved < waited) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                moved += 100;
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            waited += Math.min((System.nanoTime() - turn) / 1_000_000, 1_000);
        }
        return done.getAsBoolean();
    }

    /** A shown view with that id in any window (popups included), or null. */
    public static View findInWindows(int id) {
        return findInWindows(id, null);
    }

    /** The same, in a window that also shows this text (a popup that another one may cover); View.NO_ID: that window. */
    @SuppressWarnings("unchecked")
    public static View findInWindows(int id, String text) {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (View root : new java.util.ArrayList<>((java.util.List<View>) views.get(global))) {
                View v = id == View.NO_ID ? root : root.findViewById(id);
                if (v != null && v.isShown() && (text == null || GroupTestSupport.showsNow(root, text))) {
                    return v;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
