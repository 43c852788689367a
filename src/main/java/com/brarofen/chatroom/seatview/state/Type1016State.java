/*
 * Room type where only the leader sees the jiesan view, with directToWaiter and the mic countdown
 * on.
 */
package com.brarofen.chatroom.seatview.state;

import android.view.View;

public class Type1016State extends BaseState {

    public Type1016State(StateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void updateTeam(boolean updown, boolean isLeader, boolean cheduiFlag) {
        // No null check, so the jiesan view must be set on the context; the other team views stay
        // as they were.
        if (isLeader) {
            mStateContext.getRl_jiesan().setVisibility(View.VISIBLE);
        } else {
            mStateContext.getRl_jiesan().setVisibility(View.GONE);
        }
    }

    @Override
    public boolean directToWaiter() {
        return true;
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
