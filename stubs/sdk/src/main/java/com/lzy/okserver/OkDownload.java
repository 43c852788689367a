// Stand-in for OkServer (com.lzy.okserver, OkGo download manager), used because no reachable registry serves it.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps the download tasks by tag and runs them on its thread pool. */
public final class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> taskMap = Collections.synchronizedMap(new LinkedHashMap<>());
    private final XExecutor threadPool = new XExecutor(3, 10);
    private String folder = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** Returns the task already kept under tag, or a new one for the request. */
    @SuppressWarnings("rawtypes")
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        synchronized (INSTANCE.taskMap) {
            DownloadTask task = INSTANCE.taskMap.get(tag);
            if (task == null) {
                Progress progress = new Progress();
                progress.tag = tag;
                progress.url = request.getUrl();
                progress.folder = INSTANCE.folder;
                task = new DownloadTask(progress, request);
                INSTANCE.taskMap.put(tag, task);
            }
            return task;
        }
    }

    /** Makes tasks again from saved states (see DownloadManager), without starting them. */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        synchronized (INSTANCE.taskMap) {
            for (Progress progress : progressList) {
                DownloadTask task = INSTANCE.taskMap.get(progress.tag);
                if (task == null && progress.url != null) {
                    if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                        progress.status = Progress.PAUSE;
                    }
                    task = new DownloadTask(progress, new GetRequest<File>(progress.url));
                    INSTANCE.taskMap.put(progress.tag, task);
                }
                if (task != null) {
                    tasks.add(task);
                }
            }
        }
        return tasks;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        return folder;
    }

    public XExecutor getThreadPool() {
        return threadPool;
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public boolean hasTask(String tag) {
        return taskMap.containsKey(tag);
    }

    /** Forgets the task under tag without touching it; returns it, or null. */
    public DownloadTask removeTask(String tag) {
        return taskMap.remove(tag);
    }

    public void startAll() {
        for (DownloadTask task : snapshot()) {
            task.start();
        }
    }

    public void pauseAll() {
        for (DownloadTask task : snapshot()) {
            task.pause();
        }
    }

    /** Removes every task (and its saved state), keeping the files. */
    public void removeAll() {
        for (DownloadTask task : snapshot()) {
            task.remove();
        }
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.addOnAllTaskEndListener(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.removeOnAllTaskEndListener(listener);
    }

    private List<DownloadTask> snapshot() {
        synchronized (taskMap) {
            return new ArrayList<>(taskMap.values());
        }
    }
}
