/*
 * Room type that keeps the base starting layout and ignores updateTeam. It turns off create-team
 * messages, publish info and the VIP create-team flag, and enables weatIsAllData.
 */
package com.brarofen.chatroom.seatview.state;

public class Type18State extends BaseState {

    public Type18State(StateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void updateTeam(boolean updown, boolean isLeader, boolean cheduiFlag) {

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
