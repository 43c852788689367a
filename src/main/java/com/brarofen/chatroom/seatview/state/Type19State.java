/*
 * Radio room type that shows the team list and create-team views at start and ignores updateTeam.
 * It enables weatIsAllData and disables the VIP create-team flag.
 */
package com.brarofen.chatroom.seatview.state;

import android.view.View;

public class Type19State extends BaseState{


    public Type19State(StateContext stateContext) {
        super(stateContext);
    }

    /**
     * The base step hides both views, so the visible settings here must follow it.
     */
    @Override
    public void init() {
        super.init();
        if (mStateContext.getRlCheduiliebiao() != null) {
            mStateContext.getRlCheduiliebiao().setVisibility(View.VISIBLE);
        }
        if (mStateContext.getRlCreateChedui() != null) {
            mStateContext.getRlCreateChedui().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateTeam(boolean updown, boolean isLeader, boolean cheduiFlag) {

    }

    @Override
    public boolean getVip4CreateTeamFlag() {
        return false;
    }

    @Override
    public boolean isRadio() {
        return true;
    }

    @Override
    public boolean weatIsAllData() {
        return true;
    }
}
