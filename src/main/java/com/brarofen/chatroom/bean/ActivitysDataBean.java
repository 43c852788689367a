/*
 * Holds one activity entry, with parallel app-prefixed and pc-prefixed name, URL, image, SVGA and
 * introduce fields, plus ordering, score values, a close flag, a red dot flag and dialog sizing
 * fields. Styling comes through a chain: text points to an ActivitysTextData, which holds five
 * SubTextData slots, each with title, content, color and size. The outer class and both nested
 * classes are Serializable, so the whole tree serializes together. getId33Type49DataBean is the
 * one method that combines fields, packing appurl with the three dialog values into a new
 * TypeId33Type49.DataBean.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.chatroom.bean.typebean.TypeId33Type49;

import java.io.Serializable;

/**
 * 活动的数据实体类
 */
public class ActivitysDataBean implements Serializable {

    /**
     * Starts at 1 rather than 0, so getH5_type returns 1 until setH5_type runs or the field is
     * overwritten by whatever fills this bean.
     */
    private int h5_type = 1;

    /**
     * 为 1 时用 WebView 展示
     */
    private int show_webview;
    private String order_str;
    private String title;
    private int order;
    private int activityid;
    private String appname;
    private String appurl;
    private String appimg;
    private String appsvga;
    private String appintroduce;
    private int close;
    private String pcname;
    private String pcurl;
    private String pcimg;
    private String pcsvga;
    private String pcintroduce;
    private int score;
    private int maxscore;
    private int pid;
    private boolean red_dot;
    /**
     * No setter exists, so getText returns null unless the field is filled directly; callers must
     * check before reaching the SubTextData slots.
     */
    private ActivitysTextData text;//活动中个图标中文字的属性

    /*dialog需要转成的类型*/
    private int width_rate;
    /**
     * Like width_rate above and no_popup below, this has no getter or setter; the three dialog
     * values are read only by getId33Type49DataBean.
     */
    private int height_rate;
    private int no_popup;


    public int getH5_type() {
        return h5_type;
    }

    public void setH5_type(int h5_type) {
        this.h5_type = h5_type;
    }



    /**
     * True only when show_webview is exactly 1; 0, 2 or any other value gives false, and with no
     * setter the value can only arrive by direct field filling.
     */
    public boolean isShowWebView() {
        return show_webview==1;
    }

    public String getOrder_str() {
        return order_str;
    }

    public void setOrder_str(String order_str) {
        this.order_str = order_str;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getActivityid() {
        return activityid;
    }

    public void setActivityid(int activityid) {
        this.activityid = activityid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public String getAppimg() {
        return appimg;
    }

    public void setAppimg(String appimg) {
        this.appimg = appimg;
    }

    public String getAppsvga() {
        return appsvga;
    }

    public void setAppsvga(String appsvga) {
        this.appsvga = appsvga;
    }

    public String getAppintroduce() {
        return appintroduce;
    }

    public void setAppintroduce(String appintroduce) {
        this.appintroduce = appintroduce;
    }

    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public String getPcname() {
        return pcname;
    }

    public void setPcname(String pcname) {
        this.pcname = pcname;
    }

    public String getPcurl() {
        return pcurl;
    }

    public void setPcurl(String pcurl) {
        this.pcurl = pcurl;
    }

    public String getPcimg() {
        return pcimg;
    }

    public void setPcimg(String pcimg) {
        this.pcimg = pcimg;
    }

    public String getPcsvga() {
        return pcsvga;
    }

    public void setPcsvga(String pcsvga) {
        this.pcsvga = pcsvga;
    }

    public String getPcintroduce() {
        return pcintroduce;
    }

    public void setPcintroduce(String pcintroduce) {
        this.pcintroduce = pcintroduce;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getMaxscore() {
        return maxscore;
    }

    public void setMaxscore(int maxscore) {
        this.maxscore = maxscore;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public boolean isRed_dot() {
        return red_dot;
    }

    public void setRed_dot(boolean red_dot) {
        this.red_dot = red_dot;
    }

    public ActivitysTextData getText() {
        return text;
    }

    /**
     * Lists activityid through pid only; title, order, order_str, h5_type, show_webview, red_dot,
     * text and the dialog fields do not appear in the output.
     */
    @Override
    public String toString() {
        return "ActivitysDataBean{" +
                "activityid=" + activityid +
                ", appname='" + appname + '\'' +
                ", appurl='" + appurl + '\'' +
                ", appimg='" + appimg + '\'' +
                ", appsvga='" + appsvga + '\'' +
                ", appintroduce='" + appintroduce + '\'' +
                ", close=" + close +
                ", pcname='" + pcname + '\'' +
                ", pcurl='" + pcurl + '\'' +
                ", pcimg='" + pcimg + '\'' +
                ", pcsvga='" + pcsvga + '\'' +
                ", pcintroduce='" + pcintroduce + '\'' +
                ", score=" + score +
                ", maxscore=" + maxscore +
                ", pid=" + pid +
                '}';
    }

    /**
     * Builds a fresh DataBean on each call from appurl, width_rate, height_rate and no_popup in
     * that order, and the pc URL is never used. With appurl "x", width_rate 80, height_rate 60 and
     * no_popup 0, the result receives ("x", 80, 60, 0); an unset appurl passes null through.
     */
    public TypeId33Type49.DataBean getId33Type49DataBean() {
        return new TypeId33Type49.DataBean(appurl, width_rate, height_rate,no_popup);
    }

    /**
     * Groups five styling slots for one activity icon; it has only getters, so every slot is null
     * unless filled directly.
     */
    public static class ActivitysTextData implements Serializable {
        /**
         * 左边文字
         */
        private SubTextData app_left_text;

        /**
         * 右边文字
         */
        private SubTextData app_right_text;

        /**
         * Typed as SubTextData like the text slots, so it carries title, content and size as well
         * as color.
         */
        private SubTextData app_cover_color;

        /**
         * 进度条颜色
         */
        private SubTextData app_progress_color;
        /**
         * 名称文字
         */
        private SubTextData app_name_text;

        public SubTextData getApp_progress_color() {
            return app_progress_color;
        }

        public SubTextData getApp_cover_color() {
            return app_cover_color;
        }

        public SubTextData getApp_name_text() {
            return app_name_text;
        }

        public SubTextData getApp_left_text() {
            return app_left_text;
        }

        public SubTextData getApp_right_text() {
            return app_right_text;
        }
    }

    /**
     * Style record with no setters; color stays a raw String here and is not parsed or checked.
     */
    public static class SubTextData implements Serializable {
        /**
         * title : 标题
         * content : 文本内容
         * color : 文本颜色
         * size : 文本字体大小
         */
        private String title;
        private String content;
        private String color;
        /**
         * Defaults to 0.0f when absent, so a caller using it directly as a font size gets zero.
         */
        private float size;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getColor() {
            return color;
        }

        public float getSize() {
            return size;
        }
    }
}
