package com.brarofen.chatroom.pop.popfragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.activity.P2PMessageActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.parts.RoomGiftEndpoints;
import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat's emoji panel (the IM chat's emoji button: MessageBtmEmojiView, EmojiChartletView with the server's tabs):
 * its default tab (EmotionDefaultFragment) lists the server's emoji, tapping one puts its mark into the message; its
 * 收藏 tab (EmotionCollectFragment) lists what the user collected on the server, and a long press's 置顶 puts one first.
 */
@RunWith(RobolectricTestRunner.class)
public class EmotionDefaultFragmentTest extends ImTestSupport {

    /** The emoji list is kept app-wide once loaded, and the panel keeps its last tab: the next test finds neither. */
    @After
    public void forgetTheEmoji() {
        RoomUsersHelp.getInstance().getmListEmotion().clear();
        MmkvInfoUtils.getInstance().removeValueForKey("Emotion_Last_Typeid");
    }

    /** The chat with 5002 (who sent a text), its emoji panel opened by the emoji button. */
    private P2PMessageActivity openEmojiPanel() {
        signIn(me);
        imWithTextsFrom("5002", "5001", "来斗图");
        ARouterUtil.INSTANCE.navigationImService().startP2PMessageActivity(false, "5002");
        Intent open = RoomTestSupport.started(P2PMessageActivity.class);
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, open).setup().get();
        chat.findViewById(com.brarofen.nim.R.id.iv_message_btm_emojy).performClick();
        return chat;
    }

    @Test
    public void anEmojiOfTheDefaultTabGoesIntoTheMessage() {
        P2PMessageActivity chat = openEmojiPanel();
        View root = chat.getWindow().getDecorView();
        assertTrue("the default tab lists the server's emoji", HostSupport.waitFor(() -> GroupTestSupport.showsNow(root, "点赞")));
        RoomTestSupport.row(GroupTestSupport.text(root, "点赞")).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("[点赞]", ((EditText) chat.findViewById(com.brarofen.nim.R.id.et_message_btm_input)).getText().toString());
    }

    @Test
    public void aCollectedEmojiPutOnTopComesFirst() {
        // EmotionCollectFragment, the 收藏 tab, and its EmotionManagerPop (a long press)
        String url = server.baseUrl() + "static/emotion/collected";
        int oldest = RoomGiftEndpoints.collectEmoji(server.state(), me.uid, url + "1.png");
        int middle = RoomGiftEndpoints.collectEmoji(server.state(), me.uid, url + "2.png");
        int latest = RoomGiftEndpoints.collectEmoji(server.state(), me.uid, url + "3.png");
        P2PMessageActivity chat = openEmojiPanel();
        View root = chat.getWindow().getDecorView();
        ((ViewPager) chat.findViewById(com.brarofen.nim.R.id.vp_msg_emotion)).setCurrentItem(1);
        RecyclerView[] collected = new RecyclerView[1];
        assertTrue("the 收藏 tab lists the add tile and the 3 collected", HostSupport.waitFor(() -> {
            collected[0] = (RecyclerView) GroupTestSupport.find(root, v -> v.getId() == R.id.rv_emotion && v.getParent() instanceof SmartRefreshLayout);
            return collected[0] != null && collected[0].getAdapter() != null && collected[0].getAdapter().getItemCount() == 4
                    && collected[0].findViewHolderForAdapterPosition(3) != null;
        }));

        collected[0].findViewHolderForAdapterPosition(3).itemView.performLongClick(); // the oldest
        RoomTestSupport.latestPopup().getContentView().findViewById(R.id.tv_emotion_sort).performClick();
        assertTrue("the server puts it first", HostSupport.waitFor(() ->
                RoomGiftEndpoints.collectedEmoji(server.state(), me.uid).equals(Arrays.asList(oldest, latest, middle))));
    }

    @Test
    public void aLockedEmojiOfAPackIsBoughtWithDiamonds() {
        // EmotionOthersFragment, the pack's tab, and its BuyClockEmojiDialog (a tap on a locked emoji)
        int balance = UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 100);
        P2PMessageActivity chat = openEmojiPanel();
        View root = chat.getWindow().getDecorView();
        ((ViewPager) chat.findViewById(com.brarofen.nim.R.id.vp_msg_emotion)).setCurrentItem(2);
        RecyclerView[] pack = new RecyclerView[1];
        assertTrue("the pack's tab lists its 4 emoji", HostSupport.waitFor(() -> {
            pack[0] = (RecyclerView) GroupTestSupport.find(root, v -> v.getId() == R.id.rv_emotion
                    && ((View) v.getParent()).findViewById(R.id.rl_nodata) != null);
            return pack[0] != null && pack[0].getAdapter() != null && pack[0].getAdapter().getItemCount() == 4
                    && pack[0].findViewHolderForAdapterPosition(1) != null;
        }));

        pack[0].findViewHolderForAdapterPosition(1).itemView.performClick(); // 萌宠比心, locked
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue("the buy dialog shows the emoji", buy != null && buy.isShowing()
                && GroupTestSupport.showsNow(buy.getWindow().getDecorView(), "萌宠比心"));
        buy.findViewById(R.id.tv_one).performClick();
        assertTrue("the server unlocks it for the user", HostSupport.waitFor(() ->
                RoomGiftEndpoints.unlockedEmoji(server.state(), me.uid).contains(502)));
        assertEquals("for its 10 diamonds", balance - 10, RoomGiftEndpoints.diamonds(server.state(), me.uid));
    }
}
