/*
 * Serializable parameter object for joining a room, identified by a type id and a channel name.
 * The three constructors add, in turn, a room tag and an animation flag, then a floating-window
 * flag and a table id. table_id starts at -1 and ifShowFloatingWindow at false unless the
 * six-argument constructor sets them. roomtag, entrance_type and live start at 0, while cpH5url
 * and directH5Url stay null until set.
 */
package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

/**
 * 定义进入房间数据
 * */
public class JoinInRoomBean implements Serializable {
    private int typeid;
    private String channel_name;
    private int roomtag;
    private boolean ifShowAnimation;
    private boolean ifShowFloatingWindow = false;//主要作用在坐骑列表显示 动画
    /**
     * -1 marks that no table id was given; only the six-argument constructor or setTable_id
     * changes it.
     */
    private int table_id = -1;
    private int entrance_type; //0 普通房间 1隐身房间
    /**
     * The two-argument form leaves roomtag at 0, ifShowAnimation false and table_id at -1.
     */
    public JoinInRoomBean(int typeid, String channel_name) {
        this.typeid = typeid;
        this.channel_name = channel_name;
    }

    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
    }

    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation, boolean ifShowFloatingWindow, int table_id) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
        this.ifShowFloatingWindow = ifShowFloatingWindow;
        this.table_id = table_id;
    }

    private String cpH5url;

    public String getCpH5url() {
        return cpH5url;
    }

    public void setCpH5url(String cpH5url) {
        this.cpH5url = cpH5url;
    }

    //h5点击直播传入的参数
    private String directH5Url;

    public String getDirectH5Url() {
        return directH5Url;
    }

    public void setDirectH5Url(String directH5Url) {
        this.directH5Url = directH5Url;
    }

    /**
     * No constructor sets this, so it stays 0 until setLive is called.
     */
    private int live;

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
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

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }
}
