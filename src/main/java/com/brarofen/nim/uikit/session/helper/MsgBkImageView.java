package com.brarofen.nim.uikit.session.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that always center-crops horizontally but shows the top of an image that is too tall.
 */
public class MsgBkImageView extends AppCompatImageView {
    public MsgBkImageView(Context context) {
        super(context);
        init();
    }

    public MsgBkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MsgBkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Calls the super method directly because the override below discards every call, including
     * scaleType set from XML.
     */
    private final void init() {
        super.setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public final void setScaleType(ScaleType scaleType) {
        // Override setScaleType to do nothing, the scale type stays CENTER_CROP
        // doesn't support other scaleType
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }
        int drawableWidth = drawable.getBounds().width();
        int drawableHeight = drawable.getBounds().height();

        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        float offsetY = 0;
        // carry out different behaviour depending on
        // which ratio is greater than their counterpart
        if (drawableWidth * viewHeight > viewWidth * drawableHeight) {
            // means image is too wide
            // do not bother to scale down horizontally
            // because the most extra part would be hidden
            // ([imageWidth/imageHeight] / [viewWidth/viewHeight]) * viewWidth
        } else {
            // image too tall
            // do not scale down vertically for the same reason above
            // ([imageHeight/imageWidth] / [viewHeight/viewWidth]) * viewHeight
            float effectiveImageHeight = ((float) viewWidth / drawableWidth) * drawableHeight;
            // For a 100x300 drawable in a 100x100 view, the height is 300 and offsetY is -100.
            // Rounding gives -100, so the canvas moves down 100 and undoes
            // CENTER_CROP's vertical centering.
            offsetY = (viewHeight - effectiveImageHeight) * 0.5f;
        }

        // Saving and restoring keeps the shift from leaking into later drawing.
        canvas.save();
        canvas.translate(0, -Math.round(offsetY));
        super.onDraw(canvas);
        canvas.restore();
    }
}
