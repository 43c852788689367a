package com.brarofen.nim.ui.friend;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "friends" page of the wolf message tab (WolfFriendFragment, the second page of WolfNimSessionFragment): it lists
 * the users who follow the signed-in user back, and recommends the others who sit in a room, as the server's
 * gameFriendUsers computes them.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfFriendFragmentTest extends ImTestSupport {
    @After
    @Override
    public void signOut() {
        super.signOut();
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, 0);
    }

    @Test
    public void listsTheFriendsAndTheRecommendedUsers() {
        State state = server.state();
        State.User me = ImTestSupport.user(state, "13800000002");   // 阿月 follows 星河; 小狼 follows 阿月 and sits in a room
        State.User star = ImTestSupport.user(state, "13800000003");
        state.follow(star.uid, me.uid);                 // 星河 follows back: a friend
        HostSupport.deviceId();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(me));
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, me.uid);
        ImTestSupport.onInternet();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = new WolfFriendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.requireView();

        assertTrue("the friend is listed", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, star.nickname)));
        // rows: the friend, the "recommended" title, the follower who sits in a room
        RecyclerView list = root.findViewById(R.id.rvRoomList);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemViewType(1));
        assertEquals(3, list.getAdapter().getItemViewType(2));
    }
}
