/*
 * Seat-view state that hides both team views, getRlCheduiliebiao and getRlCreateChedui, once
 * BaseState init has run. It tags chat messages with 2, reports false for getVip4CreateTeamFlag
 * and turns on the up-mic countdown.
 */
package com.brarofen.chatroom.seatview.state;

import android.view.View;

public class Type47State extends BaseState{

    public Type47State(StateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void init() {
        super.init();
        // Each view is null-checked on its own, so if one view is missing the other is still
        // hidden.
        if (mStateContext.getRlCheduiliebiao() != null)
            mStateContext.getRlCheduiliebiao().setVisibility(View.GONE);//车队列表不显示
        if (mStateContext.getRlCreateChedui() != null)
            mStateContext.getRlCreateChedui().setVisibility(View.GONE);//创建车队不显示
    }

    /**
     * 获取 车队消息 标签
     */
    @Override
    public int getChatMessageTag() {
        return 2;
    }

    /**
     * 是否可以创建车队
     */
    @Override
    public boolean getVip4CreateTeamFlag() {
        return false;
    }

    @Override
    public boolean upMicCountDown() {
        return true;
    }


}
