package com.brarofen.yuewan.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;
import com.brarofen.yuewan.push.NotificationBroadcast;
import com.brarofen.yuewan.ui.activity.TrendsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.State;
import stubserver.parts.RoomGiftEndpoints;
import stubserver.parts.UsercenterScreensEndpoints;
import stubserver.parts.YuewanEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 送礼 on a teacher's post (TrendsDetailsActivity) opens the gift dialog (GiftDialogFragment): the server's catalogue
 * in pages of gifts (GiftGridFragment) and the user's packet after them; a bought gift is paid in diamonds
 * (Diamond/gift), a packet gift is taken from the packet (Teacher/giveGift), and the teacher receives it.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftDialogFragmentTest extends YuewanTestSupport {

    /** The post a tapped push of type 1 opens, its 送礼 tapped: the gift dialog once the server's gifts are in. */
    private static View giftDialogOnPost(State.User teacher) {
        int postId = YuewanEndpoints.addTeacherPost(server.state(), teacher.uid, 1,
                Collections.singletonList(server.baseUrl() + "static/space/9.png"), "送礼的动态");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationBroadcast.class)
                .putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK)
                .putExtra(NotificationBroadcast.EXTRA_KEY_MSG, "{\"extra\":{\"typeid\":1,\"value\":\"\",\"dyid\":" + postId
                        + ",\"teacherid\":" + teacher.uid + "}}");
        new NotificationBroadcast().onReceive(RuntimeEnvironment.getApplication(), push);
        Activity post = GroupTestSupport.openStarted();
        assertEquals(TrendsDetailsActivity.class, post.getClass());
        post.findViewById(R.id.lly_trends_details_gift).performClick();
        GroupTestSupport.settle();
        GiftDialogFragment dialog = (GiftDialogFragment) ((FragmentActivity) post).getSupportFragmentManager().findFragmentByTag("");
        assertTrue("the gift dialog shows", dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
        View view = dialog.getView();
        ViewPager pages = view.findViewById(R.id.cv_vp_gift);
        assertTrue("the catalogue and the packet come from the server", HostSupport.waitFor(() -> pages.getAdapter() != null));
        return view;
    }

    /** The grid of the page shown. */
    private static GridView shownGrid(View dialog) {
        ViewPager pages = dialog.findViewById(R.id.cv_vp_gift);
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        return page.getView().findViewById(R.id.cv_gift_dialog_grid);
    }

    private static void tapGift(View dialog, String title) {
        GridView grid = shownGrid(dialog);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (GroupTestSupport.showsNow(grid.getChildAt(i), title)) {
                grid.performItemClick(grid.getChildAt(i), i, 0);
                return;
            }
        }
        throw new AssertionError("no gift " + title);
    }

    /** Whether the latest toast says this (the app's toaster puts its text into a view of its own). */
    private static boolean toastSays(String text) {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || (toast.getView() != null && GroupTestSupport.showsNow(toast.getView(), text)));
    }

    @Test
    public void aGiftIsBoughtWithDiamondsForTheTeacher() {
        State state = server.state();
        State.User teacher = state.addUser("13900000093", "收礼的陪练");
        State.User me = state.addUser("13900000094", "送礼的人");
        UsercenterScreensEndpoints.changeBalance(state, me.uid, 1, "充值钻石", 100);
        signIn(me);

        View dialog = giftDialogOnPost(teacher);
        TextView diamonds = dialog.findViewById(R.id.cv_tv_gift_diamond);
        assertEquals("100", diamonds.getText().toString());
        assertTrue("a bought gift shows its price in diamonds", GroupTestSupport.showsNow(shownGrid(dialog), "52钻"));
        tapGift(dialog, "告白气球");
        dialog.findViewById(R.id.cv_tv_window_payment).performClick();

        assertTrue(HostSupport.waitFor(() -> toastSays("赠送成功")));
        assertEquals("the teacher has it", Collections.singletonList("3 x1 from " + me.uid), YuewanEndpoints.giftsTo(state, teacher.uid));
        assertEquals(48, RoomGiftEndpoints.diamonds(state, me.uid));
        assertTrue("the balance shown again", HostSupport.waitFor(() -> "48".contentEquals(diamonds.getText())));

        tapGift(dialog, "告白气球");
        dialog.findViewById(R.id.cv_tv_window_payment).performClick();
        assertTrue("48 diamonds do not cover 52", HostSupport.waitFor(() -> toastSays("钻石不足")));
        assertEquals(1, YuewanEndpoints.giftsTo(state, teacher.uid).size());
        assertEquals(48, RoomGiftEndpoints.diamonds(state, me.uid));
    }

    @Test
    public void aPacketGiftIsGivenFromThePacket() {
        State state = server.state();
        State.User teacher = state.addUser("13900000095", "收背包礼的陪练");
        State.User me = state.addUser("13900000096", "背包送礼的人");
        int rose = RoomGiftEndpoints.toPacket(state, me.uid, "玫瑰", 2);
        signIn(me);

        View dialog = giftDialogOnPost(teacher);
        dialog.findViewById(R.id.cv_tv_gift_top_my).performClick();
        GroupTestSupport.settle();
        assertTrue("the packet's page shows its count", HostSupport.waitFor(() -> GroupTestSupport.showsNow(shownGrid(dialog), "2个")));
        dialog.findViewById(R.id.cv_tv_window_payment).performClick();

        assertTrue(HostSupport.waitFor(() -> toastSays("赠送成功")));
        assertEquals(Collections.singletonList(rose + " x1 from " + me.uid), YuewanEndpoints.giftsTo(state, teacher.uid));
        assertEquals("one left in the packet", 1, RoomGiftEndpoints.inPacket(state, me.uid, rose));
        assertEquals("no diamond paid", 0, RoomGiftEndpoints.diamonds(state, me.uid));
    }
}
