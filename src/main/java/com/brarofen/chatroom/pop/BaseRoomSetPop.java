/*
 * Shows a bottom popup menu of chat-room settings and routes each tap to a callback, a follow-up
 * popup or a server request. The constructor stores the caller's room identifiers and role flags,
 * then calls initView and initListener. initView decides which entries are visible from those
 * flags, values stored in MMKV, the voice type of the current channel and the notification
 * permission. initListener attaches this class as click listener, and onClick dispatches by view
 * id: most branches dismiss and call BaseRoomSetBack, others open another popup or send one of
 * three ChatRoomService requests. Visibility is decided only during construction, so later changes
 * to the flags are not reflected.
 */
package com.brarofen.chatroom.pop;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.network.NetEnv;
import com.brarofen.android.network.SwitchNetEnvUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.ScreenShareApplyData;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.minigame.BaseRoomGameChoosePop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.AppConfig;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.certification.TaskVerifyHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 文件描述：房间设置选框
 * <p>
 */
public class BaseRoomSetPop extends BasePopupWindow implements View.OnClickListener {


    /**
     * Receives most menu actions from onClick. It is dereferenced without a null check in several
     * branches, so the caller must supply one.
     */
    private BaseRoomSetBack mBaseRoomSetBack;

    private TextView tv_loginout_room;
    private TextView tv_jubao_room;
    private TextView tv_guanzhu_room;
    private TextView tv_room_wanfa;

    private TextView tv_room1v_create;

    private TextView tv_shared_screen;
    private TextView tv_shared_room;
    private TextView tv_notify_room;
    private TextView tv_close;
    private TextView tv_room_set;
    private TextView tv_room_volume;
    private TextView tvRoomTopNotification;
    private TextView tv_room_audio_effect;
    private TextView tv_fleet_setting;
    private TextView tv_bgm_room;
    private TextView tv_finish_white_board;
    private TextView tv_shield_gift_switch;
    private TextView tv_room_game;
    private TextView tv_test_risk_certify;
    private TextView tv_close_gift_salarymanage;

    /**
     * cid, typeid and mLive are passed on to requests and child popups, and typeid and mLive also
     * choose which entries initView shows.
     */
    private int cid;
    /**
     * A tag of 1 hides the share-room entry; other values leave it as the layout defines it.
     */
    private int tag;
    private int typeid;
    private int mLive;

    private boolean ifHost = false; //是不是主持人
    private boolean ifShowCancelCollect = false; //判断是否显示取消关注按钮
    private Context mContext;
    private boolean ifIsCurrentHost = false; //是否是主持
    private boolean isRoomManager = false; //是否是管理员
    private boolean isRoomWaiter = false; //是否是接待
    private String roomName;
    private String wanfaDesc;
    private boolean isRoomBoss;
    private boolean hasShareScreenPower;
    /**
     * True when the room's salary_manage user id equals the stored current uid. Only then does the
     * gift-blocking entry appear.
     */
    private boolean isSalaryManage = false;
    /**
     * Read from MMKV in initListener, where it decides whether the risk-certification test entry
     * is shown.
     */
    private int mCurrentUid;
    /**
     * Read at the start of initView, used for the voice-type lookup and passed to the audio-effect
     * popup.
     */
    private String roomChannel;
    private WebRoomDetailsBean mWebRoomDetailsBean;

    /**
     * All fields are assigned before initView runs, because initView reads them.
     * webRoomDetailsBean and its data must be non-null here, since the salary-manager check
     * dereferences them before any null test.
     */
    public BaseRoomSetPop(int cid, int typeid, int live, Context mContext, BaseRoomSetBack mBaseRoomSetBack, int tag, boolean ifHost, boolean ifShowCancelCollect, boolean ifIsCurrentHost, boolean isRoomManager, boolean isRoomWaiter, String roomName, String wanfa /*玩法描述*/, boolean isRoomBoss, boolean hasShareScreenPower,WebRoomDetailsBean webRoomDetailsBean) {
        super(mContext);
        this.cid = cid;
        this.typeid = typeid;
        this.mLive = live;
        this.tag = tag;
        this.ifHost = ifHost;
        this.ifShowCancelCollect = ifShowCancelCollect;
        this.mContext = mContext;
        this.ifIsCurrentHost = ifIsCurrentHost;
        this.isRoomManager = isRoomManager;
        this.isRoomWaiter = isRoomWaiter;
        this.mBaseRoomSetBack = mBaseRoomSetBack;

        this.roomName = roomName;
        this.wanfaDesc = wanfa;
        this.isRoomBoss = isRoomBoss;
        this.hasShareScreenPower = hasShareScreenPower;
        mWebRoomDetailsBean = webRoomDetailsBean;
        // For example, a salary_manage of 1001 and a stored current uid of 1001 give true; any
        // other stored uid gives false.
        isSalaryManage = webRoomDetailsBean.getData().getSalary_manage() == MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);

        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        // initView must run first: initListener registers listeners on the views that initView
        // looks up, and those fields would still be null otherwise.
        initView();
        initListener();
    }

    /**
     * Leaves mLive at 0, and leaves mWebRoomDetailsBean, wanfaDesc and roomName null, with every
     * other flag false. As a result, the share-screen entry is hidden and the 1v1 entry is hidden.
     * With typeid 5, mLive 0 still allows the game entry for hosts.
     */
    public BaseRoomSetPop(int cid, int typeid, Context mContext, BaseRoomSetBack mBaseRoomSetBack, int tag, boolean ifHost, boolean ifShowCancelCollect, boolean ifIsCurrentHost) {
        super(mContext);
        this.cid = cid;
        this.typeid = typeid;
        this.tag = tag;
        this.ifHost = ifHost;
        this.ifShowCancelCollect = ifShowCancelCollect;
        this.mContext = mContext;
        this.ifIsCurrentHost = ifIsCurrentHost;
        this.mBaseRoomSetBack = mBaseRoomSetBack;

        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Combined with bottom gravity, the panel slides up from the bottom edge over 200 ms.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }

    @Override
    public View onCreateContentView() {
        // Every id looked up in initView must exist in this layout; tv_room_game is the only
        // lookup the code checks for null.
        return createPopupById(R.layout.pop_chat_room_set);
    }

    private void initView() {
        roomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);

        tv_shield_gift_switch = findViewById(R.id.tv_shield_gift_switch);
        tv_loginout_room = findViewById(R.id.tv_loginout_room);
        tv_jubao_room = findViewById(R.id.tv_jubao_room);
        tv_guanzhu_room = findViewById(R.id.tv_guanzhu_room);

        tv_room_wanfa = findViewById(R.id.tv_room_wanfa);
        tv_room1v_create = findViewById(R.id.tv_room1v_create);

        tv_shared_screen = findViewById(R.id.tv_shared_screen);
        tv_shared_room = findViewById(R.id.tv_shared_room);
        tv_bgm_room = findViewById(R.id.tv_bgm_room);
        tv_notify_room = findViewById(R.id.tv_notify_room);
        tv_finish_white_board = findViewById(R.id.tv_finish_white_board);
        tv_room_set = findViewById(R.id.tv_room_set);
        tv_close = findViewById(R.id.tv_close);
        tv_room_volume = findViewById(R.id.tv_room_volume);
        tvRoomTopNotification = findViewById(R.id.tvRoomTopNotification);
        tv_room_audio_effect = findViewById(R.id.tv_room_audio_effect);
        tv_fleet_setting = findViewById(R.id.tv_fleet_setting);
        tv_room_game = findViewById(R.id.tv_room_game);
        tv_test_risk_certify = findViewById(R.id.tv_test_risk_certify);
        tv_close_gift_salarymanage = findViewById(R.id.tv_close_gift_salarymanage);
        // Only ever turned visible here, so for other users the layout's default visibility stays.
        if(isSalaryManage){ //房间薪资发放人 可设置礼物
            tv_close_gift_salarymanage.setVisibility(VISIBLE);
        }

        // Voice type 0 shows the audio-effect entry unless typeid is 5 and mLive is 13; any other
        // voice type hides it.
        int voiceType = AudioHelper.getInstance().getVoiceTypeByChannel(roomChannel);
        if (voiceType == 0) { // 语音类型为0时才显示音频效果
            tv_room_audio_effect.setVisibility(VISIBLE);
            tv_room_audio_effect.setVisibility(typeid == 5 && mLive == 13 ? GONE : VISIBLE);
        }else{
            tv_room_audio_effect.setVisibility(GONE);
        }

        // Only in the TEST network environment and with mLive 15, the exit label carries the room
        // id, e.g. cid 1001 gives "退出房间1001".
        if (mLive == 15 && SwitchNetEnvUtil.getCurNetEnv(NetEnv.PRODUCT) == NetEnv.TEST) {
            tv_loginout_room.setText("退出房间" + cid);
        }
        // POST_NOTIFICATIONS is a runtime permission from API 33. The entry appears only while it
        // is not granted, so tapping it always leads to a request.
        if (Build.VERSION.SDK_INT >= 33) {
            if (!XXPermissions.isGranted(AppContext.mAppContext, "android.permission.POST_NOTIFICATIONS")) {
                tvRoomTopNotification.setVisibility(VISIBLE);
            } else {
                tvRoomTopNotification.setVisibility(GONE);
            }
        } else {
            tvRoomTopNotification.setVisibility(GONE);
        }

        // With an empty or null description the rules entry keeps the layout's default visibility,
        // and its click handler also skips the rules popup when the description is null.
        if (!TextUtils.isEmpty(wanfaDesc)) {
            tv_room_wanfa.setVisibility(VISIBLE);
        }
        if (tag == 1) {
            tv_shared_room.setVisibility(GONE);
        }
        // BGM is offered only to the host, and not when mLive is 13.
        tv_bgm_room.setVisibility(ifHost && mLive != 13 ? VISIBLE : GONE);

        tv_guanzhu_room.setVisibility(ifShowCancelCollect ? VISIBLE : GONE);
        if (ifIsCurrentHost && typeid == 35) {
            tv_finish_white_board.setVisibility(VISIBLE);
        }

        // A missing VIP level reads as -1 and hides the entry; level 5 or above shows it. The
        // label offers the opposite of the current global switch, so "开启礼物动画" appears while
        // animations are shielded.
        if (MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_VIP, -1) >= 5) {
            tv_shield_gift_switch.setVisibility(VISIBLE);
            if (AppConfig.SHIELD_GIFT_SWITCH) {
                tv_shield_gift_switch.setText("开启礼物动画");
            } else {
                tv_shield_gift_switch.setText("屏蔽礼物动画");
            }
        }

        // Room settings appear only for a manager when typeid is 5 and mLive is not 13. Volume is
        // hidden for exactly typeid 5 with mLive 13.
        tv_room_set.setVisibility(typeid == 5 && isRoomManager && mLive != 13 ? VISIBLE : GONE);
        tv_room_volume.setVisibility(typeid == 5 && mLive == 13 ? GONE : VISIBLE);
        tv_shared_screen.setVisibility(hasShareScreenPower ? VISIBLE : GONE);

        // The 1v1 entry takes its label from the server field is_system_fleet_power and is shown
        // only when that text is non-empty.
        if(mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null
                && !TextUtils.isEmpty(mWebRoomDetailsBean.getData().getIs_system_fleet_power())){
            tv_room1v_create.setText(mWebRoomDetailsBean.getData().getIs_system_fleet_power());
            tv_room1v_create.setVisibility(VISIBLE);
        }else{
            tv_room1v_create.setVisibility(GONE);
        }
        // Hosts get the game entry for typeid 5 only when mLive is 0 or 6, and for typeids 18, 30,
        // 32 and 39 whatever mLive is. The null checks tolerate a layout without that view.
        switch (typeid) {
            case 5:
                if (mLive == 0 || mLive== 6) {
                    if(ifHost && tv_room_game != null){
                        tv_room_game.setVisibility(VISIBLE);
                    }
                }

                break;
            case 18:
            case 32:
            case 39:
            case 30:
                if(ifHost && tv_room_game != null){
                    tv_room_game.setVisibility(VISIBLE);
                }
                break;
        }



    }

    /**
     * Every entry shares this class as listener, so onClick tells them apart by view id.
     */
    private void initListener() {
        tv_shield_gift_switch.setOnClickListener(this);
        tv_loginout_room.setOnClickListener(this);
        tv_jubao_room.setOnClickListener(this);
        tv_guanzhu_room.setOnClickListener(this);

        tv_room_wanfa.setOnClickListener(this);
        tv_room1v_create.setOnClickListener(this);

        tv_shared_screen.setOnClickListener(this);
        tv_shared_room.setOnClickListener(this);
        tv_notify_room.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        tv_bgm_room.setOnClickListener(this);
        tv_finish_white_board.setOnClickListener(this);
        tv_room_set.setOnClickListener(this);
        tv_room_volume.setOnClickListener(this);
        tv_room_audio_effect.setOnClickListener(this);
        tvRoomTopNotification.setOnClickListener(this);
        tv_fleet_setting.setOnClickListener(this);
        tv_test_risk_certify.setOnClickListener(this);
        tv_close_gift_salarymanage.setOnClickListener(this);
        if(tv_room_game != null){
            tv_room_game.setOnClickListener(this);
        }
        // Only the listed account ids see the risk-certification test entry; everyone else keeps
        // the layout default.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        // 指定账号显示风控认证测试入口
        switch (mCurrentUid) {
            case 25317926:
            case 16135314:
            case 27252394:
            case 1416077:

                tv_test_risk_certify.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Branches that call the callback dismiss first, so the host reacts after the menu has
        // started closing.
        if (v.getId() == R.id.tv_loginout_room) {
            dismiss();
            mBaseRoomSetBack.setLoginOutRoom();
        } else if (v.getId() == R.id.tv_jubao_room) {
            dismiss();
            mBaseRoomSetBack.setJuBaoRoom();
        } else if (v.getId() == R.id.tv_guanzhu_room) {
            dismiss();
            mBaseRoomSetBack.setGuanZhuRoom();
        } else if (v.getId() == R.id.tv_room_wanfa) {
            dismiss();
            if (wanfaDesc != null && mContext != null) {
                BaseRoomRulePop baseRoomRulePop = new BaseRoomRulePop(mContext, typeid, "玩法", wanfaDesc);
                baseRoomRulePop.showPopupWindow();
            }
        } else if (v.getId() == R.id.tv_room1v_create) {
            // Not dismissed here; createGameRoom closes the popup only after the server reports
            // error 0.
            createGameRoom();
        } else if (v.getId() == R.id.tv_shared_screen) {
            // The request is sent and clickSharedScreen fires at once, before any response. The
            // popup stays open until the request succeeds.
            checkScreenShareState();
            mBaseRoomSetBack.clickSharedScreen();
        } else if (v.getId() == R.id.tv_shared_room) {
            dismiss();
            mBaseRoomSetBack.setSharedRoom();
        } else if (v.getId() == R.id.tv_notify_room) {
            dismiss();
            mBaseRoomSetBack.setNotifyRoom();
        } else if (v.getId() == R.id.tv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_bgm_room) {
            dismiss();
            mBaseRoomSetBack.jumpToBGM();
        } else if (v.getId() == R.id.tv_room_set) {
            dismiss();
            mBaseRoomSetBack.showRoomIconSetPop();
        } else if (v.getId() == R.id.tv_shield_gift_switch) {
            // Flips the global flag that initView reads, so the next opening of this menu shows
            // the opposite label.
            if (AppConfig.SHIELD_GIFT_SWITCH) {
                AppConfig.SHIELD_GIFT_SWITCH = false;
                BaseToastUtils.getInstance().showToast("已开启礼物动画");
            } else {
                AppConfig.SHIELD_GIFT_SWITCH = true;
                BaseToastUtils.getInstance().showToast("已屏蔽礼物动画");
            }
            dismiss();
        } else if (v.getId() == R.id.tv_finish_white_board) {
            finishWhiteBoardGame();
            dismiss();
        } else if (v.getId() == R.id.tv_room_volume) {
            dismiss();
            RoomVolumeSettingPop roomVolumeSettingPop = new RoomVolumeSettingPop(mContext);
            roomVolumeSettingPop.setTypeId(typeid);
            roomVolumeSettingPop.showPopupWindow();
        } else if (v.getId() == R.id.tvRoomTopNotification) {
            // Requires mContext to be a FragmentActivity, or the cast throws. The keep-alive
            // service starts only when every requested permission is granted, and the menu is
            // dismissed without waiting for the result.
            FragmentActivity activity = (FragmentActivity) mContext;
            XXPermissions.with(activity)
                    .permission("android.permission.POST_NOTIFICATIONS")
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_NOTIFICATION))
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                ChatRoomUtils.startKeepLifeService((FragmentActivity) mContext, roomName);
                            }
                        }
                    });
            dismiss();
        } else if (v.getId() == R.id.tv_room_audio_effect) { //音频效果
            BaseRoomAudioEffectPop pop = new BaseRoomAudioEffectPop(getContext(), cid, typeid, mLive, roomChannel, isRoomBoss);
            pop.showPopupWindow();
            dismiss();
        } else if (v.getId() == R.id.tv_fleet_setting) { //车队设置
            new BaseFleetSettingPop(mContext, cid).showPopupWindow();
            dismiss();
        } else if (v.getId() == R.id.tv_room_game) { //房间玩法
            new BaseRoomGameChoosePop(mContext, cid, typeid).showPopupWindow();
            dismiss();
        } else if (v.getId() == R.id.tv_test_risk_certify) { //风控认证测试
            // The popup is not dismissed; the outcome is reported only by toast, with the error
            // code on failure.
            TaskVerifyHelper.initVerify(getContext(), -10000, taskVerifyBean -> {
                if(taskVerifyBean.isSuccess()){
                    BaseToastUtils.getInstance().showToast("检测认证成功");
                }else{
                    BaseToastUtils.getInstance().showToast("检测认证失败，error：" + taskVerifyBean.getErrorCode());
                }
            });
        }else if (v.getId() == R.id.tv_close_gift_salarymanage) { //屏蔽礼物设置
            new BlockGiftSettingPop(getContext(),cid).showPopupWindow();
            dismiss();
        }

    }

    //完成白板游戏
    public void finishWhiteBoardGame() {
        // onClick dismisses right after this call, so the toast appears once the popup is already
        // gone. Error 0 counts as success; otherwise the server message is shown, or a fallback
        // text if there is none.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .endGameClient("json", cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("解散成功");
                        } else {
                            BaseToastUtils.getInstance().showToast(errorMsgBean != null && !TextUtils.isEmpty(errorMsgBean.getError_msg()) ? errorMsgBean.getError_msg() : "解散失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("接口网络异常");
                    }
                });
    }

    private void checkScreenShareState() {
        // The device score is sent with cid so the server can decide on the share application.
        int queryDeviceScore = AudioHelper.getInstance().queryDeviceScore("声网");
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .applyShareScreen(cid, queryDeviceScore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean1<ScreenShareApplyData>>() {
                    @Override
                    public void onNext(BaseBean1<ScreenShareApplyData> result) {
                        super.onNext(result);
                        if (result.error == 0) {
                            dismiss();
                            if (result.data != null) {
                                if (mBaseRoomSetBack != null) {
                                    int state = result.data.getState();
                                    // A server state of 3 is passed on as 2, and other states pass
                                    // unchanged. For example, 3 becomes 2, while 1 stays 1.
                                    state = state == 3 ? 2 : state;
                                    mBaseRoomSetBack.screenShareState(state);
                                }
                            }
                        } else {
                            // On failure the popup stays open, so the user can retry.
                            BaseToastUtils.getInstance().showToast(result != null && !TextUtils.isEmpty(result.error_msg) ? result.error_msg : "屏幕分享申请失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("屏幕分享申请失败");
                    }
                });
    }

    //1v1游戏房间
    private void createGameRoom(){
        // Takes no arguments. On error 0 the popup closes silently; on any other result it stays
        // open and shows the server message or a fallback.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
            .createSystmeFleet()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CommonObserver<ErrorMsgBean>() {
                @Override
                public void onNext(ErrorMsgBean result) {
                    super.onNext(result);
                    if (result.getError() == 0) {
                        dismiss();
                    } else {
                        BaseToastUtils.getInstance().showToast(result != null && !TextUtils.isEmpty(result.getError_msg()) ? result.getError_msg() : "游戏1v1房间创建失败");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    BaseToastUtils.getInstance().showToast("游戏1v1房间创建失败");
                }
            });
    }


    /**
     * Implemented by the room screen that opens this menu. screenShareState is called from a
     * network response on the main thread, while the other methods are called directly from taps.
     */
    public interface BaseRoomSetBack {
        void setLoginOutRoom();//退出房间
        void setJuBaoRoom();//举报房间

        void setReceiveVoiceRoom(); //接收语音
        void setGuanZhuRoom();//关注房主

        void setSharedRoom();//分享房间
        void setNotifyRoom();//新消息通知
        void clickSharedScreen();//点击屏幕分享

        void jumpToBGM();

        void showRoomIconSetPop(); //房间图标设置

        void screenShareState(int state);
    }
}
