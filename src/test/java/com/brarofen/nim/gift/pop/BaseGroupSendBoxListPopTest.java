package com.brarofen.nim.gift.pop;

import android.view.View;
import android.widget.PopupWindow;

import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;
import com.brarofen.nim.ui.team.TeamMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A box (宝箱) given to all of a team from the team chat's gift panel (Treasure/buy with the team): the server posts
 * the send's card (SEND_BOX) to the team, and the card's 礼物详情 opens BaseGroupSendBoxListPop with what each member
 * got (Api/getTreasureGiftList).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseGroupSendBoxListPopTest extends ImTestSupport {
    @Test
    public void aBoxGivenToTheWholeTeamShowsWhatEachGot() {
        TeamMessageActivity chat = openNewTeamsChat("周末群");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 100);
        View decor = chat.getWindow().getDecorView();

        RoomTestSupport.tap(chat.findViewById(R.id.iv_message_btm_gift));
        RoomTestSupport.row(GroupTestSupport.text(decor, "宝箱")).performClick();
        decor.findViewById(com.brarofen.chatroom.R.id.tv_gift_all).performClick();
        decor.findViewById(com.brarofen.chatroom.R.id.tv_gift_send).performClick();
        assertTrue("the team chat shows the card", HostSupport.waitFor(() -> laidOutAndShows(decor, "送群内所有人")));

        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        rowOf(decor, "送群内所有人").findViewById(R.id.message_item_content).performClick();
        assertTrue("the card's details list each member's gifts", HostSupport.waitFor(() -> {
            PopupWindow now = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return now != null && now != before && now.isShowing() && laidOutAndShows(now.getContentView(), other.nickname)
                    && laidOutAndShows(now.getContentView(), third.nickname);
        }));
    }
}
