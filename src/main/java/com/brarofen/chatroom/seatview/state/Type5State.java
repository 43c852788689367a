/*
 * Seat-view state that keeps the BaseState init. Its updateTeam touches only the getRl_jiesan view
 * and leaves the other team views as they were. It turns on the up-mic countdown, returns false
 * for ifHideRoomRule and returns true for directToWaiter.
 */
package com.brarofen.chatroom.seatview.state;

import android.view.View;

public class Type5State extends BaseState {

    public Type5State(StateContext context) {
        super(context);
    }

    @Override
    public void updateTeam(boolean ifJoinTeam, boolean isLeader, boolean isCanCreateTeam) {
        // Only isLeader matters here: a leader sees the getRl_jiesan view and anyone else has it
        // hidden, while ifJoinTeam and isCanCreateTeam are ignored.
        if (isLeader) {
            mStateContext.getRl_jiesan().setVisibility(View.VISIBLE);
        } else {
            mStateContext.getRl_jiesan().setVisibility(View.GONE);
        }
    }

    @Override
    public boolean upMicCountDown() {
        return true;
    }

    @Override
    public boolean ifHideRoomRule() {
        return false;
    }

    /**
     * 是否 显示 服务的  标志位  在：排麦的时候
     */
    @Override
    public boolean directToWaiter() {
        return true;
    }
}
