package com.brarofen.android.uitl.log;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shared part of the app's file loggers (AppLogUtils, CommonGameLogUtils): where the log files go, how
 * many are kept, the write switch, and the file helpers the loggers use. Writing stays off until a
 * logger turns logFileSwitch on.
 */
public abstract class BaseAppLogUtils {

    public int LOG_FILES_MAX_NUM = 5;

    public String ROOM_DIRECTORY_PATH = "";

    public boolean logFileSwitch = false;

    public boolean ifEnableWriteLog() {
        return logFileSwitch && !TextUtils.isEmpty(ROOM_DIRECTORY_PATH);
    }

    /**
     * The files oldest first (by last modified time).
     */
    public List<File> sortFiles(File[] files) {
        List<File> list = new ArrayList<>();
        if (files != null) {
            Collections.addAll(list, files);
        }
        Collections.sort(list, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        return list;
    }

    /**
     * Deletes a file, or a directory with everything in it; true when nothing of it is left.
     */
    public synchronized boolean deleteFile(File file) {
        if (file == null) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!deleteFile(child)) {
                        return false;
                    }
                }
            }
        }
        return !file.exists() || file.delete();
    }

    /**
     * The file at path, created (with its parent directories) when it does not exist; null when it
     * cannot be made.
     */
    public synchronized File createFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (file.isFile()) {
            return file;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile() || file.isFile() ? file : null;
        } catch (Exception e) {
            return null;
        }
    }
}
