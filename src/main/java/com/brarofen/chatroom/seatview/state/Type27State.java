/*
 * A BaseState subclass that shows the team-list and create-team views on start. Its updateTeam
 * sets the queue-related views from the flags, and ifHideRoomRule returns false. It does not
 * override getChatMessageTag or getVip4CreateTeamFlag, so both values come from BaseState, unlike
 * the similar Type22 and Type24.
 */
package com.brarofen.chatroom.seatview.state;

import android.view.View;

public class Type27State extends BaseState {

    public Type27State(StateContext context) {
        super(context);
    }

    /**
     * The parent's setup runs before the two null-checked views are made visible.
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

    /**
     * Rl_xiache shows only for queueFlag true with queueManagerFlag false. Rl_fache and Rl_jiesan
     * show exactly when queueManagerFlag is true. The views are fetched without null checks.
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

        // This last call wins over the queueViewFlag branch, so the list ends VISIBLE.
        mStateContext.getRlCheduiliebiao().setVisibility(View.VISIBLE);

    }

    @Override
    public boolean ifHideRoomRule() {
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
    public boolean upMicCountDown() {
        return true;
    }

    @Override
    public boolean getPublishInfoFlag() {
        return true;
    }
}
