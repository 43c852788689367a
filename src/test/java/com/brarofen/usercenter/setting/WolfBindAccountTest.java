package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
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

    @Test
    public void theBoundPhoneIsShownAndChangingItOpensTheSmsCheck() {
        State.User me = signIn("13800000002");
        tap(accountSettings(), "账号绑定");
        View root = openStarted(WolfBindAccountManagerActivity.class).getWindow().getDecorView();
        assertTrue("the masked phone", waitFor(() -> shows(root, "138****0002")));
        assertEquals("解绑", ((TextView) root.findViewById(R.id.tvBindPhoneNumberStatus)).getText().toString());
        assertEquals("绑定", ((TextView) root.findViewById(R.id.tvBindQQStatus)).getText().toString());
        root.findViewById(R.id.rlBindPhoneNumber).performClick();
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("asks about the bound number", shows(confirm.getContentView(), "当前绑定的手机号为 " + me.phone));
        confirm.getContentView().findViewById(R.id.tvConfirm).performClick();
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent check = openStarted(WolfPhoneMsgCheckActivity.class).getIntent();
        assertEquals("changing the phone", 2, check.getIntExtra("EXT_CHECK_PHONE_TYPE", 0));
        assertEquals(me.phone, check.getStringExtra("EXT_PHONE_NUMBER"));
    }
}
