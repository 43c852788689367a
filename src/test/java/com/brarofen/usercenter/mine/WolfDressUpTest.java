package com.brarofen.usercenter.mine;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brarofen.usercenter.UcScreensAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import stubserver.State;

/**
 * The werewolf dress-up: the mine page's 个性装扮 entry opens GuanLiActivity, whose tabs are the server's kinds and
 * whose mount tab lists the mount the user bought in the shop, by its shop name; wearing it is kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfDressUpTest extends UcScreensAccess {

    @Test
    public void theBoughtMountIsListedAndWorn() throws IOException {
        State.User me = signIn("13800000003");
        buyAMount(me);
        View root = dressUp();
        assertTrue("the mount is listed by its shop name", waitFor(() -> shows(root, "疾风摩托")));
        assertTrue("the kinds are the tabs", shows(root, "头像框"));
        tap(root, "佩戴");
        assertTrue("the list shows it worn", waitFor(() -> shows(root, "使用中")));
        assertEquals(1, ask(me, "BASE_URL_Y_API/user/getUserWearAttr?type=1").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("pick").getAsInt());
    }
}
