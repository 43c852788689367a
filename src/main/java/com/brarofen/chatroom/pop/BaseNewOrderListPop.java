/*
 * Shows a bottom popup that lists order applicants from mListData in a RecyclerView, one row per
 * applicant. The constructor finds the views first and then builds the adapter over that same
 * list. updataList refills the list in place and refreshes the adapter. Each row shows a 1-based
 * number, the nickname, the avatar, the VIP icon, an optional medal, a sex icon and the joined
 * service titles. The accept button passes the row's uid to the ClickBaoBao callback. The reject
 * button sends a queue change with -1, either straight over the socket or, when no socket was
 * given, as an EventBus "setqueue" message.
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

public class BaseNewOrderListPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_pop_title;
    private RecyclerView mRecyclerView;
    private CommonAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so updates must clear and refill it rather than
     * assign a new list, or the adapter would keep showing the old one.
     */
    private List<MikePersonsListBean.DataBean> mListData = new ArrayList<>();
    private int seatPosition = 3;
    private final Context mContext;
    private final int cid;
    private final String mCookieStr;
    private Socket socket;
    private ClickBaoBao clickBaoBao;

    public interface ClickBaoBao {
        void clickBaoBao(int fuid);
    }

    /**
     * initView must run before initData, because initData attaches the adapter to mRecyclerView,
     * which initView looks up.
     */
    public BaseNewOrderListPop(Context context, int cid, String cookieStr, Socket socket,ClickBaoBao clickBaoBao) {
        super(context);
        this.mContext = context;
        this.cid = cid;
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
        return createPopupById(R.layout.pop_new_apply_wheat_queue);
    }


    private void initView() {
        tv_pop_title = (TextView) findViewById(R.id.tv_pop_title);
        mRecyclerView =  (RecyclerView) findViewById(R.id.rv_recyclerview);
        tv_pop_title.setText("点单申请");
    }

    private void initListener() {
    }

    private void initData() {

        // convert reads each row's data from mListData by position rather than from the item
        // argument.
        mAdapter = new CommonAdapter(mContext, R.layout.item_pop_order_list,mListData) {

            @Override
            protected void convert(ViewHolder holder, Object item, final int position) {

                // The shown number is 1-based: position 0 shows "1".
                holder.setText(R.id.tv_num,""+(position + 1));
                holder.setText(R.id.tv_pop_teacher_name,mListData.get(position).getNickname());
                GlideTools.loadImageCenterCrop(mContext, mListData.get(position).getAvatar(), (RoundImageView) holder.getView(R.id.riv_header),  1, R.drawable.noavatar, R.drawable.noavatar,R.drawable.noavatar);
                GlideTools.loadImageCenterCrop(mContext, mListData.get(position).getVipicon(), (ImageView) holder.getView(R.id.iv_level), 0, 0);
                // Visibility is set in both branches because row views are recycled, so a row
                // without a medal must hide the image a previous row showed.
                if (TextUtils.isEmpty(mListData.get(position).getMedal())) {
                    holder.setVisible(R.id.iv_years,false);
                }else{
                    GlideTools.loadImageCenterCrop(mContext, mListData.get(position).getMedal(), (ImageView) holder.getView(R.id.iv_years), 0, 0);
                    holder.setVisible(R.id.iv_years,true);
                }
                // Only sex == 1 gets the boy icon; every other value, including 0 or unknown
                // values, gets the girl icon.
                if (mListData.get(position).getSex() == 1) {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.room_ic_user_boy));
                } else {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.room_ic_user_girl));
                }

                // Titles are joined with "/" after a fixed prefix: titles A and B give prefix +
                // "A/B". A null or empty services list shows placeholder text instead.
                if (mListData.get(position).getServices()!=null && mListData.get(position).getServices().size()>0) {
                    String str = "常玩：";
                    for (int i = 0; i < mListData.get(position).getServices().size(); i++) {
                        str += i==0?mListData.get(position).getServices().get(i).getTitle():"/"+mListData.get(position).getServices().get(i).getTitle();
                    }
                    holder.setText(R.id.tv_game,str);
                }else{
                    holder.setText(R.id.tv_game,"暂无描述");
                }

                // The click handler reads mListData at the position captured at bind time, so it
                // uses whatever entry sits at that index when the tap happens.
                holder.setOnClickListener(R.id.tv_jieshou, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickBaoBao.clickBaoBao(mListData.get(position).getUid());
                    }
                });

                holder.setOnClickListener(R.id.tv_jujue, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The queue call uses the socket when one was passed to the constructor;
                        // otherwise it posts an event, which leaves sending to whoever handles
                        // "setqueue". Both paths pass the row's uid, cid, the cookie string and
                        // -1.
                        if (socket != null) {
                            ChatRoomToolHelper.joinOrLeaveTheOrderQueue(mListData.get(position).getUid(),
                                    mCookieStr, cid,
                                    -1, socket);
                        } else {
                            OrderBean orderBean = new OrderBean(-1,
                                    cid,
                                    mCookieStr,
                                    mListData.get(position).getUid());
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("setqueue", orderBean));
                        }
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
        switch (v.getId()) {

        }
    }

    /**
     * A non-null list replaces the rows and scrolls back to the top. A null list only empties the
     * rows, with no scroll.
     */
    public void updataList(List<MikePersonsListBean.DataBean> list) {
        if (list != null) {
            if (mListData != null) {
                mListData.clear();
            }else{
                mListData = new ArrayList<>();
            }
            mListData.addAll(list);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);
        }else {
            if (mListData != null) {
                mListData.clear();
            }else{
                mListData = new ArrayList<>();
            }
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Only stores the value; nothing here redraws.
     */
    public void setSeatPosition(int seatPosition) {
        this.seatPosition = seatPosition;
    }


}
