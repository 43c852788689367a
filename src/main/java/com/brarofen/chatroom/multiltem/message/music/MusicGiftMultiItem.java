/*
 * Renders gift messages of type 6 as one spannable line, "[等级] sender 打赏 receiver [礼物] x N", in a
 * DraweeTextView. convert gathers both names, the level icon URL, the gift picture and both name
 * colors, and gives the colors defaults. getSPBuilderPNG turns the bracketed tokens matched by
 * RoomMessageUtils.MESSAGE_REGULAR_MATCH into image spans. It then sizes and colors the two names
 * at offsets counted from the fixed template, adds a hanging indent and hands the result to
 * buildGuanMingContent. The offsets depend on the exact text built in convert, so the template and
 * the arithmetic must change together.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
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

public class MusicGiftMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Built once in the constructor and shared as the placeholder by every image span this
     * delegate creates.
     */
    private ColorDrawable placeHolder;

    public MusicGiftMultiItem(Context context) {
        mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_gift_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 6;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean t, int position) {
        if (t == null) {
            return;
        }
        if (t.getRoomGiftMsgBean() == null) {
            return;
        }
        //查找到控件
        DraweeTextView test = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
        RoomGiftMsgBean bean = t.getRoomGiftMsgBean();
        SocketUserInfo socketUserInfo = t.getChatUserInfo();

        if (socketUserInfo == null) {
            return;
        }
        //昵称
        String nikname = TextUtils.isEmpty(socketUserInfo.getNickname()) ? "" : socketUserInfo.getNickname().trim();
        // Names are trimmed and passed through getNameByNikeName before use. The later span
        // offsets are counted from these final strings, so the same values must reach both the
        // template and getSPBuilderPNG.
        nikname = ChatRoomToolHelper.getNameByNikeName(nikname);
        //等级
        String levelurl = TextUtils.isEmpty(socketUserInfo.getVipicon()) ? "" : socketUserInfo.getVipicon();
        String tousercolor = TextUtils.isEmpty(socketUserInfo.getColor()) ? "" : socketUserInfo.getColor();

        //礼物图标
        String giftPic = bean.getGiftPic();
        String togetUserNiKeName = TextUtils.isEmpty(bean.getTousernikename()) ? "" : bean.getTousernikename().trim();
        String mubeitousercolor = bean.getTousercolor();
        togetUserNiKeName = ChatRoomToolHelper.getNameByNikeName(togetUserNiKeName);

        // An empty color or "#666" becomes "#8382ff", for the sender and the receiver alike.
        if (TextUtils.isEmpty(tousercolor) || tousercolor.equals("#666")) {
            tousercolor = "#8382ff";
        }
        if (TextUtils.isEmpty(mubeitousercolor) || mubeitousercolor.equals("#666")) {
            mubeitousercolor = "#8382ff";
        }
        StringBuilder giftString = new StringBuilder();
        giftString.append("[等级] " + nikname + " 打赏 " + togetUserNiKeName + " [礼物] x " + bean.getGiftNum());

        // Xuancai mode is turned on for the whole view when either name's color qualifies.
        test.setXuancai(XuanCaiSpanUtils.isXuancai(tousercolor) || XuanCaiSpanUtils.isXuancai(mubeitousercolor));
        test.setText(getSPBuilderPNG(giftString, levelurl, giftPic, nikname, togetUserNiKeName, tousercolor, mubeitousercolor));
    }

    /**
     * 用等级图标、礼物图标和昵称颜色构建礼物消息
     */
    private SpannableString getSPBuilderPNG(final StringBuilder text, String levelurl, String giftPic, final String sendNikeName, String getNikeName, String sendNikeNameColor, String getNikeNameColor) {
        SpannableString ss = SpannableString.valueOf(text);
        Pattern pattern_emoji_face = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher matcher_emoji_face = pattern_emoji_face.matcher(text);

        // A match containing 等级 becomes a 30x14dp level icon span, and one containing 礼物 becomes a
        // 30x30dp gift icon span; any other match keeps its text.
        while (matcher_emoji_face.find()) {
            String key = matcher_emoji_face.group();
            if (key.contains("等级")) {
                DraweeSpan draweeSpan = new DraweeSpan.Builder(levelurl)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                        .setShowAnimaImmediately(true)
                        .build();
                ss.setSpan(draweeSpan, matcher_emoji_face.start(), matcher_emoji_face.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (key.contains("礼物")) {
                DraweeSpan draweeSpan = new DraweeSpan.Builder(giftPic)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                        .setShowAnimaImmediately(true)
                        .build();
                ss.setSpan(draweeSpan, matcher_emoji_face.start(), matcher_emoji_face.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        int sendNickNameLength = sendNikeName.length();
        // "[等级] " is 5 chars, so the sender starts at index 5 and the end, 6+length, also covers
        // the space after the name. For sender "甲" and receiver "乙" the sender span is 5..7; the
        // receiver starts after " 打赏 " at 9+1=10 and ends at 11. Each range is skipped if its end
        // does not fall inside the text.
        int sendEndPosition = 6 + sendNickNameLength;
        if (sendEndPosition < ss.length()) {
            //"[等级] 甲 打赏 乙 [礼物] x 1";
            ss.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)), 5, sendEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A Xuancai color uses the shared span from XuanCaiSpanUtils; any other color is
            // parsed by ColorUtils, falling back to "#ffffff".
            ss.setSpan(XuanCaiSpanUtils.isXuancai(sendNikeNameColor) ? XuanCaiSpanUtils.getInstance().getXuanCaiSpan() : new ForegroundColorSpan(ColorUtils.parseColor(sendNikeNameColor, "#ffffff")), 5, sendEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int getNickNameLength = getNikeName.length();
        int getStartPosition = 9 + sendNickNameLength;
        int getEndPosition = getStartPosition + getNickNameLength;
        if (getEndPosition < ss.length()) {
            ss.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)), getStartPosition, getEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(XuanCaiSpanUtils.isXuancai(getNikeNameColor) ? XuanCaiSpanUtils.getInstance().getXuanCaiSpan() : new ForegroundColorSpan(ColorUtils.parseColor(getNikeNameColor, "#ffffff")), getStartPosition, getEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The first line gets no indent and wrapped lines start 33dp in; the span runs from 0 only
        // to the end of the receiver's name.
        ss.setSpan(new LeadingMarginSpan.Standard(0, DimensionUtil.dp2px(33)), 0, getEndPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // The finished spannable and the raw text go to buildGuanMingContent last, after every
        // span here is set.
        ChatRoomToolHelper.buildGuanMingContent(ss, text);
        return ss;
    }
}
