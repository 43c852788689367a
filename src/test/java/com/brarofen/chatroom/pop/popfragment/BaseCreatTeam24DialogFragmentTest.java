package com.brarofen.chatroom.pop.popfragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PCPublishInfoBean;
import com.brarofen.chatroom.bean.socket.CreatTeamBean;
import com.brarofen.group.GroupTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Publishing a team (BaseCreatTeam24DialogFragment) without the game-live switch: the team is built from the chosen
 * area, tag and declaration and handed to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseCreatTeam24DialogFragmentTest {
    @Test
    public void startHandsTheTeamToTheHost() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseCreatTeam24DialogFragment dialog = new BaseCreatTeam24DialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("publishInfoBean", GsonUtil.fromJson("{\"error\":0,\"data\":{\"area_name\":\"大区\",\"areaid\":2,"
                + "\"areas\":[{\"id\":1,\"value\":\"微信区\"},{\"id\":2,\"value\":\"QQ区\"}],\"tagid\":5,"
                + "\"tags\":[{\"id\":5,\"value\":\"娱乐\"}],\"desc\":\"来两个能打的\",\"fleetnum\":5,\"game_live\":0,"
                + "\"newrec\":0,\"giftLists\":[]}}", PCPublishInfoBean.class));
        args.putInt("cid", 7);
        dialog.setArguments(args);
        List<CreatTeamBean> teams = new ArrayList<>();
        dialog.setBaseCreatTeamBack(new BaseCreatTeam24DialogFragment.BaseCreatTeamBack() {
            @Override
            public void openDuanWeiPop(PCPublishInfoBean.DataBean.MoreAreasBean moreAreasBean) {
            }

            @Override
            public void creatTeam(CreatTeamBean creatTeamBean) {
                teams.add(creatTeamBean);
            }
        });
        dialog.show(host.getSupportFragmentManager(), "team");
        GroupTestSupport.idle();

        dialog.getView().findViewById(R.id.tv_start_creat).performClick();
        GroupTestSupport.idle();
        assertEquals(1, teams.size());
        assertEquals("QQ区", teams.get(0).getQuStr());
        assertEquals("娱乐", teams.get(0).getTagStr());
        assertEquals("来两个能打的", teams.get(0).getDec());
    }
}
