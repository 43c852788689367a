package com.brarofen.nim.gift.pop;

import android.webkit.WebView;

import com.brarofen.commonlist.home.list.H5ListFragmentTest;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.ServerTestSupport;
import com.brarofen.nim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home's web pop (BaseHomeH5Pop, as a global H5 pop notice or a team invite opens it): a link in its page opens
 * another of the server's pages in the pop, with its bridge; a link to another site is not opened there.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseHomeH5PopTest extends ServerTestSupport {

    @Test
    public void aLinkOpensTheServersPagesButNoOtherSite() {
        String page = server.baseUrl() + "BASE_URL_Y/pkRulesNew";
        WebView web = new BaseHomeH5Pop(GroupTestSupport.screen(), page, null).findViewById(R.id.webView);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        H5ListFragmentTest.opensOnlyTheServersPages(web, server.baseUrl());
    }
}
