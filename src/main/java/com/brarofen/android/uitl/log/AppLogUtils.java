/*
 * Appends plain text lines to rolling log files in the base class's ROOM_DIRECTORY_PATH through
 * one shared instance. writeLog drops empty content and stops when the base-class check disallows
 * writing. It keeps the current file cached until the file is missing or full, then asks
 * getNewLogFile to rescan the folder, possibly delete one file and pick or create the next. Each
 * write opens, appends to and closes its own FileWriter.
 */
package com.brarofen.android.uitl.log;

import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppLogUtils extends BaseAppLogUtils {

    private File mCurrentLogFile;

    private static AppLogUtils mAgoraLogUtils = new AppLogUtils();

    public static AppLogUtils getInstance() {
        if (mAgoraLogUtils == null) {
            mAgoraLogUtils = new AppLogUtils();
        }
        return mAgoraLogUtils;
    }

    /**
     * 写入日志
     */
    public void writeLog(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (!ifEnableWriteLog()) {
            return;
        }

        // Rotates when no file is cached, the cached file was deleted on disk, or it holds
        // 1,000,000 bytes or more; a 999,999-byte file still takes one more line.
        if (mCurrentLogFile == null
                || !mCurrentLogFile.exists()
                || mCurrentLogFile.length() >= 1000000L) {
            mCurrentLogFile = getNewLogFile();
        }
        if (mCurrentLogFile != null && !TextUtils.isEmpty(mCurrentLogFile.getPath())) {
            writeLogToFile(content, mCurrentLogFile.getPath());
        }
    }

    /**
     * Opens in append mode and ends each line with CRLF; errors are only printed, so a failed
     * write loses that line without telling the caller.
     */
    private void writeLogToFile(String content, String fileName) {
        FileWriter fw = null;
        try {
            fw = new FileWriter(fileName, true);
            fw.write(content);
            fw.write("\r\n");
            fw.flush();
        } catch (Throwable e) {
            e.printStackTrace();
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
     * 获取最新日志文件
     */
    private File getNewLogFile() {
        File file = null;
        File dir = new File(ROOM_DIRECTORY_PATH);
        File[] newFiles = dir.listFiles();
        if (newFiles == null || newFiles.length == 0) {
            file = createNewLogFile();
            return file;
        }
        List<File> files = sortFiles(newFiles);
        // 如果当前已经超过最大日志文件数，则将最前面的一个文件删除。
        if (newFiles.length > LOG_FILES_MAX_NUM) {
            File deleteFile = files.get(0);
            deleteFile(deleteFile);
        }
        file = files.get(files.size() - 1);
        if (file.length() >= 1000000L) {
            file = createNewLogFile();
        }

        return file;
    }

    /**
     * 创建新的日志文件
     */
    private File createNewLogFile() {
        File file;
        // The name uses the month, day, hour, minute and second of the current time, with the
        // literal characters kept as text.
        String date = new SimpleDateFormat("MM月dd日HH分mm秒ss毫秒").format(new Date());

        String fileStr = ROOM_DIRECTORY_PATH + "/" + "Common" + date + ".txt";
        file = createFile(fileStr);
        return file;
    }
}
