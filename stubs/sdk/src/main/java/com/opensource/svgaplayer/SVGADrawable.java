// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), used because no reachable registry serves it.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Draws one frame of an {@link SVGAVideoEntity}: the entity's images are shown one after another
 * over the frames (fit to the bounds, a slot's dynamic image in place of its own), with the
 * dynamic texts centred on top.
 */
public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int currentFrame;
    private boolean cleared;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem != null ? dynamicItem : new SVGADynamicEntity();
        this.dynamicItem.invalidate = this::invalidateSelf;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public SVGADynamicEntity getDynamicItem() {
        return dynamicItem;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    void setCurrentFrame(int frame) {
        int clamped = Math.max(0, Math.min(frame, videoItem.frames - 1));
        if (clamped != currentFrame || cleared) {
            currentFrame = clamped;
            cleared = false;
            invalidateSelf();
        }
    }

    public boolean getCleared() {
        return cleared;
    }

    public void setCleared(boolean cleared) {
        if (this.cleared != cleared) {
            this.cleared = cleared;
            invalidateSelf();
        }
    }

    /** Stops drawing until a frame is set again (the entity itself stays usable). */
    public void clear() {
        setCleared(true);
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared) {
            return;
        }
        Rect bounds = getBounds();
        List<Bitmap> layers = new ArrayList<>();
        for (Map.Entry<String, Bitmap> entry : videoItem.images.entrySet()) {
            Bitmap replacement = dynamicItem.dynamicImages.get(entry.getKey());
            layers.add(replacement != null ? replacement : entry.getValue());
        }
        if (layers.isEmpty()) {
            layers.addAll(dynamicItem.dynamicImages.values());
        }
        if (!layers.isEmpty()) {
            int index = Math.min(layers.size() - 1, currentFrame * layers.size() / videoItem.frames);
            Bitmap bitmap = layers.get(index);
            if (bitmap != null && !bitmap.isRecycled()) {
                float scale = Math.min(bounds.width() / (float) bitmap.getWidth(),
                        bounds.height() / (float) bitmap.getHeight());
                float w = bitmap.getWidth() * scale;
                float h = bitmap.getHeight() * scale;
                float left = bounds.left + (bounds.width() - w) / 2f;
                float top = bounds.top + (bounds.height() - h) / 2f;
                canvas.drawBitmap(bitmap, null, new RectF(left, top, left + w, top + h), bitmapPaint);
            }
        }
        float y = bounds.exactCenterY();
        for (Map.Entry<String, String> entry : dynamicItem.dynamicTexts.entrySet()) {
            TextPaint paint = dynamicItem.dynamicTextPaints.get(entry.getKey());
            if (paint == null || entry.getValue() == null) {
                continue;
            }
            float width = paint.measureText(entry.getValue());
            canvas.drawText(entry.getValue(), bounds.exactCenterX() - width / 2f, y, paint);
            y += paint.getTextSize() * 1.2f;
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) videoItem.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) videoItem.height;
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
