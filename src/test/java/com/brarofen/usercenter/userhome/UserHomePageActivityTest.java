package com.brarofen.usercenter.userhome;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.host.HostSupport;
import com.brarofen.usercenter.R;

import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.mine.label.AddUserLabelActivity;
import com.brarofen.usercenter.previewimage.PreviewImageActivity;
import com.brarofen.usercenter.previewimage.PreviewImagesDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import stubserver.State;
import stubserver.parts.UsercenterHomeEndpoints;

/**
 * A user's home page (UserHomePageActivity), opened as a user's card opens it (the user-centre service's
 * startUserCenterActivity, after the server's User/checkHomepage): its head shows that user's name and ID as the stub
 * server keeps them; its tabs show the user's profile material, guards and gift wall, computed by the server from its
 * profile and the gifts the user received; on one's own page a complete gift suit's award is taken once; a gift tapped on the wall shows what the
 * server keeps of it (UserGiftWallShowOnePop); one's own page without an intro asks, once an app run, to complete the
 * profile (TipCompleteUserInfoPop, the server's words); the head's photo (ImageFragment) opens in the preview; the
 * follow button follows and unfollows the user on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomePageActivityTest extends UcScreensAccess {

    /** The home page opened last. */
    private static UserHomePageActivity page;

    /** Opens the user's home page the way a user's card does: the user-centre service asks the server whether it may be seen. */
    private static View openHomePage(State.User user) {
        HostSupport.routerContext();
        ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(user.uid);
        assertTrue("the server lets the page open",
                waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        page = openStarted(UserHomePageActivity.class);
        return page.getWindow().getDecorView();
    }

    @Test
    public void showsTheOtherUsersNameAndId() {
        signIn("13800000001");
        State.User other = server.state().userByPhone("13800000002");
        View root = openHomePage(other);
        assertTrue("the page shows the user's name from the server", waitFor(() -> shows(root, other.nickname)));
        assertTrue("and the user's ID", shows(root, "ID:" + other.uid));
    }

    @Test
    public void tabsShowTheMaterialTheGiverAsGuardAndTheLitSuit() throws IOException {
        State.User me = signIn("13800000001");
        State.User other = server.state().userByPhone("13800000003");
        UsercenterHomeEndpoints.giftReceived(server.state(), me.uid, other.uid, 1, 3); // three roses
        online();
        View root = openHomePage(other);
        assertTrue("the profile tab shows the server's material (the sign of the birthday)", waitFor(() -> shows(root, "摩羯座")));
        assertTrue("the guard tab's first guard is the giver", waitFor(() -> shows(root, me.nickname)));
        assertTrue("the gift wall shows the rose's suit one third lit", waitFor(() -> shows(root, "浪漫套装 1/3")));
        assertTrue("a suit not begun stays at none", shows(root, "豪华套装 0/2"));
        List<Class<?>> tabs = fragmentClasses(page.getSupportFragmentManager());
        assertTrue("the tabs: profile, posts, gift wall, guards", tabs.containsAll(List.of(UserHomePageInfoFragment.class,
                UserHomePageDynamicFragment.class, UserHomePageGiftWallFragment.class, UserHomePageGuardFragment.class)));
        assertEquals("the server's wall lights the rose alone", 1,
                ask(me, "BASE_URL_ACTIVITY/gift_wall/giftList?uid=" + other.uid).getAsJsonObject("data").get("light_num").getAsInt());
    }

    @Test
    public void aCompleteSuitsAwardIsTakenOnOnesOwnPage() throws IOException {
        State.User me = signIn("13800000002");
        State.User giver = server.state().userByPhone("13800000001");
        UsercenterHomeEndpoints.giftReceived(server.state(), giver.uid, me.uid, 4, 1);
        UsercenterHomeEndpoints.giftReceived(server.state(), giver.uid, me.uid, 5, 1);
        online();
        View root = openHomePage(me);
        assertTrue("the suit is complete", waitFor(() -> shows(root, "豪华套装 2/2")));
        ((View) find(root, "豪华套装 2/2").getParent()).findViewById(R.id.tvSuitAwad).performClick();
        PopupWindow awards = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(UserGiftWallAwardsPop.class, popupOf(awards).getClass());
        awards.getContentView().findViewById(R.id.ivRankAwardGet).performClick();
        assertTrue("the award's diamonds come in", waitFor(() -> diamonds(me) == 200));
        assertEquals("taken once", 3, ask(me, "BASE_URL_ACTIVITY/gift_wall/suitList?uid=" + me.uid).getAsJsonObject("data")
                .getAsJsonArray("list").get(1).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void aGiftTappedOnTheWallShowsItsValueLastGiverAndCount() {
        State.User me = signIn("13800000002");
        State.User owner = server.state().addUser("13900000011", "墙主");
        UsercenterHomeEndpoints.giftReceived(server.state(), me.uid, owner.uid, 2, 2); // two lollipops
        online();
        View root = openHomePage(owner);
        assertTrue(waitFor(() -> shows(root, "浪漫套装 1/3")));
        tap(root, "浪漫套装 1/3");
        View row = find(root, "浪漫套装 1/3");
        while (((View) row.getParent()).getId() != R.id.llContent) {
            row = (View) row.getParent();
        }
        ViewGroup wall = (ViewGroup) row.getParent();
        RecyclerView gifts = wall.getChildAt(wall.indexOfChild(row) + 1).findViewById(R.id.recyclerView);
        assertTrue("the suit opens on its gifts", waitFor(() -> gifts.findViewHolderForAdapterPosition(1) != null));
        gifts.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue("the gift is shown", waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && shows(pop.getContentView(), "棒棒糖");
        }));
        String desc = ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tvGiftDesc)).getText().toString();
        assertEquals("its value, last giver and count, from the server", "礼物价值：10钻石\n最新点亮：" + me.nickname + "\n点亮次数：2", desc);
    }

    @Test
    public void onesOwnPageWithoutAnIntroAsksOnceToCompleteTheProfile() {
        State.User me = signIn(server.state().addUser("13900000012", "新人").phone);
        UserHomePagerViewModel.Companion.setAppInShowedCompleteInfoTipPop(true); // as at an app start
        try {
            openHomePage(me);
            // the tip hides itself 5 s of the wall clock after it shows, so it is looked for as shown, not as showing
            assertTrue("the server's words in the tip", waitFor(() -> {
                PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                TextView words = pop == null ? null : pop.getContentView().findViewById(R.id.tvContent);
                return words != null && "完善个人资料，让更多人认识你".contentEquals(words.getText());
            }));
            PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View again = openHomePage(me);
            assertTrue(waitFor(() -> shows(again, me.nickname)));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("not twice in one app run", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == tip);
        } finally {
            UserHomePagerViewModel.Companion.setAppInShowedCompleteInfoTipPop(true);
        }
    }

    @Test
    public void theCitySavedWithTheLeaderInformationAndTheAchievementsTabShow() throws IOException {
        signIn("13800000001");
        State.User other = server.state().addUser("13900000014", "深圳人");
        // what AddInformationActivity's form sends (AddInformationTest fills it in)
        assertEquals(0, ask(other, "BASE_URL_Y_API/User/syncuserinfonew?nickname=" + java.net.URLEncoder.encode(other.nickname, "UTF-8")
                + "&sex=2&qq=123456789&province=2&city=202&birthday=2000-01-01&moblie=" + other.phone).get("error").getAsInt());
        View root = openHomePage(other);
        assertTrue("the head shows the city", waitFor(() -> shows(root, "深圳")));
        assertTrue("the achievements tab", shows(root, "成就")
                && fragmentClasses(page.getSupportFragmentManager()).contains(UserHomePageAchieveFragment.class));
    }

    @Test
    public void theHeadsPhotoOpensInThePreview() throws IOException {
        signIn("13800000001");
        State.User other = server.state().addUser("13900000013", "有照片的人");
        String photo = post(other, "BASE_URL_Y_API/User/uploadPhoto", "img=iVBORw0KGgoA").getAsJsonObject("data")
                .get("img").getAsString();
        View root = openHomePage(other);
        assertTrue(waitFor(() -> shows(root, other.nickname)));
        root.findViewById(R.id.ivPic).performClick();
        PreviewImagesDataEntity shown = openStarted(PreviewImageActivity.class).getIntent()
                .getParcelableExtra("BUNDLE_KEY_PREVIEW_IMAGES_DATA");
        assertEquals("the server's photo", photo, shown.getImageDataEntities().get(0).getOriginalImageUrl());
    }

    private static int diamonds(State.User me) {
        try {
            return Integer.parseInt(ask(me, "BASE_URL_Y_API/User/indexInfo").getAsJsonObject("data").get("diamond_str").getAsString());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Labels added through one's own page's "+ 添加标签" entry show once the user is back on the page. */
    @Test
    public void labelsAddedFromOnesOwnPageShowOnReturn() {
        State.User me = signIn(server.state().addUser("13900000015", "加标签的人").phone);
        online();
        HostSupport.routerContext();
        ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(me.uid);
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        ActivityController<UserHomePageActivity> home = Robolectric.buildActivity(UserHomePageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        View root = home.get().getWindow().getDecorView();
        assertTrue("one's own page offers adding labels", waitFor(() -> shows(root, "+ 添加标签")));
        tap(root, "+ 添加标签");
        home.pause();
        Activity picker = openStarted(AddUserLabelActivity.class);
        assertTrue(waitFor(() -> shows(picker.getWindow().getDecorView(), "开朗")));
        tap(picker.getWindow().getDecorView(), "开朗");
        picker.findViewById(R.id.tvSure).performClick();
        assertTrue("the label is saved", waitFor(picker::isFinishing));
        home.resume();
        assertTrue("the page shows the new label", waitFor(() -> shows(root, "开朗")));
    }

    @Test
    public void theFollowButtonFollowsAndUnfollowsOnTheServer() {
        State.User me = signIn("13800000001");
        State.User other = server.state().userByPhone("13800000003");
        synchronized (server.state()) {
            server.state().follows.computeIfAbsent(me.uid, k -> new java.util.LinkedHashSet<>()).remove(other.uid);
        }
        View root = openHomePage(other);
        TextView follow = page.findViewById(R.id.tvBtnFollow);
        assertTrue(waitFor(() -> shows(root, other.nickname) && "关注".contentEquals(follow.getText())));

        follow.performClick();
        assertTrue("followed", waitFor(() -> "已关注".contentEquals(follow.getText()) && toastSays("关注成功")));
        synchronized (server.state()) {
            assertTrue("on the server", server.state().follows.get(me.uid).contains(other.uid));
        }
        follow.performClick();
        assertTrue("unfollowed", waitFor(() -> "关注".contentEquals(follow.getText()) && toastSays("已经取消关注")));
        synchronized (server.state()) {
            assertTrue("on the server", !server.state().follows.get(me.uid).contains(other.uid));
        }
    }
}
