/*
 * A BaseState subclass that hides the up-mic control, disallows canUpWeat and shows the create
 * button.
 */
package com.brarofen.chatroom.seatview.state;

public class Type29State extends BaseState {

    public Type29State(StateContext context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public boolean showUpMic() {
        return false;
    }

    @Override
    public boolean canUpWeat() {
        return false;
    }

    @Override
    public boolean showCreatBtn() {
        return true;
    }

}
