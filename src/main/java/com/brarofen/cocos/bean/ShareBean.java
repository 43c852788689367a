/*
 * Read-only holder for share data: title, description, platform number, share URL and icon. With
 * no setters or constructor arguments, the fields stay null or 0 unless assigned from outside this
 * class.
 */
package com.brarofen.cocos.bean;

public class ShareBean {

    private String title;
    private String desc;
    private int platform;
    private String shareUrl;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getPlatform() {
        return platform;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getIcon() {
        return icon;
    }
}
