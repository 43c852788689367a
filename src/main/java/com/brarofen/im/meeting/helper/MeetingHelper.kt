/*
 * Answers whether the user is in a chat room, a meeting or a game by querying the socket services,
 * the activity stack and a running task, and closes each of those activities. It also reads and
 * writes meeting state (group id, meeting id, current uid, speaking value, self-mute flag,
 * serialized meeting info) in MMKV storage, so every caller sees the same persisted values. The
 * string constants are prompt texts for the confirmation popups that appear when one activity
 * would end another.
 */
package com.brarofen.im.meeting.helper

import android.app.Activity

import com.brarofen.android.base.AppManager
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.windowfloat.FloatWindowManager
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.common.DoubleConfirmPop
import com.brarofen.chatroom.utils.PublicUtils
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.game.ui.GameWebActivity
import com.brarofen.im.meeting.MeetingActivity
import com.brarofen.im.meeting.bean.MeetingInfoBean
import com.brarofen.socket.chatroom.RoomSocketService
import com.brarofen.socket.meeting.MeetingSocketService

import org.greenrobot.eventbus.EventBus

fun inChatRoom(): Boolean {
    // The `!!` throws if the room socket service has no instance, so the caller gets an exception
    // rather than false.
    return RoomSocketService.getInstance()!!.inRoomSokcet()
}



fun inMeeting(): Boolean {
    return MeetingSocketService.getInstance().inMeetingSokcet()
}

fun inGaming(): Boolean {
    // The H5 check runs first, so the task lookup for the Unity activity happens only when no live
    // GameWebActivity is found.
    return inH5Gaming() || inMultiGaming()
}

fun inH5Gaming(): Boolean {
    val findActivity = AppManager.getAppManager().findActivity(
        GameWebActivity::class.java
    )
    // An activity that is still on the stack but already finishing counts as not gaming.
    return findActivity != null && !findActivity.isFinishing
}

fun inMultiGaming(): Boolean {
    return PublicUtils.isTaskAlive(AppContext.mAppContext, "com.brarofen.unity.UnityActivity")
}

fun closeChatRoom() {
    // Closing is only requested here: the event tagged 6555 is posted on the default bus, and any
    // subscriber to it does the work.
    EventBus.getDefault().post(BaseEvenTagBean(6555))
}

fun closeMeeting() {
    // Audio leaves the meeting first, then the socket stops, then the floating window closes, and
    // finally every MeetingActivity subclass instance is finished.
    AudioHelper.getInstance().leaveRoomFromMeeting();
    MeetingSocketService.getInstance().stopMeetingSocketService();
    FloatWindowManager.instant.closeFloatView()
    AppManager.getAppManager().killSubClassActivity(MeetingActivity::class.java)
}

fun closeGameing() {
    // The H5 game takes priority; the multi-process game gets message 2 only when no H5 game is
    // alive.
    if (inH5Gaming()) {
        EventBus.getDefault().post(BaseEvenTagBean(6556))
    } else if (inMultiGaming()) {
        ARouterUtil.navigationImService().sendMsgToMultiProgress(2, "")
    }
}

fun currentGroupId(): String {
    return MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_MEETING_GROUP_ID)
}
fun currentMeetingId(): String {
    return MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_MEETING_MEETING_ID)
}

fun currentUid(): Int {
    return MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
}

fun curentMeetingSpeakBoo(): Boolean {
    // Returns true only when the stored speaking value is exactly 0; for example, a stored 1 gives
    // false.
    return MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_MEETING_SPEAKING) == 0
}

fun curentMeetingSpeakInt(): Int {
    return MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_MEETING_SPEAKING)
}

fun setMeetingSpeak(speaker: Int) {
    MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_MEETING_SPEAKING, speaker);
}

fun getCurMeetingMuteSelf(): Boolean {
    // Defaults to true, so a meeting with no stored flag reads as self-muted.
    return MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_MEETING_MUTE_SELAUDIO,true)
}
fun setCurMeetingMuteSelf(mutesel:Boolean) {
    MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_MEETING_MUTE_SELAUDIO,mutesel)
}

fun curentMeetingInfo(): MeetingInfoBean? {
    // Any failure while reading or parsing is swallowed, so callers get null both for missing info
    // and for malformed JSON.
    try {
        var meetingInfoStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_MEETING_INFO)
        if (!meetingInfoStr.isNullOrEmpty()) {
            return GsonUtil.fromJson(meetingInfoStr, MeetingInfoBean::class.java)
        }
    } catch (e: Exception) {

    }
    return null;
}

fun  doubleCheckPop(dec : String ,doubleConfirmBack : DoubleConfirmPop.DoubleConfirmBack) {
    // The popup is attached to whichever activity is on top when this is called.
    val topActivity: Activity = AppManager.getAppManager().getTopActivity()
    DoubleConfirmPop(topActivity, dec
        , doubleConfirmBack).showPopupWindow()

}

const val JOINGAME_OUT_MEETING = "进入游戏后，当前会议将挂断"
const val JOINMEETING_OUT_MEETING = "接听新语音后，会退出当前会议"
const val JOINMEETING_OUT_GAME = "接听新语音后，会退出当前游戏"
const val JOINMEETING_OUT_ROOM = "接听新语音后，会退出当前大厅"
const val JOINROOM_OUT_MEETING = "进入大厅后，当前会议将挂断"
