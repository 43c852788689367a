/*
 * Base class for file loggers that holds the log directory, an on/off switch and a Context, and
 * provides file creation, recursive deletion, appending and rotation. getNewLogFile sorts the
 * directory's files by modification time, deletes the oldest when there are more than
 * LOG_FILES_MAX_NUM, and reuses the newest while it is under LOG_FILE_MAX_SIZE. Otherwise it falls
 * back to the subclass's createNewLogFile. Writing needs initRoomLog first, because
 * ifEnableWriteLog also requires a non-null context as well as logFileSwitch set to true.
 */
package com.brarofen.agora.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BaseAgoraLogUtils {

    public final int LOG_FILES_MAX_NUM = 5;
    public final int LOG_FILE_MAX_SIZE = 1000000;   //1000000的1M byte

    public String ROOM_DIRECTORY_PATH = Environment.getExternalStorageDirectory().toString() + "/BraroFenLogs/AgoraLogs/";
    public boolean logFileSwitch = false;

    public Context context;

    public void initRoomLog(Context context) {
        this.context = context;
        // This replaces the default external-storage path with a folder under the app's external
        // cache directory.
        ROOM_DIRECTORY_PATH = context.getExternalCacheDir() + "/BraroFenLogs/AgoraLogs/";
    }

    public boolean ifEnableWriteLog() {
        return logFileSwitch && context != null;
    }

    /**
     * 获取指定文件夹下所有文件列表，并进行排序
     */
    public List<File> sortFiles(File[] files) {
        // The list is backed by the array, so the sort below reorders the array as well, and the
        // list's size is fixed.
        List<File> fileList = Arrays.asList(files);

        Collections.sort(fileList, new FileComparator());

        return fileList;
    }

    /**
     * 删除文件夹或文件里面的内容
     */
    public synchronized boolean deleteFile(File file) {
        if (file == null) {
            return true;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File temp : files) {
                    // The recursion stops at the first child that cannot be deleted and leaves the
                    // remaining children in place.
                    if (!deleteFile(temp)) {
                        return false;
                    }
                }
            }
        }
        // A file that is already gone counts as a successful delete.
        return !file.exists() || file.delete();
    }

    /**
     * 创建文件
     *
     * @param path 文件路径
     * @return 文件
     */
    public synchronized File createFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        // An existing regular file is returned as is, without truncation, so later writes append
        // to it.
        if (file.isFile()) {
            return file;
        }
        File baseFile = file.getParentFile();
        if (baseFile != null && !baseFile.exists()) {
            baseFile.mkdirs();
        }
        if (baseFile != null && baseFile.isDirectory()) {
            try {
                // If the file appeared after the isFile check, createNewFile returns false and the
                // method returns null.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 写入缓存到文件中
     *
     * @param text 要写入的内容
     * @param path 文件路径
     */
    public void writeLogToFile(String text, String path) {
        FileWriter fw = null;
        try {
            fw = new FileWriter(path, true);
            // The file is opened in append mode, and each entry is the epoch milliseconds, a
            // colon, the text and CRLF.
            fw.write(System.currentTimeMillis() + ":" + text);
            fw.write("\r\n");
            fw.flush();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取一个新的logFile，如果有最新的logFile，就直接使用最近的文件，
     * 如果没有，或超出数量的，就删除最久的，新增新的log文件
     *
     * @param rootPath 目录名
     * @return File
     */
    public File getNewLogFile(String rootPath) {
        File rootFile = new File(rootPath);
        File[] files = rootFile.listFiles();
        //没有文件就新建文件
        if (files == null || files.length == 0)
            return createNewLogFile();
        List<File> fileList = sortFiles(files);
        //如果超出数量，则删除最久的文件
        if (files.length > LOG_FILES_MAX_NUM) {
            deleteFile(fileList.get(0));
        }
        // After the ascending sort, the last element is the most recently modified entry.
        rootFile = fileList.get(fileList.size() - 1);
        //如果最新的文件小于限定的大小，就返回
        if (rootFile.length() < LOG_FILE_MAX_SIZE) {
            return rootFile;
        }
        //新建文件
        return createNewLogFile();
    }

    /**
     * 创建新的log
     *
     * @return File
     */
    public abstract File createNewLogFile();

    public class FileComparator implements Comparator<File> {
        @Override
        public int compare(File o1, File o2) {
            // The files are ordered oldest first by lastModified, and equal times keep their
            // listing order because Collections.sort is stable.
            if (o1.lastModified() < o2.lastModified()) {
                return -1;
            } else if (o1.lastModified() == o2.lastModified()) {
                return 0;
            } else {
                return 1;
            }
        }
    }
}
