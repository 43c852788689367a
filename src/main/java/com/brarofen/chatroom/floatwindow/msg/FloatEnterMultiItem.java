/*
 * Renders a chat-room float message of type 4 as one styled line. The line is either a welcome
 * line for the sender or, when the sender's user info carries a usable share template, that
 * template with the sender and a shared name filled in. convert reads the sender's SocketUserInfo,
 * picks the mode and the name color, and builds the plain text. getSPBuilderPNG then turns the
 * bracketed tokens into image spans and colors the names at character offsets. Those offsets
 * depend on the exact text convert builds, so the two methods must change together.
 */
package com.brarofen.chatroom.floatwindow.msg;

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

public class FloatEnterMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Transparent drawable shown in each image span while its image loads; one instance is shared
     * by every span this delegate builds.
     */
    private ColorDrawable placeHolder;
    /**
     * Uid of the current user; a sender with this uid gets "(我)" added to the displayed name.
     */
    private int mCurrUid;


    public FloatEnterMultiItem(Context mContext, int currUid) {
        this.mContext = mContext;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
        mCurrUid = currUid;
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_enter_float;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims only messages whose type is 4, so the adapter routes just those items to this
        // delegate.
        return item.getType() == 4;
    }

    @Override
    public void convert(final ViewHolder holder, ChatMessageBean item, int position) {
        // Returns without touching the view when there is no sender info, so a recycled row keeps
        // the text it already had.
        if (item == null || item.getChatUserInfo() == null) {
            return;
        }
        //用户信息
        SocketUserInfo chatUserInfo = item.getChatUserInfo();
        if (chatUserInfo == null) return;
        String senderNikeName = TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim();
        senderNikeName = ChatRoomToolHelper.getNameByNikeName(senderNikeName);
        // The suffix is added before the share-name comparison below, so for the current user a
        // share name equal to the plain nickname still counts as different.
        if (chatUserInfo.getUid() == mCurrUid) {
            senderNikeName = senderNikeName + "(我)";
        }
        String nikeNameUrl = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon();
        String share_nickname = chatUserInfo.getShare_nickname();
        String share_desc = chatUserInfo.getShare_desc();
        String share_color = chatUserInfo.getShare_color();
        boolean ifShowEnterMsg = true;
        // Share mode needs both share fields, a share name different from the sender's displayed
        // name, and both $1 and $2 in the template; anything else falls back to the welcome line.
        if (!TextUtils.isEmpty(share_nickname) &&
                !TextUtils.isEmpty(share_desc) &&
                !share_nickname.equals(senderNikeName) &&
                share_desc.contains("$1") &&
                share_desc.contains("$2")) {
            ifShowEnterMsg = false;
        }
        String senderNickColor;
        // An explicit color wins; without one, share mode uses the name color and welcome mode
        // uses empty. Empty or "#666" then becomes "#8382ff", so a welcome line with no color ends
        // up "#8382ff".
        if (TextUtils.isEmpty(chatUserInfo.getColor())) {
            senderNickColor = ifShowEnterMsg ? "" : chatUserInfo.getName_color();
        } else {
            senderNickColor = chatUserInfo.getColor();
        }
        if (TextUtils.isEmpty(senderNickColor) || senderNickColor.equals("#666")) {
            senderNickColor = "#8382ff";
        }

        // The same view id holds the text in the gift and open-box layouts too.
        final DraweeTextView tv_test = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
        String textContent;
        int lengthShareMiddle = 0;
        if (!ifShowEnterMsg) {
            // This is the distance from the end of the replaced $1 to the start of the replaced $2,
            // used later to locate the shared name. With "$1 邀请了 $2" this is 5; it is negative
            // when $2 comes first. The offset assumes each marker occurs once.
            int markerOne = share_desc.indexOf("$1");
            int markerTwo = share_desc.indexOf("$2");
            lengthShareMiddle = markerOne < markerTwo ? markerTwo - markerOne - 2
                    : markerTwo - (markerOne - 2 + share_nickname.length() + 5 + senderNikeName.length());
            // $1 becomes the level token plus the sender's name and $2 the share name;
            // getSPBuilderPNG relies on this exact "[等级] " prefix to find the name.
            textContent = share_desc.replace("$1", "[等级] " + senderNikeName);
            textContent = textContent.replace("$2", share_nickname);
        } else {
            // The fixed prefix "欢迎 [等级] " is what keeps the offsets 5 and 8 in getSPBuilderPNG
            // valid.
            textContent = "欢迎 [等级] " + senderNikeName + " 进入房间";
        }

        // The XuanCai flag is set on the view before the text, whose name span may be the XuanCai
        // span for the same color.
        tv_test.setXuancai(XuanCaiSpanUtils.isXuancai(senderNickColor));
        tv_test.setText(getSPBuilderPNG(textContent, nikeNameUrl, senderNikeName, senderNickColor, ifShowEnterMsg,
                share_nickname, share_color, lengthShareMiddle, item.getBrand_ratio()));

    }

    //TODO SpannableString回收
    private SpannableString getSPBuilderPNG(final String textContent, final String levelUrl, final String nikeName, String senderNickColor
            , boolean ifShowEnterMsg, String share_nickname, String share_color, int lengthShareMiddle, float ratio) {
        // Spans are added in order: the helper's own spans, image spans for each token, then size
        // and color spans over the names.
        SpannableString ss = SpannableString.valueOf(textContent);
        ChatRoomToolHelper.buildGuanMingContent(ss, textContent);

        // Each match of the shared message pattern is a token; one containing 等级 becomes the 30x14
        // dp level icon from levelUrl, and any other is looked up in the emotion map.
        Pattern pt = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher mc = pt.matcher(textContent);
        while (mc.find()) {
            String group = mc.group();
            if (group.contains("等级")) {
                final DraweeSpan build = new DraweeSpan.Builder(levelUrl)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                        .setShowAnimaImmediately(true).build();
                ss.setSpan(build, mc.start(), mc.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ChatEmotionBean.DataBean dataBean = RoomUsersHelp.getInstance().getmMapEmotion().get(group);
                // Tokens with no emotion entry stay as plain text; if building the span throws,
                // the error is printed and that token is left unchanged.
                if (dataBean != null) {
                    try {
                        String pngUrl = dataBean.getImg();
                        final DraweeSpan build = new DraweeSpan.Builder(pngUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(20), DimensionUtil.dp2px(20))
                                .setShowAnimaImmediately(true).build();
                        ss.setSpan(build, mc.start(), mc.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //等级
        int leftLevelStart = 0;
        int leftLevelEnd = 0;
        //名字
        int leftNameStart = 0;
        int leftNameEnd = 0;
        //中间
        int middleNameStart = 0;
        int middleNameEnd = 0;

        if (ifShowEnterMsg) {
            // The welcome name starts at 5 + 3 = 8. For example, "欢迎 [等级] Bob
            // 进入房间" puts "Bob" at 8 to 11.
            leftLevelStart = 5;
            leftLevelEnd = leftLevelStart + 3;

            leftNameStart = leftLevelEnd;
            leftNameEnd = leftNameStart + nikeName.length();
        } else {
            //等级
            leftLevelStart = textContent.indexOf("[等级] " + nikeName) + 5;

            //名字
            leftNameStart = leftLevelStart;
            // For the share template the name follows "[等级] " where $1 was. In "[等级] Bob 邀请了 Carl"
            // the name spans 5 to 8, and Carl starts at 8 + 5 = 13.
            leftNameEnd = leftNameStart + nikeName.length();
            // The share name gets the message text size and share_color, with "#ff7ee3" passed as
            // the fallback color.
            if (textContent.contains(share_nickname)) {
                middleNameStart = leftNameEnd + lengthShareMiddle;
                middleNameEnd = middleNameStart + share_nickname.length();

                ss.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)),
                        middleNameStart, middleNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(share_color,"#ff7ee3"))
                        , middleNameStart, middleNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        // In both modes the sender's name gets the message text size and either the shared XuanCai
        // span or a plain color span with "#ff7ee3" as fallback.
        ss.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)),
                leftNameStart, leftNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(XuanCaiSpanUtils.isXuancai(senderNickColor)
                        ? XuanCaiSpanUtils.getInstance().getXuanCaiSpan()
                        : new ForegroundColorSpan(ColorUtils.parseColor(senderNickColor, "#ff7ee3"))
                , leftNameStart, leftNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }
}
