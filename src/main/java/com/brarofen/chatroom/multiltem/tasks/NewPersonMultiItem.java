/*
 * Binds new-person task rows whose type is 6 from the item's captainBean: a progress bar, a button
 * title, and a "msg(process/total unit)" line. buttonState 2 dims the whole row; state 1 keeps the
 * active button look; any other state keeps normal colours with a different button background.
 * Tapping the button asks NewPersonInter for the reward only in state 1, and tapping the row opens
 * the description popup when title_toast has text.
 */
package com.brarofen.chatroom.multiltem.tasks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CaptainBean;
import com.brarofen.chatroom.bean.TaskBean;
import com.brarofen.chatroom.pop.popfragment.LeaderTaskFragment;

public class NewPersonMultiItem implements ItemViewDelegate<TaskBean> {
    private Context mContext;
    private LeaderTaskFragment.NewPersonInter newPersonInter;
    private LeaderTaskFragment.TaskDesPopInter mTaskDesPopInter;

    public NewPersonMultiItem(Context context, LeaderTaskFragment.NewPersonInter newPersonInter,
                              LeaderTaskFragment.TaskDesPopInter taskDesPopInter) {
        this.mContext = context;
        this.newPersonInter = newPersonInter;
        mTaskDesPopInter = taskDesPopInter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_task_new_person;
    }

    @Override
    public boolean isForViewType(TaskBean item, int position) {
        return item.getType() == 6;
    }

    @Override
    public void convert(ViewHolder holder, TaskBean item, int position) {
        CaptainBean.DataBean.ItemData captainBean = item.getCaptainBean();
        // A null captainBean returns before anything is bound, leaving a recycled row unchanged.
        if (null == captainBean) {
            return;
        }

        View rl_progress = holder.getView(R.id.rl_progress);
        ProgressBar pb_progree = holder.getView(R.id.pb_progree);
        if (captainBean.getProgress_bar() == 0) {
            pb_progree.setProgress(1);
        }
        pb_progree.setProgress(captainBean.getProgress_bar());

        // An empty or null title is shown as "" so a recycled row does not keep an old label.
        holder.setText(R.id.tv_item_right, TextUtils.isEmpty(captainBean.getButtonTitle()) ? "" : captainBean.getButtonTitle());

        // The unit follows total with no space: msg "Invite", process 2, total 5, unit "x" gives
        // "Invite(2/5x)".
        String tv_item_content = captainBean.getMsg() + "(" + captainBean.getProcess() + "/" + captainBean.getTotal() + captainBean.getUnit() + ")";
        holder.setText(R.id.tv_item_content, tv_item_content);
        // State 2 lowers the progress block to 0.24 alpha and swaps in dimmed colours and the
        // faded icon; the else branch restores alpha 1 for recycled rows.
        if (captainBean.getButtonState() == 2) {
            rl_progress.setAlpha(0.24f);
            holder.setImageResource(R.id.iv_item_task_des, R.drawable.icon_task_des_trans);
            holder.setBackgroundRes(R.id.cl_item_layout, R.drawable.room_4d433c5c_noline_round5);
            holder.setTextColor(R.id.tv_item_content, ResUtil.getColor(R.color.room_4dcccccc));
            holder.setTextColor(R.id.tv_item_right, ResUtil.getColor(R.color.room_3dffffff));
            holder.setBackgroundRes(R.id.tv_item_right, R.drawable.room_4d6e6887_noline_topright_bottomrightround5);
        } else {
            rl_progress.setAlpha(1);
            holder.setImageResource(R.id.iv_item_task_des, R.drawable.icon_task_des);
            holder.setBackgroundRes(R.id.cl_item_layout, R.drawable.room_433c5c_noline_round5);
            holder.setTextColor(R.id.tv_item_content, ResUtil.getColor(R.color.room_cccccc));
            holder.setTextColor(R.id.tv_item_right, ResUtil.getColor(R.color.room_ccffffff));
            holder.setBackgroundRes(R.id.tv_item_right, R.drawable.room_task_pop_item_level_second_selected);

            // For example state 0 ends with the 6e6887 background, while state 1 keeps the
            // selected one.
            if (captainBean.getButtonState() == 1) {
                holder.setBackgroundRes(R.id.tv_item_right, R.drawable.room_task_pop_item_level_second_selected);
            } else {
                holder.setBackgroundRes(R.id.tv_item_right, R.drawable.room_6e6887_noline_topright_bottomrightround5);
            }
        }

        holder.setOnClickListener(R.id.cl_item_layout, (View.OnClickListener) v -> {
            if (!TextUtils.isEmpty(captainBean.getTitle_toast())) {
                mTaskDesPopInter.clickTaskDecPop(holder.getView(R.id.iv_item_task_des), captainBean.getTitle_toast());
            }
        });

        holder.setOnClickListener(R.id.tv_item_right, (View.OnClickListener) v -> {
            // buttonState is read at tap time; only state 1 sends welcomeTypeid, and a null
            // callback is skipped.
            if (null != newPersonInter && captainBean.getButtonState() == 1) {
                newPersonInter.newPersonReward(captainBean.getWelcomeTypeid());
            }
        });

    }
}
