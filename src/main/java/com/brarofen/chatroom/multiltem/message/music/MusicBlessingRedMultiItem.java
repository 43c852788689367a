/*
 * Renders the row for a collected wedding red packet. convert reads the current user's uid from
 * MMKV, compares it with the sender of the message, and writes an HTML string into the row's
 * TextView. Nothing is bound unless the sender info, the TypeId33Type41 payload and its data are
 * all present.
 */
package com.brarofen.chatroom.multiltem.message.music;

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
import com.brarofen.chatroom.bean.typebean.TypeId33Type41;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;

/**
 * @Description:婚礼红包领取消息
 */
public class MusicBlessingRedMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public MusicBlessingRedMultiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_red_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 24;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        if (chatMessageBean != null) {
            // When the sender's uid equals this stored uid, the text shows "你" in place of the
            // nickname.
            int currentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
            SocketUserInfo socketUserInfo = chatMessageBean.getChatUserInfo();
            TypeId33Type41 type41 = chatMessageBean.getTypeId33Type41();
            if (socketUserInfo != null && type41 != null && type41.data != null) {
                // The nickname is HTML-escaped because it goes into markup for Html.fromHtml, so a
                // name like "a<b" becomes "a&lt;b" and is not read as a tag.
                String userName = TextUtils.isEmpty(socketUserInfo.getNickname()) ? "" : TextUtils.htmlEncode(socketUserInfo.getNickname().trim());
                TextView textView = holder.getView(R.id.tv_test_text);
                // When best is 1, the whole line, including type41.data.diamond and the bouquet
                // text, sits inside the colored font tag. In the other case the tag closes right
                // after the name, so only the name is colored.
                if (type41.data.best == 1) {
                    StringBuilder stringBuilder = new StringBuilder("<font color='#8382ff'>");
                    // The diamond value is appended as plain text, so with diamond 20 the line
                    // reads the name, then "领取了婚礼红包20钻，成为捧花使者".
                    stringBuilder.append(socketUserInfo.getUid() == currentUid ? "你" : userName).append("领取了婚礼红包").append(type41.data.diamond).append("钻，成为捧花使者</font>");
                    textView.setText(Html.fromHtml(stringBuilder.toString()));
                } else {
                    StringBuilder stringBuilder = new StringBuilder("<font color='#8382ff'>");
                    stringBuilder.append(socketUserInfo.getUid() == currentUid ? "你" : userName).append("</font>领取了婚礼红包");
                    textView.setText(Html.fromHtml(stringBuilder.toString()));
                }
            }
        }
    }
}
