/*
 * Keeps the local music library, its playlists and the current playback position in memory, backs
 * them with the MusicDatabase DAOs, and stores the position in MMKV. Most database writes are
 * posted to one background HandlerThread, so they run in order, while the caller gets an answer at
 * once. prepare() must run first: it loads the playlists, creates the default set when none exist,
 * and restores the last list, index and progress. Navigation methods walk mCurrentPlayList by
 * mCurrentMusic and wrap at both ends. Changes are broadcast on a private EventBus as playlist,
 * library and sticky song-change events.
 */
package com.brarofen.chatroom.musicpusher;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.StringUtils;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;
import com.brarofen.chatroom.musicpusher.beans.PlayList;
import com.brarofen.chatroom.musicpusher.database.MusicDatabase;
import com.brarofen.chatroom.musicpusher.database.PlayListConverter;
import com.brarofen.chatroom.utils.PublicUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class LocalMusicManager implements LifecycleObserver, Thread.UncaughtExceptionHandler {


    /**
     * A private bus built separately from the default EventBus, so only objects passed to
     * register() receive these events.
     */
    private static EventBus mSQLBus = EventBus.builder().build();
    /**
     * Replaced as a whole by _rebuildFromDatabase rather than edited in place, so a list handed
     * out earlier keeps the old contents.
     */
    private List<MusicItem> mLocalMusicList = new ArrayList<>();

    /**
     * Volatile because the sql thread reassigns it in _queryPlayListFromDatabase while other
     * threads read it.
     */
    private volatile List<PlayList> mAllPlayLists = new ArrayList<>();
    /**
     * Holds the entries of mAllPlayLists whose type is not 0. The same list object is cleared and
     * refilled on each rebuild, so callers that hold it see later changes.
     */
    private List<PlayList> mAvailablePlayLists = new ArrayList<>();
    /**
     * The playlist being played; null when none was restored or after setClearPlayList resets it.
     * Its id is what syncSharedPreference persists.
     */
    private volatile PlayList mCurrentList = null;
    /**
     * Replaced by setPlay and prepare, and edited in place by addMusicToPlayList and
     * removeMusicToPlayList to keep it in step with the database.
     */
    private List<MusicItem> mCurrentPlayList = new ArrayList<>(); //skladby aktuálního seznamu

    /**
     * Index into mCurrentPlayList; -1 means no song is selected, and the navigation methods then
     * return null.
     */
    private volatile int mCurrentMusic = -1;
    /**
     * Playback position of the current song; -1 when unknown, and reset to 0 when setPlay selects
     * a song.
     */
    private long mCurrentMusicProgress = -1;

    private int mErrorCountInCurrentList = 0;//Jak často vypadla hudba?
    /**
     * With the value 1, the first getNextByError call raises the counter to 1, meets the limit and
     * returns null, so playback stops at the first error.
     */
    private int mMaxErrorTime = 1; //Maximální limit přepínání. Když se překročí, vyskočí.

    /**
     * Used as block(), then close(), then open() around every rebuild of mAvailablePlayLists, so
     * the caller thread and the sql thread do not refill that list at the same time.
     */
    private CustomConditionVariable mLock = new CustomConditionVariable(true);

    /**
     * Runs posted tasks one at a time in post order on sql_thread, so a later write always sees
     * the effects of an earlier one.
     */
    private Handler mSQLHandler;


    private static final String KEY_SP_PLAYLIST = "last_play_list";
    private static final String KEY_SP_INDEX = "music_index";
    private static final String KEY_SP_PROGRESS = "music_progress";


    private MusicFileObserver mObserver = null; //Sledování systémových souborů
    /**
     * -1 before prepare(), -2 once prepare() has posted its load, and 0 once the playlists are
     * loaded.
     */
    private volatile int mLastState = -1;
    /**
     * buildDefault creates one list of type 1 plus MAX_LIST_COUNT - 1 = 4 free slots of type 0, so
     * there are 5 playlist rows in total.
     */
    private static final int MAX_LIST_COUNT = 5;

    private volatile int isNetMusic = -1;


    /**
     * Starts the sql thread once for the singleton; every task posted through mSQLHandler runs on
     * it.
     */
    private LocalMusicManager() {
        HandlerThread sql = new HandlerThread("sql_thread");
        sql.start();
        sql.setUncaughtExceptionHandler(this);
        mSQLHandler = new Handler(sql.getLooper());
    }

    /**
     * Set only on the sql thread, so it prints the stack trace of any throwable that escapes a
     * posted task.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        return;
    }

    /**
     * Callback for asynchronous song-list results; the thread it runs on depends on the caller.
     */
    public interface ResponseMusicList {
        void onResponse(List<MusicItem> list);
    }

    /**
     * Nastaví index aktuální skladby podle cesty souboru a uloží ho
     */
    public void saveCurrentSong(MusicItem bgmTestBean) {
        // Matches by path on the caller thread and stops at the first hit, then persists the index
        // and posts the sticky change event. A null item or a path not in the list leaves all
        // state unchanged.
        if (mCurrentPlayList != null && bgmTestBean != null) {
            int count = 0;
            for (MusicItem item : mCurrentPlayList) {
                if (item.path != null && item.path.equals(bgmTestBean.path)) {
                    mCurrentMusic = count;
                    syncSharedPreference();
                    changeBusEvent(mCurrentList, item);
                    return;
                }
                count++;
            }
        }
    }

    /**
     * Starts loading on first use but returns before the sql thread finishes, so right after the
     * first call the lists may still be empty and the index may still be -1.
     */
    public static LocalMusicManager getInstance() {
        if (holder.INSTANCE.mLastState == -1) {
            prepare();
        }
        return holder.INSTANCE;
    }


    /**
     * Reads the configured folder list from MMKV, scans it, inserts every result and reloads
     * mLocalMusicList. Any exception is printed and the previous list stays in place.
     */
    private void _rebuildFromScan() {
        try {
            MusicScanner.intercept();
            Set<MusicItem> results = MusicScanner.scanDefault(PublicUtils.getListFromStr(MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_MP3_PATH)));

            // The Set is copied into an array because the DAO insert takes an array of items.
            MusicItem[] rets = new MusicItem[results.size()];
            results.toArray(rets);
            MusicDatabase.getInstance(AppContext.mAppContext).musicDao().insert(rets);
            mLocalMusicList.clear();
            _rebuildFromDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void _rebuildFromDatabase() {
        mLocalMusicList = MusicDatabase.getInstance(AppContext.mAppContext).musicDao().queryAll();
    }

    /**
     * Reloads every playlist row, then counts each list's songs with a separate query, so one
     * refresh costs one query per playlist.
     */
    private void _queryPlayListFromDatabase() {


        mAllPlayLists = MusicDatabase.getInstance(AppContext.mAppContext).playListDao().queryAll();
        for (int i = 0; i < mAllPlayLists.size(); i++) {
            int count = MusicDatabase.getInstance(AppContext.mAppContext).musicDao().loadAllByPlayListId(mAllPlayLists.get(i).getId()).size();
            mAllPlayLists.get(i).setMusicCount(count);
        }
    }


    /**
     * With force, rows whose files are gone are deleted and the folders are scanned again. Without
     * it the database is reused, and a scan happens only when it holds no songs. Either branch
     * runs inside a database transaction, and both events are posted on the caller thread at the
     * end.
     */
    public synchronized void rebuildAll(boolean force) {


        if (force) {
            MusicDatabase.getInstance().beginTransaction();
            _clearDisenableMusicRecord();
            _rebuildFromScan();
            _rebuildFromDatabase();
            MusicDatabase.getInstance().setTransactionSuccessful();
            MusicDatabase.getInstance().endTransaction();

        } else {
            _rebuildFromDatabase();
            // An empty library is taken as a first run and filled by a scan; a non-empty one is
            // never scanned again here.
            if (mLocalMusicList.size() <= 0) {
                MusicDatabase.getInstance().beginTransaction();
                _rebuildFromScan();
                _rebuildFromDatabase();
                MusicDatabase.getInstance().setTransactionSuccessful();
                MusicDatabase.getInstance().endTransaction();
            }
        }


        // postPlayListUpdateBusEvent goes through getAvailablePlayLists, so it waits on mLock if
        // the sql thread holds it.
        postMusicUpdateBusEvent();
        postPlayListUpdateBusEvent();
    }

    /**
     * Inserts the type 1 list first, then the free type 0 slots. Code elsewhere treats playlist id
     * 1 as the list that every added song also joins.
     */
    private void buildDefault() {
        PlayList playLists = new PlayList();
        playLists.setName("全部");
        playLists.setRemark("default");
        playLists.setType(1);
        MusicDatabase.getInstance(AppContext.mAppContext).playListDao().insert(playLists);

        // The free slots get the names "0" to "3" and type 0, which marks them as unused until
        // addPlayListCompanionMusicId claims one.
        for (int i = 0; i < MAX_LIST_COUNT - 1; i++) {
            PlayList playList = new PlayList();
            playList.setName(i + "");
            playList.setRemark("可用");
            playList.setType(0);
            MusicDatabase.getInstance(AppContext.mAppContext).playListDao().insert(playList);

        }
    }

    /**
     * Returns the live reference, which a later rebuild replaces rather than changes.
     */
    public synchronized List<MusicItem> getLocalMusic() {
        return mLocalMusicList;
    }


    @Deprecated
    public synchronized List<PlayList> getAllPlayLists() {
        return mAllPlayLists;
    }

    /**
     * Get available playlists
     */
    public List<PlayList> getAvailablePlayLists() {
        // The available list is rebuilt from mAllPlayLists on each call under mLock. The returned
        // object is the shared field, so the next call clears and refills what this caller holds.
        mLock.block();
        mLock.close();
        mAvailablePlayLists.clear();
        for (PlayList playList : mAllPlayLists) {
            if (playList.getType() != 0) {
                mAvailablePlayLists.add(playList);
            }
        }
        mLock.open();
        return mAvailablePlayLists;

    }

    /**
     * Vrátí aktuálně přehrávaný seznam skladeb
     */
    public synchronized PlayList getCurrentPlayList() {
        return mCurrentList;
    }

    public long getCurrentMusicProgress() {
        return mCurrentMusicProgress;
    }


    public MusicItem getCurrentSong() {
        // An index past the end falls back to the first song rather than failing.
        if (mCurrentPlayList == null || mCurrentPlayList.size() == 0) {
            return null;
        }
        if (mCurrentMusic >= mCurrentPlayList.size()) {
            return mCurrentPlayList.get(0);
        }
        return mCurrentPlayList.get(mCurrentMusic);
    }

    public int getCurrentMusicIndex() {
        return mCurrentMusic;
    }

    /**
     * Clears the in-memory songs and posts an empty sticky change event only when the list was not
     * empty. The posted reset of index, list and progress, and the deletion of songs by the last
     * saved playlist id (1 if none is saved), runs only while mLastState is still -1.
     */
    public void setClearPlayList() {
        int size = mCurrentPlayList.size();
        if (size != 0) {
            mCurrentPlayList.clear();
            ChangeSongBusEvent bus = new ChangeSongBusEvent();
            mSQLBus.postSticky(bus);
            if (holder.INSTANCE.mLastState != -1) {
                return;
            }
            holder.INSTANCE.mSQLHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCurrentMusic = -1;
                    int playListID = MmkvConfigUtils.getInstance().readInt(MmkvConfigKey.CONFIGKEY_LAST_PLAYLIST, 1);
                    mCurrentList = null;
                    mCurrentMusicProgress = -1;
                    MusicDatabase.getInstance().musicDao().deleteAllByPlayListId(playListID);
                    syncSharedPreference();
                }
            });
            return;
        }
    }


    /**
     * Accepts only a list of nonzero type with a non-empty name whose id matches, and returns true
     * once the work is posted, before the song is found. The sql thread reloads that list's songs
     * and selects the one with a matching path. mCurrentList becomes a clone, not the shared
     * entry.
     */
    public synchronized boolean setPlay(PlayList playList, MusicItem musicItem) {
        if (playList == null || musicItem == null) {
            return false;
        }
        for (PlayList pl : mAllPlayLists) {
            if (pl.getType() != 0) {
                if (pl.getId() == playList.getId() && !StringUtils.isNullOrEmpty(pl.getName())) {
                    mErrorCountInCurrentList = 0;
                    mSQLHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            List<MusicItem> list = MusicDatabase.getInstance(AppContext.mAppContext).musicDao().loadAllByPlayListId(pl.getId());
                            mCurrentPlayList = list;
                            for (int i = 0; i < mCurrentPlayList.size(); i++) {
                                MusicItem item = mCurrentPlayList.get(i);
                                // Every song with the same path is selected in turn, so with
                                // duplicates the last match becomes current and one change event
                                // is posted for each match.
                                if (item.path.equals(musicItem.path)) {
                                    mCurrentList = pl.clone();
                                    mCurrentMusic = i;
                                    mCurrentMusicProgress = 0;
                                    syncSharedPreference();
                                    changeBusEvent(mCurrentList, item);
                                }
                            }
                        }
                    });
                    return true;

                }

            }
        }
        return false;
    }

    /**
     * Passing -1 means no song joins the new list.
     */
    public synchronized boolean addPlayList(String name) {
        return addPlayListCompanionMusicId(name, -1);
    }


    /**
     * Claims the first free slot of type 0 and renames it in memory at once, so callers see it
     * before the database write. Returns false when no slot is free, for example once all four
     * slots created by buildDefault are in use.
     */
    public synchronized boolean addPlayListCompanionMusicId(final String name, final int musicId) {
        if (StringUtils.isNullOrEmpty(name)) {
            return false;
        }
        for (PlayList pl : mAllPlayLists) {
            if (pl.getType() == 0) {
                pl.setType(2);
                pl.setName(name);
                mSQLHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MusicDatabase.getInstance(AppContext.mAppContext).playListDao().update(pl);
                        for (MusicItem musicItem : mLocalMusicList) {
                            // A slot may have been used before, so its id is first removed from
                            // every song. Wrapping the id in an Integer makes remove() drop the
                            // value rather than the element at that index.
                            musicItem.ownersId.remove(new Integer(pl.getId()));
                            if (musicId != -1 && musicId == musicItem.id) {
                                musicItem.ownersId.add(new Integer(pl.getId()));
                                // The song also joins list 1, as in addMusicToPlayList.
                                musicItem.ownersId.add(1);
                            }
                            new PlayListConverter();
                            MusicDatabase.getInstance(AppContext.mAppContext).musicDao().update(musicItem);
                        }
                        _queryPlayListFromDatabase();
                        postPlayListUpdateBusEvent();
                    }
                });

                return true;
            }
        }
        return false;
    }

    /**
     * Counts lists of nonzero type; with the default set and one user list the result is 2.
     */
    public synchronized int getCurrentListCount() {
        int ret = 0;
        for (PlayList pl : mAllPlayLists) {
            if (pl.getType() != 0) {
                ret += 1;
            }
        }
        return ret;
    }

    public synchronized boolean removePlayList(final PlayList pl) {
        // Only user-created lists (type 2) can be removed; the type 1 list and free slots are
        // refused.
        if (pl.getType() != 2) {
            mLock.open();
            return false;
        }
        // The in-memory entry is set to type 0 and the available list is rebuilt at once, so
        // callers stop seeing the list before the database write runs.
        mLock.block();
        mLock.close();
        mAvailablePlayLists.clear();
        for (int i = 0; i < mAllPlayLists.size(); i++) {
            if (mAllPlayLists.get(i).getId() == pl.getId()) {
                mAllPlayLists.get(i).setType(
                        mAllPlayLists.get(i).getType() == 1 ? 1 : 0);
            }
            if (mAllPlayLists.get(i).getType() != 0) {
                mAvailablePlayLists.add(mAllPlayLists.get(i));
            }
        }
        mLock.open();


        // On the sql thread the slot is stored as free (type 0) and the lists are reloaded. Its
        // name and its id in songs' owner lists stay until the slot is claimed again.
        mSQLHandler.post(() -> {
            mLock.block();
            mLock.close();
            try {
                pl.setType(0);
                MusicDatabase.getInstance(AppContext.mAppContext).playListDao().update(pl);
                _queryPlayListFromDatabase();
                // Posts mAvailablePlayLists directly because mLock is closed here, and
                // getAvailablePlayLists would wait on it.
                _postPlayListUpdateBusEvent();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mLock.open();
            }
        });

        return true;


    }


    /**
     * Searches mAvailablePlayLists, which is only as fresh as the last getAvailablePlayLists or
     * removePlayList call. The new name is set and posted at once; the database write follows on
     * the sql thread.
     */
    public synchronized boolean renamePlayListById(final int id, final String name) {
        for (int i = 0; i < mAvailablePlayLists.size(); i++) {
            if (mAvailablePlayLists.get(i).getId() == id) {
                mAvailablePlayLists.get(i).setName(name);
                _postPlayListUpdateBusEvent();
                mSQLHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (PlayList pl : mAllPlayLists) {
                            if (pl.getId() == id) {
                                _renamePlayList(pl, name);
                                _queryPlayListFromDatabase();
                                break;
                            }
                        }
                    }
                });


                return true;
            }
        }
        return false;
    }


    /**
     * Writes the name together with the current remark and type by id, then reloads all playlists.
     */
    private void _renamePlayList(PlayList pl, String name) {
        pl.setName(name);
        MusicDatabase.getInstance(AppContext.mAppContext).playListDao().updateById(pl.getId(), name, pl.getRemark(), pl.getType());
        _queryPlayListFromDatabase();
    }

    public synchronized void
    requestMusicListByPlayList(final PlayList pl, ResponseMusicList response) {


        // Loads and sorts on the io scheduler and delivers on the main thread. On failure the
        // trace is printed and the callback is never called.
        Observable.create((ObservableEmitter<List<MusicItem>> emitter) -> {
            try {
                List<MusicItem> list = MusicDatabase.getInstance(AppContext.mAppContext).musicDao().loadAllByPlayListId(pl.getId());
                // Sorted newest first by the timestamp slot that belongs to this list; see
                // SortComparator.
                Collections.sort(list, new SortComparator(pl));
                emitter.onNext(list);
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<MusicItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<MusicItem> list) {
                        response.onResponse(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public synchronized void addMusicToPlayList(final MusicItem musicItem, final PlayList playList, final ResponseMusicList l) {
        mSQLHandler.post(new Runnable() {
            @Override
            public void run() {
                // With a callback, a song whose path is already in the list gets null and nothing
                // is written; otherwise it gets an empty list and the add goes ahead. The callback
                // runs on the sql thread before the write, and a null callback skips the duplicate
                // check.
                if (l != null) {

                    List<MusicItem> list = MusicDatabase.getInstance(AppContext.mAppContext).musicDao().loadAllByPlayListId(playList.getId());
                    MusicItem find = null;
                    for (MusicItem item : list) {
                        if (musicItem.getPath().equals(item.path)) {
                            find = item;
                        }
                    }

                    if (find != null) {
                        l.onResponse(null);
                        return;
                    }
                    l.onResponse(new ArrayList<>());
                }

                // Each of the ids 1 to 5 has its own timestamp slot; for id 3, setTimestamp2
                // stores the add time. Other ids record no time and sort as equal.
                switch (playList.getId()) {
                    case 1:
                        musicItem.timestamp.setTimestamp0(System.currentTimeMillis());
                        break;
                    case 2:
                        musicItem.timestamp.setTimestamp1(System.currentTimeMillis());
                        break;
                    case 3:
                        musicItem.timestamp.setTimestamp2(System.currentTimeMillis());
                        break;
                    case 4:
                        musicItem.timestamp.setTimestamp3(System.currentTimeMillis());
                        break;
                    case 5:
                        musicItem.timestamp.setTimestamp4(System.currentTimeMillis());
                        break;
                }
                musicItem.ownersId.add(playList.getId());
                // Every added song also joins list 1.
                musicItem.ownersId.add(1);
                new PlayListConverter();
                // New songs go to the front of the current list, so the index moves up by one to
                // keep the same song playing; for example index 2 becomes 3.
                if (mCurrentList != null && mCurrentList.getId() == playList.getId()) {
                    mCurrentPlayList.add(0, musicItem);
                    if (mCurrentMusic >= 0) {
                        mCurrentMusic += 1;
                    }
                }
                MusicDatabase.getInstance(AppContext.mAppContext).musicDao().update(musicItem);
                _queryPlayListFromDatabase();
                postPlayListUpdateBusEvent();
            }
        });
    }

    public synchronized void removeMusicToPlayList(final MusicItem musicItem, final PlayList playList) {
        // The song is found by id. If it sits before the current index, the index moves down by
        // one; removing position 0 while playing index 3 gives index 2. Removing the current song
        // itself leaves the index on the song after it.
        if (mCurrentList != null && playList.getId() == mCurrentList.getId()) {
            int i = 0;
            for (; i < mCurrentPlayList.size(); i++) {
                if (mCurrentPlayList.get(i).getId() == musicItem.getId()) {
                    break;
                }
            }
            if (i < mCurrentMusic) {
                mCurrentMusic -= 1;
            }
            // When the song is not found, i equals the size and nothing is removed.
            if (i < mCurrentPlayList.size()) {
                mCurrentPlayList.remove(i);
            }
        }

        mSQLHandler.post(new Runnable() {
            @Override
            public void run() {
                // Removing a song from list 1 clears all of its owner ids, so it leaves every list
                // at once.
                if (playList.getId() == 1) {
                    musicItem.ownersId.clear();
                } else {
                    // The Integer wrapper makes remove() match by value, not by position.
                    musicItem.ownersId.remove(new Integer(playList.getId()));

                }
                MusicDatabase.getInstance(AppContext.mAppContext).musicDao().update(musicItem);
                _queryPlayListFromDatabase();
                postPlayListUpdateBusEvent();
            }
        });
    }

    /**
     * Runs on the caller thread and deletes every row whose file is missing or has zero length.
     */
    public void _clearDisenableMusicRecord() {
        List<MusicItem> list = MusicDatabase.getInstance(AppContext.mAppContext).musicDao().queryAll();
        List<MusicItem> con = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i).path);
            if (!file.exists() || file.length() < 1) {
                con.add(list.get(i));
            }
        }
        MusicItem[] disables = new MusicItem[con.size()];
        con.toArray(disables);
        MusicDatabase.getInstance(AppContext.mAppContext).musicDao().delete(disables);

    }

    /**
     * Wraps from the first song to the last, so with 4 songs index 0 gives item 3. mCurrentMusic
     * is not changed; a caller moves it through saveCurrentSong.
     */
    public synchronized MusicItem getPrevious() {

        if (mCurrentPlayList == null || mCurrentMusic < 0 || mCurrentPlayList.size() <= 0) {
            return null;
        }
        if (mCurrentMusic > 0) {
            return mCurrentPlayList.get(mCurrentMusic - 1);
        }
        return mCurrentPlayList.get(mCurrentPlayList.size() - 1);
    }

    public synchronized List<MusicItem> getCurrentPlayLocalList() {
        return mCurrentPlayList;
    }

    public synchronized MusicItem getNext() {
        // A normal skip resets the error count, so errors are only counted when they come one
        // after another.
        mErrorCountInCurrentList = 0;

        return _next();
    }

    /**
     * Each call counts one failure and returns null once the count reaches mMaxErrorTime.
     */
    public synchronized MusicItem getNextByError() {
        mErrorCountInCurrentList++;
        if (mErrorCountInCurrentList >= mMaxErrorTime) {
            return null;
        }
        return _next();
    }

    private MusicItem _next() {
        if (mCurrentPlayList == null || mCurrentMusic < 0 || mCurrentPlayList.size() <= 0) {
            return null;
        }
        // A current list of type 0 has been removed, so there is no next song.
        if (mCurrentList.getType() == 0) {
            return null;
        }

        // Wraps from the last song to the first: with 4 songs, index 3 gives item 0. The index
        // itself is not moved here.
        if (mCurrentMusic < mCurrentPlayList.size() - 1) {
            return mCurrentPlayList.get(mCurrentMusic + 1);
        }
        return mCurrentPlayList.get(0);
    }

    public void syncSharedPreference() {
        MmkvConfigUtils.getInstance().writeInt(MmkvConfigKey.CONFIGKEY_MUSIC_INDEX, mCurrentMusic);
        // 0 is stored when no list is current; prepare() then finds no list with that id, since it
        // reads 1 as the default only when no value is stored.
        MmkvConfigUtils.getInstance().writeInt(MmkvConfigKey.CONFIGKEY_LAST_PLAYLIST, mCurrentList == null ? 0 : mCurrentList.getId());
        MmkvConfigUtils.getInstance().writeLong(MmkvConfigKey.CONFIGKEY_MUSIC_PROGRESS, mCurrentMusicProgress);


    }

    /**
     * Rebuilds the available list under mLock before posting; use it only where mLock is not
     * already held.
     */
    private void postPlayListUpdateBusEvent() {
        PlayListUpdateBusEvent event = new PlayListUpdateBusEvent();
        event.data = getAvailablePlayLists();
        mSQLBus.post(event);
    }

    /**
     * Posts the list as it stands, without rebuilding it or taking mLock.
     */
    private void _postPlayListUpdateBusEvent() {
        PlayListUpdateBusEvent event = new PlayListUpdateBusEvent();
        event.data = mAvailablePlayLists;
        mSQLBus.post(event);
    }

    private void postMusicUpdateBusEvent() {
        MusicUpdateBusEvent event = new MusicUpdateBusEvent();
        event.data = getLocalMusic();
        mSQLBus.post(event);
    }

    /**
     * Sticky, so an observer that registers later still receives the last song change.
     */
    private void changeBusEvent(PlayList index, MusicItem item) {
        ChangeSongBusEvent bus = new ChangeSongBusEvent();
        bus.index = index;
        bus.item = item;
        mSQLBus.postSticky(bus);
    }


    /**
     * Subscribers must register here, as events go only to the private bus, never the default one.
     */
    public static void register(Object observer) {
        mSQLBus.register(observer);

    }

    public static void unregister(Object observer) {
        mSQLBus.unregister(observer);
    }


    /**
     * Carries the shared available list, which later rebuilds clear and refill.
     */
    public static class PlayListUpdateBusEvent {
        public List<PlayList> data;
    }

    public static class MusicUpdateBusEvent {
        public List<MusicItem> data;
    }

    /**
     * index is the playlist, not a position; both fields are null after setClearPlayList.
     */
    public static class ChangeSongBusEvent {
        public PlayList index;
        public MusicItem item;
    }

    /**
     * The JVM creates INSTANCE once, when holder is first used, so the constructor and its thread
     * start run only once.
     */
    private static class holder {
        private static LocalMusicManager INSTANCE = new LocalMusicManager();
    }

    /**
     * mLastState becomes -2 before the post, so later calls return at once. On the sql thread the
     * playlists are loaded, created when none exist, and the saved list, index and progress are
     * restored. mLastState becomes 0 before the restore ends.
     */
    public static synchronized void prepare() {
        if (holder.INSTANCE.mLastState != -1) {
            return;
        }
        holder.INSTANCE.mLastState = -2;
        holder.INSTANCE.mSQLHandler.post(new Runnable() {
            @Override
            public void run() {
                holder.INSTANCE._queryPlayListFromDatabase();
                if (holder.INSTANCE.mAllPlayLists == null || holder.INSTANCE.mAllPlayLists.size() == 0) {
                    holder.INSTANCE.buildDefault();
                    holder.INSTANCE._queryPlayListFromDatabase();
                }
                holder.INSTANCE.mLastState = 0;

                holder.INSTANCE.mCurrentMusic = MmkvConfigUtils.getInstance().readInt(MmkvConfigKey.CONFIGKEY_MUSIC_INDEX);

                int playListID = MmkvConfigUtils.getInstance().readInt(MmkvConfigKey.CONFIGKEY_LAST_PLAYLIST, 1);
                for (int i = 0; i < holder.INSTANCE.mAllPlayLists.size(); i++) {
                    if (holder.INSTANCE.mAllPlayLists.get(i).getId() == playListID) {
                        holder.INSTANCE.mCurrentList = holder.INSTANCE.mAllPlayLists.get(i);
                        break;
                    }
                }
                holder.INSTANCE.mCurrentMusicProgress = MmkvConfigUtils.getInstance().readLong(MmkvConfigKey.CONFIGKEY_MUSIC_PROGRESS);
                // Songs are loaded by the saved id even when no playlist with that id was found,
                // in which case mCurrentList stays null.
                holder.INSTANCE.mCurrentPlayList = MusicDatabase.getInstance().musicDao().loadAllByPlayListId(playListID);

            }
        });

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void recycle() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void resume() {


    }


    /**
     * Orders songs newest first by the timestamp slot of the list's id, 1 to 5: timestamps 200 and
     * 100 come out as 200, 100. For other ids every pair is equal, and Collections.sort, being
     * stable, keeps the database order.
     */
    public static class SortComparator implements Comparator<MusicItem> {
        private PlayList mmPlayList;

        public SortComparator(PlayList pl) {
            mmPlayList = pl;
        }

        @Override
        public int compare(MusicItem o1, MusicItem o2) {
            switch (mmPlayList.getId()) {
                case 1:
                    if (o1.timestamp.getTimestamp0() < o2.timestamp.getTimestamp0()) {
                        return 1;
                    } else if (o1.timestamp.getTimestamp0() > o2.timestamp.getTimestamp0()) {
                        return -1;
                    }
                    break;
                case 2:
                    if (o1.timestamp.getTimestamp1() < o2.timestamp.getTimestamp1()) {
                        return 1;
                    } else if (o1.timestamp.getTimestamp1() > o2.timestamp.getTimestamp1()) {
                        return -1;
                    }
                    break;
                case 3:
                    if (o1.timestamp.getTimestamp2() < o2.timestamp.getTimestamp2()) {
                        return 1;
                    } else if (o1.timestamp.getTimestamp2() > o2.timestamp.getTimestamp2()) {
                        return -1;
                    }
                    break;
                case 4:
                    if (o1.timestamp.getTimestamp3() < o2.timestamp.getTimestamp3()) {
                        return 1;
                    } else if (o1.timestamp.getTimestamp3() > o2.timestamp.getTimestamp3()) {
                        return -1;
                    }
                    break;
                case 5:
                    if (o1.timestamp.getTimestamp4() < o2.timestamp.getTimestamp4()) {
                        return 1;
                    } else if (o1.timestamp.getTimestamp4() > o2.timestamp.getTimestamp4()) {
                        return -1;
                    }
                    break;
            }
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            return false;
        }
    }
}
