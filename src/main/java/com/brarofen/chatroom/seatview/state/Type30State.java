/*
 * A BaseState subclass that shows the team-list and create-team views on start and sets the queue
 * views in updateTeam. Its fixed answers are up-mic countdown on, chat tag 2, the team message and
 * list popup on, and VIP-4 creation off. It also returns true from getType30CreatInfoFlag, and
 * Type39 is the only other shown state that does so.
 */
package com.brarofen.chatroom.seatview.state;

import android.view.View;

public class Type30State extends BaseState {

    public Type30State(StateContext context) {
        super(context);
    }

    /**
     * Both views are null-checked after the base init, so a missing view is skipped.
     */
    @Override
    public void init() {
        super.init();
        if (mStateContext.getRlCheduiliebiao() != null) {
            mStateContext.getRlCheduiliebiao().setVisibility(View.VISIBLE);
        }
        if (mStateContext.getRlCreateChedui() != null) {
            mStateContext.getRlCreateChedui().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean upMicCountDown() {
        return true;
    }

    @Override
    public int getChatMessageTag() {
        return 2;
    }

    @Override
    public boolean showCreateTeamMessage() {
        return true;
    }

    @Override
    public boolean showNewKingTeamListPop() {
        return true;
    }

    @Override
    public boolean getVip4CreateTeamFlag() {
        return false;
    }


    @Override
    public boolean getType30CreatInfoFlag() {
        return true;
    }

    /**
     * For example, (queueFlag true, manager false, view false) gives Rl_xiache VISIBLE, Rl_fache
     * and Rl_jiesan GONE, and the list briefly GONE before the line below resets it. These getters
     * are not null-checked.
     */
    @Override
    public void updateTeam(boolean queueFlag, boolean queueManagerFlag, boolean queueViewFlag) {
        // 队列
        if (queueFlag) {
            if (queueManagerFlag) {
                mStateContext.getRl_xiache().setVisibility(View.GONE);
            } else {
                mStateContext.getRl_xiache().setVisibility(View.VISIBLE);
            }
        } else {
            mStateContext.getRl_xiache().setVisibility(View.GONE);
        }


        if (queueManagerFlag) {
            mStateContext.getRl_fache().setVisibility(View.VISIBLE);
            mStateContext.getRl_jiesan().setVisibility(View.VISIBLE);
        } else {
            mStateContext.getRl_jiesan().setVisibility(View.GONE);
            mStateContext.getRl_fache().setVisibility(View.GONE);
        }
        if (queueViewFlag) {
            mStateContext.getRlCheduiliebiao().setVisibility(View.VISIBLE);
        } else {
            mStateContext.getRlCheduiliebiao().setVisibility(View.GONE);
        }
        // Running after the branch above, this leaves the list VISIBLE whatever queueViewFlag was.
        mStateContext.getRlCheduiliebiao().setVisibility(View.VISIBLE);


    }
}
