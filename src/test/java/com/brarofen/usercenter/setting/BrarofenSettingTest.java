package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonservice.chartroom.bean.BaseBanner;
import com.brarofen.host.HostSupport;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.mine.follow.FollowManagerActivity;
import com.brarofen.usercenter.mine.follow.MineFollowRoomFragment;
import com.brarofen.usercenter.mine.follow.MineFollowUserFragment;
import com.brarofen.usercenter.setting.activity.AboutActivity;
import com.brarofen.usercenter.setting.activity.BrarofenSettingActivity;
import com.brarofen.usercenter.setting.bindaccount.BindAccountManagerActivity;
import com.brarofen.usercenter.setting.bindaccount.InputPhoneMsgCodeActivity;
import com.brarofen.usercenter.setting.bindaccount.PhoneMsgCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/**
 * The settings screen (BrarofenSettingActivity) as a banner that leads to the settings page (jump page 109) opens it,
 * through the room service's banner handling and the user-centre service's settings class: its 关注管理 opens
 * FollowManagerActivity, whose room tab (MineFollowRoomFragment) lists the rooms the user collected on the server and
 * whose user tab (MineFollowUserFragment) the users he follows; its 账号与绑定 opens the account binding
 * (BindAccountManagerActivity) on the server's bindings, where changing the bound phone opens the SMS check
 * (PhoneMsgCheckActivity) on that number and its code request the code page; its about row opens AboutActivity, which
 * shows a version newer than the app's that the server knows and, on a device that updates in the app, offers it in the
 * update popup (AppVersionsUpdateDialog).
 */
@RunWith(RobolectricTestRunner.class)
public class BrarofenSettingTest extends UcScreensAccess {

    /** The settings as the banner opens them. */
    private static View settings() {
        HostSupport.routerContext();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouterUtil.navigationChatRoomService().clickItemBaner(host,
                GsonUtil.fromJson("{\"jump_type\":3,\"jump_page\":109}", BaseBanner.class));
        return openStarted(BrarofenSettingActivity.class).getWindow().getDecorView();
    }

    private static State.Room room(String title) {
        for (State.Room r : server.state().rooms.values()) {
            if (title.equals(r.title)) {
                return r;
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void followManagementListsTheCollectedRoomsAndTheFollowedUsers() throws IOException {
        State.User me = signIn("13800000002"); // follows 星河
        assertEquals(0, ask(me, "BASE_URL_Y_API/Chatroom/addCollect?cid=" + room("狼人杀 9人局").cid).get("error").getAsInt());
        tap(settings(), "关注管理");
        FollowManagerActivity screen = openStarted(FollowManagerActivity.class);
        View root = screen.getWindow().getDecorView();
        List<Class<?>> tabs = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof com.bumptech.glide.manager.SupportRequestManagerFragment)) { // Glide's, once an image loads
                tabs.add(f.getClass());
            }
        }
        assertEquals(List.of(MineFollowRoomFragment.class, MineFollowUserFragment.class), tabs);
        assertTrue("the room tab lists the collected room", waitFor(() -> shows(root, "狼人杀 9人局")));
        assertFalse("not a room he did not collect", shows(root, "交友大厅"));
        ((ViewPager) screen.findViewById(R.id.vpContent)).setCurrentItem(1);
        assertTrue("the user tab lists the followed user", waitFor(() -> shows(root, "星河")));
    }

    @Test
    public void changingTheBoundPhoneChecksItBySms() {
        State.User me = signIn("13800000001");
        tap(settings(), "账号与绑定");
        View root = openStarted(BindAccountManagerActivity.class).getWindow().getDecorView();
        TextView phone = root.findViewById(R.id.tvBindPhoneNumberStatus);
        String masked = me.phone.substring(0, 3) + "****" + me.phone.substring(7);
        assertTrue("the server's bound phone, masked", waitFor(() -> masked.contentEquals(phone.getText())));
        assertEquals("QQ not bound", "去绑定", ((TextView) root.findViewById(R.id.tvBindQQStatus)).getText().toString());
        root.findViewById(R.id.rlBindPhoneNumber).performClick();
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shows(confirm.getContentView(), "当前绑定的手机号为 " + me.phone));
        confirm.getContentView().findViewById(R.id.tvConfirm).performClick();
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        PhoneMsgCheckActivity check = openStarted(PhoneMsgCheckActivity.class);
        assertEquals(me.phone, check.getIntent().getStringExtra("EXT_PHONE_NUMBER"));
        check.findViewById(R.id.tvGetPhoneMsgCode).performClick();
        assertTrue("a code is sent", waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        InputPhoneMsgCodeActivity input = openStarted(InputPhoneMsgCodeActivity.class);
        synchronized (server.state()) {
            assertEquals("one code, for this device", 1, server.state().deviceCodes.size());
        }
        assertEquals("the code page checks the bound number", me.phone, input.getIntent().getStringExtra("EXT_PHONE_NUMBER"));
    }

    @Test
    public void aboutOffersTheServersNewerVersion() {
        signIn("13800000003");
        synchronized (server.state()) {
            server.state().latestVersion = "9.9.0";
        }
        ShadowBuild.setManufacturer("OPPO");
        settings().findViewById(R.id.rl_set_about).performClick();
        View about = openStarted(AboutActivity.class).getWindow().getDecorView();
        assertTrue("the server's newer version", waitFor(() -> shows(about, "V9.9.0")));
        about.findViewById(R.id.rlVersionUpgrade).performClick();
        assertTrue("offered in the app", waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && shows(pop.getContentView(), "V9.9.0");
        }));
        PopupWindow update = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shows(update.getContentView(), "版本 9.9.0 已发布，当前为 1.0.0"));
        update.getContentView().findViewById(R.id.ivClose).performClick();
        assertFalse(update.isShowing());
    }
}
