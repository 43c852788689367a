/*
 * Connects the NetEase NIM chat SDK to the Cocos2d-x JavaScript layer. The Application subclass
 * initializes the SDK when the process starts, and the static methods are entry points called from
 * JS. NIMLogin has to succeed before any observers exist. After that, incoming messages and
 * session changes are flattened into string maps, serialized to JSON and pushed into JS on the GL
 * thread through onRecvMessages and onRecvSession. The query methods block and hand JSON or plain
 * strings straight back to the caller. The shared flag observersRegistered keeps later logins from
 * adding duplicate observers.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;

public class NIMChatSDK extends Application{
    // The SDK observers live for the whole process, so they are registered only once.
    private static boolean observersRegistered = false;

    @Override
    public void onCreate(){
        super.onCreate();
        // The SDK is initialized with the application context before any static entry point asks
        // NIMSDK or NIMClient for a service. No login info or options are passed, so the login
        // itself happens later through NIMLogin.
        NIMClient.init(this,null,null);
    }

     // 单条消息回调
    public static void onRecvMessages(final String message) {
         Log.i("MotionScene","收到消息 "+message);
         // The JS engine is only touched on the GL thread, and callers such as the SDK observers
         // may run on other threads. For that reason evaluation is posted there instead of running
         // inline.
         Cocos2dxHelper.runOnGLThread(new Runnable() {
             @Override
             public void run() {
                 // 以转义后的字符串字面量传入 JS，避免内容中的引号破坏脚本
                 Cocos2dxJavascriptJavaBridge.evalString("tw.chatIM.setMessages("+JSONObject.quote(message)+")");
             }
         });
     }

     // 单条会话回调
    public static void onRecvSession(final String session){
         Log.i("MotionScene","收到会话 "+session);
         // Same hand-off as onRecvMessages, but it targets updateSession so JS can refresh one
         // conversation entry.
         Cocos2dxHelper.runOnGLThread(new Runnable() {
             @Override
             public void run() {
                 // 以转义后的字符串字面量传入 JS，避免内容中的引号破坏脚本
                 Cocos2dxJavascriptJavaBridge.evalString("tw.chatIM.updateSession("+JSONObject.quote(session)+")");
             }
         });
    }
    /**
     * Starts an asynchronous login and returns at once. The outcome only arrives through the
     * callback below.
     */
    public static void NIMLogin(String account, String token){
        Log.i("MotionScene","登录 "+account);
        LoginInfo loginInfo = new LoginInfo(account, token, "YOUR_NIM_APP_KEY");
        NIMSDK.getAuthService().login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.i("MotionScene","登录成功");
                // After a second successful login this returns before registering anything.
                // Without the guard, each incoming message would reach JS once for every login.
                if (observersRegistered) {
                    return;
                }
                observersRegistered = true;

                // 监听同步数据完成通知
                NIMSDK.getAuthServiceObserve().observeLoginSyncDataStatus(new Observer<LoginSyncStatus>(){

                    @Override
                    public void onEvent(LoginSyncStatus status) {
                        // Sync status is only logged and is not forwarded to JS.
                        if (status == LoginSyncStatus.BEGIN_SYNC) {
                            Log.i("MotionScene", "开始同步");
                        } else if (status == LoginSyncStatus.SYNC_COMPLETED) {
                            Log.i("MotionScene", "同步完成");
                        }else if(status == LoginSyncStatus. NO_BEGIN){
                            Log.i("MotionScene", "未开始同步");
                        }
                    }
                }, true);

                // 监听消息变更
                NIMSDK.getMsgServiceObserve().observeReceiveMessage(new Observer<List<IMMessage>>() {
                    @Override
                    public void onEvent(List<IMMessage> payload) {
                        Log.i("MotionScene","消息变更");
                        // Each message in a batch becomes its own JSON object and its own JS call,
                        // so a batch of three messages yields three setMessages calls.
                        for(IMMessage msg : payload ){
                            Map<String, String> data = new HashMap();
                            // Null content, or content equal to the "[自定义消息]" placeholder, becomes
                            // an empty string, so JS never receives null text. Every mapping below
                            // uses the same rule.
                            data.put("text",msg.getContent() !=null && !msg.getContent().equals("[自定义消息]") ? msg.getContent():"");
                            // Both messageId and to are filled with the session id, so JS sees the
                            // same value for every message of one conversation.
                            data.put("messageId", msg.getSessionId());
                            data.put("from", msg.getFromAccount());
                            data.put("to", msg.getSessionId());
                            // The numeric timestamp is turned into a decimal string, so every
                            // field in the JSON object is a string.
                            data.put("time", String.valueOf(msg.getTime()));
                            onRecvMessages(new JSONObject(data).toString());
                        }

                    }
                }, true);

                // 监听会话变更
                NIMSDK.getMsgServiceObserve().observeRecentContact(new Observer<List<RecentContact>>() {
                    @Override
                    public void onEvent(List<RecentContact> recentContacts) {
                        Log.i("MotionScene","会话变更");
                        // Each contact in the changed list produces its own updateSession call.
                        for(RecentContact contacts : recentContacts){
                            Map<String, String> data = new HashMap();
                            // The unread count is sent as a string, so 3 becomes "3".
                            data.put("num", String.valueOf(contacts.getUnreadCount()));
                            data.put("text", contacts.getContent() !=null && !contacts.getContent().equals("[自定义消息]") ? contacts.getContent() :"");
                            data.put("messageId", contacts.getContactId());
                            data.put("from", contacts.getFromAccount());
                            data.put("to", contacts.getContactId());
                            data.put("time", String.valueOf(contacts.getTime()));
                            onRecvSession(new JSONObject(data).toString());
                        }
                    }
                }, true);


            }

            // A failure is only logged. JS gets no notification from this path, and no observers
            // are registered.
            @Override
            public void onFailed(int code) {
                // 登录失败
                Log.i("MotionScene","登录失败");
            }

            @Override
            public void onException(Throwable exception) {
                // 错误
                Log.i("MotionScene","登录过程中发生异常");
            }
        });
    }

    public static void sendText(String id, String text){
        Log.i("MotionScene","文本消息发送 "+id+" "+text);
        // The session type is fixed to P2P, so id is treated as a single user account.
        IMMessage message = MessageBuilder.createTextMessage(
                id, // 聊天对象的 ID，如果是单聊，为用户帐号，如果是群聊，为群组 ID
                SessionTypeEnum.P2P, // 聊天类型，单聊或群组
                text // 文本内容
        );
        // The false argument sends the message as new rather than as a resend. Success and failure
        // callbacks take no action.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // 发送成功
            }

            @Override
            public void onFailed(int code) {
                // 发送失败

            }

            @Override
            public void onException(Throwable exception) {
                /// 错误
            }
        });
    }

    public static String getSessionList(){
        Log.i("MotionScene","获取会话列表");
        // This blocking query runs on the caller's thread and returns the recent contact list. An
        // empty list yields "[]".
        List<RecentContact> items = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        List<Map<String, String>> list = new ArrayList();
        for(RecentContact contact : items){
            // The extension map is only logged and is not copied into the output.
            if(contact.getExtension() != null){
                Log.i("MotionScene","获取历史自定义消息 "+new JSONObject(contact.getExtension()).toString());
            }
            Map<String, String> data = new HashMap();
            data.put("num", String.valueOf(contact.getUnreadCount()));
            data.put("text", contact.getContent() !=null && !contact.getContent().equals("[自定义消息]") ? contact.getContent():"");
            data.put("messageId", contact.getContactId());
            data.put("from", contact.getFromAccount());
            data.put("to", contact.getContactId());
            data.put("time", String.valueOf(contact.getTime()));
            list.add(data);
        }
        // The list of maps serializes to, for example,
        // [{"num":"2","text":"hi","messageId":"u1",...}].
        String ss = new JSONArray(list).toString();
        Log.i("MotionScene","会话列表: " +ss);
        return ss;
    }

    public static String getUserName(String id){
        Log.i("MotionScene","获取昵称 "+id);
        // A null id is returned as null before any service is touched.
        if(id == null){
            return id;
        }

        UserService userService = NIMClient.getService(UserService.class);
        NimUserInfo userInfo = userService.getUserInfo(id);
        // Falls back to the id itself when there is no user info or name, so any non-null id gets
        // some display text.
        return userInfo != null && userInfo.getName() != null ? userInfo.getName() : id ;
    }

    /**
     * The null check comes before the log here, unlike in getUserName.
     */
    public static String getUserAvatar(String id) {
        if (id == null) {
            return id;
        }
        Log.i("MotionScene", "获取头像 " + id);
        UserService userService = NIMClient.getService(UserService.class);
        NimUserInfo userInfo = userService.getUserInfo(id);
        // Falls back to an empty string, unlike getUserName, which falls back to the id.
        return userInfo != null && userInfo.getAvatar() != null ? userInfo.getAvatar() : "";
    }

    public static String getHistory(String id){
        Log.i("MotionScene","获取历史消息 "+id);
        // An empty message for the session serves as the anchor that the history query starts
        // from.
        IMMessage anchor = MessageBuilder.createEmptyMessage(id, SessionTypeEnum.P2P, 0);
        // Fetches at most 100 older messages in one blocking call.
        List<IMMessage> items = NIMClient.getService(MsgService.class).queryMessageListExBlock(anchor, QueryDirectionEnum.QUERY_OLD, 100, false);
        List<Map<String, String>> list = new ArrayList();
        for(IMMessage msg : items){
            // Messages with null content are dropped, so the result can hold fewer entries than
            // were fetched.
            if(msg.getContent() != null){
                Map<String, String> data = new HashMap();
                data.put("text", msg.getContent() !=null && !msg.getContent().equals("[自定义消息]") ? msg.getContent():"");
                data.put("messageId", msg.getSessionId());
                data.put("from", msg.getFromAccount());
                data.put("to", msg.getSessionId());
                data.put("time", String.valueOf(msg.getTime()));
                list.add(data);
            }
        }
        String ss = new JSONArray(list).toString();
        Log.i("MotionScene","历史消息: " +ss);
        return ss;
    }

    /**
     * text is only logged. The contact is removed from the local recent list first and then from
     * the server-side roaming list.
     */
    public static void setRefuse(String id, String text){
        Log.i("MotionScene","拒绝好友请求 "+id + " "+text);
        NIMSDK.getMsgService().deleteRecentContact2(id, SessionTypeEnum.P2P);
        // The roaming delete is asynchronous and its callbacks take no action, so the method
        // returns before it finishes.
        NIMSDK.getMsgService().deleteRoamingRecentContact(id, SessionTypeEnum.P2P).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // 删除漫游会话成功

            }

            @Override
            public void onFailed(int code) {
                // 删除漫游会话失败

            }

            @Override
            public void onException(Throwable exception) {
                // 发生异常
            }
        });
    }
}
