/*
 * Carries a team room answer: an error code and message, a room name and icon, several int ids and
 * flags, a channel, a title and a list of strings. No constructor is declared, so the default one
 * leaves every int at 0 and every reference at null until a setter or deserializer fills them, and
 * a 0 read back cannot be told apart from an unset value.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class HasGoTeamBean implements Serializable {

    private int is_captain;
    private int error;
    private String room_name;
    private String room_icon;
    private String error_msg;
    private int fid;
    private int game_type;
    private int live;
    private String channel;
    private int pcid;
    private int fleet_type;
    private String title;
    private List<String> data;




    public int getPcid() {
        return pcid;
    }

    public void setPcid(int pcid) {
        this.pcid = pcid;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_icon() {
        return room_icon;
    }

    public void setRoom_icon(String room_icon) {
        this.room_icon = room_icon;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this bean, and the
     * result is null if the list was never set.
     */
    public List<String> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and accepts null.
     */
    public void setData(List<String> data) {
        this.data = data;
    }

    public int getFleet_type() {
        return fleet_type;
    }

    public void setFleet_type(int fleet_type) {
        this.fleet_type = fleet_type;
    }

    public int getIs_captain() {
        return is_captain;
    }

    public void setIs_captain(int is_captain) {
        this.is_captain = is_captain;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
