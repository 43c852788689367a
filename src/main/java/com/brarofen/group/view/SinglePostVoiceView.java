/*
 * A tappable voice-message bar that plays one audio URL through the shared player from
 * MediaPlayerFromRecodeUtils and counts down the remaining time while it plays. setVoiceData
 * supplies the URL and duration, resets the icons and stops any playback. A tap stops playback
 * when this bar owns the playing player. Otherwise the tap resets the bar that was playing,
 * records this bar as the owner and starts the URL. The listener it registers updates the label
 * and restores the idle state on completion. A static weak reference, shared by every instance,
 * records which bar owns playback, so only one bar at a time shows the playing icons.
 */
package com.brarofen.group.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.group.R;
import com.brarofen.group.utils.MediaPlayerFromRecodeUtils;

import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifImageView;

/**
 * 单个帖子语音播放条
 */
public class SinglePostVoiceView extends LinearLayout {
	
	private Context context;

	//语音播放按钮
	private LinearLayout ll_voice_play;
	//语音播放状态
	private ImageView iv_voice_play_status;
	//语音音符
	private GifImageView iv_voice_bg;
	//语音播放时间
	private TextView tv_voice_duration;
	
	//语音数据地址
	private String voiceDataUrl;
	//语音数据时长
	private long voiceDuration;
	
	private View rootView;
	
	private Activity activity;
	
	//当前正在播放的语音条
	private static WeakReference<SinglePostVoiceView> playingViewRef;
	
	/**
	 * Returns null when nothing is recorded and also when the recorded bar has been
	 * garbage-collected, because the reference is weak.
	 */
	private static SinglePostVoiceView getPlayingView() {
		return playingViewRef == null ? null : playingViewRef.get();
	}
	
	public SinglePostVoiceView(Context context) {
		this(context, null);
		this.context = context;
	}
	
	public SinglePostVoiceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SinglePostVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		// activity stays null when the view is built with a context that is not an Activity.
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		rootView = View.inflate(context, R.layout.layout_single_post_voice, this);
		initView();
		initListener();
	}
	
	private void initView() {
		ll_voice_play = rootView.findViewById(R.id.ll_voice_play);
		iv_voice_play_status = rootView.findViewById(R.id.iv_voice_play_status);
		iv_voice_bg = rootView.findViewById(R.id.iv_voice_bg);
		tv_voice_duration = rootView.findViewById(R.id.tv_voice_duration);
	}
	
	private void initListener() {
		// The whole inflated bar is the click target, not only ll_voice_play.
		rootView.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(final View view) {
				playOrPauseRecodeFile();
			}
		});
	}
	
	/**
	 * 正在播放则停止，否则开始播放语音
	 */
	private void playOrPauseRecodeFile() {
		//语音播放
		if (MediaPlayerFromRecodeUtils.getMediaPlayer().isPlaying() && getPlayingView() == this) {
			// Stopping needs both conditions. If another bar owns the playing player, a tap here
			// takes the else branch and switches playback to this bar.
			MediaPlayerFromRecodeUtils.getMediaPlayer().stop();
			playingViewRef = null;
			// The label goes back to the full duration, not to the remaining time shown when
			// playback was stopped.
			tv_voice_duration.setText(TimeUtils.timeStamp2Date(voiceDuration));
			iv_voice_play_status.setBackgroundResource(R.drawable.group_ic_voice_ready);
			iv_voice_bg.setImageResource(R.drawable.group_ic_review_voice);
		} else {
			// Without a URL the tap only shows a toast, and playback by another bar continues
			// untouched.
			if (TextUtils.isEmpty(voiceDataUrl)) {
				BaseToastUtils.getInstance().showToast("音频文件有误");
				return;
			}
			SinglePostVoiceView previous = getPlayingView();
			// The previous owner's views are reset directly here, because playback now switches to
			// this bar and its completion listener would otherwise leave its icons in the playing
			// state.
			if (previous != null && previous != this) {
				previous.tv_voice_duration.setText(TimeUtils.timeStamp2Date(previous.voiceDuration));
				previous.iv_voice_play_status.setBackgroundResource(R.drawable.group_ic_voice_ready);
				previous.iv_voice_bg.setImageResource(R.drawable.group_ic_review_voice);
			}
			// Ownership is recorded before playback starts, so a quick second tap on this bar
			// finds itself as the owner.
			playingViewRef = new WeakReference<>(this);
			iv_voice_play_status.setBackgroundResource(R.drawable.group_ic_voice_pause);
			iv_voice_bg.setImageResource(R.drawable.group_voice_playing);
			MediaPlayerFromRecodeUtils.getInstance().resetMedia(voiceDataUrl);
			MediaPlayerFromRecodeUtils.getInstance().setOnPlayerPositionListener(new MediaPlayerFromRecodeUtils.OnPlayerPositionListener() {
				@Override
				public void getRemainPosition(final int playPosition, final int totalDuration) {
					// Both values are compared in the same unit. With voiceDuration 60000 and
					// playPosition 15000 the label shows timeStamp2Date(45000). A position beyond
					// the stored duration shows 0 instead of a negative time.
					if (playPosition <= voiceDuration) {
						tv_voice_duration.setText(TimeUtils.timeStamp2Date(voiceDuration - playPosition));
					} else {
						tv_voice_duration.setText(TimeUtils.timeStamp2Date(0L));
					}
				}
				
				@Override
				public void onPlayComplete() {
					// Clearing ownership on completion makes the next tap on this bar start
					// playback again instead of trying to stop it.
					playingViewRef = null;
					tv_voice_duration.setText(TimeUtils.timeStamp2Date(voiceDuration));
					iv_voice_play_status.setBackgroundResource(R.drawable.group_ic_voice_ready);
					iv_voice_bg.setImageResource(R.drawable.group_ic_review_voice);
				}
			});
		}
	}
	
	/**
	 * 根据语音文件地址设置语音文件，包括时长
	 */
	public void setVoiceData(String fileUrl, long duration) {
		// Must be called before a tap can play anything. An empty URL makes the tap show an error
		// toast.
		this.voiceDataUrl = fileUrl;
		this.voiceDuration = duration;
		if (tv_voice_duration != null) {
			tv_voice_duration.setText(TimeUtils.timeStamp2Date(duration));
		}
		if (iv_voice_play_status != null) {
			iv_voice_play_status.setBackgroundResource(R.drawable.group_ic_voice_ready);
		}
		if (iv_voice_bg != null) {
			iv_voice_bg.setImageResource(R.drawable.group_ic_review_voice);
		}
		// This stops the shared player even when another bar owns it, and playingViewRef is left
		// unchanged. The former owner's icons are reset when a different bar next starts playing.
		if (MediaPlayerFromRecodeUtils.getMediaPlayer().isPlaying()) {
			MediaPlayerFromRecodeUtils.getMediaPlayer().stop();
		}
	}
	
}
