/*
 * Sends debug messages to a shared log manager under the component tag MccExService, and
 * configures which log sinks receive them. initLogging rebuilds the sink set: it detaches the
 * loggers it registered before, builds a console logger and a file logger as the flags request,
 * and registers them. Calling it again therefore replaces the sinks rather than adding duplicates.
 */
package io.agora.mccex;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.agora.logging.ConsoleLogger;
import io.agora.logging.FileLogger;
import io.agora.logging.LogManager;
import io.agora.logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class MccLogger {
    public static void debugLog(@NonNull String content) {
        LogManager.instance().debug("MccExService", content);
    }

    public static void initLogging(Context context, boolean enableConsoleLog, boolean enableLocalLog, @Nullable String logPath) {
        String baseDirPath = null;
        try {
            if (context != null) {
                File baseDir = context.getExternalFilesDir(null);
                if (baseDir != null) baseDirPath = baseDir.getPath();
            }
            // A non-empty logPath overrides the app's external files directory; if both are
            // absent, baseDirPath stays null and is passed to the file logger unchanged.
            if (logPath != null && logPath.length() != 0)
                baseDirPath = logPath;
            // Detaching before clearing keeps the manager from holding sinks that this class no
            // longer tracks.
            for (Logger logger : loggers) {
                LogManager.instance().removeLogger(logger);
            }
            loggers.clear();
            if (enableConsoleLog) {
                ConsoleLogger consoleLogger = new ConsoleLogger();
                loggers.add(consoleLogger);
            }
            if (enableLocalLog) {
                List<String> componentList = CollectionsKt.mutableListOf("MccExService");
                // The file logger is limited to the MccExService component and receives 1024 *
                // 1024 = 1,048,576 and 3 as its size and count arguments.
                FileLogger fileLogger = new FileLogger(baseDirPath, "agora.AgoraMccExService", 1024 * 1024, 3, componentList);
                loggers.add(fileLogger);
            }
            for (Logger logger : loggers) {
                LogManager.instance().addLogger(logger);
            }
        } catch (Exception e) {
           Log.i("MccExService", "initLog error:" + e.getMessage());
        }
    }


    /**
     * Tracks the sinks added by the last initLogging call so that the next call can detach them.
     */
    public static final ArrayList<Logger> loggers = new ArrayList<>(3);
}
