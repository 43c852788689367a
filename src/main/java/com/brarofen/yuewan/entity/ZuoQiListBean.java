package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class ZuoQiListBean implements Serializable {

    public static class DataBean implements Serializable {
    }

    public static class DataNavBean implements Serializable {
    }

    public static class DataListBean implements Serializable {
    }
}
