/*
 * Shows a drawer popup listing the users in chat room mCid, fetched in two network steps when the
 * popup content is initialised. The first step gets the room's uid list; the second gets full user
 * info for those uids, which passes through ChatRoomUtils.getRoomUserSort1 with the anchor and
 * waiter id lists before filling the adapter. In each row, tapping the avatar expands a 140dp
 * details panel and fills a progress ring, with only one row open at a time as tracked by
 * openPosiont. The panel's chat and gift buttons pass the user to the BaseRoomUserPop callback and
 * dismiss, except on the current user's own row, which only shows a toast.
 */
package com.brarofen.chatroom.pop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ring.CircleProgress;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.util.navbar.NavigationBarObserver;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketGetUserListBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BaseRoomUsersPop extends DrawerPopupView {
    private FrameLayout ll_content;
    private RecyclerView rv_user;
    private Context mContext;
    /**
     * Adapter position of the row whose details panel is open, or -1 when none is. convert reads
     * it to give freshly bound rows the right width and progress, and the avatar click handler
     * keeps it in step with the animations.
     */
    private int openPosiont = -1;
    /**
     * Duration in milliseconds shared by the alpha and width animators in itemAnimation.
     */
    private int animationTime = 400;

    private CommonAdapter mAdapter;
    private List<ChatUserInfo> listData = new ArrayList<>();
    /**
     * Kept as a field because itemAnimation and itemPositionIfInScreen later query it for row
     * views and visible positions.
     */
    private LinearLayoutManager linearLayoutManager;
    private BaseRoomUserPop baseRoomUserPop;
    private int mCurrentUid;
    private int mCid;
    private List<String> anchorIdsList;
    private List<String> waiterIdsList;

    public BaseRoomUsersPop(Context context, int cid, List<String> anchorIdsList, List<String> waiterIdsList, BaseRoomUserPop baseRoomUserPop) {
        super(context);
        mContext = context;
        mCid = cid;
        this.anchorIdsList = anchorIdsList;
        this.waiterIdsList = waiterIdsList;
        this.baseRoomUserPop = baseRoomUserPop;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_room_users;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // initViews must come before initData, because initRecyclerView and initListner use
        // linearLayoutManager, rv_user and ll_content assigned in initViews.
        initViews();
        initData();
    }

    private void initViews(){
        // The current user's uid, compared in the chat and gift handlers to block acting on one's
        // own row.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        linearLayoutManager = new LinearLayoutManager(mContext);
        rv_user = findViewById(R.id.rv_user);
        ll_content = findViewById(R.id.ll_content);
    }

    private void initData(){
        initRecyclerView();
        initListner();
        getUserListUids();
    }


    private void initListner() {
        ll_content.setOnClickListener(view -> dismiss());
    }

    /**
     * 获取用户列表
     */
    private void getUserListUids() {
        // Both requests run on the io scheduler and deliver on the main thread, so onNext can
        // touch the adapter directly. A response is accepted only when it is non-null with
        // getError() == 0. The uid data is turned into a string by ChatRoomUtils.getUidsStrByInter
        // and passed to getUsersInfo, so if this step fails the list stays as it was and only a
        // toast appears.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getRoomUserListBySocket("json", mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<SocketGetUserListBean>() {
                    @Override
                    public void onNext(SocketGetUserListBean socketGetUserListBean) {
                        super.onNext(socketGetUserListBean);

                        if (socketGetUserListBean != null && socketGetUserListBean.getError() == 0) {

                            String uidsStr = ChatRoomUtils.getUidsStrByInter(socketGetUserListBean.getData());

                            getUsersInfo(uidsStr);

                        } else {
                            BaseToastUtils.getInstance().showToast("用户列表获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("用户列表获取失败");
                    }
                });
    }

    /**
     * 根据uids，获取具体用户信息
     */
    private void getUsersInfo(String listStr) {
        // Requests details for the uid string, sending the app version name along with the json
        // format flag.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getUserInfo(listStr, "json", AppUtil.getVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatUserArray>() {
                    @Override
                    public void onNext(ChatUserArray chatUserArray) {
                        super.onNext(chatUserArray);
                        // Besides getError() == 0, the data array must be non-null before it is
                        // passed on. Any other response leaves the current list unchanged and
                        // shows the failure toast.
                        if (chatUserArray != null && chatUserArray.getError() == 0 &&  chatUserArray.data!=null) {
                            List<ChatUserInfo> listData = ChatRoomUtils.getRoomUserSort1(chatUserArray.data, 0, anchorIdsList, waiterIdsList);

                            // The local listData shadows the field, hence the explicit outer
                            // reference. The field's list object is cleared and refilled in place
                            // because it is the one given to the adapter.
                            BaseRoomUsersPop.this.listData.clear();
                            BaseRoomUsersPop.this.listData.addAll(listData);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            BaseToastUtils.getInstance().showToast("用户列表获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("用户列表获取失败");
                    }
                });
    }


    private void initRecyclerView() {

        mAdapter = new CommonAdapter(mContext, R.layout.item_room_right_userlist, listData) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

                CircleProgress circleProgress = holder.getView(R.id.circleprogress);
                RelativeLayout rl_user_details = holder.getView(R.id.rl_user_details);
                holder.setText(R.id.tv_user_nikename, listData.get(position).getName());
                GlideTools.loadImageCenterCrop(mContext, listData.get(position).getAvatar(), (ImageView) holder.getView(R.id.riv_item_header), 1,
                        R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer);

                // Rows are recycled, so every bind sets the details width and ring progress from
                // openPosiont without animation: 140dp and 100 for the open row, 0 and 0 for every
                // other row.
                ViewGroup.LayoutParams params = rl_user_details.getLayoutParams();
                if (openPosiont == position) {

                    params.width = DimensionUtil.dp2px(140);
                    rl_user_details.setLayoutParams(params);
                    circleProgress.setProgress(100, false);

                } else {
                    params.width = 0;
                    rl_user_details.setLayoutParams(params);
                    circleProgress.setProgress(0, false);
                }

                // There are three cases. With nothing open, the tapped row opens. Tapping the open
                // row closes it and resets openPosiont to -1. Tapping another row closes the old
                // one first, then opens the new one; for example, with row 2 open, tapping row 5
                // calls itemAnimation(2, false), sets openPosiont to 5 and calls itemAnimation(5,
                // true).
                holder.setOnClickListener(R.id.riv_item_header, view -> {
                    if (openPosiont >= 0) {
                        if (openPosiont == position) {
                            openPosiont = -1;
                            itemAnimation(position, false);
                        } else {
                            itemAnimation(openPosiont, false);
                            openPosiont = position;
                            itemAnimation(position, true);
                        }
                    } else {
                        openPosiont = position;
                        itemAnimation(position, true);
                    }
                });


                //去聊天界面
                holder.setOnClickListener(R.id.tv_im, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //如果点击的是当前用户，也就是自己，不跳转
                        if (listData.get(position).getUid() == mCurrentUid) {

                            // On a match the handler returns before the callback, so the drawer
                            // stays open.
                            BaseToastUtils.getInstance().showToast("不可以自言自语哦^_^");
                            return;
                        }

                        //否则跳转
                        baseRoomUserPop.imUserInDetailsPop(listData.get(position));
                        dismiss();
                    }
                });

                //送礼物
                holder.setOnClickListener(R.id.tv_gift, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //如果点击的是当前用户，也就是自己，不跳转
                        if (listData.get(position).getUid() == mCurrentUid) {

                            BaseToastUtils.getInstance().showToast("礼物要送给别人啦^_^");
                            return;
                        }

                        //否则跳转
                        baseRoomUserPop.sendUserDetailsGift(listData.get(position));
                        dismiss();

                    }
                });

                //关闭按钮
                holder.setOnClickListener(R.id.view_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });


            }
        };

        rv_user.setLayoutManager(linearLayoutManager);
        rv_user.setItemAnimator(new DefaultItemAnimator());
        rv_user.setNestedScrollingEnabled(false);
        rv_user.setAdapter(mAdapter);

    }


    /**
     * Animates one row's details panel open or closed. The ring moves to 100 or 0 with animation,
     * while the panel fades its alpha from 0 to 1 (or back) and its width moves between 0 and
     * 140dp; both run together over animationTime.
     */
    public void itemAnimation(int position, boolean ifOpen) {

        // A row being closed while off screen has no view to animate. notifyItemChanged makes it
        // rebind through convert, which gives it width 0 because openPosiont no longer names it by
        // the time the rebind runs.
        if (ifOpen == false && !itemPositionIfInScreen(position)) {
            mAdapter.notifyItemChanged(position);
        }

        // findViewByPosition returns null when the row has no attached view, and then nothing is
        // animated.
        View item = linearLayoutManager.findViewByPosition(position);
        if (item != null) {
            CircleProgress circleprogress = item.findViewById(R.id.circleprogress);
            RelativeLayout rl_user_details = item.findViewById(R.id.rl_user_details);

            if (circleprogress != null) {
                circleprogress.setProgress(ifOpen ? 100 : 0, true);
            }

            if (rl_user_details != null) {
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(rl_user_details, PropertyValuesHolder.ofFloat("alpha", ifOpen ? 0f : 1f, ifOpen ? 1f : 0f));
                objectAnimator.setDuration(animationTime);

                HeightEvaluator heightEvaluator = new HeightEvaluator(rl_user_details);
                // The start and end LayoutParams only carry widths for the evaluator: opening runs
                // from 0 to 140dp, closing from 140dp to 0.
                int width1 = ifOpen ? 0 : DimensionUtil.dp2px(140);
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(width1, ViewGroup.LayoutParams.MATCH_PARENT);
                int width2 = ifOpen ? DimensionUtil.dp2px(140) : 0;
                ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(width2, ViewGroup.LayoutParams.MATCH_PARENT);
                // Each frame, ObjectAnimator sets the layoutParams property of rl_user_details to
                // the value from HeightEvaluator, so the view is laid out again at the new width.
                ValueAnimator valueAnimator = ObjectAnimator
                        .ofObject(rl_user_details, "layoutParams", heightEvaluator, params1, params2);
                valueAnimator.setDuration(animationTime);
                set.playTogether(objectAnimator, valueAnimator);
                set.start();
            }
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        NavigationBarObserver.getInstance().removeOnNavigationBarListener(this);
        // Drops the callback reference so the dismissed drawer no longer holds it.
        baseRoomUserPop = null;
    }

    /**
     * True when the position lies between the first and last visible positions inclusive. On an
     * empty list both lookups give RecyclerView.NO_POSITION (-1), so any position of 0 or above
     * returns false; with no layout manager the result is also false.
     */
    public boolean itemPositionIfInScreen(int position) {
        if (linearLayoutManager == null) {
            return false;
        }
        // 屏幕内第一个可见item的位置
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        // 屏幕内最后一个可见item的位置
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        return (position >= firstItem && position <= lastItem);
    }

    /**
     * 用户列表
     */
    public interface BaseRoomUserPop {
        void imUserInDetailsPop(ChatUserInfo item);

        void sendUserDetailsGift(ChatUserInfo item);
    }


    /**
     * Interpolates width only, despite the name. It writes the linear blend of the start and end
     * widths into the view's own LayoutParams and returns that same object, leaving the height
     * untouched. For example, at fraction 0.25 on an opening run the width is a quarter of the
     * 140dp pixel value, truncated to int.
     */
    public class HeightEvaluator implements TypeEvaluator<ViewGroup.LayoutParams> {

        RelativeLayout layoutFunction;

        public HeightEvaluator(RelativeLayout layoutFunction) {
            this.layoutFunction = layoutFunction;
        }

        @Override
        public ViewGroup.LayoutParams evaluate(float fraction, ViewGroup.LayoutParams startValue, ViewGroup.LayoutParams endValue) {
            ViewGroup.LayoutParams layoutParams = layoutFunction.getLayoutParams();
            layoutParams.width = (int) (startValue.width + fraction * (endValue.width - startValue.width));
            return layoutParams;
        }
    }
}
