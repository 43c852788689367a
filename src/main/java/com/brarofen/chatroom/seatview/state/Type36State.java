/*
 * A BaseState subclass that shows the team-list and create-team views on start and drives the
 * queue views from updateTeam. It returns true from getCatBoomCreateInfoFlag. Its other fixed
 * answers match Type24 in the shown overrides, except that Type24 also returns true for
 * getPublishInfoFlag.
 */
package com.brarofen.chatroom.seatview.state;

import android.view.View;

public class Type36State extends BaseState {

    public Type36State(StateContext context) {
        super(context);
    }

    /**
     * The inherited init runs first; each view is then shown only if its getter returned non-null.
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
     * Example: queueFlag true, queueManagerFlag true gives Rl_xiache GONE and Rl_fache and
     * Rl_jiesan VISIBLE. The views are used here without null checks.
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

        // Set after the flag branch, so the list view is VISIBLE whatever queueViewFlag is.
        mStateContext.getRlCheduiliebiao().setVisibility(View.VISIBLE);

    }

    @Override
    public boolean getCatBoomCreateInfoFlag() {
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
    public boolean upMicCountDown() {
        return true;
    }

}
