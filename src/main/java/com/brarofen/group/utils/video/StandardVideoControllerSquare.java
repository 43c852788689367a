package com.brarofen.group.utils.video;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarofen.group.R;
import com.brarofen.mediaplayer.controller.StandardVideoController;

/**
 * The standard video controls in the square layout of the file and post video pages.
 */
public class StandardVideoControllerSquare extends StandardVideoController {

    public StandardVideoControllerSquare(@NonNull Context context) {
        super(context);
    }

    public StandardVideoControllerSquare(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_layout_standard_controller_square;
    }
}
