package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class DemonInfoBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class DiamondPackBean implements Serializable {
        }
    }
}
