package com.brarofen.yuewan.service;

import android.view.View;
import android.widget.PopupWindow;

import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 退出登录 in the werewolf account settings: PublicUtils.logOutAccount asks this app's yuewan service
 * (/diandian_wolf_yuewan, YuewanExportInterImpl) to log out; LoginOutUtils ends the session on the server
 * (User/loginout) and then forgets it here.
 */
@RunWith(RobolectricTestRunner.class)
public class YuewanExportInterImplTest extends UcScreensAccess {

    @Test
    public void theAccountSettingsLogoutEndsTheSessionOnTheServerAndHere() {
        server.state().addUser("13900000076", "要走的人");
        signIn("13900000076");
        HostSupport.routerContext();
        String cookie = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
        String token = cookie.substring(cookie.indexOf('=') + 1);

        View settings = accountSettings();
        tap(settings, "退出登录");
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the logout is confirmed first", confirm != null && confirm.isShowing());
        confirm.getContentView().findViewById(R.id.tv_queding).performClick();

        assertTrue("the server ends the session", HostSupport.waitFor(() -> {
            synchronized (server.state()) {
                return !server.state().tokens.containsKey(token);
            }
        }));
        assertTrue("and the app forgets it", HostSupport.waitFor(() -> {
            String now = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
            return now == null || now.isEmpty();
        }));
    }
}
