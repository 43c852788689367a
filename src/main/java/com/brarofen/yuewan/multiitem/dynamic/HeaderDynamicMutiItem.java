/*
 * Multi-type list delegate that renders a header row for teacher-space data and forwards a tap on
 * it to the listener passed in. isForViewType claims only items whose type is -99, and convert
 * ignores the item itself, only attaching the click handler each time a row is bound.
 */
package com.brarofen.yuewan.multiitem.dynamic;

import android.content.Context;
import android.view.View;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.TeacherSpaceBean;

public class HeaderDynamicMutiItem implements ItemViewDelegate<TeacherSpaceBean.Data> {
    private Context mContext;
    /**
     * May be null; the click handler checks it before every call.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
         void onItemClick();
    }

    public HeaderDynamicMutiItem(Context mContext, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_center_dynamic_header;
    }

    @Override
    public boolean isForViewType(TeacherSpaceBean.Data item, int position) {
        // Only items with type -99 use this delegate; any other type value is left to other
        // delegates.
        return item.getType() == -99;
    }

    @Override
    public void convert(ViewHolder holder, TeacherSpaceBean.Data data, int position) {

        holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap, so a null listener makes the tap do nothing instead of
                // throwing.
                if (HeaderDynamicMutiItem.this.onItemClickListener != null) {

                    HeaderDynamicMutiItem.this.onItemClickListener.onItemClick();
                }
            }
        });
    }
}
