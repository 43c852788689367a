package com.brarofen.commonlist.txcsearch;

import android.app.Activity;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.brarofen.commonlist.R;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The txc look's search (TxcSearchActivity, as CommonListExportInterImpl.routerToSearchPage starts it on that
 * platform): the tabs of the stub server's search config, and a keyword's rooms on the first (综合) page
 * (content-web/jcc/search/common).
 */
@RunWith(RobolectricTestRunner.class)
public class TxcSearchActivityTest extends GroupTestSupport.ScreenTest {
    @Test
    public void aKeywordShowsTheConfiguredTabsAndTheMatchingRoom() {
        Activity screen = GroupTestSupport.open(GroupTestSupport.intent(TxcSearchActivity.class));
        EditText edit = screen.findViewById(R.id.et_search);
        assertTrue("the config's hint", HostSupport.waitFor(() -> "搜索用户、房间".contentEquals(edit.getHint())));

        edit.setText("深夜");
        screen.findViewById(R.id.tv_search).performClick();
        ViewPager pager = screen.findViewById(R.id.vp_search_type);
        assertTrue(HostSupport.waitFor(() -> pager.getAdapter() != null));
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("房间", String.valueOf(pager.getAdapter().getPageTitle(2)));
        assertTrue("the matching room on the 综合 page", GroupTestSupport.shows(screen, "深夜聊天室"));
    }
}
