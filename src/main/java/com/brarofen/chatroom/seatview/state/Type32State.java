/*
 * A BaseState subclass that shows the team list and hides the create-team view on start.
 * updateTeam sets the queue views from the flags. It also answers true for getGameInfoFlag, the
 * team message, the list popup and the up-mic countdown, and returns chat tag 2.
 * getPublishInfoFlag is not overridden here, so BaseState supplies it.
 */
package com.brarofen.chatroom.seatview.state;

import android.view.View;

public class Type32State extends BaseState {

    public Type32State(StateContext context) {
        super(context);
    }

    /**
     * The create-team view is set to GONE rather than VISIBLE; both views are null-checked after
     * super.init().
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
     * queueFlag true with queueManagerFlag false is the only case that shows Rl_xiache. The
     * manager flag shows or hides Rl_fache and Rl_jiesan together. There are no null checks here.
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


        // This overrides whatever queueViewFlag chose, so the list stays VISIBLE.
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
