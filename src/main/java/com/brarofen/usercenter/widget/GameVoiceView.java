/*
 * Shows one voice clip as a tappable row with a seconds label, a play/pause icon and a GIF that
 * animates while playing. Playback goes through the shared MediaPlayerFromRecodeUtils player,
 * which records one bound view; a tap on any row first stops the player and resets whichever row
 * was bound, then either ends there (same clip, acting as pause) or starts this row's clip.
 * setVoiceData must supply the URL and duration before a tap can play. While playing, the label
 * counts down the remaining seconds, and on completion the row returns to its idle state.
 */
package com.brarofen.usercenter.widget;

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
import com.brarofen.usercenter.ARouterUtil;
import com.brarofen.usercenter.R;
import com.brarofen.common.utils.MediaPlayerFromRecodeUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GameVoiceView extends LinearLayout {
    private Context context;
    private Activity activity;
    private View rootView;

    private LinearLayout ll_voice_play;
    private ImageView iv_voice_play_status;
    private GifImageView iv_voice_bg;
    private TextView tv_voice_duration;
    private GifDrawable voiceGifDrawable;

    private String voiceDataUrl;//语音文件的链接
    private long voiceDuration;//语音时长

    public GameVoiceView(Context context) {
        this(context, null);
        this.context = context;
    }

    public GameVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // activity stays null when the view is built from a non-Activity context.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // With this view as root, the inflated layout is attached and the returned root is this
        // view, so the click listener below covers the whole row.
        rootView = View.inflate(context, R.layout.uc_user_game_voice, this);
        initView();
        initListener();
    }

    private void initView() {
        ll_voice_play = rootView.findViewById(R.id.ll_voice_play);
        iv_voice_play_status = rootView.findViewById(R.id.iv_voice_play_status);
        iv_voice_bg = rootView.findViewById(R.id.iv_voice_bg);
        tv_voice_duration = rootView.findViewById(R.id.tv_voice_duration);
        // A null drawable gives null here, which startVoiceGif and stopVoiceGif tolerate; any
        // other non-GIF drawable would fail the cast.
        voiceGifDrawable = (GifDrawable) iv_voice_bg.getDrawable();
        stopVoiceGif();
    }

    public TextView getTv_voice_duration() {
        return tv_voice_duration;
    }

    public void setTv_voice_duration(TextView tv_voice_duration) {
        this.tv_voice_duration = tv_voice_duration;
    }

    public ImageView getIv_voice_play_status() {
        return iv_voice_play_status;
    }

    public void setIv_voice_play_status(ImageView iv_voice_play_status) {
        this.iv_voice_play_status = iv_voice_play_status;
    }

    public long getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(long voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    private void initListener() {
        // The listener is on the whole row, so a tap anywhere toggles playback.
        rootView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                playOrPauseRecodeFile();
            }
        });
    }

    private void playOrPauseRecodeFile() {
        // Stopping first means at most one row plays at a time; the previously bound row, or this
        // one when none is bound, is put back to its full duration and review icon.
        if (MediaPlayerFromRecodeUtils.getMediaPlayer().isPlaying()) {//如果播放停止播放，还原原来播放的view状态
            MediaPlayerFromRecodeUtils.getMediaPlayer().stop();
            if (MediaPlayerFromRecodeUtils.getBindView() != null && MediaPlayerFromRecodeUtils.getBindView() instanceof GameVoiceView) {
                GameVoiceView bindView = (GameVoiceView) MediaPlayerFromRecodeUtils.getBindView();
                bindView.getTv_voice_duration().setText(bindView.getVoiceDuration() + "″");
                bindView.getIv_voice_play_status().setBackgroundResource(R.drawable.uc_ic_game_voice_review);
                bindView.stopVoiceGif();
            } else {
                tv_voice_duration.setText(voiceDuration + "″");
                iv_voice_play_status.setBackgroundResource(R.drawable.uc_ic_game_voice_review);
                stopVoiceGif();
            }
            MediaPlayerFromRecodeUtils.bindView(null);
            // The player's current URL decides the meaning of the tap: the same URL as this row
            // means it was a pause, so the method ends; a different one falls through to start
            // this row's clip.
            if (!TextUtils.isEmpty(voiceDataUrl) && voiceDataUrl.equals(MediaPlayerFromRecodeUtils.getInstance().getCurrentUrl())) {//如果对象是同一个，那么就直接返回，相当于关闭播放。
                MediaPlayerFromRecodeUtils.getInstance().stopMedia();
                return;
            } else {//如果对象不是同一个，那么就关闭播放。
                MediaPlayerFromRecodeUtils.getInstance().stopMedia();
            }
        }
        // Covers both null and empty URLs; the row stays idle and only a toast is shown.
        if (TextUtils.isEmpty(voiceDataUrl)) {
            BaseToastUtils.getInstance().showToast("音频文件有误");
            return;
        }
        iv_voice_play_status.setBackgroundResource(R.drawable.uc_ic_game_voice_pause);
        startVoiceGif();
        MediaPlayerFromRecodeUtils.getInstance().resetMedia(voiceDataUrl);
        // Binding this row lets a later tap on any row find and reset it.
        MediaPlayerFromRecodeUtils.bindView(this);
        MediaPlayerFromRecodeUtils.getInstance().setOnPlayerPositionListener(new MediaPlayerFromRecodeUtils.OnPlayerPositionListener() {
            @Override
            public void getRemainPosition(int currentPosition, int totalDuration) {
                // Milliseconds are rounded to the nearest second, so 1499 gives 1 and 1500 gives
                // 2; with voiceDuration 10 and position 3600, the label shows "6″".
                long selected = (currentPosition + 500) / 1000;
                if (selected <= voiceDuration) {
                    tv_voice_duration.setText((voiceDuration - selected) + "″");
                } else {
                    tv_voice_duration.setText("0″");
                }
            }

            @Override
            public void onPlayComplete() {
                tv_voice_duration.setText(voiceDuration + "″");
                iv_voice_play_status.setBackgroundResource(R.drawable.uc_ic_game_voice_review);
                stopVoiceGif();
                // Runs only when the routing lookup returns a service; the same call is made when
                // the row is detached mid-playback.
                if (ARouterUtil.navigationChatRoomService() != null) {
                    ARouterUtil.navigationChatRoomService().roomVolumeProcessing(0);
                }
            }
        });
    }

    private void startVoiceGif() {
        if (voiceGifDrawable != null) {
            voiceGifDrawable.start();
        }
    }

    private void stopVoiceGif() {
        if (voiceGifDrawable != null) {
            voiceGifDrawable.stop();
            // Seeking to frame 0 makes the stopped GIF show its first frame rather than wherever
            // it paused.
            voiceGifDrawable.seekToFrameAndGet(0);
        }
    }

    /**
     * Resets the row to idle with the new clip; if the shared player is playing, whichever row
     * started it, that clip is stopped and released and the binding is cleared.
     */
    public void setVoiceData(String voiceDataUrl, long voiceDuration) {
        this.voiceDataUrl = voiceDataUrl;
        this.voiceDuration = voiceDuration;

        if (tv_voice_duration != null) {
            // The null checks guard against the public setters having replaced these views with
            // null.
            tv_voice_duration.setText(voiceDuration + "″");
        }
        if (iv_voice_play_status != null) {
            iv_voice_play_status.setBackgroundResource(R.drawable.uc_ic_game_voice_review);
        }
        if (iv_voice_bg != null) {
            stopVoiceGif();
        }

        if (MediaPlayerFromRecodeUtils.getMediaPlayer().isPlaying()) {//当前对象的赋值，可能需要重置MediaPlayer为未播放状态。
            MediaPlayerFromRecodeUtils.getMediaPlayer().stop();
            MediaPlayerFromRecodeUtils.getInstance().release();
        }
        MediaPlayerFromRecodeUtils.bindView(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A playing clip is stopped when this row leaves the window, even if another row started
        // it.
        if (MediaPlayerFromRecodeUtils.getMediaPlayer().isPlaying()) {
            MediaPlayerFromRecodeUtils.getMediaPlayer().stop();
            MediaPlayerFromRecodeUtils.getInstance().release();
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().roomVolumeProcessing(0);
            }
        }
    }
}
