package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Replaying a diamond gift asks first; "don't show again" is kept only when the replay is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayDiamondGiftPopTest {

    @Test
    public void confirmWithDontShowAgainPlaysAndRemembersIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> played = new ArrayList<>();
        ReplayDiamondGiftPop pop = new ReplayDiamondGiftPop("", "", "再次赠送需要 10 钻石", activity);
        pop.addDiamondCallBack(() -> played.add("play"));
        pop.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("再次赠送需要 10 钻石", ((TextView) pop.findViewById(R.id.tv_hint)).getText().toString());
        pop.findViewById(R.id.tv_no_show).performClick();   // the label ticks the box too
        pop.findViewById(R.id.tv_sure).performClick();

        assertEquals("[play]", played.toString());
        assertTrue(MmkvDataUtils.getInstance().readBoolean("REPLAY_GIFT_HINT", false));
    }

    @Test
    public void cancelForgetsTheTickedBox() {
        MmkvDataUtils.getInstance().writeBoolean("REPLAY_GIFT_HINT", false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> played = new ArrayList<>();
        ReplayDiamondGiftPop pop = new ReplayDiamondGiftPop("", "", "", activity);
        pop.addDiamondCallBack(() -> played.add("play"));
        pop.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();

        pop.findViewById(R.id.tv_no_show).performClick();
        pop.findViewById(R.id.tv_diss).performClick();

        assertTrue(played.isEmpty());
        assertFalse(MmkvDataUtils.getInstance().readBoolean("REPLAY_GIFT_HINT", false));
    }
}
