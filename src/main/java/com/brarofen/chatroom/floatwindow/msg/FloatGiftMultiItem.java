/*
 * Renders a type 6 float message as one line of the form "[等级] sender 打赏 receiver [礼物] x count",
 * with the level and gift tokens drawn as images. convert reads the sender from the message's user
 * info, and the receiver, color, gift picture and count from its RoomGiftMsgBean. getSPBuilderPNG
 * then styles the line. The name spans sit at character offsets computed from the fixed pieces of
 * that text, so the template and the offsets must change together.
 */
package com.brarofen.chatroom.floatwindow.msg;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomGiftMsgBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FloatGiftMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Transparent drawable shown while each level or gift image loads.
     */
    private ColorDrawable placeHolder;

    public FloatGiftMultiItem(Context mContext) {
        this.mContext = mContext;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_gift_float;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims only messages whose type is 6.
        return item.getType() == 6;
    }

    @Override
    public void convert(final ViewHolder holder, ChatMessageBean item, int position) {
        final DraweeTextView textView = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
        // Missing gift data or a missing sender clears the text, so a recycled row does not keep
        // showing an older message.
        if (item == null || item.getRoomGiftMsgBean() == null) {
            textView.setText("");
            return;
        }
        RoomGiftMsgBean roomGiftMsgBean = item.getRoomGiftMsgBean();

        SocketUserInfo chatUserInfo = item.getChatUserInfo();//赠送者等级信息
        if (chatUserInfo == null) {
            textView.setText("");
            return;
        }
        String senderNikeName = TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim();
        senderNikeName = ChatRoomToolHelper.getNameByNikeName(senderNikeName);
        String senderNikeNameUrl = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon();
        String color = roomGiftMsgBean.getTousercolor();
        String getNikeName = TextUtils.isEmpty(roomGiftMsgBean.getTousernikename()) ? "" : roomGiftMsgBean.getTousernikename().trim();
        getNikeName = ChatRoomToolHelper.getNameByNikeName(getNikeName);
        // The receiver color falls back to "#8382ff" when empty or "#666"; the sender is always
        // given "#8382ff".
        String getNickNameColor = TextUtils.isEmpty(color) || color.equals("#666") ? "#8382ff" : color;
        String senderNickColor = "#8382ff";

        StringBuilder builder = new StringBuilder();
        builder.append("[等级] ").append(senderNikeName).append(" 打赏 ").append(getNikeName).append(" [礼物] x ").append(roomGiftMsgBean.getGiftNum());

        // The view is put in XuanCai mode if either name color calls for it.
        boolean isTextGradient = XuanCaiSpanUtils.isXuancai(senderNickColor) || XuanCaiSpanUtils.isXuancai(getNickNameColor);

        textView.setXuancai(isTextGradient);
        textView.setText(getSPBuilderPNG(builder, senderNikeNameUrl, roomGiftMsgBean.getGiftPic(), senderNikeName, getNikeName, senderNickColor, getNickNameColor));
    }

    //TODO SpannableString回收
    private SpannableString getSPBuilderPNG(final StringBuilder gsonContent, final String levelUrl, final String pngUrl, final String nikeName, String getNikeName, String senderNickColor, String getNickNameColor) {
        SpannableString ss = SpannableString.valueOf(gsonContent);

        Pattern pt = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher mc = pt.matcher(gsonContent);
        // Tokens containing 等级 become the 30x14 dp level icon and those containing 礼物 the 30x30 dp
        // gift picture; other matches keep their text.
        while (mc.find()) {
            String group = mc.group();
            if (group.contains("等级")) {
                DraweeSpan build = new DraweeSpan.Builder(levelUrl)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                        .setShowAnimaImmediately(true).build();
                ss.setSpan(build, mc.start(), mc.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (group.contains("礼物")) {
                DraweeSpan build = new DraweeSpan.Builder(pngUrl)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                        .setShowAnimaImmediately(true).build();
                ss.setSpan(build, mc.start(), mc.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        //名字长度+等级长度 +左边起始位置 （ [等级] ）
        int leftNameEnd = nikeName.length() + 6;
        if (leftNameEnd < ss.length()) {
            //设置字号
            ss.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)), 5, leftNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //名字颜色
            ForegroundColorSpan fcslf = new ForegroundColorSpan(ColorUtils.parseColor(senderNickColor, "#ffffff"));
            ss.setSpan(fcslf, 5, leftNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        // " 打赏 " is 4 characters, so with "Bob" the receiver starts at 3 + 5 + 4 = 12; receiver
        // "Carl" then ends at 16, just before " [礼物] x n".
        int rightNameStart = (nikeName.length() + 5 + " 打赏 ".length());
        int rightNameEnd = (rightNameStart + getNikeName.length());
        // The receiver gets the message text size and either the XuanCai span or its color with
        // "#ffffff" as fallback.
        if (rightNameEnd < ss.length()) {
            //设置字号
            ss.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)), rightNameStart, rightNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //名字颜色
            ss.setSpan(XuanCaiSpanUtils.isXuancai(getNickNameColor) ?
                            XuanCaiSpanUtils.getInstance().getXuanCaiSpan() :
                            new ForegroundColorSpan(ColorUtils.parseColor(getNickNameColor, "#ffffff"))
                    , rightNameStart, rightNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        // The first line starts at the left edge and later lines are indented 33 dp; the span
        // covers the text up to the end of the receiver's name.
        LeadingMarginSpan.Standard leadingMarginSpan =
                new LeadingMarginSpan.Standard(0, DimensionUtil.dp2px(33));
        ss.setSpan(leadingMarginSpan, 0, rightNameEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Here the helper runs last, after all other spans are in place.
        ChatRoomToolHelper.buildGuanMingContent(ss, gsonContent);
        return ss;
    }
}
