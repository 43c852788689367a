/*
 * Shows a type-1 room announcement message by writing the announcement text into tv_notice. A null
 * announcement bean leaves the view as it is.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomAnnouncementBean;

/**
 * 房间公告
 */
public class MusicRoomAnnouncementMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public MusicRoomAnnouncementMultiItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_notice_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // This delegate handles only messages whose type is 1.
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // The message bean is used directly, with no null check on chatMessageBean itself.
        RoomAnnouncementBean roomAnnouncementBean = chatMessageBean.getRoomAnnouncementBean();
        if (null != roomAnnouncementBean) {
            // An empty announcement clears tv_notice, so the
            // view does not keep whatever text it already had.
            if (!TextUtils.isEmpty(roomAnnouncementBean.getRoomannouncement())) {
                holder.setText(R.id.tv_notice,roomAnnouncementBean.getRoomannouncement());
            } else {
                holder.setText(R.id.tv_notice, "");
            }
        }
    }
}
