package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.widget.PhoneNumberEditText;

import com.brarofen.host.HostSupport;
import com.brarofen.login.activity.WelcomeLoginActivity;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.setting.findaccount.FindAccountBindingNewPhoneActivity;
import com.brarofen.usercenter.setting.findaccount.FindAccountHelpActivity;
import com.brarofen.usercenter.setting.findaccount.FindAccountIdCardActivity;
import com.brarofen.usercenter.setting.findaccount.FindMultipleUserActivity;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;

/**
 * Finding an account, as the login page opens it: 收不到验证码？ opens the help (through the user-centre service the login
 * page asks for), its 找回账号 the ID card check; the server lists the
 * accounts verified with that name and number, and once the face check of that person passed the chosen account may
 * take a new phone.
 */
@RunWith(RobolectricTestRunner.class)
public class FindAccountTest extends UcScreensAccess {

    private static final String ID_NUMBER = "11010519491231002X";

    @Test
    public void theAccountVerifiedWithTheIdIsFoundAndTakesANewPhoneAfterTheFaceCheck() throws Exception {
        State.User me = server.state().userByPhone("13800000003");
        assertEquals(0, ask(me, "BASE_URL_PAPI/Card/set?name=%E6%9D%8E%E5%9B%9B&idcard=" + ID_NUMBER)
                .get("error").getAsInt());
        HostSupport.routerContext();
        HostSupport.deviceId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View login = open(WelcomeLoginActivity.class, new Intent()).getWindow().getDecorView();
        tap(login, "收不到验证码？");
        View help = openStarted(FindAccountHelpActivity.class).getWindow().getDecorView();
        tap(help, "找回账号");
        FindAccountIdCardActivity form = openStarted(FindAccountIdCardActivity.class);
        ((EditText) form.findViewById(R.id.etUserRealName)).setText("李四");
        ((EditText) form.findViewById(R.id.etUserIdCardNum)).setText(ID_NUMBER);
        form.findViewById(R.id.btnNext).performClick();

        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        View found = openStarted(FindMultipleUserActivity.class).getWindow().getDecorView();
        assertTrue("the verified account is listed", shows(found, me.nickname));
        found.findViewById(R.id.btnNext).performClick();
        assertTrue("no face check yet: the server refuses", waitFor(() -> toastSays("人脸认证未通过")));

        UsercenterScreensEndpoints.faceSeen(server.state(), ID_NUMBER);
        found.findViewById(R.id.btnNext).performClick();
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        FindAccountBindingNewPhoneActivity next = openStarted(FindAccountBindingNewPhoneActivity.class);
        assertTrue(next.getIntent().getStringExtra("findAccountCheckToken").startsWith("FA"));

        // the new phone with the code sent for it (the app's payload is encrypted: the code is matched by the device)
        ((PhoneNumberEditText) next.findViewById(R.id.etNewPhoneNumber)).setContent("13900000033");
        next.findViewById(R.id.tvGetPhoneVerifyCode).performClick();
        assertTrue("a code is sent", waitFor(() -> {
            synchronized (server.state()) {
                return !server.state().deviceCodes.isEmpty();
            }
        }));
        String code;
        synchronized (server.state()) {
            code = server.state().deviceCodes.values().iterator().next();
        }
        ((EditText) next.findViewById(R.id.etPhoneVerifyCode)).setText(code);
        next.findViewById(R.id.btnNext).performClick();
        assertTrue(waitFor(() -> toastSays("绑定成功")));
        synchronized (server.state()) {
            assertTrue("the code used up", server.state().deviceCodes.isEmpty());
        }

        // the code's countdown goes on after the binding
        TextView countdown = next.findViewById(R.id.tvGetPhoneVerifyCode);
        String shown = countdown.getText().toString();
        assertTrue(waitFor(() -> !shown.equals(countdown.getText().toString())));
        int homes = 0;
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && HomeActivity.class.getName().equals(started.getComponent().getClassName())) {
                homes++;
            }
        }
        assertEquals("the home screen is opened once", 1, homes);
    }

    @Test
    public void aSpaceTypedAfterTheFirstDigitOfTheNewPhoneIsDropped() {
        FindAccountBindingNewPhoneActivity screen = open(FindAccountBindingNewPhoneActivity.class,
                new Intent().putExtra("findAccountCheckToken", "FA1"));
        PhoneNumberEditText phone = screen.findViewById(R.id.etNewPhoneNumber);
        // typed key by key on the keyboard, with a slip of the space bar after the 1
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("1 3900000033".toCharArray())) {
            phone.dispatchKeyEvent(key);
        }
        assertEquals("139 0000 0033", phone.getText().toString());
        assertEquals("13900000033", phone.getContent());
    }
}
