/*
 * Renders a chat-room game team-up invitation (message type 23) into a recycled list row. convert
 * reads the sender info and the invitation payload from the message, writes a sender header line,
 * then sets the title and sizes the cover image from the payload. For most senders the header is a
 * plain string with bracketed placeholders. getSPBuilderPNG1 turns those placeholders into inline
 * image spans and styles the nickname by counting placeholder lengths, so the order in which
 * convert appends them and the offsets in getSPBuilderPNG1 must stay in step. A recalled message
 * greys the header, hides the image and appends a recall notice.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type43;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;
import com.brarofen.chatroom.views.emojitext.BaseViewRed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 游戏组队邀请
 */
public class MusicInvitationGameMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Transparent drawable shared by every inline image span as its placeholder while the remote
     * image loads.
     */
    private ColorDrawable placeHolder;

    public MusicInvitationGameMultiItem(Context context) {
        this.mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_invitation_game_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // The adapter picks this delegate only by message type 23; no other field of the message
        // is checked.
        return item.getType() == 23;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        if (item == null) {
            return;
        }
        SocketUserInfo chatUserInfo = item.getChatUserInfo();
        TypeId33Type43 mListBean = item.getTypeId33Type43();
        // With no sender info the method returns before touching any view, so the recycled row
        // keeps whatever an earlier bind left in it.
        if (chatUserInfo == null) {
            return;
        }

        // Each profile field falls back to an empty string, so the later isEmpty checks and string
        // appends never see null.
        String nikeName = "";
        if (!TextUtils.isEmpty(chatUserInfo.getNickname())) {
            nikeName = chatUserInfo.getNickname().trim();
        }
        String levelUrl = "";
        if (!TextUtils.isEmpty(chatUserInfo.getVipicon())) {
            levelUrl = chatUserInfo.getVipicon();
        }
        String medalUrl = "";
        if (!TextUtils.isEmpty(chatUserInfo.getMedal())) {
            medalUrl = chatUserInfo.getMedal();
        }

        String nameColor = "";
        if (!TextUtils.isEmpty(chatUserInfo.getColor())) {
            nameColor = chatUserInfo.getColor();
        }
        String pendent = "";
        if (!TextUtils.isEmpty(chatUserInfo.getPendant())) {
            pendent = chatUserInfo.getPendant();//挂件
        }

        //uid大于800000000时只显示昵称
        if (chatUserInfo.getUid() > 800000000) {
            holder.setVisible(com.brarofen.chatroom.R.id.iv_item_image, !item.isIfBeCheXiao());
            // In both branches a recalled message hides the cover image and draws the header grey
            // instead of white.
            holder.setTextColor(com.brarofen.chatroom.R.id.tv_test_text, ResUtil.getColor(item.isIfBeCheXiao() ? com.brarofen.chatroom.R.color.room_999999 : R.color.base_white));
            BaseViewRed testText = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
            testText.setImageText(nikeName, "", "");
        } else {
            //车销处理,是否被车销了
            holder.setVisible(com.brarofen.chatroom.R.id.iv_item_image, !item.isIfBeCheXiao());
            // An empty colour or "#666" is drawn white; for example "#666" becomes "#ffffff",
            // while "#ff0000" is kept as is.
            String fontColor = TextUtils.isEmpty(nameColor) || nameColor.equals("#666") ? "#ffffff" : nameColor;
            DraweeTextView test_text = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
            String medal_content = "[头衔] ";
            String gua_content = " [挂件]";
            String guardUrl = "";
            //守护
            if (item.getRadioGuardBean() != null) {
                // The guard badge applies only when one of the sender's guard entries matches both
                // this room's cid and host uid. Its first typeid's picture is used, and if several
                // entries match, the last one in the list wins.
                int cid = item.getRadioGuardBean().getCid();
                int host = item.getRadioGuardBean().getHost();
                if (chatUserInfo.getGuard() != null && chatUserInfo.getGuard().size() > 0) {
                    for (int i = 0; i < chatUserInfo.getGuard().size(); i++) {
                        if (chatUserInfo.getGuard().get(i).getCid() == cid && chatUserInfo.getGuard().get(i).getHostuid() == host) {
                            if (chatUserInfo.getGuard().get(i).getTypeids() != null && chatUserInfo.getGuard().get(i).getTypeids().size() > 0)
                                guardUrl = chatUserInfo.getGuard().get(i).getTypeids().get(0).getPic();
                        }
                    }
                }
            }
            holder.setTextColor(com.brarofen.chatroom.R.id.tv_test_text, ResUtil.getColor(item.isIfBeCheXiao() ? com.brarofen.chatroom.R.color.room_999999 : R.color.base_white));
            // Each leading placeholder is a bracketed word plus one space, five characters long.
            // getSPBuilderPNG1 relies on this to find where the nickname starts, so the order
            // level, medal, guard, nickname must not change.
            StringBuilder str = new StringBuilder();
            str.append("[等级] ");

            //判断有么有勋章
            if (!TextUtils.isEmpty(medalUrl)) {
                str.append(medal_content);
            }

            //判断有么有守护
            if (!TextUtils.isEmpty(guardUrl)) {
                str.append("[守护] ");
            }

            str.append(nikeName);
            // The pendant placeholder goes after the nickname, so it does not shift the nickname
            // offsets.
            if (!TextUtils.isEmpty(pendent)) {
                str.append(gua_content);
            }
            // The recall notice is also appended after the nickname and leaves the nickname range
            // unchanged.
            if (item.isIfBeCheXiao())
                str.append(" :管理已将消息撤回");
            else {
                str.append("");
            }
            // setXuancai is keyed on the raw nameColor, while getSPBuilderPNG1 receives fontColor
            // with the white fallback applied.
            test_text.setXuancai(XuanCaiSpanUtils.isXuancai(nameColor));
            test_text.setText(getSPBuilderPNG1(str, levelUrl, medalUrl, nikeName, !TextUtils.isEmpty(medalUrl), fontColor, guardUrl, pendent));
        }

        //邀请对象
        if (mListBean != null && mListBean.getData() != null) {

            ImageView iv_item_image = holder.getView(com.brarofen.chatroom.R.id.iv_item_image);
            RelativeLayout rl_header_text = holder.getView(com.brarofen.chatroom.R.id.rl_header_text);
            ((TextView) holder.getView(com.brarofen.chatroom.R.id.tv_tital)).setText(TextUtils.isEmpty(mListBean.getData().getNumstr()) ? "游戏组队邀请" : mListBean.getData().getNumstr());
            // A ratio of 0 is treated as 2, which also keeps the height division below from
            // dividing by zero.
            float ratio = mListBean.getData().getRatio() == 0 ? 2 : mListBean.getData().getRatio();
            //Img
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_header_text.getLayoutParams();
            layoutParams.width = DimensionUtil.dp2px(200);
            rl_header_text.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) iv_item_image.getLayoutParams();
            layoutParams2.width = DimensionUtil.dp2px(200);
            // The height is the 200dp width divided by ratio and truncated to int; for example
            // ratio 2 gives 100dp and ratio 1.5 gives about 133dp.
            layoutParams2.height = (int) ( DimensionUtil.dp2px(200) / ratio );
            iv_item_image.setLayoutParams(layoutParams2);
            GlideTools.loadImageByRound(mContext, mListBean.getData().getThumb(), iv_item_image, 8, com.brarofen.chatroom.R.drawable.room_21000000_noline_round8);

        }
    }

    /**
     * Wraps the placeholder text in a SpannableString. Each regex match gets an image span chosen
     * by its keyword, or an emotion image from the shared emotion map. The nickname range then
     * gets size and colour spans. ifHasMedal and guardUrl must describe the same placeholders that
     * convert appended.
     */
    private SpannableString getSPBuilderPNG1(final StringBuilder textContent, final String levelUrl, String medalUrl, String nikeName, boolean ifHasMedal, String nameColor, String guardUrl, String pendentUrl) {
        /*
         * 过滤表情
         */
        SpannableString ss = SpannableString.valueOf(textContent);
        ChatRoomToolHelper.buildGuanMingContent(ss, textContent);
        Matcher matcher = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(textContent);
        while (matcher.find()) {
            String subGroup = matcher.group();
            // Matches are recognised by keyword, with a different size per kind: medal 52x14dp,
            // level and guard 30x14dp, pendant 30x30dp.
            if (subGroup.contains("头衔")) {
                ss.setSpan(new DraweeSpan.Builder(medalUrl).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(52), DimensionUtil.dp2px(14)).setShowAnimaImmediately(true).build(),
                        matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (subGroup.contains("等级")) {
                ss.setSpan(new DraweeSpan.Builder(levelUrl).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14)).setShowAnimaImmediately(true).build(),
                        matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (subGroup.contains("守护")) {
                ss.setSpan(new DraweeSpan.Builder(guardUrl).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14)).setShowAnimaImmediately(true).build(),
                        matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (subGroup.contains("挂件")) {
                Log.d("test_pic", pendentUrl);
                ss.setSpan(new DraweeSpan.Builder(pendentUrl).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30)).setShowAnimaImmediately(true).build(),
                        matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Any other match is looked up as an emotion code and drawn at 20x20dp; codes
                // missing from the map are left as plain text.
                ChatEmotionBean.DataBean chatEmotionBean = RoomUsersHelp.getInstance().getmMapEmotion().get(subGroup);
                if (chatEmotionBean != null) {
                    try {
                        String key = chatEmotionBean.getImg();
                        ss.setSpan(new DraweeSpan.Builder(key).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(20), DimensionUtil.dp2px(20)).setShowAnimaImmediately(true).build(),
                                matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // start skips the five-character level placeholder plus five each for medal and guard. For
        // example, with a medal, no guard and the nickname "Tom": start = 10 and end = 13, which
        // covers exactly "Tom".
        int start = ifHasMedal ? 10 : 5;
        start += TextUtils.isEmpty(guardUrl) ? 0 : 5;
        int end = !ifHasMedal ? 5 : 10;
        end += TextUtils.isEmpty(guardUrl) ? 0 : 5;
        end += nikeName.length();
        // Styling is skipped when the computed end runs past the text, because setSpan would
        // otherwise throw an out-of-bounds exception.
        if (end <= ss.length()) {
            //字体
            ss.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)), start,
                    end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //颜色

            Object span = XuanCaiSpanUtils.isXuancai(nameColor) ? XuanCaiSpanUtils.getInstance().getXuanCaiSpan() : new ForegroundColorSpan(ColorUtils.parseColor(nameColor, "#ffffff"));
            ss.setSpan(span, start,
                    end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

}
