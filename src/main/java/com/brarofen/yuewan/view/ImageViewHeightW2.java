package com.brarofen.yuewan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image whose height is 1/2 of its width.
 */
public class ImageViewHeightW2 extends AppCompatImageView {

    public ImageViewHeightW2(Context context) {
        super(context);
    }

    public ImageViewHeightW2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width / 2);
    }
}
