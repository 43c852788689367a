package com.brarofen.game.pop;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brarofen.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rank test's result pop (shown by the answer fragments): a pass shows only the confirm button, a
 * fail shows the message with cancel and retry; each button reports to its listener and closes the pop.
 */
@RunWith(RobolectricTestRunner.class)
public class WerewolfDanUpgradeResultPopTest {

    private final List<String> calls = new ArrayList<>();

    private WerewolfDanUpgradeResultPop show(int result, String msg) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WerewolfDanUpgradeResultPop pop = new WerewolfDanUpgradeResultPop(activity);
        pop.setOnSuccessConfirmClickListener(() -> calls.add("confirm"));
        pop.setOnFailConfirmClickListener(new WerewolfDanUpgradeResultPop.OnFailConfirmClickListener() {
            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onRetry() {
                calls.add("retry");
            }
        });
        pop.setAnswerResult(result);
        pop.setContentMsg(msg);
        pop.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        return pop;
    }

    @Test
    public void passShowsConfirmOnly() {
        WerewolfDanUpgradeResultPop pop = show(0, null);
        View content = pop.getContentView();
        assertEquals(View.VISIBLE, content.findViewById(R.id.tvConfirm).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.tvCancel).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.tvSure).getVisibility());
        assertEquals("恭喜通过测试", ((android.widget.TextView) content.findViewById(R.id.tvTitle)).getText().toString());

        content.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("confirm"), calls);
        assertFalse(pop.isShowing());
    }

    @Test
    public void failShowsMessageAndRetry() {
        WerewolfDanUpgradeResultPop pop = show(-1, "答对至少8题才能通过测试");
        View content = pop.getContentView();
        assertEquals(View.GONE, content.findViewById(R.id.tvConfirm).getVisibility());
        assertEquals(View.VISIBLE, content.findViewById(R.id.tvSure).getVisibility());
        assertEquals("答对至少8题才能通过测试",
                ((android.widget.TextView) content.findViewById(R.id.tvContent)).getText().toString());

        content.findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("retry"), calls);
        assertFalse(pop.isShowing());
    }
}
