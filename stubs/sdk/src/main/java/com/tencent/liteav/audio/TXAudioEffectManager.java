// Stand-in for the Tencent TRTC / LiteAV SDK (com.tencent.liteav:LiteAVSDK_TRTC), used because its media engine is native code and a cloud service that cannot run on the JVM here.
package com.tencent.liteav.audio;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Background music and voice effects. This stand-in has no audio device: it keeps each music
 * track's state (started at, paused position, volumes) and reports start, progress and completion
 * to the track's observer from the file's real length.
 */
public class TXAudioEffectManager {

    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    public static class AudioMusicParam {
        public int id;
        public String path;
        public int loopCount;
        public boolean publish;
        public boolean isShortFile;
        public long startTimeMS;
        public long endTimeMS;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    public enum TXVoiceChangerType {
        TXLiveVoiceChangerType_0(0), TXLiveVoiceChangerType_1(1), TXLiveVoiceChangerType_2(2), TXLiveVoiceChangerType_3(3), TXLiveVoiceChangerType_4(4), TXLiveVoiceChangerType_5(5), TXLiveVoiceChangerType_6(6), TXLiveVoiceChangerType_7(7), TXLiveVoiceChangerType_8(8), TXLiveVoiceChangerType_9(9), TXLiveVoiceChangerType_10(10), TXLiveVoiceChangerType_11(11);

        public final int nativeValue;

        TXVoiceChangerType(int nativeValue) {
            this.nativeValue = nativeValue;
        }
    }

    public enum TXVoiceReverbType {
        TXLiveVoiceReverbType_0(0), TXLiveVoiceReverbType_1(1), TXLiveVoiceReverbType_2(2), TXLiveVoiceReverbType_3(3), TXLiveVoiceReverbType_4(4), TXLiveVoiceReverbType_5(5), TXLiveVoiceReverbType_6(6), TXLiveVoiceReverbType_7(7), TXLiveVoiceReverbType_8(8), TXLiveVoiceReverbType_9(9), TXLiveVoiceReverbType_10(10), TXLiveVoiceReverbType_11(11);

        public final int nativeValue;

        TXVoiceReverbType(int nativeValue) {
            this.nativeValue = nativeValue;
        }
    }

    private static final class Track {
        AudioMusicParam param;
        long duration;
        long startedAt;
        long pausedAt = -1;
        Runnable end;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();
    private final Map<Integer, Track> tracks = new HashMap<>();
    private final Map<Integer, Integer> playoutVolumes = new HashMap<>();
    private int allMusicVolume = 100;
    private TXVoiceChangerType voiceChanger = TXVoiceChangerType.TXLiveVoiceChangerType_0;
    private TXVoiceReverbType voiceReverb = TXVoiceReverbType.TXLiveVoiceReverbType_0;
    private boolean earMonitor;
    private int earMonitorVolume = 100;

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        if (observer == null) {
            observers.remove(id);
        } else {
            observers.put(id, observer);
        }
    }

    public boolean startPlayMusic(AudioMusicParam param) {
        if (param == null) {
            return false;
        }
        stopPlayMusic(param.id);
        TXMusicPlayObserver o = observers.get(param.id) != null ? observers.get(param.id) : observers.get(0);
        boolean ok = param.path != null && (param.path.startsWith("http") || new File(param.path).isFile());
        if (!ok) {
            if (o != null) {
                main.post(() -> o.onStart(param.id, -4001));
            }
            return false;
        }
        Track t = new Track();
        t.param = param;
        t.duration = getMusicDurationInMS(param.path);
        t.startedAt = SystemClock.elapsedRealtime() - Math.max(0, param.startTimeMS);
        tracks.put(param.id, t);
        if (o != null) {
            main.post(() -> o.onStart(param.id, 0));
        }
        scheduleEnd(t, o);
        return true;
    }

    private void scheduleEnd(Track t, TXMusicPlayObserver o) {
        if (t.duration <= 0) {
            return;
        }
        long left = t.duration - position(t);
        t.end = () -> {
            tracks.remove(t.param.id);
            if (o != null) {
                o.onPlayProgress(t.param.id, t.duration, t.duration);
                o.onComplete(t.param.id, 0);
            }
        };
        main.postDelayed(t.end, Math.max(0, left));
    }

    private static long position(Track t) {
        return t.pausedAt >= 0 ? t.pausedAt : SystemClock.elapsedRealtime() - t.startedAt;
    }

    public void stopPlayMusic(int id) {
        Track t = tracks.remove(id);
        if (t != null && t.end != null) {
            main.removeCallbacks(t.end);
        }
    }

    public void pausePlayMusic(int id) {
        Track t = tracks.get(id);
        if (t != null && t.pausedAt < 0) {
            t.pausedAt = position(t);
            if (t.end != null) {
                main.removeCallbacks(t.end);
            }
        }
    }

    public void resumePlayMusic(int id) {
        Track t = tracks.get(id);
        if (t != null && t.pausedAt >= 0) {
            t.startedAt = SystemClock.elapsedRealtime() - t.pausedAt;
            t.pausedAt = -1;
            scheduleEnd(t, observers.get(id) != null ? observers.get(id) : observers.get(0));
        }
    }

    public void seekMusicToPosInMS(int id, int pts) {
        Track t = tracks.get(id);
        if (t == null) {
            return;
        }
        if (t.pausedAt >= 0) {
            t.pausedAt = Math.max(0, pts);
        } else {
            t.startedAt = SystemClock.elapsedRealtime() - Math.max(0, pts);
            if (t.end != null) {
                main.removeCallbacks(t.end);
            }
            scheduleEnd(t, observers.get(id) != null ? observers.get(id) : observers.get(0));
        }
    }

    public long getMusicCurrentPosInMS(int id) {
        Track t = tracks.get(id);
        return t == null ? -1 : Math.min(position(t), t.duration > 0 ? t.duration : Long.MAX_VALUE);
    }

    public long getMusicDurationInMS(String path) {
        if (path == null || path.startsWith("http") || !new File(path).isFile()) {
            return -1;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? -1 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void setMusicPlayoutVolume(int id, int volume) {
        playoutVolumes.put(id, volume);
    }

    public void setMusicPublishVolume(int id, int volume) {
        playoutVolumes.put(id, volume);
    }

    public void setAllMusicVolume(int volume) {
        allMusicVolume = volume;
    }

    public void setVoiceChangerType(TXVoiceChangerType type) {
        voiceChanger = type;
    }

    public void setVoiceReverbType(TXVoiceReverbType type) {
        voiceReverb = type;
    }

    public void enableVoiceEarMonitor(boolean enable) {
        earMonitor = enable;
    }

    public void setVoiceEarMonitorVolume(int volume) {
        earMonitorVolume = volume;
    }
}
