package com.brarofen.chatroom.pop;

import android.webkit.WebView;

import com.brarofen.chatroom.R;
import com.brarofen.commonlist.home.list.H5ListFragmentTest;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.ServerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A room's activity web pop (CommonChatFragment.showActivityWebPop -> WebViewPop): a link in its page opens another
 * of the server's pages in the pop, with the pop's bridge; a link to another site is not opened there.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewPopTest extends ServerTestSupport {

    @Test
    public void aLinkOpensTheServersPagesButNoOtherSite() {
        String page = server.baseUrl() + "BASE_URL_Y/pkRulesNew";
        WebView web = new WebViewPop.Builder(GroupTestSupport.screen()).url(page).create().findViewById(R.id.webView);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        H5ListFragmentTest.opensOnlyTheServersPages(web, server.baseUrl());
    }
}
