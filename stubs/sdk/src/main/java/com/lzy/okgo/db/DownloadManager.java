// Stand-in for OkGo (com.lzy.okgo), used because no reachable registry serves it.
package com.lzy.okgo.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Saved download tasks by tag. Kept in the app's SharedPreferences file "okgo_download" (one JSON entry per
 * tag) once OkGo.init(...) has given the context, so OkDownload.restore(getAll()) finds them after a restart.
 */
public final class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<String, Progress> memory = new LinkedHashMap<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = OkGo.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("okgo_download", Context.MODE_PRIVATE);
    }

    /** Saves or overwrites the task state under its tag. */
    public synchronized void replace(Progress progress) {
        memory.put(progress.tag, progress);
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("url", progress.url);
            json.put("folder", progress.folder);
            json.put("filePath", progress.filePath);
            json.put("fileName", progress.fileName);
            json.put("totalSize", progress.totalSize);
            json.put("currentSize", progress.currentSize);
            json.put("status", progress.status);
            prefs.edit().putString(progress.tag, json.toString()).apply();
        } catch (JSONException ignored) {
            // only strings and numbers go in
        }
    }

    public synchronized List<Progress> getAll() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                if (memory.containsKey(entry.getKey()) || !(entry.getValue() instanceof String)) {
                    continue;
                }
                try {
                    JSONObject json = new JSONObject((String) entry.getValue());
                    Progress progress = new Progress();
                    progress.tag = entry.getKey();
                    progress.url = json.optString("url", null);
                    progress.folder = json.optString("folder", null);
                    progress.filePath = json.optString("filePath", null);
                    progress.fileName = json.optString("fileName", null);
                    progress.totalSize = json.optLong("totalSize", -1);
                    progress.currentSize = json.optLong("currentSize", 0);
                    progress.status = json.optInt("status", Progress.NONE);
                    if (progress.totalSize > 0) {
                        progress.fraction = progress.currentSize * 1f / progress.totalSize;
                    }
                    memory.put(progress.tag, progress);
                } catch (JSONException ignored) {
                    // an unreadable entry is skipped
                }
            }
        }
        return new ArrayList<>(memory.values());
    }

    public synchronized void delete(String tag) {
        memory.remove(tag);
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(tag).apply();
        }
    }

    public synchronized void deleteAll() {
        memory.clear();
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }
}
