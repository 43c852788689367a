/*
 * Renders an ordinary chat message (type 2) in the floating window as a level icon beside a
 * "nickname : text" line. convert reads the sender from getChatUserInfo and the text from
 * getRoomTextBean, joins them, and ChatRoomToolHelper.buildContentAndNickname styles the result
 * given the nickname.
 */
package com.brarofen.chatroom.floatwindow.msg;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

/**
 * 普通消息
 */

public class FloatTextMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public FloatTextMultiItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_text_float;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims only messages whose type code is 2.
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {

        // Without sender info nothing in the row is bound.
        if(chatMessageBean == null || chatMessageBean.getChatUserInfo() == null){
            return;
        }

        SocketUserInfo userInfo = chatMessageBean.getChatUserInfo();

        String niknameIn = userInfo.getNickname();
        if(TextUtils.isEmpty(niknameIn)){
            niknameIn = "";
        }else{
            // The nickname is trimmed before ChatRoomToolHelper.getNameByNikeName, so the name
            // that prefixes the content has no stray spaces.
            niknameIn = niknameIn.trim();
        }

        String levelIn = userInfo.getVipicon();
        if(TextUtils.isEmpty(levelIn)){
            levelIn = "";
        }


        // The level image view is hidden when the sender has no icon URL and loaded through
        // GlideTools otherwise.
        holder.setVisible(R.id.iv_one_level, !TextUtils.isEmpty(levelIn));
        if (!TextUtils.isEmpty(levelIn)) {
            GlideTools.loadImageCenterCrop(mContext, levelIn, (ImageView) holder.getView(R.id.iv_one_level), 0,
                    com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                    com.brarofen.android.R.color.base_transparent);
        }


        String nikenname = ChatRoomToolHelper.getNameByNikeName(niknameIn);
        //被撤回的消息显示撤回提示
        String tempContent = "";
        // When the message has no room text, the content view is not set in this call.
        if (chatMessageBean != null && chatMessageBean.getRoomTextBean() != null && chatMessageBean.getRoomTextBean().getRoomtext() != null) {
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append(nikenname);
            stringBuilder.append(" : ");

            // A retracted message (isIfBeCheXiao) shows a fixed notice in place of its text;
            // otherwise <br> markers become newlines.
            stringBuilder.append(chatMessageBean.isIfBeCheXiao() ? "管理已将消息撤回" : chatMessageBean.getRoomTextBean().getRoomtext().replace("<br>", "\n"));

            tempContent = stringBuilder.toString();

            // The nickname is passed beside the joined line, so the helper gets both the full text
            // and the name it begins with.
            SpannableString draweeSpannStr = ChatRoomToolHelper.buildContentAndNickname(tempContent, nikenname);
            ((DraweeTextView) holder.getView(R.id.tv_one_content)).setText(draweeSpannStr);
        }

    }



}
