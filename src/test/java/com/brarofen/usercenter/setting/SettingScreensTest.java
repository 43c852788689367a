package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.usercenter.setting.activity.AppLogActivity;
import com.brarofen.usercenter.setting.activity.CountryChoosedActivity;
import com.brarofen.usercenter.setting.activity.MsgSettingActivity;
import com.brarofen.usercenter.setting.activity.NameActivity;
import com.brarofen.usercenter.setting.activity.PermissionSettingActivity;
import com.brarofen.usercenter.setting.activity.QQActivity;
import com.brarofen.usercenter.setting.activity.ShenShuActivity;
import com.brarofen.usercenter.setting.activity.StateActivity;
import com.brarofen.usercenter.setting.activity.SupplementInformationActivity;
import com.brarofen.usercenter.setting.activity.WolfStateActivity;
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
 * name, keeps a blank one; the contact editor in its WeChat mode likewise), the qualification state page, the
 * permission list, the country search, the new user's basic information (the server's name is offered, the
 * edited one is saved there), the youth-mode appeal (sent only with all three fields filled) and the app-log page's
 * switch for the voice-report view.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest extends UcScreensAccess {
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
    public void contactEditorInWeChatModeHandsBackTheTrimmedId() {
        QQActivity screen = open(QQActivity.class, new Intent().putExtra(QQActivity.ADD_TYPE, QQActivity.ADD_TYPE_WECHAT));
        assertEquals("修改微信", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        ((TextView) screen.findViewById(R.id.qq_nc)).setText(" wx_abc ");
        screen.findViewById(R.id.name_bc).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("wx_abc", shadowOf(screen).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void statePagesShowReviewingForAPendingApplication() {
        StateActivity screen = open(StateActivity.class, new Intent().putExtra("states", -1));
        assertEquals("审核中...", ((TextView) screen.findViewById(R.id.tvStateReview)).getText().toString());
        WolfStateActivity wolf = open(WolfStateActivity.class, new Intent().putExtra("states", -1));
        assertTrue(shows(wolf.getWindow().getDecorView(), "审核中..."));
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
        assertTrue(waitFor(() -> !shows(root, "阿联酋")));
        assertTrue(shows(root, "阿根廷"));
    }

    @Test
    public void supplementInformationOffersTheServersNameAndSavesTheEditedOne() {
        State.User me = signIn("13800000002");
        SupplementInformationActivity screen = open(SupplementInformationActivity.class,
                new Intent().putExtra("headerUrl", "").putExtra("directJoinGame", false).putExtra("isBackUser", false));
        TextView name = screen.findViewById(R.id.name_nc);
        assertTrue(waitFor(() -> me.nickname.contentEquals(name.getText())));
        name.setText("补全的名字");
        screen.findViewById(R.id.add_btn_next).performClick();
        assertTrue(waitFor(() -> "补全的名字".equals(me.nickname)));
    }

    @Test
    public void youthAppealIsSentOnlyWhenComplete() {
        signIn("13800000003");
        ShenShuActivity screen = open(ShenShuActivity.class, new Intent());
        ((TextView) screen.findViewById(R.id.et_name)).setText("张三");
        ((TextView) screen.findViewById(R.id.et_phone)).setText("13800000003");
        screen.findViewById(R.id.tv_tijiao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no ID card: nothing is sent (the form is checked on the spot)", 0, server.state().countReports("youth_appeal"));
        ((TextView) screen.findViewById(R.id.et_card)).setText("110101199001011234");
        screen.findViewById(R.id.tv_tijiao).performClick();
        assertTrue(waitFor(() -> server.state().countReports("youth_appeal") == 1));
        assertTrue(waitFor(screen::isFinishing));
    }

    @Test
    public void appLogTurnsOnTheVoiceReportView() {
        AppLogActivity screen = open(AppLogActivity.class, new Intent());
        screen.findViewById(R.id.btCheckVoiceReport).performClick();
        try {
            assertTrue(MmkvDataUtils.getInstance().readBoolean("open_check_voice_report", false));
        } finally {
            MmkvDataUtils.getInstance().removeValueForKey("open_check_voice_report");
        }
    }
}
