package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class ClassesDetailsBean implements Serializable {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {
        private int buyed;
        private String price;
        private String img_home_info;
        private String url;
        private String content;
        private String img_home_info_2;
        private List<String> content2;
        private String teacher;
        private List<String> style;
        private List<String> teachcontent;
        private List<String> courseinfo;

        public int getBuyed() {
            return buyed;
        }

        public void setBuyed(int buyed) {
            this.buyed = buyed;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImg_home_info() {
            return img_home_info;
        }

        public void setImg_home_info(String img_home_info) {
            this.img_home_info = img_home_info;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg_home_info_2() {
            return img_home_info_2;
        }

        public void setImg_home_info_2(String img_home_info_2) {
            this.img_home_info_2 = img_home_info_2;
        }

        public List<String> getContent2() {
            return content2;
        }

        public void setContent2(List<String> content2) {
            this.content2 = content2;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public List<String> getStyle() {
            return style;
        }

        public void setStyle(List<String> style) {
            this.style = style;
        }

        public List<String> getTeachcontent() {
            return teachcontent;
        }

        public void setTeachcontent(List<String> teachcontent) {
            this.teachcontent = teachcontent;
        }

        public List<String> getCourseinfo() {
            return courseinfo;
        }

        public void setCourseinfo(List<String> courseinfo) {
            this.courseinfo = courseinfo;
        }
    }
}
