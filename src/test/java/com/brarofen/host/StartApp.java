package com.brarofen.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonservice.diandianwolfapp.home.DianDianWolfHomeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine, with Robolectric as its host: starts the stub API server (ServerTestSupport),
 * lets Robolectric create the Application, opens the launcher screen and each screen the app goes on to by its own
 * navigation, and for each prints its view tree and writes a screenshot to target/start/. Not a test of its own (its
 * name keeps it out of the suite). Run: mvn -q test -Dtest=StartApp  (README.md). -Dstart.consent=true taps the
 * consent screen's agree button; -Dstart.phone=PHONE also signs in on the login screens with the SMS code that the
 * stub server issues and names the new account; the start must then end on the home screen that the app's home
 * service opens, which it reports (and fails if it does not).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTestSupport {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        HostSupport.deviceId();
        HostSupport.wifi();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        File dir = new File("target/start");
        dir.mkdirs();
        String phone = System.getProperty("start.phone");
        Activity home = null;
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            if (Boolean.getBoolean("start.consent") && screen == 1) {
                View agree = activity.findViewById(activity.getResources().getIdentifier("tv_agree", "id", pkg));
                if (agree != null && agree.isShown()) {
                    agree.performClick();
                    settle();
                }
            }
            if (phone != null) {
                signIn(activity, pkg, phone);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== screen " + screen + ": " + activity.getClass().getName());
            print(root, "");
            File png = new File(dir, "screen-" + screen + ".png");
            screenshot(root, png);
            System.out.println("   screenshot: " + png.getAbsolutePath());
            // the home screen is the one that the app's own home service finds as its home
            DianDianWolfHomeService homeService = ARouterUtil.navigationHomeService();
            if (homeService != null && homeService.obtainHomeActivity() == activity) {
                home = activity;
                break;
            }
            intent = nextStarted(activity);
        }
        System.out.println(home != null ? "== home screen: " + home.getClass().getName()
            : "== the start did not reach the home screen");
        if (phone != null && home == null) {
            throw new AssertionError("a new account's start must end on the home screen");
        }
    }

    /**
     * The screen the app starts next, waited for while the screen's requests (real threads) answer; ARouter starts a
     * screen from the application when it is given no activity.
     */
    private static Intent nextStarted(Activity activity) {
        HostSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
            || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What a user does on the login screens: asks for a code, types the one the server issued, signs in. */
    private static void signIn(Activity activity, String pkg, String phone) {
        View phoneField = find(activity, pkg, "etPhoneNumber");
        if (phoneField instanceof TextView && phoneField.isShown()) {
            check(activity, pkg);
            ((TextView) phoneField).setText(phone);
            find(activity, pkg, "tvGetSmsCode").performClick();
            HostSupport.waitFor(() -> issuedCode() != null); // the request runs on a real thread
            ((TextView) find(activity, pkg, "etSmsCode")).setText(issuedCode());
            find(activity, pkg, "tvLogin").performClick();
            return;
        }
        // a new account's name: WolfRegUserInfoEditActivity, or SupplementInformationActivity
        View nickname = find(activity, pkg, "etInputNickName");
        if (nickname == null) {
            nickname = find(activity, pkg, "name_nc");
        }
        if (nickname instanceof TextView && nickname.isShown()) {
            ((TextView) nickname).setText("新用户" + phone.substring(phone.length() - 4));
            find(activity, pkg, "add_btn_next").performClick();
            return;
        }
        View other = find(activity, pkg, "tvOneLogin");
        if (other != null && other.isShown()) {
            check(activity, pkg);
            other.performClick();
            settle();
        }
    }

    private static String issuedCode() {
        synchronized (server.state()) {
            return server.state().deviceCodes.values().stream().reduce((a, b) -> b).orElse(null);
        }
    }

    private static void check(Activity activity, String pkg) {
        View box = find(activity, pkg, "cb_checkbox");
        if (box instanceof CompoundButton) {
            ((CompoundButton) box).setChecked(true);
        }
    }

    private static View find(Activity activity, String pkg, String id) {
        int res = activity.getResources().getIdentifier(id, "id", pkg);
        return res == 0 ? null : activity.findViewById(res);
    }

    private static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void screenshot(View root, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
            Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
