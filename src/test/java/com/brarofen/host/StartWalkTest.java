package com.brarofen.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.group.GroupTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way in from the first screen on a phone of 360 x 740 dp, by touch as a finger gives it (at the middle of each
 * control, through the window): the consent, the sign-in by the SMS code that the server issues, the new account's
 * name, then each tab of the home screen and the pop that a tab opens. On each screen every shown control that the code uses has a size, lies on
 * the screen (or in a list or scroller) and is the view that a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest extends ServerTestSupport {

    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void keepTheCrashHandler() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * The consent given on the splash lives on in the JVM's key-value store, and so does the crash reporter that it
     * starts (Bugly), which ends the process on any uncaught exception: a later test starts without either.
     */
    @After
    public void withdrawTheConsent() {
        MmkvConfigUtils.getInstance().writeBoolean("IfAgreeXieYi", false);
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void aNewUserTouchesHisWayFromTheConsentToEachHomeTab() {
        GroupTestSupport.device();
        String phone = "13800138001";
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(launch);
        touch(splash, "tv_agree");

        Activity entry = open(next(splash));
        touch(entry, "cb_checkbox");
        assertTrue("the terms are agreed to", ((CompoundButton) find(entry, "cb_checkbox")).isChecked());
        touch(entry, "tvOneLogin");

        Activity login = open(next(entry));
        touch(login, "cb_checkbox");
        touch(login, "etPhoneNumber");
        ((TextView) find(login, "etPhoneNumber")).setText(phone);
        touch(login, "tvGetSmsCode");
        assertTrue("the server issued a code", HostSupport.waitFor(() -> issuedCode() != null));
        touch(login, "etSmsCode");
        ((TextView) find(login, "etSmsCode")).setText(issuedCode());
        touch(login, "tvLogin");

        Activity name = open(next(login));
        touch(name, "name_nc");
        ((TextView) find(name, "name_nc")).setText("新用户" + phone.substring(7));
        touch(name, "add_btn_next");

        Activity home = open(next(name));
        ViewGroup tabs = (ViewGroup) find(home, "bottom_tab_bar");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            List<View> before = windows();
            touch(home, tabs.getChildAt(i));
            GroupTestSupport.settle();
            usable(home.getWindow().getDecorView());
            // a pop that a tab opens (the shop asks a new account for its real name): usable, and closed by its close button
            for (View pop : windows()) {
                if (!before.contains(pop) && pop.isShown()) {
                    usable(pop);
                    touch(pop, pop.findViewById(home.getResources().getIdentifier("ivClose", "id", home.getPackageName())));
                    assertTrue("the pop closes", !pop.isShown());
                }
            }
        }
    }

    private static Activity open(Intent intent) {
        Activity a = GroupTestSupport.open(intent);
        usable(a.getWindow().getDecorView());
        return a;
    }

    /** The screen the app starts next, waited for while the screen's requests answer. */
    private static Intent next(Activity activity) {
        HostSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
            || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        next = next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(activity.getClass().getSimpleName() + " goes on to a next screen", next);
        return next;
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String issuedCode() {
        synchronized (server.state()) {
            return server.state().deviceCodes.values().stream().reduce((a, b) -> b).orElse(null);
        }
    }

    private static View find(Activity activity, String id) {
        View v = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
        assertNotNull(activity.getClass().getSimpleName() + " shows " + id, v);
        return v;
    }

    private static void touch(Activity activity, String id) {
        touch(activity, find(activity, id));
    }

    private static void touch(Activity activity, View view) {
        touch(activity.getWindow().getDecorView(), view);
    }

    /** A finger's tap at the middle of the view, through its window. */
    private static void touch(View root, View view) {
        assertNotNull("the window shows the view to touch", view);
        Rect r = new Rect();
        assertTrue(name(view) + " is on the screen", view.isShown() && view.getGlobalVisibleRect(r) && !r.isEmpty());
        View reached = target(root, r.centerX(), r.centerY());
        assertTrue("a touch at the middle of " + name(view) + " reaches it, not " + name(reached), reached != null
            && isWithin(reached, view));
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every shown control that the code names (an id) and a user taps or reads has a size, a place on the screen and the touch. */
    private static void usable(View root) {
        List<String> faults = new ArrayList<>();
        check(root, root, faults);
        assertTrue(faults.toString(), faults.isEmpty());
    }

    private static void check(View root, View v, List<String> faults) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean read = v instanceof TextView && ((TextView) v).getText().length() > 0;
        if (v != root && v.getId() != View.NO_ID && (v.isClickable() || read) && parentsHaveASize(v)) {
            Rect r = place(v);
            Rect shown = new Rect(r);
            if (r.isEmpty()) {
                faults.add(name(v) + " is 0 px " + r.toShortString());
            } else if (!shown.intersect(0, 0, root.getWidth(), root.getHeight())) {
                if (!inScroller(v)) {
                    faults.add(name(v) + " is off the screen " + r.toShortString());
                }
            } else if (v.isClickable()) {
                View reached = target(root, shown.centerX(), shown.centerY());
                if (reached == null || !isWithin(reached, v)) {
                    faults.add(name(v) + " " + r.toShortString() + " is covered by " + name(reached));
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                check(root, g.getChildAt(i), faults);
            }
        }
    }

    /** A view inside a parent of no size is not shown (a page of a pager that is not the current one, a collapsed row). */
    private static boolean parentsHaveASize(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).getWidth() == 0 || ((View) p).getHeight() == 0) {
                return false;
            }
        }
        return true;
    }

    private static boolean inScroller(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                || p instanceof RecyclerView || p instanceof AbsListView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static Rect place(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** The view that a touch at (x, y) goes to: the children in reverse drawing order first, the deepest that takes taps. */
    private static View target(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE || !place(v).contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) {
                children.add(g.getChildAt(i));
            }
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View t = target(children.get(i), x, y);
                if (t != null) {
                    return t;
                }
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static boolean isWithin(View v, View ancestor) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String name(View v) {
        if (v == null) {
            return "nothing";
        }
        try {
            return v.getClass().getSimpleName()
                + (v.getId() != View.NO_ID ? "#" + v.getResources().getResourceEntryName(v.getId()) : "");
        } catch (RuntimeException e) {
            return v.getClass().getSimpleName(); // an id made in code has no name
        }
    }
}
