/*
 * Serializable holder of nine values, five ints and four strings, each with a plain getter and
 * setter. There are no checks and no defaults beyond Java's own, so ints start at 0 and strings at
 * null. toString joins all nine fields into one line of text.
 */
package com.brarofen.common.bean;

import java.io.Serializable;

public class StarTaskBean implements Serializable {
        /**
         * star : 0
         * error_msg :
         * h5_url :
         * h5_url_lottery :
         * award_star : 0
         * go_award_img :
         * starup_time : 0
         * show_star : 0
         * source : 0
         */

        private int star;
        /**
         * The four String fields start as null, not as empty strings, when they are never set.
         */
        private String error_msg;
        private String h5_url;
        private String h5_url_lottery;
        /**
         * award_star, starup_time, show_star and source are plain ints; nothing here limits their
         * range or ties them to star.
         */
        private int award_star;
        private String go_award_img;
        private int starup_time;
        private int show_star;
        private int source;

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getError_msg() {
            return error_msg;
        }

        public void setError_msg(String error_msg) {
            this.error_msg = error_msg;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public String getH5_url_lottery() {
            return h5_url_lottery;
        }

        public void setH5_url_lottery(String h5_url_lottery) {
            this.h5_url_lottery = h5_url_lottery;
        }

        public String getGo_award_img() {
            return go_award_img;
        }

        public void setGo_award_img(String go_award_img) {
            this.go_award_img = go_award_img;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getAward_star() {
            return award_star;
        }

        public void setAward_star(int award_star) {
            this.award_star = award_star;
        }

        public int getStarup_time() {
            return starup_time;
        }

        public void setStarup_time(int starup_time) {
            this.starup_time = starup_time;
        }

        public int getShow_star() {
            return show_star;
        }

        public void setShow_star(int show_star) {
            this.show_star = show_star;
        }

        /**
         * Writes every field in declaration order under the label DataBean, with strings in single
         * quotes and ints bare. A fresh object with only star set to 3 prints DataBean{star=3,
         * error_msg='null', h5_url='null', h5_url_lottery='null', award_star=0,
         * go_award_img='null', starup_time=0, show_star=0, source=0}, because concatenating a null
         * String gives the text null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "star=" + star +
                    ", error_msg='" + error_msg + '\'' +
                    ", h5_url='" + h5_url + '\'' +
                    ", h5_url_lottery='" + h5_url_lottery + '\'' +
                    ", award_star=" + award_star +
                    ", go_award_img='" + go_award_img + '\'' +
                    ", starup_time=" + starup_time +
                    ", show_star=" + show_star +
                    ", source=" + source +
                    '}';
        }
    }
