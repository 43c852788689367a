package com.brarofen.gamesdk;

import com.brarofen.host.ServerTestSupport;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarofen.common.utils.sp.SPDataUtils;
import com.brarofen.gamesdk.activity.LoginSmsActivity;
import com.brarofen.gamesdk.entity.GameInfoSetting;
import com.brarofen.gamesdk.logic.init.InitCallBackLister;
import com.brarofen.gamesdk.logic.login.LoginCallback;
import com.brarofen.host.HostSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game SDK's SMS login (GameSdkManager.loginSms -> LoginSmsActivity -> GetSmsViewMode) against the stub
 * server: the code the server issues for the phone logs in; a wrong code does not.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSmsActivityTest extends ServerTestSupport {
    private static final String PHONE = "13912345678";
    private final AtomicReference<String> loginData = new AtomicReference<>();
    private final AtomicReference<String> loginFailure = new AtomicReference<>();

    /** Inits the SDK, opens the SMS login the way loginSms does and asks for a code for PHONE. */
    private LoginSmsActivity openAndRequestCode() {
        AtomicReference<Boolean> inited = new AtomicReference<>(false);
        GameSdkManager.getInstance().init(RuntimeEnvironment.getApplication(), new GameInfoSetting("1001", "game-key"),
                new InitCallBackLister() {
                    @Override
                    public void onSuccess() {
                        inited.set(true);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }
                });
        assertTrue(inited.get());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GameSdkManager.getInstance().loginSms(game, new LoginCallback() {
            @Override
            public void onSuccess(String data) {
                loginData.set(data);
            }

            @Override
            public void onFailure(String msg) {
                loginFailure.set(msg);
            }
        });
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(LoginSmsActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<LoginSmsActivity> controller = Robolectric.buildActivity(LoginSmsActivity.class, started).setup();
        LoginSmsActivity activity = controller.get();

        EditText input = activity.findViewById(R.id.et_phone);
        input.setText(PHONE);
        activity.findViewById(R.id.tv_get_sms).performClick();
        View resend = activity.findViewById(R.id.btn_re_send);
        assertTrue("code sent", HostSupport.waitFor(() -> resend.getVisibility() == View.VISIBLE));
        return activity;
    }

    @Test
    public void issuedCodeLogsIn() {
        LoginSmsActivity activity = openAndRequestCode();
        String code;
        synchronized (server.state()) {
            code = server.state().smsCodes.get(PHONE);
        }
        assertNotNull(code);

        ((EditText) activity.findViewById(R.id.et_phone)).setText(code);
        activity.findViewById(R.id.tv_get_sms).performClick();
        assertTrue("logged in", HostSupport.waitFor(() -> loginData.get() != null));

        JsonObject toGame = JsonParser.parseString(loginData.get()).getAsJsonObject();
        assertEquals(0, toGame.get("type").getAsInt());
        JsonObject sms = JsonParser.parseString(toGame.get("data").getAsString()).getAsJsonObject();
        assertEquals(PHONE, sms.get("mobile").getAsString());
        assertFalse(sms.get("token").getAsString().isEmpty());
        assertEquals(loginData.get(), SPDataUtils.getInstance().readString("LOGIN_INFO"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodeDoesNotLogIn() {
        LoginSmsActivity activity = openAndRequestCode();
        String code;
        synchronized (server.state()) {
            code = server.state().smsCodes.get(PHONE);
        }
        String wrong = "000000".equals(code) ? "111111" : "000000";

        ((EditText) activity.findViewById(R.id.et_phone)).setText(wrong);
        activity.findViewById(R.id.tv_get_sms).performClick();
        HostSupport.waitFor(() -> false);

        assertNull(loginData.get());
        assertFalse(activity.isFinishing());
        synchronized (server.state()) {
            assertEquals("the issued code stays valid", code, server.state().smsCodes.get(PHONE));
        }
    }
}
