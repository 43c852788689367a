package io.agora.logging;

import android.util.Log;

/**
 * Writes log lines to logcat at their level.
 */
public class ConsoleLogger implements Logger {
    @Override
    public void onLog(int logLevel, String tag, String log) {
        switch (logLevel) {
            case LogManager.LEVEL_DEBUG:
                Log.d(tag, log);
                break;
            case LogManager.LEVEL_INFO:
                Log.i(tag, log);
                break;
            case LogManager.LEVEL_WARN:
                Log.w(tag, log);
                break;
            default:
                Log.e(tag, log);
                break;
        }
    }
}
