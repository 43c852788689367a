package com.brarofen.nim.activity;

import android.content.Intent;
import android.view.View;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.constant.ImConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The official account's articles: the IM service opens NimArticleActivity for the system notice account (as its
 * row in the recent contacts does), and the page lists the articles the server has, the newest among them.
 */
@RunWith(RobolectricTestRunner.class)
public class NimArticleActivityTest extends ImTestSupport {
    @Test
    public void theSystemAccountOpensTheArticles() {
        HostSupport.routerContext();
        signIn(me);
        onInternet();

        ARouterUtil.INSTANCE.navigationImService().startP2PMessageActivity(false, -1, ImConstants.SYSTEM_NOTICE_ACCOUNT);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(NimArticleActivity.class.getName(), open.getComponent().getClassName());
        NimArticleActivity page = Robolectric.buildActivity(NimArticleActivity.class, open).setup().get();
        View root = page.getWindow().getDecorView();

        assertTrue("the newest article shows", HostSupport.waitFor(() -> laidOutAndShows(root, "社区文明公约")));
    }
}
