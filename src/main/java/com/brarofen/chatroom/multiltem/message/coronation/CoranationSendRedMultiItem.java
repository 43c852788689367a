/*
 * Builds the chat-list row for messages of type 7 from the sender's SocketUserInfo and the
 * message's RedBean. convert shows a shortened description and assembles one text line in which
 * bracketed tokens stand for the level, medal, guard and pendant images. getSPBuilderPNG1 finds
 * those tokens with RoomMessageUtils.MESSAGE_REGULAR_MATCH and covers each with a DraweeSpan that
 * loads the matching URL. Other matches go through the emoticon table. It then enlarges and colors
 * the nickname by character offsets, which only line up because convert writes the tokens in a
 * fixed order.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.RedBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoranationSendRedMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    /**
     * Transparent drawable shared by every DraweeSpan this delegate creates, shown in the image's
     * place until the image has loaded.
     */
    private ColorDrawable placeHolder;

    public CoranationSendRedMultiItem(Context context) {
        mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));

    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_send_red_ronation;
    }

    @Override
    public boolean isForViewType(ChatMessageBean chatMessageBean, int position) {
        // The adapter asks each delegate in turn; this one claims only messages whose type is 7.
        return chatMessageBean.getType() == 7;
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean chatMessageBean, int position) {
        if (chatMessageBean != null) {
            SocketUserInfo socketUserInfo = chatMessageBean.getChatUserInfo();
            RedBean redBean = chatMessageBean.getRedBean();
            // Both the sender and the RedBean are needed, so if either is null nothing in the row
            // is set.
            if (socketUserInfo != null && redBean != null) {
                // An empty description falls back to a fixed default text, and a trimmed one
                // longer than seven characters is cut, so "abcdefghij" shows as "abcdefg...".
                String desc = TextUtils.isEmpty(redBean.getDesc()) ? "随意玩耍吧，我买单" :
                        redBean.getDesc().trim().length() > 7 ? redBean.getDesc().trim().substring(0, 7) + "..." : redBean.getDesc().trim();
                String content = TextUtils.isEmpty(socketUserInfo.getNickname()) ? "" : socketUserInfo.getNickname().trim();
                String level = TextUtils.isEmpty(socketUserInfo.getVipicon()) ? "" : socketUserInfo.getVipicon();
                String headwearUrl = TextUtils.isEmpty(socketUserInfo.getMedal()) ? "" : socketUserInfo.getMedal();
                String guanUrl = TextUtils.isEmpty(socketUserInfo.getPendant()) ? "" : socketUserInfo.getPendant();
                // A missing color and the value "#666" both become white, so the name never uses
                // that grey.
                String nameColor = TextUtils.isEmpty(socketUserInfo.getColor()) ? "#ffffff" : socketUserInfo.getColor().equals("#666") ? "#ffffff" : socketUserInfo.getColor();
                DraweeTextView textView = (DraweeTextView) holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
                // Each leading token, including its trailing space, is five characters, which
                // getSPBuilderPNG1 relies on. The pendant token starts with a space and goes after
                // the nickname, so it never shifts the nickname's offset.
                String strMedal = TextUtils.isEmpty(socketUserInfo.getMedal()) ? "" : "[头衔] ";
                String strGua = TextUtils.isEmpty(socketUserInfo.getPendant()) ? "" : " [挂件]";

                String guardIcon = "";
                if (chatMessageBean.getRadioGuardBean() != null) {
                    int cid = chatMessageBean.getRadioGuardBean().getCid();
                    int host = chatMessageBean.getRadioGuardBean().getHost();
                    if (socketUserInfo.getGuard() != null && socketUserInfo.getGuard().size() > 0) {
                        for (int i = 0; i < socketUserInfo.getGuard().size(); i++) {
                            // There is no break, so if several guard entries match the message's
                            // cid and host, the last one wins, and only the first typeid's picture
                            // is used.
                            if (socketUserInfo.getGuard().get(i).getCid() == cid && socketUserInfo.getGuard().get(i).getHostuid() == host &&
                                    socketUserInfo.getGuard().get(i).getTypeids() != null && socketUserInfo.getGuard().get(i).getTypeids().size() > 0) {
                                guardIcon = socketUserInfo.getGuard().get(i).getTypeids().get(0).getPic();
                            }
                        }
                    }
                }
                // Token order is level, medal, guard, nickname, pendant. Changing it, or the token
                // lengths, breaks the nickname offsets computed in getSPBuilderPNG1.
                textView.setText(getSPBuilderPNG1("[等级] " + strMedal + (TextUtils.isEmpty(guardIcon) ? "" : "[守护] ") + content + strGua, level, headwearUrl, content, !TextUtils.isEmpty(socketUserInfo.getMedal()), nameColor, guardIcon, guanUrl));
                holder.setText(com.brarofen.chatroom.R.id.tv_tital_item, desc);
            }
        }
    }

    /**
     * Turns the token text into a span string: each token becomes an image span sized per kind,
     * and the nickname gets a larger font and its color. ifHasMedal and whether radioIcon is empty
     * must match what convert put into textContent.
     */
    private SpannableString getSPBuilderPNG1(final String textContent, final String levelUrl, String strMedal, String nikeName, boolean ifHasMedal, String nameColor, String radioIcon, String strGua) {
        SpannableString sb = SpannableString.valueOf(textContent);
        ChatRoomToolHelper.buildGuanMingContent(sb, textContent);
        //获取正则匹配
        String regex = RoomMessageUtils.MESSAGE_REGULAR_MATCH;
        Pattern patten = Pattern.compile(regex);
        Matcher matcher = patten.matcher(textContent);
        // Each match is tested in a fixed order, and the first name it contains decides which URL
        // and size it gets. Any other match is treated as an emoticon key.
        while (matcher.find()) {
            String group = matcher.group();
            //判断是表情还是普通文本
            if (group.contains("头衔")) {
                DraweeSpan imageSpan = new DraweeSpan.Builder(strMedal)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(52), DimensionUtil.dp2px(14))
                        .setShowAnimaImmediately(true)
                        .build();
                sb.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (group.contains("等级")) {
                DraweeSpan imageSpan = new DraweeSpan.Builder(levelUrl)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                        .setShowAnimaImmediately(true)
                        .build();
                sb.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if (group.contains("挂件")) {
                Log.d("test_pic", strGua);
                DraweeSpan imageSpan = new DraweeSpan.Builder(strGua)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                        .setShowAnimaImmediately(true)
                        .build();
                sb.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if (group.contains("守护")) {
                DraweeSpan imageSpan = new DraweeSpan.Builder(radioIcon)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                        .setShowAnimaImmediately(true)
                        .build();
                sb.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                // The matched text itself is the key into the shared emoticon map. An unknown key
                // leaves that text as plain characters.
                ChatEmotionBean.DataBean dataBean = RoomUsersHelp.getInstance().getmMapEmotion().get(group);
                if (dataBean != null) {
                    try {
                        String key = dataBean.getImg();
                        DraweeSpan imageSpan = new DraweeSpan.Builder(key)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(20), DimensionUtil.dp2px(20))
                                .setShowAnimaImmediately(true)
                                .build();
                        sb.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        int fontSize = 14;
        // The level token takes 5 characters, plus 5 for a medal and 5 for a guard. With both and
        // the nickname "Ann", the span covers 15 to 18.
        int start = (!ifHasMedal ? 5 : 10) + (TextUtils.isEmpty(radioIcon) ? 0 : 5);
        int end = (!ifHasMedal ? 5 : 10) + (TextUtils.isEmpty(radioIcon) ? 0 : 5) + nikeName.length();
        // Skips styling when the computed range runs past the text, since setSpan would throw for
        // an out-of-range end.
        if (end <= sb.length()) {
            sb.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(fontSize + 1)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(nameColor, "#ffffff")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    public Bitmap zoomImage(Bitmap bgimage, double newWidth,
                            double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 按高度计算缩放率
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleHeight, scaleHeight);
        // 创建新的图片
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
    }
}
