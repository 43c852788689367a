/*
 * Room type that behaves like BaseState; its weatIsAllData override returns the base value, false.
 */
package com.brarofen.chatroom.seatview.state;

public class Type10State extends BaseState{


    public Type10State(StateContext stateContext) {
        super(stateContext);
    }



    @Override
    public boolean weatIsAllData() {
        return false;
    }
}
