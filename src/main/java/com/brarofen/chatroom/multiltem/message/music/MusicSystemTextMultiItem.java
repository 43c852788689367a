/*
 * Renders a type 36 system text message as a white nickname, an optional medal image and a content
 * block whose "<br>" markers become line breaks. A null nickname, medal or content becomes an
 * empty string first. Nothing is bound when the message or its SystemTextMsgBean is null.
 */
package com.brarofen.chatroom.multiltem.message.music;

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

public class MusicSystemTextMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;

    public MusicSystemTextMultiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_system_text_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims only messages whose type is 36.
        return item.getType() == 36;
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean chatMessageBean, int position) {
        if (chatMessageBean != null && chatMessageBean.getSystemTextMsgBean() != null) {
            String nickName = chatMessageBean.getSystemTextMsgBean().getNickname();
            String medal = chatMessageBean.getSystemTextMsgBean().getMedal();
            nickName = TextUtils.isEmpty(nickName) ? "" : nickName;
            medal = TextUtils.isEmpty(medal) ? "" : medal;
            String content = chatMessageBean.getSystemTextMsgBean().getContent();
            content = TextUtils.isEmpty(content) ? "" : content;
            MarqueeDraweeTextView nikeName = holder.getView(R.id.iv_one_nikenname);
            nikeName.setText(ChatRoomToolHelper.buildContent(nickName, "#ffffff"));

            // Visibility is set on every bind, so a reused row with no medal hides the previous
            // image.
            holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(medal));
            if (!TextUtils.isEmpty(medal)) {
                GlideTools.loadImageCenterCrop(mContext, medal, (ImageView) holder.getView(R.id.iv_one_medal), 0,
                        com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }

            // The top padding and the content margin come from ChatRoomToolHelper.noGuaTop and
            // noGuaMiddle and are reapplied on each bind. The cast requires the content view's
            // parent to be a FrameLayout.
            holder.getView(R.id.rl_item_layout).setPadding(0, ChatRoomToolHelper.noGuaTop,0,0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
            params.topMargin = ChatRoomToolHelper.noGuaMiddle;
            holder.getView(R.id.tv_one_content).setLayoutParams(params);
            // "<br>" becomes a line break.
            SpannableString s = ChatRoomToolHelper.buildContent(content.replace("<br>", "\n"),"");

            ((DraweeTextView)holder.getView(R.id.tv_one_content)).setText(s);
        }
    }

}
