package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.findInWindows;
import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.host.HostSupport;
import com.brarofen.usercenter.mine.activity.YouthShowActivity;
import com.brarofen.usercenter.mine.fragment.YouthImageFragment;
import com.brarofen.usercenter.mine.fragment.YouthWebsFragment;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.setting.activity.YouthActivity;
import com.brarofen.usercenter.wolf.activity.UserSystemSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import stubserver.State;

/**
 * Youth mode on the werewolf path: the system settings' 青少年模式 opens YouthActivity on the server's state (off); turning it
 * on sets a password typed twice, and the server then reports it on (api/getTips); turning it off takes that password -
 * a wrong one is refused and the mode stays on.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfYouthModeTest extends UcScreensAccess {

    /** The password field of the shown popup whose own view (a title or hint) has this id. */
    private static EditText field(int popupView) {
        assertTrue("the password popup", waitFor(() -> findInWindows(popupView) != null));
        return findInWindows(popupView).getRootView().findViewById(R.id.et_mima);
    }

    private static int youthOpen(State.User me) throws IOException {
        return ask(me, "BASE_URL_Y_API/api/getTips?format=json").getAsJsonObject("youths").get("open").getAsInt();
    }

    /** The youth page as the system settings' 青少年模式 opens it from the mine page, once it shows the server's state. */
    private static View youthPage(String state) {
        HostSupport.routerContext();
        online();
        tap(minePage(), "系统设定");
        tap(openStarted(UserSystemSetActivity.class).getWindow().getDecorView(), "青少年模式");
        View page = openStarted(YouthActivity.class).getWindow().getDecorView();
        assertTrue("the server's state", waitFor(() -> shows(page, state)));
        return page;
    }

    @Test
    public void aPasswordTypedTwiceTurnsItOnAndTheSameOneTurnsItOff() throws IOException {
        State.User me = signIn("13800000001");
        View page = youthPage("青少年模式未开启");

        tap(page, "打开青少年模式");
        EditText set = field(R.id.tv_tital);
        set.setText("1234");
        assertTrue("asked again", shows(set.getRootView(), "确认密码"));
        set.setText("1234");
        assertTrue(waitFor(() -> shows(page, "青少年模式已开启")));
        assertEquals("the server keeps it on", 1, youthOpen(me));

        tap(page, "关闭青少年模式");
        EditText off = field(R.id.tv_hint);
        off.setText("0000");
        assertTrue(waitFor(() -> toastSays("密码错误")));
        assertEquals("a wrong password leaves it on", 1, youthOpen(me));
        off.setText("1234");
        assertTrue(waitFor(() -> shows(page, "青少年模式未开启")));
        assertEquals(0, youthOpen(me));
    }

    @Test
    public void whileOnItsContentPageShowsTheServersPicturesAndArticles() throws IOException {
        State.User me = signIn("13800000002");
        assertEquals(0, ask(me, "BASE_URL_Y_API/User/setYouth?open=1&pwd=4321").get("error").getAsInt());
        try {
            tap(youthPage("青少年模式已开启"), "青少年模式内容");
            YouthShowActivity content = openStarted(YouthShowActivity.class);
            RecyclerView pictures = content.findViewById(R.id.rv_image);
            RecyclerView articles = content.findViewById(R.id.rv_webs);
            assertTrue("the server's three pictures", waitFor(() -> pictures.getAdapter().getItemCount() == 3));
            assertTrue("and its two growth articles", waitFor(() -> articles.getAdapter().getItemCount() == 2));
            assertTrue("each in its tab", fragmentClasses(content.getSupportFragmentManager())
                    .containsAll(java.util.List.of(YouthImageFragment.class, YouthWebsFragment.class)));
        } finally {
            MmkvDataUtils.getInstance().removeValueForKey("YOUTH_STATUS");
        }
    }
}
