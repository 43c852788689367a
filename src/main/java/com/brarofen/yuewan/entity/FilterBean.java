/*
 * Holds three option lists, sex, price and grading, each of id and name pairs. The nested classes
 * share one shape but are separate types, so entries can't be mixed between lists; each id starts
 * at 0.
 */
package com.brarofen.yuewan.entity;

import java.util.List;

public class FilterBean {
    public List<SexBean> sex;
    public List<PriceBean> price;
    public List<GradingBean> grading;

    public static class SexBean {
        /**
         * 值
         */
        public int id = 0;
        /**
         * 显示的名字
         */
        public String name;
    }

    public static class PriceBean {
        /**
         * 值
         */
        public int id = 0;
        /**
         * 显示的名字
         */
        public String name;

    }

    public static class GradingBean {
        /**
         * 值
         */
        public int id = 0;
        /**
         * 显示的名字
         */
        public String name;
    }
}
