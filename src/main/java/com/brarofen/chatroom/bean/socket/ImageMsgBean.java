package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

/**
 * A picture or emoji message in the room chat: sent to the room's socket as JSON (ChatRoomClickHelperV2) and
 * received back the same way (CommonChatPresenter, RoomMessageView's history). type "2" is a picture; thumb is
 * shown in the list, image/url is the full picture, ratio its width/height; payEmoji marks a paid emoji.
 */
public class ImageMsgBean implements Serializable {
    private String type;
    private String to;
    private String version;
    private String sessionid;
    private String uniqid;
    private SocketUserInfo userinfo;
    private String thumb;
    private String image;
    private String url;
    private float ratio;
    private int width;
    private boolean payEmoji;

    public ImageMsgBean() {
    }

    public ImageMsgBean(SocketUserInfo userinfo, String type, String thumb, String image, float ratio, String sessionid) {
        this.userinfo = userinfo;
        this.type = type;
        this.thumb = thumb;
        this.image = image;
        this.ratio = ratio;
        this.sessionid = sessionid;
    }

    public String getType() {
        return type;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getUniqid() {
        return uniqid;
    }

    public SocketUserInfo getUserinfo() {
        return userinfo;
    }

    public String getThumb() {
        return thumb;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public float getRatio() {
        return ratio;
    }

    public int getWidth() {
        return width;
    }

    public boolean isPayEmoji() {
        return payEmoji;
    }

    public void setPayEmoji(boolean payEmoji) {
        this.payEmoji = payEmoji;
    }
}
