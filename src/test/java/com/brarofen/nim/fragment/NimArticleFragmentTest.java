package com.brarofen.nim.fragment;

import android.content.Intent;
import android.view.View;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.activity.NimArticleActivity;
import com.brarofen.nim.constant.ImConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The official account's article list (NimArticleFragment, in NimArticleActivity as the system notice account opens
 * it): a tapped article opens its page (the web screen with the article's h5_url), which the server serves.
 */
@RunWith(RobolectricTestRunner.class)
public class NimArticleFragmentTest extends ImTestSupport {
    @Test
    public void aTappedArticleOpensItsPage() throws IOException {
        HostSupport.routerContext();
        signIn(me);
        onInternet();
        ARouterUtil.INSTANCE.navigationImService().startP2PMessageActivity(false, -1, ImConstants.SYSTEM_NOTICE_ACCOUNT);
        NimArticleActivity page = Robolectric.buildActivity(NimArticleActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(HostSupport.waitFor(() -> laidOutAndShows(root, "社区文明公约")));

        tapRow(root, "社区文明公约");
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the article's page opens", web);
        assertTrue(web.getComponent().getClassName(), web.getComponent().getClassName().endsWith("WebActivity"));
        String url = web.getStringExtra("url");
        try (Response shown = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue("with the article the server has: " + url, shown.body().string().contains("社区文明公约"));
        }
    }
}
