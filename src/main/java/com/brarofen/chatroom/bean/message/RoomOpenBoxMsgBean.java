/*
 * Describes a box opening shown in the room: the sending user, the gift name, picture and count,
 * the box name and count, the box icon, and the ifACrit flag. The constructor fills every field
 * except ifACrit, which starts false and changes only through setIfACrit.
 */
package com.brarofen.chatroom.bean.message;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

/**
 * 文件名：RoomOpenBoxMsgBean
 * 描述： 开通派对之泪的消息封装实体类
 */

public class RoomOpenBoxMsgBean implements Serializable {


    /**
     * Held by reference, not copied, so later changes to the SocketUserInfo appear in this
     * message.
     */
    private SocketUserInfo sendUser;
    private String giftName;
    private int giftNum;
    private String boxname;
    private int boxnum;
    /**
     * Defaults to false, and no constructor argument sets it, so callers must call setIfACrit
     * after construction to mark this case.
     */
    private boolean ifACrit = false;
    private String giftpic;
    private String boxIcon;

    /**
     * Parameter order differs from field order: giftpic comes right after giftName and before
     * giftNum, so mixing up the String arguments compiles without error.
     */
    public RoomOpenBoxMsgBean(SocketUserInfo sendUser, String giftName,
                              String giftpic, int giftNum, String boxname, int boxnum, String boxIcon) {
        this.sendUser = sendUser;
        this.giftName = giftName;
        this.giftpic = giftpic;
        this.giftNum = giftNum;
        this.boxname = boxname;
        this.boxnum = boxnum;
        this.boxIcon = boxIcon;
    }

    public String getGiftpic() {
        return giftpic;
    }

    public void setGiftpic(String giftpic) {
        this.giftpic = giftpic;
    }

    public boolean isIfACrit() {
        return ifACrit;
    }

    public void setIfACrit(boolean ifACrit) {
        this.ifACrit = ifACrit;
    }

    public SocketUserInfo getSendUser() {
        return sendUser;
    }

    public void setSendUser(SocketUserInfo sendUser) {
        this.sendUser = sendUser;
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
