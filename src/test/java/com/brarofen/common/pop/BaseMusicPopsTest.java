package com.brarofen.common.pop;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.common.R;
import com.brarofen.common.bean.MusicListBean;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.yuewan.YuewanTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.State;
import stubserver.parts.BaseEndpoints;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The song list pops as the music list screen shows them: the name pop suggests the song names the server knows
 * (song/search) and adds (song/add) or swaps (song/edit) a song of the user's list; the row's pop deletes it (song/del).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseMusicPopsTest extends YuewanTestSupport {
    private final List<String> calls = new ArrayList<>();

    private static int signedIn(String phone) {
        State.User user = server.state().addUser(phone, "唱歌的人");
        signIn(user);
        return user.uid;
    }

    /** The name pop (type 1 edits the list's entry id, other types add) with the server's suggestions for text. */
    private BaseMusicEidtPop namePop(Activity screen, int type, int id, String text) {
        BaseMusicEidtPop pop = new BaseMusicEidtPop(screen, type, id, new BaseMusicEidtPop.BaseMusicEidtBack() {
            @Override
            public void onMusicEidtBack(MusicListBean.DataBean dataBean) {
                calls.add("edited " + dataBean.getName());
            }

            @Override
            public void onMusicAddBack() {
                calls.add("added");
            }
        });
        pop.showPopupWindow();
        ((EditText) pop.findViewById(R.id.et_music_input)).setText(text);
        RecyclerView list = pop.findViewById(R.id.recyclerView);
        assertTrue("the server's suggestions", waitFor(() -> list.getAdapter().getItemCount() > 0));
        return pop;
    }

    @Test
    public void aSongIsAddedSwappedForASuggestedOneAndDeleted() {
        int uid = signedIn("13900000051");
        Activity screen = GroupTestSupport.screen();
        BaseMusicEidtPop add = namePop(screen, 0, 0, "晴");
        assertEquals("已联想2个结果", ((TextView) add.findViewById(R.id.tv_hint)).getText().toString());
        ((EditText) add.findViewById(R.id.et_music_input)).setText("晴天");
        add.findViewById(R.id.tv_release_video).performClick();
        assertTrue(waitFor(() -> !calls.isEmpty()));
        Map<Integer, String> songs = BaseEndpoints.songList(server.state(), uid);
        assertEquals("[晴天]", songs.values().toString());
        int entry = songs.keySet().iterator().next();

        // the row's edit: the first suggestion for 稻 takes the entry's place
        BaseMusicEidtPop edit = namePop(screen, 1, entry, "稻");
        RecyclerView list = edit.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        list.getChildAt(0).performClick();
        edit.findViewById(R.id.tv_release_video).performClick();
        assertTrue(waitFor(() -> calls.size() == 2));
        assertEquals("[added, edited 稻香]", calls.toString());
        assertEquals("[稻香]", BaseEndpoints.songList(server.state(), uid).values().toString());
        assertFalse(edit.isShowing());

        BaseMusicDelPop delete = new BaseMusicDelPop(screen, entry, new BaseMusicDelPop.ClickItemInter() {
            @Override
            public void onMusicDel() {
                calls.add("deleted");
            }

            @Override
            public void onMusicEdit() {
                calls.add("edit");
            }
        });
        delete.showPopupWindow();
        delete.findViewById(R.id.tv_one).performClick();
        assertTrue(waitFor(() -> calls.size() == 3));
        assertEquals("deleted", calls.get(2));
        assertTrue(BaseEndpoints.songList(server.state(), uid).isEmpty());
    }

    @Test
    public void editingWithoutPickingASongSendsNothing() {
        int uid = signedIn("13900000052");
        BaseMusicEidtPop edit = namePop(GroupTestSupport.screen(), 1, 1, "夜");
        // no row picked: the pop asks for one
        edit.findViewById(R.id.tv_release_video).performClick();
        assertTrue("the pop waits for a pick", edit.isShowing());
        assertTrue(calls.isEmpty());
        assertTrue(BaseEndpoints.songList(server.state(), uid).isEmpty());
    }
}
