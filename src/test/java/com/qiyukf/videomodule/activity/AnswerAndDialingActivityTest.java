package com.qiyukf.videomodule.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.activity.NotificationTransitActivity;
import com.brarofen.nim.qiyukf.DianQiYuConfigOptions;
import com.brarofen.nim.qiyukf.QiYuKfManager;
import com.qiyukf.basemodule.ServiceHelper;
import com.qiyukf.basemodule.interfaces.VideoService;
import com.qiyukf.videomodule.R;
import com.qiyukf.videomodule.info.MeetingInfo;
import com.qiyukf.videomodule.manage.VideoManager;
import com.qiyukf.videomodule.service.MainVideoService;

import com.qiyukf.videomodule.videoService.VideoServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer-service video call: once the app configures the service (as its start does), an agent's video
 * invitation reaching the video module gets the call's token from the service and opens the answer screen with
 * the agent's name and deny / answer buttons; answering opens the call screen, which (camera and microphone allowed)
 * runs the call in its foreground service (MainVideoService).
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerAndDialingActivityTest extends ImTestSupport {
    @Test
    public void anAgentsInvitationOpensTheAnswerScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        QiYuKfManager.preInitSdk(RuntimeEnvironment.getApplication(), new DianQiYuConfigOptions(NotificationTransitActivity.class));
        VideoService video = ServiceHelper.getService(VideoService.class);
        assertTrue("the service hands the app's video module (VideoServiceImpl) to the SDK", video instanceof VideoServiceImpl);

        video.receiveCmd(11075, "");
        video.receiveCmd(11079, "{\"sessionid\":\"4321\",\"roomName\":\"room-4321\",\"staffImid\":\"s1\","
                + "\"videoConfig\":{\"cameraSwitch\":1,\"microphoneSwitch\":1,\"xResolution\":1280}}");
        video.receiveCmd(11094, "{\"roomName\":\"room-4321\",\"userInfoV2\":{\"name\":\"访客\"},"
                + "\"staffInfoV2\":{\"name\":\"客服小美\",\"avatar\":\"\"}}");

        assertTrue("the answer screen opens", HostSupport.waitFor(
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnswerAndDialingActivity.class.getName(), open.getComponent().getClassName());
        AnswerAndDialingActivity screen = Robolectric.buildActivity(AnswerAndDialingActivity.class, open).setup().get();
        assertEquals("客服小美", ((TextView) screen.findViewById(R.id.ysf_answer_dialog_name_tv)).getText().toString());
        assertEquals("an incoming call can be answered", View.VISIBLE, screen.findViewById(R.id.ysf_answer_dialog_answer_ll).getVisibility());

        screen.findViewById(R.id.ysf_answer_dialog_answer_Iv).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("answering opens the call", MainMeetingActivity.class.getName(), call.getComponent().getClassName());
        MainMeetingActivity meeting = Robolectric.buildActivity(MainMeetingActivity.class, call).setup().get();
        assertTrue("with the agent's name", HostSupport.waitFor(() -> ImTestSupport.shows(meeting.getWindow().getDecorView(), "客服小美")));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("with camera and microphone allowed, the call runs in its foreground service",
                MainVideoService.class.getName(), service.getComponent().getClassName());
    }
    /**
     * In a call with the microphone on and the camera off, the customer goes to the floating window once the agent
     * is in; back on the call screen the microphone is still on and the camera still off.
     */
    @Test
    public void theCallComesBackFromTheFloatingWindowWithItsMicrophoneAndCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        MeetingInfo info = new MeetingInfo();
        info.setAppKey("app-key");
        info.setToken("token-77");
        info.setUserId(77);
        info.setRoomName("room-77");
        info.setAudioEnabled(true);
        info.setVideoEnabled(false);
        Intent call = new Intent(RuntimeEnvironment.getApplication(), MainMeetingActivity.class).putExtra("main_meeting_info", info);
        ActivityController<MainMeetingActivity> meeting = Robolectric.buildActivity(MainMeetingActivity.class, call).setup();
        ActivityController<MainMeetingActivity> back = null;
        try {
            meeting.get().onUserJoined(88);
            meeting.get().findViewById(R.id.iv_float).performClick();
            assertTrue("the call goes to the floating window", meeting.get().isFinishing());

            VideoManager.getInstance().startVideoBack(RuntimeEnvironment.getApplication());
            Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainMeetingActivity.class.getName(), again.getComponent().getClassName());
            back = Robolectric.buildActivity(MainMeetingActivity.class, again).setup();
            assertEquals("the microphone is still on", View.GONE, back.get().findViewById(R.id.iv_local_mute).getVisibility());
            assertEquals("the camera is still off", View.INVISIBLE, back.get().findViewById(R.id.vv_local_user).getVisibility());
        } finally {
            meeting.pause().stop().destroy();
            if (back != null) {
                back.pause().stop().destroy();
            }
            // the call hung up: no meeting open for the next call
            VideoManager.getInstance().releaseVideo();
        }
    }
}
