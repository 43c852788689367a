/*
 * Plays looping home-screen background music through one lazily created MediaPlayer and short
 * button clicks through a SoundPool limited to three streams. The music player is built once and
 * afterwards only started or paused, so stopping and starting again resumes the same player. The
 * click sound is loaded on its first request and played from the load-complete listener; later
 * requests play the stored sound id directly. All callers share one instance obtained through
 * getInstance.
 */
package com.brarofen.android.uitl.media

import android.media.MediaPlayer
import android.media.SoundPool
import androidx.annotation.RawRes
import com.brarofen.android.core.AppContext
import com.brarofen.android.xflavor.FlavorServiceSingleton

class HomeBgmUtils {

    private var bgmMediaPlayer: MediaPlayer? = null

    /**
     * Allows up to three click sounds to overlap; created eagerly here and recreated on demand if
     * it is ever null.
     */
    private var buttonSoundPool: SoundPool? = SoundPool.Builder().setMaxStreams(3).build()
    /**
     * Holds -1 until load returns an id; any positive value means the click sound has been
     * requested and is played directly.
     */
    private var buttonClickSoundId = -1

    @JvmOverloads
    @Synchronized
    fun startBgmPlay(@RawRes resID: Int? = FlavorServiceSingleton.getInstance().getHomeBgmResWL()) {
        if (resID == null) {
            return
        }
        try {
            // The player is built from the first non-null resID only; later calls passing another
            // resource keep playing the first one.
            if (bgmMediaPlayer == null) {
                bgmMediaPlayer = MediaPlayer.create(AppContext.mAppContext, resID) //加载音频资源
            }
            bgmMediaPlayer?.apply {
                isLooping = true
                // Skips start while already playing; after stopBgSoundPlay has paused it, start
                // resumes from the paused position.
                if (!isPlaying) {
                    start()
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun stopBgSoundPlay(){
        try {
            // Pauses without releasing, so the player and its loaded resource stay ready for the
            // next startBgmPlay.
            bgmMediaPlayer?.apply {
                pause()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 是否正在播放
     */
    fun isPlaying(): Boolean{
        // Returns false when no player has been created yet, for example before the first
        // startBgmPlay.
        if (bgmMediaPlayer == null) {
            return false
        }
        return bgmMediaPlayer != null && bgmMediaPlayer!!.isPlaying
    }

    @JvmOverloads
    fun startButtonSoundPlay(@RawRes resID: Int? = FlavorServiceSingleton.getInstance().getClickMusicResW()) {
        if (resID == null){
            return
        }
        try {

            if (buttonSoundPool == null){
                buttonSoundPool = (SoundPool.Builder()).setMaxStreams(3).build()
            }
            //播放音频
            buttonSoundPool?.apply {
                if (buttonClickSoundId > 0){
                    soundStartPlay(this,buttonClickSoundId,0,false)
                    return
                }
                // The sound id is stored before the listener runs, so the listener can match its
                // callback against it and ignore other loads.
                buttonClickSoundId = load(AppContext.mAppContext,resID,1)
                //设置音频加载监听，加载完成后播放
                setOnLoadCompleteListener { mSoundPool, mSoundId, status ->
                    if (mSoundId == buttonClickSoundId) {
                        // A status of 0 means the load succeeded; on any other status nothing
                        // plays.
                        if (0 == status) {
                            soundStartPlay(mSoundPool,buttonClickSoundId,0,false)
                        }
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Plays once (loop 0) at normal rate 1f, priority 0 and the fixed 0.9 volume on both channels.
     */
    private fun soundStartPlay(soundPool: SoundPool?, soundId: Int, loop: Int, woldBg: Boolean){
        var leftVolume = soundVolume
        var rightVolume = soundVolume
        soundPool!!.play(soundId, leftVolume, rightVolume, 0, loop, 1f)
    }

    companion object{
        /**
         * The getter creates the instance on first read, and because getInstance is synchronized
         * only one instance is built.
         */
        private var sinstance: HomeBgmUtils? = null
        get() {
            if (field == null) {
                field = HomeBgmUtils()
            }
            return field
        }
        @Synchronized
        fun getInstance(): HomeBgmUtils {
            return sinstance!!
        }

        //音量
        private const val soundVolume = 0.9f
    }

}
