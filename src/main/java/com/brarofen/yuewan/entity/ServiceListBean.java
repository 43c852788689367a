/*
 * Plain public-field holder with no logic: an int login value, a list of titled groups that each
 * hold entries, and a separate list of custom entries.
 */
package com.brarofen.yuewan.entity;

import java.util.List;

public class ServiceListBean {
    public int login;
    public List<ListBean> list;
    public List<CustomBean> custom;

    public static class ListBean {

        public String title;
        public List<DataBean> data;
        public static class DataBean {

            public int dtid;
            public String images;
            public String label;
            public int custom;
            public String gamename;
        }
    }


    /**
     * Unlike ListBean.DataBean, dtid here is a String rather than an int.
     */
    public static class CustomBean {

        public String dtid;
        public String images;
        public String label;
        public String gamename;
    }
}
