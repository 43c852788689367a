package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.setting.activity.SupplementInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

/** A new account's information (SupplementInformationActivity): its name comes from the server, and 换一个 takes another. */
@RunWith(RobolectricTestRunner.class)
public class SupplementInformationTest extends UcScreensAccess {
    @Test
    public void anotherNameReplacesTheAccountsName() {
        State.User me = signIn(server.state().addUser("13900000031", "新来的").phone);
        SupplementInformationActivity screen = open(SupplementInformationActivity.class, new Intent());
        TextView name = screen.findViewById(R.id.name_nc);
        assertTrue("the account's name", waitFor(() -> me.nickname.contentEquals(name.getText())));
        screen.findViewById(R.id.ll_refresh_nick_name).performClick();
        assertTrue("another name from the server", waitFor(() -> name.length() > 0 && !me.nickname.contentEquals(name.getText())));
    }
}
