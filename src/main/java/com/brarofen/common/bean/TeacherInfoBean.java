package com.brarofen.common.bean;

import java.io.Serializable;

/**
 * Reply of the users' info request: error code (0 = success) and message.
 */
public class TeacherInfoBean implements Serializable {
    private int error;
    private String error_msg;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }
}
