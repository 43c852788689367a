package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's driving-time pop (Type1001SeatView opens it): it lists the lines it is given, one a row,
 * and later changes to the caller's list do not reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseHostDriveTimeInfoPopTest {

    @Test
    public void listsTheGivenLines() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseHostDriveTimeInfoPop pop = new BaseHostDriveTimeInfoPop(activity);
        List<String> lines = new ArrayList<>(Arrays.asList("今日开车 2小时", "本周开车 9小时"));
        pop.showData(lines);
        lines.add("不该出现");
        pop.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rv = pop.findViewById(R.id.rv_drive_time);
        rv.measure(1080, 1200);
        rv.layout(0, 0, 1080, 1200);
        assertEquals(2, rv.getAdapter().getItemCount());
        TextView second = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_drive_time);
        assertEquals("本周开车 9小时", second.getText().toString());
    }
}
