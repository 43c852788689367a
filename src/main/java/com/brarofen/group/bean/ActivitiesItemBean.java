/*
 * Read-only view of a response holding an error code and message, a current and total page, and a
 * banner list of Data entries. Every field is private and has only a getter. Values can therefore
 * be set only from inside the class or by reflection-based filling.
 */
package com.brarofen.group.bean;

import java.util.List;

public class ActivitiesItemBean {

    private int                       error;
    private String                    error_msg;
    private int                       page;
    private int                       totalPage;
    private List<Data> banner;


    public int getError() {
        return error;
    }


    /**
     * Returns the field page; the accessor name differs from the field name.
     */
    public int getCurPage() {
        return page;
    }


    public int getTotalPage() {
        return totalPage;
    }


    public String getError_msg() {
        return error_msg;
    }


    public List<Data> getBanner() {
        return banner;
    }

    /**
     * One banner entry; like the outer class it exposes getters only.
     */
    public static class Data {
        private int    id;
        private int typeid;
        private String pic;

        private String value;

        private int    sort;

        private String title;

        private String describe;

        private int activeid;

        private int    state;

        public int getId() {
            return id;
        }


        public int getTypeid() {
            return typeid;
        }

        public String getPic() {
            return pic;
        }

        public String getValue() {
            return value;
        }

        public int getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public int getActiveid() {
            return activeid;
        }

        public int getState() {
            return state;
        }
    }
}
