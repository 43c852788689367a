package com.brarofen.nim.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarofen.nim.R;

/**
 * The quick phrases over a chat's input; a tap sends the phrase.
 */
public class QuickMessageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public QuickMessageAdapter() {
        super(R.layout.nim_quick_message_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_quick_message, item);
    }
}
