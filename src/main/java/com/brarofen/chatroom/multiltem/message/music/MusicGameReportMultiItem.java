/*
 * Binds one chat row that shows a report card image for messages of type 35. The nickname and
 * optional medal come from the message's nested data bean. The row then either shows a fixed text
 * notice, when isIfBeCheXiao is true, or sizes an image from its ratio and makes it clickable. The
 * adapter picks this delegate through isForViewType and calls convert on each bind; the only state
 * it keeps is the context and click callback passed in at construction.
 */
package com.brarofen.chatroom.multiltem.message.music;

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
 * Music主题开黑战报
 */
public class MusicGameReportMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    private ChatRoomClickInter mChatRoomClickInter;

    public MusicGameReportMultiItem(Context context, ChatRoomClickInter chatRoomClickInter) {
        mContext = context;
        this.mChatRoomClickInter = chatRoomClickInter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_game_report_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 35;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean t, int position) {
        // If the message, its TypeId33Type131 wrapper or its data is missing, convert returns
        // without touching any view, so a recycled row keeps whatever it last showed.
        if (t != null && t.getTypeId33Type131() != null && t.getTypeId33Type131().getData() != null) {
            TypeId33Type131.DataBean data = t.getTypeId33Type131().getData();
            //昵称
            String nikname = TextUtils.isEmpty(data.getNickname()) ? "" : data.getNickname().trim();

            //勋章
            String medalPic = TextUtils.isEmpty(data.getMedal()) ? "" : data.getMedal();
            // Visibility is set on every bind, so an empty medal hides a view that a recycled row
            // may have made visible; the image load runs only for a non-empty URL.
            holder.setVisible(R.id.iv_one_medal, (!medalPic.isEmpty()));
            if (!TextUtils.isEmpty(medalPic)) {
                GlideTools.loadImageCenterCrop(mContext, medalPic, holder.getView(R.id.iv_one_medal), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setText(nikname);
            holder.getView(R.id.rl_item_layout).setPadding(0, ChatRoomToolHelper.noGuaTop, 0, DimensionUtil.dp2px(5));
            // Both branches set the image container's visibility, the text view's visibility and
            // the text, so a recycled row switching between the two states keeps no stale content.
            if (t.isIfBeCheXiao()) {
                holder.setVisible(R.id.cvItemImage, false);
                holder.setVisible(R.id.tv_one_content, true);
                holder.setText(R.id.tv_one_content, "管理已将消息撤回");
            } else {
                holder.setVisible(R.id.cvItemImage, true);
                holder.setVisible(R.id.tv_one_content, false);
                holder.setText(R.id.tv_one_content, "");
                if (data != null) {
                    ImageView imageView = holder.getView(R.id.iv_item_image);
                    // A ratio of exactly 0 falls back to 2. Height is the 120dp width divided by
                    // the ratio, then clamped to 1dp..210dp: ratio 2 gives 60dp, ratio 0.5 gives
                    // 240dp clamped to 210dp, ratio 200 gives 0.6dp raised to 1dp, and a negative
                    // ratio also ends at 1dp.
                    float ratio = data.getRatio() == 0.f ? 2 : data.getRatio();
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    int width = DimensionUtil.dp2px(120);
                    int height = (int) (width / ratio);
                    layoutParams.width = width;
                    if (height < DimensionUtil.dp2px(1)) {
                        layoutParams.height = DimensionUtil.dp2px(1);
                    } else if (height > DimensionUtil.dp2px(210)) {
                        layoutParams.height = DimensionUtil.dp2px(210);
                    } else {
                        layoutParams.height = height;
                    }
                    imageView.setLayoutParams(layoutParams);
                    GlideTools.loadImageCenterCrop(mContext, data.getImage(), imageView, 0, R.drawable.room_21000000_noline_round8);
                    // The listener is replaced on each bind so it reads this row's data; the jump
                    // fires only when a callback exists and both game type and fid are above zero.
                    holder.setOnClickListener(R.id.iv_item_image, v -> {
                        if (mChatRoomClickInter != null && data.getGameType() > 0 && data.getFid() > 0) {
                            mChatRoomClickInter.clickJumpGame(data.getGameType(), data.getFid());
                        }
                    });
                }
            }
        }
    }
}
