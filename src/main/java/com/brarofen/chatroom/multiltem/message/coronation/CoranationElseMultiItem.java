/*
 * Catch-all delegate: isForViewType accepts any message type not in its exclusion list, and the
 * row shows the room_message_else layout with nothing bound to it.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;

/**
 * Fallback item for message types without a dedicated layout.
 */
public class CoranationElseMultiItem implements ItemViewDelegate<ChatMessageBean> {


    /**
     * The context argument is ignored.
     */
    public CoranationElseMultiItem(Context context) {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_else;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Every type is accepted except those listed, which include 4, 6 and 34, matched by the
        // entry, gift and common delegates. A type that gets its own delegate must also be listed
        // here, or both delegates would match it.
        return item.getType() != 2
                && item.getType() != 1
                && item.getType() != 4
                && item.getType() != 5
                && item.getType() != 6
                && item.getType() != 7
                && item.getType() != 9
                && item.getType() != 10
                && item.getType() != 13
                && item.getType() != 16
                && item.getType() != 17
                && item.getType() != 8
                && item.getType() != 9
                && item.getType() != 20
                && item.getType() != 22
                && item.getType() != 23
                && item.getType() != 24
                && item.getType() != 25
                && item.getType() != 32
                && item.getType() != 34
                && item.getType() != 35
                && item.getType() != 36;

    }

    /**
     * Binds nothing, so the row shows only what the layout itself contains.
     */
    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
    }
}
