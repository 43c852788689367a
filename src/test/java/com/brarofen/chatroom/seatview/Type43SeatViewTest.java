package com.brarofen.chatroom.seatview;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The national-games room (type 43): its tug of war stacks each team's avatars, each one overlapping the one before
 * it by 7dp, in a row as wide as the tug of war centres it (27dp avatars).
 */
@RunWith(RobolectricTestRunner.class)
public class Type43SeatViewTest {

    @Test
    public void tugOfWarTeamsStackTheirAvatars() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Type43SeatView seat = new Type43SeatView(activity);
        activity.setContentView(seat);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView blue = seat.findViewById(R.id.rvTugWarBlueTeam);
        assertEquals(3, blue.getChildCount());
        int avatar = DimensionUtil.dp2px(27f);
        int overlap = DimensionUtil.dp2px(7f);
        assertEquals(avatar - overlap, blue.getChildAt(1).getLeft() - blue.getChildAt(0).getLeft());
        assertEquals(3 * avatar - 2 * overlap, blue.getWidth());
    }
}
