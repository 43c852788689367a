/*
 * Shows karaoke lyrics for a music room and switches between idle, prepare and active panels,
 * using the same layout as NewYsdKrcControlView. It wraps lyricsView in a TwKrcKaraokeView and
 * passes only drag events on to a single OnKaraokeEventListener. It takes no pitch, progress or
 * score callbacks of its own. Callers reach the lyrics through getLrcView and getKaraokeView and
 * drive the panels through the status methods.
 */
package com.brarofen.chatroom.views.room.newmusicroom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.ktvmusic.krcview.KrcLyricsView;
import com.brarofen.chatroom.ktvmusic.krcview.TwKrcKaraokeEvent;
import com.brarofen.chatroom.ktvmusic.krcview.TwKrcKaraokeView;

import io.agora.karaoke_view_ex.internal.model.LyricsLineModel;

public class YsdKrcControlView extends FrameLayout implements View.OnClickListener {
    private TextView tvSongWelcome;
    private TextView tvDesc;

    private View ilIDLE,ilActive,clActive;
    private View ilPrepare;

    //歌词神曲匹配文字
    private KrcLyricsView lyricsView;
    protected TwKrcKaraokeView mKaraokeView;

    private OnKaraokeEventListener mOnKaraokeActionListener;

    /**
     * Starts as Listener and is changed only by setRole.
     */
    private Role mRole = Role.Listener;

    /**
     *   角色
     */
    public enum Role {
        Singer,
        Listener,
    }

    public KrcLyricsView getLrcView() {
        return lyricsView;
    }

    public TwKrcKaraokeView getKaraokeView() {
        return mKaraokeView;
    }

    public YsdKrcControlView(Context context) {
        super(context);
        init(context);
    }

    public YsdKrcControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YsdKrcControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Unlike NewYsdKrcControlView, this keeps the welcome text from the layout and does not look
     * up a scoring view.
     */
    private void init(Context context) {
        View view = inflate(context, R.layout.ktv_layout_krc_control_view_ysd, this);
        tvSongWelcome = view.findViewById(R.id.tv_song_welcome);
        tvDesc = view.findViewById(R.id.tvDesc);
        tvDesc.setTextColor(getResources().getColor(R.color.room_80ffffff));
        ilIDLE = view.findViewById(R.id.ilIDLE);
        ilActive = view.findViewById(R.id.ilActive);
        clActive = view.findViewById(R.id.clActive);
        ilPrepare = view.findViewById(R.id.ilPrepare);
        lyricsView = view.findViewById(R.id.lyricsView);
        lyricsView.enablePreludeEndPositionIndicator(false);
        mKaraokeView = new TwKrcKaraokeView(lyricsView, null);
        ilIDLE.setVisibility(View.VISIBLE);
        ilActive.setVisibility(View.GONE);
        initListener();
    }

    /**
     * Only drag events reach the listener; line-finished and reference-pitch events are received
     * and dropped.
     */
    private void initListener() {

        mKaraokeView.setKaraokeEvent(new TwKrcKaraokeEvent() {

            @Override
            public void onLineFinished(TwKrcKaraokeView view, LyricsLineModel line, int score, int cumulativeScore, int totalScore, int index) {

            }

            @Override
            public void onDragTo(TwKrcKaraokeView view, long position) {
                if (mOnKaraokeActionListener != null) {
                    mOnKaraokeActionListener.onDragTo(position);
                }
            }

            @Override
            public void onRefPitchUpdate(float pitch, int time) {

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
     * Resets only the lyrics view, whereas resetMusic resets the karaoke view that wraps it.
     */
    public void setMusic(){
        if(lyricsView!=null){
            lyricsView.reset();
        }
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

        ilIDLE.setVisibility(View.VISIBLE);
        clActive.setVisibility(View.GONE);
        ilPrepare.setVisibility(View.GONE);
        ilActive.setVisibility(View.GONE);
    }

    public void setRole(Role role) {
        mRole = role;
    }

    public void resetMusic(){
        if(mKaraokeView != null){
            mKaraokeView.reset();
        }
    }

    /**
     * Sets the size of the highlighted line, while setKrcViewNormalTextSize sets the size of the
     * other lines.
     */
    public void setKrcViewCurrentTextSize(float textSize){
        lyricsView.setCurrentLineTextSize(textSize);
    }

    public void setKrcViewNormalTextSize(float textSize){
        lyricsView.setTextSize(textSize);
    }

    public void setLrcViewBackground(int drawable){
        clActive.setBackgroundResource(drawable);
    }

    /**
     * Its one method has an empty default, so a listener that ignores drags needs no body.
     */
    public interface OnKaraokeEventListener {
        // 拖动进度
        default void onDragTo(long position){}
    }

}
