package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.setting.activity.DeviceManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import stubserver.State;

/**
 * The login-device page (opened from the account settings without extras): a device the user signed in
 * with once elsewhere is listed as unusual with a delete button, and deleting it removes it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManageTest extends UcScreensAccess {

    @Test
    public void anUnusualDeviceIsListedAndCanBeRemoved() throws IOException {
        State.User me = signIn("13800000003");
        ask(me, "BASE_URL_Y_API/user/logonDeviceList?format=json&mac=OTHER-PHONE");
        DeviceManageActivity screen = open(DeviceManageActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root, "非常用设备") && shows(root, "Android OTHER-PHONE")));

        TextView delete = find(root, "删除");
        delete.performClick();
        assertTrue(waitFor(() -> !shows(root, "Android OTHER-PHONE")));
        assertFalse("the server no longer lists it", ask(me, "BASE_URL_Y_API/user/logonDeviceList?format=json&mac=")
                .getAsJsonObject("data").toString().contains("OTHER-PHONE"));
    }
}
