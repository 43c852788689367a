/*
 * Translates voice-channel callbacks from AudioHandlerAbstract into JSON messages for Unity. Each
 * override first calls super, then replaces the data of the single ReturnResult passed to the
 * constructor with a CommonData tagged by an rtcType code from 10000 to 10008. It then serializes
 * the whole ReturnResult with GsonUtil and hands it to UnityRoomProcessHelper.nativeCallUnity.
 * Because one ReturnResult instance is mutated on every event, its fields other than data carry
 * over into each message, and data always reflects the latest event. Volume reports also set
 * AudioRtcEngineHandlerHelper's isNeedLocalMic flag.
 */
package com.brarofen.unity

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.agora.AudioRtcEngineHandlerHelper
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean
import com.brarofen.unity.bean.CommonData
import com.brarofen.unity.bean.ReturnResult

class DispatchRtcHandler(private val returnResult: ReturnResult) : AudioHandlerAbstract() {

    /**
     * 加入语音频道成功
     */
    override fun onJoinSuccess() {
        super.onJoinSuccess()

        // rtcType 10000 marks a first join; the receiver tells events apart only by this code, so
        // changing a number changes how Unity reads the message.
        returnResult.data = CommonData(errCode = 0, rtcType = 10000)
        // When nativeCallUnity is null the message is dropped without error; the same pattern ends
        // every callback below.
        UnityRoomProcessHelper.nativeCallUnity?.invoke(
            GsonUtil.toJson(returnResult)
        )
    }

    /**
     * 重新加入语音频道成功
     */
    override fun onRejoinSuccess() {
        super.onRejoinSuccess()

        returnResult.data = CommonData(errCode = 0, rtcType = 10001)
        UnityRoomProcessHelper.nativeCallUnity?.invoke(
            GsonUtil.toJson(returnResult)
        )
    }

    /**
     * 离开语音频道回调
     */
    override fun onLeave() {
        super.onLeave()

        returnResult.data = CommonData(errCode = 0, rtcType = 10002)
        UnityRoomProcessHelper.nativeCallUnity?.invoke(
            GsonUtil.toJson(returnResult)
        )
    }

    /**
     * sdk运行过程中发生的错误的回调
     * @param err Integer
     */
    override fun onError(voice_type: Int, err: Int) {
        super.onError(voice_type, err)

        // The SDK error code is sent in errCode; voice_type is not forwarded, so Unity cannot see
        // which voice source failed.
        returnResult.data = CommonData(errCode = err, rtcType = 10003)
        UnityRoomProcessHelper.nativeCallUnity?.invoke(
            GsonUtil.toJson(returnResult)
        )
    }

    /**
     * 报告谁正在说话已经其语音音量的回调
     * @param audioVolumeBeanList List<AudioVolumeBean>?
     * @param totalVolume Integer
     */
    override fun onAudioVolumeIndication(
        voiceType: Int,
        audioVolumeBeanList: List<AudioVolumeBean>?,
        totalVolume: Int
    ) {
        super.onAudioVolumeIndication(voiceType, audioVolumeBeanList, totalVolume)

        // A null or empty list sends nothing and leaves isNeedLocalMic unchanged.
        if (!audioVolumeBeanList.isNullOrEmpty()) {
            // A first entry with uid 0 is treated as the local user's own volume report.
            if (audioVolumeBeanList[0].uid == 0) {//本地声音大小
                // The local report is suppressed only when audioVolumeControlFlag is 0, the mic is
                // not open and voiceType is 0; for example flag 1, or voiceType 1, falls through
                // to the else branch, sets isNeedLocalMic true and sends the report.
                if (UnityRoomProcessHelper.audioVolumeControlFlag == 0 && !AudioHelper.getInstance().hasOpenMic() && voiceType == 0) {//关闭状态并且正在说话
                    AudioRtcEngineHandlerHelper.getInstance().isNeedLocalMic = false
                    return
                } else {
                    AudioRtcEngineHandlerHelper.getInstance().isNeedLocalMic = true
                }
            }

            // The list is forwarded as received, including the local entry when it was not
            // suppressed.
            returnResult.data = CommonData(
                0,
                audioVolumeBeans = audioVolumeBeanList,
                rtcType = 10004
            )
            UnityRoomProcessHelper.nativeCallUnity?.invoke(
                GsonUtil.toJson(returnResult)
            )
        }
    }


    /**
     * 标明音频流的远端用户静音的回调
     * @param uid Integer
     * @param muted Boolean
     */
    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        super.onUserMuteAudio(uid, muted)
        // errCode is not passed here, so it takes whatever default CommonData declares.
        returnResult.data = CommonData(
            rtcUid = uid,
            audioFlag = muted,
            rtcType = 10005
        )
        UnityRoomProcessHelper.nativeCallUnity?.invoke(
            GsonUtil.toJson(returnResult)
        )
    }


    /**
     * 发生音频混音文件状态改变回调
     * @param reason Integer
     */
    override fun onAudioMixingStateChanged(voiceType: Int, mixId: Int, state: Int, reason: Int) {
        super.onAudioMixingStateChanged(voiceType, mixId, state, reason)

        // mixId is sent as audioSwitch and reason as audioError; voiceType is not forwarded.
        returnResult.data = CommonData(
            audioState = state,
            audioError = reason,
            audioSwitch = mixId,
            rtcType = 10006
        )
        UnityRoomProcessHelper.nativeCallUnity?.invoke(
            GsonUtil.toJson(returnResult)
        )
    }

    /**
     *  会话期间报错的回调
     * @param warn Integer
     */
    override fun onWarning(voiceType: Int, warn: Int) {
        super.onWarning(voiceType, warn)

        returnResult.data = CommonData(warn = warn, rtcType = 10007)
        UnityRoomProcessHelper.nativeCallUnity?.invoke(
            GsonUtil.toJson(returnResult)
        )
    }

    /**
     * 设置音效播放完毕回调
     * @param soundId Int
     */
    override fun onAudioEffectFinished(soundId: Int) {
        super.onAudioEffectFinished(soundId)
        // The finished sound's id is sent in effectSwitch.
        returnResult.data = CommonData(rtcType = 10008, effectSwitch = soundId)
        UnityRoomProcessHelper.nativeCallUnity?.invoke(
            GsonUtil.toJson(returnResult)
        )
    }

}
