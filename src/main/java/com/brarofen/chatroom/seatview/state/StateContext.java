/*
 * Holds the views that the state classes show and hide; its setters fill them in and its getters
 * read them back, with no other logic. One context is passed to a state's constructor, and
 * BaseState.init reads it at once, so the views need to be set before the state is created.
 */
package com.brarofen.chatroom.seatview.state;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class StateContext {
    /**
     * Each field stays null until its setter runs. BaseState.init and BaseState.updateTeam skip
     * null views, but updataTeamBack and the overriding updateTeam methods that change views do
     * not.
     */
    private RelativeLayout rlCheduiliebiao;
    private RelativeLayout rlCreateChedui;
    private RelativeLayout rlBuyViewRoom;
    /**
     * Typed as a ViewGroup, unlike the other views, so any container can be stored here.
     */
    private ViewGroup fl_team_match;
    private RelativeLayout rl_jingbiao;
    private RelativeLayout rl_xiache;
    private RelativeLayout rl_fache;
    private RelativeLayout rl_jiesan;
    private RelativeLayout rl_shangfen;
    private RelativeLayout rl_chedui;


    public ViewGroup getFl_team_match() {
        return fl_team_match;
    }

    public void setFl_team_match(ViewGroup fl_team_match) {
        this.fl_team_match = fl_team_match;
    }

    public RelativeLayout getRl_jingbiao() {
        return rl_jingbiao;
    }

    public void setRl_jingbiao(RelativeLayout rl_jingbiao) {
        this.rl_jingbiao = rl_jingbiao;
    }

    /**
     * Sets the same field as setBuyVipViewBtn; whichever runs last wins, and getRlBuyViewRoom
     * returns that view.
     */
    public void setRlBuyViewRoom(RelativeLayout rlBuyViewRoom) {
        this.rlBuyViewRoom = rlBuyViewRoom;
    }

    public RelativeLayout getRlCheduiliebiao() {
        return rlCheduiliebiao;
    }

    public void setRlCheduiliebiao(RelativeLayout rlCheduiliebiao) {
        this.rlCheduiliebiao = rlCheduiliebiao;
    }

    public RelativeLayout getRlCreateChedui() {
        return rlCreateChedui;
    }

    public void setRlCreateChedui(RelativeLayout rlCreateChedui) {
        this.rlCreateChedui = rlCreateChedui;
    }

    public RelativeLayout getRl_xiache() {
        return rl_xiache;
    }

    public void setRl_xiache(RelativeLayout rl_xiache) {
        this.rl_xiache = rl_xiache;
    }

    public RelativeLayout getRl_fache() {
        return rl_fache;
    }

    public void setRl_fache(RelativeLayout rl_fache) {
        this.rl_fache = rl_fache;
    }

    public RelativeLayout getRl_jiesan() {
        return rl_jiesan;
    }

    public void setRl_jiesan(RelativeLayout rl_jiesan) {
        this.rl_jiesan = rl_jiesan;
    }

    public RelativeLayout getRl_shangfen() {
        return rl_shangfen;
    }

    public void setRl_shangfen(RelativeLayout rl_shangfen) {
        this.rl_shangfen = rl_shangfen;
    }

    public RelativeLayout getRl_chedui() {
        return rl_chedui;
    }

    public void setRl_chedui(RelativeLayout rl_chedui) {
        this.rl_chedui = rl_chedui;
    }

    public void setBuyVipViewBtn(RelativeLayout rlBuyViewRoom) {
        this.rlBuyViewRoom = rlBuyViewRoom;
    }

    public RelativeLayout getRlBuyViewRoom() {
        return rlBuyViewRoom;
    }
}
