/*
 * A BaseState subclass that touches no views. It answers with fixed flags: up-mic shown with
 * countdown, boss-waiter routing, room rule hidden, activities and welcome animation shown, team
 * creation, publish and order off, and chat tag 1.
 */
package com.brarofen.chatroom.seatview.state;

public class Type26State extends BaseState {
    public Type26State(StateContext context) {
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
    public boolean directToBossWaiter() {
        return true;
    }

    @Override
    public boolean directToWaiter() {
        return false;
    }

    /**
     * Type27 returns false here; this state returns true.
     */
    @Override
    public boolean ifHideRoomRule() {
        return true;
    }

    @Override
    public boolean ifShowActivitysAndWelcomeAnima() {
        return true;
    }

    @Override
    public int getChatMessageTag() {
        return 1;
    }

    /**
     * Left empty, so queue changes do not alter any view here.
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
    public boolean weatIsAllData() {
        return true;
    }

    @Override
    public boolean showOrder() {
        return false;
    }
}
