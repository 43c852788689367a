package com.brarofen.post.utils;

import android.os.Looper;
import android.widget.Toast;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.ServerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Liking a post (NetUtils.likeAndCancelPost, as the post list's like button sends it) without being
 * signed in: the server refuses, the like callback is not called and its message is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PostLikeTest extends ServerTestSupport {

    @Test
    public void likeWhileSignedOutIsRefusedWithTheServersMessage() throws Exception {
        List<Integer> liked = new ArrayList<>();
        NetUtils.likeAndCancelPost(4, true, "1", liked::add);
        long until = System.currentTimeMillis() + 10_000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Toast toast = ShadowToast.getLatestToast();
        assertTrue("a toast was shown", toast != null);
        assertTrue("the toast shows the server's message", GroupTestSupport.showsNow(toast.getView(), "请先登录"));
        assertTrue(liked.isEmpty());
    }
}
