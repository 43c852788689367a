package net.lanrorel.mojito.wrap;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lanrorel.mojito.R;

/**
 * Video controls of the viewer's video pages, in the square controller layout.
 */
public class StandardVideoController extends com.brarofen.mediaplayer.controller.StandardVideoController {

    public StandardVideoController(@NonNull Context context) {
        super(context);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_standard_controller_square;
    }
}
