package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

/**
 * A gift message of the room's message list: gift id, count, name and picture, and the
 * receiver's name colour and nickname.
 */
public class RoomGiftMsgBean implements Serializable {
    private int giftId;
    private int giftNum;
    private String giftName;
    private String giftPic;
    private String tousercolor;
    private String tousernikename;

    public RoomGiftMsgBean(int giftId, int giftNum, String giftName, String giftPic, String tousercolor, String tousernikename) {
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.giftName = giftName;
        this.giftPic = giftPic;
        this.tousercolor = tousercolor;
        this.tousernikename = tousernikename;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public String getTousercolor() {
        return tousercolor;
    }

    public String getTousernikename() {
        return tousernikename;
    }
}
