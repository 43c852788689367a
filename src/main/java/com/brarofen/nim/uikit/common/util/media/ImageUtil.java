package com.brarofen.nim.uikit.common.util.media;

/**
 * Display sizes for message thumbnails.
 */
public class ImageUtil {

    public static class ImageSize {
        public int width;
        public int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Scales an image of srcWidth x srcHeight so its longer edge fits maxEdge and its shorter edge
     * is at least minEdge (the longer is then cut at maxEdge). Unknown sizes give minEdge square.
     */
    public static ImageSize getThumbnailDisplaySize(float srcWidth, float srcHeight, float maxEdge, float minEdge) {
        if (srcWidth <= 0 || srcHeight <= 0) {
            return new ImageSize((int) minEdge, (int) minEdge);
        }
        float shorter = Math.min(srcWidth, srcHeight);
        float longer = Math.max(srcWidth, srcHeight);
        float scale = maxEdge / longer;
        if (shorter * scale < minEdge) {
            scale = minEdge / shorter;
        }
        int w = (int) Math.min(srcWidth * scale, maxEdge);
        int h = (int) Math.min(srcHeight * scale, maxEdge);
        return new ImageSize(w, h);
    }
}
