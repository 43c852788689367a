/*
 * Shows a type-28 room notice by writing the drive-time bean's announcement text into tv_notice.
 * The text is cleared when it is empty, and a null bean leaves the view as it is.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomDriveTimeBean;

/**
 * 房间驾驶公告
 */
public class MusicRoomDriveTimeMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public MusicRoomDriveTimeMultiItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_drive_time_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // This delegate handles only messages whose type is 28.
        return item.getType() == 28;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // The message bean is used directly, with no null check on chatMessageBean itself.
        RoomDriveTimeBean roomDriveTimeBean = chatMessageBean.getRoomDriveTimeBean();
        if (null != roomDriveTimeBean) {
            // An empty announcement clears tv_notice, so the view does not keep its
            // previous text.
            if (!TextUtils.isEmpty(roomDriveTimeBean.getRoomannouncement())) {
                holder.setText(R.id.tv_notice, roomDriveTimeBean.getRoomannouncement());
            } else {
                holder.setText(R.id.tv_notice, "");
            }
        }
    }
}
