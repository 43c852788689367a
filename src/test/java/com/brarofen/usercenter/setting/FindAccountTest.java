package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarofen.host.HostSupport;
import com.brarofen.login.activity.WelcomeLoginActivity;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.setting.findaccount.FindAccountHelpActivity;
import com.brarofen.usercenter.setting.findaccount.FindAccountIdCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Finding an account, as the login page opens it: 收不到验证码？ opens the help (through the user-centre service the login
 * page asks for), its 找回账号 the ID card check, which takes an 18-character ID number only.
 */
@RunWith(RobolectricTestRunner.class)
public class FindAccountTest extends UcScreensAccess {

    @Test
    public void theLoginPagesHelpLeadsToTheIdCardCheck() {
        HostSupport.routerContext();
        View login = open(WelcomeLoginActivity.class, new Intent()).getWindow().getDecorView();
        tap(login, "收不到验证码？");
        View help = openStarted(FindAccountHelpActivity.class).getWindow().getDecorView();
        tap(help, "找回账号");
        FindAccountIdCardActivity form = openStarted(FindAccountIdCardActivity.class);
        ((EditText) form.findViewById(R.id.etUserRealName)).setText("张三");
        ((EditText) form.findViewById(R.id.etUserIdCardNum)).setText("1101051949");
        form.findViewById(R.id.btnNext).performClick();
        assertTrue(waitFor(() -> toastSays("请输检查身份证号码")));
    }
}
