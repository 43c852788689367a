/*
 * Carries a public DataBean with a url, two integer rates and a no_popup int. The class turns the
 * two rates into float scale factors by dividing them by 100.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type49 implements Serializable {
    public static class DataBean implements Serializable {
        public String url;
        private int width_rate;
        private int height_rate;
        private int no_popup;

        public DataBean(String url, int width_rate, int height_rate, int no_popup) {
            this.url = url;
            this.width_rate = width_rate;
            this.height_rate = height_rate;
            this.no_popup = no_popup;
        }
        /**
         * 高度比例因子
         */
        public float getHeightRate(){
            // A rate of 0 or below falls back to 0.68f, so an unset height of 0 still gives a
            // usable factor. A rate of 75 gives 0.75f.
            if (height_rate<=0){
                return 0.68f;
            }
            // Dividing by the float 100f keeps the fraction: 33 becomes 0.33f, where integer
            // division would give 0.
            return height_rate/100f;
        }

        /**
         * 宽度比例因子
         */
        public float getWidthRate(){
            // Unlike the height, the width has no fallback: a width_rate of 0 returns 0.0f, and 50
            // returns 0.5f.
            return width_rate/100f;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth_rate() {
            return width_rate;
        }

        public void setWidth_rate(int width_rate) {
            this.width_rate = width_rate;
        }

        public int getHeight_rate() {
            return height_rate;
        }

        public void setHeight_rate(int height_rate) {
            this.height_rate = height_rate;
        }

        public int getNo_popup() {
            return no_popup;
        }

        public void setNo_popup(int no_popup) {
            this.no_popup = no_popup;
        }
    }

    public DataBean data;

    public int typeid;
    public int type;
    public int cid;

}
