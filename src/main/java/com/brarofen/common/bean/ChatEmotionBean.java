package com.brarofen.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the emotion list request: error code (0 = success) and the emotions.
 */
public class ChatEmotionBean implements Serializable {
    private int error;
    private String error_msg;
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /** the image of the emotion */
        private String img;
        /** the text mark the emotion stands for in a message, e.g. "[smile]" */
        private String mark;

        public String getImg() {
            return img;
        }

        public String getMark() {
            return mark;
        }
    }
}
