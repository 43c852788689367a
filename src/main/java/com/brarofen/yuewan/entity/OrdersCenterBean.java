package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class OrdersCenterBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
