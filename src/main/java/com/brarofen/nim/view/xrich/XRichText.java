package com.brarofen.nim.view.xrich;

import android.widget.ImageView;

/**
 * Settings of the rich-text editor shared by the app: the loader that shows an image block's
 * picture (a local path or a URL) in its ImageView.
 */
public class XRichText {

    /** Shows the image at imagePath in imageView; imageHeight is the height the block asks for (0 = any). */
    public interface IImageLoader {
        void loadImage(String imagePath, ImageView imageView, int imageHeight);
    }

    private static final XRichText INSTANCE = new XRichText();

    private IImageLoader imageLoader;

    public static XRichText getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(IImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void loadImage(String imagePath, ImageView imageView, int imageHeight) {
        if (imageLoader != null) {
            imageLoader.loadImage(imagePath, imageView, imageHeight);
        }
    }
}
