/*
 * Seat-view state that overrides three BaseState flags: it shows the up-mic control and its
 * countdown and hides the create button, while init only defers to BaseState.
 */
package com.brarofen.chatroom.seatview.state;

public class Type42State extends BaseState{

    public Type42State(StateContext stateContext) {
        super(stateContext);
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
    public boolean showCreatBtn() {
        return false;
    }

    @Override
    public boolean upMicCountDown() {
        return true;
    }
}
