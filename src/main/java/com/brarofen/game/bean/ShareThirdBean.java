/*
 * Share parameters: an int type, web URL, cover, title and description. All are fixed by the
 * constructor and exposed only through getters, so an instance cannot change after it is built.
 */
package com.brarofen.game.bean;

public class ShareThirdBean {
    /**
     * Kept as a plain int with no validation.
     */
    private int type;
    private String webUrl;
    private String cover;
    private String title;
    private String desc;

    public ShareThirdBean(int type, String webUrl, String cover, String title, String desc) {
        this.type = type;
        this.webUrl = webUrl;
        this.cover = cover;
        this.title = title;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
