/*
 * Carries the data for the main-screen message sent after a gift box is obtained: the sending
 * user, the receiver's nickname and getUserColor string, the gift name, picture and count, the box
 * name and count, and the box icon. The single constructor sets all nine fields. Compared with
 * RoomOpenBoxMsgBean, it drops ifACrit and adds the receiver's nickname and color.
 */
package com.brarofen.chatroom.bean.message;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

/**
 * 描 述： 主界面获取礼物盒之后的消息实体类
 */

public class RoomSendBoxMsgBean implements Serializable {

    /**
     * Stored by reference, so the caller and this message share the same SocketUserInfo instance.
     */
    private SocketUserInfo sendUser;
    private String getUserNikeName;
    private String giftName;
    private int giftNum;
    private String boxname;
    private int boxnum;
    private String getUserColor;
    private String giftpic;
    private String boxIcon;

    /**
     * The String parameters are mixed in among the ints in an order that differs from field order
     * (giftpic before giftNum, getUserColor after boxnum), so swapped strings compile without
     * error.
     */
    public RoomSendBoxMsgBean(SocketUserInfo sendUser, String getUserNikeName, String giftName,
                              String giftpic, int giftNum, String boxname, int boxnum, String getUserColor, String boxIcon) {
        this.sendUser = sendUser;
        this.getUserNikeName = getUserNikeName;
        this.giftName = giftName;
        this.giftpic = giftpic;
        this.giftNum = giftNum;
        this.boxname = boxname;
        this.boxnum = boxnum;
        this.getUserColor = getUserColor;
        this.boxIcon = boxIcon;
    }

    public String getGetUserColor() {
        return getUserColor;
    }

    public void setGetUserColor(String getUserColor) {
        this.getUserColor = getUserColor;
    }

    public String getGiftpic() {
        return giftpic;
    }

    public void setGiftpic(String giftpic) {
        this.giftpic = giftpic;
    }

    public SocketUserInfo getSendUser() {
        return sendUser;
    }

    public void setSendUser(SocketUserInfo sendUser) {
        this.sendUser = sendUser;
    }

    public String getGetUserNikeName() {
        return getUserNikeName;
    }

    public void setGetUserNikeName(String getUserNikeName) {
        this.getUserNikeName = getUserNikeName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getBoxname() {
        return boxname;
    }

    public void setBoxname(String boxname) {
        this.boxname = boxname;
    }

    public int getBoxnum() {
        return boxnum;
    }

    public void setBoxnum(int boxnum) {
        this.boxnum = boxnum;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public void setBoxIcon(String boxIcon) {
        this.boxIcon = boxIcon;
    }
}
