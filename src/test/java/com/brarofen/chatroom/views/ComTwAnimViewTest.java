package com.brarofen.chatroom.views;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The seats' animation view (ComTwAnimView): asked to hide, it hides, whether or not it clears its animation. */
@RunWith(RobolectricTestRunner.class)
public class ComTwAnimViewTest {

    @Test
    public void hidesEvenWhenItKeepsItsAnimation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComTwAnimView view = new ComTwAnimView(activity);
        view.setClearOnViewGone(false);
        view.setViewVisiable(true);
        view.setViewVisiable(false);
        assertEquals(View.GONE, view.getVisibility());
    }
}
