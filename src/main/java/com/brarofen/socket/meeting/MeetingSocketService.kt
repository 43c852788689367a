/*
 * Keeps a single Socket.IO connection for meeting mode, using only the websocket transport and the
 * shared OkHttp client. Start replaces any earlier client, attaches the callbacks, connects,
 * starts the meeting timer and tells the IM service about the join. Once connected, a "login"
 * event is built from the stored MeetingSocketBean and device data. Incoming "new_msg" payloads
 * are unwrapped: typeid 0 gets a "setchannel" reply, and every other typeid is posted to EventBus
 * for MeetingEventReceiver. Stop undoes all of this, and a non-null mSocketBean is what marks the
 * app as being in a meeting.
 */
package com.brarofen.socket.meeting

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.brarofen.android.entity.meetingsocket.MeetingSocketReceiveEvent
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.DeviceUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.chatroom.bean.GlobalLoginMessage
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.commonnet.OkHttpClientSingleton
import com.brarofen.im.utils.MeetingTimeUtils
import com.brarofen.socket.chatroom.RoomSocketResultUtils
import com.brarofen.socket.meeting.bean.MeetingSetChannelBean
import com.brarofen.socket.meeting.bean.MeetingSocketBean
import io.socket.client.IO
import io.socket.client.Socket
import kotlin.jvm.JvmStatic
import okhttp3.Call
import okhttp3.WebSocket
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 会议模式socket
 */
class MeetingSocketService private constructor() {

    companion object {
        private var INSTANCE: MeetingSocketService? = null
        @JvmStatic
        fun getInstance(): MeetingSocketService {
            // The instance is created on the first call, and later calls return that same object.
            if (INSTANCE == null) {
                INSTANCE = MeetingSocketService()
            }
            return INSTANCE!!
        }

        /**
         * Custom event name on which the server delivers the typeid-tagged business messages.
         */
        private const val NEW_MESSAGE = "new_msg"
        private const val TAG = "MeetingSocket"
    }

    // socket对象
    private var mMeetingSocketClient: Socket? = null
    /**
     * Supplies the uid, token and groupId for login and setchannel, and its being non-null is the
     * in-meeting flag; stop sets it back to null.
     */
    private var mSocketBean: MeetingSocketBean? = null
    /**
     * Bound to the main looper; stop removes all of its pending callbacks and messages.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun startMeetingSocketService(socketBean: MeetingSocketBean) {
        // With an empty address the call returns before touching any state, so an existing
        // connection and bean stay as they were.
        if (TextUtils.isEmpty(socketBean.socketAddress)) {
            return
        }
        this.mSocketBean = socketBean
        // The receiver is registered before connecting so it does not miss the first posted
        // events.
        MeetingEventReceiver.registerEventBus()
        val okHttpClient = OkHttpClientSingleton.instance
        val options = IO.Options()
        options.transports = arrayOf("websocket")
        options.callFactory = okHttpClient
        options.webSocketFactory = okHttpClient
        // off() removes the old client's listeners before it disconnects, so its callbacks cannot
        // fire into this instance once the client is replaced.
        mMeetingSocketClient?.off()
        mMeetingSocketClient?.disconnect()
        mMeetingSocketClient = IO.socket(socketBean.socketAddress, options)

        mMeetingSocketClient?.let { client ->
            client.on(Socket.EVENT_CONNECT, ::onConnectMessage)
                .on(Socket.EVENT_DISCONNECT, ::onDisconnectMessage)
                .on(Socket.EVENT_ERROR, ::onErrorMessage)
                .on(NEW_MESSAGE, ::onReceiveMessage)
                .on(Socket.EVENT_MESSAGE, ::onEventMessage)
                .on(Socket.EVENT_CONNECT_ERROR, ::onConnectErrorMessage)
                .on(Socket.EVENT_CONNECT_TIMEOUT, ::onTimeoutMessage)
                .on(Socket.EVENT_RECONNECT, ::onReConnectMessage)
                .on(Socket.EVENT_RECONNECT_ERROR, ::onReConnectErrorMessage)
                .on(Socket.EVENT_RECONNECTING, ::onReConnectingMessage)
            // Connecting is asynchronous; the login is sent later from onConnectMessage, not here.
            client.connect()
            // 开始会议计时
            MeetingTimeUtils.getInstance().startTime(socketBean.real_start_time)

            // If navigationImService returns null, the IM side is simply not told about the join.
            val imService = ARouterUtil.navigationImService()
            imService?.meetingJoin(socketBean.groupId)
        }
    }

    fun stopMeetingSocketService() {
        // Cleared first, so inMeetingSokcet reports false at once and a late connect callback
        // sends no login.
        mSocketBean = null
        MeetingEventReceiver.unRegisterEventBus()
        handler.removeCallbacksAndMessages(null)
        // 主动断开连接，之后不会再尝试重连
        mMeetingSocketClient?.disconnect()
        mMeetingSocketClient = null
        // 停止会议计时
        MeetingTimeUtils.getInstance().cancleTime()

        val imService = ARouterUtil.navigationImService()
        imService?.closeMeeting()

        Log.d(TAG, "MeetingSocket : 关闭连接 - closeSocket（）")
    }

    /**
     * @param evenKey
     * @param any
     * */
    fun sendSocketEvenMessage(evenKey: String, any: Any) {
        // An empty key is dropped, and when no client exists the emit is skipped without an error.
        if (evenKey.isEmpty()) return
        Log.d(TAG, "MeetingSocket : 发送Socket事件 - $evenKey")
        mMeetingSocketClient?.emit(evenKey, any)
    }

    /**
     * 新消息(事件），typeid 的值区别了消息的类型（事件）
     */
    private fun onReceiveMessage(vararg args: Any?) {
        try {
            if (args.isEmpty()) return
            val socketJson = args[0].toString()
            val stringJson =
                RoomSocketResultUtils.getInstance().getSocketResult(socketJson)
            val json = JSONObject(stringJson)
            // A missing or non-integer "typeid", an unparsable payload, or a null result from
            // getSocketResult (the !! below) throws, and the catch at the end drops the message.
            val typeId = json.getInt("typeid")
            // typeid 0 is answered with "setchannel" carrying the groupId and 0; it is not posted
            // to EventBus.
            if (typeId == 0) {
                // 会议中心 发送setchannel
                mSocketBean?.let {
                    val groupId = it.groupId
                    val setChannelBean = MeetingSetChannelBean(groupId, 0)
                    val value = GsonUtil.toJson(setChannelBean)
                    sendSocketEvenMessage("setchannel", JSONObject(value))
                }
            } else {
                // 通知分发
                EventBus.getDefault().post(MeetingSocketReceiveEvent(typeId, stringJson!!))
                Log.d(TAG, "MeetingSocket : typeId = $typeId 、 json=$stringJson")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 连接房间连接成功的通知
     */
    private fun onConnectMessage(vararg args: Any?) {
        Log.d(TAG, "MeetingSocket : IOSocket连接成功 - onConnectMessage")
        // Device and app details are gathered again on every connect callback.
        val dataStatistics = GlobalLoginMessage.DataStatistics(
            DeviceUtils.getNewMac(),
            PlatformUtil.getPlatform(),
            SystemUtil.getSystemModel(),
            SystemUtil.getSystemVersion(),
            AppUtil.getVersionName(),
            AppUtil.getUMChannelCode(),
            MmkvConfigUtils.getInstance().sessionId,
        )
        // 会议中心全局登录
        val globalLoginBean = mSocketBean?.let { bean ->
            GlobalLoginMessage(
                1,
                bean.uid,
                bean.time.toInt(),
                bean.token,
                1,
                dataStatistics,
                0
            )
        }
        // When the bean was cleared by stop, no login is emitted.
        globalLoginBean?.toJsonObject()?.let { json ->
            sendSocketEvenMessage("login", json)
        }
    }

    /**
     * True from a start with a non-empty address until stop is called.
     */
    fun inMeetingSokcet(): Boolean {
        return mSocketBean != null
    }

    /**
     * 发送消息的回调。
     */
    private fun onEventMessage(vararg args: Any?) {
        Log.d(TAG, "MeetingSocket : 发送消息的回调 - onEventMessage")
    }

    /**
     * 消息发送失败的回调。
     */
    private fun onErrorMessage(vararg args: Any?) {
        Log.d(TAG, "MeetingSocket : 消息发送失败 - onErrorMessage")
    }

    /**
     * 连接失败回调
     */
    private fun onConnectErrorMessage(vararg args: Any?) {
        Log.d(TAG, "MeetingSocket : 连接失败回调 - onConnectErrorMessage")
    }

    /**
     * 消息超时回调。
     */
    private fun onTimeoutMessage(vararg args: Any?) {
        Log.d(TAG, "MeetingSocket : 消息超时回调 - onTimeoutMessage")
    }

    /**
     * 与结点连接断开流程的回调
     */
    private fun onDisconnectMessage(vararg args: Any?) {
        Log.d(TAG, "MeetingSocket : 断开连接 - onDisconnectMessage")
    }

    /**
     * 重连连接的回调
     */
    private fun onReConnectMessage(vararg args: Any?) {
        Log.d(TAG, "MeetingSocket : 重连回调 - onReConnectMessage")
    }

    /**
     * 正在重连的回调
     */
    private fun onReConnectingMessage(vararg args: Any?) {
        Log.d(TAG, "MeetingSocket : 正在重连 - onReConnectingMessage")
    }

    /**
     * 重连错误回调
     */
    private fun onReConnectErrorMessage(vararg args: Any?) {
        Log.d(TAG, "MeetingSocket : 重连错误 - onReConnectErrorMessage")
    }
}
