/*
 * A PlayerView that takes all the space its parent's measure specs offer, overriding the size
 * PlayerView measured; key presses go straight to PlayerView.
 */
package com.brarofen.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.exoplayer2.ui.PlayerView;

public class BrarofenExoPlayerView extends PlayerView {
    public BrarofenExoPlayerView(Context context) {
        super(context);
    }

    public BrarofenExoPlayerView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public BrarofenExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize gives the spec size under EXACTLY or AT_MOST and 0 under UNSPECIFIED,
        // replacing what super measured, so wrap_content in a 1080px parent still measures 1080.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
