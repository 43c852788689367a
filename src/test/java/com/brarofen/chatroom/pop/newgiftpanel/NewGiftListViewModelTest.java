package com.brarofen.chatroom.pop.newgiftpanel;

import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.chatroom.bean.GiftTabsBean;
import com.brarofen.host.HostSupport;
import com.brarofen.host.ServerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A gift page of the room's gift panel (NewGiftListFragment's view model): it loads its tab's gifts from
 * Teacher/giftLists; a tab the server does not know loads nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NewGiftListViewModelTest extends ServerTestSupport {

    private static void signIn() {
        State state = server.state();
        State.User me;
        synchronized (state) {
            me = state.users.values().iterator().next();
        }
        HostSupport.deviceId();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(me));
    }

    @Test
    public void aTabLoadsItsGifts() {
        signIn();
        NewGiftListViewModel viewModel = new NewGiftListViewModel();
        viewModel.getGiftListData(4, 4, 1, 0, 4);
        assertTrue("the activity tab's gifts arrive",
                HostSupport.waitFor(() -> viewModel.getGiftTabsBeanLiveData().getValue() != null));
        GiftTabsBean bean = viewModel.getGiftTabsBeanLiveData().getValue();
        List<String> titles = new ArrayList<>();
        for (GiftTabsBean.DataBean gift : bean.getData()) {
            titles.add(gift.getTitle());
        }
        assertEquals("[活动之星]", titles.toString());

        viewModel.updateGiftList(bean.getData());
        assertEquals("活动之星", viewModel.getCurrentGiftData(0).getTitle());
        assertNull("a position past the list selects nothing", viewModel.getCurrentGiftData(1));
    }

    @Test
    public void anUnknownTabLoadsNothing() {
        signIn();
        NewGiftListViewModel viewModel = new NewGiftListViewModel();
        viewModel.getGiftListData(99, 4, 1, 0, 4);
        HostSupport.waitFor(() -> false);
        assertNull(viewModel.getGiftTabsBeanLiveData().getValue());
        assertFalse(viewModel.getGiftList().iterator().hasNext());
    }
}
