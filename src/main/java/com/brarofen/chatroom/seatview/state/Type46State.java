/*
 * Seat-view state that hides the getRlCreateChedui view on init, but it still returns true for
 * canUpWeat, showUpMic, showCreatBtn and upMicCountDown.
 */
package com.brarofen.chatroom.seatview.state;

import android.view.View;

public class Type46State extends BaseState{

    public Type46State(StateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void init() {
        super.init();
        // The hide runs after super.init(), so it is applied last; the null check lets init run
        // when that view has not been set.
        if (mStateContext.getRlCreateChedui() != null)
            mStateContext.getRlCreateChedui().setVisibility(View.GONE);//创建车队不显示
    }

    @Override
    public boolean canUpWeat() {
        return true;
    }

    @Override
    public boolean showUpMic() {
        return true;
    }

    @Override
    public boolean showCreatBtn() {
        return true;
    }

    @Override
    public boolean upMicCountDown() {
        return true;
    }


}
