package com.brarofen.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.core.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the splash picture the server names: downloadImage fetches it off the main thread into
 * imageFileDir as brarofen_flush.jpg (written to a temporary file first, so a broken download
 * leaves no half picture).
 */
public class DownloadImageUtils {
    public static final String SPLASH_FILE_NAME = "brarofen_flush.jpg";

    /** Set on first use of this class, after the Application has set AppContext. */
    public static final File imageFileDir = new File(AppContext.mAppContext.getFilesDir(), "splash");

    public static void downloadImage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final File dir = imageFileDir;
        new Thread(() -> {
            File tmp = new File(dir, SPLASH_FILE_NAME + ".tmp");
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                dir.mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
                tmp.renameTo(new File(dir, SPLASH_FILE_NAME));
            } catch (IOException e) {
                tmp.delete();
            }
        }, "splash-image").start();
    }
}
