package com.brarofen.nim.activity;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push click's entrance (PushTransitActivity): a tapped push that carries a payload goes on, with the push's
 * extras, to the screen on top of the app; an intent without a push payload goes nowhere.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTransitActivityTest {

    @Test
    public void aTappedPushGoesToTheTopScreen() {
        ActivityController<FragmentActivity> top = Robolectric.buildActivity(FragmentActivity.class).setup();
        String payload = "{\"display_type\":\"notification\",\"body\":{\"title\":\"新消息\",\"text\":\"阿月给你发了消息\"}}";

        PushTransitActivity push = Robolectric.buildActivity(PushTransitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PushTransitActivity.class).putExtra("body", payload)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(push).getNextStartedActivity();
        assertNotNull("the push goes on", next);
        assertEquals(FragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(payload, next.getStringExtra("body"));

        PushTransitActivity empty = Robolectric.buildActivity(PushTransitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PushTransitActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no payload, no screen", shadowOf(empty).getNextStartedActivity());
        top.destroy();
    }
}
