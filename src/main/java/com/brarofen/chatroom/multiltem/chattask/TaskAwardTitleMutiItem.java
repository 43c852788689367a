/*
 * Renders the AwardResultBean rows of type 1 with the title layout, beside
 * TaskAwardContentMutiItem for type 2 in the same adapter. convert only fills the title and text,
 * mapping null or empty values to "" so recycled views are overwritten.
 */
package com.brarofen.chatroom.multiltem.chattask;

import android.text.TextUtils;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.AwardResultBean;

/**
 * 任务描并述多布局
 */
public class TaskAwardTitleMutiItem implements ItemViewDelegate<AwardResultBean> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_task_award_title;
    }

    @Override
    public boolean isForViewType(AwardResultBean item, int position) {
        // Null items are rejected, so convert, which reads dataBean directly, only receives
        // non-null beans of type 1.
        return item != null && item.getType() == 1;
    }

    @Override
    public void convert(final ViewHolder holder, final AwardResultBean dataBean, int position) {
        holder.setText(R.id.tv_title, TextUtils.isEmpty(dataBean.getTitle()) ? "" : dataBean.getTitle());
        holder.setText(R.id.tv_text, TextUtils.isEmpty(dataBean.getText()) ? "" : dataBean.getText());
    }


}
