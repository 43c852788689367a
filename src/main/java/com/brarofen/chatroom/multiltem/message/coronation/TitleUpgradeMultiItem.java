/*
 * Shows a promotion notice for messages of type 25 as "恭喜 nickname 在 title 厅晋级为 vip_tilte" in
 * coloured HTML. convert returns when the item, its TypeId33Type52 payload or that payload's data
 * is null. It then picks colour defaults, builds the HTML string and sets it on tv_test_text.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;

/**
 * @Path ：com.brarofen.chatroom.multiltem.message.coronation.TitleUpgradeMultiItem
 */
public class TitleUpgradeMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public TitleUpgradeMultiItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_title_upgrade;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Binds this layout only to messages whose type is exactly 25.
        return item.getType() == 25;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        if(item == null||item.getTypeId33Type52()==null||item.getTypeId33Type52().getData()==null){
            return;
        }
        // An empty user_color falls back to #EBEBF5 for the nickname, and an empty color falls
        // back to #BB27FF for the vip title.
        String user_color = TextUtils.isEmpty(item.getTypeId33Type52().getData().getUser_color()) ?
                "#EBEBF5" : item.getTypeId33Type52().getData().getUser_color();
        String color = TextUtils.isEmpty(item.getTypeId33Type52().getData().getColor()) ?
                "#BB27FF" : item.getTypeId33Type52().getData().getColor();
        String getString = "";
        // The fixed words are drawn in #DCC2E2 and the title in #4095FF; only the nickname and vip
        // title colours come from the payload.
        try {
            getString ="<font color='#DCC2E2'>恭喜 </font>" +
                    "<font color='"+user_color+"'>"+item.getTypeId33Type52().getData().getNickname()+"</font>"+
                    "<font color='#DCC2E2'> 在 </font>" +
                    "<font color='#4095FF'>"+item.getTypeId33Type52().getData().getTitle()+"</font>"+
                    "<font color='#DCC2E2'> 厅晋级为 </font>" +
                    "<font color='"+color+"'>"+item.getTypeId33Type52().getData().getVip_tilte()+"</font>";
        }catch (Exception e){
            // If building the string throws, the same sentence is rebuilt with only the default
            // colours, and the nickname, title and vip title are read again.
            getString = "<font color='#DCC2E2'>恭喜 </font>" +
                    "<font color='#EBEBF5'>"+item.getTypeId33Type52().getData().getNickname()+"</font>"+
                    "<font color='#DCC2E2'> 在 </font>" +
                    "<font color='#4095FF'>"+item.getTypeId33Type52().getData().getTitle()+"</font>"+
                    "<font color='#DCC2E2'> 厅晋级为 </font>" +
                    "<font color='#BB27FF'>"+item.getTypeId33Type52().getData().getVip_tilte()+"</font>";
        }


        TextView mTvTestText = (TextView) holder.getView(R.id.tv_test_text);
        // Html.fromHtml turns each font tag into a colour span on the text view.
        mTvTestText.setText(Html.fromHtml(getString));
    }
}
