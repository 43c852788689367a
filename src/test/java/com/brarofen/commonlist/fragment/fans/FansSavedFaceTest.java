package com.brarofen.commonlist.fragment.fans;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.commonlist.R;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.yuewan.entity.FollowBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Calendar;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The fans list (FansFragment) shows the city, age and avatar a fan saved in the app. */
@RunWith(RobolectricTestRunner.class)
public class FansSavedFaceTest extends UcScreensAccess {

    @Test
    @SuppressWarnings("unchecked")
    public void aFanShowsTheCityAgeAndAvatarItSaved() throws IOException {
        State state = server.state();
        State.User fan = state.addUser("13600136101", "深圳的粉丝");
        state.addUser("13600136100", "被关注的人");
        // what the fan's app saved: the information form (AddInformationActivity) and a new avatar
        ask(fan, "BASE_URL_Y_API/User/syncuserinfonew?nickname=" + URLEncoder.encode(fan.nickname, "UTF-8")
                + "&sex=2&qq=123456789&province=2&city=202&birthday=1995-06-15&moblie=" + fan.phone);
        String avatar = post(fan, "BASE_URL_Y_API/Avatar/upload", "img=iVBORw0KGgoA").getAsJsonObject("data").get("small").getAsString();
        synchronized (state) {
            state.follow(fan.uid, state.userByPhone("13600136100").uid);
        }
        signIn("13600136100");
        HostSupport.routerContext();
        HostSupport.wifi();

        Activity page = GroupTestSupport.open(GroupTestSupport.intent(FansOrFollowActivity.class).putExtra("fragmentType", 1));
        assertTrue("the fan's city", GroupTestSupport.shows(page, "深圳"));
        TextView age = (TextView) GroupTestSupport.find(page.getWindow().getDecorView(), v -> v.getId() == R.id.tv_follow_old);
        assertEquals("its age, from the birthday", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1995), age.getText().toString());
        RecyclerView list = page.findViewById(R.id.rv_listview);
        assertEquals("the avatar it uploaded", avatar, ((CommonAdapter<FollowBean>) list.getAdapter()).getDatas().get(0).getAvatar());
    }
}
