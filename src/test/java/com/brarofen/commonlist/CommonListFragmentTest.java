package com.brarofen.commonlist;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.group.GroupTestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

/**
 * The common list page (CommonListFragment), made by its Builder: the system makes it anew, without its Builder, when
 * its screen is rebuilt (a rotation).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonListFragmentTest extends GroupTestSupport.ScreenTest {
    @Test
    public void aListPageComesBackAfterARotation() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CommonListFragment list = CommonListFragment.builder(host.get())
                .setNetUrl(server.baseUrl() + "BASE_URL_PAPI/chatroom/getActivityList")
                .addUrlParams("navid", "1")
                .setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                    @Override
                    protected void convert(BaseViewHolder holder, String item) {
                    }
                })
                .build();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        GroupTestSupport.settle();
        host.recreate();
        assertTrue(host.get().getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof CommonListFragment);
        host.pause().stop().destroy();
    }
}
