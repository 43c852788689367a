/*
 * Bridges the NetEase IM SDK to two game-side clients. The Cocos side is reached through a bound
 * Messenger service, or through the chat-room service's web callback when source holds "cocosWeb".
 * The Unity side is reached through that chat-room service's main2Unity call. Requests arrive as
 * numeric codes in dispatchEvent or dispatchNativeIm, which open or close a chat, query history,
 * fetch user info or send messages after a server auth call. SDK observers for recent contacts,
 * incoming messages, message status and user info push JSON results back under fixed callback ids.
 * All state lives in one lazily created singleton, and a Cocos reply goes out only once
 * bindService has connected or source has been set.
 */
package com.brarofen.nim.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.brarofen.android.entity.bus.cocos.BaseCocosTagBean;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.nim.bean.IMReturnUnityData;
import com.brarofen.nim.bean.ImAuthBean;
import com.brarofen.nim.bean.ReturnResult;
import com.brarofen.nim.bean.TwImToCocosData;
import com.brarofen.nim.bean.TwMessage;
import com.brarofen.nim.ui.data.model.ConversationInfo;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.brarofen.nim.uikit.plugin.CustomPushContentProvider;
import com.brarofen.nim.uikit.session.helper.MessageHelper;
import com.brarofen.nim.uikit.uinfo.UserInfoHelper;
import com.brarofen.nim.uikit.uinfo.UserInfoObservable;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.ConversationUtils;
import com.brarofen.nim.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BrarofenImHelp {
    /**
     * Fixed callback ids for pushes that no request asked for: new messages, changed recent
     * contacts and user info. Request-driven replies instead reuse the callback id sent with the
     * request.
     */
    private static final String NewMsgCallBackId = "tw.PrivateChat.newMessage";
    private static final String ChangeContactCallBackId = "tw.PrivateChat.addConversation";
    private static final String UserInfoCallBackId = "tw.PrivateChat.getFriendInfo";
    /**
     * Page size for every history query, local, remote or Unity.
     */
    private static final int LOAD_MESSAGE_COUNT = 20;

    /**
     * Set to "cocosWeb" by dispatchEvent action 1 and cleared by unbindService. While it is
     * non-empty, replies made without a bound Messenger go to the chat-room service's
     * onWebCallBack instead of being dropped.
     */
    private String source = "";//只有从cocos去聊天 需要给web传一个值去注册监听
    private static BrarofenImHelp instance;

    /**
     * Built from the binder in onServiceConnected and set back to null on unbind. Every callBack*
     * method returns early when this is null and source is empty.
     */
    public Messenger mService;

    /**
     * True only when bindService reported success, so unbindService never hands Android a
     * connection it does not know.
     */
    private boolean mBound = false;

    /**
     * Set by dispatchNativeIm subType 1 and cleared by subType 2. The ForUnity push methods do
     * nothing while it is false.
     */
    private boolean useUnity = false;

    // 当前会话账号
    private String mCurrentSessionId;

    // 最近联系人列表变化处理：更新，删除等；比如发送一条消息
    Observer<List<RecentContact>> messageObserver =
            (Observer<List<RecentContact>>) recentContacts -> {
                // A null or empty batch produces no push. Each RecentContact is wrapped in a
                // ConversationInfo, and the same list goes to both the Cocos and the Unity side,
                // each of which applies its own gate.
                if (recentContacts == null || recentContacts.isEmpty()) {
                    return;
                }
                List<ConversationInfo> conversationInfos = new ArrayList<>();
                for (RecentContact recentContact : recentContacts) {
                    conversationInfos.add(new ConversationInfo(recentContact));
                }
                callBackChangeRecentContact(conversationInfos);
                //unity
                callBackChangeRecentContactForUnity(conversationInfos);
            };

    // 消息接收观察者
    Observer<List<IMMessage>> incomingMessageObserver =
            (Observer<List<IMMessage>>) messages -> {
                // Every received batch is forwarded, whatever session it belongs to; only status
                // changes are filtered by session.
                if (messages != null && !messages.isEmpty()) {
                    callBackNewMsg(messages);
                    callBackNewMsgForUnity(messages);
                }
            };


    // 消息状态变化观察者
    private Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Status changes for other sessions are ignored, so only messages in the chat opened
            // by action or subType 5 are reported.
            if (isMyMessage(message)) {
                onMessageStatusChange(message);
            }
        }
    };

    private BrarofenImHelp() {
    }

    /**
     * Lazily creates the single instance. The inner null check stops two threads that both passed
     * the outer check from each creating one.
     */
    public static BrarofenImHelp getInstance() {
        if (instance == null) {
            synchronized (BrarofenImHelp.class) {
                if (instance == null) {
                    instance = new BrarofenImHelp();
                }
            }
        }
        return instance;
    }

    /**
     * 注册最近联系人监听
     */
    private void registerObservers(boolean register) {
        // Recent-contact and user-info observers are switched together. Action 1 (directly or
        // through onServiceConnected) and subType 1 reach this with true, while unbindService and
        // subType 2 reach it with false.
        NIMSDK.getMsgServiceObserve().observeRecentContact(messageObserver, register);
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }

    }

    // 注册/注销同云信服务器的用户信息变更同步的监听
    protected void registerUserInfoObserver() {
        // The observer is created once and then reused, so the instance later passed to
        // unregisterObserver is the same one that was registered.
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObservable.UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    // Changed accounts are pushed only to the Cocos side, under
                    // UserInfoCallBackId; this path has no Unity counterpart.
                    if (accounts != null && !accounts.isEmpty()) {
                        callBackUserInfos(accounts);
                    }
                }
            };
        }

        UserInfoHelper.registerObserver(userInfoObserver);
    }

    private UserInfoObservable.UserInfoObserver userInfoObserver;

    private void unregisterUserInfoObserver() {
        // Before the first registration the field is null, and nothing is unregistered.
        if (userInfoObserver != null) {
            UserInfoHelper.unregisterObserver(userInfoObserver);
        }
    }

    /**
     * 注册/注销消息接收与消息状态的观察者
     */
    private void registerNewMsgObservers(boolean register) {
        // Receive and status observers are toggled together, on by action or subType 5 and off by
        // 6, so they are active only while a chat is open.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMsgStatus(messageStatusObserver, register);
    }

    /**
     * 消息状态变化后回调发送结果
     */
    private void onMessageStatusChange(IMMessage message) {
        // The reply uses a fixed callback id rather than the id from the original send request.
        // Any status other than fail is reported as success.
        callSendTextMsg("tw.PrivateChat.sendTxtMessage", message,
                message.getStatus() == MsgStatusEnum.fail ? "fail" : "success");
    }

    public boolean isMyMessage(IMMessage message) {
        // A null session id never matches. After action or subType 6 sets the current id to an
        // empty string, no real session id matches either.
        return message.getSessionId() != null && message.getSessionId().equals(this.mCurrentSessionId);
    }

    /**
     * 获取本地会话聊天记录
     */

    private void loadFromLocal(String callBackId, String targetId) {
        //1.获取消息服务
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor(targetId), QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    // Reads up to LOAD_MESSAGE_COUNT messages older than the anchor from the local
                    // store and answers under the request's callback id.
                    @Override
                    public void onResult(int code, List<IMMessage> list, Throwable throwable) {
                        // Only a 200 code with no throwable and a non-null list is delivered. Any
                        // other outcome sends nothing, so the request's callback id is never
                        // answered.
                        if (code == 200 && throwable == null && list != null) {
                            callBackMsgList(callBackId, list);
                        }
                    }
                });
    }

    /**
     * 获取云端会话聊天记录
     */

    private void loadFromRemote(String callBackId, String targetId) {
        //1.获取消息服务
        NIMClient.getService(MsgService.class).pullMessageHistory(anchor(targetId), LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    // Same as the local query, but the messages come from the server history;
                    // results go through the same callBackMsgList path.
                    @Override
                    public void onResult(int code, List<IMMessage> list, Throwable throwable) {
                        // As with the local query, a failure sends no reply.
                        if (code == 200 && throwable == null && list != null) {
                            callBackMsgList(callBackId, list);
                        }
                    }
                });
    }

    // 查询历史消息用的锚点（空消息）
    private IMMessage anchor(String targetId) {
        // The anchor carries only the account, the session type derived from it and a zero time.
        return MessageBuilder.createEmptyMessage(targetId, getSessionTypeEnum(targetId), 0L);
    }


    /**
     * 云信聊天 发送文本消息
     *
     * @param callBackId 本次请求id
     * @param msgToken   对方账号
     * @param msgContent 发送的消息内容
     */
    private void onTextMessageSend(String callBackId, String msgToken, String msgContent) {
        // The text first goes to the app server's imAuth endpoint on an IO thread. The result is
        // handled on the main thread, where toasts can be shown.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .imAuth(PlatformUtil.getPlatform(), msgToken, "text", msgContent, ConversationUtils.getSessionType(getSessionTypeEnum(msgToken)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ImAuthBean>() {
                    @Override
                    public void onNext(ImAuthBean bean) {
                        super.onNext(bean);
                        // A null response or missing data ends here with no callback, so the
                        // request id gets no reply.
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        // On success the text returned by the server is sent, not the original
                        // msgContent.
                        if (bean.getError() == 0 && !TextUtils.isEmpty(bean.getData().getText())) {
                            //1.创建一个消息内容
                            IMMessage message = createTextMessage(msgToken, bean.getData().getText());
                            //2.发送消息
                            if (sendMessage(message)) {
                                // The reported message is the object just handed to the SDK. Its
                                // later status changes arrive separately through
                                // messageStatusObserver when it belongs to the current session.
                                callSendTextMsg(callBackId, message, "success");
                            } else {
                                callBackError(callBackId, "fail");
                            }
                        } else if (bean.getError() == 9) { //被拉黑
                            // Blocked case: the message and the server's tip are written only to
                            // local history, with the original text used when the server returns
                            // none. The request then gets an error reply.
                            String content;
                            if (bean.getData() == null || TextUtils.isEmpty(bean.getData().getText())) {
                                content = msgContent;
                            } else {
                                content = bean.getData().getText();
                            }
                            // Both local writes use P2P, whatever getSessionTypeEnum would give
                            // for this account.
                            MessageHelper.getInstance().sendTextToLocal(msgToken, SessionTypeEnum.P2P, content);
                            MessageHelper.getInstance().sendTipsToLocal(msgToken, SessionTypeEnum.P2P, bean.getError_msg());
                            callBackError(callBackId, "对方屏蔽了你的消息");
                        } else if (bean.getError() == 1) { //消息次数受限
                            // The same limit text is shown as a toast and sent as the error reply.
                            BaseToastUtils.getInstance().showToast("消息发送受限，请绑定手机号或者提升爵位");
                            callBackError(callBackId, "消息发送受限，请绑定手机号或者提升爵位");
                        } else {
                            // Any other error code uses the server's error_msg when present, else
                            // a generic failure text, both as a toast and as the error reply.
                            String errorMsg = "消息发送失败";
                            if (!TextUtils.isEmpty(bean.getError_msg())) {
                                errorMsg = bean.getError_msg();
                            }
                            BaseToastUtils.getInstance().showToast(errorMsg);
                            callBackError(callBackId, errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures end here. The reply carries the throwable's
                        // message, which can be null.
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("消息发送失败");
                        callBackError(callBackId, e.getMessage());
                    }
                });

    }

    public boolean sendMessage(IMMessage message) {
        // Push content and payload from the UIKit provider are applied first. The payload is then
        // replaced by a map holding only the sender's account under sessionId, while the
        // provider's push content stays.
        appendPushConfig(message);

        Map<String, Object> content = new HashMap<>();
        content.put("sessionId", message.getFromAccount());
        message.setPushPayload(content);

        NIMClient.getService(MsgService.class).sendMessage(message, false);
        // Returns true once the message has been handed to the SDK; the delivery status comes
        // later through messageStatusObserver.
        return true;
    }

    /**
     * 设置自定义推送内容与推送负载
     */
    private void appendPushConfig(IMMessage message) {
        CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
        // Without a provider the message keeps its default push settings.
        if (customConfig != null) {
            String content = customConfig.getPushContent(message);
            Map<String, Object> payload = customConfig.getPushPayload(message);
            message.setPushContent(content);
            message.setPushPayload(payload);
        }
    }

    /**
     * 消息
     *
     * @param content 文本消息内容
     * @return TextMessage
     */
    protected IMMessage createTextMessage(String account, String content) {
        // The session type is derived from the account string, so an id classed as Team produces a
        // team text message.
        return MessageBuilder.createTextMessage(account, getSessionTypeEnum(account), content);
    }

    //根据会话id获取会话类型
    private SessionTypeEnum getSessionTypeEnum(String sessionId) {
        // Worked cases: "12345678" has length 8, which is not greater than 8, so it is P2P without
        // parsing. "123456789" parses below 850000000 and is P2P, while "900000000" is above it
        // and is Team. Null or empty ids are P2P.
        int length = 8; //用户id长度为 8
        if (!TextUtils.isEmpty(sessionId) && sessionId.length() > length
                && Long.parseLong(sessionId) > 850000000L) {
            return SessionTypeEnum.Team;
        }
        return SessionTypeEnum.P2P;
    }

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the binder so sendMsg2Cocos can post to the other process. On this path
            // observers are registered only now, so no push is attempted before a Messenger
            // exists.
            mService = new Messenger(service);
            registerObservers(true);
        }
    };

    public void dispatchEvent(Context context, BaseCocosTagBean cocosTagBean) {
        // Each case reads its arguments from the JSON string in getArgument. Cases 7, 9 and 10
        // answer bad input with an error under the request's callback id, while case 5 returns
        // silently. Unknown actions fall through with no effect.
        switch (cocosTagBean.getAction()) {
            case 1:
                // Only the exact extend "cocosWeb" takes the web path, which registers observers
                // at once and replies through onWebCallBack. Any other extend binds the Messenger
                // service, and observers are registered when it connects.
                if (!TextUtils.isEmpty(cocosTagBean.getExtend()) && "cocosWeb".equals(cocosTagBean.getExtend())) {
                    source = cocosTagBean.getExtend();
                    registerObservers(true);
                } else {
                    bindService(context);
                }
                break;
            case 2:
                unbindService(context);
                break;
            case 5://点击联系人进入聊天

                try {
                    // getString throws JSONException when userId is missing; the catch below then
                    // resets the current session.
                    String userId = new JSONObject(cocosTagBean.getArgument()).getString("userId");
                    if (StringUtils.isEmpty(userId)) {
                        return;
                    }

                    // The current session id gates messageStatusObserver, and the SDK is told
                    // which chat is open.
                    mCurrentSessionId = userId;

                    MsgService msgService = NIMClient.getService(MsgService.class);
                    if (msgService != null) {
                        msgService.setChattingAccount(userId, getSessionTypeEnum(userId));
                    }

                    //注册消息监听(发消息 本地监听)
                    registerNewMsgObservers(true);

                } catch (JSONException e) {
                    mCurrentSessionId = "";
                    e.printStackTrace();
                }

                break;
            case 6:

                MsgService msgService = NIMClient.getService(MsgService.class);
                if (msgService != null) {
                    // Clearing the chatting account tells the SDK that no chat is open; the empty
                    // current id then matches no message in isMyMessage.
                    msgService.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
                }

                mCurrentSessionId = "";
                //注销消息监听
                registerNewMsgObservers(false);

                break;
            case 7:
                try {
                    String userId = new JSONObject(cocosTagBean.getArgument()).getString("userId");
                    if (StringUtils.isEmpty(userId)) {
                        // Unlike action 5, an empty userId here is answered with an error under
                        // the request's callback id.
                        callBackError(cocosTagBean.getCallbackId(), "userId is null");
                        return;
                    }
                    //根据account获取历史消息
                    loadFromLocal(cocosTagBean.getCallbackId(), userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBackError(cocosTagBean.getCallbackId(), e.getMessage());
                }
                break;
            case 9:
                try {
                    String userId = new JSONObject(cocosTagBean.getArgument()).getString("userId");
                    if (StringUtils.isEmpty(userId)) {
                        callBackError(cocosTagBean.getCallbackId(), "userId is null");
                        return;
                    }
                    // The user info reply goes out under the fixed UserInfoCallBackId, not the
                    // request's callback id.
                    callBackUserInfo(userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBackError(cocosTagBean.getCallbackId(), e.getMessage());
                }
                break;
            case 10:
                try {
                    JSONObject jsonObject = new JSONObject(cocosTagBean.getArgument());
                    String userId = jsonObject.getString("userId");
                    String msgContent = jsonObject.getString("msgContent");
                    // getString already throws for a missing key, so this check rejects values
                    // that are present but empty.
                    if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(msgContent)) {
                        callBackError(cocosTagBean.getCallbackId(), "userid or msgContent is null");
                        return;
                    }
                    onTextMessageSend(cocosTagBean.getCallbackId(), userId, msgContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBackError(cocosTagBean.getCallbackId(), e.getMessage());
                }

                break;

        }
    }

    /**
     * 绑定service
     */
    private void bindService(Context context) {
        try {
            if (mConnection != null) {
                Intent intent = new Intent();
                // Binds by explicit component in the host package, so the service must exist under
                // this class name in the app.
                intent.setComponent(new ComponentName(PlatformUtil.getPacketName(), "com.brarofen.cocos.service.Main2CocosService"));

                // bindService returns false when the service cannot be bound. mBound then stays
                // false, onServiceConnected never runs, and no Messenger is set.
                mBound = context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 关闭service
     */
    public void unbindService(Context context) {
        try {
            // source is cleared and observers are removed even when no service was bound.
            // Unbinding happens only once a bind was made, since Android throws
            // IllegalArgumentException for an unknown connection.
            source = "";
            registerObservers(false);
            if (mConnection != null && mBound) {
                context.unbindService(mConnection);
                // With mService cleared and source already empty, every callBack* method now
                // returns early.
                mBound = false;
                mService = null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * 获取所有会话
     *
     * @param convertData 转换后的数组
     */
    public void callBackRecentContacts(String callBackId, List<ConversationInfo> convertData) {
        // Every callBack* method first checks that at least one channel exists, either the
        // Messenger or the web path chosen by source, before converting any data.
        if (mService == null && TextUtils.isEmpty(source)) {
            return;
        }
        try {
            // The payload is a TwImToCocosData with code 0 and the converted list. Any exception
            // from conversion or serialization becomes an error reply under the same id.
            sendMsg2Cocos(callBackId, GsonUtil.toJson(new TwImToCocosData(0,
                    TwImObjectHelp.recentContactConvert(convertData))));

        } catch (Exception e) {
            e.printStackTrace();
            callBackError(callBackId, e.getMessage());
        }
    }

    /**
     * 替换原会话
     *
     * @param common 会话列表
     */
    public void callBackChangeRecentContact(List<ConversationInfo> common) {
        if (mService == null && TextUtils.isEmpty(source)) {
            return;
        }
        try {
            // Sent under the fixed ChangeContactCallBackId, so the receiver gets the changed
            // contacts without having made a request.
            sendMsg2Cocos(ChangeContactCallBackId, GsonUtil.toJson(new TwImToCocosData(0,
                    TwImObjectHelp.recentContactConvert(common))));

        } catch (Exception e) {
            e.printStackTrace();
            callBackError(ChangeContactCallBackId, e.getMessage());
        }
    }

    /**
     * 聊天记录
     *
     * @param iMMessages 消息列表
     */
    public void callBackMsgList(String callBackId, List<IMMessage> iMMessages) {
        if (mService == null && TextUtils.isEmpty(source)) {
            return;
        }
        try {
            sendMsg2Cocos(callBackId, GsonUtil.toJson(new TwImToCocosData(0,
                    TwImObjectHelp.iMMessageListConvert(iMMessages))));

        } catch (Exception e) {
            e.printStackTrace();
            callBackError(callBackId, e.getMessage());
        }
    }

    /**
     * 有新消息
     *
     * @param iMMessages 新消息列表
     */
    public void callBackNewMsg(List<IMMessage> iMMessages) {
        if (mService == null && TextUtils.isEmpty(source)) {
            return;
        }
        try {
            sendMsg2Cocos(NewMsgCallBackId, GsonUtil.toJson(new TwImToCocosData(0,
                    TwImObjectHelp.iMMessageListConvert(iMMessages))));

        } catch (Exception e) {
            e.printStackTrace();
            callBackError(NewMsgCallBackId, e.getMessage());
        }
    }

    /**
     * 获取用户信息
     */
    public void callBackUserInfo(String account) {
        if (mService == null && TextUtils.isEmpty(source)) {
            return;
        }
        try {
            List<Object> twImUserInfos = new ArrayList<>();
            // The single user is wrapped in a list so this reply has the same shape as
            // callBackUserInfos, which shares its callback id.
            twImUserInfos.add(TwImObjectHelp.nimUserInfoConvert(account));
            sendMsg2Cocos(UserInfoCallBackId, GsonUtil.toJson(new TwImToCocosData(0,
                    twImUserInfos)));

        } catch (Exception e) {
            e.printStackTrace();
            callBackError(UserInfoCallBackId, e.getMessage());
        }
    }

    /**
     * 更新好友信息
     *
     * @param accounts 好友账号数组
     */
    public void callBackUserInfos(List<String> accounts) {
        if (mService == null && TextUtils.isEmpty(source)) {
            return;
        }
        try {
            sendMsg2Cocos(UserInfoCallBackId, GsonUtil.toJson(new TwImToCocosData(0,
                    TwImObjectHelp.nimUserInfosConvert(accounts))));

        } catch (Exception e) {
            e.printStackTrace();
            callBackError(UserInfoCallBackId, e.getMessage());
        }

    }

    /**
     * 发送文本消息返回
     */

    public void callSendTextMsg(String callbackId, IMMessage iMMessage, String status) {
        if (mService == null && TextUtils.isEmpty(source)) {
            return;
        }
        try {
            // The status string is passed as a third constructor argument, alongside code 0 and
            // the single converted message.
            sendMsg2Cocos(callbackId, GsonUtil.toJson(new TwImToCocosData(0,
                    TwImObjectHelp.iMMessageConvert(iMMessage), status)));

        } catch (Exception e) {
            e.printStackTrace();
            callBackError(callbackId, e.getMessage());
        }
    }

    /**
     * 错误回调
     */
    public void callBackError(String callbackId, String message) {
        if (mService == null && TextUtils.isEmpty(source)) {
            return;
        }
        try {
            // Errors use code -1 with an empty data string. A failure here is only logged, so an
            // error reply never triggers another error reply.
            sendMsg2Cocos(callbackId, GsonUtil.toJson(new TwImToCocosData(-1, "", message)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送数据给cocos
     */
    private void sendMsg2Cocos(String callbackId, String message) {
        // Routing: with a Messenger and a non-empty id, the reply is posted to the service.
        // Without a Messenger it goes to onWebCallBack only when both source and the id are set,
        // and an empty id is always dropped.
        if (mService == null || StringUtils.isEmpty(callbackId)) {
            if (!StringUtils.isEmpty(source) && !StringUtils.isEmpty(callbackId)) {
                // The chat-room service is looked up before use, and a null lookup drops the
                // reply.
                if (ARouterUtil.navigationChatRoomService() == null) return;
                ARouterUtil.navigationChatRoomService().onWebCallBack(callbackId, 1, message);
            }
            return;
        }
        // Type 0 sets these replies apart from sendMsgToMultiProgress, which puts the caller's
        // action under the same key. The two string keys carry the callback id and the JSON
        // result.
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putString("cocos2MainMsgCallbackId", callbackId);
        bundle.putString("main2Cocos2MsgResult", message);
        msg.setData(bundle);
        try {
            // Messenger.send throws RemoteException when the receiving side is gone; here it is
            // only logged.
            mService.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //通过 Messenger 发送消息
    public void sendMsgToMultiProgress(int action, String argument) {
        // Unlike sendMsg2Cocos this has no web fallback, so without a bound Messenger the message
        // is dropped.
        if (mService == null) {
            return;
        }
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putInt("type", action);
        bundle.putString("msg", argument);
        msg.setData(bundle);
        try {
            mService.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    //****************************************************************************************//
    //-----------------------------unity------------------------------------------------------//
    //****************************************************************************************//

    /**
     * 获取所有会话
     *
     * @param convertData 转换后的数组
     */
    public void callBackRecentContactsForUnity(int subType, JSONObject jsonObject, ReturnResult returnResult, List<ConversationInfo> convertData, String tag) {
        try {
            // Nothing is sent while Unity mode is off. The caller-supplied ReturnResult is filled
            // in and sent as a whole.
            if (!useUnity) {
               return;
            }
            IMReturnUnityData returnUnityData = new IMReturnUnityData();
            returnUnityData.setSubType(subType);
            returnUnityData.setTag(tag);
            // The converted list is serialized to JSON and then Base64-encoded into the result
            // field, so the outer JSON built by callUnity carries it as one string.
            returnUnityData.setResult(getBase64(GsonUtil.toJson(TwImObjectHelp.recentContactConvert(convertData))));
            returnResult.setData(returnUnityData);
            callUnity(returnResult);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 替换原会话
     *
     * @param common 会话列表
     */
    public void callBackChangeRecentContactForUnity(List<ConversationInfo> common) {
        try {
            if (!useUnity) {
                return;
            }
            ReturnResult returnResult = new ReturnResult();
            // Pushes build a fresh ReturnResult with backType 58 and subType 4. Request replies
            // instead reuse the caller's ReturnResult and echo its subType and tag.
            returnResult.setBackType(58);
            IMReturnUnityData returnUnityData = new IMReturnUnityData();
            returnUnityData.setSubType(4);
            returnUnityData.setResult(getBase64(GsonUtil.toJson(TwImObjectHelp.recentContactConvert(common))));
            returnResult.setData(returnUnityData);
            callUnity(returnResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 有新消息
     *
     * @param iMMessages 新消息列表
     */
    public void callBackNewMsgForUnity(List<IMMessage> iMMessages) {
        try {
            if (!useUnity) {
                return;
            }
            ReturnResult returnResult = new ReturnResult();
            returnResult.setBackType(58);
            IMReturnUnityData returnUnityData = new IMReturnUnityData();
            // The new-message push differs from the contact push only in subType 8 and in the
            // converted data.
            returnUnityData.setSubType(8);
            returnUnityData.setResult(getBase64(GsonUtil.toJson(TwImObjectHelp.iMMessageListConvert(iMMessages))));
            returnResult.setData(returnUnityData);
            callUnity(returnResult);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * IM分流
     */
    public void dispatchNativeIm(Context context, int subType, JSONObject jsonObject, ReturnResult returnResult, String tag) {
        /*
         * 1   IM初始化
         * 2   IM关闭
         * 5   进入会话
         * 6   退出会话
         * 7   获取消息列表
         * 9   获取用户信息
         * 10  发送文本消息
         * 11  发送图片
         */
        if (subType == 1) {
            // Start and stop only flip the Unity flag and toggle the recent-contact and user-info
            // observers, and they send no reply. Stopping also removes observers that the Cocos
            // path may have registered, because both share registerObservers.
            useUnity = true;
            registerObservers(true);
            return;
        } else if (subType == 2) {
            useUnity = false;
            registerObservers(false);
            return;
        }


        if (subType == 5) {//点击联系人进入聊天
            try {
                // A null argument object or Unity mode being off returns with no reply.
                if (jsonObject == null || !useUnity) {
                    return;
                }
                String userId = jsonObject.getString("userId");
                if (StringUtils.isEmpty(userId)) {
                    return;
                }

                // Same session setup as dispatchEvent action 5, followed by a reply with no result
                // that echoes the subType and tag.
                mCurrentSessionId = userId;

                MsgService msgService = NIMClient.getService(MsgService.class);
                if (msgService != null) {
                    msgService.setChattingAccount(userId, getSessionTypeEnum(userId));
                }

                //注册消息监听(发消息 本地监听)
                registerNewMsgObservers(true);
                IMReturnUnityData returnUnityData = new IMReturnUnityData();
                returnUnityData.setSubType(subType);
                returnUnityData.setTag(tag);
                returnResult.setData(returnUnityData);
                callUnity(returnResult);
            } catch (JSONException e) {
                // A missing userId resets the session and sends no reply.
                mCurrentSessionId = "";
                e.printStackTrace();
            }


        } else if (subType == 6) {

            // Leaving clears both the SDK and the local session state, and replies even when no
            // chat was open.
            MsgService msgService = NIMClient.getService(MsgService.class);
            if (msgService != null) {
                msgService.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
            }

            mCurrentSessionId = "";
            //注销消息监听
            registerNewMsgObservers(false);

            IMReturnUnityData returnUnityData = new IMReturnUnityData();
            returnUnityData.setSubType(subType);
            returnUnityData.setTag(tag);
            returnResult.setData(returnUnityData);
            callUnity(returnResult);
        } else if (subType == 7) {
            // In subTypes 7, 9, 10 and 11 a null object, a missing key or an empty value returns
            // silently; no error reply is sent, unlike dispatchEvent.
            if (jsonObject == null) {
                return;
            }
            try {
                String userId = jsonObject.getString("userId");
                if (StringUtils.isEmpty(userId)) {
                    return;
                }
                //根据account获取历史消息
                loadFromLocalForUnity(subType, jsonObject, returnResult, userId, tag);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (subType == 9) {
            if (jsonObject == null) {
                return;
            }
            try {
                String userId = jsonObject.getString("userId");
                if (StringUtils.isEmpty(userId)) {
                    return;
                }
                callBackUserInfoForUnity(subType, jsonObject, returnResult, userId, tag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (subType == 10) {
            //发送信息(文字)
            if (jsonObject == null) {
                return;
            }
            try {
                String userId = jsonObject.getString("userId");
                String msgContent = jsonObject.getString("msgContent");
                if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(msgContent)) {
                    return;
                }
                onTextMessageSendForUnity(subType, jsonObject, returnResult, userId, msgContent, tag);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (subType == 11) {
            //发送图片消息
            if (jsonObject == null) {
                return;
            }
            try {
                String userId = jsonObject.getString("userId");
                String msgContent = jsonObject.getString("msgContent");
                if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(msgContent)) {
                    return;
                }
                // msgContent is used as a local file path for the image. The message is sent with
                // no server auth step, and its session type comes from userId.
                IMMessage message = MessageBuilder.createImageMessage(userId,
                        getInstance().getSessionTypeEnum(userId), new File(msgContent));
                if (sendMessage(message)) {
                    IMReturnUnityData returnUnityData = new IMReturnUnityData();
                    returnUnityData.setSubType(subType);
                    returnUnityData.setTag(tag);
                    returnUnityData.setResult(getBase64(GsonUtil.toJson(TwImObjectHelp.iMMessageConvert(message))));
                    returnResult.setData(returnUnityData);
                    callUnity(returnResult);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取本地会话聊天记录
     */

    private void loadFromLocalForUnity(int subType, JSONObject jsonObject, ReturnResult returnResult, String targetId, String tag) {
        //1.获取消息服务
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor(targetId), QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> list, Throwable throwable) {
                        // Same query and success rule as loadFromLocal. The list is converted to
                        // TwMessage objects, serialized and Base64-encoded into the caller's
                        // ReturnResult.
                        if (code == 200 && throwable == null && list != null) {
                            IMReturnUnityData returnUnityData = new IMReturnUnityData();
                            returnUnityData.setSubType(subType);
                            returnUnityData.setTag(tag);
                            List<TwMessage> twMessages = TwImObjectHelp.iMMessageListConvert(list);
                            returnUnityData.setResult(getBase64(GsonUtil.toJson(twMessages)));
                            returnResult.setData(returnUnityData);
                            callUnity(returnResult);
                        }
                    }
                });
    }


    /**
     * 获取用户信息
     */
    public void callBackUserInfoForUnity(int subType, JSONObject jsonObject, ReturnResult returnResult, String account, String tag) {
        try {
            List<Object> twImUserInfos = new ArrayList<>();
            twImUserInfos.add(TwImObjectHelp.nimUserInfoConvert(account));
            IMReturnUnityData returnUnityData = new IMReturnUnityData();
            returnUnityData.setSubType(subType);
            returnUnityData.setTag(tag);
            returnUnityData.setResult(getBase64(GsonUtil.toJson(twImUserInfos)));
            returnResult.setData(returnUnityData);
            callUnity(returnResult);

        } catch (Exception e) {
            e.printStackTrace();
            // On failure the error goes to the Cocos channel under UserInfoCallBackId, not to the
            // Unity side.
            callBackError(UserInfoCallBackId, e.getMessage());
        }
    }


    /**
     * 云信聊天 发送文本消息
     *
     * @param subType    本次请求类型
     * @param msgToken   对方账号
     * @param msgContent 发送的消息内容
     */
    private void onTextMessageSendForUnity(int subType, JSONObject jsonObject, ReturnResult returnResult, String msgToken, String msgContent, String tag) {
        // Same imAuth flow as onTextMessageSend, but only success sends a Unity reply. Blocked,
        // limited and other errors produce local writes or toasts and no Unity reply.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .imAuth(PlatformUtil.getPlatform(), msgToken, "text", msgContent, ConversationUtils.getSessionType(getSessionTypeEnum(msgToken)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ImAuthBean>() {
                    @Override
                    public void onNext(ImAuthBean bean) {
                        super.onNext(bean);
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        if (bean.getError() == 0 && !TextUtils.isEmpty(bean.getData().getText())) {
                            //1.创建一个消息内容
                            IMMessage message = createTextMessage(msgToken, bean.getData().getText());
                            //2.发送消息
                            if (sendMessage(message)) {
                                IMReturnUnityData returnUnityData = new IMReturnUnityData();
                                returnUnityData.setSubType(subType);
                                returnUnityData.setTag(tag);
                                returnUnityData.setResult(getBase64(GsonUtil.toJson(TwImObjectHelp.iMMessageConvert(message))));
                                returnResult.setData(returnUnityData);
                                callUnity(returnResult);
                            }
                        } else { // 拉黑等
                            // Blocked: the text and the server tip are stored only locally, with
                            // the original content used when the server returns no text.
                            if (bean.getError() == 9) { //被拉黑
                                String content;
                                if (bean.getData() == null || TextUtils.isEmpty(bean.getData().getText())) {
                                    content = msgContent;
                                } else {
                                    content = bean.getData().getText();
                                }
                                MessageHelper.getInstance().sendTextToLocal(msgToken, SessionTypeEnum.P2P, content);
                                MessageHelper.getInstance().sendTipsToLocal(msgToken, SessionTypeEnum.P2P, bean.getError_msg());
                            } else if (bean.getError() == 1) { //消息次数受限
                                BaseToastUtils.getInstance().showToast("消息发送受限，请绑定手机号或者提升爵位");
                            } else {
                                String errorMsg = "消息发送失败";
                                if (!TextUtils.isEmpty(bean.getError_msg())) {
                                    errorMsg = bean.getError_msg();
                                }
                                BaseToastUtils.getInstance().showToast(errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures show a toast only; the Unity side gets no reply.
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("消息发送失败");
                    }
                });
    }

    /**
     * 回调给 Unity
     */
    private void callUnity(ReturnResult returnResult) {
        // A null chat-room service drops the result silently.
        if (ARouterUtil.navigationChatRoomService() == null) {
            return;
        }
        ARouterUtil.navigationChatRoomService().main2Unity(GsonUtil.toJson(returnResult));
    }

    /**
     * base 64
     */
    String getBase64(String resultData) {
        String data = "";
        // Encodes the UTF-8 bytes with NO_WRAP, so no line breaks are inserted; for example "hi"
        // becomes "aGk=". A null input gives an empty string.
        if (resultData != null) {
            data = new String(Base64.encode(resultData.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), StandardCharsets.UTF_8);
        }
        return data;
    }


}
