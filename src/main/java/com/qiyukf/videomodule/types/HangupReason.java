/*
 * Reasons a video session ended, each with a name, a local code, a server code and a user-facing
 * message; DEFAULT's message is empty. In every constant shown, the code and the server code are
 * equal. getCode is what the hang-up request sends as "type".
 */
package com.qiyukf.videomodule.types;

/**
 * 控制会话状态-枚举类
 */

public enum HangupReason {
    DEFAULT("default", 0, 0, ""),
    REJECT("reject", 1, 1, "您拒绝了本次视频邀请"),
    QUIT("quit", 2, 2, "取消视频邀请"),
    GUEST_QUIT("gusetquit", 3, 3, "取消视频邀请"),
    STAFF_HANGUP("staffhangup", 4, 4, "客服已挂断"),
    USER_HANGUP("userhangup", 5, 5, "视频已结束"),
    NET_ERROR("neterror", 6, 6, "网络异常"),
    TRANSFER("transfer", 7, 7, "视频会话已转接"),
    CHAT_FLOW_TIMEOUT("chatflowtimeout", 8, 8, "超时未选择，返回"),
    TIMEOUT("timeout", 9, 9, "视频会话已超时"),
    OTHER("other", 10, 10, "很抱歉，请稍后再试"),
    SAFE_ILLEGAL("safeIllegal", 11, 11, "对方有违规行为，已结束视频通话");

    private String name;
    private int code;
    private int serverCode;
    private String message;

    private HangupReason(String name, int code, int serverCode, String message) {
        this.name = name;
        this.code = code;
        this.serverCode = serverCode;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }


    /**
     * Scans every constant for a matching code and returns null when none matches. fromCode(4)
     * gives STAFF_HANGUP and fromCode(12) gives null.
     */
    public static HangupReason fromCode(int code) {
        HangupReason[] allValues;
        HangupReason type;
        int length = (allValues = HangupReason.class.getEnumConstants()).length;

        for (int i = 0; i < length; ++i) {
            type = allValues[i];
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
