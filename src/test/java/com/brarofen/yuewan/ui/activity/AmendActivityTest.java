package com.brarofen.yuewan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.login.activity.LoginActivity;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 忘记密码: the password login's link opens AmendActivity (/yuewan/amend, tag 1); the phone's code, which the server
 * issues for this device, and a new password are sent as the app's encrypted login; the screen closes once the
 * server took the code, and stays with the server's answer when the code was never issued.
 */
@RunWith(RobolectricTestRunner.class)
public class AmendActivityTest extends YuewanTestSupport {

    /** The password login (LoginActivity, PhoneLoginActivity's 账号密码登录), its 忘记密码 tapped. */
    private static Activity forgotPassword() {
        GroupTestSupport.device();
        Activity login = GroupTestSupport.open(GroupTestSupport.intent(LoginActivity.class));
        ((CheckBox) login.findViewById(com.brarofen.login.R.id.cb_checkbox)).setChecked(true);
        login.findViewById(com.brarofen.login.R.id.tv_login_forget_pwd).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AmendActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("tag", 0));
        Activity amend = GroupTestSupport.open(next);
        assertEquals("忘记密码", ((TextView) amend.findViewById(R.id.title_reg)).getText().toString());
        return amend;
    }

    @Test
    public void theCodeTheServerIssuedSetsANewPassword() {
        State state = server.state();
        state.addUser("13900000074", "忘了密码的人");
        synchronized (state) {
            state.deviceCodes.clear();
        }
        Activity amend = forgotPassword();
        ((EditText) amend.findViewById(R.id.et_register_number)).setText("13900000074");
        amend.findViewById(R.id.btn_register_get).performClick();
        assertTrue("the server issues a code", HostSupport.waitFor(() -> {
            synchronized (state) {
                return !state.deviceCodes.isEmpty();
            }
        }));
        String code;
        synchronized (state) {
            code = state.deviceCodes.values().iterator().next();
        }
        assertTrue("the button counts down", HostSupport.waitFor(() ->
                ((TextView) amend.findViewById(R.id.btn_register_get)).getText().toString().endsWith("s)可重发")));
        ((EditText) amend.findViewById(R.id.et_register_ma)).setText(code);
        ((EditText) amend.findViewById(R.id.et_register_pas)).setText("newpass123");
        amend.findViewById(R.id.btn_register).performClick();

        assertTrue("the code is used up", HostSupport.waitFor(() -> {
            synchronized (state) {
                return state.deviceCodes.isEmpty();
            }
        }));
        assertTrue("and the screen closes", HostSupport.waitFor(amend::isFinishing));
    }

    @Test
    public void aCodeNeverIssuedKeepsTheScreen() {
        State state = server.state();
        synchronized (state) {
            state.deviceCodes.clear();
        }
        Activity amend = forgotPassword();
        ((EditText) amend.findViewById(R.id.et_register_pas)).setText("newpass123");
        amend.findViewById(R.id.btn_register).performClick();
        GroupTestSupport.idle();
        assertFalse("no number: nothing is sent", amend.isFinishing());

        ((EditText) amend.findViewById(R.id.et_register_number)).setText("13900000075");
        ((EditText) amend.findViewById(R.id.et_register_ma)).setText("123456");
        amend.findViewById(R.id.btn_register).performClick();
        GroupTestSupport.settle();
        assertFalse("the server refused the code", amend.isFinishing());
    }
}
