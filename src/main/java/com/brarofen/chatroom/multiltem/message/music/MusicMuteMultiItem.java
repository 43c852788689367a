/*
 * Renders the chat-room row for type-20 messages from a TypeId33Type35 payload as one
 * HTML-formatted line: the user name, the first text part, the teacher name and the second text
 * part, with both names colored #8382ff.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type35;

public class MusicMuteMultiItem  implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;

    public MusicMuteMultiItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_mute_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 20;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        if(item==null||item.getTypeId33Type35()==null){
            return;
        }
        TypeId33Type35 mTypeId33Type35 = item.getTypeId33Type35();
        StringBuilder mSBuilder = new StringBuilder();
        // Only the outer payload is null-checked, so getData() must be non-null here. The values
        // are inserted as given, and Html.fromHtml turns the font tags into color spans.
        mSBuilder.append("<font color='#8382ff'>").append(mTypeId33Type35.getData().getUname()).append("</font>").append(" ")
                .append(mTypeId33Type35.getData().getPart1())
                .append("<font color='#8382ff'> ").append(mTypeId33Type35.getData().getTeachername()).append("</font>").append(" ")
                .append(mTypeId33Type35.getData().getPart2());
        TextView text = holder.getView(R.id.tv_test_text);
        text.setText(Html.fromHtml(mSBuilder.toString()));
    }
}
