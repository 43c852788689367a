/*
 * Renders the chat-room row for type-19 lottery messages as a single line of text: the sender's
 * level icon, optional medal, guard and pendant icons, the gift user's name, the claimed task, and
 * the gift with its count. convert gathers the URLs and strings and writes the sentence with
 * bracketed tokens in a fixed order. getSPBuilderPNG then turns each token into an image span and
 * colors the task and gift segments by counting back from the end of the text, so both methods
 * must keep that layout in step.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type26;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MusicLotteryMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * A single transparent drawable, built once, is shown by every image span while its picture
     * loads.
     */
    private ColorDrawable placeHolder;


    public MusicLotteryMultiItem(Context context) {
        this.mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_lottery_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 19;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        // Rows missing the lottery bean or the user info are left unbound.
        if(item==null||item.getLotteryBean()==null||item.getChatUserInfo()==null){
            return;
        }
        SocketUserInfo mChatUserInfo = item.getChatUserInfo();
        TypeId33Type26.LotteryBean mLotteryBean = item.getLotteryBean();
        if(mChatUserInfo==null){
            return;
        }
        String strLevelPng = "";
        String strMedal = "";
        String strGua = "";
        String strRadioIcon = "";
        String strUserName = "";
        if(!TextUtils.isEmpty(mChatUserInfo.getVipicon())){
            strLevelPng = mChatUserInfo.getVipicon();
        }
        if(!TextUtils.isEmpty(mChatUserInfo.getMedal())){
            strMedal = mChatUserInfo.getMedal();
        }
        if(!TextUtils.isEmpty(mChatUserInfo.getPendant())){
            strGua = mChatUserInfo.getPendant();
        }
        if(!TextUtils.isEmpty(mLotteryBean.getGiftUserName())){
            strUserName = mLotteryBean.getGiftUserName();
        }
        String mTaskName = "";
        if(!TextUtils.isEmpty(mLotteryBean.getTaskName())){
            mTaskName = mLotteryBean.getTaskName();
        }
        String mGift = "";
        if(!TextUtils.isEmpty(mLotteryBean.getGift())){
            mGift = mLotteryBean.getGift();
        }
        // Guard icon of the first type the user holds for this room and host
        if(item.getRadioGuardBean()!=null){
            int cid = item.getRadioGuardBean().getCid();
            int host = item.getRadioGuardBean().getHost();
            if(mChatUserInfo.getGuard()!=null&&mChatUserInfo.getGuard().size()>0){
                // Each guard whose cid and host uid match and that has type ids overwrites
                // strRadioIcon, so when several match, the last one in the list supplies the icon,
                // taken from its first type id.
                for(int i=0;i<mChatUserInfo.getGuard().size();i++){
                    ChatUserInfo.ChatUserGuard guard = mChatUserInfo.getGuard().get(i);
                    if(guard.getCid()==cid&&guard.getHostuid()==host&&guard.getTypeids()!=null&&guard.getTypeids().size()>0){
                        strRadioIcon = guard.getTypeids().get(0).getPic();
                    }
                }
            }
        }
        DraweeTextView draweeSpan = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
        StringBuilder mSBuilder = new StringBuilder();
        // Optional tokens are appended only when their URL is non-empty, so no image span is built
        // for a missing picture; the level token is always present and gets a span even when its
        // URL is empty. The text must end with the task, the " 获得 " separator, the gift, "x" and
        // the count, because getSPBuilderPNG computes offsets from that tail.
        mSBuilder.append("[等级] ")
                .append(TextUtils.isEmpty(strMedal) ? "" : "[头衔] ")
                .append(TextUtils.isEmpty(strRadioIcon) ? "" : "[守护] ")
                .append(strUserName)
                .append(TextUtils.isEmpty(strGua) ? "" : " [挂件]")
                .append(" 领取 ")
                .append(mTaskName)
                .append(" 获得 ").append(mGift)
                .append("x").append(mLotteryBean.getGiftNum());
        draweeSpan.setText(getSPBuilderPNG(mSBuilder.toString(), strLevelPng, mGift, mLotteryBean.getGiftNum() + "", mTaskName, strMedal, strRadioIcon, strGua, "张三"));

    }

    private SpannableString getSPBuilderPNG(final String textContent, final String levelUrl, final String giftName, final String giftnum,
                                    final String taskType, final String  strMedal,final String  strRadioIcon,final String strGua,  final String name) {
        SpannableString spanString = SpannableString.valueOf(textContent);

        ChatRoomToolHelper.buildGuanMingContent(spanString, textContent);

        final String MATCH = RoomMessageUtils.MESSAGE_REGULAR_MATCH;

        // Each match of the shared message pattern is identified by the token word it contains and
        // covered by an image span for that token's URL, so the bracketed word itself is not
        // drawn. Medal icons are 52x14 dp with a margin of 3, level and guard icons 30x14 dp, and
        // pendants 30x30 dp.
        final Pattern r = Pattern.compile(MATCH);
        final Matcher m = r.matcher(textContent);
        while (m.find()) {
            String match = m.group();
            if (match.contains("头衔")) {
                spanString.setSpan(new DraweeSpan.Builder(strMedal)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(52), DimensionUtil.dp2px(14))
                                .setMargin(3)
                                .setShowAnimaImmediately(true)
                                .build(),
                        m.start(),
                        m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else if (match.contains("等级")) {
                spanString.setSpan(new DraweeSpan.Builder(levelUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build(),
                        m.start(),
                        m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else if (match.contains("守护")) {
                spanString.setSpan(new DraweeSpan.Builder(strRadioIcon).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14)).setShowAnimaImmediately(true).build(), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (match.contains("挂件")) {
                Log.d("test_pic",strGua);
                spanString.setSpan(new DraweeSpan.Builder(strGua).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30)).setShowAnimaImmediately(true).build(), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        int endNum = spanString.length();
        // The gift span starts at the separator's trailing space: for gift "Rose" and count "3"
        // the text ends in " Rosex3", 7 characters, and startNum = length - 1 - 1 - 1 - 4 = length
        // - 7.
        int startNum = endNum - 1 - giftnum.length() - 1 - giftName.length();
        if (startNum > 0)
            spanString.setSpan(new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_8382ff_message), startNum, endNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Stepping back 3 from the gift start skips the rest of the separator, a space and two
        // characters, so endNum lands right after the task name; in the example endNum = length -
        // 10, and the task span covers the taskType.length() characters before it.
        endNum = startNum - 3;
        startNum = endNum - taskType.length();
        // The bounds checks drop the task span when its range would fall outside the text, e.g.
        // when a long task name pushes startNum to zero or below.
        if (startNum > 0 && endNum > 0 && endNum < spanString.length())
            spanString.setSpan(new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_8382ff_message), startNum, endNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }
}
