/*
 * A BaseState subclass that touches no views and leaves updateTeam empty. It answers true for the
 * team message, list popup, publish info, ifShowLiving, weatIsAllData and the up-mic countdown.
 */
package com.brarofen.chatroom.seatview.state;

public class Type31State extends BaseState {
    public Type31State(StateContext context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
    }

    /**
     * Empty, so the queue flags have no visible effect in this state.
     */
    @Override
    public void updateTeam(boolean queueFlag, boolean queueManagerFlag, boolean queueViewFlag) {

    }

    @Override
    public boolean getVip4CreateTeamFlag() {
        return false;
    }

    @Override
    public boolean showCreateTeamMessage() {
        return true;
    }

    @Override
    public boolean showNewKingTeamListPop() {
        return true;
    }

    @Override
    public boolean getPublishInfoFlag() {
        return true;
    }

    @Override
    public boolean ifShowLiving() {
        return true;
    }

    @Override
    public boolean weatIsAllData() {
        return true;
    }

    @Override
    public boolean upMicCountDown() {
        return true;
    }
}
