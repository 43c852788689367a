/*
 * Renders a type 16 chat message as one line of styled text. convert assembles a plain string in
 * which bracketed placeholder words stand for images, and getSPBuilderPNG turns it into a
 * SpannableString. That method lays remote image spans over the placeholders it recognises. It
 * then colours the sender and receiver names by fixed character offsets that assume the exact
 * layout convert builds, so the two methods must change together.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;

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
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MusicSendBoxMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    /**
     * Transparent drawable shown in each image span until its remote image arrives; one instance
     * is shared by every span this delegate builds.
     */
    private ColorDrawable placeHolder;

    public MusicSendBoxMultiItem(Context context) {
        mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_send_box_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 16;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {

        // The message and its send-box payload must both be present, and the sender too, or no
        // text is set.
        if (chatMessageBean != null && chatMessageBean.getRoomSendBoxMsgBean() != null) {

            RoomSendBoxMsgBean sendBoxMsgBean = chatMessageBean.getRoomSendBoxMsgBean();

            DraweeTextView draweeTextView = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);

            SocketUserInfo sendUserInfo = sendBoxMsgBean.getSendUser();

            if (sendUserInfo != null) {
                String tmpSendNikeName = TextUtils.isEmpty(sendUserInfo.getNickname()) ? "" : sendUserInfo
                        .getNickname().trim();
                String sendNikeName = ChatRoomToolHelper.getNameByNikeName(tmpSendNikeName);

                String sendColor = sendUserInfo.getColor();

                //接收方名字
                String getNikeName = ChatRoomToolHelper.getNameByNikeName(sendBoxMsgBean.getGetUserNikeName());
                // An empty receiver colour falls back to #8382ff, the same default passed to
                // ColorUtils.parseColor for both names.
                String getColor = TextUtils.isEmpty(sendBoxMsgBean.getGetUserColor()) ? "#8382ff" : sendBoxMsgBean.getGetUserColor();

                StringBuilder builder = new StringBuilder();
                // Single spaces separate every token, and getSPBuilderPNG relies on this: "[等级]"
                // and its space take offsets 0 to 4, so the sender name starts at 5. When the gift
                // picture is empty, the gift name is written as plain text instead of a
                // placeholder, so no image replaces it.
                builder.append("[等级]").append(" ")
                        .append(sendNikeName).append(" ")
                        .append("赠送").append(" ")
                        .append(getNikeName).append(" ")
                        .append("[魔法图标]").append(" ").append("x").append(" ")
                        .append(sendBoxMsgBean.getBoxnum()).append(" ")
                        .append("获得").append(" ")
                        .append(TextUtils.isEmpty(sendBoxMsgBean.getGiftpic()) ? sendBoxMsgBean.getGiftName() : "[宝箱礼物图标]").append(" ")
                        .append("x").append(" ")
                        .append(sendBoxMsgBean.getGiftNum());


                // The flag is set when either colour is a xuancai value, because either name may
                // then get the span from XuanCaiSpanUtils.
                draweeTextView.setXuancai(XuanCaiSpanUtils.isXuancai(sendColor)
                        || XuanCaiSpanUtils.isXuancai(getColor));

                draweeTextView.setText(getSPBuilderPNG(builder,
                        TextUtils.isEmpty(sendUserInfo.getVipicon()) ? "" : sendUserInfo
                                .getVipicon(), sendNikeName, getNikeName,
                        sendBoxMsgBean.getGiftpic(), sendColor, getColor, !TextUtils.isEmpty(sendBoxMsgBean.getBoxIcon()) ? sendBoxMsgBean.getBoxIcon() : ""));

            }
        }
    }


    private SpannableString getSPBuilderPNG(final StringBuilder textBuilder, final String levelUrl, final String sendNikeName,
                                            String getNikeName, String giftpic, String sendColor, String getColor, String boxIcon) {

        // Offsets found in textBuilder are applied to s, which relies on both holding the same
        // characters.
        SpannableString s = SpannableString.valueOf(textBuilder);

        ChatRoomToolHelper.buildGuanMingContent(s, textBuilder);

        Matcher matcher = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH)
                .matcher(textBuilder);
        // Each match is classified by the word it contains. A match with none of the three words,
        // or a gift placeholder with an empty gift picture, gets no span. Level icons are 30 by 14
        // dp, and box and gift images are 30 by 30 dp.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String result = matcher.group();
            if (result.contains("等级")) {
                s.setSpan(new DraweeSpan.Builder(levelUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build()
                        , start
                        , end
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if (result.contains("魔法图标")) {
                s.setSpan(new DraweeSpan.Builder(boxIcon)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                                .setShowAnimaImmediately(true)
                                .build()
                        , start
                        , end
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (result.contains("宝箱礼物图标") && !TextUtils.isEmpty(giftpic)) {
                s.setSpan(new DraweeSpan.Builder(giftpic)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                                .setShowAnimaImmediately(true)
                                .build()
                        , start
                        , end
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }


        // With sender "Amy", the name covers offsets 5 to 8; the colour span is set only when that
        // end lies before the end of the text.
        int nickNameStart = 5;
        int nickNameEnd = nickNameStart + sendNikeName.length();
        int sendNickNameEnd = nickNameEnd;

        if (nickNameEnd < s.length()) {
            s.setSpan(XuanCaiSpanUtils.isXuancai(sendColor)
                    ? XuanCaiSpanUtils.getInstance().getXuanCaiSpan()
                    : new ForegroundColorSpan(ColorUtils.parseColor(sendColor, "#8382ff")),
                    nickNameStart, nickNameEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The receiver name starts four characters later (space, 赠送, space): after "Amy" it starts
        // at 12, and "Bob" ends at 15; an empty receiver name gives a zero-length range.
        nickNameStart = nickNameEnd + 4;
        nickNameEnd = nickNameStart + (TextUtils.isEmpty(getNikeName) ? 0 : getNikeName.length());



        // Any exception while setting the receiver colour or the margin is swallowed, so the text
        // is still returned with the spans already applied.
        try {
            if (sendNickNameEnd < s.length()) {
                s.setSpan(XuanCaiSpanUtils.isXuancai(getColor)
                                ? XuanCaiSpanUtils.getInstance().getXuanCaiSpan()
                                : new ForegroundColorSpan(ColorUtils.parseColor(getColor, "#8382ff")),
                        nickNameStart, nickNameEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The first line gets no indent and following lines are indented by 33 dp; the span
            // runs from the start through the receiver name.
            s.setSpan(
                    new LeadingMarginSpan.Standard(0/*开头缩进*/, DimensionUtil.dp2px(33)),
                    0,
                    nickNameEnd,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }catch (Exception e){

        }


        return s;

    }


}
