package com.brarofen.chatroom.roomtypes;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.pop.popfragment.BaseChorusSongsDialogFragment;
import com.brarofen.chatroom.seatview.Type56SeatView;
import com.brarofen.group.GroupTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import static org.junit.Assert.assertTrue;

/**
 * The chorus room (typeid 56) as its lead singer's app plays the song sung, on a stub server of its own: the rooms that
 * ChorusRoomTest's host owns go on singing their songs to his socket.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChorusRoomPlayerTest extends RoomTestSupport.RoomTest {

    /**
     * In his own chorus room he orders 让我们荡起双桨: sung, it plays in his app on Tencent's chorus player (the room's
     * channel a Tencent one; its token, yinsuda/getTencentToken; its music and lyric from the music cloud), and the
     * lyric's line moves with the player's progress to its second line.
     */
    @Test
    public void theChorusRoomPlaysTheSongSungInTheSingersApp() throws Exception {
        Type56SeatView seats = ChorusRoomTest.enter(ChorusRoomTest.hostsOwnRoom());
        BaseChorusSongsDialogFragment songs = ChorusRoomTest.open(seats, GroupTestSupport.text(seats, "选择歌曲"),
                BaseChorusSongsDialogFragment.class);
        RoomTestSupport.tap(GroupTestSupport.text(songs.getView(), "童谣"));
        RoomTestSupport.tap(RoomTestSupport.row(GroupTestSupport.text(songs.getView(), "让我们荡起双桨")).findViewById(R.id.tv_ktv_load));
        assertTrue("its second line is sung", RoomTestSupport.sings(seats.findViewById(R.id.songKrcView), 1));
    }
}
