package com.brarofen.chatroom.ktvmusic;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brarofen.android.core.AppContext;
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicItem;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract;
import com.brarofen.chatroom.utils.agora.AudioHandlerHelper;
import com.brarofen.chatroom.utils.agora.AudioHelper;

import java.io.File;

/**
 * The room's KTV song player. The singer opens a downloaded song (or, when the room uses the net
 * library, BGMNetPlayManager.bgmUseYsd, the library's song) and plays it as audio mixing in
 * the room channel (original / accompaniment tracks switchable); listeners only follow its
 * lyrics (playByListener, setLrcPosition). Play state comes back from the voice engine through
 * its own audio handler and is handed to the registered Callback.
 * <p>
 * is_bgm tells what the room's mixing currently plays: 0 a KTV song, 1 background music, -1
 * nothing. prePareMusic is a KTV song waiting until background music has stopped.
 */
public class KtvMusicPlayer {
    /** Mixing state codes sent by AudioHandlerHelper. */
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_COMPLETED = 3;
    private static final int STATE_FAILED = 4;
    private static final int STATE_STOPPED = 5;

    /** Audio modes: 1 accompaniment, 2 original vocal. */
    private static final int AUDIO_MODE_ACCOMPANY = 1;
    private static final int AUDIO_MODE_ORIGINAL = 2;

    /** Tag of this player's audio handler (the room uses 1, 2, 3 and 8). */
    private static final int RTC_ENGINE_TAG = 9;
    private static final int SOUND_ID = 0;
    private static final long POSITION_INTERVAL_MS = 500;

    public static int is_bgm = -1;
    public static KtvMusicItem prePareMusic;
    public static String reqSongCode = "";

    private static volatile KtvMusicPlayer sInstance;

    public interface Callback {
        default void onMusicOpenError(int error) {
        }

        default void onPrepareResource() {
        }

        default void onResourceReady(KtvMusicItem music, String krcPath) {
        }

        default void onMusicOpening() {
        }

        default void onMusicOpenCompleted(int duration) {
        }

        default void onMusicPlaing() {
        }

        default void onMusicPause() {
        }

        default void onMusicStop() {
        }

        default void onMusicCompleted() {
        }

        default void onMusicPositionChanged(long position) {
        }

        default void onMusicFileInfoGot(String songCode, int duration) {
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Callback callback;
    private String currentRoomChannel = "";
    private KtvMusicItem currMusic;
    private String currSongCode = "";
    private boolean playing;
    private boolean paused;
    private boolean currentIsSinger;
    /** The singer's song is the net library's, on the music player (not the channel's mixing). */
    private boolean netSong;
    private int currentSingerUid;
    private int currentAudioMode = AUDIO_MODE_ORIGINAL;
    private long songDuration;

    private final AudioHandlerAbstract audioHandler = new AudioHandlerAbstract() {
        @Override
        public void onAudioMixingStateChanged(int id, int mixId, int state, int error) {
            mainHandler.post(() -> onMixingState(state, error));
        }
    };

    private final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            if (playing && currentIsSinger) {
                long pos = netSong ? AudioHelper.getInstance().getPlayerPosition(currentRoomChannel)
                        : AudioHelper.getInstance().getAudioCurrentPosition(currentRoomChannel, SOUND_ID);
                if (callback != null && pos >= 0) {
                    callback.onMusicPositionChanged(pos);
                }
                mainHandler.postDelayed(this, POSITION_INTERVAL_MS);
            }
        }
    };

    private KtvMusicPlayer() {
    }

    public static KtvMusicPlayer getInstance() {
        if (sInstance == null) {
            synchronized (KtvMusicPlayer.class) {
                if (sInstance == null) {
                    sInstance = new KtvMusicPlayer();
                }
            }
        }
        return sInstance;
    }

    /**
     * Called when the room opens: listens to the room channel's mixing state.
     */
    public void init() {
        AudioHandlerHelper.getInstance().setAudioHandler(currentRoomChannel, RTC_ENGINE_TAG, audioHandler);
    }

    /** The room's channel, once its details are in: the mixing state is then heard from its engine (init() ran on the last room's). */
    public void setCurrentRoomChannel(String channel) {
        currentRoomChannel = channel == null ? "" : channel;
        init();
    }

    public void registerPlayerObserver(Callback callback) {
        this.callback = callback;
    }

    public void unregisterPlayerObserver() {
        this.callback = null;
    }

    /** Drops the callback only while it is still this one (a later room view may have registered its own). */
    public void unregisterPlayerObserver(Callback callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    /**
     * The singer plays the song: its downloaded file is mixed into the channel.
     */
    public void open(KtvMusicItem music) {
        if (music == null || TextUtils.isEmpty(music.song_code)) {
            return;
        }
        if (playing || paused) {
            stopSong();
        }
        currMusic = music;
        currSongCode = music.song_code;
        reqSongCode = music.song_code;
        currentIsSinger = true;
        playing = false;
        paused = false;
        songDuration = music.duration;
        netSong = BGMNetPlayManager.getInstance().getBgmUseYsd();
        if (netSong) {
            // A song of the net library: the music centre plays it and hands its lyrics back (onKrcResourceReady).
            // Its player tells this one nothing (no mixing state): the song plays from here.
            is_bgm = 0;
            if (callback != null) {
                callback.onMusicOpening();
            }
            playNetSong(music, false);
            playing = true;
            mainHandler.removeCallbacks(positionTask);
            mainHandler.post(positionTask);
            if (callback != null) {
                if (music.duration > 0) {
                    callback.onMusicOpenCompleted(music.duration);
                }
                callback.onMusicPlaing();
            }
            return;
        }
        File file = new File(KtvMusicDownLoadManager.resourceRoot, music.song_code);
        if (!file.isFile()) {
            if (callback != null) {
                callback.onMusicOpenError(STATE_FAILED);
            }
            return;
        }
        is_bgm = 0;
        if (callback != null) {
            callback.onMusicOpening();
        }
        AudioHelper.getInstance().startAudioMixing(currentRoomChannel, file.getAbsolutePath(), false, false, 1, SOUND_ID);
        AudioHelper.getInstance().setAudioMode(currentRoomChannel, SOUND_ID, currentAudioMode);
        if (callback != null && music.duration > 0) {
            callback.onMusicOpenCompleted(music.duration);
        }
    }

    /**
     * A listener follows the singer's song: only the lyrics, timed by setLrcPosition.
     */
    public void playByListener(KtvMusicItem music) {
        if (music == null) {
            return;
        }
        currMusic = music;
        currSongCode = music.song_code == null ? "" : music.song_code;
        currentIsSinger = false;
        playing = true;
        paused = false;
        songDuration = music.duration;
        if (callback != null) {
            callback.onMusicPlaing();
        }
        if (BGMNetPlayManager.getInstance().getBgmUseYsd() && !TextUtils.isEmpty(music.song_code)) {
            playNetSong(music, true);
        }
    }

    /** The net library's song (bgmYsdType 4: Tencent's), or with onlyKrc just its lyrics. */
    private void playNetSong(KtvMusicItem music, boolean onlyKrc) {
        if (BGMNetPlayManager.getInstance().getBgmYsdType() == 4) {
            KtvYSDRoomInitManager.getInstance().playYsdTencentMusicSongForFixedSongRoom(AppContext.mAppContext, music, onlyKrc);
        } else {
            KtvYSDRoomInitManager.getInstance().playYsdMusicSongForFixedSongRoom(AppContext.mAppContext, music, onlyKrc);
        }
    }

    public void stop() {
        boolean wasActive = playing || paused;
        mainHandler.removeCallbacks(positionTask);
        if (currentIsSinger && wasActive) {
            stopSong();
        }
        playing = false;
        paused = false;
        if (callback != null) {
            callback.onMusicStop();
        }
    }

    /**
     * Drops the current song and its state.
     */
    public void reset() {
        mainHandler.removeCallbacks(positionTask);
        if (currentIsSinger && (playing || paused)) {
            stopSong();
        }
        playing = false;
        paused = false;
        currMusic = null;
        currSongCode = "";
        songDuration = 0;
        currentIsSinger = false;
        currentAudioMode = AUDIO_MODE_ORIGINAL;
    }

    public void togglePlay() {
        if (!currentIsSinger) {
            return;
        }
        if (netSong) {
            // the music player's pause and resume; no mixing state comes back for them
            if (playing) {
                AudioHelper.getInstance().pauseYsdMusicPlayer(currentRoomChannel);
                onMixingState(STATE_PAUSED, 0);
            } else if (paused) {
                AudioHelper.getInstance().resumeYsdMusicPlayer(currentRoomChannel);
                onMixingState(STATE_PLAYING, 0);
            }
        } else if (playing) {
            AudioHelper.getInstance().pauseAudioMixing(currentRoomChannel, SOUND_ID);
        } else if (paused) {
            AudioHelper.getInstance().resumeAudioMixing(currentRoomChannel, SOUND_ID);
        }
    }

    /** Stops the singer's song: a net library's on the music player, a downloaded one's mixing. */
    private void stopSong() {
        if (netSong) {
            AudioHelper.getInstance().stopYsdMusicPlay(currentRoomChannel, false);
        } else {
            AudioHelper.getInstance().stopAudioMixing(currentRoomChannel);
        }
    }

    /**
     * Switches between the original vocal and the accompaniment track.
     */
    public void toggleOrigle() {
        currentAudioMode = currentAudioMode == AUDIO_MODE_ORIGINAL ? AUDIO_MODE_ACCOMPANY : AUDIO_MODE_ORIGINAL;
        if (currentIsSinger && (playing || paused)) {
            AudioHelper.getInstance().setAudioMode(currentRoomChannel, SOUND_ID, currentAudioMode);
        }
    }

    /**
     * A song of type 2 has no original vocal and one of type 3 no accompaniment: only songs with
     * both tracks can switch.
     */
    public boolean hasAccompaniment() {
        return currMusic != null && currMusic.type != 2 && currMusic.type != 3;
    }

    public void seek(long time) {
        if (currentIsSinger && (playing || paused)) {
            if (netSong) {
                AudioHelper.getInstance().seekMusic(currentRoomChannel, time);
            } else {
                AudioHelper.getInstance().setAudioPosition(currentRoomChannel, SOUND_ID, (int) time);
            }
        }
    }

    /**
     * The singer's lyric position, received by listeners.
     */
    public void setLrcPosition(int uid, long time) {
        if (!currentIsSinger && uid == currentSingerUid && callback != null) {
            callback.onMusicPositionChanged(time);
        }
    }

    /**
     * The room says the song has ended.
     */
    public void onMusicCompleted() {
        mainHandler.removeCallbacks(positionTask);
        if (currentIsSinger && (playing || paused)) {
            stopSong();
        }
        playing = false;
        paused = false;
        if (callback != null) {
            callback.onMusicCompleted();
        }
    }

    public void onKrcResourceReady(String krcPath) {
        if (callback != null && currMusic != null) {
            callback.onResourceReady(currMusic, krcPath == null ? "" : krcPath);
        }
    }

    /**
     * Reads the length of the downloaded song file and reports it.
     */
    public void getAudioFileInfo(String songCode, String resourceId) {
        if (TextUtils.isEmpty(songCode)) {
            return;
        }
        File file = new File(KtvMusicDownLoadManager.resourceRoot, songCode);
        int duration = 0;
        if (file.isFile()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = d == null ? 0 : Integer.parseInt(d);
            } catch (RuntimeException ignored) {
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        if (callback != null) {
            callback.onMusicFileInfoGot(songCode, duration);
        }
    }

    private void onMixingState(int state, int error) {
        if (is_bgm != 0 || !currentIsSinger) {
            return;
        }
        switch (state) {
            case STATE_PLAYING:
                playing = true;
                paused = false;
                mainHandler.removeCallbacks(positionTask);
                mainHandler.post(positionTask);
                if (callback != null) {
                    callback.onMusicPlaing();
                }
                break;
            case STATE_PAUSED:
                playing = false;
                paused = true;
                if (callback != null) {
                    callback.onMusicPause();
                }
                break;
            case STATE_COMPLETED:
                playing = false;
                paused = false;
                mainHandler.removeCallbacks(positionTask);
                if (callback != null) {
                    callback.onMusicCompleted();
                }
                break;
            case STATE_FAILED:
                playing = false;
                paused = false;
                mainHandler.removeCallbacks(positionTask);
                if (callback != null) {
                    callback.onMusicOpenError(error);
                }
                break;
            case STATE_STOPPED:
                playing = false;
                paused = false;
                mainHandler.removeCallbacks(positionTask);
                if (callback != null) {
                    callback.onMusicStop();
                }
                break;
            default:
                break;
        }
    }

    public String getCurrSongCode() {
        return currSongCode;
    }

    public boolean isPlaying() {
        return playing;
    }

    public KtvMusicItem isPlayingSongInfo() {
        return currMusic;
    }

    public String isPlayingSongCode() {
        return playing ? currSongCode : "";
    }

    public boolean getCurrentIsSinger() {
        return currentIsSinger;
    }

    public void setCurrentSingerUid(int uid) {
        currentSingerUid = uid;
    }

    public int getCurrentAudioMode() {
        return currentAudioMode;
    }

    public long getSongDuration() {
        return songDuration;
    }

    /**
     * Leaving the room: stops the song and the handler.
     */
    public void destory() {
        reset();
        callback = null;
        is_bgm = -1;
        prePareMusic = null;
        reqSongCode = "";
        AudioHandlerHelper.getInstance().unSetIRtcEngineEventHandler(currentRoomChannel, RTC_ENGINE_TAG);
    }
}
