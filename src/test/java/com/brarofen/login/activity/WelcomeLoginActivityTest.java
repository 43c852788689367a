package com.brarofen.login.activity;

import com.brarofen.host.ServerTestSupport;
import com.brarofen.host.HostSupport;

import static com.brarofen.host.HostSupport.waitFor;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.login.R;
import com.brarofen.usercenter.setting.activity.SupplementInformationActivity;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login by phone and SMS code (WelcomeLoginActivity, LoginViewModel) against the stub API server: the
 * code is asked for, issued by the server, and the login signs in the account the server made for the
 * phone and keeps its session cookie and uid; a new account then names itself, a returning one goes on to the werewolf
 * home; without an issued code nobody is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeLoginActivityTest extends ServerTestSupport {
    /** A device has an ANDROID_ID (the app's request headers and reports read it); Robolectric's has none. */
    @Before
    public void deviceId() {
        HostSupport.deviceId();
        // the app's key-value store outlives one test in this JVM: no session is left from another test
        MmkvDataUtils.getInstance().writeInt("currentUid", 0);
    }

    private static List<String> issuedCodes(State state) {
        synchronized (state) {
            return new ArrayList<>(state.deviceCodes.values());
        }
    }

    private static int signedInUsers(State state) {
        synchronized (state) {
            return state.users.size();
        }
    }

    @Test
    public void phoneAndIssuedCodeSignIn() {
        WelcomeLoginActivity activity = Robolectric.buildActivity(WelcomeLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        State state = server.state();
        int usersBefore = signedInUsers(state);

        ((EditText) activity.findViewById(R.id.etPhoneNumber)).setText("13800138000");
        ((CheckBox) activity.findViewById(R.id.cb_checkbox)).setChecked(true);
        activity.findViewById(R.id.tvGetSmsCode).performClick();
        assertTrue("the server issues a code", waitFor(() -> !issuedCodes(state).isEmpty()));
        TextView getCode = activity.findViewById(R.id.tvGetSmsCode);
        assertTrue("the countdown starts once the code is sent",
                waitFor(() -> getCode.getText().toString().endsWith("s")));

        String code = issuedCodes(state).get(0);
        ((EditText) activity.findViewById(R.id.etSmsCode)).setText(code);
        activity.findViewById(R.id.tvLogin).performClick();

        assertTrue("the login keeps a session cookie",
                waitFor(() -> PublicUtils.getCookieStr() != null && PublicUtils.getCookieStr().startsWith("Brarofen_Passport=")
                        && MmkvDataUtils.getInstance().readInt("currentUid") != 0));
        String token = PublicUtils.getCookieStr().substring("Brarofen_Passport=".length());
        int uid = MmkvDataUtils.getInstance().readInt("currentUid");
        synchronized (state) {
            assertEquals("the session is the server's, for the account the app keeps", Integer.valueOf(uid), state.tokens.get(token));
            assertEquals("a new account is made for the new phone", usersBefore + 1, state.users.size());
            assertTrue("the code is used up", state.deviceCodes.isEmpty());
        }
    }

    /** Signs in on the login screen with the code the server issues; returns the screen the app opens next. */
    private static String signInAndFollow(State state, String phone) {
        GroupTestSupport.signIn(state, phone);
        // the next screen is started from the application (ARouter, the component services)
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertTrue("a screen follows the sign-in", waitFor(() -> app.peekNextStartedActivity() != null));
        return app.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aNewAccountNamesItselfFirstAndAReturningOneGoesToTheWolfHome() {
        HostSupport.routerContext();
        State state = server.state();
        // the server signs a device in as its account: this device's account may come from another test
        signInAndFollow(state, "13900139100");
        synchronized (state) {
            state.users.get(MmkvDataUtils.getInstance().readInt("currentUid")).type = "reg";
        }
        assertEquals("a just registered account goes to the supplement screen (user-center service)",
                SupplementInformationActivity.class.getName(), signInAndFollow(state, "13900139100"));
        assertEquals("the account's next sign-in goes to the home of the werewolf app (/yuewan/home)",
                HomeActivity.class.getName(), signInAndFollow(state, "13900139100"));
    }

    @Test
    public void loginWithoutAnIssuedCodeIsRefused() {
        WelcomeLoginActivity activity = Robolectric.buildActivity(WelcomeLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        State state = server.state();
        synchronized (state) {
            state.deviceCodes.clear();
        }
        int usersBefore = signedInUsers(state);

        ((EditText) activity.findViewById(R.id.etPhoneNumber)).setText("13900139000");
        ((EditText) activity.findViewById(R.id.etSmsCode)).setText("123456");
        ((CheckBox) activity.findViewById(R.id.cb_checkbox)).setChecked(true);
        activity.findViewById(R.id.tvLogin).performClick();

        assertTrue("the server's refusal is shown", waitFor(() -> ShadowToast.getLatestToast() != null
                && GroupTestSupport.showsNow(ShadowToast.getLatestToast().getView(), "验证码错误")));

        assertTrue("no session without a code", PublicUtils.getCookieStr() == null || PublicUtils.getCookieStr().isEmpty());
        assertEquals(usersBefore, signedInUsers(state));
    }
}
