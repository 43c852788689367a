/*
 * A BaseState subclass that shows the up-mic control with its countdown and hides the create
 * button.
 */
package com.brarofen.chatroom.seatview.state;

public class Type41State extends BaseState {

    public Type41State(StateContext context) {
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
    public boolean showCreatBtn() {
        return false;
    }

    @Override
    public boolean upMicCountDown() {
        return true;
    }

}
