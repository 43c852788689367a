/*
 * Renders a chat-room message of type 30 as one line of coloured text in the music-room layout.
 * convert reads the TypeId33Type72 payload from the message. It builds an HTML string in which the
 * user's name and the captain's name each sit inside a font tag with their own colour. The parsed
 * result is set on a DraweeTextView.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type72;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

public class MusicCuteUserMsgMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public MusicCuteUserMsgMultiItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_subjudge_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Only type 30 rows are claimed; every other type is declined.
        return item.getType() == 30;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        if (chatMessageBean == null)
            return;
        // Every name and colour written below comes from data.getData().
        TypeId33Type72 data = chatMessageBean.getTypeId33Type72();
        DraweeTextView text_tv = (DraweeTextView) holder.getView(R.id.tv_test_text);
        StringBuilder sb = new StringBuilder();
        // Names and colours are HTML-encoded into font tags. Html.fromHtml then turns each tag into a
        // coloured span.
        sb.append("<font color='")
                .append(TextUtils.htmlEncode(String.valueOf(data.getData().getUser_name_color()))).append("'").append(">")
                .append(TextUtils.htmlEncode(String.valueOf(data.getData().getUser_name())))
                .append("</font>");
        sb.append(" 上了 ");
        // The captain's name and colour are written twice: once in the phrase saying the user
        // joined the captain's team, and again at the start of the closing phrase.
        sb.append("<font color='")
                .append(TextUtils.htmlEncode(String.valueOf(data.getData().getCaptain_name_color()))).append("'").append(">")
                .append(TextUtils.htmlEncode(String.valueOf(data.getData().getCaptain_name())))
                .append("</font>")
                .append(" 的车队");
        sb.append("，");
        sb.append("<font color='")
                .append(TextUtils.htmlEncode(String.valueOf(data.getData().getCaptain_name_color()))).append("'").append(">")
                .append(TextUtils.htmlEncode(String.valueOf(data.getData().getCaptain_name())))
                .append("</font>");
        sb.append(" 尽快和老板一起开黑吧～");
        // Because the values were escaped with htmlEncode, a name containing < or & shows as
        // literal text instead of being parsed as markup.
        text_tv.setText(Html.fromHtml(sb.toString()));
    }

}
