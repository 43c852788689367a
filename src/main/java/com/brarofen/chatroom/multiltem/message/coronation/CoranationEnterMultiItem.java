/*
 * Renders room-entry messages (type 4) as one styled line in a DraweeTextView. convert chooses
 * between a default welcome text and a share text built from the user's share_desc template.
 * getSPBuilderPNG then turns the level tag into an image and enlarges and colors the nickname, and
 * for share text the share nickname too. Span positions come from fixed tag and prefix lengths
 * rather than a search, so the text convert builds and the offsets getSPBuilderPNG uses must
 * change together. Users with a uid above 800000000 get no level tag and the fixed name color
 * "#FF6691".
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

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 进入房间
 */
public class CoranationEnterMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private ColorDrawable placeHolder;
    private Context mContext;
    /**
     * Uid of the current user; a message from this uid gets "(我)" appended to its nickname. The
     * one-argument constructor leaves it at 0.
     */
    private int mCurrUid;

    public CoranationEnterMultiItem(Context context) {
        mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
        mCurrUid = 0;
    }

    public CoranationEnterMultiItem(Context context, int mCurrUid) {
        mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
        this.mCurrUid = mCurrUid;
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_enter_coranation;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 4;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        // A null item or a message without user info returns without touching the view.
        if (item == null) {
            return;
        }
        if (item.getChatUserInfo() == null) {
            return;
        }
        SocketUserInfo chatUserInfo = item.getChatUserInfo();
        String nickname = TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim();
        nickname = ChatRoomToolHelper.getNameByNikeName(nickname);
        if (chatUserInfo.getUid() == mCurrUid) {
            nickname = nickname + "(我)";
        }
        String shareNickname = chatUserInfo.getShare_nickname();
        String shareDesc = chatUserInfo.getShare_desc();
        String shareColor = chatUserInfo.getShare_color();
        // Share text is used only when share nickname and share_desc are both non-empty, the share
        // nickname differs from the possibly suffixed nickname, and share_desc holds both "$1" and
        // "$2"; otherwise the default welcome text is built.
        boolean isNotShareEnter = TextUtils.isEmpty(shareNickname) || TextUtils.isEmpty(shareDesc) || shareNickname.equals(nickname)
                || !shareDesc.contains("$1") || !shareDesc.contains("$2") ? true : false;
        // The user's color wins when present; without it, share entries fall back to name_color
        // and default entries to an empty string.
        String color = TextUtils.isEmpty(chatUserInfo.getColor()) ? (isNotShareEnter ? "" : chatUserInfo.getName_color()) : chatUserInfo.getColor();
        if (chatUserInfo.getUid() > 800000000) {
            DraweeTextView textView = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
            String enterText = isNotShareEnter ? "欢迎 " + nickname + " 进入房间" : shareDesc.replace("$1", nickname).replace("$2", shareNickname);
            // Characters between the nickname's end and the share nickname's start: the index of
            // "$2" minus the two characters of "$1", which counts on "$1" coming before "$2". For
            // "$1 送给 $2", indexOf("$2") is 6, giving 4.
            int lengthShareMiddle = isNotShareEnter ? 0 : (shareDesc.indexOf("$2") - 2);
            textView.setText(getSPBuilderPNG(enterText, "", nickname, "", "#FF6691", "", "", isNotShareEnter, shareNickname, shareColor, lengthShareMiddle));
        } else {
            // An empty color or "#666" is replaced by "#FF6691".
            if (TextUtils.isEmpty(color) || color.equals("#666")) {
                color = "#FF6691";
            }
            String vipicon = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon().trim();
            DraweeTextView textView = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
            // "[等级] " is 5 characters, matching the 5 the span offsets add when the tag is in the
            // text.
            String enterText = isNotShareEnter ? "欢迎 [等级] " + nickname + " 进入房间" : shareDesc.replace("$1", "[等级] " + nickname).replace("$2", shareNickname);
            int lengthShareMiddle = isNotShareEnter ? 0 : (shareDesc.indexOf("$2") - 2);
            textView.setText(getSPBuilderPNG(enterText, vipicon, nickname, "", color, "", "", isNotShareEnter, shareNickname, shareColor, lengthShareMiddle));
        }
    }

    private SpannableString getSPBuilderPNG(final String textContent, final String levelUrl, final String nikeName,
                                            String strMedal, String nameColor, String radioIcon, String strGua, boolean isNotShareEnter, String shareNickname, String shareColor, int lengthShareMiddle) {

        SpannableString spannableBuilder = SpannableString.valueOf(textContent);
        ChatRoomToolHelper.buildGuanMingContent(spannableBuilder, textContent);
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
                        , mIconMatcher.start(), mIconMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }
        // The name span runs from startLength to endLength. For "欢迎 [等级] Bob 进入房间", startLength is
        // 3 + 5 = 8 and endLength is 11, covering "Bob". The medal and radio icon arguments are
        // passed empty by convert, so they add 0.
        int startLength;
        int endLength;
        if (isNotShareEnter) {
            // 3 is the length of "欢迎 ". The level tag in the text, and each non-empty other icon,
            // adds 5 for its five-character tag plus space.
            startLength = 3 + (textContent.contains("[等级] ") ? 5 : 0)
                    + (TextUtils.isEmpty(strMedal) ? 0 : 5)
                    + (TextUtils.isEmpty(radioIcon) ? 0 : 5);
            endLength = 3 + (textContent.contains("[等级] ") ? 5 : 0)
                    + (TextUtils.isEmpty(strMedal) ? 0 : 5)
                    + (TextUtils.isEmpty(radioIcon) ? 0 : 5)
                    + nikeName.length();
        } else {
            // Share text has no prefix, so the nickname is counted from the start of the template:
            // "[等级] Bob 送给 Carol" gives start 5 and end 8, and without the tag 0 and 3.
            startLength = (textContent.contains("[等级] ") ? 5 : 0)
                    + (TextUtils.isEmpty(strMedal) ? 0 : 5);
            endLength = (textContent.contains("[等级] ") ? 5 : 0)
                    + (TextUtils.isEmpty(strMedal) ? 0 : 5)
                    + nikeName.length();
            if (textContent.contains(shareNickname)) {
                // Continuing the example, 8 + 4 = 12 is the index of "C" in "Carol", and the span
                // ends 5 characters later; this span takes the share color instead of the name
                // color.
                int shareStart = endLength + lengthShareMiddle;
                int shareEnd = shareStart + shareNickname.length();
                spannableBuilder.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(15)), shareStart, shareEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableBuilder.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(shareColor, "#8382ff")), shareStart, shareEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The nickname span counts any "(我)" suffix in its length, so the suffix is also enlarged
        // to 15dp and colored, with "#ffffff" passed as the fallback color.
        spannableBuilder.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(15)), startLength, endLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(nameColor, "#ffffff")), startLength, endLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableBuilder;
    }
}
