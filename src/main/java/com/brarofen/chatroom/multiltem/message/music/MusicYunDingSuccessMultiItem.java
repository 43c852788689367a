/*
 * Binds message type 15 by writing the winner's username into tv_two_top and the line
 * "获得：<money>钻石" into tv_money, both read from the doubly nested data of the Typeid15Bean.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.Typeid15Bean;

public class MusicYunDingSuccessMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public MusicYunDingSuccessMultiItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_yunding_success_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Matches only messages whose type is 15.
        return item.getType() == 15;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        if (chatMessageBean == null) {
            return;
        }
        // The row is bound only when the message carries its Typeid15Bean.
        Typeid15Bean bean = chatMessageBean.getTypeid15Bean();
        if (bean == null) {
            return;
        }

        holder.setText(R.id.tv_two_top, bean.getData().getData().getUsername());
        holder.setText(R.id.tv_money, "获得：" + bean.getData().getData().getMoney() + "钻石");
    }
}
