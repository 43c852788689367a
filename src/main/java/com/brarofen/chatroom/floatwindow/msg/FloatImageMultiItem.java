/*
 * Renders a type 10 float message: the sender's level icon, the sent image's thumbnail, and a
 * "name : " text line. convert loads both images with GlideTools into the row's ImageViews and
 * builds the text with ChatRoomToolHelper. A message marked as withdrawn hides the image card and
 * shows a withdrawal notice instead.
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
import com.brarofen.chatroom.bean.socket.ImageMsgBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

public class FloatImageMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;

    public FloatImageMultiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_image_float;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims only messages whose type is 10.
        return item.getType() == 10;
    }

    @Override
    public void convert(final ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // Rows are left unchanged when there is no sender or the sender's uid is above 800000000.
        if (chatMessageBean == null || chatMessageBean.getChatUserInfo() == null || chatMessageBean.getChatUserInfo().getUid() > 800000000) {
            return;
        }
        // 用户信息
        SocketUserInfo chatUserInfo = chatMessageBean.getChatUserInfo();


        String senderNikeName = TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim();
        String senderNikeNameUrl = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon();

        // The level icon view is hidden when there is no icon URL, and no load is started for it.
        holder.setVisible(R.id.iv_one_level, !TextUtils.isEmpty(senderNikeNameUrl));
        if (!TextUtils.isEmpty(senderNikeNameUrl)) {
            GlideTools.loadImageCenterCrop(mContext, senderNikeNameUrl, (ImageView) holder.getView(R.id.iv_one_level),
                    0,
                    com.brarofen.android.R.color.base_transparent,
                    com.brarofen.android.R.color.base_transparent,
                    com.brarofen.android.R.color.base_transparent);
        }

        String alertString = "";
        senderNikeName = ChatRoomToolHelper.getNameByNikeName(senderNikeName);
        // A withdrawn message hides the image card and puts "管理已将消息撤回" after the name; otherwise
        // the card is shown and the thumbnail is loaded with a placeholder drawable.
        if (chatMessageBean.isIfBeCheXiao()) {
            holder.setVisible(R.id.cvItemImage, false);
            alertString = "管理已将消息撤回";
        } else {
            holder.setVisible(R.id.cvItemImage, true);
            //图片信息
            ImageMsgBean imageMsgBean = chatMessageBean.getImageMsgBean();
            if (imageMsgBean != null) {
                ImageView imageView = holder.getView(R.id.iv_item_image);
                GlideTools.loadImageCenterCrop(mContext, imageMsgBean.getThumb(), imageView, 0,
                        R.drawable.room_21000000_noline_round8);
            }
        }

        StringBuilder builder = new StringBuilder();
        // For a normal image the text is just "name : " because alertString stays empty; the
        // helper styles the nickname part.
        builder.append(senderNikeName).append(" : ").append(alertString);
        SpannableString spannableString = ChatRoomToolHelper.buildContentAndNickname(builder.toString(), senderNikeName);
        DraweeTextView view = holder.getView(R.id.iv_one_nikenname);
        view.setText(spannableString);
    }

}
