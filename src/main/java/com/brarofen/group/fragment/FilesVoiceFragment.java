/*
 * Plays one voice file and shows its cover image, a seek bar and elapsed and total time, while the
 * playback itself lives in the shared FilesDetailsVoicePlayerUtils singleton. initData loads the
 * cover twice, as background and as centre art. It may start playback at once, then starts a
 * Handler loop that every 500 ms reads the player's state and position and redraws the labels,
 * seek bar and icons. The seek bar holds progress on a 0–1000 scale. Dragging it seeks the player,
 * and tapping the background toggles pause and start. onDestroy stops the loop by clearing
 * ifAllowPlay and dropping pending messages.
 */
package com.brarofen.group.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.mmkv.MmkvGroupUtils;
import com.brarofen.android.uitl.preview.FilesDetailsVoicePlayerUtils;
import com.brarofen.mediaplayer.FullScreenInter;

import java.util.Formatter;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

/**
 * 文件夹语音
 */
public class FilesVoiceFragment extends BaseAppFragment implements FullScreenInter {
    /**
     * The fields below are set only by the five-argument constructor; the no-argument constructor
     * leaves them at null, 0 and false.
     */
    private Context mContext;

    private String filesVoicePicPath;

    private String filesVoicePath;

    /**
     * Index of this item, compared with the stored "AutoPlay_DefaultPosition" to decide whether
     * this instance starts playing on its own.
     */
    private int currentPosition;

    private boolean ifLocation;


    /**
     * Keeps the Handler loop re-posting itself; onDestroy sets it false so the loop ends after the
     * current tick.
     */
    private boolean ifAllowPlay = true;
    /**
     * Remembers whether the playing animation is already set, so the Handler does not reload the
     * drawable on every 500 ms tick.
     */
    private boolean ifIsShowGif = false;

    private ImageView iv_voice_bg;

    private ImageView iv_center;

    private GifImageView giv_voice;

    private TextView total_time;

    private TextView curr_time;

    private SeekBar seekBar;

    private ImageView iv_play_icon;

    /**
     * One builder and formatter pair, reused by stringForTime, which clears the builder before
     * each call because Formatter appends to it.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;

    public FilesVoiceFragment() {
    }

    public FilesVoiceFragment(Context mContext, String imgPath, String filePath, int currentPosition, boolean ifLocation) {
        this.mContext = mContext;
        this.filesVoicePicPath = imgPath;
        this.filesVoicePath = filePath;
        this.currentPosition = currentPosition;
        this.ifLocation = ifLocation;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_files_voice;
    }

    @Override
    protected void initViews() {
        super.initViews();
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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for the Handler's setProgress calls as well as for drags, so the elapsed
                // label follows both; e.g. duration 200000 ms at progress 250 gives 50000 ms,
                // shown as "00:50".
                long duration = FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getDuration();
                int currentPosition = (int) (duration * progress / 1000);
                if (curr_time != null)
                    curr_time.setText(stringForTime(currentPosition));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int max = seekBar.getMax();
                int value = seekBar.getProgress();
                // Casting to long before multiplying keeps value * duration from overflowing int,
                // e.g. 1000 times a 3000000 ms duration; value 500, duration 240000 and max 1000
                // give 120000 ms.
                int duration = FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getDuration();
                int seekPosition = (int) ((long) value * duration / max);
                FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().seekTo(seekPosition);
                if (curr_time != null)
                    curr_time.setText(stringForTime(seekPosition));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        GlideTools.loadImageCenterCrop(mContext, ifLocation ? "file://" + filesVoicePicPath : filesVoicePicPath, iv_voice_bg, 0, -1);
        GlideTools.loadImageCenterCrop(mContext, ifLocation ? "file://" + filesVoicePicPath : filesVoicePicPath, iv_center, 0, -1);

        // Autoplay happens only when the stored flag is set and this instance's index matches the
        // stored one; clearing the flag first means later instances with the same index will not
        // start too.
        if (MmkvGroupUtils.getInstance().readBoolean("AutoPlay")
                && MmkvGroupUtils.getInstance().readInt("AutoPlay_DefaultPosition", 0) == currentPosition) {
            MmkvGroupUtils.getInstance().writeBoolean("AutoPlay", false);
            startVoice();
        }

        // Starts the refresh loop at once; each message re-posts itself while ifAllowPlay stays
        // true.
        handler.sendEmptyMessage(0);
    }

    /**
     * Shows the playing animation immediately instead of waiting for the next Handler tick, then
     * has the shared player reload this file from its start.
     */
    public void startVoice() {
        if (giv_voice != null) {
            ifIsShowGif = true;
            giv_voice.setImageResource(R.drawable.group_voice_playing);
        }
        FilesDetailsVoicePlayerUtils.getInstance().resetMedia(ifLocation ? ("file://" + filesVoicePath) : filesVoicePath);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_voice_bg) {
            // getState() true is treated as playing, as in the Handler, so a tap pauses a playing
            // file and starts a paused one.
            if (FilesDetailsVoicePlayerUtils.getInstance().getState())
                FilesDetailsVoicePlayerUtils.getInstance().pauseMedia();
            else
                FilesDetailsVoicePlayerUtils.getInstance().startMedia();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ifAllowPlay = false;
            handler.removeMessages(0);
        } catch (Exception e) {
        }
    }

    /**
     * Uses whole seconds, dropping the millisecond remainder; e.g. 3725000 ms gives 1 h 2 min 5 s,
     * "1:02:05", while 65000 ms gives "01:05" with no hour field.
     */
    protected String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Created without a Looper, so it runs on the thread that builds the fragment, which is also
     * where the views are touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (FilesDetailsVoicePlayerUtils.getInstance().getState()) {
                int currentPosition = FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getCurrentPosition();
                int duration = FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getDuration();

                if (curr_time != null)
                    curr_time.setText(stringForTime(currentPosition));

                if (total_time != null)
                    total_time.setText(stringForTime(duration));

                // Skips the update while the duration is still 0, which would divide by zero;
                // otherwise it maps the position to the 0–1000 scale, e.g. 30000 of 120000 ms
                // gives 250.
                if (duration != 0)
                    seekBar.setProgress((int) ((long) currentPosition * 1000 / duration));

                if (giv_voice != null) {
                    if (!ifIsShowGif) {
                        ifIsShowGif = true;
                        giv_voice.setImageResource(R.drawable.group_voice_playing);
                    }
                }

                if (iv_play_icon != null)
                    iv_play_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_review_voice_pause));
            } else {
                if (giv_voice != null) {
                    ifIsShowGif = false;
                    giv_voice.setImageResource(R.drawable.group_ic_review_voice);
                }

                if (iv_play_icon != null)
                    iv_play_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_video_full_progressbar_pause));

                int currentPosition = FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getCurrentPosition();
                int duration = FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getDuration();

                // When playback has stopped within 700 ms of the end and had started, snaps the
                // bar to full so it does not rest slightly short of the end.
                if (currentPosition == duration
                        || (duration - currentPosition < 700)) {
                    if (currentPosition > 0)
                        seekBar.setProgress(1000);
                }
            }
            // Re-posts every 500 ms whether playing or not, so the icons also follow pauses
            // started elsewhere.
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
}
