/*
 * Carries the values used when entering a room. Every constructor sets typeid and channel_name,
 * and longer ones add roomtag, the animation and floating-window flags and table_id. live,
 * entrance_type and the category ids and titles are filled only through setters.
 */
package com.brarofen.commonlist.entity;

import java.io.Serializable;

//进入房间实体类
public class JoinInRoomBean implements Serializable {
    private int typeid;
    private String channel_name;
    private int roomtag;
    /**
     * Booleans default to false, so the two-argument constructor gives no animation and no
     * floating window.
     */
    private boolean ifShowAnimation;//是否显示动画
    private boolean ifShowFloatingWindow;
    private int live;
    /**
     * Starts at -1, so the two shorter constructors leave table_id at -1 while the six-argument
     * one overwrites it with its argument.
     */
    private int table_id = -1;

    private int entrance_type;

    //分类id与标题
    private int type_id;
    /**
     * typeid and type_id are distinct fields. Constructors set only typeid, while type_id,
     * type_title, below_type_id and below_type_title stay 0 or null until their setters run.
     */
    private String type_title;
    private int below_type_id;
    private String below_type_title;


    /**
     * Leaves roomtag 0, both flags false and table_id -1.
     */
    public JoinInRoomBean(int typeid, String channel_name) {
        this.typeid = typeid;
        this.channel_name = channel_name;
    }

    /**
     * Adds roomtag and the animation flag; the floating-window flag stays false and table_id stays
     * -1.
     */
    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
    }

    /**
     * Only this constructor sets ifShowFloatingWindow and table_id. roomtag and table_id are both
     * ints, so their argument order matters.
     */
    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation, boolean ifShowFloatingWindow, int table_id) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
        this.ifShowFloatingWindow = ifShowFloatingWindow;
        this.table_id = table_id;
    }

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
