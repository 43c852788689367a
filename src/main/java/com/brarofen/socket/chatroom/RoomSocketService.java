/*
 * Keeps one Socket.IO connection to a chat room server and bridges it with EventBus. startService
 * or a type 1 RoomSocketEvent opens the connection from a WebRoomDetailsBean, and on connect a
 * login message is emitted. Each incoming new_msg payload is either queued to the room or gift
 * message managers, or turned into a RoomBaseEvent subclass chosen by typeid and posted on
 * EventBus. Outgoing messages arrive as type 2 or 3 RoomSocketEvents. mSocket, mWebRoomDetailsBean
 * and socketAddress are shared state that connectSocket sets and closeSocket clears, and a type 4
 * RoomSocketEvent tells listeners the room session is ready.
 */
package com.brarofen.socket.chatroom;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.bean.LoginMessage;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.sendsocket.BaseMessage;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.OkHttpClientSingleton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomSocketService {
    private static final String TAG = "SocketService";
    private static final String TAG1 = "接收到消息";
    public static final String SOCKET_SEND = "socket_send";
    public static final String NEW_MSG = "new_msg";
    public static final String SOCKET_RECEIVE = "socket_receive";

    /**
     * Room details of the current connection. Null means no connection has been set up since the
     * last closeSocket, which is how startService tells a first login from a change of room.
     */
    WebRoomDetailsBean mWebRoomDetailsBean;

    private static RoomSocketService instance;//单例
    private String socketAddress;
    /**
     * Chooses how onNewMessage handles payloads: true hands the raw JSON to the message managers,
     * false parses it through RoomSocketResultUtils and dispatches by typeid via handler.
     */
    private boolean socketModel = false;
    private Socket mSocket;

    /**
     * Lazily creates the shared instance. This method and stopService both lock
     * RoomSocketService.class, so creating and clearing the instance cannot interleave.
     */
    public static synchronized RoomSocketService getInstance() {
        if (instance == null) {
            instance = new RoomSocketService();
        }
        return instance;
    }

    /**
     * Each new instance registers itself with EventBus at once through onCreate, so it receives
     * RoomSocketEvents before any connection exists.
     */
    public RoomSocketService(){
        //手动创建长连接服务
        onCreate();
    }

    public void startService(WebRoomDetailsBean webRoomDetailsBean) {
        Log.d(TAG,"onStartCommand......");
        if (mWebRoomDetailsBean == null){
            Log.d(TAG,"第一次登录......");
            connectSocket(webRoomDetailsBean);
        }else {
            Log.d(TAG,"更换地址重新登录......");
            // Only an identical domain and port reuse the current session. For example, port 443
            // against port 8443 on the same domain falls to the else branch, which closes and
            // reconnects.
            if (webRoomDetailsBean != null &&
                    mWebRoomDetailsBean.getData().getSocketPort() == webRoomDetailsBean.getData().getSocketPort() &&
                    mWebRoomDetailsBean.getData().getSocketDomain().equals(webRoomDetailsBean.getData().getSocketDomain())){
                //更换socket 地址和端口完全一样 则不需要重新连接socket
                Log.d(TAG,"地址一致 不需要重新登录......");
                // Posts type 4, the same event handler sends after login, so listeners carry on as
                // if they had logged in again. If the socket was dropped, it reconnects with the
                // stored details instead.
                if (mSocket != null){
                    EventBus.getDefault().post(new RoomSocketEvent(4));
                }else {
                    connectSocket(mWebRoomDetailsBean);
                }
            }else {
                closeSocket();
                connectSocket(webRoomDetailsBean);
            }
        }
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(context, RoomSocketService.class);
        context.stopService(intent);
        // Clearing the instance also unregisters it from EventBus, so a later getInstance builds a
        // fresh one that registers again.
        synchronized (RoomSocketService.class) {
            if (instance != null) {
                instance.closeSocket();
                EventBus.getDefault().unregister(instance);
                instance = null;
            }
        }
    }

    public void onCreate() {
        Log.d(TAG,"创建长连接服务......");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Type 0 matches no case in onSocketEvent, so this instance only logs it. Other
        // subscribers to RoomSocketEvent receive it too.
        EventBus.getDefault().post(new RoomSocketEvent(0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(RoomSocketEvent event){
        Log.d(TAG,"收到socket事件 id="+ event.type);
        Log.d(TAG,GsonUtil.toJson(event));
        switch (event.type){
            case 1://连接登录地址
                if (event.obj1 != null && event.obj1 instanceof WebRoomDetailsBean){
                    // Unlike startService, a type 1 event always closes and reconnects, even when
                    // the address is unchanged.
                    closeSocket();
                    connectSocket((WebRoomDetailsBean)event.obj1);
                }
                break;
            case 2://发送socket事件
                // obj1 is the event name and obj2 the payload. Without a socket the event is
                // dropped.
                if (mSocket == null || event.obj1 == null || event.obj2 == null) return;
                Log.d(TAG,GsonUtil.toJson(event.obj2));
                //发送消息到服务端
                mSocket.emit((String)event.obj1,event.obj2);
                // Emitting the name disconnect sends it to the server first, then tears down the
                // local socket and room state.
                if ("disconnect".equals(event.obj1)) {
                    closeSocket();
                }
                break;
            case 3://消息转发事件
                putMessageEvent(event);
                break;
            default:
                Log.d(TAG,"未处理的事件 id="+ event.type);
                break;
        }
    }

    /**
     * 用于消息转发
     * @param event
     */
    private void putMessageEvent(RoomSocketEvent event) {
        // Same emit and disconnect handling as type 2, kept behind a check of the type.
        if (mSocket != null && event.type == 3 && event.obj1 != null && event.obj2 != null) {
            if (mSocket != null){
                mSocket.emit((String)event.obj1,event.obj2);
            }
            if ("disconnect".equals(event.obj1)) {
                closeSocket();
            }
        }
    }

    private void connectSocket(WebRoomDetailsBean webRoomDetailsBean) {
        // The details are stored before the URI is built, so after a URISyntaxException they stay
        // set even though no new socket was made.
        mWebRoomDetailsBean = webRoomDetailsBean;
        WebRoomDetailsBean.DataBean data = webRoomDetailsBean.getData();
        int socketPort = data.getSocketPort();
        // A port of -1 means no port suffix. Port 9000 appends :9000 after the domain.
        socketAddress = "https://" + data.getSocketDomain() + (socketPort == -1 ? "" : ":" + socketPort);
        Log.d(TAG,"连接--- "+ socketAddress);
        try {
            IO.Options options = new IO.Options();
            // Only the websocket transport is used, and both HTTP and websocket traffic go through
            // the shared OkHttp client.
            options.transports = new String[]{"websocket"};
            options.callFactory = OkHttpClientSingleton.getInstance();
            options.webSocketFactory = OkHttpClientSingleton.getInstance();
            mSocket = IO.socket(socketAddress,options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }
        // Listeners are attached before connect, so no early event is missed.
        mSocket.on("connect",OnConnect)//监听连接成功事件
                .on("disconnect",onDisconnect)//监听连接失败事件
                .on("error",OnError)
                .on(NEW_MSG, onNewMessage)//监听收到消息事件
                .on("message", onEventMessage)
                .on("connect_error", onConnectError)
                .on("connect_timeout", onConnectTimeout)
                .on("reconnect", onReconnect)
                .on("reconnect_error", onReconnectError)
                .on("reconnect_failed", onReconnectFailed)
                .on("reconnect_attempt", onReconnectAttempt)
                .on("reconnecting", onReconnecting);
        mSocket.connect();
        ApmDotHelper.dotUserPath(APM_MODULE_NAME, "Even_Socket_Connect" + "_" + socketAddress);
    }

    private static final String APM_MODULE_NAME = "RoomModule";
    //监听连接成功
    private Emitter.Listener OnConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.d(TAG,"连接成功="+ socketAddress);
            if (mWebRoomDetailsBean != null){
                WebRoomDetailsBean.DataBean data = mWebRoomDetailsBean.getData();
                if (data != null){
                    //发送登录事件给服务器
                    String mac = DeviceUtils.getNewMac();
                    LoginMessage.DataStatistics dataStatistics = new LoginMessage.DataStatistics(mac, PlatformUtil.getPlatform(), SystemUtil.getSystemModel(), SystemUtil.getSystemVersion(),
                            AppUtil.getVersionName(), AppUtil.getUMChannelCode(), MmkvConfigUtils.getInstance().getSessionId());
                    // Login payload: uid, time and socket token from the room details, plus device
                    // and app statistics. It is emitted as the login event once the connection is
                    // up.
                    LoginMessage realInfo = new LoginMessage(1, data.getUid(), data.getTime(), data.getSocketToken(), 1, dataStatistics);
                    JSONObject jsonObject = realInfo.toJsonObject();
                    if (jsonObject != null && mSocket != null){
                        Log.d(TAG,"发送登录事件....");
                        sendSocketMessage("login", jsonObject);
                    }
                }
            }
            ApmDotHelper.dotUserPath(APM_MODULE_NAME, "Even_Socket_Success" + "_" + socketAddress);
        }
    };
    //监听连接断开
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d(TAG,"连接失败="+ socketAddress);
            ApmDotHelper.dotUserPath(APM_MODULE_NAME, "Even_Socket_Fail"+ "_" + socketAddress);
        }
    };

    //监听收到消息
    private Emitter.Listener onNewMessage = args -> {
        Log.d(TAG,"收到消息......");
        // The first argument is the message. Errors while parsing or dispatching are caught here,
        // so one bad payload does not escape the listener.
        if (args.length > 0) {
            try {
                String jsonStr = args[0].toString();
                if (socketModel){
                    sendSocketByNewModule(jsonStr);
                }else {
                    String str = RoomSocketResultUtils.getInstance().getSocketResult(jsonStr);
                    BaseMessage message = BaseMessage.parseToObject(str);
                    handler(message, str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //连接错误
    private Emitter.Listener OnError = args -> {
        Log.d(TAG,"收到错误消息......");
    };

    private Emitter.Listener onEventMessage = args -> {
        //all message
        Log.d(TAG,"onEventMessage......");
    };

    private Emitter.Listener onConnectError = args -> {
        Log.d(TAG,"onConnectError......");
    };

    private Emitter.Listener onConnectTimeout = args -> {
        Log.d(TAG,"onConnectTimeout......");
    };

    private Emitter.Listener onReconnect = args -> {
        //重连次数 args[0]
        Log.d(TAG,"onReconnect......");
        // Of the lifecycle listeners, only reconnect posts to EventBus.
        EventBus.getDefault().post(new EvenTagBean(5072));
    };

    private Emitter.Listener onReconnectError = args -> {
        Log.d(TAG,"onReconnectError......");
    };

    private Emitter.Listener onReconnectFailed = args -> {
        Log.d(TAG,"onReconnectFailed......");
    };

    private Emitter.Listener onReconnectAttempt = args -> {
        Log.d(TAG,"onReconnectAttempt......");
    };

    private Emitter.Listener onReconnecting = args -> {
        //重连次数 args[0]
        Log.d(TAG,"onReconnecting......");
    };

    private Emitter.Listener onPing = args -> {
        Log.d(TAG,"onPing......");
    };

    private Emitter.Listener onPong = args -> {
        Log.d(TAG,"onPong......");
    };

    /**
     * Routes a raw payload by its typeid. Typeid 36, and typeid 33 whose data.type is 5, go to
     * GiftSocketMessageManager; everything else goes to RoomSocketMessageManger. A missing typeid
     * reads as 0 and so goes to the room queue, and a payload that is not valid JSON is dropped.
     */
    private void sendSocketByNewModule(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int typeId = jsonObject.optInt("typeid");
            if (typeId == 36){
                GiftSocketMessageManager.getInstance().putMessageStr(jsonStr);
                return;
            }else if (typeId == 33){
                JSONObject data = jsonObject.optJSONObject("data");

                int type = data != null ? data.optInt("type") : 0;
                if (type == 5){
                    GiftSocketMessageManager.getInstance().putMessageStr(jsonStr);
                    return;
                }
            }
            RoomSocketMessageManger.getInstance().putMessageStr(jsonStr);
        } catch (JSONException e) {
        }
    }

    /**
     * A typeid of 0 is taken as login success and posts type 4. Any other typeid is turned into an
     * event object by class name.
     */
    private void handler(BaseMessage bean, String json) {
        if (bean != null) {
            try {
                if (bean.getTypeid() != 0) {
                    // The class name is built from the type id. For example, typeid 12 loads
                    // "com.brarofen.socket.chatroom.message.Type12Message". That class must extend
                    // RoomBaseEvent and have a no-arg constructor. If it does not exist, the
                    // message is only logged and nothing is posted.
                    String className = "com.brarofen.socket.chatroom.message.Type" + bean.getTypeid() + "Message";
                    RoomBaseEvent newInstance = null;
                    try {
                        newInstance = (RoomBaseEvent) RoomBaseEvent.class.getClassLoader().
                                loadClass(className).newInstance();
                        // The event carries the typeid in obj1, the parsed data in obj2 and the
                        // raw JSON in obj3, so subscribers can use either form.
                        newInstance.obj1 = bean.getTypeid();
                        newInstance.obj2 = bean.getData();
                        newInstance.obj3 = json;
                        // Messages with typeid 33 are not logged.
                        if (bean.getTypeid() != 33){
                            Log.d(SOCKET_RECEIVE, "typeid" + "  : " + bean.getTypeid());
                            Log.d(SOCKET_RECEIVE, "jsonStr" + " : " + json);
                        }
                    } catch (ClassNotFoundException e) {
                        Log.d(TAG,"找不到对应事件 无法进行分发......");
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                    // newInstance stays null when loading or creating the class fails, and then
                    // nothing is posted. A loaded class that is not a RoomBaseEvent throws
                    // ClassCastException, which the outer catch absorbs.
                    if (newInstance != null){
                        EventBus.getDefault().post(newInstance);
                    }
                } else {
                    Log.d(TAG,"登录成功......");
                    EventBus.getDefault().post(new RoomSocketEvent(4));
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Emits whenever a socket object exists, whether it is connected or not.
     */
    private void sendSocketMessage(String eventName, JSONObject jsonObject) {
        if (mSocket == null){
            Log.d(TAG,"mSocket 对象为空 消息发送失败......");
            return;
        }
        mSocket.emit(eventName,jsonObject);
    }


    private void closeSocket() {
        // The leave is logged with the address before the address is cleared below.
        ApmDotHelper.dotUserPath(APM_MODULE_NAME, "Even_Socket_Leave" + "_" + socketAddress);
        Log.d(TAG,"关闭连接="+ socketAddress);
        if (mSocket != null){
            mSocket.disconnect();
            mSocket = null;

            // The leave report must run before mWebRoomDetailsBean is nulled below, since it reads
            // the room id from it. It is sent only when a socket existed.
            addRoomLeaveReport();
        }
        mWebRoomDetailsBean = null;
        socketAddress = null;
        // Both message queues are released on every close, even when no socket was open.
        RoomSocketMessageManger.getInstance().release();
        GiftSocketMessageManager.getInstance().release();

    }

    private void addRoomLeaveReport() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            // Reports the room id on an IO thread and observes on the main thread. The empty
            // observer leaves the result to CommonObserver's own handling.
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .reportLeaveRoom(mWebRoomDetailsBean.getData().getCid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ErrorMsgBean>() {});
        }
    }

    /**
     * True from a successful connectSocket until closeSocket, whether or not the link is currently
     * up, since mSocket is not cleared on disconnect.
     */
    public boolean inRoomSokcet(){
        return mSocket != null;
    }
}
