/*
 * Room type whose team views are never changed by updateTeam. It turns on ordering, order
 * assignment, the mic countdown and weatIsAllData, and turns off the VIP create-team and publish
 * flags.
 */
package com.brarofen.chatroom.seatview.state;

public class Type0State extends BaseState{



    public Type0State(StateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void init() {
        super.init();
    }

    /**
     * Left empty, so calls made with team state change no views for this type.
     */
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
    public boolean canAssignOrder() {
        return true;
    }

    @Override
    public boolean showOrder() {
        return true;
    }

    @Override
    public boolean upMicCountDown() {
        return true;
    }

    @Override
    public boolean weatIsAllData() {
        return true;
    }

}
