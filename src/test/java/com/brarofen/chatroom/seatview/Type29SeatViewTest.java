package com.brarofen.chatroom.seatview;

import android.app.Activity;
import android.widget.RadioGroup;
import android.widget.VideoView;

import com.brarofen.aliplayer.type.liveing.AliyunVideoPlayerView;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CompetitionScheduleBean;
import com.brarofen.chatroom.bean.Stream;
import com.brarofen.chatroom.bean.VideoStreamBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The match room (type 29): once the schedule says the match is on and the stream arrives, the player
 * plays the stored definition when the stream offers it, else the recommended address (and the stored
 * choice is dropped); picking a definition on the panel stores it and switches the stream.
 */
@RunWith(RobolectricTestRunner.class)
public class Type29SeatViewTest {

    @Test
    public void streamPlaysAtTheChosenDefinition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Type29SeatView seat = new Type29SeatView(activity);
        activity.setContentView(seat);
        Gson gson = new Gson();
        seat.initSeat(gson.fromJson("{\"data\":{\"cid\":8,\"title\":\"赛事直播\",\"fleetnum\":4,\"is_match\":1}}",
                WebRoomDetailsBean.class));
        seat.updateCompetitionSchedule(gson.fromJson("{\"typeid\":2,\"defult\":{\"sub_title\":\"决赛\"}}",
                CompetitionScheduleBean.class));
        // stored choice: blue light (url_fhd), which this stream does not offer
        MmkvInfoUtils.getInstance().writeInt("room_definition", 0);

        seat.updateVideoStreamStatus(new VideoStreamBean("8", 1,
                new Stream("", "rtmp://live.test/8", "", "rtmp://live.test/8_hd", "")));
        AliyunVideoPlayerView player = seat.findViewById(R.id.aliyun_player);
        VideoView video = (VideoView) player.getChildAt(0);
        assertEquals("rtmp://live.test/8", shadowOf(video).getVideoURIString());
        assertEquals(-1, MmkvInfoUtils.getInstance().readInt("room_definition", 5));

        ((RadioGroup) seat.findViewById(R.id.rg_definition)).check(R.id.rb_super_distinct);
        assertEquals(1, MmkvInfoUtils.getInstance().readInt("room_definition", 5));
        assertEquals("rtmp://live.test/8_hd", shadowOf(video).getVideoURIString());
    }
}
