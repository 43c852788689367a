package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

/**
 * Part of a room chat message (ChatMessageBean): the fields its message items read.
 */
public class ImageMsgBean implements Serializable {
    private String image;
    private boolean isPayEmoji;
    private String payEmoji;
    private float ratio;
    private int sessionid;
    private String thumb;
    private String to;
    private int uniqid;
    private String url;
    private com.brarofen.chatroom.bean.SocketUserInfo userinfo;
    private String version;
    private int width;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isPayEmoji() {
        return isPayEmoji;
    }

    public void setPayEmoji(boolean isPayEmoji) {
        this.isPayEmoji = isPayEmoji;
    }

    public String getPayEmoji() {
        return payEmoji;
    }

    public void setPayEmoji(String payEmoji) {
        this.payEmoji = payEmoji;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public int getSessionid() {
        return sessionid;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getUniqid() {
        return uniqid;
    }

    public void setUniqid(int uniqid) {
        this.uniqid = uniqid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public com.brarofen.chatroom.bean.SocketUserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(com.brarofen.chatroom.bean.SocketUserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
