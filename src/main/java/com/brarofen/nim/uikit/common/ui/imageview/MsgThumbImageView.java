package com.brarofen.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * The thumbnail of an image or video message, drawn over a mask background.
 */
public class MsgThumbImageView extends AppCompatImageView {

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the file at path, at most width x height; a gif is loaded as an animation.
     */
    public void loadAsPath(String path, int width, int height, int maskId, String ext) {
        setBackgroundResource(maskId);
        RequestOptions options = new RequestOptions().override(width, height).centerCrop();
        if ("gif".equalsIgnoreCase(ext)) {
            Glide.with(getContext().getApplicationContext()).asGif().load(new File(path)).apply(options).into(this);
        } else {
            Glide.with(getContext().getApplicationContext()).asBitmap().load(new File(path)).apply(options).into(this);
        }
    }

    public void loadAsResource(int resId, int maskId) {
        setBackgroundResource(maskId);
        Glide.with(getContext().getApplicationContext()).clear(this);
        setImageResource(resId);
    }
}
