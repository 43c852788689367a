/*
 * Binds task rows whose type is 1 from the item's captainBean. The right view is either plain
 * progress text when h5url is empty or a link button that opens h5url in a web page. When
 * buttonType is 1 a gift view replaces the right view, and a red dot shows when redDotState is 1.
 * The description icon is shown only when title_toast has text, and tapping the row opens its
 * popup anchored at that icon.
 */
package com.brarofen.chatroom.multiltem.tasks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CaptainBean;
import com.brarofen.chatroom.bean.TaskBean;
import com.brarofen.chatroom.pop.popfragment.LeaderTaskFragment;
import com.brarofen.chatroom.componentservice.ARouterUtil;

public class SisterHoodMultiItem implements ItemViewDelegate<TaskBean> {

    private Context mContext;
    private LeaderTaskFragment.TaskDesPopInter mTaskDesPopInter;

    public SisterHoodMultiItem(Context context, LeaderTaskFragment.TaskDesPopInter taskDesPopInter) {
        this.mContext = context;
        mTaskDesPopInter = taskDesPopInter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_task_sister_hood;
    }

    @Override
    public boolean isForViewType(TaskBean item, int position) {
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, TaskBean item, int position) {
        CaptainBean.DataBean.ItemData itemData = item.getCaptainBean();
        // A null item or a layout without tv_item_right returns before binding, leaving recycled
        // content in place.
        if (itemData == null) {
            return;
        }
        TextView tv = holder.getView(R.id.tv_item_right);
        if (tv == null) {
            return;
        }
        // Empty h5url shows process and unit joined, for example 3 and "x" give "3x", and clears
        // the click listener so a recycled link row stops opening its old page.
        if (TextUtils.isEmpty(itemData.getH5url())) {
            tv.setBackgroundResource(R.drawable.room_task_pop_item_level_first_selected);
            tv.setTextColor(ResUtil.getColor(R.color.room_cccccc));
            tv.setText(itemData.getProcess() + itemData.getUnit());
            tv.setOnClickListener(null);
        } else {
            tv.setBackgroundResource(R.drawable.room_task_pop_item_level_second_selected);
            tv.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            tv.setText(itemData.getH5msg());
            // The URL is read from the bound item when tapped.
            holder.setOnClickListener(R.id.tv_item_right, (View.OnClickListener) view -> {
                ARouterUtil.startWebActivity(mContext, itemData.getH5url());
            });
        }
        // Icon visibility comes from title_toast and its image from dblock, each decided on its
        // own.
        holder.setVisible(R.id.iv_item_task_des, !TextUtils.isEmpty(itemData.getTitle_toast()));
        if (itemData.getDblock() == 0) {
            holder.setImageResource(R.id.iv_item_task_des, R.drawable.icon_task_des);
        } else {
            holder.setImageResource(R.id.iv_item_task_des, R.drawable.icon_task_des_trans);
        }
        //领取礼物
        if (itemData.getButtonType() == 1) {
            holder.setVisible(R.id.tv_item_right, false);
            holder.setVisible(R.id.flTaskItemGift, true);
        } else {
            holder.setVisible(R.id.tv_item_right, true);
            holder.setVisible(R.id.flTaskItemGift, false);
        }
        //任务条目红点
        holder.setVisible(R.id.ivRedDot, itemData.getRedDotState() == 1);
        //礼物
        holder.setOnClickListener(R.id.flTaskItemGift, (View.OnClickListener) view -> {
            // 打开网页
            ARouterUtil.startWebActivity(mContext, itemData.getH5url());
        });

        holder.setText(R.id.tv_item_content, itemData.getMsg());
        // The popup only opens when title_toast has text, the same condition that shows the icon
        // it is anchored to.
        holder.setOnClickListener(R.id.cl_item_layout, view -> {
            if (!TextUtils.isEmpty(itemData.getTitle_toast())) {
                mTaskDesPopInter.clickTaskDecPop(holder.getView(R.id.iv_item_task_des), itemData.getTitle_toast());
            }
        });
    }
}
