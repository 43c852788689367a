package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.mmkv.MmkvCocosUtils;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.game.GameTestSupport;
import com.brarofen.game.utils.GameCreateTablesManager;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.unity.UnityActivity;
import com.brarofen.yuewan.YuewanTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.parts.GameEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The werewolf room pops of the wolf home's room list (/yuewan/rooms_list), 我的关注 tab, for a player without a room:
 * 创建线下房间 (BaseWolfOfflineGameCreatePop, its room-type dropdown CreateWolfSelectListPop), and 创建房间 (BaseGameCreatPop,
 * through GameCreateTablesManager.checkCanJoinGame), its room-type dropdown (CreatSelfWolfSelectListPop) and 奢华版 help
 * (BaseGameCreatHelpTipPop).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWolfOfflineGameCreatePopTest extends YuewanTestSupport {

    @After
    public void leaveGame() {
        GameTestSupport.leaveGame();
        GameCreateTablesManager.Companion.getInstance().release();
        MmkvDataUtils.getInstance().removeValueForKey("game_user_verified");
        MmkvDataUtils.getInstance().removeValueForKey("currentUid");
    }

    /** A new player who passed the real-name check taps this button of 我的关注's create row; the pop showing this view. */
    private static View createPop(String phone, int button, int popView) {
        State.User me = server.state().addUser(phone, "开房的人" + phone.substring(phone.length() - 2));
        signIn(me);
        MmkvDataUtils.getInstance().writeInt("currentUid", me.uid);
        MmkvDataUtils.getInstance().writeBoolean("game_user_verified", true);
        ModelYue.routerToRoomsList();
        Activity list = GroupTestSupport.openStarted();
        ViewPager pager = list.findViewById(com.brarofen.yuewan.R.id.viewPager);
        assertTrue("the tabs come from the server", HostSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4));
        pager.setCurrentItem(2); // 我的关注
        View[] found = new View[1];
        assertTrue("我的关注 offers to create a room", HostSupport.waitFor(() ->
                (found[0] = GroupTestSupport.find(list.getWindow().getDecorView(), v -> v.getId() == button && v.isShown())) != null));
        found[0].performClick();
        assertTrue("the pop opens", HostSupport.waitFor(() -> (found[0] = HostSupport.findInWindows(popView)) != null));
        return found[0].getRootView();
    }

    /** The table the werewolf game's Unity room was started for. */
    private static int unityTable() {
        assertNotNull("the game's room is started", GameTestSupport.started(UnityActivity.class));
        assertEquals(1, MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_GAME_ID));
        return MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_FID);
    }

    @Test
    public void anOfflineRoomIsBuiltWithTheRoomTypeChosenInTheDropdown() {
        View pop = createPop("13900000401", com.brarofen.yuewan.R.id.tvCreateOfflineRoom, R.id.tv_game_type_des);
        TextView type = pop.findViewById(R.id.tv_game_type_des);
        assertEquals("the server's first room type", "9人标准局", type.getText().toString());

        pop.findViewById(R.id.rl_game_type).performClick();
        View types = RoomTestSupport.latestPopup().getContentView();
        assertTrue("the dropdown lists the server's room types", GroupTestSupport.shows(types, "6人新手局"));
        RoomTestSupport.row(GroupTestSupport.text(types, "6人新手局")).performClick();
        assertEquals("6人新手局", type.getText().toString());

        ((EditText) pop.findViewById(R.id.et_name)).setText("周末线下局");
        pop.findViewById(R.id.tv_sure).performClick();

        int fid = unityTable();
        State.Room built = server.state().rooms.get(fid);
        assertNotNull("the server built the room whose table the game opens", built);
        assertEquals("周末线下局", built.title);
        assertEquals("of the room type chosen (6人新手局)", Integer.valueOf(3), GameEndpoints.builtRoomType(server.state(), fid));
        assertTrue("the builder sits at its table", GameEndpoints.playersAt(server.state(), fid).contains(built.ownerUid));
    }

    @Test
    public void theRoomTypeChosenInTheCreatePopsDropdownIsBuilt() {
        View pop = createPop("13900000403", com.brarofen.yuewan.R.id.tvCreateRoom, R.id.rv_game_type);
        pop.findViewById(R.id.rl_game_type).performClick();
        View types = RoomTestSupport.latestPopup().getContentView();
        assertTrue("the dropdown lists the server's room types", GroupTestSupport.shows(types, "9人预女猎"));
        RoomTestSupport.row(GroupTestSupport.text(types, "9人预女猎")).performClick();
        assertEquals("9人预女猎", ((TextView) pop.findViewById(R.id.tv_game_type_des)).getText().toString());
        pop.findViewById(R.id.tv_sure).performClick();

        assertEquals("the server built the room of the type chosen", Integer.valueOf(2), GameEndpoints.builtRoomType(server.state(), unityTable()));
    }

    @Test
    public void theLuxuriousBuildsIconExplainsItWithTheServersCosts() {
        View pop = createPop("13900000402", com.brarofen.yuewan.R.id.tvCreateRoom, R.id.rv_game_type);
        View[] icon = new View[1];
        assertTrue("奢华版 shows its icon", HostSupport.waitFor(() ->
                (icon[0] = GroupTestSupport.find(pop, v -> v.getId() == R.id.iv_luxurious_img && v.isShown())) != null));
        icon[0].performClick();
        assertTrue("the help tip shows the server's costs", HostSupport.waitFor(() ->
                RoomTestSupport.popupShows("豪华房说明") && RoomTestSupport.popupShows("奢华版：创建需花费100钻石")));
    }
}
