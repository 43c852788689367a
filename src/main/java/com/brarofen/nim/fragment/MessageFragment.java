/*
 * Runs one NIM chat session screen: it turns the fragment arguments into a Container and a
 * MessageListPanelEx, wires the MessageBtmView input bar (text, emoji, quick phrases, album,
 * camera, voice, gifts and team tabs), and listens to the SDK for incoming messages and read
 * receipts. Typed text, quick phrases, images, video and voice first go to the imAuth request in
 * sendMessageReqInterface. dealImResult then sends through container.proxy.sendMessage, writes the
 * message plus a tip locally only, opens the limit pop, or shows a toast, depending on the error
 * code. sendMessage adds @ push options, robot conversion and push content before it hands the
 * message to MsgService and the list panel. Call order matters: onCreateView inflates rootView,
 * onActivityCreated runs initView, initListener, parseIntent and initData in turn, observers
 * registered in parseIntent are removed in onDestroy, and onResume/onPause set and clear the SDK's
 * chatting account.
 */
package com.brarofen.nim.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.robot.model.NimRobotInfo;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.CountryEntity;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.uitl.selectpic.SelectPicParameter;
import com.brarofen.android.uitl.selectpic.SelectPicUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.chartroom.callback.GifNumPopShowDissBack;
import com.brarofen.commonservice.chartroom.callback.IGiftPopCallbackAdapter;
import com.brarofen.nim.R;
import com.brarofen.nim.adapter.QuickMessageAdapter;
import com.brarofen.nim.bean.ChatUserInfo;
import com.brarofen.nim.bean.CheckImChatBeanV4;
import com.brarofen.nim.bean.EmojiCollectData;
import com.brarofen.nim.bean.Emojidata;
import com.brarofen.nim.bean.ImAuthBean;
import com.brarofen.nim.bean.ImHelperQuestResp;
import com.brarofen.nim.bean.QuickMessage;
import com.brarofen.nim.bean.SendWxInfoBean;
import com.brarofen.nim.constant.ImConstants;
import com.brarofen.nim.custommsg.extension.FollowBackAttachment;
import com.brarofen.nim.custommsg.extension.ImHelperAnswerAttachment;
import com.brarofen.nim.custommsg.extension.SafetyTipsAttachment;
import com.brarofen.nim.custommsg.extension.TeacherDynamicAttachment;
import com.brarofen.nim.demo.session.extension.CustomAttachment;
import com.brarofen.nim.demo.session.extension.RTSAttachment;
import com.brarofen.nim.eastat.AtUser;
import com.brarofen.nim.eastat.MethodContext;
import com.brarofen.nim.eastat.Weibo;
import com.brarofen.nim.pop.BaseIMBindPhonePop;
import com.brarofen.nim.pop.BaseImUpperLimitPop;
import com.brarofen.nim.pop.BaseSetWxPop;
import com.brarofen.nim.service.GetUsersInter;
import com.brarofen.nim.service.OpenLimtedPopInter;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.ui.at.AtInputBottomSheetDialog;
import com.brarofen.nim.ui.data.model.SelectUser;
import com.brarofen.nim.ui.team.TeamMessageFragment;
import com.brarofen.nim.ui.team.teamfile.utils.TeamFileUploadManager;
import com.brarofen.nim.ui.team.voicemeeting.pop.PopSelectMeetingType;
import com.brarofen.nim.ui.view.followbtn.FollowStatus;
import com.brarofen.nim.uikit.ait.AitManager;
import com.brarofen.nim.uikit.ait.AitTextChangeListener;
import com.brarofen.nim.uikit.cache.RobotInfoCache;
import com.brarofen.nim.uikit.common.fragment.TFragment;
import com.brarofen.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.brarofen.nim.uikit.common.util.storage.ExternalStorage;
import com.brarofen.nim.uikit.common.util.string.StringUtil;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.brarofen.nim.uikit.plugin.CustomPushContentProvider;
import com.brarofen.nim.uikit.recent.ImHelperExtKt;
import com.brarofen.nim.uikit.session.SessionCustomization;
import com.brarofen.nim.uikit.session.helper.MessageHelper;
import com.brarofen.nim.uikit.session.helper.SendImageHelper;
import com.brarofen.nim.uikit.session.module.Container;
import com.brarofen.nim.uikit.session.module.IMessageCallback;
import com.brarofen.nim.uikit.session.module.ModuleProxy;
import com.brarofen.nim.uikit.session.module.list.MessageListPanelEx;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.brarofen.nim.uikit.utils.MoonUtil;
import com.brarofen.nim.uikit.utils.ScreenShotListenManager;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.ConversationUtils;
import com.brarofen.nim.utils.EmotionKeyboard;
import com.brarofen.nim.utils.ModelImUtils;
import com.brarofen.nim.utils.StringUtils;
import com.brarofen.nim.utils.UsersInfoUtils;
import com.brarofen.nim.view.MessageBtmEmojiView;
import com.brarofen.nim.view.MessageBtmView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天消息页面
 * <p/>
 * 聊天界面基类
 */
public class MessageFragment extends TFragment implements ModuleProxy, OpenLimtedPopInter, BaseImUpperLimitPop.BaseImUpperLimitBackInter, BaseIMBindPhonePop.BindIMPhoneBack, ScreenShotListenManager.OnScreenShotListener, AitTextChangeListener, MessageBtmEmojiView.EmoticonSelectedListener, EmotionKeyboard.IShowContentListener, IAudioRecordCallback {
    protected static final String TAG = "MessageActivity";
    /**
     * Set only by setTeamBottomView. While true, checkSendButtonEnable swaps between the send
     * button and the add-tab button as the input goes from empty to non-empty and back.
     */
    private boolean supportAddTab;
    private MessageBtmView mMessageBtmView;
    private ImageView mIvScreenShot;
    private LinearLayout mllScreenShot;
    boolean isImTeamShow = false;// 是否显示im群聊还是私聊
    /**
     * Filled from TeamMessageFragment.getTeamId() when the gift or meeting button is tapped, then
     * passed to the gift pop in the team case.
     */
    private String teamId = null;
    /**
     * Host activity, cast in onAttach. It receives follow-status callbacks when it implements
     * OnFollowBackMessage, and openPop uses it to skip showing pops once it is destroyed.
     */
    protected Activity curActivity;
    /**
     * Built again on each parseIntent call. It is given the team id only for Team sessions. It is
     * reset after every send and in onDestroy so that a later message does not carry an old @
     * list.
     */
    protected AitManager aitManager;
    private QuickMessageAdapter mQuickMessageAdapter;

    /**
     * Inflated in onCreateView. initView and MessageListPanelEx look up their views in it, so it
     * must exist before onActivityCreated runs.
     */
    protected View rootView;
    private RecyclerView mRvQuickMessage;
    /**
     * Set from QuickMessage.getNum() in initData and decremented after each accepted quick send;
     * reaching 0 hides the list. Example: num 2 with three phrases hides the list after the second
     * send, while one phrase is still in the adapter.
     */
    private int mQuickLimitCount;//快捷消息可发送的条数
    // data
    protected String sessionId; // 聊天对象
    protected SessionTypeEnum sessionType; // 会话类型
    protected MessageListPanelEx messageListPanel; // 消息展示面板

    /**
     * Built in parseIntent from the account and session type, with this fragment as proxy. Most
     * handlers read container.account and container.proxy, so they only work after parseIntent has
     * run.
     */
    private Container container;

    private SessionCustomization customization;//session的定制化数据

    /**
     * Shown by onResume when the SDK status is KICKOUT, or through showDisconnectTips; tapping it
     * asks the IM service to log in again.
     */
    private TextView tvDisconnectTips;

    /**
     * When true, sendLocalMsgNotSaveDb and sendChatroomMsg add nothing to the list, and the flag
     * is handed to MessageListPanelEx for its search mode.
     */
    private boolean isSearchAction;//是否从搜索点击来的

    /**
     * Created only for Team sessions in parseIntent. onTextAdd builds the coloured @ span with it,
     * which works because that callback is registered only for Team sessions too.
     */
    private MethodContext methodContext;

    private boolean hasReceiveTeacherDynamicMsg;

    /**
     * Kept so clickImUpperLimitBindPhone can dismiss an open pop before it makes a new one, and so
     * a country chosen under request code 1000 can be passed to it.
     */
    private BaseIMBindPhonePop baseBindPhonePop;


    /**
     * Implemented by the host activity to hear about follow changes signalled by incoming
     * messages; the fragment calls it only when curActivity is an instance of this interface.
     */
    public interface OnFollowBackMessage {
        /**
         * Called with FOLLOW_BACK when a single-message batch carries a FollowBackAttachment.
         */
        void onFollowStatusChange(FollowStatus status);

        /**
         * Called in LeYuan mode when a single-message batch carries an RTSAttachment whose type is
         * 4.
         */
        void refreshFollowStatus();
    }

    /**
     * The context is cast to Activity, so attaching to a host that is not an Activity throws
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.curActivity = (Activity) context;

    }

    /**
     * Order is required: parseIntent looks up views set by initView and builds the container, and
     * initData reads container.account, so initData must follow parseIntent.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
        parseIntent();
        initData();
        // For these system accounts the input bar is hidden. For SYSTEM_NOTICE_ACCOUNT,
        // parseIntent also skips initData, initTextEdit and initEvent on the bar, so its buttons
        // get no listeners.
        if (TextUtils.equals(ImConstants.SYSTEM_NOTICE_ACCOUNT, sessionId)
                || TextUtils.equals(ImConstants.SYSTEM_ORDER_ACCOUNT, sessionId)
                || TextUtils.equals(ImConstants.SYSTEM_PUSH_ACCOUNT, sessionId)
                || TextUtils.equals(ImConstants.SYSTEM_PUSH_HONGBAO, sessionId)) {
            mMessageBtmView.setVisibility(View.GONE);
        } else {
            mMessageBtmView.setVisibility(View.VISIBLE);
        }
    }

    public MessageBtmView getMessageBtmView() {
        return mMessageBtmView;
    }

    /**
     * Looks up the views in rootView and attaches the quick-phrase adapter before initListener
     * sets its click handler.
     */
    protected void initView() {
        mMessageBtmView = rootView.findViewById(R.id.message_btn_view);
        mRvQuickMessage = rootView.findViewById(R.id.rv_quick_message);
        View view = rootView.findViewById(R.id.message_activity_list_view_container);
        mQuickMessageAdapter = new QuickMessageAdapter();
        mRvQuickMessage.setAdapter(mQuickMessageAdapter);
        // setupUI is posted, so it runs after this call returns. Its touch listeners only read
        // container when a touch arrives, and by then parseIntent has set it.
        view.post(() -> setupUI(view));
        mllScreenShot = rootView.findViewById(R.id.ll_screen_shot);
        mIvScreenShot = rootView.findViewById(R.id.iv_screen_shot);
        tvDisconnectTips = rootView.findViewById(R.id.tvDisconnectTips);
        // Restyles the disconnect banner with fixed colours and a bold font when the new UI flag
        // is on.
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            tvDisconnectTips.setBackgroundColor(ColorUtils.parseColor("#F1F1F1"));
            tvDisconnectTips.setTextColor(ColorUtils.parseColor("#CB6964"));
            tvDisconnectTips.setTypeface(ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_bold));
        }
    }

    /**
     * 设置软键盘
     */
    public void setupUI(View view) {
        // Set up touch listener for non-text box views to collapse the input panel.
        if (!(view instanceof EditText)) {
            // Every view in the subtree that is not an EditText gets this listener, which replaces
            // any touch listener it had. Returning false lets the view still handle the touch.
            // While recording, isLongClickEnabled is false, so the panel stays open.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (container.proxy.isLongClickEnabled()) {
                        container.proxy.shouldCollapseInputPanel();
                    }
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recurses into each child, so nested containers also collapse the panel. An EditText
            // inside is skipped, but the ViewGroups that hold it still get the listener.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Sets the handlers that do not depend on the session: quick-phrase taps, the reconnect banner
     * and screenshot events.
     */
    private void initListener() {
        // The size check guards against a stale position, since successful quick sends remove
        // items from the adapter.
        mQuickMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<String> result = (List<String>) adapter.getData();
            if (result.size() > position) {
                sendQuickMessage(result.get(position), position);
            }
        });
        //断开连接重新连接
        tvDisconnectTips.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (ARouterUtil.navigationImService() != null) {
                    ARouterUtil.navigationImService().moduleImLogin(null);
                }
            }
        });
        // Registers with the shared screenshot manager; onDestroy removes the same listener, and
        // new screenshots arrive in onShot.
        ScreenShotListenManager.newInstance(AppContext.mAppContext).addListener(this);
    }


    /**
     * Shows a screenshot preview above the input bar. It needs a non-empty path to an existing
     * file, the picker must not be open (isOpenImCamera), and the bar must be visible. The preview
     * hides on tap or after 10 seconds, and both paths clear the stored screenshot data.
     */
    private void showSrennShotImg(String imagePath) {
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists() && !MessageHelper.isOpenImCamera) {
            if (mMessageBtmView.getVisibility() == View.VISIBLE) {
                mllScreenShot.setVisibility(View.VISIBLE);
                mllScreenShot.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Wraps the path in a LocalMedia with mime type "image", so
                        // dealWithCameraPic takes its image branch and sends it through the usual
                        // imAuth flow.
                        List<LocalMedia> list = new ArrayList();
                        LocalMedia entity = new LocalMedia();
                        entity.setMimeType("image");
                        entity.setPath(imagePath);
                        list.add(entity);
                        dealWithCameraPic(list);
                        mllScreenShot.setVisibility(View.GONE);
                        MessageHelper.clearScreenShotData();
                    }
                });
                // Hides the preview after 10000 ms unless the activity is gone or a tap already
                // hid it, so the stored screenshot is not cleared twice.
                mllScreenShot.postDelayed(() -> {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (mllScreenShot.getVisibility() == View.GONE) {
                        return;
                    }
                    mllScreenShot.setVisibility(View.GONE);
                    MessageHelper.clearScreenShotData();
                }, 10000);
                GlideTools.loadImageCenterCrop(getActivity(), "file://" + imagePath, mIvScreenShot, 0, 0);
            }
        }
    }

    /**
     * Two independent parts. For an ordinary peer (not empty, not "0", not a system notice, not
     * SYSTEM_PUSH_HONGBAO, not the helper), checkImChatV4 brings local notices and quick phrases.
     * For the helper account, a welcome line and the question list are inserted.
     */
    private void initData() {
        if (!TextUtils.isEmpty(container.account)
                && !TextUtils.equals(container.account, ImConstants.SYSTEM_NOTICE_ACCOUNT) && !TextUtils.equals(container.account, ImConstants.SYSTEM_PUSH_HONGBAO) && !ImHelperExtKt.isImHelper(container.account)) {
            String account = container.account;
            if (!"0".equals(account)) {
                // Runs on the io scheduler and delivers results on the main thread, so the adapter
                // and RecyclerView can be touched in onNext.
                CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                        .checkImChatV4("json", account, 4)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<CheckImChatBeanV4>() {
                            @Override
                            public void onNext(CheckImChatBeanV4 checkImChatBeanV4) {
                                super.onNext(checkImChatBeanV4);
                                // Only error 0 with a non-empty data list is handled. The rooms
                                // and quick-phrase blocks sit inside this branch too, so an empty
                                // data list skips them as well.
                                if (checkImChatBeanV4 != null && checkImChatBeanV4.getError() == 0) {
                                    if (checkImChatBeanV4.getData() != null && checkImChatBeanV4.getData().size() > 0) {
                                        for (int i = 0; i < checkImChatBeanV4.getData().size(); i++) {
                                            // Each entry is parsed alone: if one fails, for
                                            // example because "type" is missing and unboxing a
                                            // null Integer throws, the exception is swallowed and
                                            // the loop goes on.
                                            try {
                                                JSONObject jsonObject = checkImChatBeanV4.getData().get(i);
                                                // Type 1 becomes a TeacherDynamicAttachment shown
                                                // locally. Type 2 becomes a text line, but only when
                                                // cid is above 0 and both title and channel are
                                                // non-empty.
                                                if (1 == jsonObject.getInteger("type")) {//在线老师动态
                                                    TeacherDynamicAttachment teacherDynamicAttachment = new TeacherDynamicAttachment();
                                                    teacherDynamicAttachment.fromJson(jsonObject);
                                                    sendLocalMsgNotSaveDb(teacherDynamicAttachment);
                                                } else if (2 == jsonObject.getInteger("type")) {//聊天室（厅）消息
                                                    String sendAccount = jsonObject.getString("title");
                                                    String teachAccount = jsonObject.getString("channel");
                                                    int state = jsonObject.getInteger("cid");
                                                    if (state > 0 && !TextUtils.isEmpty(sendAccount) && !TextUtils.isEmpty(teachAccount)) {
                                                        // Joins the fields with commas and ends with a fixed
                                                        // marker text. Example: title "a", channel "b",
                                                        // typeid 7, cid 3 gives "a,b,7,3," followed by the
                                                        // marker.
                                                        String chatRoomTip = sendAccount + "," + teachAccount + "," + jsonObject.getInteger("typeid")
                                                                + "," + state + ",这是一条聊天室的消息类型-厅";
                                                        sendChatroomMsg(chatRoomTip);
                                                    }
                                                }

                                            } catch (Exception e) {

                                            }
                                        }
                                        // A room with roomId above 0 adds one more local line:
                                        // roomName, cid, roomId and gameId joined by commas, plus
                                        // a different fixed marker.
                                        CheckImChatBeanV4.RoomsBean roomsBean = checkImChatBeanV4.getRooms();
                                        if (roomsBean != null && roomsBean.getRoomId() > 0) {
                                            String chatRoomTip = roomsBean.getRoomName() + "," + roomsBean.getCid() + "," + roomsBean.getRoomId() +
                                                    "," + roomsBean.getGameId() + ",这是一条聊天室的消息类型-游戏";
                                            sendChatroomMsg(chatRoomTip);
                                        }
                                        // Phrases are shown only if the list is non-empty. A num
                                        // of 0 still hides the RecyclerView even though the
                                        // adapter holds the phrases.
                                        QuickMessage quickMessage = checkImChatBeanV4.getQuickMessage();
                                        if (quickMessage != null && quickMessage.getList() != null && quickMessage.getList().size() > 0) {//展示快捷短语
                                            MessageFragment.this.mQuickLimitCount = quickMessage.getNum();
                                            mRvQuickMessage.setVisibility(mQuickLimitCount == 0 ? View.GONE : View.VISIBLE);
                                            mQuickMessageAdapter.setNewInstance(quickMessage.getList());
                                            // Scrolls so the newly shown phrase row does not cover
                                            // the last messages.
                                            if (messageListPanel != null) {
                                                messageListPanel.scrollToBottom();
                                            }
                                        } else {
                                            mRvQuickMessage.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
            }
        }
        // 小助手会话：本地插入欢迎语并拉取问题列表
        if (ImHelperExtKt.isImHelper(container.account)) {
            // The welcome line is built to look like an incoming message from the helper with
            // success status, and only the list panel gets it. Unlike sendLocalMsgNotSaveDb, it is
            // added even in search mode.
            IMMessage helperText = MessageBuilder.createTextMessage(container.account, container.sessionType, "您好，我是您的专属小助手，请问有什么可以帮助您的？");
            helperText.setFromAccount(container.account);
            helperText.setDirect(MsgDirectionEnum.In);
            helperText.setStatus(MsgStatusEnum.success);
            if (messageListPanel != null) {
                messageListPanel.onMsgSend(helperText);
            }

            // Asks for the first page of helper questions. A code-0 response with data is shown as
            // an ImHelperAnswerAttachment through sendLocalMsgNotSaveDb.
            CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                    .refreshImHelperQuest(1, "")
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<BaseResp<ImHelperQuestResp>>() {
                        @Override
                        public void onNext(BaseResp<ImHelperQuestResp> questRespBaseResp) {
                            super.onNext(questRespBaseResp);
                            if (questRespBaseResp != null && questRespBaseResp.getCode() == 0 && questRespBaseResp.getData() != null) {
                                ImHelperAnswerAttachment attachment = new ImHelperAnswerAttachment();
                                attachment.setImAnswerData(questRespBaseResp.getData());
                                sendLocalMsgNotSaveDb(attachment);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }

    }

    /**
     * Makes a custom message that looks like it came from the peer (direction In, status success)
     * and passes it only to the list panel's onMsgSend. MsgService is never called here, so the
     * message stays on this device. It is skipped in search mode.
     */
    private void sendLocalMsgNotSaveDb(CustomAttachment attachment) {
        IMMessage danmuMsg = MessageBuilder.createCustomMessage(container.account, container.sessionType, attachment);
        danmuMsg.setFromAccount(container.account);
        danmuMsg.setDirect(MsgDirectionEnum.In);
        danmuMsg.setStatus(MsgStatusEnum.success);
        if (messageListPanel != null && !isSearchAction) {
            messageListPanel.onMsgSend(danmuMsg);
        }

    }

    /**
     * Does the same as sendLocalMsgNotSaveDb but for plain text, and also scrolls to the bottom so
     * the inserted line is visible.
     */
    private void sendChatroomMsg(String msgContent) {
        IMMessage danmuMsg = MessageBuilder
                .createTextMessage(container.account, container.sessionType, msgContent);
        danmuMsg.setFromAccount(container.account);
        danmuMsg.setDirect(MsgDirectionEnum.In);
        danmuMsg.setStatus(MsgStatusEnum.success);
        if (messageListPanel != null && !isSearchAction) {
            messageListPanel.onMsgSend(danmuMsg);
            messageListPanel.scrollToBottom();
        }
    }

    /**
     * Goes through the quick path (type 1). pos is carried to the response so the tapped phrase
     * can be removed once the send is accepted.
     */
    private void sendQuickMessage(String text, int pos) {
        sendMessageReqInterface(1, TYPE_TEXT, text, null, -1, 0, 0, pos,false);
    }

    /**
     * Builds an unsent text message for the current session. Sending it is left to the caller,
     * normally through container.proxy.sendMessage.
     */
    protected IMMessage createTextMessage(String text) {
        return MessageBuilder.createTextMessage(container.account, container.sessionType, text);
    }

    /**
     * ModelImUtils picks the layout, so the view ids used in initView must exist in every layout
     * it can return. attachToRoot is false because the fragment manager adds the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = ModelImUtils.getMessageContentLayout();
        rootView = inflater.inflate(layoutId, container, false);
        return rootView;
    }

    /**
     * Clearing the chatting account lets the SDK count unread messages for this session while it
     * is off screen. A recording in progress is ended as cancelled, so nothing is sent on pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 告知未读监听者：不在当前界面
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);

        // 停止语音录制
        onEndAudioRecord(true);

        if (messageListPanel != null) {
            messageListPanel.onPause();
        }
    }

    /**
     * Marks this session as the one being viewed. The volume keys are set to the voice-call
     * stream. A screenshot from the last 30 seconds is shown again, and a kicked-out status shows
     * the reconnect banner.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (messageListPanel != null) {
            messageListPanel.onResume();
        }
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        // Example: a screenshot taken at time t is shown on a resume at t+20 s but not at t+40 s,
        // since t+30000 ms must still be later than the current time.
        if (!TextUtils.isEmpty(MessageHelper.screenShotImgPath) && MessageHelper.screenShotImgTime + 30000 > System.currentTimeMillis()) {
            showSrennShotImg(MessageHelper.screenShotImgPath);
        }
        // Only turns the banner on. Hiding it is left to showDisconnectTips.
        if (NIMClient.getStatus() == StatusCode.KICKOUT) {
            tvDisconnectTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases what parseIntent and the touch handlers set up: the list panel, the SDK observers,
     * the recorder, the picture child view, the @ manager and the screenshot listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
        // Must pass the same observer instances that parseIntent registered, or the SDK keeps
        // calling into this destroyed fragment.
        registerObservers(false);
        if (audioMessageHelper != null) {
            audioMessageHelper.destroyAudioRecorder();
        }
        if (mMessageBtmView != null && mMessageBtmView.mChildpic != null) {
            mMessageBtmView.mChildpic.onDestory();
        }
        if (aitManager != null) {
            aitManager.reset();
        }
        ScreenShotListenManager.newInstance(AppContext.mAppContext).removeListener(this);
    }

    public void showDisconnectTips(boolean isShow) {
        tvDisconnectTips.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true when the back press was used: first by closing the input panels or a gift pop
     * on top, then by the list panel. false lets the host handle it.
     */
    public boolean onBackPressed() {
        if (collapse()) {
            return true;
        }

        if (messageListPanel != null && messageListPanel.onBackPressed()) {
            return true;
        }
        return false;
    }

    public void refreshMessageList() {
        if (messageListPanel != null) {
            messageListPanel.refreshMessageList();
        }
    }

    /**
     * Reads the arguments "account", "type", "anchor", "is_search", "search_key" and
     * "customization"; getArguments() must be non-null. The list panel is created once and
     * reloaded on later calls. Team sessions get @ handling. Every session except the system
     * notice account gets a working input bar, and observers are registered at the end.
     */
    private void parseIntent() {
        sessionId = getArguments().getString("account");
        sessionType = (SessionTypeEnum) getArguments().getSerializable("type");
        IMMessage anchor = (IMMessage) getArguments().getSerializable("anchor");
        isSearchAction = getArguments().getBoolean("is_search", false);
        String searchKey = getArguments().getString("search_key");
        customization = (SessionCustomization) getArguments().getSerializable("customization");
        // The container passes this fragment as its proxy, so container.proxy.sendMessage calls
        // come back to sendMessage here.
        container = new Container(getActivity(), sessionId, sessionType, this);
        MsgViewHolderFactory.setSource(0);
        // Reuses an existing panel so a second call swaps its container and anchor instead of
        // building a new panel over rootView.
        if (messageListPanel == null) {
            // The MMKV flag useNimRemoteModule is passed straight into the list panel.
            boolean useNimRemoteModule = MmkvConfigUtils.getInstance().readBoolean("useNimRemoteModule");
            messageListPanel = new MessageListPanelEx(container, rootView, anchor, false, false,
                    isSearchAction, searchKey, useNimRemoteModule);
        } else {
            messageListPanel.reload(container, anchor);
        }
        // aitManager gets the session id as team id only for Team sessions; for P2P it gets null.
        aitManager = new AitManager(getContext(), sessionType == SessionTypeEnum.Team ? sessionId : null, false);
        // For Team sessions aitManager is added as a text watcher before initTextEdit adds its
        // own, so it sees each edit first. It also reports @ triggers back through onTextAdd and
        // onShowAitUserListPop.
        if (sessionType == SessionTypeEnum.Team) {
            methodContext = new MethodContext();
            methodContext.setMethod(Weibo.INSTANCE);
            methodContext.init(mMessageBtmView.mEt);
            mMessageBtmView.mEt.addTextChangedListener(aitManager);
            aitManager.setTextChangeListener(this);
        }
        // The system notice account skips this setup, so its emoji, picture and send controls stay
        // unwired.
        if (!TextUtils.equals(container.account, ImConstants.SYSTEM_NOTICE_ACCOUNT)) {
            mMessageBtmView.initData(getActivity(), getActivity().findViewById(R.id.message_activity_list_view_container));
            mMessageBtmView.initChild(container.activity, container.account, null, getFragmentManager(), sessionType);
            mMessageBtmView.mEmotionKeyboard.setShowContentListener(this);
            mMessageBtmView.mChildEmojy.show(this);
            initTextEdit();
            initEvent();
        }
        // Registered here, not in onCreate, so the observers can use the messageListPanel that was
        // just built.
        registerObservers(true);
    }

    /**
     * ************************* 消息收发 **********************************
     */

    // 是否允许发送消息（子类复写，静音等特殊状态下禁言）
    protected boolean isAllowSendMessage(final IMMessage message) {
        return true;
    }

    /**
     * ****************** 命令消息接收 **********************
     */
    private void registerObservers(boolean register) {
        // register true adds and false removes both the incoming-message and receipt observers,
        // using the same field instances each time.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMessageReceipt(messageReceiptObserver, register);
    }

    /**
     * Passes each non-empty batch to the list panel and sends a read receipt. Only a batch of
     * exactly one message is checked for follow-back or RTS signals.
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }

            if (messageListPanel != null) {
                messageListPanel.onIncomingMessage(messages);
            }
            sendMsgReceipt(); // 发送已读回执

            // Signals inside batches of two or more messages are not checked.
            if (messages.size() == 1) {
                IMMessage currMsg = messages.get(0);
                if (currMsg.getAttachment() instanceof FollowBackAttachment) {
                    if (curActivity instanceof OnFollowBackMessage) {
                        ((OnFollowBackMessage) curActivity).onFollowStatusChange(FollowStatus.FOLLOW_BACK);
                    }
                } else if (ModelImUtils.isLeYuan() && currMsg.getAttachment() instanceof RTSAttachment) {
                    RTSAttachment attachment = (RTSAttachment) currMsg.getAttachment();
                    if (attachment.getType() == 4 && curActivity instanceof OnFollowBackMessage) {
                        ((OnFollowBackMessage) curActivity).refreshFollowStatus();
                    }
                }
            }

        }
    };

    private void checkSendChatRoomMsg(List<IMMessage> imMessageList) {
    }

    /**
     * The receipt list itself is ignored; receiveReceipt asks the panel to refresh its receipt
     * state.
     */
    private Observer<List<MessageReceipt>> messageReceiptObserver = new Observer<List<MessageReceipt>>() {

        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            receiveReceipt();
        }
    };

    /**
     * ********************* implements ModuleProxy *********************
     */

    @Override
    public boolean sendMessage(IMMessage message) {
        // Send pipeline: permission check, @ push options on the original message, robot
        // conversion (may return a new message), provider push content, then the push payload is
        // set to a map holding only the sender account. After that the message goes to MsgService
        // and the list. Returns false only when isAllowSendMessage refuses.
        if (!isAllowSendMessage(message)) {
            return false;
        }
        appendTeamMemberPush(message);
        // Push settings are applied to msg, the result of the conversion, because a robot message
        // is a new object.
        IMMessage msg = changeToRobotMsg(message);
        // 发送消息到服务器，保存到本地
        appendPushConfig(msg);
        Map<String, Object> payload = new HashMap<>();
        // The key "sessionId" holds the sender account, and this payload replaces any payload set
        // by appendPushConfig.
        payload.put("sessionId", msg.getFromAccount());
        msg.setPushPayload(payload);

        // The second argument false marks this as a first send, not a resend.
        NIMClient.getService(MsgService.class).sendMessage(msg, false);
        // 更新ui
        if (messageListPanel != null) {
            messageListPanel.onMsgSend(msg);
        }
        // Clears @ state after every send, so the next message does not force-push to the same
        // members.
        aitManager.reset();//发送消息后强制结束@

        return true;
    }

    @Override
    public boolean sendMessage(IMMessage message, IMessageCallback callback) {
        // Runs the same pipeline as sendMessage(IMMessage). The callback fires only on server
        // success; failures and exceptions never reach it. The list is updated at once, whatever
        // the send outcome.
        if (!isAllowSendMessage(message)) {
            return false;
        }
        appendTeamMemberPush(message);
        IMMessage msg = changeToRobotMsg(message);
        // 发送消息到服务器，保存到本地
        appendPushConfig(msg);
        Map<String, Object> payload = new HashMap<>();
        payload.put("sessionId", msg.getFromAccount());
        msg.setPushPayload(payload);
        // handleSafeTipMsg depends on onSuccess to send its follow-up safety tip only once the
        // text has been accepted.
        NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        // 更新ui
        if (messageListPanel != null) {
            messageListPanel.onMsgSend(msg);
        }
        aitManager.reset();//发送消息后强制结束@
        return true;
    }

    /**
     * Only for Team sessions with at least one @ member. Force push uses the message text.
     * "-10000" (the id onTextAdd gives when no type is passed) clears the push list and stores the
     * whole id list under extension "at"; "-9999" stores atHelper=1; otherwise the listed uids get
     * the force push.
     */
    private void appendTeamMemberPush(IMMessage message) {
        if (sessionType == SessionTypeEnum.Team) {
            List<String> uidList = aitManager.getAitTeamMember();
            if (uidList != null && !uidList.isEmpty()) {
                MemberPushOption memberPushOption = new MemberPushOption();
                memberPushOption.setForcePush(true);
                memberPushOption.setForcePushContent(message.getContent());
                // setForcePushList(null) together with force push on; the ids also travel in the
                // remote extension so receivers can read them.
                if (uidList.contains("-10000")) {
                    memberPushOption.setForcePushList(null);
                    Map<String, Object> exts = message.getRemoteExtension();
                    if (exts == null) {
                        exts = new HashMap<>();
                    }
                    exts.put("at", uidList);
                    message.setRemoteExtension(exts);
                } else if (uidList.contains("-9999")) {
                    // In this branch the push list is left unset; only the atHelper marker is
                    // added, on top of any existing remote extension.
                    Map<String, Object> exts = message.getRemoteExtension();
                    if (exts == null) {
                        exts = new HashMap<>();
                    }
                    exts.put("atHelper", 1);
                    message.setRemoteExtension(exts);
                } else {
                    // Example: @ of uids "12" and "34" force-pushes the message text to those two
                    // members only.
                    memberPushOption.setForcePushList(uidList);
                }
                message.setMemberPushOption(memberPushOption);
            }
        }
    }

    private IMMessage changeToRobotMsg(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.robot) {
            return message;
        }
        // An empty text becomes a single space, so the robot message never has an empty body; the
        // same content is used for both the content and the text field.
        if (isChatWithRobot()) {
            if (message.getMsgType() == MsgTypeEnum.text && message.getContent() != null) {
                String content = !message.getContent().equals("") ? message.getContent() : " ";
                return MessageBuilder.createRobotMessage(
                        message.getSessionId(),
                        message.getSessionType(),
                        message.getSessionId(),
                        content,
                        "01",
                        content,
                        null,
                        null
                );
            } else {
                return message;
            }
        } else {
            // 机器人别名（用于发送消息）
            String robotAccount = aitManager.getAitRobot();
            if (!TextUtils.isEmpty(robotAccount)) {
                String text = message.getContent();
                // Removes the @alias. Example: "@bot hi" becomes "hi", and "@bot" alone becomes ""
                // and then " ". The original content is still passed as the message content.
                text = aitManager.removeRobotAitString(text, robotAccount);
                if (text.equals("")) {
                    text = " ";
                }
                return MessageBuilder.createRobotMessage(
                        message.getSessionId(),
                        message.getSessionType(),
                        robotAccount,
                        message.getContent(), // 输入的文本消息内容
                        "01", // 消息类型为文本消息
                        text, // 消息内容的文本（已去掉@机器人别名）
                        null, // 与消息类型有关的请求参数，对于文本消息，该字段为空
                        null  // 该条机器人消息的配置项
                );
            } else {
                return message;
            }
        }
    }

    /**
     * 是否和机器人聊天
     *
     * @return true or false
     */
    private boolean isChatWithRobot() {
        // Non-null means the session peer is a cached robot account.
        return RobotInfoCache.getInstance().getRobotByAccount(sessionId) != null;
    }

    /**
     * 追加自定义推送内容与推送负载
     */
    private void appendPushConfig(IMMessage message) {
        // Does nothing unless a provider is registered with NimUIKitImpl; when one is, it sets
        // both push content and push payload.
        CustomPushContentProvider provider = NimUIKitImpl.getCustomPushContentProvider();
        if (provider != null) {
            String content = provider.getPushContent(message);
            Map<String, Object> payload = provider.getPushPayload(message);
            message.setPushContent(content);
            message.setPushPayload(payload);
        }
    }


    /**
     * Scrolls in both normal and search states, so the newest message stays visible above the
     * opened panel.
     */
    @Override
    public void onInputPanelExpand() {
        if (messageListPanel != null) {
            messageListPanel.scrollToBottom();
            messageListPanel.scrollToBottomForSearchState();
        }
    }

    @Override
    public void onClickPhotoCameraPanelExpand() {
        if (messageListPanel != null) {
            messageListPanel.scrollToBottomForSearchState();
        }
    }

    @Override
    public void shouldCollapseInputPanel() {
        // 收起输入面板
        collapse();
    }

    public void showSoftInput(String content) {
        // 弹出键盘
        showSoftInputContent(content);
    }

    public void showSoftInputAtUser(String account, String name) {
        // @时插入文本到编辑框
        aitManager.insertAitMember(account, name);
    }

    /**
     * false while recording, so long presses and the setupUI collapse are suppressed during a
     * voice recording.
     */
    @Override
    public boolean isLongClickEnabled() {
        return !isRecording();
    }

    /**
     * false here, so the @ dialog opens without manager rights and setTeamEstoppel only skips
     * creators. Subclasses may override it because it is public and not final.
     */
    public boolean isTeamManager() {
        return false;
    }


    /**
     * Works only in session mode. It inserts an @ for the robot that sent the clicked message at
     * the current cursor.
     */
    @Override
    public void onItemFooterClick(IMMessage message) {
        if (messageListPanel != null && messageListPanel.isSessionMode()) {
            RobotAttachment attachment = (RobotAttachment) message.getAttachment();
            NimRobotInfo robotInfo = RobotInfoCache.getInstance().getRobotByAccount(attachment.getFromRobotAccount());

            aitManager.insertAitRobot(robotInfo.getAccount(), robotInfo.getName(), getEditSelectionStart());
        }
    }

    /**
     * Replaces the "@" just typed with a styled mention. Preconditions: the character before the
     * cursor is "@", type is empty or a numeric string (parseInt would throw otherwise), and
     * methodContext is set (Team only).
     */
    @Override
    public void onTextAdd(String key, int start, int length, String type, String name) {
        Editable editable = mMessageBtmView.mEt.getText();
        // Example: text "hi @" with the cursor at 4 deletes offsets 3 to 4 and leaves "hi " with
        // the cursor at 3.
        if (!TextUtils.isEmpty(editable.toString())) {
            int end = mMessageBtmView.mEt.getSelectionStart();
            editable.delete((end - "@".length()), end);
        }
        if (editable instanceof SpannableStringBuilder) {
            int end = mMessageBtmView.mEt.getSelectionStart();
            SpannableStringBuilder ssb = (SpannableStringBuilder) editable;
            AtUser user;
            // An empty type becomes the -10000 id, which appendTeamMemberPush treats as its
            // special case.
            if (TextUtils.isEmpty(type)) {
                user = new AtUser(Integer.parseInt("-10000"), "所有人");
            } else {
                user = new AtUser(Integer.parseInt(type), name);
            }
            // The color span covers "@" plus the name, and a space follows it. Example: cursor at 5
            // and name "Tom" colour offsets 5 to 9.
            ssb.insert(end, " ").insert(end, methodContext.newSpannable(user)).setSpan(
                    new ForegroundColorSpan(ColorUtils.parseColor("#11A5F1", "#11A5F1")), end, end + name.length() + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void onTextDelete(int start, int count) {

    }

    /**
     * Opens the member picker for this team, with manager rights from isTeamManager. The selected
     * users go back to aitManager, which inserts the mentions. isAllowAll is not passed to the
     * dialog.
     */
    @Override
    public void onShowAitUserListPop(String teamId, boolean isAllowAll) {
        AtInputBottomSheetDialog atInputBottomSheetDialog = new AtInputBottomSheetDialog(teamId, isTeamManager());
        // The listener returns null because the dialog's callback expects a return value.
        atInputBottomSheetDialog.setSelectAtUserListener(selectUsers -> {
            aitManager.onSelectAitUsersResult((List<SelectUser>) selectUsers);
            return null;
        });
        atInputBottomSheetDialog.show(getChildFragmentManager(), "atInputBottomSheetDialog");
    }

    /**
     * ****************************** 输入框 ***********************************
     */
    private void initTextEdit() {
        // A single-line text class plus the multi-line flag, so the box can wrap and take line
        // breaks.
        mMessageBtmView.mEt.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // onTextChanged records where the latest edit started and how many characters it added, so
        // afterTextChanged can replace emoticons only in that range.
        mMessageBtmView.mEt.addTextChangedListener(new TextWatcher() {
            private int start;
            private int count;

            // These fields are written here and read only in afterTextChanged of the same watcher.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the send button for every edit, including the truncation done below.
                checkSendButtonEnable(mMessageBtmView.mEt);

                // 替换表情
                MoonUtil.replaceEmoticons(getActivity(), s, start, count);
                // Taken after the emoticon replacement, so the trimming starts from the cursor as
                // it now stands.
                int editEnd = mMessageBtmView.mEt.getSelectionEnd();
                // The watcher removes itself while it deletes, so its own deletions do not
                // re-enter afterTextChanged; it is added back after the loop.
                mMessageBtmView.mEt.removeTextChangedListener(this);
                // 超过5000字符时从光标处向前截断
                while (StringUtil.counterChars(s.toString()) > 5000 && editEnd > 0) {
                    s.delete(editEnd - 1, editEnd);
                    editEnd--;
                }
                // Moves the cursor to the trimmed position. When nothing was trimmed, editEnd is
                // unchanged and the cursor stays where it was.
                mMessageBtmView.mEt.setSelection(editEnd);
                mMessageBtmView.mEt.addTextChangedListener(this);
            }
        });
    }

    /**
     * Non-empty text gives white text on the platform colour; empty text gives white (Txc) or grey
     * text on white. In Team sessions with supportAddTab, the send button shows only while there
     * is text and the add-tab button only while the box is empty.
     */
    private void checkSendButtonEnable(EditText textMessage) {
        String textMsg = textMessage.getText().toString();

        RoundTextView tvSend = mMessageBtmView.mBtnSend;
        RoundViewDelegate delegate = tvSend.getDelegate();
        if (!TextUtils.isEmpty(textMsg)) {
            tvSend.setTextColor(ResUtil.getColor(R.color.nim_white));
            if (ModelImUtils.isLeYuan()) {
                delegate.setBackgroundColor(ResUtil.getColor(R.color.nim_color_e49c39));
            } else {
                delegate.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_ff6691));
            }

            // Without supportAddTab both buttons stay as they are; only the colours change.
            if (sessionType == SessionTypeEnum.Team && supportAddTab) {
                mMessageBtmView.mIvAddTab.setVisibility(View.GONE);
                mMessageBtmView.mBtnSend.setVisibility(View.VISIBLE);
            }

        } else {
            // Txc mode gives white text on a white background when empty.
            if (ModelImUtils.isUseTxc()){
                tvSend.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            } else {
                tvSend.setTextColor(ResUtil.getColor(R.color.nim_bg_666666));
            }
            delegate.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));

            if (sessionType == SessionTypeEnum.Team && supportAddTab) {
                mMessageBtmView.mBtnSend.setVisibility(View.GONE);
                mMessageBtmView.mIvAddTab.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * ****************************** 语音 ****************************************
     */
    private long mStartTimeMillis;
    /**
     * mStartTimeMillis and mEndTimeMillis use elapsedRealtime at press and release; a hold shorter
     * than 10 ms goes to onErrorAudioRecord instead of finishing.
     */
    private long mEndTimeMillis;
    // 语音相关
    protected AudioRecorder audioMessageHelper;
    /**
     * touched follows the finger and is read in onRecordStart. started becomes true only when the
     * recorder calls onRecordStart, and false on end or error. audioMessageHelper above is created
     * on the first press and released in onDestroy.
     */
    private boolean touched; // 是否按着
    private boolean started; // 是否开始了
    /**
     * true while the finger is outside the mic icon during a recording; cancelAudioRecord compares
     * against it so the tip updates only on a change.
     */
    private boolean cancelled;
    /**
     * Set through setIsCreater; a creator is exempt from the mute handling in setTeamEstoppel.
     */
    private boolean isCreater;

    /**
     * Wires the input bar controls. Runs only from parseIntent for sessions other than the system
     * notice account.
     */
    private void initEvent() {
        // The audio child handles its own press-to-record gesture through touchListener.
        mMessageBtmView.mChildAudio.setOnTouchListener(touchListener);
        // Opening the second tab hides the other panels and clears the typed text first; tapping
        // again only hides the tab.
        mMessageBtmView.mIvAddTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMessageBtmView.llSecondTab.getVisibility() == View.GONE) {
                    mMessageBtmView.hiden();
                    mMessageBtmView.mEt.setText("");
                    mMessageBtmView.showSecondTab();
                } else {
                    mMessageBtmView.llSecondTab.setVisibility(View.GONE);
                }
            }
        });
        // Sends typed text. Empty text, no activity or no network stop here. Text is cleared at
        // once, except for Team text containing "@": that is cleared after an accepted send in
        // dealImResult or in the request's onError.
        mMessageBtmView.mBtnSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getActivity() == null) {
                    return;
                }

                String content = mMessageBtmView.mEt.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // The network check runs before anything else that changes state, so the text
                // stays in the box when offline.
                if (!NetworkUtil.isAvailable(getContext())) {
                    BaseToastUtils.getInstance().showToast(getContext().getResources().getString(R.string.network_is_not_available));
                    return;
                }
                if (sessionType != SessionTypeEnum.Team || !content.contains("@")) {
                    mMessageBtmView.mEt.setText("");
                }
                // Type 0 with msgType "text"; str is the full typed text, and position is unused
                // for this type.
                sendMessageReqInterface(0, TYPE_TEXT, content, null, -1, 0, 0, 0,false);
                addReport("send message", "");
            }
        });
        // The album button clears the picture child's selection, closes panels and asks for
        // storage permission before opening the album (action 0).
        mMessageBtmView.mIvPic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.mChildpic.cleanSelected();
                mMessageBtmView.hiden();// 图片
                reqPermissionAndToAction(0);
                addReport("picture", "");
            }
        });
        // The camera button asks for camera plus storage permissions (action 1) before opening the
        // picker in camera mode.
        mMessageBtmView.mIvCamera.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.hiden();
                reqPermissionAndToAction(1);
                addReport("photograph", "");
            }
        });
        // teamSize lives on this listener so both result callbacks below can read the value set at
        // click time.
        mMessageBtmView.mIvGift.setOnClickListener(new NoDoubleClickListener() {
            int teamSize;

            @Override
            public void onNoDoubleClick(final View v) {
                mMessageBtmView.hiden();
                if (getActivity() == null) {
                    return;
                }
                String texturemsg = "";
                // The Team branch casts this fragment to TeamMessageFragment and joins the member
                // ids with commas. P2P sends just the peer account, and the third argument is true
                // only for P2P.
                if (sessionType == SessionTypeEnum.Team) {
                    TeamMessageFragment teamMessageActivity = (TeamMessageFragment) MessageFragment.this;
                    teamId = teamMessageActivity.getTeamId();
                    List<String> userAccountList = teamMessageActivity.getTeamMembersUserIds();
                    teamSize = teamMessageActivity.getTeamSize();
                    texturemsg = StringUtils.join(userAccountList, ",");
                    isImTeamShow = true;
                } else {
                    texturemsg = container.account;
                    isImTeamShow = false;
                }
                // The helper answers through one of two overloads: a single user for P2P, a list
                // for teams. Each one opens the gift pop with matching flags.
                UsersInfoUtils.getUsersInfo(getContext(), texturemsg, sessionType != SessionTypeEnum.Team, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                        super.getUserInfoSuccess(chatUserInfo);

                        if (getActivity() != null) {
                            List<String> userList = new ArrayList<>();
                            if (chatUserInfo != null) {
                                userList.add(GsonUtil.toJson(chatUserInfo));
                            }
                            // P2P gift pop: single-user flag true, target container.account, team
                            // size 0. The input bar is hidden while the number pop is open and
                            // shown again when it closes.
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().openRoomGiftPop(getActivity(), true, userList, "",
                                        (IGiftPopCallbackAdapter) getActivity(), "", 0, getFragmentManager(), new GifNumPopShowDissBack() {
                                            @Override
                                            public void onGifNumPopShow() {
                                                mMessageBtmView.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onGifNumPopDismiss() {

                                                mMessageBtmView.setVisibility(View.VISIBLE);
                                            }
                                        }, mMessageBtmView.mIvGift, false, container.account, 0, true);
                            }
                        }
                    }

                    @Override
                    public void getUserInfoSuccess(List<ChatUserInfo> chatUserInfo) {
                        super.getUserInfoSuccess(chatUserInfo);
                        if (getActivity() != null) {
                            List<String> userList = new ArrayList<>();
                            if (chatUserInfo != null) {
                                for (ChatUserInfo chatUserInfo1 : chatUserInfo) {
                                    userList.add(GsonUtil.toJson(chatUserInfo1));
                                }
                            }
                            // Team gift pop: single-user flag false, with isImTeamShow, teamId and
                            // teamSize from the click; each member is passed as a JSON string.
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().openRoomGiftPop(getActivity(), false, userList, "",
                                        (IGiftPopCallbackAdapter) getActivity(), "", 0, getFragmentManager(), new GifNumPopShowDissBack() {
                                            @Override
                                            public void onGifNumPopShow() {
                                                mMessageBtmView.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onGifNumPopDismiss() {

                                                mMessageBtmView.setVisibility(View.VISIBLE);
                                            }
                                        }, mMessageBtmView.mIvGift, isImTeamShow, teamId, teamSize, true);
                            }
                        }

                    }
                });
                addReport("gift", "");
            }
        });
        // Closes panels and opens the mini game for the current peer account.
        mMessageBtmView.mIvLittleGame.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.hiden();
                mMessageBtmView.enterLitterGame(container.getAccount());
                addReport("littlegame", "");
            }
        });
        // The album and camera shortcuts inside the picture panel reuse the same permission flow;
        // the panel stays open.
        mMessageBtmView.mChildpic.mPic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.mChildpic.cleanSelected();
                reqPermissionAndToAction(0);
            }
        });
        mMessageBtmView.mChildpic.mCamare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                reqPermissionAndToAction(1);
            }
        });

        // Team file upload uses action 2, which opens the system file picker; its result returns
        // under request code 1006.
        mMessageBtmView.ivTeamFile.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.hiden();
                reqPermissionAndToAction(2);
            }
        });
        // Casts this fragment to TeamMessageFragment to get the team id, then opens the
        // meeting-type pop for that team.
        mMessageBtmView.ivTeamMeeting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                mMessageBtmView.hiden();
                TeamMessageFragment teamMessageActivity = (TeamMessageFragment) MessageFragment.this;
                teamId = teamMessageActivity.getTeamId();
                new PopSelectMeetingType(mMessageBtmView.getContext(), teamId).showPopupWindow();
            }
        });

        mMessageBtmView.ivTeamMeeting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                mMessageBtmView.hiden();
                TeamMessageFragment teamMessageActivity = (TeamMessageFragment) MessageFragment.this;
                teamId = teamMessageActivity.getTeamId();
                new PopSelectMeetingType(mMessageBtmView.getContext(), teamId).showPopupWindow();
            }
        });
        // Opens a P2P chat with the helper account; navigationImService() is not null-checked
        // here.
        mMessageBtmView.ivImHelper.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.hiden();
                ARouterUtil.navigationImService().startP2PMessageActivity(false, ImHelperExtKt.imHelperAccount());
            }
        });

        // Opens the web page at the "BASE_URL_Y" domain plus "manage", only if the chat room
        // service is available.
        mMessageBtmView.ivTeamWorkInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessageBtmView.hiden();
                if (ARouterUtil.navigationChatRoomService() != null) {
                    String url = DomainManager.fetchDomainUrl("BASE_URL_Y") + "manage";
                    ARouterUtil.navigationChatRoomService().startWebActivity(url, false);
                }
            }
        });

    }

    /**
     * msgType string sent to imAuth for text and quick-phrase sends.
     */
    private static final String TYPE_TEXT = "text";

    /**
     * Handles the imAuth verdict; the caller has already checked that baseBean and its data are
     * non-null. Error 0 sends for real, error 9 writes the message and a tip only to the local
     * list, error 1 opens the limit pop, and anything else shows the server message or a default
     * toast.
     */
    private void dealImResult(ImAuthBean baseBean, int sekectMsgType, String str, final File file, final long time, final int width, final int height,boolean isNeedPay) {
        if (baseBean.getError() == 0) {
            // Text sends the text returned by the server, not the typed text, and both must be
            // non-empty; otherwise this falls through to the generic error toast.
            if (sekectMsgType == 0 && !TextUtils.isEmpty(str) && !TextUtils.isEmpty(baseBean.getData().getText())) {
                IMMessage textMessage = createTextMessage(baseBean.getData().getText());
                // is_safe_tips 1 with a message routes through handleSafeTipMsg, so the safety tip
                // follows the text once the text is accepted.
                if (baseBean.getData().getIs_safe_tips() == 1 && !TextUtils.isEmpty(baseBean.getData().getIs_safe_msg())) {
                    handleSafeTipMsg(textMessage, baseBean.getData().getIs_safe_msg());
                } else {
                    // The input is cleared only when the proxy accepted the message.
                    if (container.proxy.sendMessage(textMessage)) {
                        mMessageBtmView.mEt.setText("");
                    }
                }

                // tips == 1 also fetches the WX info and shows its bar, after the text is sent.
                if (baseBean.getData().getTips() == 1) {
                    getSendWxInfo();
                }
            } else if (sekectMsgType == 1 && file != null) {
                // isNeedPay becomes the payEmoji flag on the image message.
                sendImgMsg(file, isNeedPay);
            } else if (sekectMsgType == 2 && file != null && time > 0) {
                IMMessage videoMsg = MessageBuilder.createAudioMessage(container.account, container.sessionType, file, time);
                container.proxy.sendMessage(videoMsg);
            } else if (sekectMsgType == 3 && file != null && time > 0) {
                IMMessage videoMsg = MessageBuilder.createVideoMessage(container.account, container.sessionType, file, time, width, height, "");
                container.proxy.sendMessage(videoMsg);
            } else {
                BaseToastUtils.getInstance().showToast("发送的消息有误");
            }

        } else if (baseBean.getError() == 9) {
            // Error 9: nothing goes through MsgService. The server's text replaces the typed one
            // when present, and the media goes to the list through the MessageHelper local insert
            // helpers.
            if (sekectMsgType == 0 && !TextUtils.isEmpty(str)) {
                String sendMsg = str;
                if (baseBean.getData() != null && !TextUtils.isEmpty(baseBean.getData().getText())) {
                    sendMsg = baseBean.getData().getText();
                }
                MessageHelper.getInstance().sendTextToLocal(container.account, container.sessionType, sendMsg);
                mMessageBtmView.mEt.setText("");
            } else if (sekectMsgType == 1 && file != null) {
                MessageHelper.getInstance().sendImgToLocal(container.account, container.sessionType, file);
            } else if (sekectMsgType == 2 && file != null && time > 0) {
                MessageHelper.getInstance().sendVoiceToLocal(container.account, container.sessionType, file, time);
            } else if (sekectMsgType == 3 && file != null && time > 0) {
                IMMessage videoMsg = MessageBuilder.createVideoMessage(container.account, container.sessionType, file, time, width, height, "");
                MessageHelper.getInstance().sendMsgTolocal(videoMsg);
            }
            // The server's error_msg is always inserted as a local tip for error 9, even when no
            // media branch above matched.
            MessageHelper.getInstance().sendTipsToLocal(container.account, container.sessionType, baseBean.getError_msg());
        } else if (baseBean.getError() == 1) {
            // openPop reads getMobile() to choose the pop mode.
            openPop(baseBean);
        } else {

            String toastStr = "消息发送失败";
            if (!TextUtils.isEmpty(baseBean.getError_msg())) {
                toastStr = baseBean.getError_msg();
            }
            BaseToastUtils.getInstance().showToast(toastStr);
        }
    }

    /**
     * 处理sendMsgTips数据字段
     */
    private void handleSafeTipMsg(IMMessage textMessage, String sendMsgTips) {
        // Sends with a callback. The input is cleared as soon as the proxy accepts, and the tip
        // message is sent only after server success.
        if (container.proxy.sendMessage(textMessage, new IMessageCallback() {
            @Override
            public void onResult(boolean result) {
                // 发送成功后追加一条安全提示
                if (result) {
                    IMMessage tip = createTipMessage(sendMsgTips);
                    container.proxy.sendMessage(tip);
                }
            }
        })) {
            mMessageBtmView.mEt.setText("");
        }
    }

    /**
     * Wraps the tip text in a SafetyTipsAttachment custom message for the same session.
     */
    private IMMessage createTipMessage(String tipMessage) {
        SafetyTipsAttachment tipsAttachment = new SafetyTipsAttachment();
        tipsAttachment.setContent(tipMessage);
        IMMessage tipMsg = MessageBuilder.createCustomMessage(container.account, container.sessionType, tipsAttachment);
        CustomMessageConfig config = new CustomMessageConfig();
        // Turning off the unread count keeps the tip from raising the peer's unread badge.
        config.enableUnreadCount = false;
        tipMsg.setConfig(config);
        return tipMsg;
    }

    /**
     * Builds an image message named after the file and sends it through the proxy pipeline.
     */
    private void sendImgMsg(final File file, boolean isNeedPay) {
        IMMessage imageMessage = MessageBuilder.createImageMessage(container.account, container.sessionType, file, file.getName());
        Map<String, Object> map = new HashMap<>();
        // A new map replaces any remote extension; payEmoji carries whether a paid sticker was
        // sent.
        map.put("payEmoji", isNeedPay);
        imageMessage.setRemoteExtension(map);
        container.proxy.sendMessage(imageMessage);
    }

    /**
     * Results arrive on the main thread and go straight to flushSendWXLayout; errors are left to
     * CommonObserver.
     */
    private void getSendWxInfo() {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .getWxInfo("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<SendWxInfoBean>() {
                    @Override
                    public void onNext(SendWxInfoBean sendWxInfoBean) {
                        super.onNext(sendWxInfoBean);
                        flushSendWXLayout(sendWxInfoBean);
                    }
                });
    }

    /**
     * Shows the WX bar when data is present. With no WX stored, its button opens BaseSetWxPop.
     * With one stored, the button sends it as text. The close icon hides the bar.
     */
    private void flushSendWXLayout(SendWxInfoBean sendWxInfoBean) {
        if (sendWxInfoBean != null && sendWxInfoBean.getData() != null) {
            // After the pop returns a value, it is stored in the bean and this method runs again,
            // so the button switches to send mode without another request.
            if (TextUtils.isEmpty(sendWxInfoBean.getData().getWx())) {
                mMessageBtmView.tv_send_wx_or_bind_wx.setText(sendWxInfoBean.getData().getWritetext());
                mMessageBtmView.tv_send_wx_or_bind_wx.setOnClickListener(v -> new BaseSetWxPop(getActivity(), wx -> {
                    sendWxInfoBean.getData().setWx(wx);
                    flushSendWXLayout(sendWxInfoBean);
                }).showPopupWindow());
            } else {
                // The stored-WX branch labels the button with the send text.
                mMessageBtmView.tv_send_wx_or_bind_wx.setText(sendWxInfoBean.getData().getSendtext());
                mMessageBtmView.tv_send_wx_or_bind_wx.setOnClickListener(v -> {
                    // Sent directly through the proxy, without the imAuth check that typed text
                    // goes through; the bar is hidden afterwards.
                    IMMessage textMessage = createTextMessage("我的WX：\n" + sendWxInfoBean.getData().getWx());
                    container.proxy.sendMessage(textMessage);
                    mMessageBtmView.ll_send_wxchat.setVisibility(View.GONE);
                });
            }
            // The description and close handler are set in both branches before the bar is shown.
            mMessageBtmView.tv_wx_toast.setText(sendWxInfoBean.getData().getDesc());
            mMessageBtmView.iv_nim_delect_wx.setOnClickListener(v -> mMessageBtmView.ll_send_wxchat.setVisibility(View.GONE));
            mMessageBtmView.ll_send_wxchat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the media picker (album or camera). It returns early when the container or activity is
     * gone. The list is scrolled first, and the picker config is built before selectPicByAvator is
     * called.
     */
    private void showImgSelectOrOpenCamera(boolean isOpenCamera) {
        if (container == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        container.proxy.onClickPhotoCameraPanelExpand();
        // true while the picker is open; showSrennShotImg checks it and skips the preview. Both
        // onResult and onCancel set it back to false.
        MessageHelper.isOpenImCamera = true;
        SelectPicParameter selectPicParameter = new SelectPicParameter();
        selectPicParameter.setIfOpenCamera(isOpenCamera);
        selectPicParameter.setIfAllowCrop(false);
        // One item, images or video, videos up to 180 seconds, no crop, no fixed aspect ratio.
        selectPicParameter.setMaxSelectNum(1);
        selectPicParameter.setPreviewVideo(true);
        selectPicParameter.setRecordVideoMaxSecond(180);
        selectPicParameter.setSelectionMode(2);
        selectPicParameter.setGalleryMode(SelectMimeType.ofAll());
        selectPicParameter.setWithAspectRatio(false);
        if (ModelImUtils.isLeYuan()){
            selectPicParameter.configPhotoItemSelectLayoutResId(R.layout.nim_ly_select_camera);
        }
        // The picker result goes to dealWithCameraPic, the same path used by screenshots and
        // request code 909.
        SelectPicUtils.selectPicByAvator(container.activity, selectPicParameter, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                MessageHelper.isOpenImCamera = false;
                dealWithCameraPic(result);
            }

            @Override
            public void onCancel() {
                MessageHelper.isOpenImCamera = false;
            }
        });
    }

    /**
     * Null or empty input gives an error toast. Images go through SendImageHelper and then
     * onImageMessageSend. Videos need a real path and must be shorter than 181000 ms. Any early
     * return stops the remaining items as well.
     */
    public void dealWithCameraPic(List<LocalMedia> result) {
        if (result == null || result.size() == 0) {
            Toast.makeText(getActivity(), R.string.picker_image_error, Toast.LENGTH_LONG).show();
            return;
        }
        for (LocalMedia media : result) {
            if (media.getMimeType().startsWith("image")) {
                String path = SelectPicUtils.getResultPicPath(media, container.activity);
                // A path containing ".gif" is replaced by the first result's real path, or its
                // plain path when that is empty; with the picker's single selection this is the
                // same item.
                if (path.contains(".gif")) {
                    path = result.get(0).getRealPath();
                    if (TextUtils.isEmpty(path)) {
                        path = result.get(0).getPath();
                    }
                }
                if (TextUtils.isEmpty(path)) {
                    BaseToastUtils.getInstance().showToast(R.string.picker_image_error);
                    return;
                }
                // SendImageHelper prepares the file and calls back with it; the image is sent as
                // not paid.
                SendImageHelper.sendNewImage(container.activity, path, new SendImageHelper.Callback() {
                    @Override
                    public void sendImage(File file, boolean isNaturalSize) {
                        onImageMessageSend(file, isNaturalSize, false);
                    }

                }, false);
            } else if (media.getMimeType().startsWith("video")) {
                String path = media.getRealPath();
                if (TextUtils.isEmpty(path)) {
                    BaseToastUtils.getInstance().showToast(R.string.video_exception);
                    return;
                }
                // Example: a clip of 180500 ms is sent, while 181000 ms or more is rejected with a
                // toast.
                if (media.getDuration() >= 181000) {
                    BaseToastUtils.getInstance().showToast("不支持超过3分钟的视频");
                    return;
                }
                onVideoMessageSend(new File(path), media.getDuration(), media.getWidth(), media.getHeight());
            }
        }
    }


    /**
     * 处理发送图片消息
     */
    private void onImageMessageSend(final File file, final boolean isNaturalSize, boolean isNeedPay) {
        // Clears the picture panel's selection, then starts the imAuth check for an image (type 2)
        // with empty text.
        mMessageBtmView.mChildpic.cleanSelected();
        sendMessageReqInterface(2, TYPE_IMG, "", file, -1, 0, 0, 0,isNeedPay);
    }

    /**
     * 处理发送视频消息
     */
    private void onVideoMessageSend(final File file, final long duration, int width, int height) {
        // Video goes to imAuth as type 3, carrying duration, width and height through to
        // createVideoMessage.
        mMessageBtmView.mChildpic.cleanSelected();
        sendMessageReqInterface(3, TYPE_VIDEO, "", file, duration, width, height, 0, false);
    }

    /**
     * 表情面板点击：删除或在光标处插入表情
     */
    @Override
    public void onsendEmoji(Emojidata emojidata) {
        String mark = emojidata.getMark();
        Editable editable = mMessageBtmView.mEt.getText();
        // "/DEL" sends a key-down DEL to the EditText, so deletion works like backspace at the
        // cursor.
        if (mark.equals("/DEL")) {// 如果是删除按钮
            mMessageBtmView.mEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = mMessageBtmView.mEt.getSelectionStart();
            int end = mMessageBtmView.mEt.getSelectionEnd();
            // Negative selection values, as when the box has never had focus, are clamped to 0.
            // Example: start -1 and end -1 insert the mark at offset 0; a selection from 2 to 5 is
            // replaced by the mark.
            if (start < 0) {
                start = 0;
            }
            editable.replace(start, end < 0 ? 0 : end, mark);// 光标所在位置插入文字
        }

    }

    /**
     * Sends a collected sticker image. An empty URL is ignored. When storage is not valid,
     * permissions are requested and the call returns without sending.
     */
    @Override
    public void onSendCollectEmotion(EmojiCollectData collectData) {
        String imgUrl = collectData.getUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        if (!ExternalStorage.getInstance().checkStorageValid()) {
            List<String> list = new ArrayList<>();
            list.add("android.permission.WRITE_EXTERNAL_STORAGE");
            list.add("android.permission.READ_EXTERNAL_STORAGE");
            XXPermissions.with(MessageFragment.this).permission(list).interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {

                }
            });
            return;
        }

        // A fee above 0 sends the image with payEmoji set to true.
        SendImageHelper.sendNewEmojiImage(getActivity(), imgUrl, (file, isNaturalSize) -> onImageMessageSend(file, isNaturalSize, collectData.getFee() > 0), false);
    }

    /**
     * The emotion keyboard calls this with the button that was tapped to open a panel.
     */
    @Override
    public void showContent(View content) {
        // Computed before the panel opens, so the list scrolls only when the panels go from closed
        // to open.
        final boolean needScroll = !isButtomShow();
        if (content == mMessageBtmView.mIvAudio) {
            mMessageBtmView.showAudio();
            addReport("mike", "");
            // For these platform codes, opening the voice panel also posts the stopWolfBgm event.
            if ("104".equals(PlatformUtil.getPlatform()) || "144".equals(PlatformUtil.getPlatform())
                    || "154".equals(PlatformUtil.getPlatform()) || "174".equals(PlatformUtil.getPlatform())) {
                postStopWolfBgmEvent();
            }
        } else if (content == mMessageBtmView.mIvPic) {
            mMessageBtmView.showPic();
            mMessageBtmView.mChildpic.show();
        } else if (content == mMessageBtmView.mIvEmojy) {
            mMessageBtmView.showEmojy();
            mMessageBtmView.mChildEmojy.show(this);
            addReport("emoticons", "");
        }
        // The scroll happens after the panel is shown, so it scrolls to the new bottom.
        if (needScroll) {
            container.proxy.onInputPanelExpand();
        }
    }

    /**
     * 停止所有背景音效
     */
    private void postStopWolfBgmEvent() {
        // Posts a BaseEvenTagBean carrying "stopWolfBgm" on the default EventBus.
        BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
        baseEvenTagBean.setMessageStr("stopWolfBgm");
        EventBus.getDefault().post(baseEvenTagBean);
    }

    /**
     * Only reacts when the keyboard appears: it updates the bar and scrolls if no panel was open
     * before. A hidden keyboard is ignored.
     */
    @Override
    public void showSoftInput(boolean content) {
        final boolean needScroll = !isButtomShow();
        Log.e("showSoftInput", "showSoftInput:" + content + "  needPannelScroll:" + needScroll);

        if (content) {
            mMessageBtmView.onSoftInputShow();
            if (needScroll) {
                container.proxy.onInputPanelExpand();
            }
        }
    }

    @Override
    public void hidenContent() {
        MessageFragment.this.mMessageBtmView.hiden();
    }

    /**
     * Sends a report only when ReportUtils allows it. A non-empty recharge_entrance overrides the
     * action with "recharge". Exceptions are printed and not passed on.
     */
    private void addReport(String action, String recharge_entrance) {
        if (ReportUtils.isAppCanReport()) {
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("im_user_id", container.account);
                if (!TextUtils.isEmpty(action)) {
                    hashMap.put("action", action);
                }
                if (!TextUtils.isEmpty(recharge_entrance)) {
                    hashMap.put("recharge_entrance", recharge_entrance);
                    hashMap.put("action", "recharge");
                }
                ReportEvenUtils.reportEven(hashMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns true only when record audio and both storage permissions are already granted.
     * Otherwise it starts a permission request and returns false, so the current press does not
     * record and the user must press again.
     */
    private boolean isHasRecordPermission() {
        if (getActivity() == null) {
            return false;
        }
        List<String> list = new ArrayList<>();
        list.add("android.permission.RECORD_AUDIO");
        list.add("android.permission.READ_EXTERNAL_STORAGE");
        list.add("android.permission.WRITE_EXTERNAL_STORAGE");
        boolean permissionWriteExternalStorage = XXPermissions.isGranted(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
        boolean permissionReadExternalStorage = XXPermissions.isGranted(getActivity(), "android.permission.READ_EXTERNAL_STORAGE");
        boolean permissionRecordAudio = XXPermissions.isGranted(getActivity(), "android.permission.RECORD_AUDIO");
        if (permissionWriteExternalStorage && permissionReadExternalStorage && permissionRecordAudio) {
            return true;
        } else {
            XXPermissions.with(MessageFragment.this).permission(list).interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_AUDIO)).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {

                }
            });
            return false;
        }


    }

    public boolean isRecording() {
        return audioMessageHelper != null && audioMessageHelper.isRecording();
    }

    /**
     * Press-to-record gesture. Down inside the mic icon with permission starts recording. Up or
     * cancel ends it. Move toggles the cancel tip as the finger leaves or re-enters the icon.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A press outside the mic icon is not handled, and nothing is recorded.
                if (!isInIvAudio(mMessageBtmView.mChildAudio.mIvAudio, event)) {
                    return false;
                }
                // 首先判断权限的问题
                if (!isHasRecordPermission()) {
                    return false;
                }
                // The start time and touched are set before the recorder starts, so onRecordStart
                // can tell whether the finger is still down.
                mStartTimeMillis = SystemClock.elapsedRealtime();
                touched = true;
                initAudioRecord();
                onStartAudioRecord();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                touched = false;
                mEndTimeMillis = SystemClock.elapsedRealtime();
                // A hold under 10 ms counts as an error and is discarded after a delay; longer
                // holds finish normally.
                if (mEndTimeMillis - mStartTimeMillis < 10) {
                    onErrorAudioRecord();
                } else {
                    // Releasing inside the icon finishes without cancel, and the recorder then
                    // reports onRecordSuccess; releasing outside cancels.
                    onEndAudioRecord(isInIvAudio(mMessageBtmView.mChildAudio.mIvAudio, event) ? false : true);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The cancel state is ignored until the recorder has reported start.
                touched = true;
                cancelAudioRecord(!isInIvAudio(mMessageBtmView.mChildAudio.mIvAudio, event));
            }
            return true;
        }
    };


    /**
     * Compares raw screen coordinates with the view's on-screen bounds. Example: a 120x120 icon at
     * (100, 800) contains a touch at (150, 850) but not one at (150, 950).
     */
    private boolean isInIvAudio(View ivAudio, MotionEvent event) {
        int[] location = new int[2];
        ivAudio.getLocationOnScreen(location);
        RectF rectF = new RectF(location[0], location[1], location[0] + ivAudio.getWidth(), location[1] + ivAudio.getHeight());
        return rectF.contains(event.getRawX(), event.getRawY());
    }

    /**
     * The recorder is created once, in AAC with 120 as its maximum duration and this fragment as
     * its callback, and reused for later recordings.
     */
    private void initAudioRecord() {
        if (audioMessageHelper == null) {
            audioMessageHelper = new AudioRecorder(container.activity, RecordType.AAC, 120, this);
        }
    }

    // 录音处理

    private void onStartAudioRecord() {
        // Keeps the screen on during recording; onEndAudioRecord and onErrorAudioRecord clear the
        // flag.
        container.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.startRecord();

        cancelled = false;
    }

    /**
     * Does nothing before the first recording. cancel true discards the recording, while false
     * lets the recorder report onRecordSuccess and the voice is sent.
     */
    private void onEndAudioRecord(boolean cancel) {
        if (audioMessageHelper == null) {
            return;
        }
        // started is reset before completing, so onRecordFail callbacks after this show no toast.
        started = false;

        container.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.completeRecord(cancel);
        stopAudioRecordAnim();
    }

    // 按住时间过短：延迟500ms后结束并丢弃本次录音
    private void onErrorAudioRecord() {
        mMessageBtmView.mChildAudio.setOnTouchListener(null);
        // After 500 ms on the main thread, the screen-on flag is cleared and the recorder
        // completes with cancel, so the short recording is dropped.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Long>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        started = false;

                        container.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        audioMessageHelper.completeRecord(true);
                    }
                });
        // The touch listener is restored, and the bar shows the mic in its idle state, as
        // stopAudioRecordAnim does.
        mMessageBtmView.mChildAudio.setOnTouchListener(touchListener);
        mMessageBtmView.toggleAudioTop(true);
    }

    private void cancelAudioRecord(boolean cancel) {
        // Until the recorder has started, cancel moves are ignored.
        if (!started) {
            return;
        }

        // 如果是之前在取消状态，滑回来了，要提示说正在录音
        if (cancelled != cancel) {
            // Only a change of state updates the tip, so repeated move events on the same side of
            // the icon do nothing.
            cancelled = cancel;
            updateTimerTip(cancel);
        }
    }

    private void updateTimerTip(boolean cancel) {
        mMessageBtmView.updateAudioCancel(cancel);
    }

    private void playAudioRecordAnim() {
        mMessageBtmView.toggleAudioTop(false);
    }

    private void stopAudioRecordAnim() {
        mMessageBtmView.toggleAudioTop(true);
    }

    @Override
    public void onRecordReady() {
    }

    /**
     * Called by the recorder once recording begins.
     */
    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        started = true;
        // 如果开始录音时已经手指离开，不再更新录音提示
        if (!touched) {
            // If the finger was lifted before the recorder started, the recording tip and
            // animation are skipped.
            return;
        }
        updateTimerTip(false);
        playAudioRecordAnim();
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // A finished recording becomes a voice send (type 4) through imAuth, with the recorded
        // length.
        sendMessageReqInterface(4, TYPE_VOICE, "", audioFile, audioLength, 0, 0, 0, false);
    }

    /**
     * Failures before onRecordStart, or after started was reset, show no toast.
     */
    @Override
    public void onRecordFail() {
        if (started) {
            Toast.makeText(container.activity, R.string.recording_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRecordCancel() {
    }

    /**
     * Stops the animation and asks the user. OK passes true and maxTime to handleEndRecord; cancel
     * leaves the recorder as it is.
     */
    @Override
    public void onRecordReachedMaxTime(final int maxTime) {
        stopAudioRecordAnim();
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                audioMessageHelper.handleEndRecord(true, maxTime);
            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(container.activity, "",
                container.activity.getString(R.string.recording_max_time), false, listener).show();
    }

    // 收起底部面板，已处理返回true
    public boolean collapse() {
        // While the gift pop is on top, back is consumed and the pop stays open.
        if (mMessageBtmView.isGiftTop()) {
            return true;
        }
        // Any open panel, keyboard or second tab is closed and counted as handled.
        if (isButtomShow()) {
            mMessageBtmView.hiden();
            return true;
        }
        return false;

    }

    /**
     * true when the content panel, the soft keyboard or the second tab is showing.
     */
    private boolean isButtomShow() {
        return mMessageBtmView.mContentContainer.isShown() || mMessageBtmView.mEmotionKeyboard != null && mMessageBtmView.mEmotionKeyboard.isSoftInputShown() || mMessageBtmView.llSecondTab.isShown();
    }

    /**
     * Opens the keyboard and appends content to the current text, then puts the cursor at the end.
     * setText with a String gives the box plain text.
     */
    public void showSoftInputContent(String content) {
        mMessageBtmView.mEmotionKeyboard.showSoftInput();
        // getText().append also changes the current Editable before the combined string is set
        // back.
        String allText = mMessageBtmView.mEt.getText().append(content).toString();
        mMessageBtmView.mEt.setText(allText);
        mMessageBtmView.mEt.setSelection(allText.length());
    }


    public int getEditSelectionStart() {
        return mMessageBtmView.mEt.getSelectionStart();
    }


    // 操作类型
    private final static int ACTION_TYPE_OPEN_ALBUM = 0;
    /**
     * Action codes for reqPermissionAndToAction: 0 album, 1 camera, 2 file.
     */
    private final static int ACTION_TYPE_OPEN_CAMERA = 1;
    private final static int ACTION_TYPE_OPEN_FILE = 2;
    // 发送几种消息接口
    private final static int SEND_MSG_TYPE_TEXT = 0;
    /**
     * First argument of sendMessageReqInterface. onNext maps these to the dealImResult codes, and
     * the quick-phrase type is handled inline instead.
     */
    private final static int SEND_MSG_TYPE_TEXT_QUICK = 1;
    private final static int SEND_MSG_TYPE_IMAGE = 2;
    private final static int SEND_MSG_TYPE_VIDEO = 3;
    private final static int SEND_MSG_TYPE_VOICE = 4;
    private static final String TYPE_IMG = "image";
    private static final String TYPE_VIDEO = "video";
    private static final String TYPE_VOICE = "voice";

    /**
     * Asks the server with imAuth whether this message may be sent, giving the platform, peer
     * account, msgType string, text (empty for media) and session type. The reply arrives on the
     * main thread and is dispatched by sekectMsgType. position is used only for quick phrases.
     */
    private void sendMessageReqInterface(final int sekectMsgType, String msgType, final String str, final File file, final long time,
                                         final int width, final int height, int position,boolean isNeedPay) {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .imAuth(PlatformUtil.getPlatform(), container.account, msgType, str, ConversationUtils.getSessionType(sessionType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ImAuthBean>() {
                    @Override
                    public void onNext(ImAuthBean imAuthBean) {
                        super.onNext(imAuthBean);
                        // A null reply or null data skips all branches and shows the server
                        // message or a default toast.
                        if (imAuthBean != null && imAuthBean.getData() != null) {
                            // dealImResult 类型：0 文本，1 图片，2 语音，3 视频
                            if (sekectMsgType == SEND_MSG_TYPE_TEXT) {
                                dealImResult(imAuthBean, 0, str, null, time, 0, 0,isNeedPay);
                            } else if (sekectMsgType == SEND_MSG_TYPE_IMAGE) {
                                dealImResult(imAuthBean, 1, "", file, time, 0, 0,isNeedPay);
                            } else if (sekectMsgType == SEND_MSG_TYPE_VIDEO) {
                                dealImResult(imAuthBean, 3, "", file, time, width, height,false);
                            } else if (sekectMsgType == SEND_MSG_TYPE_VOICE) {
                                dealImResult(imAuthBean, 2, "", file, time, 0, 0,false);
                            } else if (sekectMsgType == SEND_MSG_TYPE_TEXT_QUICK) {
                                // Quick phrases send only the text returned by the server. The
                                // phrase leaves the list, and the limit drops, only when the proxy
                                // accepted the message.
                                if (imAuthBean.getError() == 0 && !TextUtils.isEmpty(imAuthBean.getData().getText())) {
                                    IMMessage textMessage = createTextMessage(imAuthBean.getData().getText());
                                    if (container.proxy.sendMessage(textMessage)) {
                                        // Removes by the index captured at tap time, then tells
                                        // the adapter so the row animates out.
                                        mQuickMessageAdapter.getData().remove(position);
                                        mQuickMessageAdapter.notifyItemRemoved(position);
                                        // Example: limit 1 and one accepted send leave 0, which
                                        // hides the phrase row.
                                        mQuickLimitCount--;
                                        if (mQuickLimitCount == 0) {
                                            mRvQuickMessage.setVisibility(View.GONE);
                                        }
                                    }
                                } else if (imAuthBean.getError() == 9) {
                                    String sendMsg = str;
                                    if (imAuthBean.getData() != null && !TextUtils.isEmpty(imAuthBean.getData().getText())) {
                                        sendMsg = imAuthBean.getData().getText();
                                    }
                                    MessageHelper.getInstance().sendTextToLocal(container.account, container.sessionType, sendMsg);
                                    MessageHelper.getInstance().sendTipsToLocal(container.account, container.sessionType, imAuthBean.getError_msg());
                                } else if (imAuthBean.getError() == 1) {
                                    openPop(imAuthBean);
                                } else {
                                    String toastStr = "消息发送失败";
                                    if (!TextUtils.isEmpty(imAuthBean.getError_msg())) {
                                        toastStr = imAuthBean.getError_msg();
                                    }
                                    BaseToastUtils.getInstance().showToast(toastStr);
                                }
                            }
                        } else {
                            // Covers a null reply or missing data for every message type.
                            String toastStr = "消息发送失败";
                            if (imAuthBean != null && !TextUtils.isEmpty(imAuthBean.getError_msg())) {
                                toastStr = imAuthBean.getError_msg();
                            }
                            BaseToastUtils.getInstance().showToast(toastStr);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("消息发送失败");
                        // Clears Team text containing "@" here, since the send button kept it
                        // until the request finished.
                        if (sekectMsgType == SEND_MSG_TYPE_TEXT && MessageFragment.this.sessionType == SessionTypeEnum.Team && str.contains("@")) {
                            MessageFragment.this.mMessageBtmView.mEt.setText("");
                        }
                    }
                });

    }

    /**
     * 请求权限并开始对应的操作
     *
     * @param actionType 0 打开相册，1：打开相机，2.文件
     */
    public void reqPermissionAndToAction(int actionType) {

        // The camera permission is added only for action 1. Each action also needs both storage
        // permissions, and nothing happens unless all are granted.
        if (getActivity() == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        if (actionType == 1) {
            list.add("android.permission.CAMERA");
        }

        list.add("android.permission.WRITE_EXTERNAL_STORAGE");
        list.add("android.permission.READ_EXTERNAL_STORAGE");
        XXPermissions.with(getActivity()).permission(list).interceptor(new PermissionInterceptor(actionType == 1 ? PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA : PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant does nothing, so the picker opens only when every requested
                // permission was granted.
                if (all) {
                    if (actionType == 0) {
                        showImgSelectOrOpenCamera(false);
                    } else if (actionType == 1) {
                        showImgSelectOrOpenCamera(true);
                    } else if (actionType == 2) {
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);// 打开文件管理器
                        // The file picker limits choices to these image, audio, video, document
                        // and text MIME types and allows several files.
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/gif"  // 选择图片
                                , "image/webp" // 选择图片
                                ,  "audio/mpeg" // 选择音频
                                , "audio/x-aac"
                                , "video/mp4" // 选择视频
                                , "application/msword" // 选择 doc
                                , "application/vnd.openxmlformats-officedocument.wordprocessingml.document" // 选择 docx
                                , "application/pdf"
                                , "application/vnd.ms-powerpoint"
                                , "application/vnd.ms-excel"
                                , "application/x-excel"
                                , "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                                , "text/plain"});
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        intent.setType("file/*");
                        // Started on the activity with request code 1006, the same code
                        // onActivityResult here checks before it hands the files to
                        // TeamFileUploadManager.
                        getActivity().startActivityForResult(intent, 1006);
                    }
                }
            }
        });

    }

    /**
     * Returns an empty list here.
     */
    public List<String> getTeamMembersUserIds() {
        return new ArrayList<>();
    }

    /**
     * Asks the list panel to send a read receipt; called after each incoming batch.
     */
    private void sendMsgReceipt() {
        if (messageListPanel != null) {
            messageListPanel.sendReceipt();
        }
    }

    /**
     * Asks the list panel to refresh its receipt state; also public for callers outside this
     * class.
     */
    public void receiveReceipt() {
        if (messageListPanel != null) {
            messageListPanel.receiveReceipt();
        }
    }

    @Override
    public void openPop(ImAuthBean imAuthBean) {
        //展开时，先收起其他折叠布局
        if (mMessageBtmView != null && mMessageBtmView.mEmotionKeyboard != null) {
            // Closes the emotion keyboard and panels first so the pop is not covered.
            mMessageBtmView.mEmotionKeyboard.interceptBackPress();
        }
        // getMobile() == 0 opens the pop in mode 1, anything else in mode 0; imAuthBean.getData()
        // must be non-null. The pop is shown only while the host activity is alive.
        if (imAuthBean.getData().getMobile() == 0) {
            BaseImUpperLimitPop baseImUpperLimitPop = new BaseImUpperLimitPop(getActivity(), 1, imAuthBean.getData().getDesc(), this);
            if (curActivity != null && !curActivity.isDestroyed()) {
                baseImUpperLimitPop.showPopupWindow();
            }
        } else {
            BaseImUpperLimitPop baseImUpperLimitPop = new BaseImUpperLimitPop(getActivity(), 0, imAuthBean.getData().getDesc(), this);
            if (curActivity != null && !curActivity.isDestroyed()) {
                baseImUpperLimitPop.showPopupWindow();
            }
        }
    }

    @Override
    public void clickImUpperLimitLevel() {
        // Chooses the balance screen by platform code. An unknown code, or a service that cannot
        // be found, does nothing.
        String platform = ModelImUtils.getPlatform();
        if ("54".equals(platform) || "64".equals(platform)) {
            if (ARouterUtil.navigationUserCenterService() != null) {
                ARouterUtil.navigationUserCenterService().routerToBalanceActivity();
            }
        } else if ("4".equals(platform)) {
            if (ARouterUtil.navigationDianDidanUserCenterService() != null) {
                ARouterUtil.navigationDianDidanUserCenterService().startBalanceActivity();
            }
        } else if ("164".equals(platform)) {
            if (ARouterUtil.navigationTxcUserCenterService() != null) {
                ARouterUtil.navigationTxcUserCenterService().startBalanceActivity();
            }
        } else if ("114".equals(platform)) {
            if (ARouterUtil.navigationOverSeasUserCenterService() != null) {
                ARouterUtil.navigationOverSeasUserCenterService().startBalanceActivity();
            }
        } else if ("84".equals(platform) || "104".equals(platform)) {
            if (ARouterUtil.navigationDianDianWolfUserCenterService() != null) {
                ARouterUtil.navigationDianDianWolfUserCenterService().startBalanceActivity();
            }
        } else if ("144".equals(platform)) {
            if (ARouterUtil.navigationNewWolfUserCenterService() != null) {
                ARouterUtil.navigationNewWolfUserCenterService().startBalanceActivity();
            }
        } else if ("154".equals(platform)) {
            if (ARouterUtil.navigationYJLDUserCenterService() != null) {
                ARouterUtil.navigationYJLDUserCenterService().startBalanceActivity();
            }
        } else if ("174".equals(platform)) {
            if (ARouterUtil.navigationYJWolfUserCenterService() != null) {
                ARouterUtil.navigationYJWolfUserCenterService().startBalanceActivity();
            }
        } else if ("124".equals(platform)) {
            if (ARouterUtil.navigationLeYuanUserCenterService() != null) {
                ARouterUtil.navigationLeYuanUserCenterService().startBalanceActivity();
            }
        } else if ("94".equals(platform)) {
            if (ARouterUtil.navigationDianDianWolfVoiceUserCenterService() != null) {
                ARouterUtil.navigationDianDianWolfVoiceUserCenterService().startBalanceActivity();
            }
        } else if ("14".equals(platform)) {
            if (ARouterUtil.navigationTuwanjunUserCenterService() != null) {
                ARouterUtil.navigationTuwanjunUserCenterService().startBalanceActivity();
            }
        } else if ("24".equals(platform)) {
            if (ARouterUtil.navigationBraroFenUserCenterService() != null) {
                ARouterUtil.navigationBraroFenUserCenterService().startBalanceActivity();
            }
        }
    }


    @Override
    public void clickImUpperLimitBindPhone() {
        // Dismisses a pop that is already showing before making a new one, so the field always
        // points at the visible pop.
        if (baseBindPhonePop != null && baseBindPhonePop.isShowing()) {
            baseBindPhonePop.dismiss();
        }
        // A country chosen for this pop comes back under request code 1000.
        baseBindPhonePop = new BaseIMBindPhonePop(getActivity(), this);
        baseBindPhonePop.showPopupWindow();
    }

    @Override
    public void sucessYanZheng() {
        BaseToastUtils.getInstance().showToast("绑定手机成功");
    }

    @Override
    public void failYanZheng(String msg) {
        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(msg) ? "绑定手机失败" : msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // aitManager and the list panel see every result first, before the request codes below are
        // checked.
        aitManager.onActivityResult(requestCode, resultCode, data);
        if (messageListPanel != null) {
            messageListPanel.onActivityResult(requestCode, resultCode, data);
        }
        // Code 1000 carries a CountryEntity for the bind-phone pop; a null data or missing extra
        // is ignored.
        if (requestCode == 1000) {
            CountryEntity choseCountry = data == null ? null : (CountryEntity) data.getSerializableExtra("choseCountry");
            if (choseCountry != null) {
                if (baseBindPhonePop != null) {
                    baseBindPhonePop.updateCurrCountryEntity(choseCountry);
                }
            }
            return;
        } else if (requestCode == 909) {
            // Code 909 returns picked media in "extra_result_media"; null data is ignored.
            if (data == null) {
                return;
            }
            List<LocalMedia> selectList = data.getParcelableArrayListExtra("extra_result_media");
            // A missing list becomes an empty list, so dealWithCameraPic shows its error toast.
            if (selectList == null) {
                selectList = new ArrayList<LocalMedia>();
            }
            dealWithCameraPic(selectList);
        }
        // Only RESULT_OK (-1) for code 1006 uploads the chosen files to this session.
        if (requestCode == 1006 && resultCode == -1) {
            TeamFileUploadManager.INSTANCE.getInstance().onGetResultData(curActivity, data, sessionId, sessionType);
        }
    }

    /**
     * Called by the screenshot manager with the image path; the preview shows only if
     * showSrennShotImg's checks pass.
     */
    @Override
    public void onShot(String data) {
        Log.i("onShot", "data:" + data);
        showSrennShotImg(data);
    }

    public void setTeamEstoppel(boolean isEstoppel) {
        // Creators and managers keep their input when the team is muted.
        if (isCreater || isTeamManager()) {
            return;
        }
        // Muting ends any recording as cancelled and posts BaseEvenTagBean 5110; the bar is
        // updated for both mute and unmute.
        if (isEstoppel) {
            onEndAudioRecord(true);
            EventBus.getDefault().post(new BaseEvenTagBean(5110));
        }

        if (mMessageBtmView != null) {
            mMessageBtmView.setTeamEstoppel(isEstoppel);
        }
    }

    /**
     * Works like setTeamEstoppel but without the role check, so removal affects every member.
     */
    public void setTeamRemoved(boolean isTeamRemoved) {
        if (isTeamRemoved) {
            onEndAudioRecord(true);
            EventBus.getDefault().post(new BaseEvenTagBean(5110));
        }

        if (mMessageBtmView != null) {
            mMessageBtmView.setTeamRemoved(isTeamRemoved);
        }
    }

    /**
     * Read by setTeamEstoppel to exempt the creator.
     */
    public void setIsCreater(boolean isCreater) {
        this.isCreater = isCreater;
    }


    //设置群底部扩展按钮的显示，有扩展按钮且输入框为空时显示加号按钮
    public void setTeamBottomView(boolean isShowMeetingType, boolean isShowImHeler, int teamTpe) {
        // Only Team sessions with a bar get extension buttons; customTab records whether any is
        // visible, and that decides whether the add-tab button replaces send.
        if (sessionType == SessionTypeEnum.Team && mMessageBtmView != null) {
            supportAddTab = true;
            boolean customTab = false;
            // Types 1 to 3 show file and meeting when isShowMeetingType is true; type 3 always
            // adds work inquiry. Type 4 shows only file. Other types hide file and meeting.
            switch (teamTpe) {
                case 1:
                case 2:
                case 3:
                    customTab = true;
                    if (isShowMeetingType) {
                        mMessageBtmView.ivTeamFile.setVisibility(View.VISIBLE);
                        mMessageBtmView.ivTeamMeeting.setVisibility(View.VISIBLE);
                        customTab = true;
                    } else {
                        mMessageBtmView.ivTeamFile.setVisibility(View.GONE);
                        mMessageBtmView.ivTeamMeeting.setVisibility(View.GONE);
                        customTab = false;
                    }
                    // Example: type 3 with isShowMeetingType false hides file and meeting but
                    // shows work inquiry, so customTab ends true.
                    if (teamTpe == 3) {
                        mMessageBtmView.ivTeamWorkInquiry.setVisibility(View.VISIBLE);
                        customTab = true;
                    } else {
                        mMessageBtmView.ivTeamWorkInquiry.setVisibility(View.GONE);
                    }

                    break;
                // Type 4 shows file only; the meeting and work-inquiry buttons are not touched
                // here.
                case 4:
                    if (isShowMeetingType) {
                        mMessageBtmView.ivTeamFile.setVisibility(View.VISIBLE);
                        customTab = true;
                    } else {
                        mMessageBtmView.ivTeamFile.setVisibility(View.GONE);
                        customTab = false;
                    }
                    break;
                default:
                    mMessageBtmView.ivTeamFile.setVisibility(View.GONE);
                    mMessageBtmView.ivTeamMeeting.setVisibility(View.GONE);
                    customTab = false;
                    break;
            }

            // The helper button makes customTab true on its own.
            if (isShowImHeler) {
                mMessageBtmView.ivImHelper.setVisibility(View.VISIBLE);
                customTab = true;
            } else {
                mMessageBtmView.ivImHelper.setVisibility(View.GONE);
            }
            // With text already typed the buttons are left alone; checkSendButtonEnable swaps them
            // on the next edit.
            if (TextUtils.isEmpty(mMessageBtmView.mEt.getText().toString())) {
                if (customTab) {
                    mMessageBtmView.mBtnSend.setVisibility(View.GONE);
                    mMessageBtmView.mIvAddTab.setVisibility(View.VISIBLE);
                } else {
                    mMessageBtmView.mBtnSend.setVisibility(View.VISIBLE);
                    mMessageBtmView.mIvAddTab.setVisibility(View.GONE);
                }
            }

        } else {
            // Outside Team sessions every extension button is hidden and the send button shows.
            supportAddTab = false;
            mMessageBtmView.mBtnSend.setVisibility(View.VISIBLE);
            mMessageBtmView.mIvAddTab.setVisibility(View.GONE);
            mMessageBtmView.ivTeamFile.setVisibility(View.GONE);
            mMessageBtmView.ivTeamMeeting.setVisibility(View.GONE);
            mMessageBtmView.ivImHelper.setVisibility(View.GONE);
            mMessageBtmView.ivTeamWorkInquiry.setVisibility(View.GONE);
        }
    }
}
