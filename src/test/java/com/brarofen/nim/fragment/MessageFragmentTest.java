package com.brarofen.nim.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;
import com.brarofen.nim.activity.P2PMessageActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat's input (MessageFragment, in P2PMessageActivity): each send asks the server first (Check/imAuthV3); once
 * the user has talked to the day's number of strangers, a text to a new stranger is refused and the limit popup
 * (BaseImUpperLimitPop) opens - for an account without a bound phone with the way to bind one (BaseIMBindPhonePop),
 * for one with a phone only the way to a higher level (the balance page).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest extends ImTestSupport {
    /** A new user, a stranger to everyone. */
    private static State.User stranger(String phone, String name) {
        return server.state().addUser(phone, name);
    }

    /** from signed in to the app and the IM, the chat with user as the IM service opens it, and a text typed and sent there. */
    private static View sendInChatWith(State.User from, State.User user, String text) {
        HostSupport.routerContext();
        onInternet();
        signIn(from);
        imSignIn();
        ARouterUtil.INSTANCE.navigationImService().startP2PMessageActivity(false, String.valueOf(user.uid));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, open).setup().get();
        EditText input = chat.findViewById(R.id.et_message_btm_input);
        input.setText(text);
        chat.findViewById(R.id.btn_message_btm_send).performClick();
        return chat.getWindow().getDecorView();
    }

    /** The limit popup, once it shows. */
    private static View limitPopup() {
        assertTrue("the limit popup opens", HostSupport.waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && pop.getContentView().findViewById(R.id.tv_up_level) != null;
        }));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Backing out of the bind-phone popup's country picker (request 1000) brings no data: the chat stays open. */
    @Test
    public void backingOutOfTheCountryPickerLeavesTheChatOpen() {
        HostSupport.routerContext();
        onInternet();
        signIn(me);
        imSignIn();
        ARouterUtil.INSTANCE.navigationImService().startP2PMessageActivity(false, String.valueOf(third.uid));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, open).setup().get();

        chat.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        assertFalse("the chat stays open", chat.isFinishing());
    }

    @Test
    public void withoutAPhoneANewStrangerTakesBindingOne() throws IOException {
        me.phone = null;
        State.User first = stranger("13900000101", "路人甲");
        State.User second = stranger("13900000102", "路人乙");
        // the stranger me talked to today
        assertTrue(request(me, false, "Check/imAuthV3", "uid", String.valueOf(first.uid), "type", "text", "text", "你好",
                "chat_type", "0").contains("\"error\":0"));

        sendInChatWith(me, second, "交个朋友吧");
        View limit = limitPopup();
        assertTrue("it says why", laidOutAndShows(limit, "今天已和1位陌生人聊过天"));
        View bind = limit.findViewById(R.id.tv_bind_phone);
        assertEquals("and offers to bind a phone", View.VISIBLE, bind.getVisibility());

        bind.performClick();
        assertTrue("the bind-phone popup opens", HostSupport.waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop.isShowing() && pop.getContentView().findViewById(R.id.edit_phone) != null
                    && laidOutAndShows(pop.getContentView(), "下一步");
        }));

        // the stranger of today is still free to talk to
        assertTrue(request(me, false, "Check/imAuthV3", "uid", String.valueOf(first.uid), "type", "text", "text", "在吗",
                "chat_type", "0").contains("\"error\":0"));
    }

    @Test
    public void withAPhoneTheLimitLeadsToAHigherLevel() throws IOException {
        for (int i = 0; i < 5; i++) {
            State.User met = stranger("1390000020" + i, "路人" + i);
            request(third, false, "Check/imAuthV3", "uid", String.valueOf(met.uid), "type", "text", "text", "你好", "chat_type", "0");
        }
        State.User sixth = stranger("13900000299", "路人六");

        sendInChatWith(third, sixth, "交个朋友吧");
        View limit = limitPopup();
        assertTrue(laidOutAndShows(limit, "今天已和5位陌生人聊过天"));
        assertEquals("no binding for an account with a phone", View.GONE, limit.findViewById(R.id.tv_bind_phone).getVisibility());

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the starts so far are not the one under test
        }
        limit.findViewById(R.id.tv_up_level).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the balance page opens", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().matches(".*(Diamonds|Balance|Recharge)Activity"));
    }

    /** The receiver's stranger switch off (Im/setSwitch, 消息设置): a text from one they do not follow stays with its sender. */
    @Test
    public void aTextToOneWhoTakesOnlyThoseTheyFollowStaysWithTheSender() throws IOException {
        request(me, false, "Im/setSwitch", "open", "0");
        RecentContact before = chatOfMeWith(third);

        EditText input = sendInChatWith(third, me, "在吗").findViewById(R.id.et_message_btm_input);
        assertTrue("the send is answered", HostSupport.waitFor(() -> input.getText().length() == 0));
        RecentContact after = chatOfMeWith(third);
        // the IM stand-in keeps earlier tests' chats between the same seeded users: nothing new reached the receiver
        assertEquals("the receiver has no new chat from them", before == null ? null : before.getRecentMessageId(),
                after == null ? null : after.getRecentMessageId());
    }

    /** The chat that me, signed in to the IM, has with user, or null. */
    private RecentContact chatOfMeWith(State.User user) {
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.logout();
        auth.login(new LoginInfo(String.valueOf(me.uid), "token"));
        return NIMClient.getService(MsgService.class).queryRecentContact(String.valueOf(user.uid), SessionTypeEnum.P2P);
    }

    /**
     * Between users who follow each other a text brings the WeChat bar (tips 1, User/getwx); with no WeChat id saved
     * its button opens BaseSetWxPop, whose id the server keeps, and the bar then offers to send it.
     */
    @Test
    public void theWeChatBarBetweenFollowersSavesTheId() throws IOException {
        request(other, false, "Attention/add", "uid", String.valueOf(me.uid));

        View chat = sendInChatWith(me, other, "周末一起玩");
        TextView bar = chat.findViewById(R.id.tv_send_wx_or_bind_wx);
        assertTrue("the bar offers to fill in the id", HostSupport.waitFor(() -> "填写我的微信".contentEquals(bar.getText())
                && chat.findViewById(R.id.ll_send_wxchat).getVisibility() == View.VISIBLE));
        bar.performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.edit)).setText("xiaolang88");
        pop.findViewById(R.id.tv_queding).performClick();

        assertTrue("the bar offers to send the saved id", HostSupport.waitFor(() -> "发送我的微信".contentEquals(bar.getText())));
        assertTrue(request(me, false, "User/getwx").contains("xiaolang88"));
    }
}
