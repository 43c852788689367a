/*
 * Shows a bottom popup listing the order queue, with the current user's own entry highlighted and
 * given a cancel button. Entries arrive through updataList, which refills the list the adapter was
 * built on. Cancelling sends a leave request for that row's uid. It goes through the Socket when
 * one was passed in; otherwise it posts a "setqueue" RoomSocketEvent on EventBus. Either way the
 * popup then closes. The constructor stores cid, uid, cookie and socket before building the views
 * and adapter, because the row bindings read them.
 */
package com.brarofen.chatroom.pop;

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
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.OrderBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseNewApplyOrderListPop extends BasePopupWindow implements View.OnClickListener {
    private final Context mContext;
    private CommonAdapter mAdapter;

    /**
     * The adapter receives this exact instance, so updataList clears and refills it in place
     * rather than assigning a new list, which the adapter would not see.
     */
    private List<MikePersonsListBean.DataBean> mListData = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private int seatPosition = 3;
    private TextView tv_pop_title;
    private final int         cid;
    /**
     * Only a positive value can match a row; with 0 or less, no entry is treated as the user's
     * own.
     */
    private int         mCurrentUid;
    private final String      mCookieStr;
    /**
     * May be null; that choice decides whether cancel uses the socket or EventBus.
     */
    private       Socket      socket;

    public BaseNewApplyOrderListPop(Context context, int cid, int uid, String cookieStr, Socket socket, ClickBaoBao clickBaoBao) {
        super(context);
        this.mContext = context;
        this.cid = cid;
        this.mCurrentUid = uid;
        this.mCookieStr = cookieStr;
        this.socket = socket;
        this.clickBaoBao = clickBaoBao;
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
        return createPopupById(R.layout.pop_new_apply_order_queue);
    }

    private void initView() {
        tv_pop_title = (TextView) findViewById(R.id.tv_pop_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recyclerview);

        tv_pop_title.setText("点单排队列表");
    }

    private void initData() {

        mAdapter = new CommonAdapter<MikePersonsListBean.DataBean>(mContext, R.layout.item_pop_order_list, mListData) {
            @Override
            protected void convert(ViewHolder holder, MikePersonsListBean.DataBean item, final int position) {
                // Own entry: the row's uid equals mCurrentUid and mCurrentUid is positive. A row
                // with uid 0 is therefore never marked, even when the current uid is also 0.
                if (position < mListData.size() && mListData.get(position) != null && mListData.get(position).getUid() == mCurrentUid && mCurrentUid > 0) {//点过单的
                    holder.setBackgroundColor(R.id.rl_item_top, ResUtil.getColor(R.color.room_f8f9fc));
                    holder.setVisible(R.id.tv_cancel, true);
                } else {
                    holder.setBackgroundColor(R.id.rl_item_top, ResUtil.getColor(R.color.room_transparent));
                    holder.setVisible(R.id.tv_cancel, false);
                }

                // A positive ordernum from the data wins; otherwise the 1-based position is shown.
                // Example: position 2 with ordernum 0 shows "3", and with ordernum 7 shows "7".
                int num = position + 1;
                if (mListData.get(position).getOrdernum() > 0) {
                    num = mListData.get(position).getOrdernum();
                }
                holder.setText(R.id.tv_num, num + "");
                holder.setText(R.id.tv_pop_teacher_name, mListData.get(position).getNickname());
                //头像
                GlideTools.loadImageCenterCrop(mContext, mListData.get(position).getAvatar(), (RoundImageView) holder.getView(R.id.riv_header), 1, R.drawable.noavatar, R.drawable.noavatar, R.drawable.noavatar);
                //等级
                GlideTools.loadImageCenterCrop(mContext, mListData.get(position).getVipicon(), (ImageView) holder.getView(R.id.iv_level), 0, 0);
                //勋章
                if (TextUtils.isEmpty(mListData.get(position).getMedal())) {
                    // Visibility is set in both branches because holders are recycled and may
                    // still show a previous row's medal.
                    holder.setVisible(R.id.iv_years, false);
                } else {
                    GlideTools.loadImageCenterCrop(mContext, mListData.get(position).getMedal(), (ImageView) holder.getView(R.id.iv_years), 0, 0);
                    holder.setVisible(R.id.iv_years, true);
                }

                //性别图标
                if (mListData.get(position).getSex() == 1) {
                    ((ImageView)holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.room_ic_user_boy));
                } else {
                    ((ImageView)holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.room_ic_user_girl));
                }

                // These action views from the shared item layout are always hidden in this queue
                // list.
                holder.setVisible(R.id.tv_game, false);
                holder.setVisible(R.id.tv_jieshou, false);
                holder.setVisible(R.id.tv_jujue, false);
                // The listener is rebound on every bind, so it captures the current position; the
                // click reads that row's uid from mListData at click time.
                holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (socket != null) {
                            // Both paths send the same -1 value together with the row's uid, the
                            // room cid and the cookie string.
                            ChatRoomToolHelper.joinOrLeaveTheOrderQueue(mListData.get(position).getUid(), mCookieStr, cid, -1, socket);
                        } else {
                            OrderBean orderBean = new OrderBean(-1, cid, mCookieStr, mListData.get(position).getUid());
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("setqueue", orderBean));
                        }

                        // Dismisses right after sending, without waiting for any server reply.
                        dismiss();
                    }
                });


            }


        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Null input empties the list; non-null input replaces its contents and scrolls back to the
     * first entry.
     */
    public void updataList(List<MikePersonsListBean.DataBean> personsBeans) {
        if (personsBeans != null) {
            if (mListData != null) {
                mListData.clear();
            } else {
                mListData = new ArrayList<>();
            }
            mListData.addAll(personsBeans);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);
        } else {
            if (mListData != null) {
                mListData.clear();
            } else {
                mListData = new ArrayList<>();
            }
            // Still notifies on null input, so previously shown rows disappear.
            mAdapter.notifyDataSetChanged();
        }

    }

    private void initListener() {

    }

    /**
     * Stored from the constructor argument.
     */
    private ClickBaoBao clickBaoBao;

    public interface ClickBaoBao {
        void clickBaoBao(int position);
    }

}
