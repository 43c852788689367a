/*
 * A BaseState subclass that shows the team list on start but hides the create-team view (GONE),
 * unlike Type24. updateTeam maps the queue flags to view visibility in the same way Type24 does.
 * It also answers true for getGameInfoFlag, upMicCountDown and the team message and list popup. It
 * does not override getPublishInfoFlag, so that value comes from BaseState.
 */
package com.brarofen.chatroom.seatview.state;

import android.view.View;

public class Type25State extends BaseState {

    public Type25State(StateContext context) {
        super(context);
    }

    /**
     * After super.init(), the list is made VISIBLE and the create-team view GONE; each is
     * null-checked first.
     */
    @Override
    public void init() {
        super.init();
        if (mStateContext.getRlCheduiliebiao() != null) {
            mStateContext.getRlCheduiliebiao().setVisibility(View.VISIBLE);
        }
        if (mStateContext.getRlCreateChedui() != null) {
            mStateContext.getRlCreateChedui().setVisibility(View.GONE);
        }
    }

    /**
     * For example, queueFlag false with queueManagerFlag true gives Rl_xiache GONE and Rl_fache
     * and Rl_jiesan VISIBLE. The views are not null-checked in this method.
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
        // Because this comes last, the list stays VISIBLE even when queueViewFlag is false.
        mStateContext.getRlCheduiliebiao().setVisibility(View.VISIBLE);
    }

    @Override
    public boolean getGameInfoFlag() {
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
