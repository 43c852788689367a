/*
 * Keeps one socket.io connection for group chat and bridges it to EventBus. Either startService or
 * a type -1 GroupSocketEvent builds an https URL from the init bean's domain and port, then opens
 * a websocket-only socket. On connect, that socket emits a login payload built from the same bean.
 * Incoming "new_msg" frames are parsed for their typeid and reposted as GroupSocketBackBean
 * events, while type -2 and -3 events emit outgoing messages. The shared state is
 * mGroupSocketInitBean and mSocket: connectSocket sets both, closeSocket clears both, and the
 * connect handler reads them.
 */
package com.brarofen.socket.group;

import android.text.TextUtils;

import com.brarofen.android.entity.bus.group.GroupConnectBean;
import com.brarofen.android.entity.bus.group.GroupSocketBackBean;
import com.brarofen.android.entity.bus.group.GroupSocketEvent;
import com.brarofen.android.entity.bus.group.GroupSocketInitBean;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.chatroom.bean.LoginMessage;
import com.brarofen.commonnet.OkHttpClientSingleton;
import com.brarofen.socket.chatroom.RoomSocketResultUtils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GroupSocketService {

    public static final String SOCKET_RECEIVE = "GroupSocketService:socket_receive";
    public static final String SOCKET_SEND = "GroupSocketService:socket_send";
    private static final String TAG = "GroupSocketService:SocketService";
    private static final String TAG1 = "GroupSocketService:接收到消息";
    /**
     * Created lazily by getInstance, but the public constructor can still make further instances,
     * and each one registers itself with EventBus.
     */
    private static GroupSocketService instance;
    /**
     * Event name under which the login payload is emitted once the socket connects.
     */
    private final String SOCKET_EVENT_LOGIN = "login";

    private String socketAddress;
    /**
     * Endpoint and login data of the current connection; null means none was requested or it was
     * closed. startService compares new requests against it to decide whether to reconnect.
     */
    private GroupSocketInitBean mGroupSocketInitBean;
    private Socket mSocket;

    /**
     * The synchronized modifier stops two threads from both seeing null and creating separate
     * instances.
     */
    public static synchronized GroupSocketService getInstance() {
        if (instance == null) {
            instance = new GroupSocketService();
        }
        return instance;
    }

    public GroupSocketService() {
        onCreate();
    }

    public void onCreate() {
        // EventBus throws when the same subscriber is registered twice, so this check lets
        // onCreate run again harmlessly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void startService(GroupSocketInitBean groupSocketInitBean) {
        if (groupSocketInitBean == null) {
            return;
        }
        // With nothing stored, connect directly. For example, with a stored bean for domain "a.b"
        // on port 443, a new bean on port 8443 reconnects, but the same domain and port only
        // reports -4.
        if (mGroupSocketInitBean == null) {
            connectSocket(groupSocketInitBean);
        } else if (mGroupSocketInitBean.getSocketPort() != groupSocketInitBean.getSocketPort() || mGroupSocketInitBean.getSocketDomain() == null
                || !mGroupSocketInitBean.getSocketDomain().equals(groupSocketInitBean.getSocketDomain())) {
            // The port or domain changed, or the stored domain is null, so the old socket is
            // dropped before opening one to the new endpoint.
            closeSocket();
            connectSocket(groupSocketInitBean);
        } else {
            if (mSocket != null) {
                //websocket已连接
                GroupSocketBackBean groupSocketBackBean = new GroupSocketBackBean();
                // The endpoint is the same and a socket object exists, so there is no reconnect;
                // subscribers get typeid -4, the same code onNewMessage uses for an incoming
                // typeid 0.
                groupSocketBackBean.setTypeid(-4);
                EventBus.getDefault().post(groupSocketBackBean);
            } else {
                // The endpoint is the same but there is no socket, as after a URI failure in
                // connectSocket, so a connection is attempted again.
                connectSocket(groupSocketInitBean);
            }
        }
    }

    private void connectSocket(GroupSocketInitBean groupSocketInitBean) {
        if (groupSocketInitBean == null) {
            return;
        }
        // The bean is stored before the socket is built, so OnConnect can read it. If the URI
        // fails, the bean stays set while mSocket stays null.
        mGroupSocketInitBean = groupSocketInitBean;
        socketAddress = "https://" + mGroupSocketInitBean.getSocketDomain() + ((mGroupSocketInitBean.getSocketPort() == -1) ? "" : (":" + mGroupSocketInitBean.getSocketPort()));

        try {
            IO.Options options = new IO.Options();
            // Only the websocket transport is used, so socket.io skips HTTP long-polling.
            options.transports = new String[]{"websocket"};
            // The same OkHttp client singleton backs both plain HTTP calls and the websocket.
            options.callFactory = OkHttpClientSingleton.getInstance();
            options.webSocketFactory = OkHttpClientSingleton.getInstance();
            mSocket = IO.socket(socketAddress, options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }
        // Handlers are attached before connect() so the first "connect" event reaches OnConnect.
        mSocket.on("connect", OnConnect)
                .on("disconnect", onDisconnect)
                .on("error", OnError)
                .on("new_msg", onNewMessage)
                .on("message", onEventMessage)
                .on("connect_error", onConnectError)
                .on("connect_timeout", onConnectTimeout)
                .on("reconnect", onReconnect)
                .on("reconnect_error", onReconnectError)
                .on("reconnect_failed", onReconnectFailed)
                .on("reconnect_attempt", onReconnectAttempt)
                .on("reconnecting", onReconnecting);
        mSocket.connect();

    }

    private void closeSocket() {
        // The bean is cleared first, so if OnConnect fires late it finds null and skips the login
        // emit.
        mGroupSocketInitBean = null;
        if (mSocket != null) {
            mSocket.disconnect();
            mSocket = null;
        }
        socketAddress = null;
    }

    /**
     * Runs on the main thread; obj1 and obj2 are untyped, so each case checks and casts them
     * itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupSocketEvent(GroupSocketEvent groupSocketEvent) {
        if (groupSocketEvent == null) {
            return;
        }
        switch (groupSocketEvent.type) {
            case -1:
                //start service
                try {
                    if (groupSocketEvent.obj1 == null || !(groupSocketEvent.obj1 instanceof GroupConnectBean)) {
                        return;
                    }
                    GroupSocketInitBean groupConnectBean = (GroupSocketInitBean) groupSocketEvent.obj1;
                    if (groupConnectBean == null || TextUtils.isEmpty(groupConnectBean.getSocketDomain())) {
                        return;
                    }
                    // Unlike startService, this path always tears down and reconnects, even to an
                    // unchanged endpoint; any exception is printed and swallowed.
                    closeSocket();
                    connectSocket(groupConnectBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case -2:
                //send message (obj1为供发送的socket消息标识，obj2为供发送的数据)
                try {
                    if (mSocket != null && groupSocketEvent.obj1 != null && groupSocketEvent.obj2 != null) {
                        // obj1 must be a String event name; a failed cast or emit is caught below.
                        mSocket.emit((String) groupSocketEvent.obj1, groupSocketEvent.obj2);
                        // Emitting "disconnect" also tears down the local socket and clears the
                        // stored bean.
                        if ("disconnect".equals(groupSocketEvent.obj1)) {
                            closeSocket();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same as -2 but without a try/catch, and it has no break, so it falls through into
            // default, which only breaks.
            case -3:
                //send socket message (obj1为socket消息标识，obj2为消息体)
                if (mSocket != null && groupSocketEvent.obj1 != null && groupSocketEvent.obj2 != null) {
                    if (mSocket != null) {
                        mSocket.emit((String) groupSocketEvent.obj1, groupSocketEvent.obj2);
                    }
                    if ("disconnect".equals(groupSocketEvent.obj1)) {
                        closeSocket();
                    }
                }
            default:
                break;
        }
    }

    private Emitter.Listener OnConnect = new Emitter.Listener() {
        public void call(Object... args) {
            // Rebuilds the login payload from the stored bean plus device and app statistics on
            // every connect event.
            if (mGroupSocketInitBean != null) {
                String mac = DeviceUtils.getNewMac();
                LoginMessage.DataStatistics dataStatistics = new LoginMessage.DataStatistics(mac, PlatformUtil.getPlatform(), SystemUtil.getSystemModel(), SystemUtil.getSystemVersion(), AppUtil.getVersionName(), AppUtil.getUMChannelCode(), MmkvConfigUtils.getInstance().getSessionId());
                JSONObject loginObject = new LoginMessage(mGroupSocketInitBean.getRoom(), mGroupSocketInitBean.getUid(),
                        mGroupSocketInitBean.getTime(), mGroupSocketInitBean.getToken(),
                        mGroupSocketInitBean.getVer(), dataStatistics).toJsonObject();

                // closeSocket may null mSocket between connect and this callback, so both values
                // are checked before emitting.
                if (loginObject != null && mSocket != null) {
                    mSocket.emit(SOCKET_EVENT_LOGIN, loginObject);
                }

            }
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        public void call(Object... args) {
        }
    };

    private Emitter.Listener OnError = args -> {
    };

    private Emitter.Listener onEventMessage = args -> {
    };

    private Emitter.Listener onNewMessage = args -> {
        try {
            if (args.length > 0) {
                String s = args[0].toString();
                // The raw frame is passed through the result utility before parsing, and the
                // returned string is what gets parsed and reposted.
                s = RoomSocketResultUtils.getInstance().getSocketResult(s);
                JSONObject jsonObject = new JSONObject(s);
                // getInt throws if "typeid" is missing or not numeric; the catch below then drops
                // the frame.
                int typeid = jsonObject.getInt("typeid");
                GroupSocketBackBean groupSocketBackBean = new GroupSocketBackBean();
                // A typeid of 0 becomes -4 (for example {"typeid":0} posts -4), while any other
                // value such as 12 is passed through unchanged.
                groupSocketBackBean.setTypeid(typeid == 0 ? -4 : typeid);
                groupSocketBackBean.setMessage(s);
                EventBus.getDefault().post(groupSocketBackBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    private Emitter.Listener onConnectError = args -> {
    };

    private Emitter.Listener onConnectTimeout = args -> {
    };

    private Emitter.Listener onReconnect = args -> {
    };

    private Emitter.Listener onReconnectError = args -> {
    };

    private Emitter.Listener onReconnectFailed = args -> {
    };

    private Emitter.Listener onReconnectAttempt = args -> {
    };

    private Emitter.Listener onReconnecting = args -> {
    };

    private Emitter.Listener onPing = args -> {
    };

    private Emitter.Listener onPong = args -> {
    };

    /**
     * Does nothing when no socket exists, so a message sent before connecting or after closeSocket
     * is dropped.
     */
    private void sendSocketMessage(String event, JSONObject jsonObject) {
        if (mSocket == null) {
            return;
        }
        mSocket.emit(event, jsonObject);
    }
}
