/*
 * Runs the chat-room floating window in two forms: a system overlay built with FloatWindow when
 * overlay permission is granted, and an in-app float reached through WindowFloat and
 * FloatWindowManager otherwise. Room state such as type id, channel, name, picture and the details
 * JSON is read back from MmkvDataUtils keys. Tapping a float reopens CommonChatRoomActivity with
 * that state, and closing it leaves the room and tears down audio, socket, BGM and KTV managers.
 * The overlay view is shared state: initFloat creates it, destroyFlowWindow clears it, and
 * updateFloatWindow and the screen-change callbacks do nothing until it exists.
 */
package com.brarofen.chatroom.floatwindow;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;
import com.brarofen.common.bean.event.BaseEvenTagBean;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.media.HomeBgmUtils;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.windowfloat.FloatWindowManager;
import com.brarofen.android.widget.windowfloat.FloatWindowType;
import com.brarofen.android.widget.windowfloat.IWindowFloat;
import com.brarofen.android.widget.windowfloat.RoomWindowFloatData;
import com.brarofen.android.widget.windowfloat.WindowFloat;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.SocketLoginOutBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.ktvmusic.KtvYSDRoomInitManager;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.AudioPcmFileManager;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.LeaveRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.chatroom.utils.agora.AudioHandlerHelper;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.nim.view.MarqueeText;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.RoomSocketUtils;
import com.yhao.floatwindow.base.FloatLifecycle;
import com.yhao.floatwindow.test.ChangeScreenInter;
import com.yhao.floatwindow.util.DensityUtil;
import com.yhao.floatwindow.view.FloatWindow;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * desc:   悬浮
 */
public class FloatWindowUtils implements ChangeScreenInter {
    /**
     * Created eagerly, so getInstance normally returns this same object and its null branch only
     * acts if the field is cleared.
     */
    private static FloatWindowUtils floatWindowUtils = new FloatWindowUtils();
    /**
     * Inflated overlay view; null means the system overlay has not been built or was destroyed,
     * and initFloat uses that to decide whether to build it again.
     */
    private View systemWindowFloatView;
    private boolean isNeedRequestSystemFlowWindow = true;

    public static FloatWindowUtils getInstance() {
        if (floatWindowUtils == null) {
            floatWindowUtils = new FloatWindowUtils();
        }
        return floatWindowUtils;
    }

    /**
     * 内部系统弹窗悬浮窗初始化
     */
    public void initInnerChatRoomWindowFloat() {
        // The in-app float gets the same join and exit handlers as the system overlay; each lambda
        // returns null because the callback type expects a return value.
        FloatWindowManager.getInstant().initFLoatView(FloatWindowType.CHAT_ROOM, () -> {
            clickFloatViewJoinRoom();
            return null;
        },()-> {
            clickFloatViewExitRoom();
            return null;
        });
    }

    public void setIsNeedRequestSystemFlowWindow(boolean isNeedRequestSystemFlowWindow) {
        this.isNeedRequestSystemFlowWindow = isNeedRequestSystemFlowWindow;
    }

    public boolean isNeedRequestSystemFlowWindow() {
        // Stores the Beijing-time day as yyyyMMdd, so this returns true for the first call on a
        // given day and false for later calls that day, because the first call writes today's
        // value.
        String openTime = MmkvConfigUtils.getInstance().readString("app_float_time");
        String time = TimeUtil.getBeijingNowTime("yyyyMMdd");
        if (TextUtils.isEmpty(openTime) || !openTime.equals(time)) {
            MmkvConfigUtils.getInstance().writeString("app_float_time", time);
            return true;
        }
       return false;
    }

    public void initFloat() {
        // The overlay is built only once; later calls just show the existing window again.
        if (systemWindowFloatView == null) {
            //第一次弹窗
            systemWindowFloatView = LayoutInflater.from(AppContext.mAppContext).inflate(R.layout.float_window_chat_room, null);
            // The X offset subtracts the 156dp float width from the screen width so the window
            // starts at the right edge.
            FloatWindow.with(AppContext.mAppContext)
                    .setView(systemWindowFloatView)
                    .setWidth(156)
                    .setHeight(64)
                    .setX(DensityUtil.getScreenWidth(AppContext.mAppContext) - DimensionUtil.dp2px(156.0F))
                    .setY(1, 0.75f)
                    .setMoveType(2, 100, 100)
                    .setMoveStyle(500, new BounceInterpolator())
                    .setFilter(false, CommonChatRoomActivity.class)
                    .setDesktopShow(true)
                    .setMoveType1(3)
                    .build();
            //关闭房间
            systemWindowFloatView.findViewById(R.id.rl_leave_room).setOnClickListener(view -> clickFloatViewExitRoom());
            //打开房间
            systemWindowFloatView.findViewById(R.id.rl_main).setOnClickListener(view -> {
                // Joining is delayed 500 ms after the tap rather than run directly in the click
                // handler.
                view.postDelayed(() -> {
                   clickFloatViewJoinRoom();
                },500);
            });
            if (FloatWindow.get() != null) {
                FloatWindow.get().showByUser();
            }
        }
        else if (FloatWindow.get() != null) {//悬浮窗已经初始化了
            FloatWindow.get().showByUser();
        }
    }

    private void clickFloatViewExitRoom() {
        ARouterUtil.navigationChatRoomService().reportRabbitAction("1");
        addReport("floating_close");
        int typeId = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID);
        String mChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        // Default -1 means a missing live value can never match 14.
        int live = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_LIVE, -1);

        // For type id 5 with live other than 14, closing the float calls clickJoinRoom with the
        // stored ptype and pchannel instead of leaving; a parse failure is swallowed and nothing
        // else happens on that branch.
        if (typeId==5 && live!=14) {// 外部房间，需要重新获取参数
            try {
                WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS),
                        WebRoomDetailsBean.class);
                if (webRoomDetailsBean != null && webRoomDetailsBean.getData() != null) {
                    JoinInRoomUtils.clickJoinRoom(AppContext.mAppContext, null, new JoinInRoomBean(webRoomDetailsBean.getData().getPtype(),
                            webRoomDetailsBean.getData().getPchannel(),0,true));
                }
            } catch (Exception exception) {
            }
        } else {
            // Any other room is left fully, the channel's engine event handler is removed and
            // subscribers are told the float closed.
            leaveFloat();
            AudioHandlerHelper.getInstance().unSetIRtcEngineEventHandler(mChannel, 2);
            postFloatWindowCloseEvent();
        }
        // Home BGM is restarted only on platform "124" when the login service is available.
        if (PlatformUtil.getPlatform().equals("124") && ARouterUtil.navigationLeYuanLoginService()!=null) {
            // 悬浮窗关闭播放BGM
            HomeBgmUtils.Companion.getInstance().startBgmPlay();
            ARouterUtil.navigationLeYuanLoginService().flushBGMState(true);
        }
        // Runs on both branches, after the leave or rejoin has started.
        AudioPcmFileManager.getInstance().release();
    }

    /**
     * 点击悬浮窗打开房间
     */
    private void clickFloatViewJoinRoom() {

        // With no network the float stays as it is and nothing is reported.
        if (!ChatRoomUtils.isAvailable(AppContext.mAppContext)) {
            BaseToastUtils.getInstance().showToast("暂无网络");
            return;
        }
        addReport("floating_return");
        //直接把所有悬浮窗都关闭,因为同一个房间不可能同时存在多个悬浮窗
        hideFloatWindow(false);
        closeFloatWindowInApp(true);
        //点击悬浮窗打开房间
        int typeId = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID);
        String mChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        if (RoomConditionUtils.ifEffectiveTypeid(typeId)) {
            String roomDetailsStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
            // An empty stored details string means the room config is gone, so the room is left
            // and the float closed instead of opening an activity with no details.
            if (TextUtils.isEmpty(roomDetailsStr)) {
                BaseToastUtils.getInstance().showToast("请重新进入聊天室");
                //清空了房间配置
                leaveFloat();
                //关闭悬浮窗
                postFloatWindowCloseEvent();
                return;
            }
            WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(roomDetailsStr, WebRoomDetailsBean.class);

            Intent intent = new Intent(AppContext.mAppContext, CommonChatRoomActivity.class);
            RoomExtraBean roomExtraBean = new RoomExtraBean();
            roomExtraBean.setTypeId(typeId);
            roomExtraBean.setChannelName(mChannel);
            roomExtraBean.setFloatWindowOpen(true);
            // The live value comes from the stored details JSON, not from the separate MMKV live
            // key used on exit.
            roomExtraBean.setLive(webRoomDetailsBean.getData().getLive());
            roomExtraBean.setEnterType(12);
            roomExtraBean.setRoomDetailsBean(webRoomDetailsBean);
            // The CP H5 URL is attached only for type id 5 with live 14, the same case the exit
            // path excludes from rejoining.
            if (webRoomDetailsBean.getData().getTypeid() == 5
                    && webRoomDetailsBean.getData().getLive() == 14) {
                roomExtraBean.setCpH5url(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CP_H5_URL));
            }
            intent.putExtra("RoomExtraBean", roomExtraBean);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.mAppContext.startActivity(intent);
        } else {
            BaseToastUtils.getInstance().showToast("请重新进入聊天室");
            //关闭悬浮窗
            leaveFloat();
            postFloatWindowCloseEvent();
        }
    }

    /**
     * 更新悬浮窗信息
     */
    private void updateFloatWindow() {
        // Re-registers this object for orientation changes on every update so changeShuPing and
        // changeHengPing act on the current view.
        FloatLifecycle.setChangeListener(this);
        if (systemWindowFloatView != null) {
            String roomName = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_NAME);
            String roomPic = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_PIC);
            MarqueeText roomNameTv = (MarqueeText) systemWindowFloatView.findViewById(R.id.tv_name_room);
            ImageView roomPicShu = systemWindowFloatView.findViewById(R.id.riv_header_room);
            ImageView roomPicHeng = systemWindowFloatView.findViewById(R.id.riv_header_room1);
            // The picture is loaded into both the portrait and landscape headers, because either
            // layout may be the one shown.
            GlideTools.loadImageCenterCrop(AppContext.mAppContext,roomPic,roomPicShu,1,-1);
            GlideTools.loadImageCenterCrop(AppContext.mAppContext,roomPic,roomPicHeng,1,-1);
            roomNameTv.setText(roomName);
            // The animation restart waits 300 ms; by then the overlay may have been destroyed,
            // hence the null check inside.
            systemWindowFloatView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (systemWindowFloatView == null) {
                        //悬浮窗已经关闭了
                        return;
                    }
                    // Clearing first makes repeated updates restart the animation rather than
                    // layer a second one on the view.
                    systemWindowFloatView.findViewById(R.id.riv_header_room).clearAnimation();
                    Animation animation = AnimationUtils.loadAnimation(AppContext.mAppContext, R.anim.img_animation);
                    //设置动画播放的插值器（不同的插值器动画播放的速率亦会改变）
                    animation.setInterpolator(new LinearInterpolator());
                    //启动动画
                    systemWindowFloatView.findViewById(R.id.riv_header_room).startAnimation(animation);
                    systemWindowFloatView.findViewById(R.id.riv_header_room1).clearAnimation();
                    Animation animation1 = AnimationUtils.loadAnimation(AppContext.mAppContext, R.anim.img_animation);
                    //设置动画播放的插值器（不同的插值器动画播放的速率亦会改变）
                    animation1.setInterpolator(new LinearInterpolator());
                    //启动动画
                    systemWindowFloatView.findViewById(R.id.riv_header_room1).startAnimation(animation1);
                }
            }, 300);
        }
    }

    /**
     * 更新悬浮窗信息
     */
    private void updateFloatWindowInApp() {
        String roomName = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_NAME);
        String roomPic = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_PIC);
        IWindowFloat windowFloat = WindowFloat.get();
        Activity topActivity = AppManager.getAppManager().getCurrentActivity();
        // Data is pushed only when the current in-app float is the chat-room type and an activity
        // is in front.
        if (windowFloat != null && topActivity != null && windowFloat.getCurWindowFloatType() == FloatWindowType.CHAT_ROOM) {
             windowFloat.setFloatViewData(new RoomWindowFloatData(roomName,roomPic));
        }
    }




    public void showRoomFloat() {

        // Without overlay permission only the in-app float is used; with it the system overlay is
        // built or shown.
        if (!Settings.canDrawOverlays(AppContext.mAppContext)) {
            showFloatWindowInApp();
        }
        else {
            showFloatWindow();
        }
    }

    public void showFloatWindow() {
        try {
            //回调要延迟一下
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addReport("floating_open");
                }
            },1000);
        }catch (Exception e){

        }
        // initFloat must come first, because updateFloatWindow skips everything while the overlay
        // view is null.
        initFloat();
        updateFloatWindow();
    }

    public void showFloatWindowInApp() {
        try {
            //回调要延迟一下
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addReport("floating_open");
                }
            },1000);
        }catch (Exception e){

        }

        IWindowFloat iWindowFloat = WindowFloat.get();
        // If no in-app float instance exists, nothing is shown or updated, though the open report
        // is still scheduled.
        if (iWindowFloat != null) {
            iWindowFloat.showFloatView();
            updateFloatWindowInApp();
        }
    }

    public void closeFloatWindowInApp(boolean RoomMine) {
        IWindowFloat iWindowFloat = WindowFloat.get();
        if (iWindowFloat != null) {
            iWindowFloat.closeFloatView(RoomMine);
        }
    }


    /**
     * Hiding keeps the overlay for reuse; passing true also destroys it so the next initFloat
     * builds a new view.
     */
    public void hideFloatWindow(boolean ifDestroy) {
        if (FloatWindow.get() != null) FloatWindow.get().hideByUser();
        //悬浮窗结束贴边动画
        try {
            if (systemWindowFloatView != null) {
                systemWindowFloatView.findViewById(R.id.riv_header_room).clearAnimation();
                systemWindowFloatView.findViewById(R.id.riv_header_room1).clearAnimation();
            }
        }catch (Exception e){

        }
        if (ifDestroy) {
            // Destroying sets systemWindowFloatView to null, which stops pending delayed
            // animations and later updates from touching the old view.
            destroyFlowWindow();
        }
    }

    public void destroyFlowWindow() {
        try {
            FloatWindow.destroy();
            systemWindowFloatView = null;
        }catch (Exception e){

        }
    }

    /**
     * True if either the in-app chat-room float or the system overlay is showing.
     */
    public boolean ifShowing() {
        boolean b = FloatWindowManager.getInstant().isShowingChatRoom();
        boolean b1 = false;
        if (FloatWindow.get() != null) {
            b1 = FloatWindow.get().isShowing();
        }
        return b || b1;
    }

    /**
     * Leaves the stored channel's audio first, reports voice, then clears socket listeners, posts
     * the disconnect, clears room socket info and destroys the BGM and KTV managers.
     */
    public void loginOutAgora() {
        //离开声网房间
        String mChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        AudioHelper.getInstance().disableAndLeaveRoom(mChannel);
        NetUtils.reportAllVoice();
        RoomSocketUtils.getInstance().removeLastSocketEven();
        logoutSocket();
        RoomListEvenBusUtils.getInstanse().clearRoomSocketInfo();
        BGMNetPlayManager.getInstance().destroy();
        KtvYSDRoomInitManager.Companion.getInstance().destroy();
    }

    @Override
    public void changeShuPing() {
        // Portrait layout: the landscape container is hidden and the portrait one shown; ignored
        // while no overlay exists.
        if (systemWindowFloatView != null) {
            systemWindowFloatView.findViewById(R.id.rl_hengping).setVisibility(View.GONE);
            systemWindowFloatView.findViewById(R.id.rl_shuping).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void changeHengPing() {
        if (systemWindowFloatView != null) {
            systemWindowFloatView.findViewById(R.id.rl_shuping).setVisibility(View.GONE);
            systemWindowFloatView.findViewById(R.id.rl_hengping).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Tears down both floats and the audio and socket session, but unlike leaveFloat it does not
     * go down the mic, close the room activity or post the extra disconnect event.
     */
    public void loginOutRoom() {
        hideFloatWindow(true);
        loginOutAgora();
        //同一个房间不可能同时存在多个悬浮窗
        closeFloatWindowInApp(true);
    }

    public void leaveFloat() {
        int typeId = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID);
        // Going down the mic happens for type ids that RoomConditionUtils requires, and also for
        // type id 5 when the stored live value is 3.
        if (RoomConditionUtils.needUnderWheatByTypeId(typeId)) {
            LeaveRoomUtils.leaveRoomDownWeat(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID), typeId);
        }else {
            try {
                if (typeId==5 && MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_LIVE) ==3){
                    LeaveRoomUtils.leaveRoomDownWeat(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID), typeId);
                }
            }catch (Exception e){

            }
        }
        //直接把所有悬浮窗都关闭,因为同一个房间不可能同时存在多个悬浮窗
        hideFloatWindow(true);
        loginOutAgora();
        // Closes any open room activity so the user does not return to a room that has already
        // been left.
        AppManager.getAppManager().killActivity(CommonChatRoomActivity.class);
        // loginOutAgora has already posted one disconnect event through logoutSocket; this posts
        // another with the same payload.
        SocketLoginOutBean socketLoginOutBean = new SocketLoginOutBean(1);
        EventBus.getDefault().post(RoomSocketEvent.createDisconnectMessage("disconnect",socketLoginOutBean));
    }
    /**
     * 悬浮窗关闭事件
     */
    private void postFloatWindowCloseEvent(){
        // Subscribers recognise this event by the message string "floatWindowClose".
        BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
        baseEvenTagBean.setMessageStr("floatWindowClose");
        EventBus.getDefault().post(baseEvenTagBean);
    }

    private void logoutSocket(){
        try {
            SocketLoginOutBean socketLoginOutBean = new SocketLoginOutBean(1);
            EventBus.getDefault().post(RoomSocketEvent.createDisconnectMessage("disconnect",socketLoginOutBean));
            // Stops the keep-alive service after the disconnect event is posted; any exception
            // here is swallowed so teardown continues.
            ChatRoomUtils.stopKeepLifeService();
        }catch (Exception e){

        }
    }

    /***
     * 用来上报一些节点事件的
     * floating_open：悬浮切小
     * floating_return：从悬浮小窗回到房间
     * floating_close：悬浮窗点掉
     */
    public void addReport(String status){
        // Nothing is sent when reporting is disabled; each report carries one "action" entry, and
        // send failures are only printed.
        if (ReportUtils.isAppCanReport()) {
            try {
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("action", status);
                ReportEvenUtils.reportEven(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
