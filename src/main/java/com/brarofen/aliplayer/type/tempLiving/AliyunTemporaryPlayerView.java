package com.brarofen.aliplayer.type.tempLiving;

import android.content.Context;
import android.util.AttributeSet;

import com.brarofen.aliplayer.type.liveing.AliyunVideoPlayerView;
import com.brarofen.aliplayer.type.liveing.inter.ClickSingleTapInter;

/**
 * The live player of rooms that show a stream for a while (a host's temporary live): the match
 * room's player (AliyunVideoPlayerView), whose single tap is also handed to the room (it opens
 * the host's card), and which can be stopped when the room has no stream.
 */
public class AliyunTemporaryPlayerView extends AliyunVideoPlayerView {

    /** Brightness (0..100) chosen by the player's drag gesture. */
    public interface OnScreenBrightnessListener extends AliyunVideoPlayerView.OnScreenBrightnessListener {
    }

    private ClickSingleTapInter mClickSingleTap;

    public AliyunTemporaryPlayerView(Context context) {
        this(context, null);
    }

    public AliyunTemporaryPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addClickSingleTab(ClickSingleTapInter inter) {
        mClickSingleTap = inter;
    }

    @Override
    protected void onSingleTap() {
        super.onSingleTap();
        if (mClickSingleTap != null) {
            mClickSingleTap.clickSingleTap();
        }
    }

    public void onStop() {
        stop();
    }
}
