/*
 * Binds one row of a multi-type task list: only tasks of type 3 land here, and convert draws them
 * from the task's captain data. It shows the message with process, total and unit, a progress bar,
 * and an ongoing or finished style depending on whether progress_bar reaches 1000. When the
 * song-button flag is 1, a right-hand button reflects the status, either calling CaptainSongInter
 * with the popup data or showing a toast, and the right label becomes the score. Tapping the row
 * asks TaskDesPopInter to show the title toast text anchored at the description icon.
 */
package com.brarofen.chatroom.multiltem.tasks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CaptainBean;
import com.brarofen.chatroom.bean.TaskBean;
import com.brarofen.chatroom.pop.popfragment.LeaderTaskFragment;

public class UnderWayMultiItem implements ItemViewDelegate<TaskBean> {

    private Context mContext;
    /**
     * Owner-supplied callbacks: mTaskDesPopInter handles row taps and mCaptainSongInter handles
     * the sing button.
     */
    private LeaderTaskFragment.TaskDesPopInter mTaskDesPopInter;
    private LeaderTaskFragment.CaptainSongInter mCaptainSongInter;

    public UnderWayMultiItem(Context context, LeaderTaskFragment.TaskDesPopInter taskDesPopInter,
                             LeaderTaskFragment.CaptainSongInter captainSongInter) {
        mContext = context;
        mTaskDesPopInter = taskDesPopInter;
        mCaptainSongInter = captainSongInter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_task_under_way;
    }

    @Override
    public boolean isForViewType(TaskBean item, int position) {
        // The adapter calls this to choose a delegate, so only tasks whose type is 3 get this
        // layout and binding.
        return item.getType() == 3;
    }

    @Override
    public void convert(ViewHolder holder, TaskBean taskBean, int position) {
        CaptainBean.DataBean.ItemData captainBean = taskBean.getCaptainBean();

        // Without captain data there is nothing to show, so binding stops before any view is
        // touched.
        if (captainBean == null) {
            return;
        }

        View rlProgress = holder.getView(R.id.rl_progress);
        ProgressBar progressBar = holder.getView(R.id.pb_progree);

        // A zero progress is drawn as 1 so the bar still shows a sliver; any other value passes
        // through unchanged, e.g. 350 stays 350.
        if (captainBean.getProgress_bar() == 0) {
            progressBar.setProgress(1);
        } else {
            progressBar.setProgress(captainBean.getProgress_bar());
        }
        // Example: msg "Sing", process 2, total 5 and unit "songs" give "Sing(2/5songs)".
        holder.setText(R.id.tv_item_content, captainBean.getMsg() + "(" + captainBean.getProcess() + "/" + captainBean.getTotal() + captainBean.getUnit() + ")");

        holder.getView(R.id.tv_item_content).requestFocus();
        // A TextView needs focus and selected state for marquee scrolling; selection is set only
        // if it is not already set.
        if (!holder.getView(R.id.tv_item_content).isSelected()) {
            holder.getView(R.id.tv_item_content).setSelected(true);
        }
        // Below 1000 the row uses the full-opacity ongoing look; at 1000 or more it dims the
        // progress area to 0.24 alpha and switches to the faded finished drawables and colors.
        // Both branches set the same views, so a recycled holder keeps nothing from its last row.
        if (captainBean.getProgress_bar() < 1000) {
            rlProgress.setAlpha(1f);
            holder.setImageResource(R.id.iv_item_task_des, R.drawable.icon_task_des);
            holder.setBackgroundRes(R.id.cl_item_layout, R.drawable.room_433c5c_noline_round5);
            holder.setTextColor(R.id.tv_item_content, ResUtil.getColor(R.color.room_cccccc));
            holder.setText(R.id.tv_item_right, "进行中");
            holder.setTextColor(R.id.tv_item_right, ResUtil.getColor(R.color.room_ccffffff));
            holder.setBackgroundRes(R.id.llRight, R.drawable.room_6e6887_noline_topright_bottomrightround5);
        } else {
            rlProgress.setAlpha(0.24f);
            holder.setImageResource(R.id.iv_item_task_des, R.drawable.icon_task_des_trans);
            holder.setBackgroundRes(R.id.cl_item_layout, R.drawable.room_4d433c5c_noline_round5);
            holder.setTextColor(R.id.tv_item_content, ResUtil.getColor(R.color.room_4dcccccc));
            holder.setText(R.id.tv_item_right, "已完成");
            holder.setTextColor(R.id.tv_item_right, ResUtil.getColor(R.color.room_3dffffff));
            holder.setBackgroundRes(R.id.llRight, R.drawable.room_4d6e6887_noline_topright_bottomrightround5);
        }
        if (captainBean.getButtonsong() == 1) {
            if (captainBean.getStatus() == 1) {
                holder.setBackgroundRes(R.id.tv_button_right, R.drawable.room_ff6691_noline_round10);
                holder.setTextColor(R.id.tv_button_right, ResUtil.getColor(R.color.room_ccffffff));
                holder.setText(R.id.tv_button_right, "我要唱歌");
                holder.setVisible(R.id.tv_button_right, true);
                holder.setOnClickListener(R.id.tv_button_right, v -> mCaptainSongInter.clickCaptainSong(captainBean.getPopup()));
            } else if (captainBean.getStatus() == 2) {
                holder.setBackgroundRes(R.id.tv_button_right, R.drawable.room_3b3552_noline_round10);
                holder.setTextColor(R.id.tv_button_right, ResUtil.getColor(R.color.room_ff6691));
                holder.setText(R.id.tv_button_right, "检测中");
                holder.setVisible(R.id.tv_button_right, true);
                holder.setOnClickListener(R.id.tv_button_right, v -> BaseToastUtils.getInstance().showToast("正在检测中"));
            } else {
                // The empty listener replaces any sing or toast listener left on a recycled
                // holder.
                holder.setVisible(R.id.tv_button_right, false);
                holder.setOnClickListener(R.id.tv_button_right, v -> {
                });
            }
            // This runs after the style block, so whenever the song flag is 1 the "+score" text
            // replaces the ongoing or finished label.
            holder.setText(R.id.tv_item_right, "+" + captainBean.getScore());
        } else {
            holder.setVisible(R.id.tv_button_right, false);
        }
        holder.setOnClickListener(R.id.cl_item_layout, v -> {
            // Rows whose title_toast is null or empty ignore taps.
            if (!TextUtils.isEmpty(captainBean.getTitle_toast())) {
                mTaskDesPopInter.clickTaskDecPop(holder.getView(R.id.iv_item_task_des), captainBean.getTitle_toast());
            }
        });

        // The empty listener makes llRight clickable, so taps on it are consumed there instead of
        // reaching a clickable parent.
        holder.setOnClickListener(R.id.llRight, v -> {
        });

    }
}
