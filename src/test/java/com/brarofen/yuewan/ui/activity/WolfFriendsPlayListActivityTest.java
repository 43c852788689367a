package com.brarofen.yuewan.ui.activity;

import com.brarofen.yuewan.YuewanTestSupport;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.common.router.yuewan.ModelYuePath;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.WolfFriendPlayItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 好友在玩 (/yuewan/frends_list): the list holds the signed-in user's friends (who follow each other) first, then a
 * title row and the users the server recommends (others who are in a room).
 */
@RunWith(RobolectricTestRunner.class)
public class WolfFriendsPlayListActivityTest extends YuewanTestSupport {




    @Test
    public void friendsComeFirstThenTheRecommendedUsers() {
        State state = server.state();
        State.User me;
        State.User friend;
        State.User other;
        synchronized (state) {
            Iterator<State.User> users = state.users.values().iterator();
            me = users.next();
            friend = users.next();
            other = users.next();
            state.follow(me.uid, friend.uid);
            state.follow(friend.uid, me.uid);
        }
        HostSupport.deviceId();
        HostSupport.routerContext();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(me));

        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_FRIENDS_LIST).navigation();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the route opens a screen", next);
        assertEquals(WolfFriendsPlayListActivity.class.getName(), next.getComponent().getClassName());
        WolfFriendsPlayListActivity screen = Robolectric.buildActivity(WolfFriendsPlayListActivity.class, next).setup().get();

        RecyclerView list = screen.findViewById(R.id.rv_room_list);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<WolfFriendPlayItemEntity, ?> adapter = (BaseQuickAdapter<WolfFriendPlayItemEntity, ?>) list.getAdapter();
        assertTrue("the list fills from the server", HostSupport.waitFor(() -> !adapter.getData().isEmpty()));

        List<String> rows = new ArrayList<>();
        for (WolfFriendPlayItemEntity row : adapter.getData()) {
            rows.add(row.getItemType() + ":" + row.getData().getUserId());
        }
        // the friend; then the title and the one in a room who is no friend (the third seeded user plays in a game room)
        assertEquals(List.of(WolfFriendPlayItemEntity.FRIEND + ":" + friend.uid, WolfFriendPlayItemEntity.TITLE + ":0",
                WolfFriendPlayItemEntity.REC_FRIEND + ":" + other.uid), rows);
    }
}
