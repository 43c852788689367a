/*
 * Serializable holder for an int uid, a repayment string and a list of ShopListBean items. Each
 * item is a flat record of string fields plus two int values. Access is through plain getters and
 * setters that store and return references as given; the class does no parsing or checks.
 * ShopListBean adds a toString that prints every field except buyed.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class BuyClassBean implements Serializable{

    /**
     * Stored as an int, so it reads 0 until set.
     */
    private int uid;
    /**
     * Kept as text; nothing in this class reads or interprets it.
     */
    private String repayment;
    /**
     * Null until setShop_list is called; code iterating getShop_list() must handle null.
     */
    private List<ShopListBean> shop_list;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getRepayment() {
        return repayment;
    }

    public void setRepayment(String repayment) {
        this.repayment = repayment;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this bean.
     */
    public List<ShopListBean> getShop_list() {
        return shop_list;
    }

    public void setShop_list(List<ShopListBean> shop_list) {
        this.shop_list = shop_list;
    }

    /**
     * Static nested class, so items can be created and filled without a BuyClassBean instance.
     */
    public static class ShopListBean {

        private String aid;
        private String dtid;
        private String teachinfolangimg;
        private String teachinfoimg;
        private String arcrank;
        private String history;
        private String hero;
        private String click;
        private String title;
        private String shorttitle;
        private String teacher;
        /**
         * price is a String; any arithmetic needs parsing first, which throws
         * NumberFormatException for non-numeric text.
         */
        private String price;
        private String listpic;
        private String listpicv2;
        private String buypic;
        private String infopic;
        private String coursetext;
        /**
         * buyed and flagprice are ints that read 0 until set.
         */
        private int buyed;
        private int flagprice;

        public int getBuyed() {
            return buyed;
        }

        public void setBuyed(int buyed) {
            this.buyed = buyed;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getDtid() {
            return dtid;
        }

        public void setDtid(String dtid) {
            this.dtid = dtid;
        }

        public String getTeachinfolangimg() {
            return teachinfolangimg;
        }

        public void setTeachinfolangimg(String teachinfolangimg) {
            this.teachinfolangimg = teachinfolangimg;
        }

        public String getTeachinfoimg() {
            return teachinfoimg;
        }

        public void setTeachinfoimg(String teachinfoimg) {
            this.teachinfoimg = teachinfoimg;
        }

        public String getArcrank() {
            return arcrank;
        }

        public void setArcrank(String arcrank) {
            this.arcrank = arcrank;
        }

        public String getHistory() {
            return history;
        }

        public void setHistory(String history) {
            this.history = history;
        }

        public String getHero() {
            return hero;
        }

        public void setHero(String hero) {
            this.hero = hero;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShorttitle() {
            return shorttitle;
        }

        public void setShorttitle(String shorttitle) {
            this.shorttitle = shorttitle;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getListpic() {
            return listpic;
        }

        public void setListpic(String listpic) {
            this.listpic = listpic;
        }

        public String getListpicv2() {
            return listpicv2;
        }

        public void setListpicv2(String listpicv2) {
            this.listpicv2 = listpicv2;
        }

        public String getBuypic() {
            return buypic;
        }

        public void setBuypic(String buypic) {
            this.buypic = buypic;
        }

        public String getInfopic() {
            return infopic;
        }

        public void setInfopic(String infopic) {
            this.infopic = infopic;
        }

        public String getCoursetext() {
            return coursetext;
        }

        public void setCoursetext(String coursetext) {
            this.coursetext = coursetext;
        }

        public int getFlagprice() {
            return flagprice;
        }

        public void setFlagprice(int flagprice) {
            this.flagprice = flagprice;
        }

        /**
         * Strings are single-quoted and ints are not. For example, aid "12" prints as aid='12', a
         * null title prints as title='null', and flagprice 1 prints as flagprice=1. buyed is not
         * printed.
         */
        @Override
        public String toString() {
            return "ShopListBean{" +
                    "aid='" + aid + '\'' +
                    ", dtid='" + dtid + '\'' +
                    ", teachinfolangimg='" + teachinfolangimg + '\'' +
                    ", teachinfoimg='" + teachinfoimg + '\'' +
                    ", arcrank='" + arcrank + '\'' +
                    ", history='" + history + '\'' +
                    ", hero='" + hero + '\'' +
                    ", click='" + click + '\'' +
                    ", title='" + title + '\'' +
                    ", shorttitle='" + shorttitle + '\'' +
                    ", teacher='" + teacher + '\'' +
                    ", price='" + price + '\'' +
                    ", listpic='" + listpic + '\'' +
                    ", listpicv2='" + listpicv2 + '\'' +
                    ", buypic='" + buypic + '\'' +
                    ", infopic='" + infopic + '\'' +
                    ", coursetext='" + coursetext + '\'' +
                    ", flagprice=" + flagprice +
                    '}';
        }
    }




}
