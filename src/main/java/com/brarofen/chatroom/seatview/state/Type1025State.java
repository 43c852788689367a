/*
 * Room type with the base team behaviour; it differs from the base defaults only by turning the
 * mic countdown on.
 */
package com.brarofen.chatroom.seatview.state;

public class Type1025State extends BaseState {

    public Type1025State(StateContext stateContext) {
        super(stateContext);
    }

    @Override
    public boolean directToWaiter() {
        return false;
    }

    @Override
    public boolean ifHideRoomRule() {
        return false;
    }

    @Override
    public boolean upMicCountDown() {
        return true;
    }
}
