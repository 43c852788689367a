/*
 * Room type that forbids canUpWeat, ignores updateTeam and keeps the base starting layout. It
 * disables create-team messages, publish info and the VIP flag, and enables weatIsAllData.
 */
package com.brarofen.chatroom.seatview.state;

public class Type21State extends BaseState {

    public Type21State(StateContext stateContext) {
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
    public boolean canUpWeat() {
        return false;
    }

    @Override
    public boolean showCreateTeamMessage() {
        return false;
    }

    @Override
    public boolean getPublishInfoFlag() {
        return false;
    }

    @Override
    public boolean getVip4CreateTeamFlag() {
        return false;
    }

    @Override
    public boolean weatIsAllData() {
        return true;
    }
}
