package com.brarofen.yuewan.ui.activity;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.commonservice.diandianwolfapp.usercenter.DianDianWolfUserCenterService;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import com.brarofen.yuewan.YuewanTestSupport;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 投诉/建议 (ComplaintsActivity, opened by the user-centre service as the room's web pop does): an empty text is not
 * sent; a typed one reaches the server as the signed-in user's complaint and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsActivityTest extends YuewanTestSupport {
    @Test
    public void aTypedComplaintReachesTheServer() {
        State state = server.state();
        State.User me = firstUser();
        signIn(me);

        DianDianWolfUserCenterService service = (DianDianWolfUserCenterService) ARouter.getInstance()
                .build("/diandian_wolf_usercenter/UserCenterServiceImpl").navigation();
        service.startComplaintsActivityActivity();
        Activity screen = GroupTestSupport.openStarted();
        assertEquals(ComplaintsActivity.class, screen.getClass());

        screen.findViewById(R.id.tv_complains_commit).performClick();
        GroupTestSupport.settle();
        assertEquals("nothing is sent without a text", 0, state.countReports("complaint"));

        ((EditText) screen.findViewById(R.id.et_complains)).setText("  房间太吵了  ");
        screen.findViewById(R.id.tv_complains_commit).performClick();
        assertTrue("the complaint reaches the server", HostSupport.waitFor(() -> state.countReports("complaint") == 1));
        synchronized (state) {
            for (Map<String, Object> r : state.reports) {
                if ("complaint".equals(r.get("kind"))) {
                    assertEquals(me.uid, r.get("uid"));
                    assertEquals("房间太吵了", r.get("content"));
                }
            }
        }
        assertTrue("the screen closes after the server took it", HostSupport.waitFor(screen::isFinishing));
    }
}
