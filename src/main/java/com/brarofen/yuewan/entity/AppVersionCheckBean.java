package com.brarofen.yuewan.entity;

import java.io.Serializable;

/**
 * Answer of Api/andCheck: whether this app version is in a store's review (data.check 1), which
 * makes the home screen show the review layout.
 */
public class AppVersionCheckBean implements Serializable {
    public int error;
    public DataBean data;

    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int check;

        public int getCheck() {
            return check;
        }
    }
}
