package com.brarofen.chatroom.ui.fragment;

import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid19Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.game.utils.GameEnterUtils;
import com.brarofen.game.utils.JoinGameUtils;
import com.brarofen.socket.chatroom.message.Type12Message;
import com.brarofen.socket.chatroom.message.Type17Message;
import com.brarofen.socket.chatroom.message.Type18Message;
import com.brarofen.socket.chatroom.message.Type19Message;
import com.brarofen.socket.chatroom.message.Type20Message;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private CommonChatContract.View mView;
    private int mCid, mCurrentUid, mTypeID;
    private String mChannel;
    private boolean mFloatWindowOpen, mInitByPageResume = false;

    /**
     * type=12
     * B下mic改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type12Message(Type12Message message) {
        if (message == null || message.obj3 == null || mView.getState() == null) return;
        TeamType12Bean bean = GsonUtil.fromJson((String) message.obj3, TeamType12Bean.class);
        // Messages for another room, or for a fleet not current for this room type, are ignored.
        if (null == bean || bean.getCid() != mCid || !ifInCurrFidsByFid(bean.getFid(), mTypeID)) return;

        if (bean.getData() != null && bean.getData().size() > 0) {

            List<Integer> alluids = mView.getAllUidByFid(bean.getFid());
            Map<Integer, Integer> now_white_uids = new HashMap<>();
            boolean inMic = false;

            if (null != bean.getData()) {
                for (TeamListBean.DataBeanX.DataBean teamData : bean.getData()) {
                    // Keyed by uid, so duplicate entries in the message collapse to one, and the
                    // values are reused as the uid list below.
                    now_white_uids.put(teamData.getUid(), teamData.getUid());
                    if (teamData.getUid() == mCurrentUid) {
                        inMic = true;
                    }
                }
            }

            for (Integer alluid : alluids) {
                // Type 31 rooms never change per-user audio here. The same check guards the audio
                // and bottom-button calls in processTeam.
                if (now_white_uids.containsKey(alluid) || mTypeID == 31)
                    continue;

                boolean receiveHostVoice = !mView.ifInHostOrGuests(alluid);
                // Users who left the mic list get true unless they are a host or guest and
                // BOOL_RECEIVE_HOSTS_VOICE is set. This matches how processTeam treats members of
                // other fleets, where true is passed for outsiders.
                receiveHostVoice = receiveHostVoice || !getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE);// 是嘉宾且默认关闭,否则为true
                AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, alluid, receiveHostVoice);
            }

            // Only when the current user is on the mic is everyone on the list passed false, the
            // same value processTeam gives to the user's own fleet.
            if (inMic) {
                for (Integer whiteUid : now_white_uids.values()) {
                    if (mTypeID == 31)continue;
                    AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, whiteUid, false); // 将已在麦的所有人
                }
            }

            mView.changeTeam(bean);

            // An empty current team after the change triggers a full score-list request. Type 10
            // instead refreshes the fleet list when the message has no data.
            if(mTypeID != 10 && mView.ifEmptyCurrentTeam())
                sendFleetScoreListMessageInit();
        } else {
            if (mTypeID == 10)
                sendFleetListMessageInit();
            else
                sendFleetScoreListMessageInit();
        }


    }

    /**
     * type=17
     * 舰队变化
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type17Message(Type17Message message) {
        if (message == null || message.obj3 == null || mView.getState() == null) return;
        TeamListBean bean = GsonUtil.fromJson((String) message.obj3, TeamListBean.class);
        if (bean.getCid() != mCid) return;
        // Marks that the score list has come over the socket, before the view gets the data.
        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST, true);
        if (mView != null) {
            mView.setTeamData(bean);
            // Types 25, 32 and 36 only store the team data, with no audio or float-window
            // handling.
            if (mTypeID != 25
                    && mTypeID != 32
                    && mTypeID != 36) {

                processTeam(bean, 17);
            }
        }
    }

    /**
     * 处理队伍信息
     */
    private void processTeam(TeamListBean bean, int type) {
        if (null == bean) return;

        int[] fid = mView.getCurrFid(mCurrentUid);
        // fid[0] is compared with each fleet id below; fid[1] == 0 marks the user as observer for
        // the button states.
        boolean isObserver = fid[1] == 0;

        boolean ifInTeam = false;
        if (null != bean && null != bean.getData() && bean.getData().size() > 0) {
            for (TeamListBean.DataBeanX itemData : bean.getData()) {
                boolean isCurrentFleet = itemData.getFid() == fid[0];
                if (isCurrentFleet)
                    ifInTeam = true;
                if(mTypeID != 31) {
                    for (TeamListBean.DataBeanX.DataBean dataBean : itemData.getData()) {
                        if (isCurrentFleet) {
                            AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, dataBean.getUid(), false);
                        } else {
                            if (mView.ifInHostOrGuests(dataBean.getUid()) && getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE))//嘉宾并且开启过
                                AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, dataBean.getUid(), false);
                            else
                                AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, dataBean.getUid(), true);
                        }
                    }
                }
            }
        }
        if (ifInTeam || mView.ifInHostOrGuests(mCurrentUid)) {
            // Self stays muted on a fresh entry (float window closed and not resumed), or once
            // BOOL_FLOAT_SET_MIC_T17 is already set. Only the first team message after a float
            // window or page resume follows the saved voice setting.
            boolean muteSelf = (!mFloatWindowOpen && !mInitByPageResume) || getBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T17);//第一次进房间或者关闭过浮窗
            if (!muteSelf) {
                // The flag is set before anything else, so every later message takes the else
                // branch and keeps the current button state.
                putBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T17, true);
                muteSelf = !getBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE);
                if (mTypeID != 31)
                    mView.changeRoomBottomButtonState(0, getBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE) ? -1 : 0, -2, -2, -2);
            } else {
                // The mute state is read back from the mic button label: while it reads "开麦", self
                // stays muted.
                muteSelf = mView.getTVMikeStatus().getText().equals("开麦");
                if (mTypeID != 31)
                    mView.changeRoomBottomButtonState(0, muteSelf ? 0 : -1, -2, -2, -2);
            }
            if (mTypeID != 31) {
                AudioHelper.getInstance().setSelfRoleAfterTypeMessage(mChannel);
                AudioHelper.getInstance().muteSelf(mChannel, muteSelf);
            }
            // Only fleet messages (type 17) update the float window and button set tied to team
            // membership. Other types only refresh the observer and playing states.
            if (type == 17) { //是舰队消息,再处理浮窗的判断逻辑
                if (ifInTeam) {//在队伍,移除浮窗
                    removeTeamFloat();
                    mView.getState().updataTeamBack(-1,
                            mTypeID == 47 ? -1 : 0,
                            -1, //主动离开
                            isObserver ? 0 : -1,//观察中
                            isObserver ? -1 : 0,//游玩中
                            isObserver ? 0 : -1); //离开队伍
                } else {
                    if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) //已加入不在队伍,为游玩中,显示游玩中并添加浮窗
                        addTeamFloat();
                    else
                        removeTeamFloat();
                    boolean showFloat = !getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) //不在群内
                            && mView.getState().showCreatBtn()
                            && mTypeID != 47;
                    boolean hiddenJoinButton = getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)
                            || mTypeID == 47;
                    mView.getState().updataTeamBack(showFloat ? 0 : -1,
                            hiddenJoinButton ? -1 : 0,
                            -1,
                            -1,
                            -1,
                            -1);
                }
            } else {
                if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) //已加入不在队伍,为游玩中,显示游玩中并添加浮窗
                    addTeamFloat();
                else
                    removeTeamFloat();
                mView.getState().updataTeamBack(-1,
                        -1,
                        -1,
                        isObserver ? 0 : -1,//观察中
                        ifInTeam ? 0 : -1,//游玩中
                        -1);
            }
        } else {//不在麦上
            if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) //已加入不在队伍,为游玩中,显示游玩中并添加浮窗
                addTeamFloat();
            else
                removeTeamFloat();
            // Type 9 always hides both the create and join buttons. Otherwise the create button
            // shows only when not in a team, showCreatBtn allows it, and the room type is not 47.
            int createBtn_Visibility = type ==9 ? -1 : !getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) //不在群内
                    && mView.getState().showCreatBtn()
                    && mTypeID != 47 ? 0 : -1;
            int judge = type==9 ? -1 : mTypeID == 47  || getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)
                    ? -1 : 0;
            mView.getState().updataTeamBack(createBtn_Visibility, judge, -1, -1, -1, -1);
            if(mTypeID != 31) {
                mView.changeRoomBottomButtonState(-1, 0, -2, -2, -2);
                // The self role is only set to false once the wheat list has arrived over the
                // socket.
                if (getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST)) {
                    AudioHelper.getInstance().setSelfRole(mChannel, false);
                }
            }
        }
    }


    /**
     * type=18
     * 组队列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type18Message(Type18Message message) {
        // Set before the null and room checks, so the flag is true even when the message is
        // dropped.
        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
        if (message == null || message.obj3 == null || mView.getState() == null) return;
        PcTeamTypeid18Bean bean = GsonUtil.fromJson((String) message.obj3, PcTeamTypeid18Bean.class);
        if (bean.getCid() != mCid) return;
        mView.setTeamListPopData(bean);
    }

    /**
     * 19: 入房房间的协议
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type19Message(Type19Message message) {
        if (message == null || message.obj3 == null || mView.getState() == null) return;
        AppTeamTypeid19Bean bean = GsonUtil.fromJson((String) message.obj3, AppTeamTypeid19Bean.class);
        if (bean.getCid() != mCid) return;
        if (bean != null) {
            int error = bean.getError();
            if (error == -2) {
                // Error -2 calls jumpToChong(0d) instead of showing the error text.
                jumpToChong(0d);
            } else if (error == 0) {
                if ((mTypeID == 36
                        || mTypeID == 44)
                        && bean.getFid() > 0 && mView != null) {
                    if (AppUtil.isNewJoinGame()) {
                        // Type 36 always enters game id 200; type 44 uses the game id from the
                        // message.
                        JoinGameUtils.joinGame(mView.getActivity(), JoinGameBean.configGameEntryParams(bean.getFid(), bean.getCid(), mTypeID != 36 ? bean.getGameid() : 200).isCheckRunGame(false));
                    } else {
                        JoinGameBean joinGameBean = new JoinGameBean(bean.getFid(), bean.getCid(), mTypeID != 36 ? bean.getGameid() : 200);
                        GameEnterUtils.onGameInfoCheck(mView.getActivity(), joinGameBean, null, -1, false);
                    }
                } else {
                    // Error 0 still shows error_msg unless the room is type 36 or 44 with a
                    // positive fid.
                    BaseToastUtils.getInstance().showToast(bean.getError_msg());
                }
            } else {
                BaseToastUtils.getInstance().showToast(bean.getError_msg());
            }
        }
    }

    /**
     * 20: 更新队伍列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type20Message(Type20Message message) {
        if (message == null || message.obj3 == null || mView.getState() == null) return;
        AppTeamTypeid20Bean bean = GsonUtil.fromJson((String) message.obj3, AppTeamTypeid20Bean.class);
        if (bean.getCid() != mCid) return;
        mView.updateTeamListPop(bean.getData(), bean.getFid());
    }

}
