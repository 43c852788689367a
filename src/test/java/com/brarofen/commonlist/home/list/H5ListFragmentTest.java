package com.brarofen.commonlist.home.list;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarofen.commonlist.R;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 歌房榜 (H5ListFragment, as CommonRoomPagerFragment makes it for a tag of type 8 whose h5url asks for refresh, which
 * the server gives the 音乐 tab): the web view opens the server's ranking page of the music rooms, and a pull tells
 * the page to refresh (javaCallJs type 105).
 */
@RunWith(RobolectricTestRunner.class)
public class H5ListFragmentTest extends GroupTestSupport.ScreenTest {
    @After
    public void closeTheHall() {
        HallLiveListFragmentTest.closeHall();
    }

    @Test
    public void theMusicTabShowsTheServersRankingPageAndAPullRefreshesIt() throws IOException {
        State state = server.state();
        State.User host = state.addUser("13600136700", "歌手");
        State.Room busy = state.addRoom(4, "合唱房", host.uid);
        synchronized (state) {
            busy.members.add(state.addUser("13600136701", "听众").uid);
        }
        GroupTestSupport.signInAs(state, "13800000001");

        H5ListFragment page = HallLiveListFragmentTest.subTab(HallLiveListFragmentTest.hallTab(4), H5ListFragment.class);
        String url = page.requireArguments().getString("H5_URL");
        assertEquals(server.baseUrl() + "h5/roomRank?typeid=4&enableRefresh=1", url);
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("the fuller room ranks first", "音乐榜\n1. 合唱房 2人\n2. K歌房 1人\n",
                    new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        WebView web = page.requireView().findViewById(R.id.wvWebView);
        ((SmartRefreshLayout) page.requireView().findViewById(R.id.smartRefresh)).autoRefresh();
        assertTrue("the page is told to refresh", HostSupport.waitFor(() ->
                "javascript:javaCallJs('{\"type\":105}')".equals(shadowOf(web).getLastLoadedUrl())));
    }

    @Test
    public void aLinkInTheRankingPageOpensTheServersPagesButNoOtherSite() {
        GroupTestSupport.signInAs(server.state(), "13800000001");
        H5ListFragment page = HallLiveListFragmentTest.subTab(HallLiveListFragmentTest.hallTab(4), H5ListFragment.class);
        opensOnlyTheServersPages(page.requireView().findViewById(R.id.wvWebView), server.baseUrl());
    }

    @Test
    public void aLinkInAPageWithoutPullToRefreshOpensTheServersPagesButNoOtherSite() {
        H5NoRefreshListFragment page = H5NoRefreshListFragment.getInstance(server.baseUrl() + "h5/roomRank?typeid=1");
        GroupTestSupport.show(page);
        opensOnlyTheServersPages(page.requireView().findViewById(R.id.wvWebView), server.baseUrl());
    }

    /** A link to another of the server's pages opens in the web view, with its bridge; one to another site does not. */
    public static void opensOnlyTheServersPages(WebView web, String baseUrl) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        String next = baseUrl + "h5/roomRank?typeid=4";
        client.shouldOverrideUrlLoading(web, next);
        assertEquals("the server's page opens", next, shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "https://www.example.org/");
        assertEquals("another site is not opened", next, shadowOf(web).getLastLoadedUrl());
    }
}
