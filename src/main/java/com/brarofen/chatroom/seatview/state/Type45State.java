/*
 * Seat-view state that returns true for each flag it overrides: canUpWeat, the up-mic control, the
 * create button and the up-mic countdown. init only defers to BaseState.
 */
package com.brarofen.chatroom.seatview.state;

public class Type45State extends BaseState{

    public Type45State(StateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public boolean canUpWeat() {
        return true;
    }

    @Override
    public boolean showUpMic() {
        return true;
    }

    @Override
    public boolean showCreatBtn() {
        return true;
    }

    @Override
    public boolean upMicCountDown() {
        return true;
    }


}
