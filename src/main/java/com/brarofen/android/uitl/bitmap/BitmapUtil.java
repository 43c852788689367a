package com.brarofen.android.uitl.bitmap;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.brarofen.android.core.AppContext;

import com.brarofen.android.uitl.FileUtil;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmaps and image files as Base64 text (avatars and pictures sent to the server, pictures that
 * web pages hand over).
 */
public class BitmapUtil {

    /** The file's bytes as Base64 (a GIF keeps its frames), or null when it cannot be read. */
    public static String imageToBase64(String path) {
        return FileUtil.INSTANCE.imageToBase64(path);
    }

    /** The bitmap as JPEG (quality 100) in Base64, or null for no bitmap. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** The image that the Base64 text holds, or null when it holds none. */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Copies the image file at the path into the phone's album (MediaStore) and reports the outcome. */
    public static void saveImageRes2AlbumByFilePath(String path, OnResultCallback callback) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            if (callback != null) callback.onFailure();
            return;
        }
        ContentResolver resolver = AppContext.mAppContext.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, file.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            if (callback != null) callback.onFailure();
            return;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            if (callback != null) callback.onSuccess();
        } catch (Exception e) {
            resolver.delete(uri, null, null);
            if (callback != null) callback.onFailure();
        }
    }

    /** Downloads the picture at the url (off the main thread) and saves it to the album; the outcome arrives on the main thread. */
    public static void saveImageRes2AlbumByNetUrl(String url, OnResultCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = null;
            try {
                file = Glide.with(AppContext.mAppContext).asFile().load(url).submit().get();
            } catch (Exception ignored) {
                // reported as a failure below
            }
            String path = file == null ? null : file.getPath();
            main.post(() -> saveImageRes2AlbumByFilePath(path, callback));
        }).start();
    }

    /** Writes the bitmap into the phone's album (MediaStore) in the given format; the new picture's uri, or null when it cannot be saved. */
    public static String saveBitmap2Album(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        boolean png = format == Bitmap.CompressFormat.PNG;
        ContentResolver resolver = AppContext.mAppContext.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "img_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        values.put(MediaStore.Images.Media.MIME_TYPE, png ? "image/png" : "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out != null && bitmap.compress(format, 100, out)) {
                return uri.toString();
            }
        } catch (Exception ignored) {
            // removed below
        }
        resolver.delete(uri, null, null);
        return null;
    }

    /** Writes the bitmap as a JPEG into the app's cache folder and returns its path, or null when it cannot be written. */
    public static String saveFile(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** The drawable resource decoded at the smallest power-of-two reduction that still covers reqWidth x reqHeight. */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /** What the view shows, drawn into a bitmap of its size. */
    public static Bitmap view2Bitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A copy of the picture with the mark drawn on it at (left, top); the picture itself when there is no mark. */
    public static Bitmap addImageWaterMaker(Bitmap src, Bitmap mark, int left, int top) {
        if (src == null || mark == null) {
            return src;
        }
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(out).drawBitmap(mark, left, top, null);
        return out;
    }
}
