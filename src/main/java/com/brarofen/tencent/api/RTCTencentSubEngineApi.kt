/*
 * Wraps one TRTC sub cloud, created from the main engine's instance, and forwards its room and
 * media events to RTCTencentHelper. It also exposes static calls for entering the room, switching
 * role, muting, screen capture and remote views. createSubEngine must run after the main engine
 * exists. Until then every other call finds the sub cloud null and does nothing but write its log
 * line, except startScreenCapture, which tries to create it first. Each method catches exceptions
 * and only prints them, so callers get no failure signal. hasOpenLicaoAudio is shared state
 * recording whether local audio is publishing on the sub cloud.
 */
package com.brarofen.tencent.api

import android.app.Application
import android.os.Bundle
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics
import com.brarofen.tencent.android.RTCTencentHelper
import com.brarofen.tencent.utils.TencentLogUtils
import java.util.ArrayList
import kotlin.jvm.JvmStatic

object RTCTencentSubEngineApi {
    private var application: Application? = null

    @JvmField
    val TAG: String = "RTCTencentSubEngineApi"
    /**
     * Nothing in this object sets this back to null, so after exitRoom the same sub cloud and its
     * listener are reused for the next enterSubRoom.
     */
    private var mSubTRTCCloud: TRTCCloud? = null

    /**
     * Changed only while the sub cloud exists: switchRole sets it to the broadcaster flag,
     * muteLocalAudio sets it to the inverse of mute, and exitRoom clears it.
     */
    @JvmStatic
    var hasOpenLicaoAudio: Boolean = false

    @JvmStatic
    fun createSubEngine() {
        try {
            // The sub cloud can only be made from the main engine, so without it nothing is
            // created and not even the log line is written.
            if (RTCTencentEngineApi.getEngine() != null) {
                // This guard keeps a single sub cloud with a single listener, so a repeated call
                // only rewrites the log line instead of stacking listeners.
                if (mSubTRTCCloud == null) {
                    mSubTRTCCloud = RTCTencentEngineApi.getEngine()?.createSubCloud()
                    mSubTRTCCloud?.let {
                        it.addListener(object : TRTCCloudListener() {
                            override fun onEnterRoom(result: Long) {
                                super.onEnterRoom(result)
                                // A negative result is passed on as an error code (narrowed from
                                // Long to Int). Any other value, zero included, is reported as a
                                // successful join.
                                if (result < 0) {
                                    RTCTencentHelper.getInstance().onError(result.toInt())
                                } else {
                                    RTCTencentHelper.getInstance().onJoinRoomSuccess()
                                }
                            }

                            override fun onExitRoom(reason: Int) {
                                super.onExitRoom(reason)
                                RTCTencentHelper.getInstance().onLeaveRoom(reason)
                            }

                            override fun onRemoteUserLeaveRoom(
                                userId: String,
                                reason: Int
                            ) {
                                super.onRemoteUserLeaveRoom(userId, reason)
                                RTCTencentHelper.getInstance().onUserOffline(userId)
                            }

                            // Role-switch results are not forwarded to the helper, so a failed
                            // switchRole is not reported anywhere.
                            override fun onSwitchRole(errCode: Int, errMsg: String) {
                                super.onSwitchRole(errCode, errMsg)
                            }

                            override fun onUserSubStreamAvailable(
                                userId: String,
                                available: Boolean
                            ) {
                                super.onUserSubStreamAvailable(userId, available)
                                RTCTencentHelper.getInstance().onUserSubStreamAvailable(
                                    userId, available
                                )
                            }

                            override fun onUserVideoAvailable(
                                userId: String,
                                available: Boolean
                            ) {
                                super.onUserVideoAvailable(userId, available)
                                RTCTencentHelper.getInstance().onUserVideoAvailable(
                                    userId, available
                                )
                            }

                            override fun onError(
                                errCode: Int,
                                errMsg: String,
                                extraInfo: Bundle?
                            ) {
                                super.onError(errCode, errMsg, extraInfo)
                                RTCTencentHelper.getInstance().onError(errCode)
                            }

                            override fun onUserVoiceVolume(
                                userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>,
                                totalVolume: Int
                            ) {
                                super.onUserVoiceVolume(userVolumes, totalVolume)
                                RTCTencentHelper.getInstance().onUserVoiceVolume(userVolumes, totalVolume)
                            }

                            override fun onScreenCaptureStarted() {
                                super.onScreenCaptureStarted()
                                RTCTencentHelper.getInstance().onScreenCaptureStarted()
                            }

                            override fun onSendFirstLocalVideoFrame(streamType: Int) {
                                super.onSendFirstLocalVideoFrame(streamType)
                                RTCTencentHelper.getInstance().onSendFirstLocalVideoFrame(streamType)
                            }

                            override fun onStatistics(statistics: TRTCStatistics) {
                                super.onStatistics(statistics)
                                RTCTencentHelper.getInstance().onStatistics(statistics)
                            }

                            override fun onScreenCaptureStopped(reason: Int) {
                                super.onScreenCaptureStopped(reason)
                                RTCTencentHelper.getInstance().onScreenCaptureStopped(reason)
                            }
                        })
                    }
                }
                TencentLogUtils.getInstance()
                    .writeLog(TAG, "createSubEngine()")
            }
        } catch (ex: Exception) {
            // Any exception ends here, leaving the sub cloud in whatever state it reached.
            ex.printStackTrace()
        }
    }

    /**
     * 设置订阅模式（自动订阅和手动订阅）
     *
     * 自动订阅：一旦有用户推流，就会自动订阅，并通过 SDK 抛出的 onUserVideoAvailable
     *        和 onUserSubStreamAvailable 通知业务。
     * 手动订阅：在不同场景，选择订阅或者取消订阅
     */
    @JvmStatic
    fun setDefaultStreamRecvMode(autoRecvAudio: Boolean, autoRecvVideo: Boolean) {
        try {
            // The modes apply only to a sub cloud that already exists, so this must follow
            // createSubEngine.
            mSubTRTCCloud?.setDefaultStreamRecvMode(autoRecvAudio, autoRecvVideo)
            TencentLogUtils.getInstance()
                .writeLog(TAG, "setDefaultStreamRecvMode()")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun enterSubRoom(roomId: String, userId: String, role: Int, userSig: String) {
        try {
            mSubTRTCCloud?.let {
                val trtcParams = TRTCCloudDef.TRTCParams()
                // The app id comes from the main engine, so both clouds join under the same app.
                trtcParams.sdkAppId = RTCTencentEngineApi.currentUseTencentAppId
                trtcParams.role = role
                // The room is given by string id, so roomId is passed as-is with no numeric
                // conversion.
                trtcParams.strRoomId = roomId
                trtcParams.userId = userId
                trtcParams.userSig = userSig

                it.enterRoom(trtcParams, 1)

                // The parallel-audio limit is applied right after enterRoom, in the same block, so
                // it is set only when a room entry was actually requested.
                val mAudioParallelParams = TRTCCloudDef.TRTCAudioParallelParams()
                // maxCount 为可播放的并行语音流数量
                mAudioParallelParams.maxCount = 15
                it.setRemoteAudioParallelParams(mAudioParallelParams)
            }
            TencentLogUtils.getInstance()
                .writeLog(TAG, "enterSubRoom($roomId)")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun setAudioRoute(isSpeaker: Boolean) {
        try {
            // true selects the speaker and false the earpiece; the route is set on the sub cloud
            // only.
            val route = if (isSpeaker) {
                TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER
            } else {
                TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE
            }
            mSubTRTCCloud?.setAudioRoute(route)
            TencentLogUtils.getInstance()
                .writeLog(TAG, "setAudioRoute($isSpeaker)")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 退出房间
     */
    @JvmStatic
    fun exitRoom() {
        try {
            // Local audio is stopped before leaving, and the flag is reset, but only when the sub
            // cloud exists.
            mSubTRTCCloud?.let {
                it.stopLocalAudio()
                it.exitRoom()
                hasOpenLicaoAudio = false
            }
            TencentLogUtils.getInstance()
                .writeLog(TAG, "exitRoom()")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun muteRemoteAudio(mRemoteUserId: String, muted: Boolean) {
        try {
            mSubTRTCCloud?.muteRemoteAudio(mRemoteUserId, muted)
            TencentLogUtils.getInstance()
                .writeLog(TAG, "muteRemoteAudio($mRemoteUserId ,$muted)")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun muteRemoteVideo(
        mRemoteUserId: String,
        streamType: Int,
        muted: Boolean
    ) {
        try {
            mSubTRTCCloud?.muteRemoteVideoStream(mRemoteUserId, streamType, muted)
            TencentLogUtils.getInstance()
                .writeLog(TAG, "muteRemoteVideo($mRemoteUserId ,$muted)")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun switchRole(broadcaster: Boolean) {
        try {
            mSubTRTCCloud?.let {
                // The broadcaster path switches to anchor, uses the media volume type and starts
                // local audio at music quality. The audience path only switches role and stops
                // local audio.
                if (broadcaster) {
                    it.switchRole(TRTCCloudDef.TRTCRoleAnchor)
                    it.setSystemVolumeType(TRTCCloudDef.TRTCSystemVolumeTypeMedia)
                    it.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC)
                } else {
                    it.switchRole(TRTCCloudDef.TRTCRoleAudience)
                    it.stopLocalAudio()
                }
                // The flag mirrors the requested role, not the SDK's later onSwitchRole result.
                hasOpenLicaoAudio = broadcaster
            }
            TencentLogUtils.getInstance()
                .writeLog(TAG, "switchRole($broadcaster)")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun setAudioPlayoutVolume(volume: Int) {
        try {
            // The volume is passed to the SDK unchanged, with no range check here.
            mSubTRTCCloud?.setAudioPlayoutVolume(volume)
            TencentLogUtils.getInstance()
                .writeLog(TAG, "setAllPlayStreamVolume($volume)")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun muteAllRemoteAudio(mute: Boolean) {
        try {
            mSubTRTCCloud?.muteAllRemoteAudio(mute)
            TencentLogUtils.getInstance()
                .writeLog(TAG, "muteAllRemoteAudio($mute)")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun muteAllRemoteVideoStreams(mute: Boolean) {
        try {
            // Covers every remote user's video on the sub cloud, unlike muteRemoteVideo, which
            // targets one user and stream type.
            mSubTRTCCloud?.muteAllRemoteVideoStreams(mute)
            TencentLogUtils.getInstance()
                .writeLog(TAG, "muteAllRemoteVideoStreams($mute)")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun muteLocalAudio(mute: Boolean) {
        try {
            mSubTRTCCloud?.let {
                it.muteLocalAudio(mute)
                // For example, mute = true leaves the flag false; the flag follows the request
                // even though the SDK call may fail.
                hasOpenLicaoAudio = !mute
            }
            TencentLogUtils.getInstance()
                .writeLog(TAG, "muteLocalAudio($mute)")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun muteLocalVideo(
        mute: Boolean,
        streamType: Int
    ) {
        try {
            // The SDK takes the stream type first, so the arguments are reordered from this
            // method's signature.
            mSubTRTCCloud?.muteLocalVideo(streamType, mute)
            TencentLogUtils.getInstance()
                .writeLog(TAG, "muteLocalVideo($mute)")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun enableAudioVolumeEvaluation(
        isOpen: Boolean,
        interval: Int,
        enableVadDetection: Boolean,
        enableSpectrumCalculation: Boolean
    ) {
        try {
            mSubTRTCCloud?.let {
                // A fresh parameter object is built on each call; interval and both switches are
                // passed through unchanged.
                val params = TRTCCloudDef.TRTCAudioVolumeEvaluateParams()
                params.interval = interval
                params.enableVadDetection = enableVadDetection
                params.enableSpectrumCalculation = enableSpectrumCalculation
                it.enableAudioVolumeEvaluation(isOpen, params)
            }
            TencentLogUtils.getInstance()
                .writeLog(TAG, "enableAudioVolumeEvaluation($isOpen -- $interval)")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun setAudioCaptureVolume(volume: Int) {
        try {
            mSubTRTCCloud?.setAudioCaptureVolume(volume)
            TencentLogUtils.getInstance()
                .writeLog(TAG, "setAudioCaptureVolume($volume)")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun getAudioCaptureVolume(volume: Int): Int {
        return try {
            TencentLogUtils.getInstance()
                .writeLog(TAG, "getAudioCaptureVolume()")
            mSubTRTCCloud?.audioCaptureVolume ?: -1
        } catch (ex: Exception) {
            ex.printStackTrace()
            -1
        }
    }

    @JvmStatic
    fun startScreenCapture(
        streamType: Int,
        encParams: TRTCCloudDef.TRTCVideoEncParam?,
        shareParams: TRTCCloudDef.TRTCScreenShareParams?
    ) {
        try {
            // Creates the sub cloud lazily. If the main engine is missing it stays null, so
            // capture is skipped but the log line is still written.
            if (mSubTRTCCloud == null) {
                createSubEngine()
            }
            mSubTRTCCloud?.startScreenCapture(streamType, encParams, shareParams)
            TencentLogUtils.getInstance()
                .writeLog(TAG, "startScreenCapture($streamType)")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun startSystemAudioLoopback() {
        try {
            // Loopback runs on the sub cloud, so it needs createSubEngine, or an earlier
            // startScreenCapture, to have made one.
            mSubTRTCCloud?.startSystemAudioLoopback()
            TencentLogUtils.getInstance()
                .writeLog(TAG, "startSystemAudioLoopback")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun stopSystemAudioLoopback() {
        try {
            mSubTRTCCloud?.stopSystemAudioLoopback()
            TencentLogUtils.getInstance()
                .writeLog(TAG, "stopSystemAudioLoopback")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun stopScreenCapture() {
        try {
            // Only stops capture; the sub cloud and the room stay as they are.
            mSubTRTCCloud?.stopScreenCapture()
            TencentLogUtils.getInstance()
                .writeLog(TAG, "stopScreenCapture")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun startRemoteView(
        userId: String,
        streamType: Int,
        view: TXCloudVideoView
    ) {
        try {
            // Renders the given user's stream type into the view, and this works only while the
            // sub cloud is in that user's room.
            mSubTRTCCloud?.startRemoteView(userId, streamType, view)
            TencentLogUtils.getInstance()
                .writeLog(TAG, "startRemoteView($userId)")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun stopRemoteView(
        userId: String,
        streamType: Int
    ) {
        try {
            mSubTRTCCloud?.stopRemoteView(userId, streamType)
            TencentLogUtils.getInstance()
                .writeLog(TAG, "stopRemoteView($userId)")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun setSubStreamEncoderParam(encParams: TRTCCloudDef.TRTCVideoEncParam) {
        try {
            // The encoder settings apply to the sub cloud's substream, such as a screen share
            // started with startScreenCapture.
            mSubTRTCCloud?.setSubStreamEncoderParam(encParams)
            TencentLogUtils.getInstance()
                .writeLog(TAG, "setSubStreamEncoderParam")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
