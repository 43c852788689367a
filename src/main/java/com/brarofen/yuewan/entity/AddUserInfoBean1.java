package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class AddUserInfoBean1 implements Serializable {

    public static class DataBean implements Serializable {

        public static class CityBean implements Serializable {
        }

        public static class ProvinceBean implements Serializable {
        }
    }
}
