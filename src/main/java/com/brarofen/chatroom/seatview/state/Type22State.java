/*
 * A BaseState subclass that shows the team-list and create-team views from the shared StateContext
 * when it starts. updateTeam then sets four views from three queue flags. The other overrides
 * return fixed answers that callers read as this state's settings, with chat tag 2.
 */
package com.brarofen.chatroom.seatview.state;

import android.view.View;

public class Type22State extends BaseState {

    public Type22State(StateContext context) {
        super(context);
    }

    /**
     * The inherited setup runs first, so the visibility set below is applied after whatever it
     * sets. Each view is null-checked, so a layout without it is skipped rather than crashing.
     */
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
    public int getChatMessageTag() {
        return 2;
    }

    /**
     * For example, queueFlag true and queueManagerFlag false give Rl_xiache VISIBLE and Rl_fache
     * and Rl_jiesan GONE. Unlike init, the getters are used here without null checks, so these
     * views must exist by the time this is called.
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
        // The manager flag alone decides this pair, whatever queueFlag is.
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

        // This runs after the queueViewFlag branch, so the list view ends VISIBLE for every flag
        // combination.
        mStateContext.getRlCheduiliebiao().setVisibility(View.VISIBLE);

    }

    @Override
    public boolean getVip4CreateTeamFlag() {
        return false;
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
    public boolean getPublishInfoFlag() {
        return true;
    }
}
