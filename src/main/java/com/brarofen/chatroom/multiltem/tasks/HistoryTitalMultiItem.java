/*
 * Header row for task items whose type is 4; its layout is static, so convert binds nothing.
 */
package com.brarofen.chatroom.multiltem.tasks;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.TaskBean;

public class HistoryTitalMultiItem implements ItemViewDelegate<TaskBean> {
    private Context mContext;

    public HistoryTitalMultiItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_task_history_tital;
    }

    @Override
    public boolean isForViewType(TaskBean item, int position) {
        return item.getType() == 4;
    }

    /**
     * No data from the item is shown; all content comes from the layout.
     */
    @Override
    public void convert(ViewHolder holder, TaskBean item, int position) {

    }
}
