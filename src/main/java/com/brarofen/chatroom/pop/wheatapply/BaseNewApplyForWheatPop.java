/*
 * Shows a bottom popup that lists users queued to take a seat, with an accept button and a reject
 * button on each row. updataWheatApplyList clears the shared list, refills it from a
 * MikePersonsListBean, and then notifies the adapter. Accept sends a set-seat request for the
 * stored seatPosition and then takes the user off the queue; reject only takes them off the queue.
 * Both buttons go straight through ChatRoomToolHelper when a Socket was given, and otherwise post
 * RoomSocketEvent messages on the default EventBus. The constructor must call initView before
 * initData, because initData attaches the adapter to the RecyclerView that initView looks up.
 */
package com.brarofen.chatroom.pop.wheatapply;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.OrderBean;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * Callers drive it through the BaseApplyForWheatPop methods (updataList, showPopup,
 * setSeatPosition) rather than through its own listeners.
 */
public class BaseNewApplyForWheatPop extends BasePopupWindow implements BaseApplyForWheatPop, View.OnClickListener {

    private final Context mContext;
    private final int cid;
    private final String mCookieStr;
    private TextView tv_pop_title;
    private RecyclerView mRecyclerView;

    private CommonAdapter mAdapter;
    /**
     * The adapter and both click handlers share this list, and it is cleared and refilled in place
     * so the adapter keeps reading the same list.
     */
    private List<MikePersonsListBean.DataBean> mListData = new ArrayList<>();
    /**
     * Seat index sent with each accept; it stays 3 until setSeatPosition replaces it.
     */
    private int seatPosition = 3;

    /**
     * May be null, and a null socket sends both buttons down the EventBus path instead.
     */
    private Socket socket;


    public BaseNewApplyForWheatPop(Context context, int cid, String mCookieStr, Socket socket, int typeid) {
        super(context);
        this.mContext = context;
        this.cid = cid;
        this.mCookieStr = mCookieStr;
        this.socket = socket;
        this.typeid = typeid;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        // Must run before initData, since mRecyclerView is null until findViewById has run.
        initView();
        initListener();
        initData();
    }

    private void initListener() {


    }

    private void initData() {
        mAdapter = new CommonAdapter(mContext, R.layout.item_pop_new_apply_wheat, mListData) {
            @Override
            protected void convert(ViewHolder holder, Object o, final int position) {
                // Rows are numbered from 1, so the item at position 0 shows "1".
                holder.setText(R.id.tv_num, (position + 1) + "");
                holder.setText(R.id.tv_pop_teacher_name, mListData.get(position).getNickname());
                GlideTools.loadImageCenterCrop(mContext, mListData.get(position).getAvatar(), (RoundImageView) holder.getView(R.id.riv_header), 1, R.drawable.noavatar, R.drawable.noavatar, R.drawable.noavatar);
                GlideTools.loadImageCenterCrop(mContext, mListData.get(position).getVipicon(), (ImageView) holder.getView(R.id.iv_level), 0, 0);

                //佩戴的勋章
                if (TextUtils.isEmpty(mListData.get(position).getMedal())) {
                    holder.setVisible(R.id.iv_years, false);
                } else {
                    GlideTools.loadImageCenterCrop(mContext, mListData.get(position).getMedal(), (ImageView) holder.getView(R.id.iv_years), 0, 0);
                    holder.setVisible(R.id.iv_years, true);
                }

                // A sex of 1 gets the boy icon; any other value gets the girl icon.
                if (mListData.get(position).getSex() == 1) {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.room_ic_user_boy));
                } else {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.room_ic_user_girl));
                }
                // Service titles are joined with "/" after the prefix, so titles A and B give
                // "常玩：A/B"; a null or empty list shows the placeholder text instead.
                if (mListData.get(position).getServices() != null && mListData.get(position).getServices().size() > 0) {
                    String gameTitles = "常玩：";
                    for (int i = 0; i < mListData.get(position).getServices().size(); i++) {
                        gameTitles += i == 0 ? mListData.get(position).getServices().get(i).getTitle() : "/" + mListData.get(position).getServices().get(i).getTitle();
                    }
                    holder.setText(R.id.tv_game, gameTitles);
                } else {
                    holder.setText(R.id.tv_game, "暂无描述");
                }


                // The position captured at bind time is checked against the current list size when
                // clicked, so a click after the list shrank does nothing instead of indexing past
                // the end.
                holder.setOnClickListener(R.id.tv_jieshou, v1 -> {
                    // 接受
                    if (position < mListData.size()) {
                        // When typeid is 46, a user whose uid is already at a web game table is
                        // refused with a toast and no request is sent.
                        if (typeid == 46) {
                            List<Integer> allWebGameUid = WebViewManager.Companion.getInstance().getAllWebGameUid();
                            if (allWebGameUid != null && allWebGameUid.size() > 0 && allWebGameUid.contains(mListData.get(position).getUid())) {
                                BaseToastUtils.getInstance().showToast("当前用户已在游戏桌中");
                                return;
                            }
                        }
                        // With a socket, the seat is set first and then the user is removed from
                        // the queue with -1.
                        if (socket != null) {
                            ChatRoomToolHelper.setRoomWheat(mListData.get(position).getUid(), seatPosition, cid, 0, socket);
                            ChatRoomToolHelper.joinOrLeaveTheQueue(mListData.get(position).getUid(), mCookieStr, cid, -1, socket);
                        } else {
                            // Without a socket the same two steps are posted as events, and when
                            // typeid is 35 the seat request also gets sub type 1.
                            TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mListData.get(position).getUid(), seatPosition, cid, 0, typeid);
                            if (typeid == 35) {
                                teacherUpMikeBean.setSubType(1);
                            }
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
                            OrderBean orderBean = new OrderBean(-1, cid, mCookieStr, mListData.get(position).getUid());
                            // The queue-removal message name depends on typeid: 28, 41 and 42 use
                            // "setqueue", and every other value uses "setorder".
                            EventBus.getDefault().post(RoomSocketEvent.createMessage((typeid == 28 || typeid == 41 || typeid == 42) ? "setqueue" : "setorder", orderBean));
                        }
                    }
                });
                // Reject sends only the queue removal and picks the socket or the EventBus the
                // same way accept does.
                holder.setOnClickListener(R.id.tv_jujue, v1 -> {
                    // 拒绝
                    if (position < mListData.size()) {
                        if (socket != null) {
                            ChatRoomToolHelper.joinOrLeaveTheQueue(mListData.get(position).getUid(), mCookieStr, cid, -1, socket);
                        } else {
                            OrderBean orderBean = new OrderBean(-1, cid, mCookieStr, mListData.get(position).getUid());
                            EventBus.getDefault().post(RoomSocketEvent.createMessage((typeid == 28 || typeid == 41 || typeid == 42) ? "setqueue" : "setorder", orderBean));
                        }
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off, so this list does not pass its scrolls to a parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initView() {
        tv_pop_title = findViewById(R.id.tv_pop_title);
        mRecyclerView = findViewById(R.id.rv_recyclerview);
    }

    private final int typeid;

    /**
     * wheatOrShangMaiType is ignored, and every call is handled by updataWheatApplyList.
     */
    @Override
    public void updataList(int wheatOrShangMaiType, MikePersonsListBean mikePersonsListBean) {
        updataWheatApplyList(mikePersonsListBean);
    }

    @Override
    public int getApplyListSize() {
        return mListData.size();
    }

    /**
     * A null bean or null data empties the list; otherwise the list is replaced by the new data
     * and scrolled to the top. In both cases the adapter is told that the whole data set changed.
     */
    @Override
    public void updataWheatApplyList(MikePersonsListBean mikePersonsListBean) {
        if (mikePersonsListBean != null && mikePersonsListBean.getData() != null) {
            if (mListData != null) {
                mListData.clear();
            } else {
                mListData = new ArrayList<>();
            }
            mListData.addAll(mikePersonsListBean.getData());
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

    }


    @Override
    public boolean isPopShow() {
        return isShowing();
    }

    @Override
    public void showPopup() {
        showPopupWindow();
    }

    @Override
    public void setIsHost(boolean isHost) {

    }

    @Override
    public void setSeatPosition(int seatPosition) {
        this.seatPosition = seatPosition;

    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200L))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200L))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        // Supplies the layout in which initView looks for the title and the list.
        return createPopupById(R.layout.pop_new_apply_wheat_queue);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

}
