package com.brarofen.login.activity;

import com.brarofen.host.ServerTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import static com.brarofen.host.HostSupport.waitFor;

import android.content.Intent;
import android.widget.EditText;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.login.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A new account fills in its profile (WolfRegUserInfoEditActivity) after signing in by phone and code:
 * the page gets a default avatar from the server's list, and saving stores the nickname and that avatar
 * on the server's account.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfRegUserInfoEditActivityTest extends ServerTestSupport {
    /** A device has an ANDROID_ID (the app's request headers and reports read it); Robolectric's has none. */
    @Before
    public void deviceId() {
        HostSupport.deviceId();
    }

    @Test
    public void savingTheProfileStoresNicknameAndDefaultAvatar() {
        State state = server.state();
        GroupTestSupport.signIn(state, "13700137000");
        int uid = MmkvDataUtils.getInstance().readInt("currentUid");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WolfRegUserInfoEditActivity.class)
                .putExtra("isNewUser", true);
        WolfRegUserInfoEditActivity page = Robolectric.buildActivity(WolfRegUserInfoEditActivity.class, intent)
                .setup().get();
        EditText nickname = page.findViewById(R.id.etInputNickName);
        nickname.setText("月光猎人");
        // the default avatars come from the server's list (user/getHeadImgList)
        GroupTestSupport.settle();
        page.findViewById(R.id.add_btn_next).performClick();

        assertTrue("the server keeps the nickname", waitFor(() -> {
            synchronized (state) {
                return "月光猎人".equals(state.users.get(uid).nickname);
            }
        }));
        synchronized (state) {
            String avatar = state.users.get(uid).avatar;
            assertTrue("the avatar is one of the server's default avatars: " + avatar,
                    avatar.startsWith(server.baseUrl() + "static/head/"));
        }
        assertTrue("the page is done", waitFor(page::isFinishing));
        assertEquals("月光猎人", MmkvDataUtils.getInstance().readString("user_name"));
    }

    @Test
    public void avatarChoiceListsTheServersDefaultAvatars() {
        WolfRegUserInfoEditActivity page = Robolectric.buildActivity(WolfRegUserInfoEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WolfRegUserInfoEditActivity.class)).setup().get();
        // BaseWolfChoiceAvatarPop: album or default avatars
        page.findViewById(R.id.rlUploadHeader).performClick();
        assertTrue(waitFor(() -> HostSupport.findInWindows(R.id.tv_two) != null));
        HostSupport.findInWindows(R.id.tv_two).performClick();
        // BaseWolfDefaultAvatarListPop lists user/getHeadImgList's six avatars
        assertTrue(waitFor(() -> {
            android.view.View list = HostSupport.findInWindows(R.id.recyclerView);
            return list instanceof androidx.recyclerview.widget.RecyclerView
                    && ((androidx.recyclerview.widget.RecyclerView) list).getAdapter() != null
                    && ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount() == 6;
        }));
    }

}
