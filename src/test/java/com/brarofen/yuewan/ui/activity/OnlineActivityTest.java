package com.brarofen.yuewan.ui.activity;

import com.brarofen.yuewan.YuewanTestSupport;

import android.widget.TextView;

import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.State;

import static org.junit.Assert.assertTrue;

/**
 * 一键上下线 (OnlineActivity): the screen shows the switch the server keeps for the signed-in user; tapping the
 * button goes online, and a screen opened afterwards shows the user online.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineActivityTest extends YuewanTestSupport {




    @Test
    public void goingOnlineIsKeptByTheServer() {
        State state = server.state();
        State.User me;
        synchronized (state) {
            me = state.users.values().iterator().next();
        }
        HostSupport.deviceId();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(me));

        OnlineActivity first = Robolectric.buildActivity(OnlineActivity.class).setup().get();
        TextView button = first.findViewById(R.id.bt_oneline_button);
        assertTrue("offline at first: the button offers 上线", HostSupport.waitFor(() -> "上线".contentEquals(button.getText())));
        button.performClick();
        TextView firstState = first.findViewById(R.id.one_state);
        assertTrue("the tap takes the user online", HostSupport.waitFor(() -> "在线".contentEquals(firstState.getText())));

        OnlineActivity again = Robolectric.buildActivity(OnlineActivity.class).setup().get();
        TextView againState = again.findViewById(R.id.one_state);
        TextView againButton = again.findViewById(R.id.bt_oneline_button);
        assertTrue("a new screen reads the user online from the server",
                HostSupport.waitFor(() -> "在线".contentEquals(againState.getText()) && "下线".contentEquals(againButton.getText())));
    }
}
