package com.brarofen.nim.uikit.common.util.file;

import java.io.File;
import java.util.Locale;

/**
 * File names and sizes for the team files.
 */
public class FileUtil {

    /**
     * The part after the last dot ("a.pdf" gives "pdf"), or "" when there is none.
     */
    public static String getExtensionName(String filename) {
        if (filename == null) {
            return "";
        }
        int dot = filename.lastIndexOf('.');
        return dot > -1 && dot < filename.length() - 1 ? filename.substring(dot + 1) : "";
    }

    /**
     * The name without its extension ("a.pdf" gives "a").
     */
    public static String getFileNameNoEx(String filename) {
        if (filename == null) {
            return "";
        }
        int dot = filename.lastIndexOf('.');
        return dot > 0 ? filename.substring(0, dot) : filename;
    }

    /**
     * The last path segment of a path or URL, without its query.
     */
    public static String getFileNameFromPath(String filepath) {
        if (filepath == null) {
            return "";
        }
        String p = filepath;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        int slash = p.lastIndexOf('/');
        return slash >= 0 ? p.substring(slash + 1) : p;
    }

    public static long getFileSize(String path) {
        File f = path == null ? null : new File(path);
        return f != null && f.isFile() ? f.length() : 0;
    }

    /**
     * A size as text: "512B", "1.50KB", "2.00MB", "1.00GB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024.0 / 1024.0);
    }
}
