/*
 * Shows a room announcement's text in a single view for chat messages of type 1.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomAnnouncementBean;

public class CoranationRoomAnnouncementMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public CoranationRoomAnnouncementMultiItem(Context mcontext) {
        this.mContext =  mcontext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_notice_coranation;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Type 1 selects this delegate; item is dereferenced directly, so it must not be null.
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // chatMessageBean is dereferenced without a check here, so it must not be null.
        RoomAnnouncementBean announcementBean = chatMessageBean.getRoomAnnouncementBean();
        // A missing announcement clears the reused row's old text and returns early.
        if (announcementBean == null) {
            holder.setText(R.id.tv_notice, "");
            return;
        }

        // A blank announcement also sets "", so every path through convert writes the view and no
        // earlier text is left behind.
        holder.setText(R.id.tv_notice,TextUtils.isEmpty(announcementBean.getRoomannouncement()) ? "" : announcementBean.getRoomannouncement());
    }
}
