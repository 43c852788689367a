package com.brarofen.post.utils;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Liking a post (NetUtils.likeAndCancelPost, as the post list's like button sends it) without being
 * signed in: the server refuses, the like callback is not called and its message is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PostLikeTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("stub.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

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
        assertEquals("请先登录", firstText(toast.getView()));
        assertTrue(liked.isEmpty());
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
