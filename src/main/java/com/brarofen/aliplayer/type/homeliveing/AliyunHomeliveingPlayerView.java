package com.brarofen.aliplayer.type.homeliveing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.brarofen.aliplayer.type.ground.AliyunGroundVideoPlayerView;

/**
 * The live preview in a cell of the gang-up home's list (HomeRoomsGangUpFragment, VideoListVideoUtils): the group
 * recommend page's player (plays setLocalSource's stream, muted when told so) whose first picture calls the
 * first-frame listener (the cell then shows the preview) and whose failure calls the error listener (the cell removes
 * the preview).
 */
public class AliyunHomeliveingPlayerView extends AliyunGroundVideoPlayerView {

    public interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    private IPlayer.OnErrorListener mErrorListener;

    public AliyunHomeliveingPlayerView(Context context) {
        this(context, null);
    }

    public AliyunHomeliveingPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The picture keeps its aspect in the middle (FIT) or is stretched over the whole cell. */
    public void setScaleMode(IPlayer.ScaleMode scaleMode) {
        View video = getChildAt(0);
        video.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                scaleMode == IPlayer.ScaleMode.SCALE_ASPECT_FIT ? Gravity.CENTER : Gravity.FILL));
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mErrorListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        setOnAutoPlayListener(listener == null ? null : listener::onFirstFrameStart);
    }

    @Override
    protected void onPlayFailed(int what, int extra) {
        if (mErrorListener != null) {
            mErrorListener.onError(new ErrorInfo(what, "播放失败(" + what + "," + extra + ")"));
        }
    }

    /** Stops the stream (the player can be given a source again). */
    public void onStop() {
        super.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorListener = null;
        setOnAutoPlayListener(null);
    }
}
