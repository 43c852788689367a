/*
 * Seat-view state that turns off team features. It hides the up-mic control, shows the order entry
 * and returns false for create-team messages, getVip4CreateTeamFlag, getPublishInfoFlag and
 * directToWaiter. It returns true for weatIsAllData. updateTeam is overridden with an empty body,
 * so team views keep whatever visibility they had before.
 */
package com.brarofen.chatroom.seatview.state;

public class Type7State extends BaseState {

    public Type7State(StateContext context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public boolean showUpMic() {
        return false;
    }


    @Override
    public boolean showOrder() {
        return true;
    }

    /**
     * 是否显示创建车队的消息
     */
    @Override
    public boolean showCreateTeamMessage() {
        return false;
    }

    // 此类型不更新车队相关布局
    @Override
    public void updateTeam(boolean ifJoinTeam, boolean isLeader, boolean isCanCreateTeam) {
    }

    /**
     * 是否可以创建车队
     */
    @Override
    public boolean getVip4CreateTeamFlag() {
        return false;
    }

    /**
     * 是否 显示发布动态信息
     */
    @Override
    public boolean getPublishInfoFlag() {
        return false;
    }

    /**
     * 是否 显示 服务的  标志位  在：排麦的时候
     */
    @Override
    public boolean directToWaiter() {
        return false;
    }

    /**
     * @return 是否需要全是数据
     */
    @Override
    public boolean weatIsAllData() {
        return true;
    }
}
