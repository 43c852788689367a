/*
 * Binds task rows whose type is 2 from the item's captainBean, drawing one of two looks by dblock:
 * an active button with a "(0/1)" suffix when dblock is 0, or a dimmed done state with "(1/1)"
 * otherwise. Tapping the row opens a description popup through TaskDesPopInter when title_toast
 * has text. Tapping the right button passes the item to TaskItemInter in either state.
 */
package com.brarofen.chatroom.multiltem.tasks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CaptainBean;
import com.brarofen.chatroom.bean.TaskBean;
import com.brarofen.chatroom.pop.popfragment.LeaderTaskFragment;

public class ClockMultiItem implements ItemViewDelegate<TaskBean> {
    private Context mContext;
    private LeaderTaskFragment.TaskItemInter mTaskItemInter;
    private LeaderTaskFragment.TaskDesPopInter mTaskDesPopInter;

    public ClockMultiItem(Context context, LeaderTaskFragment.TaskItemInter taskItemInter,
                          LeaderTaskFragment.TaskDesPopInter taskDesPopInter) {
        this.mContext = context;
        mTaskItemInter = taskItemInter;
        mTaskDesPopInter = taskDesPopInter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_task_clock;
    }

    @Override
    public boolean isForViewType(TaskBean item, int position) {
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, TaskBean item, int position) {
        CaptainBean.DataBean.ItemData itemData = item.getCaptainBean();
        // A null captainBean leaves a recycled row showing its previous content and listeners.
        if(null == itemData){
            return;
        }
        String tv_item_content;
        // Both branches set the same views, so a recycled row never keeps the other state's
        // colours; for example msg "Task" with dblock 0 shows "Task(0/1)".
        if (itemData.getDblock() == 0) {
            holder.setBackgroundRes(R.id.cl_item_layout,R.drawable.room_433c5c_noline_round5);
            holder.setTextColor(R.id.tv_item_content, ResUtil.getColor(R.color.room_cccccc));
            holder.setText(R.id.tv_item_right, "打卡");
            holder.setTextColor(R.id.tv_item_right, ResUtil.getColor(R.color.room_ccffffff));
            holder.setBackgroundRes(R.id.tv_item_right, R.drawable.room_task_pop_item_level_second_selected);
            holder.setImageResource(R.id.iv_item_task_des, R.drawable.icon_task_des);
            tv_item_content = itemData.getMsg() + "(0/1)";
        } else {
            holder.setBackgroundRes(R.id.cl_item_layout,R.drawable.room_4d433c5c_noline_round5);
            holder.setTextColor(R.id.tv_item_content, ResUtil.getColor(R.color.room_4dcccccc));
            holder.setText(R.id.tv_item_right, "已打卡");
            holder.setTextColor(R.id.tv_item_right, ResUtil.getColor(R.color.room_3dffffff));
            holder.setBackgroundRes(R.id.tv_item_right, R.drawable.room_4d6e6887_noline_topright_bottomrightround5);
            holder.setImageResource(R.id.iv_item_task_des, R.drawable.icon_task_des_trans);
            tv_item_content = itemData.getMsg() + "(1/1)";
        }
        holder.setText(R.id.tv_item_content, tv_item_content);
        // The popup is anchored at the description icon view and gets title_toast as its text.
        holder.setOnClickListener(R.id.cl_item_layout, (View.OnClickListener) v -> {
            if (!TextUtils.isEmpty(itemData.getTitle_toast())) {
                mTaskDesPopInter.clickTaskDecPop(holder.getView(R.id.iv_item_task_des), itemData.getTitle_toast());
            }
        });

        // No dblock check here; the callback gets the item in both states.
        holder.setOnClickListener(R.id.tv_item_right, (View.OnClickListener) v -> {
            mTaskItemInter.clickTask(itemData);
        });

    }
}
