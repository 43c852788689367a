package com.brarofen.nim.uikit.session.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Gets a picture ready to send as an image message: a gallery picture larger than 1280 px on its
 * long side is scaled down to a JPEG copy (unless the original is wanted); an emoticon picture is
 * fetched from its address first, then goes the same way. The callback runs on the main thread.
 */
public class SendImageHelper {

    private static final int MAX_EDGE = 1280;

    public interface Callback {
        void sendImage(File file, boolean isNaturalSize);
    }

    public static void sendNewImage(final Activity activity, final String path, final Callback callback, final boolean isOrig) {
        new Thread(() -> {
            File file = isOrig ? new File(path) : scaled(activity, new File(path));
            activity.runOnUiThread(() -> {
                if (file != null && file.exists()) {
                    callback.sendImage(file, isOrig);
                }
            });
        }).start();
    }

    public static void sendNewEmojiImage(final Activity activity, final String url, final Callback callback, final boolean isOrig) {
        new Thread(() -> {
            File file = null;
            try {
                file = Glide.with(activity.getApplicationContext()).downloadOnly().load(url).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final File result = file == null || isOrig ? file : scaled(activity, file);
            activity.runOnUiThread(() -> {
                if (result != null && result.exists()) {
                    callback.sendImage(result, isOrig);
                }
            });
        }).start();
    }

    private static File scaled(Activity activity, File source) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        int longEdge = Math.max(bounds.outWidth, bounds.outHeight);
        if (longEdge <= MAX_EDGE) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, longEdge / MAX_EDGE);
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return source;
        }
        int edge = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (edge > MAX_EDGE) {
            Bitmap sized = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * MAX_EDGE / edge), Math.max(1, bitmap.getHeight() * MAX_EDGE / edge), true);
            if (sized != bitmap) {
                bitmap.recycle();
                bitmap = sized;
            }
        }
        File out = new File(activity.getCacheDir(), "send_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
            return out;
        } catch (IOException e) {
            return source;
        } finally {
            bitmap.recycle();
        }
    }
}
