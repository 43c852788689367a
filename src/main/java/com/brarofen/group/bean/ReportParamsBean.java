/*
 * Serializable set of report parameters: two category ids, their titles and a media type string.
 * The five-argument constructor fills them all at once; otherwise setters fill them one by one.
 */
package com.brarofen.group.bean;

import java.io.Serializable;

public class ReportParamsBean implements Serializable {

        /**
         * type_id : 200
         * below_type_id : 48
         * type_title : 游戏
         * below_type_title : 吃鸡
         * media_type :
         */

        private int type_id;
        private int below_type_id;
        private String type_title;
        private String below_type_title;
        /**
         * Plain string; nothing here checks or fills it.
         */
        private String media_type;

    /**
     * Leaves both ids 0 and all three strings null.
     */
    public ReportParamsBean() {
    }

    /**
     * Ids come before titles, so swapping the two titles or the two ids still compiles; new
     * ReportParamsBean(a, b, top, lower, media) puts a in type_id and top in type_title.
     */
    public ReportParamsBean(int type_id, int below_type_id, String type_title, String below_type_title, String media_type) {
        this.type_id = type_id;
        this.below_type_id = below_type_id;
        this.type_title = type_title;
        this.below_type_title = below_type_title;
        this.media_type = media_type;
    }

    public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public int getBelow_type_id() {
            return below_type_id;
        }

        public void setBelow_type_id(int below_type_id) {
            this.below_type_id = below_type_id;
        }

        public String getType_title() {
            return type_title;
        }

        public void setType_title(String type_title) {
            this.type_title = type_title;
        }

        public String getBelow_type_title() {
            return below_type_title;
        }

        public void setBelow_type_title(String below_type_title) {
            this.below_type_title = below_type_title;
        }

        public String getMedia_type() {
            return media_type;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }
    }
