package com.brarofen.nim.search;

import android.content.Intent;

import android.view.View;

import android.widget.EditText;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.R;

import com.brarofen.nim.ImTestSupport;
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
 * Chat-content search (SearchSessionActivity, opened by the IM service's startSearchChatContentPage): a word
 * typed in the search field finds the chat whose message holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSessionActivityTest extends ImTestSupport {

    @Test
    public void aTypedWordFindsTheChatHoldingIt() {
        imWithTextsFrom("7002", "7001", "周末去爬山吧", "7003", "晚上吃火锅");

        ARouterUtil.INSTANCE.navigationImService().startSearchChatContentPage();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(SearchSessionActivity.class.getName(), open.getComponent().getClassName());
        SearchSessionActivity screen = Robolectric.buildActivity(SearchSessionActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();

        ((EditText) screen.findViewById(R.id.etSearch)).setText("爬山");
        assertTrue("the chat holding the word is found", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "周末去爬山吧")));
        assertTrue("a chat without it is not", !ImTestSupport.shows(root, "晚上吃火锅"));
    }
}
