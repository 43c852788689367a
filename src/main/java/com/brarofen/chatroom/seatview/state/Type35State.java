/*
 * A BaseState subclass that shows the up-mic control with its countdown and changes nothing else
 * beyond BaseState.
 */
package com.brarofen.chatroom.seatview.state;

public class Type35State extends BaseState {
    public Type35State(StateContext context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public boolean upMicCountDown() {
        return true;
    }

    @Override
    public boolean showUpMic() {
        return true;
    }
}
