/*
 * Holds chat-room label data: an error code and message, a banner flag, active_num and open
 * values, two BannerBean lists and a nav list of LabelTagBean, all read through getters.
 */
package com.brarofen.commonlist.entity;

import java.util.List;

public class ClHomeChatRoomLabelBean {

    private int active_num;
    private int error;
    private String error_msg;
    private int is_show_banner;
    private int open;
    private List<BannerBean> banner;

    private List<BannerBean> banner2;

    private List<LabelTagBean> nav;

    public int getActive_num() {
        return active_num;
    }

    /**
     * getErrord and setErrord are the only accessors of the error field.
     */
    public int getErrord() {
        return error;
    }

    public void setErrord(int errord) {
        this.error = errord;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<BannerBean> getBanner2() {
        return banner2;
    }

    public void setBanner2(List<BannerBean> banner2) {
        this.banner2 = banner2;
    }

    /**
     * True only when is_show_banner is exactly 1, so 0, 2 or -1 all give false; no setter exists
     * for it or for active_num.
     */
    public boolean isShowBanner() {
        return is_show_banner == 1;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<LabelTagBean> getNav() {
        return nav;
    }

    public void setNav(List<LabelTagBean> nav) {
        this.nav = nav;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }
}
