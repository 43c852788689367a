/*
 * A checked exception for the ai cloud layer that carries an integer error code, 0 for OK, -1 for
 * client and -101 to -111 for specific failures. When a Throwable is wrapped, an
 * UnknownHostException is kept only as text in mTip, while any other Throwable becomes the cause.
 * toString adds the tip and the cause only when they are present.
 */
package com.brarofen.aiAudio.aicloud;

import android.text.TextUtils;

import java.net.UnknownHostException;

/**
 * aiCloud异常
 */
public class AiException extends Exception {
    public static final int ERR_OK = 0;
    public static final int ERR_CLIENT = -1;
    public static final int ERR_UNKNOWN = -101;
    public static final int ERR_INTERNAL = -102;
    public static final int ERR_INV_ARG = -103;
    public static final int ERR_INV_PARA_KEY = -104;
    public static final int ERR_INV_PARA_VAL = -105;
    public static final int ERR_STATE = -106;
    public static final int ERR_BUSY = -107;
    public static final int ERR_OUT_OF_MEM = -108;
    public static final int ERR_NET = -109;
    public static final int ERR_RECORD_AUDIO = -110;
    public static final int ERR_IO = -111;

    private final int mErrCode;
    private final String mTip;

    public AiException(int errno, String msg) {
        super(msg);
        mErrCode = errno;
        mTip = null;
    }

    public AiException(int errno, String msg, Throwable e) {
        super(msg);
        mErrCode = errno;
        // Host-lookup failures leave getCause null, so their detail is available only through mTip
        // in toString.
        if (e instanceof UnknownHostException) {
            mTip = e.toString();
        } else {
            initCause(e);
            mTip = null;
        }
    }

    @Override
    public String toString() {
        // The output is, for example, "AiException {mErrCode: -109, getMessage: ..., mTip: ...}"
        // when a tip is set.
        return "AiException {" +
                "mErrCode: " + mErrCode +
                ", getMessage: " + getMessage() +
                (TextUtils.isEmpty(mTip) ? "" : ", mTip: " + mTip) +
                (getCause() == null ? "" : ", getCause: " + getCause()) +
                "}";
    }

    public int getErrCode() {
        return mErrCode;
    }
}
