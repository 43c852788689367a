package com.brarofen.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * A background video view (splash, login and home backgrounds): no playback controls, and the
 * video fills the view, cropped to keep its aspect ratio.
 */
public class SplashExoVideoView extends PlayerView {

    public SplashExoVideoView(Context context) {
        this(context, null);
    }

    public SplashExoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashExoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUseController(false);
        setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
    }
}
