/*
 * Same shared-player playback as the recent-records helper, without the position timer or the
 * platform event. resetMedia loads a URL in the background and starts it once it is ready, unless
 * a newer URL was requested meanwhile; stopMedia releases the player, and getMediaPlayer creates a
 * new one on next use.
 */
package com.brarofen.commonlist.utils;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class MediaPlayerUtils {

	private static OCLMediaPlayer mMediaPlayer = new OCLMediaPlayer();
	private static MediaPlayerUtils mediaPlayerUtils = new MediaPlayerUtils();
	private        String           currentUrl = "";
	OnPreparedListener onPreparedListener;

	public interface OnPreparedListener {
		void onPrepare(MediaPlayer mediaPlayer);
	}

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

	//重置播放
	public void resetMedia(String mp3Url) {
		currentUrl = mp3Url;
		if (getMediaPlayer().isPlaying()) {
			getMediaPlayer().pause();
		}

		try {
			getMediaPlayer().reset();
			getMediaPlayer().setDataSource(mp3Url);
			getMediaPlayer().prepareAsync();
			// Comparing against currentUrl stops a late callback for a replaced URL from starting
			// playback.
			getMediaPlayer().setOnPreparedListener(mp -> {
				if (mp3Url.equals(currentUrl)) { //播放链接未变，就开始播放
					startMedia();
				}
			});
		} catch (IOException e) {
			// An IOException skips prepareAsync and the listener setup, so this URL never starts.
			Log.e("MediaPlayerUtils", "Unable to open data source: " + mp3Url, e);
		}
	}

	//开始播放
	public void startMedia() {
		getMediaPlayer().start();
		if (onPreparedListener != null) {
			onPreparedListener.onPrepare(getMediaPlayer());
		}
	}

	//暂停播放
	public void pauseMedia() {
		getMediaPlayer().pause();
	}

	//停止播放 释放播放器
	public void stopMedia() {
		// currentUrl keeps its value after release, unlike in the recent-records helper.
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

	public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
		this.onPreparedListener = onPreparedListener;
	}
}
