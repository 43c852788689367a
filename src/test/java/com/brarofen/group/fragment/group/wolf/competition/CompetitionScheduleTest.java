package com.brarofen.group.fragment.group.wolf.competition;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.group.R;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The competition page's schedule tab (CompetitionEventFragment, as CompetitionNewActivity adds
 * it for a tab of type 1) lists the matches that are running or still to come, from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitionScheduleTest extends GroupTestSupport.ScreenTest {
    @Test
    public void scheduleTabListsRunningAndComingMatches() {
        RecyclerView list = GroupTestSupport.show(CompetitionEventFragment.Companion.getInstance(1)).findViewById(R.id.rvList);
        assertTrue(HostSupport.waitFor(() -> list.getAdapter().getItemCount() > 0));
        // the stub server's seeded week: one finished, one running, one to come
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
