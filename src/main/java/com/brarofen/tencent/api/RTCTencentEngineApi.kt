package com.brarofen.tencent.api

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.liteav.audio.TXAudioEffectManager.TXMusicPlayObserver
import com.tencent.liteav.audio.TXAudioEffectManager.TXVoiceChangerType
import com.tencent.liteav.audio.TXAudioEffectManager.TXVoiceReverbType
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TXChorusMusicPlayer
import com.tencent.trtc.TXChorusMusicPlayer.ITXChorusPlayerListener
import com.tencent.trtc.TXChorusMusicPlayer.TXChorusCopyrightedMusicParams
import com.tencent.trtc.TXChorusMusicPlayer.TXChorusError
import com.tencent.trtc.TXChorusMusicPlayer.TXChorusMusicTrack
import com.tencent.trtc.TXChorusMusicPlayer.TXChorusRole
import com.tencent.trtc.TXChorusMusicPlayer.TXLyricLine
import com.tencent.trtc.TXChorusMusicPlayer.TXReferencePitch
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.tencent.android.TXMusicPlayer
import com.brarofen.tencent.android.TXMusicPlayer.TXMusicPlayerListener
import com.brarofen.tencent.android.TXMusicPlayer.TXMusicPlayerState
import com.brarofen.tencent.utils.TencentLogUtils
import com.brarofen.twmusic.TwMusicCallBack
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object RTCTencentEngineApi {
    /**
     * Tag passed with every log line written through TencentLogUtils.
     */
    const val TAG = "RTCTencentEngineApi"
    
    //普通版
    val NORMAL_TENCENT_APP_ID = 1600055619
    //合唱版
    val CHORUS_TENCENT_APP_ID = 1600067416
    @JvmField
    var currentUseTencentAppId = NORMAL_TENCENT_APP_ID
    //测试版
    val LICENSE_KEY_TEST = "9fef1eb5a5d309c977a60eb29dbbeb91"
    /**
     * Test-environment license pair, used whenever SwitchNetEnvUtil reports the test environment
     * (value 1).
     */
    val LICENSE_URL_TEST =
        "https://license.vod2.myqcloud.com/license/v1/231f5416a7c9eee0b5dd34c64ef06661/TXTambySDK.licence"
    //正式版
    val LICENSE_KEY_RELEASE = "9fef1eb5a5d309c977a60eb29dbbeb91"

    /**
     * Release license URLs. getLicenseUrl picks one of them by platform code, and each is paired
     * with the same LICENSE_KEY_RELEASE at every call site.
     */
    val LICENSE_URL_RELEASE_DD =
        "https://license.vod2.myqcloud.com/license/v1/96042fc525e48926d427f96bd4862067/TXTambySDK.licence"
    val LICENSE_URL_RELEASE_WOLF =
        "https://license.vod2.myqcloud.com/license/v1/e18bfc297f9d7e5756e5aefa7d27c462/TXTambySDK.licence"
    val LICENSE_URL_RELEASE_LY =
        "https://license.vod2.myqcloud.com/license/v1/d780725892c8b911bd3d0dbe8a5bbbf7/TXTambySDK.licence"

    /**
     * Chooses the release license URL from the platform code. Codes "104", "144", "154" and "174"
     * give LICENSE_URL_RELEASE_WOLF, "124" gives LICENSE_URL_RELEASE_LY, and any other code falls
     * back to LICENSE_URL_RELEASE_DD. For example, platform "154" yields the WOLF URL and "200"
     * yields the DD URL. PlatformUtil.getPlatform() is called again for each comparison.
     */
    private fun getLicenseUrl(): String {
        return if (PlatformUtil.getPlatform().equals("104") || PlatformUtil.getPlatform().equals("144") || PlatformUtil.getPlatform()
                .equals("154") || PlatformUtil.getPlatform().equals("174")
        ) {
            LICENSE_URL_RELEASE_WOLF
        } else if (PlatformUtil.getPlatform().equals("124")) {
            LICENSE_URL_RELEASE_LY
        } else {
            LICENSE_URL_RELEASE_DD
        }
    }

    /**
     * The shared engine. It is null until createEngine runs and null again after destroy. Both of
     * those methods test it to decide whether to act.
     */
    private var mTRTCCloud :TRTCCloud? = null
    /**
     * Taken from the engine in createEngine and cleared in destroy. All background music, voice
     * changer, reverb and ear monitor calls go through it.
     */
    private var mTXAudioEffectManager: TXAudioEffectManager? = null
    /**
     * Stored by createEngine so that the lyric and pitch dump helpers can locate the external
     * files directory.
     */
    private var application: Application? = null

    var txMusicPlayerListenerYsd: TXMusicPlayerListener? = null
    /**
     * Created lazily by startPlayYsdMusic or startGetYsdMusicKrc, and shared by both. destroy
     * tears it down. The audio frame listener hands it every captured frame.
     */
    var txMusicPlayer : TXMusicPlayer? = null
    /**
     * Set by createChorusKtvPlayer and cleared by destroy. Every chorus operation checks it for
     * null first and does nothing without it.
     */
    var mChorusMusicPlayer:TXChorusMusicPlayer? = null
    private var twMusicCallBack: TwMusicCallBack? = null
    /**
     * Volume trackers fed by the audio frame listener. The local one gets the processed capture
     * and the remote one gets the mixed playout. The getLocalAudioMaxVolume and
     * getRemoteAudioMaxVolume methods read them back.
     */
    private val mLocalUserVolume : TencentUserVolume = TencentUserVolume()
    private val mRemoteUserVolume : TencentUserVolume = TencentUserVolume()

    /**
     * Credentials from the last enterRoom call. updateChorusRole reuses roomId when it builds
     * chorus parameters.
     */
    var roomId = ""
    var userId = ""
    var userSig = ""

    /**
     * Set by updateChorusRole to the user id it was given. muteRemoteAudio refuses to mute this
     * user. While it is null, no id matches it.
     */
    var userHostId : String ? = null
    /**
     * Tracks whether the local user is sending audio. switchRole, muteLocalAudio and
     * updateChorusRole set it. exitRoom and destroy clear it.
     */
    @JvmStatic
    var hasOpenLicaoAudio = false
    /**
     * Role from the last updateChorusRole call. Chorus start, stop and publish-volume calls act
     * only while this is the lead singer.
     */
    var chorusCurrentRole = TXChorusRole.TXChorusRoleAudience
    /**
     * Paths of the lyric and pitch files written by the last successful chorus load. Resets store
     * empty strings. A failed write stores null.
     */
    var currentLyricsFile: String? = ""
    var currentPitchFile: String? = ""
    /**
     * Code of the chorus song currently loading. Progress, error and success callbacks pass it to
     * the load listener. loadChorusMusic and setChorusSongCodePlaying set it.
     */
    var loadSongCode: String ? = null
    /**
     * Code of the last chorus load that succeeded. The success callback copies it from
     * loadSongCode, and isHaveDownCurrentSong compares against it.
     */
    var songCodeCache: String ? = null
    /**
     * Maps a music id to its play token so that onChorusRequireLoadMusic can reload the song. Only
     * loadChorusMusic writes it, clearing it before each put, so it holds at most one entry.
     */
    val tokenChorusMap = hashMapOf<String, String>()
    /**
     * Listeners for chorus events. The load listener is registered per load by loadChorusMusic.
     * The progress listener is set once through setTencentChorusKrcProgressListener.
     */
    var tencentChorusLoadStateListener : TencentChorusLoadStateListener?=null
    var txChorusKrcProgressListener : TencentChorusKrcProgressListener? = null

    private val mAudioFrameListener: TRTCCloudListener.TRTCAudioFrameListener =
        object : TRTCCloudListener.TRTCAudioFrameListener {
            override fun onCapturedAudioFrame(audioFrame: TRTCCloudDef.TRTCAudioFrame) {
                txMusicPlayer?.processFrame(audioFrame)
            }

            override fun onLocalProcessedAudioFrame(audioFrame: TRTCCloudDef.TRTCAudioFrame) {
                mLocalUserVolume.update(audioFrame.data)
            }

            override fun onMixedAllAudioFrame(audioFrame: TRTCCloudDef.TRTCAudioFrame) {
            }

            override fun onMixedPlayAudioFrame(audioFrame: TRTCCloudDef.TRTCAudioFrame) {
                mRemoteUserVolume.update(audioFrame.data)
            }

            override fun onRemoteUserAudioFrame(
                audioFrame: TRTCCloudDef.TRTCAudioFrame,
                userId: String
            ) {

            }

            override fun onVoiceEarMonitorAudioFrame(audioFrame: TRTCCloudDef.TRTCAudioFrame) {}
        }

    /**
     * Builds the engine only once. While mTRTCCloud is set, later calls and their listeners are
     * ignored. The app id is chosen from stored preferences before the engine exists.
     * currentTypeId 56, or currentTypeId 5 together with mLive 24, selects CHORUS_TENCENT_APP_ID.
     * Anything else selects the normal id, including the -1 default when a key is missing. For
     * example, 5 with 24 gives the chorus id, while 5 with -1 gives the normal one.
     */
    @JvmStatic
    public fun createEngine(
        application: Application,
        envTest : Boolean,
        listener: TRTCCloudListener,
        musicPlayObserver: TXMusicPlayObserver,
        ysdMusicListener: TXMusicPlayerListener
    ){
        try {
            if (mTRTCCloud == null) {

                val currentTypeId = MmkvDataUtils.getInstance().readInt("currentTypeId", -1)
                val mLive = MmkvDataUtils.getInstance().readInt("mLive", -1)
                currentUseTencentAppId = if (56== currentTypeId  || (5== currentTypeId  && 24==mLive)){
                    CHORUS_TENCENT_APP_ID
                } else {
                    NORMAL_TENCENT_APP_ID
                }

                this.application = application
                // sharedInstance hands back the SDK's process-wide engine, which destroy later
                // releases through destroySharedInstance.
                mTRTCCloud = TRTCCloud.sharedInstance(application)
                mTRTCCloud?.addListener(listener)
                mTXAudioEffectManager = mTRTCCloud?.audioEffectManager
                // The music observer is bound to music id 0, the same id that
                // setMusicPlayoutVolume targets.
                mTXAudioEffectManager?.setMusicObserver(0, musicPlayObserver)
                txMusicPlayerListenerYsd = ysdMusicListener
                // From here on, the frame listener feeds the music player and both volume
                // trackers.
                mTRTCCloud?.setAudioFrameListener(mAudioFrameListener)
                TencentLogUtils.getInstance().writeLog(TAG, "createEngine()")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null before createEngine and after destroy.
     */
    @JvmStatic
    public fun getEngine(): TRTCCloud? {
        return mTRTCCloud
    }

    /**
     * Null before createEngine and after destroy.
     */
    @JvmStatic
    public fun getTXAudioEffectManager(): TXAudioEffectManager? {
        return mTXAudioEffectManager
    }

    @JvmStatic
    public fun destroy(){
        try {
            if (mTRTCCloud != null) {
                songCodeCache = ""
                loadSongCode = ""
                currentLyricsFile = ""
                currentPitchFile = ""
                mTXAudioEffectManager = null
                // The chorus player is destroyed while the engine it was created on is still
                // alive. That engine is released just below.
                mChorusMusicPlayer?.apply {
                    destroy()
                    mChorusMusicPlayer = null
                }
                twMusicCallBack = null
                TRTCCloud.destroySharedInstance()
                mTRTCCloud = null
                hasOpenLicaoAudio = false

                txMusicPlayer?.destroy()
                txMusicPlayer = null
            }
            TencentLogUtils.getInstance().writeLog(TAG, "destroy()")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Joins the room as an audience member, using the app id chosen in createEngine. Callers start
     * sending audio later through switchRole or updateChorusRole. Before joining, an experimental
     * call asks the SDK to keep remote users' audio mute state after they leave. After entering,
     * remote audio parallel playback is capped at 15 streams. setupAudioConfigs runs even without
     * an engine, and its calls then do nothing.
     */
    @JvmStatic
    public fun enterRoom(roomId: String, userId: String, userSig: String){
        try {
            mTRTCCloud?.apply {
                callExperimentalAPI("{ \"api\":\"keepMuteStateAfterRemoteUserLeave\",  \"params\": {\"audio\": true}}")
                // The environment query result is not used by this method.
                val param = TRTCCloudDef.TRTCParams()
                SwitchNetEnvUtil.getCurEnvironmentTestAndProduct()
                param.apply {
                    this.sdkAppId = currentUseTencentAppId
                    this.role = TRTCCloudDef.TRTCRoleAudience
                    this.strRoomId = roomId
                    this.userId = userId
                    this.userSig = userSig
                }
                // The parameters roomId, userId and userSig shadow the object's fields of the same
                // names. The fully qualified names are what write the fields, which
                // updateChorusRole reads later.
                com.brarofen.tencent.api.RTCTencentEngineApi.roomId = roomId
                com.brarofen.tencent.api.RTCTencentEngineApi.userId = userId
                com.brarofen.tencent.api.RTCTencentEngineApi.userSig = userSig

                // The second argument is the app scene passed to the SDK.
                enterRoom(param, 1)
                // maxCount limits how many remote audio streams are played in parallel, 15 here.
                val params = TRTCCloudDef.TRTCAudioParallelParams()
                params.maxCount = 15
                setRemoteAudioParallelParams(params)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "loginRoom($roomId)")
            setupAudioConfigs()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun enableSmart3A() {
        try {
            var configs: JSONArray
            var config: JSONObject
            var params: JSONObject
            var command: JSONObject

            command = JSONObject()
            command.put("api", "setPrivateConfig")
            config = JSONObject()
            config.put("key", "Liteav.Audio.common.ans.version")
            config.put("default", "0")
            config.put("value", "4")
            configs = JSONArray()
            configs.put(config)
            params = JSONObject()
            params.put("configs", configs);
            command.put("params", params)
            mTRTCCloud?.callExperimentalAPI(command.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            var configs: JSONArray
            var config: JSONObject
            var params: JSONObject
            val command = JSONObject()
            command.put("api", "setPrivateConfig")
            config = JSONObject()
            config.put("key", "Liteav.Audio.common.smart.3a.strategy.flag")
            config.put("value", "1")
            config.put("default", "0")
            configs = JSONArray()
            configs.put(config)
            params = JSONObject()
            params.put("configs", configs)
            command.put("params", params)
            mTRTCCloud?.callExperimentalAPI(command.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends three setPrivateConfig commands through callExperimentalAPI, each shaped as {api,
     * params:{configs:[{key, default, value}]}}. The first disables stereo capture. The other two
     * set the published and the played-out background music volume scales to 90 against a default
     * of 100. Each command has its own try block, so a JSON error in one still lets the next be
     * sent. All three are resent on every enterRoom.
     */
    private fun setupAudioConfigs() {
        try {
            var configs: JSONArray
            var config: JSONObject
            var params: JSONObject
            val command = JSONObject()
            command.put("api", "setPrivateConfig")
            config = JSONObject()
            config.put("key", "Liteav.Audio.common.disable.stereo.capture")
            config.put("default", "1")
            config.put("value", "1")
            configs = JSONArray()
            configs.put(config)
            params = JSONObject()
            params.put("configs", configs)
            command.put("params", params)
            mTRTCCloud?.callExperimentalAPI(command.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            var configs: JSONArray
            var config: JSONObject
            var params: JSONObject
            val command = JSONObject()
            command.put("api", "setPrivateConfig")
            config = JSONObject()
            config.put("key", "Liteav.Audio.common.bgm.publish.volume.scale")
            config.put("default", "100")
            config.put("value", "90")
            configs = JSONArray()
            configs.put(config)
            params = JSONObject()
            params.put("configs", configs)
            command.put("params", params)
            mTRTCCloud?.callExperimentalAPI(command.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            var configs: JSONArray
            var config: JSONObject
            var params: JSONObject
            val command = JSONObject()
            command.put("api", "setPrivateConfig")
            config = JSONObject()
            config.put("key", "Liteav.Audio.common.bgm.playout.volume.scale")
            config.put("default", "100")
            config.put("value", "90")
            configs = JSONArray()
            configs.put(config)
            params = JSONObject()
            params.put("configs", configs)
            command.put("params", params)
            mTRTCCloud?.callExperimentalAPI(command.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * false routes audio to the earpiece and true to the speaker.
     */
    @JvmStatic
    public fun setAudioRoute(isSpeaker: Boolean){
        try {
            mTRTCCloud?.apply {
                setAudioRoute(if (!isSpeaker) TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE else TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "setAudioRoute($isSpeaker)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops local capture before leaving the room, then detaches the listener and clears
     * hasOpenLicaoAudio. Unlike destroy, it keeps the engine alive for a later enterRoom.
     */
    @JvmStatic
    public fun exitRoom(){
        try {
            mTRTCCloud?.apply {
                stopLocalAudio()
                exitRoom()
                setListener(null)
                hasOpenLicaoAudio = false
            }
            TencentLogUtils.getInstance().writeLog(TAG, "exitRoom()")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * A request to mute userHostId is dropped. The return leaves the whole method, so not even the
     * log line is written. Unmuting that user still goes through. For example, with userHostId
     * "1001", muteRemoteAudio("1001", true) returns at once, while muteRemoteAudio("1001", false)
     * unmutes.
     */
    @JvmStatic
    public fun muteRemoteAudio(mRemoteUserId: String, muted: Boolean){
        try {
            mTRTCCloud?.apply {
                if (mRemoteUserId == userHostId && muted) {
                    return
                }
                muteRemoteAudio(mRemoteUserId, muted)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "muteRemoteAudio($mRemoteUserId ,$muted)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * streamType selects which of the remote user's video streams is muted or unmuted.
     */
    @JvmStatic
    public fun muteRemoteVideo(mRemoteUserId: String,streamType:Int,muted: Boolean){
        try {
            mTRTCCloud?.apply {
                muteRemoteVideoStream(mRemoteUserId,streamType,muted)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "muteRemoteVideo($mRemoteUserId ,$muted)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Becoming a broadcaster switches to the anchor role, sets the system volume type and starts
     * local capture. Going back to audience switches the role and stops capture. hasOpenLicaoAudio
     * follows the argument, but only when an engine exists, because it is set inside the apply
     * block.
     */
    @JvmStatic
    public fun switchRole(broadcaster: Boolean){
        try {
            mTRTCCloud?.apply {
                if (broadcaster){
                    switchRole(TRTCCloudDef.TRTCRoleAnchor)
                    setSystemVolumeType(1)
                    startLocalAudio(3)
                } else {
                    switchRole(TRTCCloudDef.TRTCRoleAudience)
                    stopLocalAudio()
                }
                hasOpenLicaoAudio = broadcaster
            }
            TencentLogUtils.getInstance().writeLog(TAG, "switchRole($broadcaster)")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sets the overall playout volume of remote audio through the engine.
     */
    @JvmStatic
    public fun setAudioPlayoutVolume(volume: Int){
        try {
            mTRTCCloud?.apply {
                setAudioPlayoutVolume(volume)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "setAllPlayStreamVolume($volume)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mutes or unmutes every remote user's audio at once. muteRemoteAudio's guard for userHostId
     * does not apply here.
     */
    @JvmStatic
    public fun muteAllRemoteAudio(mute: Boolean){
        try {
            mTRTCCloud?.apply {
                muteAllRemoteAudio(mute)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "muteAllRemoteAudio($mute)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @JvmStatic
    public fun muteAllRemoteVideoStreams(mute: Boolean){
        try {
            mTRTCCloud?.apply {
                muteAllRemoteVideoStreams(mute)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "muteAllRemoteVideoStreams($mute)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * hasOpenLicaoAudio becomes the inverse of mute, so the flag follows the mute state and not
     * just the role.
     */
    @JvmStatic
    public fun muteLocalAudio(mute: Boolean){
        try {
            mTRTCCloud?.apply {
                muteLocalAudio(mute)
                hasOpenLicaoAudio = !mute
            }
            TencentLogUtils.getInstance().writeLog(TAG, "muteLocalAudio($mute)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
    }

    /**
     * Builds the volume evaluation parameters from the arguments and passes them with the on/off
     * switch. Volume reports arrive through the engine listener given to createEngine.
     */
    @JvmStatic
    public fun enableAudioVolumeEvaluation(isOpen: Boolean,interval : Int,enableVadDetection:Boolean,enableSpectrumCalculation:Boolean){
        try {
            mTRTCCloud?.apply {
                val param = TRTCCloudDef.TRTCAudioVolumeEvaluateParams()
                param.interval = interval
                param.enableVadDetection = enableVadDetection
                param.enableSpectrumCalculation = enableSpectrumCalculation
                enableAudioVolumeEvaluation(isOpen,param)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "enableAudioVolumeEvaluation($isOpen -- $interval)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the local capture volume through the engine.
     */
    @JvmStatic
    public fun setAudioCaptureVolume(volume: Int){
        try {
            mTRTCCloud?.apply {
                setAudioCaptureVolume(volume)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "setAudioCaptureVolume($volume)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the engine's capture volume. The return inside apply leaves the whole method. -1
     * means there is no engine or the read threw.
     */
    @JvmStatic
    public fun getAudioCaptureVolume(volume: Int): Int {
        try {
            TencentLogUtils.getInstance().writeLog(TAG, "getAudioCaptureVolume()")
            mTRTCCloud?.apply {
                return mTRTCCloud?.audioCaptureVolume!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * Plays the file through the effect manager with publish set, so remote users hear it along
     * with the local user, starting at startTimeMS. The id is the key that later stop, pause,
     * resume, seek and position calls use.
     */
    @JvmStatic
    public fun startPlayMusic(id: Int ,path : String,startTimeMS :Long){
        try {
            val param = TXAudioEffectManager.AudioMusicParam(id, path)
            param.publish = true
            param.startTimeMS = startTimeMS
            mTXAudioEffectManager?.apply {
                startPlayMusic(param)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "startPlayMusic($id , $path)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the track started under the same id.
     */
    @JvmStatic
    public fun stopPlayMusic(id: Int){
        try {
            mTXAudioEffectManager?.apply {
                stopPlayMusic(id)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "stopPlayMusic($id)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pauses the track with this id. resumePlayMusic continues it from the same position.
     */
    @JvmStatic
    public fun pausePlayMusic(id: Int){
        try {
            mTXAudioEffectManager?.apply {
                pausePlayMusic(id)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "pausePlayMusic($id)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    public fun resumePlayMusic(id: Int){
        try {
            mTXAudioEffectManager?.apply {
                resumePlayMusic(id)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "resumePlayMusic($id)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Affects only music id 0, the id whose observer createEngine registered. Tracks started under
     * other ids keep their volume.
     */
    @JvmStatic
    public fun setMusicPlayoutVolume(volume: Int){
        try {
            mTXAudioEffectManager?.apply {
                setMusicPlayoutVolume(0, volume)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "setMusicPlayoutVolume($volume)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies one volume to every music track at once, where setMusicPlayoutVolume affects only id
     * 0.
     */
    @JvmStatic
    public fun setAllMusicVolume(volume: Int){
        try {
            mTXAudioEffectManager?.apply {
                setAllMusicVolume(volume)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "setAllMusicVolume($volume)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns -1 when there is no effect manager or the call throws.
     */
    @JvmStatic
    public fun getMusicDurationInMS(path: String): Long {
        return try {
            TencentLogUtils.getInstance().writeLog(TAG, "getMusicDurationInMS($path)")
            mTXAudioEffectManager?.getMusicDurationInMS(path) ?: -1L
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
    }

    /**
     * Position of the track with this id. Returns -1 when there is no effect manager or the call
     * throws.
     */
    @JvmStatic
    public fun getMusicCurrentPosInMS(id: Int): Long {
        return try {
            TencentLogUtils.getInstance().writeLog(TAG, "getMusicCurrentPosInMS($id)")
            mTXAudioEffectManager?.getMusicCurrentPosInMS(id) ?: -1L
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
    }

    @JvmStatic
    public fun getPlayerProgress(): Long{
        return try {
            TencentLogUtils.getInstance().writeLog(TAG, "getPlayerProgress()")
            txMusicPlayer?.playPosition ?: -1L
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
    }

    /**
     * Seeks the track with this id to pts milliseconds.
     */
    @JvmStatic
    public fun seekMusicToPosInMS(id: Int,pts: Int){
        try {
            mTXAudioEffectManager?.apply {
                seekMusicToPosInMS(id, pts)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "seekMusicToPosInMS($id , $pts)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The log records the enum's native value rather than its name.
     */
    @JvmStatic
    public fun setVoiceChangerType(txVoiceChangerType: TXVoiceChangerType){
        try {
            mTXAudioEffectManager?.apply {
                setVoiceChangerType(txVoiceChangerType)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "setVoiceChangerType(${txVoiceChangerType.nativeValue})")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The log records the enum's native value rather than its name.
     */
    @JvmStatic
    public fun setVoiceReverbType(tXVoiceReverbType: TXVoiceReverbType){
        try {
            mTXAudioEffectManager?.apply {
                setVoiceReverbType(tXVoiceReverbType)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "setVoiceReverbType(${tXVoiceReverbType.nativeValue})")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns hearing one's own voice in the headset on or off through the effect manager.
     */
    @JvmStatic
    public fun enableVoiceEarMonitor(enable: Boolean){
        try {
            mTXAudioEffectManager?.apply {
                enableVoiceEarMonitor(enable)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "enableVoiceEarMonitor($enable)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    public fun setVoiceEarMonitorVolume(volume: Int){
        try {
            mTXAudioEffectManager?.apply {
                setVoiceEarMonitorVolume(volume)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "setVoiceEarMonitorVolume($volume)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @JvmStatic
    public fun startPlayYsdMusic(context: Context, token: String, path : String, isNetSong: Boolean, tempMusicCallBack: TwMusicCallBack?) {
        try {
            val envTest =  SwitchNetEnvUtil.getCurEnvironmentTestAndProduct() == 1
            if (txMusicPlayer == null){
                txMusicPlayer = TXMusicPlayer(context,if (envTest)LICENSE_URL_TEST else getLicenseUrl(),if (envTest)LICENSE_KEY_TEST else LICENSE_KEY_RELEASE,mTRTCCloud)
            }
            txMusicPlayer?.apply {
                setListener(object : TXMusicPlayerListener {
                    override fun onStateChanged(
                        player: TXMusicPlayer?,
                        state: TXMusicPlayerState?
                    ) {
                        txMusicPlayerListenerYsd?.onStateChanged(player, state)
                        when (state) {
                            TXMusicPlayerState.PRELOADED -> {
                                // When a callback is present, the preload result is handed to it
                                // and playback waits for a later start. Without a callback, the
                                // player starts at once. twMusicCallBack is cleared for local
                                // songs, so a callback left by an earlier net song or by
                                // startYsdMusicScore does not hold back their auto start.
                                if (twMusicCallBack!=null) {
                                    twMusicCallBack?.onMusicPreLoadResult("",path, "", 100, 1)
                                } else {
                                    txMusicPlayer?.start()
                                }
                            }

                            else -> {}
                        }
                    }

                    override fun onLoadingProgress(player: TXMusicPlayer?, progress: Float) {
                        txMusicPlayerListenerYsd?.onLoadingProgress(player, progress)
                    }

                    override fun onPlayProgress(player: TXMusicPlayer?, progressMs: Long) {
                        txMusicPlayerListenerYsd?.onPlayProgress(player, progressMs)
                    }

                    // Success is reported as 0 and failure as -1.
                    override fun onStartScore(player: TXMusicPlayer?, musicId: String?, isStartSuccess: Boolean) {
                        twMusicCallBack?.onStartScoreResult(musicId, if (isStartSuccess) 0 else -1)
                    }

                    // The argument order changes. The player gives score then line index, and the
                    // callback takes line index then score.
                    override fun onScoreUpdated(player: TXMusicPlayer?, musicId: String?, score: Int, lineIndex: Int) {
                        twMusicCallBack?.onLineScore(musicId, lineIndex, score)
                    }
                })
                if (isNetSong) {
                    twMusicCallBack = tempMusicCallBack
                    txMusicPlayer?.preload(path, token)
                } else {
                    twMusicCallBack = null
                    txMusicPlayer?.preload(path)
                }
            }
            TencentLogUtils.getInstance().writeLog(TAG, "startPlayYsdMusic($token, $path)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Either branch stores callBack exactly as given, null included. Scoring then starts, and its
     * results reach the callback through the listener that startPlayYsdMusic installed.
     */
    @JvmStatic
    public fun startYsdMusicScore(callBack: TwMusicCallBack?){
        try {
            if (callBack != null) {
                twMusicCallBack = callBack
            } else {
                twMusicCallBack = null
            }
            txMusicPlayer?.apply {
                startScore()
            }
            TencentLogUtils.getInstance().writeLog(TAG, "startYsdMusicScore()")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts playback after a preload. This is the later start that a net song waits for once
     * PRELOADED has been reported to its callback.
     */
    @JvmStatic
    public fun startPlayYsdMusic(){
        try {
            txMusicPlayer?.apply {
                start()
            }
            TencentLogUtils.getInstance().writeLog(TAG, "startPlayYsdMusic()")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    public fun stopPlayYsdMusic(){
        try {
            txMusicPlayer?.apply {
                stop()
            }
            TencentLogUtils.getInstance().writeLog(TAG, "stopPlayYsdMusic()")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    public fun pausePlayYsdMusic(){
        try {
            txMusicPlayer?.apply {
                pause()
            }
            TencentLogUtils.getInstance().writeLog(TAG, "pausePlayYsdMusic()")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the player's playState, or 3 when no player exists.
     */
    @JvmStatic
    public fun getPlayerPlayStatus(): Int {
        return txMusicPlayer?.playState ?: 3
    }


    @JvmStatic
    public fun resumePlayYsdMusic(){
        try {
            txMusicPlayer?.apply {
                resume()
            }
            TencentLogUtils.getInstance().writeLog(TAG, "resumePlayMusic()")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * true plays the original vocal track and false plays the other track.
     */
    @JvmStatic
    public fun setYsdPlayMode(useOriginal: Boolean){
        try {
            txMusicPlayer?.apply {
                switchOriginal(useOriginal)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "setYsdPlayMode($useOriginal)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The same volume goes to local playout and to the published stream.
     */
    @JvmStatic
    public fun setYsdPlayMusicVolume(volume: Int){
        try {
            txMusicPlayer?.apply {
                setPlayoutVolume(volume)
            }
            txMusicPlayer?.apply {
                setPublishVolume(volume)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "setYsdPlayMusicVolume($volume)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Preloads a net song only to obtain its lyrics file, which getTxMusicKrcPath reads later. It
     * shares, and may create, the same player as startPlayYsdMusic. It replaces the listener with
     * one that forwards only state and progress. Until startPlayYsdMusic installs its own listener
     * again, PRELOADED does not auto-start and score callbacks are dropped. For a local song
     * nothing is preloaded, and only the listener changes.
     */
    @JvmStatic
    public fun startGetYsdMusicKrc(context: Context, token: String, path : String, isNetSong: Boolean) {
        try {
            val envTest =  SwitchNetEnvUtil.getCurEnvironmentTestAndProduct() == 1
            if (txMusicPlayer==null){
                txMusicPlayer = TXMusicPlayer(context,if (envTest)LICENSE_URL_TEST else getLicenseUrl(),if (envTest)LICENSE_KEY_TEST else LICENSE_KEY_RELEASE,mTRTCCloud)
            }
            txMusicPlayer?.apply {
                setListener(object : TXMusicPlayerListener {
                    override fun onStateChanged(
                        player: TXMusicPlayer?,
                        state: TXMusicPlayerState?
                    ) {
                        txMusicPlayerListenerYsd?.onStateChanged(player, state)
                    }

                    override fun onLoadingProgress(player: TXMusicPlayer?, progress: Float) {
                        txMusicPlayerListenerYsd?.onLoadingProgress(player, progress)
                    }

                    override fun onPlayProgress(player: TXMusicPlayer?, progressMs: Long) {
                        txMusicPlayerListenerYsd?.onPlayProgress(player, progressMs)
                    }

                    override fun onStartScore(player: TXMusicPlayer?, musicId: String?, isStartSuccess: Boolean) {

                    }

                    override fun onScoreUpdated(player: TXMusicPlayer?, musicId: String?, score: Int, lineIndex: Int) {

                    }
                })
                if (isNetSong) {
                    txMusicPlayer?.preload(path, token)
                }
            }
            TencentLogUtils.getInstance().writeLog(TAG, "startGetYsdMusicKrc($token, $path)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty string when there is no player or it has no lyrics path yet.
     */
    @JvmStatic
    public fun getTxMusicKrcPath(): String {
        if (txMusicPlayer == null) {
            return ""
        }
        if (txMusicPlayer?.lyricsFilePath == null) {
            return ""
        }
        return txMusicPlayer?.lyricsFilePath ?: ""
    }

    /**
     * Starts screen capture on the given stream type. Null encoding or share parameters are passed
     * on as they are.
     */
    @JvmStatic
    public fun startScreenCapture(streamType: Int, encParams: TRTCCloudDef.TRTCVideoEncParam?, shareParams: TRTCCloudDef.TRTCScreenShareParams?){
        try {
            mTRTCCloud?.apply {
                startScreenCapture(streamType, encParams, shareParams)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "startScreenCapture($streamType)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Starts capturing system audio into the published stream. stopSystemAudioLoopback ends it.
     */
    @JvmStatic
    public fun startSystemAudioLoopback() {
        try {
            mTRTCCloud?.apply {
                startSystemAudioLoopback()
            }
            TencentLogUtils.getInstance().writeLog(TAG, "startSystemAudioLoopback")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @JvmStatic
    public fun stopSystemAudioLoopback() {
        try {
            mTRTCCloud?.apply {
                stopSystemAudioLoopback()
            }
            TencentLogUtils.getInstance().writeLog(TAG, "stopSystemAudioLoopback")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Ends screen capture started by startScreenCapture.
     */
    @JvmStatic
    public fun stopScreenCapture(){
        try {
            mTRTCCloud?.apply {
                stopScreenCapture()
            }
            TencentLogUtils.getInstance().writeLog(TAG, "stopScreenCapture")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Render parameters are set before the view starts, so the first frames are drawn with
     * fillMode 1.
     */
    @JvmStatic
    public fun startRemoteView(userId: String,streamType: Int,view : TXCloudVideoView){
        try {
            mTRTCCloud?.apply {
                val params = TRTCCloudDef.TRTCRenderParams()
                params.fillMode = 1
                setRemoteRenderParams(userId,streamType,params)//设置远端画面的显示参数
                startRemoteView(userId, streamType, view)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "startRemoteView($userId)")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops rendering the given user's stream type.
     */
    @JvmStatic
    public fun stopRemoteView(userId: String,streamType: Int){
        try {
            mTRTCCloud?.apply {
                stopRemoteView(userId, streamType)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "stopRemoteView($userId)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sets encoding parameters for the sub stream that startScreenCapture can publish on.
     */
    @JvmStatic
    public fun setSubStreamEncoderParam(encParams:TRTCCloudDef.TRTCVideoEncParam){
        try {
            mTRTCCloud?.apply {
                setSubStreamEncoderParam(encParams)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "setSubStreamEncoderParam")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

////////////////////合唱///////////////////////////
    @JvmStatic
    fun createChorusKtvPlayer(channel: String) {

        // Creates the chorus player on the shared engine for the channel and installs a listener
        // that routes its events. Start, stop, progress, pitch and score go to
        // txChorusKrcProgressListener. Load progress, failure and success go to
        // tencentChorusLoadStateListener, tagged with loadSongCode rather than the SDK's music id.
        // Paused, resumed, decryption and network quality events are only logged or ignored.
        TencentLogUtils.getInstance().writeLog(TAG, "createChorusKtvPlayer$channel")
        mChorusMusicPlayer =  TXChorusMusicPlayer.create(mTRTCCloud, channel,object : ITXChorusPlayerListener {
            override fun onChorusStarted() {
                TencentLogUtils.getInstance().writeLog(TAG, "合唱已开始")
                if (txChorusKrcProgressListener != null){
                    txChorusKrcProgressListener?.onChorusStarted()
                }
            }

            override fun onChorusPaused() {
                TencentLogUtils.getInstance().writeLog(TAG, "合唱已暂停")
            }

            override fun onChorusResumed() {
                TencentLogUtils.getInstance().writeLog(TAG, "合唱已继续")
            }

            override fun onChorusStopped() {
                TencentLogUtils.getInstance().writeLog(TAG, "合唱已停止")
                if (txChorusKrcProgressListener != null){
                    txChorusKrcProgressListener?.onChorusStopped()
                }
            }

            override fun onChorusError(
                chorusError: TXChorusError?,
                txCopyrightedError: String?
            ) {
                // Any chorus error is reported as a load failure for loadSongCode, whatever stage
                // it came from.
                tencentChorusLoadStateListener?.onMusicLoadFail(loadSongCode,txCopyrightedError)
                TencentLogUtils.getInstance().writeLog(TAG, "合唱出错，出错码为：$chorusError,errMsg=$txCopyrightedError")
            }

            override fun onChorusMusicLoadProgress(musicID: String?, progress: Float) {
                // Progress is tagged with loadSongCode, not with musicID.
                tencentChorusLoadStateListener?.onMusicLoadProgress(loadSongCode,progress)
            }

            // When the player asks for a song again, it is reloaded only if its id is in
            // tokenChorusMap. The reload uses the stored token and the same environment-based
            // license choice as loadChorusMusic. Empty or unknown ids are ignored.
            override fun onChorusRequireLoadMusic(musicID: String?) {
                if (!TextUtils.isEmpty(musicID)) {
                    if (tokenChorusMap.containsKey(musicID!!)) {
                        val envTest = SwitchNetEnvUtil.getCurEnvironmentTestAndProduct() == 1
                        val params =TXChorusCopyrightedMusicParams()
                        params.musicId = musicID
                        params.playToken = tokenChorusMap.get(musicID)
                        params.copyrightedLicenseKey = if (envTest) LICENSE_KEY_TEST else LICENSE_KEY_RELEASE
                        params.copyrightedLicenseUrl = if (envTest) LICENSE_URL_TEST else getLicenseUrl()
                        mChorusMusicPlayer?.loadMusic(params)
                        TencentLogUtils.getInstance().writeLog(TAG, "请求加载 重新调用loadMusic 音乐ID:$musicID")
                    }
                }
            }

            // Writes the lyrics and pitches to files named after musicId and stores their paths.
            // It marks loadSongCode as loaded by copying it into songCodeCache, then tells the
            // listener. With a null musicId or null lists, no file is written and the matching
            // path stays empty. A failed write reports null.
            override fun onChorusMusicLoadSucceed(
                musicId: String?,
                musicLyrics: List<TXLyricLine>?,
                musicReferencePitches: List<TXReferencePitch>?
            ) {
                TencentLogUtils.getInstance().writeLog(TAG, "合唱音乐加载成功。musicId:$musicId,歌词行数：" + musicLyrics?.size + ",音高条数：" + musicReferencePitches?.size)
                var lyricsFilePath: String? = ""
                var pitchFilePath: String? = ""
                if (musicId != null){
                    if (musicLyrics != null){
                        lyricsFilePath=dumpLyricsToFile(musicLyrics,musicId)
                    }
                    if (musicReferencePitches != null){
                        pitchFilePath=dumpPitchToFile(musicReferencePitches,musicId)
                    }
                }
                currentLyricsFile=lyricsFilePath
                currentPitchFile=pitchFilePath
                songCodeCache = loadSongCode
                tencentChorusLoadStateListener?.onMusicLoadSuccess(songCodeCache!!,lyricsFilePath, pitchFilePath)
            }

            override fun onMusicProgressUpdated(
                progressMS: Long,
                totalDurationMS: Long
            ) {
                TencentLogUtils.getInstance().writeLog(TAG, "合唱进度 $progressMS  durationMs $totalDurationMS curenttime ${System.currentTimeMillis()}")
                if (txChorusKrcProgressListener != null){
                    txChorusKrcProgressListener?.onUpdateKrcProgress(progressMS,totalDurationMS)
                }
            }

            override fun onVoicePitchUpdated(
                currentPitch: Int,
                hasCurrentScore: Boolean,
                progressMS: Long
            ) {
                TencentLogUtils.getInstance().writeLog(TAG, "音高 pitch $currentPitch  hasVoice $hasCurrentScore  progressMs $progressMS curenttime ${System.currentTimeMillis()}")
                if (txChorusKrcProgressListener != null){
                    txChorusKrcProgressListener?.onVoicePitchUpdated(currentPitch,hasCurrentScore,progressMS)
                }
            }

            override fun onVoiceScoreUpdated(
                currentScore: Int,
                averageScore: Int,
                currentStatement: Int
            ) {

                TencentLogUtils.getInstance().writeLog(TAG, "当前分数：$currentScore,平均分数：$averageScore,行数: $currentStatement")
                if (txChorusKrcProgressListener != null){
                    txChorusKrcProgressListener?.onVoiceScoreUpdated(currentScore,averageScore,currentStatement)
                }
            }

            override fun shouldDecryptAudioData(audioData: ByteBuffer?) {}

            override fun onNetworkQualityUpdated(
                localQuality: Int,
                delay: Int,
                lossRate: Int
            ) {
            }
        })
    }

    /**
     * Sets the code that load callbacks and isDownLoadingSong use, without starting a load.
     */
    @JvmStatic
    public fun setChorusSongCodePlaying(songCode: String) {
        loadSongCode = songCode
    }


    /**
     * Switches the engine and the chorus player to a chorus role. The TRTC parameters are built
     * from the stored roomId, the current app id and the given user. userHostId becomes that user,
     * so muteRemoteAudio will not mute them. Lead, back and anchor singers become TRTC anchors
     * with local capture on and the flag set. Audience stops capture and clears the flag. Nothing
     * happens without a chorus player.
     */
    @JvmStatic
    public fun updateChorusRole(chorusRole: TXChorusRole,userId: Int,userSig: String){
        try {
            if (mChorusMusicPlayer != null){
                val trtcParams = TRTCCloudDef.TRTCParams()
                SwitchNetEnvUtil.getCurEnvironmentTestAndProduct()
                trtcParams.sdkAppId = currentUseTencentAppId
                trtcParams.strRoomId = roomId
                trtcParams.userId = userId.toString()
                trtcParams.userSig = userSig
                userHostId = userId.toString();
                TencentLogUtils.getInstance().writeLog(TAG, "updateChorusRole "+chorusRole.name)
                // Entering or leaving the lead singer role resets the song codes and file paths,
                // so the next load starts from scratch. For example, going from lead singer to
                // back singer clears them because the old role was lead, while back singer to
                // anchor keeps them.
                if (chorusRole == TXChorusRole.TXChorusRoleLeadSinger || chorusCurrentRole == TXChorusRole.TXChorusRoleLeadSinger ){
                    loadSongCode = ""
                    songCodeCache = ""
                    currentLyricsFile = ""
                    currentPitchFile = ""
                }
                // The role is recorded before the switch, so start, stop and publish-volume checks
                // use the new role immediately.
                chorusCurrentRole = chorusRole
                when(chorusRole){
                    TXChorusRole.TXChorusRoleLeadSinger->{
                        mTRTCCloud?.switchRole(TRTCCloudDef.TRTCRoleAnchor)
                        mTRTCCloud?.startLocalAudio(3)
                        mChorusMusicPlayer?.setChorusRole(TXChorusRole.TXChorusRoleLeadSinger,trtcParams)
                        hasOpenLicaoAudio = true
                        // Only the lead singer passes true, which makes its audio not filterable.
                        switchBeingForceSelected(true)
                    }
                    TXChorusRole.TXChorusRoleBackSinger->{
                        mTRTCCloud?.switchRole(TRTCCloudDef.TRTCRoleAnchor)
                        mTRTCCloud?.startLocalAudio(3)
                        mChorusMusicPlayer?.setChorusRole(TXChorusRole.TXChorusRoleBackSinger,trtcParams)
                        hasOpenLicaoAudio = true
                        switchBeingForceSelected(false)
                    }
                    TXChorusRole.TXChorusRoleAnchor->{
                        mTRTCCloud?.switchRole(TRTCCloudDef.TRTCRoleAnchor)
                        mTRTCCloud?.startLocalAudio(3)
                        mChorusMusicPlayer?.setChorusRole(TXChorusRole.TXChorusRoleAnchor,trtcParams)
                        hasOpenLicaoAudio = true
                        switchBeingForceSelected(false)
                    }
                    TXChorusRole.TXChorusRoleAudience->{
                        // For the audience, capture stops before the role switch, the reverse of
                        // the order used for singers.
                        mTRTCCloud?.stopLocalAudio()
                        mTRTCCloud?.switchRole(TRTCCloudDef.TRTCRoleAudience)
                        mChorusMusicPlayer?.setChorusRole(TXChorusRole.TXChorusRoleAudience,trtcParams)
                        hasOpenLicaoAudio = false
                        switchBeingForceSelected(false)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JvmStatic
    public fun setTencentChorusKrcProgressListener(tencentChorusKrcProgressListener: TencentChorusKrcProgressListener) {
        txChorusKrcProgressListener = tencentChorusKrcProgressListener
    }

    /**
     * Stops any lead-singer playback and registers the listener. It records songCode as loading
     * and keeps song_id's token for reloads. Then it asks the chorus player to load with the
     * environment's license pair, and results arrive later through the chorus listener. Without a
     * chorus player nothing is stored, not even the listener.
     */
    @JvmStatic
    public fun loadChorusMusic(song_id: String, token: String, songCode:String, tencentChorusLoadStateListener: TencentChorusLoadStateListener) {

        try {
            if (mChorusMusicPlayer != null){
                stopTencentYsdChorusPlay()
                this.tencentChorusLoadStateListener=tencentChorusLoadStateListener
                loadSongCode = songCode
                tokenChorusMap.clear()
                tokenChorusMap[song_id]=token
                val envTest =  SwitchNetEnvUtil.getCurEnvironmentTestAndProduct() == 1
                val params = TXChorusMusicPlayer.TXChorusCopyrightedMusicParams()
                params.musicId = song_id
                params.playToken = token
                params.copyrightedLicenseKey = if (envTest) LICENSE_KEY_TEST else LICENSE_KEY_RELEASE;
                params.copyrightedLicenseUrl = if (envTest) LICENSE_URL_TEST else getLicenseUrl();
                mChorusMusicPlayer?.loadMusic(params)
                TencentLogUtils.getInstance().writeLog(TAG, "loadChorusMusic "+song_id +" "+token)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True when songCode equals the code of the last successful load.
     */
    @JvmStatic
    public fun isHaveDownCurrentSong(songCode: String): Boolean {
        val isSameSong = (songCodeCache == songCode)
        TencentLogUtils.getInstance().writeLog(TAG, "isHaveDownCurrentSong songCodePlaying:${songCodeCache}  songCode:$songCode  $isSameSong")
        return isSameSong
    }

    /**
     * True when songCode equals the code most recently marked as loading, whether or not that load
     * finished.
     */
    @JvmStatic
    public fun isDownLoadingSong(songCode: String): Boolean {
        val isSameSong = (loadSongCode == songCode)
        TencentLogUtils.getInstance().writeLog(TAG, "isDownLoadingSong loadSongCode:${loadSongCode}  songCode:$songCode  $isSameSong")
        return isSameSong
    }

    /**
     * Only the lead singer starts the shared playback, and other roles just log. A positive time
     * seeks right after start. For example, 0 plays from the start, while 30000 seeks to 30000 ms.
     * songCode only appears in the log.
     */
    @JvmStatic
    public fun startTencentYsdChorusPlay(songCode:String,time : Long) {
        try {
            if (mChorusMusicPlayer != null){
                if (chorusCurrentRole == TXChorusRole.TXChorusRoleLeadSinger){
                    mChorusMusicPlayer?.start()
                    if (time>0) {
                        mChorusMusicPlayer?.seek(time)
                    }
                }

                TencentLogUtils.getInstance().writeLog(TAG, "startTencentYsdChorusPlay "+songCode+" "+time)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops playback only when the current role is lead singer. loadChorusMusic calls this before
     * each new load.
     */
    @JvmStatic
    public fun stopTencentYsdChorusPlay() {
        try {
            if (mChorusMusicPlayer != null){
                if (chorusCurrentRole == TXChorusRole.TXChorusRoleLeadSinger){
                    mChorusMusicPlayer?.stop()
                    TencentLogUtils.getInstance().writeLog(TAG, "stopTencentYsdChorusPlay")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mode 0 picks the original song. Any other value, for example 1 or -1, picks the
     * accompaniment.
     */
    @JvmStatic
    public fun switchMusicTrack(mode : Int) {
        try {
            if (mChorusMusicPlayer != null){
                mChorusMusicPlayer?.switchMusicTrack(if (mode == 0) TXChorusMusicTrack.TXChorusOriginalSong else TXChorusMusicTrack.TXChorusAccompaniment)
                TencentLogUtils.getInstance().writeLog(TAG, "switchMusicTrack($mode)")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The local playout volume changes for every role. The published volume changes only for the
     * lead singer.
     */
    @JvmStatic
    public fun setChorusPlayOutVolume(volume: Int){
        try {
            if (mChorusMusicPlayer != null){
                mChorusMusicPlayer?.setPlayoutVolume(volume)
                if (chorusCurrentRole == TXChorusRole.TXChorusRoleLeadSinger) {
                    mChorusMusicPlayer?.setPublishVolume(volume)
                }
                TencentLogUtils.getInstance().writeLog(TAG, "setChorusPlayOutVolume($volume)")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps an UpdateChannelMediaOptions command in a sendJsonCMD experimental call, setting
     * is_send_audio_filterable to the opposite of selected. For example, true sends api
     * sendJsonCMD with params.jsonParam = {cmd: UpdateChannelMediaOptions, data:
     * {is_send_audio_filterable: false}}. A JSON error is caught and printed, and nothing is sent.
     */
    @JvmStatic
    public fun switchBeingForceSelected(selected : Boolean){
        try {
            val data = JSONObject()
            data.put("is_send_audio_filterable", !selected)
            val command = JSONObject()
            command.put("cmd", "UpdateChannelMediaOptions")
            command.put("data", data)
            val jsonParam = JSONObject()
            jsonParam.put("jsonParam", command)
            val jsonPCommand = JSONObject()
            jsonPCommand.put("api", "sendJsonCMD")
            jsonPCommand.put("params", jsonParam)
            val json = jsonPCommand.toString()
            mTRTCCloud?.apply {
                callExperimentalAPI(json)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "switchBeingForceSelected($selected)")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the lines to liteav/<musicId>.krc under the external files directory, replacing any
     * existing file, and returns its absolute path. It returns null when the old file cannot be
     * deleted or the write throws an IOException.
     */
    private fun dumpLyricsToFile(lyricList: List<TXChorusMusicPlayer.TXLyricLine>, musicId: String): String? {

        val targetDir = File(application?.getExternalFilesDir(null), "liteav")
        createOrExistsDir(targetDir)

        val targetFile = File(targetDir, "$musicId.krc")
        if (targetFile.exists()) {
            val delete = targetFile.delete()
            if (!delete) {
                System.err.println("Failed to delete file: " + targetFile.absolutePath)
                return null
            }
        }

        val content = convertLyricLinesToString(lyricList)
        try {
            FileWriter(targetFile).use { fileWriter -> fileWriter.write(content) }
        } catch (e: IOException) {
            System.err.println("Error writing to file: " + e.message)
            return null
        }

        return targetFile.absolutePath
    }

    // 辅助方法：将歌词列表转换为字符串
    private fun convertLyricLinesToString(lyricLines: List<TXChorusMusicPlayer.TXLyricLine>): String {
        // Produces one text line per lyric line: a [start,duration] header, then each character as
        // <offset,duration,0> followed by the character. The offset is relative to the line start.
        // For example, a line at 1000 ms lasting 800 ms, with character "a" at 1200 ms lasting 300
        // ms, gives [1000,800]<200,300,0>a.
        val sb = StringBuilder()
        for (line in lyricLines) {
            sb.append(String.format("[%d,%d]", line.startTimeMs, line.durationMs))
            for (character in line.characterArray) {
                sb.append(String.format("<%d,%d,0>%s", character.startTimeMs - line.startTimeMs, character.durationMs, character.utf8Character))
            }
            sb.append("\n")
        }
        return sb.toString()
    }

    /**
     * Follows the same file rules as the lyrics dump, with a .pitch extension. The content is
     * pretty-printed JSON: a pitchDatas array with startTime, duration and pitch objects in list
     * order. Key order inside each object follows HashMap iteration. Returns null when the old
     * file cannot be removed or the write fails.
     */
    private fun dumpPitchToFile(pitchList: List<TXChorusMusicPlayer.TXReferencePitch>, musicId: String): String? {
        val targetDir = File(application?.getExternalFilesDir(null), "liteav")
        createOrExistsDir(targetDir)

        val targetFile = File(targetDir, "$musicId.pitch")

        if (targetFile.exists()) {
            val delete = targetFile.delete()
            if (!delete) {
                System.err.println("Failed to delete file: " + targetFile.absolutePath)
                return null
            }
        }

        val pitchDatas: MutableList<Map<String, Any>> = ArrayList()
        for (referencePitch in pitchList) {
            val item: MutableMap<String, Any> = HashMap()
            item["startTime"] = referencePitch.startTimeMs
            item["duration"] = referencePitch.durationMs
            item["pitch"] = referencePitch.referencePitch
            pitchDatas.add(item)
        }

        val root: MutableMap<String, Any> = HashMap()
        root["pitchDatas"] = pitchDatas

        val gson = GsonBuilder().setPrettyPrinting().create()
        val json = gson.toJson(root)
        try {
            FileWriter(targetFile).use { fileWriter -> fileWriter.write(json) }
        } catch (e: IOException) {
            System.err.println("Error writing to file: " + e.message)
            return null
        }

        return targetFile.absolutePath
    }

    /**
     * Returns true when the path already is a directory or mkdirs creates it. Returns false for
     * null, for an existing plain file, or when creation fails.
     */
    private fun createOrExistsDir(file: File?): Boolean {
        return file != null && (if (file.exists()) file.isDirectory else file.mkdirs())
    }



    /**
     * Reads the tracker fed by locally processed capture frames.
     */
    @JvmStatic
    public fun getLocalAudioMaxVolume(): Int {
        return mLocalUserVolume.getLastMaxVolume()
    }

    /**
     * Reads the tracker fed by the mixed remote playout frames.
     */
    @JvmStatic
    public fun getRemoteAudioMaxVolume(): Int {
        return mRemoteUserVolume.getLastMaxVolume()
    }
}
