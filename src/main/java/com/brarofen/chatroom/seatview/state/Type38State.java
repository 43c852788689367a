/*
 * A BaseState subclass that touches no views and leaves updateTeam empty. Its fixed answers turn
 * off team creation, publishing, order, up-mic and both waiter routes, and turn on weatIsAllData.
 * Among the shown no-view states, it is the only one that returns false from directToBossWaiter.
 */
package com.brarofen.chatroom.seatview.state;

public class Type38State extends BaseState {

    public Type38State(StateContext context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
    }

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
        return false;
    }

    @Override
    public boolean directToWaiter() {
        return false;
    }

    @Override
    public boolean directToBossWaiter() {
        return false;
    }

    /**
     * Chat tag 1, the same value as Type23, Type26 and Type40.
     */
    @Override
    public int getChatMessageTag() {
        return 1;
    }
}
