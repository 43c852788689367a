package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.setting.activity.UserIDCardFilledActivity;
import com.brarofen.usercenter.wolf.activity.UserMsgSetActivity;
import com.brarofen.usercenter.wolf.activity.UserSystemSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.State;

/**
 * The werewolf settings as the mine page opens them: the account settings show the user and ask the server whether
 * the real-name check is done (not yet: the ID card form opens; done: the user is told); the system settings clear
 * the cache and lead to the message settings.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfSettingsTest extends UcScreensAccess {

    @Test
    public void accountSettingsOpenTheIdCardFormForAnUncheckedUser() {
        State.User me = signIn("13800000001");
        View root = accountSettings();
        assertTrue("the user's UID", shows(root, "UID:" + me.uid));
        assertTrue("and name", shows(root, me.nickname));
        tap(root, "实名认证");
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertEquals(1, openStarted(UserIDCardFilledActivity.class).getIntent().getIntExtra("userType", 0));
    }

    @Test
    public void aCheckedUserIsToldTheCheckIsDone() throws IOException {
        State.User me = signIn("13800000002");
        assertEquals(0, ask(me, "BASE_URL_PAPI/Card/set?name=%E5%BC%A0%E4%B8%89&idcard=11010519491231002X").get("error").getAsInt());
        tap(accountSettings(), "实名认证");
        assertTrue(waitFor(() -> toastSays("实名认证已完成")));
    }

    @Test
    public void systemSettingsClearTheCacheAndOpenTheMessageSettings() {
        signIn("13800000003");
        tap(minePage(), "系统设定");
        View root = openStarted(UserSystemSetActivity.class).getWindow().getDecorView();
        root.findViewById(R.id.tvClearCache).performClick();
        assertTrue(waitFor(() -> toastSays("清理完成")));
        assertTrue(shows(root, "清除缓存（0.0MB）"));
        tap(root, "消息设置");
        openStarted(UserMsgSetActivity.class);
    }
}
