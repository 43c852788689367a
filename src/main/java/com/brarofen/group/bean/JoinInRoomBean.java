/*
 * Serializable request for joining a room, keyed by a type id and a channel name. Three
 * constructors take more values in turn: first a client tag and an animation flag, then a
 * floating-window flag and a table id. Fields a constructor does not take keep their defaults. The
 * entrance type, the live value and the two-level category ids and titles are written only by
 * setters, so a caller building a bean must set them after construction.
 */
package com.brarofen.group.bean;

import java.io.Serializable;

public class JoinInRoomBean implements Serializable {

    /**
     * Written by every constructor; it is a separate field from type_id, which only setType_id
     * writes.
     */
    private int typeid;
    private String channel_name;
    //客户端自用的标记
    private int roomtag;
    private boolean ifShowAnimation;
    /**
     * Stays false for the first two constructors; only the six-argument one or the setter changes
     * it.
     */
    private boolean ifShowFloatingWindow = false;
    /**
     * The two shorter constructors keep -1, so a bean built with new JoinInRoomBean(5, name)
     * reports getTable_id() as -1.
     */
    private int table_id = -1;
    /**
     * No constructor sets it; 0 until setLive is called.
     */
    private int live;
    //进入房间入口类型 1-闪光弹通告（瀑布流）；2-闪光弹通告（独立队列） 3-公共推荐位
    private int entrance_type;

    //客户端使用
    private int type_id; //一级typeid
    private String type_title;//一级title
    private int below_type_id;//二级typeid
    private String below_type_title;//二级title

    /**
     * Leaves roomtag 0 and ifShowAnimation false.
     */
    public JoinInRoomBean(int typeid, String channel_name) {
        this.typeid = typeid;
        this.channel_name = channel_name;
    }

    public JoinInRoomBean(int typeid, String channel_name,int roomtag,boolean ifShowAnimation) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag=roomtag;
        this.ifShowAnimation=ifShowAnimation;
    }

    /**
     * The only constructor that sets both flags and the table id; the two booleans come before the
     * table id in the argument order.
     */
    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation, boolean ifShowFloatingWindow,int table_id) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag=roomtag;
        this.ifShowAnimation=ifShowAnimation;
        this.ifShowFloatingWindow=ifShowFloatingWindow;
        this.table_id=table_id;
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
}
