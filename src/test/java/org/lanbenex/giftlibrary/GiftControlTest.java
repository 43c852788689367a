package org.lanbenex.giftlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanbenex.giftlibrary.widget.CustormAnim;
import org.lanbenex.giftlibrary.widget.GiftFrameLayout;
import org.lanbenex.giftlibrary.widget.GiftModel;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The left-side gift lines as the chat room and P2P screens drive them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftControlTest {

    private LinearLayout parent;
    private GiftControl control;
    private int finished;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new LinearLayout(activity);
        parent.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(parent);
        control = new GiftControl(activity, () -> finished++);
        control.setGiftLayout(parent, 2).setHideMode(false).setCustormAnim(new CustormAnim());
        control.setDisplayMode(1);
    }

    private static GiftModel gift(String id, int count, int hitCombo) {
        return new GiftModel().setGiftId(id).setGiftName("receiver").setGiftCount(count)
                .setSendUserName("sender").setHitCombo(hitCombo).setCurrentStart(true);
    }

    private static String comboText(GiftFrameLayout layout) {
        return findCombo(layout).getText().toString();
    }

    private static TextView findCombo(android.view.ViewGroup group) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof org.lanbenex.giftlibrary.widget.StrokeTextView) {
                return (TextView) child;
            }
            if (child instanceof android.view.ViewGroup) {
                TextView tv = findCombo((android.view.ViewGroup) child);
                if (tv != null) {
                    return tv;
                }
            }
        }
        return null;
    }

    @Test
    public void sameGiftJoinsTheShowingCombo() {
        control.loadGift(gift("a", 3, 0), true);
        control.loadGift(gift("a", 2, 3), true);
        assertEquals(1, control.getShowingGiftLayouts().size());
        assertEquals("x5", comboText(control.getShowingGiftLayouts().get(0)));
    }

    @Test
    public void withoutComboAGiftTakesAnotherLine() {
        control.loadGift(gift("a", 1, 0), true);
        control.loadGift(gift("a", 1, 0), false);
        assertEquals(2, control.getShowingGiftLayouts().size());
    }

    @Test
    public void aGiftWaitsForAFreeLineAndFinishIsReported() {
        control.loadGift(gift("a", 1, 0), true);
        control.loadGift(gift("b", 1, 0), true);
        control.loadGift(gift("c", 4, 0), true);
        assertEquals(2, control.getShowingGiftLayouts().size());
        ShadowLooper.idleMainLooper(GiftFrameLayout.SHOW_TIME + 1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        shadowIdle();
        assertTrue(finished >= 2);
        boolean cShown = false;
        for (GiftFrameLayout layout : control.getShowingGiftLayouts()) {
            cShown |= "c".equals(layout.getCurrentGiftId());
        }
        assertTrue(cShown);
    }

    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
