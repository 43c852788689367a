/*
 * Renders a type 21 chat message as a line of styled sender text above a resized thumbnail.
 * convert reads the TypeId33Type36 payload and builds plain text from an optional medal token, the
 * nickname and a suffix. It hands that text to getSPBuilderPNG1, which turns each match of
 * RoomMessageUtils.MESSAGE_REGULAR_MATCH into an image span and colors the nickname. The thumbnail
 * size is then derived from the payload's width and ratio, clamped, and applied before the image
 * loads. The placeHolder drawable is built once in the constructor and reused by every span.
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

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type36;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MusicSystemImageMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Transparent drawable that each DraweeSpan shows until its image arrives; this one instance
     * serves every span this delegate builds.
     */
    private ColorDrawable placeHolder;

    public MusicSystemImageMultiItem(Context mContext) {
        this.mContext = mContext;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_system_image_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 21;
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean message, int position) {
        // If any level of the payload is missing, the method returns without binding, so a reused
        // row keeps the text and image it had before.
        if (message == null || message.getTypeId33Type36() == null || message.getTypeId33Type36().getData() == null) {
            return;
        }

        TypeId33Type36 data = message.getTypeId33Type36();
        DraweeTextView contemt = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
        // The image shows only when isIfBeCheXiao is false; the text line is built in both cases.
        holder.setVisible(com.brarofen.chatroom.R.id.iv_item_image,!message.isIfBeCheXiao());

        // The medal token is five characters long including its brackets and trailing space, and
        // it is added only when a medal URL exists. getSPBuilderPNG1 relies on that length to find
        // where the nickname starts.
        String medal = TextUtils.isEmpty(data.getData().getMedal())?"":"[头衔] ";
        String nikenCame = data.getData().getNickname();
        String guan = "";
        StringBuilder builder = new StringBuilder();
        // The text is the medal token, then the nickname, then a fixed notice when isIfBeCheXiao
        // is true or a single space otherwise.
        builder.append(medal).append(nikenCame).append(message.isIfBeCheXiao()?" :管理已将消息撤回":" ");
        // Only the medal URL and the white name color carry data here. Level, guard icon and
        // pendant are passed empty, so radioIcon adds nothing to the name offset.
        SpannableString spannableStringBuilder = getSPBuilderPNG1(builder,"",
                data.getData().getMedal(), nikenCame,
                !TextUtils.isEmpty(data.getData().getMedal()), "#ffffff", "", guan);

        contemt.setText(spannableStringBuilder);



        TypeId33Type36.DataBean dataBean = data.getData();

        // A ratio of 0 falls back to 2, which gives an image twice as wide as it is high.
        double radio = dataBean.getRatio() == 0 ? 2f : dataBean.getRatio();
        // The width in dp becomes 120 when it is 0 or negative and is capped at 250 when larger,
        // then converted to pixels. Example: width 300 with ratio 0 gives 250dp wide and 125dp
        // high.
        int realWidth = DimensionUtil.dp2px(dataBean.getWidth() <= 0 ? 120 : dataBean.getWidth());
        if (dataBean.getWidth() > 250) {
            realWidth = DimensionUtil.dp2px(250);
        }

        // The height follows the ratio and is clamped to between 1dp and 300dp. For width 200 and
        // ratio 0.5, the raw height of 400dp is cut to 300dp.
        int realHeight = (int) (realWidth / radio);

        if (realHeight < DimensionUtil.dp2px(1)) {
            realHeight = DimensionUtil.dp2px(1);
        } else if (realHeight > DimensionUtil.dp2px(300)) {
            realHeight = DimensionUtil.dp2px(300);
        }

        ImageView imageView = holder.getView(com.brarofen.chatroom.R.id.iv_item_image);
        // The cast requires the image's parent in the row layout to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        lp.width = realWidth;
        lp.height = realHeight;
        imageView.setLayoutParams(lp);


        // The thumb URL is loaded only after the new size is applied, passing 8 and a round
        // drawable resource to GlideTools.loadImageByRound.
        GlideTools.loadImageByRound(mContext, data.getData().getThumb(), imageView,8, com.brarofen.chatroom.R.drawable.room_21000000_noline_round8);
    }


    /**
     * Builds a span string from contentMsgBuilder. Each regex match becomes an image span chosen
     * by the keyword it contains, and the nickname range gets size and color spans. Image URLs
     * come from the string parameters for the four keyword kinds and from the RoomUsersHelp
     * emotion map for any other match.
     */
    private SpannableString getSPBuilderPNG1(final StringBuilder contentMsgBuilder,
                                             final String strLevel,
                                             String strMedal,
                                             String nikeName,
                                             boolean isMedal,
                                             /**发言人名字颜色*/
                                             String strNameColor,
                                             String radioIcon,
                                             String strGua) {
        SpannableString spannableStringBuilder = SpannableString.valueOf(contentMsgBuilder);
        ChatRoomToolHelper.buildGuanMingContent(spannableStringBuilder,contentMsgBuilder);
        Matcher matcher = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(contentMsgBuilder);
        // Branches are tried in order, so a match holding two keywords gets the first one's image.
        // Sizes are 37x17dp for the medal, 30x14dp for level and guard, 30x30dp for the pendant
        // and 20x20dp for emotions.
        while (matcher.find()) {
            String id = matcher.group();
            if (id.contains("头衔")){
                spannableStringBuilder.setSpan(new DraweeSpan.Builder(strMedal)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(37), DimensionUtil.dp2px(17))
                        .setShowAnimaImmediately(true)
                        .build(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else  if (id.contains("等级")) {
                spannableStringBuilder.setSpan(new DraweeSpan.Builder(strLevel)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(
                                DimensionUtil.dp2px(30),
                                DimensionUtil.dp2px(14))
                        .setShowAnimaImmediately(true)
                        .build(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (id.contains("守护")){
                spannableStringBuilder.setSpan(new DraweeSpan.Builder(radioIcon)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(
                                DimensionUtil.dp2px(30),
                                DimensionUtil.dp2px(14))
                        .setShowAnimaImmediately(true)
                        .build(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (id.contains("挂件")){
                Log.d("test_pic",strGua);
                spannableStringBuilder.setSpan(new DraweeSpan.Builder(strGua)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(
                                DimensionUtil.dp2px(30),
                                DimensionUtil.dp2px(30))
                        .setShowAnimaImmediately(true)
                        .build(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                // The whole matched text is the key into the emotion map; a match with no entry
                // stays as typed.
                ChatEmotionBean.DataBean textImages = RoomUsersHelp.getInstance().getmMapEmotion().get(id);
                if (textImages != null) {
                    // A failure while building the emotion span is printed and skipped, so the
                    // match stays plain text and the loop goes on.
                    try {
                        String test = textImages.getImg();
                        spannableStringBuilder.setSpan(new DraweeSpan.Builder(test)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(
                                        DimensionUtil.dp2px(20),
                                        DimensionUtil.dp2px(20))
                                .setShowAnimaImmediately(true)
                                .build(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        //设置发言人的名字颜色大小
        int i = !isMedal ? 0 : 5;
        // The name offset is 0 without a medal and 5 with one, plus 5 when radioIcon is
        // non-empty.
        i = i+ (TextUtils.isEmpty(radioIcon) ? 0:5);
        // Keeps the span range within the text. Example: with a medal and nickname "Bob", the text
        // length is 5 + 3 + 1 = 9 and the offset is 5, so the range 5 to 8 fits.
        if (i + nikeName.length() <=spannableStringBuilder.length()){
            // The text size is ChatRoomToolHelper.messageTextSize in dp. The color is parsed from
            // strNameColor, with white given to ColorUtils.parseColor as its second argument.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)),
                    i, i + nikeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(strNameColor, "#ffffff")), i,
                    i + nikeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

}
