/*
 * Holds the state for a room join request. The constructor takes typeid, channel_name, roomtag and
 * the animation flag. The rest is filled later through setters or, for gameId, tableId, cid,
 * gameArea and roomType, by writing the public fields directly. The class is Serializable, which
 * lets QuitHomeBean carry it.
 */
package com.brarofen.common.bean;

import java.io.Serializable;

public class JoinInRoomBean implements Serializable {
    /**
     * False unless set, and independent of ifShowAnimation.
     */
    private boolean ifShowFloatingWindow = false;

    private int typeid;
    private String channel_name;
    private int roomtag;
    private boolean ifShowAnimation;
    /*
    游戏类型
     */
    public int gameId;                   //游戏id
    /*
    桌子id  -1代表未加入过
     */
    public int tableId = -1;
    /*
    设置频道
     */
    public int cid = -1;
    /**
     * Empty string rather than null by default; the code stores it as given and does not itself
     * pick one value out of a list such as 0,3,5.
     */
    public String gameArea = "";  //区域  如果是 0,3,5这种 只取一个值
    /**
     * Zero unless setLive runs.
     */
    private int live;           //区分普通进游戏和主播进房


    /**用于跳卡片的h5 url*/
    private String cpH5url;
    /**
     * Public and zero by default; there is no setter, so callers assign it directly.
     */
    public int roomType; //房间类型 0次元community房 1:自建矩阵
    /**
     * Zero unless setEntrance_type runs; values are stored without a range check.
     */
    private int entrance_type; //直接显示用 0显示 1显示本频道相关游戏2 显示其他频道相关游戏

    /**
     * 用于跳转卡片的游戏id用typeid
     * @param typeid 游戏id
     * @param channel_name 游戏名字
     * @param roomtag  用于区分普通进游戏流程和主播进卡片流程   普通进游戏：0  成功进入房间：1  秒进房 2  首页游戏点进2 新人游戏里进3  主播进卡片：4
     * @param ifShowAnimation  是否显示等待弹窗
     */
    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
    }

    public void setCpH5url(String cpH5url) {
        this.cpH5url = cpH5url;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getChannel_name() {
        return channel_name;
    }
    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public int getRoomtag() {
        return roomtag;
    }
    public void setRoomtag(int roomtag) {
        this.roomtag = roomtag;
    }

    public boolean isIfShowAnimation() {
        return ifShowAnimation;
    }

    public void setIfShowAnimation(boolean ifShowAnimation) {
        this.ifShowAnimation = ifShowAnimation;
    }

    public boolean isIfShowFloatingWindow() {
        return ifShowFloatingWindow;
    }

    public void setIfShowFloatingWindow(boolean ifShowFloatingWindow) {
        this.ifShowFloatingWindow = ifShowFloatingWindow;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }
}
