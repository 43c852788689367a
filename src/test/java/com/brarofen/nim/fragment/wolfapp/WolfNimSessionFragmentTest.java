package com.brarofen.nim.fragment.wolfapp;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.uikit.recent.ImHelperExtKt;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.host.HostSupport;

import kotlin.Unit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's message tab (WolfNimSessionFragment, as ImExportInterImpl hands it to HomeActivity): a text
 * another account sent shows in the "消息" page's recent contacts once the receiver opens the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfNimSessionFragmentTest extends ImTestSupport {
    @Test
    public void aReceivedTextShowsInTheMessagePage() {
        HostSupport.deviceId();
        // the device is on a network with internet (Robolectric's default network has no capabilities)
        ImTestSupport.onInternet();
        // what the splash does once the user has agreed: the IM SDK and its UI kit start
        ARouterUtil.INSTANCE.navigationImService().initNim(RuntimeEnvironment.getApplication(), true);
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo("3002", "token-b"));
        ImHelperExtKt.sendTextMsgImHelper("3001", "今晚来一局狼人杀", SessionTypeEnum.P2P, () -> Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        auth.logout();
        auth.login(new LoginInfo("3001", "token-a"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = new WolfNimSessionFragment(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = tab.requireView();

        assertTrue("the chat with the sender shows its last text",
                HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "今晚来一局狼人杀")));
    }
}
