package io.agora.logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each log line to every added Logger (console, file).
 */
public final class LogManager {
    public static final int LEVEL_DEBUG = 0;
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_ERROR = 3;

    private static final LogManager INSTANCE = new LogManager();
    private final List<Logger> loggers = new CopyOnWriteArrayList<>();

    private LogManager() {
    }

    public static LogManager instance() {
        return INSTANCE;
    }

    public void addLogger(Logger logger) {
        if (logger != null && !loggers.contains(logger)) {
            loggers.add(logger);
        }
    }

    public void removeLogger(Logger logger) {
        loggers.remove(logger);
    }

    public void debug(String tag, String message) {
        log(LEVEL_DEBUG, tag, message);
    }

    public void info(String tag, String message) {
        log(LEVEL_INFO, tag, message);
    }

    public void warn(String tag, String message) {
        log(LEVEL_WARN, tag, message);
    }

    public void error(String tag, String message) {
        log(LEVEL_ERROR, tag, message);
    }

    private void log(int level, String tag, String message) {
        for (Logger logger : loggers) {
            logger.onLog(level, tag, message);
        }
    }
}
