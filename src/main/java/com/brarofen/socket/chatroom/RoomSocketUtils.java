/*
 * Keeps one socket.io connection for a chat room and turns its incoming "new_msg" events into
 * callbacks. connectSocket stores the room details and a one-shot login callback, tears down any
 * earlier socket, and schedules the Handler. The Handler builds a websocket-only client from the
 * room's domain and port and registers the listeners. On "connect" the client emits a "login"
 * payload built from the room token and device statistics. The server's typeid 0 reply fires
 * loginSuccess once; later messages are routed by typeid to the room callback, to a home-chat
 * callback for some types, or to EventBus events. The static socket, the stored room details and
 * both callbacks are shared by all listeners, and each connect overwrites them.
 */
package com.brarofen.socket.chatroom;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.chatroom.bean.LoginMessage;
import com.brarofen.chatroom.bean.SocketLoginOutBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.sendsocket.BaseMessage;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.commonnet.OkHttpClientSingleton;
import com.brarofen.socket.chatroom.abs.RoomSocketAbstractBack;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天室socket （主要与房间有关）
 */
public class RoomSocketUtils {

    /**
     * Used only by the typeid 33 branch; the typeid 37 and 38 branches build the same prefix from
     * their own literal, so changing this constant does not affect them.
     */
    public static final String MEEAGE_PATH = "com.brarofen.socket.chatroom.message.Type";
    /**
     * Static and shared by every listener; null means there is no current socket, which
     * connectSocket reads to pick its delay and getmSocket reads to decide whether to build one.
     */
    private static Socket mSocket;
    /**
     * Created eagerly when the class loads, so getInstance normally just returns it.
     */
    private static RoomSocketUtils instance = new RoomSocketUtils();
    public static BaseMessage baseMessage = new BaseMessage();

    /**
     * One-shot: it is cleared after the first loginSuccess or loginFails, so at most one of them
     * fires per connectSocket call; while it is set, a typeid 0 message goes to it instead of the
     * room callback.
     */
    private LoginSocketBack loginSocketBack;

    /**
     * Receives every dispatched typeid except 30 and 38; while it is null, those messages are
     * dropped, apart from the home and EventBus paths.
     */
    private RoomSocketAbstractBack roomSocketAbstractBack;
    //首页聊天界面使用
    private RoomSocketAbstractBack roomSocketAbstractBackInHome;

    /**
     * Returns the shared instance, recreating it only if the static field is null.
     */
    public static RoomSocketUtils getInstance() {
        if (instance == null){
            instance = new RoomSocketUtils();
        }
        return instance;
    }

    /**
     * Sends a logout payload on the old socket, then disconnects, closes and clears it, so the
     * next Handler run creates a fresh client; any exception is swallowed, and if one is thrown
     * before the field is nulled, the old socket stays in place.
     */
    public void removeLastSocketEven() {
        try {
            if (mSocket != null) {
                SocketLoginOutBean socketLoginOutBean = new SocketLoginOutBean(1);
                String json = GsonUtil.toJson(socketLoginOutBean);
                // Stays null if the Gson output can't be parsed; the emit is then skipped, but the
                // disconnect and close below still run.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    if (mSocket != null) {
                        mSocket.emit("disconnect", jsonObject);
                    }
                }
                //断开监听
                mSocket.disconnect();
                //断开连接
                mSocket.close();
                // Until the Handler runs again, getmSocket would build a new, unconnected socket,
                // and OnError's retry check sees no socket.
                mSocket = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only posts a disconnect event for EventBus subscribers; it does not touch mSocket.
     */
    public void removeLastSocketEvenV2() {
        //使用eventbus
        SocketLoginOutBean socketLoginOutBean = new SocketLoginOutBean(1);
        EventBus.getDefault().post(RoomSocketEvent.createDisconnectMessage("disconnect", socketLoginOutBean));
    }


    /**
     * Read later by the Handler to build the URL and by OnConnect to build the login; OnError
     * retries only while it is non-null.
     */
    private WebRoomDetailsBean mRoomTokeInfo;

    /**
     * 连接socket
     */
    public void connectSocket(WebRoomDetailsBean mRoomTokeInfo, LoginSocketBack loginSocketBack) {
        // Both fields must be stored before scheduling, because the delayed Handler and the
        // listeners read them rather than parameters.
        this.mRoomTokeInfo = mRoomTokeInfo;
        this.loginSocketBack = loginSocketBack;
        //保存socket 是否重新初始化
        boolean isRefreshSoocket = mSocket == null;
        // The null check above must run before this call, since it nulls mSocket and would make
        // every connect look like a first one.
        removeLastSocketEven();
        removeLastSocketEvenV2();
        //延迟500毫秒确保 socket彻底断开
        handler.removeMessages(0);
        // Example: on a first connect mSocket is null, so the message runs at once; if a socket
        // existed, the new one is built 500 ms later. Removing pending messages first collapses
        // repeated calls into one connection attempt.
        handler.sendEmptyMessageDelayed(0, !isRefreshSoocket ? 500 : 0);
    }

    /**
     * 初始化用户socket
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                //连接地址
                String sUrl = "https://" + mRoomTokeInfo.getData().getSocketDomain()
                        + (mRoomTokeInfo.getData().getSocketPort() == -1 ? "" : ":" + mRoomTokeInfo.getData().getSocketPort());

                Log.d("test_initroom", TimeUtil.getNowDatetime() + "  ： 开始连接socket，地址 : " + sUrl);
                //创建网络请求对象，IO.Options
                IO.Options mOptions = new IO.Options();
                //只需要websocket这一个参数
                mOptions.transports = new String[]{"websocket"};
                //较新的socket.io版本使用callFactory和webSocketFactory来自定义OkHttp请求对象
                mOptions.callFactory = OkHttpClientSingleton.getInstance();
                // The same OkHttp client serves both HTTP calls and websockets; because transports
                // lists only "websocket", the client does not fall back to polling.
                mOptions.webSocketFactory = OkHttpClientSingleton.getInstance();
                //创建socket
                mSocket = IO.socket(sUrl, mOptions);
                //when socket open
                mSocket.on("connect", OnConnect);
                //when socket conect OnDisconnect
                mSocket.on("disconnect", onDisconnect);
                // when socket error
                mSocket.on("error", OnError);
                //new message reach
                mSocket.on("new_msg", onNewMessage);
                //开启通道连接
                mSocket.connect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 内部类 工具类回调
     */
    public static abstract class LoginSocketBack {
        //loginSucceed
        public void loginSuccess() {

        }

        //login fails
        public void loginFails() {

        }
    }


    //错误
    private Emitter.Listener OnError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // On the first error during a pending login, loginFails fires and the callback is
            // cleared. A later successful retry therefore sends its typeid 0 reply to the room
            // callback, not loginSuccess.
            if (loginSocketBack != null) {
                Log.d("test_initroom", TimeUtil.getNowDatetime() + "  ： 页面初始化失败");
                loginSocketBack.loginFails();
                loginSocketBack = null;
            }
            // Retries only while a socket exists but is not connected; it tears that socket down
            // and rebuilds it after 500 ms, and this repeats for as long as errors arrive without
            // a connection.
            if (mSocket != null && !mSocket.connected()) {
                //try connect
                if (mRoomTokeInfo != null) {
                    removeLastSocketEven();
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        }
    };

    //断开连接
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        // Does nothing, so a plain disconnect triggers no reconnect; only OnError schedules one.
        @Override
        public void call(Object... args) {
        }
    };

    //链接socket 正常通道，login
    private Emitter.Listener OnConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Without room data no login is emitted, so neither login callback fires for this
            // connection.
            if (mRoomTokeInfo != null && mRoomTokeInfo.getData() != null) {
                //json string
                String jobj = null;
                //获取统计信息
                String Udi = DeviceUtils.getNewMac();

                String Platform = PlatformUtil.getPlatform();
                String phoneModel = SystemUtil.getSystemModel();
                String systemVersion = SystemUtil.getSystemVersion();

                String VersionName = AppUtil.getVersionName();
                String UMChannelCode = AppUtil.getUMChannelCode();
                String sessionId = MmkvConfigUtils.getInstance().getSessionId();
                // Device and app statistics are gathered on each connect, so they reflect current
                // values such as the stored session id.
                LoginMessage.DataStatistics dataStatistics = new LoginMessage.DataStatistics(Udi, Platform, phoneModel, systemVersion, VersionName, UMChannelCode, sessionId);

                // The uid, time and socket token come from the room details stored by
                // connectSocket.
                LoginMessage loginMessage = new LoginMessage(1, mRoomTokeInfo.getData().getUid(), mRoomTokeInfo.getData().getTime(), mRoomTokeInfo.getData().getSocketToken(), 1, dataStatistics);
                jobj = GsonUtil.toJson(loginMessage);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If the login JSON can't be parsed, nothing is sent and the connection stays open
                // without logging in.
                if (jsonObject != null) {
                    if (mSocket != null) {
                        mSocket.emit("login", jsonObject);
                    }
                }
            }

        }
    };


    //socket message reach
    private Emitter.Listener onNewMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // An event with no arguments is ignored.
            if (args.length > 0) {
                String socketResult = args[0].toString();

                try {
                    // The raw payload is transformed before parsing, and this transformed string,
                    // not the raw one, is what every callback and event receives.
                    socketResult = RoomSocketResultUtils.getInstance().getSocketResult(socketResult);

                    JSONObject data = new JSONObject(socketResult);
                    //消息类型
                    int typeid = data.getInt("typeid");
                    // Stays -1 when "cid" is missing or not an int, because that exception is
                    // swallowed.
                    int mTargetUid = -1;
                    try {
                        //cid 字段不一定存在
                        mTargetUid = data.getInt("cid");
                    } catch (Exception e) {
                    }
                    //按消息类型分发
                    if (typeid == 0) {
                        // While a login is pending, this reply is consumed by loginSuccess and
                        // does not reach the room callback; only later typeid 0 messages go there.
                        Log.d("test_initroom", TimeUtil.getNowDatetime() + "  ： 通过uid登陆socket成功");
                        if (loginSocketBack != null) {
                            Log.d("test_initroom", TimeUtil.getNowDatetime() + "  ： socket通过uid登陆成功");
                            loginSocketBack.loginSuccess();
                            loginSocketBack = null;
                        } else {
                            if (roomSocketAbstractBack != null) {
                                roomSocketAbstractBack.typeid0Callback(socketResult, mTargetUid);
                            }
                        }
                    } else if (typeid == 1) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid1Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 2) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid2Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 3) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid3Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 4) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid4Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 5) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid5Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 6) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid6Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 9) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid9Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 10) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid10Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 11) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid11Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 12) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid12Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 13) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid13Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 14) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid14Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 15) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid15Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 16) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid16Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 17) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid17Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 18) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid18Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 19) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid19Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 20) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid20Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 23) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid23Callback(socketResult, mTargetUid);
                        }
                        // Only typeids 23, 24 and 36 also reach the home-chat callback, and the
                        // room callback is called first.
                        if (roomSocketAbstractBackInHome != null) {
                            roomSocketAbstractBackInHome.typeid23Callback(socketResult, mTargetUid);
                        }
                    } else if (typeid == 24) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid24Callback(socketResult, mTargetUid);
                        }
                        if (roomSocketAbstractBackInHome != null) {
                            roomSocketAbstractBackInHome.typeid24Callback(socketResult, mTargetUid);
                        }
                    } else if (typeid == 25) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid25Callback(socketResult, mTargetUid);
                        }
                    } else if (typeid == 26) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid26Callback(socketResult, mTargetUid);
                        }
                    } else if (typeid == 30) {
                        // Shows a toast only; no callback or event is produced for this type.
                        BaseToastUtils.getInstance().showToast("功能TODO,等待联调");
                    } else if (typeid == 33) {
                        //按类型反射创建事件并通过EventBus分发
                        try {
                            // The event class is looked up by name. For example, typeid 33 loads
                            // "com.brarofen.socket.chatroom.message.Type33Message". That class must
                            // extend RoomBaseEvent and have a public no-argument constructor. Any
                            // failure is swallowed, and the room callback below still runs.
                            BaseMessage baseMessage = BaseMessage.parseToObject(socketResult);
                            String msgPath = MEEAGE_PATH + baseMessage.getTypeid() + "Message";

                            RoomBaseEvent roomBaseMessage = (RoomBaseEvent) RoomBaseEvent.class.getClassLoader().loadClass(msgPath).newInstance();
                            // The event carries the typeid, the parsed data object and the full
                            // transformed string, in that order.
                            roomBaseMessage.obj1 = baseMessage.getTypeid();
                            roomBaseMessage.obj2 = baseMessage.getData();
                            roomBaseMessage.obj3 = socketResult;
                            EventBus.getDefault().post(roomBaseMessage);
                        } catch (Exception e) {
                        }

                        // Runs whether or not the reflective event was created and posted.
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid33Callback(socketResult, mTargetUid);
                        }

                    } else if (typeid == 34) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid34Callback(socketResult, mTargetUid);
                        }
                    } else if (typeid == 35) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid35Callback(socketResult, mTargetUid);
                        }
                    } else if (typeid == 36) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid36Callback(socketResult, mTargetUid);
                        }
                        if (roomSocketAbstractBackInHome != null) {
                            roomSocketAbstractBackInHome.typeid36Callback(socketResult, mTargetUid);
                        }
                    } else if (typeid == 37) {
                        if (roomSocketAbstractBack != null) {
                            roomSocketAbstractBack.typeid37Callback(socketResult, mTargetUid);
                        }
                        // Here the room callback runs before the event is posted, and the event's
                        // obj fields are left as the no-argument constructor set them; any failure
                        // is swallowed.
                        try {
                            BaseMessage baseMessage = BaseMessage.parseToObject(socketResult);
                            String msgPath = "com.brarofen.socket.chatroom.message.Type" + baseMessage.getTypeid() + "Message";
                            RoomBaseEvent roomBaseMessage = (RoomBaseEvent) RoomBaseEvent.class.getClassLoader().loadClass(msgPath).newInstance();
                            EventBus.getDefault().post(roomBaseMessage);
                        } catch (Exception e) {
                        }


                    } else if (typeid == 38) {
                        // Typeid 38 goes only to EventBus, with no callback; any typeid not
                        // matched by a branch above is silently ignored.
                        try {
                            BaseMessage baseMessage = BaseMessage.parseToObject(socketResult);
                            String msgPath = "com.brarofen.socket.chatroom.message.Type" + baseMessage.getTypeid() + "Message";
                            RoomBaseEvent roomBaseMessage = (RoomBaseEvent) RoomBaseEvent.class.getClassLoader().loadClass(msgPath).newInstance();
                            EventBus.getDefault().post(roomBaseMessage);
                        } catch (Exception e) {
                        }
                    }
                } catch (JSONException e) {
                    // A payload that isn't valid JSON or lacks an int "typeid" is dropped here,
                    // after being logged.
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * 设置界面消息回调
     */
    public void changeSoecketBack(RoomSocketAbstractBack roomSocketAbstractBack) {
        // Replaces the room callback used for every later message; passing null stops room
        // dispatch.
        this.roomSocketAbstractBack = roomSocketAbstractBack;
    }

    /**
     * Separate from the room callback, so the home chat keeps receiving typeids 23, 24 and 36 when
     * the room callback changes.
     */
    public void changeSocketBackInHomeChatFrag(RoomSocketAbstractBack roomSocketAbstractBack) {
        this.roomSocketAbstractBackInHome = roomSocketAbstractBack;
    }


    /**
     * 获取socket连接
     */
    public Socket getmSocket() {
        // If there is no socket, builds one with the same options as the Handler but registers no
        // listeners and does not connect; a failure is swallowed and null is returned. Because the
        // result is stored in the shared field, a later connectSocket sees a socket, closes it and
        // waits 500 ms.
        if (mSocket == null) {
            try {
                //创建网络请求对象，IO.Options
                IO.Options mOptions = new IO.Options();
                //只需要websocket这一个参数
                mOptions.transports = new String[]{"websocket"};
                //较新的socket.io版本使用callFactory和webSocketFactory来自定义OkHttp请求对象
                mOptions.callFactory = OkHttpClientSingleton.getInstance();
                mOptions.webSocketFactory = OkHttpClientSingleton.getInstance();
                //创建socket
                mSocket = IO.socket("", mOptions);
            } catch (Exception e) {
            }
        }

        return mSocket;
    }
}
