package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class IndexInfoBean implements Serializable {

    public static class InfoBean implements Serializable {
    }

    public static class ItemTags implements Serializable {
    }

    public static class DataBean implements Serializable {
    }
}
