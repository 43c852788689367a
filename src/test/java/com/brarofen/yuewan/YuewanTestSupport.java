package com.brarofen.yuewan;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.host.ServerTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.push.NotificationBroadcast;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

import org.robolectric.RuntimeEnvironment;

import stubserver.State;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the yuewan and list screens' tests share: a test class that extends it gets the stub server for its run
 * (ServerTestSupport).
 */
public class YuewanTestSupport extends ServerTestSupport {
    protected YuewanTestSupport() {
    }

    /** A new app start signed in as the user: device id, Wi-Fi, ARouter on this app (GroupTestSupport.device()), the session. */
    protected static void signIn(State.User user) {
        GroupTestSupport.device();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + server.state().signIn(user));
    }

    /** The first user the server seeded. */
    protected static State.User firstUser() {
        State state = server.state();
        synchronized (state) {
            return state.users.values().iterator().next();
        }
    }

    /** A new user signed in, their werewolf home, its side button 狼币福袋 tapped: the box pop once the server answered. */
    protected static PopupWindow openCoinBoxAs(String phone, String name) {
        signIn(server.state().addUser(phone, name));
        Activity home = GroupTestSupport.open(GroupTestSupport.intent(HomeActivity.class));
        ViewGroup buttons = home.findViewById(R.id.ll_right_btn);
        assertTrue("the home's side buttons come from the server", HostSupport.waitFor(() -> buttons.getChildCount() == 2));
        buttons.getChildAt(1).findViewById(R.id.ivHomeBtn).performClick();
        return shownPop(R.id.fl_open_box_one);
    }

    /** A tapped push (NotificationBroadcast) of this type and value: the screen it opens, which must be this one. */
    protected static Activity openPushed(int typeid, String value, Class<? extends Activity> screen) {
        android.content.Intent push = new android.content.Intent(RuntimeEnvironment.getApplication(), NotificationBroadcast.class)
                .putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK)
                .putExtra(NotificationBroadcast.EXTRA_KEY_MSG, "{\"extra\":{\"typeid\":" + typeid + ",\"value\":\"" + value + "\"}}");
        new NotificationBroadcast().onReceive(RuntimeEnvironment.getApplication(), push);
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return GroupTestSupport.open(next);
    }

    /** The latest popup window once it shows the view with this id. */
    protected static PopupWindow shownPop(int viewId) {
        PopupWindow[] pop = new PopupWindow[1];
        assertTrue("the pop opens once the server answered", HostSupport.waitFor(() -> {
            pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop[0] != null && pop[0].isShowing() && pop[0].getContentView().findViewById(viewId) != null;
        }));
        return pop[0];
    }

    /** Whether the course shop (Class558PayActivity) has the server's courses: before that its lanes take no taps. */
    protected static boolean courseShopLoaded(Activity shop) {
        try {
            java.lang.reflect.Field courses = shop.getClass().getDeclaredField("mBuyClassBean");
            courses.setAccessible(true);
            return courses.get(shop) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
