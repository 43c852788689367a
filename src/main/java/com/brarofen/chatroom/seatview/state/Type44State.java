/*
 * Seat-view state that drives the team views held by the StateContext. init reveals the
 * getRlCheduiliebiao view and hides the getRlCreateChedui view, and updateTeam then toggles the
 * other team views from three booleans. Its flag overrides turn on the team list pop-up, the
 * create-team message, the waiting page and the countdown, and they return tag 2 for chat
 * messages.
 */
package com.brarofen.chatroom.seatview.state;

import android.view.View;

public class Type44State extends BaseState{

    public Type44State(StateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void init() {
        super.init();
        //初始化时要进行布局的判定
        if (mStateContext.getRlCheduiliebiao() != null)
            mStateContext.getRlCheduiliebiao().setVisibility(View.VISIBLE);
        if (mStateContext.getRlCreateChedui() != null)
            mStateContext.getRlCreateChedui().setVisibility(View.GONE);//创建车队不显示
    }

    @Override
    public void updateTeam(boolean ifJoinTeam, boolean isLeader, boolean isCanCreateTeam) {
        // Worked case: a joined non-leader (true, false) has the getRl_xiache view shown, while a
        // leader or anyone not joined has it hidden. Unlike init, these calls are not
        // null-checked, so every team view must exist before updateTeam is called.
        if (ifJoinTeam) {
            if (isLeader) {
                mStateContext.getRl_xiache().setVisibility(View.GONE);
            } else {
                mStateContext.getRl_xiache().setVisibility(View.VISIBLE);
            }
        } else {
            mStateContext.getRl_xiache().setVisibility(View.GONE);
        }

        // Both leader-only views follow isLeader together, so they appear or disappear as a pair.
        if (isLeader) {
            mStateContext.getRl_fache().setVisibility(View.VISIBLE);
            mStateContext.getRl_jiesan().setVisibility(View.VISIBLE);
        } else {
            mStateContext.getRl_jiesan().setVisibility(View.GONE);
            mStateContext.getRl_fache().setVisibility(View.GONE);
        }
        if (isCanCreateTeam) {
            mStateContext.getRlCheduiliebiao().setVisibility(View.VISIBLE);
        } else {
            mStateContext.getRlCheduiliebiao().setVisibility(View.GONE);
        }
        mStateContext.getRlCheduiliebiao().setVisibility(View.VISIBLE);
    }

    /**
     * 是否显示 车队
     * 执行 弹窗
     */
    @Override
    public boolean showNewKingTeamListPop() {
        return true;
    }



    /**
     * 是否显示创建车队的消息
     */
    @Override
    public boolean showCreateTeamMessage() {
        return true;
    }

    /**
     * 获取 车队消息 标签
     */
    @Override
    public int getChatMessageTag() {
        return 2;
    }

    /**
     * 是否可以创建车队
     */
    @Override
    public boolean getVip4CreateTeamFlag() {
        return false;
    }

    /**
     *  是否 显示 卧底中的  等待创建车队 页面
     */
    @Override
    public boolean getWhosUndercoverCreateInfoFlag() {
        return true;
    }

    @Override
    public boolean upMicCountDown() {
        return true;
    }

}
