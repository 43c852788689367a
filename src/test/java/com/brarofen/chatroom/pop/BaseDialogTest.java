package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Leaving the room by its back button without the overlay permission asks once a day for it (the room's BaseDialog,
 * CommonChatPresenter.requeFloatPermission); 取消 closes the room into the app's own floating window.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest extends RoomTestSupport.RoomTest {
    /** The day the app last asked (FloatWindowUtils.isNeedRequestSystemFlowWindow), in the config store. */
    private static final String ASKED_ON = "app_float_time";

    @After
    public void forgetTheDay() {
        MmkvConfigUtils.getInstance().removeValueForKey(ASKED_ON);
    }

    @Test
    public void cancelClosesTheRoomIntoTheInAppFloat() {
        MmkvConfigUtils.getInstance().removeValueForKey(ASKED_ON);
        Activity screen = RoomTestSupport.enterAsGuest(server.state());

        RoomTestSupport.tap(screen.findViewById(R.id.rl_back_room));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("it asks for the overlay permission", ask != null && ask.isShowing()
                && GroupTestSupport.showsNow(ask.getWindow().getDecorView(), "开启系统悬浮窗"));
        assertTrue("offering 去开启", GroupTestSupport.showsNow(ask.getWindow().getDecorView(), "去开启"));
        assertEquals("and no third button", View.GONE, ask.findViewById(R.id.center_btn).getVisibility());

        GroupTestSupport.text(ask.getWindow().getDecorView(), "取消").performClick();
        assertTrue("the room screen closes", HostSupport.waitFor(screen::isFinishing));
        assertTrue("into the app's floating window", FloatWindowUtils.getInstance().ifShowing());
    }
}
