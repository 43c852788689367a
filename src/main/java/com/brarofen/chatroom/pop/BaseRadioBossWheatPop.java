/*
 * Bottom-sliding popup that lists users waiting in a room's mic queue and lets the viewer accept
 * or reject each one, or leave the queue themselves. Every action goes either straight through
 * ChatRoomToolHelper with the given socket or, when the socket is null, as a RoomSocketEvent
 * posted on EventBus ("setwheat" to place a user on a seat, "setorder" with -1 to remove from the
 * queue). The list starts empty; owners push data through updataList, refresh guard badges with
 * updataHost after the host changes, and choose the seat for accepted users with setSeatPosition.
 * The title shows the current user's 1-based place in the queue.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.OrderBean;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseRadioBossWheatPop extends BasePopupWindow implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private CommonAdapter mAdapter;
    /**
     * Backing list handed to mAdapter; updataList clears and refills this same instance so the
     * adapter keeps seeing the new rows.
     */
    private List<MikePersonsListBean.DataBean> mListData = new ArrayList<>();
    private TextView tv_pop_title;
    private Button bt_leave_queue;
    private final int cid;
    /**
     * When null, every action falls back to EventBus messages instead of direct socket calls.
     */
    private Socket socket;
    private int typeid;
    /**
     * Uid of the viewing user, used for leaving the queue and for finding their place in the
     * title.
     */
    private int currentId;
    private final Context mContext;
    /**
     * Host whose guard badges are shown on each row; null or uid 0 shows no badges at all.
     */
    private MikePersonsBean.DataBean hostData;
    /**
     * Seat index sent when accepting a user; 3 until setSeatPosition changes it.
     */
    private int seatPosition = 3;
    /**
     * Sent with every queue-removal request, whether direct or wrapped in an OrderBean.
     */
    private final String mCookieStr;

    public BaseRadioBossWheatPop(Context context, int cid, String cookieStr, Socket socket, MikePersonsBean.DataBean hostData
            , int typeid, int currentId) {
        super(context);

        this.mContext = context;
        this.cid = cid;
        mCookieStr = cookieStr;
        this.socket = socket;
        this.hostData = hostData;
        this.typeid = typeid;
        this.currentId = currentId;
        // Slides up from the bottom over a dimmed background with 200 ms translations; no
        // setOutSideDismiss call is made, so the BasePopupWindow default applies.
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        initView();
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
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_new_apply_wheat_queue_boss);
    }

    private void initView() {
        tv_pop_title = findViewById(R.id.tv_pop_title);
        mRecyclerView = findViewById(R.id.rv_recyclerview);
        bt_leave_queue = findViewById(R.id.bt_leave_queue);
    }

    private void initData() {
        mAdapter = new CommonAdapter<MikePersonsListBean.DataBean>(mContext, R.layout.item_pop_radio_wheat_boss, mListData) {
            @Override
            protected void convert(ViewHolder holder, MikePersonsListBean.DataBean o, int i) {
                // Row numbers are 1-based, so position 0 shows "1"; fields are read through
                // mListData.get(i), the same item as o for the bound position.
                holder.setText(R.id.tv_num, "" + (i + 1));
                holder.setText(R.id.tv_pop_teacher_name, mListData.get(i).getNickname());
                //            VIcon的加载
                GlideTools.loadImageCenterCrop(
                        mContext
                        , mListData.get(i).getAvatar()
                        , (RoundImageView) holder.getView(R.id.riv_header)
                        , 1, R.drawable.noavatar
                        , R.drawable.noavatar
                        , R.drawable.noavatar
                );
                GlideTools.loadImageCenterCrop(
                        mContext
                        , mListData.get(i).getVipicon()
                        , (ImageView) holder.getView(R.id.iv_level), 0, 0
                );
                // The medal view is hidden when the medal URL is empty, so a recycled row does not
                // keep an earlier row's medal.
                if (TextUtils.isEmpty(mListData.get(i).getMedal())) {
                    holder.setVisible(R.id.iv_years, false);
                } else {
                    GlideTools.loadImageCenterCrop(
                            mContext
                            , mListData.get(i).getMedal()
                            , ((ImageView) holder.getView(R.id.iv_years))
                            , 0, 0
                    );
                    holder.setVisible(R.id.iv_years, true);
                }
                //            性别的加载
                if (mListData.get(i).getSex() == 1) {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(
                            ResUtil.getDrawable(R.drawable.room_ic_user_boy)
                    );
                } else {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(
                            ResUtil.getDrawable(R.drawable.room_ic_user_girl)
                    );
                }
                ((LinearLayout) holder.getView(R.id.ll_guards)).removeAllViews();
                // The guard container is emptied just above on every bind because rows are
                // recycled; badges are then added only when a host with a non-zero uid is known.
                if (hostData != null && hostData.getUid() != 0) {
                    if (mListData.get(i).getGuard() != null && mListData.get(i).getGuard().size() > 0) {
                        for (int j = 0; j < mListData.get(i).getGuard().size(); j++) {
                            // Only guard entries for this room's cid and the current host count;
                            // each match adds one dimen_21 by dimen_14 image per type id, spaced
                            // by a dimen_5 left margin.
                            if (mListData.get(i).getGuard().get(j).getCid() == cid && mListData.get(i).getGuard().get(j).getHostuid() == hostData.getUid()) {
                                List<MikePersonsListBean.ChatUserGuard.TypeidsBean> typeids = mListData.get(i).getGuard().get(j).getTypeids();
                                for (int k = 0; k < typeids.size(); k++) {
                                    ImageView imageView = new ImageView(mContext);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                            (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_21)
                                            , (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_14)
                                    );
                                    layoutParams.leftMargin = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_5);
                                    imageView.setLayoutParams(layoutParams);
                                    GlideTools.loadImageCenterCrop(
                                            mContext
                                            , typeids.get(k).getPic()
                                            , imageView
                                            , 0, 0
                                    );
                                    ((LinearLayout) holder.getView(R.id.ll_guards)).addView(imageView);

                                }
                            }
                        }
                    }
                }

                // Accept: with a socket the user is set onto seatPosition and then removed from
                // the queue with -1; without one the same two steps are posted as "setwheat" then
                // "setorder" events.
                holder.setOnClickListener(R.id.tv_jieshou, view -> {
                    if (socket != null) {
//                      接收
                        ChatRoomToolHelper.setRoomWheat(
                                mListData.get(i).getUid()
                                , seatPosition
                                , cid
                                , 0
                                , socket
                                , typeid
                        );

                        ChatRoomToolHelper.joinOrLeaveTheQueue(
                                mListData.get(i).getUid()
                                , mCookieStr
                                , cid
                                , -1
                                , socket
                        );

                    } else {
                        TeacherUpMikeBean teacherUpMikeBean =
                                new TeacherUpMikeBean(
                                        mListData.get(i).getUid()
                                        , seatPosition
                                        , cid
                                        , 0
                                        , typeid
                                );
                        // This subType is set only on the EventBus path; the socket path passes
                        // typeid alone.
                        if (typeid == 35) {
//                        指定上麦
                            teacherUpMikeBean.setSubType(1);
                        }
                        EventBus.getDefault().post(
                                RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
                        OrderBean orderBean = new OrderBean(-1, cid, mCookieStr, mListData.get(i).getUid());
                        EventBus.getDefault().post(
                                RoomSocketEvent.createMessage("setorder", orderBean)
                        );
                    }
                });
                // Unlike accept, no seat request is sent; only the -1 removal is made, directly or
                // as a "setorder" event.
                holder.setOnClickListener(R.id.tv_jujue, view -> {
//                        发拒绝请求,移除队列
                    if (socket != null) {
                        ChatRoomToolHelper.joinOrLeaveTheQueue(
                                mListData.get(i).getUid()
                                , mCookieStr
                                , cid
                                , -1
                                , socket
                        );
                    } else {
                        OrderBean orderBean = new OrderBean(-1, cid, mCookieStr, mListData.get(i).getUid());
                        EventBus.getDefault().post(
                                RoomSocketEvent.createMessage("setorder", orderBean)
                        );
                    }


                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        // Leaving removes currentId rather than a listed user, and the popup dismisses in both
        // branches without waiting for any reply.
        bt_leave_queue.setOnClickListener(view -> {
//                    移除队列
            if (socket != null) {
                ChatRoomToolHelper.joinOrLeaveTheQueue(
                        currentId
                        , mCookieStr
                        , cid
                        , -1
                        , socket
                );
            } else {
                OrderBean orderBean =
                        new OrderBean(
                                -1
                                , cid
                                , mCookieStr
                                , currentId);
                EventBus.getDefault().post(
                        RoomSocketEvent.createMessage("setorder", orderBean)
                );
            }

            dismiss();
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * 更新队列，需要获取当前用户是第几位
     */
    public void updataList(List<MikePersonsListBean.DataBean> listData) {
        // A non-null list replaces the contents and scrolls back to the first row; a null list
        // just empties the display.
        if (listData != null) {
            if (mListData != null) {
                mListData.clear();
            } else {
                mListData = new ArrayList<>();
            }
            mListData.addAll(listData);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);
        } else {
            if (mListData != null) {
                mListData.clear();
            } else {
                mListData = new ArrayList<>();
            }
            mAdapter.notifyDataSetChanged();
        }
        if (listData != null && listData.size() > 0) {
            int index = -1;
            // The scan keeps the last match: for uids [7, 9, 4] and currentId 4, index is 2 and
            // the title says place 3; if absent, index stays -1 and the title shows 0.
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getUid() == currentId) {
                    index = i;
                }
            }
            tv_pop_title.setText("当前处于队列第" + (index + 1) + "位");
        } else {
            // A null or empty list also shows place 0, the same as when the user is not found.
            tv_pop_title.setText("当前处于队列第0位");
        }

    }

    public void updataHost(MikePersonsBean.DataBean data) {
        this.hostData = data;
        // Rebinding every row redraws the guard badges against the new host's uid.
        mAdapter.notifyDataSetChanged();
    }

    public void setSeatPosition(int pos) {
        // Takes effect on the next accept tap, since the click lambdas read the field when they
        // run, not when the row is bound.
        this.seatPosition = pos;
    }
}
