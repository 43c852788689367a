/*
 * Binds message type 5 as one line: the sender's nickname followed by a mic-up or mic-down phrase.
 * convert chooses the phrase from the message status and resolves the nickname color.
 * getSPBuilderPNG then styles only the nickname part of the text, with a sized span plus either
 * the xuancai span or a plain color span.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

public class MusicUpMikeMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public MusicUpMikeMultiItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_up_mike_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Matches only messages whose type is 5.
        return item.getType() == 5;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        // Both the sender info and the up/down bean are required; a missing one leaves the row
        // unbound.
        if (item == null) {
            return;
        }
        if (item.getChatUserInfo() == null) {
            return;
        }
        if (item.getUpDownMikeMsgBean() == null) {
            return;
        }
        SocketUserInfo info = item.getChatUserInfo();

        if (info != null) {
            String nikeName = TextUtils.isEmpty(info.getNickname()) ? "" : info.getNickname().trim();
            String nikeColor = TextUtils.isEmpty(info.getColor()) ? "" : info.getColor();
            // An empty color and "#666" fall back to #8382ff, the same value passed to parseColor
            // below as its fallback.
            if (TextUtils.isEmpty(nikeColor) || nikeColor.equals("#666")) {
                nikeColor = "#8382ff";
            }

            DraweeTextView textView = (DraweeTextView) holder.getView(R.id.tv_test_text);
            // Status 0 gives the mic-up phrase; every other status gives the mic-down phrase.
            String msg = item.getUpDownMikeMsgBean().getStatus() == 0 ? " 上麦了" : " 下麦了";

            StringBuilder sb = new StringBuilder();
            sb.append(nikeName + msg);
            // The view's xuancai flag is set from the same color test that picks the span in
            // getSPBuilderPNG, so the two match.
            textView.setXuancai(XuanCaiSpanUtils.isXuancai(nikeColor));
            textView.setText(getSPBuilderPNG(sb, nikeName, nikeColor));
        }
    }

    private SpannableString getSPBuilderPNG(final StringBuilder stringBuilder, final String nikeName, String nikeColor) {
        SpannableString spannableString = SpannableString.valueOf(stringBuilder);
        // buildGuanMingContent runs on the whole text before the nickname spans are added.
        ChatRoomToolHelper.buildGuanMingContent(spannableString, stringBuilder);
        // The nickname spans cover characters 0 to the nickname's length; for example, "Tom"
        // followed by " 上麦了" gives length 7, with spans on 0 to 3.
        int sl = nikeName.length();
        int length = spannableString.length();
        // The phrase always adds four characters, so this holds for every nickname here; it keeps
        // the span range inside the text.
        if (sl < length) {//昵称颜色
            spannableString.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)), 0, sl, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A xuancai color gets the shared xuancai span; any other color is parsed, with
            // #8382ff used if parsing fails.
            spannableString.setSpan(XuanCaiSpanUtils.isXuancai(nikeColor) ? XuanCaiSpanUtils.getInstance().getXuanCaiSpan() : new ForegroundColorSpan(ColorUtils.parseColor(nikeColor, "#8382ff")), 0, sl, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
