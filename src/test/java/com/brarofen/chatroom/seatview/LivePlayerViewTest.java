package com.brarofen.chatroom.seatview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brarofen.aliplayer.type.inter.ScreenSwitchInter;
import com.brarofen.aliplayer.type.liveing.AliyunVideoPlayerView;
import com.brarofen.aliplayer.type.liveing.inter.ClickSingleTapInter;
import com.brarofen.aliplayer.type.tempLiving.AliyunTemporaryPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live player of the match rooms (Type29/Type45/Type1001 seat views): full screen takes the player
 * over the window in landscape and puts it back where it was, telling the seat view each time; a
 * vertical drag reports a new brightness and is no tap; a tap hides the controls and reaches the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerViewTest {

    @Test
    public void fullScreenMovesThePlayerAndBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout home = new LinearLayout(activity);
        home.addView(new View(activity));
        AliyunVideoPlayerView player = new AliyunVideoPlayerView(activity);
        home.addView(player);
        activity.setContentView(home);
        List<String> told = new ArrayList<>();
        player.setFullScreenInter(new ScreenSwitchInter() {
            @Override
            public void fullScreen() {
                told.add("full");
            }

            @Override
            public void closeFullScreen() {
                told.add("close");
            }
        });

        player.setVideoFullScreen(true);
        assertSame(activity.getWindow().getDecorView(), player.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(player.getVideoFullScreen());

        player.setVideoFullScreen(false);
        player.setVideoFullScreen(false);
        assertSame(home, player.getParent());
        assertEquals(1, home.indexOfChild(player));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(List.of("full", "close"), told);
    }

    @Test
    public void dragSetsBrightnessAndTapReachesTheRoom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AliyunTemporaryPlayerView player = new AliyunTemporaryPlayerView(activity);
        activity.setContentView(player);
        player.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        player.layout(0, 0, 200, 400);
        List<Integer> brightness = new ArrayList<>();
        List<String> taps = new ArrayList<>();
        player.setOnScreenBrightness(brightness::add);
        ClickSingleTapInter room = () -> taps.add("tap");
        player.addClickSingleTab(room);
        player.setAllowDoubleClick(false);
        player.initBtnClick();
        player.setScreenBrightness(50);

        touch(player, MotionEvent.ACTION_DOWN, 300);
        touch(player, MotionEvent.ACTION_MOVE, 200);
        touch(player, MotionEvent.ACTION_MOVE, 100);
        touch(player, MotionEvent.ACTION_UP, 100);
        shadowOf(Looper.getMainLooper()).idle();
        // 200 px up on a 400 px player is half the range: 50 -> 100 (clamped), one report per value
        assertEquals(List.of(75, 100), brightness);
        assertTrue(taps.isEmpty());

        touch(player, MotionEvent.ACTION_DOWN, 150);
        touch(player, MotionEvent.ACTION_UP, 150);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("tap"), taps);
        assertEquals(View.GONE, player.getLiveingControlView().getVisibility());
    }

    private static void touch(ViewGroup view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
