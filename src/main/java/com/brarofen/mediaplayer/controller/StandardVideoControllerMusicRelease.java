package com.brarofen.mediaplayer.controller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarofen.mediaplayer.R;

/**
 * Standard controls in the layout of the music video release screen.
 */
public class StandardVideoControllerMusicRelease extends StandardVideoController {

    public StandardVideoControllerMusicRelease(@NonNull Context context) {
        super(context);
    }

    public StandardVideoControllerMusicRelease(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_layout_standard_controller_music_release;
    }
}
