package com.brarofen.nim.ui.friend;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.R;

import com.brarofen.nim.ImTestSupport;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "played with" page of the wolf message tab (WolfTogetherPlayFragment, the third page of WolfNimSessionFragment):
 * it lists the users who shared a game room with the signed-in user, with how many games, as the server's
 * togetherPlay/togetherList computes them.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfTogetherPlayFragmentTest extends ImTestSupport {
    @After
    @Override
    public void signOut() {
        super.signOut();
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, 0);
    }

    @Test
    public void listsTheUsersPlayedWith() {
        State state = server.state();
        State.User me = ImTestSupport.user(state, "13800000001");   // 小狼 sits in the game room "狼人杀 9人局" with 阿月
        State.User moon = ImTestSupport.user(state, "13800000002");
        HostSupport.deviceId();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(me));
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, me.uid);
        ImTestSupport.onInternet();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = new WolfTogetherPlayFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.requireView();

        assertTrue("the user played with is listed", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, moon.nickname)));
        assertTrue("with the games played together", ImTestSupport.laidOutAndShows(root, "一起玩过1局"));
        assertFalse("the list is not empty", root.findViewById(R.id.emptyStatusView).getVisibility() == View.VISIBLE);
    }
}
