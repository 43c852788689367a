/*
 * Runs one system-level floating bar during screen sharing. The bar holds a scrolling list of chat
 * messages and, for room type 5, a count of online users. showFloatWindow builds the view once
 * through FloatWindow and wires clicks that switch between three states (avatar-only, a one-line
 * list, and an extended list) by editing the WindowManager layout params. Messages go into one
 * shared list that backs the adapter, and the list is trimmed once it passes 400 entries. Showing
 * needs setInitData(1) and setVideoStateChanged(2) first; hideFloatWindow(true) drops the view,
 * adapter, rotation listener and room state.
 */
package com.brarofen.chatroom.floatwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketGetUserListBean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.CheXiaoBean;
import com.brarofen.chatroom.floatwindow.msg.FloatEnterMultiItem;
import com.brarofen.chatroom.floatwindow.msg.FloatGiftMultiItem;
import com.brarofen.chatroom.floatwindow.msg.FloatImageMultiItem;
import com.brarofen.chatroom.floatwindow.msg.FloatOpenBoxMultiItem;
import com.brarofen.chatroom.floatwindow.msg.FloatSendBoxMultiItem;
import com.brarofen.chatroom.floatwindow.msg.FloatTextMultiItem;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ScrollSpeedLinearLayoutManger;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.yhao.floatwindow.base.FloatLifecycle;
import com.yhao.floatwindow.test.ChangeScreenInter;
import com.yhao.floatwindow.view.FloatWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ChangeScreenInter so that FloatLifecycle can report landscape and portrait switches,
 * which reposition the bar through updateFloatXY.
 */
@SuppressLint("StaticFieldLeak")
public class ScreenShareFloatWindowUtils implements ChangeScreenInter {

    //单例
    private static ScreenShareFloatWindowUtils mInstance;

    /**
     * Inflated once by showFloatWindow and reused on later calls. It is reset to null only by
     * hideFloatWindow(true), which makes the next show rebuild the window.
     */
    private View systemWindowFloatView;//自定义浮窗

    /**
     * Static gate set through setInitData; the bar can only be shown while this holds 1. It starts
     * at -1, so showing is blocked until the value is set.
     */
    private static int mShowFloat = -1;
    /**
     * Horizontal pixel offset that centres a 320dp-wide bar, for example a 1080px screen at
     * density 3 gives (1080 - 960) / 2 = 60px. It is computed once when the singleton is built and
     * is not recomputed when the screen width changes.
     */
    private int offsetX = (DimensionUtil.screenWidth()-DimensionUtil.dp2px(320))/2;

    /**
     * Creates the single instance lazily, re-checking under the class lock so that two threads
     * racing through the first check build only one object.
     */
    public static ScreenShareFloatWindowUtils getInstance() {
        if (mInstance == null) {
            synchronized (ScreenShareFloatWindowUtils.class) {
                if (mInstance == null) {
                    mInstance = new ScreenShareFloatWindowUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Null until initRecycleView runs and again after hideFloatWindow(true), so each method that
     * notifies it checks for null first.
     */
    private MultiItemTypeAdapter mMessagesAdapter;
    /**
     * Shared with the adapter as its backing data. Messages added while the adapter is null still
     * land here and appear once initRecycleView wraps this same list.
     */
    private List<ChatMessageBean> mMessagesListDat = new ArrayList<>();

    private int mCid;
    private int mType;

    /**
     * Number shown in tvNumber. It is rebuilt from the server list and raised locally when a new
     * user enters.
     */
    private int mRoomUserCount = 0;

    private int mStatusViewHeight = -1;

    /**
     * Only the value 2 lets showFloatWindow proceed; the state is set from outside through
     * setVideoStateChanged.
     */
    private int mVideoState = -1; //当前视频播放的状态

    public static void setInitData(int showFloat){
        mShowFloat = showFloat;
    }

    public static boolean showFloat(){
        return mShowFloat == 1;
    }

    /**
     * Returns at once unless the video state is 2 and the static gate is 1. View building, click
     * wiring and the room-type visibility happen only on the first call after a clear; later calls
     * only reshow the bar and refresh the room data.
     */
    public void showFloatWindow(int cid,int roomType,int statusViewHeight){
        if(mVideoState != 2 || mShowFloat != 1){
            return;
        }

        mStatusViewHeight =statusViewHeight;

        //监听悬浮窗横竖屏切换
        FloatLifecycle.setChangeListener(this);

        if (systemWindowFloatView == null) {
            // Inflated without a parent because FloatWindow attaches the view to its own window.
            systemWindowFloatView = LayoutInflater.from(AppContext.mAppContext).inflate(R.layout.float_window_screen_share, null);
            FloatWindow.with(AppContext.mAppContext)
                    .setView(systemWindowFloatView)
                    .setWidth(320)    //设置悬浮控件宽高
                    .setHeight(54)
                    .setX(offsetX)   //设置控件初始位置
                    .setY(1,0.08f)
                    .setMoveType(2, DimensionUtil.px2dp(offsetX), DimensionUtil.px2dp(offsetX-DimensionUtil.screenWidth()))
                    .setMoveStyle(500, new BounceInterpolator())
                    .setDesktopShow(true)//桌面也显示
                    .build();

            View ivAvatar = systemWindowFloatView.findViewById(R.id.ivAvatar);
            if (ivAvatar!=null){
                // A click anywhere on the bar toggles it. When collapsed, the avatar carries the
                // tag "extend", so a non-null tag passes true and the bar expands. When expanded,
                // the tag is null, so the bar collapses.
                systemWindowFloatView.setOnClickListener(v-> showOrHideMsg(ivAvatar.getTag()!=null));
            }

            View viewCover = systemWindowFloatView.findViewById(R.id.viewCover);
            if (viewCover!=null){
                // The empty listener makes the cover clickable, so taps on it are consumed there
                // and do not reach the bar's own toggle listener.
                viewCover.setOnClickListener(v-> {

                });
            }

            View clNum = systemWindowFloatView.findViewById(R.id.clNum);
            // clNum carries the tag "extend" only while the list is extended, so each tap passes
            // the opposite state: it extends when the tag is null and shrinks otherwise.
            clNum.setOnClickListener(v-> extendOrSmallMsgView(!(v.getTag()!=null)));

            View ivHotIcon = systemWindowFloatView.findViewById(R.id.ivHotIcon);

            View tvNumber = systemWindowFloatView.findViewById(R.id.tvNumber);

            // Room type 5 shows the hot icon and the user count. Other types hide the icon and
            // make the count INVISIBLE, which keeps its space in the layout.
            if(roomType == 5){
                //房间类型
                if (ivHotIcon!=null){
                    ivHotIcon.setVisibility(View.VISIBLE);
                }
                if (tvNumber!=null){
                    tvNumber.setVisibility(View.VISIBLE);
                }
            }else{
                if (ivHotIcon!=null){
                    ivHotIcon.setVisibility(View.GONE);
                }
                if (tvNumber!=null){
                    tvNumber.setVisibility(View.INVISIBLE);
                }
            }

            RecyclerView rvMsg = systemWindowFloatView.findViewById(R.id.rvMsg);
            initRecycleView(AppContext.mAppContext,rvMsg);
        }

        if (FloatWindow.get() != null) {
            FloatWindow.get().showByUser();
        }

        // mType must be stored before getRoomUserNum runs, because that method returns early
        // unless mType is 5. The count is zeroed so that a stale number is not kept from an
        // earlier room.
        mCid = cid;
        mType = roomType;
        mRoomUserCount = 0;
        getRoomUserNum(cid);
    }

    /**
     * Wraps the shared message list in a multi-type adapter with one delegate per message kind.
     * The current uid, read from MMKV storage, goes to the enter-message delegate. The final
     * scroll jumps without animation to any messages buffered before the view existed.
     */
    public void initRecycleView(final Context context, final RecyclerView rvMsg) {
        final int uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
        mMessagesAdapter = new MultiItemTypeAdapter<>(context, mMessagesListDat);
        FloatEnterMultiItem floatEnterMultiItem = new FloatEnterMultiItem(context, uid);
        FloatTextMultiItem floatTextMultiItem = new FloatTextMultiItem(context);
        FloatGiftMultiItem floatGiftMultiItem = new FloatGiftMultiItem(context);
        FloatSendBoxMultiItem floatSendBoxMultiItem = new FloatSendBoxMultiItem(context);
        FloatOpenBoxMultiItem floatOpenBoxMultiItem = new FloatOpenBoxMultiItem(context);
        FloatImageMultiItem floatImageMultiItem = new FloatImageMultiItem(context);

        mMessagesAdapter.addItemViewDelegate(floatTextMultiItem);
        mMessagesAdapter.addItemViewDelegate(floatEnterMultiItem);
        mMessagesAdapter.addItemViewDelegate(floatGiftMultiItem);
        mMessagesAdapter.addItemViewDelegate(floatSendBoxMultiItem);
        mMessagesAdapter.addItemViewDelegate(floatOpenBoxMultiItem);
        mMessagesAdapter.addItemViewDelegate(floatImageMultiItem);

        ScrollSpeedLinearLayoutManger scrollSpeedLinearLayoutManger = new ScrollSpeedLinearLayoutManger(context);
        // Slows smooth scrolling so that each new message glides into view.
        scrollSpeedLinearLayoutManger.setSpeedSlow();
        rvMsg.setLayoutManager(scrollSpeedLinearLayoutManger);
        rvMsg.setAdapter(mMessagesAdapter);
        scrollToBottom(rvMsg,false);
    }

    /**
     * true widens the bar to 320x54dp with the list on one line; false shrinks it to a 46x54dp
     * avatar. The new size takes effect only through updateViewLayout at the end, because changing
     * the params object alone does not resize a window that is already attached.
     */
    private void showOrHideMsg(boolean isShow){
        WindowManager.LayoutParams mLayoutParams = (WindowManager.LayoutParams) systemWindowFloatView.getLayoutParams();
        if(isShow){
            //展开消息列表
            mLayoutParams.width = DimensionUtil.dp2px(320);
            mLayoutParams.height = DimensionUtil.dp2px(54);

            RecyclerView rvMsg = systemWindowFloatView.findViewById(R.id.rvMsg);
            View clNum = systemWindowFloatView.findViewById(R.id.clNum);
            ImageView ivArrow = systemWindowFloatView.findViewById(R.id.ivArrow);
            View viewCover = systemWindowFloatView.findViewById(R.id.viewCover);

            if (rvMsg!=null){
                rvMsg.setVisibility(View.VISIBLE);
            }

            if (viewCover!=null){
                viewCover.setVisibility(View.VISIBLE);
            }
            if (clNum!=null){
                clNum.setVisibility(View.VISIBLE);
            }

            if (ivArrow!=null){
                ivArrow.setImageResource(R.drawable.room_ic_arrow_down_white);
            }

            // Places the list between the avatar and the counter at one-line height, replacing any
            // extended 163dp layout from extendOrSmallMsgView.
            RelativeLayout.LayoutParams msgLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,DimensionUtil.dp2px(54));

            // Clearing both tags resets the state, so the next bar tap collapses the bar and the
            // next counter tap extends the list.
            if (systemWindowFloatView.findViewById(R.id.ivAvatar)!=null){
                systemWindowFloatView.findViewById(R.id.ivAvatar).setTag(null);
            }

            if (systemWindowFloatView.findViewById(R.id.clNum)!=null){
                systemWindowFloatView.findViewById(R.id.clNum).setTag(null);
            }

            msgLp.addRule(RelativeLayout.START_OF,R.id.clNum);
            msgLp.addRule(RelativeLayout.END_OF,R.id.ivAvatar);
            msgLp.setMarginStart(DimensionUtil.dp2px(4));
            msgLp.setMarginEnd(DimensionUtil.dp2px(7));

            if (rvMsg!=null){
                rvMsg.setLayoutParams(msgLp);
                scrollToBottom(rvMsg,true);
            }
        }else{
            //收起为只显示头像
            mLayoutParams.width = DimensionUtil.dp2px(46);
            mLayoutParams.height = DimensionUtil.dp2px(54);

            View rvMsg = systemWindowFloatView.findViewById(R.id.rvMsg);
            View clNum = systemWindowFloatView.findViewById(R.id.clNum);
            View viewCover = systemWindowFloatView.findViewById(R.id.viewCover);

            if (rvMsg!=null){
                rvMsg.setVisibility(View.GONE);
            }

            if (viewCover!=null){
                viewCover.setVisibility(View.GONE);
            }

            if (clNum!=null){
                clNum.setVisibility(View.GONE);
            }

            if (systemWindowFloatView.findViewById(R.id.ivAvatar)!=null){
                systemWindowFloatView.findViewById(R.id.ivAvatar).setTag("extend");
            }
        }

        WindowManager windowManager = (WindowManager) AppContext.mAppContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.updateViewLayout(systemWindowFloatView, mLayoutParams);
    }

    /**
     * true keeps the width but grows the window to 217dp, with a 163dp list moved below the
     * avatar. false restores the 54dp one-line layout beside the counter. Does nothing if the
     * layout has no rvMsg.
     */
    private void extendOrSmallMsgView(boolean isExtend){
        if (systemWindowFloatView.findViewById(R.id.rvMsg)!=null){
            RecyclerView rvMsg = systemWindowFloatView.findViewById(R.id.rvMsg);
            RelativeLayout.LayoutParams msgLp;
            WindowManager.LayoutParams mLayoutParams = (WindowManager.LayoutParams) systemWindowFloatView.getLayoutParams();
            ImageView ivArrow = systemWindowFloatView.findViewById(R.id.ivArrow);

            if (isExtend) {
                //展开
                msgLp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,DimensionUtil.dp2px(163));
                if (systemWindowFloatView.findViewById(R.id.clNum)!=null){
                    // Marks the list as extended so that the next tap on the counter passes false
                    // and shrinks it.
                    systemWindowFloatView.findViewById(R.id.clNum).setTag("extend");
                }

                msgLp.addRule(RelativeLayout.BELOW, R.id.ivAvatar);
                msgLp.leftMargin = DimensionUtil.dp2px(10);
                msgLp.rightMargin = DimensionUtil.dp2px(10);
                msgLp.bottomMargin = DimensionUtil.dp2px(10);

                mLayoutParams.height = DimensionUtil.dp2px(217);
                if (ivArrow!=null){
                    ivArrow.setImageResource(R.drawable.room_ic_arrow_up_white);
                }
            } else {
                //收缩
                msgLp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,DimensionUtil.dp2px(54));
                if (systemWindowFloatView.findViewById(R.id.clNum)!=null){
                    systemWindowFloatView.findViewById(R.id.clNum).setTag(null);
                }

                msgLp.addRule(RelativeLayout.START_OF,R.id.clNum);
                msgLp.addRule(RelativeLayout.END_OF,R.id.ivAvatar);
                msgLp.setMarginStart(DimensionUtil.dp2px(4));
                msgLp.setMarginEnd(DimensionUtil.dp2px(7));

                mLayoutParams.height = DimensionUtil.dp2px(54);
                if (ivArrow!=null){
                    ivArrow.setImageResource(R.drawable.room_ic_arrow_down_white);
                }
            }
            rvMsg.setLayoutParams(msgLp);

            WindowManager windowManager = (WindowManager) AppContext.mAppContext.getSystemService(Context.WINDOW_SERVICE);
            // The window must be relaid out through WindowManager for the height change to show;
            // the scroll then keeps the newest message visible.
            windowManager.updateViewLayout(systemWindowFloatView, mLayoutParams);
            scrollToBottom(rvMsg,true);
        }
    }

    /**
     * Scrolls to the last item after the pending layout pass by posting to the view. Lists of zero
     * or one item are skipped, because with a single message position 0 is already on screen.
     */
    private void scrollToBottom(final RecyclerView mRecyclerView,boolean isAnim) {
        final int j = mMessagesListDat.size() - 1;

        if (j > 0 ) {
            mRecyclerView.post(() -> {
                if (isAnim){
                    mRecyclerView.smoothScrollToPosition(j);
                }else{
                    mRecyclerView.scrollToPosition(j);
                }
            });
        }
    }

    /**
     * 添加一条消息并滚动到底部
     **/
    public void addItemMessage(ChatMessageBean mBean) {
        // The message is stored even when no adapter exists, so it is kept for later display.
        mMessagesListDat.add(mBean);
        if (mMessagesAdapter == null) {
            return;
        }
        mMessagesAdapter.notifyItemInserted(mMessagesListDat.size() - 1);
        int i = mMessagesListDat.size() - 1;
        // Scrolls only when there are at least two items and the floating view with its list
        // exists; otherwise it just logs.
        if (i > 0  && systemWindowFloatView!=null && systemWindowFloatView.findViewById(R.id.rvMsg)!=null) {
            ((RecyclerView) systemWindowFloatView.findViewById(R.id.rvMsg)).smoothScrollToPosition(i);
        }else{
            Log.d("消息弹幕崩溃","消息弹幕崩溃:2383");
        }
        // Trims after the insert so that the list never stays above 400 entries.
        checkMessageList();

    }


    /**
     * 消息过多时移除最早的消息
     */
    public void checkMessageList() {
        try {
            synchronized (ScreenShareFloatWindowUtils.class) {
                if (mMessagesListDat.size() > 400) {
                    for (int i = 0; i < 150; i++) {
                        if (mMessagesListDat.size() > 0) {
                            mMessagesListDat.remove(0);
                        }
                    }

                    mMessagesAdapter.notifyItemRangeRemoved(0, 150);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量添加消息并滚动到底部
     **/
    public void addMultipleMessages(List<ChatMessageBean> mBeans) {
        // A bulk insert refreshes the whole adapter rather than notifying each inserted item.
        mMessagesListDat.addAll(mBeans);
        if (mMessagesAdapter == null) {
            return;
        }
        mMessagesAdapter.notifyDataSetChanged();

        int i = mMessagesListDat.size() - 1;
        if (i > 0 && systemWindowFloatView.findViewById(R.id.rvMsg)!=null) {
            ((RecyclerView) systemWindowFloatView.findViewById(R.id.rvMsg)).smoothScrollToPosition(i);
        }else{
            Log.d("消息弹幕崩溃","消息弹幕崩溃:2383");
        }
        checkMessageList();
    }

    /**
     * Always hides the bar. With isClear it destroys the FloatWindow, drops the view so the next
     * show rebuilds it, asks FloatWindowUtils to hide with clearing, and resets the adapter, the
     * rotation listener and the room fields. The message list itself is emptied only by
     * clearMessage.
     */
    public void hideFloatWindow(boolean isClear){
        if (FloatWindow.get() != null) {
            FloatWindow.get().hideByUser();
        }

        if(isClear){
            try{
                if (systemWindowFloatView != null) {
                    FloatWindow.destroy();
                    systemWindowFloatView = null;
                    FloatWindowUtils.getInstance().hideFloatWindow(true);
                }

                mMessagesAdapter = null;
                FloatLifecycle.setChangeListener(null);

                //清空房间数据
                mCid = 0;
                mType = 0;
                mRoomUserCount = 0;
                mUserAccount.clear();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Empties the shared buffer that the adapter reads from.
     */
    public void clearMessage(){
        //清除消息弹幕数据
        if(mMessagesListDat!=null){
            mMessagesListDat.clear();
        }
    }

    /**
     * 撤销消息：标记列表中对应id的消息为已撤销并刷新
     */
    public void dealChexiaoMsg(CheXiaoBean mChexiaoBean) {
        // Scans the whole list without breaking, so if several messages share the session id, the
        // last one is marked as withdrawn. Blank session ids on either side never match.
        if (mMessagesListDat == null || mMessagesAdapter == null) {
            return;
        }

        int mPosition = -1;
        for (int i = 0; i < mMessagesListDat.size(); i++) {
            if (!TextUtils.isEmpty(mChexiaoBean.getSessionid()) &&
                    !TextUtils.isEmpty(mMessagesListDat.get(i).getSeedion_id()) &&
                    mMessagesListDat.get(i).getSeedion_id().equals(mChexiaoBean.getSessionid())) {
                mPosition = i;
            }
        }

        if (mPosition != -1) {
            if (mMessagesListDat.size() > mPosition) {
                mMessagesListDat.get(mPosition).setIfBeCheXiao(true);
                if (mMessagesAdapter != null) {
                    mMessagesAdapter.notifyItemChanged(mPosition);
                }
            }
        }
    }

    //用户账号
    private List<Integer> mUserAccount = new ArrayList<>();

    /**
     * Only room type 5 fetches the list. The request runs on the io scheduler and is handled on
     * the main thread. With error 0 the count becomes the size of the list, or 0 when the data is
     * null. Any other error code leaves the count and the account list unchanged.
     */
    private void getRoomUserNum(int cid){
        if(mType != 5){
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                getRoomUserListBySocket("json",cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<SocketGetUserListBean>(){
                    @Override
                    public void onNext(SocketGetUserListBean result) {
                        super.onNext(result);
                        if (result!=null){
                            if (result.getError() == 0){
                                if(result.getData() != null){
                                    mRoomUserCount = result.getData().size();
                                    mUserAccount = result.getData();
                                }else{
                                    mRoomUserCount = 0;
                                }
                                showRoomUserCount();
                            }
                        }
                    }
                });
    }

    /**
     * Writes the count into tvNumber when the view exists.
     */
    private void showRoomUserCount(){
        if(systemWindowFloatView!=null && systemWindowFloatView.findViewById(R.id.tvNumber)!=null){
            ((TextView)systemWindowFloatView.findViewById(R.id.tvNumber)).setText(""+mRoomUserCount);
        }
    }

    /**
     * An entry raises the count only for a new uid: with known users [7, 9] and a count of 2, uid
     * 9 changes nothing, while uid 12 makes the count 3. An exit does not decrement the count; it
     * refetches the full list for the current room instead.
     */
    public void updateRoomUserNum(int uid,boolean ifUserEnter){
        if(ifUserEnter){
            if(!mUserAccount.contains(uid)){
                mRoomUserCount ++;
                mUserAccount.add(uid);
                showRoomUserCount();
            }
        }else{
            //退出直播间，重新获取一下在线用户
            getRoomUserNum(mCid);
        }
    }

    /**
     * Runs only while the window exists and is showing. X is reset to the centred offset in both
     * orientations, and Y is passed 0 for landscape and 1 for portrait with the same 0.08f.
     */
    public void updateFloatXY(boolean isLandScape){
        if(FloatWindow.get() != null && FloatWindow.get().isShowing() && systemWindowFloatView != null){
            if(isLandScape){
                FloatWindow.get().updateX(offsetX);
                FloatWindow.get().updateY(0, 0.08f);
            }else{
                FloatWindow.get().updateX(offsetX);
                FloatWindow.get().updateY(1, 0.08f);
            }
        }
    }

    /**
     * Called by FloatLifecycle through the listener registered in showFloatWindow when the screen
     * turns landscape.
     */
    @Override
    public void changeHengPing() {
        updateFloatXY(true);
    }

    /**
     * Portrait counterpart of changeHengPing.
     */
    @Override
    public void changeShuPing() {
        updateFloatXY(false);
    }

    /**
     * Only records the state for the check in showFloatWindow; it does not show or hide the bar
     * itself.
     */
    public void setVideoStateChanged(int state){
        mVideoState = state;
    }

}
