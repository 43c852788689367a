/*
 * Renders a type 17 float message about a user opening boxes. It shows the level icon and name,
 * the box icon and count, an optional critical-hit note, and the reward as an image or its name
 * with a count. convert builds the plain text from RoomOpenBoxMsgBean and its sending user.
 * getSPBuilderPNG then swaps the bracketed tokens for images and colors the name at a fixed
 * offset. The level token must stay at the start for that offset to hold.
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
import com.brarofen.chatroom.bean.message.RoomOpenBoxMsgBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FloatOpenBoxMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Transparent drawable shown in each image span until its image loads.
     */
    private ColorDrawable placeHolder;

    public FloatOpenBoxMultiItem(Context mContext) {
        this.mContext = mContext;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_open_box_float;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims only messages whose type is 17.
        return item.getType() == 17;
    }

    @Override
    public void convert(final ViewHolder holder, ChatMessageBean item, int position) {
        // Without box data or a sending user the row is left as it was.
        if (item == null || item.getRoomOpenBoxMsgBean() == null) return;
        RoomOpenBoxMsgBean roomOpenBoxMsgBean = item.getRoomOpenBoxMsgBean();
        final DraweeTextView tv_test_text = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
        SocketUserInfo sendUser = roomOpenBoxMsgBean.getSendUser();
        if (sendUser == null) return;
        String nickName = TextUtils.isEmpty(sendUser.getNickname()) ? "" : sendUser.getNickname().trim();
        nickName = ChatRoomToolHelper.getNameByNikeName(nickName);
        String vipicon = TextUtils.isEmpty(sendUser.getVipicon()) ? "" : sendUser.getVipicon();
        String g_color = sendUser.getColor();
        String giftpic = roomOpenBoxMsgBean.getGiftpic();
        String giftName = roomOpenBoxMsgBean.getGiftName();
        int giftNum = roomOpenBoxMsgBean.getGiftNum();
        int boxnum = roomOpenBoxMsgBean.getBoxnum();
        String boxIcon = TextUtils.isEmpty(roomOpenBoxMsgBean.getBoxIcon()) ? "" : roomOpenBoxMsgBean.getBoxIcon();

        StringBuilder builder = new StringBuilder();
        // With name "Bob", 2 boxes, a crit and a gift picture this gives "[等级] Bob 打开 [魔法图标] x 2
        // 产生暴击 获得 [宝箱礼物图标] x 1"; without a picture the gift name takes the token's place as plain
        // text.
        builder.append("[等级] ").append(nickName).append(" 打开").append(" [魔法图标] x ").append(boxnum)
                .append(roomOpenBoxMsgBean.isIfACrit() ? " 产生暴击" : "").append(" 获得").append(" ")
                .append(!TextUtils.isEmpty(giftpic) ? "[宝箱礼物图标]" : giftName).append(" x ")
                .append(giftNum);

        tv_test_text.setText(getSPBuilderPNG(builder, vipicon, nickName, giftpic, g_color, boxIcon));
    }

    //TODO SpannableString回收
    private SpannableString getSPBuilderPNG(final StringBuilder gsonContent, final String levelUrl, final String nikeName, String giftPng, String sendColor, String boxIcon) {
        SpannableString ss = SpannableString.valueOf(gsonContent);
        // Here the helper's spans are added first, before the image spans below.
        ChatRoomToolHelper.buildGuanMingContent(ss, gsonContent);

        Pattern pt = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher mc = pt.matcher(gsonContent);
        // Tokens containing 等级 use the vip icon at 30x14 dp and those containing 魔法图标 the box icon
        // at 30x30 dp.
        while (mc.find()) {
            String group = mc.group();
            if (group.contains("等级")) {
                DraweeSpan build = new DraweeSpan.Builder(levelUrl)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                        .setShowAnimaImmediately(true).build();
                ss.setSpan(build, mc.start(), mc.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (group.contains("魔法图标")) {
                DraweeSpan build = new DraweeSpan.Builder(boxIcon)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                        .setShowAnimaImmediately(true).build();
                ss.setSpan(build, mc.start(), mc.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if(group.contains("宝箱礼物图标")) {
                // only replace the placeholder when a gift image exists
                if(!TextUtils.isEmpty(giftPng)) {
                    DraweeSpan build = new DraweeSpan.Builder(giftPng)
                            .setPlaceHolderImage(placeHolder)
                            .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                            .setShowAnimaImmediately(true).build();
                    ss.setSpan(build, mc.start(), mc.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        //名字长度+等级长度 +左边起始位置 （ [等级] ）
        int start = 5;
        int end = (start + nikeName.length());
        if (end < ss.length()) {
            //名字颜色
            ForegroundColorSpan fcslf = new ForegroundColorSpan(ColorUtils.parseColor(sendColor, "#8382ff"));
            ss.setSpan(fcslf, 5, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        LeadingMarginSpan.Standard leadingMarginSpan =
                new LeadingMarginSpan.Standard(0, DimensionUtil.dp2px(33));
        // Lines after the first are indented 33 dp; the span covers the level token and the name.
        ss.setSpan(leadingMarginSpan, 0, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return ss;
    }
}
