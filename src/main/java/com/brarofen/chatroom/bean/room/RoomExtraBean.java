/*
 * Mutable carrier of the extra state used when entering a room: type and live values, the channel
 * name, first- and second-level category ids and titles, two H5 urls, the room details bean and a
 * record of the category seen on entry. Every field is read and written only through plain getters
 * and setters, with no validation or derived values. The category ids and beforeRoomTypeid start
 * at -1 instead of the 0 default that typeId, live and enterType get, so an unset category can be
 * told apart from an id of 0.
 */
package com.brarofen.chatroom.bean.room;

import com.brarofen.chatroom.bean.WebRoomDetailsBean;

import java.io.Serializable;

public class RoomExtraBean implements Serializable{

    /** 直播个类型Id*/
    private int typeId;
    /** 频道号*/
    private String channelName;

    /** 是否需要开线程去拿焦点*/
    private boolean floatWindowOpen;

    /** 房间是否在直播*/
    private int live;

    /** 进入房间通路*/
    private int enterType;

    /** 一级分类type_id*/
    private int type_id = -1;
    /** 一级分类标题*/
    private String type_title;

    /** 二级分类type_id*/
    private int below_type_id = -1;
    /** 二级分类标题*/
    private String below_type_title;


    /**
     * Stays null until setDirectH5Url is called, and this class never builds or checks it.
     */
    private String directH5Url;

    /**
     * Independent of directH5Url: setting one url leaves the other unchanged, and neither is
     * validated.
     */
    private String cpH5url;
    /**
     * WebRoomDetailsBean的实体类,用于打开房间
     */
    private WebRoomDetailsBean roomDetailsBean;

    /**
     * 同一房间 分类变化
     */
    private boolean sameRoomChanged = false;
    /**
     * 记录初始进来的 房间分类
     */
    private int beforeRoomTypeid = -1;

    public String getCpH5url() {
        return cpH5url;
    }

    public void setCpH5url(String cpH5url) {
        this.cpH5url = cpH5url;
    }

    /**
     * typeId is a separate field from type_id below, and setting one leaves the other unchanged,
     * so callers that use both must keep them in step.
     */
    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isFloatWindowOpen() {
        return floatWindowOpen;
    }

    public void setFloatWindowOpen(boolean floatWindowOpen) {
        this.floatWindowOpen = floatWindowOpen;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    /**
     * Returns -1 until setType_id is called, so a -1 result marks an unset first-level category.
     */
    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getType_title() {
        return type_title;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    /**
     * Same -1 default as type_id, here for the second-level category.
     */
    public int getBelow_type_id() {
        return below_type_id;
    }

    public void setBelow_type_id(int below_type_id) {
        this.below_type_id = below_type_id;
    }

    public String getBelow_type_title() {
        return below_type_title;
    }

    public void setBelow_type_title(String below_type_title) {
        this.below_type_title = below_type_title;
    }

    public String getDirectH5Url() {
        return directH5Url;
    }

    public void setDirectH5Url(String directH5Url) {
        this.directH5Url = directH5Url;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this bean.
     */
    public WebRoomDetailsBean getRoomDetailsBean() {
        return roomDetailsBean;
    }

    public void setRoomDetailsBean(WebRoomDetailsBean roomDetailsBean) {
        this.roomDetailsBean = roomDetailsBean;
    }

    /**
     * False until the setter is called; the class never updates it itself, even when setType_id
     * changes the category.
     */
    public boolean isSameRoomChanged() {
        return sameRoomChanged;
    }

    public void setSameRoomChanged(boolean sameRoomChanged) {
        this.sameRoomChanged = sameRoomChanged;
    }

    /**
     * -1 means no entry category has been recorded yet; the class does not compare it with
     * type_id, so callers must set sameRoomChanged themselves.
     */
    public int getBeforeRoomTypeid() {
        return beforeRoomTypeid;
    }

    public void setBeforeRoomTypeid(int beforeRoomTypeid) {
        this.beforeRoomTypeid = beforeRoomTypeid;
    }
}
