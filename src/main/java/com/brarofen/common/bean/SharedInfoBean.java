package com.brarofen.common.bean;

/**
 * Reply of YueWanService.inviteShareInfo / getShareContent: error code (0 = success) and message.
 */
public class SharedInfoBean extends BaseCommonBean {
    private int error;
    private String error_msg;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }
}
