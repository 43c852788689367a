package com.brarofen.chatroom.ui.activity;

import com.brarofen.chatroom.musicpusher.LocalMusicManagerTest;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.host.ServerTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room's background music (the room menu's music entry, RoomTopBtnView.jumpToBGM, opens it when the room plays
 * local music): with the storage permissions it shows the user's song lists; its menu's "新建歌单" asks for a name
 * (NewBGMSongListActivity), and the new list is stored and shown among the lists; "编辑歌单" (EditBGMSongListActivity)
 * renames a list (its row's edit button, "重命名", ReNameBGMSongListActivity); "使用说明" opens the rules page in the
 * room's web screen (NewWebActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class BGMListActivityTest {

    /** The screens a test opened: the music bus is static, so screens left open keep getting its events. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Closes the screens first, so no subscriber is left for the events the list removal posts: an event still
     * queued for the main thread when the test ends is dropped with the looper's queue, and the bus's main-thread
     * poster then stays marked active and delivers nothing to later tests.
     */
    @After
    public void freeTheSlots() {
        for (ActivityController<?> screen : opened) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        opened.clear();
        LocalMusicManagerTest.removeUserLists();
    }

    /**
     * The music screen, opened with the storage permissions granted, showing the user's song lists. The room it opens
     * from has had the music manager load the lists (RoomListEvenBusUtils prepares it on entering).
     */
    private static ActivityController<BGMListActivity> open() throws ReflectiveOperationException {
        ServerTestSupport.idleBusPosters();
        LocalMusicManager.prepare();
        assertTrue("the lists are loaded", HostSupport.waitFor(() -> LocalMusicManager.getInstance().getAllPlayLists().size() == 5));
        HostSupport.routerContext();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<BGMListActivity> screen = Robolectric.buildActivity(BGMListActivity.class,
                new Intent(app, BGMListActivity.class)).setup();
        opened.add(screen);
        assertTrue("the song lists show", GroupTestSupport.shows(screen.get(), "全部"));
        return screen;
    }

    /** Taps an entry of the screen's menu (BaseBGMSetPop) and returns the screen it starts for a result. */
    private static ShadowActivity.IntentForResult menu(Activity music, int entry) {
        music.findViewById(R.id.rl_top_right_icon).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the menu opens", menu);
        menu.getContentView().findViewById(entry).performClick();
        ShadowActivity.IntentForResult started = shadowOf(music).getNextStartedActivityForResult();
        assertNotNull("the entry opens its screen", started);
        return started;
    }

    @Test
    public void aNewSongListIsStoredAndShown() throws ReflectiveOperationException {
        ActivityController<BGMListActivity> screen = open();
        Activity music = screen.get();
        ShadowActivity.IntentForResult ask = menu(music, R.id.rl_newlist);
        screen.pause().stop();
        Activity naming = Robolectric.buildActivity(NewBGMSongListActivity.class, ask.intent).setup().get();
        ((EditText) naming.findViewById(R.id.et_text)).setText("睡前歌单");
        naming.findViewById(R.id.tv_submit).performClick();
        assertTrue("the name page closes", naming.isFinishing());
        screen.restart();
        shadowOf(music).receiveResult(ask.intent, shadowOf(naming).getResultCode(), shadowOf(naming).getResultIntent());
        screen.resume();

        GroupTestSupport.idle();
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("a toast tells it is done", toast);
        assertTrue("创建成功", GroupTestSupport.shows(toast.getView(), "创建成功"));
        assertTrue("the new list shows among the lists", GroupTestSupport.shows(music, "睡前歌单"));
    }

    @Test
    public void aSongListIsRenamedInTheEditor() throws ReflectiveOperationException {
        Activity music = open().get();
        assertTrue(LocalMusicManager.getInstance().addPlayList("通勤路上"));
        ActivityController<EditBGMSongListActivity> editor = Robolectric.buildActivity(EditBGMSongListActivity.class,
                menu(music, R.id.rl_edit).intent).setup();
        opened.add(editor);
        View row = RoomTestSupport.row(GroupTestSupport.text(editor.get().getWindow().getDecorView(), "通勤路上"));
        row.findViewById(R.id.rl_edit).performClick();
        PopupWindow actions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GroupTestSupport.text(actions.getContentView(), "重命名").performClick();

        ShadowActivity.IntentForResult rename = shadowOf(editor.get()).getNextStartedActivityForResult();
        assertNotNull("the rename page opens", rename);
        editor.pause().stop();
        Activity naming = Robolectric.buildActivity(ReNameBGMSongListActivity.class, rename.intent).setup().get();
        ((EditText) naming.findViewById(R.id.et_text)).setText("周末歌单");
        naming.findViewById(R.id.tv_submit).performClick();
        assertTrue("the rename page closes", naming.isFinishing());
        editor.restart().resume();

        assertTrue("the editor lists it under its new name", GroupTestSupport.shows(editor.get().getWindow().getDecorView(), "周末歌单"));
        assertFalse(GroupTestSupport.shows(editor.get().getWindow().getDecorView(), "通勤路上"));
    }

    @Test
    public void theInstructionsOpenInTheWebScreen() throws ReflectiveOperationException {
        Activity music = open().get();
        music.findViewById(R.id.rl_top_right_icon).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_notify).performClick();

        Intent started = shadowOf(music).getNextStartedActivity();
        assertNotNull("a screen opens", started);
        assertEquals(NewWebActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("url");
        assertTrue("it is the rules page", url.endsWith("ddmrule"));
        Activity web = Robolectric.buildActivity(NewWebActivity.class, started).setup().get();
        WebView page = (WebView) GroupTestSupport.find(web.getWindow().getDecorView(), v -> v instanceof WebView);
        assertNotNull("the web screen has its page view", page);
        assertEquals("and loads the rules there", url, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theWebScreenWithoutAPageCloses() {
        HostSupport.routerContext();
        Intent noUrl = new Intent(RuntimeEnvironment.getApplication(), NewWebActivity.class);
        Activity web = Robolectric.buildActivity(NewWebActivity.class, noUrl).setup().get();
        assertTrue("it closes instead of crashing", web.isFinishing());
    }
}
