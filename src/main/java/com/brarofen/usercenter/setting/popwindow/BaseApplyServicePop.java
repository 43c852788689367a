/*
 * Popup for recording a voice clip of about 60 seconds, playing it back and confirming it.
 * initData picks voice1.mp4 or voice2.mp4 in the app's external files folder, taking voice1 if it
 * is missing and otherwise voice2 if that is missing; if both exist, all three buttons are
 * ignored. The record button switches between startRecorderVoice and stopRecorderVoice based on
 * the top hint's text. A countdown timer updates that hint each second and stops the recorder when
 * time runs out. Confirming stores the chosen slot and the recorded seconds in MMKV, then calls
 * back and dismisses, and onDismiss stops playback, the timer and any running recording.
 */
package com.brarofen.usercenter.setting.popwindow;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.usercenter.R;
import com.brarofen.common.utils.MediaPlayerUtils;

import java.io.File;
import java.util.Calendar;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseApplyServicePop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Seconds recorded so far, set on each timer tick and saved on confirm. Example: a tick with
     * 45 s left sets it to 15.
     */
    private int minNum=0;
    private ImageView iv_start_or_stop_recording,iv_start_or_stop_playing,iv_click_sure_recording;
    private TextView tv_top_hint,tv_tip,tv_bottom_hint;
    private LinearLayout llClose;

    private RecordInterBack mRecordInterBack;

    /**
     * Recordings are kept in the app-specific external files directory, read when the popup object
     * is built.
     */
    private String baseVoiceFile=AppContext.mAppContext.getExternalFilesDir(null).getAbsolutePath();
    private String filePath1 = baseVoiceFile+"/voice1.mp4";
    private String filePath2 = baseVoiceFile+"/voice2.mp4";
    /**
     * Output path for the next recording, with selectFile as the same file; they stay empty and
     * null when initData finds no free slot.
     */
    private String filePath = "";
    private File selectFile;
    /**
     * 1 or 2 for the chosen file, 0 when both files already exist; at 0 the click handler ignores
     * all three buttons.
     */
    private int selectTag= 0;

    /**
     * Set at the start of startRecorderVoice and cleared by a stop, a confirm, the timer's end or
     * a failed start; onDismiss stops the recorder only while it is set.
     */
    private boolean ifIsRecording;
    private MediaRecorder mRecorder;

    /**
     * Picks one of two layouts and icon sets; it is read in onCreateContentView and then used for
     * every later icon and text change.
     */
    private boolean useNewWolfUiUMenCode;


    /**
     * Click debounce state: a second click on the same view within MIN_CLICK_DELAY_TIME ms is
     * dropped, while a click on a different view always passes.
     */
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 800;
    private int lastClickViewId;

    /**
     * Counts 61050 ms in 1 s steps, a little over 60 s, so the first tick reads 60 s left.
     */
    CountDownTimer recorderTimer=new CountDownTimer(61050, 1000) {
        @Override
        public void onTick(long millisUntilFinished) { //60s  每秒触发一次
            // The cast applies to the milliseconds before the division. Example: 61050 gives 61 -
            // 1 = 60 s left and minNum 0, and 30050 gives 29 s left and minNum 31.
            int sec = (int) millisUntilFinished / 1000 - 1;
            minNum=60-sec;
            if (useNewWolfUiUMenCode){
                tv_tip.setText("还剩"+sec+"s，点击可暂停");
                tv_top_hint.setText("录音中");
            }else {
                tv_top_hint.setText("录音中，还剩"+sec+"s，点击可暂停");
            }

        }
        @Override
        public void onFinish() {
            // Time is up: the recorder is stopped and released as in a manual stop, and the play
            // and confirm buttons appear.
            tv_bottom_hint.setText("点击开始录音");
            ifIsRecording=false;
            if (mRecorder != null) {
                mRecorder.stop();
                mRecorder.reset();
                mRecorder.release();
                mRecorder = null;
            }
            showIcon(true);
            tv_top_hint.setText("重新录音");
            tv_tip.setText("");
            iv_start_or_stop_recording.setImageResource(useNewWolfUiUMenCode ? R.drawable.uc_popup_soundrecording_wolf_icon: R.drawable.uc_popup_soundrecording_finish2xs);
        }
    };


    /**
     * Views are looked up after super(context), then the three buttons are wired, then initData
     * picks the slot; the callback fires only when the user confirms.
     */
    public BaseApplyServicePop(Context context,RecordInterBack recordInterBack) {
        super(context);
        this.mRecordInterBack=recordInterBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.uc_color_80000000);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Both the show and the dismiss animations scale from the centre over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        useNewWolfUiUMenCode = PlatformUtil.isUseNewWolfUiUMenCode();
        if (useNewWolfUiUMenCode){
            return createPopupById(R.layout.uc_pop_applyservice_voice_wolf);
        }else {
            return createPopupById(R.layout.uc_pop_applyservice_voice);
        }

    }

    private void initView(){
        tv_top_hint= findViewById(R.id.tv_top_hint);
        tv_tip= findViewById(R.id.tv_tip);
        llClose= findViewById(R.id.ll_close);
        tv_bottom_hint= findViewById(R.id.tv_bottom_hint);
        iv_start_or_stop_playing= findViewById(R.id.iv_start_or_stop_playing);
        iv_start_or_stop_recording= findViewById(R.id.iv_start_or_stop_recording);
        iv_click_sure_recording= findViewById(R.id.iv_click_sure_recording);
        // When playback finishes, the play button goes back to its play icon.
        MediaPlayerUtils.getMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                iv_start_or_stop_playing.setImageDrawable(ResUtil.getDrawable(useNewWolfUiUMenCode ? R.drawable.uc_popup_soundrecording_play_wolf:R.drawable.uc_popup_soundrecording_play));
            }
        });

        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initListener(){
        iv_start_or_stop_recording.setOnClickListener(this);
        iv_click_sure_recording.setOnClickListener(this);
        iv_start_or_stop_playing.setOnClickListener(this);
    }

    private void initData(){
        // voice1 is preferred, and voice2 is used only when voice1 already exists. With both
        // present, selectTag stays 0 and nothing can be recorded, played or confirmed.
        File file = new File(filePath1);
        File file2 = new File(filePath2);

        if (!file.exists()) {
            filePath=filePath1;
            selectTag = 1;
            selectFile=file;
        } else if (!file2.exists()) {
            filePath=filePath2;
            selectTag = 2;
            selectFile=file2;
        }
    }
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        // Example with the 800 ms delay: tapping record at 0 ms and again at 500 ms drops the
        // second tap, but a tap at 900 ms is handled; tapping play at 500 ms is handled at once
        // because it is a different view.
        if (lastClickViewId != viewId
                || currentTimeMillis - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTimeMillis;
            lastClickViewId = viewId;
            if (viewId == R.id.iv_start_or_stop_recording) {
                //点击开始录音或者结束录音//
                if (selectTag!=0){
                    clickStartOrStopRecording();
                }
            } else if (viewId == R.id.iv_click_sure_recording) {
                //点击确定录音，完成录音内容//
                if (selectTag!=0){
                    clickSureVoice();
                }
            } else if (viewId == R.id.iv_start_or_stop_playing) {
                //点击开始播放或者停止播放//
                if (selectTag!=0){
                    clickStartVoice();
                }
            }
        }
    }

    private void clickStartOrStopRecording(){
        // The mode is read from the top hint: the two idle labels start a new recording, and any
        // other text, such as the countdown label from onTick, stops the current one.
        if (tv_top_hint.getText().equals("点击开始录音")||tv_top_hint.getText().equals("重新录音")){
            startRecorderVoice();
        }else{
            stopRecorderVoice();
        }
    }
    private void clickSureVoice(){
        ifIsRecording = false;
        showIcon(false);
        // Which file holds the clip (1 or 2) and its length in seconds are written before the
        // callback runs and the popup closes.
        MmkvDataUtils.getInstance().writeInt("recordid",selectTag==1?1:2);
        MmkvDataUtils.getInstance().writeInt("minNum",minNum);
        mRecordInterBack.clickSureRecord();
        dismiss();
    }
    private void clickStartVoice(){
        // Toggles playback: a playing clip is stopped; otherwise the file of the current slot is
        // handed to resetMedia and the button shows the stop icon.
        if (MediaPlayerUtils.getMediaPlayer().isPlaying()) {
            MediaPlayerUtils.getMediaPlayer().stop();
            iv_start_or_stop_playing.setImageDrawable(ResUtil.getDrawable(useNewWolfUiUMenCode ? R.drawable.uc_popup_soundrecording_play_wolf:R.drawable.uc_popup_soundrecording_play));
        } else {
            iv_start_or_stop_playing.setImageDrawable(ResUtil.getDrawable(useNewWolfUiUMenCode ? R.drawable.uc_popup_soundrecording_stop_wolf:R.drawable.uc_popup_soundrecording_stop));
            MediaPlayerUtils.getInstance().resetMedia(selectTag==1?filePath1 : filePath2);
        }
    }
    private void startRecorderVoice(){
        ifIsRecording = true;
        tv_bottom_hint.setText("点击停止录音");
        if (!useNewWolfUiUMenCode){
            tv_bottom_hint.setTextColor(ResUtil.getColor(R.color.uc_color_ff6691));
        }
        iv_start_or_stop_playing.setImageDrawable(ResUtil.getDrawable(useNewWolfUiUMenCode ? R.drawable.uc_popup_soundrecording_play_wolf:R.drawable.uc_popup_soundrecording_play));
        showIcon(false);
        // Any running countdown is cancelled so that a new recording gets a full 60 s count.
        recorderTimer.cancel();
        try {
            mRecorder = new MediaRecorder();
            // The old clip in this slot is removed before recording into the same path.
            if (selectFile.exists()) {
                selectFile.delete();
            }
            // MediaRecorder needs this order: source, then output format, then file and encoder
            // settings, and prepare before start. The clip is mono AAC in MP4 at 44.1 kHz and 192
            // kbit/s.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setOutputFile(filePath);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setAudioChannels(1);
            mRecorder.setAudioSamplingRate(44100);
            mRecorder.setAudioEncodingBitRate(192000);

            if (null != mRecorder) {
                mRecorder.prepare();
                mRecorder.start();
                recorderTimer.start();//计时；
                iv_start_or_stop_recording.setImageResource(useNewWolfUiUMenCode ? R.drawable.uc_popup_soundrecording_stop_wolf: R.drawable.uc_popup_soundrecording_stop);
            }
        } catch (Exception e) {
            // A failed setup or start releases the recorder and restores the idle label; the timer
            // has not been started, so no countdown runs.
            e.printStackTrace();
            if (mRecorder != null) {
                mRecorder.release();
                mRecorder = null;
            }
            ifIsRecording = false;
            tv_bottom_hint.setText("点击开始录音");
            if (!useNewWolfUiUMenCode){
                tv_bottom_hint.setTextColor(ResUtil.getColor(R.color.uc_color_8889A0));
            }
        }
    }
    /**
     * The UI returns to idle first, then the timer is cancelled, then the recorder is stopped and
     * released.
     */
    private void stopRecorderVoice(){
        tv_bottom_hint.setText("点击开始录音");
        if (!useNewWolfUiUMenCode){
            tv_bottom_hint.setTextColor(ResUtil.getColor(R.color.uc_color_8889A0));
        }

        ifIsRecording = false;
        iv_start_or_stop_playing.setImageDrawable(ResUtil.getDrawable(useNewWolfUiUMenCode ? R.drawable.uc_popup_soundrecording_play_wolf:R.drawable.uc_popup_soundrecording_play2x));
        showIcon(true);
        recorderTimer.cancel();
        try {
            if (mRecorder != null) {
                // stop() throws a RuntimeException when no valid audio was captured, for example
                // right after start; the catch then still releases the recorder.
                mRecorder.setOnErrorListener(null);
                mRecorder.setOnInfoListener(null);
                mRecorder.setPreviewDisplay(null);
                mRecorder.stop();
                mRecorder.reset();
                mRecorder.release();
                mRecorder = null;
            }
        } catch (Exception e) {
            if (mRecorder != null) {
                mRecorder.release();
                mRecorder = null;
            }
        }
        iv_start_or_stop_recording.setImageResource(useNewWolfUiUMenCode ? R.drawable.uc_popup_soundrecording_wolf_icon : R.drawable.uc_popup_soundrecording_start_again);
        tv_top_hint.setText("重新录音");
        tv_tip.setText("");
    }

    /**
     * The play and confirm buttons become INVISIBLE rather than GONE, so the layout keeps their
     * space.
     */
    private void showIcon(boolean isShow){
        iv_start_or_stop_playing.setVisibility(isShow ? View.VISIBLE:View.INVISIBLE);
        iv_click_sure_recording.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        try {
            MediaPlayerUtils.getInstance().stopMedia();
            if (recorderTimer!=null){
                recorderTimer.cancel();
            }
            if (mRecorder != null&&ifIsRecording) {
                mRecorder.setOnErrorListener(null);
                mRecorder.setOnInfoListener(null);
                mRecorder.setPreviewDisplay(null);
                mRecorder.stop();
                mRecorder.reset();
                mRecorder.release();
                mRecorder = null;
            }
        } catch (Exception e) {
            if (mRecorder != null) {
                mRecorder.release();
                mRecorder = null;
            }
        }
    }
    /**
     * Receives the confirm click after the clip's slot and length have been saved.
     */
    public interface RecordInterBack
    {
        void clickSureRecord();
    }

}
