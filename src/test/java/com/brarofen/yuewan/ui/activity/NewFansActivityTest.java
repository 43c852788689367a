package com.brarofen.yuewan.ui.activity;

import com.brarofen.yuewan.YuewanTestSupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The fans list (NewFansActivity): it shows the users the server counts as following the signed-in user, and
 * not the users the signed-in user only follows.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFansActivityTest extends YuewanTestSupport {




    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean laidOutAndShows(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return shows(root, text);
    }

    @Test
    public void listsTheUsersWhoFollowMe() {
        State state = server.state();
        State.User me = null;
        State.User fan = null;
        State.User followed = null;
        synchronized (state) {
            for (State.User u : state.users.values()) {
                if (state.follows.getOrDefault(u.uid, java.util.Collections.emptySet()).isEmpty()) {
                    continue;
                }
                for (int target : state.follows.get(u.uid)) {
                    if (!state.follows.getOrDefault(target, java.util.Collections.emptySet()).isEmpty()) {
                        // u follows target, and target follows someone else: sign in as target
                        me = state.users.get(target);
                        fan = u;
                        followed = state.users.get(state.follows.get(target).iterator().next());
                    }
                }
            }
        }
        HostSupport.deviceId();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(me));

        NewFansActivity screen = Robolectric.buildActivity(NewFansActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        String fanName = fan.nickname;
        assertTrue("my fan " + fanName + " is listed", HostSupport.waitFor(() -> laidOutAndShows(root, fanName)));
        assertFalse("a user I only follow is not a fan", laidOutAndShows(root, followed.nickname));
    }
}
