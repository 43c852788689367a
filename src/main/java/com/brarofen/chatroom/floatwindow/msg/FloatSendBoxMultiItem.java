/*
 * Renders a gift-box message (type 16) for the floating window as one line of styled text. convert
 * reads the sender, receiver, box and gift fields from the message's RoomSendBoxMsgBean and writes
 * a plain template with bracketed tokens. getSPBuilderPNG then lays image spans over the tokens
 * and colour spans over the two names. The name offsets come from fixed template lengths, so the
 * text built in convert and the arithmetic in getSPBuilderPNG must change together.
 */
package com.brarofen.chatroom.floatwindow.msg;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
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

/**
 * 礼盒消息
 */

public class FloatSendBoxMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    /**
     * Transparent drawable that every image span shows while its remote image is still loading.
     */
    private ColorDrawable placeHolder;


    public FloatSendBoxMultiItem(Context context) {
        this.mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_send_box_float;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims only messages whose type code is 16; messages of any other type go to another
        // delegate.
        return item.getType() == 16;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {

        // Without a box payload, and below without a sender, the method returns before setting any
        // text.
        if(chatMessageBean == null || chatMessageBean.getRoomSendBoxMsgBean() == null){
            return;
        }

        RoomSendBoxMsgBean roombean = chatMessageBean.getRoomSendBoxMsgBean();

        DraweeTextView testText = (DraweeTextView) holder.getView(com.brarofen.chatroom.R.id.tv_test_text);


        SocketUserInfo sendUser = roombean.getSendUser();
        if(sendUser == null){
            return;
        }

        // The nickname is trimmed before the name lookup, so the length later used for colour
        // offsets matches the name written into the text.
        String sendNickNameIn = sendUser.getNickname();
        if(TextUtils.isEmpty(sendNickNameIn)){
            sendNickNameIn = "";
        }else{
            sendNickNameIn = sendNickNameIn.trim();
        }
        String sendNickName = ChatRoomToolHelper.getNameByNikeName(sendNickNameIn);

        String levelIn = sendUser.getVipicon();
        if(TextUtils.isEmpty(levelIn)){
            levelIn = "";
        }

        String sendNameColor = sendUser.getColor();


        String getNamePre = roombean.getGetUserNikeName();
        String getNickName = ChatRoomToolHelper.getNameByNikeName(getNamePre);

        String getNameColor = roombean.getGetUserColor();
        if(TextUtils.isEmpty(getNameColor)){
            // The receiver colour falls back to #8382ff, the same value getSPBuilderPNG passes as
            // the fallback when it parses a colour.
            getNameColor = "#8382ff";
        }
        


        //礼物图标
        String giftpic = roombean.getGiftpic();

        String giftName = roombean.getGiftName();
        int giftNum = roombean.getGiftNum();
        int boxnum = roombean.getBoxnum();
        String boxIcon = roombean.getBoxIcon();
        if(TextUtils.isEmpty(boxIcon)){
            boxIcon = "";
        }

        StringBuilder text = new StringBuilder();

        // When a gift image URL exists, a token is written that getSPBuilderPNG later covers with
        // the image; otherwise the gift name is shown as plain text.
        String giftText = "";
        if(!TextUtils.isEmpty(giftpic)){
            giftText = "[宝箱礼物图标]";
        }else{
            giftText = giftName;
        }

        // The fixed pieces set the offsets used in getSPBuilderPNG: "[等级] " is 5 chars and " 赠送 "
        // is 4, so the sender name starts at 5 and the receiver name at sender length + 9. For
        // sender "Ann" and receiver "Bo", the sender occupies 5..8 and the receiver 12..14.
        text.append("[等级] ").append(sendNickName).append(" 赠送 ")
                .append(getNickName).append(" ")
                .append("[魔法图标]").append(" x ").append(boxnum).append(" 获得 ")
                .append(giftText).append(" x ").append(giftNum);

        //设置等级、魔法图标、礼物图片及昵称颜色
        SpannableString spannableString = getSPBuilderPNG(text, levelIn, sendNickName, getNickName,  giftpic, sendNameColor,getNameColor, boxIcon);

        testText.setText(spannableString);


    }



    /**
     * Turns the template into a SpannableString. Each match of
     * RoomMessageUtils.MESSAGE_REGULAR_MATCH that contains one of three token words is covered
     * with a DraweeSpan showing the level, box or gift image. After that, the sender and receiver
     * names get foreground colours and a leading margin indents wrapped lines.
     */
    private SpannableString getSPBuilderPNG(final StringBuilder text, final String levelUrl,
                                            final String sendNickName,
                                            String getNickNameIn,
                                            String giftUrl,
                                            String sendNickNameColor, String getNickNameColor, String boxIcon){
        SpannableString spannableString = SpannableString.valueOf(text);

        ChatRoomToolHelper.buildGuanMingContent(spannableString, text);

        // Matching runs on the plain string; spans do not shift character positions, so match
        // offsets map directly onto spannableString.
        String input = text.toString();


        Pattern ptPng = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher matchPng = ptPng.matcher(input);

        while (matchPng.find()) {
            String emotion = matchPng.group();
            int start = matchPng.start();
            int end = matchPng.end();

            // Tokens are told apart by the words inside them; a match containing none of the three
            // words gets no span and stays as text.
            if (emotion.contains("等级")) {

                DraweeSpan.Builder builder = new DraweeSpan.Builder(levelUrl);
                builder.setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14));

                builder.setShowAnimaImmediately(true);
                DraweeSpan vipSpan = builder.build();
                spannableString.setSpan(vipSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if (emotion.contains("魔法图标")) {
                DraweeSpan.Builder builder = new DraweeSpan.Builder(boxIcon);
                builder.setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30));

                builder.setShowAnimaImmediately(true);
                DraweeSpan vipSpan = builder.build();
                spannableString.setSpan(vipSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if(emotion.contains("宝箱礼物图标")){
                //礼物

                if(!TextUtils.isEmpty(giftUrl)) {
                    DraweeSpan.Builder builder = new DraweeSpan.Builder(giftUrl);
                    builder.setPlaceHolderImage(placeHolder)
                            .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30));
                    builder.setShowAnimaImmediately(true);
                    DraweeSpan vipSpan = builder.build();
                    spannableString.setSpan(vipSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
        }

        int sendNickNameInLen = sendNickName.length();

        // "[等级] " 的长度
        int spLen = 5;
        int sendNickNameLen = sendNickNameInLen + spLen;
        // Keeps the span end within the text; the template always follows the sender name with
        // more text, so the check only matters if the template changes.
        if (sendNickNameLen < spannableString.length()) {
            //送
            if (XuanCaiSpanUtils.isXuancai(sendNickNameColor)) {
                ForegroundColorSpan nickNameSpan = XuanCaiSpanUtils.getInstance().getXuanCaiSpan();

                spannableString.setSpan(nickNameSpan, spLen, sendNickNameLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ForegroundColorSpan nickNameSpan = new ForegroundColorSpan(ColorUtils.parseColor(sendNickNameColor, "#8382ff"));
                spannableString.setSpan(nickNameSpan, spLen, sendNickNameLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // "[等级] " 与 " 赠送 " 的长度之和
        int getNickNameLen = 9;
        int receNickNameLen = sendNickNameInLen + getNickNameLen;

        // Receiver offsets use the name exactly as passed in; a null or empty name gives length 0
        // and a zero-width colour span.
        int receNickNameInLen = 0;

        // Any exception from setSpan, such as an end past the text, is swallowed, so the receiver
        // colour or margin may be missing while the text still renders.
        try {
            receNickNameInLen = TextUtils.isEmpty(getNickNameIn) ? 0 : getNickNameIn.length();

            int getNickNameLenTotal = receNickNameInLen + receNickNameLen;


            if (sendNickNameLen < spannableString.length()) {
                ForegroundColorSpan nickNameSpan = new ForegroundColorSpan(ColorUtils.parseColor(getNickNameColor, "#8382ff"));
                spannableString.setSpan(nickNameSpan, receNickNameLen, getNickNameLenTotal, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The first line gets no indent and every following line gets 33 dp; the span covers
            // index 0 through the end of the receiver name.
            LeadingMarginSpan.Standard bs = new LeadingMarginSpan.Standard(0, DimensionUtil.dp2px(33) );
            spannableString.setSpan((bs), 0, getNickNameLenTotal, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
        }

        return spannableString;
    }


}
