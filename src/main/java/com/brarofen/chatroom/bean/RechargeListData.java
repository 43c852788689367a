/*
 * Holds a recharge listing: summary values and text, plus a list of DiamondBean options, each of
 * which may carry ExtraData entries with a type and a title. Apart from ExtraData, every field has
 * only a getter, so values are read as stored and never changed through this class.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class RechargeListData implements Serializable {
    private int diamond;
    private int number;
    /**
     * Kept as a float here, while DiamondBean.money is an int, so the two are not interchangeable
     * without conversion.
     */
    private float money;
    private String attent;
    private String explain;
    private List<DiamondBean> list;

    public List<DiamondBean> getList() {
        return list;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getNumber() {
        return number;
    }

    public float getMoney() {
        return money;
    }

    public String getAttent() {
        return attent;
    }

    public String getExplain() {
        return explain;
    }

    public static class DiamondBean implements Serializable {
        private String id;
        private int money;
        private int diamond;
        /**
         * Returned as the stored reference, and null if never filled, so callers iterate it only
         * after a null check.
         */
        private List<ExtraData> extraData;


        public String getId() {
            return id;
        }

        public int getMoney() {
            return money;
        }

        public int getDiamond() {
            return diamond;
        }

        public List<ExtraData> getExtraData() {
            return extraData;
        }
    }

    public static class ExtraData implements Serializable {
        private String type;
        private String title;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
