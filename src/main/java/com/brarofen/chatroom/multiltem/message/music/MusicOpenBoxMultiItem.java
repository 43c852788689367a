/*
 * Builds the chat-row text for a message of type 17 from the sender and box data, as a styled
 * string in which bracketed tokens become images. convert lays out a plain template with the
 * sender name, box count, an optional crit note and the gift, then hands it to getSPBuilderPNG.
 * That method passes the string to ChatRoomToolHelper.buildGuanMingContent, then overlays image
 * spans on the tokens found by RoomMessageUtils.MESSAGE_REGULAR_MATCH. It then colours the name by
 * fixed offset and adds a hanging indent. The offsets in getSPBuilderPNG rely on the exact
 * template built in convert, so the two must change together.
 */
package com.brarofen.chatroom.multiltem.message.music;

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
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @describe 打开宝箱消息
 */
public class MusicOpenBoxMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    /**
     * One transparent drawable shown by every image span built here until its picture loads.
     */
    private ColorDrawable placeHolder;

    public MusicOpenBoxMultiItem(Context context) {
        mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_open_box_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Returns true only for messages of type 17, so this delegate renders just those rows.
        return item.getType() == 17;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean bean, int position) {
        // These early returns leave the view as it was, so a recycled row keeps its previous text.
        if (bean == null) return;
        if (bean.getRoomOpenBoxMsgBean() == null) return;
        RoomOpenBoxMsgBean roomOpenBoxMsgBean = bean.getRoomOpenBoxMsgBean();
        DraweeTextView messageText = (DraweeTextView) holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
        SocketUserInfo sendUser = roomOpenBoxMsgBean.getSendUser();
        // A missing sender clears the text view.
        if (null != sendUser) {
            // The trimmed nickname is passed through getNameByNikeName, and that result is both
            // printed and used as the length of the coloured range.
            String sendNike = TextUtils.isEmpty(sendUser.getNickname()) ? "" : sendUser.getNickname().trim();
            //昵称做处理
            String sendNickName = ChatRoomToolHelper.getNameByNikeName(sendNike);
            //文案 拼接
            StringBuilder str = new StringBuilder();
            // The template starts with the 5-character "[等级] " so the name always begins at index
            // 5; e.g. name "Bob", 3 boxes, crit, gift "Rose" x 1 gives "[等级] Bob 打开 [魔法图标] x 3
            // 产生暴击 获得 Rose x 1".
            str.append("[等级] ").append(sendNickName).append(" 打开 [魔法图标]")
                    .append(" x ").append(roomOpenBoxMsgBean.getBoxnum())
                    .append(roomOpenBoxMsgBean.isIfACrit() ? " 产生暴击" : "")
                    .append(" 获得 ")
                    .append(TextUtils.isEmpty(roomOpenBoxMsgBean.getGiftpic()) ? roomOpenBoxMsgBean.getGiftName() : "[宝箱礼物图标]")
                    .append(" x ").append(roomOpenBoxMsgBean.getGiftNum());
            // The view's flag and the span picked in getSPBuilderPNG both come from the same
            // isXuancai check on the sender colour.
            messageText.setXuancai(XuanCaiSpanUtils.isXuancai(sendUser.getColor()));
            messageText.setText(getSPBuilderPNG(str, TextUtils.isEmpty(sendUser.getVipicon()) ? "" : sendUser.getVipicon(), sendNickName, roomOpenBoxMsgBean.getGiftpic(), sendUser.getColor(), !TextUtils.isEmpty(roomOpenBoxMsgBean.getBoxIcon()) ? roomOpenBoxMsgBean.getBoxIcon() : ""));
        } else {
            messageText.setText("");
        }
    }

    /**
     * Starts from the template text, then adds image spans for the level, box and gift tokens, a
     * name colour span and a leading margin.
     */
    private SpannableString getSPBuilderPNG(final StringBuilder str, String vipicon, final String sendUserName, String giftpic, String color, String boxicon) {
        SpannableString sb = SpannableString.valueOf(str);
        ChatRoomToolHelper.buildGuanMingContent(sb, str);
        // The tokens are matched in the same StringBuilder the SpannableString was copied from, so
        // match offsets map straight onto sb.
        Matcher matcher = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(str);
        while (matcher.find()) {
            String match = matcher.group();
            if (match.contains("等级")) {
                sb.setSpan(new DraweeSpan.Builder(vipicon).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14)).setShowAnimaImmediately(true).build(), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (match.contains("魔法图标")) {
                sb.setSpan(new DraweeSpan.Builder(boxicon).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30)).setShowAnimaImmediately(true).build(), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (match.contains("宝箱礼物图标")) {
                // Without a picture the token stays as plain text rather than becoming an empty
                // image.
                if (!TextUtils.isEmpty(giftpic)) {
                    sb.setSpan(new DraweeSpan.Builder(giftpic).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30)).setShowAnimaImmediately(true).build(), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // 5 is the length of "[等级] "; with name "Bob" the coloured range is 5 to 8.
        int sendUserStart = 5;
        int sendUserEnd = sendUserStart + sendUserName.length();
        // Text always follows the name, so this holds for the built template; it only stops a span
        // past the end.
        if (sendUserEnd < sb.length()) {
            Object foregroundColorSpan;
            if (XuanCaiSpanUtils.isXuancai(color)) {//判断是否使用旋彩
                foregroundColorSpan = XuanCaiSpanUtils.getInstance().getXuanCaiSpan();
            } else {
                // A colour that ColorUtils cannot parse falls back to #8382ff.
                foregroundColorSpan = new ForegroundColorSpan(ColorUtils.parseColor(color, "#8382ff"));
            }
            sb.setSpan(foregroundColorSpan, sendUserStart, sendUserEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 设置缩进：首行不缩进，其余行缩进33dp
        LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(0, DimensionUtil.dp2px(33));
        // The margin span covers the start of the text, which makes the paragraph wrap under a
        // 33dp indent while the first line starts flush.
        sb.setSpan(standard, 0, sendUserEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return sb;
    }
}
