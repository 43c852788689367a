/*
 * Renders a type-3 chat message saying a user is about to place an order, as one line of text with
 * inline images. convert reads the sender's nickname, level icon, medal, pendant and name color
 * from the message. It builds a template with bracketed placeholders and passes it to
 * getSPBuilderPNG. That method turns each placeholder match into a DraweeSpan image, then colors
 * and resizes the nickname by character offset, so those offsets depend on the exact template text
 * built in convert. Every image span shares the transparent placeholder drawable created in the
 * constructor.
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

public class MusicOrderTextMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public MusicOrderTextMultiItem(Context context) {
        mContext = context;
        // Created once per delegate and reused by every image span, so images draw nothing while
        // they load instead of a colored box.
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_order_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // This delegate handles only messages whose type is 3.
        return item.getType() == 3;
    }


    private ColorDrawable placeHolder;

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // Without an order payload or sender info there is nothing to render, and the text view is
        // not touched.
        if (chatMessageBean == null || chatMessageBean.getOrderMsgBean() == null || chatMessageBean.getChatUserInfo() == null) {
            return;
        }
        SocketUserInfo userInfo = chatMessageBean.getChatUserInfo();
        if (null != userInfo) {
            // Missing fields become empty strings, so the template and the later length arithmetic
            // never see null.
            String nikName = TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname().trim();
            String vipicon = TextUtils.isEmpty(userInfo.getVipicon()) ? "" : userInfo.getVipicon();
            String medal = TextUtils.isEmpty(userInfo.getMedal()) ?"":userInfo.getMedal();
            String color = TextUtils.isEmpty(userInfo.getColor()) ? "" : userInfo.getColor();
            String pendant = TextUtils.isEmpty(userInfo.getPendant()) ?"":userInfo.getPendant();
            // An empty color, or exactly "#666", is replaced by the default "#8382ff".
            if (TextUtils.isEmpty(color) || color.equals("#666")) {
                color = "#8382ff";
            }
            DraweeTextView text_content = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);

            // 老板 [等级] [头衔] 昵称 [挂件]要下单了，派单请快迎驾
            String headText = TextUtils.isEmpty(medal)?"":"[头衔] ";
            // The medal and pendant placeholders are left out entirely when their URL is empty, so
            // no image span is created for them.
            String gua = TextUtils.isEmpty(pendant)?"":" [挂件]";
            StringBuilder builder = new StringBuilder();
            // getSPBuilderPNG finds the nickname's start offset from this prefix: "老板 [等级] " is 8
            // characters, and "[头衔] " adds 5 more.
            builder.append("老板 [等级] ")
                    .append(headText)
                    .append(nikName)
                    .append(gua)
                    .append("要下单了，派单请快迎驾");

            String finalColor = color;
            text_content.setText(getSPBuilderPNG(builder, vipicon, nikName, medal, finalColor,pendant));
        }
    }


    private SpannableString getSPBuilderPNG(final StringBuilder msgText, final String vipicon, final String userName,
                                            final String medal, String color,String pendant) {
        // All spans are set on this copy of the text; msgText is only read from here on.
        final SpannableString ss = SpannableString.valueOf(msgText);
        // Runs before the placeholder pass, on the same text and the same spannable.
        ChatRoomToolHelper.buildGuanMingContent(ss, msgText);
        final Pattern p = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        // The matcher scans the builder, whose characters are the same as those of ss, so
        // m.start() and m.end() index ss directly.
        final Matcher m = p.matcher(msgText);
        String group;
        // 字符串處理 处理特殊符号字符串
        while (m.find()) {
            group = m.group();
            // A match containing 头衔 becomes the medal image at 52x14 dp, one containing 等级 becomes
            // the level icon at 30x14 dp, and one containing 挂件 becomes the pendant at 30x30 dp.
            if (group.contains("头衔")) {
                ss.setSpan(new DraweeSpan.Builder(medal)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(52), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build(),
                        m.start(),
                        m.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {

                if (group.contains("等级")) {
                    ss.setSpan(new DraweeSpan.Builder(vipicon)
                                    .setPlaceHolderImage(placeHolder)
                                    .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                    .setShowAnimaImmediately(true)
                                    .build(),
                            m.start(),
                            m.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else if (group.contains("挂件")){
                    ss.setSpan(new DraweeSpan.Builder(pendant)
                                    .setPlaceHolderImage(placeHolder)
                                    .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                                    .setShowAnimaImmediately(true)
                                    .build(),
                            m.start(),
                            m.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else {
                    // Any other match is looked up by its exact text in the shared emotion map,
                    // and a token not in the map stays plain text.
                    ChatEmotionBean.DataBean dataBean = RoomUsersHelp.getInstance().getmMapEmotion().get(group);
                    if (dataBean != null) {
                        try {
                            String path = dataBean.getImg();
                            ss.setSpan(new DraweeSpan.Builder(path)
                                            .setPlaceHolderImage(placeHolder)
                                            .setLayout(DimensionUtil.dp2px(20), DimensionUtil.dp2px(20))
                                            .setShowAnimaImmediately(true)
                                            .build(),
                                    m.start(),
                                    m.end(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            // If building an emotion span fails, the stack trace is printed and
                            // the token stays plain text.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // The nickname starts at 8 after "老板 [等级] ", or at 13 when "[头衔] " comes before it. For
        // example, with no medal and the nickname "Tom", the size and color spans cover 8 to 11.
        int level = 8;
        if (!TextUtils.isEmpty(medal)) {
            level = level + 5;
        }

        int levelLen = level + userName.length();
        ss.setSpan(
                new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)), level, levelLen,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ColorUtils.parseColor is given "#ffffff" as its fallback value.
        ss.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(color,"#ffffff")), level, levelLen,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
