// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), used because no reachable registry serves it.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.TreeMap;

/** A decoded SVGA file: canvas size, frame rate, frame count and the bitmaps it carries. */
public class SVGAVideoEntity {
    final float width;
    final float height;
    final int fps;
    final int frames;
    final Map<String, Bitmap> images = new TreeMap<>();

    SVGAVideoEntity(float width, float height, int fps, int frames) {
        this.width = width;
        this.height = height;
        this.fps = fps > 0 ? fps : 20;
        this.frames = frames > 0 ? frames : 1;
    }

    public int getFrames() {
        return frames;
    }

    public int getFPS() {
        return fps;
    }

    /** Frees the bitmaps; the entity draws nothing afterwards. */
    public void clear() {
        for (Bitmap bitmap : images.values()) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        images.clear();
    }
}
