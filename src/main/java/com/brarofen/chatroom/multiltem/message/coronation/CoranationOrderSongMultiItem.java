/*
 * Turns a song-request chat message into a header line and a request line for a chat list row.
 * convert gathers the sender's level, title, guard, pendant and name colour, and builds a header
 * of bracketed tokens around the nickname that ends in a full-width colon. getSPBuilderLogin swaps
 * each matched token for an image span. It then sizes and colours the nickname and colon at
 * offsets that depend on which optional tokens are present. The second line is written as HTML
 * with font colour tags and shown through Html.fromHtml.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoranationOrderSongMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    /**
     * Shared placeholder image for every image span built by this delegate.
     */
    private ColorDrawable placeHolder;

    public CoranationOrderSongMultiItem(Context context) {
        mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_order_song_coranation;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Type 22 selects this delegate; item is dereferenced directly, so it must not be null.
        return item.getType() == 22;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        if (chatMessageBean == null) {
            return;
        }
        if (chatMessageBean.getChatUserInfo() == null) {
            return;
        }

        SocketUserInfo userInfo = chatMessageBean.getChatUserInfo();
        if (userInfo == null) {
            return;
        }

        // Blank fields become "", so later length and isEmpty checks never see null. The nickname
        // is trimmed, and its trimmed length feeds the offsets in getSPBuilderLogin.
        String nikeName = TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname().trim();
        String vipIcon = TextUtils.isEmpty(userInfo.getVipicon()) ? "" : userInfo.getVipicon();
        String medal = TextUtils.isEmpty(userInfo.getMedal()) ? "" : userInfo.getMedal();
        String color = TextUtils.isEmpty(userInfo.getColor()) ? "" : userInfo.getColor();
        //头像框
        String pendant = TextUtils.isEmpty(userInfo.getPendant()) ? "" : userInfo.getPendant();

        String xColor = color;
        // An empty colour, or "#666", is replaced by "#b3b3b3" for both the name and the colon.
        if (TextUtils.isEmpty(color) || color.equals("#666")) {
            //默认颜色
            xColor = "#b3b3b3";
        }

        // Each optional token is exactly five characters: "[头衔] " with a trailing space and "
        // [挂件]" with a leading one. getSPBuilderLogin relies on that width.
        String mm = TextUtils.isEmpty(medal) ? "" : "[头衔] ";
        String ss = TextUtils.isEmpty(pendant) ? "" : " [挂件]";

        String radioIcon = "";
        // The guard icon comes from the sender's guard entries whose cid and hostuid equal the
        // radio guard bean's cid and host. The loop does not stop at a match, so the last matching
        // entry with a non-empty type list wins, and the picture of its first type is used. With
        // no radio guard bean or no match, no guard token is added.
        if (chatMessageBean.getRadioGuardBean() != null) {
            int cid = chatMessageBean.getRadioGuardBean().getCid();
            int hostuid = chatMessageBean.getRadioGuardBean().getHost();
            if (userInfo.getGuard() != null && userInfo.getGuard().size() > 0) {
                for (int i = 0; i < userInfo.getGuard().size(); i++) {
                    if (userInfo.getGuard().get(i).getCid() == cid && userInfo.getGuard().get(i).getHostuid() == hostuid) {
                        if (userInfo.getGuard().get(i).getTypeids() != null && userInfo.getGuard().get(i).getTypeids().size() > 0) {
                            radioIcon = userInfo.getGuard().get(i).getTypeids().get(0).getPic();
                        }
                    }
                }
            }
        }

        //[等级] [头衔] [守护] 昵称 [挂件]：
        StringBuilder sb = new StringBuilder();
        // The token order here (level, title, guard, name, pendant, colon) is the order that
        // getSPBuilderLogin's offsets assume.
        sb.append("[等级] ").append(mm).append(TextUtils.isEmpty(radioIcon) ? "" : "[守护] ").append(nikeName).append(ss).append("：");

        DraweeTextView tv_test_text = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
        //设置文字+图片
        tv_test_text.setText(getSPBuilderLogin(sb.toString(), vipIcon, medal, nikeName, !TextUtils.isEmpty(medal), xColor, radioIcon, !TextUtils.isEmpty(pendant), pendant));
        //点唱 提示

        sb.setLength(0);

        // The same builder is cleared and reused for the request line, which is HTML rather than
        // tokens.
        sb.append("我想听");
        // Without the request payload or its data, the line stays as just the opening words.
        if (chatMessageBean.getTypeId33Type39() != null && chatMessageBean.getTypeId33Type39().getData() != null) {
            // The singer is named only when singer_uid is positive and a singer nickname is
            // present.
            String singer_nickname = (chatMessageBean.getTypeId33Type39().getData().getSinger_uid() <= 0
                    || TextUtils.isEmpty(chatMessageBean.getTypeId33Type39().getData().getSinger_nickname())) ? "" : chatMessageBean.getTypeId33Type39().getData().getSinger_nickname();
            // A non-empty song name is wrapped in square brackets. These brackets are shown
            // through Html.fromHtml and never pass through the token matcher.
            String song_name = TextUtils.isEmpty(chatMessageBean.getTypeId33Type39().getData().getSong_name()) ? "" : "[" + chatMessageBean.getTypeId33Type39().getData().getSong_name() + "]";
            if (!TextUtils.isEmpty(singer_nickname)) {
                // The singer goes in #ff6691 and the song in #57e58b font tags, and each part is
                // left out on its own when empty.
                sb.append("<font color=#ff6691>").append(singer_nickname).append("</font>").append("唱的");
            } else {
                sb.append("");
            }
            if (!TextUtils.isEmpty(song_name)) {
                sb.append("<font color=#57e58b>").append(song_name).append("</font>");
            } else {
                sb.append("");
            }
        }

        DraweeTextView tv_test_text_one_bottom = holder.getView(com.brarofen.chatroom.R.id.tv_test_text_one_bottom);
        // Html.fromHtml turns the font tags into coloured text.
        tv_test_text_one_bottom.setText(Html.fromHtml(sb.toString()));
    }

    /**
     * 设置 表情 + 等级 + 文字
     */
    private SpannableString getSPBuilderLogin(final String textContent, final String levelUrl,
                                              String strMedal,
                                              String nikename, boolean ifHasMedal,
                                              String nameColor, String radioIcon,
                                              boolean ifHasGua, String strGua) {

        // The whole header is scanned with the shared pattern, nickname included. For each match,
        // the first of the title, level, guard and pendant words it contains decides which image
        // is used and at what size.
        SpannableString spannableString = SpannableString.valueOf(textContent);
        Matcher matcher = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(textContent);
        while (matcher.find()) {
            String strTemp = matcher.group();
            if (strTemp.contains("头衔")) {
                spannableString.setSpan(new DraweeSpan.Builder(strMedal)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(52), DimensionUtil.dp2px(14))
                        .setShowAnimaImmediately(true)
                        .build(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (strTemp.contains("等级")) {
                spannableString.setSpan(new DraweeSpan.Builder(levelUrl).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14)).
                        setShowAnimaImmediately(true).build(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (strTemp.contains("守护")) {
                spannableString.setSpan(new DraweeSpan.Builder(radioIcon)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                        .setShowAnimaImmediately(true)
                        .build(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (strTemp.contains("挂件")) {
                spannableString.setSpan(new DraweeSpan.Builder(strGua).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30)).
                        setShowAnimaImmediately(true).build(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Any other match is looked up by its exact text in the emotion map held by
                // RoomUsersHelp. A hit becomes a 20x20 dp image, and if building it throws, the
                // exception is printed and that match is skipped. A miss leaves the text as it is.
                ChatEmotionBean.DataBean dataBean = RoomUsersHelp.getInstance().getmMapEmotion().get(strTemp);
                if (dataBean != null) {
                    try {
                        String url = dataBean.getImg();
                        spannableString.setSpan(new DraweeSpan.Builder(url).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(20), DimensionUtil.dp2px(20)).
                                setShowAnimaImmediately(true).build(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //名字字体大小 和颜色
        int start1 = (ifHasMedal?10:5) + (TextUtils.isEmpty(radioIcon) ? 0 : 5);
        int end = (ifHasMedal?10:5) + (TextUtils.isEmpty(radioIcon) ? 0 : 5) + nikename.length();

        // "[等级] " is five characters; a title token adds five more (hence 10 when present), and a
        // guard token another five. With a title, no guard and nickname "Ann", the name spans 10
        // to 13 in "[等级] [头衔] Ann：". The colon always follows the name, so end stays below the
        // length.
        if (end < spannableString.length()) {
            spannableString.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(15)), start1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(nameColor, "#ffffff")), start1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //冒号字体大小 和颜色
        int start2V = (ifHasMedal?10:5) + (TextUtils.isEmpty(radioIcon) ? 0 : 5) + nikename.length() + (ifHasGua ? 5 : 0);
        int end2V = (ifHasMedal?10:5) + (TextUtils.isEmpty(radioIcon) ? 0 : 5) + nikename.length() + (!ifHasGua ? 0 : 5) + 1;
        // The colon sits after the name, plus five more when a pendant token is present. In the
        // example above it spans 13 to 14 and the length is 14, hence the inclusive check. Both
        // name and colon get a 15 dp size and the name colour, with "#ffffff" passed as the second
        // argument.
        if (end2V <= spannableString.length()) {
            spannableString.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(15)), start2V, end2V, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(nameColor, "#ffffff")), start2V, end2V, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // buildGuanMingContent runs last here, after all image, size and colour spans.
        ChatRoomToolHelper.buildGuanMingContent(spannableString, textContent);

        return spannableString;
    }
}
