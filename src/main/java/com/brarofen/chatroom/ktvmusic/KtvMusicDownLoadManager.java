/*
 * Downloads karaoke songs and their lyric files one at a time and remembers which songs are
 * already downloaded, both in memory and in KtvMusicDatabase. Callers first pick a song source
 * with initSongSouce, which sets the storage directory and reloads the downloaded list;
 * addMusicSongData then queues songs, and nextDownTask starts the head of the queue only while the
 * shared isDownLoading flag is clear. prepareMusic dispatches by source: some songs go through
 * AudioHelper.loadMusic, while others fetch song info from ChatRoomService and then stream the
 * lyric and song files to disk through downloadLrc and downloadSong. Most success and failure
 * paths clear isDownLoading and call nextDownTask so the queue keeps moving. Results reach the UI
 * as EventBus posts of KtvMusicAlreadyRefresh codes and KtvMusicDownLoadMsg failures. A separate
 * chorus path, keyed by currentDownSongCode, loads the active song through AudioHelper and retries
 * up to three times.
 */
package com.brarofen.chatroom.ktvmusic;

import android.text.TextUtils;
import android.util.Log;

import com.brarofen.agora.api.IMusicLoadStateListener;
import com.brarofen.agora.api.KTVLoadMusicConfiguration;
import com.brarofen.agora.api.KTVLoadMusicMode;
import com.brarofen.agora.api.KTVLoadSongFailReason;
import com.brarofen.agora.api.MusicLoadStatus;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.StringUtils;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.chatroom.bean.KtvMusicSong;
import com.brarofen.chatroom.bean.KtvMusicSongInfo;
import com.brarofen.chatroom.bean.KtvMusicSongInfoBean;
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicAlreadyRefresh;
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicDownLoadMsg;
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicItem;
import com.brarofen.chatroom.ktvmusic.database.KtvMusicDatabase;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The queues, flags and resourceRoot are static, while currentDownSong, currentDownSongCode and
 * retryCount belong to the one instance returned by getInstance, so all of this state is
 * effectively process-wide.
 */
public final class KtvMusicDownLoadManager {

    /**
     * This tag is used only by downLoadZegoSongLrc and writeToFile; unzipLrc and the download
     * loops log under their own literal tags.
     */
    private final String TAG = "MusicResourceManager";
    public static final int maxDownLoadSize = 30;
    /**
     * This path is static and mutable. initSongSouce repoints it for sources 1 and 2, and every
     * file path built later (lyric files, song files, getLrcFilePath) resolves against whatever
     * value it holds at that moment.
     */
    public static String resourceRoot = AppContext.mAppContext.getExternalCacheDir().getAbsolutePath() + "/music/";         //歌词及歌曲文件根目录
    /**
     * Works as a single-slot lock for the sequential queue. nextDownTask sets it under the class
     * lock and prepareMusic sets it again; success and failure handlers clear it. While it is
     * true, nextDownTask starts nothing.
     */
    public static volatile boolean isDownLoading = false;    //是否正在下载歌曲
    /**
     * nextDownTask always takes index 0, so addMusicSongData gives first-in-first-out order and
     * addMusicSongData2First jumps the line. The constructor empties this list.
     */
    public static volatile List<KtvMusicSong> ktvMusicSongDownList = Collections.synchronizedList(new ArrayList<>());    //下载队列
    /**
     * Holds the song codes whose lyric step is in progress. It is added to by downloadLrc and
     * downLoadZegoSongLrc, read by isLrcDownLoading, and is a plain HashSet rather than a
     * synchronized wrapper like the two lists.
     */
    public static volatile Set<String> downLoadingLrcs = new HashSet<>();    //下载歌词队列
    /**
     * Only prepareMusic assigns this, and nothing resets it after a song finishes. Failure
     * messages and the type of the saved KtvMusicItem therefore read the last song that
     * prepareMusic started.
     */
    public KtvMusicSong currentDownSong;                                    //当前正在下载的歌曲
    /**
     * Filled from the database by getDataBaseHasDownMusic and appended to by songDownLoadSuccess.
     * updateLocalDuration iterates it while holding the list's own monitor, which a synchronized
     * list requires for iteration.
     */
    public static volatile List<KtvMusicItem> ktvMusicHasDownList = Collections.synchronizedList(new ArrayList<>());    //已下载列表（需要判断来源）
    /**
     * The song source: 0 by default, 1 and 2 select their own directory and download path, and 3
     * and 4 skip downloading entirely and record success at once. It also filters which database
     * rows count as downloaded.
     */
    private volatile int userYjxSongs = 0;
    /**
     * Marked volatile so the double-checked locking in getInstance never exposes a partly
     * constructed instance to another thread.
     */
    private static volatile KtvMusicDownLoadManager instance;

    /**
     * 当前正在下载的歌曲Song code
     **/
    public volatile String currentDownSongCode = "";

    /**
     * 多次下载 重试次数(声网)
     **/
    public volatile int retryCount = 0;

    /**
     * Creates the default directory and clears the static queues. Because they are static, the
     * first getInstance call drops anything queued before it.
     */
    private KtvMusicDownLoadManager() {
        File yjxFile = new File(resourceRoot);
        if (!yjxFile.exists()) {
            yjxFile.mkdirs();
        }
        ktvMusicSongDownList.clear();
        downLoadingLrcs.clear();
    }

    public static KtvMusicDownLoadManager getInstance() {
        if (instance == null) {
            synchronized (KtvMusicDownLoadManager.class) {
                if (instance == null) {
                    instance = new KtvMusicDownLoadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 歌曲来源 1:云吓吓  2:ZEGO
     * @param userYjxSongs
     */
    public void initSongSouce(int userYjxSongs) {
        // For source 1 or 2 the storage directory is switched and created. Any other value keeps
        // the current resourceRoot, which may still point at the directory of a previously chosen
        // source.
        this.userYjxSongs = userYjxSongs;
        if (userYjxSongs == 1) {
            resourceRoot = AppContext.mAppContext.getExternalCacheDir().getAbsolutePath() + "/yjx/music/";
            File yjxFile = new File(resourceRoot);
            if (!yjxFile.exists()) {
                yjxFile.mkdirs();
            }
        } else if (userYjxSongs == 2) {
            resourceRoot = AppContext.mAppContext.getExternalCacheDir().getAbsolutePath() + "/zego_yjx/music/";
            File yjxFile = new File(resourceRoot);
            if (!yjxFile.exists()) {
                yjxFile.mkdirs();
            }
        }
        // The list is cleared here but refilled asynchronously on the main thread, so readers in
        // between see an empty list; updateLocalDuration, for example, returns early at that
        // point.
        ktvMusicHasDownList.clear();
        getDataBaseHasDownMusic();
    }

    //1.0 从数据库读取已下载歌曲
    private void getDataBaseHasDownMusic() {
        // The query runs on an io thread. With a positive source, only rows of that same source
        // with a non-empty name and singer are kept; with source 0, only rows of source 0 are
        // kept. For example, with source 2 a row of source 2 named A by B is kept, while a row of
        // source 1 or with a blank singer is dropped.
        Observable.create((ObservableOnSubscribe<List<KtvMusicItem>>) emitter -> {
            try {
                List<KtvMusicItem> ktvMusicItems = KtvMusicDatabase.getInstance(AppContext.mAppContext).ktvMusicDao().queryAll();
                List<KtvMusicItem> temp = new ArrayList<>();
                for (KtvMusicItem ktvMusicItem : ktvMusicItems) {
                    if (userYjxSongs > 0) {
                        if (ktvMusicItem.getSong_source() == userYjxSongs && !TextUtils.isEmpty(ktvMusicItem.name) && !TextUtils.isEmpty(ktvMusicItem.singer))
                            temp.add(ktvMusicItem);
                    } else {
                        if (ktvMusicItem.getSong_source() == 0)
                            temp.add(ktvMusicItem);
                    }
                }
                emitter.onNext(temp);

            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<KtvMusicItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<KtvMusicItem> s) {
                        // Appends on the main thread after the earlier clear, so repeated
                        // initSongSouce calls can interleave their appends if the queries overlap.
                        ktvMusicHasDownList.addAll(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A query failure is only printed, and ktvMusicHasDownList stays empty.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * For sources 3 and 4 the song is recorded as downloaded straight away from its own fields,
     * including resource id and duration. songDownLoadSuccess then posts refresh 2; its
     * nextDownTask call returns immediately for those sources. Other sources append to the queue
     * and try to start it.
     */
    public void addMusicSongData(KtvMusicSong music) {
        if (userYjxSongs == 3 || userYjxSongs == 4) {//直接记为下载成功
            songDownLoadSuccess(music.getSong_code(), music.getName(), music.getSinger(), music.getResource_id(), music.getDuration());
            return;
        }
        ktvMusicSongDownList.add(music);
        nextDownTask();
    }

    /**
     * Unlike addMusicSongData, there is no source 3 or 4 shortcut here. With those sources
     * nextDownTask returns at once, so the song stays in the queue.
     */
    public void addMusicSongData2First(KtvMusicSong music) {
        ktvMusicSongDownList.add(0, music);
        nextDownTask();
    }

    /**
     * Returns true only for a non-empty code that is currently registered. downloadLrc removes a
     * code when its lyric step finishes or fails, and songLrcDoweFail removes it too.
     */
    public boolean isLrcDownLoading(String song_code) {
        if (null != downLoadingLrcs && !StringUtils.isNullOrEmpty(song_code) && downLoadingLrcs.contains(song_code)) {
            return true;
        }
        return false;
    }

    //0. 顺序下载音乐
    private void nextDownTask() {
        // The check-and-take runs under the class lock so two concurrent callers cannot both start
        // a song. prepareMusic itself runs outside the lock.
        if (userYjxSongs == 3 || userYjxSongs == 4) return;
        KtvMusicSong nextSong = null;
        synchronized (KtvMusicDownLoadManager.class) {
            if (!isDownLoading && ktvMusicSongDownList.size() > 0) {
                isDownLoading = true;
                nextSong = ktvMusicSongDownList.remove(0);
            }
        }
        if (nextSong != null) {
            prepareMusic(nextSong);
        }
        // Refresh code 1 is posted on every call that passes the source check, whether or not a
        // song was started.
        EventBus.getDefault().post(new KtvMusicAlreadyRefresh(1));
    }


    public KtvMusicSong getCurrentDownSong() {
        return currentDownSong;
    }

    /**
     * Sets currentDownSong and the busy flag even when called directly, so a direct call also
     * blocks the queue. Dispatch reads the song's own getUserYjxSongs, whereas downloadSong later
     * reads the manager's userYjxSongs field.
     */
    public void prepareMusic(final KtvMusicSong ktvMusicSong) {
        currentDownSong = ktvMusicSong;
        KtvMusicDownLoadManager.isDownLoading = true;
        // A token equal to "99" combined with song source 1 loads through AudioHelper with saveDb
        // false, so nothing is written to the database or ktvMusicHasDownList on success.
        if ("99".equals(ktvMusicSong.getToken()) && 1 == ktvMusicSong.getUserYjxSongs()) {
            // 云吓吓
            downLoadYjxSong(ktvMusicSong.getSong_code(), ktvMusicSong.getName(), ktvMusicSong.getSinger(), false);
            return;
        } else if (2 == ktvMusicSong.getUserYjxSongs()) {
            //ZEGO
            downLoadZegoSongLrc(ktvMusicSong.getSong_code(), ktvMusicSong.getName(), ktvMusicSong.getSinger(), true, !"99".equals(ktvMusicSong.getToken()));
            // Song source 2 goes to downLoadZegoSongLrc, which only registers the code and posts a
            // zero-progress refresh; isDownLoading is still true when it returns.
            return;
        }

        Observable<KtvMusicSongInfoBean> songInfoBeanObservable = null;
        // Song source 1 with any other token uses getSongInfoYjx; every other source uses
        // getSongInfo. Both take the song code, token and lyric type.
        if (ktvMusicSong.getUserYjxSongs() == 1) {
            songInfoBeanObservable = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getSongInfoYjx(ktvMusicSong.getSong_code(), ktvMusicSong.getToken(), ktvMusicSong.getLyric_type());
        } else {
            songInfoBeanObservable = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getSongInfo(ktvMusicSong.getSong_code(), ktvMusicSong.getToken(), ktvMusicSong.getLyric_type());
        }
        if (null != songInfoBeanObservable) {
            // The network call runs on io and its results arrive on the main thread, so
            // downloadLrc is started from the main thread.
            songInfoBeanObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<KtvMusicSongInfoBean>() {
                        @Override
                        public void onNext(KtvMusicSongInfoBean s) {
                            super.onNext(s);
                            KtvMusicSongInfo songInfo = s.getData();
                            // A response without data counts as a failure: the slot is freed, a
                            // message names the current song (or the fallback text when none is
                            // set), and the queue advances.
                            if (songInfo != null) {
                                // The lyric and play URLs come from the server response, but the
                                // name and singer come from the queued song.
                                downloadLrc(songInfo.getSong_code(), songInfo.getLyric(), songInfo.getPlayUrl(), ktvMusicSong.getName(), ktvMusicSong.getSinger());
                            } else {
                                KtvMusicDownLoadManager.isDownLoading = false;
                                EventBus.getDefault().post(new KtvMusicDownLoadMsg(currentDownSong != null ? currentDownSong.getName() : " 歌曲加载失败"));
                                nextDownTask();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed info request frees the slot and posts the same failure
                            // message as an empty response.
                            KtvMusicDownLoadManager.isDownLoading = false;
                            EventBus.getDefault().post(new KtvMusicDownLoadMsg(currentDownSong != null ? currentDownSong.getName() : " 歌曲加载失败"));
                            nextDownTask();
                        }
                    });
        }
    }

    //2.2 下载歌词
    public void downloadLrc(final String song_code, final String lrc_url, final String playUrl, final String name,
                            final String singer) {
        // The field is static and reassignable, so it is recreated if something set it to null.
        if (downLoadingLrcs == null) {
            downLoadingLrcs = new HashSet<>();
        }

        if (!StringUtils.isNullOrEmpty(song_code) && !downLoadingLrcs.contains(song_code)) {
            downLoadingLrcs.add(song_code);
        }

        // Both subscribeOn and observeOn use io, so file writes, unzipping, the downloadSong call
        // and any EventBus posts from this observer all run off the main thread.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).downloadFile(lrc_url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody response) {
                        super.onNext(response);
                        // A null body goes through songLrcDoweFail, which posts refresh 5 and
                        // advances the queue.
                        if (response == null) {
                            songLrcDoweFail(song_code);
                            return;
                        }
                        // OkHttp reports -1 when the length is unknown. An existing file's length
                        // never equals -1, so in that case the cached file is always downloaded
                        // again.
                        final long contentLength = response.contentLength();
                        // The song file is named by the bare song code with no extension, next to
                        // the lyric files.
                        File downLoadSongFinish = new File(resourceRoot, song_code);
                        File temp;
                        // The lyric type comes from a plain suffix test on the whole URL string,
                        // so the extension must be its last characters. Any other ending is
                        // treated as a failure.
                        if (lrc_url.endsWith("zip")) {
                            temp = new File(resourceRoot, song_code + ".zip");
                        } else if (lrc_url.endsWith("xml")) {
                            temp = new File(resourceRoot, song_code + ".xml");
                        } else if (lrc_url.endsWith("lrc")) {
                            temp = new File(resourceRoot, song_code + ".lrc");
                        } else {
                            // 非歌词文件格式
                            songLrcDoweFail(song_code);
                            return;
                        }
                        String lrcFileName = temp.getName();
                        // Cache reuse: if the file already on disk has the same length as the
                        // response, writing is skipped. A zip is still unzipped again into
                        // <code>.xml. For example, an existing 5120-byte 123.zip with a
                        // contentLength of 5120 produces 123.xml and passes "123.xml" to
                        // downloadSong.
                        if (temp.exists()) {
                            if (temp.length() == contentLength) {
                                if (lrc_url.endsWith("zip")) {
                                    try {
                                        File unzipxml = new File(resourceRoot, song_code + ".xml");
                                        // An unzip failure frees the slot, posts the failure
                                        // message and advances; no refresh 5 is posted on this
                                        // path.
                                        unzipLrc(temp, unzipxml);
                                        lrcFileName = unzipxml.getName();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        KtvMusicDownLoadManager.isDownLoading = false;
                                        EventBus.getDefault().post(new KtvMusicDownLoadMsg(currentDownSong != null ? currentDownSong.getName() :
                                                " 歌曲加载失败"));
                                        nextDownTask();
                                        return;
                                    }
                                }
                                //下载歌曲
                                downloadSong(song_code, downLoadSongFinish, playUrl, name, singer, lrcFileName);
                                if (null != downLoadingLrcs)
                                    downLoadingLrcs.remove(song_code);
                                return;
                            }
                        }
                        InputStream is = null;
                        // The body is copied in 2 KB chunks, and the file is opened without
                        // append, so any partial earlier file is overwritten.
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        long total = 0;
                        try {
                            is = response.byteStream();
                            fos = new FileOutputStream(temp);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                total += len;
                                // Progress is only logged. With contentLength -1 the printed
                                // percent is negative.
                                Log.d("down", temp.getName() + ", progress: " + (int) (total * 1.0f / contentLength * 100));
                            }
                            fos.flush();
                            Log.d("down", temp.getName() + " onComplete");
                            // The archive is unzipped only after flush, so the zip on disk is
                            // complete when it is read.
                            if (lrc_url.endsWith("zip")) {
                                try {
                                    File unzipxml = new File(resourceRoot, song_code + ".xml");
                                    unzipLrc(temp, unzipxml);
                                    lrcFileName = unzipxml.getName();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    KtvMusicDownLoadManager.isDownLoading = false;
                                    EventBus.getDefault().post(new KtvMusicDownLoadMsg(currentDownSong != null ? currentDownSong.getName() :
                                            " 歌曲加载失败"));
                                    nextDownTask();
                                    return;
                                }
                            }
                            //下载歌曲
                            downloadSong(song_code, downLoadSongFinish, playUrl, name, singer, lrcFileName);
                        } catch (Exception e) {
                            e.printStackTrace();
                            KtvMusicDownLoadManager.isDownLoading = false;
                            EventBus.getDefault().post(new KtvMusicDownLoadMsg(currentDownSong != null ? currentDownSong.getName() :
                                    " 歌曲加载失败"));
                            nextDownTask();
                        } finally {
                            // Runs after success, after failure, and after the early return on an
                            // unzip error. It removes the code from downLoadingLrcs and closes
                            // both streams, ignoring close errors.
                            if (null != downLoadingLrcs)
                                downLoadingLrcs.remove(song_code);
                            try {
                                if (is != null)
                                    is.close();
                            } catch (IOException e) {
                            }
                            try {
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error takes the same path as a null body.
                        songLrcDoweFail(song_code);
                    }
                });
    }


    //2.3 下载歌曲
    public void downloadSong(final String song_code, final File downLoadSongFinish,
                             final String playUrl, final String name, final String singer, String lrcFileNameNew) {
        //合唱歌曲 过滤处理
        if ("合唱".equals(singer)) {
            // A singer equal to the chorus marker skips the song file. Refresh code 6 is posted
            // with the song code and the queue moves on; no database record is written.
            KtvMusicAlreadyRefresh alreadyRefresh = new KtvMusicAlreadyRefresh(6);
            alreadyRefresh.setSongCode(song_code);
            EventBus.getDefault().post(alreadyRefresh);
            isDownLoading = false;
            nextDownTask();
            return;
        }
        // Source 0 with no play URL fetches no song file; it clears the flag and calls nextDownTask.
        if ((userYjxSongs == 0 && StringUtils.isNullOrEmpty(playUrl))) {
            isDownLoading = false;
            nextDownTask();
            return;
        }
        // Source 1 loads through AudioHelper and saves to the database on success; source 2 goes
        // to downLoadZegoSongLrc. Any other positive source returns without clearing
        // isDownLoading.
        if (userYjxSongs > 0) {
            if ( 1 == userYjxSongs) {//云吓吓
                downLoadYjxSong(song_code, name, singer, true);
            } else if ( 2 == userYjxSongs) {//ZEGO
                downLoadZegoSongLrc(song_code, name, singer, true, true);
            }
            return;
        }

        // Only source 0 reaches here. It streams the play URL into the file named by the song
        // code.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).downloadFile(playUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody response) {
                        super.onNext(response);
                        // The failure message is posted only when currentDownSong is set, but the
                        // slot is freed and the queue advances either way.
                        if (response == null) {
                            isDownLoading = false;
                            if (currentDownSong != null)
                                EventBus.getDefault().post(new KtvMusicDownLoadMsg(currentDownSong != null ? currentDownSong.getName() : " 歌曲加载失败"));
                            nextDownTask();
                            return;
                        }
                        final long contentLength = response.contentLength();

                        // An existing file of matching length counts as downloaded without
                        // rewriting. The record uses the file name (the song code), an empty
                        // resource id and duration 0.
                        if (downLoadSongFinish.exists()) {
                            if (downLoadSongFinish.length() == contentLength) {
                                //直接下载成功
                                songDownLoadSuccess(downLoadSongFinish.getName(), name, singer, "", 0);
                                return;
                            }
                        }
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        long total = 0;
                        try {
                            is = response.byteStream();
                            fos = new FileOutputStream(downLoadSongFinish);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                total += len;
                                Log.d("down", downLoadSongFinish.getName() + ", progress: " + (int) (total * 1.0f / contentLength * 100));
                            }
                            fos.flush();
                            // The database insert and the EventBus post inside songDownLoadSuccess
                            // happen on this io thread.
                            songDownLoadSuccess(downLoadSongFinish.getName(), name, singer, "", 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            KtvMusicDownLoadManager.isDownLoading = false;
                            EventBus.getDefault().post(new KtvMusicDownLoadMsg(currentDownSong != null ? currentDownSong.getName() : " 歌曲加载失败"));
                            nextDownTask();
                        } finally {
                            try {
                                if (is != null)
                                    is.close();
                            } catch (IOException e) {
                            }
                            try {
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error frees the slot, posts the failure message and advances
                        // the queue.
                        isDownLoading = false;
                        EventBus.getDefault().post(new KtvMusicDownLoadMsg(currentDownSong != null ? currentDownSong.getName() : " 歌曲加载失败"));
                        nextDownTask();
                    }
                });

    }

    /***
     *   加载云吓吓音乐
     * @param song_code
     * @param name
     * @param singer
     */
    public void downLoadYjxSong(final String song_code, final String name, final String singer, final boolean saveDb) {

        try {
            // The configuration uses timestamp 0 and LOAD_MUSIC_ONLY. Long.parseLong throws for a
            // non-numeric code; the catch below then reports it through songLrcDoweFail.
            KTVLoadMusicConfiguration configuration = new KTVLoadMusicConfiguration(song_code, false,
                    0, KTVLoadMusicMode.LOAD_MUSIC_ONLY);
            AudioHelper.getInstance().loadMusic(Long.parseLong(song_code), configuration, new IMusicLoadStateListener() {

                @Override
                public void onMusicLoadProgress(long songCode, int progress, MusicLoadStatus status, String msg, String lyricUrl) {
                }

                @Override
                public void onMusicLoadSuccess(long songCode, String lyricUrl) {
                    // With an empty name or singer the success callback returns without recording;
                    // it only clears isDownLoading and advances.
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(singer)) {
                        isDownLoading = false;
                        nextDownTask();
                        return;
                    }
                    // saveDb is true when called from downloadSong and records the song. It is
                    // false when called from prepareMusic, which only frees the slot, posts
                    // refresh 2 and advances, adding nothing to the database or
                    // ktvMusicHasDownList.
                    if (saveDb)
                        songDownLoadSuccess(song_code, name, singer, "", 0);
                    else {
                        isDownLoading = false;
                        //下载成功
                        EventBus.getDefault().post(new KtvMusicAlreadyRefresh(2));
                        nextDownTask();
                    }
                }

                @Override
                public void onMusicLoadFail(long songCode, KTVLoadSongFailReason reason) {
                    // A load failure posts refresh 5 for this code and advances the queue.
                    songLrcDoweFail(song_code);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            songLrcDoweFail(song_code);
        }
    }

    /**
     * 获取zego音乐
     *
     * @param song_code 音乐编码
     * @param name      音乐名称
     * @param singer    歌手
     * @param isCurSong 是否发送加载进度刷新
     */
    public void downLoadZegoSongLrc(final String song_code, final String name, final String singer,
                                    final boolean isCurSong, final boolean showLoading) {
        // Shares downLoadingLrcs with downloadLrc, so isLrcDownLoading reports these codes too.
        // Only songLrcDoweFail or downloadLrc would remove them again.
        if (downLoadingLrcs == null) {
            downLoadingLrcs = new HashSet<>();
        }
        if (!StringUtils.isNullOrEmpty(song_code) && !downLoadingLrcs.contains(song_code)) {
            downLoadingLrcs.add(song_code);
        }
        // The refresh carries progress value 0 and the song code, letting the UI show a loading
        // state for it.
        if (isCurSong) {
            KtvMusicAlreadyRefresh alreadyRefresh = new KtvMusicAlreadyRefresh(1);
            alreadyRefresh.setSongCode(song_code);
            alreadyRefresh.setValue(0);
            EventBus.getDefault().post(alreadyRefresh);
        }
        Log.i(TAG, "downLoadZegoSongLrc1:" + song_code);
    }


    /**
     * 将获取的歌词写入到本地文件
     *
     * @param jsonData
     */
    private boolean writeToFile(String song_code, String jsonData) {
        // Creates the directory if needed and writes <code>.lrc. Any exception is logged and
        // returns false.
        try {
            File resource = new File(resourceRoot);
            if (!resource.exists())
                resource.mkdirs();
            File lrcFile = new File(resourceRoot, song_code + ".lrc");
            if (!lrcFile.exists())
                lrcFile.createNewFile();
            // FileWriter opened without an append flag truncates the file, so append writes from
            // the start and the old contents are replaced.
            FileWriter fw = new FileWriter(lrcFile);
            fw.append(jsonData);
            fw.flush();
            fw.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "downLoadZegoSongLrc4:" + e.getMessage());
            return false;
        }
    }

    //3. 下载成功，写入数据库并更新Ui
    private void songDownLoadSuccess(final String song_code, final String songName, final String artist,
                                     final String resourcePath, final int duration) {
        // Clears currentDownSongCode, which the chorus path also uses, so a later
        // updateDownLoadSongs call for the same active song starts a fresh load.
        isDownLoading = false;
        currentDownSongCode = "";
        KtvMusicItem ktvMusicItem = new KtvMusicItem();
        ktvMusicItem.setName(songName);
        ktvMusicItem.setSinger(artist);
        ktvMusicItem.setSong_code(song_code);
        // The type falls back to 1 when no song was ever prepared, as on the source 3 and 4
        // shortcut before any queued download.
        ktvMusicItem.setType(currentDownSong != null ? currentDownSong.getType() : 1);
        // The record is stamped with the current manager source so the filter in
        // getDataBaseHasDownMusic finds it after a restart.
        ktvMusicItem.setSong_source(userYjxSongs);
        ktvMusicItem.setResource_id(resourcePath);
        ktvMusicItem.setDuration(duration);


        //1、更新数据库
        KtvMusicDatabase.getInstance(AppContext.mAppContext).ktvMusicDao().insert(ktvMusicItem);
        // The insert above runs synchronously on the calling thread (io in the source 0 path). The
        // in-memory list appends without checking for an existing entry with the same song code.
        ktvMusicHasDownList.add(ktvMusicItem);

        //2、更新已点列表
        EventBus.getDefault().post(new KtvMusicAlreadyRefresh(2));
        //3、继续下一首
        nextDownTask();
    }

    /**
     * Frees the slot and drops the lyric marker for the code, then always clears
     * currentDownSongCode and advances the queue.
     */
    private void songLrcDoweFail(final String song_code) {
        isDownLoading = false;
        if (null != downLoadingLrcs)
            downLoadingLrcs.remove(song_code);
        // currentDownSong is only ever assigned, never cleared, so once prepareMusic has run this
        // always posts both the failure message and refresh 5.
        if (currentDownSong != null || !TextUtils.isEmpty(currentDownSongCode)) {
            EventBus.getDefault().post(new KtvMusicDownLoadMsg(currentDownSong != null ? currentDownSong.getName() : " 歌曲加载失败"));

            //设置歌曲下载失败
            KtvMusicAlreadyRefresh alreadyRefresh = new KtvMusicAlreadyRefresh(5);
            alreadyRefresh.setSongCode(song_code);
            EventBus.getDefault().post(alreadyRefresh);
        }

        currentDownSongCode = "";
        nextDownTask();
    }

    /**
     * Exceptions propagate to the caller, which treats them as a failed download. Closing the
     * ZipInputStream also closes the underlying FileInputStream.
     */
    private void unzipLrc(File sourcePath, File targetPath) throws Exception {
        Log.i("MusicResourceManager", "prepareMusic unzipLrc " + targetPath);
        InputStream is;
        ZipInputStream zis;
        {
            is = new FileInputStream(sourcePath);
            zis = new ZipInputStream(is);
            try {
            ZipEntry ze;
            // Every non-directory entry is written to the same target path, so with several
            // entries the last one wins. For example, a zip holding a.xml then b.xml leaves
            // b.xml's bytes in <code>.xml.
            while ((ze = zis.getNextEntry()) != null) {
                byte[] bytes = new byte[1024];
                if (ze.isDirectory()) {
                } else {
                    targetPath.createNewFile();
                    // FileOutputStream truncates an existing target, so createNewFile returning
                    // false for an existing file does no harm.
                    FileOutputStream fos = new FileOutputStream(targetPath);
                    try {
                        int readLen;
                        while ((readLen = zis.read(bytes)) != -1) {
                            fos.write(bytes, 0, readLen);
                            fos.flush();
                        }
                    } finally {
                        fos.close();
                    }
                }
            }
            } finally {
                zis.close();
            }
        }
    }


    /**
     * 获取歌词文件路径
     *
     * @param song_code
     * @param lrcType   1只获取lrc文件，2只获取xml文件，其他先找xml再找lrc
     * @return
     */
    public String getLrcFilePath(String song_code, int lrcType) {
        // With lrcType 1 only .lrc is checked, with 2 only .xml, and any other value tries .xml
        // first and then .lrc. It returns null when nothing matches under the current
        // resourceRoot.
        if (1 != lrcType) {
            File file = new File(resourceRoot, song_code + ".xml");
            if (file.isFile() && file.exists()) {
                return file.getAbsolutePath();
            }
        }
        if (2 != lrcType) {
            File file = new File(resourceRoot, song_code + ".lrc");
            if (file.isFile() && file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }


    /**
     * 更新本地已下载歌曲的时长
     *
     * @param song_code
     * @param duration
     */
    public void updateLocalDuration(String song_code, int duration) {
        // An empty list returns before the database update as well, so a call made while the list
        // is still loading changes nothing.
        if (ktvMusicHasDownList.size() == 0) return;
        // A new thread is started per call. Every in-memory entry with that code is updated,
        // including duplicates, and then the database row is updated.
        new Thread(() -> {
            synchronized (ktvMusicHasDownList) {
                for (KtvMusicItem ktvMusicItem : ktvMusicHasDownList) {
                    if (ktvMusicItem.song_code.equals(song_code))
                        ktvMusicItem.setDuration(duration);
                }
            }
            KtvMusicDatabase.getInstance(AppContext.mAppContext).ktvMusicDao().updateDuration(song_code, duration);
        }).start();
    }


    /************************  合唱下载  ***************************************/

    public static volatile List<Long> ktvChorusSongDownList = new ArrayList<>();    //合唱下载队列

    /**
     * 更新合唱下载队列
     *
     * @param channel_name
     * @param currentActive
     * @param mgTimestamp
     */
    public void updateDownLoadSongs(String channel_name, KtvMusicSong currentActive, int mgTimestamp) {
        // A load starts only when the active code differs from currentDownSongCode; repeated calls
        // for the same code do nothing. A null currentActive throws, and the catch below only
        // prints it.
        try {
            if (!currentDownSongCode.equals(currentActive.getSong_code())) {
                //开始加载 当前活跃歌曲
                currentDownSongCode = currentActive.getSong_code();
                // Each newly active song starts with a fresh retry budget.
                retryCount = 0;
                downloadChorusSong(channel_name, currentDownSongCode, mgTimestamp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置当前下载的歌
     */
    public void resetCurrDownSongCode() {
        // Clearing the code lets the next updateDownLoadSongs call for the same active song load
        // it again.
        currentDownSongCode = "";
    }

    /**
     * 下载合唱歌曲
     *
     * @param channelName
     * @param song_code
     * @param mgTimestamp
     */
    public void downloadChorusSong(String channelName, String song_code, int mgTimestamp) {
        try {
            // isSongPreLoad returning 0 skips loading only when voiceType is not 1. Refresh 2 is
            // then posted at once and the tracked code is cleared.
            int voiceType = AudioHelper.getInstance().getVoiceTypeByChannel(channelName);
            boolean isSongPreLoad = (AudioHelper.getInstance().isSongPreLoad(channelName, song_code) == 0 && 1 != voiceType);
            if (isSongPreLoad) {//不需要预加载
                KtvMusicAlreadyRefresh alreadyRefresh = new KtvMusicAlreadyRefresh(2);
                alreadyRefresh.setSongCode("" + song_code);
                EventBus.getDefault().post(alreadyRefresh);
                currentDownSongCode = "";
            } else {
                // voiceType 1 goes to downLoadZegoSongLrc with an empty name and singer. The other
                // path posts a zero-progress refresh itself and then loads through
                // downLoadAgoraSong.
                if (1 == voiceType) {
                    //Zego
                    downLoadZegoSongLrc(song_code, "", "", true, false);
                } else {
                    KtvMusicAlreadyRefresh alreadyRefresh = new KtvMusicAlreadyRefresh(1);
                    alreadyRefresh.setValue(0);
                    alreadyRefresh.setSongCode("" + song_code);
                    EventBus.getDefault().post(alreadyRefresh);
                    //声网
                    downLoadAgoraSong(song_code, mgTimestamp);
                }

            }
        } catch (Exception e) {
            // Any exception, including a non-numeric code in downLoadAgoraSong, posts refresh 5,
            // clears the tracked code and resets retryCount.
            e.printStackTrace();
            KtvMusicAlreadyRefresh alreadyRefresh = new KtvMusicAlreadyRefresh(5);
            alreadyRefresh.setSongCode("" + song_code);
            EventBus.getDefault().post(alreadyRefresh);
            currentDownSongCode = "";
            retryCount = 0;
        }
    }

    /**
     * 请求声网歌曲
     *
     * @param song_code
     * @param mgTimestamp
     */
    private void downLoadAgoraSong(String song_code, int mgTimestamp) {
        // Unlike downLoadYjxSong, this passes mgTimestamp into the configuration. Every callback
        // hops to the UI thread before touching shared state or posting.
        KTVLoadMusicConfiguration configuration = new KTVLoadMusicConfiguration(song_code, false,
                mgTimestamp, KTVLoadMusicMode.LOAD_MUSIC_ONLY);
        AudioHelper.getInstance().loadMusic(Long.parseLong(song_code), configuration, new IMusicLoadStateListener() {

            @Override
            public void onMusicLoadProgress(long songCode, int progress, MusicLoadStatus status, String msg, String lyricUrl) {
                // Forwards each progress value as refresh code 1 tagged with the song code.
                ThreadUtils.runOnUiThread(() -> {
                    KtvMusicAlreadyRefresh alreadyRefresh = new KtvMusicAlreadyRefresh(1);
                    alreadyRefresh.setValue(progress);
                    alreadyRefresh.setSongCode("" + songCode);
                    EventBus.getDefault().post(alreadyRefresh);
                });
            }

            @Override
            public void onMusicLoadSuccess(long songCode, String lyricUrl) {
                ThreadUtils.runOnUiThread(() -> {
                    KtvMusicAlreadyRefresh alreadyRefresh = new KtvMusicAlreadyRefresh(2);
                    alreadyRefresh.setSongCode("" + songCode);
                    EventBus.getDefault().post(alreadyRefresh);
                    // Clearing the code and the retry count means a later updateDownLoadSongs call
                    // for this song loads it again from scratch.
                    currentDownSongCode = "";
                    retryCount = 0;
                });
            }

            @Override
            public void onMusicLoadFail(long songCode, KTVLoadSongFailReason reason) {


                ThreadUtils.runOnUiThread(() -> {
                    Log.d("Type49SeatView", "downloadChorusSong6:" + currentDownSongCode + "___songCode::" + songCode);
                    // Failures for a song that is no longer the tracked one are ignored, for
                    // example after the active song changed mid-load.
                    if (!currentDownSongCode.equals("" + songCode)) return;
                    // retryCount is incremented after each retry call: failures at 0, 1 and 2
                    // retry, and the fourth failure, at 3, posts refresh 5. That makes three
                    // retries and four attempts in total. Each retry clears the cached song and
                    // passes a fixed channel-name string rather than the original channel name.
                    if (retryCount < 3) {
                        BaseToastUtils.getInstance().showToast("歌曲信息加载失败,重试:" + retryCount);
                        AudioHelper.getInstance().removeCacheSong("声网", songCode);
                        downloadChorusSong("声网", "" + songCode, mgTimestamp);
                        retryCount++;
                    } else {
                        KtvMusicAlreadyRefresh alreadyRefresh = new KtvMusicAlreadyRefresh(5);
                        alreadyRefresh.setSongCode("" + songCode);
                        EventBus.getDefault().post(alreadyRefresh);
                        currentDownSongCode = "";
                    }
                });
            }
        });
    }
}
