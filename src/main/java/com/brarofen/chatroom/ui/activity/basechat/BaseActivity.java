/*
 * A shared base for the chat-room activities. onCreate keeps the screen on and clears the shared
 * message list. It registers the activity with AppManager, inflates the layout the subclass
 * supplies and styles the status bar, then runs room start-up from the intent's RoomExtraBean. It
 * also places floating widgets over the room layout: the game widget goes through the FloatingView
 * singleton, and the task, banner, wish-list, king-team and screen-share widgets are held in
 * WeakReferences inside the RelativeLayout rl_room_all. onPause removes those five widgets when
 * the activity is finishing, and Glide memory trimming is forwarded only while the stored
 * "memoryOptimize" flag is on.
 */
package com.brarofen.chatroom.ui.activity.basechat;

import android.content.ComponentCallbacks2;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;
import com.imuxuan.floatingview.OnTouchUpDownListener;
import com.jaeger.library.StatusBarUtil;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.glide.GlideApp;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatRoomActivitysBean;
import com.brarofen.chatroom.bean.GameFloatViewBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.KingTeamFloatRewardData;
import com.brarofen.chatroom.bean.MainTaskInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseTxcNewUserTeamTipPop;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.message.MessageListUtils;
import com.brarofen.chatroom.views.ClickBannerCallBack;
import com.brarofen.chatroom.views.floating.ActivitysBannerFloatingView;
import com.brarofen.chatroom.views.floating.GameChatRootFloatingView;
import com.brarofen.chatroom.views.floating.KingTeamRewardFloatingView;
import com.brarofen.chatroom.views.floating.MainTaskFloatingView;
import com.brarofen.chatroom.views.floating.ScreenShareBigFloatingView;
import com.brarofen.chatroom.views.floating.ScreenShareFloatingView;
import com.brarofen.chatroom.views.floating.ScreenShareFullLiveFloatingView;
import com.brarofen.chatroom.views.floating.ScreenShareSmallFloatingView;
import com.brarofen.chatroom.views.floating.TwFloatingMagnetView;
import com.brarofen.chatroom.views.floating.WishListFloatingView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import timber.log.Timber;

/**
 * desc   :抽象Activity基类
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 加载页面布局,初始化（页面显示控件）
     *
     * @return 布局Id
     */
    protected abstract int getContentViewId();

    /**
     * Status-bar style codes that setStatusBar compares against the value returned by
     * setBarType(); they are plain instance fields, so subclasses return these values rather than
     * redefining them.
     */
    public int TYPE_BAR_BLACK = 0;
    public int TYPE_BAR_WHITE = 1;
    public int TYPE_BAR_BLACK_NOALL = 2;
    public int TYPE_BAR_TRANSLATION = 3;

    /**
     * 是否作为页面被销毁后重新启动依据
     */
    public boolean initByPageResume = false;

    /**
     * 控制是否使用替换内存优化方案
     */
    private boolean isUserNewReplaceMethod = true;

    /**
     * The game widget is held strongly, while the others are held through WeakReferences; for the
     * weak ones, a null field or a null get() both mean "not shown", and the add methods recreate
     * the widget in either case.
     */
    private GameChatRootFloatingView gameChatRootFloatingView;
    private WeakReference<MainTaskFloatingView> mainTaskFloatingView;
    private WeakReference<ActivitysBannerFloatingView> activitysBannerFloatingView;
    private WeakReference<WishListFloatingView> wishListFloatingView;
    private WeakReference<KingTeamRewardFloatingView> kingTeamRewardFloatingView;
    private WeakReference<ScreenShareFloatingView> screenShareFloatingView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state carries the marker written in onSaveInstanceState, so any recreation
        // from saved state (a rotation, for example) reads 1 here, while a fresh launch has a null
        // bundle and reads 0.
        int initValue=null==savedInstanceState?0:savedInstanceState.getInt("screenOrientationChange");
        if (initValue == 1) {
            initByPageResume = true;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The shared message list is emptied on every create, including a recreation, so a new
        // page starts without messages from an earlier room.
        MessageListUtils.getInstance().clearMessageList();
        // The activity is added to AppManager's stack only while no CommonChatRoomActivity is
        // alive; otherwise it is not added here.
        if (!AppManager.getAppManager().activityClassIsLive(CommonChatRoomActivity.class)) {
            AppManager.getAppManager().addActivity(this);
        }
        // The layout must be set before initView, because setStatusBar works on this activity's
        // window and decor view.
        setContentView(getContentViewId());
        initView();

        // The room start-up call runs only when the intent carries a RoomExtraBean whose type id
        // is zero or more; with -1 or no extra, nothing is started.
        RoomExtraBean roomExtraBean = (RoomExtraBean) getIntent().getSerializableExtra("RoomExtraBean");
        if (roomExtraBean != null) {
            String channel = roomExtraBean.getChannelName();
            int appStatusInitArgo = roomExtraBean.getTypeId();
            if (appStatusInitArgo > -1) {
                ChatRoomUtils.getAppStatusInitArgo(this, appStatusInitArgo, channel);
            }
        }
        // This flag, read on every create with a default of true, gates the Glide forwarding in
        // onLowMemory and onTrimMemory.
        isUserNewReplaceMethod = MmkvDataUtils.getInstance().readBoolean("memoryOptimize", true);
        // Failure to configure Glide's pause-on-moderate-trim is ignored, so creation continues
        // without it.
        try {
            GlideApp.with(this)
                    .setPauseAllRequestsOnTrimMemoryModerate(true);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This writes the marker that onCreate reads back to set initByPageResume on recreation.
        outState.putInt("screenOrientationChange",1);
    }

    /**
     * 设置状态栏的颜色
     */
    protected int setBarType() {
        // The default is the light-mode transparent bar; subclasses override this to pick one of
        // the TYPE_BAR_ values.
        return TYPE_BAR_BLACK;
    }


    public void initView() {
        setStatusBar();
    }

    /**
     * 设置状态字体颜色
     */
    public void setStatusBar() {
        // setBarType() is evaluated again in each branch, so an override should return the same
        // value every time; a value matching none of the four codes leaves the status bar
        // unchanged.
        if (setBarType() == TYPE_BAR_BLACK) {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        } else if (setBarType() == TYPE_BAR_WHITE) {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setDarkMode(this);
        } else if (setBarType() == TYPE_BAR_BLACK_NOALL) {
            StatusBarUtil.setLightMode(this);
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // This style is the only one that keeps an opaque status bar, painted with
            // R.color.room_ffffff and zero alpha, instead of drawing the layout under it.
            StatusBarUtil.setColor(this, getResources().getColor(R.color.room_ffffff), 0);
        } else if (setBarType() == TYPE_BAR_TRANSLATION) {
            // The translation style hides the status bar, and makes the navigation bar translucent
            // only when SystemUtil.hasNav reports no navigation bar.
            SystemUtil.hideStatusBar(this);
            //虚拟功能键全面屏不穿透设置
            if (!SystemUtil.hasNav(this)) {
                SystemUtil.transNavigationBar(this);
            }

        }
    }

    public void toast(@StringRes final int res) {
        // The toast is posted through runOnUiThread, so both overloads can be called from
        // background threads.
        runOnUiThread(() -> BaseToastUtils.getInstance().showToast(res));
    }

    public void toast(final String msg) {
        runOnUiThread(() -> BaseToastUtils.getInstance().showToast(msg));
    }

    protected void addFragment(int containerViewId, Fragment fragment, String tag) {
        // commit() schedules the transaction, so the fragment is not attached yet when this method
        // returns.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment, tag);
        transaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /***
     * 显示View
     * @param views
     */
    public void visible(View... views) {
        // Every element must be non-null, since each one is dereferenced; an empty call changes
        // nothing. The same holds for invisible and gone.
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.VISIBLE);
        }
    }

    /***
     * 不显示View
     */
    public void invisible(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.INVISIBLE);
        }
    }

    /***
     * 不显示View
     * @param views
     */
    public void gone(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
    }

    //------------------------------公共悬浮窗口区域开始，start---------------------------------

    /***
     * 添加游戏悬浮窗口
     * @param hasGoTeamBean
     * @param onClickFloatView
     */
    public void addGameFloatView(HasGoTeamBean hasGoTeamBean, GameChatRootFloatingView.OnClickFloatView onClickFloatView) {

        // Only one game widget exists at a time; while one is held, later calls are ignored,
        // including calls with a different HasGoTeamBean or listener.
        if (gameChatRootFloatingView == null) {

            //下面加判断是否在activity被关闭后的时候再次调用添加
            if (!isFinishing()) {
                // The widget is created only while the activity is not finishing, so late
                // callbacks after finish() do not attach it.
                gameChatRootFloatingView = new GameChatRootFloatingView(this, hasGoTeamBean, onClickFloatView);
                // FloatingView.get() is the library's shared instance, so this widget is attached
                // through it rather than through rl_room_all like the others.
                FloatingView.get().customView(gameChatRootFloatingView)
                        .listener(new MagnetViewListener() {
                            @Override
                            public void onRemove(FloatingMagnetView magnetView) {
                                Timber.e("onRemove");
                            }

                            @Override
                            public void onClick(FloatingMagnetView magnetView) {
                                Timber.e("onClick");
                                if (onClickFloatView != null) {
                                    // A tap on the floating widget forwards to joinTeamRoom when a
                                    // listener was supplied.
                                    onClickFloatView.joinTeamRoom();
                                }

                            }
                        }).setOnTouchViewListener(new OnTouchUpDownListener() {
                    @Override
                    public void onUp() {
                        // Pressing the widget opens it and releasing it closes it; the null checks
                        // cover the widget having been removed between touch events.
                        if (gameChatRootFloatingView != null) {
                            gameChatRootFloatingView.close();
                        }
                    }

                    @Override
                    public void onDown() {
                        if (gameChatRootFloatingView != null) {
                            gameChatRootFloatingView.open();
                        }
                    }
                })
                        .isOnlyBackLeft(true)
                        .attach(BaseActivity.this);

                //新用户引导公聊区引导
                if (PlatformUtil.isUseTxcUI() && !MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_TXC_NEW_USER_TEAM_TIP, false)) {
                    //本地账号足记录已经显示过了
                    MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_TXC_NEW_USER_TEAM_TIP, true);
                    // The stored flag is written before the tip pop-up is shown, so the guide
                    // appears at most once for as long as that stored value stays true.
                    BaseTxcNewUserTeamTipPop baseTxcNewUserTeamTipPop = new BaseTxcNewUserTeamTipPop(BaseActivity.this);
                    baseTxcNewUserTeamTipPop.showPopupWindow();
                }
            }

        }
    }

    public void updateGameFloatViewData(GameFloatViewBean gameFloatViewBean) {
    }


    public void removeGameFloatView() {

        if (gameChatRootFloatingView != null) {
            // This removes whatever the FloatingView singleton currently holds, and clearing the
            // field lets addGameFloatView create a new widget.
            FloatingView.get().remove();
            gameChatRootFloatingView = null;
        }

    }


    //是否显示任务悬浮窗口
    public void addMainTaskFloatView(MainTaskInfo mainTaskInfo, int marginBottom, MainTaskFloatingView.OnClickFloatView onClickFloatView) {

        //下面加判断是否在activity被关闭后的时候再次调用添加
        if (!isFinishing()) {

            // The widget is created and attached before the task data is checked, so a call with
            // no task first attaches a widget and then removes it just below.
            if (mainTaskFloatingView == null || mainTaskFloatingView.get() == null) {
                MainTaskFloatingView floatingView = new MainTaskFloatingView(this, marginBottom);
                floatingView.setOnTouchUpDownListener(new OnTouchUpDownListener() {
                    @Override
                    public void onUp() {
                        // onClickFloatView is called here without a null check, so callers must
                        // pass a non-null listener whenever the widget is created.
                        onClickFloatView.onEventUp();
                    }

                    @Override
                    public void onDown() {
                        onClickFloatView.onEventDown();
                    }
                });
                // false places the widget just after the cl_status_team child instead of on top of
                // every child.
                attachFloatingMagnetView2RelativeLayout(floatingView, false);
                mainTaskFloatingView = new WeakReference<>(floatingView);
            }

            // A null info or has_task false removes the widget and returns. For example, has_task
            // true creates the widget and fills it, and a later call with has_task false detaches
            // it.
            if (null == mainTaskInfo || !mainTaskInfo.getHas_task()) {
                removeMainTaskFloatView();
                return;
            }

            if (mainTaskFloatingView != null && mainTaskFloatingView.get() != null) {
                mainTaskFloatingView.get().setMainTaskData(mainTaskInfo);
            }
        }

    }


    public void removeMainTaskFloatView() {

        // The field is cleared only when the weak reference still holds a view; if the view was
        // already collected, the field stays set with a null referent, which the add methods also
        // treat as absent.
        if (mainTaskFloatingView != null && mainTaskFloatingView.get() != null) {
            detachFloatingMagnetViewFromRelativeLayout(mainTaskFloatingView.get());
            mainTaskFloatingView = null;
        }

    }


    public void initActivitysBannerFloatView(int mTypeid, ClickBannerCallBack callBack, ChatRoomActivitysBean chatRoomActivitysBean, int marginTop) {
        //下面加判断是否在activity被关闭后的时候再次调用添加
        if (!isFinishing()) {
            // As with the task widget, creation runs first, and data is applied on every call,
            // including calls that find an existing widget.
            if (activitysBannerFloatingView == null || activitysBannerFloatingView.get() == null) {
                ActivitysBannerFloatingView floatingView = new ActivitysBannerFloatingView(this, marginTop);
                attachFloatingMagnetView2RelativeLayout(floatingView, false);
                activitysBannerFloatingView = new WeakReference<>(floatingView);
            }

            if (activitysBannerFloatingView != null && activitysBannerFloatingView.get() != null) {
                activitysBannerFloatingView.get().initBannerAndSetData(this, mTypeid, callBack, chatRoomActivitysBean);
            }
        }

    }

    /***
     * 更新推荐悬浮窗口显示的内容
     * @param bannerResultBeans
     */
    public void updateActivitysBanner(String bannerResultBeans) {
        // Updates go only to a live banner widget; before initActivitysBannerFloatView has run,
        // the update is dropped.
        if (activitysBannerFloatingView != null && activitysBannerFloatingView.get() != null) {
            activitysBannerFloatingView.get().upDataActivityInfo(bannerResultBeans);
        }
    }

    public void removeActivitysBannerFloatView() {
        if (activitysBannerFloatingView != null && activitysBannerFloatingView.get() != null) {
            detachFloatingMagnetViewFromRelativeLayout(activitysBannerFloatingView.get());
            activitysBannerFloatingView = null;
        }
    }


    //想要悬浮窗口
    public void initWishListBannerFloatView(int mTypeid, boolean isShowRoomGame) {

        //下面加判断是否在activity被关闭后的时候再次调用添加
        if (!isFinishing()) {
            //仅以下房间类型显示心愿单悬浮窗口
            if (mTypeid == 7 || mTypeid == 30 || mTypeid == 32 || mTypeid == 39 || mTypeid == 44) {
                // The wish-list widget exists only for the listed room type ids; for any other id,
                // no widget is created and later updates reach nothing.
                if (wishListFloatingView == null || wishListFloatingView.get() == null) {
                    WishListFloatingView floatingView = new WishListFloatingView(this, this);
                    floatingView.setTag("wishListFloatingView");
                    // true appends the widget as the last child of rl_room_all, so it draws above
                    // the other children.
                    attachFloatingMagnetView2RelativeLayout(floatingView, true);
                    if (isShowRoomGame) {
                        // When a room game is showing, the widget is still attached but starts
                        // GONE, so it holds its place without being drawn.
                        floatingView.setVisibility(View.GONE);
                    }
                    wishListFloatingView = new WeakReference<>(floatingView);
                }
            }
        }
    }

    public void updateWishListBanner(int mTypeid, String anwsteAllBean, boolean isShowRoomGame) {

        // Each update first makes sure the widget exists, so the first data push for an eligible
        // room type also creates it.
        initWishListBannerFloatView(mTypeid, isShowRoomGame);

        if (wishListFloatingView != null && wishListFloatingView.get() != null) {
            wishListFloatingView.get().setWishBannerData(anwsteAllBean);
        }
    }

    public void removeWishListFloatView() {
        if (wishListFloatingView != null && wishListFloatingView.get() != null) {
            detachFloatingMagnetViewFromRelativeLayout(wishListFloatingView.get());
            wishListFloatingView = null;
        }
    }

//------------------------------公共悬浮窗口区域开始，end---------------------------------

    //------------------------------王者赛期间窗口开始，start---------------------------------

    public void initKingTeamRewardFloatView(int mTypeid, int marginBottom) {
        //下面加判断是否在activity被关闭后的时候再次调用添加
        if (!isFinishing()) {
            // Besides a missing or collected widget, a widget that has lost its parent is also
            // rebuilt, so a detached instance is never reused.
            if (kingTeamRewardFloatingView == null || kingTeamRewardFloatingView.get() == null || kingTeamRewardFloatingView.get().getParent() == null) {
                KingTeamRewardFloatingView rewardFloatingView = new KingTeamRewardFloatingView(this, marginBottom);
                rewardFloatingView.setTag("kingTeamRewardFloatingView");
                attachFloatingMagnetView2RelativeLayout(rewardFloatingView, true);
                kingTeamRewardFloatingView = new WeakReference<>(rewardFloatingView);
            }
        }
    }

    /**
     * 添加或者更新王者赛悬浮窗口
     *
     * @param mTypeid
     * @param cid
     * @param buttMarign
     * @param rewardFloatingDataJson
     */
    public void updateKingTeamRewardFloatView(int mTypeid, int cid, int buttMarign, String rewardFloatingDataJson) {
        if (!isFinishing()) {
            // The JSON is parsed first; a null parse result removes any current widget and stops.
            KingTeamFloatRewardData rewardFloatingData = GsonUtil.fromJson(rewardFloatingDataJson, KingTeamFloatRewardData.class);
            if (rewardFloatingData == null) {
                removeKingTeamRewardFloatView();
                return;
            }
            //王者赛奖励悬浮窗口不显示
            if ((kingTeamRewardFloatingView == null || kingTeamRewardFloatingView.get() == null || kingTeamRewardFloatingView.get().getParent() == null)
                    && (rewardFloatingData.getStage() == 0 || 3 == rewardFloatingData.getStage())) {
                // Stages 0 and 3 never create the widget. If none is attached, the call returns
                // here without touching it.
                return;
            }

            // The room id passed by the caller replaces whatever cid came in the JSON, before the
            // data is handed to the widget.
            rewardFloatingData.setCid(cid);
            initKingTeamRewardFloatView(mTypeid, buttMarign);

            if (kingTeamRewardFloatingView != null && kingTeamRewardFloatingView.get() != null) {
                // Data is applied before the stage check, so an attached widget receives the final
                // stage-0 or stage-3 data and is then removed. For example, stage 1 attaches and
                // fills the widget, a later stage 3 fills it and then detaches it, and a further
                // stage 3 returns at the early exit.
                kingTeamRewardFloatingView.get().setRewardFloatingData(rewardFloatingData);
                //王者赛结束的时候去掉悬浮窗口
                if (rewardFloatingData.getStage() == 0 || 3 == rewardFloatingData.getStage()) {
                    removeKingTeamRewardFloatView();
                }
            }
        }
    }

    public void removeKingTeamRewardFloatView() {

        if (kingTeamRewardFloatingView != null && kingTeamRewardFloatingView.get() != null) {
            detachFloatingMagnetViewFromRelativeLayout(kingTeamRewardFloatingView.get());
            kingTeamRewardFloatingView = null;
        }
    }

    //------------------------------王者赛期间窗口开始，end---------------------------------


//------------------------------大屏发言开始，start---------------------------------


    /**
     * 显示大屏发言悬浮窗口
     */
    public void showScreenShareFloatView(String channel, int remoterUid, int videoShowType, boolean isSpeakHad, boolean remoteAudioMuted) {
        if (!isFinishing()) {
            // With no live widget, one is built for the requested type and filled, and nothing
            // else in this call runs.
            if (screenShareFloatingView == null || screenShareFloatingView.get() == null) {
                initScreenShareFloatView(channel, remoterUid, videoShowType, isSpeakHad, remoteAudioMuted);
                return;
            }

            if (screenShareFloatingView != null && screenShareFloatingView.get() != null) {
                // Replacement happens only when nobody is speaking and the requested type differs.
                // For example, a current type 1 with a request for type 2 and isSpeakHad false is
                // rebuilt as the big view, while the same request with isSpeakHad true keeps type
                // 1.
                if ((!isSpeakHad && videoShowType != screenShareFloatingView.get().getVideoShowType())) {
                    //下面是大屏没人说话了就换大屏
                    removeScreenShareFloatView();
                    initScreenShareFloatView(channel, remoterUid, videoShowType, isSpeakHad, remoteAudioMuted);
                    return;
                }

                // While someone is speaking, the existing widget switches to the new speaker's
                // video only when the uid changes; the same uid leaves it as is.
                if (isSpeakHad && remoterUid != screenShareFloatingView.get().getRemoteUerId()) {
                    screenShareFloatingView.get().showVideoLive(remoterUid, isSpeakHad, remoteAudioMuted);
                }

            }

        }

    }

    private void initScreenShareFloatView(String channel, int remoterUid, int videoShowType, boolean isSpeakHad, boolean remoteAudioMuted) {
        // Type 2 maps to the big view and type 3 to the full-live view; any other value keeps the
        // small view built first.
        ScreenShareFloatingView screenShareFloatingView = new ScreenShareSmallFloatingView(this, channel);
        if (2 == videoShowType) {
            screenShareFloatingView = new ScreenShareBigFloatingView(this, channel);
        } else if (3 == videoShowType) {
            screenShareFloatingView = new ScreenShareFullLiveFloatingView(this, channel);
        }
        //这里父布局是RelativeLayout布局
        attachFloatingMagnetView2RelativeLayout(screenShareFloatingView, false);
        // The add to rl_room_all is posted, so showVideoLive runs on the widget before it is in
        // the view tree.
        screenShareFloatingView.showVideoLive(remoterUid, isSpeakHad, remoteAudioMuted);
        this.screenShareFloatingView = new WeakReference<>(screenShareFloatingView);

    }

    public boolean checkScreenShareFloatViewGone() {
        if (screenShareFloatingView != null && screenShareFloatingView.get() != null) {
            // With no live widget, the result is false, the same answer as a widget that is shown.
            return screenShareFloatingView.get().isViewGone();
        }
        return false;
    }


    public void checkRemoveScreenShareFloatView(int uid) {
        if (screenShareFloatingView != null && screenShareFloatingView.get() != null) {
            //当前显示的是该用户时才删除
            if (uid == screenShareFloatingView.get().getRemoteUerId() && !screenShareFloatingView.get().isViewGone()) {
                if (3 == screenShareFloatingView.get().getVideoShowType()) {
                    // A full-live widget has fullScreen() called on it before it is detached.
                    screenShareFloatingView.get().fullScreen();
                }
                detachFloatingMagnetViewFromRelativeLayout(screenShareFloatingView.get());
                screenShareFloatingView = null;
            }
        }
    }

    public void removeScreenShareFloatView() {
        if (screenShareFloatingView != null && screenShareFloatingView.get() != null) {
            detachFloatingMagnetViewFromRelativeLayout(screenShareFloatingView.get());
            screenShareFloatingView = null;
        }
    }


    public boolean getScreenShareAudioVioceMute(int uid) {
        if (screenShareFloatingView != null && screenShareFloatingView.get() != null) {
            if (uid == screenShareFloatingView.get().getRemoteUerId()) {
                // For the uid currently shown, the result is the widget's getScreenShareVoiceOpen
                // value; any other uid, or no widget, gives false.
                return screenShareFloatingView.get().getScreenShareVoiceOpen();
            }
        }
        return false;
    }

    public void setScreenShareFloatingViewRange(int minY, int maxY) {
        if (screenShareFloatingView != null && screenShareFloatingView.get() != null) {
            // The vertical drag range is applied only to a live widget; the limits are not kept
            // for a widget created later.
            screenShareFloatingView.get().setFloatViewRange(minY, maxY);
        }
    }

    public void showScreenShareVideoDamu(TextMsgBean textMsgBean) {

        if (screenShareFloatingView != null && screenShareFloatingView.get() != null) {
            // On-screen comments are passed only to the full-live widget; the small and big
            // variants ignore both the text overload and the gift overload below.
            if (screenShareFloatingView.get() instanceof ScreenShareFullLiveFloatingView) {
                screenShareFloatingView.get().updateBulletScreen(textMsgBean);
            }
        }
    }

    public void showScreenShareVideoDamu(ChatMessageBean chatMessageBean) {
        if (screenShareFloatingView != null && screenShareFloatingView.get() != null) {
            if (screenShareFloatingView.get() instanceof ScreenShareFullLiveFloatingView) {
                screenShareFloatingView.get().updateBulletGIftScreen(chatMessageBean);
            }
        }
    }

    /**
     * 刷新下大屏发言声音
     */
    public void updateScreenShareVoice() {
        if (screenShareFloatingView != null && screenShareFloatingView.get() != null) {
            // This always passes true, refreshing the sound of whichever widget is live.
            screenShareFloatingView.get().updateScreenShareVoice(true);

        }
    }


    //------------------------------大屏发言开始，end---------------------------------

    /**
     * 设置游戏悬浮窗口所有范围
     */
    public boolean setGameFloatingViewRange(int minY, int maxY) {

        if (gameChatRootFloatingView != null) {
            // The return value tells callers whether a game widget existed to take the range,
            // since without one the limits are not kept.
            gameChatRootFloatingView.setFloatViewRange(minY, maxY);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The five weakly held widgets are removed only when the activity is finishing, not on an
        // ordinary pause; the game widget held by FloatingView is not removed here.
        if (isFinishing()) {
            removeMainTaskFloatView();
            removeWishListFloatView();
            removeActivitysBannerFloatView();
            removeScreenShareFloatView();
            removeKingTeamRewardFloatView();
        }
    }

    //--------------------------------公共悬浮窗口区域结束，end---------------------

    private FrameLayout getActivityRoot() {
        try {
            // The root is the window's android.R.id.content frame; any exception is printed and
            // null is returned, which makes the attach and detach helpers return without acting.
            return getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public void attachFloatingMagnetView2RelativeLayout(TwFloatingMagnetView mEnFloatingView, boolean isIndexTop) {
        // Widgets are placed inside rl_room_all, so a layout without that id silently skips the
        // attach.
        RelativeLayout root = findViewById(R.id.rl_room_all);
        if (root == null || mEnFloatingView == null) {
            return;
        }
        //未attach到该布局上时才添加
        if (mEnFloatingView.getParent() != root) {
            // The widget is taken out of any other parent at once, but the add to rl_room_all is
            // posted to the root's message queue, so it runs after the current pass.
            if (mEnFloatingView.getParent() != null) {
                ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
            }
            root.post(() -> {
                if (isIndexTop) {
                    root.addView(mEnFloatingView);
                } else {
                    // When no child carries cl_status_team, the insert index is 15, the default of
                    // 14 plus one; otherwise the loop keeps the last matching child, and the
                    // widget goes directly after it.
                    int afterId = 14;
                    for (int i = 0; i < root.getChildCount(); i++) {
                        if (R.id.cl_status_team == root.getChildAt(i).getId()) {
                            afterId = i;
                        }
                    }

                    // addView with an index shifts later children up by one. For example, if
                    // cl_status_team is child 3, the widget becomes child 4.
                    root.addView(mEnFloatingView, afterId + 1);
                }
            });
        }
    }

    public void detachFloatingMagnetViewFromRelativeLayout(TwFloatingMagnetView mEnFloatingView) {
        RelativeLayout root = findViewById(R.id.rl_room_all);
        if (mEnFloatingView == null || root == null) {
            return;
        }
        // Removal happens only when the widget is attached to a window, and it acts through
        // root.removeView, which leaves a widget held by another parent where it is.
        if (ViewCompat.isAttachedToWindow(mEnFloatingView)) {
            root.removeView(mEnFloatingView);
        }
    }


    public void attachFloatingMagnetView(TwFloatingMagnetView mEnFloatingView, boolean onlyBackLeft) {
        FrameLayout root = getActivityRoot();
        if (root == null || mEnFloatingView == null) {
            return;
        }
        //未attach到activity上时才添加
        if (mEnFloatingView.getParent() != root) {
            if (mEnFloatingView.getParent() != null) {
                ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
            }
            // Same parent checks as the RelativeLayout version, but the widget is appended to the
            // content frame, so it sits above the whole layout; onlyBackLeft is not read.
            root.post(() -> root.addView(mEnFloatingView));
        }
    }

    public void detachFloatingMagnetView(TwFloatingMagnetView mEnFloatingView) {
        FrameLayout root = getActivityRoot();
        if (mEnFloatingView == null || root == null) {
            return;
        }
        // Removal needs the widget to be attached to a window, just as in the RelativeLayout
        // version.
        if (ViewCompat.isAttachedToWindow(mEnFloatingView)) {
            root.removeView(mEnFloatingView);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (isUserNewReplaceMethod) {
            // Glide's low-memory handling goes through GlideTools only while the "memoryOptimize"
            // flag read in onCreate is true.
            GlideTools.onLowMemory(this);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The moderate trim level is reported whatever the flag says, while trimming through
        // GlideTools is forwarded only when the flag is on.
        if (level == ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            addReport("OnGlideLowMemory");
        }
        if (isUserNewReplaceMethod) {
            GlideTools.onTrimMemory(this, level);
        }
    }

    private void addReport(String msg) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("msg", msg);
            // Each report goes out under the event name "GlideMemoryTrim" with the message in the
            // "msg" key, and a failure to report is printed and ignored.
            ReportEvenUtils.reportEven("GlideMemoryTrim", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
