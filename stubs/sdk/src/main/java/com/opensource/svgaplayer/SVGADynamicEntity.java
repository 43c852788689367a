// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), used because no reachable registry serves it.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** Replacement images and texts for named slots of an SVGA animation. */
public class SVGADynamicEntity {
    final Map<String, Bitmap> dynamicImages = new HashMap<>();
    final Map<String, String> dynamicTexts = new HashMap<>();
    final Map<String, TextPaint> dynamicTextPaints = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    Runnable invalidate;

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImages.put(forKey, bitmap);
        if (invalidate != null) {
            invalidate.run();
        }
    }

    /** Loads the image at url on a background thread and puts it in the slot when it arrives. */
    public void setDynamicImage(final String url, final String forKey) {
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                try (InputStream in = connection.getInputStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        mainHandler.post(() -> setDynamicImage(bitmap, forKey));
                    }
                }
            } catch (Exception ignored) {
                // the slot keeps its own image
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "svga-dynamic-image").start();
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicTexts.put(forKey, text);
        dynamicTextPaints.put(forKey, textPaint);
        if (invalidate != null) {
            invalidate.run();
        }
    }

    public void clearDynamicObjects() {
        dynamicImages.clear();
        dynamicTexts.clear();
        dynamicTextPaints.clear();
    }
}
