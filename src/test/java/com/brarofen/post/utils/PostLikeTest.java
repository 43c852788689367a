package com.brarofen.post.utils;

import android.widget.Toast;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.host.ServerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Liking a post (NetUtils.likeAndCancelPost, as the post list's like button sends it) without being
 * signed in: the server refuses, the like callback is not called and its message is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PostLikeTest extends ServerTestSupport {

    @Test
    public void likeWhileSignedOutIsRefusedWithTheServersMessage() {
        List<Integer> liked = new ArrayList<>();
        NetUtils.likeAndCancelPost(4, true, "1", liked::add);
        HostSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        assertTrue("a toast was shown", toast != null);
        assertTrue("the toast shows the server's message", GroupTestSupport.showsNow(toast.getView(), "请先登录"));
        assertTrue(liked.isEmpty());
    }
}
