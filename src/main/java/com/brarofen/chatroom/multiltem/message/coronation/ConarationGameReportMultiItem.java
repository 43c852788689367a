/*
 * Renders chat messages of type 35 as a game report. It shows the sender's nickname in a marquee
 * text view and an optional medal image. Below that it shows either a sized picture that can open
 * a game when tapped, or a notice that the message was recalled. Binding only happens when the
 * message, its TypeId33Type131 payload and that payload's data are all present. The top padding
 * comes from the static ChatRoomToolHelper.noGuaTop, which is read again on every bind.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type131;
import com.brarofen.chatroom.inter.ChatRoomClickInter;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;

/**
 * 游戏动态
 */

public class ConarationGameReportMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * May be null, in which case tapping the picture does nothing.
     */
    private ChatRoomClickInter mChatRoomClickInter;

    public ConarationGameReportMultiItem(Context mContext, ChatRoomClickInter mChatRoomClickInter) {
        this.mContext = mContext;
        this.mChatRoomClickInter = mChatRoomClickInter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_game_report_coranation;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 35;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // If any link in this chain is null, none of the row's views are rebound.
        if (chatMessageBean != null && chatMessageBean.getTypeId33Type131() != null && chatMessageBean.getTypeId33Type131().getData() != null) {
            TypeId33Type131.DataBean data = chatMessageBean.getTypeId33Type131().getData();
            String nickName = TextUtils.isEmpty(data.getNickname()) ? "" : data.getNickname().trim();
            String url = TextUtils.isEmpty(data.getMedal()) ? "" : data.getMedal();//勋章
            // Visibility is set before any loading happens, so a recycled row with no medal hides
            // the image it held before.
            holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(url));
            if (!TextUtils.isEmpty(url)) {
                GlideTools.loadImageCenterCrop(mContext, url, (ImageView) holder.getView(R.id.iv_one_medal), 0,
                        com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }
            MarqueeDraweeTextView textView = holder.getView(R.id.iv_one_nikenname);
            textView.setText(nickName);
            holder.getView(R.id.rl_item_layout).setPadding(0, ChatRoomToolHelper.noGuaTop, 0, DimensionUtil.dp2px(5));
            //若该信息是违规信息，展示：管理已将消息撤回
            boolean status = chatMessageBean.isIfBeCheXiao();
            // For a recalled message, the image card is hidden and a fixed recall notice is shown
            // in its place.
            if (status) {
                holder.setVisible(R.id.cvItemImage, false);
                holder.setVisible(R.id.tv_one_content, true);
                holder.setText(R.id.tv_one_content, "管理已将消息撤回");
            } else {
                holder.setVisible(R.id.cvItemImage, true);
                holder.setVisible(R.id.tv_one_content, false);
                // The notice text is cleared as well as hidden, so a recycled row does not carry
                // the recall wording over.
                holder.setText(R.id.tv_one_content, "");

                if (data != null) {
                    ImageView imageView = holder.getView(R.id.iv_item_image);

                    // The ratio is width divided by height, and a ratio of 0 falls back to 2. With
                    // the 120dp width, ratio 1.5 gives 80dp, ratio 0 gives 60dp, and ratio 0.4
                    // gives 300dp, which is clamped to 210dp.
                    float ratio = data.getRatio() == 0 ? 2 : data.getRatio();

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    // The width is fixed at 135 − 15 = 120dp, whatever the picture's own size.
                    layoutParams.width = DimensionUtil.dp2px(135 - 15);
                    int height = (int) (DimensionUtil.dp2px(135 - 15) / ratio);

                    // Heights are clamped to between 1dp and 210dp. A negative ratio produces a
                    // negative height, which is raised to 1dp.
                    if (height < DimensionUtil.dp2px(1)) {
                        height = DimensionUtil.dp2px(1);
                    } else if (height > DimensionUtil.dp2px(210)) {
                        height = DimensionUtil.dp2px(210);
                    }
                    layoutParams.height = height;
                    imageView.setLayoutParams(layoutParams);

                    GlideTools.loadImageCenterCrop(mContext, data.getImage(), imageView, 0, R.drawable.room_21000000_noline_round8);
                    // The listener is replaced on every bind, so it captures this row's data. The
                    // jump happens only when both the game type and the fid are greater than zero.
                    holder.setOnClickListener(R.id.iv_item_image, view -> {
                        if (mChatRoomClickInter != null) {
                            if (data.getGameType() > 0 && data.getFid() > 0)
                                mChatRoomClickInter.clickJumpGame(data.getGameType(), data.getFid());
                        }
                    });
                }
            }
        }
    }
}
