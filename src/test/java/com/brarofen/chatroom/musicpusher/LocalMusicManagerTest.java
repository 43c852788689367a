package com.brarofen.chatroom.musicpusher;

import com.brarofen.chatroom.musicpusher.beans.MusicItem;
import com.brarofen.chatroom.musicpusher.beans.PlayList;
import com.brarofen.chatroom.musicpusher.database.MusicDatabase;
import com.brarofen.host.HostSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The room's local background music play lists (LocalMusicManager over the music database): a first
 * start seeds the "全部" list and four free slots; a new list takes the first free slot and is stored,
 * and once every slot is taken no list can be added. A song put into a list leaves the song playing from
 * another list as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicManagerTest {

    /** The stored play lists. */
    private static List<String> stored() throws InterruptedException {
        List<String> rows = new ArrayList<>();
        inDatabase(() -> {
            for (PlayList pl : MusicDatabase.getInstance().playListDao().queryAll()) {
                rows.add(pl.getType() + ":" + pl.getName());
            }
        });
        return rows;
    }

    /** Database work off the main thread, as the database requires. */
    private static void inDatabase(Runnable work) throws InterruptedException {
        Thread worker = new Thread(work);
        worker.start();
        worker.join();
    }

    /** The lists' types, the "全部" list with its name: a removed list keeps its name in its freed slot. */
    private static String types(List<String> rows) {
        List<String> out = new ArrayList<>();
        for (String row : rows) {
            out.add(row.startsWith("1:") ? row : row.substring(0, row.indexOf(':')));
        }
        return out.toString();
    }

    /** Frees the slots that a test's lists took (the lists live on in the JVM's database), as the list editor does. */
    public static void removeUserLists() {
        LocalMusicManager music = LocalMusicManager.getInstance();
        for (PlayList list : new ArrayList<>(music.getAllPlayLists())) {
            if (list.getType() == 2) {
                music.removePlayList(list);
            }
        }
        assertTrue(HostSupport.waitFor(() -> {
            try {
                return types(stored()).equals("[1:全部, 0, 0, 0, 0]");
            } catch (InterruptedException e) {
                return false;
            }
        }));
    }

    @After
    public void freeTheSlots() {
        removeUserLists();
    }

    @Test
    public void firstStartSeedsTheListsAndNewListsTakeFreeSlots() throws InterruptedException {
        LocalMusicManager music = LocalMusicManager.getInstance();
        assertTrue("the lists are loaded", HostSupport.waitFor(() -> music.getAllPlayLists() != null
                && music.getAllPlayLists().size() == 5));
        assertEquals("[1:全部, 0, 0, 0, 0]", types(stored()));

        assertTrue(music.addPlayList("我的歌单"));
        assertTrue("the new list is stored in the first free slot",
                HostSupport.waitFor(() -> {
                    try {
                        List<String> rows = stored();
                        return rows.get(1).equals("2:我的歌单") && types(rows).equals("[1:全部, 2, 0, 0, 0]");
                    } catch (InterruptedException e) {
                        return false;
                    }
                }));
        assertEquals(2, music.getCurrentListCount());

        for (int i = 0; i < 3; i++) {
            assertTrue(music.addPlayList("歌单" + i));
        }
        assertFalse("every slot is taken", music.addPlayList("多余的"));
        assertFalse("a list needs a name", music.addPlayList(""));
    }

    @Test
    public void aSongPutIntoAnotherListLeavesTheSongPlaying() throws InterruptedException {
        LocalMusicManager music = LocalMusicManager.getInstance();
        assertTrue("the lists are loaded", HostSupport.waitFor(() -> music.getAllPlayLists() != null
                && music.getAllPlayLists().size() == 5));
        List<MusicItem> songs = new ArrayList<>();
        inDatabase(() -> {
            for (String name : new String[]{"晴天", "七里香"}) {
                MusicItem song = new MusicItem();
                song.path = "/sdcard/Music/" + name + ".mp3";
                song.setId3name(name);
                song.ownersId.add(1);
                MusicDatabase.getInstance().musicDao().insert(song);
            }
            for (MusicItem song : MusicDatabase.getInstance().musicDao().loadAllByPlayListId(1)) {
                if (song.path.startsWith("/sdcard/Music/")) {
                    songs.add(song);
                }
            }
        });
        try {
            MusicItem playing = songs.get(1);
            assertTrue(music.setPlay(music.getAllPlayLists().get(0), playing));
            assertTrue("七里香 plays from 全部", HostSupport.waitFor(() -> music.getCurrentSong() != null
                    && playing.path.equals(music.getCurrentSong().path)));
            int queued = music.getCurrentPlayLocalList().size();

            assertTrue(music.addPlayList("收藏"));
            PlayList mine = music.getAllPlayLists().stream().filter(pl -> "收藏".equals(pl.getName())).findFirst().get();
            music.addMusicToPlayList(songs.get(0), mine, null);
            assertTrue("收藏 holds 晴天", HostSupport.waitFor(() -> music.getAllPlayLists().stream()
                    .anyMatch(pl -> pl.getId() == mine.getId() && pl.getMusicCount() > 0)));
            assertEquals("七里香 still plays", playing.path, music.getCurrentSong().path);
            assertEquals("the queue of 全部 is as it was", queued, music.getCurrentPlayLocalList().size());
        } finally {
            inDatabase(() -> MusicDatabase.getInstance().musicDao().delete(songs.toArray(new MusicItem[0])));
        }
    }

    /** The stored songs' paths under /sdcard/Music/. */
    private static List<String> storedPaths() throws InterruptedException {
        List<String> paths = new ArrayList<>();
        inDatabase(() -> {
            for (MusicItem song : MusicDatabase.getInstance().musicDao().queryAll()) {
                if (song.path.startsWith("/sdcard/Music/")) {
                    paths.add(song.path);
                }
            }
        });
        return paths;
    }

    /** Stores a song of the given list. */
    private static void storeSong(String name, int list) throws InterruptedException {
        inDatabase(() -> {
            MusicItem song = new MusicItem();
            song.path = "/sdcard/Music/" + name + ".mp3";
            song.setId3name(name);
            song.ownersId.add(list);
            MusicDatabase.getInstance().musicDao().insert(song);
        });
    }

    @Test
    public void aSongIsDeletedByItsPath() throws InterruptedException {
        storeSong("稻香", 1);
        inDatabase(() -> MusicDatabase.getInstance().musicDao().deleteByPath("/sdcard/Music/稻香.mp3"));
        assertFalse(storedPaths().contains("/sdcard/Music/稻香.mp3"));
    }

    @Test
    public void deletingAListsSongsLeavesAnotherListWhoseIdHoldsItsDigits() throws InterruptedException {
        storeSong("晴天", 7);
        storeSong("七里香", 77);
        inDatabase(() -> MusicDatabase.getInstance().musicDao().deleteAllByPlayListId(7));
        try {
            List<String> paths = storedPaths();
            assertFalse(paths.contains("/sdcard/Music/晴天.mp3"));
            assertTrue("the song of list 77 stays", paths.contains("/sdcard/Music/七里香.mp3"));
        } finally {
            inDatabase(() -> MusicDatabase.getInstance().musicDao().deleteByPath("/sdcard/Music/七里香.mp3"));
        }
    }
}
