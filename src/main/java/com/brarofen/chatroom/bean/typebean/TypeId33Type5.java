package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

/**
 * Socket message typeid 33, type 5: a gift was sent; data carries the gift's animation files and the floating texts.
 */
public class TypeId33Type5 implements Serializable {
    private int typeid;
    private int type;
    private int cid;
    private DataBeanX data;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        private String token;
        private int timestamp;
        private int giftUserId;
        private int type;
        private int rebroadcastId;
        private int uid;
        private int teacherid;
        private int cid;
        private int exclude_cid;
        private int giftid;
        private long giftime;
        private String svga_app;
        private String video_app_url;
        private String video_app_md5;
        private int video_sound;
        private int video_type;
        private String vap_app_url;
        private String vap_app_md5;
        private String vap_app_url_2;
        private String vap_app_md5_2;
        private String pag_app_url;
        private String wheat_gif;
        private int wheat_frames;
        private int fullScreenGift;
        private boolean isGift;
        private List<AttrBean> attr;

        public String getToken() {
            return token;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public int getGiftUserId() {
            return giftUserId;
        }

        public int getType() {
            return type;
        }

        public int getRebroadcastId() {
            return rebroadcastId;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getExclude_cid() {
            return exclude_cid;
        }

        public void setExclude_cid(int exclude_cid) {
            this.exclude_cid = exclude_cid;
        }

        public int getGiftid() {
            return giftid;
        }

        public void setGiftid(int giftid) {
            this.giftid = giftid;
        }

        public long getGiftime() {
            return giftime;
        }

        public void setGiftime(long giftime) {
            this.giftime = giftime;
        }

        public String getSvga_app() {
            return svga_app;
        }

        public void setSvga_app(String svga_app) {
            this.svga_app = svga_app;
        }

        public String getVideo_app_url() {
            return video_app_url;
        }

        public void setVideo_app_url(String video_app_url) {
            this.video_app_url = video_app_url;
        }

        public String getVideo_app_md5() {
            return video_app_md5;
        }

        public void setVideo_app_md5(String video_app_md5) {
            this.video_app_md5 = video_app_md5;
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

        public String getVap_app_url() {
            return vap_app_url;
        }

        public void setVap_app_url(String vap_app_url) {
            this.vap_app_url = vap_app_url;
        }

        public String getVap_app_md5() {
            return vap_app_md5;
        }

        public void setVap_app_md5(String vap_app_md5) {
            this.vap_app_md5 = vap_app_md5;
        }

        public String getVap_app_url_2() {
            return vap_app_url_2;
        }

        public void setVap_app_url_2(String vap_app_url_2) {
            this.vap_app_url_2 = vap_app_url_2;
        }

        public String getVap_app_md5_2() {
            return vap_app_md5_2;
        }

        public void setVap_app_md5_2(String vap_app_md5_2) {
            this.vap_app_md5_2 = vap_app_md5_2;
        }

        public String getPag_app_url() {
            return pag_app_url;
        }

        public void setPag_app_url(String pag_app_url) {
            this.pag_app_url = pag_app_url;
        }

        public String getWheat_gif() {
            return wheat_gif;
        }

        public void setWheat_gif(String wheat_gif) {
            this.wheat_gif = wheat_gif;
        }

        public int getWheat_frames() {
            return wheat_frames;
        }

        public void setWheat_frames(int wheat_frames) {
            this.wheat_frames = wheat_frames;
        }

        public int isFullScreenGift() {
            return fullScreenGift;
        }

        public void setFullScreenGift(int fullScreenGift) {
            this.fullScreenGift = fullScreenGift;
        }

        public boolean isGift() {
            return isGift;
        }

        public void setGift(boolean isGift) {
            this.isGift = isGift;
        }

        public List<AttrBean> getAttr() {
            return attr;
        }

        public void setAttr(List<AttrBean> attr) {
            this.attr = attr;
        }

        /**
         * One floating text of a gift animation: its key in the animation and the text/picture shown there.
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
}
