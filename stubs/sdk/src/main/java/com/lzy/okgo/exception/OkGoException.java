// Stand-in for OkGo (com.lzy.okgo), used because no reachable registry serves it.
package com.lzy.okgo.exception;

/** Errors of a resumed download whose saved state no longer fits the file or the server. */
public class OkGoException extends Exception {

    private static final long serialVersionUID = 1L;

    public OkGoException(String message) {
        super(message);
    }

    /** The server no longer honours the saved resume position. */
    public static OkGoException BREAKPOINT_EXPIRED() {
        return new OkGoException("breakpoint expired, the server ignored the resume position");
    }

    /** The saved state says part of the file was written, but the file is gone. */
    public static OkGoException BREAKPOINT_NOT_EXIST() {
        return new OkGoException("breakpoint file does not exist");
    }
}
