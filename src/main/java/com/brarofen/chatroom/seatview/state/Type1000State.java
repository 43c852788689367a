/*
 * Room type that keeps the base starting layout and ignores updateTeam. It enables weatIsAllData,
 * ifShowLiving and create-team messages, and disables the VIP create-team flag.
 */
package com.brarofen.chatroom.seatview.state;

public class Type1000State extends BaseState {

    public Type1000State(StateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void init() {
        super.init();
    }

    /**
     * Empty, so team state changes no views here.
     */
    @Override
    public void updateTeam(boolean updown, boolean isLeader, boolean cheduiFlag) {

    }

    @Override
    public boolean weatIsAllData() {
        return true;
    }

    @Override
    public boolean ifShowLiving() {
        return true;
    }

    @Override
    public boolean showCreateTeamMessage() {
        return true;
    }

    @Override
    public boolean getPublishInfoFlag() {
        return false;
    }

    @Override
    public boolean getVip4CreateTeamFlag() {
        return false;
    }
}
