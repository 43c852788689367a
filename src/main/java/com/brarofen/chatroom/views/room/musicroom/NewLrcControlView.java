/*
 * A FrameLayout that inflates a lyrics layout, wraps its lyrics view in a TwKaraokeView, and
 * switches the idle, prepare and active sub-views between idle, prepare, play and pause states.
 * Pitch and progress arrive through the TwILrcView methods and are pushed into the karaoke view.
 * Karaoke events flow back out to the single OnKaraokeEventListener. The Role set by setRole
 * decides whether finished-line scores are forwarded, and updateScore keeps a cumulative
 * percentage that getCumulativeScoreInPercentage returns.
 */
package com.brarofen.chatroom.views.room.musicroom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.ktvmusic.lrcview.TwKaraokeEvent;
import com.brarofen.chatroom.ktvmusic.lrcview.TwKaraokeView;
import com.brarofen.chatroom.ktvmusic.lrcview.TwLyricsView;
import com.brarofen.twmusic.TwILrcView;

import io.agora.karaoke_view.v11.model.LyricsLineModel;

public class NewLrcControlView extends FrameLayout implements View.OnClickListener, TwILrcView {
    private TwLyricsView lyricsView;
    protected TwKaraokeView mKaraokeView;
    private View ilIDLE;
    private View ilPrepare;
    private View ilActive;
    private View clActive;
    private TextView tvSongWelcome;
    private TextView tvDesc;
    protected int mCumulativeScoreInPercentage;
    private int chorusScore = 0;


    /**
     * Defaults to Listener, so line-finished callbacks are dropped until setRole gives Singer or
     * CoSinger.
     */
    private Role mRole = Role.Listener;
    /**
     * Only one listener is held; a later setOnLrcClickListener call replaces it, and it may be
     * null, which every forwarding site checks.
     */
    private OnKaraokeEventListener mOnKaraokeActionListener;


    public TwLyricsView getLrcView(){
        return  lyricsView;
    }

    public TwKaraokeView getKaraokeView(){
        return  mKaraokeView;
    }

    public NewLrcControlView(Context context) {
        super(context);
        init(context);
    }

    public NewLrcControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewLrcControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Every constructor calls this, so all view fields are set before any status or update method
     * runs; the findViewById results are used without null checks, so the layout must contain each
     * of these ids.
     */
    private void init(Context context) {
        View view = inflate(context, R.layout.ktv_layout_lrc_control_view_new, this);
        tvSongWelcome = view.findViewById(R.id.tv_song_welcome);
        tvDesc=view.findViewById(R.id.tvDesc);
        // Default title, kept until setDefaultStr supplies a non-empty one.
        tvSongWelcome.setText("一起来合唱");
        tvDesc.setTextColor(getResources().getColor(R.color.room_80ffffff));
        ilIDLE = view.findViewById(R.id.ilIDLE);
        ilActive = view.findViewById(R.id.ilActive);
        clActive = view.findViewById(R.id.clActive);
        ilPrepare = view.findViewById(R.id.ilPrepare);
        lyricsView = view.findViewById(R.id.lyricsView);
        lyricsView.enableStartOfVerseIndicator(false);
        // Created after lyricsView is found because it wraps that view; the pitch, progress and
        // reset calls below all go through it.
        mKaraokeView = new TwKaraokeView(lyricsView, null);

        // Starts in the idle layout; clActive and ilPrepare keep their layout defaults until a
        // status method runs.
        ilIDLE.setVisibility(VISIBLE);
        ilActive.setVisibility(GONE);

        initListener();
    }


    private void initListener() {
        mKaraokeView.setKaraokeEvent(new TwKaraokeEvent() {
            @Override
            public void onDragTo(TwKaraokeView karaokeView, long position) {
                // The drag position is passed on unchanged.
                if (mOnKaraokeActionListener != null) {
                    mOnKaraokeActionListener.onDragTo(position);
                }
            }

            /**
             * 小伴奏如果有空音区间,karaokeView会回调此方法，演唱开始后也会持续回调此方法
             * @param refPitch
             * @param numberOfRefPitches
             */
            @Override
            public void onRefPitchUpdate(float refPitch, int numberOfRefPitches) {
                if (mOnKaraokeActionListener != null) {
                    mOnKaraokeActionListener.onRefPitchUpdate(refPitch, numberOfRefPitches);
                }
            }


            @Override
            public void onLineFinished(TwKaraokeView karaokeView, LyricsLineModel line, int score, int cumulativeScore, int index, int total) {
                // Only Singer and CoSinger roles receive per-line scores; in the Listener role the
                // event is swallowed here.
                if (mRole != Role.Listener) {
                    if (mOnKaraokeActionListener != null) {
                        mOnKaraokeActionListener.onLineFinished(line, score, cumulativeScore, index, total);
                    }
                }
            }
        });
    }
    /**
     * A null or empty argument leaves that label's current text, so title and description can be
     * updated independently.
     */
    public void setDefaultStr(String title,String desc){
        if(!TextUtils.isEmpty(title)){
            tvSongWelcome.setText(title);
        }
        if(!TextUtils.isEmpty(desc)){
            tvDesc.setText(desc);
        }

    }



    public void setOnLrcClickListener(OnKaraokeEventListener onKaraokeEventListener) {
        this.mOnKaraokeActionListener = onKaraokeEventListener;
    }

    /**
     * Clears chorusScore and shows idle together with clActive while hiding ilActive; ilPrepare
     * keeps whatever visibility it had.
     */
    public void onPrepareStatus() {
        chorusScore=0;
        ilIDLE.setVisibility(VISIBLE);
        clActive.setVisibility(VISIBLE);
        ilActive.setVisibility(GONE);

    }


    /**
     * Shows the active lyrics area and hides idle and prepare.
     */
    public void onPlayStatus() {
        ilIDLE.setVisibility(GONE);
        clActive.setVisibility(VISIBLE);
        ilPrepare.setVisibility(GONE);
        ilActive.setVisibility(VISIBLE);

    }


    /**
     * Gives the same visibility as onPlayStatus; nothing here stops or freezes the karaoke view.
     */
    public void onPauseStatus() {
        ilIDLE.setVisibility(GONE);
        clActive.setVisibility(VISIBLE);
        ilPrepare.setVisibility(GONE);
        ilActive.setVisibility(VISIBLE);

    }

    /**
     * Hides every area except the idle one.
     */
    public void onIdleStatus() {
        ilIDLE.setVisibility(VISIBLE);
        clActive.setVisibility(GONE);
        ilPrepare.setVisibility(GONE);
        ilActive.setVisibility(GONE);
    }

    public void setRole(Role role) {
        mRole = role;
    }

    public enum Role {
        Singer,
        Listener,
        CoSinger
    }

    public void updateScore(double score, double cumulativeScore, double totalScore) {
        // Computed in double, then truncated toward zero: cumulativeScore 45 of totalScore 60
        // gives 75, and 44.9 of 60 gives 74. A totalScore of 0 yields Infinity or NaN, which Java
        // casts to Integer.MAX_VALUE or 0.
        this.mCumulativeScoreInPercentage = (int) (cumulativeScore / totalScore * 100);

    }

    public int getCumulativeScoreInPercentage() {
        return mCumulativeScoreInPercentage;
    }


    public void resetMusic() {
        if (mKaraokeView != null) {
            mKaraokeView.reset();
        }
    }

    /**
     * The resource applies to the clActive container only, not to the whole control.
     */
    public void setLrcViewBackground(int id) {
        clActive.setBackgroundResource(id);
    }

    /**
     * All methods have empty defaults, so an implementer overrides only the events it needs.
     */
    public interface OnKaraokeEventListener {

        /**
         * 演唱过程中进度回调
         *
         * @param absoluteProgress    绝对有效进度
         * @param recommendedProgress 推荐使用进度
         */
        default void onUpdateProgress(long absoluteProgress, long recommendedProgress) {
        }

        /**
         * 演唱过程中拖动进度条
         *
         * @param time 进度
         */
        default void onDragTo(long time) {
        }

        /**
         * 小伴奏如果有空音区间,karaokeView会回调此方法，演唱开始后也会持续回调此方法
         *
         * @param refPitch
         * @param numberOfRefPitches
         */
        default void onRefPitchUpdate(float refPitch, int numberOfRefPitches) {
        }


        /**
         * 行演唱结束回调，如果歌词行无演唱段，也会被触发
         *
         * @param line            歌词行整行数据对象
         * @param score           本行得分
         * @param cumulativeScore 累计得分（歌词行）
         * @param index           当前演唱结束的行索引
         * @param total
         */
        default void onLineFinished(LyricsLineModel line, int score, int cumulativeScore, int index, int total) {
        }
    }


    // Ui Control

    @Override
    public void onClick(View v) {

    }

    // Ui Update
    @Override
    public void onUpdatePitch(Float pitch, Long timestamp) {
        // The pitch is dropped if no karaoke view exists.
        if (mKaraokeView == null) return;
        mKaraokeView.setPitch(pitch);
    }
    @Override
    public void onHighPartTime(long highPartStartTime, long highPartEndTime) {
    }

    @Override
    public void onDownloadLrcData(String url) {

    }
    @Override
    public void onUpdateProgress(Long timestamp, long with_delay_position) {
        // Progress is ignored until the karaoke view has lyrics data, so the listener's
        // onUpdateProgress also stays silent before lyrics load.
        if (mKaraokeView.getLyricsData() == null) {
            return;
        }
        mKaraokeView.setProgress(timestamp);
        // timestamp becomes absoluteProgress and with_delay_position becomes recommendedProgress,
        // in the interface's parameter order.
        if (mOnKaraokeActionListener != null) {
            mOnKaraokeActionListener.onUpdateProgress(timestamp, with_delay_position);
        }
    }



}
