/*
 * Seat-view state that hides the getRlCreateChedui view after BaseState init when that view
 * exists. It returns false for showCreatBtn and turns on the up-mic countdown.
 */
package com.brarofen.chatroom.seatview.state;

import android.view.View;

public class Type49State extends BaseState{

    public Type49State(StateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void init() {
        super.init();
        if (mStateContext.getRlCreateChedui() != null)
            mStateContext.getRlCreateChedui().setVisibility(View.GONE);//创建车队不显示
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
