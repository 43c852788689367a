package com.brarofen.login.activity;

import com.brarofen.host.ServerTestSupport;
import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.host.HostSupport;
import com.brarofen.login.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.State;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login part's other screens against the stub server: registering with phone, code and password, the
 * password login, binding a phone, the login entry and the third-party hand-off screen; and the login
 * component service that ARouter hands out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest extends ServerTestSupport {
    @Before
    public void device() {
        HostSupport.deviceId();
        // the app's key-value store outlives one test in this JVM: a uid left by another test is no sign-in
        MmkvDataUtils.getInstance().writeInt("currentUid", 0);
        HostSupport.routerContext();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Asks the page for a code (the tap on codeButton) and types in the code the server issued. */
    private static void typeIssuedCode(Activity page, int codeButton, int codeField) {
        State state = server.state();
        synchronized (state) {
            state.deviceCodes.clear();
        }
        page.findViewById(codeButton).performClick();
        assertTrue("the server issued a code", waitFor(() -> {
            synchronized (state) {
                return !state.deviceCodes.isEmpty();
            }
        }));
        synchronized (state) {
            ((EditText) page.findViewById(codeField)).setText(state.deviceCodes.values().iterator().next());
        }
    }

    /** Registers a new account with phone, code and password on RegisterActivity; returns the server's user count before. */
    private static int register(String phone) {
        int before = server.state().users.size();
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_register_number)).setText(phone);
        typeIssuedCode(page, R.id.btn_register_get, R.id.et_register_ma);
        ((EditText) page.findViewById(R.id.et_register_pas)).setText("abc12345");
        page.findViewById(R.id.btn_register).performClick();
        assertTrue("signed in as the new account", waitFor(() -> MmkvDataUtils.getInstance().readInt("currentUid") != 0));
        return before;
    }

    @Test
    public void registeringCreatesAndSignsInANewAccount() {
        int before = register("13900139001");
        assertEquals("the server holds one more account", before + 1, server.state().users.size());
        assertTrue(server.state().users.containsKey(MmkvDataUtils.getInstance().readInt("currentUid")));
    }

    @Test
    public void passwordLoginSignsInTheAccount() {
        register("13900139002");
        int uid = MmkvDataUtils.getInstance().readInt("currentUid");
        MmkvDataUtils.getInstance().writeInt("currentUid", 0);
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_login_account)).setText("13900139002");
        ((EditText) page.findViewById(R.id.et_login_pwd)).setText("abc12345");
        ((CheckBox) page.findViewById(R.id.cb_checkbox)).setChecked(true);
        page.findViewById(R.id.tv_login).performClick();
        assertTrue("api/method/login signed in the same account",
                waitFor(() -> MmkvDataUtils.getInstance().readInt("currentUid") == uid));
    }

    @Test
    public void forgotPasswordAsksToAcceptTheTermsFirst() {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CheckBox terms = page.findViewById(R.id.cb_checkbox);
        terms.setChecked(false);
        page.findViewById(R.id.tv_login_forget_pwd).performClick();
        // BaseWlProtocolSurePop: agreeing ticks the terms box
        assertTrue("the terms popup shows", waitFor(() -> HostSupport.findInWindows(R.id.tv_sure) != null));
        HostSupport.findInWindows(R.id.tv_sure).performClick();
        assertTrue(terms.isChecked());
    }

    @Test
    public void bindingAPhoneReachesTheServer() {
        register("13900139003");
        NewBindPhoneActivity page = Robolectric.buildActivity(NewBindPhoneActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_register_number)).setText("13900139004");
        typeIssuedCode(page, R.id.btn_register_get, R.id.et_register_ma);
        page.findViewById(R.id.btn_register).performClick();
        State state = server.state();
        assertTrue("api/method/editmobile used up the code", waitFor(() -> {
            synchronized (state) {
                return state.deviceCodes.isEmpty();
            }
        }));
    }

    @Test
    public void verificationPageChecksTheIssuedCode() {
        LoginVerificationActivity page = Robolectric.buildActivity(LoginVerificationActivity.class,
                intent(LoginVerificationActivity.class).putExtra("type", 1)).setup().get();
        ((EditText) page.findViewById(R.id.et_phone_num)).setText("13900139005");
        State state = server.state();
        synchronized (state) {
            state.deviceCodes.clear();
        }
        page.findViewById(R.id.tv_sms_code_get).performClick();
        assertTrue("the server issued a code", waitFor(() -> {
            synchronized (state) {
                return !state.deviceCodes.isEmpty();
            }
        }));
        String code;
        synchronized (state) {
            code = state.deviceCodes.values().iterator().next();
        }
        ((EditText) page.findViewById(R.id.et_sms_code)).setText(code);
        page.findViewById(R.id.tv_login).performClick();
        assertTrue("the verified page goes on", waitFor(() -> page.isFinishing()));
        synchronized (state) {
            assertTrue("the code is used up", state.deviceCodes.isEmpty());
        }
    }

    @Test
    public void aSpaceTypedAfterTwoDigitsIsDropped() {
        LoginVerificationActivity page = Robolectric.buildActivity(LoginVerificationActivity.class,
                intent(LoginVerificationActivity.class).putExtra("type", 1)).setup().get();
        EditText phone = page.findViewById(R.id.et_phone_num);
        phone.setText("13");
        phone.append(" ");
        assertEquals("13", phone.getText().toString());
    }

    @Test
    public void loginEntryWithoutOneKeyNumberGoesToPhoneAndCode() {
        PhoneLoginActivity page = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((CheckBox) page.findViewById(R.id.cb_checkbox)).setChecked(true);
        page.findViewById(R.id.tvOneLogin).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("ModelLogin.routerToWelcomeLogin started a screen", next);
        assertEquals(WelcomeLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void thirdPartyHandOffWithoutATypeCloses() {
        assertTrue(Robolectric.buildActivity(TransparentActivity.class, intent(TransparentActivity.class)).setup().get()
                .isFinishing());
    }

    @Test
    public void loginServiceOpensTheLoginEntry() {
        // as the splash screen does: ARouter's login service routes to the login entry
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        ARouterUtil.navigationLoginService().routerToLoginByOneKeyLoginUtils(splash);
        assertTrue(waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
