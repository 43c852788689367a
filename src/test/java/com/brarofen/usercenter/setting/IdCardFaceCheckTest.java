package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.routerContext;
import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.setting.activity.UserIDCardFilledActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;

/**
 * The real-name form with the face check (UserIDCardFilledActivity, as the user centre's service starts it): the name
 * and ID number open a face-check order, the face SDK runs, and the server's answer to the order decides - the user
 * whose face passed is verified from then on.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardFaceCheckTest extends UcScreensAccess {
    private static final String ID_NUMBER = "11010519491231002X";

    @Test
    public void aPassedFaceCheckVerifiesTheUser() throws Exception {
        State.User me = signIn("13800000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        routerContext(); // ARouter keeps the JVM's first Application (an earlier test class's) to start screens from
        ARouterUtil.navigationCommonUserCenterService().startUserIDCardFilledActivity();
        View root = openStarted(UserIDCardFilledActivity.class).getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.et_user_name)).setText("王五");
        ((EditText) root.findViewById(R.id.et_id_card_number)).setText(ID_NUMBER);
        ((CheckBox) root.findViewById(R.id.cb_checkbox)).setChecked(true);

        root.findViewById(R.id.btn_next).performClick();
        assertTrue("no face seen: the server refuses", waitFor(() -> toastSays("认证失败")));
        assertTrue(root.findViewById(R.id.rl_error_text).isShown());

        UsercenterScreensEndpoints.faceSeen(server.state(), ID_NUMBER);
        root.findViewById(R.id.btn_next).performClick();
        assertTrue(waitFor(() -> toastSays("认证成功")));
        assertEquals("verified", 1, ask(me, "BASE_URL_Y_API/Face/certifyCheck?format=json")
                .getAsJsonObject("data").get("state").getAsInt());
    }
}
