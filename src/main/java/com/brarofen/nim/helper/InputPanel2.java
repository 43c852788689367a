/*
 * Drives the chat input bar of a message screen: it wires the bottom view's buttons, text box,
 * emoji picker, media picker and hold-to-talk recorder, and turns each into an outgoing message.
 * Each send of text, image, voice or video first calls the server's imAuth check on an IO thread,
 * then on the main thread passes the reply to dealImResult. That method either builds an IM
 * message and sends it through the container's proxy, stores it only locally with a tip, opens a
 * limit pop-up, or shows a toast. The touch listener and the AudioRecorder callbacks share
 * recording state through the started, touched and cancelled flags and the press timestamps. The
 * constructor runs init at once, so the container, bottom view and fragment must be ready before
 * construction.
 */
package com.brarofen.nim.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.uitl.selectpic.SelectPicParameter;
import com.brarofen.android.uitl.selectpic.SelectPicUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.commonservice.chartroom.callback.GifNumPopShowDissBack;
import com.brarofen.commonservice.chartroom.callback.IGiftPopCallbackAdapter;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.ChatUserInfo;
import com.brarofen.nim.bean.EmojiCollectData;
import com.brarofen.nim.bean.Emojidata;
import com.brarofen.nim.bean.ImAuthBean;
import com.brarofen.nim.bean.SendWxInfoBean;
import com.brarofen.nim.custommsg.extension.SafetyTipsAttachment;
import com.brarofen.nim.pop.BaseSetWxPop;
import com.brarofen.nim.service.GetUsersInter;
import com.brarofen.nim.service.OpenLimtedPopInter;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.ui.team.TeamMessageFragment;
import com.brarofen.nim.ui.team.voicemeeting.pop.PopSelectMeetingType;
import com.brarofen.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.brarofen.nim.uikit.common.util.storage.ExternalStorage;
import com.brarofen.nim.uikit.common.util.string.StringUtil;
import com.brarofen.nim.uikit.recent.ImHelperExtKt;
import com.brarofen.nim.uikit.session.SessionCustomization;
import com.brarofen.nim.uikit.session.helper.MessageHelper;
import com.brarofen.nim.uikit.session.helper.SendImageHelper;
import com.brarofen.nim.uikit.session.module.Container;
import com.brarofen.nim.uikit.utils.MoonUtil;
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
 * Acts as the emotion keyboard's content listener, the recorder's callback and the emoji panel's
 * selection listener, so all three UI sources funnel into the same send path.
 */
public class InputPanel2 implements EmotionKeyboard.IShowContentListener, IAudioRecordCallback, MessageBtmEmojiView.EmoticonSelectedListener{

    /**
     * Bottom input view whose children (text box, send button, tab icons, sub panels) this class
     * wires up; it is never replaced after construction.
     */
    MessageBtmView mMessageBtmView;
    /**
     * Created lazily on the first accepted press of the mic button and reused for later
     * recordings; it stays null until then, which is why isRecording, onDestroy and onPause check
     * for null.
     */
    protected AudioRecorder audioMessageHelper;
    /**
     * Supplies the activity, the chat account, the session type used when building messages, and
     * the proxy that actually sends them; reload swaps it for a new one.
     */
    private Container mContainer;
    Context context;
    Fragment fragment;
    /**
     * Session type fixed at construction; it drives the team-only branches and is mapped by
     * ConversationUtils for the imAuth request, while message building uses the container's own
     * session type.
     */
    private SessionTypeEnum sessionType;
    /**
     * Receives the whole auth reply when the server answers with error code 1, so the host can
     * open its limit pop-up.
     */
    private OpenLimtedPopInter mOpenLimtedPopInter;

    /**
     * Only read by checkSendButtonEnable: when true in a Team session, the add-tab icon and the
     * send button swap places depending on whether the text box is empty.
     */
    public void setSupportAddTab(boolean supportAddTab) {
        this.supportAddTab = supportAddTab;
    }

    private boolean supportAddTab;
    /**
     * Set by the gift click (true for team sessions, false otherwise) and passed on to the gift
     * pop-up from the list callback.
     */
    boolean isImTeamShow =false;
    /**
     * Filled from the TeamMessageFragment on gift and meeting clicks; it stays null in one-to-one
     * chats.
     */
    private String teamId = null;

    /**
     * Stores every collaborator and then calls init, so the fragment must not be null; in Team
     * sessions it must be a TeamMessageFragment, because the gift and meeting handlers cast it.
     */
    public InputPanel2(Container container, MessageBtmView messageBtmView, Context context, Fragment fragment, OpenLimtedPopInter openLimtedPopInter, SessionTypeEnum sessionType) {
        mContainer = container;
        mMessageBtmView = messageBtmView;
        this.context = context;
        this.fragment = fragment;
        mOpenLimtedPopInter = openLimtedPopInter;
        this.sessionType = sessionType;
        init();
    }

    /**
     * The bottom view is given the activity, the list container found by id and the account first;
     * only afterwards does this object register as content and emoji listener and attach the text
     * watcher and click handlers to the view's children.
     */
    private void init(){
        mMessageBtmView.initData(mContainer.activity, mContainer.activity.findViewById(R.id.message_activity_list_view_container));
        mMessageBtmView.initChild(mContainer.activity, mContainer.account, null, fragment.getFragmentManager(), sessionType);
        mMessageBtmView.mEmotionKeyboard.setShowContentListener(this);
        mMessageBtmView.mChildEmojy.show(this);
        initTextEdit();
        initEvent();
    }

    /**
     * Every handler below works on the shared bottom view; most start with hiden() so that only
     * one panel is open at a time.
     */
    private void initEvent(){
        // Hold-to-talk recording is driven entirely by touchListener; no click listener is set on
        // the audio child.
        mMessageBtmView.mChildAudio.setOnTouchListener(touchListener);
        mMessageBtmView.mIvAddTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the second tab row: opening it first closes any other panel and empties
                // the text box, and tapping again only hides the row.
                if (mMessageBtmView.llSecondTab.getVisibility() == View.GONE) {
                    mMessageBtmView.hiden();
                    mMessageBtmView.mEt.setText("");
                    mMessageBtmView.showSecondTab();
                } else {
                    mMessageBtmView.llSecondTab.setVisibility(View.GONE);
                }
            }
        });
        // NoDoubleClickListener filters rapid repeat taps, so one press issues at most one imAuth
        // request.
        mMessageBtmView.mBtnSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The text is read once into content, which the request and the callbacks below
                // use even after the box has been cleared.
                String content = mMessageBtmView.mEt.getText().toString();
                if (TextUtils.isEmpty(content)) {//发送消息文字为空
                    return;
                }
                // With no network the text stays in the box and no request is made, so the user
                // can simply retry.
                if (!NetworkUtil.isAvailable(context)) {
                    BaseToastUtils.getInstance().showToast(context.getResources().getString(R.string.network_is_not_available));
                    return;
                }
                // In Team sessions with an @ in the text, the box is left untouched here and
                // cleared only when the server answers (in onNext or onError); all other texts are
                // cleared before the request goes out.
                if (sessionType == SessionTypeEnum.Team && content.contains("@")) {
                } else {
                    mMessageBtmView.mEt.setText("");
                }
                String platformCode = PlatformUtil.getPlatform();
                // Asks the server whether this text may be sent, passing the platform code, the
                // peer account, the kind "text", the content and the mapped session type; the
                // reply is handled on the main thread.
                CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                        .imAuth(platformCode, mContainer.account, "text", content, ConversationUtils.getSessionType(sessionType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ImAuthBean>() {
                            @Override
                            public void onNext(ImAuthBean imAuthBean) {
                                super.onNext(imAuthBean);
                                // Only a reply with a data object reaches dealImResult as type 0;
                                // otherwise the server's error_msg is shown, or a fixed failure
                                // text when it is empty.
                                if (imAuthBean != null && imAuthBean.getData() != null) {
                                    dealImResult(imAuthBean, 0, content, null, -1, 0, 0);
                                } else {
                                    String errorMsg = imAuthBean != null && !TextUtils.isEmpty(imAuthBean.getError_msg()) ? imAuthBean.getError_msg() : "消息发送失败";
                                    BaseToastUtils.getInstance().showToast(errorMsg);
                                }
                                if (sessionType == SessionTypeEnum.Team && content.contains("@")) {
                                    mMessageBtmView.mEt.setText("");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                BaseToastUtils.getInstance().showToast("消息发送失败");
                                if (sessionType == SessionTypeEnum.Team && content.contains("@")) {
                                    mMessageBtmView.mEt.setText("");
                                }
                            }
                        });
                // The report is sent as soon as the request is issued, whatever the server later
                // answers.
                addReport("send message", "");
            }

        });

        // Clears any previous selection in the picture panel and closes the open panels before
        // asking for camera and storage access.
        mMessageBtmView.mIvPic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.mChildpic.cleanSelected();
                mMessageBtmView.hiden();
                if (context == null) {
                    return;
                }
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.CAMERA);
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                // The context must be a FragmentActivity for this cast; the interceptor shows the
                // permission description before the system dialog.
                XXPermissions.with((FragmentActivity) context)
                        .permission(permissionList)
                        .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List permissions, boolean all) {
                                // A partial grant does nothing; the picker opens only when every
                                // requested permission was granted.
                                if (!all) {
                                    return;
                                }

                                showImgSelectOrOpenCamera(false);
                            }

                        });
                addReport("picture", "");
            }
        });

        // Same flow as the picture button, but once access is granted the picker opens straight in
        // camera mode.
        mMessageBtmView.mIvCamera.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.hiden();
                if (context == null) {
                    return;
                }
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.CAMERA);
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                XXPermissions.with((FragmentActivity) context)
                        .permission(permissionList)
                        .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List permissions, boolean all) {
                                if (!all) {
                                    return;
                                }
                                showImgSelectOrOpenCamera(true);
                            }
                        });
                addReport("photograph", "");
            }
        });

        mMessageBtmView.mIvGift.setOnClickListener(new NoDoubleClickListener() {
            // Kept on the listener instance, so it holds the size from the last team click and
            // stays 0 in one-to-one chats.
            private int teamSize;

            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.hiden();
                String account;
                boolean isP2p;
                // In a team, the account passed to the user lookup is the comma-joined list of
                // member IDs, and the team ID and size are read from the fragment; in one-to-one
                // chats it is just the peer's account.
                if (sessionType == SessionTypeEnum.Team) {
                    teamId = ((TeamMessageFragment) fragment).getTeamId();
                    account = StringUtils.join(((TeamMessageFragment) fragment).getTeamMembersUserIds(), ",");
                    teamSize = ((TeamMessageFragment) fragment).getTeamSize();
                    isP2p = false;
                    isImTeamShow = true;
                } else {
                    isP2p = true;
                    account = mContainer.account;
                    isImTeamShow = false;
                }

                // The reply is turned into a list of JSON strings, one per user, which the gift
                // pop-up receives as its recipients.
                UsersInfoUtils.getUsersInfo(context, account, isP2p, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                        super.getUserInfoSuccess(chatUserInfo);
                        List<String> chatUserInfoList = new ArrayList<>();
                        if (chatUserInfo != null) {
                            String userInfoStr = GsonUtil.toJson(chatUserInfo);
                            chatUserInfoList.add(userInfoStr);
                        }
                        // The chat-room service may be missing, in which case no pop-up opens and
                        // only the report below is sent.
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            // The single-user callback passes true as the second argument, false
                            // for the team flag, the peer account and a team size of 0; the list
                            // callback passes false, isImTeamShow, teamId and teamSize instead.
                            // The context must also implement IGiftPopCallbackAdapter.
                            ARouterUtil.navigationChatRoomService().openRoomGiftPop(((Activity) context), true, chatUserInfoList, "", ((IGiftPopCallbackAdapter) context), "", 0, fragment.getFragmentManager(), new GifNumPopShowDissBack() {
                                @Override
                                public void onGifNumPopShow() {
                                    // The input bar is hidden while the gift-count pop-up is shown
                                    // and made visible again when it is dismissed.
                                    mMessageBtmView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onGifNumPopDismiss() {
                                    mMessageBtmView.setVisibility(View.VISIBLE);
                                }
                            }, mMessageBtmView.mIvGift, false, mContainer.account, 0, true);
                        }
                    }

                    @Override
                    public void getUserInfoSuccess(List<ChatUserInfo> chatUserInfoArrayList) {
                        super.getUserInfoSuccess(chatUserInfoArrayList);
                        List<String> chatUserInfoList = new ArrayList<>();
                        if (chatUserInfoArrayList != null) {
                            for (int i = 0; i < chatUserInfoArrayList.size(); i++) {
                                String userInfoStr = GsonUtil.toJson(chatUserInfoArrayList.get(i));
                                chatUserInfoList.add(userInfoStr);
                            }
                        }
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            ARouterUtil.navigationChatRoomService().openRoomGiftPop(((Activity) context), false, chatUserInfoList, "", ((IGiftPopCallbackAdapter) context), "", 0, fragment.getFragmentManager(), new GifNumPopShowDissBack() {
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
                });

                addReport("gift", "");
            }
        });


        // Opens the little game for the current peer after closing the open panels.
        mMessageBtmView.mIvLittleGame.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.hiden();
                mMessageBtmView.enterLitterGame(mContainer.getAccount());
                addReport("littlegame", "");
            }
        });
        // Picture entry inside the picture panel: unlike the toolbar icon it does not close the
        // panels, but it runs the same permission check and opens the gallery.
        mMessageBtmView.mChildpic.mPic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.mChildpic.cleanSelected();
                if (context == null) {
                    return;
                }
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.CAMERA);
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                XXPermissions.with((FragmentActivity) context)
                        .permission(permissionList)
                        .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List permissions, boolean all) {
                                if (!all) {
                                    return;
                                }
                                showImgSelectOrOpenCamera(false);
                            }
                        });
            }
        });

        // Camera entry inside the picture panel; it asks for the same permissions and, once all
        // are granted, opens the picker in camera mode.
        mMessageBtmView.mChildpic.mCamare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //打开摄像头
                if (context == null) {
                    return;
                }
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.CAMERA);
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                XXPermissions.with((FragmentActivity) context)
                        .permission(permissionList)
                        .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List permissions, boolean all) {
                                if (!all) {
                                    return;
                                }
                                showImgSelectOrOpenCamera(true);
                            }

                        });
            }
        });

        // Team file sending needs only storage access, not the camera.
        mMessageBtmView.ivTeamFile.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.hiden();
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                XXPermissions.with((FragmentActivity) context)
                        .permission(permissionList)
                        .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List permissions, boolean all) {
                                if (!all) {
                                    return;
                                }
                                // ACTION_GET_CONTENT with a list of MIME types limits the chooser
                                // to these image, audio, video, office, PDF and plain text types,
                                // and it allows several files to be picked at once.
                                Intent intent = new Intent();
                                // Show only images, audio and video, even office doc
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                                        "image/jpeg",
                                        "image/png",
                                        "image/gif",
                                        "image/webp",
                                        "audio/mpeg",
                                        "audio/x-aac",
                                        "video/mp4",
                                        "application/msword",
                                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                                        "application/pdf",
                                        "application/vnd.ms-powerpoint",
                                        "application/vnd.ms-excel",
                                        "application/x-excel",
                                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                                        "text/plain"
                                });
                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                intent.setType("file/*");
                                // The result goes to the host activity under request code 1006,
                                // which this class's onActivityResult does not handle.
                                mContainer.activity.startActivityForResult(intent, 1006);
                            }

                        });
            }
        });

        // Valid only in team sessions, since it casts the fragment to TeamMessageFragment to read
        // the team ID for the meeting-type pop-up.
        mMessageBtmView.ivTeamMeeting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.hiden();
                teamId = ((TeamMessageFragment) fragment).getTeamId();
                PopSelectMeetingType selectMeetingTypePop = new PopSelectMeetingType(mMessageBtmView.getContext(), teamId);
                selectMeetingTypePop.showPopupWindow();
            }
        });

        mMessageBtmView.ivTeamMeeting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.hiden();
                teamId = ((TeamMessageFragment) fragment).getTeamId();
                PopSelectMeetingType selectMeetingTypePop = new PopSelectMeetingType(mMessageBtmView.getContext(), teamId);
                selectMeetingTypePop.showPopupWindow();
            }
        });
        // Opens the one-to-one chat with the helper account that ImHelperExtKt provides.
        mMessageBtmView.ivImHelper.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMessageBtmView.hiden();
                ARouterUtil.navigationImService().startP2PMessageActivity(false, ImHelperExtKt.imHelperAccount());
            }
        });
        // Opens a web page whose address is the domain fetched for the "BASE_URL_Y" key followed
        // by "manage"; nothing opens if the chat-room service is missing.
        mMessageBtmView.ivTeamWorkInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessageBtmView.hiden();
                if (ARouterUtil.navigationChatRoomService() != null) {
                    ARouterUtil.navigationChatRoomService().startWebActivity(DomainManager.fetchDomainUrl("BASE_URL_Y")+"manage", false);
                }
            }
        });
    }

    /**
     * Called from asynchronous permission callbacks, so it first returns if the activity is gone
     * or finishing.
     */
    private void showImgSelectOrOpenCamera(boolean openCamera) {
        if (mContainer == null || mContainer.activity == null || mContainer.activity.isFinishing()) {
            return;
        }
        mContainer.proxy.onClickPhotoCameraPanelExpand();
        // Set while the picker is open and reset in both onResult and onCancel, so other code can
        // tell that the camera or gallery was opened from the chat.
        MessageHelper.isOpenImCamera = true;
        SelectPicParameter selectPicParameter = new SelectPicParameter();
        selectPicParameter.setIfOpenCamera(openCamera);//是否打开相机模式
        selectPicParameter.setIfAllowCrop(false);//是否开启裁剪功能
        // One item at most, with a video limit of 3 * 60 = 180 seconds for recording and every
        // media type shown in the gallery.
        selectPicParameter.setMaxSelectNum(1);//相册内容最大选择个数
        selectPicParameter.setPreviewVideo(true);//点击视频tab是否可以预览视频
        selectPicParameter.setRecordVideoMaxSecond(3 * 60);//视频最长录制时间
        selectPicParameter.setSelectionMode(2);//选择模式
        selectPicParameter.setGalleryMode(SelectMimeType.ofAll());//相册内容全部显示
        selectPicParameter.setWithAspectRatio(false);//是否方形裁剪
        if (ModelImUtils.isLeYuan()) {
            selectPicParameter.configPhotoItemSelectLayoutResId(R.layout.nim_ly_select_camera);
        }
        // The chosen media goes to dealWithCameraPic; a cancel only resets the flag.
        SelectPicUtils.selectPicByAvator(mContainer.activity, selectPicParameter,
                new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> results) {//选择的图片
                        MessageHelper.isOpenImCamera = false;
                        dealWithCameraPic(results);
                    }

                    @Override
                    public void onCancel() {
                        MessageHelper.isOpenImCamera = false;
                    }
                });
    }

    /**
     * Also reached from onActivityResult, so the list may be empty; then a long error toast is
     * shown and nothing is sent.
     */
    public void dealWithCameraPic(List<LocalMedia> results) {
        if (results == null || results.size() == 0) {
            Toast.makeText(context, R.string.picker_image_error, Toast.LENGTH_LONG).show();
            return;
        }
        // Each item is sorted by the prefix of its MIME type; items that are neither image nor
        // video are skipped without notice.
        for (LocalMedia media : results) {
            if (media.getMimeType().startsWith("image")) {
                String pictureProfile = SelectPicUtils.getResultPicPath(media, mContainer.activity);
                // For GIFs the path resolved by SelectPicUtils is replaced by the first result's
                // real path, or its plain path when that is empty; with the single-item selection
                // above that is the same item.
                if (pictureProfile.contains(".gif")) {
                    pictureProfile = results.get(0).getRealPath();
                    if (TextUtils.isEmpty(pictureProfile)) {
                        pictureProfile = results.get(0).getPath();
                    }
                }
                // An empty path shows a toast and leaves the method, so any items after it in the
                // list are not sent.
                if (TextUtils.isEmpty(pictureProfile)) {
                    BaseToastUtils.getInstance().showToast(R.string.picker_image_error);
                    return;
                }
                // SendImageHelper prepares the image file and hands it back to onImageMessageSend,
                // which starts the imAuth check.
                SendImageHelper.sendNewImage(mContainer.activity, pictureProfile, new SendImageHelper.Callback() {
                    @Override
                    public void sendImage(File file, boolean isOriginImg) {
                        onImageMessageSend(file, isOriginImg);
                    }
                }, false);
            } else if (media.getMimeType().startsWith("video")) {
                String videoPath = media.getRealPath();
                if (TextUtils.isEmpty(videoPath)) {
                    BaseToastUtils.getInstance().showToast(R.string.video_exception);
                    return;
                }
                // Durations are in milliseconds, and the limit is 3 * 60 * 1000 + 1000 = 181000: a
                // clip of 180500 ms is sent, while one of exactly 181000 ms is refused with a
                // toast.
                if (media.getDuration() >= (3 * 60 * 1000 + 1000)) {
                    BaseToastUtils.getInstance().showToast("不支持超过3分钟的视频");
                    return;
                }
                onVideoMessageSend(new File(videoPath), media.getDuration(), media.getWidth(), media.getHeight());
            }
        }
    }


    /**
     * Returns true when a back press was used up: when the gift layer is on top it does nothing
     * else, and when a panel, the soft keyboard or the second tab is showing it closes them; false
     * lets the caller handle the back press.
     */
    public boolean collapse() {
        if (mMessageBtmView.isGiftTop()) {
            return true;
        }
        if (isButtomShow()) {
            mMessageBtmView.hiden();
            return true;
        }
        return false;
    }

    /**
     * Only the container is replaced; the customization argument is ignored, and the listeners set
     * up in init stay as they are.
     */
    public void reload(Container container, SessionCustomization custom) {
        mContainer = container;
    }

    public int getEditSelectionStart() {
        return mMessageBtmView.mEt.getSelectionStart();
    }

    /**
     * Only request code 909 with data is handled: the media list is read from the
     * "extra_result_media" extra, and a missing list becomes empty so dealWithCameraPic shows its
     * error toast.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.e("onActivityResult", "onActivityResult================= resultCode=" + (resultCode == Activity.RESULT_OK));
        if (requestCode == 909 && data != null) {
            ArrayList<LocalMedia> result = data.getParcelableArrayListExtra("extra_result_media");
            if (result == null) {
                result = new ArrayList<>();
            }
            dealWithCameraPic(result);
        }
    }

    /**
     * 录音
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {

        // Implements press-to-record, release-to-send: down on the mic image starts recording, up
        // or cancel ends it, and moving outside the image marks the recording as about to be
        // cancelled.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Returning false for a down that lands outside the mic image means Android sends
                // no further events of this gesture to the listener.
                boolean result = isInIvAudio(mMessageBtmView.mChildAudio.mIvAudio, event);
                if(!result){
                    return false;
                }
                // When permission is missing, the request is launched and false is returned, so
                // the user has to press again after granting.
                if (isHasRecordPermission()) {
                    mStartTimeMillis = SystemClock.elapsedRealtime();
                    // touched is set before recording starts so that onRecordStart, which may
                    // arrive later, knows whether the finger is still down.
                    touched = true;
                    initAudioRecord();
                    onStartAudioRecord();
                } else {
                    return false;
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                // touched is cleared first, so an onRecordStart that arrives after release skips
                // the animation.
                touched = false;
                mEndTimeMillis = SystemClock.elapsedRealtime();
                // A press whose down/up gap, as read from SystemClock.elapsedRealtime, is
                // under 10 is treated as a failed recording. The recording is thrown away, and the
                // early return skips onEndAudioRecord.
                if ((mEndTimeMillis - mStartTimeMillis) < 10) {
                    onErrorAudioRecord();
                    return true;
                }
                // Releasing outside the mic image passes cancel=true, which discards the recording
                // instead of sending it.
                boolean in = isInIvAudio(mMessageBtmView.mChildAudio.mIvAudio, event);
                onEndAudioRecord(!in);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Any move means the finger is still pressed.
                touched = true;
                boolean in = isInIvAudio(mMessageBtmView.mChildAudio.mIvAudio, event);
                // Called on every move with whether the finger has left the button.
                // cancelAudioRecord ignores calls until recording has started and calls that don't
                // change the state.
                cancelAudioRecord(!in);
            }
            return true;
        }
    };


    /**
     * Returns true only when storage read, storage write and audio recording are all already
     * granted; otherwise it starts the request and returns false straight away, and its empty
     * grant callback means the current press never records.
     */
    private boolean isHasRecordPermission() {

        if (context == null) {
            return false;
        }
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.RECORD_AUDIO);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (
                XXPermissions.isGranted(context,Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                XXPermissions.isGranted(context,Manifest.permission.READ_EXTERNAL_STORAGE) &&
                XXPermissions.isGranted(context,Manifest.permission.RECORD_AUDIO)){
            return true;
        }else{
            XXPermissions.with((FragmentActivity) context)
                    .permission(permissionList)
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_AUDIO))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List permissions, boolean all) {

                        }
                    });
            return false;
        }
    }

    /**
     * Builds the view's rectangle in screen coordinates and tests the touch's raw position against
     * it. Example: a view at (100, 1500) sized 200 by 120 gives the rectangle 100..300 by
     * 1500..1620, so a touch at (250, 1600) is inside and one at (250, 1400), after sliding up, is
     * outside.
     */
    private boolean isInIvAudio(View ivAudio, MotionEvent event) {
        boolean in;
        int[] location = new int[2];
        ivAudio.getLocationOnScreen(location);
        RectF rect = new RectF(location[0], location[1], location[0] + ivAudio.getWidth(), location[1] + ivAudio.getHeight());
        in = rect.contains(event.getRawX(), event.getRawY()) ? true : false;
        return in;
    }

    /**
     * Made once in AAC format with this object as the callback; later presses reuse the same
     * recorder.
     */
    private void initAudioRecord() {
        if (audioMessageHelper == null) {
            audioMessageHelper = new AudioRecorder(mContainer.activity, RecordType.AAC, 120, this);
        }
    }

    /**
     * Keeps the screen on for the length of the recording; the flag is cleared again in
     * onEndAudioRecord or in the delayed step of onErrorAudioRecord.
     */
    private void onStartAudioRecord() {
        mContainer.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.startRecord();
        // Each new recording starts as not cancelled, so the first move outside the button
        // produces a state change that cancelAudioRecord acts on.
        cancelled = false;
    }

    /**
     * completeRecord(cancel) keeps and sends the file when cancel is false and discards it when
     * true; the record tip is then reset through stopAudioRecordAnim.
     */
    private void onEndAudioRecord(boolean cancel) {
        started = false;
        mContainer.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.completeRecord(cancel);
        stopAudioRecordAnim();
    }

    /**
     * Both the detach and the reattach of the touch listener happen right away; only the
     * discarding completeRecord(true), the flag reset and the screen-on cleanup wait 500 ms and
     * then run on the main thread.
     */
    private void onErrorAudioRecord() {
        mMessageBtmView.mChildAudio.setOnTouchListener(null);
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Long>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        started = false;
                        mContainer.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        audioMessageHelper.completeRecord(true);
                    }
                });
        mMessageBtmView.mChildAudio.setOnTouchListener(touchListener);
        mMessageBtmView.toggleAudioTop(true);
    }

    /**
     * Ignored until onRecordStart has set started, and ignored when the finger stays on the same
     * side of the button, so the tip is updated only when the state changes.
     */
    private void cancelAudioRecord(boolean cancel) {
        if (!started || cancelled == cancel) {
            return;
        }

        cancelled = cancel;
        updateTimerTip(cancel);
    }

    private void updateTimerTip(boolean cancel) {
        mMessageBtmView.updateAudioCancel(cancel);
    }

    /**
     * toggleAudioTop(false) shows the recording state on the bottom view, and stopAudioRecordAnim
     * passes true to leave it.
     */
    private void playAudioRecordAnim() {
        mMessageBtmView.toggleAudioTop(false);
    }

    private void stopAudioRecordAnim() {
        mMessageBtmView.toggleAudioTop(true);
    }

    /**
     * False before the first recording, since the recorder is only created on the first accepted
     * press.
     */
    public boolean isRecording() {
        if (audioMessageHelper != null && audioMessageHelper.isRecording())
            return true;
        return false;
    }

    /**
     * Both timestamps come from SystemClock.elapsedRealtime and are in milliseconds; they are
     * compared only in the up and cancel branch.
     */
    private long mStartTimeMillis;
    private long mEndTimeMillis;
    /**
     * True from onRecordStart until the recording ends or fails; onRecordFail only shows its toast
     * while it is true.
     */
    private boolean started = false;
    private boolean touched = false; // 是否按着
    /**
     * Whether the recording is currently marked to be discarded, as last sent to the bottom view
     * by cancelAudioRecord.
     */
    private boolean cancelled = false;


    /**
     * v is the toolbar icon the emotion keyboard is opening a panel for; isBtmCurShow is read
     * before the new panel is shown, so the list scrolls only when this is the first panel to
     * open.
     */
    @Override
    public void showContent(View v) {
        boolean isBtmCurShow = isButtomShow();
        if (v == mMessageBtmView.mIvAudio) { //录音框
            mMessageBtmView.showAudio();
            addReport("mike", "");
            // Only for these platform codes, opening the mic panel also sends the stop event
            // through EventBus.
            if ("104".equals(PlatformUtil.getPlatform()) || "144".equals(PlatformUtil.getPlatform())
                    || "154".equals(PlatformUtil.getPlatform()) || "174".equals(PlatformUtil.getPlatform())) {
                postStopWolfBgmEvent();
            }
        } else if (v == mMessageBtmView.mIvPic) {   //图片选择功能
            mMessageBtmView.showPic();
            mMessageBtmView.mChildpic.show();
        } else if (v == mMessageBtmView.mIvGift) {  //礼物功能
        } else if (v == mMessageBtmView.mIvEmojy) {//表情
            mMessageBtmView.showEmojy();
            mMessageBtmView.mChildEmojy.show(this);
            addReport("emoticons", "");
        }
        //第一个弹窗界面弹出时才滚到底，若已有其他弹窗显示，不滚到底
        if (!isBtmCurShow) {
            mContainer.proxy.onInputPanelExpand();
        }
    }

    /**
     * Subscribers on the default EventBus receive a BaseEvenTagBean whose message string is
     * "stopWolfBgm".
     */
    private void postStopWolfBgmEvent() {
        BaseEvenTagBean event = new BaseEvenTagBean();
        event.setMessageStr("stopWolfBgm");
        EventBus.getDefault().post(event);
    }

    /**
     * Only the keyboard being shown is handled; when it hides nothing changes here.
     */
    @Override
    public void showSoftInput(boolean show) {
        boolean isBtmCurShow = isButtomShow();
        Log.e("showSoftInput", "showSoftInput:" + show + "  needPannelScroll:" + !isBtmCurShow);
        if (show) {
            mMessageBtmView.onSoftInputShow();
            if (!isBtmCurShow) {
                mContainer.proxy.onInputPanelExpand();
            }
        }
    }

    public void showSoftInput(String content) {
        mMessageBtmView.mEmotionKeyboard.showSoftInput();
        String contentBefor = mMessageBtmView.mEt.getText().append(content).toString();
        mMessageBtmView.mEt.setText(contentBefor);
        mMessageBtmView.mEt.setSelection(contentBefor.length());
    }

    /**
     * True when any bottom element is showing: the panel container, the soft keyboard or the
     * second tab row.
     */
    private boolean isButtomShow() {
        return mMessageBtmView.mContentContainer.isShown() || mMessageBtmView.mEmotionKeyboard.isSoftInputShown() || mMessageBtmView.llSecondTab.isShown();
    }

    /**
     * Clears the picture panel's selection and asks the server for permission to send an image
     * with empty content; an approved reply goes to dealImResult as type 1 with the file.
     */
    private void onImageMessageSend(final File file, final boolean isOriginPic) {
        mMessageBtmView.mChildpic.cleanSelected();
        String plateCode = PlatformUtil.getPlatform();

        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .imAuth(plateCode, mContainer.account, "image", "",ConversationUtils.getSessionType(sessionType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ImAuthBean>() {
                    @Override
                    public void onNext(ImAuthBean imAuthBean) {
                        super.onNext(imAuthBean);
                        if (imAuthBean != null && imAuthBean.getData() != null) {
                            dealImResult(imAuthBean, 1, "", file, -1, 0, 0);
                        } else {
                            String errorMsg = imAuthBean != null && !TextUtils.isEmpty(imAuthBean.getError_msg()) ? imAuthBean.getError_msg() : "消息发送失败";
                            BaseToastUtils.getInstance().showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("消息发送失败");
                    }
                });

    }

    /**
     * Same flow for video, passing type 3 with the duration in milliseconds and the width and
     * height on to dealImResult.
     */
    private void onVideoMessageSend(final File file, long duration, int width, int height) {
        mMessageBtmView.mChildpic.cleanSelected();
        String plateCode = PlatformUtil.getPlatform();

        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .imAuth(plateCode, mContainer.account, "video", "",ConversationUtils.getSessionType(sessionType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ImAuthBean>() {
                    @Override
                    public void onNext(ImAuthBean imAuthBean) {
                        super.onNext(imAuthBean);
                        if (imAuthBean != null && imAuthBean.getData() != null) {
                            dealImResult(imAuthBean, 3, "", file, duration, width, height);
                        } else {
                            String errorMsg = imAuthBean != null && !TextUtils.isEmpty(imAuthBean.getError_msg()) ? imAuthBean.getError_msg() : "消息发送失败";
                            BaseToastUtils.getInstance().showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("消息发送失败");
                    }
                });
    }

    /**
     * 处理im
     *
     * @param imAuthBean
     * @param type
     * @param text
     * @param duration
     * @param width
     * @param height
     */
    private void dealImResult(ImAuthBean imAuthBean, int type, String text, File file, long duration, int width, int height) {
        // Error 0 builds and sends a real message by type, error 9 stores the content only locally
        // with a tip, error 1 hands the reply to the limit pop-up, and any other code shows a
        // toast.
        if (imAuthBean.getError() == 0) {
            IMMessage msg;
            //发送文字
            if (type == 0 && !TextUtils.isEmpty(text) && !TextUtils.isEmpty(imAuthBean.getData().getText())) {
                msg = createTextMessage(imAuthBean.getData().getText());
                // When the server flags safety tips and gives a tip text, sending goes through
                // handleSafeTipMsg; otherwise the box is cleared only if the proxy accepted the
                // message.
                if (imAuthBean.getData().getIs_safe_tips() == 1 && !TextUtils.isEmpty(imAuthBean.getData().getIs_safe_msg())) {
                    handleSafeTipMsg(msg, imAuthBean.getData().getIs_safe_msg());
                } else {
                    if (mContainer.proxy.sendMessage(msg)) {
                        mMessageBtmView.mEt.setText("");
                    }
                }
                // A tips value of 1 also fetches the contact-sharing info, which fills and shows
                // the share bar.
                if (imAuthBean.getData().getTips() == 1) {
                    getSendWxInfo();
                }
                return;
            }
            //发送图片
            if (type == 1 && file != null) {
                sendImgMsg(file);
                return;
            }
            //发送音频
            if (type == 2 && file != null && duration > 0) {
                msg = MessageBuilder.createAudioMessage(mContainer.account, mContainer.sessionType, file, duration);
                mContainer.proxy.sendMessage(msg);
                return;
            }
            //发送视频
            if (type == 3 && file != null && duration > 0) {
                msg = MessageBuilder.createVideoMessage(mContainer.account, mContainer.sessionType, file, duration,
                        width, height, "");
                mContainer.proxy.sendMessage(msg);
                return;
            }
            // Reached when the type and its data do not match any branch, for example type 2 with
            // a missing file.
            BaseToastUtils.getInstance().showToast("发送的消息有误");
        } else if (imAuthBean.getError() == 9) {
            //特殊情况
            switch (type) {
                case 0:
                    if (!TextUtils.isEmpty(text)) {
                        // Uses the server's text when it returns one, otherwise the typed text.
                        String contentStr = imAuthBean.getData() != null && !TextUtils.isEmpty(imAuthBean.getData().getText()) ? imAuthBean.getData().getText() : text;
                        MessageHelper.getInstance().sendTextToLocal(mContainer.account, mContainer.sessionType, contentStr);
                        mMessageBtmView.mEt.setText("");
                    }
                    break;
                case 1: //发送图片
                    if (file != null) {
                        MessageHelper.getInstance().sendImgToLocal(mContainer.account, mContainer.sessionType, file);
                    }
                    break;
                case 2: //发送音频
                    if (file != null && duration > 0) {
                        MessageHelper.getInstance().sendVoiceToLocal(mContainer.account, mContainer.sessionType, file, duration);
                    }
                    break;
                case 3://发送视频
                    if (file != null && duration > 0) {
                        IMMessage msg = MessageBuilder.createVideoMessage(mContainer.account, mContainer.sessionType, file, duration,
                                width, height, "");
                        MessageHelper.getInstance().sendMsgTolocal(msg);
                    }
                    break;
            }
            MessageHelper.getInstance().sendTipsToLocal(mContainer.account, mContainer.sessionType, imAuthBean.getError_msg());
        } else if (imAuthBean.getError() == 1) {
            mOpenLimtedPopInter.openPop(imAuthBean);
        } else {
            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(imAuthBean.getError_msg()) ? "消息发送失败" : imAuthBean.getError_msg());
        }
    }

    /**
     * The tip is sent only when the send callback reports success, so it always follows the text
     * it belongs to; the box is cleared when the proxy accepts the text.
     */
    private void handleSafeTipMsg(IMMessage imMessage, String errorMsg) {
        boolean success = mContainer.proxy.sendMessage(imMessage, aBoolean -> {
            if (aBoolean) {
                IMMessage tipMsg = createTipMessage(errorMsg);
                mContainer.proxy.sendMessage(tipMsg);
            }
        });
        if (success) {
            mMessageBtmView.mEt.setText("");
        }
    }

    /**
     * A custom message carrying the tip text; enableUnreadCount is turned off so the tip does not
     * raise the unread count.
     */
    private IMMessage createTipMessage(String alertMsg) {
        SafetyTipsAttachment attachment = new SafetyTipsAttachment();
        attachment.setContent(alertMsg);
        IMMessage imMessage = MessageBuilder.createCustomMessage(mContainer.account, mContainer.sessionType, attachment);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        imMessage.setConfig(config);
        return imMessage;
    }

    /**
     * The image is sent with a remote extension whose payEmoji key is false.
     */
    private void sendImgMsg(File imgFile) {
        IMMessage msg = MessageBuilder.createImageMessage(mContainer.account, mContainer.sessionType, imgFile, imgFile.getName());
        Map<String, Object> map = new HashMap<>();
        map.put("payEmoji", false);
        msg.setRemoteExtension(map);
        mContainer.proxy.sendMessage(msg);
    }

    /**
     * Passes "json" to getWxInfo; only onNext is overridden, so a failed request leaves the share
     * bar unchanged.
     */
    private void getSendWxInfo() {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).getWxInfo("json")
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

    //发送wx信息布局刷新
    private void flushSendWXLayout(SendWxInfoBean sendWxInfoBean) {
        if (sendWxInfoBean != null && sendWxInfoBean.getData() != null) {
            if (TextUtils.isEmpty(sendWxInfoBean.getData().getWx())) {
                //没有填写微信
                mMessageBtmView.tv_send_wx_or_bind_wx.setText(sendWxInfoBean.getData().getWritetext());
                mMessageBtmView.tv_send_wx_or_bind_wx.setOnClickListener(v -> {
                    BaseSetWxPop setWxPop = new BaseSetWxPop(context, wx -> {
                        sendWxInfoBean.getData().setWx(wx);
                        flushSendWXLayout(sendWxInfoBean);
                    });
                    setWxPop.showPopupWindow();
                });
            } else {
                mMessageBtmView.tv_send_wx_or_bind_wx.setText(sendWxInfoBean.getData().getSendtext());
                // Sends a text message made of a fixed label, a line break and the stored value,
                // then hides the bar.
                mMessageBtmView.tv_send_wx_or_bind_wx.setOnClickListener(v -> {
                    //发送消息到聊天框
                    IMMessage msg = createTextMessage("我的WX：\n" + sendWxInfoBean.getData().getWx());
                    mContainer.proxy.sendMessage(msg);
                    mMessageBtmView.ll_send_wxchat.setVisibility(View.GONE);
                });
            }

            // The description and the close button are set in both states, and the bar is shown
            // last.
            mMessageBtmView.tv_wx_toast.setText(sendWxInfoBean.getData().getDesc());
            mMessageBtmView.iv_nim_delect_wx.setOnClickListener(v -> {
                mMessageBtmView.ll_send_wxchat.setVisibility(View.GONE);
            });
            mMessageBtmView.ll_send_wxchat.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The container's account is the user ID in one-to-one chats and the team ID in team chats, as
     * the existing notes say.
     */
    protected IMMessage createTextMessage(String text) {
        return MessageBuilder.createTextMessage(
                mContainer.account, // 聊天对象的 ID，如果是单聊，为用户帐号，如果是群聊，为群组 ID
                mContainer.sessionType, // 聊天类型，单聊或群组
                text); // 文本内容
    }

    /**
     * Multi-line text input with a watcher that refreshes the send button, swaps emoticon codes
     * for images and caps the length.
     */
    private void initTextEdit() {
        mMessageBtmView.mEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mMessageBtmView.mEt.addTextChangedListener(new TextWatcher() {

            // The range of the last change, saved in onTextChanged and used in afterTextChanged so
            // that only the changed span gets its emoticons replaced.
            private int start, count;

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
                checkSendButtonEnable(mMessageBtmView.mEt);
                //对小黄豆表情进行处理
                MoonUtil.replaceEmoticons(mContainer.activity, s, start, count);
                int editEnd = mMessageBtmView.mEt.getSelectionEnd();
                // The watcher is removed while trimming, because each delete would otherwise call
                // afterTextChanged again.
                mMessageBtmView.mEt.removeTextChangedListener(this);
                // Deletes the character before the cursor until StringUtil.counterChars reports at
                // most 5000 or the cursor reaches the start; if pasting leaves 5003 units of one
                // each with the cursor at the end, three characters are removed.
                while (StringUtil.counterChars(s.toString()) > 5000 && editEnd > 0) {
                    s.delete(editEnd - 1, editEnd);
                    editEnd--;
                }
                mMessageBtmView.mEt.setSelection(editEnd);
                mMessageBtmView.mEt.addTextChangedListener(this);
            }
        });
    }

    /**
     * Non-empty text colours the send button active, with a different colour when
     * ModelImUtils.isLeYuan is true; empty text gives grey on white. In Team sessions with
     * supportAddTab, the send button and the add-tab icon swap places in step with this.
     */
    private void checkSendButtonEnable(EditText editTextMessage) {

        String textMessage = editTextMessage.getText().toString();
        RoundTextView roundTextView = mMessageBtmView.mBtnSend;
        RoundViewDelegate delegate = roundTextView.getDelegate();
        if (!TextUtils.isEmpty(textMessage)) {
            roundTextView.setTextColor(ResUtil.getColor(R.color.nim_white));
            int colorId = ModelImUtils.isLeYuan() ? R.color.nim_color_e49c39 : R.color.nim_bg_ff6691;
            delegate.setBackgroundColor(ResUtil.getColor(colorId));
            if (sessionType == SessionTypeEnum.Team && supportAddTab) {
                //队聊
                mMessageBtmView.mIvAddTab.setVisibility(View.GONE);
                mMessageBtmView.mBtnSend.setVisibility(View.VISIBLE);
            }
        } else {
            roundTextView.setTextColor(ResUtil.getColor(R.color.nim_bg_666666));
            delegate.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            if (sessionType == SessionTypeEnum.Team && supportAddTab) {
                //队聊
                mMessageBtmView.mBtnSend.setVisibility(View.GONE);
                mMessageBtmView.mIvAddTab.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hidenContent() {
        mMessageBtmView.hiden();
    }

    /**
     * Emoji keys are inserted as their mark text, and afterTextChanged then turns the mark into an
     * image.
     */
    @Override
    public void onsendEmoji(Emojidata emojiData) {
        String emokey = emojiData.getMark();
        Editable editable = mMessageBtmView.mEt.getText();
        //删除图标执行删的操作
        if (emokey.equals("/DEL")) {
            // The "/DEL" key sends a delete key event to the text box, removing one character or
            // the selected range as the keyboard would.
            mMessageBtmView.mEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            // 获取当前光标位置，在指定位置上添加表情图片文本
            int start = mMessageBtmView.mEt.getSelectionStart();
            int end = mMessageBtmView.mEt.getSelectionEnd();
            // A selection of -1, when the box has no cursor, is clamped to 0, so the emoji goes at
            // the start; a selected range is replaced by the emoji.
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);

            editable.replace(start, end, emokey);
        }
    }

    /**
     * 发送自定义自己的表情
     * 自定义的要发图片消息
     *
     * @param emojiCollectData 收藏的表情
     */
    @Override
    public void onSendCollectEmotion(EmojiCollectData emojiCollectData) {
        // Collected emoticons are sent as image messages made from their URL; an empty URL does
        // nothing.
        String pictureProfile = emojiCollectData.getUrl();
        if (TextUtils.isEmpty(pictureProfile)) {
            return;
        }
        // When storage is not usable, permissions are requested and the method returns, so the
        // user has to tap the emoticon again.
        if (!ExternalStorage.getInstance().checkStorageValid()) {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.CAMERA);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            XXPermissions.with((FragmentActivity) context)
                    .permission(permissionList)
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List permissions, boolean all) {

                        }
                    });
            return;
        }
        // SendImageHelper loads the image from the URL and passes the file to onImageMessageSend,
        // so it goes through the same image imAuth check.
        SendImageHelper.sendNewEmojiImage(mContainer.activity, pictureProfile, new SendImageHelper.Callback() {
            @Override
            public void sendImage(File file, boolean isOriginImg) {
                onImageMessageSend(file, isOriginImg);
            }

        }, false);
    }



    // 语音消息录制回调函数
    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        String plateCode = PlatformUtil.getPlatform();

        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .imAuth(plateCode, mContainer.account, "voice", "",ConversationUtils.getSessionType(sessionType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ImAuthBean>() {
                    @Override
                    public void onNext(ImAuthBean imAuthBean) {
                        super.onNext(imAuthBean);
                        if (imAuthBean != null && imAuthBean.getData() != null) {
                            dealImResult(imAuthBean, 2, "", audioFile, audioLength, 0, 0);
                        } else {
                            String errorMsg = imAuthBean != null && !TextUtils.isEmpty(imAuthBean.getError_msg()) ? imAuthBean.getError_msg() : "消息发送失败";
                            BaseToastUtils.getInstance().showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("消息发送失败");
                    }
                });
    }

    /**
     * Failures before onRecordStart, while started is still false, show no toast.
     */
    @Override
    public void onRecordFail() {
        if (started) {
            Toast.makeText(mContainer.activity, R.string.recording_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRecordCancel() {

    }

    @Override
    public void onRecordReady() {

    }

    /**
     * started is set even when the finger has already been lifted, so cancelAudioRecord and
     * onRecordFail see the real recorder state.
     */
    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        started = true;
        if (!touched) { // 此时已经放开手指，不需要开启动画
            return;
        }
        updateTimerTip(false);
        playAudioRecordAnim();
    }

    /**
     * The animation is stopped first; pressing OK ends the recording through handleEndRecord(true,
     * maxTime), and Cancel does nothing.
     */
    @Override
    public void onRecordReachedMaxTime(final int maxTime) {
        stopAudioRecordAnim();
        // 提示达到最大录音时间

        EasyAlertDialogHelper.createOkCancelDiolag(mContainer.activity, "", mContainer.activity.getString(R.string.recording_max_time), false, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                audioMessageHelper.handleEndRecord(true, maxTime);
            }
        }).show();
    }

    /**
     * Releases the recorder only if one was created, then lets the picture panel free its
     * resources.
     */
    public void onDestroy() {
        if (audioMessageHelper != null) {
            audioMessageHelper.destroyAudioRecorder();
        }
        mMessageBtmView.mChildpic.onDestory();
    }

    /**
     * Once a recorder exists, pausing always ends any recording as cancelled, so a press in
     * progress is discarded and the screen-on flag is cleared.
     */
    public void onPause() {
        if (audioMessageHelper != null) {
            onEndAudioRecord(true);
        }
    }
    /**
     * Nothing is reported when ReportUtils forbids it. Each call sends the peer account and the
     * action; a non-empty recharge entrance would overwrite the action with "recharge", but every
     * call here passes an empty one. Any exception is only printed.
     */
    private void addReport(String action, String rechargeEntrance) {
        if (!ReportUtils.isAppCanReport()) {
            return;
        }
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("im_user_id", mContainer.account);
            if (!TextUtils.isEmpty(action)) {
                params.put("action", action);
            }

            if (!TextUtils.isEmpty(rechargeEntrance)) {
                params.put("recharge_entrance", rechargeEntrance);
                params.put("action", "recharge");
            }

            ReportEvenUtils.reportEven(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
