/*
 * Listens for meeting socket events posted through EventBus, handles them on the main thread, and
 * acts only on payloads whose outer typeId is 33. MeetingSocketService registers it when a meeting
 * starts and unregisters it when the meeting stops, and both calls are guarded so they can safely
 * be repeated. Inside the JSON, "type" 110 stores the speaking flag in MMKV, shows any server
 * message and may mute the local user. "type" 112 tears the whole meeting down, and that also
 * unregisters this receiver.
 */
package com.brarofen.socket.meeting

import com.brarofen.android.entity.meetingsocket.MeetingSocketReceiveEvent
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.windowfloat.FloatWindowManager
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.im.meeting.helper.getCurMeetingMuteSelf
import com.brarofen.im.meeting.helper.setCurMeetingMuteSelf
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 会议模式房间socket事件处理
 */
object MeetingEventReceiver {

    @JvmStatic
    fun registerEventBus() {
        // EventBus throws if the same subscriber is registered twice, so a repeated start must
        // skip registration here.
        if (!EventBus.getDefault().isRegistered(
                this
            )
        ) {
            EventBus.getDefault().register(this)
        }
    }

    @JvmStatic
    fun unRegisterEventBus() {
        // The guard lets stop be called more than once, or before any start, without an unregister
        // error.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * socket事件处理
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeetingSocketEven(event: MeetingSocketReceiveEvent) {
        // Events with any other outer typeId are ignored.
        when (event.typeId) {
            33 -> {
                // A malformed message or a missing "type" throws JSONException here, and this
                // method does not catch it.
                val json = JSONObject(event.message)
                val typeId = json.getInt("type")
                when (typeId) {
                    110 -> {
                        val dataJson = json.optJSONObject("data")
                        // If "data" is absent, nothing is stored, shown or muted.
                        dataJson?.let {
                            // optInt returns 0 when the key is missing, so a payload with no
                            // "speaking" value is treated like 0, and 0 is the value that can
                            // trigger muting below.
                            val speaking = dataJson.optInt("speaking")
                            val message = dataJson.optString("message")
                            if (message.isNotEmpty()) {
                                BaseToastUtils.getInstance().showToast(message)
                            }
                            // The value is stored before the mute check, so readers of this key
                            // see the new value even when no mute happens.
                            MmkvDataUtils.getInstance().writeInt(
                                MmkvRoomConfigKey.MMKV_MEETING_SPEAKING,
                                speaking
                            )
                            val uid = MmkvDataUtils.getInstance()
                                .readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
                            val leaderUid = MmkvDataUtils.getInstance()
                                .readInt(MmkvRoomConfigKey.MMKV_MEETING_ORGANIZER_UID)
                            // Example: speaking 0, current uid 5, organizer uid 9, not yet muted,
                            // so the user is muted. If the uid is 9 (the organizer), or the user
                            // is already muted, nothing happens. A speaking value other than 0
                            // never unmutes.
                            if (speaking == 0 && uid != leaderUid && !getCurMeetingMuteSelf()) {
                                AudioHelper.getInstance().muteLocalMeeting(true)
                                setCurMeetingMuteSelf(true)
                            }
                        }
                    }
                    112 -> { //会议中心房间解散
                        FloatWindowManager.instant.closeFloatView()
                        // Order: the user is marked muted first, then the socket is stopped (which
                        // unregisters this receiver while its own handler is still running), and
                        // then the audio room is left.
                        setCurMeetingMuteSelf(true)
                        MeetingSocketService.getInstance().stopMeetingSocketService()
                        AudioHelper.getInstance().leaveRoomFromMeeting()
                    }
                }
            }
        }
    }
}
