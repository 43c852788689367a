/*
 * Shows a bottom-anchored popup for chatting in one message session, with a text field and send
 * button above a compact message list. Typed text goes first to the app's own service through
 * imAuth. The server's reply decides whether the returned text is sent through the NIM SDK,
 * written only to local history with a tip, or rejected with a toast. The container, the message
 * list and the incoming-message observer are set up 200 ms after construction, and sends are
 * ignored until then because container is null. Showing marks the session as the SDK's chatting
 * account, and dismissing cancels pending setup, clears that account, tears down the list and
 * observers, and hides the keyboard.
 */
package com.brarofen.nim.pop;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.ImAuthBean;
import com.brarofen.nim.bean.TeacherMainBean;
import com.brarofen.nim.mmkv.MmkvImUtils;
import com.brarofen.nim.mmkv.key.MmkvImKey;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.uikit.cache.NimUserInfoCache;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.brarofen.nim.uikit.plugin.CustomPushContentProvider;
import com.brarofen.nim.uikit.session.helper.MessageHelper;
import com.brarofen.nim.uikit.session.module.Container;
import com.brarofen.nim.uikit.session.module.IMessageCallback;
import com.brarofen.nim.uikit.session.module.ModuleProxy;
import com.brarofen.nim.uikit.session.module.list.SimplyMessageListPanelEx;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.brarofen.nim.utils.ConversationUtils;
import com.brarofen.nim.utils.SoftKeyBoardListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * Acts as the ModuleProxy for its own Container, so the list panel's send and input-panel requests
 * come back to the methods below.
 */
public class RecentContactChatPopup extends BasePopupWindow implements ModuleProxy {
    private Activity mActivity;
    protected String sessionId;

    private RoundTextView mTvSend;
    private EditText mEtInput;
    protected SessionTypeEnum sessionType;
    private View rootView;
    /**
     * Set to 1 by the three-argument constructor. The value 2 restyles the input area and enables
     * the keyboard send action in initViews, and the value is also passed to MsgViewHolderFactory
     * during setup.
     */
    private int source;
    private OnSendMsgListener onSendMsgListener;
    protected SimplyMessageListPanelEx messageListPanel;
    private Container container;
    /**
     * Built without a looper argument, so it posts to the looper of the thread that constructs the
     * popup. onDismiss clears it so the delayed setup cannot run after dismissal.
     */
    private final Handler setupHandler = new Handler();

    public RecentContactChatPopup(Activity activity, String sessionId, SessionTypeEnum sessionTypeEnum) {
        this(activity, 1, sessionId, sessionTypeEnum);
    }

    /**
     * The three init calls dereference rootView, which is only assigned in onCreateContentView, so
     * they depend on the content view already existing when super(activity) returns. initListener
     * also needs the views that initViews looks up.
     */
    public RecentContactChatPopup(Activity activity,int source, String sessionId, SessionTypeEnum sessionTypeEnum) {
        super(activity);
        mActivity = activity;
        this.source = source;
        this.sessionId = sessionId;
        this.sessionType = sessionTypeEnum;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.nim_transparent);
        setOutSideDismiss(true);
        // Resize mode lets the window resize for the soft keyboard instead of being covered by it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initViews();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Returning null means the popup closes with no dismiss animation.
        return null;
    }

    @Override
    public View onCreateContentView() {
        rootView = createPopupById(R.layout.nim_chatroom_recent_chat);
        // The guard keeps a repeated content-view creation from registering the same subscriber
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void initViews(){
        mEtInput = rootView.findViewById(R.id.et_text);
        mTvSend = rootView.findViewById(R.id.tv_send);
        if (source == 2){
            rootView.findViewById(R.id.ll_content).setBackground(ResUtil.getDrawable(R.drawable.nim_bg_e5412610_noline_topround10));
            mTvSend.getLayoutParams().height = DimensionUtil.dp2px(28);
            mTvSend.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.nim_bg_FFE9C9));
            mTvSend.getDelegate().setCornerRadius(DimensionUtil.dp2px(4));
            mTvSend.setTextColor(ResUtil.getColor(R.color.nim_bg_6B510B));
            mEtInput.setHint("请输入消息...");
            mEtInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
            // Unlike the button path, this trims the input first, so whitespace-only text gets the
            // empty-content toast. Returning false leaves the editor action to its default
            // handling.
            mEtInput.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = mEtInput.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        BaseToastUtils.getInstance().showToast("请输入内容");
                        return false;
                    } else if (container != null) {
                        sendMsg(content);
                    }
                }
                return false;
            });
        }
    }

    public void setCursorDrawableRes(int resId) {
        // Writes TextView's private mCursorDrawableRes field by reflection. If the field is
        // missing or inaccessible, the exception is only printed and the cursor stays as it was.
        try {
            // 获取TextView的mCursorDrawableRes属性
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            // 设置该属性访问权限-可访问&可修改
            mCursorDrawableRes.setAccessible(true);
            // 通过反射设置：光标样式 = 资源文件中的该Drawable资源
            mCursorDrawableRes.set(mEtInput, resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads container, so it only works after the delayed setup in initData has run.
     */
    protected IMMessage createTextMessage(String content) {
        return MessageBuilder.createTextMessage(container.account, container.sessionType, content);
    }

    private void initListener() {
        mTvSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The raw text is not trimmed here, so a string of spaces passes the empty check
                // and is sent to the server.
                String content = mEtInput.getText().toString();
                if (TextUtils.isEmpty(content) || container == null) {
                    return;
                }
                sendMsg(content);
            }
        });

        // Runs 50 ms later rather than immediately, focusing the field and asking the input method
        // to show the keyboard. The context check skips this if no context is available by then.
        mTvSend.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null){
                    mEtInput.setFocusable(true);
                    mEtInput.setFocusableInTouchMode(true);
                    mEtInput.requestFocus();
                    mEtInput.findFocus();
                    InputMethodManager inputManager = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null){
                        // The flag 1 equals InputMethodManager.SHOW_IMPLICIT.
                        inputManager.showSoftInput(mEtInput, 1);
                    }
                }
            }
        },50);

        // Each keyboard-hide event dismisses the whole popup, while keyboard-show events are
        // ignored.
        new SoftKeyBoardListener(mActivity).
                setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {

                    }

                    @Override
                    public void keyBoardHide(int height) {
                        dismiss();
                    }
                });
    }

    /**
     * Submits the platform, the container's account, the type "text", the content and the
     * converted session type, working on an IO thread and observing on the main thread. Nothing
     * reaches the SDK until the reply arrives.
     */
    private void sendMsg(String content) {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .imAuth(PlatformUtil.getPlatform(),container.account,"text",content, ConversationUtils.getSessionType(sessionType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ImAuthBean>(){
                    @Override
                    public void onNext(ImAuthBean imAuthBean) {
                        super.onNext(imAuthBean);
                        // Every outcome, including the error-code branches, needs non-null data. A
                        // reply with null data therefore shows no toast and leaves the input as
                        // typed.
                        if (imAuthBean != null && imAuthBean.getData() != null){
                            // For error 0 with text, the message is built from the server-returned
                            // text rather than from what was typed. The field is cleared only when
                            // sendMessage returns true.
                            if (imAuthBean.getError() == 0 && !TextUtils.isEmpty(imAuthBean.getData().getText())){
                                IMMessage imMessage = createTextMessage(imAuthBean.getData().getText());
                                if (sendMessage(imMessage)){
                                    mEtInput.setText("");
                                }
                            }else if (imAuthBean.getError() == 9){
                                String text = content;
                                if (imAuthBean.getData() != null && !TextUtils.isEmpty(imAuthBean.getData().getText())){
                                    text = imAuthBean.getData().getText();
                                }
                                MessageHelper.getInstance().sendTextToLocal(container.account,container.sessionType,
                                        text);
                                MessageHelper.getInstance().sendTipsToLocal(container.account,container.sessionType,
                                        imAuthBean.getError_msg());
                                mEtInput.setText("");
                            }else if (imAuthBean.getError() == 1){
                                BaseToastUtils.getInstance().showToast("消息发送受限，请绑定手机号或者提升爵位");
                            }else {
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(imAuthBean.getError_msg()) ? "消息发送失败" : imAuthBean.getError_msg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("消息发送失败");
                    }
                });
    }

    private void initData(){
        getTeacherInfo();
        // After 200 ms the container, the list panel and the observers are created. An existing
        // messageListPanel is reloaded with the new container instead of being rebuilt.
        setupHandler.postDelayed(() -> {
            // This is static state set before the panel is built, and onDismiss resets it to 0.
            MsgViewHolderFactory.setSource(source);
            container = new Container(mActivity, sessionId, sessionType, this);
            if (messageListPanel == null) {
                messageListPanel = new SimplyMessageListPanelEx(container, rootView, false, false);
            } else {
                messageListPanel.reload(container, null);
            }

            // 处理消息接收和发送
            registerObservers(true);
        },200);
    }

    private void getTeacherInfo(){
        // Requests main info for sessionId with "0" as the second argument. The service id is
        // stored under KEY_IM_SID only when the service has a non-empty title; otherwise the
        // stored value is left unchanged.
        CommonServiceFactory.getInstance()
                .createCommonService(BrarofenImService.class)
                .getMainInfo(sessionId,"0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TeacherMainBean>(){

                    @Override
                    public void onNext(TeacherMainBean teacherMainBean) {
                        if (teacherMainBean != null && teacherMainBean.getService() != null && !TextUtils.isEmpty(teacherMainBean.getService().getTitle())){
                            MmkvImUtils.getInstance().writeInt(MmkvImKey.KEY_IM_SID,teacherMainBean.getService().getId());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * One flag drives both registration and removal: setup passes true and onDismiss passes false.
     */
    private void registerObservers(boolean register){
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
        NimUserInfoCache.getInstance().registerObservers(register);
    }

    // 接收新消息，追加到消息列表
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Null or empty batches return early, so they trigger no read receipt.
            if (messages == null || messages.isEmpty()) {
                return;
            }

            // Appends the batch to the list, then sends a read receipt through the same panel.
            messageListPanel.onIncomingMessage(messages);
            // 发送已读回执
            sendMsgReceipt();

        }
    };

    private void sendMsgReceipt() {
        messageListPanel.sendReceipt();
    }

    @Override
    public void onItemFooterClick(IMMessage imMessage) {

    }

    @Override
    public boolean sendMessage(IMMessage imMessage) {
        if (!isAllowSendMessage(imMessage)) {
            return false;
        }

        // send message to server and save to db
        appendPushConfig(imMessage);
        // Replaces the push payload, which appendPushConfig may already have set, with a one-entry
        // map whose sessionId key holds the sender account.
        Map<String, Object> content = new HashMap<>();
        content.put("sessionId", imMessage.getFromAccount());
        imMessage.setPushPayload(content);
        // The false argument marks this as a new send, not a resend.
        NIMClient.getService(MsgService.class).sendMessage(imMessage, false);

        messageListPanel.onMsgSend(imMessage);
        // The listener gets the sender account and nickname, and is skipped when the account is
        // empty.
        if (onSendMsgListener != null && !TextUtils.isEmpty(imMessage.getFromAccount()))
            onSendMsgListener.onSendSuccess(imMessage.getFromAccount(), imMessage.getFromNick());
        return true;
    }

    @Override
    public boolean sendMessage(IMMessage imMessage, IMessageCallback messageCallback) {
        if (!isAllowSendMessage(imMessage)) {
            return false;
        }

        // send message to server and save to db
        appendPushConfig(imMessage);
        Map<String, Object> content = new HashMap<>();
        content.put("sessionId", imMessage.getFromAccount());
        imMessage.setPushPayload(content);
        // messageCallback hears true on success and false on failure or exception.
        NIMClient.getService(MsgService.class).sendMessage(imMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (messageCallback != null)
                    messageCallback.onResult(true);
            }

            @Override
            public void onFailed(int code) {
                if (messageCallback != null)
                    messageCallback.onResult(false);
            }

            @Override
            public void onException(Throwable exception) {
                if (messageCallback != null)
                    messageCallback.onResult(false);
            }
        });

        messageListPanel.onMsgSend(imMessage);
        if (onSendMsgListener != null && !TextUtils.isEmpty(imMessage.getFromAccount()))
            onSendMsgListener.onSendSuccess(imMessage.getFromAccount(), imMessage.getFromNick());
        return true;
    }

    public void setOnSendMsgListener(OnSendMsgListener onSendMsgListener) {
        this.onSendMsgListener = onSendMsgListener;
    }

    // 是否允许发送消息
    protected boolean isAllowSendMessage(final IMMessage message) {

        // Returns true here. Subclasses can override it to block a send before any push setup or
        // SDK call.
        return true;
    }

    public interface OnSendMsgListener {
        void onSendSuccess(String sessionId, String fromNick);
    }

    private void appendPushConfig(IMMessage message) {
        CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
        // With no provider registered, the message keeps its existing push content and payload.
        if (customConfig != null) {
            String content = customConfig.getPushContent(message);
            Map<String, Object> payload = customConfig.getPushPayload(message);
            message.setPushContent(content);
            message.setPushPayload(payload);
        }
    }

    @Override
    public void onClickPhotoCameraPanelExpand() {

    }

    @Override
    public void onInputPanelExpand() {
        // Assumes the delayed setup has already created messageListPanel.
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {

    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Called after the window is shown so the SDK treats this session as the active chat.
        // onDismiss resets it to none.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(P2PChatEvent event){
        // Any P2PChatEvent with a non-empty session id closes a showing popup, whichever session
        // it names.
        if (event != null && !TextUtils.isEmpty(event.getSessionID()) && isShowing()){
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateContentView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDismiss() {
        // Clearing pending callbacks first stops the 200 ms setup from creating a container and
        // observers after the popup is gone.
        setupHandler.removeCallbacksAndMessages(null);
        MsgViewHolderFactory.setSource(0);
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
        registerObservers(false);
        InputMethodManager inputManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null){
            // Hides any keyboard still open for the input field before the base dismissal runs.
            inputManager.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
        }
        super.onDismiss();
    }
}
