/*
 * Renders gift messages (type 6) on two DraweeTextViews. The top line holds the sender's level
 * icon and nickname. The bottom line reads "打赏 <recipient> [礼物] x<count>" with the gift image.
 * convert trims both nicknames, maps empty or "#666" colors to "#ffffff", builds both texts and
 * passes each to its own span builder. Spans sit at fixed offsets tied to the exact text convert
 * builds; without sender info nothing is set, and any exception during binding is swallowed
 * without logging.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 送礼
 */
public class CoranationGiftMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private ColorDrawable placeHolder;
    private Context mContext;

    public CoranationGiftMultiItem(Context context) {
        mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_gift_coranation;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 6;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        // Both the message and its gift payload must be present; otherwise the views are left
        // untouched.
        if (item == null || item.getRoomGiftMsgBean() == null) {
            return;
        }
        try {
            DraweeTextView textView = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
            DraweeTextView bottomView = holder.getView(com.brarofen.chatroom.R.id.tv_test_text_bottom);
            RoomGiftMsgBean roomGiftMsgBean = item.getRoomGiftMsgBean();
            SocketUserInfo chatUserInfo = item.getChatUserInfo();
            if (chatUserInfo != null) {
                String tousercolor = roomGiftMsgBean.getTousercolor();
                String tonikename = TextUtils.isEmpty(roomGiftMsgBean.getTousernikename()) ? "" : roomGiftMsgBean.getTousernikename().trim();
                //被赠送者nikeName
                tonikename = ChatRoomToolHelper.getNameByNikeName(tonikename);
                String topnikeName = TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim();
                topnikeName = ChatRoomToolHelper.getNameByNikeName(topnikeName);
                //赠送者贵族等级
                String mVipIcon = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon().trim();
                //礼物图片
                String giftPic = TextUtils.isEmpty(roomGiftMsgBean.getGiftPic()) ? "" : roomGiftMsgBean.getGiftPic();
                //赠送者颜色
                String giveNameColor = TextUtils.isEmpty(chatUserInfo.getColor()) || chatUserInfo.getColor().equals("#666") ? "#ffffff" : chatUserInfo.getColor();
                //被赠送颜色
                String toNameColor = TextUtils.isEmpty(tousercolor) || tousercolor.equals("#666") ? "#ffffff" : tousercolor;
                //房间内文字区域
                String enterTextTop = "[等级] " + topnikeName;
                // The count is appended as a number, so the tail "x" plus count is what
                // getSPBuilderPNGBottom styles; a count of 10 gives "x10".
                String enterTextBottom = "打赏 " + tonikename + " [礼物] x" + roomGiftMsgBean.getGiftNum();

                textView.setText(getSPBuilderPNG(enterTextTop, mVipIcon, topnikeName, giveNameColor));
                bottomView.setText(getSPBuilderPNGBottom(enterTextBottom, giftPic, roomGiftMsgBean.getGiftNum() + "", tonikename, toNameColor));
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Turns the "[等级]" tag into a 30x14dp level image and styles the sender nickname, which starts
     * at index 5, right after the five-character "[等级] " prefix.
     */
    private SpannableString getSPBuilderPNG(final String textContent, final String levelUrl, final String sendNikeName, final String nameColor1) {

        SpannableString spannableBuilder = SpannableString.valueOf(textContent);

        Pattern mIconPattern = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher mIconMatcher = mIconPattern.matcher(textContent);
        while (mIconMatcher.find()) {
            String currentGroup = mIconMatcher.group();
            if (currentGroup.contains("等级")) {
                spannableBuilder.setSpan(new DraweeSpan.Builder(levelUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build()
                        , mIconMatcher.start(), mIconMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Guards the fixed offset: for "[等级] Bob" the length is 8 and 3 + 5 ≤ 8, so the span
        // covers indices 5 to 8.
        if (sendNikeName.length() + 5 <= spannableBuilder.length()) {
            spannableBuilder.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(15)), 5, sendNikeName.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableBuilder.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(nameColor1, "#ffffff")), 5, sendNikeName.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Here ChatRoomToolHelper.buildGuanMingContent runs after the name spans are set, while
        // the entry delegate calls it before setting its spans.
        ChatRoomToolHelper.buildGuanMingContent(spannableBuilder, textContent);
        return spannableBuilder;
    }

    /**
     * Builds the bottom line: the "[礼物]" tag becomes a 17x17dp gift image, and "打赏" and the
     * "x<count>" tail take the style_ff6691_15_conaration text appearance.
     */
    private SpannableString getSPBuilderPNGBottom(final String textContent, final String giftPic, final String num, String getNikeName, final String nameColor2) {

        SpannableString spannableBuilder = SpannableString.valueOf(textContent);

        Pattern mIconPattern = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher mIconMatcher = mIconPattern.matcher(textContent);
        while (mIconMatcher.find()) {
            String currentGroup = mIconMatcher.group();
            if (currentGroup.contains("礼物")) {
                spannableBuilder.setSpan(new DraweeSpan.Builder(giftPic)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(17), DimensionUtil.dp2px(17))
                                .setShowAnimaImmediately(true)
                                .build()
                        , mIconMatcher.start(), mIconMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Tail length is the count's digits plus one for "x"; for a count of 10 it is 3, so the
        // last three characters are styled, and nothing is styled if the text is no longer than
        // the tail.
        int length = num.length() + "x".length();
        if (spannableBuilder.length() > length) {
            spannableBuilder.setSpan(new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration),
                    spannableBuilder.length() - length, spannableBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Indices 0 to 2 cover "打赏".
        spannableBuilder.setSpan(new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The recipient span runs from index 2, the space after "打赏", to nickname length + 3, the
        // end of the nickname that starts at index 3; for "Ann" that is 2 to 6.
        if (getNikeName.length() + 3 <= spannableBuilder.length()) {
            spannableBuilder.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(15)), 2, getNikeName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableBuilder.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(nameColor2, "#ffffff")), 2, getNikeName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ChatRoomToolHelper.buildGuanMingContent(spannableBuilder, textContent);
        return spannableBuilder;
    }
}
