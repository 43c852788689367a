/*
 * Shows a bottom popup listing a boss or captain mic queue, with each row's rank, avatar, level,
 * medal, sex and played games, and a title giving where the user with mUid stands. The constructor
 * wires the views, the leave button and the adapter in that order, since later steps use views
 * found by initView. Callers push new queue data through either updataList; both refill the one
 * mListData list that the rows read, and the three-argument form can also switch the queue type or
 * close the popup. Pressing the leave button closes the popup and reports the last accepted queue
 * type to BossQueuePopBack.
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
import com.brarofen.android.uitl.SpanUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.MikePersonsListBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 老板麦排麦弹窗
 *
 */
public class BaseBossQueuePop extends BasePopupWindow implements View.OnClickListener {

    private final Context mContext;
    private final String orderBtnStr;
    private final BossQueuePopBack bossQueuePopBack;
    private  CommonAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * The list rows are drawn from; updates clear and refill it in place rather than swapping in
     * another list.
     */
    private List<MikePersonsListBean.DataBean> mListData = new ArrayList<>();
    private int mUid;
    private TextView tv_leave_queue;
    private TextView tv_pop_title;
    private int mTypeId = 0;
    /**
     * Queue type sent back on leave: 2 until a three-argument update accepts another; 1 is shown
     * as the captain queue, any other value as the boss queue.
     */
    private int queueType =2;

    public BaseBossQueuePop(Context context1, int uid, String orderBtnStr, BossQueuePopBack bossQueuePopBack) {
        super(context1);
        this.mContext = context1;
        this.mUid = uid;
        this.orderBtnStr = orderBtnStr;
        this.bossQueuePopBack = bossQueuePopBack;

        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);

        // Order matters: initListener and initData use the views that initView looks up.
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
        return createPopupById(R.layout.pop_boss_queue);
    }

    private void initView() {
        tv_pop_title = findViewById(R.id.tv_pop_title);
        mRecyclerView = findViewById(R.id.rv_recyclerview);
        tv_leave_queue = findViewById(R.id.tv_leave_queue);
    }


    private void initData() {
        // Each row reads its fields straight from mListData by position; the shown row number is
        // position plus one, so the first row shows 1.
        mAdapter = new CommonAdapter(mContext, R.layout.item_pop_boss_queue, mListData) {
            @Override
            protected void convert(ViewHolder holder, Object o, final int position) {
                //通过RecyclerView的ViewHolder找到各个控件
                holder.setText(R.id.tv_num, position + 1 + "");//数字
                holder.setText(R.id.tv_pop_teacher_name, mListData.get(position).getNickname());//名字
                GlideTools.loadImageCenterCrop(mContext, mListData.get(position).getAvatar(), (RoundImageView) holder.getView(R.id.riv_header), 1, R.drawable.noavatar, R.drawable.noavatar, R.drawable.noavatar);
                //头像

                //用户等级
                GlideTools.loadImageCenterCrop(mContext, mListData.get(position).getVipicon(), (ImageView) holder.getView(R.id.iv_level), 0, 0);

                //勋章
                if (TextUtils.isEmpty(mListData.get(position).getMedal())) {
                    // An empty or null medal hides the icon instead of loading nothing into it.
                    holder.setVisible(R.id.iv_years, false);
                } else {
                    GlideTools.loadImageCenterCrop(mContext, mListData.get(position).getMedal(), (ImageView) holder.getView(R.id.iv_years), 0, 0);
                    holder.setVisible(R.id.iv_years, true);
                }
                //判断男女
                if (mListData.get(position).getSex() == 1) {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.room_ic_user_boy));
                } else {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.room_ic_user_girl));
                }
                // Game titles are joined with a slash after the prefix, so titles A and B give
                // 常玩：A/B; a null or empty list shows 暂无描述 instead.
                if (mListData.get(position).getServices() != null && mListData.get(position).getServices().size() > 0) {
                    String serviceStr = "常玩：";
                    for (int i = 0; i < mListData.get(position).getServices().size(); i++) {
                        serviceStr += i == 0 ? mListData.get(position).getServices().get(i).getTitle() : "/" + mListData.get(position).getServices().get(i).getTitle();
                    }
                    holder.setText(R.id.tv_game, serviceStr);
                } else {
                    holder.setText(R.id.tv_game, "暂无描述");
                }

            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }


    private void initListener() {
        tv_leave_queue.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_leave_queue) {
            // Closes first, then reports queueType, which is whatever the last accepted
            // three-argument update set.
            dismiss();
            bossQueuePopBack.leaveQueueList(queueType);
        }
    }

    public void updataList(List<MikePersonsListBean.DataBean> list) {
        // Empties the list before refilling it; a new list is made only if mListData were null.
        if (list != null && mListData != null) {
            mListData.clear();
        } else if (list != null && mListData == null) {
            mListData = new ArrayList<>();
        } else  if (mListData != null) {
            mListData.clear();
        }else {
            mListData = new ArrayList<>();
        }
        if (list != null ) {
            mListData.addAll(list);
            mAdapter.notifyDataSetChanged();
            // Jumps back to the top after a refill.
            mRecyclerView.scrollToPosition(0);
        }else {
            mAdapter.notifyDataSetChanged();
        }

        // The title shows the zero-based index of the last row holding mUid, or -1 if the user is
        // absent; so the user in the third row shows 排序：2, and an empty or null list shows 0.
        int order = -1;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUid() == mUid) {
                    order = i;
                }
            }
            tv_pop_title.setText("当前排队" + orderBtnStr + "排序：" + order);
        } else {
            tv_pop_title.setText("当前排队" + orderBtnStr + "排序：0");
        }
    }

    public void updataList(List<MikePersonsListBean.DataBean> list,int typeId,int queueType)  {
        // isInfirst becomes 1 when mUid is in the list currently shown; index becomes mUid's first
        // position in the new list; both stay -1 otherwise.
        int isInfirst = -1;
        int index = -1;
        if (mListData != null && mListData.size() > 0) {
            for (int i = 0; i < mListData.size(); i++) {
                if (mListData.get(i).getUid() == mUid) {
                    isInfirst = 1;
                    break;
                }
            }
        }

        // When the user is in the shown list and queueType differs from the stored one, the whole
        // update is skipped: the list, the title and the stored types stay as they were.
        if (isInfirst<0||this.queueType == queueType) {//不在当前队列中，或队列类型未变


        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUid() == mUid) {
                    index = i;
                    break;
                }
            }
        }


        // The update is taken if the user was in the old list or is in the new one; a user in
        // neither only closes a showing popup.
        if (-1!=isInfirst||-1!=index ) {
            mTypeId = typeId;
            this.queueType = queueType;

            if (list != null && mListData != null) {
                mListData.clear();
            } else if (list != null && mListData == null) {
                mListData = new ArrayList<>();
            }else  if (mListData != null) {
                mListData.clear();
            }else {
                mListData = new ArrayList<>();
            }
            if (list != null) {
                mListData.addAll(list);
                mAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
            }else {
                mAdapter.notifyDataSetChanged();
            }


            // The title shows the one-based position in the highlight color, so queueType 1 and
            // index 0 give 当前处于队长队列第1位; a user missing from the new list sees 0.
            String s =(1==queueType)?"队长队列":"老板队列";

            //使用SpanUtils定义多种样式

            SpanUtils.with(tv_pop_title)
                    .append("当前处于")
                    .append(s)
                    .append("第")
                    .append(index>=0? ""+(index+1) :"0")
                    .setForegroundColor(ResUtil.getColor(R.color.room_ff6691)) //设置前景色
                    .append("位")
                    .create();

            // The user has left the queue: the list and title are still refreshed, but a showing
            // popup closes.
            if (-1==index&&isShowing()) {
                dismiss();//已不在队列中则关闭弹窗
            }
        } else if (isShowing()) {
            // Neither list holds the user, so nothing is refreshed and a showing popup closes.
            dismiss();
        }
        }
    }


    /**
     * Implemented by the caller to act on the leave button; it receives the queue type the popup
     * last accepted.
     */
    public interface BossQueuePopBack {

        //离开排队
        void leaveQueueList(int type);

    }
}
