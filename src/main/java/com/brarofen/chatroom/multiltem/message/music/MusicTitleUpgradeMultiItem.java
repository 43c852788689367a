/*
 * Binds message type 25 as a single HTML line congratulating a user on reaching a new title in a
 * room. The line is built from font-tagged pieces. The user's color and the title color come from
 * the message, falling back to #8382ff when empty. Each value is escaped through htmlText before
 * Html.fromHtml renders the result into tv_test_text.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;

public class MusicTitleUpgradeMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public MusicTitleUpgradeMultiItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_title_upgrade_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Matches only messages whose type is 25.
        return item.getType() == 25;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        // Each level of the nested data is checked, because every piece of the line reads from
        // getTypeId33Type52().getData().
        if (item == null) {
            return;
        }
        if (item.getTypeId33Type52() == null) {
            return;
        }
        if (item.getTypeId33Type52().getData() == null) {
            return;
        }
        // Used both as the fallback for empty user or title colors and as the fixed color in the
        // catch branch.
        String vipDefultColor = "#8382ff";
        String userColor = TextUtils.isEmpty(item.getTypeId33Type52().getData().getUser_color()) ? vipDefultColor : item.getTypeId33Type52().getData().getUser_color();
        String vipColor = TextUtils.isEmpty(item.getTypeId33Type52().getData().getColor()) ? vipDefultColor : item.getTypeId33Type52().getData().getColor();
        StringBuilder sb = new StringBuilder();
        // If building the line throws, it is rebuilt with #8382ff for both the nickname and the
        // title instead of the message's colors.
        try {
            sb.append("<font color='#ffffff'>" + "恭喜 " + "</font><font color='" + htmlText(userColor) + "'>" + htmlText(item.getTypeId33Type52().getData().getNickname()) + "</font><font color='#ffffff'>"
                    + " 在 " + "</font>" + "<font color='#8382ff'>" + htmlText(item.getTypeId33Type52().getData().getTitle()) + "</font>"
                    + "<font color='#ffffff'>" + " 厅晋级为 " + "</font>" + "<font color='" + htmlText(vipColor) + "'>" + htmlText(item.getTypeId33Type52().getData().getVip_tilte()) + "</font>");
        } catch (Exception e) {
            //出错时使用默认颜色
            sb.append("<font color='#ffffff'>" + "恭喜 " + "</font><font color='#8382ff'>" + htmlText(item.getTypeId33Type52().getData().getNickname()) + "</font><font color='#ffffff'>"
                    + " 在 " + "</font>" + "<font color='#8382ff'>" + htmlText(item.getTypeId33Type52().getData().getTitle()) + "</font>"
                    + "<font color='#ffffff'>" + " 厅晋级为 " + "</font>" + "<font color='#8382ff'>" + htmlText(item.getTypeId33Type52().getData().getVip_tilte()) + "</font>");
        }

        ((TextView) holder.getView(R.id.tv_test_text)).setText(Html.fromHtml(sb.toString()));

    }

    /**
     * Escapes a value so that quotes, angle brackets and ampersands cannot break the font tags;
     * for example, the nickname "A<b>" becomes "A&lt;b&gt;" and shows literally.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}
