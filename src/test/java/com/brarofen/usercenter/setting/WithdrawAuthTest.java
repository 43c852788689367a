package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonservice.chartroom.bean.BaseBanner;
import com.brarofen.host.HostSupport;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.setting.activity.WithdrawAuthActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
 * The withdrawal's real-name check (WithdrawAuthActivity), as a banner that leads to the withdrawal (jump page 112)
 * opens it for a user with no withdrawal account: the ID card's photos picked in the gallery go up to the object store
 * with the credentials the server hands out, and their URLs to the server, which puts the account under review. While
 * it is under review the banner only says so, and the screen shows the review and takes no new photos.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawAuthTest extends UcScreensAccess {

    /** The banner that leads to the withdrawal, tapped. */
    private static void withdrawalBanner() {
        HostSupport.routerContext();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouterUtil.navigationChatRoomService().clickItemBaner(host,
                GsonUtil.fromJson("{\"jump_type\":3,\"jump_page\":112}", BaseBanner.class));
    }

    /** The user taps a photo row and picks a file with this content in the gallery it opens. */
    private static void pick(WithdrawAuthActivity screen, int row, String name, String content) throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(photo.toPath(), content.getBytes(StandardCharsets.UTF_8));
        pickInGallery(screen.findViewById(row), photo, "image/jpeg");
    }

    private static String served(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void sendingTheIdCardPhotosPutsTheAccountUnderReview() throws IOException {
        State.User me = signIn("13800000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        withdrawalBanner();
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        WithdrawAuthActivity screen = openStarted(WithdrawAuthActivity.class);
        assertEquals(1, screen.getIntent().getIntExtra(WithdrawAuthActivity.WITHDRAW_AUTH_TYPE, 0));
        assertTrue("without photos the front one is asked for", waitFor(() -> {
            screen.findViewById(R.id.tvCommit).performClick();
            return toastSays("请上传您的身份证头像照");
        }));

        pick(screen, R.id.rlIdCardFront, "front.jpg", "front side");
        pick(screen, R.id.rlIdCardBack, "back.jpg", "back side");
        pick(screen, R.id.rlIdCardHand, "hand.jpg", "held in hand");
        screen.findViewById(R.id.tvCommit).performClick();
        assertTrue("sent, the screen closes", waitFor(screen::isFinishing));
        assertTrue(waitFor(() -> toastSays("提交成功")));

        assertEquals("under review", -1, ask(me, "BASE_URL_Y_API/User/checkBind?type=2").getAsJsonObject("data").get("bind").getAsInt());
        JsonObject card = ask(me, "BASE_URL_Y_API/Teacher/BindIDCard?format=json").getAsJsonObject("data");
        assertEquals("-1001", card.get("IDcard_nohand_arcrank").getAsString());
        assertArrayEquals("each photo as uploaded to this machine", new String[]{"front side", "back side", "held in hand"},
                new String[]{served(card.get("IDCard_Top").getAsString()), served(card.get("IDCard_Back").getAsString()),
                        served(card.get("IDCard_Hand").getAsString())});
    }

    @Test
    public void eachKindSendsThePhotosItAsksFor() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        State.User sides = server.state().addUser("13900000301", "只传正反面");
        signIn(sides.phone);
        WithdrawAuthActivity card = open(WithdrawAuthActivity.class, new Intent().putExtra(WithdrawAuthActivity.WITHDRAW_AUTH_TYPE, 1));
        assertTrue(waitFor(() -> {
            card.findViewById(R.id.tvCommit).performClick();
            return toastSays("请上传您的身份证头像照");
        }));
        pick(card, R.id.rlIdCardFront, "front.jpg", "front side");
        pick(card, R.id.rlIdCardBack, "back.jpg", "back side");
        card.findViewById(R.id.tvCommit).performClick();
        assertTrue("the two sides are sent without the hand-held photo", waitFor(card::isFinishing));
        JsonObject sent = ask(sides, "BASE_URL_Y_API/Teacher/BindIDCard?format=json").getAsJsonObject("data");
        assertArrayEquals(new String[]{"front side", "back side", ""}, new String[]{served(sent.get("IDCard_Top").getAsString()),
                served(sent.get("IDCard_Back").getAsString()), sent.get("IDCard_Hand").getAsString()});

        State.User held = server.state().addUser("13900000302", "只传手持照");
        signIn(held.phone);
        WithdrawAuthActivity hand = open(WithdrawAuthActivity.class, new Intent().putExtra(WithdrawAuthActivity.WITHDRAW_AUTH_TYPE, 2));
        assertTrue(waitFor(() -> {
            hand.findViewById(R.id.tvCommit).performClick();
            return toastSays("请上传您的手持身份证照");
        }));
        pick(hand, R.id.rlIdCardHand, "hand.jpg", "held in hand");
        hand.findViewById(R.id.tvCommit).performClick();
        assertTrue("the hand-held photo alone is sent", waitFor(hand::isFinishing));
        sent = ask(held, "BASE_URL_Y_API/Teacher/BindIDCard?format=json").getAsJsonObject("data");
        assertArrayEquals(new String[]{"", "", "held in hand"}, new String[]{sent.get("IDCard_Top").getAsString(),
                sent.get("IDCard_Back").getAsString(), served(sent.get("IDCard_Hand").getAsString())});
    }

    @Test
    public void underReviewNothingMoreIsTaken() throws IOException {
        State.User me = signIn("13800000002");
        assertEquals(0, post(me, "BASE_URL_Y_API/teacher/BindIDCard?format=json",
                "typeid=1&file_text1=a&file_text2=b&file_text3=c").get("error").getAsInt());

        withdrawalBanner();
        assertTrue("the banner says to wait", waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && shows(pop.getContentView(), "正在认证中,请耐心等待...");
        }));
        assertNull("and opens nothing", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        WithdrawAuthActivity screen = open(WithdrawAuthActivity.class, new Intent());
        assertTrue("the screen shows the review", waitFor(() -> shows(screen.getWindow().getDecorView(), "正在审核中")));
        assertFalse(screen.findViewById(R.id.tvCommit).isEnabled());
        screen.findViewById(R.id.rlIdCardFront).performClick();
        assertNull("no photo is picked", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
