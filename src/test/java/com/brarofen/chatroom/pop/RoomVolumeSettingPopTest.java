package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The room menu's microphone volume (RoomVolumeSettingPop, from BaseRoomSetPop's volume entry): the slider sets the
 * room voice's recording level (slider 0-200 is level 100-300), which is kept for the next time the pop opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomVolumeSettingPopTest extends RoomTestSupport.RoomTest {
    /** Where the pop keeps the level: the app's config store, which outlives a test in this JVM. */
    private static final String LEVEL = "room_voice_location";

    @After
    public void forgetTheLevel() {
        MmkvConfigUtils.getInstance().removeValueForKey(LEVEL);
    }

    private static View openVolumePop(Activity screen) {
        RoomTestSupport.menuItem(screen, R.id.tv_room_volume).performClick();
        PopupWindow pop = RoomTestSupport.latestPopup();
        assertNotNull("the volume pop opens", pop.getContentView().findViewById(R.id.sbRoomVolume));
        return pop.getContentView();
    }

    @Test
    public void theSlidersLevelIsSetOnTheRoomVoiceAndKept() {
        MmkvConfigUtils.getInstance().removeValueForKey(LEVEL);
        Activity screen = RoomTestSupport.enterAsGuest(server.state());
        View pop = openVolumePop(screen);
        TextView level = pop.findViewById(R.id.tvRoomVolume);
        assertEquals("当前：100", level.getText().toString());

        ((SeekBar) pop.findViewById(R.id.sbRoomVolume)).setProgress(50);
        assertEquals("the voice engine took level 150", "当前：150", level.getText().toString());
        assertEquals(150, MmkvConfigUtils.getInstance().readInt(LEVEL, 100));

        View again = openVolumePop(screen);
        assertEquals("当前：150", ((TextView) again.findViewById(R.id.tvRoomVolume)).getText().toString());
        assertEquals(50, ((SeekBar) again.findViewById(R.id.sbRoomVolume)).getProgress());
    }
}
