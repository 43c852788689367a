package com.brarofen.yuewan.ui.activity;

import android.app.Activity;
import android.widget.EditText;

import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 更换手机号 (/yuewan/check_phone_num, as the login service's routerToCheckPhoneNumActivity opens it): the code the server
 * sent for the own phone passes to the new-number screen (ReplacePhoneNumActivity), which asks a code for the new number
 * and, with it, takes the number and closes. (The app sends the codes RSA-encrypted; the stub server matches them by the
 * device that asked, so a wrong code cannot be told apart here.)
 */
@RunWith(RobolectricTestRunner.class)
public class CheckPhoneNumActivityTest extends YuewanTestSupport {

    /** The code the server issued last (it prints it; the stand-in keeps it per phone and device). */
    private static String issuedCode(State state) {
        assertTrue("a code was issued", HostSupport.waitFor(() -> {
            synchronized (state) {
                return !state.deviceCodes.isEmpty();
            }
        }));
        synchronized (state) {
            return state.deviceCodes.values().iterator().next();
        }
    }

    @Test
    public void theOwnPhonesCodeLeadsToTheNewNumberScreen() {
        State state = server.state();
        State.User me = firstUser();
        signIn(me);
        synchronized (state) {
            state.deviceCodes.clear();
        }

        ModelYue.routerToCheckPhoneNumActivity(me.phone, "138****0001");
        Activity check = GroupTestSupport.openStarted();
        assertEquals(CheckPhoneNumActivity.class, check.getClass());
        check.findViewById(R.id.btn_register_get).performClick();
        String code = issuedCode(state);

        ((EditText) check.findViewById(R.id.et_register_ma)).setText(code);
        check.findViewById(R.id.btn_register).performClick();
        assertTrue("the right code passes", HostSupport.waitFor(check::isFinishing));
        Activity replace = GroupTestSupport.openStarted();
        assertEquals(ReplacePhoneNumActivity.class, replace.getClass());

        synchronized (state) {
            state.deviceCodes.clear();
        }
        ((EditText) replace.findViewById(R.id.et_register_number)).setText("13911112222");
        replace.findViewById(R.id.btn_register_get).performClick();
        ((EditText) replace.findViewById(R.id.et_register_ma)).setText(issuedCode(state));
        replace.findViewById(R.id.btn_register).performClick();
        assertTrue("the new number is taken and the screen closes", HostSupport.waitFor(replace::isFinishing));
    }
}
