/*
 * Renders a system text message (type 36) in the floating window as a white nickname, an optional
 * medal image and the message body. convert reads all three from the message's SystemTextMsgBean,
 * turning null or empty values into empty strings so the text views are still set when data is
 * missing.
 */
package com.brarofen.chatroom.floatwindow.msg;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;

/**
 * 系统消息
 */

public class FloatSystemTextMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public FloatSystemTextMultiItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_system_text_float;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims only messages whose type code is 36.
        return item.getType() == 36;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {

        // A missing message or system payload leaves the row unbound.
        if(chatMessageBean == null){
            return;
        }

        if(chatMessageBean.getSystemTextMsgBean() == null){
            return;
        }

        String nikenname = chatMessageBean.getSystemTextMsgBean().getNickname();
        String medal = chatMessageBean.getSystemTextMsgBean().getMedal();
        if(TextUtils.isEmpty(nikenname)){
            nikenname = "";
        }
        if(TextUtils.isEmpty(medal)){
            medal = "";
        }

        String content = chatMessageBean.getSystemTextMsgBean().getContent();
        if(TextUtils.isEmpty(content)){
            content = "";
        }

        MarqueeDraweeTextView iv_one_nikenname = (MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname);
        SpannableString spannableString = ChatRoomToolHelper.buildContent(nikenname, "#ffffff");
        iv_one_nikenname.setText(spannableString);

        //设置勋章
        holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(medal));
        if (!TextUtils.isEmpty(medal)) {
            GlideTools.loadImageCenterCrop(mContext, medal, (ImageView) holder.getView(R.id.iv_one_medal), 0,
                    com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                    com.brarofen.android.R.color.base_transparent);
        }

        // Top padding and the content margin come from ChatRoomToolHelper.noGuaTop and noGuaMiddle
        // and are set on every bind, so recycled rows always get the same spacing.
        holder.getView(R.id.rl_item_layout).setPadding(0, ChatRoomToolHelper.noGuaTop, 0, 0);

        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
        contentParams.topMargin = ChatRoomToolHelper.noGuaMiddle;
        holder.getView(R.id.tv_one_content).setLayoutParams(contentParams);

        // Line breaks sent as <br> become newlines before the content is built; an empty colour
        // string is passed to buildContent, unlike the white used for the nickname.
        SpannableString draweeSpannStr = ChatRoomToolHelper.buildContent(content.replace("<br>", "\n"), "");
        ((DraweeTextView) holder.getView(R.id.tv_one_content)).setText(draweeSpannStr);


    }



}
