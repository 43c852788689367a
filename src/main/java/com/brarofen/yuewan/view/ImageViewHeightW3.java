package com.brarofen.yuewan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image whose height is 1/3 of its width.
 */
public class ImageViewHeightW3 extends AppCompatImageView {

    public ImageViewHeightW3(Context context) {
        super(context);
    }

    public ImageViewHeightW3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width / 3);
    }
}
