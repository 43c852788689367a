/*
 * Plays one audio URL at a time on a shared OCLMediaPlayer and polls its progress. resetMedia
 * prepares a URL asynchronously and starts it once ready, if it is still the latest requested.
 * startMedia starts playback, notifies the prepared listener and starts an 800 ms poll. The poll
 * reports position and duration while the player is playing, and reports completion and stops as
 * soon as it is not. release and stopMedia release the player and clear it; getMediaPlayer then
 * builds a new one on demand. A voice View can also be stored statically.
 */
package com.brarofen.group.utils;

import android.media.MediaPlayer;
import android.view.View;

import com.brarofen.android.uitl.preview.OCLMediaPlayer;
import com.brarofen.chatroom.utils.RxTimerUtil;
import java.io.IOException;

public class MediaPlayerFromRecodeUtils {
    /**
     * Static and shared across calls; after release sets it to null, getMediaPlayer recreates it.
     */
    private static OCLMediaPlayer mMediaPlayer = new OCLMediaPlayer();
    private static MediaPlayerFromRecodeUtils mediaPlayerUtils =new MediaPlayerFromRecodeUtils();
    /**
     * The URL most recently passed to resetMedia; the prepared callback compares against it.
     */
    private String currentUrl="";
    /**自定义定时器，用于轮询播放进度*/
    private RxTimerUtil mRxTimerUtil;

    private MediaPlayerFromRecodeUtils(){
        if(mRxTimerUtil==null){
            mRxTimerUtil=new RxTimerUtil();
        }


    }


    /**
     * Only stored and returned by bindView and getBindView.
     */
    private static View mVoiceView;



    public static OCLMediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new OCLMediaPlayer();
        }
        return mMediaPlayer;
    }

    public static MediaPlayerFromRecodeUtils getInstance() {
        if (mediaPlayerUtils == null) {
            mediaPlayerUtils = new MediaPlayerFromRecodeUtils();
        }
        return mediaPlayerUtils;
    }

    /**
     * volatile so a listener set on one thread is seen by the thread that runs the poll callback.
     */
    private volatile OnPlayerPositionListener onPlayerPositionListener;

    /**
     * 用于绑定播放Voice的view*/
    public static void bindView(View view){
        mVoiceView=view;
    }
    public static View getBindView(){
        return mVoiceView;
    }



    /**
     * Example: resetMedia("a") then resetMedia("b") before "a" prepares sets currentUrl to "b", so
     * a prepared callback for "a" finds no match and does not start. Calling this after stopMedia
     * works, because getMediaPlayer builds a fresh player.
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
            e.printStackTrace();
            // Nothing plays, so the first poll reports completion to the listener the caller sets
            // after this call.
            initTimerInterval();
        }
    }
    public  interface OnPreparedListener{
        void onPrepare(MediaPlayer mediaPlayer);
    }

    /**
     * Fires on every startMedia call, including resuming after a pause, not only after
     * preparation.
     */
    OnPreparedListener onPreparedListener;
    public  void startMedia(){
        getMediaPlayer().start();
        if (onPreparedListener!=null){
            onPreparedListener.onPrepare(getMediaPlayer());
        }

        initTimerInterval();

    }

    /**
     * Cancels any running interval first, so only one poll is active. For example, after
     * pauseMedia, the next tick finds the player not playing, calls onPlayComplete and stops
     * polling until startMedia runs again.
     */
    private void initTimerInterval(){
        if(mRxTimerUtil!=null){
            mRxTimerUtil.cancel();
            mRxTimerUtil.interval(800, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    if(onPlayerPositionListener!=null&&getMediaPlayer().isPlaying()){
                        int duration=getMediaPlayer().getDuration();
                        int currentPosition=getMediaPlayer().getCurrentPosition();
                        onPlayerPositionListener.getRemainPosition(currentPosition,duration);
                    }else{
                        if(onPlayerPositionListener!=null){
                            onPlayerPositionListener.onPlayComplete();
                        }
                        if(mRxTimerUtil!=null){
                            mRxTimerUtil.cancel();
                        }
                    }
                }
            });
        }
    }


    public  void pauseMedia(){
        getMediaPlayer().pause();
    }

    /**
     * Clears currentUrl along with the player; completion listeners are removed before release.
     */
    public void release(){
        if (mMediaPlayer != null) {
            mMediaPlayer.removeAllCompletionListener();
            mMediaPlayer.release();
            this.currentUrl="";
            mMediaPlayer = null;
        }
    }
    /**
     * The listener is cleared before the timer is cancelled, so a tick in between finds no
     * listener to call.
     */
    public  void stopMedia(){

        release();
        setOnPlayerPositionListener(null);
        if(mRxTimerUtil!=null){
         mRxTimerUtil.cancel();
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
    public void setOnPlayerPositionListener(OnPlayerPositionListener onPlayerPositionListener) {
        this.onPlayerPositionListener = onPlayerPositionListener;
    }

    /**用于获取播放进度*/
    public interface OnPlayerPositionListener{
       void getRemainPosition(int currentPosition, int duration);
        /**播放完成*/
       void onPlayComplete();
    }
}
