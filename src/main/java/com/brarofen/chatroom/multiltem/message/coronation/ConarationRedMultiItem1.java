/*
 * Renders a red-packet message (type 9) as one plain text line saying who took a red packet from
 * whom, with the amount and unit. convert compares the sender's uid with the current uid stored in
 * MMKV, so the local user sees "你" instead of their own nickname. The from-name, diamond value and
 * unit are appended as they come, and no spans are used.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomRedMsg;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;

/**
 * 聊天室红包
 */
public class ConarationRedMultiItem1 implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    public ConarationRedMultiItem1(Context context) {
        mContext = context;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_red1_coranation;
    }


    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 9;
    }


    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        if (chatMessageBean != null) {
            // Read from MMKV on every bind, so a change to the stored uid takes effect the next
            // time a row is rebound.
            int uid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
            SocketUserInfo socketUserInfo = chatMessageBean.getChatUserInfo();
            RoomRedMsg roomRedMsg = chatMessageBean.getRoomRedMsg();
            // Skipped when either bean is null, and the recycled TextView then keeps its previous
            // text.
            if (socketUserInfo != null && roomRedMsg != null) {
                String nikeName = "";
                if (socketUserInfo != null && !TextUtils.isEmpty(socketUserInfo.getNickname())) {
                    nikeName = socketUserInfo.getNickname().trim();
                }
                String fromName = "";
                if (roomRedMsg != null && !TextUtils.isEmpty(roomRedMsg.getFrom())) {
                    fromName = roomRedMsg.getFrom();
                }
                StringBuilder builder = new StringBuilder();
                // Matching uses the raw uid, so an empty nickname for another user still yields an
                // empty name.
                String userFrom = socketUserInfo.getUid() == uid ? "你" : nikeName;
                builder.append(userFrom);
                builder.append(" 领取了");
                builder.append(" ");
                builder.append(fromName);
                builder.append(" 的红包");
                // getDiamond and getUnit are appended directly with no separator, so a unit
                // without a leading space runs into the number.
                builder.append(roomRedMsg.getDiamond());
                builder.append(roomRedMsg.getUnit());
                builder.append("，成为人气王");
                TextView textView = (TextView) holder.getView(R.id.tv_test_text);
                textView.setText(builder.toString());
            }
        }
    }
}
