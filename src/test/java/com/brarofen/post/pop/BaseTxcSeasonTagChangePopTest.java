package com.brarofen.post.pop;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.group.R;
import com.brarofen.host.HostSupport;
import com.brarofen.post.fragment.TxcNewLineUpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The season picker of the line-up home (TxcNewHomeFragment, as the group service hands it out): its 赛季 button lists
 * the stub server's seasons that hold line-ups (S9, S8) with the current one first; choosing S8 and 切换 renames the
 * button, keeps the choice for the next start and reloads the line-up page for S8.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseTxcSeasonTagChangePopTest extends GroupTestSupport.ScreenTest {
    @Test
    public void choosingAnotherSeasonReloadsTheLineupsOfThatSeason() {
        MmkvDataUtils.getInstance().writeString("txcHomeLineUpSeasonTag", "");
        Fragment home = GroupTestSupport.groupService().obtainTxcHomeFragment();
        View root = GroupTestSupport.show(home);
        TextView season = (TextView) GroupTestSupport.find(root, v -> v.getId() == R.id.tvSeasonChange);
        assertTrue("the newest season first", HostSupport.waitFor(() -> "赛季-S9".equals(season.getText().toString())));
        assertTrue("the first category's two S9 line-ups", HostSupport.waitFor(() -> lineups(home) == 2));

        season.performClick();
        assertTrue("the picker shows", HostSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View card = pop.getContentView();
        RecyclerView list = card.findViewById(R.id.recyclerView);
        assertEquals("the seasons that hold line-ups", 2, list.getAdapter().getItemCount());
        TextView s8 = GroupTestSupport.text(card, "S8");
        ((View) s8.getParent().getParent()).performClick();
        card.findViewById(R.id.tvChange).performClick();

        assertTrue("the picker closes", HostSupport.waitFor(() -> !pop.isShowing()));
        assertEquals("赛季-S8", season.getText().toString());
        assertEquals("kept for the next start", "S8", MmkvDataUtils.getInstance().readString("txcHomeLineUpSeasonTag"));
        assertTrue("its one S8 line-up (机甲三星)", HostSupport.waitFor(() -> lineups(home) == 1));
    }

    /** The rows of the line-up page's first tab (TxcNewLineUpFragment), -1 before it has its list. */
    private static int lineups(Fragment home) {
        TxcNewLineUpFragment tab = find(home.getChildFragmentManager());
        if (tab == null || tab.getView() == null) {
            return -1;
        }
        View list = GroupTestSupport.find(tab.getView(), v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null);
        return list == null ? -1 : ((RecyclerView) list).getAdapter().getItemCount();
    }

    private static TxcNewLineUpFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof TxcNewLineUpFragment) {
                return (TxcNewLineUpFragment) f;
            }
            TxcNewLineUpFragment in = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (in != null) {
                return in;
            }
        }
        return null;
    }
}
