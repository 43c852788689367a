package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class AppNewGangUpBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class RecommendBean implements Serializable {

            public static class TagsBeanX implements Serializable {
            }
        }

        public static class NavBean implements Serializable {
        }

        public static class LiveBean implements Serializable {
        }

        public static class HotUserBean implements Serializable {
        }
    }
}
