package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarofen.usercenter.R;
import com.brarofen.android.widget.PhoneNumberEditText;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.setting.activity.Alipay2Activity;
import com.brarofen.usercenter.setting.bindaccount.InputPhoneMsgCodeActivity;
import com.brarofen.usercenter.setting.bindaccount.PhoneMsgCheckActivity;
import com.brarofen.usercenter.mine.wolf.WolfBindAccountManagerActivity;
import com.brarofen.usercenter.setting.bindaccount.WolfPhoneMsgCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;

/**
 * The werewolf account binding as the account settings' 账号绑定 entry opens it: the server's bindings are shown (the
 * phone bound, masked; QQ and WeChat not); tapping the phone asks whether to change it, and confirming opens the SMS
 * check for changing the phone, on the bound number.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfBindAccountTest extends UcScreensAccess {

    /** The account binding as the account settings open it, once the server's bindings are shown. */
    private static View bindings(State.User me) {
        tap(accountSettings(), "账号绑定");
        View root = openStarted(WolfBindAccountManagerActivity.class).getWindow().getDecorView();
        assertTrue("the masked phone", waitFor(() -> shows(root, me.phone.substring(0, 3) + "****" + me.phone.substring(7))));
        return root;
    }

    /** Taps the bound phone and confirms: the SMS check page the app opens. */
    private static WolfPhoneMsgCheckActivity changePhone(View bindings, State.User me) {
        bindings.findViewById(R.id.rlBindPhoneNumber).performClick();
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("asks about the bound number", shows(confirm.getContentView(), "当前绑定的手机号为 " + me.phone));
        confirm.getContentView().findViewById(R.id.tvConfirm).performClick();
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return openStarted(WolfPhoneMsgCheckActivity.class);
    }

    /** Asks for a code on the check page and types the one the server issued into the code page it opens. */
    private static InputPhoneMsgCodeActivity sendAndTypeCode(WolfPhoneMsgCheckActivity check) {
        check.findViewById(R.id.tvGetPhoneMsgCode).performClick();
        assertTrue("a code is sent", waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        InputPhoneMsgCodeActivity input = openStarted(InputPhoneMsgCodeActivity.class);
        String code;
        synchronized (server.state()) {
            code = server.state().deviceCodes.values().iterator().next();
        }
        ((EditText) input.findViewById(R.id.etInputPhoneMsgCode)).setText(code);
        return input;
    }

    @Test
    public void theBoundPhoneIsShownAndChangingItOpensTheSmsCheck() {
        State.User me = signIn("13800000002");
        View root = bindings(me);
        assertEquals("解绑", ((TextView) root.findViewById(R.id.tvBindPhoneNumberStatus)).getText().toString());
        assertEquals("绑定", ((TextView) root.findViewById(R.id.tvBindQQStatus)).getText().toString());
        Intent check = changePhone(root, me).getIntent();
        assertEquals("changing the phone", 2, check.getIntExtra("EXT_CHECK_PHONE_TYPE", 0));
        assertEquals(me.phone, check.getStringExtra("EXT_PHONE_NUMBER"));
    }

    /**
     * The change itself: the code sent to the bound number is checked (api/method/checktel), then the werewolf check page
     * asks for the new number, and the code sent to it completes the change (api/method/setmobile); the code page
     * closes. The app's payloads are RSA-encrypted, so the stub matches each code by the device it was sent to.
     */
    @Test
    public void theCodesOfTheOldAndTheNewNumberCompleteTheChange() {
        State.User me = signIn("13800000003");
        InputPhoneMsgCodeActivity oldCode = sendAndTypeCode(changePhone(bindings(me), me));
        assertTrue("the old number checked", waitFor(oldCode::isFinishing));
        WolfPhoneMsgCheckActivity newNumber = openStarted(WolfPhoneMsgCheckActivity.class);
        assertEquals("now the new number", 1, newNumber.getIntent().getIntExtra("EXT_CHECK_PHONE_TYPE", 0));
        ((PhoneNumberEditText) newNumber.findViewById(R.id.etPhoneNumber)).setContent("13900000003");
        InputPhoneMsgCodeActivity newCode = sendAndTypeCode(newNumber);
        assertEquals("the code confirms the new number", 2, newCode.getIntent().getIntExtra("EXT_MSG_CODE_TYPE", 0));
        assertTrue("the change is done", waitFor(newCode::isFinishing));
        synchronized (server.state()) {
            assertTrue("each code used up", server.state().deviceCodes.isEmpty());
        }
    }

    /**
     * The withdrawal account: its row opens the Alipay form, whose code goes to the bound phone; once bound the row offers
     * the unbinding, which takes the SMS check (the bank unbinding's code page).
     */
    @Test
    public void anAlipayAccountIsBoundWithTheCodeAndUnboundWithTheSmsCheck() throws Exception {
        State.User me = signIn("13800000001");
        View root = bindings(me);
        root.findViewById(R.id.rlBindBankNumber).performClick();
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Alipay2Activity form = openStarted(Alipay2Activity.class);
        form.findViewById(R.id.tv_get_code).performClick();
        assertTrue(waitFor(() -> toastSays("验证码已发送")));
        String code;
        synchronized (server.state()) {
            code = server.state().smsCodes.get(me.phone);
        }
        ((EditText) form.findViewById(R.id.et_alipay_account)).setText("xiaolang@example.com");
        ((EditText) form.findViewById(R.id.et_real_name)).setText("张小狼");
        ((EditText) form.findViewById(R.id.et_sms_code)).setText(code);
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue("bound", waitFor(() -> toastSays("绑定成功") && form.isFinishing()));

        View again = bindings(me);
        assertEquals("解绑", ((TextView) again.findViewById(R.id.tvBindBankStatus)).getText().toString());
        again.findViewById(R.id.rlBindBankNumber).performClick();
        assertTrue("now it offers the unbinding", waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "解绑提醒")));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvConfirm).performClick();
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        PhoneMsgCheckActivity check = openStarted(PhoneMsgCheckActivity.class);
        check.findViewById(R.id.tvGetPhoneMsgCode).performClick();
        assertTrue("a code is sent", waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        InputPhoneMsgCodeActivity input = openStarted(InputPhoneMsgCodeActivity.class);
        String unbindCode;
        synchronized (server.state()) {
            unbindCode = server.state().deviceCodes.values().iterator().next();
        }
        ((EditText) input.findViewById(R.id.etInputPhoneMsgCode)).setText(unbindCode);
        assertTrue("unbound", waitFor(() -> toastSays("解绑成功")));
        assertEquals(0, ask(me, "BASE_URL_Y_API/User/getBindList?format=json").getAsJsonObject("data").get("bank").getAsInt());
    }
}
