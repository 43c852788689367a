/*
 * Shows karaoke lyrics and pitch for a music room, and switches between idle, prepare and active
 * panels. A player drives it through the TwYsdIKrcView callbacks. onDownloadLrcData loads the
 * lyric file on the UI thread and moves to play status. onUpdateProgress then advances the lyrics
 * and, for some channel voice types, feeds in the pitch held by AudioHelper. onPitch passes the
 * speaker's pitch back to AudioHelper. Drag and reference-pitch events from the inner
 * TwKrcKaraokeView, plus line scores, go to a single OnKaraokeEventListener, and progress has no
 * effect until lyric data has been set.
 */
package com.brarofen.chatroom.views.room.newmusicroom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.ktvmusic.krcview.KrcLyricsView;
import com.brarofen.chatroom.ktvmusic.krcview.TwKrcKaraokeEvent;
import com.brarofen.chatroom.ktvmusic.krcview.TwKrcKaraokeView;
import com.brarofen.chatroom.ktvmusic.krcview.TwKrcScoringView;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.twmusic.TwYsdIKrcView;

import io.agora.karaoke_view_ex.internal.model.LyricsLineModel;
import io.agora.karaoke_view_ex.model.LyricModel;
import io.agora.mccex.model.LineScoreData;
import io.agora.mccex.model.RawScoreData;

import java.io.File;

public class NewYsdKrcControlView extends FrameLayout implements View.OnClickListener, TwYsdIKrcView {
    private TextView tvSongWelcome;
    private TextView tvDesc;

    /**
     * These panels and ilPrepare are shown or hidden together by the status methods, so whichever
     * status method ran last decides what is visible.
     */
    private View ilIDLE,ilActive,clActive;
    private View ilPrepare;

    //歌词神曲匹配文字
    private KrcLyricsView lyricsView;

    private TwKrcScoringView scoringView;
    protected TwKrcKaraokeView mKaraokeView;

    /**
     * Set back to zero by onPrepareStatus at the start of each song.
     */
    private int chorusScore = 0; //合唱累计得分

    private OnKaraokeEventListener mOnKaraokeActionListener;

    /**
     * Whole-number percentage written by updateScore and read through
     * getCumulativeScoreInPercentage.
     */
    protected int mCumulativeScoreInPercentage;

    /**
     * Last speaker pitch received in onPitch; it stays 0 until the first callback arrives.
     */
    private float callbackPitch = 0;

    /**
     * Starts as Listener, so onLineScore drops scores until setRole picks Singer or CoSinger.
     */
    private Role mRole = Role.Listener;

    /**
     *   角色
     */
    public enum Role {
        Singer,
        Listener,
        CoSinger
    }

    public KrcLyricsView getLrcView() {
        return lyricsView;
    }

    public TwKrcKaraokeView getKaraokeView() {
        return mKaraokeView;
    }

    public TwKrcScoringView getPitchView() {
        return scoringView;
    }

    public NewYsdKrcControlView(Context context) {
        super(context);
        init(context);
    }

    public NewYsdKrcControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewYsdKrcControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Progress is unboxed and narrowed with Math.toIntExact, so it must not be null, and a value
     * beyond the int range throws ArithmeticException.
     */
    @Override
    public void onUpdatePitch(Float pitch, Long progress) {
        if (mKaraokeView == null) return;
        mKaraokeView.setPitch(pitch, Math.toIntExact(progress));
    }

    /**
     * Room channel cached across progress ticks, so MMKV is read only while the cached value is
     * empty.
     */
    String curentRoomChannel;
    /**
     * Nothing happens, and the listener is not told, until onDownloadLrcData has set lyric data on
     * the karaoke view.
     */
    @Override
    public void onUpdateProgress(long progress, long playPosition) {
        if (mKaraokeView.getLyricData() != null) {
            mKaraokeView.setProgress(progress);

            if(TextUtils.isEmpty(curentRoomChannel)){
                curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
            }

            int type = AudioHelper.getInstance().getVoiceTypeByChannel(curentRoomChannel);

            // Only voice types 0 and 999 push AudioHelper's stored pitch into the karaoke view on
            // each tick; other types get pitch only through onUpdatePitch.
            if (type == 0  || type == 999){
                //设置纠音音高
                float pitch = (float) AudioHelper.getInstance().getYsdKrcPitch() ;
                mKaraokeView.setPitch(pitch, Math.toIntExact(progress));
            }

            if (mOnKaraokeActionListener != null) {
                mOnKaraokeActionListener.onUpdateProgress(progress, playPosition);
            }
        }
    }

    /**
     * The pitch goes to AudioHelper rather than straight to the karaoke view, and the early return
     * skips both the store and the update when the karaoke view is absent.
     */
    @Override
    public void onPitch(long time, RawScoreData pitch) {
        if (mKaraokeView == null) return;

        callbackPitch = pitch.getSpeakerPitch();
        //更新音准标尺
        AudioHelper.getInstance().updateYsdKrcViewPitch(callbackPitch,false);
        Log.d("Type1013SeatView","onPitch:"+callbackPitch);
    }

    public float getCallbackPitch() {
        return callbackPitch;
    }

    @Override
    public void onLineScore(long time, LineScoreData score) {
        // Singer and CoSinger forward each line score to the listener; the Listener role ignores
        // them.
        if (mRole == Role.Listener) return;

        if (mOnKaraokeActionListener != null) {
            mOnKaraokeActionListener.onLineScore(time, score);
        }
    }

    @Override
    public void onDownloadLrcData(String lyricsUrl, String premUrl) {

        Log.i("NewYsdKrcControlView", "onDownloadLrcData:" + Thread.currentThread().getName());
        /// 回调需要到主线程处理
        ThreadUtils.runOnUiThread(()->{
            try {
                // An empty path and a missing file are handled alike: the lyrics are cleared and
                // the idle panel is shown.
                if (TextUtils.isEmpty(lyricsUrl)) {
                    resetMusic();
                    onIdleStatus();
                    return;
                }
                File lyricFile = new File(lyricsUrl);
                if (!lyricFile.exists()) {
                    resetMusic();
                    onIdleStatus();
                    return;
                }
                // The second file is optional; without it, the lyrics are still set and shown, but
                // attachUi is skipped.
                File premFile = null;
                if (!TextUtils.isEmpty(premUrl)) {
                   File tmp = new File(premUrl);
                   if (tmp.exists()) premFile = tmp;
                }

                LyricModel lyricData = TwKrcKaraokeView.parseLyricData(lyricFile, null);
                mKaraokeView.setLyricData(lyricData, false);
                if (premFile != null) {
                    mKaraokeView.attachUi(getLrcView(), getPitchView());
                }

                // If parsing throws, control jumps to the catch, and the panels stay as they were
                // before this call.
                onPlayStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    private void init(Context context) {
        View view = inflate(context, R.layout.ktv_layout_krc_control_view_ysd, this);
        tvSongWelcome = view.findViewById(R.id.tv_song_welcome);
        tvDesc = view.findViewById(R.id.tvDesc);
        tvSongWelcome.setText("一起来合唱");
        tvDesc.setTextColor(getResources().getColor(R.color.room_80ffffff));
        ilIDLE = view.findViewById(R.id.ilIDLE);
        ilActive = view.findViewById(R.id.ilActive);
        clActive = view.findViewById(R.id.clActive);
        ilPrepare = view.findViewById(R.id.ilPrepare);
        lyricsView = view.findViewById(R.id.lyricsView);
        lyricsView.enablePreludeEndPositionIndicator(false);
        scoringView = view.findViewById(R.id.scoringView);
        // The karaoke view is built around lyricsView alone; the scoring view is linked later by
        // attachUi in onDownloadLrcData.
        mKaraokeView = new TwKrcKaraokeView(lyricsView, null);
        ilIDLE.setVisibility(View.VISIBLE);
        ilActive.setVisibility(View.GONE);
        initListener();
    }

    /**
     * Drag and reference-pitch events are relayed to the listener, while line-finished events are
     * received and dropped.
     */
    private void initListener() {
        mKaraokeView.setKaraokeEvent(new TwKrcKaraokeEvent() {

            @Override
            public void onDragTo(TwKrcKaraokeView view, long position) {
                if (mOnKaraokeActionListener != null) {
                    mOnKaraokeActionListener.onDragTo(position);
                }
            }

            @Override
            public void onRefPitchUpdate(float pitch, int time) {
                if (mOnKaraokeActionListener != null) {
                    mOnKaraokeActionListener.onRefPitchUpdate(pitch, time);
                }
            }

            @Override
            public void onLineFinished(TwKrcKaraokeView view, LyricsLineModel line, int score, int cumulativeScore, int totalScore, int index) {

            }
        });
    }

    /**
     * A null or empty argument keeps the text that is already shown.
     */
    public void setDefaultStr(String desStr, String desc) {
        if (!TextUtils.isEmpty(desStr)) {
            tvSongWelcome.setText(desStr);
        }
        if (!TextUtils.isEmpty(desc)) {
            tvDesc.setText(desc);
        }
    }

    /**
     * onDownloadLrcData attaches whatever view this holds through getPitchView, so it must be set
     * before lyrics load to take effect.
     */
    public void setScoringView(TwKrcScoringView scoringView) {
        this.scoringView = scoringView;
    }

    public void setOnLrcClickListener(OnKaraokeEventListener listener) {
        mOnKaraokeActionListener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Shows the idle panel and clActive together and hides ilActive; ilPrepare keeps whatever
     * visibility it had.
     */
    public void onPrepareStatus() {
        chorusScore = 0;
        ilIDLE.setVisibility(View.VISIBLE);
        clActive.setVisibility(View.VISIBLE);
        ilActive.setVisibility(View.GONE);
    }

    public void onPlayStatus(){
        ilIDLE.setVisibility(View.GONE);
        clActive.setVisibility(View.VISIBLE);
        ilPrepare.setVisibility(View.GONE);
        ilActive.setVisibility(View.VISIBLE);

    }

    /**
     * Uses the same visibility set as onPlayStatus, so pause and play look alike on screen.
     */
    public void onPauseStatus(){
        ilIDLE.setVisibility(View.GONE);
        clActive.setVisibility(View.VISIBLE);
        ilPrepare.setVisibility(View.GONE);
        ilActive.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves only the idle panel visible.
     */
    public void onIdleStatus(){
        Log.i("NewYsdKrcControlView", "onIdleStatus" );
        ilIDLE.setVisibility(View.VISIBLE);
        clActive.setVisibility(View.GONE);
        ilPrepare.setVisibility(View.GONE);
        ilActive.setVisibility(View.GONE);
    }

    public void setRole(Role role) {
        mRole = role;
    }

    /**
     * Stores rawScore as a share of totalRawScore, cut toward zero: 45 of 60 gives 0.75 × 100 =
     * 75. If totalRawScore is 0, the division gives Infinity or NaN, and the int cast turns these
     * into Integer.MAX_VALUE or 0.
     */
    public void updateScore(double duration, double rawScore, double totalRawScore) {
        mCumulativeScoreInPercentage = (int)(rawScore / totalRawScore * 100.0);
    }

    public int getCumulativeScoreInPercentage() {
        return mCumulativeScoreInPercentage;
    }

    /**
     * Clears the karaoke view's lyric state; onDownloadLrcData calls it before falling back to
     * idle.
     */
    public void resetMusic(){
        if(mKaraokeView != null){
            mKaraokeView.reset();
        }
    }

    public void setLrcViewBackground(int drawable){
        clActive.setBackgroundResource(drawable);
    }

    /**
     * Every method has an empty default, so a listener overrides only the events it needs.
     */
    public interface OnKaraokeEventListener {
        default void onLineScore(long time, LineScoreData score){}

        default void onRefPitchUpdate(float pitch, int time){}

        // 拖动进度
        default void onDragTo(long position){}

        default void onUpdateProgress(long progress, long playPosition){}
    }


}
