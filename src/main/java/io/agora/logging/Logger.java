package io.agora.logging;

/**
 * Receives each log line LogManager writes. logLevel is one of LogManager's levels.
 */
public interface Logger {
    void onLog(int logLevel, String tag, String log);
}
