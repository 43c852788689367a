/*
 * Wraps a list of bindable games and a maximum bind count; each game carries an id, title,
 * description, icon, background picture and optional multi-line description rows, all exposed
 * through getters only.
 */
package com.brarofen.usercenter.mine.game;

import java.util.ArrayList;
import java.util.List;

public class BindGameData {
    /**
     * 数据
     */
    private List<BindGame> data;

    /**
     * 最大绑定数
     */
    private int max_num;

    /**
     * Private, so within this code the only way to build one is empty().
     */
    private BindGameData(int max_num, List<BindGame> data) {
        this.max_num = max_num;
        this.data = data;
    }

    /**
     * Returns a placeholder with max_num -1 and a new, empty, modifiable list, so getData() is not
     * null here and callers can iterate it directly.
     */
    public static BindGameData empty() {
        return new BindGameData(-1, new ArrayList<>());
    }

    public int getMax_num() {
        return max_num;
    }

    public List<BindGame> getData() {
        return data;
    }

    public static class BindGame {
        /**
         * 游戏的id
         */
        private int id;
        /**
         * 游戏名
         */
        private String title;
        /**
         * 描述
         */
        private String desc;
        /**
         * 游戏icon
         */
        private String icon;
        /**
         * 背景图链接
         */
        private String bg_pic;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getBg_pic() {
            return bg_pic;
        }

        /*多行描述*/
        private List<DescDetail> desc_detail;

        public static class DescDetail {
            private String title;
            private String data;

            public String getTitle() {
                return title;
            }

            public String getData() {
                return data;
            }
        }

        /**
         * Returns null when no description rows were set; the list is handed out directly, not
         * copied.
         */
        public List<DescDetail> getDescDetail() {
            return desc_detail;
        }


    }
}
