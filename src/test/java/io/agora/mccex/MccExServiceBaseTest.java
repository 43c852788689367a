package io.agora.mccex;

import android.content.Context;
import android.database.Cursor;

import com.brarofen.agora.android.AgoraEventHandler;

import io.agora.mccex.constants.MccExState;
import io.agora.mccex.constants.MccExStateReason;
import io.agora.mccex.constants.ServiceCode;
import io.agora.mccex.internal.db.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The karaoke content center's song codes and preload check (MccExServiceBase, as
 * MccExServiceImpl.getInternalSongCode / isPreloaded / preload use them): a song id and its options
 * get one code, registered in the song store and its database; a song counts as preloaded only
 * while all five cache files are there and its token has not expired.
 */
@RunWith(RobolectricTestRunner.class)
public class MccExServiceBaseTest {

    @Before
    public void initialize() {
        // as MccExServiceImpl.initialize does before any song code is asked for
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void songCodeIsRegisteredOnceAndStored() throws Exception {
        long code = MccExServiceBase.Companion.createSongCode("song-7", null);
        assertTrue(code > 0);
        assertEquals(code, MccExServiceBase.Companion.createSongCode("song-7", null));
        InternalSongCode song = InternalSongStore.INSTANCE.findSong(code);
        assertEquals("song-7", song.songId);
        assertEquals(SongType.ACCOMPANY.getType(), song.mediaType);

        // the high part of the same song is another song: its own code and the fragment type
        long part = MccExServiceBase.Companion.createSongCode("song-7", "{\"format\":{\"highPart\":1}}");
        assertNotEquals(code, part);
        assertEquals(SongType.ACCOMPANY_FRAGMENT.getType(), InternalSongStore.INSTANCE.findSong(part).mediaType);

        // the new song's row reaches the song database (written in the background)
        String[] stored = new String[1];
        com.brarofen.host.HostSupport.waitFor(() -> {
            try (Cursor c = MccDataBaseFactory.getInstance().query("SELECT songId FROM song_code WHERE songCode = ?", new Object[]{code})) {
                stored[0] = c.moveToFirst() ? c.getString(0) : null;
            }
            return stored[0] != null;
        });
        assertEquals("song-7", stored[0]);
    }

    @Test
    public void preloadedOnlyWithAllFilesAndFreshToken() throws Exception {
        assertEquals(ServiceCode.INVALID_ARGUMENT.getCode(), MccExServiceBase.Companion.checkPreloadStatus(12345L));

        long code = MccExServiceBase.Companion.createSongCode("song-9", null);
        InternalSongCode song = InternalSongStore.INSTANCE.findSong(code);
        assertEquals(ServiceCode.ERROR_GENERAL.getCode(), MccExServiceBase.Companion.checkPreloadStatus(code));

        SongCacheManager cache = SongCacheManager.INSTANCE;
        String[] paths = {cache.getMkvPath(code), cache.getKrcFilePath(code), cache.getKrcEncryptionPath(code),
                cache.getPitchPath(code), cache.getPitchEncryptionPath(code)};
        for (String p : paths) {
            write(p);
        }
        // a new song's time is 0: its token counts as expired, so its files are dropped
        assertEquals(ServiceCode.ERROR_GENERAL.getCode(), MccExServiceBase.Companion.checkPreloadStatus(code));
        assertFalse(new File(paths[0]).exists());

        song.time = System.currentTimeMillis();
        for (String p : paths) {
            write(p);
        }
        assertEquals(ServiceCode.SUCCESS.getCode(), MccExServiceBase.Companion.checkPreloadStatus(code));

        // one missing file is enough to need a preload again
        assertTrue(new File(paths[3]).delete());
        assertEquals(ServiceCode.ERROR_GENERAL.getCode(), MccExServiceBase.Companion.checkPreloadStatus(code));
    }

    @Test
    public void aSongDownloadAnsweredWithAnErrorFailsThePreload() throws Exception {
        long code = MccExServiceBase.Companion.createSongCode("song-404", null);
        InternalSongCode song = InternalSongStore.INSTANCE.findSong(code);
        MccExService service = new MccExService();
        List<MccExState> states = new ArrayList<>();
        service.setEventHandler(new AgoraEventHandler() {
            @Override
            public void onPreLoadEvent(String requestId, long songCode, int percent, String lyricPath, String pitchPath,
                                       int songOffsetBegin, int songOffsetEnd, int lyricOffset, MccExState state,
                                       MccExStateReason reason) {
                states.add(state);
            }
        });
        File mkv = new File(SongCacheManager.INSTANCE.getMkvPath(code));
        Request request = new Request.Builder().url("http://songs.example/song-404.mkv").build();
        Response notFound = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(404)
                .message("Not Found").body(ResponseBody.create(MediaType.get("text/plain"), "no such song")).build();
        // as songDownloadCoroutine downloads the song of a preload (type 3)
        new FileDownloadCallback(new DownloadCallback(service, "r-404", song, 3), mkv)
                .onResponse(new OkHttpClient().newCall(request), notFound);
        assertFalse(mkv.exists());
        assertEquals(List.of(MccExState.PRELOAD_STATE_FAILED), states);
    }

    @Test
    public void theSongDatabaseOpensBeforeTheContextIsHandedIn() {
        Context held = AppContextHolder.appContext;
        AppContextHolder.appContext = null;
        try {
            // as the song store's first use before MccExServiceImpl.initialize has run
            AppDatabase database = AppDatabaseProvider.INSTANCE.invoke();
            try (Cursor c = database.query("SELECT count(*) FROM song_code", new Object[0])) {
                assertTrue(c.moveToFirst());
            }
            database.close();
        } finally {
            AppContextHolder.appContext = held;
        }
    }

    private static void write(String path) throws Exception {
        File f = new File(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
    }
}
