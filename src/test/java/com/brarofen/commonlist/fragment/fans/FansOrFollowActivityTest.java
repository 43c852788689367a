package com.brarofen.commonlist.fragment.fans;

import android.app.Activity;
import android.widget.TextView;

import com.brarofen.group.GroupTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * FansOrFollowActivity: type 2 (FollowFragment) lists the accounts the signed-in user follows on the stub server
 * (Attention/appLists) with accounts to follow under them (Attentionappv2/listsMore), type 1 (FansFragment) the accounts that follow it (Attention/fans); others are not listed.
 */
@RunWith(RobolectricTestRunner.class)
public class FansOrFollowActivityTest extends GroupTestSupport.ScreenTest {
    /** Signs a new account in that follows one new account and is followed by another. */
    private static void signInWithFollows(String phone) {
        State state = server.state();
        synchronized (state) {
            State.User me = state.addUser(phone + "0", "我自己");
            State.User followed = state.addUser(phone + "1", "被关注的人");
            State.User fan = state.addUser(phone + "2", "我的粉丝");
            state.addUser(phone + "3", "路人甲");
            state.follow(me.uid, followed.uid);
            state.follow(fan.uid, me.uid);
        }
        GroupTestSupport.signInAs(state, phone + "0");
    }

    private static Activity open(int type) {
        return GroupTestSupport.open(GroupTestSupport.intent(FansOrFollowActivity.class).putExtra("fragmentType", type));
    }

    @Test
    public void followListShowsTheFollowedAccounts() {
        signInWithFollows("1360013600");
        Activity page = open(2);
        assertTrue("the followed account is listed", GroupTestSupport.shows(page, "被关注的人"));
        assertTrue("the most followed account not followed yet is recommended first (Attentionappv2/listsMore)",
                GroupTestSupport.shows(page, "阿月"));
        assertTrue("with the room she is in", GroupTestSupport.shows(page, "深夜聊天室"));
        assertFalse("the followed account is not recommended", GroupTestSupport.find(page.getWindow().getDecorView(),
                v -> v.getId() == com.brarofen.commonlist.R.id.tv_nikename && "被关注的人".contentEquals(((TextView) v).getText())) != null);
    }

    @Test
    public void fansListShowsTheFollowers() {
        signInWithFollows("1360013601");
        Activity page = open(1);
        assertTrue("the fan is listed", GroupTestSupport.shows(page, "我的粉丝"));
        assertFalse("a followed account is no fan", GroupTestSupport.showsNow(page, "被关注的人"));
        assertFalse(GroupTestSupport.showsNow(page, "路人甲"));
    }
}
