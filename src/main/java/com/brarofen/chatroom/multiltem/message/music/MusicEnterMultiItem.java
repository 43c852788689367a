/*
 * Renders the room-entry notice (message type 4) for the music room as one span-styled line.
 * convert builds the text from one of two sources and picks the nickname colour. One source is a
 * fixed welcome template. The other, used when the sender carries a complete share template, is
 * share_desc with $1 and $2 replaced. getSPBuilderPNG then swaps bracketed markers and emotion
 * keys for inline DraweeSpan images. It sizes and colours the nickname and the shared nickname by
 * character offsets, which must match how convert assembled the text.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MusicEnterMultiItem implements ItemViewDelegate<ChatMessageBean> {
    /**
     * Transparent drawable shared by every image span as its placeholder.
     */
    private ColorDrawable placeHolder;
    private Context mContext;
    /**
     * Uid of the viewing user; a sender with this uid gets (我) appended to the nickname.
     */
    private int mCurrUid;

    public MusicEnterMultiItem(Context context, int curruid) {
        mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
        mCurrUid = curruid;
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_enter_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 4;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        if (chatMessageBean == null || chatMessageBean.getChatUserInfo() == null)
            return;
        SocketUserInfo chatUserInfo = chatMessageBean.getChatUserInfo();
        if (null == chatUserInfo)
            return;
        String nikeName = ChatRoomToolHelper.getNameByNikeName(TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim());
        // 战队
        String teamName = TextUtils.isEmpty(chatMessageBean.getBrand_url()) ? "" : "[战队] ";
        //当前用户显示（我）字样
        if (chatUserInfo.getUid() == mCurrUid) {
            // The suffix is added before the share check, so it counts toward the nickname length
            // used for span offsets. It also counts toward the equality test with share_nickname.
            nikeName += "(我)";
        }
        //等级
        String levelUrl = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon();
        //头衔
        String medalUrl = TextUtils.isEmpty("") ? "" : "[头衔] ";
        //挂件
        String pendantNoNull = TextUtils.isEmpty("") ? "" : " [挂件]";
        //战队
        String brandUrl = TextUtils.isEmpty(chatMessageBean.getBrand_url()) ? "" : chatMessageBean.getBrand_url();
        // The share template is used only when all of these hold: share_nickname and share_desc
        // are both non-empty, share_nickname differs from the displayed nickname, and share_desc
        // contains both $1 and $2. Otherwise the plain welcome text is used.
        String share_nickname = chatUserInfo.getShare_nickname();
        String share_desc = chatUserInfo.getShare_desc();
        String share_color = chatUserInfo.getShare_color();
        //默认进入房间
        boolean isNotShareEnter = TextUtils.isEmpty(share_nickname) || TextUtils.isEmpty(share_desc) ||
                share_nickname.equals(nikeName) || !share_desc.contains("$1") || !share_desc.contains("$2");
        // Colour priority: the sender's own colour first. If that is empty, name_color is used,
        // but only for a share entry. Otherwise the colour is empty and each branch below sets its
        // own.
        String color = TextUtils.isEmpty(chatUserInfo.getColor()) ? (isNotShareEnter ? "" : chatUserInfo.getName_color()) : chatUserInfo.getColor();
        // uid 大于 800000000 时昵称固定使用 #8382ff
        if (chatUserInfo.getUid() > 800000000) {
            // This branch puts no level, team, medal or pendant markers into the text and passes
            // empty URLs. The offsets in getSPBuilderPNG therefore count only the three-character
            // welcome prefix, or nothing in the share form.
            DraweeTextView textview = (DraweeTextView) holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
            String content;
            int lengthShareMiddle = 0;
            if (isNotShareEnter) {
                content = "欢迎 " + nikeName + " 进入房间";
            } else {
                // lengthShareMiddle is the number of characters between the end of $1 and the
                // start of $2. It assumes $1 begins share_desc and comes before $2. For example,
                // "$1 via $2" gives 7 - 2 = 5, the length of " via ".
                lengthShareMiddle = share_desc.indexOf("$2") - 2;
                content = share_desc.replace("$1", nikeName).replace("$2", share_nickname);
            }
            color = "#8382ff";
            textview.setXuancai(XuanCaiSpanUtils.isXuancai(color));
            textview.setText(getSPBuilderPNG(content, "", "",
                    nikeName, "", color, isNotShareEnter,
                    share_nickname, share_color, lengthShareMiddle, "", 0));
        } else {
            // A sender with an empty or #666 colour falls back to #8382ff here.
            color = TextUtils.isEmpty(color) || color.equals("#666") ? "#8382ff" : color;
            DraweeTextView textview = (DraweeTextView) holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
            String content;
            int lengthShareMiddle = 0;
            if (isNotShareEnter) {
                // Each marker such as "[等级] " is five characters long and is later replaced by an
                // image span. The level marker appears only when levelUrl is non-empty, and the
                // team marker only when brand_url is non-empty.
                content = "欢迎 " + (TextUtils.isEmpty(levelUrl) ? "" : "[等级] ") + teamName + medalUrl + nikeName + pendantNoNull + " 进入房间";
            } else {
                lengthShareMiddle = share_desc.indexOf("$2") - 2;
                // In the share form the markers and nickname replace $1, so the decorated nickname
                // starts at index 0 of the content.
                content = share_desc.replace("$1", (TextUtils.isEmpty(levelUrl) ? "" : "[等级] ") + teamName + medalUrl + nikeName + pendantNoNull).replace("$2", share_nickname);
            }
            textview.setXuancai(XuanCaiSpanUtils.isXuancai(color));
            textview.setText(getSPBuilderPNG(content, levelUrl, pendantNoNull,
                    nikeName, medalUrl, color, isNotShareEnter,
                    share_nickname, share_color, lengthShareMiddle, brandUrl, chatMessageBean.getBrand_ratio()));
        }
    }

    /**
     * Builds the final styled text. textContent must be exactly what convert assembled, because
     * the nickname range is computed from marker counts rather than searched for.
     */
    private SpannableString getSPBuilderPNG(String textContent, final String levelUrl, final String pendantNoNull,
                                           final String nikeName, String medalUrl, String color,
                                           boolean isNotShareEnter, String share_nickname, String share_color,
                                           int lengthShareMiddle, String brandUrl, float brandRatio) {//等级，挂件，昵称的长度，头衔
        SpannableString spanString = SpannableString.valueOf(textContent);
        //匹配表情
        ChatRoomToolHelper.buildGuanMingContent(spanString, textContent);
        // Each regex match is tested for a marker word in a fixed order: title, level, pendant,
        // team. The first word found gets an image span with its own size, and the loop moves to
        // the next match.
        Matcher matcher = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(textContent);
        while (matcher.find()) {
            String key = matcher.group();
            if (key.contains("头衔")) {
                spanString.setSpan(new DraweeSpan.Builder(medalUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(52), DimensionUtil.dp2px(14))
                                .setMargin(3)//头衔前面的间隔
                                .setShowAnimaImmediately(true)
                                .build(),
                        matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
            if (key.contains("等级")) {
                spanString.setSpan(new DraweeSpan.Builder(levelUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build(),
                        matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
            if (key.contains("挂件")) {
                spanString.setSpan(new DraweeSpan.Builder(pendantNoNull)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                                .setShowAnimaImmediately(true)
                                .build(),
                        matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
            if (key.contains("战队")) {
                int by = DimensionUtil.dp2px(52);
                // The team badge width is the 14dp height times the ratio; for example, a ratio of
                // 3 gives the pixel width of 42dp. A ratio of 0 or less keeps the default 52dp.
                if (brandRatio > 0)//如果返回0说明没有后台传过来提取占比 直接设置为默认
                    by = (int) (DimensionUtil.dp2px(14) * brandRatio);
                spanString.setSpan(new DraweeSpan.Builder(brandUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(by, DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build(),
                        matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
            //匹配其他表情
            ChatEmotionBean.DataBean dataBean = RoomUsersHelp.getInstance().getmMapEmotion().get(key);
            if (dataBean == null)
                continue;
            try {
                String emotionUrl = dataBean.getImg();
                spanString.setSpan(new DraweeSpan.Builder(emotionUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(20), DimensionUtil.dp2px(20))
                                .setShowAnimaImmediately(true)
                                .build(),
                        matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int startIndex;
        int endIndex;
        // The offsets add 5 for each non-empty level, medal and brand value, plus 3 for the
        // welcome prefix. Example: with level and brand present and nickname Amy, start = 5 + 3 +
        // 0 + 5 = 13 and end = 16, which is exactly where Amy sits after "欢迎 [等级] [战队] ".
        if (isNotShareEnter) {
            startIndex = (TextUtils.isEmpty(levelUrl) ? 0 : 5) + 3 + (TextUtils.isEmpty(medalUrl) ? 0 : 5) +
                (TextUtils.isEmpty(brandUrl) ? 0 : 5);
            endIndex = (TextUtils.isEmpty(levelUrl) ? 0 : 5) + 3 + (TextUtils.isEmpty(medalUrl) ? 0 : 5) +
                    (TextUtils.isEmpty(brandUrl) ? 0 : 5) + nikeName.length();
        } else {
            // The share form has no welcome prefix, because the decorated nickname replaced $1 at
            // the start.
            startIndex = (TextUtils.isEmpty(levelUrl) ? 0 : 5) + (TextUtils.isEmpty(medalUrl) ? 0 : 5) +
                    (TextUtils.isEmpty(brandUrl) ? 0 : 5);
            endIndex = (TextUtils.isEmpty(levelUrl) ? 0 : 5) + (TextUtils.isEmpty(medalUrl) ? 0 : 5) +
                    (TextUtils.isEmpty(brandUrl) ? 0 : 5) + nikeName.length();
            // 中文 英文大小的问题
            if (textContent.contains(share_nickname)) {
                // The shared nickname starts lengthShareMiddle characters after the nickname ends.
                // For "Amy via Bob" with no markers, that is 3 + 5 = 8 up to 11, which covers Bob.
                // The range gets the message text size and share_color, with #8382ff passed as the
                // fallback.
                int startShareIndex = endIndex + lengthShareMiddle;
                int endShareIndex = share_nickname.length() + startShareIndex;
                spanString.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)),
                        startShareIndex, endShareIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(share_color, "#8382ff")), startShareIndex
                        , endShareIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        //字体大小控制
        spanString.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //昵称颜色
        spanString.setSpan(XuanCaiSpanUtils.isXuancai(color) ? XuanCaiSpanUtils.getInstance().getXuanCaiSpan() : new ForegroundColorSpan(ColorUtils.parseColor(color, "#8382ff")),
                startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Before returning, the nickname range has been given the message text size. It has also
        // been given either the XuanCai span or a ForegroundColorSpan of the chosen colour, with
        // #8382ff as the fallback.
        return spanString;
    }
}
