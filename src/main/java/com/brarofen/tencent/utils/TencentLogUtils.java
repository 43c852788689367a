package com.brarofen.tencent.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.brarofen.agora.utils.BaseAgoraLogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A RtcSdk log utils that is used to write log
 */
public class TencentLogUtils extends BaseAgoraLogUtils {
    /**
     * Created when the class loads and never reset, so getInstance always returns this same
     * instance.
     */
    private static TencentLogUtils mZegoLogUtils = new TencentLogUtils();
    public final String TENCENT_ROOM_DIRECTORY_PATH = Environment.getExternalStorageDirectory().toString() + "/BraroFenLogs/TencentLogs/";
    private File mCurrentLogFile;

    /**
     * Get the singleton of TencentLogUtils
     */
    public static TencentLogUtils getInstance() {
        if (mZegoLogUtils == null) {
            mZegoLogUtils = new TencentLogUtils();
        }
        return mZegoLogUtils;
    }

    /**
     * Write log to local log file
     *
     * @param logTag log tag
     * @param message log message
     */
    public void writeLog(String logTag, String message) {
        // check unable to write empty log
        if (TextUtils.isEmpty(message)) {
            // A null or empty message is dropped: nothing goes to logcat or to the file.
            return;
        }
        // check log tag is empty
        if (!TextUtils.isEmpty(logTag)) {
            // The tag only controls logcat output; the file write below happens with or without a
            // tag.
            Log.d(logTag, message);
        }
        // message is not empty and enable write log
        if (TextUtils.isEmpty(message) || !ifEnableWriteLog()) {
            return;
        }
        // if log file is null, missing or too large, we create a new log file
        if (mCurrentLogFile == null || !mCurrentLogFile.exists() || mCurrentLogFile.length() >= 1000000L) {
            // Start a new file once the current one reaches 1,000,000 bytes, or if it was deleted.
            mCurrentLogFile = getNewLogFile(TENCENT_ROOM_DIRECTORY_PATH);
        }
        if (mCurrentLogFile == null || TextUtils.isEmpty(mCurrentLogFile.getPath())) {
            // No usable file, so the message stays in logcat only.
            return;
        }
        writeLogToFile(message, mCurrentLogFile.getPath());
    }

    @Override
    public File createNewLogFile() {
        // The file name carries the current month, day and time to the second, with no year.
        return createFile(TENCENT_ROOM_DIRECTORY_PATH + "/Tencent" + new SimpleDateFormat("MM月dd日HH分mm秒ss毫秒").format(new Date()) + ".txt");
    }
}
