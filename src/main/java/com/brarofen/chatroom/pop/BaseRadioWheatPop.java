/*
 * Shows, in a bottom sheet, the queue of users waiting for a mic seat, and lets the viewer accept
 * or reject each one. Accepting puts the user on seatPosition and then takes them out of the
 * queue. Rejecting only takes them out of the queue. Both actions go straight over the Socket when
 * one was given, and are posted on EventBus otherwise. updataList, updataHost and setSeatPosition
 * change state that later row binds and clicks read.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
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

public class BaseRadioWheatPop extends BasePopupWindow implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter; updataList refills this same object, so the adapter
     * sees new rows without being replaced.
     */
    private List<MikePersonsListBean.DataBean> mListData = new ArrayList<>();
    private CommonAdapter mAdapter;
    /**
     * Room id sent with every seat and queue request, and also matched against each guard entry's
     * cid to choose which guard icons to draw.
     */
    private final int cid;
    private final String mCookieStr;
    private Socket socket;
    /**
     * Host whose guards are drawn; a null host or a uid of 0 hides every guard icon.
     */
    private MikePersonsBean.DataBean hostData;
    private TextView tv_pop_title;
    /**
     * Seat used by the accept button; it stays 3 until setSeatPosition changes it, and it is read
     * when the button is tapped, not when the row is bound.
     */
    private int seatPosition = 3;
    private final Context mContext;
    /**
     * Passed through with every seat request; on the EventBus path, 35 also sets subType 1 on the
     * request.
     */
    private int typeid;

    public BaseRadioWheatPop(Context context, int cid, String cookieStr, Socket socket, MikePersonsBean.DataBean hostData, int typeid) {
        super(context);
        this.mContext = context;
        this.cid = cid;
        this.mCookieStr = cookieStr;
        this.socket = socket;
        this.hostData = hostData;
        this.typeid = typeid;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        // Order matters: initData attaches the adapter to mRecyclerView, which initView has to
        // look up first.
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
        return createPopupById(R.layout.pop_new_apply_wheat_queue);
    }

    private void initView() {
        tv_pop_title = (TextView) findViewById(R.id.tv_pop_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recyclerview);
    }

    private void initListener() {

    }

    private void initData() {
        mAdapter = new CommonAdapter(mContext, R.layout.item_pop_radio_wheat, mListData) {
            @Override
            protected void convert(ViewHolder holder, Object o, final int position) {
                // Rows are numbered from 1, so position 0 shows "1".
                holder.setText(R.id.tv_num, "" + (position + 1));
                holder.setText(R.id.tv_pop_teacher_name, mListData.get(position).getNickname());
                // Avatar load falls back to the noavatar drawable for its placeholder, error and
                // fallback images.
                GlideTools.loadImageCenterCrop(mContext, mListData.get(position).getAvatar(), ((RoundImageView) holder.getView(R.id.riv_header)), 1, R.drawable.noavatar, R.drawable.noavatar, R.drawable.noavatar);
                GlideTools.loadImageCenterCrop(mContext, mListData.get(position).getVipicon(), (ImageView) holder.getView(R.id.iv_level), 0, 0);
                // The medal view is hidden when there is no medal URL, so a recycled row doesn't
                // keep showing a previous user's medal.
                if (TextUtils.isEmpty(mListData.get(position).getMedal())) {
                    holder.setVisible(R.id.iv_years, false);
                } else {
                    GlideTools.loadImageCenterCrop(mContext, mListData.get(position).getMedal(), (ImageView) holder.getView(R.id.iv_years), 0, 0);
                    holder.setVisible(R.id.iv_years, true);
                }
                // Sex 1 shows the boy icon; any other value, including 0, shows the girl icon.
                if (mListData.get(position).getSex() == 1) {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.room_ic_user_boy));
                } else {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.room_ic_user_girl));
                }
                //添加存在的守护图标
                ((LinearLayout) holder.getView(R.id.ll_guards)).removeAllViews();

                // Icons are added on every bind into a container that was just emptied, so
                // recycled rows don't pile up icons from earlier binds. Only guard entries for
                // this room's cid and the current host's uid count, and each adds one icon per
                // typeids item.
                if (hostData != null && hostData.getUid() != 0 && mListData.get(position).getGuard() != null && mListData.get(position).getGuard().size() > 0) {
                    for (int i = 0; i < mListData.get(position).getGuard().size(); i++) {
                        if (mListData.get(position).getGuard().get(i).getCid() == cid && mListData.get(position).getGuard().get(i).getHostuid() == hostData.getUid()) {
                            List<MikePersonsListBean.ChatUserGuard.TypeidsBean> typeids = mListData.get(position).getGuard().get(i).getTypeids();
                            for (int j = 0; j < typeids.size(); j++) {
                                ImageView tempImageView = new ImageView(mContext);
                                // Each icon is dimen_21 wide and dimen_14 tall, with a dimen_5
                                // left margin, all taken from the base module's dimensions.
                                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                                        (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_21), (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_14));
                                param.leftMargin = (int) ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_5);
                                tempImageView.setLayoutParams(param);
                                GlideTools.loadImageCenterCrop(mContext, typeids.get(j).getPic(), tempImageView, 0, 0);
                                ((LinearLayout) holder.getView(R.id.ll_guards)).addView(tempImageView);
                            }
                        }
                    }
                }
                // Accept sends the seat request first, then the queue request, with the same -1
                // argument the reject button uses.
                holder.setOnClickListener(R.id.tv_jieshou, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (socket != null) {
                            // The user id comes from mListData at tap time, using the position
                            // this row was last bound to.
                            ChatRoomToolHelper.setRoomWheat(mListData.get(position).getUid(), seatPosition,
                                    cid, 0, socket, typeid);
                            ChatRoomToolHelper.joinOrLeaveTheQueue(mListData.get(position).getUid(),
                                    mCookieStr, cid, -1, socket);
                        } else {
                            // Without a socket, the same two steps are posted on EventBus as
                            // "setwheat" and then "setorder". Here seatPosition also goes
                            // into the seat argument.
                            TeacherUpMikeBean teacherUpMikeBean1 = new TeacherUpMikeBean(mListData.get(position).getUid()
                                    , seatPosition, cid, 0, typeid);
                            if (typeid == 35) {
                                teacherUpMikeBean1.setSubType(1);
                            }
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean1));
                            OrderBean orderBean = new OrderBean(-1, cid, mCookieStr, mListData.get(position).getUid());
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));
                        }
                    }
                });
                // Reject sends only the queue request and leaves seats alone.
                holder.setOnClickListener(R.id.tv_jujue, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (socket != null) {
                            ChatRoomToolHelper.joinOrLeaveTheQueue(mListData.get(position).getUid(), mCookieStr, cid, -1, socket);
                        } else {
                            OrderBean orderBean = new OrderBean(-1, cid, mCookieStr, mListData.get(position).getUid());
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));
                        }
                    }
                });
            }

        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off, so the list doesn't pass its scroll on to a scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * A non-null list replaces the rows and scrolls back to the top; a null list empties the
     * popup. Example: after 5 rows, passing 3 users shows 3 rows numbered 1 to 3.
     */
    public void updataList(List<MikePersonsListBean.DataBean> list) {
        if (list != null) {
            if (mListData != null) {
                mListData.clear();
            } else {
                mListData = new ArrayList<>();
            }
            mListData.addAll(list);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);
        }else {
            if (mListData != null) {
                mListData.clear();
            } else {
                mListData = new ArrayList<>();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every row is rebound because guard icons depend on the host's uid.
     */
    public void updataHost(MikePersonsBean.DataBean hostData) {
        this.hostData = hostData;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only later accept taps use the new seat; rows don't need rebinding because they read the
     * field at tap time.
     */
    public void setSeatPosition(int seatPosition) {
        this.seatPosition = seatPosition;
    }
}
