/*
 * Carries star-task state: current, shown, maximum, new and award star counts, a timing value,
 * several H5 page URLs with a popup type, an error message and a room-pet flag. Each field has a
 * plain getter and setter. source and h5_popup_type start at 1 instead of the int default.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class StarTaskBean implements Serializable{

    /**
     * Defaults to 1, so a bean whose source is never set reads 1, not 0.
     */
    private int source = 1 ;
    private int star ;
    /**
     * The error message and every URL or image field stay null until set; nothing checks their
     * format.
     */
    private String error_msg ;
    private String h5_url ;
    private String h5_url_lottery ;
    private String go_award_img ;
    /**
     * award_star, new_star and new_award_star are separate counters, and no relation between them
     * is kept here; each starts at 0.
     */
    private int award_star;
    private int starup_time;
    private int show_star ;
    /**
     * Also defaults to 1 rather than 0.
     */
    private int h5_popup_type = 1 ;
    private String h5_url_new ;
    /**
     * max_star is stored without any check against star or show_star, so a caller comparing them
     * must handle star values above max_star.
     */
    private int max_star;
    private int new_star;
    private int new_award_star;

    /**
     * Explicitly false; its getter uses the get prefix (getIs_open_room_pet) even though the field
     * is boolean.
     */
    private boolean is_open_room_pet = false;

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getH5_url_lottery() {
        return h5_url_lottery;
    }

    public void setH5_url_lottery(String h5_url_lottery) {
        this.h5_url_lottery = h5_url_lottery;
    }

    public String getGo_award_img() {
        return go_award_img;
    }

    public void setGo_award_img(String go_award_img) {
        this.go_award_img = go_award_img;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getAward_star() {
        return award_star;
    }

    public void setAward_star(int award_star) {
        this.award_star = award_star;
    }

    public int getStarup_time() {
        return starup_time;
    }

    public void setStarup_time(int starup_time) {
        this.starup_time = starup_time;
    }

    public int getShow_star() {
        return show_star;
    }

    public void setShow_star(int show_star) {
        this.show_star = show_star;
    }

    public int getH5_popup_type() {
        return h5_popup_type;
    }

    public void setH5_popup_type(int h5_popup_type) {
        this.h5_popup_type = h5_popup_type;
    }

    public String getH5_url_new() {
        return h5_url_new;
    }

    public void setH5_url_new(String h5_url_new) {
        this.h5_url_new = h5_url_new;
    }

    public int getMax_star() {
        return max_star;
    }

    public void setMax_star(int max_star) {
        this.max_star = max_star;
    }

    public int getNew_star() {
        return new_star;
    }

    public void setNew_star(int new_star) {
        this.new_star = new_star;
    }

    public int getNew_award_star() {
        return new_award_star;
    }

    public void setNew_award_star(int new_award_star) {
        this.new_award_star = new_award_star;
    }

    public boolean getIs_open_room_pet() {
        return is_open_room_pet;
    }

    public void setIs_open_room_pet(boolean is_open_room_pet) {
        this.is_open_room_pet = is_open_room_pet;
    }
}
