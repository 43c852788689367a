/*
 * A BaseState subclass that shows the Rl_jingbiao view on start, hides the up-mic control and
 * keeps the up-mic countdown on.
 */
package com.brarofen.chatroom.seatview.state;

import android.view.View;

public class Type28State extends BaseState {
    public Type28State(StateContext context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();

        // mStateContext itself is null-checked before the view getter is called.
        if (mStateContext != null && mStateContext.getRl_jingbiao() != null) {
            mStateContext.getRl_jingbiao().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean showUpMic() {
        return false;
    }

    @Override
    public boolean upMicCountDown() {
        return true;
    }
}
