/*
 * Shows a mute notice for messages of type 20 as one line of HTML. The uname and teachername
 * fields appear in pink, each followed by the plain text of part1 and part2.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type35;

/**
 * @Path ：com.brarofen.chatroom.multiltem.message.coronation.MuteMultiItem
 * @Description ：禁言
 */
public class MuteMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;

    public MuteMultiItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_mute;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Binds this layout only to messages whose type is exactly 20.
        return item.getType() == 20;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        // Returns without touching the view when the message or its TypeId33Type35 payload is
        // null.
        if (item == null || item.getTypeId33Type35() == null) {
            return;
        }
        TypeId33Type35 data1 = item.getTypeId33Type35();
        // The layout is "<uname> part1 <teachername> part2". Html.fromHtml turns the font tags
        // into colour spans, and the field values are inserted as they are.
        String getString = "<font color='#FF6691'>" + data1.getData().getUname() + "</font> " + data1.getData().getPart1() + "<font color='#FF6691'> " + data1.getData().getTeachername() + "</font> " + data1.getData().getPart2();
        TextView mTvTestText = (TextView) holder.getView(R.id.tv_test_text);
        mTvTestText.setText(Html.fromHtml(getString));
    }
}
