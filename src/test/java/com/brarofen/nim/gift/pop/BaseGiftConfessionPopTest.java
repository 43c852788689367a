package com.brarofen.nim.gift.pop;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;
import com.brarofen.nim.activity.P2PMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A confession gift (告白气球) given in a P2P chat (the input bar's gift button, the gift panel, Diamond/giftMore): the
 * answer's tips_type 2 makes the chat show the confession pop (BaseGiftConfessionPop) for the receiver, with the
 * confession the server says the gift earned (Teacher/checkConfessionV1); 放弃 gives it up (Teacher/cancelNamingV1).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseGiftConfessionPopTest extends ImTestSupport {
    /** The confession pop, once a confession gift given in the chat with other opened it. */
    private View confessionPopInChat() {
        imWithTextsFrom(String.valueOf(other.uid), String.valueOf(me.uid), "在吗");
        signIn(me);
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 100);
        ARouterUtil.INSTANCE.navigationImService().startP2PMessageActivity(false, String.valueOf(other.uid));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, open).setup().get();
        View decor = chat.getWindow().getDecorView();

        RoomTestSupport.tap(chat.findViewById(R.id.iv_message_btm_gift));
        RoomTestSupport.row(GroupTestSupport.text(decor, "告白气球")).performClick();
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        decor.findViewById(com.brarofen.chatroom.R.id.tv_gift_send).performClick();
        assertTrue("the confession pop", HostSupport.waitFor(() -> {
            PopupWindow now = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return now != null && now != before && now.isShowing() && now.getContentView().findViewById(R.id.iv_queding) != null;
        }));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aConfessionGiftInAChatOpensTheConfessionPopAndGivingUpDropsIt() throws Exception {
        View pop = confessionPopInChat();
        String name = other.nickname.length() > 4 ? other.nickname.substring(0, 4) + "..." : other.nickname;
        assertTrue("to the receiver", GroupTestSupport.shows(pop, "对“" + name + "”"));
        assertTrue("the confession the gift earned", GroupTestSupport.shows(pop, "你送出了告白气球"));
        assertFalse("the time defaults to now", ((TextView) pop.findViewById(R.id.tv_time)).getText().toString().isEmpty());

        pop.findViewById(R.id.iv_fangqi).performClick();
        assertTrue("given up", HostSupport.waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
        assertTrue("the server has it no more", HostSupport.waitFor(() -> {
            try {
                return request(me, false, "Teacher/checkConfessionV1", "teacher_id", String.valueOf(other.uid)).contains("\"error\":1");
            } catch (java.io.IOException e) {
                return false;
            }
        }));
    }

    /** Written and sent outside a room (Teacher/setMoreConfessionV1), the confession the gift earned is taken. */
    @Test
    public void theConfessionAGiftEarnedIsSentFromTheChat() throws Exception {
        View pop = confessionPopInChat();
        assertTrue("the confession is loaded", HostSupport.waitFor(() -> GroupTestSupport.showsNow(pop, "你送出了告白气球")));
        ((TextView) pop.findViewById(R.id.et_text)).setText("一直都很喜欢你");
        pop.findViewById(R.id.iv_queding).performClick();

        assertTrue("it is sent", HostSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && GroupTestSupport.showsNow(ShadowToast.getLatestToast().getView(), "表白成功")));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /**
     * Only a confession gift given in a chat asks for the confession pop and earns one: 玫瑰 does not, nor 告白气球 given
     * in a room (cid), and the confession is the giver's to those receivers only.
     */
    @Test
    public void onlyAConfessionGiftGivenInAChatEarnsAConfession() throws Exception {
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 1000);
        String to = String.valueOf(other.uid);
        assertTrue(request(me, false, "Diamond/giftMore", "id", "1", "uids", to, "num", "1", "cid", "0").contains("\"tips_type\":0"));
        int room;
        synchronized (server.state()) {
            room = server.state().rooms.keySet().iterator().next();
        }
        assertTrue(request(me, false, "Diamond/giftMore", "id", "3", "uids", to, "num", "1", "cid", String.valueOf(room)).contains("\"tips_type\":0"));
        assertTrue("none earned yet", request(me, false, "Teacher/checkConfessionV1", "teacher_id", to).contains("\"error\":1"));

        assertTrue(request(me, false, "Diamond/giftMore", "id", "3", "uids", to, "num", "1", "cid", "0").contains("\"tips_type\":2"));
        assertTrue(request(me, false, "Teacher/checkConfessionV1", "teacher_id", to).contains("\"error\":0"));
        assertTrue("not to another", request(me, false, "Teacher/checkConfessionV1", "teacher_id", String.valueOf(third.uid)).contains("\"error\":1"));
        assertTrue("not the receiver's", request(other, false, "Teacher/checkConfessionV1", "teacher_id", to).contains("\"error\":1"));
    }
}
