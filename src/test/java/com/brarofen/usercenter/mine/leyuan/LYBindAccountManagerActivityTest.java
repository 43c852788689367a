package com.brarofen.usercenter.mine.leyuan;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

/**
 * The LY account binding (LYBindAccountManagerActivity) as the LY account settings' 账号绑定 entry opens it, on the
 * server's bindings (User/getBindList): the withdrawal row is a captain's (teacher) and shows whether his account is bound.
 */
@RunWith(RobolectricTestRunner.class)
public class LYBindAccountManagerActivityTest extends UcScreensAccess {

    private static View bindings() {
        open(LYMineAccountSettingActivity.class, new Intent()).findViewById(R.id.tvAccountBind).performClick();
        return openStarted(LYBindAccountManagerActivity.class).getWindow().getDecorView();
    }

    @Test
    public void theBankRowIsACaptainsAndShowsHisBoundAccount() {
        State.User captain = signIn("13800000004");
        synchronized (server.state()) {
            server.state().alipayAccounts.put(captain.uid, new String[]{"laoying@example.com", "老鹰"});
        }
        View root = bindings();
        TextView bank = root.findViewById(R.id.tvBindBankStatus);
        assertTrue("his bound account", waitFor(() -> "解绑".contentEquals(bank.getText())));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rlBindBankNumber).getVisibility());

        signIn("13800000001");
        View plain = bindings();
        assertTrue("a plain user has no withdrawal row", waitFor(() ->
                "解绑".contentEquals(((TextView) plain.findViewById(R.id.tvBindPhoneNumberStatus)).getText())
                        && plain.findViewById(R.id.rlBindBankNumber).getVisibility() == View.GONE));
    }
}
