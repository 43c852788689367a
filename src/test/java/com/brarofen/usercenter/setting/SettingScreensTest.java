package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.setting.activity.CountryChoosedActivity;
import com.brarofen.usercenter.setting.activity.MsgSettingActivity;
import com.brarofen.usercenter.setting.activity.NameActivity;
import com.brarofen.usercenter.setting.activity.PermissionSettingActivity;
import com.brarofen.usercenter.setting.activity.StateActivity;
import com.brarofen.usercenter.wolf.activity.UserMsgSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.State;

/**
 * The settings screens, opened as their callers open them: the message settings (their switch is the value the
 * settings screen hands on, and turning it reaches the server), the nickname editor (hands back the trimmed
 * name, keeps a blank one), the qualification state page, the permission list and the country search.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest extends UcScreensAccess {
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void msgSettingSwitchReachesTheServer() throws IOException {
        State.User me = signIn("13800000001");
        MsgSettingActivity screen = open(MsgSettingActivity.class, new Intent().putExtra("imSwitch", 1));
        CompoundButton sw = screen.findViewById(R.id.switchButton);
        assertTrue("the switch shows the value handed on", sw.isChecked());
        assertTrue("the hint is the server's", waitFor(() -> ((TextView) screen.findViewById(R.id.tv_hint)).getText()
                .toString().startsWith("开启后")));

        sw.setChecked(false);
        assertTrue(waitFor(() -> sw.isEnabled()));
        assertEquals(0, ask(me, "BASE_URL_Y_API/User/indexInfo").getAsJsonObject("data")
                .get("im_switch").getAsInt());
    }

    @Test
    public void wolfMsgSettingSwitchReachesTheServer() throws IOException {
        State.User me = signIn("13800000002");
        UserMsgSetActivity screen = open(UserMsgSetActivity.class, new Intent().putExtra("imSwitch", 0));
        CompoundButton sw = screen.findViewById(R.id.switchButton);
        assertFalse(sw.isChecked());
        sw.setChecked(true);
        assertTrue(waitFor(() -> sw.isEnabled()));
        assertEquals(1, ask(me, "BASE_URL_Y_API/User/indexInfo").getAsJsonObject("data")
                .get("im_switch").getAsInt());
    }

    @Test
    public void nameEditorHandsBackTheTrimmedNameAndKeepsABlankOne() {
        NameActivity screen = open(NameActivity.class, new Intent());
        TextView field = screen.findViewById(R.id.name_nc);
        field.setText("   ");
        screen.findViewById(R.id.name_bc).performClick();
        assertFalse("a blank name is not handed back", screen.isFinishing());

        field.setText("  新名字 ");
        screen.findViewById(R.id.name_bc).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("新名字", shadowOf(screen).getResultIntent().getStringExtra(NameActivity.EXTRA_NICK_NAME));
    }

    @Test
    public void statePageShowsReviewingForAPendingApplication() {
        StateActivity screen = open(StateActivity.class, new Intent().putExtra("states", -1));
        assertEquals("审核中...", ((TextView) screen.findViewById(R.id.tvStateReview)).getText().toString());
    }

    @Test
    public void permissionSettingListsThePermissions() {
        PermissionSettingActivity screen = open(PermissionSettingActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root, "允许通知")));
        assertTrue(shows(root, "允许访问麦克风权限"));
    }

    @Test
    public void countryListFiltersByCode() {
        CountryChoosedActivity screen = open(CountryChoosedActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        assertTrue("the list is the app's country list", waitFor(() -> shows(root, "阿联酋")));
        ((TextView) screen.findViewById(R.id.edit_country)).setText("+54");
        assertTrue(waitFor(() -> shows(root, "阿根廷")));
        assertFalse(shows(root, "阿联酋"));
    }
}
