/*
 * Shows who claimed a red packet, as one HTML line for a type-8 chat message. convert reads the
 * current user's uid from MMKV and writes "你" instead of the nickname when the claimer is that
 * user. It joins the packet's from field using pink font tags, then renders the line with
 * Html.fromHtml.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.text.Html;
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

public class CoranationRedMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;

    public CoranationRedMultiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_red_coranation;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 8;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        if (chatMessageBean == null) {
            return;
        }

        // The uid is read fresh on every bind, so a change to the stored value shows on rows bound
        // after it.
        int currentuid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        SocketUserInfo userInfo = chatMessageBean.getChatUserInfo();
        RoomRedMsg roomRedMsg = chatMessageBean.getRoomRedMsg();
        // A missing claimer or packet clears the row's text and returns early.
        if (userInfo == null || roomRedMsg == null) {
            TextView emptyView = holder.getView(R.id.tv_test_text);
            if (emptyView != null) {
                emptyView.setText("");
            }
            return;
        }

        String nickname = TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname().trim();
        String from = TextUtils.isEmpty(roomRedMsg.getFrom()) ? "" : roomRedMsg.getFrom();

        StringBuilder sb = new StringBuilder();
        // A matching uid replaces the name with "你"; otherwise the trimmed nickname is used, or ""
        // when it is blank.
        sb.append(userInfo.getUid() == currentuid ? "你" : nickname);
        sb.append(" <font color='#FF6691'>领取了</font> ")
                .append(from)
                .append(" <font color='#FF6691'>的红包</font>");
        TextView textView = holder.getView(R.id.tv_test_text);
        // The builder always holds the literal fragments, so only a missing view skips setting the
        // text.
        if (textView != null && !TextUtils.isEmpty(sb)) {
            textView.setText(Html.fromHtml(sb.toString()));

        }
    }
}
