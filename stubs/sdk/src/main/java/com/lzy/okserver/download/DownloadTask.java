// Stand-in for OkServer (com.lzy.okserver, OkGo download manager), used because no reachable registry serves it.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.exception.OkGoException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one url into folder/fileName with OkHttp, resuming from the bytes already written, and reports
 * to the registered listeners on the main thread.
 */
public class DownloadTask implements Runnable {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long PROGRESS_INTERVAL_MS = 300;

    public final Progress progress;
    @SuppressWarnings("rawtypes")
    private final Request request;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private volatile Call call;
    /** Counts start() calls, so a run superseded by a pause and a new start stops touching the task. */
    private volatile int generation;

    @SuppressWarnings("rawtypes")
    public DownloadTask(Progress progress, Request request) {
        this.progress = progress;
        this.request = request;
    }

    public DownloadTask folder(String folder) {
        if (folder != null) {
            progress.folder = folder;
        }
        return this;
    }

    public DownloadTask fileName(String fileName) {
        if (fileName != null) {
            progress.fileName = fileName;
        }
        return this;
    }

    /** Saves the task state, so OkDownload.restore finds it later. */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public void unRegister(String tag) {
        for (DownloadListener listener : listeners) {
            if (tag != null && tag.equals(listener.tag)) {
                listeners.remove(listener);
            }
        }
    }

    /** Queues the download unless it is already queued or running; a finished task reports its file again. */
    public void start() {
        synchronized (progress) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                return;
            }
            if (progress.status == Progress.FINISH && progress.filePath != null
                    && new File(progress.filePath).exists()) {
                File file = new File(progress.filePath);
                post(() -> {
                    for (DownloadListener listener : listeners) {
                        listener.onFinish(file, progress);
                    }
                });
                return;
            }
            progress.status = Progress.WAITING;
            progress.exception = null;
            generation++;
        }
        save();
        post(() -> {
            for (DownloadListener listener : listeners) {
                listener.onStart(progress);
            }
        });
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    /** Stops a queued or running download; the bytes written so far stay for a later start(). */
    public void pause() {
        synchronized (progress) {
            if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) {
                return;
            }
            progress.status = Progress.PAUSE;
            progress.speed = 0;
        }
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        save();
        postProgress();
    }

    /** Drops the written bytes and downloads from the start. */
    public void restart() {
        pause();
        synchronized (progress) {
            if (progress.filePath != null) {
                new File(progress.filePath).delete();
            }
            progress.status = Progress.NONE;
            progress.currentSize = 0;
            progress.totalSize = -1;
            progress.fraction = 0;
            progress.speed = 0;
            progress.exception = null;
        }
        start();
    }

    public DownloadTask remove() {
        return remove(false);
    }

    /** Stops the task, forgets it and its saved state, and deletes the file when deleteFile is true. */
    public DownloadTask remove(boolean deleteFile) {
        pause();
        if (deleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        OkDownload.getInstance().removeTask(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        post(() -> {
            for (DownloadListener listener : listeners) {
                listener.onRemove(progress);
            }
            listeners.clear();
        });
        return this;
    }

    @Override
    public void run() {
        final int run;
        synchronized (progress) {
            run = generation;
            if (progress.status != Progress.WAITING) {
                return; // paused or removed while queued
            }
            progress.status = Progress.LOADING;
        }
        if (TextUtils.isEmpty(progress.fileName)) {
            String path = android.net.Uri.parse(progress.url).getLastPathSegment();
            progress.fileName = TextUtils.isEmpty(path) ? String.valueOf(progress.url.hashCode()) : path;
        }
        File folder = new File(progress.folder == null ? OkDownload.getInstance().getFolder() : progress.folder);
        File file = new File(folder, progress.fileName);
        progress.filePath = file.getAbsolutePath();
        try {
            if (progress.currentSize > 0 && !file.exists()) {
                throw OkGoException.BREAKPOINT_NOT_EXIST();
            }
            if (!file.exists() || progress.currentSize <= 0) {
                progress.currentSize = 0;
            }
            okhttp3.Request.Builder builder = request.generateRequest();
            if (progress.currentSize > 0) {
                builder.header("Range", "bytes=" + progress.currentSize + "-");
            }
            call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + progress.url);
                }
                if (progress.currentSize > 0 && response.code() != 206) {
                    throw OkGoException.BREAKPOINT_EXPIRED();
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("empty body for " + progress.url);
                }
                long length = body.contentLength();
                progress.totalSize = length < 0 ? -1 : progress.currentSize + length;
                if (!folder.exists() && !folder.mkdirs()) {
                    throw new IOException("cannot create " + folder);
                }
                write(body.byteStream(), file, run);
            }
            synchronized (progress) {
                if (!active(run)) {
                    return; // paused while the last bytes came in
                }
                progress.totalSize = progress.currentSize;
                progress.fraction = 1f;
                progress.speed = 0;
                progress.status = Progress.FINISH;
            }
            save();
            post(() -> {
                for (DownloadListener listener : listeners) {
                    listener.onProgress(progress);
                }
                for (DownloadListener listener : listeners) {
                    listener.onFinish(file, progress);
                }
            });
        } catch (Exception e) {
            synchronized (progress) {
                if (!active(run)) {
                    return; // a pause cancels the call, which is not an error
                }
                progress.status = Progress.ERROR;
                progress.speed = 0;
                progress.exception = e;
            }
            save();
            post(() -> {
                for (DownloadListener listener : listeners) {
                    listener.onError(progress);
                }
            });
        } finally {
            if (run == generation) {
                call = null;
            }
        }
    }

    private boolean active(int run) {
        return run == generation && progress.status == Progress.LOADING;
    }

    private void write(InputStream in, File file, int run) throws IOException {
        byte[] buffer = new byte[8192];
        long lastPost = SystemClock.elapsedRealtime();
        long bytesSincePost = 0;
        try (OutputStream out = new FileOutputStream(file, progress.currentSize > 0)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (!active(run)) {
                    return;
                }
                out.write(buffer, 0, read);
                progress.currentSize += read;
                bytesSincePost += read;
                if (progress.totalSize > 0) {
                    progress.fraction = progress.currentSize * 1f / progress.totalSize;
                }
                long now = SystemClock.elapsedRealtime();
                if (now - lastPost >= PROGRESS_INTERVAL_MS) {
                    progress.speed = bytesSincePost * 1000 / Math.max(1, now - lastPost);
                    lastPost = now;
                    bytesSincePost = 0;
                    postProgress();
                }
            }
        }
    }

    private void postProgress() {
        post(() -> {
            for (DownloadListener listener : listeners) {
                listener.onProgress(progress);
            }
        });
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
