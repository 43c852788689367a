package com.brarofen.chatroom.pop;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.ui.activity.ReportActivity;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.usercenter.UcScreensAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import stubserver.State;
import stubserver.parts.FleetEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room's settings menu (BaseRoomSetPop, from the top bar's settings button): sharing shows the room's share
 * card from the server (title, host) and its copy bar puts the room's pass code on the clipboard; reporting opens
 * the report screen for this room, whose report the server keeps; 房间公告 opens the room's notice (BaseNotifyPop,
 * RoomTopBtnView.setNotifyRoom) with the notice the room's details carry (this server's rooms have none).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRoomSetPopTest extends RoomTestSupport.RoomTest {
    private State.Room room;

    private Activity enterAsGuest() {
        room = RoomTestSupport.room(server.state(), "闲聊小屋");
        return RoomTestSupport.enterAsGuest(server.state());
    }

    @Test
    public void sharingShowsTheRoomsCardAndCopiesItsPassCode() {
        Activity screen = enterAsGuest();
        RoomTestSupport.menuItem(screen, R.id.tv_shared_room).performClick();

        assertTrue("the share pop opens", HostSupport.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.getContentView().findViewById(R.id.ll_room_share) != null;
        }));
        View share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue("the card names the room", GroupTestSupport.shows(share, "闲聊小屋"));
        assertTrue("and its host", GroupTestSupport.shows(share, "小狼"));

        share.findViewById(R.id.ll_room_share).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue("the room's pass code is copied", HostSupport.waitFor(() -> clipboard.hasPrimaryClip()
                && clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .contains(Integer.toString(room.cid, 36).toUpperCase())));
    }

    @Test
    public void reportingTheRoomFromTheMenuReachesTheServer() throws IOException {
        Activity screen = enterAsGuest();
        RoomTestSupport.menuItem(screen, R.id.tv_jubao_room).performClick();

        Intent report = RoomTestSupport.started(ReportActivity.class);
        assertNotNull("the report screen opens", report);
        assertEquals(room.cid, report.getIntExtra("roomCid", 0));
        assertEquals("闲聊小屋", report.getStringExtra("roomName"));

        Activity reportScreen = GroupTestSupport.open(report);
        ((EditText) reportScreen.findViewById(R.id.et_report_dec)).setText("房间里有人骂人");
        // a screenshot picked in the gallery that the add tile opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        Files.write(shot.toPath(), "the screenshot".getBytes(StandardCharsets.UTF_8));
        UcScreensAccess.pickInGallery(((RecyclerView) reportScreen.findViewById(R.id.rv_pic_video)).getChildAt(0), shot, "image/png");
        reportScreen.findViewById(R.id.tv_submit_report).performClick();
        assertTrue("the report screen closes once the server has the report",
                HostSupport.waitFor(reportScreen::isFinishing));
        State state = server.state();
        Map<String, Object> last;
        synchronized (state) {
            last = state.reports.get(state.reports.size() - 1);
            assertEquals("compliant", last.get("kind"));
            assertEquals("a room report on this room", room.cid + "/1", last.get("vid") + "/" + last.get("typeid"));
            assertEquals("房间里有人骂人", last.get("content"));
        }
        String image = last.get("images").toString().split(",")[0];
        try (InputStream in = new URL(server.baseUrl() + "OSS/" + image).openStream()) {
            assertEquals("the screenshot, in the object store", "the screenshot", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void theNoticeEntryOpensTheRoomsNotice() {
        Activity screen = enterAsGuest();
        RoomTestSupport.menuItem(screen, R.id.tv_notify_room).performClick();

        assertTrue("the notice pop opens", HostSupport.waitFor(() -> {
            PopupWindow p = RoomTestSupport.latestPopup();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.tv_notify_content) != null;
        }));
        TextView notice = RoomTestSupport.latestPopup().getContentView().findViewById(R.id.tv_notify_content);
        assertEquals("it shows the room's notice: none", "", notice.getText().toString());
    }

    /**
     * The room's patrol (seeded: 星河 in 闲聊小屋; the details' is_system_fleet_power names his menu entry): the entry
     * publishes the system's 1v1 fleet in the room (game/createSystmeFleet), led by him, and the menu closes.
     */
    @Test
    public void thePatrolsMenuCreatesTheSystemFleet() {
        State state = server.state();
        room = RoomTestSupport.room(state, "闲聊小屋");
        HostSupport.routerContext();
        GroupTestSupport.device();
        State.User patrol = GroupTestSupport.user(state, "13800000003"); // 星河
        GroupTestSupport.signInAs(state, patrol.phone);
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID, patrol.uid);
        Activity screen = RoomTestSupport.enter(room);
        TextView entry = (TextView) RoomTestSupport.menuItem(screen, R.id.tv_room1v_create);
        assertEquals("创建1v1游戏房间", entry.getText().toString());
        PopupWindow menu = RoomTestSupport.latestPopup();
        entry.performClick();
        assertTrue("the room's fleets list it", HostSupport.waitFor(() -> FleetEndpoints.published(state, room.cid).size() == 1));
        assertEquals(patrol.uid,
                ((Map<?, ?>) FleetEndpoints.published(state, room.cid).get(0)).get("uid"));
        assertTrue("the menu closes", HostSupport.waitFor(() -> !menu.isShowing()));
    }
}
