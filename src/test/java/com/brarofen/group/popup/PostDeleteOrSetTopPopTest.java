package com.brarofen.group.popup;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.app.Activity;

import com.brarofen.group.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A post's own menu (delete / pin) in the group lists: the pin row names the current state and each
 * row hands the tapped post's position back.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDeleteOrSetTopPopTest {

    @Test
    public void pinnedPostOffersUnpinAndEachRowReportsThePosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        BasePostDeleteOrSetTopPop pop = new BasePostDeleteOrSetTopPop(activity, 1, 3, 1,
                new BasePostDeleteOrSetTopPop.PostDeleteListener() {
                    @Override
                    public void onPostDelete(int clickPosition) {
                        calls.add("delete " + clickPosition);
                    }

                    @Override
                    public void onSetTopPosition(int clickPosition) {
                        calls.add("top " + clickPosition);
                    }
                });
        pop.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, pop.findViewById(R.id.fl_settop).getVisibility());
        assertEquals("取消置顶", ((TextView) pop.findViewById(R.id.tv_set_top)).getText().toString());
        pop.findViewById(R.id.fl_settop).performClick();
        pop.findViewById(R.id.fl_delete).performClick();
        assertEquals("[top 3, delete 3]", calls.toString());
    }

    @Test
    public void listWithoutPinningHidesThePinRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BasePostDeleteOrSetTopPop pop = new BasePostDeleteOrSetTopPop(activity, 0, 0, 0, null);
        assertEquals(View.GONE, pop.findViewById(R.id.fl_settop).getVisibility());
        // without a listener a tap only closes the menu
        pop.findViewById(R.id.fl_delete).performClick();
    }
}
