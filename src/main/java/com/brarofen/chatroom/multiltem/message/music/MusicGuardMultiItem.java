/*
 * Renders a chat-room row that announces a user joining or renewing a guard for a receiver, for
 * messages of type 18. convert loads the guard picture into its own ImageView. It then builds one
 * text line from bracketed tags, the sender nickname, a verb, the receiver nickname, the guard
 * title and an optional ranking. getSPBuilderPNG turns that line into a SpannableString:
 * regex-matched tags become image spans, and the two nicknames are coloured and resized. Those
 * nickname positions are found by character offsets that depend on the exact tag and verb strings
 * convert writes, so the two methods must be changed together.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomGuardMsgBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能：房间内守护消息显示
 */

public class MusicGuardMultiItem implements ItemViewDelegate<ChatMessageBean> {

    /**
     * Context handed to every Glide load made by this delegate.
     */
    private Context mContext;
    /**
     * Transparent drawable shared as the placeholder of every image span, so a tag shows nothing
     * until its picture has loaded.
     */
    private ColorDrawable placeHolder;

    public MusicGuardMultiItem(Context context) {
        this.mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_guard_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Only messages whose type is 18 are bound by this delegate; any other type is left to
        // other delegates.
        return item.getType() == 18;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // Without a guard payload the row's text and image are cleared and nothing else is set.
        if (chatMessageBean == null
                || chatMessageBean.getRoomGuardMsgBean() == null) {
            ((DraweeTextView) holder.getView(com.brarofen.chatroom.R.id.tv_test_text)).setText("");
            ((ImageView) holder.getView(com.brarofen.chatroom.R.id.iv_guard_pic)).setImageDrawable(null);
            return;
        }

        DraweeTextView tvTestText = (DraweeTextView) holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
        RoomGuardMsgBean roomGuardMsgBean = chatMessageBean.getRoomGuardMsgBean();
        String guardpic = roomGuardMsgBean.getGuardpic();
        // All three trailing colour arguments are transparent, so a missing or failing guard
        // picture leaves the view empty.
        GlideTools.loadImageCenterCrop(mContext, guardpic, (ImageView) holder.getView(com.brarofen.chatroom.R.id.iv_guard_pic), 0, R.color.base_transparent, R.color.base_transparent, R.color.base_transparent);
        String getUserNikeName = roomGuardMsgBean.getGetUserNikeName();  // 用户昵称

        SocketUserInfo sendUser = roomGuardMsgBean.getSendUser();
        // The text is only built when a sender is present. With no sender the guard picture still
        // loads, but the line is cleared.
        if (sendUser != null) {
            String strNikeName = "";
            String strVip = "";       // 等级
            String strMedal = "";     // 头衔
            String strGua = "";       // 挂件
            String toppingStr = "";   // 前置字符
            String endStr = "";       // 后置字符
            String strRadioIcon = ""; // 守护icon

            if (!TextUtils.isEmpty(sendUser.getNickname())) {
                strNikeName = sendUser.getNickname().trim();   // 赠送用户昵称
            }
            if (!TextUtils.isEmpty(sendUser.getVipicon())) {
                strVip = sendUser.getVipicon();              // vip等级图片
            }
            if (!TextUtils.isEmpty(sendUser.getMedal())) {
                strMedal = sendUser.getMedal();              // 用户头衔
            }
            if (!TextUtils.isEmpty(sendUser.getPendant())) {
                strGua = sendUser.getPendant();   // 挂件地址
            }
            // A tag is written only when its image URL is non-empty, so no image span is made for
            // a missing picture. Each tag is exactly five characters including its space, and
            // getSPBuilderPNG counts on that length.
            if (!TextUtils.isEmpty(strMedal)) {
                toppingStr += "[头衔] ";
            }
            if (!TextUtils.isEmpty(strGua)) {
                endStr += " [挂件]";
            }

            if (chatMessageBean.getRadioGuardBean() != null) {
                int cid = chatMessageBean.getRadioGuardBean().getCid();
                int host = chatMessageBean.getRadioGuardBean().getHost();
                SocketUserInfo chatUserInfo = chatMessageBean.getChatUserInfo();
                // The guard list is read from the message's chat user, not from sendUser. An entry
                // matches when both its cid and its hostuid equal the radio guard values. The loop
                // does not stop at a match, so with several matches the first type picture of the
                // last one is used, and a matching entry with no types leaves the icon empty.
                if (chatUserInfo != null
                        && chatUserInfo.getGuard() != null
                        && chatUserInfo.getGuard().size() > 0) {
                    for (int i = 0; i < chatUserInfo.getGuard().size(); i++) {
                        if (chatUserInfo.getGuard().get(i).getCid() == cid &&
                                chatUserInfo.getGuard().get(i).getHostuid() == host) {
                            if (chatUserInfo.getGuard().get(i).getTypeids() != null
                                    && chatUserInfo.getGuard().get(i).getTypeids().size() > 0) {
                                strRadioIcon = chatUserInfo.getGuard().get(i).getTypeids().get(0).getPic();
                            }
                        }
                    }
                }
            }
            // The guard tag follows the medal tag, which gives the order [等级] [头衔] [守护] that
            // getSPBuilderPNG assumes when it adds 5 per tag.
            if (!TextUtils.isEmpty(strRadioIcon)) {
                toppingStr += "[守护] ";
            }

            StringBuilder stringBuilder = new StringBuilder();
            // The level tag is always written, even when strVip is empty. Both verbs are five
            // characters including their spaces, so the offsets in getSPBuilderPNG hold for joins
            // and renewals alike. A ranking of 3 appends ",成为第3位守护", and a ranking of 0 appends
            // nothing.
            stringBuilder.append("[等级] ")
                    .append(toppingStr)
                    .append(strNikeName)//赠送用户昵称
                    .append(endStr)
                    .append(roomGuardMsgBean.getGuardtype() == 0 ? " 加入了 " : " 续费了 ")
                    .append(getUserNikeName)
                    .append("的")
                    .append(roomGuardMsgBean.getGuardtital())//守护名称
                    .append(roomGuardMsgBean.getGuardranking() != 0 ? ",成为第" : "")
                    .append(roomGuardMsgBean.getGuardranking() != 0 ? String.valueOf(roomGuardMsgBean.getGuardranking()) : "")//第几位守护
                    .append(roomGuardMsgBean.getGuardranking() != 0 ? "位守护" : "");
            tvTestText.setText(getSPBuilderPNG(stringBuilder, strVip, strNikeName, strMedal, getUserNikeName, strRadioIcon, strGua));
        } else {
            tvTestText.setText("");
        }
    }

    /**
     * 处理富文本表情
     */
    private SpannableString getSPBuilderPNG(final StringBuilder textContent,
                                            final String levelUrl,
                                            final String sendNikeName,
                                            String strMedal,
                                            String getNikeName,
                                            String strRadioIcon,
                                            String strGua) {
        SpannableString spannableString = SpannableString.valueOf(textContent);
        ChatRoomToolHelper.buildGuanMingContent(spannableString, textContent);
        // Each match is checked for the words 头衔, 等级, 守护 and 挂件 in that order. The first word
        // found picks the URL and size of the image span laid over the match, and a match
        // containing none of them stays plain text. Medal images are 52x14 dp, pendant images
        // 30x30 dp, and level and guard images 30x14 dp.
        Matcher summoner = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(textContent);
        while (summoner.find()) {
            String key = summoner.group();
            if (key.contains("头衔")) {
                spannableString.setSpan(new DraweeSpan.Builder(strMedal).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(52), DimensionUtil.dp2px(14)).setShowAnimaImmediately(true).build(),
                        summoner.start(), summoner.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (key.contains("等级")) {
                spannableString.setSpan(new DraweeSpan.Builder(levelUrl).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14)).setShowAnimaImmediately(true).build(),
                        summoner.start(), summoner.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (key.contains("守护")) {
                spannableString.setSpan(new DraweeSpan.Builder(strRadioIcon).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14)).setShowAnimaImmediately(true).build(),
                        summoner.start(), summoner.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (key.contains("挂件")) {
                spannableString.setSpan(new DraweeSpan.Builder(strGua).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30)).setShowAnimaImmediately(true).build(),
                        summoner.start(), summoner.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        {
            // This finds the start of the sender nickname. The level tag fills characters 0 to 5,
            // a medal tag adds 5 more, and a guard tag another 5. Example: with a medal, a guard
            // icon and the sender "Ann", start is 15 and end is 15 + 3 + 1 = 19, so the span
            // covers the nickname and the character after it.
            int start = 0;
            if (!TextUtils.isEmpty(strMedal)) {
                start = start + 10;
            } else {
                start = start + 5;
            }
            if (!TextUtils.isEmpty(strRadioIcon)) {
                start = start + 5;
            }
            int end = start;
            //发送铭牌长度
            end = end + sendNikeName.length() + 1;
            // Both spans are applied only when end is strictly below the text length; otherwise
            // the sender styling is skipped.
            if (end < spannableString.length()) {
                spannableString.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.parseColor("#8382ff", "#ffffff")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        {
            int start = 0;
            if (!TextUtils.isEmpty(strMedal)) {
                start = start + 10;
            } else {
                start = start + 5;
            }
            if (!TextUtils.isEmpty(strRadioIcon)) {
                start = start + 5;
            }
            int end = start;
            //第一个铭牌长度
            end = end + sendNikeName.length() + 5;
            end = end + (!TextUtils.isEmpty(strGua) ? 5 : 0);

            //接收铭牌长度
            start = end;
            end = end + getNikeName.length();
            // The same strict check applies: the receiver styling is skipped when its end would
            // reach the text length.
            if (end < spannableString.length()) {
                spannableString.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.parseColor("#8382ff", "#ffffff")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return spannableString;
    }

}
