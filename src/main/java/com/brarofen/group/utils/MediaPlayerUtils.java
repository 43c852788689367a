/*
 * Plays one audio URL at a time on a static OCLMediaPlayer, separate from the player in
 * MediaPlayerFromRecodeUtils. resetMedia prepares a URL asynchronously and starts it when ready,
 * if it is still the latest requested. startMedia also notifies the prepared listener. stopMedia
 * releases the player and clears it, and getMediaPlayer recreates it on the next use. There is no
 * progress polling here.
 */
package com.brarofen.group.utils;

import android.media.MediaPlayer;
import android.util.Log;

import com.brarofen.android.uitl.preview.OCLMediaPlayer;
import java.io.IOException;

public class MediaPlayerUtils {
    /**
     * Set to null by stopMedia and rebuilt lazily by getMediaPlayer.
     */
    private static OCLMediaPlayer mMediaPlayer = new OCLMediaPlayer();
    private static MediaPlayerUtils mediaPlayerUtils =new MediaPlayerUtils();
    private String currentUrl="";
    public static OCLMediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new OCLMediaPlayer();
        }
        return mMediaPlayer;
    }

    public static MediaPlayerUtils getInstance() {
        if (mediaPlayerUtils == null) {
            mediaPlayerUtils = new MediaPlayerUtils();
        }
        return mediaPlayerUtils;
    }

    /**
     * The currentUrl check means that, after calls with "a" then "b", only "b" starts once
     * prepared. When the data source cannot be opened, the error is logged and nothing plays.
     */
    public  void resetMedia(final String mp3Url){
        this.currentUrl=mp3Url;
        if (getMediaPlayer().isPlaying()){
            getMediaPlayer().pause();
        }
        try {
            getMediaPlayer().reset();
            getMediaPlayer().setDataSource(mp3Url);
            getMediaPlayer().prepareAsync();
            getMediaPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mp3Url.equals(currentUrl)){
                        startMedia();
                    }
                }
            });
        } catch (IOException e) {
            Log.e("MediaPlayerUtils", "Unable to open data source: " + mp3Url, e);
        }
    }
    public  interface OnPreparedListener{
        void onPrepare(MediaPlayer mediaPlayer);
    }

    OnPreparedListener onPreparedListener;
    /**
     * The prepared listener fires on every start, including resuming after pauseMedia.
     */
    public  void startMedia(){

        getMediaPlayer().start();
        if (onPreparedListener!=null){
            onPreparedListener.onPrepare(getMediaPlayer());
        }
    }

    public  void pauseMedia(){
        getMediaPlayer().pause();
    }

    /**
     * Leaves currentUrl unchanged; the next resetMedia overwrites it.
     */
    public  void stopMedia(){
        if (mMediaPlayer != null) {
            mMediaPlayer.removeAllCompletionListener();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }
    public void setOnPreparedListener(OnPreparedListener listener){
        this.onPreparedListener=listener;
    }


}
