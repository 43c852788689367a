package com.brarofen.common.utils;

/**
 * Hands every uncaught exception to the app's crash handler (crash reporting), then to the handler
 * that was installed before, so the crash still takes its normal course.
 */
public final class CrashCatch {
    private static final CrashCatch INSTANCE = new CrashCatch();

    private CrashHandler mCrashHandler;
    private Thread.UncaughtExceptionHandler mPreviousHandler;
    private boolean mInstalled;

    private CrashCatch() {
    }

    public static CrashCatch getInstance() {
        return INSTANCE;
    }

    public synchronized void setCrashHandler(CrashHandler crashHandler) {
        mCrashHandler = crashHandler;
        if (!mInstalled) {
            mInstalled = true;
            mPreviousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
                CrashHandler handler = mCrashHandler;
                if (handler != null) {
                    try {
                        handler.uncaughtException(t, e);
                    } catch (Throwable ignored) {
                        // the report must not hide the crash itself
                    }
                }
                if (mPreviousHandler != null) {
                    mPreviousHandler.uncaughtException(t, e);
                }
            });
        }
    }

    public interface CrashHandler {
        void uncaughtException(Thread t, Throwable e);
    }
}
