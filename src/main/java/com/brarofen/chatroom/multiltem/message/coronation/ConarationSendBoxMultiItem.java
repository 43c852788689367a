/*
 * Renders a magic-box message (type 16) on two DraweeTextViews. The top line shows the sender's
 * level icon and name. The bottom line is a sentence built from the receiver's name, the box icon
 * and count, and the gift picture or name with its count. convert prepares the strings, replacing
 * null or empty values with "", and getSPBuilderPNG and getSPBuilderPNGBottom then attach image
 * spans by regex and style fixed character ranges. The bottom method's offsets depend on the exact
 * literal pieces convert appends, so the two must change together.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomSendBoxMsgBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天室 送魔法表情 两行的
 */
public class ConarationSendBoxMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    /**
     * Transparent drawable shared by every image span of this delegate until each image loads.
     */
    private ColorDrawable placeHolder;

    public ConarationSendBoxMultiItem(Context context) {
        mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }


    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_send_box_coranation;
    }


    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 16;
    }


    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        // Nothing is bound without a box bean and a sending user, so a recycled row keeps its old
        // texts.
        if (item != null && item.getRoomSendBoxMsgBean() != null) {
            RoomSendBoxMsgBean mSendBoxMsgBean = item.getRoomSendBoxMsgBean();
            SocketUserInfo mSendSocketUserInfo = mSendBoxMsgBean.getSendUser();
            if (mSendBoxMsgBean != null && mSendSocketUserInfo != null) {
                DraweeTextView tv_comment = (DraweeTextView) holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
                DraweeTextView tv_comment_bottom = (DraweeTextView) holder.getView(com.brarofen.chatroom.R.id.tv_test_text_bottom);
                // Both names are trimmed and passed through getNameByNikeName, and the bottom
                // offsets use the length of the value it returns for the receiver.
                String sendNikeName = ChatRoomToolHelper.getNameByNikeName(TextUtils.isEmpty(mSendSocketUserInfo.getNickname()) ? "" : mSendSocketUserInfo.getNickname().trim());
                String getNikeName = ChatRoomToolHelper.getNameByNikeName(TextUtils.isEmpty(mSendBoxMsgBean.getGetUserNikeName()) ? "" : mSendBoxMsgBean.getGetUserNikeName().trim());
                String vipLevel = TextUtils.isEmpty(mSendSocketUserInfo.getVipicon()) ? "" : mSendSocketUserInfo.getVipicon();
                String numName = TextUtils.isEmpty(mSendBoxMsgBean.getBoxname()) ? "" : mSendBoxMsgBean.getBoxname();
                String giftName = TextUtils.isEmpty(mSendBoxMsgBean.getGiftName()) ? "" : mSendBoxMsgBean.getGiftName();
                String giftpic = TextUtils.isEmpty(mSendBoxMsgBean.getGiftpic()) ? "" : mSendBoxMsgBean.getGiftpic();
                String boxIcon = TextUtils.isEmpty(mSendBoxMsgBean.getBoxIcon()) ? "" : mSendBoxMsgBean.getBoxIcon();
                StringBuilder sendBuilder = new StringBuilder();
                sendBuilder.append("[等级] ");
                sendBuilder.append(sendNikeName);
                tv_comment.setText(getSPBuilderPNG(sendBuilder.toString(), vipLevel));

                StringBuilder sendBulder1 = new StringBuilder();
                sendBulder1.append("赠送 ");
                sendBulder1.append(getNikeName);
                sendBulder1.append(" [魔法图标] x ");
                sendBulder1.append(mSendBoxMsgBean.getBoxnum());
                sendBulder1.append(" 获得 ");
                // With a gift picture, the token " [礼物]" is appended and later replaced by an
                // image. Without one, the gift name itself is shown, and the bottom method chooses
                // its offsets with the same giftpic test.
                sendBulder1.append(TextUtils.isEmpty(giftpic) ? giftName : " [礼物]");
                sendBulder1.append(" x ");
                sendBulder1.append(mSendBoxMsgBean.getGiftNum());
                // The trailing space keeps the last styled range strictly shorter than the text,
                // which the end < length checks require.
                sendBulder1.append(" ");
                tv_comment_bottom.setText(getSPBuilderPNGBottom(sendBulder1.toString(), giftName, mSendBoxMsgBean.getGiftNum() + "", getNikeName, mSendBoxMsgBean.getBoxnum() + "", giftpic, boxIcon));

            }
        }
    }


    /**
     * Only matches containing 等级 get a 30x14dp image from vipIcon. Unlike the other builders here,
     * buildGuanMingContent runs after the image spans are set.
     */
    private SpannableString getSPBuilderPNG(String text, final String vipIcon) {
        SpannableString sp = SpannableString.valueOf(text);
        String regular = RoomMessageUtils.MESSAGE_REGULAR_MATCH;
        Pattern mPattern = Pattern.compile(regular);
        Matcher matcher = mPattern.matcher(text);
        while (matcher.find()) {
            String group = matcher.group();
            if (group.contains("等级")) {
                String levelRes = vipIcon;
                DraweeSpan build = new DraweeSpan.Builder(levelRes)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                        .setShowAnimaImmediately(true)
                        .build();
                sp.setSpan(build, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        ChatRoomToolHelper.buildGuanMingContent(sp, text);
        return sp;
    }

    /**
     * Sets the box icon on the [魔法图标] token and colours three ranges with one style: "赠送", then "
     * x " plus the box count, then the gift part. Because the ranges are computed from literal
     * lengths, any change to the sentence convert builds moves them.
     */
    private SpannableString getSPBuilderPNGBottom(String text, String giftName, String giftnum, String mGetNikeName, String boxnum, String giftpic, String boxIcon) {
        SpannableString sp = SpannableString.valueOf(text);
        ChatRoomToolHelper.buildGuanMingContent(sp, text);
        String regular = RoomMessageUtils.MESSAGE_REGULAR_MATCH;
        Pattern mPattern = Pattern.compile(regular);
        Matcher matcher = mPattern.matcher(text);
        while (matcher.find()) {
            String group = matcher.group();
            // The box icon is drawn at 25x25dp, larger than the gift icon's 17dp.
            if (group.contains("魔法图标")) {
                String levelRes = boxIcon;
                DraweeSpan build = new DraweeSpan.Builder(levelRes)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(25), DimensionUtil.dp2px(25))
                        .setShowAnimaImmediately(true)
                        .build();
                sp.setSpan(build, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration);
        // The first two characters are the "赠送" that convert puts at the start.
        sp.setSpan(textAppearanceSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // start is 10 plus the receiver name length: "赠送 " is 3 chars and " [魔法图标]" is 7 more, so
        // start lands on the space after "]". end then adds " x " (3) and the box count. For name
        // "Amy" and box count 2, start is 13 and end is 17, covering " x 2".
        int start = 10;
        int name = 0;
        if (!TextUtils.isEmpty(mGetNikeName)) {
            name = mGetNikeName.length();
        }
        start += name;
        int end = start + 3;
        int boxName = boxnum.length();
        end += boxName;
        if (end < sp.length()) {
            TextAppearanceSpan textAppearanceSpan1 = new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration);
            sp.setSpan(textAppearanceSpan1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(giftpic)) {
            // A second matcher over the same text runs only when giftpic is set, placing a 17dp
            // image on the [礼物] token.
            Pattern mPatternGift = Pattern.compile(regular);
            Matcher matcherGift = mPatternGift.matcher(text);
            while (matcherGift.find()) {
                String group = matcherGift.group();
                if (group.contains("礼物")) {
                    String levelRes = giftpic;
                    DraweeSpan build = new DraweeSpan.Builder(levelRes)
                            .setPlaceHolderImage(placeHolder)
                            .setLayout(DimensionUtil.dp2px(17), DimensionUtil.dp2px(17))
                            .setShowAnimaImmediately(true)
                            .build();
                    sp.setSpan(build, matcherGift.start(), matcherGift.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Skips " 获得 " (4 chars); the 8 covers " [礼物] x ", then the gift count follows.
            // Continuing the example with gift count 5, start is 21 and end is 30, covering " [礼物]
            // x 5".
            start = end + 4;
            end = start + 8;
            int giftnumLenth = giftnum.length();
            end += giftnumLenth;
            if (end < sp.length()) {
                TextAppearanceSpan textAppearanceSpan1 = new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration);
                sp.setSpan(textAppearanceSpan1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Here start is the first character of the gift name, and the range covers the name, "
            // x " and the gift count.
            start = end + 4;
            end = start + giftName.length() + 3 + giftnum.length();
            if (end < sp.length()) {
                TextAppearanceSpan textAppearanceSpan1 = new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration);
                sp.setSpan(textAppearanceSpan1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sp;
    }


}
