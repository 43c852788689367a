/*
 * Plays one audio URL at a time for the recent-records list, using one shared player that is
 * recreated on demand and a single wrapper instance. resetMedia loads a URL in the background, and
 * startMedia begins playback once loading finishes, unless a newer URL was requested meanwhile.
 * While it plays, a timer polls every 800 ms to send the position to the position listener. The
 * first poll that finds playback stopped reports completion and cancels the timer. stopMedia
 * releases the player, drops the listener and cancels the timer, and the next getMediaPlayer call
 * builds a fresh player.
 */
package com.brarofen.commonlist.utils;

import android.media.MediaPlayer;
import android.view.View;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.chatroom.utils.RxTimerUtil;
import com.brarofen.android.uitl.PlatformUtil;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 最近记录播放
 */
public class MediaPlayerFromRecodeUtils {

	/**
	 * Every caller shares this player; release sets it to null and getMediaPlayer creates a new
	 * one on next use.
	 */
	private static OCLMediaPlayer mMediaPlayer = new OCLMediaPlayer();
	private static MediaPlayerFromRecodeUtils mediaPlayerUtils = new MediaPlayerFromRecodeUtils();
	private static View mVoiceView;
	/**
	 * Holds the latest URL given to resetMedia; prepare callbacks compare their own URL against it
	 * so they can ignore stale loads.
	 */
	private        String           currentUrl;
	OnPreparedListener onPreparedListener;

	public interface OnPreparedListener {
		void onPrepare(MediaPlayer mediaPlayer);
	}


	/**
	 * 进度条监听
	 */
	private volatile OnPlayerPositionListener onPlayerPositionListener;
	private RxTimerUtil mRxTimerUtil;

	//初始化计时器
	private MediaPlayerFromRecodeUtils() {
		currentUrl = "";
		if (mRxTimerUtil == null) {
			mRxTimerUtil = new RxTimerUtil();
		}
	}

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

	public static void bindView(View view) {
		mVoiceView = view;
	}

	public static View getBindView() {
		return mVoiceView;
	}


	public boolean getState() {
		return getMediaPlayer().isPlaying();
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
			// The callback keeps the URL it was created for, so if resetMedia(A) is followed by
			// resetMedia(B) before A is ready, A's callback sees a different currentUrl and does
			// not start.
			getMediaPlayer().setOnPreparedListener(mp -> {
				if (mp3Url.equals(currentUrl)) { //播放链接未变，就开始播放
					startMedia();
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			// Nothing plays, so the first poll reports completion to the listener the caller sets
			// after this call.
			initTimerInterval();
		}
	}

	//开始播放
	public void startMedia() {

		//这些平台下先通知暂停背景音
		if ("104".equals(PlatformUtil.getPlatform())
				|| "144".equals(PlatformUtil.getPlatform())
				|| "154".equals(PlatformUtil.getPlatform())
				|| "174".equals(PlatformUtil.getPlatform())) {
			// For the listed platform codes only, an event asks other screens to stop their
			// background music before this playback starts.
			postStopWolfBgmEvent();
		}

		getMediaPlayer().start();
		if (onPreparedListener != null) {
			onPreparedListener.onPrepare(getMediaPlayer());
		}

		initTimerInterval();
	}

	/**
	 * 切换播放，给狼人中暂停背景音发通知
	 */
	private void postStopWolfBgmEvent() {
		BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
		baseEvenTagBean.setMessageStr("stopWolfBgm");
		EventBus.getDefault().post(baseEvenTagBean);
	}

	private void initTimerInterval() {
		if (mRxTimerUtil != null) {
			mRxTimerUtil.cancel();
			// Polls every 800 ms; a pause and a finished track both lead to the else branch, so
			// the listener hears onPlayComplete in either case.
			mRxTimerUtil.interval(800L, number -> {

				if (onPlayerPositionListener != null && getMediaPlayer().isPlaying()) {
					int totalPosition = getMediaPlayer().getDuration();
					int currentPosition = getMediaPlayer().getCurrentPosition();
					onPlayerPositionListener.getRemainPosition(currentPosition, totalPosition);
				} else {
					if (onPlayerPositionListener != null) {
						onPlayerPositionListener.onPlayComplete();
					}
					if (mRxTimerUtil != null) {
						mRxTimerUtil.cancel();
					}
				}
			});
		}
	}

	//暂停播放
	public void pauseMedia() {
		getMediaPlayer().pause();
	}

	public void release() {
		// Clearing currentUrl makes any pending prepare callback for an earlier URL skip
		// startMedia.
		if (mMediaPlayer != null) {
			mMediaPlayer.removeAllCompletionListener();
			mMediaPlayer.release();
			currentUrl = "";
			mMediaPlayer = null;
		}
	}

	//停止播放 清空播放链接
	public void stopMedia() {
		release();
		// With the listener set to null, a poll that still runs only cancels the timer.
		setOnPlayerPositionListener(null);
		if (mRxTimerUtil != null) {
			mRxTimerUtil.cancel();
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

	public void setOnPlayerPositionListener(OnPlayerPositionListener listener) {
		onPlayerPositionListener = listener;
	}

	public interface OnPlayerPositionListener {
		void getRemainPosition(int currentPosition, int totalPosition);

		void onPlayComplete();
	}
}
