package com.brarofen.usercenter.mine;

import android.app.AlertDialog;

import org.robolectric.shadows.ShadowAlertDialog;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.activity.CommonInfoEditActivity;
import com.brarofen.usercenter.mine.activity.EditUserProfileActivity;
import com.brarofen.usercenter.mine.label.AddUserLabelActivity;
import com.brarofen.usercenter.mine.leyuan.LYMineEditPageActivity;
import com.brarofen.usercenter.mine.wolf.WolfMineEditPageActivity;
import com.brarofen.usercenter.previewvideo.PreviewVideoActivity;
import com.brarofen.usercenter.previewvideo.PreviewVideoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import stubserver.State;

/**
 * The profile editors (plain, LY and wolf flavours), started by their own launchActivity from a screen: each
 * shows the signed-in user's profile as the server keeps it. The label picker lists the server's labels and
 * saves the picked one there, which the editor then counts; the interests typed in the editor, and the profile video
 * (its pop plays it in PreviewVideoActivity and deletes it), are the profile's when the editor opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditScreensTest extends UcScreensAccess {
    /** Renames the user on the server, starts the editor the way the code does, and opens what it started. */
    private static View open(String phone, String newName, Consumer<Activity> launch) throws ClassNotFoundException {
        return launch(phone, newName, launch).getWindow().getDecorView();
    }

    private static Activity launch(String phone, String newName, Consumer<Activity> launch) throws ClassNotFoundException {
        State.User me = signIn(phone);
        synchronized (server.state()) {
            me.nickname = newName;
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void editUserProfileShowsTheServersProfile() throws Exception {
        View root = open("13800000001", "改名的小狼", a -> EditUserProfileActivity.launchActivity(a, 0));
        assertTrue(waitFor(() -> shows(root, "改名的小狼")));
    }

    @Test
    public void editUserProfileRenamesACaptainWithARenameCard() throws Exception {
        // 老鹰 (13800000004) is the seeded captain holding the seeded rename card
        View root = open("13800000004", "老鹰", a -> EditUserProfileActivity.launchActivity(a, 0));
        assertTrue(waitFor(() -> shows(root, "老鹰")));
        root.findViewById(R.id.ed_nc).performClick();
        assertTrue("the rename card pop", waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue("one card", waitFor(() -> shows(pop, "1张")));
        ((EditText) pop.findViewById(R.id.et_rename_name)).setText("新鹰");
        pop.findViewById(R.id.tv_queding).performClick();
        assertTrue("the profile shows the new name", waitFor(() -> shows(root, "新鹰")));
        assertEquals("the server's name", "新鹰", server.state().userByPhone("13800000004").nickname);
    }

    @Test
    public void editUserProfileUploadsTheProfileVideo() throws Exception {
        State.User me = server.state().addUser("13800000008", "视频君");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        View root = open(me.phone, me.nickname, a -> EditUserProfileActivity.launchActivity(a, 0));
        assertTrue(waitFor(() -> shows(root, "视频君")));
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), "the clip".getBytes(StandardCharsets.UTF_8));
        pickInGallery(root.findViewById(R.id.ll_video_edit), clip, "video/mp4");
        assertTrue("the profile shows the video", waitFor(() -> root.findViewById(R.id.cv_video).isShown()));
        String video = ask(me, "BASE_URL_Y_API/User/appInfo?format=json").getAsJsonObject("data").get("video").getAsString();
        try (InputStream in = new URL(video).openStream()) {
            assertEquals("the video, from the object store", "the clip", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void lyMineEditPageShowsTheServersProfile() throws Exception {
        View root = open("13800000002", "改名的阿月", a -> LYMineEditPageActivity.Companion.launchActivity(a, 0));
        assertTrue(waitFor(() -> shows(root, "改名的阿月")));
        assertTrue(shows(root, "编辑资料"));
    }

    @Test
    public void wolfMineEditPageShowsTheServersProfile() throws Exception {
        View root = open("13800000003", "改名的星河", a -> WolfMineEditPageActivity.Companion.launchActivity(a, 0));
        assertTrue(waitFor(() -> shows(root, "改名的星河")));
    }

    @Test
    public void wolfMineEditPageDeletesAPhoto() throws Exception {
        State.User me = server.state().addUser("13800000009", "照片君");
        String picture = java.net.URLEncoder.encode(java.util.Base64.getEncoder().encodeToString(new byte[]{1, 2, 3}), "UTF-8");
        post(me, "BASE_URL_Y_API/User/uploadPhoto?format=json", "img=" + picture);
        View root = open(me.phone, me.nickname, a -> WolfMineEditPageActivity.Companion.launchActivity(a, 0));
        assertTrue("the photo shows with its delete button", waitFor(() -> root.findViewById(R.id.ll_delete) != null
                && root.findViewById(R.id.ll_delete).isShown()));
        root.findViewById(R.id.ll_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("the server no longer has the photo", waitFor(() -> photoCount(me) == 0));
    }

    private static int photoCount(State.User me) {
        return appInfo(me).getAsJsonArray("photo").size();
    }

    private static com.google.gson.JsonObject appInfo(State.User me) {
        try {
            return ask(me, "BASE_URL_Y_API/User/appInfo").getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void addUserLabelSavesThePickedLabel() throws Exception {
        State.User me = signIn("13800000001");
        Activity screen = Robolectric.buildActivity(AddUserLabelActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddUserLabelActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue("the server's labels are listed", waitFor(() -> shows(root, "狼人杀")));
        View label = find(root, "开朗");
        while (!label.isClickable()) {
            label = (View) label.getParent();
        }
        label.performClick();
        screen.findViewById(R.id.tvSure).performClick();
        assertTrue("the screen closes once saved", waitFor(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        View editor = open(me.phone, me.nickname, a -> EditUserProfileActivity.launchActivity(a, 0));
        assertTrue("the profile editor counts the saved label", waitFor(() -> shows(editor, "(1/5)")));
    }

    @Test
    public void theInterestsSavedInTheEditorShowWhenItOpensAgain() throws Exception {
        State.User me = server.state().addUser("13900000021", "爱好桌游的人");
        Activity editor = launch(me.phone, me.nickname, a -> EditUserProfileActivity.launchActivity(a, 0));
        assertTrue(waitFor(() -> shows(editor.getWindow().getDecorView(), me.nickname)));
        edit(editor, R.id.ed_ah, "桌游");
        assertTrue("saved", waitFor(() -> "桌游".equals(appInfo(me).get("interest").getAsString())));
        View again = open(me.phone, me.nickname, a -> EditUserProfileActivity.launchActivity(a, 0));
        assertTrue("the profile's interests", waitFor(() -> shows(again, "桌游")));
    }

    @Test
    public void theProfileVideoPlaysInThePreviewAndIsDeleted() throws Exception {
        State.User me = server.state().addUser("13900000022", "有视频的人");
        synchronized (server.state()) {
            me.avatar = State.avatarUrl(server.baseUrl(), me.uid); // as the new account's information saved it
        }
        // what the editor sends after the video's upload: the object's key
        assertEquals(0, ask(me, "BASE_URL_Y_API/User/addVideo?format=json&url=uservideo/2026-12/v1").get("error").getAsInt());
        Activity editor = launch(me.phone, me.nickname, a -> EditUserProfileActivity.launchActivity(a, 0));
        View root = editor.getWindow().getDecorView();
        assertTrue("the video card shows", waitFor(() -> shows(root, "(1/1)")));
        // the device's player knows the video (Robolectric's MediaPlayer plays what it is told of)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "OSS/uservideo/2026-12/v1"),
                new ShadowMediaPlayer.MediaInfo(10_000, 100));
        editor.findViewById(R.id.cv_video).performClick();
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_play_video).performClick();
        PreviewVideoEntity shown = openStarted(PreviewVideoActivity.class).getIntent()
                .getParcelableExtra(PreviewVideoActivity.BUNDLE_KEY_PREVIEW_VIDEO_ENTITY);
        assertEquals(server.baseUrl() + "OSS/uservideo/2026-12/v1", shown.getVideoUrl());

        editor.findViewById(R.id.cv_video).performClick();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_delete).performClick();
        assertTrue("deleted, the card is gone", waitFor(() -> shows(root, "(0/1)")));
    }

    /** The user taps this row of the profile editor, types the text on the one-line editor it opens and saves it there. */
    private static void edit(Activity editor, int row, String text) {
        editor.findViewById(row).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        Activity field = Robolectric.buildActivity(CommonInfoEditActivity.class, asked.intent).setup().get();
        ((EditText) field.findViewById(R.id.etInput)).setText(text);
        field.findViewById(R.id.conTvRight).performClick();
        shadowOf(editor).receiveResult(asked.intent, shadowOf(field).getResultCode(), shadowOf(field).getResultIntent());
    }
}
