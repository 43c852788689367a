package com.brarofen.post.pop;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

/** Deleting one's own comment under a post asks first: delete calls back once, cancel never. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentDeletePopTest {

    @Test
    public void deleteCallsBackAndCancelDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger deletes = new AtomicInteger();
        PostCommentDeletePop pop = new PostCommentDeletePop(activity, deletes::incrementAndGet);

        pop.findViewById(com.brarofen.group.R.id.tvCancel).performClick();
        assertEquals(0, deletes.get());
        pop.findViewById(com.brarofen.group.R.id.groupDelete).performClick();
        assertEquals(1, deletes.get());
    }
}
