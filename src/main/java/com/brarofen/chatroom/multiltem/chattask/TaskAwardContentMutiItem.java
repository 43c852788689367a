/*
 * Renders the AwardResultBean rows whose type is 2. It is the content-row partner of
 * TaskAwardTitleMutiItem, which takes type 1, and the adapter picks between delegates with
 * isForViewType. convert fills in the title and progress and colors both by finish state and
 * platform. It shows the extra text line only when the bean has text.
 */
package com.brarofen.chatroom.multiltem.chattask;

import android.text.TextUtils;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.AwardResultBean;

/**
 * 任务描并述多布局
 */
public class TaskAwardContentMutiItem implements ItemViewDelegate<AwardResultBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_task_award_content;
    }

    @Override
    public boolean isForViewType(AwardResultBean item, int position) {
        // Null items are rejected here, which matters because convert reads dataBean without its
        // own null check.
        return item != null && item.getType() == 2;
    }

    @Override
    public void convert(final ViewHolder holder, final AwardResultBean dataBean, int position) {
        // A null or empty title becomes "", so no null reaches setText and a recycled holder's old
        // title is overwritten.
        holder.setText(R.id.tv_title, TextUtils.isEmpty(dataBean.getTitle()) ? "" : dataBean.getTitle());
        holder.setText(R.id.tv_progress, TextUtils.isEmpty(dataBean.getProgress()) ? "" : dataBean.getProgress());

        // is_finish 1 colors both texts room_ff6691; any other value, 0 included, takes the
        // unfinished colors chosen below.
        if (dataBean.getIs_finish() == 1) {
            holder.setTextColor(R.id.tv_title, ResUtil.getColor(R.color.room_ff6691));
            holder.setTextColor(R.id.tv_progress, ResUtil.getColor(R.color.room_ff6691));
        } else {
            // Unfinished rows are colored by platform string: "124" gets room_4d4945 and any other
            // platform gets room_cccccc, applied to both title and progress.
            if ("124".equals(PlatformUtil.getPlatform())) {
                holder.setTextColor(R.id.tv_title, ResUtil.getColor(R.color.room_4d4945));
                holder.setTextColor(R.id.tv_progress, ResUtil.getColor(R.color.room_4d4945));
            } else {
                holder.setTextColor(R.id.tv_progress, ResUtil.getColor(R.color.room_cccccc));
                holder.setTextColor(R.id.tv_title, ResUtil.getColor(R.color.room_cccccc));
            }

        }

        // Both branches set visibility explicitly, so a recycled row that showed text is hidden
        // again when the new item has none.
        if (TextUtils.isEmpty(dataBean.getText())) {
            holder.setVisible(R.id.tv_text, false);
        } else {
            holder.setText(R.id.tv_text, dataBean.getText());
            holder.setVisible(R.id.tv_text, true);
        }

    }


}
