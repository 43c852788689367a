package com.brarofen.nim;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.State;

import static org.robolectric.Shadows.shadowOf;

/** What the im part's screen tests share: finding shown text, the stub server's seeded users, a network. */
public final class ImTestSupport {
    private ImTestSupport() {
    }

    /** The first text view (not an input field) under view that shows text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().contains(text)) {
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

    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** Lays root out on a phone-sized screen (so that lists bind their rows) and looks for text. */
    public static boolean laidOutAndShows(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return shows(root, text);
    }

    /** The seeded user with this phone number. */
    public static State.User user(State state, String phone) {
        synchronized (state) {
            for (State.User u : state.users.values()) {
                if (phone.equals(u.phone)) {
                    return u;
                }
            }
        }
        throw new AssertionError("no user " + phone);
    }

    /** The device is on a network with internet (Robolectric's default network has no capabilities). */
    public static void onInternet() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }
}
