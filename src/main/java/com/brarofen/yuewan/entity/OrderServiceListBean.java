package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class OrderServiceListBean implements Serializable {

    public static class DataBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
