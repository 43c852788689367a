/*
 * Shows one audio item as a page: a cover, a play or pause icon, the current and total time, and a
 * 0–1000 seek bar, all driven by the shared FilesDetailsVoicePlayerUtils player. From initData
 * until onDestroy, a Handler polls the player every 500 ms to refresh the times, progress and
 * icons. Tapping the cover pauses playback, resumes it when the shared player already holds this
 * page's path, or else loads and starts it. A stored AutoPlay flag makes the page whose index
 * matches the stored position start once by itself.
 */
package com.brarofen.android.uitl.preview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brarofen.android.R;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.commonui.preview.AudioData;
import com.brarofen.mediaplayer.FullScreenInter;

import java.util.Formatter;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

public class PreviewAudioFragment extends BaseAppFragment implements FullScreenInter {

    private static final String BUNDLE_KEY_CUR_INDEX = "BUNDLE_KEY_CUR_INDEX";
    private static final String BUNDLE_KEY_AUDIO_DATA = "BUNDLE_KEY_AUDIO_DATA";
    private Formatter mFormatter;
    private StringBuilder mFormatBuilder;
    /**
     * 是否继续轮询刷新播放进度
     */
    private boolean ifAllowPlay = true;
    private int curIndex;
    private AudioData audioData;
    private ImageView iv_voice_bg;
    private ImageView iv_center;
    private GifImageView giv_voice;
    private ImageView iv_play_icon;
    private TextView total_time;
    private TextView curr_time;
    private SeekBar seekBar;
    private boolean ifLocation;
    /**
     * 是否正在显示播放动图
     */
    private boolean ifIsShowGif = false;
    /**
     * 共享播放器当前加载的音频路径
     */
    private static String sLoadedAudioPath;
    /**
     * Bound to the creating thread's looper, so the UI is updated on that thread; message 0 is its
     * only message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (FilesDetailsVoicePlayerUtils.getInstance().getState()) {
                //状态为播放
                int curr = FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getCurrentPosition();
                int total = FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getDuration();
                if (curr_time != null)
                    curr_time.setText(stringForTime(curr));
                if (total_time != null)
                    total_time.setText(stringForTime(total));
                if (total != 0)
                    seekBar.setProgress((int) ((long) curr * 1000 / total));
                // The flag keeps the animated image from being set again on every tick.
                if (giv_voice != null && !ifIsShowGif) {
                    ifIsShowGif = true;
                    giv_voice.setImageResource(R.drawable.con_gif_voice_playing);
                }
                if (iv_play_icon != null)
                    iv_play_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.con_ic_review_voice_pause));
            } else {
                if (giv_voice != null) {
                    ifIsShowGif = false;
                    giv_voice.setImageResource(R.drawable.con_ic_review_voice);
                }
                if (iv_play_icon != null) {
                    iv_play_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.con_ic_video_full_progressbar_pause));
                }
                //获取当前播放时间
                int currPosition = FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getCurrentPosition();
                //获取总时间
                int duration = FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getDuration();
                // Within 700 ms of the end counts as finished, so the bar snaps to 1000. For
                // example, 179,500 of 180,000 leaves a gap of 500, which is below 700. The
                // currPosition > 0 check skips an unloaded player, where both values are 0.
                if (currPosition == duration || (duration - currPosition) < 700) {
                    if (currPosition > 0)
                        seekBar.setProgress(1000);
                }
            }
            // Re-queues itself every 500 ms, and clearing ifAllowPlay ends the loop.
            if (ifAllowPlay)
                handler.sendEmptyMessageDelayed(0, 500);
        }
    };

    @Override
    public void fullScreen() {
    }

    @Override
    public void closeFullScreen() {
    }

    /**
     * @param index 当前索引
     */
    public static Fragment getInstance(int index, AudioData audioData) {
        // The index and data go into the arguments bundle, so they survive the fragment being
        // recreated; initExtra reads them back.
        PreviewAudioFragment f = new PreviewAudioFragment();
        Bundle b = new Bundle();
        b.putInt(BUNDLE_KEY_CUR_INDEX, index);
        b.putParcelable(BUNDLE_KEY_AUDIO_DATA, audioData);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.con_fragment_preview_audio;
    }

    @Override
    protected void initExtra() {
        Bundle extra = getArguments();
        if (null != extra) {
            curIndex = extra.getInt(BUNDLE_KEY_CUR_INDEX);
            audioData = extra.getParcelable(BUNDLE_KEY_AUDIO_DATA);
        }
    }

    @Override
    protected void initViews() {
        iv_voice_bg = rootView.findViewById(R.id.iv_voice_bg);
        iv_center = rootView.findViewById(R.id.iv_center);
        giv_voice = rootView.findViewById(R.id.giv_voice);

        total_time = rootView.findViewById(R.id.total_time);
        curr_time = rootView.findViewById(R.id.curr_time);
        seekBar = rootView.findViewById(R.id.seekBar);

        iv_play_icon = rootView.findViewById(R.id.iv_play_icon);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_voice_bg.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // This also runs for the handler's own setProgress calls, which redraw the label
                // with the same time. For example, 250 with a duration of 200,000 ms gives 50,000
                // ms, shown as "00:50".
                int progress = i;
                int duration = FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getDuration();
                int time = (int) ((long) progress * duration / 1000L);
                if (curr_time != null)
                    curr_time.setText(stringForTime(time));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // This scales by the bar's own max, whereas onProgressChanged and the handler use
                // a fixed 1000.
                int max = seekBar.getMax();
                int progress = seekBar.getProgress();
                int duration = FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getDuration();
                int time = (int) ((long) progress * duration / max);
                //移动
                FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().seekTo(time);
                if (curr_time != null)
                    curr_time.setText(stringForTime(time));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // stringForTime needs this formatter, so the poll loop is started only at the end of this
        // method.
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        String audioImgCover = ifLocation ? "file://" + audioData.getAudioImgCover() : audioData.getAudioImgCover();
        GlideTools.loadImageCenterCrop(getFragmentActivity(), audioImgCover, iv_voice_bg, 0, -1);
        String audioPath = ifLocation ? "file://" + audioData.getAudioPath() : audioData.getAudioPath();
        GlideTools.loadImageCenterCrop(getFragmentActivity(), audioPath, iv_center, 0, -1);
        if (MmkvDataUtils.getInstance().readBoolean("AutoPlay")) {
            int position = MmkvDataUtils.getInstance().readInt("AutoPlay_DefaultPosition", 0);
            if (position == curIndex) {
                // The flag is cleared before starting, so only the first matching page plays
                // automatically.
                MmkvDataUtils.getInstance().writeBoolean("AutoPlay", false);
                startVoice();
            }
        }
        handler.sendEmptyMessage(0);
    }

    public void startVoice() {
        // The start page is asked before it is created; it plays itself by AutoPlay once it is.
        if (audioData == null) return;
        if (giv_voice != null) {
            ifIsShowGif = true;
            giv_voice.setImageResource(R.drawable.con_gif_voice_playing);
        }
        String audioPath = ifLocation ? "file://" + audioData.getAudioPath() : audioData.getAudioPath();
        FilesDetailsVoicePlayerUtils.getInstance().resetMedia(audioPath);
        // Recorded so that a later tap on this page resumes playback instead of loading it again.
        sLoadedAudioPath = audioPath;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        //点击事件
        if (v.getId() == R.id.iv_voice_bg) {
            if (FilesDetailsVoicePlayerUtils.getInstance().getState()) {
                //正在播放则暂停
                FilesDetailsVoicePlayerUtils.getInstance().pauseMedia();
            } else {
                //否则继续播放
                String audioPath = ifLocation ? "file://" + audioData.getAudioPath() : audioData.getAudioPath();
                // If the shared player already holds this path it resumes from where it was
                // paused; otherwise the player is reset and this page's audio is loaded.
                if (audioPath.equals(sLoadedAudioPath))
                    FilesDetailsVoicePlayerUtils.getInstance().startMedia();
                else
                    startVoice();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases the shared player, and the next getMediaPlayer call makes a new one.
        // Clearing the path means the next tap loads the audio again.
        FilesDetailsVoicePlayerUtils.getInstance().stopMedia();
        sLoadedAudioPath = null;
        try {
            // The flag is set before the messages are removed, so a tick that is already running
            // does not queue another.
            ifAllowPlay = false;
            handler.removeMessages(0);
        } catch (Exception e) {

        }
    }


    /**
     * This turns milliseconds into "mm:ss", or "h:mm:ss" from one hour up. For example, 65,000
     * gives "01:05" and 3,725,000 gives "1:02:05".
     */
    protected String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // The Formatter appends to this shared builder, so it is emptied first to keep earlier
        // results out of the output.
        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter
                .format("%02d:%02d", minutes, seconds).toString();
    }
}
