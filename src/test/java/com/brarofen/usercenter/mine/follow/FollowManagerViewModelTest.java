package com.brarofen.usercenter.mine.follow;

import static com.brarofen.host.HostSupport.waitFor;

import com.brarofen.android.uitl.UiError;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.userhome.SmartRefreshAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Follows and fans (FollowManagerViewModel, the model of the follow manager screens) against the stub API
 * server: the signed-in user's follow list is the one the server keeps, and following a user from a fan row
 * changes the server's follows and reports success.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowManagerViewModelTest extends UcScreensAccess {
    private static Object state(FollowManagerViewModel vm, String field) throws Exception {
        Field f = FollowManagerViewModel.class.getDeclaredField(field);
        f.setAccessible(true);
        return ((MutableStateFlow<?>) f.get(vm)).getValue();
    }

    private static Object now(FollowManagerViewModel vm, String field) {
        try {
            return state(vm, field);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void followListIsTheServersAndFollowingAFanIsKept() throws Exception {
        State.User me = signIn("13800000002"); // follows 星河, followed by 小狼
        FollowManagerViewModel vm = new FollowManagerViewModel();

        vm.loadFollowManagerData(FollowManagerType.UserFollow, SmartRefreshAction.RefreshAction.INSTANCE);
        assertTrue("the follow list arrives", waitFor(() -> {
            try {
                return state(vm, "_followUserEntities") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertTrue("the follow list loads: " + vm.getError().getValue(),
                state(vm, "_followUserEntities") instanceof FollowManagerUserUIState.LoadSuccess);
        FollowManagerUserUIState.LoadSuccess follows = (FollowManagerUserUIState.LoadSuccess) state(vm, "_followUserEntities");
        assertEquals(FollowManagerUserUIState.RefreshState.INSTANCE, follows.getUiState());
        List<MineUserFollowEntity> users = follows.getData();
        assertEquals(1, users.size());
        assertEquals("星河", users.get(0).getNickname());
        assertTrue("a followed user reads as followed", users.get(0).isFollowRoom());

        vm.loadFollowManagerData(FollowManagerType.UserFans, SmartRefreshAction.RefreshAction.INSTANCE);
        assertTrue("the fans list arrives", waitFor(() -> {
            try {
                return state(vm, "_fansUserEntities") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        MineUserFollowEntity fan = ((FollowManagerUserUIState.LoadSuccess) state(vm, "_fansUserEntities")).getData().get(0);
        assertEquals("小狼", fan.getNickname());
        assertTrue("a fan not followed back reads as not followed", !fan.isFollowRoom());

        vm.followUser(fan, 0);
        assertTrue("following is reported", waitFor(() -> vm.getError().getValue() != null));
        assertEquals(new UiError("关注成功~"), vm.getError().getValue());
        assertTrue("the server keeps the follow", server.state().following(me.uid).contains(fan.getUid()));
    }

    @Test
    public void loadingMoreRoomsDoesNotSkipAPageOfFollowedUsers() throws Exception {
        State.User me = server.state().addUser("13700004400", "翻页的人");
        for (int i = 1; i <= 25; i++) {
            server.state().follow(me.uid, server.state().addUser(String.format("137000044%02d", i), "关注" + i).uid);
        }
        signIn("13700004400");
        FollowManagerViewModel vm = new FollowManagerViewModel();

        vm.loadFollowManagerData(FollowManagerType.UserFollow, SmartRefreshAction.RefreshAction.INSTANCE);
        assertTrue("the first page of follows arrives", waitFor(() -> now(vm, "_followUserEntities") != null));
        Object first = state(vm, "_followUserEntities");
        assertEquals("关注1", ((FollowManagerUserUIState.LoadSuccess) first).getData().get(0).getNickname());

        vm.loadFollowManagerData(FollowManagerType.RoomFollow, SmartRefreshAction.LoadMoreAction.INSTANCE);
        assertTrue("the rooms answer", waitFor(() -> now(vm, "_followRoomEntities") != null));
        vm.loadFollowManagerData(FollowManagerType.UserFollow, SmartRefreshAction.LoadMoreAction.INSTANCE);
        assertTrue("the next page of follows arrives", waitFor(() -> now(vm, "_followUserEntities") != first));
        assertTrue("the next page loads: " + vm.getError().getValue(),
                state(vm, "_followUserEntities") instanceof FollowManagerUserUIState.LoadSuccess);
        assertEquals("the second page, not the third", "关注11",
                ((FollowManagerUserUIState.LoadSuccess) state(vm, "_followUserEntities")).getData().get(0).getNickname());
    }
}
