/*
 * Renders the song-request chat row, type 22, as one styled string: level icon, optional title,
 * guard and pendant icons, the nickname, then "：我想听", an optional singer plus "唱的", and a
 * bracketed song name. convert collects the user fields, picks a guard picture matching the
 * message's guard data, and builds the plain template. getSPBuilderLogin turns bracketed tokens
 * into image or emotion spans, then sizes and colours the nickname, colon, singer and song by
 * offsets computed from which optional tokens were added. addSongName styles the song part. Every
 * offset assumes each optional token is exactly 5 characters, so template and offsets must change
 * together.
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @describe 点歌消息
 */
public class MusicOrderSongMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    /**
     * Transparent drawable shared by all image spans here as the picture shown before loading
     * finishes.
     */
    private ColorDrawable placeHolder;

    public MusicOrderSongMultiItem(Context context) {
        mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_order_song;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Returns true only for messages of type 22.
        return item.getType() == 22;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean bean, int position) {
        if (bean == null) return;
        // Returning early leaves a recycled row's old text in place.
        if (bean.getChatUserInfo() == null) return;
        SocketUserInfo user = bean.getChatUserInfo();
        if (null == user) return;
        //空处理 （昵称，等级，头衔，颜色，挂件）
        String nickName = TextUtils.isEmpty(user.getNickname()) ? "" : user.getNickname().trim();
        String levelUrl = TextUtils.isEmpty(user.getVipicon()) ? "" : user.getVipicon();
        String medalHeadPic = TextUtils.isEmpty(user.getMedal()) ? "" : user.getMedal();
        String colorStr = TextUtils.isEmpty(user.getColor()) ? "" : user.getColor();
        String pendant = TextUtils.isEmpty(user.getPendant()) ? "" : user.getPendant();
        // An empty colour or exactly "#666" becomes white; other values are kept and parsed later.
        colorStr = TextUtils.isEmpty(colorStr) || colorStr.equals("#666") ? "#ffffff" : colorStr;//颜色值为空或（"#666"）默认为白色

        // "[头衔] " and " [挂件]" are both 5 characters, which is what the +5 offsets in
        // getSPBuilderLogin count on.
        String titlePic = TextUtils.isEmpty(medalHeadPic) ? "" : "[头衔] ";
        String pendantAppend = TextUtils.isEmpty(pendant) ? "" : " [挂件]";
        String guardPic = "";
        if (bean.getRadioGuardBean() != null) {
            int cid = bean.getRadioGuardBean().getCid();
            int uid = bean.getRadioGuardBean().getHost();
            if (user.getGuard() != null && user.getGuard().size() > 0) {
                // There is no break, so when several guard entries match the cid and host, the
                // last one's first type picture is used.
                for (int i = 0; i < user.getGuard().size(); i++) {
                    if (user.getGuard().get(i).getCid() == cid && user.getGuard().get(i).getHostuid() == uid&&user.getGuard().get(i).getTypeids()!=null&&user.getGuard().get(i).getTypeids().size()>0) {
                        guardPic = user.getGuard().get(i).getTypeids().get(0).getPic();
                    }
                }
            }
        }

        StringBuilder str = new StringBuilder();
        // The nickname follows zero to three 5-character tokens; e.g. level plus title plus guard
        // puts it at index 15.
        str.append("[等级] ").append(titlePic).append(TextUtils.isEmpty(guardPic) ? "" : "[守护] ").append(nickName).append(pendantAppend).append("：我想听");

        //点歌
        String singer = "";
        String songname = "";
        if (bean.getTypeId33Type39() != null && bean.getTypeId33Type39().getData() != null) {
            // A singer is written only when singer_uid is positive and the nickname is non-empty;
            // otherwise singer stays "" and only the song follows.
            singer = bean.getTypeId33Type39().getData().getSinger_uid() > 0 && !TextUtils.isEmpty(bean.getTypeId33Type39().getData().getSinger_nickname()) ? bean.getTypeId33Type39().getData().getSinger_nickname() : "";
            // The brackets are part of songname, so its length, used later for the styled range,
            // includes them.
            songname = TextUtils.isEmpty(bean.getTypeId33Type39().getData().getSong_name()) ? "" : "[" + bean.getTypeId33Type39().getData().getSong_name() + "]";
            if (!TextUtils.isEmpty(singer)) {
                str.append(singer);
                str.append("唱的");
            } else {
                str.append("");
            }
            if (!TextUtils.isEmpty(songname)) {
                str.append(songname);
            } else {
                str.append("");
            }
        }

        DraweeTextView sb = (DraweeTextView) holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
        // The emptiness of medal and pendant is passed as flags so getSPBuilderLogin can tell
        // which optional tokens are in the text.
        SpannableString spBuilderLogin = getSPBuilderLogin(str, levelUrl, medalHeadPic, nickName, !TextUtils.isEmpty(medalHeadPic), colorStr, guardPic, !TextUtils.isEmpty(pendant), pendant, singer, songname);
        sb.setText(spBuilderLogin);
    }

    /**
     * 点歌消息图文混排
     *
     * @param str           消息文案
     * @param vipicon       等级图标
     * @param medalFace     头衔图标
     * @param nick          昵称
     * @param haveMedlFace  是否有头衔
     * @param color         昵称颜色
     * @param guard         守护图标
     * @param isNickPendant 是否有昵称挂件
     * @param pendant       昵称挂件
     * @param singer        歌手昵称
     * @param songname      歌名
     * @return 混排后的文本
     */
    private SpannableString getSPBuilderLogin(final StringBuilder str, String vipicon, String medalFace, String nick, boolean haveMedlFace, String color, String guard, boolean isNickPendant, String pendant, String singer, String songname) {
        SpannableString sb = SpannableString.valueOf(str);

        // Offsets from matching the StringBuilder apply directly to sb because sb was copied from
        // it.
        Matcher matchers = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(str);
        while (matchers.find()) {//查找符合表达式的字符串，范围start、end
            String match = matchers.group();//拿到表达式字符串
            // The title check comes first, so a match containing both words would get the title
            // icon.
            if (match.contains("头衔")) {
                sb.setSpan(new DraweeSpan.Builder(medalFace).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(52), DimensionUtil.dp2px(14)).setShowAnimaImmediately(true).build(), matchers.start(), matchers.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (match.contains("等级")) {
                sb.setSpan(new DraweeSpan.Builder(vipicon).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14)).setShowAnimaImmediately(true).build(), matchers.start(), matchers.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (match.contains("守护")) {
                sb.setSpan(new DraweeSpan.Builder(guard).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14)).setShowAnimaImmediately(true).build(), matchers.start(), matchers.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (match.contains("挂件")) {
                sb.setSpan(new DraweeSpan.Builder(pendant).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30)).setShowAnimaImmediately(true).build(), matchers.start(), matchers.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {//表情处理
                // Any other match is looked up as an emotion key, and unknown keys stay as plain
                // text.
                ChatEmotionBean.DataBean dataBean = RoomUsersHelp.getInstance().getmMapEmotion().get(match);
                if (dataBean != null) {
                    try {
                        String url = dataBean.getImg();
                        sb.setSpan(new DraweeSpan.Builder(url).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(20), DimensionUtil.dp2px(20)).setShowAnimaImmediately(true).build(), matchers.start(), matchers.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        //等级 + 头衔 + 守护 + 昵称 + 挂件 + 文案 + 歌手 + 文案2 + 歌名（index）
        int nicknameStart = (haveMedlFace ? 10 : 5) + (TextUtils.isEmpty(guard) ? 0 : 5);
        int nicknameEnd = (haveMedlFace ? 10 : 5) + (TextUtils.isEmpty(guard) ? 0 : 5) + nick.length();
        //昵称颜色
        if (nicknameEnd < sb.length()) {
            float roomTextSize = ChatRoomToolHelper.messageTextSize;
            sb.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(roomTextSize)), nicknameStart, nicknameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(color, "#8382ff")), nicknameStart, nicknameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int nikenamePendantStart = (haveMedlFace ? 10 : 5) + (TextUtils.isEmpty(guard) ? 0 : 5) + nick.length() + (isNickPendant ? 5 : 0);
        // Both names hold the same index, the "：" right after the nickname and pendant; with the
        // example above plus a pendant that is 23.
        int lizhuwangcileStart = (haveMedlFace ? 10 : 5) + (TextUtils.isEmpty(guard) ? 0 : 5) + nick.length() + (isNickPendant ? 5 : 0);
        //“：”设置昵称颜色（默认白色）
        int lizhuwangcileEnd = lizhuwangcileStart + 1;
        if (lizhuwangcileEnd < sb.length()) {
            float roomTextSize = ChatRoomToolHelper.messageTextSize;
            sb.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(roomTextSize)), nikenamePendantStart, lizhuwangcileEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(color, "#ffffff")), nikenamePendantStart, lizhuwangcileEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //点歌
        int singerEnd = 0;
        // 4 skips "：我想听", so the singer or song starts at 27 in the running example.
        int singerStart = lizhuwangcileStart + 4;
        if (TextUtils.isEmpty(singer)) {//只有歌名
            // With no singer the song name starts directly after "我想听"; when there is no song
            // either, the range is empty.
            singerEnd = singerStart + songname.length();
            addSongName(sb, singerStart, singerEnd);
        } else {
            singerEnd = singerStart + singer.length();
            if (singerEnd < sb.length()) {
                float roomTextSize = ChatRoomToolHelper.messageTextSize;
                sb.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(roomTextSize)), singerStart, singerEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new ForegroundColorSpan(ColorUtils.parseColor("#8382ff", "#8382ff")), singerStart, singerEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 2 skips "唱的"; e.g. singer "Bo" ending at 29 puts the song at 31.
            addSongName(sb, singerEnd + 2, singerEnd + 2 + songname.length());
        }

        // This runs after all offset-based spans are placed and gets both the styled text and the
        // plain template.
        ChatRoomToolHelper.buildGuanMingContent(sb, str);//处理更多美化信息
        return sb;
    }

    /**
     * Applies the message text size and the #8382ff colour to one range and returns the same
     * object it was given.
     */
    private SpannableString addSongName(SpannableString sb, int start, int end) {
        // Uses <= rather than <, because the song name is the last part of the text and may end
        // exactly at its length.
        if (end <= sb.length()) {
            float roomTextSize = ChatRoomToolHelper.messageTextSize;
            sb.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(roomTextSize)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(ColorUtils.parseColor("#8382ff", "#8382ff")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }
}
