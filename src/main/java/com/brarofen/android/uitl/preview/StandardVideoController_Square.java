package com.brarofen.android.uitl.preview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarofen.android.R;
import com.brarofen.mediaplayer.controller.StandardVideoController;

/**
 * The standard video controls in the square layout, for the video pages of the media preview.
 */
public class StandardVideoController_Square extends StandardVideoController {

    public StandardVideoController_Square(@NonNull Context context) {
        super(context);
    }

    public StandardVideoController_Square(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_standard_controller_square;
    }
}
