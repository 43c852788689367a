package com.brarofen.chatroom.seatview.state;

/**
 * The only difference from BaseState is chat message tag 2.
 */
public class Type12State extends BaseState{


    public Type12State(StateContext stateContext) {
        super(stateContext);
    }



    @Override
    public int getChatMessageTag() {
        return 2;
    }
}
