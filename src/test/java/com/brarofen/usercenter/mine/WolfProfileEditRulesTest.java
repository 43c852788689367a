package com.brarofen.usercenter.mine;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.mine.wolf.WolfInfoEditActivity;
import com.brarofen.usercenter.mine.wolf.WolfMineEditPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

import javax.imageio.ImageIO;

import stubserver.State;

/**
 * The rules of the werewolf profile editor (WolfMineEditPageActivity, opened by the mine page's edit button): a saved
 * signature is shown as under review and cannot be edited again on that page, and it is the profile's signature when
 * the page is opened again (nobody reviews on this server); a photo picked in the gallery is uploaded and added, and with five photos no more are picked; an edited
 * name and height are saved on the server, and a blank name is refused there and not shown; a picked avatar becomes
 * the server's.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfProfileEditRulesTest extends UcScreensAccess {

    /** The editor as the mine page's edit button opens it, once it shows the server's profile (the age in 岁). */
    private static WolfMineEditPageActivity editor() {
        minePage().findViewById(R.id.ivEdit).performClick();
        WolfMineEditPageActivity screen = openStarted(WolfMineEditPageActivity.class);
        TextView age = screen.findViewById(R.id.tvAge);
        assertTrue("the profile is loaded", waitFor(() -> age.getText().toString().endsWith("岁")));
        return screen;
    }

    /** The user waits: the editor's buttons (and the gallery) ignore a second tap within NoDoubleClickListener's shared delay. */
    private static void pause() {
        try {
            Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 100); // the rows' shared delay, by the wall clock
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int photoCount(State.User me) throws IOException {
        return ask(me, "BASE_URL_Y_API/User/appInfo").getAsJsonObject("data").getAsJsonArray("photo").size();
    }

    @Test
    public void aSavedSignatureIsNotEditedAgainOnTheScreenAndIsTheProfilesWhenItOpensAgain() throws IOException {
        signIn("13800000001");
        WolfMineEditPageActivity screen = editor();
        View sign = screen.findViewById(R.id.tvMimeSign);
        sign.performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(WolfInfoEditActivity.class.getName(), edit.getComponent().getClassName());
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("result", "今晚谁是狼"));
        assertTrue("shown as under review", waitFor(() -> "（审核中）今晚谁是狼".contentEquals(((TextView) sign).getText())));

        pause();
        ShadowToast.reset();
        sign.performClick();
        assertTrue(waitFor(() -> toastSays("个人资料审核中")));
        assertNull("no editor opens", shadowOf(screen).getNextStartedActivity());

        TextView again = editor().findViewById(R.id.tvMimeSign);
        assertTrue("the profile's signature now", waitFor(() -> "今晚谁是狼".contentEquals(again.getText())));
    }

    @Test
    public void aPickedPhotoIsAddedAndAtFiveNoMoreArePicked() throws IOException {
        State.User me = signIn("13800000002");
        String picture = URLEncoder.encode(Base64.getEncoder().encodeToString(new byte[]{1, 2, 3}), "UTF-8");
        for (int i = 0; i < 4; i++) {
            assertEquals(0, post(me, "BASE_URL_Y_API/User/uploadPhoto?format=json", "img=" + picture).get("error").getAsInt());
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        WolfMineEditPageActivity screen = editor();

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fifth.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        ShadowToast.reset();
        pickInGallery(screen.findViewById(R.id.tvEditPhoto), photo, "image/png");
        assertTrue("uploaded", waitFor(() -> toastSays("形象照上传成功")));
        assertEquals(5, photoCount(me));

        pause();
        ShadowToast.reset();
        screen.findViewById(R.id.tvEditPhoto).performClick();
        assertTrue(waitFor(() -> toastSays("最多只能上传5张图片")));
        assertNull("no gallery opens", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(5, photoCount(me));
    }

    @Test
    public void aPhotoTheServerRefusesIsReportedAsFailed() throws IOException {
        State.User me = signIn("13800000004");
        String picture = URLEncoder.encode(Base64.getEncoder().encodeToString(new byte[]{1, 2, 3}), "UTF-8");
        for (int i = 0; i < 4; i++) {
            assertEquals(0, post(me, "BASE_URL_Y_API/User/uploadPhoto?format=json", "img=" + picture).get("error").getAsInt());
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        WolfMineEditPageActivity screen = editor();
        // another device fills the fifth place while the editor shows four
        assertEquals(0, post(me, "BASE_URL_Y_API/User/uploadPhoto?format=json", "img=" + picture).get("error").getAsInt());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sixth.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        ShadowToast.reset();
        pickInGallery(screen.findViewById(R.id.tvEditPhoto), photo, "image/png");
        assertTrue("refused by the server", waitFor(() -> toastSays("形象照上传失败")));
        assertEquals(5, photoCount(me));
    }

    /** The user taps this row of the editor, and the field editor it opens hands this text back. */
    private static void edit(WolfMineEditPageActivity screen, int row, String text) {
        screen.findViewById(row).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(WolfInfoEditActivity.class.getName(), edit.getComponent().getClassName());
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("result", text));
    }

    @Test
    public void theEditedNameAndHeightAreSavedAndABlankNameIsRefused() throws IOException {
        State.User me = signIn("13800000003");
        String oldName = me.nickname;
        WolfMineEditPageActivity screen = editor();
        TextView name = screen.findViewById(R.id.tvNickname);
        assertEquals(oldName, name.getText().toString());

        ShadowToast.reset();
        edit(screen, R.id.tvNickname, "");
        assertTrue("the server refuses a blank name", waitFor(() -> toastSays("昵称不能为空")));
        assertEquals(oldName, name.getText().toString());
        assertEquals(oldName, ask(me, "BASE_URL_Y_API/User/appInfo").getAsJsonObject("data").get("nickname").getAsString());

        pause();
        edit(screen, R.id.tvNickname, "月下狼");
        assertTrue("the new name is shown", waitFor(() -> "月下狼".contentEquals(name.getText())));
        assertEquals("月下狼", ask(me, "BASE_URL_Y_API/User/appInfo").getAsJsonObject("data").get("nickname").getAsString());

        edit(screen, R.id.tvHeight, "180");
        assertEquals("180cm", ((TextView) screen.findViewById(R.id.tvHeight)).getText().toString());
        assertTrue("the server keeps the height", waitFor(() -> {
            try {
                return "180".equals(ask(me, "BASE_URL_Y_API/User/appInfo").getAsJsonObject("data").get("height").getAsString());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }));
    }

    @Test
    public void aPickedAvatarBecomesTheServersAvatar() throws IOException {
        State.User me = signIn("13800000002");
        String before = me.avatar;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        WolfMineEditPageActivity screen = editor();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        ShadowToast.reset();
        pickInGallery(screen.findViewById(R.id.ivUserHeader), photo, "image/png");
        assertTrue("uploaded", waitFor(() -> toastSays("头像上传成功")));
        String after = ask(me, "BASE_URL_Y_API/User/appInfo").getAsJsonObject("data").get("avatar").getAsString();
        assertTrue("a new avatar on the server: " + after, !after.equals(before) && after.contains("/static/avatar/" + me.uid + "_"));
    }
}
