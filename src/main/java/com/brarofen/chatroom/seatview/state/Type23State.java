/*
 * A BaseState subclass that touches no views. Its overrides return fixed answers: the up-mic
 * control is shown with a countdown, order and team-creation options are off, routing goes to the
 * boss waiter rather than the waiter, and the chat tag is 1.
 */
package com.brarofen.chatroom.seatview.state;

public class Type23State extends BaseState {

    public Type23State(StateContext context) {
        super(context);
    }


    @Override
    public void init() {
        super.init();
    }


    @Override
    public boolean showUpMic() {
        return true;
    }

    @Override
    public boolean showOrder() {
        return false;
    }

    @Override
    public boolean directToBossWaiter() {
        return true;
    }

    @Override
    public boolean directToWaiter() {
        return false;
    }

    /**
     * Type26, Type38 and Type40 also return 1, while the states that show the team list return 2.
     */
    @Override
    public int getChatMessageTag() {
        return 1;
    }

    /**
     * Left empty, so the queue flags change no views in this state.
     */
    @Override
    public void updateTeam(boolean queueFlag, boolean queueManagerFlag, boolean queueViewFlag) {

    }

    @Override
    public boolean upMicCountDown() {
        return true;
    }

    @Override
    public boolean showCreateTeamMessage() {
        return false;
    }

    @Override
    public boolean getVip4CreateTeamFlag() {
        return false;
    }

    @Override
    public boolean getPublishInfoFlag() {
        return false;
    }

    @Override
    public boolean ifShowActivitysAndWelcomeAnima() {
        return false;
    }

    @Override
    public boolean weatIsAllData() {
        return true;
    }
}
