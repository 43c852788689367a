/*
 * Serializable page of teacher records: error, page and total integers plus a list of nested
 * DataBean entries, each a flat set of strings and a few ints. All access goes through plain
 * getters and setters that store and return references unchanged; nothing validates, copies or
 * converts. The nested class is static and Serializable too. Java serialization of a page works
 * only if the list implementation and any area_hero_ids value are also serializable.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class AppTeacherListBean implements Serializable {

    /**
     * error, page and total default to 0, so an absent value and an explicit 0 cannot be told
     * apart.
     */
    private int error;
    private int page;
    private int total;
    /**
     * Null until setData is called; code that iterates getData() must handle null.
     */
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be created without an outer instance.
     */
    public static class DataBean implements Serializable {

        /**
         * uid, teacherid, sex and total are held as String; any numeric use needs Integer.parseInt
         * or similar, which throws NumberFormatException on non-numeric text.
         */
        private String uid;
        private String starteacher;
        private String teacherid;
        private String name;
        private String qq;
        private String litpic;
        private String video_url;
        private String sex;
        private String introduction;
        private String area_grading;
        private String area_place;
        private String area_hero;
        /**
         * Typed Object, so it holds whatever value is assigned; callers must check its runtime
         * type before casting. Java serialization of the entry fails if it holds an object that is
         * not Serializable.
         */
        private Object area_hero_ids;
        private String birthday;
        private String area_gradingcode;
        /**
         * String here, unlike the outer int total; the two are separate fields with separate
         * accessors.
         */
        private String total;
        private String action_url;
        private String areaCourseStr;
        /**
         * elenum, age and day are ints that read 0 until set.
         */
        private int elenum;
        private String areaCourseFullStr;
        private String book_date_str;
        private int age;
        private int day;
        private String half_body_photo;

        public String getHalf_body_photo() {
            return half_body_photo;
        }

        public void setHalf_body_photo(String half_body_photo) {
            this.half_body_photo = half_body_photo;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getStarteacher() {
            return starteacher;
        }

        public void setStarteacher(String starteacher) {
            this.starteacher = starteacher;
        }

        public String getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(String teacherid) {
            this.teacherid = teacherid;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLitpic() {
            return litpic;
        }

        public void setLitpic(String litpic) {
            this.litpic = litpic;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getArea_grading() {
            return area_grading;
        }

        public void setArea_grading(String area_grading) {
            this.area_grading = area_grading;
        }

        public String getArea_place() {
            return area_place;
        }

        public void setArea_place(String area_place) {
            this.area_place = area_place;
        }

        public String getArea_hero() {
            return area_hero;
        }

        public void setArea_hero(String area_hero) {
            this.area_hero = area_hero;
        }

        /**
         * Returns the raw Object; a cast to a wrong type fails with ClassCastException at the
         * caller.
         */
        public Object getArea_hero_ids() {
            return area_hero_ids;
        }

        public void setArea_hero_ids(Object area_hero_ids) {
            this.area_hero_ids = area_hero_ids;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getArea_gradingcode() {
            return area_gradingcode;
        }

        public void setArea_gradingcode(String area_gradingcode) {
            this.area_gradingcode = area_gradingcode;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getAction_url() {
            return action_url;
        }

        public void setAction_url(String action_url) {
            this.action_url = action_url;
        }

        public int getElenum() {
            return elenum;
        }

        public void setElenum(int elenum) {
            this.elenum = elenum;
        }

        public String getAreaCourseStr() {
            return areaCourseStr;
        }

        public void setAreaCourseStr(String areaCourseStr) {
            this.areaCourseStr = areaCourseStr;
        }

        public String getAreaCourseFullStr() {
            return areaCourseFullStr;
        }

        public void setAreaCourseFullStr(String areaCourseFullStr) {
            this.areaCourseFullStr = areaCourseFullStr;
        }

        public String getBook_date_str() {
            return book_date_str;
        }

        public void setBook_date_str(String book_date_str) {
            this.book_date_str = book_date_str;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }
    }


}
