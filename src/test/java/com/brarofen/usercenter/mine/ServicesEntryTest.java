package com.brarofen.usercenter.mine;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.mine.activity.WolfServicesListActivity;
import com.brarofen.usercenter.setting.activity.AuthenticationActivity;

import com.google.gson.JsonObject;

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

import stubserver.State;

/**
 * The companion-service entry as the mine page's 队长申请 opens it (PageActivitySkipUtils asks the server for the
 * account's binding first): without a bound account it opens the real-name page with the server's name; the
 * service list (the werewolf one, WolfServicesListActivity, on this platform) shows the services the server offers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesEntryTest extends UcScreensAccess {
    @Test
    public void entryWithoutABoundAccountOpensTheRealNamePageThatSendsTheIdCardAndShowsTheVerifiedRecord() throws IOException {
        State.User me = signIn("13800000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(minePage(), "队长申请");
        assertTrue("the real-name page opens",
                waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        AuthenticationActivity screen = openStarted(AuthenticationActivity.class);
        assertEquals("no verified name yet (User/checkBind)", "", screen.getIntent().getStringExtra("cert_name"));

        // the name and the card's number, then its photos picked in the gallery, go up once the page knows there is no card yet
        ((EditText) screen.findViewById(R.id.etName)).setText("王五");
        ((EditText) screen.findViewById(R.id.etCard)).setText("11010519491231002X");
        assertTrue("without photos the front one is asked for", waitFor(() -> {
            screen.findViewById(R.id.tvCommit).performClick();
            return toastSays("请上传您的身份证头像照");
        }));
        pick(screen.findViewById(R.id.rlIdCardFront), "front side");
        pick(screen.findViewById(R.id.rlIdCardBack), "back side");
        pick(screen.findViewById(R.id.rlIdCardHand), "held in hand");
        screen.findViewById(R.id.tvCommit).performClick();
        assertTrue("sent, the page closes", waitFor(() -> screen.isFinishing() && toastSays("实名认证成功")));

        // the server checked the name and number as Card/set does: the page shows the verified record
        AuthenticationActivity again = open(AuthenticationActivity.class, new Intent());
        assertTrue("the page shows the verified record", waitFor(() -> again.findViewById(R.id.rlSuccess).isShown()
                && shows(again.getWindow().getDecorView(), "11010519491231002X")));
        JsonObject card = ask(me, "BASE_URL_API/mobileplay/?data=BindIDCard&format=json").getAsJsonObject("data");
        try (InputStream in = new URL(card.get("IDCard_Top").getAsString()).openStream()) {
            assertEquals("the photo the page shows, from the object store", "front side",
                    new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The user taps a photo row and picks a file with this content in the gallery it opens. */
    private static void pick(View row, String content) throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), content.hashCode() + ".jpg");
        Files.write(photo.toPath(), content.getBytes(StandardCharsets.UTF_8));
        pickInGallery(row, photo, "image/jpeg");
    }

    @Test
    public void serviceListShowsTheServersServices() throws IOException {
        State.User me = signIn("13800000002");
        WolfServicesListActivity screen = open(WolfServicesListActivity.class,
                new Intent().putExtra("img", "").putExtra("name", me.nickname));
        assertTrue(waitFor(() -> shows(screen.getWindow().getDecorView(), "王者荣耀")
                && shows(screen.getWindow().getDecorView(), "英雄联盟")));
    }
}
