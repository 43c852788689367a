/*
 * Carries a pathSvga string, a video_app_url string and five ints: video_sound, video_type,
 * giftPrice, giftId and toUid. The fields are public and also have getters and setters, so a
 * direct field write and a setter call change the same value. The no-arg constructor leaves both
 * strings null and every int 0.
 */
package com.brarofen.yuewan.entity;

public class FullScreenBean {
    public FullScreenBean(){}
    /**
     * The last five arguments are all ints, so passing giftId where giftPrice belongs still
     * compiles and silently swaps them; pathSvga and video_app_url, both Strings, can be swapped
     * the same way.
     */
    public FullScreenBean(String pathSvga, String video_app_url, int video_sound, int video_type, int giftPrice, int giftId, int toUid) {
        this.pathSvga = pathSvga;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
        this.giftPrice = giftPrice;
        this.giftId = giftId;
        this.toUid = toUid;
    }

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

    public String pathSvga;
    public String  video_app_url;
    public int video_sound;
    public int video_type;
    public int giftPrice;
    public int giftId;
    public int toUid;
}
