/*
 * A BaseState subclass that touches no views. It returns false for team creation, publishing,
 * order, up-mic and waiter routing, and true for weatIsAllData.
 */
package com.brarofen.chatroom.seatview.state;

public class Type37State extends BaseState {
    public Type37State(StateContext context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
    }

    /**
     * Left empty, so this state ignores queue updates.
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
        return false;
    }

    @Override
    public boolean getPublishInfoFlag() {
        return false;
    }


    @Override
    public boolean weatIsAllData() {
        return true;
    }


    @Override
    public boolean showOrder() {
        return false;
    }

    @Override
    public boolean showUpMic() {
        return false;
    }

    @Override
    public boolean directToWaiter() {
        return false;
    }
}
