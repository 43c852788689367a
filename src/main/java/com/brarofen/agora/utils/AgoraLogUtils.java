/*
 * A single shared logger echoes each non-empty message to Logcat and, when file logging is
 * enabled, appends it to a rotating text file in the room directory. It caches the current file
 * and asks the base class for a fresh one only when needed; createNewLogFile supplies the
 * timestamped file names.
 */
package com.brarofen.agora.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 专门用户Agora日志写入文件
 */

public class AgoraLogUtils extends BaseAgoraLogUtils {

    private static AgoraLogUtils mAgoraLogUtils = new AgoraLogUtils();

    public static AgoraLogUtils getInstance() {
        if (mAgoraLogUtils == null)
            mAgoraLogUtils = new AgoraLogUtils();

        return mAgoraLogUtils;
    }

    private File mCurrentLogFile;

    public void writeLog(String tag, String text) {
        if (TextUtils.isEmpty(text))
            return;

        // Logcat output happens even when file logging is off, but only if a tag is given.
        if (!TextUtils.isEmpty(tag))
            Log.d(tag, text);

        if (TextUtils.isEmpty(text) || !ifEnableWriteLog()) {
            return;
        }
        // A new file is picked when none is cached, when the cached one was deleted on disk, or
        // when it has reached 1000000 bytes.
        if (mCurrentLogFile == null ||
                !mCurrentLogFile.exists() ||
                mCurrentLogFile.length() >= LOG_FILE_MAX_SIZE) {
            mCurrentLogFile = getNewLogFile(ROOM_DIRECTORY_PATH);
        }
        if (mCurrentLogFile != null && !TextUtils.isEmpty(mCurrentLogFile.getPath()))
            writeLogToFile(text, mCurrentLogFile.getPath());
    }

    @Override
    public File createNewLogFile() {
        // Two calls in the same second produce the same name, and createFile then returns that
        // existing file.
        String logFileName = ROOM_DIRECTORY_PATH + "/Agora" + new SimpleDateFormat("MM月dd日HH分mm秒ss毫秒").format(new Date()) + ".txt";
        return createFile(logFileName);
    }
}
