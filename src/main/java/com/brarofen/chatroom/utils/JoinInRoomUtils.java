/*
 * Moves the user into a chat room by restarting CommonChatRoomActivity with a RoomExtraBean.
 * clickJoinRoom checks, in order, the network, a stored user id and the channel name. It then
 * either restores the room minimized in the float window or calls joinNewRoom, first asking to end
 * an active meeting if needed. joinNewRoom resets room state kept in MMKV and the audio setup, and
 * leaves the old room's mic or team seat. It then kills the old activity and starts a new one. A
 * "change room" request, where the before-channel equals the new channel, skips clearing the user
 * list, the Agora logout and the RTC re-init.
 */
package com.brarofen.chatroom.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;
import com.brarofen.common.bean.event.BaseEvenTagBean;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.pop.common.DoubleConfirmPop;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.game.ui.GameWebActivity;
import com.brarofen.im.meeting.helper.MeetingHelperKt;

import org.greenrobot.eventbus.EventBus;

public class JoinInRoomUtils {


    /**
     * Delegates with a null BaseSureBack.
     */
    public static void clickJoinRoom(Context context, JoinInRoomBean joinInRoomBean) {
        clickJoinRoom(context, null, joinInRoomBean);
    }

    /**
     * Each failed check shows a toast, calls sendHideLoading and returns before any room state is
     * touched.
     */
    public static void clickJoinRoom(Context context, BaseSureTextPop.BaseSureBack baseSureBack, JoinInRoomBean joinInRoomBean) {
        //校验网络问题
        if (!ChatRoomUtils.isAvailable(context)) {
            BaseToastUtils.getInstance().showToast("暂无网络");
            sendHideLoading(context, joinInRoomBean);
            return;
        }

        //校验个人登录情况
        int currentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        // A stored uid of 0 or less counts as profile not yet loaded. flushUserInfo is started so
        // a later attempt can pass.
        if (currentUid <= 0) {
            BaseToastUtils.getInstance().showToast("个人资料更新中，请再次进入");
            NetUtils.flushUserInfo();
            sendHideLoading(context, joinInRoomBean);
            return;
        }

        //校验房间号问题
        String channel_name = joinInRoomBean.getChannel_name();
        if (TextUtils.isEmpty(channel_name)) {
            BaseToastUtils.getInstance().showToast("厅信息错误");
            sendHideLoading(context, joinInRoomBean);
            return;
        }

        // Restoring needs all five conditions. Example: stored channel "a", request channel "a",
        // empty beforeChannel and beforeTypeid equal to typeid means isChangeRoomModle is false
        // and isSameTypeId is true, so the window is restored rather than rejoined.
        if (joinInRoomBean.isIfShowAnimation() && FloatWindowUtils.getInstance().ifShowing() && channel_name.equals(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)) && !isChangeRoomModle(joinInRoomBean) && isSameTypeId(joinInRoomBean)) {  //隐藏小窗并回到大厅
            FloatWindowUtils.getInstance().hideFloatWindow(false);
            FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
            // Restoring uses the stored room details rather than the request bean; only typeid and
            // channel name come from the caller.
            backRoomFromFloatWindow(context, joinInRoomBean.getTypeid(), joinInRoomBean.getChannel_name());
            sendHideLoading(context, joinInRoomBean);
        } else {  //直接进入大厅

            // "isOpen_meeting" reads as true when unset. clickLeft does nothing, so declining
            // abandons the join without calling sendHideLoading.
            if (MmkvDataUtils.getInstance().readBoolean("isOpen_meeting", true) && MeetingHelperKt.inMeeting()) {
                MeetingHelperKt.doubleCheckPop("进入大厅后，当前会议将挂断", new DoubleConfirmPop.DoubleConfirmBack() {
                    @Override
                    public void clickRight() {
                        MeetingHelperKt.closeMeeting();
                        JoinInRoomUtils.joinNewRoom(context, joinInRoomBean);
                    }

                    @Override
                    public void clickLeft() {
                    }
                });
            } else {
                JoinInRoomUtils.joinNewRoom(context, joinInRoomBean);
            }

        }


    }


    //从小窗中进入大厅
    private static void backRoomFromFloatWindow(Context context, int typeid, String channel_name) {
        // The current room's details are read back from JSON stored in MMKV. A missing object or
        // missing data shows a toast and starts nothing.
        WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
        if (webRoomDetailsBean != null && webRoomDetailsBean.getData() != null) {

            // The typeid parameter is used only for this version check. The typeid placed in the
            // extras comes from the stored details.
            boolean allowUserCommonChatFragment = RoomConditionUtils.allowUserCommonChatFragment(typeid);
            if (!allowUserCommonChatFragment) {
                BaseToastUtils.getInstance().showToast("请下载最新版本");
                return;
            }
            Intent intent = new Intent(context, CommonChatRoomActivity.class);
            RoomExtraBean roomExtraBean = new RoomExtraBean();
            roomExtraBean.setTypeId(webRoomDetailsBean.getData().getTypeid());
            roomExtraBean.setChannelName(channel_name);
            roomExtraBean.setFloatWindowOpen(true);
            roomExtraBean.setLive(webRoomDetailsBean.getData().getLive());
            // Enter type 12 with floatWindowOpen true marks this restore path. joinNewRoom passes
            // false and the bean's own entrance type instead.
            roomExtraBean.setEnterType(12);
            roomExtraBean.setRoomDetailsBean(webRoomDetailsBean);
            // Only typeid 5 with live 14 carries a CP H5 URL, read from MMKV.
            if (webRoomDetailsBean.getData().getTypeid() == 5) {
                if (webRoomDetailsBean.getData().getLive() == 14) {//cp组队
                    roomExtraBean.setCpH5url(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CP_H5_URL));
                }
            }

            intent.putExtra("RoomExtraBean", roomExtraBean);
            // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK.
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            BaseToastUtils.getInstance().showToast("数据异常");
        }
    }

    //进入新房间
    private static void joinNewRoom(Context context, JoinInRoomBean joinInRoomBean) {
        // This check comes before any reset, so a room type that fails it leaves the current room
        // untouched.
        if (!RoomConditionUtils.allowUserCommonChatFragment(joinInRoomBean.getTypeid())) {
            sendHideLoading(context, joinInRoomBean);
            BaseToastUtils.getInstance().showToast("请下载最新版本");
            return;
        }
        //检测是否有语音条
        if (ARouterUtil.navigationTxcYueWanService() != null) {
            ARouterUtil.navigationTxcYueWanService().stopTimer();
        }
        FloatWindowUtils.getInstance().initInnerChatRoomWindowFloat();
        BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean(5060);
        EventBus.getDefault().post(baseEvenTagBean);
        int typeid = joinInRoomBean.getTypeid();
        joinInRoomBean.getRoomtag();
        String channel_name = joinInRoomBean.getChannel_name();
        boolean ifShowAnimation = joinInRoomBean.isIfShowAnimation();
        // This runs while the old room's typeid, channel and cid are still in MMKV, which
        // needResetAction reads to leave the old mic and team.
        needResetAction(joinInRoomBean, typeid);
        //点击其他房间的时候清除用户列表
        if (!isChangeRoomModle(joinInRoomBean)) {
            RoomUsersHelp.getInstance().removeAllUsers();
        }


        //销毁返回键 && 关闭所有小窗
        FloatWindowUtils.getInstance().destroyFlowWindow();
        FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
        //退出话聊
        if (!isChangeRoomModle(joinInRoomBean)) {
            // A same-channel switch keeps the Agora login. A different channel logs out here, and
            // the engine is re-initialised below.
            FloatWindowUtils.getInstance().loginOutAgora();
        }
        //关闭房间 & 清除RTC配置走房间初始化流程
        AppManager.getAppManager().killActivity(CommonChatRoomActivity.class);


        if (!isChangeRoomModle(joinInRoomBean)) {
            // The voice type is derived from the new channel name and passed to initRTCEngine.
            int callingVoiceByRoomTypeId = AudioHelper.getInstance().getVoiceTypeByChannel(channel_name);
            AudioHelper.getInstance().initRTCEngine(callingVoiceByRoomTypeId);
        }
        //切换房间之前退出所有子房间
        if (isChangeRoomModle(joinInRoomBean) && joinInRoomBean.getBeforeTypeid() == 48) {
            AudioHelper.getInstance().leaveAllSubRoomChannel();//退出所有子房间
        }

        //重启房间
        boolean allowUserCommonChatFragment = RoomConditionUtils.allowUserCommonChatFragment(typeid);
        if (allowUserCommonChatFragment) {
            try {
                Intent intent = new Intent(context, CommonChatRoomActivity.class);
                RoomExtraBean roomExtraBean = new RoomExtraBean();
                roomExtraBean.setTypeId(typeid);
                roomExtraBean.setChannelName(channel_name);
                roomExtraBean.setFloatWindowOpen(false);
                roomExtraBean.setLive(joinInRoomBean.getLive());
                roomExtraBean.setEnterType(joinInRoomBean.getEntrance_type());
                roomExtraBean.setType_id(joinInRoomBean.getType_id());
                roomExtraBean.setType_title(joinInRoomBean.getType_title());
                roomExtraBean.setBelow_type_id(joinInRoomBean.getBelow_type_id());
                roomExtraBean.setBelow_type_title(joinInRoomBean.getBelow_type_title());
                roomExtraBean.setDirectH5Url(joinInRoomBean.getDirectH5Url());
                roomExtraBean.setCpH5url(joinInRoomBean.getCpH5url());
                // A same-channel switch also passes the previous typeid and the bean's room
                // details along to the new activity.
                if (isChangeRoomModle(joinInRoomBean)) {
                    roomExtraBean.setSameRoomChanged(true);
                    roomExtraBean.setBeforeRoomTypeid(joinInRoomBean.getBeforeTypeid());
                    roomExtraBean.setRoomDetailsBean(joinInRoomBean.getWebRoomDetailsBean());
                }

                intent.putExtra("RoomExtraBean", roomExtraBean);
                if (context instanceof Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                // Without animation, the transition is suppressed on the calling activity.
                if (!ifShowAnimation) {
                    // 关闭 Activity 动画效果
                    ((Activity) context).overridePendingTransition(0, 0);
                }
                // The caller is finished only when the bean asks for it and the caller is a
                // GameWebActivity.
                if (joinInRoomBean.isIfNeesFinishAcctivity() && context instanceof GameWebActivity) {
                    ((Activity) context).finish();
                }

            } catch (Exception e) {
            }
        } else {
            // The version is also checked on entry, before the previous room is reset and closed.
            sendHideLoading(context, joinInRoomBean);
            BaseToastUtils.getInstance().showToast("请下载最新版本");
        }
    }

    /**
     * Runs on the early-exit paths. A join started from Cocos relaunches the app's launch intent.
     * A same-channel switch logs out of Agora.
     */
    private static void sendHideLoading(Context context, JoinInRoomBean joinInRoomBean) {
        boolean isCocos = joinInRoomBean.isFromCocos();
        if (isCocos) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(AppContext.mAppContext.getPackageName());
            context.startActivity(intent);
        }
        boolean changeRoomModle = isChangeRoomModle(joinInRoomBean);
        if (changeRoomModle) {
            FloatWindowUtils.getInstance().loginOutAgora();
        }
    }

    /**
     * Resets per-room values in MMKV before the switch: the last gift-sender uid becomes 0 and the
     * host voice state becomes true.
     */
    private static void needResetAction(JoinInRoomBean joinInRoomBean, int typeid) {
        AudioHelper.getInstance().operateBeforeJoinRoom(joinInRoomBean.getChannel_name(), typeid); //如果有需要主动退出清除之前的数据
        //重置发礼物最后一个幸运儿
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, 0);
        //重置主持位状态
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true);
        //找人模式清除数据
        MmkvDataUtils.getInstance().writeBoolean("current_one_order_room", typeid == 1 && joinInRoomBean.getRoomtag() == 2);

        // The old mic and team seat are left only when the animation flag is set and the channel
        // actually changes.
        if (joinInRoomBean.isIfShowAnimation() && !isChangeRoomModle(joinInRoomBean)) {
            //离开之前的房间时下麦
            int current_roomid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID);
            String channelName = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
            boolean sameKtvRoom = false;
            // Example: stored channel "x" with typeid 7 and a request for "x" with typeid 7 gives
            // sameKtvRoom true, so the mic is kept. A request for "x" with typeid 8 gives false,
            // so the user leaves the mic.
            if (!TextUtils.isEmpty(channelName) && channelName.equals(joinInRoomBean.getChannel_name()) && current_roomid == joinInRoomBean.getTypeid()) {
                sameKtvRoom = true;
            }
            // The old room's typeid, not the new one, decides whether leaving the mic is needed.
            if (RoomConditionUtils.needUnderWheatByTypeId(current_roomid) && !sameKtvRoom) {
                LeaveRoomUtils.leaveRoomDownWeat(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID), current_roomid);
            }
        }

        //游戏小窗
        boolean showGameFloatWindow = (typeid == 25 || typeid == 32 || typeid == 36) && joinInRoomBean.isIfShowFloatingWindow();
        MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_GAME_FLOATWINDOW, showGameFloatWindow);
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_GAME_TABLEID, joinInRoomBean.getTable_id());
    }

    /**
     * Returns true only when both channels are non-empty and equal. An empty before-channel counts
     * as a fresh join.
     */
    public static boolean isChangeRoomModle(JoinInRoomBean joinInRoomBean) {
        String beforeChannel = joinInRoomBean.getBeforeChannel();
        String channelName = joinInRoomBean.getChannel_name();
        if (TextUtils.isEmpty(beforeChannel) || TextUtils.isEmpty(channelName)) {
            return false;
        }
        return channelName.equals(beforeChannel);
    }

    /**
     * A plain int comparison of the previous and new typeids.
     */
    public static boolean isSameTypeId(JoinInRoomBean joinInRoomBean) {
        return joinInRoomBean.getBeforeTypeid() == joinInRoomBean.getTypeid();
    }


}
