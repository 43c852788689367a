/*
 * Holds the data for one full-screen gift effect: an SVGA path or a video URL with sound and type
 * flags, the gift's price and id, the recipient uid, and a list of AttrBean text entries. Fields
 * are public and are also exposed through getters and setters, so either route changes the same
 * value. AttrBean pairs a typeid and skey with a nested DataBean carrying title, color, size, pic,
 * width and height. Only the two nested classes implement Serializable.
 */
package com.brarofen.cocos.bean;

import java.io.Serializable;
import java.util.List;

public class FullScreenBeanGame {

    /**
     * Leaves every field at its default: null strings and list, 0 for the ints, false for the
     * flags.
     */
    public FullScreenBeanGame() {
        super();
    }

    /**
     * Stores the list reference as given. isFit and isCar are not parameters, so they stay false
     * until set.
     */
    public FullScreenBeanGame(String pathSvga, String video_app_url, int video_sound, int video_type, int giftPrice, int giftId, int toUid, List<AttrBean> list) {
        this.pathSvga = pathSvga;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
        this.giftPrice = giftPrice;
        this.giftId = giftId;
        this.toUid = toUid;
        this.list = list;
    }

    /**
     * Public fields let callers bypass the setters; there is no validation either way.
     */
    public String pathSvga;
    public String video_app_url;
    public int video_sound; //视频是否有声
    public int video_type; //数据类型
    public int giftPrice;
    public int giftId;
    public int toUid;
    public List<AttrBean> list; //飘屏文字列表

    public String getPathSvga() {
        return pathSvga;
    }

    public void setPathSvga(String pathSvga) {
        this.pathSvga = pathSvga;
    }

    public String getVideo_app_url() {
        return video_app_url;
    }

    public void setVideo_app_url(String video_app_url) {
        this.video_app_url = video_app_url;
    }

    public int getVideo_sound() {
        return video_sound;
    }

    public void setVideo_sound(int video_sound) {
        this.video_sound = video_sound;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }
    /**
     * Flags left out of both constructors; they default to false and change only through setFit
     * and setCar or direct field access.
     */
    public boolean isFit;
    public boolean isCar;  //是否显示座驾

    public boolean isFit() {
        return isFit;
    }

    public void setFit(boolean fit) {
        isFit = fit;
    }

    public boolean isCar() {
        return isCar;
    }

    public void setCar(boolean car) {
        isCar = car;
    }

    public List<AttrBean> getList() {
        return list;
    }

    public void setList(List<AttrBean> list) {
        this.list = list;
    }

    /**
     * One entry of the list. Implementing Serializable lets it be written through Java
     * serialization on its own, independent of the outer class.
     */
    public static class AttrBean implements Serializable {
        private int typeid;
        private String skey;
        private DataBean data;

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getSkey() {
            return skey;
        }

        public void setSkey(String skey) {
            this.skey = skey;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Display data for one entry; every field stays null or 0 until its setter runs, and no
         * units or ranges are enforced here.
         */
        public static class DataBean implements Serializable {
            private String title;
            private String color;
            private int size;
            private String pic;
            private int width;
            private int height;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }
}
