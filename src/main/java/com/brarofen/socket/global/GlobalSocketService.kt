/*
 * Keeps one Socket.IO connection to a global server and turns the messages it pushes into EventBus
 * events. startGlobalSocketService asks getGlobalSocketInfo for a domain, port and login data.
 * These come from the MMKV cache, or else from an HTTP request that GlobalSocketInfoObserver
 * retries. It then builds a websocket-only client and connects. On connect it emits a login
 * message, and each "new_msg" payload is decoded and posted by its typeid. stopGlobalSocketService
 * cancels pending retries and the request, disconnects and clears the state, so a later start runs
 * from scratch.
 */
package com.brarofen.socket.global

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.globalsocket.GlobalSocketReceiveEvent
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.DeviceUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.bean.GlobalLoginMessage
import com.brarofen.chatroom.bean.socket.GlobalSocketBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.OkHttpClientSingleton
import com.brarofen.socket.chatroom.RoomSocketResultUtils

import io.socket.client.IO
import io.socket.client.Socket

import okhttp3.Call
import okhttp3.WebSocket

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Singleton with a private constructor, reached only through getInstance.
 */
class GlobalSocketService private constructor() {

    /**
     * Counts HTTP info requests since the last stop. At most 20 are made before
     * stopGlobalSocketService resets it.
     */
    private var reGetGlobalSocketInfo = 0
    /**
     * Set as soon as getGlobalSocketInfo runs and cleared only by stop, so repeated start calls
     * are ignored in between.
     */
    private var initSocketState = false
    private var mGlobalSocketClient: Socket? = null
    private var mGlobalSocketBean: GlobalSocketBean? = null
    /**
     * Disposes the running info request. It is filled in when that request is subscribed.
     */
    private var infoRequest: (() -> Unit)? = null
    /**
     * Shared with GlobalSocketInfoObserver for its 5-second retries, so stop can cancel every
     * pending retry in one call.
     */
    internal val handler = Handler(Looper.getMainLooper())


    companion object {
        private var instance: GlobalSocketService? = null
        private const val KEY_GLOBAL_SOCKET_IN = "KEY_GLOBAL_SOCKET_INFO"
        private const val NEW_MESSAGE = "new_msg"
        private const val TAG = "GlobalSocket"

        @JvmStatic
        fun getInstance(): GlobalSocketService {
            // Created on the first call and then reused, since nothing shown resets it.
            if (instance == null) {
                instance = GlobalSocketService()
            }
            return instance!!
        }
    }

    //连接服务器
    fun startGlobalSocketService() {
        if (initSocketState) return
        getGlobalSocketInfo(object : GlobalSocketInfoBack {
            override fun gSocketInfoSuccess(info: GlobalSocketBean) {
                // Checked again here because the cached branch passes stored JSON on without the
                // observer's validity test.
                if (info.isDataOk()) {
                    GlobalEventReceiver.registerEventBus()//注册通用Socket事件
                    mGlobalSocketBean = info
                    val url = "https://" + info.getSocketDomain() + ":" + info.getSocketPort()
                    val options = IO.Options()
                    // Only the websocket transport is allowed. Both factories reuse the shared
                    // OkHttp client.
                    options.transports = arrayOf("websocket")
                    options.callFactory = OkHttpClientSingleton.instance
                    options.webSocketFactory = OkHttpClientSingleton.instance
                    mGlobalSocketClient = IO.socket(url, options)
                    mGlobalSocketClient?.let {
                        // Listeners are attached before connect() is called, so the first connect
                        // event reaches onConnectMessage, which sends the login.
                        it.on(Socket.EVENT_CONNECT) { args -> onConnectMessage(*args) }
                                .on(Socket.EVENT_DISCONNECT) { args -> onDisconnectMessage(*args) }
                                .on(Socket.EVENT_ERROR) { args -> onErrorMessage(*args) }
                                .on(NEW_MESSAGE) { args -> onReceiveMessage(*args) }
                                .on(Socket.EVENT_MESSAGE) { args -> onEventMessage(*args) }
                                .on(Socket.EVENT_CONNECT_ERROR) { args -> onConnectErrorMessage(*args) }
                                .on(Socket.EVENT_CONNECT_TIMEOUT) { args -> onTimeoutMessage(*args) }
                                .on(Socket.EVENT_RECONNECT) { args -> onReConnectMessage(*args) }
                                .on(Socket.EVENT_RECONNECT_ERROR) { args -> onReConnectErrorMessage(*args) }
                                .on(Socket.EVENT_RECONNECTING) { args -> onReConnectingMessage(*args) }
                        it.connect()
                    }
                }
            }
        })
    }

    //停止服务器通信
    fun stopGlobalSocketService() {
        GlobalEventReceiver.unRegisterEventBus()//注销通用Socket事件
        // A null token removes every callback, which covers the observer's retries and the
        // no-network retry.
        handler.removeCallbacksAndMessages(null)
        // Cancels an info request still in flight so its observer cannot schedule a new retry
        // after stop.
        infoRequest?.invoke()
        infoRequest = null
        mGlobalSocketClient?.disconnect()
        mGlobalSocketClient = null
        // Resetting the counter and the flag lets a later start fetch again.
        reGetGlobalSocketInfo = 0
        initSocketState = false
        Log.d(TAG, "GlobalSocket : 关闭连接 - closeSocket（）")
    }

    // 获取连接信息
    internal fun getGlobalSocketInfo(globalSocketInfoBack: GlobalSocketInfoBack?) {
        // The flag is set before the null check, so even a call with a null callback blocks starts
        // until stop.
        initSocketState = true
        if (globalSocketInfoBack == null) return
        val socketInfoJson = MmkvDataUtils.getInstance().readString(KEY_GLOBAL_SOCKET_IN)
        // Once the observer has cached info, every later call takes the else branch and makes no
        // request.
        if (socketInfoJson.isNullOrEmpty()) {
            // This retry returns before the counter is raised, so waiting for a network does not
            // use up attempts.
            if (!NetworkUtil.isAvailable(AppContext.mAppContext)) {//无网络时5秒后重试
                handler.postDelayed({ getGlobalSocketInfo(globalSocketInfoBack) }, 5000)
                return
            }
            // Pre-increment means attempts 1 to 20 go ahead. The 21st call returns with nothing
            // scheduled, and the callback is not reached again until stop resets the counter.
            if (++reGetGlobalSocketInfo > 20) return
            //发送网络接口服务，拿到域名和端口，开始创建socket操作
            val connectGlobalSocketPort = CommonServiceFactory.getInstance()
                    .createCommonService(ChatRoomService::class.java)
                    .getConnectGlobalSocketPort()
            // The disposer is captured at subscribe time so that stop can cancel this request.
            connectGlobalSocketPort.compose(RxUtil.io_main())
                    .doOnSubscribe { d -> infoRequest = { d.dispose() } }
                    .subscribe(GlobalSocketInfoObserver(globalSocketInfoBack, this))
        } else {
            // Cached JSON goes straight to the callback without any network call.
            globalSocketInfoBack.gSocketInfoSuccess(GsonUtil.fromJson(socketInfoJson, GlobalSocketBean::class.java)!!)
        }
    }

    //发送Socket消息
    fun sendSocketEvenMessage(evenKey: String, any: Any) {
        // An empty event name is dropped. Before a client exists, the safe call skips the emit.
        if (evenKey.isEmpty()) return
        Log.d(TAG, "GlobalSocket : 发送Socket事件 - $evenKey")
        mGlobalSocketClient?.emit(evenKey, any)
    }

    /**
     * Called by both the cached branch and the network branch of getGlobalSocketInfo.
     */
    interface GlobalSocketInfoBack {
        fun gSocketInfoSuccess(info: GlobalSocketBean)
    }

    //收到服务器消息
    private fun onReceiveMessage(vararg args: Any?) {
        // Only the first argument of the event is read.
        if (args.isEmpty()) return
        // Any decoding failure or missing typeid is caught below, and the message is then dropped.
        try {
            val srcJson = args[0].toString()
            // The raw payload passes through RoomSocketResultUtils first, and its result must be a
            // JSON object with an integer typeid.
            val json = RoomSocketResultUtils.getInstance().getSocketResult(srcJson)
            val typeId = JSONObject(json).getInt("typeid")
            // typeid 0 is the login acknowledgement and is only logged. Every other typeid is
            // posted together with the decoded JSON.
            if (typeId == 0) {
                Log.d(TAG, "GlobalSocket : 服务器登录成功 - loginSucess()")
            } else {
                EventBus.getDefault().post(GlobalSocketReceiveEvent(typeId, json))
                Log.d(TAG, "GlobalSocket : typeId = $typeId 、 json=$json")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //连接服务器事件回调
    private fun onConnectMessage(vararg args: Any?) {
        Log.d(TAG, "GlobalSocket : IOSocket连接成功 - onConnectMessage")
        // Login is sent only when startGlobalSocketService has stored the connection info.
        mGlobalSocketBean?.let {
            //登陆统计
            val statistics = GlobalLoginMessage.DataStatistics(DeviceUtils.getNewMac(), PlatformUtil.getPlatform(),
                    SystemUtil.getSystemModel(), SystemUtil.getSystemVersion(), AppUtil.getVersionName(),
                    AppUtil.getUMChannelCode(), MmkvConfigUtils.getInstance().sessionId)
            // The stored time is narrowed with toInt, and the uid, token and ver are passed on
            // unchanged.
            val globalLoginMessage = GlobalLoginMessage(1, it.uid, it.time.toInt(), it.token, it.ver, statistics, 1)
            // If toJsonObject returns null, no login is emitted.
            globalLoginMessage.toJsonObject()?.let { jo -> sendSocketEvenMessage("login", jo) }
        }
    }


    /**
     * 重连错误事件
     */
    private fun onReConnectErrorMessage(vararg args: Any?) {
        Log.d(TAG, "GlobalSocket : 重连错误 - onReConnectErrorMessage")
    }

    /**
     * 重新连接事件
     */
    private fun onReConnectingMessage(vararg args: Any?) {
        Log.d(TAG, "GlobalSocket : 正在重连 - onReConnectingMessage")
    }


    /**
     * 断开连接事件
     */
    private fun onDisconnectMessage(vararg args: Any?) {
        Log.d(TAG, "GlobalSocket : 断开连接 - onDisconnectMessage")
    }


    //错误事件
    private fun onErrorMessage(vararg args: Any?) {
        Log.d(TAG, "GlobalSocket : 消息发送失败 - onErrorMessage")
    }

    //事件监听
    private fun onEventMessage(vararg args: Any?) {
        Log.d(TAG, "GlobalSocket : 发送消息的回调 - onEventMessage")
    }

    //超时回调
    private fun onTimeoutMessage(vararg args: Any?) {
        Log.d(TAG, "GlobalSocket : 消息超时回调 - onTimeoutMessage")
    }

    private fun onConnectErrorMessage(vararg args: Any?) {
        Log.d(TAG, "GlobalSocket : 连接失败回调 - onConnectErrorMessage")
    }

    //重连事件
    private fun onReConnectMessage(vararg args: Any?) {
        // This and the other status listeners only log. None of them changes the stored state or
        // repeats the info request.
        Log.d(TAG, "GlobalSocket : 重连回调 - onReConnectMessage")
    }
}
