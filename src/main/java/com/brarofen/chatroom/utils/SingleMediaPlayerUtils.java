/*
 * Drives one shared media player, held in a static field, through a static helper instance that
 * carries one state listener and the URL last asked for. setNetMediaUrl prepares a remote source
 * in the background and reports readiness through onPrepare without starting playback. resetMedia
 * either loads a raw resource, prepares it synchronously and starts it at once, or loads a URL,
 * prepares it in the background and starts it when ready, provided that URL is still the current
 * one. stopMedia and stopMediaAndCallback release the player and null it, and getMediaPlayer
 * builds a fresh one on its next use. Setup failures are caught and reported to the listener as
 * MEDIA_ERROR_UNKNOWN.
 */
package com.brarofen.chatroom.utils;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.common.view.OCLMediaPlayer;

public class SingleMediaPlayerUtils {
    /**
     * Set to null by both stop methods; go through getMediaPlayer rather than this field so a
     * released player is replaced lazily.
     */
    private static OCLMediaPlayer mMediaPlayer = new OCLMediaPlayer();
    private static SingleMediaPlayerUtils mediaPlayerUtils = new SingleMediaPlayerUtils();
    /**
     * One listener for all calls: setOnPlayerStateListener replaces it and stopMediaAndCallback
     * clears it.
     */
    OnPlayerStateListener onPlayerStateListener;
    /**
     * The URL of the latest request; resetMedia compares against it to ignore a prepare that
     * finishes for an older request.
     */
    private String currentUrl = "";

    public static OCLMediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new OCLMediaPlayer();
        }
        return mMediaPlayer;
    }




    public static SingleMediaPlayerUtils getInstance() {
        if (mediaPlayerUtils == null) {
            mediaPlayerUtils = new SingleMediaPlayerUtils();
        }
        return mediaPlayerUtils;
    }

    /**
     * 获取状态
     */
    public boolean getState() {
        // Any exception from isPlaying is reported as not playing.
        try {
            return getMediaPlayer().isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public void setNetMediaUrl(String mp3Url) {
        currentUrl = mp3Url;
        try {
            if (getMediaPlayer().isPlaying()) {
                getMediaPlayer().pause();
            }
            // OCLMediaPlayer is passed where a MediaPlayer is expected, so the MediaPlayer states
            // apply: reset returns it to idle, the only state in which setDataSource is allowed.
            getMediaPlayer().reset();
            getMediaPlayer().setDataSource(mp3Url);
            getMediaPlayer().prepareAsync();
            getMediaPlayer().setOnPreparedListener(mp -> {
                if (onPlayerStateListener != null) {
                    onPlayerStateListener.onPrepare(getMediaPlayer());
                }
            });
            getMediaPlayer().setOnErrorListener((mediaPlayer, i, i1) -> {
                if (onPlayerStateListener != null) {
                    // These extras are MediaPlayer.MEDIA_ERROR_UNSUPPORTED (-1010) and
                    // MEDIA_ERROR_TIMED_OUT (-110); toasts only appear when a listener is set.
                    // Returning false makes MediaPlayer also invoke the completion listener.
                    if (i1 == -1010) {
                        BaseToastUtils.getInstance().showToast("音频格式有误");
                    } else if (i1 == -110) {
                        BaseToastUtils.getInstance().showToast("音频播放超时");
                    } else {
                        BaseToastUtils.getInstance().showToast("音频播放失败");
                    }
                    onPlayerStateListener.onPlayError(mediaPlayer, i1);
                }
                return false;
            });
            getMediaPlayer().setOnCompletionListener(mp -> {
                if (onPlayerStateListener != null) {
                    onPlayerStateListener.onCompletion(mp);
                }
            });
        } catch (Exception e) {
            // Any setup failure, such as a bad URL in setDataSource, lands here and is reported
            // with MEDIA_ERROR_UNKNOWN rather than thrown.
            Log.d("dsd", String.valueOf(e.getMessage()));
            if (onPlayerStateListener != null) {
                onPlayerStateListener.onPlayError(getMediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN);
            }
        }
    }


    /**
     * Pauses, resets and loads either raw resource rawFilePath (when ifStartLocationFile is true,
     * and mp3Url is then only recorded) or mp3Url, then starts playback.
     */
    public void resetMedia(String mp3Url, boolean ifStartLocationFile, int rawFilePath) {
        currentUrl = mp3Url;
        if (getMediaPlayer().isPlaying()) {
            getMediaPlayer().pause();
        }
        try {
            getMediaPlayer().reset();
            if (ifStartLocationFile) {
                // The descriptor is closed in finally right after setDataSource has read from it,
                // even if that call throws.
                AssetFileDescriptor fileDescriptor = AppContext.mAppContext.getResources().openRawResourceFd(rawFilePath);
                try {
                    getMediaPlayer().setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                } finally {
                    fileDescriptor.close();
                }
            } else {
                getMediaPlayer().setDataSource(mp3Url);
            }
            if (ifStartLocationFile) {
                // A raw resource is prepared on the calling thread and started immediately, so
                // onPrepare fires before this method returns.
                getMediaPlayer().prepare();
                startMedia();
                getMediaPlayer().setLooping(false);
            } else {
                getMediaPlayer().prepareAsync();
                getMediaPlayer().setOnPreparedListener(mp -> {
                    // Playback starts only if currentUrl still equals this request's URL; if
                    // setCurrentUrl or a later call changed it in the meantime, the prepared
                    // source stays silent.
                    if (mp3Url.equals(currentUrl)) {
                        startMedia();
                    }
                });
            }
            getMediaPlayer().setOnErrorListener((mediaPlayer, i, i1) -> {
                if (onPlayerStateListener != null) {
                    if (i1 == -1010) {
                        BaseToastUtils.getInstance().showToast("音频格式有误");
                    } else if (i1 == -110) {
                        BaseToastUtils.getInstance().showToast("音频播放超时");
                    } else {
                        BaseToastUtils.getInstance().showToast("音频播放失败");
                    }
                    onPlayerStateListener.onPlayError(mediaPlayer, i1);
                }
                return false;
            });
            getMediaPlayer().setOnCompletionListener(mp -> {
                if (onPlayerStateListener != null) {
                    onPlayerStateListener.onCompletion(mp);
                }
            });
        } catch (Exception e) {
            Log.d("dsd", String.valueOf(e.getMessage()));
            if (onPlayerStateListener != null) {
                onPlayerStateListener.onPlayError(getMediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN);
            }
        }
    }


    /**
     * The listener is set before loading, so callbacks from this very call reach it.
     */
    public void resetMedia(String mp3Url, boolean ifStartLocationFile, int rawFilePath, OnPlayerStateListener onPlayerStateListener) {
        setOnPlayerStateListener(onPlayerStateListener);
        resetMedia(mp3Url, ifStartLocationFile, rawFilePath);
    }

    /**
     * onPrepare is also fired here, so a listener can see it twice for one source: once on ready
     * via setNetMediaUrl and again when playback starts.
     */
    public void startMedia() {
        getMediaPlayer().start();
        if (onPlayerStateListener != null) {
            onPlayerStateListener.onPrepare(getMediaPlayer());
        }
    }

    public static int getAudioDuration(String url) {
        MediaPlayer retriever = null;
        try {
            if (TextUtils.isEmpty(url)) {
                return -1;
            }
            if (!url.startsWith("file://")) {
                url = "file://" + url;
            }
            retriever = new MediaPlayer();
            retriever.setDataSource(url);
            retriever.prepare();
            return retriever.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The temporary player is released on both the success and failure paths.
            if (retriever != null) {
                retriever.stop();
                retriever.reset();
                retriever.release();
            }
        }
        return -1;
    }

    /**
     * Pauses only when playing; a player that is not playing is left alone.
     */
    public void pauseMedia() {
        if (getMediaPlayer().isPlaying()) {
            getMediaPlayer().pause();
        }
    }

    /**
     * Releases the shared player without notifying anyone and keeps the listener for later
     * playback.
     */
    public void stopMedia() {
        if (mMediaPlayer != null) {
            mMediaPlayer.removeAllCompletionListener();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    /**
     * Unlike stopMedia, reports onCompletion with the already released player, then clears the
     * listener so later playback does not reach it.
     */
    public void stopMediaAndCallback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.removeAllCompletionListener();
            mMediaPlayer.release();
            if (onPlayerStateListener != null) {
                onPlayerStateListener.onCompletion(mMediaPlayer);
                onPlayerStateListener = null;
            }
            mMediaPlayer = null;
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    /**
     * onPlayError has an empty default, so implementers need only provide the prepare and
     * completion callbacks.
     */
    public interface OnPlayerStateListener {
        void onPrepare(MediaPlayer mp);

        void onCompletion(MediaPlayer mp);

        default void onPlayError(MediaPlayer mp,int error){}
    }

    public void setOnPlayerStateListener(OnPlayerStateListener onPlayerStateListener) {
        this.onPlayerStateListener = onPlayerStateListener;
    }


}
