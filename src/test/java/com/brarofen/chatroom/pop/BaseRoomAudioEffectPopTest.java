package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.agora.api.AudioSettings;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room menu's sound effects (BaseRoomAudioEffectPop, from BaseRoomSetPop's audio-effect entry): it lists the
 * sound cards the server offers, the one worn marked; choosing another puts it on the room's voice.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRoomAudioEffectPopTest extends RoomTestSupport.RoomTest {
    @After
    @Override
    public void leaveTheRoom() {
        super.leaveTheRoom();
        BaseRoomAudioEffectPop.room_virtual_sound_level = 6;
    }

    @Test
    public void choosingASoundCardPutsItOnTheRoomsVoice() {
        Activity screen = RoomTestSupport.enterAsGuest(server.state());
        RoomTestSupport.menuItem(screen, R.id.tv_room_audio_effect).performClick();
        PopupWindow pop = RoomTestSupport.latestPopup();
        RecyclerView cards = pop.getContentView().findViewById(R.id.rvAudioEffect);
        assertTrue("the server's sound cards are listed", HostSupport.waitFor(() -> cards.getChildCount() == 7));
        View plain = cards.getChildAt(6);
        assertEquals("原声", ((TextView) plain.findViewById(R.id.tvAudioEffectName)).getText().toString());
        assertEquals("the plain voice is worn", View.VISIBLE, plain.findViewById(R.id.ivAudioEffectSelected).getVisibility());
        assertFalse(AudioSettings.Companion.getEnabled());

        cards.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("女声甜美 is worn", 3, BaseRoomAudioEffectPop.room_virtual_sound_level);
        assertTrue("the voice wears a sound card", AudioSettings.Companion.getEnabled());
        assertEquals(View.VISIBLE, cards.getChildAt(3).findViewById(R.id.ivAudioEffectSelected).getVisibility());
        assertEquals(View.GONE, cards.getChildAt(6).findViewById(R.id.ivAudioEffectSelected).getVisibility());
    }

    @Test
    public void theFirstPickIsWornWhenTheSavedCardIsNoLongerOffered() {
        BaseRoomAudioEffectPop.room_virtual_sound_level = 9;
        Activity screen = RoomTestSupport.enterAsGuest(server.state());
        RoomTestSupport.menuItem(screen, R.id.tv_room_audio_effect).performClick();
        RecyclerView cards = RoomTestSupport.latestPopup().getContentView().findViewById(R.id.rvAudioEffect);
        assertTrue("the server's sound cards are listed", HostSupport.waitFor(() -> cards.getChildCount() == 7));
        assertFalse(AudioSettings.Companion.getEnabled());

        cards.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("女声甜美 is worn", 3, BaseRoomAudioEffectPop.room_virtual_sound_level);
        assertTrue("the voice wears a sound card", AudioSettings.Companion.getEnabled());
    }
}
