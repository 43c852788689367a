/*
 * Room type with a team list, a create-team entry and leader-controlled team views. It turns on
 * publish info and create-team messages, and uses chat message tag 2.
 */
package com.brarofen.chatroom.seatview.state;

import android.view.View;

public class Type11State extends BaseState {


    public Type11State(StateContext stateContext) {
        super(stateContext);
    }

    /**
     * super.init hides both views first and the lines below then show each view that is set, so
     * the base step must come first or the views would end hidden.
     */
    @Override
    public void init() {
        super.init();
        if(mStateContext.getRlCheduiliebiao() != null){
            mStateContext.getRlCheduiliebiao().setVisibility(View.VISIBLE);
        }

        if(mStateContext.getRlCreateChedui() != null){
            mStateContext.getRlCreateChedui().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean showCreateTeamMessage() {
        return true;
    }

    @Override
    public boolean getPublishInfoFlag() {
        return true;
    }

    @Override
    public boolean getVip4CreateTeamFlag() {
        return false;
    }

    @Override
    public int getChatMessageTag() {
        return 2;
    }

    @Override
    public void updateTeam(boolean updown, boolean isLeader, boolean cheduiFlag) {

        // The xiache view shows only for a non-leader when updown is true. For example, updown
        // true and isLeader false give xiache visible and fache and jiesan hidden; none of these
        // views is checked for null.
        if (updown == true) {
            if (isLeader == true) {
                mStateContext.getRl_xiache().setVisibility(View.GONE);
            } else {
                mStateContext.getRl_xiache().setVisibility(View.VISIBLE);
            }
        } else {
            mStateContext.getRl_xiache().setVisibility(View.GONE);
        }

        if (isLeader == true) {
            mStateContext.getRl_fache().setVisibility(View.VISIBLE);
            mStateContext.getRl_jiesan().setVisibility(View.VISIBLE);
        } else {
            mStateContext.getRl_jiesan().setVisibility(View.GONE);
            mStateContext.getRl_fache().setVisibility(View.GONE);
        }

        if (cheduiFlag == true) {
            mStateContext.getRlCheduiliebiao().setVisibility(View.VISIBLE);
        } else {
            mStateContext.getRlCheduiliebiao().setVisibility(View.GONE);
        }
        // Makes the team list visible after the branch above, so it ends up shown for both values
        // of cheduiFlag.
        mStateContext.getRlCheduiliebiao().setVisibility(View.VISIBLE);

    }
}
