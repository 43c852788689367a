package com.brarofen.yuewan.ui.activitykotlin;

import com.brarofen.yuewan.YuewanTestSupport;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.yuewan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import com.brarofen.host.HostSupport;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start path past the splash: with the consent given and a signed-in user, the splash routes to
 * /yuewan/home, and HomeActivity opens with its four tabs, the werewolf home page first.
 */
/**
 * The start past the splash: with the consent given and a signed-in user, the splash routes to /yuewan/home, and
 * HomeActivity opens on the werewolf home page, which shows the user and the players that the server counts.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest extends YuewanTestSupport {



    @After
    @Override
    public void signOut() {
        super.signOut();
        MmkvConfigUtils.getInstance().writeBoolean("IfAgreeXieYi", false);
    }

    @Test
    public void splashOpensHomeWithTheServersLists() {
        State state = server.state();
        State.User me;
        int playing = 0;
        synchronized (state) {
            me = state.users.values().iterator().next();
            for (State.Room room : state.rooms.values()) {
                if (room.typeid == 3) {
                    playing += room.members.size();
                }
            }
        }
        HostSupport.deviceId();
        MmkvConfigUtils.getInstance().writeBoolean("IfAgreeXieYi", true);
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(me));

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash goes on by itself once consent and sign-in are there", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        NoScrollViewPager pager = home.findViewById(R.id.vp_home);
        assertEquals(4, pager.getAdapter().getCount());
        TextView name = home.findViewById(R.id.tvUserName);
        TextView players = home.findViewById(R.id.tv_top_left_num);
        HostSupport.waitFor(() -> me.nickname.equals(name.getText().toString()));
        assertEquals(playing + "人在线", players.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottom_tab_bar).getVisibility());
    }
}
