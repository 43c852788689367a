/*
 * Turns a box-opening chat message into two styled lines of text for a chat list row. convert
 * reads the sender and the box data from the message. It builds a top line of a level token plus
 * the sender's name, and a bottom line saying how many boxes were opened, whether a crit happened
 * and which gift came out. Each line goes to a builder that lays image spans over pattern-matched
 * tokens and colours parts of the text by fixed character offsets. Those offsets assume the exact
 * literal text assembled in convert, so editing any literal there shifts the highlighted ranges.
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
import com.brarofen.chatroom.bean.message.RoomOpenBoxMsgBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoranationOpenBoxMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * One ColorDrawable built from the base_transparent colour resource, shared as the placeholder
     * image of every image span this delegate creates.
     */
    private ColorDrawable placeHolder;

    public CoranationOpenBoxMultiItem(Context mContext) {
        this.mContext = mContext;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_open_box_coranation;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Type 17 selects this delegate; item is dereferenced directly, so it must not be null
        // here.
        return item.getType() == 17;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // If the message, its box payload or its sender is null, this returns before either view
        // is touched, so neither text is set for that row.
        if (chatMessageBean == null) {
            return;
        }
        if (chatMessageBean.getRoomOpenBoxMsgBean() == null) {
            return;
        }

        RoomOpenBoxMsgBean roomOpenBoxMsgBean = chatMessageBean.getRoomOpenBoxMsgBean();
        SocketUserInfo userInfo = roomOpenBoxMsgBean.getSendUser();
        if (userInfo == null) {
            return;
        }

        DraweeTextView tv_test_text = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
        DraweeTextView tv_test_text_bottom = holder.getView(com.brarofen.chatroom.R.id.tv_test_text_bottom);
        // A blank nickname becomes "" and any other is trimmed before getNameByNikeName formats it
        // for display.
        String nameByNikeName = ChatRoomToolHelper.getNameByNikeName(TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname().trim());
        String vipIcon = TextUtils.isEmpty(userInfo.getVipicon()) ? "" : userInfo.getVipicon();
        String boxname = TextUtils.isEmpty(roomOpenBoxMsgBean.getBoxname()) ? "" : roomOpenBoxMsgBean.getBoxname();
        String giftName = TextUtils.isEmpty(roomOpenBoxMsgBean.getGiftName()) ? "" : roomOpenBoxMsgBean.getGiftName();
        String giftpic = TextUtils.isEmpty(roomOpenBoxMsgBean.getGiftpic()) ? "" : roomOpenBoxMsgBean.getGiftpic();
        String boxIcon = TextUtils.isEmpty(roomOpenBoxMsgBean.getBoxIcon()) ? "" : roomOpenBoxMsgBean.getBoxIcon();

        // The level token before the name is later covered by the sender's level icon.
        String strMessage = "[等级] " + nameByNikeName;
        //设置文字+图片
        tv_test_text.setText(getSPBuilderPNG(strMessage, vipIcon));

        StringBuilder str = new StringBuilder();
        // "打开 [魔法图标] x " is 12 characters, so the box count starts at index 12, followed by the
        // optional crit text and the gift part. With a gift picture the gift is written as the
        // token " [礼物]"; otherwise the plain gift name is written. getSPBuilderPNGBottom's offsets
        // depend on this order.
        str.append("打开 [魔法图标] x ").append(roomOpenBoxMsgBean.getBoxnum()).append(roomOpenBoxMsgBean.isIfACrit() ? " 产生暴击" : "")
                .append(" 获得 ").append(TextUtils.isEmpty(roomOpenBoxMsgBean.getGiftpic()) ? giftName : " [礼物]").append(" x ").append(roomOpenBoxMsgBean.getGiftNum());

        // The box count is passed with a trailing space, so its length in the offset arithmetic
        // also covers the space that follows it in the text.
        tv_test_text_bottom.setText(getSPBuilderPNGBottom(str.toString(), giftName, roomOpenBoxMsgBean.getGiftNum() + "", roomOpenBoxMsgBean.getBoxnum() + " ", roomOpenBoxMsgBean.isIfACrit(), giftpic, boxIcon));

    }

    /**
     * 设置 等级 + 文字
     */
    private SpannableString getSPBuilderPNG(final String textContent, final String levelUrl) {
        // Each match containing the level word gets a 30x14 dp image from levelUrl. Other matches
        // stay as plain text, and buildGuanMingContent is applied afterwards.
        SpannableString spannableString = SpannableString.valueOf(textContent);
        Matcher matcher = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(textContent);
        while (matcher.find()) {
            String strTemp = matcher.group();
            if (strTemp.contains("等级")) {
                spannableString.setSpan(new DraweeSpan.Builder(levelUrl).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14)).
                        setShowAnimaImmediately(true).build(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        ChatRoomToolHelper.buildGuanMingContent(spannableString, textContent);
        return spannableString;
    }

    /**
     * 设置 宝箱图标 + 礼物 + 文字
     */
    private SpannableString getSPBuilderPNGBottom(final String textContent, final String giftName,
                                                  final String giftnum,
                                                  String boxnum, boolean ifACrit, String giftpic, String boxIcon) {
        // Unlike the top line, buildGuanMingContent runs here before any span is added.
        SpannableString spannableString = SpannableString.valueOf(textContent);
        ChatRoomToolHelper.buildGuanMingContent(spannableString, textContent);
        Matcher matcher = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(textContent);
        while (matcher.find()) {
            String strTemp = matcher.group();
            if (strTemp.contains("魔法图标")) {
                // Matches containing the box-icon word are replaced by a 25x25 dp image from
                // boxIcon.
                spannableString.setSpan(new DraweeSpan.Builder(boxIcon)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(25), DimensionUtil.dp2px(25))
                        .setShowAnimaImmediately(true)
                        .build(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }

        //宝箱数量
        int boxEnd = 9 + boxnum.length() + 3;
        // Index 9 is the space before "x", and 9 + 3 reaches the count's start at 12. For a box
        // count of 5 the argument is "5 ", boxEnd is 14, and the span covers " x 5 ". The strict
        // check skips the style if the range would reach the end of the text.
        if (boxEnd < spannableString.length()) {
            spannableString.setSpan(new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration), 9, boxEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The crit highlight covers two chars starting at 14 + boxnum.length(). It is applied only
        // if they end before the last character.
        if (ifACrit) {
            // For a count of 5 (argument "5 ", length 2) the index is 16. Positions 12 and 13 hold
            // the digit and the space that opens the crit text, and 14 and 15 hold its first two
            // characters, so the span covers its last two.
            int index = 14 + boxnum.length();
            if (index + 2 < spannableString.length()) {
                spannableString.setSpan(new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration), index, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // With a gift picture, the gift token becomes an image and only the tail "x N" is styled.
        // Without one, the gift name is styled along with the count.
        if (!TextUtils.isEmpty(giftpic)) {

            //设置图片
            Matcher matcher1 = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(textContent);
            // The text is scanned again from the start, and matches containing the gift word
            // become a 17x17 dp image from giftpic.
            while (matcher1.find()) {
                String strTemp = matcher1.group();
                if (strTemp.contains("礼物")) {
                    spannableString.setSpan(new DraweeSpan.Builder(giftpic)
                            .setPlaceHolderImage(placeHolder)
                            .setLayout(DimensionUtil.dp2px(17), DimensionUtil.dp2px(17))
                            .setShowAnimaImmediately(true)
                            .build(), matcher1.start(), matcher1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }

            // The range starts two characters before the gift count, at the "x". For text ending
            // "... x 3", xIndex is length - 3 and the span covers "x 3".
            int xIndex = spannableString.length() - 1 - giftnum.length() - 1;
            if (xIndex > 0) {
                spannableString.setSpan(new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration), xIndex, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            //设置礼物名称和数量
            int xIndex = spannableString.length() - 1 - giftnum.length() - 1 - giftName.length() - 2;
            // This range also takes in the gift name and the space before it. With gift name "AB"
            // and count "3", the text ends " AB x 3", xIndex is length - 7, and the span covers "
            // AB x 3".
            if (xIndex > 0) {
                spannableString.setSpan(new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration), xIndex, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }
}
