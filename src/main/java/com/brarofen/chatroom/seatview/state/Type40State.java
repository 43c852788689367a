/*
 * A BaseState subclass that touches no views. It shows up-mic with countdown and routes to the
 * boss waiter rather than the waiter. Team creation, publishing and order are off, weatIsAllData
 * is true and the chat tag is 1. These answers match Type23, except that Type23 also returns false
 * from ifShowActivitysAndWelcomeAnima.
 */
package com.brarofen.chatroom.seatview.state;

public class Type40State extends BaseState {
    public Type40State(StateContext context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
    }

    /**
     * Empty, so queue flags do not affect any view in this state.
     */
    @Override
    public void updateTeam(boolean queueFlag,boolean queueManagerFlag, boolean queueViewFlag) {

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
        return true;
    }

    @Override
    public boolean directToWaiter() {
        return false;
    }

    @Override
    public boolean directToBossWaiter() {
        return true;
    }

    @Override
    public boolean upMicCountDown() {
        return true;
    }

    @Override
    public int getChatMessageTag() {
        return 1;
    }
}
