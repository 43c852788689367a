/*
 * Forwards Agora RtcEngine events for one channel to Unity as JSON. Like the voice handler, it
 * overwrites the data of a shared ReturnResult with a CommonData tagged by rtcType, serializes the
 * whole object and passes it to UnityRoomProcessHelper.nativeCallUnity. Join and rejoin also turn
 * on volume indication for the joined channel through RTCChannelApi. Volume reports are converted
 * to AudioVolumeBean entries stamped with the channelName given to the constructor.
 */
package com.brarofen.unity

import com.brarofen.agora.api.RTCChannelApi
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.agora.AudioRtcEngineHandlerHelper
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean
import com.brarofen.unity.bean.CommonData
import com.brarofen.unity.bean.ReturnResult

import io.agora.rtc2.IRtcEngineEventHandler

class DispatchRtcResultHandler(private val returnResult: ReturnResult,private val channelName: String) :
    IRtcEngineEventHandler() {

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)

        // Volume indication is enabled again on every join and rejoin, so it is switched on for
        // the channel after each reconnect as well.
        RTCChannelApi.enableAudioVolumeIndication(channel, 500, 3, true)
        returnResult.data = CommonData(errCode = 0, rtcUid = uid, rtcType = 10000, channelId = channel, channelTime = elapsed)
        UnityRoomProcessHelper.nativeCallUnity?.invoke(
            GsonUtil.toJson(returnResult)
        )
    }

    override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        super.onRejoinChannelSuccess(channel, uid, elapsed)

        RTCChannelApi.enableAudioVolumeIndication(channel, 500, 3, true)
        returnResult.data = CommonData(errCode = 0, rtcUid = uid, rtcType = 10001, channelId = channel, channelTime = elapsed)
        UnityRoomProcessHelper.nativeCallUnity?.invoke(
            GsonUtil.toJson(returnResult)
        )
    }

    /**
     * A remote user joining is sent as rtcType 10013, with the join time in channelTime.
     */
    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        returnResult.data = CommonData(errCode = 0, rtcType = 10013, rtcUid = uid, channelTime = elapsed)
        UnityRoomProcessHelper.nativeCallUnity?.invoke(
            GsonUtil.toJson(returnResult)
        )
    }

    /**
     * The current active speaker is sent as rtcType 10014.
     */
    override fun onActiveSpeaker(uid: Int) {
        super.onActiveSpeaker(uid)
        returnResult.data = CommonData(errCode = 0, rtcType = 10014, rtcUid = uid)
        UnityRoomProcessHelper.nativeCallUnity?.invoke(
            GsonUtil.toJson(returnResult)
        )
    }

    override fun onAudioVolumeIndication(
        speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?,
        totalVolume: Int
    ) {
        super.onAudioVolumeIndication(speakers, totalVolume)

        if (speakers.isNullOrEmpty()){
            return
        }

        // Unlike DispatchRtcHandler there is no voiceType check: flag 0 with the mic closed is
        // enough to suppress the local report.
        if (speakers[0].uid == 0) {//本地声音大小
            if (UnityRoomProcessHelper.audioVolumeControlFlag == 0 && !AudioHelper.getInstance().hasOpenMic()) {//关闭状态并且正在说话
                AudioRtcEngineHandlerHelper.getInstance().isNeedLocalMic = false
                return
            } else {
                AudioRtcEngineHandlerHelper.getInstance().isNeedLocalMic = true
            }
        }

        // Each AudioVolumeInfo is copied into an AudioVolumeBean holding uid, volume, vad and
        // voicePitch, so every entry also carries the channel it came from.
        returnResult.data = CommonData(
            0,
            audioVolumeBeans = speakers.map { u -> AudioVolumeBean(u.uid, u.volume, u.vad, u.voicePitch)
                .apply {
                    // The this@ label is needed because inside apply a plain channelName would
                    // refer to the bean's own property, leaving it assigned to itself.
                    channelName = this@DispatchRtcResultHandler.channelName
                } },
            rtcType = 10004
        )
        UnityRoomProcessHelper.nativeCallUnity?.invoke(
            GsonUtil.toJson(returnResult)
        )

    }
}
