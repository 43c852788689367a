/*
 * Builds the chat-list row for messages of type 36 from the message's SystemTextMsgBean. It puts
 * the nickname in white in a marquee text view and shows the medal image, loaded with Glide, only
 * when a medal URL exists. It sets fixed padding and a top margin from ChatRoomToolHelper, then
 * shows the content with HTML line breaks turned into newlines.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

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

public class CoranationSystemTextMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public CoranationSystemTextMultiItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_text_system_coration;
    }

    @Override
    public boolean isForViewType(ChatMessageBean chatMessageBean, int position) {
        // Only messages whose type is 36 are rendered by this delegate.
        return chatMessageBean.getType() == 36;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // Without the system text bean there is nothing to show, so the row is left untouched.
        if (chatMessageBean != null && chatMessageBean.getSystemTextMsgBean() != null) {
            String content = chatMessageBean.getSystemTextMsgBean().getNickname();
            String faceUrl = chatMessageBean.getSystemTextMsgBean().getMedal();
            // Null or empty values become "" so the text builders and the visibility check below
            // never receive null.
            content = TextUtils.isEmpty(content) ? "" : content;
            faceUrl = TextUtils.isEmpty(faceUrl) ? "" : faceUrl;
            String rightContent = chatMessageBean.getSystemTextMsgBean().getContent();
            rightContent = TextUtils.isEmpty(rightContent) ? "" : rightContent;
            MarqueeDraweeTextView textView = (MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname);
            textView.setText(ChatRoomToolHelper.buildContent(content, "#ffffff"));
            // The medal view is hidden when there is no URL, and an image is requested only when
            // it is shown.
            holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(faceUrl));
            if (!TextUtils.isEmpty(faceUrl)) {
                GlideTools.loadImageCenterCrop(mContext, faceUrl, (ImageView) holder.getView(R.id.iv_one_medal), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }

            // Padding and margin are set on every bind, so a recycled row always gets these
            // spacing values whatever an earlier bind left.
            holder.getView(R.id.rl_item_layout).setPadding(0, ChatRoomToolHelper.noGuaTop, 0, 0);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
            layoutParams.topMargin = ChatRoomToolHelper.noGuaMiddle;
            holder.getView(R.id.tv_one_content).setLayoutParams(layoutParams);

            // Each "<br>" becomes a newline so the text view breaks the line there, and the
            // content is built with an empty color argument.
            rightContent = rightContent.replace("<br>", "\n");
            SpannableString sb = ChatRoomToolHelper.buildContent(rightContent, "");
            DraweeTextView tvContent = (DraweeTextView) holder.getView(R.id.tv_one_content);
            tvContent.setText(sb);
        }

    }
}
