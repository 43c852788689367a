package com.brarofen.nim.activity;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat settings screen (NimMessageSettingActivity, opened with the chat partner's account): it shows the
 * partner's profile as the server has it; blocking the partner there lands on the server and in the IM's black list.
 */
@RunWith(RobolectricTestRunner.class)
public class NimMessageSettingActivityTest extends ImTestSupport {
    @Test
    public void showsThePartnersProfile() {
        signIn(me);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), NimMessageSettingActivity.class)
                .putExtra("account", String.valueOf(other.uid));
        NimMessageSettingActivity screen = Robolectric.buildActivity(NimMessageSettingActivity.class, open).setup().get();
        TextView name = screen.findViewById(R.id.tvUserName);
        TextView uid = screen.findViewById(R.id.tvUid);
        String nickname = other.nickname;
        assertTrue("the partner's name shows", HostSupport.waitFor(() -> nickname.contentEquals(name.getText())));
        assertTrue(("uid:" + other.uid).contentEquals(uid.getText()));
    }

    @Test
    public void blockingThePartnerRefusesTheirMessages() throws IOException {
        signIn(me);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), NimMessageSettingActivity.class)
                .putExtra("account", String.valueOf(other.uid));
        NimMessageSettingActivity screen = Robolectric.buildActivity(NimMessageSettingActivity.class, open).setup().get();
        CompoundButton block = screen.findViewById(R.id.switchButtonBlack);
        block.setChecked(true);
        assertTrue("the block is confirmed", HostSupport.waitFor(
                () -> ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(), "拉黑成功")));
        // what the other's chat asks before each send
        String send = request(other, false, "Check/imAuthV3", "uid", String.valueOf(me.uid), "type", "text", "text", "在吗");
        assertTrue(send, send.contains("拉黑"));
        // the IM cloud holds the server's black list too
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo(String.valueOf(me.uid), "token"));
        assertTrue(NIMClient.getService(FriendService.class).isInBlackList(String.valueOf(other.uid)));
        auth.logout();
    }

    /** A partner blocked earlier shows blocked in the settings that the chat's "more" opens (Teacher/getMainInfo's black). */
    @Test
    public void aBlockShowsWhenTheSettingsOpenFromTheChatAgain() throws IOException {
        imWithTextsFrom(String.valueOf(other.uid), String.valueOf(me.uid), "在吗");
        signIn(me);
        request(me, true, "Netease/setBlack", "uid", String.valueOf(other.uid), "typeid", "1");

        ARouterUtil.INSTANCE.navigationImService().startP2PMessageActivity(false, String.valueOf(other.uid));
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Intent[] settings = new Intent[1];
        assertTrue("the chat's more opens the settings with the partner blocked", HostSupport.waitFor(() -> {
            chat.findViewById(R.id.fl_more).performClick();
            settings[0] = shadowOf(chat).getNextStartedActivity();
            return settings[0] != null && settings[0].getBooleanExtra("in_black_list", false);
        }));
        NimMessageSettingActivity screen = Robolectric.buildActivity(NimMessageSettingActivity.class, settings[0]).setup().get();
        assertTrue(((CompoundButton) screen.findViewById(R.id.switchButtonBlack)).isChecked());
    }
}
