package com.brarofen.usercenter.mine;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.brarofen.android.widget.PhoneNumberEditText;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.mine.activity.WolfServicesListActivity;
import com.brarofen.usercenter.mine.popwindow.BaseCloseCaptainQualificationPop;
import com.brarofen.usercenter.mine.popwindow.BaseCloseCaptainQualificationSuccessPop;
import com.brarofen.usercenter.setting.bindaccount.InputPhoneMsgCodeActivity;
import com.brarofen.usercenter.setting.bindaccount.PhoneMsgCheckActivity;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.State;

/**
 * Giving up the captain qualification on the werewolf services list (WolfServicesListActivity, as PageActivitySkipUtils
 * opens it for an account whose binding passed): its 关闭资格 asks in BaseCloseCaptainQualificationPop, confirming opens
 * the SMS check (PhoneMsgCheckActivity, scene 6) on the phone the server has bound, whose code request opens the code
 * page; the code the server sent withdraws the user's services there and the list shows that it is done
 * (BaseCloseCaptainQualificationSuccessPop). A wrong code withdraws nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptainQualificationTest extends UcScreensAccess {

    /** The services the user applied for, as the server lists them (state -1: under review). */
    private static int applied(State.User me) throws IOException {
        int n = 0;
        for (JsonElement e : ask(me, "BASE_URL_API/mobileplay/?data=game_info&format=json").getAsJsonArray("onlineg")) {
            n += e.getAsJsonObject().get("state").getAsInt() == -1 ? 1 : 0;
        }
        return n;
    }

    /** From the services list to the code page: asks, confirms, and has a code sent to the bound phone. */
    private static InputPhoneMsgCodeActivity codePage(State.User me) throws IOException {
        assertEquals(0, ask(me, "BASE_URL_API/mobileplay/?data=se_service&dtid=1&format=json").get("error").getAsInt());
        assertEquals(1, applied(me));
        WolfServicesListActivity list = open(WolfServicesListActivity.class,
                new Intent().putExtra("img", "").putExtra("name", me.nickname));
        list.findViewById(R.id.name_bc).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(BaseCloseCaptainQualificationPop.class, popupOf(confirm).getClass());
        confirm.getContentView().findViewById(R.id.tvConfirm).performClick();
        PhoneMsgCheckActivity check = openStarted(PhoneMsgCheckActivity.class);
        assertEquals(6, check.getIntent().getIntExtra("EXT_CHECK_PHONE_TYPE", 0));
        PhoneNumberEditText phone = check.findViewById(R.id.etPhoneNumber);
        assertTrue("the bound phone", waitFor(() -> me.phone.equals(phone.getContent())));
        check.findViewById(R.id.tvGetPhoneMsgCode).performClick();
        assertTrue("a code is sent", waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        InputPhoneMsgCodeActivity input = openStarted(InputPhoneMsgCodeActivity.class);
        assertEquals(6, input.getIntent().getIntExtra("EXT_MSG_CODE_TYPE", 0));
        return input;
    }

    @Test
    public void theSentCodeGivesUpTheQualification() throws IOException {
        State.User me = signIn("13800000001");
        InputPhoneMsgCodeActivity input = codePage(me);
        String code;
        synchronized (server.state()) {
            code = server.state().smsCodes.get(me.phone);
        }
        ((EditText) input.findViewById(R.id.etInputPhoneMsgCode)).setText(code);
        assertTrue("the code page closes", waitFor(input::isFinishing));
        assertTrue("the list says it is done", waitFor(() -> {
            PopupWindow done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return done.isShowing() && popupOf(done) instanceof BaseCloseCaptainQualificationSuccessPop;
        }));
        assertEquals("the services are withdrawn", 0, applied(me));
    }

    @Test
    public void aWrongCodeWithdrawsNothing() throws IOException {
        State.User me = signIn("13800000002");
        InputPhoneMsgCodeActivity input = codePage(me);
        String code;
        synchronized (server.state()) {
            code = server.state().smsCodes.get(me.phone);
        }
        ((EditText) input.findViewById(R.id.etInputPhoneMsgCode)).setText(code.startsWith("0") ? "1" + code.substring(1) : "0" + code.substring(1));
        assertTrue(waitFor(() -> toastSays("验证码错误")));
        assertEquals(1, applied(me));
    }
}
