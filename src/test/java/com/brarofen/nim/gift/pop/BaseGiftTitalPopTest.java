package com.brarofen.nim.gift.pop;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A naming gift (跑车, 1000 diamonds: the panel asks once more) given in a P2P chat: the answer's tips_type 1 makes the chat show the naming pop
 * (BaseGiftTitalPop) for the receiver with the days the naming lasts (Teacher/checkNamingV1); a naming typed and
 * confirmed is set (Teacher/setNamingV1), which uses it up.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseGiftTitalPopTest extends ImTestSupport {
    @Test
    public void aNamingGiftInAChatOpensTheNamingPopAndANamingIsSet() throws Exception {
        imWithTextsFrom(String.valueOf(other.uid), String.valueOf(me.uid), "在吗");
        signIn(me);
        stubserver.parts.UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 1000);
        ARouterUtil.INSTANCE.navigationImService().startP2PMessageActivity(false, String.valueOf(other.uid));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, open).setup().get();
        View decor = chat.getWindow().getDecorView();

        RoomTestSupport.tap(chat.findViewById(R.id.iv_message_btm_gift));
        RoomTestSupport.row(GroupTestSupport.text(decor, "跑车")).performClick();
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        decor.findViewById(com.brarofen.chatroom.R.id.tv_gift_send).performClick();
        assertTrue("1000 diamonds: the panel asks once more", HostSupport.waitFor(() -> {
            PopupWindow now = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return now != null && now != before && now.isShowing() && now.getContentView().findViewById(com.brarofen.chatroom.R.id.tv_hint) != null;
        }));
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ask.getContentView().findViewById(com.brarofen.chatroom.R.id.tv_queding).performClick();
        assertTrue("the naming pop", HostSupport.waitFor(() -> {
            PopupWindow now = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return now != null && now != ask && now.isShowing() && now.getContentView().findViewById(R.id.tv_fangqi) != null;
        }));
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = card.getContentView();
        String name = other.nickname.length() > 4 ? other.nickname.substring(0, 4) + "..." : other.nickname;
        assertTrue("to the receiver", GroupTestSupport.shows(pop, "对“" + name + "”进行冠名"));
        TextView days = pop.findViewById(R.id.tv_time);
        assertTrue("the days it lasts", HostSupport.waitFor(() -> "7天".equals(days.getText().toString())));

        ((EditText) pop.findViewById(R.id.et_text)).setText("最佳狼王");
        pop.findViewById(R.id.tv_queding).performClick();
        assertTrue("set: the pop closes", HostSupport.waitFor(() -> !card.isShowing()));
        assertTrue(GroupTestSupport.showsNow(ShadowToast.getLatestToast().getView(), "冠名成功"));
        assertTrue("used up", request(me, false, "Teacher/checkNamingV1", "teacher_id", String.valueOf(other.uid)).contains("\"error\":1"));
    }

    /** A naming's text: not empty, at most ten characters; an id not the user's own is no naming of his. */
    @Test
    public void aNamingTakesAShortTextOnTheGiversOwnNaming() throws Exception {
        stubserver.parts.UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 1000);
        String to = String.valueOf(other.uid);
        assertTrue(request(me, false, "Diamond/giftMore", "id", "4", "uids", to, "num", "1", "cid", "0", "pay_sure", "1").contains("\"tips_type\":1"));
        String ids = field(request(me, false, "Teacher/checkNamingV1", "teacher_id", to), "ids");
        assertTrue(request(me, false, "Teacher/setNamingV1", "ids", ids, "content", "").contains("请输入冠名内容"));
        assertTrue(request(me, false, "Teacher/setNamingV1", "ids", ids, "content", "一二三四五六七八九十一").contains("\"error\":2"));
        assertTrue("not the receiver's", request(other, false, "Teacher/setNamingV1", "ids", ids, "content", "狼王").contains("\"error\":1"));
        assertTrue(request(me, false, "Teacher/setNamingV1", "ids", ids, "content", "狼王").contains("\"error\":0"));
        assertTrue("once", request(me, false, "Teacher/setNamingV1", "ids", ids, "content", "狼王").contains("冠名已失效"));
    }
}
